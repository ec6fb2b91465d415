/*
 * Handles two jobs for a web-view screen: a statistics post and a chained image upload. The upload
 * walks the view's selectedImages list one index at a time, starting each upload from the previous
 * one's callback, and appends each returned URL to the view's imageUrls. After the last index it
 * calls onUploadFinished. A failure stops the chain.
 */
package app.presenter;

import android.text.TextUtils;

import com.solravo.app.base.WebViewActivity;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;
import app.net.api.HttpResult;

import app.api.ApiClient;
import app.api.ImageUploader;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.util2.ToastUtil;

public class WebViewPresenter
        extends ActivityPresenter<WebViewActivity> {
    public WebViewPresenter(AppState appState) {
        super(appState);
    }

    public void postStatistics() {

        // Unlike the other requests, this one is not bound to the view's lifecycle, gets no error
        // handler and ignores both outcomes.
        ApiClient.getCachedService().oilTuanRecord()
                .compose(HttpClientManager.checkResultTransformer()).compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult dataList) {

                    }

                    @Override
                    public void onFailure(ApiException err) {
                    }
                });
    }

    /**
     * Index must lie inside selectedImages, or get throws; callers start at 0. Example with three
     * paths where the middle one is empty: 0 uploads, 1 is skipped, 2 uploads and then finishes,
     * so imageUrls holds two URLs.
     */
    public void uploadImageAt(final int index) {
        final String uri = getView().selectedImages.get(index);
        // Skipped paths add nothing to imageUrls, so URL positions can differ from selectedImages
        // positions.
        if (TextUtils.isEmpty(uri)) { // 空路径则跳过
            if (index >= getView().selectedImages.size() - 1) {// 已经到最后一个了就提交
                finishActivity();
            } else {
                uploadImageAt(index + 1);
            }
            return;
        }
        ImageUploader.upload(uri, "" + index, new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(String imageUrl, String imageLocalPath) {
                // If the view is gone, the chain stops without finishing.
                if (getView() == null) {
                    return;
                }
                getView().imageUrls.add(imageUrl);
                // Once the last index is reached, the view is told the upload is done.
                if (index >= getView().selectedImages.size() - 1) {// 已经到最后一个了就提交
                    finishActivity();
                } else {
                    uploadImageAt(index + 1);
                }
            }

            @Override
            public void onFailure(int status, String message) {
                if (getView() == null) {
                    return;
                }
                // The chain ends here; later images are not uploaded, onUploadFinished is not
                // called, and earlier URLs stay in imageUrls.
                getView().dismissLoading();
                ToastUtil.showToast("上传失败");
            }
        });
    }

    /**
     * Only forwards to the view's onUploadFinished.
     */
    private void finishActivity() {
        getView().onUploadFinished();
    }
}

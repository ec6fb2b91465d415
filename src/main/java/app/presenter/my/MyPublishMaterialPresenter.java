/*
 * Loads pages of community material for its activity and passes each page to onDataLoaded. A
 * failed request shows a fixed toast. The AppState goes to the superclass and no state is kept
 * here.
 */
package app.presenter.my;

import com.solravo.app.model.cicle.CicleRecommendInfo;
import com.solravo.app.ui.my.MyPublishMaterialActivity;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

/**
 * 我的发布素材.
 *
 */
public class MyPublishMaterialPresenter extends ActivityPresenter<MyPublishMaterialActivity> {

    public MyPublishMaterialPresenter(AppState appState) {
        super(appState);
    }

    /**
     * Sends tag, pageNo and a fixed page size of 20. When offline, finishLoadMore is called on the
     * view before returning without a request.
     */
    public void loadRecommendations(int tag, int pageNo) {
        // 是否有网
        if (NetworkUtils.isNetworkUnavailable(getView())) {
            getView().finishLoadMore();
            return;
        }
        ApiClient.getCachedService()
                .getCommunityList(tag, pageNo, 20)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<CicleRecommendInfo>() {
                    @Override
                    public void onSuccess(CicleRecommendInfo data) {
                        MyPublishMaterialPresenter.this.getView().onDataLoaded(data);
                    }

                    @Override
                    public void onFailure(ApiException apiError) {
                        // The observer gets no error handler argument, so this toast is the only
                        // failure handling written in this method.
                        ToastUtil.showToast("error");
                    }
                });
    }
}

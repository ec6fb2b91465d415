/*
 * Backs the post-publishing screen. It holds the selected goods id, product type, tag id and
 * camera photo path, loads product info for that selection, captures a photo with the camera,
 * uploads local images one at a time and then submits the post. Upload is a chain: uploadImage
 * walks imageList by index and calls publishPost after the last entry. publishPost collects the
 * URLs and sends them with the text and publish type. The view is a CiclePublishActivity, and its
 * imageList, mContentEt and publishType fields are read directly.
 */
package app.circle;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.solravo.app.model.cicle.CicleProductnfo;
import com.solravo.app.model.cicle.ImageBean;
import com.solravo.app.model.cicle.QiniuTokenInfo;
import com.solravo.app.ui.cicle.CiclePublishActivity;

import app.net.api.ApiException;
import app.net.api.HttpClientManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.JsonArray;
import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;
import app.api.ImageUploader;

public class CirclePublishPresenter extends ActivityPresenter<CiclePublishActivity> {
    public CirclePublishPresenter(AppState appState) {
        super(appState);
    }

    private String photoPath;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    private String goodsId;
    private String productType;
    /**
     * -1 is the tag id sent to the server when setTagId has not been called.
     */
    private int tagId = -1;
    private QiniuTokenInfo uploadToken;

    public String getGoodsId() {
        return goodsId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Sends goodsId, productType and tagId as they are set at call time, so the setters must run
     * first. The request is tied to the activity lifecycle through bindLifecycle, and the result
     * goes to fillProductInfo.
     */
    public void loadProductInfo() {
        if (NetworkUtils.isNetworkUnavailable(getView())) {
            return;
        }
        ApiClient.getCachedService().getCircleProductInfo(goodsId, productType, tagId)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new app.net.api.ApiObserver<CicleProductnfo>() {
                    @Override
                    public void onFailure(ApiException error) {
                        ToastUtil.showToast("error");
                    }

                    @Override
                    public void onSuccess(CicleProductnfo info) {
                        CirclePublishPresenter.this.getView().fillProductInfo(info);
                    }
                });
    }

    /**
     * Looks up the MediaStore row whose DATA column equals the file's absolute path and builds a
     * content URI from its _ID. If no row matches and the file exists on disk, it inserts a new
     * row and returns the URI from that insert. Otherwise it returns null.
     */
    public Uri getMediaUri(File f) {
        Uri mediaUri = null;
        String filePath = f.getAbsolutePath();
        Cursor cursor = getView().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            mediaUri = Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (f.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                mediaUri = getView().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        return mediaUri;
    }

    /**
     * Creates an empty .jpg in the public DCIM directory. File.createTempFile adds random
     * characters between the timestamped prefix and the suffix. On IOException it returns null and
     * leaves photoPath as it was. On success, photoPath records the file so the capture can be
     * found later through getPhotoPath.
     */
    private File createImageFile() {
        String imageFileName = createImageFileName();
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (image != null) {
            photoPath = image.getAbsolutePath();
        }
        return image;
    }

    /**
     * Produces JPEG_ followed by the current time in yyyyMMdd_HHmmss format and a trailing
     * underscore. The underscore separates the timestamp from the random part that createTempFile
     * adds.
     */
    public static String createImageFileName() {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return "JPEG_" + timeStamp + "_";
    }


    /**
     * The capture intent is started only when a camera app resolves; when no file was made it
     * carries no EXTRA_OUTPUT.
     */
    public void openCamera(int code){
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(captureIntent.resolveActivity(getView().getPackageManager()) != null){
            File f = createImageFile();
            if(f != null){
                // The capture app receives a MediaStore content URI for the file just created, and
                // photoPath already points at that file.
                Uri contentUri = getMediaUri(f);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            }
            getView().startActivityForResult(captureIntent,code);
        }
    }

    /**
     * Handles one imageList entry per call, then recurses to index + 1 after an upload success or
     * a skip; once the last index is done, publishPost runs. Entries are skipped when null, the
     * add placeholder, not local, already holding a URL, or lacking an image path. A failed upload
     * stops the chain, so nothing is published. Example with three entries where entry 1 is
     * remote: 0 uploads, 1 is skipped, 2 uploads, then the post is sent. A null imageList does
     * nothing.
     */
    public void uploadImage(int index) {
        if (getView().imageList != null) {
            ImageBean model = getView().imageList.get(index);
            if (
                    model != null &&
                    !model.isAdd() &&
                    model.isLocalImage() &&
                    TextUtils.isEmpty(model.getUrl()) &&
                    !TextUtils.isEmpty(model.getImagePath())
            ) {
                // The index is passed to the uploader as the id string and parsed back in
                // onSuccess to choose which entry receives the URL.
                ImageUploader.upload(model.getImagePath(), "" + index, new ImageUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String imageUrl, String id) {

                        getView().imageList.get(Integer.parseInt(id)).setUrl(imageUrl);
                        if (index >= getView().imageList.size() - 1) {
                            //发布
                            onAllImagesUploaded();
                        } else {
                            uploadImage(index + 1);
                        }
                    }

                    @Override
                    public void onFailure(int status, String errDesc) {
                        // Failure dismisses loading and shows a fixed toast, and does not continue
                        // to later indexes.
                        getView().dismissLoading();
                        ToastUtil.showToast("上传失败");
                    }
                });
            } else {
                if (index >= getView().imageList.size() - 1) {
                    //发布
                    onAllImagesUploaded();
                } else {
                    uploadImage(index + 1);
                }
            }
        }
    }

    private void onAllImagesUploaded() {
        publishPost();
    }

    /**
     * Serialises the URL of every entry that is not the add placeholder into a JSON array string.
     * For example, two uploaded images give ["u1","u2"]. The post content is the edit text's
     * current string.
     */
    public void publishPost() {
        if (NetworkUtils.isNetworkUnavailable(getView())) {
            return;
        }
        JsonArray array = new JsonArray();
        for (ImageBean bean : getView().imageList) {
            if (!bean.isAdd()) {
                array.add(bean.getUrl());
            }
        }
        String urls = array.toString();

        String content = getView().mContentEt.getText().toString();
        int publishType = getView().publishType;

        ApiClient.getCachedService().createCircle(goodsId, productType,tagId,content,urls,publishType)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new app.net.api.ApiObserver<Object>() {
                    @Override
                    public void onFailure(ApiException error) {
                        CirclePublishPresenter.this.getView().dismissLoading();
                        // Only error code 3001 shows the server's detail message in the loading
                        // dialog. Any other failure just dismisses loading.
                        if (3001 == error.getCode()) {
                            CirclePublishPresenter.this.getView().showLoadingDialog(error.getDetailMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        CirclePublishPresenter.this.getView().dismissLoading();
                        ToastUtil.showToast("发布成功");
                        // setResult receives PRODUCT_REQUEST_CODE as the result code before the
                        // activity finishes.
                        CirclePublishPresenter.this.getView().setResult(CiclePublishActivity.PRODUCT_REQUEST_CODE);
                        CirclePublishPresenter.this.getView().finish();
                    }
                });
    }
}

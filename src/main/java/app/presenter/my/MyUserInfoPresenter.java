/*
 * Backs the profile activity: it loads the profile, sends edits, launches the camera and uploads a
 * new avatar. Photo capture creates a temporary JPEG in the public DCIM folder and records its
 * path in photoPath. The file is then registered with MediaStore so the camera gets a content URI.
 * uploadAvatar uploads the image first and calls updateUser only once a URL comes back, so an
 * avatar change is two ordered steps.
 */
package app.presenter.my;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.solravo.app.model.my.MyUserInfo;
import com.solravo.app.ui.my.MyUserInfoActivity;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;
import app.net.api.HttpResult;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.api.ApiClient;
import app.api.ImageUploader;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

/**
 * 我的个人资料.
 *
 */
public class MyUserInfoPresenter extends ActivityPresenter<MyUserInfoActivity> {

    /**
     * Absolute path of the last capture file made by createImageFile. A failed file creation
     * leaves the previous value in place, and the view can read or replace it through the getter
     * and setter.
     */
    private String photoPath;

    public MyUserInfoPresenter(AppState appState) {
        super(appState);
    }

    /**
     * When offline it returns with no request and no view call. Failure shows a fixed toast with
     * the activity as context.
     */
    public void loadUserInfo() {
        // 是否有网
        if (NetworkUtils.isNetworkUnavailable(getView())) {
            return;
        }
        ApiClient.getCachedService()
                .getMyUserInfo()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<MyUserInfo>() {
                    @Override
                    public void onSuccess(MyUserInfo data) {
                        MyUserInfoPresenter.this.getView().showUserInfo(data);
                    }

                    @Override
                    public void onFailure(ApiException apiError) {
                        Toast.makeText(MyUserInfoPresenter.this.getView(), "error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * sex 0 is sent as an empty string and any other value as its decimal text, so 2 becomes "2".
     * The response passes through checkResultTransformer and is typed as HttpResult.
     * dismissLoading runs on both outcomes, although this method never calls showLoading; when
     * offline it returns silently.
     */
    public void updateUser(String nickName, int sex, String birthday, String avatarUrl) {
        if (NetworkUtils.isNetworkUnavailable(getView())) {
            return;
        }
        ApiClient.getCachedService().updateUserInfo(nickName, sex == 0 ? "" : ("" + sex), birthday, avatarUrl)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult data) {
                        ToastUtil.showToast("修改成功");
                        MyUserInfoPresenter.this.getView().clearPhotoPath();
                        MyUserInfoPresenter.this.getView().dismissLoading();
                    }

                    @Override
                    public void onFailure(ApiException apiError) {
                        MyUserInfoPresenter.this.getView().dismissLoading();
                    }
                });
    }

    /**
     * The camera intent is started only when a camera app resolves. When no file was made,
     * EXTRA_OUTPUT is absent and the image is not written to photoPath.
     */
    public void takePhoto(int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getView().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = createImageFile();
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // getImageUri can return null, in which case EXTRA_OUTPUT is put with a null
                // value.
                Uri photoURI = getImageUri(photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            }
            getView().startActivityForResult(takePictureIntent, requestCode);
        }
    }

    /**
     * The prefix from generateFileName and the .jpg suffix go to createTempFile, which adds unique
     * characters between them, so two captures in the same second still get distinct files. On
     * IOException the trace is printed, null is returned and photoPath keeps its old value.
     */
    private File createImageFile() {
        // 添加前缀
        String imageFileName = this.generateFileName();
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
            this.photoPath = image.getAbsolutePath();
        }
        return image;
    }

    public Uri getImageUri(File file) {
        String path = file.getAbsolutePath();
        Cursor cursor = getView().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            // The projection holds only _ID, so this lookup resolves to column 0.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                return getView().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Returns JPEG_ followed by the current local time as yyyyMMdd_HHmmss and a trailing
     * underscore, formatted with the default locale.
     */
    public static String generateFileName() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        return imageFileName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * A null or empty imagePath does nothing at all. Otherwise the upload's returned URL becomes
     * avatarUrl in updateUser, and the key is unused. An upload failure only toasts and never
     * reaches updateUser.
     */
    public void uploadAvatar(final String nickName, final int sex, final String birthday, String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            ImageUploader.upload(imagePath, "0", new ImageUploader.UploadCallback() {
                @Override
                public void onSuccess(String url, String key) {
                    updateUser(nickName, sex, birthday, url);
                }

                @Override
                public void onFailure(int statusCode, String responseString) {
                    ToastUtil.showToast("上传失败");
                }
            });

        }
    }
}

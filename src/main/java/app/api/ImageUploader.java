/*
 * Uploads an image to Qiniu storage. upload first requests a token from the cached ApiService and
 * stores it in cachedToken. It then passes either a Bitmap, encoded as PNG bytes, or a String to
 * the SDK's shared UploadManager. When the upload succeeds, the callback gets the token's URL
 * joined with the key the server returns. A failed upload reports CODE_ERROR with the caller's
 * fileKey.
 */
package app.api;

import android.graphics.Bitmap;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.solravo.app.model.cicle.QiniuTokenInfo;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import java.io.ByteArrayOutputStream;

import app.util2.LoopLog;
import app.util2.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploader {

    public static final int CODE_OK = 0;
    /**
     * This is the code passed to onFailure for an upload the SDK reports as not OK.
     */
    public static final int CODE_ERROR = 1;

    /**
     * Set by each successful token fetch. It is reset to null after a failed upload, but only when
     * a callback was given.
     */
    public static QiniuTokenInfo cachedToken;

    /**
     * Encodes the bitmap as PNG at quality 100 and then recycles it, so the caller must not draw
     * or reuse the bitmap afterwards.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        bitmap.recycle();
        byte[] byteArray = baos.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes are already copied out
            // above.
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteArray;
    }

    /**
     * If the token request fails, only a toast is shown and the callback receives neither success
     * nor failure.
     */
    public static void fetchTokenAndUpload(final Object data, final String fileKey, final UploadCallback callback) {
        ApiClient.getCachedService().getQiniuToken().compose(HttpClientManager.resultTransformer()).compose(HttpClientManager.ioThreadTransformer()).subscribe(new ApiObserver<QiniuTokenInfo>() {
            @Override
            public void onFailure(ApiException ex) {
                ToastUtil.showToast( "error");
            }

            @Override
            public void onSuccess(QiniuTokenInfo token) {
                cachedToken = token;
                // The token is stored before the upload starts, so it stays set even if the upload
                // then fails.
                uploadWithToken(data, fileKey, callback, token);
            }
        });
    }

    /**
     * Can be called directly with a token already in hand to skip the fetch. Data that is neither
     * a Bitmap nor a String makes no upload and never calls the callback.
     */
    public static void uploadWithToken(final Object data, final String fileKey, final UploadCallback callback, final QiniuTokenInfo tokenInfo) {
        String token = tokenInfo.getToken();
        if (data instanceof Bitmap) {
            byte[] imageByteArray = bitmapToBytes((Bitmap) data);
            // The key argument is null, so the stored name is read back from the response's "key"
            // field below.
            UploadManagerHolder.uploadManager.put(imageByteArray, null, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    String log = key + ",\r\n "
                            + info + ",\r\n "
                            + response;
                    if (info.isOK()) {
                        if (callback != null) {
                            try {
                                String imageUrl = tokenInfo.getUrl() + "/" + response.getString("key");
                                String urlLog = "imageUrl========================================-->" + imageUrl;
                                callback.onSuccess(imageUrl, fileKey);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(CODE_ERROR, fileKey);
                            // The token is cleared only here, inside the callback branch, so a
                            // failed upload with a null callback keeps it.
                            cachedToken = null;
                        }
                    }
                }
            }, null);
        } else if (data instanceof String) {
            // The String overload of put gets the same completion handling as the Bitmap branch,
            // plus a log line.
            UploadManagerHolder.uploadManager.put((String) data, null, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    LoopLog.logMessageOnly("完成");
                    String log = key + ",\r\n "
                            + info + ",\r\n "
                            + response;
                    if (info.isOK()) {
                        if (callback != null) {
                            try {
                                String imageUrl = tokenInfo.getUrl() + "/" + response.getString("key");
                                String urlLog = "imageUrl========================================-->" + imageUrl;
                                callback.onSuccess(imageUrl, fileKey);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(CODE_ERROR, fileKey);
                            cachedToken = null;
                        }
                    }
                }
            }, null);
        }
    }
    /**
     * Always fetches a fresh token first; it never uses cachedToken.
     */
    public static void upload(final Object data, final String fileKey, final UploadCallback callback) {
        fetchTokenAndUpload(data, fileKey, callback);
    }

    /**
     * fileKey is returned unchanged, so callers running several uploads can match each result to
     * its request.
     */
    public interface UploadCallback {

        void onSuccess(String imageUrl, String fileKey);

        void onFailure(int code, String fileKey);
    }

    public static class UploadManagerHolder {
        /**
         * Built when UploadManagerHolder is first used, so the shop.upload.url property is read
         * only once.
         */
        public static UploadManager uploadManager = new UploadManager(uploadConfiguration());

        /** The SDK's own upload hosts, unless the system property shop.upload.url names another one. */
        private static Configuration uploadConfiguration() {
            String url = System.getProperty("shop.upload.url", "");
            Configuration.Builder builder = new Configuration.Builder();
            if (!url.isEmpty()) {
                builder.useHttps(url.startsWith("https:"))
                        .zone(new FixedZone(new String[]{url.replaceFirst("^https?://", "").replaceFirst("/+$", "")}));
            }
            return builder.build();
        }
    }
}

package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.solravo.app.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: capture views, scale and crop, save to the gallery, and the camera and album
 * intents of the web page file chooser (request codes 1 and 0, see WebViewActivity).
 */
public class ImageUtils {

    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 0;

    /**
     * Where the last startCamera asked the camera to write its photo.
     */
    public static Uri ITEM_PHOTO_URI;

    /**
     * Draws the view as it is laid out now.
     */
    public static Bitmap captureViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap viewSaveToImage(View view) {
        return captureViewBitmap(view);
    }

    /**
     * A copy of the view's drawing cache; the cache itself is released afterwards.
     */
    public static Bitmap captureViewWithDrawingCache(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap cache = view.getDrawingCache();
        Bitmap bitmap = cache != null ? Bitmap.createBitmap(cache) : captureViewBitmap(view);
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Measures and lays out a view that is not attached to a window at the screen size.
     */
    public static void measureViewToScreen(View view) {
        measureViewExact(view, App.screenWidth, App.screenHeight);
    }

    public static void measureViewExact(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static Bitmap loadBitmapFromFile(File file) {
        if (file == null) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static Bitmap getBitmapByFile(File file) {
        return loadBitmapFromFile(file);
    }

    /**
     * Scales to the given width, keeping the aspect ratio.
     */
    public static Bitmap scaleBitmapToWidth(Bitmap bitmap, int width) {
        int height = Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Cuts cropHeight pixels off the top; nothing is cut when cropHeight is not positive.
     */
    public static Bitmap cropBitmapFromTop(Bitmap bitmap, int cropHeight) {
        if (cropHeight <= 0 || cropHeight >= bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, cropHeight, bitmap.getWidth(), bitmap.getHeight() - cropHeight);
    }

    /**
     * Writes the bitmap as a JPEG into the public pictures folder and asks the media scanner to
     * add it to the gallery.
     */
    public static void saveShareImage(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "share");
        dir.mkdirs();
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * Opens the camera for one photo, written to ITEM_PHOTO_URI; the result comes back with
     * REQUEST_CAMERA.
     */
    public static void startCamera(Activity activity, boolean frontCamera) {
        File file = new File(activity.getExternalCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        ITEM_PHOTO_URI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ITEM_PHOTO_URI);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (frontCamera) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * Opens the album for one image; the result comes back with REQUEST_ALBUM.
     */
    public static void pickImageFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }
}

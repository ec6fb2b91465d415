/*
 * Wraps Glide for image display and saving, with one shared instance from getInstance. The display
 * methods bind a Glide request to an Activity, Fragment or Context and load it into an ImageView,
 * optionally with rounded corners, blur, or the placeholder and error options from
 * buildRequestOptions. The save methods move their work onto Schedulers.io(), where downloadFile
 * blocks on Glide's download, and pass each file or bitmap to ImageUtils.saveShareImage.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.solravo.app.R;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.BlurTransformation;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class ImageLoadHelper {

    /**
     * Holder class: instance is built when getInstance first touches this class, not when
     * ImageLoadHelper itself is loaded.
     */
    public static class SingletonHolder {
        public static ImageLoadHelper instance = new ImageLoadHelper();

        private SingletonHolder() {}
    }

    public static ImageLoadHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 同步获取文件
     */
    private File fetchFile(Context context, String path) throws Exception {
        return downloadFile(context, path);
    }

    /**
     * 从列表获取文件
     */
    private File fetchFileFromList(Context context, String path) throws Exception {
        return downloadFile(context, path);
    }

    /**
     * 下载文件
     */
    private File downloadFile(Context context, String path) {
        File file = null;
        try {
            // submit().get() blocks until Glide has fetched the data into a local file, so this
            // must run off the main thread, as the save methods arrange with Schedulers.io().
            // Interruption or a load failure is logged and yields null.
            file = Glide.with(context).asFile().load(path).submit().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 保存Bitmap
     */
    public void saveBitmap(final Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // The emitter only calls onNext and never completes, so the work subscribed on Schedulers.io() just
        // runs once for this bitmap.
        Observable.<Bitmap>create(subscriber -> subscriber.onNext(bitmap))
                .subscribeOn(Schedulers.io())
                .subscribe(result -> ImageUtils.saveShareImage(context, result));
    }

    /**
     * 保存图片URL
     */
    public void saveImageUrl(final Context context, String path) {
        // If the download fails, fetchFile yields null, and nothing is saved for that path.
        Observable.just(path)
                .subscribeOn(Schedulers.io())
                .flatMap(p -> {
                    File f = fetchFile(context, p);
                    // A null file becomes an empty Observable because RxJava 2 does not accept
                    // null items.
                    return f == null ? Observable.<File>empty() : Observable.just(f);
                })
                .subscribe(file -> ImageUtils.saveShareImage(context, ImageUtils.loadBitmapFromFile(file)));
    }

    /**
     * 保存图片URL列表
     */
    public void saveImageList(final Context context, final List<String> urls) {
        Observable.fromIterable(urls)
                .subscribeOn(Schedulers.io())
                .concatMap(p -> {
                    File f = fetchFileFromList(context, p);
                    return f == null ? Observable.<File>empty() : Observable.just(f);
                })
                .subscribe(file -> ImageUtils.saveShareImage(context, ImageUtils.loadBitmapFromFile(file)));
    }

    /**
     * 显示圆角Bitmap
     */
    public void displayBitmapCircle(Activity activity, Bitmap bitmap, int cornerRadius, ImageView imageView) {
        // RoundedCorners takes its radius in pixels.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius));
        Glide.with(activity)
                .load(bitmap)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 显示图片到ImageView
     */
    public void displayImage(Activity activity, String url, ImageView imageView) {
        // Nothing is loaded when activity is null.
        if (activity != null) {
            Glide.with(activity).load(url).into(imageView);
        }
    }

    /**
     * 显示图片到ImageView，带占位图
     */
    public void displayImageWithOptions(Activity activity, String url, ImageView imageView, int drawable) {
        if (activity != null) {
            Glide.with(activity).load(url).apply(buildRequestOptions(drawable)).into(imageView);
        }
    }

    /**
     * 显示圆角图片到ImageView
     */
    public void displayRoundedImage(Context context, String url, int cornerRadius, ImageView imageView) {
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius));
        requestOptions.placeholder(R.drawable.goods_default);

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 显示圆角图片到ImageView，自定义占位图
     */
    public void displayRoundedImageWithPlaceholder(Context context, String url, int cornerRadius, ImageView imageView, int placeholderResId) {
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius));
        requestOptions.placeholder(placeholderResId);

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 显示图片到ImageView（Context）
     */
    public void displayImageContext(Context context, String url, ImageView imageView) {
        if (context != null) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * 显示图片到ImageView（Context），带占位图
     */
    public void displayImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderResId) {
        if (context != null) {
            Glide.with(context).load(url).apply(buildRequestOptions(placeholderResId)).into(imageView);
        }
    }

    /**
     * 显示图片到ImageView（Fragment）
     */
    public void displayImageFragment(Fragment fragment, String url, ImageView imageView) {
        // Binding to a Fragment ties the request to that fragment's lifecycle.
        if (fragment != null) {
            Glide.with(fragment).load(url).into(imageView);
        }
    }

    /**
     * 显示图片到ImageView（Fragment），带占位图
     */
    public void displayImageFragmentWithPlaceholder(Fragment fragment, String url, ImageView imageView, int placeholderResId) {
        if (fragment != null) {
            Glide.with(fragment).load(url).apply(buildRequestOptions(placeholderResId)).into(imageView);
        }
    }

    /**
     * 显示图片到ImageView（Context），原始尺寸
     */
    public void displayImageOverride(Context context, String url, ImageView imageView, int placeholderResId) {
        if (context != null) {
            // SIZE_ORIGINAL loads the image at its full pixel size instead of scaling it to the
            // ImageView.
            Glide.with(context).load(url).apply(buildRequestOptions(placeholderResId).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)).into(imageView);
        }
    }

    /**
     * 显示图片到ImageView（Fragment），原始尺寸
     */
    public void displayImageFragmentOverride(Fragment fragment, String url, ImageView imageView, int placeholderResId) {
        if (fragment != null) {
            Glide.with(fragment).load(url).apply(buildRequestOptions(placeholderResId).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)).into(imageView);
        }
    }

    /**
     * 显示本地资源图片到ImageView（模糊处理）
     */
    public void displayResourceImage(Context context, int resourceId, ImageView imageView) {
        // BlurTransformation with no arguments uses its default radius.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new BlurTransformation());

        Glide.with(context)
                .load(resourceId)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 显示URL图片到ImageView（模糊处理）
     */
    public void displayRoundedUrlImage(Context context, int cornerRadius, String url, ImageView imageView) {
        // cornerRadius is passed to BlurTransformation as the blur radius; no corner rounding is
        // applied here.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new BlurTransformation(cornerRadius));

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 构建RequestOptions
     */
    private RequestOptions buildRequestOptions(int placeholderResId) {
        // The same drawable shows while loading and when loading fails. DiskCacheStrategy.ALL
        // keeps both the original data and the transformed result in the disk cache.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return requestOptions;
    }
}

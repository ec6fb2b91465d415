/*
 * Each public method builds one Umeng ShareAction bound to the given Activity, sets the target
 * platform, attaches a single payload (an image, plain text or a UMWeb link) and calls share().
 * The image and web entry points funnel into shareImage, the public shareWeb, or the private
 * shareWebWithThumb, so these three hold all the ShareAction setup. Every call registers its own
 * new ResultListener, and no state is kept between calls.
 */
package app.util2.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.util2.ToastUtil;

/**
 * WeChat sharing through Umeng share: one image, a text or a web link, to a friend (WEIXIN) or to
 * Moments (WEIXIN_CIRCLE). The outcome is reported to the user as a toast.
 */
public class ShareUtils {

    /**
     * Forwards unchanged to shareImage, exactly as shareBitmap does.
     */
    public static void share(SHARE_MEDIA media, Activity activity, Bitmap bitmap) {
        shareImage(media, activity, bitmap);
    }

    public static void shareBitmap(SHARE_MEDIA media, Activity activity, Bitmap bitmap) {
        shareImage(media, activity, bitmap);
    }

    /**
     * The bitmap is wrapped in a UMImage with the activity as its context, and the caller picks
     * the platform.
     */
    public static void shareImage(SHARE_MEDIA media, Activity activity, Bitmap bitmap) {
        new ShareAction(activity)
                .setPlatform(media)
                .withMedia(new UMImage(activity, bitmap))
                .setCallback(new ResultListener())
                .share();
    }

    /**
     * Unlike the other entry points, this takes no platform: text always goes to a WeChat friend
     * (WEIXIN).
     */
    public static void shareText(Activity activity, String text) {
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withText(text)
                .setCallback(new ResultListener())
                .share();
    }

    /**
     * Argument order here is description, url, title, image, while shareWebWithThumb takes title,
     * url, description, so check the order when calling either one.
     */
    public static void shareWeb(SHARE_MEDIA media, Activity activity, String description, String url, String title, String image) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // A null or empty image string sets no thumbnail, and the link is shared without one.
        if (!TextUtils.isEmpty(image)) {
            web.setThumb(new UMImage(activity, image));
        }
        new ShareAction(activity)
                .setPlatform(media)
                .withMedia(web)
                .setCallback(new ResultListener())
                .share();
    }

    /**
     * Both this overload and shareWebLink pin the platform to WEIXIN and pass the rest through in
     * the same order.
     */
    public static void shareWeb(Activity activity, String description, String url, String title, String image) {
        shareWeb(SHARE_MEDIA.WEIXIN, activity, description, url, title, image);
    }

    public static void shareWebLink(Activity activity, String description, String url, String title, String image) {
        shareWeb(SHARE_MEDIA.WEIXIN, activity, description, url, title, image);
    }

    public static void shareToSession(Activity activity, String title, String url, String description, int thumbRes) {
        shareWebWithThumb(SHARE_MEDIA.WEIXIN, activity, title, url, description, thumbRes);
    }

    /**
     * Same as shareToSession, except the target is WEIXIN_CIRCLE (Moments) instead of WEIXIN.
     */
    public static void shareToTimeline(Activity activity, String title, String url, String description, int thumbRes) {
        shareWebWithThumb(SHARE_MEDIA.WEIXIN_CIRCLE, activity, title, url, description, thumbRes);
    }

    private static void shareWebWithThumb(SHARE_MEDIA media, Activity activity, String title, String url, String description, int thumbRes) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // The thumbnail is decoded from a resource id. BitmapFactory.decodeResource returns null
        // when the resource cannot be decoded as a bitmap, and that null is then passed to
        // UMImage.
        web.setThumb(new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), thumbRes)));
        new ShareAction(activity)
                .setPlatform(media)
                .withMedia(web)
                .setCallback(new ResultListener())
                .share();
    }

    /**
     * Tells the user how the share ended.
     */
    static class ResultListener implements UMShareListener {
        /**
         * Starting a share shows nothing; only a result, an error or a cancel shows a toast.
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The Throwable is neither shown nor logged, so every failure gets the same fixed
            // toast.
            ToastUtil.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast("分享取消");
        }
    }
}

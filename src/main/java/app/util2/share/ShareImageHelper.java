package app.util2.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

import app.util2.ToastUtil;

/**
 * Shares a set of images (bitmaps or image URLs) with their text to a WeChat friend. Umeng shares
 * one image per share, so the first image goes out with the text.
 */
public class ShareImageHelper {

    public static void shareImages(Activity activity, List<?> images, String text) {
        if (images == null || images.isEmpty()) {
            ToastUtil.showToast("请选择图片");
            return;
        }
        Object first = images.get(0);
        UMImage image = first instanceof Bitmap
                ? new UMImage(activity, (Bitmap) first)
                : new UMImage(activity, String.valueOf(first));
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withText(text)
                .withMedia(image)
                .setCallback(new ShareUtils.ResultListener())
                .share();
    }
}

/*
 * Lets the banner widget load each image through ImageLoadHelper, with goods_default as both
 * placeholder and error image; path must be a String, or the cast fails.
 */
package app.util2;

import android.content.Context;
import android.widget.ImageView;

import com.solravo.app.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoadHelper.getInstance().displayImageWithPlaceholder(context,(String)path,imageView, R.drawable.goods_default);
    }
}

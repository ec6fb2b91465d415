/*
 * Inflates a banner page from one of two layouts, chosen by whether animation is on. Image loading
 * and any other provider methods are left to subclasses.
 */
package ui.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.listener.BannerViewProvider;

import com.solravo.app.R;

public abstract class BannerViewFactory implements BannerViewProvider {
    @Override
    public View createView(Context context, boolean isAnimate) {
        View view = null;
        if (!isAnimate) {
            view = LayoutInflater.from(context).inflate(R.layout.item_banner, null, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_animation_banner, null, false);
        }

        return view;
    }
}

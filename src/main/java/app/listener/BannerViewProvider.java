/*
 * Supplies banner item views and loads an image object into a given ImageView.
 */
package app.listener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface BannerViewProvider {

    void loadImage(ImageView iv, Object object);

    View createView(Context context, boolean disableBannerLoop);
}

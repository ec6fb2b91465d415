/*
 * Feeds a ViewPager with banner pages that seem to loop, because the reported count is far larger
 * than the banner list and each adapter position is folded back onto a banner by modulo. Each page
 * view comes from the injected view provider, which also loads its image. Clicks report the banner
 * index and the whole list to the callback. Views are cached by adapter position from
 * instantiation or primary selection until they are destroyed, so getCachedView can reach live
 * pages.
 */
package ui.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.listener.BannerListCallback;
import app.listener.BannerViewProvider;

import com.solravo.app.R;
import com.solravo.app.model.bean.BannerAndIconInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class BannerPagerAdapter extends PagerAdapter {

  private final BannerViewProvider loader;
  private final Context context;
  private final ArrayList<BannerAndIconInfo> banners;
  private boolean animated;
  private final BannerListCallback itemClickListener;
  /**
   * Keyed by adapter position, not banner index, and holds only pages the pager keeps alive.
   */
  private Map<Integer, View> views = new HashMap<>();

  public BannerPagerAdapter(Context context, ArrayList<BannerAndIconInfo> banners, BannerListCallback itemClickListener, BannerViewProvider loader) {
    this.context = context;
    this.banners = banners;
    this.itemClickListener = itemClickListener;
    this.loader = loader;
  }

  public View getCachedView(int position) {
    return views.get(position);
  }

  public void setAnimated(boolean animated) {
    this.animated = animated;
  }

  @Override
  public void destroyItem(@NonNull ViewGroup contain, int position, @NonNull Object object) {
    contain.removeView((View) object);
    // Drops the cache entry so getCachedView returns null for destroyed pages.
    views.remove(position);
  }

  @Override
  @NonNull
  public Object instantiateItem(@NonNull ViewGroup contain, int position) {
    // With 3 banners, position 7 maps to index 1; an empty list makes this modulo throw
    // ArithmeticException.
    final int index = position % banners.size();
    final BannerAndIconInfo info = banners.get(index);

    Objects.requireNonNull(loader,
            "LoopViewPagerLayout onLoadImageViewListener is not initialize,Be sure to initialize the onLoadImageView");
    View view = loader.createView(context, animated);
    ImageView imageView = view.findViewById(R.id.iv_loop_banner);

    loader.loadImage(imageView, info.getImage_url());
    contain.addView(view);
    contain.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemClickListener != null) {
          itemClickListener.onBannersLoaded(index, banners);
        }
      }
    });

    views.put(position, (View)view);

    return view;
  }

  @Override
  public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    super.setPrimaryItem(container, position, object);

    views.put(position, (View) object);
  }

  @Override
  public int getCount() {
    // Short.MAX_VALUE gives 32767 positions, so the modulo in instantiateItem lets a few banners
    // repeat across many pages.
    return Short.MAX_VALUE;
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }
}

/*
 * Feeds the home page's top banner row to a vlayout DelegateAdapter. setBannerData swaps the data
 * and rebinds, and binding restarts the banner with the image urls and resets the background to
 * the first page. After that, the page listener set up in the holder drives showBackground, which
 * reads the adapter's current data. Taps go to the listener field as it is at the moment of the
 * tap.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.BannerAndBgInfo;
import com.solravo.app.model.bean.BannerAndIconInfo;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

import app.listener.IndexCallback;
import app.util2.BannerImageLoader;

/**
 * Top section of the home page: one row with the looping banner over a background image. The
 * background follows the banner page, bgUrls running parallel to the banner list. No row while the
 * data is null.
 */
public class TopBannerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private LayoutHelper layoutHelper;

    private BannerAndBgInfo data;

    /**
     * Optional: null means taps are ignored, and it may be set before or after binding.
     */
    private IndexCallback listener;

    public TopBannerAdapter(Context context, LayoutHelper layoutHelper, BannerAndBgInfo data) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.data = data;
    }

    /**
     * Reports the index of the tapped banner in the banner list.
     */
    public void setOnItemClickListener(IndexCallback listener) {
        this.listener = listener;
    }

    public void setBannerData(BannerAndBgInfo data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopBannerViewHolder viewHolder = (TopBannerViewHolder) holder;
        List<String> images = new ArrayList<>();
        // Binding happens only while data is non-null, because the count is 0 otherwise. A null
        // banner list just shows no images.
        if (data.getDatas() != null) {
            for (BannerAndIconInfo info : data.getDatas()) {
                images.add(info.getImage_url());
            }
        }
        viewHolder.banner.setImages(images).start();
        // Page 0 matches the first banner after start.
        showBackground(viewHolder, 0);
    }

    private void showBackground(TopBannerViewHolder viewHolder, int position) {
        List<Object> bgUrls = data == null ? null : data.getBgUrls();
        // Also stops past the end of a shorter bgUrls. With 3 banners and 2 backgrounds, page 2
        // keeps the background of page 1.
        if (bgUrls == null || position >= bgUrls.size()) {
            return;
        }
        // bgUrls holds plain Objects, which are passed to Glide unchanged as the load model.
        Glide.with(context).load(bgUrls.get(position)).into(viewHolder.background);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_top_banner, parent, false);
        return new TopBannerViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed type 0, different from the types the other sections here return.
        return 0;
    }

    public class TopBannerViewHolder extends RecyclerView.ViewHolder {

        public ImageView background;
        public Banner banner;

        public TopBannerViewHolder(View view) {
            super(view);
            background = view.findViewById(R.id.banner_bg_iv);
            banner = view.findViewById(R.id.top_banner);
            // 0.345 of the screen width, as the banner images are made.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
            // The result is truncated to an int, so a screen 1080 pixels wide gives 372.
            layoutParams.height = (int) (App.screenWidth * 0.345);
            banner.setImageLoader(new BannerImageLoader());
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            banner.setIndicatorGravity(BannerConfig.CENTER);
            // 4000 ms between automatic page turns.
            banner.setDelayTime(4000);
            banner.setOnBannerListener(index -> {
                if (listener != null) {
                    // The index comes from the banner and is passed on unchanged.
                    listener.onIndexSelected(index);
                }
            });
            banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Passes this holder so that the row whose page changed is the one whose
                    // background is reloaded.
                    showBackground(TopBannerViewHolder.this, position);
                }
            });
        }
    }
}

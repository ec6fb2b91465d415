/*
 * Shows one banner row in a vlayout DelegateAdapter list. A single view holder hosts a LoopLayout
 * carousel with a BannerBgContainer behind it. The holder sets up the carousel once, when it is
 * created: timing, transform, indicator, image loading and click routing. onBindViewHolder then
 * pushes the current BannerAndBgInfo into both views and starts the loop. setData swaps the info
 * and forces a rebind, and a tap on a carousel item reaches the IndexCallback from setListener
 * with that item's index.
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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.BannerAndBgInfo;
import com.solravo.app.model.bean.BannerAndIconInfo;
import com.solravo.app.widget.helper.LoopLayout;
import com.solravo.app.widget.view.BannerBgContainer;

import java.util.ArrayList;

import app.listener.BannerListCallback;
import app.listener.IndexCallback;
import ui.banner.BannerViewFactory;
import ui.banner.TextAlignment;
import ui.banner.TransformType;

public class BannerAdapter2 extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private LayoutHelper layoutHelper;

    private BannerAndBgInfo data;

    /**
     * data may be null here, in which case getItemCount reports no row until setData is called.
     */
    public BannerAdapter2(Context context, LayoutHelper layoutHelper, BannerAndBgInfo data) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.data = data;
    }

    private IndexCallback listener;

    public void setListener(IndexCallback listener) {
        this.listener = listener;
    }

    /**
     * Null is turned into an empty BannerAndBgInfo rather than kept as null, so after any setData
     * call the row count is 1 and binding reads the empty object's lists.
     */
    public void setData(BannerAndBgInfo data) {
        if (data == null){
            this.data = new BannerAndBgInfo();
        }else{
            this.data = data;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (data == null){
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int type) {
        BannerViewHolder viewHolder = (BannerViewHolder) holder;
        viewHolder.loopLayout.setLoopData(data.getDatas());
        viewHolder.bgContainer.setBgUrls(context, data.getBgUrls());
        viewHolder.loopLayout.startLoop();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_banner, parent,false);
        return new BannerViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public LoopLayout loopLayout;
        public BannerBgContainer bgContainer;
        public BannerViewHolder(View view) {
            super(view);
            bgContainer = view.findViewById(R.id.banner_bg_container);
            loopLayout = view.findViewById(R.id.loop_layout);
            // The existing layout params are changed in place, which requires the carousel's
            // parent to be a FrameLayout for the cast to hold. The height is 0.345 of
            // App.screenWidth, so a 1080 px wide screen gives (int) 372.6 = 372 px.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) loopLayout.getLayoutParams();
            layoutParams.height = (int) (App.screenWidth*0.345);
            setUpBanner();
        }

        /**
         * Runs once per holder, from the constructor. Slides advance every 4000 ms with a 500 ms
         * transition, and the timing and style setters run before initViews. The background
         * container is linked last, so the carousel and the view behind it work as a pair.
         */
        private void setUpBanner() {
            loopLayout.setLoop_ms(4000);
            loopLayout.setLoop_duration(500);
            loopLayout.setScaleAnimation(false);
            loopLayout.setLoop_style(TransformType.Zoom);
            loopLayout.setIndicatorLocation(TextAlignment.Center);
            loopLayout.initViews(BannerAdapter2.this.context);
            loopLayout.setOnLoadImageViewListener(new BannerViewFactory() {
                @Override
                public void loadImage(ImageView imageView, Object object) {
                    k.a.a.d.D(imageView.getContext()).k(object).A(imageView);
                }
            });
            // The listener field is read when an item is tapped, not when the callback is
            // registered, so a setListener call made after the holder exists still applies. Only
            // the index is forwarded; the list argument is dropped.
            loopLayout.setOnBannerItemClickListener(new BannerListCallback() {
                @Override
                public void onBannersLoaded(int index, ArrayList<BannerAndIconInfo> list) {
                    if (listener != null){
                        listener.onIndexSelected(index);
                    }
                }
            });
            loopLayout.setBannerBgContainer(bgContainer);
        }
    }
}

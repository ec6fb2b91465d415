/*
 * Shows home-page picture items inside a vlayout DelegateAdapter, with the layout taken from the
 * LayoutHelper the caller supplies. The host passes a list, can replace it through setBannerList,
 * and registers a BannerClickListener. On each bind the item is padded for a two-column grid and
 * its background color is painted. Its image is then loaded with a fallback drawable, and the
 * image's click is wired back to the listener with that item's data.
 */
package app.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import com.solravo.app.model.bean.BannerAndIconInfo;

import java.util.List;

import app.util2.DisplayUtils;
import app.util2.ImageLoadHelper;

/**
 * 首页活动图片适配器
 * 按两列展示图片，加载时显示默认图片，点击时回调对应条目
 */
public class BannerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, which getItemCount reports as zero items, so onBindViewHolder only reads a
     * non-null list.
     */
    private List<BannerAndIconInfo> bannerList;
    private BannerClickListener clickListener;
    private LayoutHelper layoutHelper;
    private Context context;

    // 条目点击监听器接口
    public interface BannerClickListener {
        void onBannerClick(BannerAndIconInfo bannerAndIconInfo);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param layoutHelper 布局助手
     * @param bannerList 数据列表
     */
    public BannerAdapter(Context context, LayoutHelper layoutHelper, List<BannerAndIconInfo> bannerList) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.bannerList = bannerList;
    }

    /**
     * 通知条目被点击
     * @param info 条目信息
     * @param view 点击的视图
     */
    private void notifyBannerClick(BannerAndIconInfo info, View view) {
        if (clickListener != null) {
            clickListener.onBannerClick(info);
        }
    }

    /**
     * 设置数据列表并刷新
     * @param bannerList 数据列表
     */
    public void setBannerList(List<BannerAndIconInfo> bannerList) {
        this.bannerList = bannerList;
        // A full refresh, because the new list may differ in size and content at every position.
        notifyDataSetChanged();
    }

    /**
     * 设置条目点击监听器
     * @param listener 点击监听器
     */
    public void setOnBannerClickListener(BannerClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return bannerList == null ? 0 : bannerList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;

        // 根据所在列（奇偶）及是否首行/末行设置不同的内边距
        if (position % 2 == 0) {
            // Checked before the last-row case, so with 2 items position 0, which also equals
            // size-2, gets the top edge and keeps 5dp below.
            if (position == 0) {
                BannerViewHolder.getBgLayout(bannerViewHolder).setPadding(
                        DisplayUtils.dpToPx(12.0f), DisplayUtils.dpToPx(12.0f), 
                        DisplayUtils.dpToPx(5.5f), DisplayUtils.dpToPx(5.0f));
            } else if (position == bannerList.size() - 2) {
                // With 5 items size-2 is 3, which is odd, so this branch never matches and the
                // even position 4 keeps 5dp below.
                BannerViewHolder.getBgLayout(bannerViewHolder).setPadding(
                        DisplayUtils.dpToPx(12.0f), DisplayUtils.dpToPx(5.0f), 
                        DisplayUtils.dpToPx(5.5f), DisplayUtils.dpToPx(12.0f));
            } else {
                BannerViewHolder.getBgLayout(bannerViewHolder).setPadding(
                        DisplayUtils.dpToPx(12.0f), DisplayUtils.dpToPx(5.0f), 
                        DisplayUtils.dpToPx(5.5f), DisplayUtils.dpToPx(5.0f));
            }
        } else {
            if (position == 1) {
                BannerViewHolder.getBgLayout(bannerViewHolder).setPadding(
                        DisplayUtils.dpToPx(5.5f), DisplayUtils.dpToPx(12.0f), 
                        DisplayUtils.dpToPx(12.0f), DisplayUtils.dpToPx(5.0f));
            } else if (position == bannerList.size() - 1) {
                BannerViewHolder.getBgLayout(bannerViewHolder).setPadding(
                        DisplayUtils.dpToPx(5.5f), DisplayUtils.dpToPx(5.0f), 
                        DisplayUtils.dpToPx(12.0f), DisplayUtils.dpToPx(12.0f));
            } else {
                BannerViewHolder.getBgLayout(bannerViewHolder).setPadding(
                        DisplayUtils.dpToPx(5.5f), DisplayUtils.dpToPx(5.0f), 
                        DisplayUtils.dpToPx(12.0f), DisplayUtils.dpToPx(5.0f));
            }
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
        // getBgcolor must give a form such as #RRGGBB. The color is set on the padded layout, so
        // it also fills the gaps around the image. The click lambda captures this item, and each
        // bind replaces it, so a recycled holder reports its current item.
        BannerAndIconInfo bannerAndIconInfo = bannerList.get(position);

        // 设置背景色
        BannerViewHolder.getBgLayout(bannerViewHolder).setBackgroundColor(Color.parseColor(bannerAndIconInfo.getBgcolor()));

        // 加载图片
        ImageLoadHelper.getInstance().displayImageWithPlaceholder(context, 
                bannerAndIconInfo.getImageUrl(), 
                bannerViewHolder.bannerImage, 
                R.drawable.default_banner_1);

        // 设置点击监听
        bannerViewHolder.bannerImage.setOnClickListener(v -> notifyBannerClick(bannerAndIconInfo, v));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_activity, viewGroup, false);
        return new BannerViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every item has this one view type, so every holder is a BannerViewHolder and the cast in
        // onBindViewHolder holds.
        return 14;
    }

    /**
     * 条目ViewHolder
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        // 背景Layout
        private LinearLayout bgLayout;

        // 图片
        public ImageView bannerImage;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // 初始化视图组件
            bannerImage = itemView.findViewById(R.id.iv_activity_one);
            bgLayout = itemView.findViewById(com.qiannianai.app.R.id.bg);
        }

        // 获取背景Layout
        public static LinearLayout getBgLayout(BannerViewHolder holder) {
            return holder.bgLayout;
        }
    }
}

/*
 * Shows one image per HomeVipInfo entry and hides each image whose entry's isShow() is false.
 * Image taps go to a single View.OnClickListener. The listener receives only the tapped view, not
 * a position, so it must tell items apart from the view itself.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import com.solravo.app.model.bean.HomeVipInfo;

import java.util.List;

import app.util2.LoopLog;

/**
 * VIP区域展示适配器
 * 负责展示用户VIP信息和相关功能区域
 */
public class VipAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null, because getItemCount and onBindViewHolder read it directly.
     */
    private List<HomeVipInfo> vipList;
    private Context context;
    private LayoutHelper layoutHelper;
    private View.OnClickListener clickListener;

    /**
     * 构造函数
     * @param context 上下文
     * @param layoutHelper 布局助手
     * @param vipList VIP信息列表
     */
    public VipAdapter(Context context, LayoutHelper layoutHelper, List<HomeVipInfo> vipList) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.vipList = vipList;
    }

    /**
     * 设置VIP列表数据
     * @param vipList VIP信息列表
     */
    public void setVipList(List<HomeVipInfo> vipList) {
        // Only swaps the reference; rows change once the adapter is refreshed by a notify call,
        // which this method does not make.
        this.vipList = vipList;
    }

    /**
     * 通知点击事件
     * @param view 点击的视图
     */
    private void notifyClick(View view) {
        if (this.clickListener != null) {
            // Passes the tapped ImageView through unchanged.
            this.clickListener.onClick(view);
        }
    }

    /**
     * 设置点击监听器
     * @param listener 点击监听器
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return vipList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        VipViewHolder viewHolder = (VipViewHolder) holder;
        // Logs the isShow flag through LoopLog once for each bound position.
        LoopLog.logMessageOnly("首页---adapter---------刷新数据VIP" + vipList.get(position).isShow());
        // 根据数据控制显示隐藏
        VipViewHolder.getHomeImage(viewHolder).setVisibility(vipList.get(position).isShow() ? View.VISIBLE : View.GONE);
        // 设置点击监听
        VipViewHolder.getHomeImage(viewHolder).setOnClickListener(v -> notifyClick(v));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_iv, viewGroup, false);
        return new VipViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type for every row.
        return 2;
    }

    /**
     * VIP区域ViewHolder
     * 用于展示VIP相关信息和功能区域
     */
    public class VipViewHolder extends RecyclerView.ViewHolder {
        private ImageView homeImage;

        public VipViewHolder(View itemView) {
            super(itemView);
            // The only view bound; both the visibility and the click act on this image.
            homeImage = itemView.findViewById(R.id.home_item_iv);
        }

        public static ImageView getHomeImage(VipViewHolder holder) {
            return holder.homeImage;
        }
    }
}

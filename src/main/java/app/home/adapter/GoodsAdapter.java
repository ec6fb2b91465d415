/*
 * Binds product rows: a title with a source icon, a coupon amount, a reward amount, a discount
 * price, a share-reward area and a rounded image. What shows depends on zero checks from
 * SpanUtils.isZeroValue and on UserSession.getRoleId(). A role above 0 adds the reward block, and
 * a role of 4 or more adds the share area. Clicks go to one GoodsClickListener with the item
 * position and a flag: false for the whole row and true for the share area.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import com.solravo.app.model.bean.GoodsInfo;

import java.util.List;

import app.util2.ImageLoadHelper;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.util2.UserSession;

/**
 * 商品信息展示适配器
 * 负责展示商品信息，包括优惠券、价格等
 */
public class GoodsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null, because getItemCount and onBindViewHolder read it without a check.
     */
    private List<GoodsInfo> goodsList;
    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Null until setOnItemClickListener is called; both notify methods drop clicks while it is
     * null.
     */
    private GoodsClickListener clickListener;

    // 商品点击监听器接口
    public interface GoodsClickListener {
        void onItemClick(int position, boolean isBuyClick);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param layoutHelper 布局助手
     * @param goodsList 商品列表
     */
    public GoodsAdapter(Context context, LayoutHelper layoutHelper, List<GoodsInfo> goodsList) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.goodsList = goodsList;
    }

    /**
     * 设置商品点击监听器
     * @param listener 点击监听器
     */
    public void setOnItemClickListener(GoodsClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 通知商品被点击
     * @param position 位置
     * @param view 视图
     */
    private void notifyItemClick(int position, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(position, false);
        }
    }

    /**
     * 通知分享区域被点击
     * @param position 位置
     * @param view 视图
     */
    private void notifyBuyClick(int position, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(position, true);
        }
    }

    /**
     * 设置优惠券或其他价格信息的显示
     * @param iconImage 图标图片
     * @param layout 价格布局
     * @param priceView 价格文本视图
     * @param price 价格
     */
    private void bindPrice(ImageView iconImage, View layout, TextView priceView, String price) {
        // 如果价格为0，则不显示，否则显示
        boolean needHide = SpanUtils.isZeroValue(price);
        // The icon and its layout are hidden together for a zero amount, and the text view is then
        // not rewritten. For an amount of "5" both are shown and the text becomes "¥5".
        iconImage.setVisibility(needHide ? View.GONE : View.VISIBLE);
        layout.setVisibility(needHide ? View.GONE : View.VISIBLE);

        // 非零才显示在这个位置
        if (!needHide) {
            priceView.setText("¥" + price);
        }
    }

    /**
     * 设置带有图标的文本
     * @param view 文本视图
     * @param text 文本内容
     * @param iconResId 图标资源ID
     */
    private void bindTitle(TextView view, String text, int iconResId) {
        // Cleared first so the appended icon span replaces, rather than adds to, text left over
        // from a recycled holder.
        view.setText("");
        view.append(SpanUtils.withLeadingIcon(text, ResourceUtils.getDrawable2(iconResId)));
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        // A source of "1" selects the first icon resource for the title. Any other value selects
        // the second, and that includes null, since "1".equals(null) is false.
        GoodsInfo goodsInfo = goodsList.get(position);

        // 设置商品标题
        bindTitle(GoodsViewHolder.getTitleView(goodsViewHolder),
                goodsInfo.getTitle(), "1".equals(goodsInfo.getSource()) ? R.mipmap.tmall : R.mipmap.tb);

        // 设置优惠券信息
        bindPrice(GoodsViewHolder.getCouponImage(goodsViewHolder),
                GoodsViewHolder.getCouponLayout(goodsViewHolder),
                GoodsViewHolder.getVoucherView(goodsViewHolder),
                goodsInfo.getCouponPrice());

        // 角色等级大于0时显示赚赠金额
        if (UserSession.getRoleId() > 0) {
            // 赚赠金额
            bindPrice(GoodsViewHolder.getGiftImage(goodsViewHolder),
                    GoodsViewHolder.getGiftLayout(goodsViewHolder),
                    GoodsViewHolder.getBonusView(goodsViewHolder),
                    goodsInfo.getBuyAwardPrice());
        } else {
            // Roles of 0 or below hide the reward block even when the amount is non-zero, and
            // bonusView's text is left untouched.
            GoodsViewHolder.getGiftImage(goodsViewHolder).setVisibility(View.GONE);
            GoodsViewHolder.getGiftLayout(goodsViewHolder).setVisibility(View.GONE);
        }

        // 设置折扣价格
        GoodsViewHolder.getVoucherRearView(goodsViewHolder).setText(goodsInfo.getDiscountPrice());

        // 角色等级达到4及以上时显示分享赚
        if (UserSession.getRoleId() >= 4) {
            // The share area has no zero check, so a zero reward still shows here with the fixed
            // prefix followed by ¥0. Meanwhile bindPrice hides the reward block for that same zero
            // amount.
            GoodsViewHolder.getShareLayout(goodsViewHolder).setVisibility(View.VISIBLE);
            GoodsViewHolder.getShareBonusView(goodsViewHolder).setText("分享赚¥" + goodsInfo.getBuyAwardPrice());
        } else {
            GoodsViewHolder.getShareLayout(goodsViewHolder).setVisibility(View.GONE);
        }

        // 加载商品图片
        ImageLoadHelper.getInstance().displayRoundedImageWithPlaceholder(context, 
                goodsInfo.getImageUrl(), 4, 
                GoodsViewHolder.getImageView(goodsViewHolder), 
                R.drawable.goods_default);

        // 设置点击监听
        GoodsViewHolder.getRootView(goodsViewHolder).setOnClickListener(v -> notifyItemClick(position, v));
        // Both listeners are reset on every bind, so a recycled holder reports the position it was
        // last bound to. The share click is registered even while the area is GONE, where it
        // receives no taps.
        GoodsViewHolder.getShareLayout(goodsViewHolder).setOnClickListener(v -> notifyBuyClick(position, v));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View goodsView = LayoutInflater.from(context).inflate(R.layout.item_goods_1, viewGroup, false);
        return new GoodsViewHolder(goodsView);
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type for every product row.
        return 5;
    }

    /**
     * 商品信息展示ViewHolder
     * 包含展示商品各种信息的视图
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        // 商品图片
        private ImageView imageView;

        // 商品标题
        private TextView titleView;

        // 赚赠信息
        private TextView bonusView;

        // 优惠券信息
        private TextView voucherView;

        // 折扣价
        private TextView voucherRearView;

        // 分享赚信息
        private TextView shareBonusView;

        // 赚赠图标
        private ImageView giftImage;

        // 赚赠布局
        private LinearLayout giftLayout;

        // 优惠券图标
        private ImageView couponImage;

        // 优惠券布局
        private LinearLayout couponLayout;

        // 分享布局
        private LinearLayout shareLayout;

        // 根布局，点击事件
        private View rootView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            // The whole item view doubles as the click target for the row.
            rootView = itemView;

            // 初始化视图组件
            imageView = itemView.findViewById(R.id.iv_list);
            titleView = itemView.findViewById(R.id.tv_list_title);
            bonusView = itemView.findViewById(R.id.tv_bonus);
            voucherView = itemView.findViewById(R.id.tv_voucher);
            voucherRearView = itemView.findViewById(R.id.tv_voucher_Rear);
            shareBonusView = itemView.findViewById(R.id.tv_share_bonus);
            giftImage = itemView.findViewById(R.id.item_gift_iv_1);
            giftLayout = itemView.findViewById(R.id.item_gift_ll_1);
            couponImage = itemView.findViewById(R.id.item_coupon_iv_2);
            couponLayout = itemView.findViewById(R.id.item_coupon_ll_2);
            shareLayout = itemView.findViewById(R.id.tv_share_ll);
        }

        // 各种视图获取器
        public static TextView getTitleView(GoodsViewHolder holder) {
            return holder.titleView;
        }

        public static ImageView getCouponImage(GoodsViewHolder holder) {
            return holder.couponImage;
        }

        public static ImageView getImageView(GoodsViewHolder holder) {
            return holder.imageView;
        }

        public static View getRootView(GoodsViewHolder holder) {
            return holder.rootView;
        }

        public static LinearLayout getCouponLayout(GoodsViewHolder holder) {
            return holder.couponLayout;
        }

        public static TextView getVoucherView(GoodsViewHolder holder) {
            return holder.voucherView;
        }

        public static ImageView getGiftImage(GoodsViewHolder holder) {
            return holder.giftImage;
        }

        public static LinearLayout getGiftLayout(GoodsViewHolder holder) {
            return holder.giftLayout;
        }

        public static TextView getBonusView(GoodsViewHolder holder) {
            return holder.bonusView;
        }

        public static TextView getVoucherRearView(GoodsViewHolder holder) {
            return holder.voucherRearView;
        }

        public static LinearLayout getShareLayout(GoodsViewHolder holder) {
            return holder.shareLayout;
        }

        public static TextView getShareBonusView(GoodsViewHolder holder) {
            return holder.shareBonusView;
        }
    }
}

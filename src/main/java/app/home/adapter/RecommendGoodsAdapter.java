/*
 * Binds recommended-product rows: a coupon badge, a reward badge gated by login and role, a styled
 * price string, the title, monthly sales and a rounded image. The coupon amount drives three
 * choices, each through SpanUtils.isZeroValue: the badge text, which price parts are built, and
 * whether a strikethrough is added. Row clicks reach a RecommendClickListener with the bound
 * position, and isBuyClick is always false because notifyItemClick is the only caller.
 */
package app.home.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.GoodsInfo;
import com.solravo.app.widget.CouponView;

import java.util.List;

import app.util2.ImageLoadHelper;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.util2.UserSession;

/**
 * 推荐商品展示适配器
 * 负责展示为用户推荐的商品列表，包括商品信息、价格和优惠券等
 */
public class RecommendGoodsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null, because getItemCount and onBindViewHolder read it without a check.
     */
    private List<GoodsInfo> recommendList;
    private Context context;
    private LayoutHelper layoutHelper;
    private RecommendClickListener clickListener;

    // 推荐商品点击监听器接口
    public interface RecommendClickListener {
        void onItemClick(int position, boolean isBuyClick);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param layoutHelper 布局助手
     * @param recommendList 推荐商品列表
     */
    public RecommendGoodsAdapter(Context context, LayoutHelper layoutHelper, List<GoodsInfo> recommendList) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.recommendList = recommendList;
    }

    /**
     * 设置推荐商品点击监听器
     * @param listener 点击监听器
     */
    public void setOnItemClickListener(RecommendClickListener listener) {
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
     * 设置优惠券价格显示
     * @param layout 优惠券布局
     * @param priceView 价格文本视图
     * @param couponPrice 优惠券价格
     */
    private void bindCouponPrice(View layout, TextView priceView, String couponPrice) {
        // 如果优惠券为0，则隐藏
        boolean needHide = SpanUtils.isZeroValue(couponPrice);
        layout.setVisibility(needHide ? View.GONE : View.VISIBLE);

        // 非零才显示在这个位置
        if (!needHide) {
            priceView.setText("¥" + couponPrice);
        }
    }

    /**
     * 设置带有图标的价格文本
     * @param view 文本视图
     * @param text 文本内容
     * @param drawableRes 图标资源ID
     */
    private void bindPriceText(TextView view, String text, int drawableRes) {
        view.setText("");
        view.append(SpanUtils.withLeadingIcon(text, ResourceUtils.getDrawable2(drawableRes)));
    }

    @Override
    public int getItemCount() {
        return recommendList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RecommendViewHolder recommendViewHolder = (RecommendViewHolder) holder;
        GoodsInfo goodsInfo = recommendList.get(position);

        // 设置商品 优惠券金额 描述
        if (SpanUtils.isZeroValue(goodsInfo.getCouponPrice())) {
            // A zero coupon switches the badge to a fixed label with its header hidden. Otherwise
            // the header shows and the text is the amount, for example "¥5".
            RecommendViewHolder.getCouponView(recommendViewHolder).setHeaderTextVisible(false);
            RecommendViewHolder.getCouponView(recommendViewHolder).setText("特价精选");
        } else {
            RecommendViewHolder.getCouponView(recommendViewHolder).setHeaderTextVisible(true);
            RecommendViewHolder.getCouponView(recommendViewHolder).setText("¥" + goodsInfo.getCouponPrice());
        }
        // Set visible on every bind, so the coupon badge shows whichever branch ran.
        RecommendViewHolder.getCouponView(recommendViewHolder).setVisibility(View.VISIBLE);

        // 设置赚赠金额描述
        if (App.userStore.isLoggedIn()) {
            // 角色等级达到7及以上且赚赠金额不为0时才显示赚赠
            if (UserSession.getRoleId() >= 7 && !SpanUtils.isZeroValue(goodsInfo.getBuyAwardPrice())) {
                // Visible only when the user is logged in, the role is 7 or higher and the reward
                // is non-zero. When logged in, the text is still written even if the badge is
                // hidden.
                RecommendViewHolder.getAwardView(recommendViewHolder).setVisibility(View.VISIBLE);
            } else {
                RecommendViewHolder.getAwardView(recommendViewHolder).setVisibility(View.GONE);
            }
            RecommendViewHolder.getAwardView(recommendViewHolder).setText("¥" + goodsInfo.getBuyAwardPrice());
        } else {
            RecommendViewHolder.getAwardView(recommendViewHolder).setVisibility(View.GONE);
        }

        // The discount price always comes first; the final price is appended only when there is a
        // coupon.
        String tvPrice = goodsInfo.getDiscountPrice();
        String prePrice = goodsInfo.getZkFinalPrice();

        // 没有优惠券时只拼接折扣价，否则再拼接原价
        String priceString = SpanUtils.isZeroValue(goodsInfo.getCouponPrice()) ?
                "¥" + tvPrice + " " : "¥" + tvPrice + " ¥" + prePrice;

        // With a coupon, "12.9" and "19.9" give "¥12.9 ¥19.9". Without one the result is "¥12.9 ",
        // with a trailing space and no second price.
        SpannableString spannableString = new SpannableString(priceString);

        // 缩小首个字符（¥）
        spannableString.setSpan(new RelativeSizeSpan(0.65f), 0, 1, 33);

        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Only index 0, the first ¥, is shrunk to
        // 65%, so the second ¥ keeps full size. The strike starts one past the first space: in
        // "¥12.9 ¥19.9" the space is at index 5, so indices 6 through 10, "¥19.9", are struck.
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        if (!SpanUtils.isZeroValue(goodsInfo.getCouponPrice())) {
            // 划掉原价
            spannableString.setSpan(strikethroughSpan, priceString.indexOf(' ') + 1, priceString.length(), 33);
        }
        recommendViewHolder.priceView.setText(spannableString);
        recommendViewHolder.titleView.setText(goodsInfo.getTitle());
        // The sales text is the fixed prefix followed by getVolume() exactly as returned.
        recommendViewHolder.sizeView.setText("月销" + goodsInfo.getVolume());

        // 加载商品图片
        ImageLoadHelper.getInstance().displayRoundedImageWithPlaceholder(context, 
                goodsInfo.getImageUrl(), 4, 
                RecommendViewHolder.getGoodsImage(recommendViewHolder), 
                R.drawable.goods_default);

        // 设置点击监听
        RecommendViewHolder.getRootView(recommendViewHolder).setOnClickListener(v -> notifyItemClick(position, v));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View goodsView = LayoutInflater.from(context).inflate(R.layout.item_recommend_goods, viewGroup, false);
        return new RecommendViewHolder(goodsView);
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type for every recommended row.
        return 5;
    }

    /**
     * 推荐商品ViewHolder
     * 包含商品图片、标题、价格和优惠券信息
     */
    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        // 商品标题
        private TextView titleView;

        // 商品图片
        private ImageView goodsImage;

        // 商品价格
        private TextView priceView;

        // 商品规格
        private TextView sizeView;

        // 赚赠
        private CouponView awardCoupon;

        // 优惠券
        private CouponView couponView;

        // 根布局，点击事件
        private View rootView;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            // The whole item view is the row's click target.
            rootView = itemView;

            // 初始化视图组件
            goodsImage = itemView.findViewById(R.id.item_goods_img);
            titleView = itemView.findViewById(R.id.goodsTitle);
            sizeView = itemView.findViewById(com.qiannianai.app.R.id.goodsSize);
            priceView = itemView.findViewById(R.id.goodsPrice);
            awardCoupon = itemView.findViewById(com.qiannianai.app.R.id.awardView);
            couponView = itemView.findViewById(com.qiannianai.app.R.id.couponView);
        }

        // 各种视图获取器
        public static CouponView getCouponView(RecommendViewHolder holder) {
            return holder.couponView;
        }

        public static CouponView getAwardView(RecommendViewHolder holder) {
            return holder.awardCoupon;
        }

        public static ImageView getGoodsImage(RecommendViewHolder holder) {
            return holder.goodsImage;
        }

        public static View getRootView(RecommendViewHolder holder) {
            return holder.rootView;
        }
    }
}

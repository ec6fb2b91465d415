/*
 * Builds the header section of a goods detail screen, turning each GoodsDetail in the list into
 * one header card. The card holds an image carousel, price, sales, original price, title, share
 * button, and either shop and coupon blocks or a tag row. displayType picks the branches: 1 and 21
 * show the shop area, while other values hide it and show tags. Coupon and share taps go to
 * listeners set by the caller. The back button finishes the host, whose context must be a
 * GoodsInfoActivity.
 */
package app.goods.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.ui.goods.GoodsInfoActivity;
import app.util2.AppUtils;
import app.util2.BannerImageLoader;
import app.util2.ImageLoadHelper;
import app.util2.LoopLog;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.util2.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GoodsInfoAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GoodsDetail> details;
    private LayoutHelper layoutHelper;
    /**
     * Chooses the price format and which blocks onBindViewHolder shows; the code treats 1, 21, 2
     * to 4, and all other values differently.
     */
    private int displayType;

    /**
     * Receives the coupon link of the bound item when its coupon button is tapped.
     */
    public interface CouponClickListener {
        void onCouponUrlClick(String url);
    }

    /**
     * Notified when the share button is tapped; it gets no arguments, so the handler must already
     * know which item is shown.
     */
    public interface ActionListener {
        void onAction();
    }

    private CouponClickListener couponCallback;
    private ActionListener actionListener;

    /**
     * 为21时显示"月销"，否则显示"销量"
     */
    private int saleMode;

    public void setSaleMode(int saleMode) {
        this.saleMode = saleMode;
    }

    public void setCouponCallback(CouponClickListener couponCallback) {
        this.couponCallback = couponCallback;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The context is used for inflation and image loading, and the back button casts it to
     * GoodsInfoActivity.
     */
    public GoodsInfoAdapter(Context context, List<GoodsDetail> details, LayoutHelper layoutHelper, int displayType) {
        this.context = context;
        this.details = details;
        this.layoutHelper = layoutHelper;
        this.displayType = displayType;
    }

    @Override
    public int getItemCount() {
        return details.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsDetail goodsDetail = details.get(position);
        GoodsInfoHeaderHolder headerHolder = (GoodsInfoHeaderHolder) holder;
        // 加载banner的图片
        if (goodsDetail.getSmall_images() == null || goodsDetail.getSmall_images().getUrls() == null || goodsDetail.getSmall_images().getUrls().size() == 0) {
            // Reached when the image holder or its URL list is missing or empty; passing a new
            // empty list keeps setupBanner working on a non-null list.
            setupBanner(GoodsInfoHeaderHolder.getBanner(headerHolder), new ArrayList<>());
        } else {
            setupBanner(GoodsInfoHeaderHolder.getBanner(headerHolder), goodsDetail.getSmall_images().getUrls());
        }

        TextView price = GoodsInfoHeaderHolder.getPrice(headerHolder);
        // Price text by displayType: 1 trims trailing zeros and adds the after-coupon suffix
        // through colorDecimal, 21 does the same without trimming, and any other type gets only
        // the trimmed ¥ price through shrinkFirstChar.
        price.setText(displayType == 1 ? SpanUtils.colorDecimal("¥" + SpanUtils.trimTrailingZeros(goodsDetail.getSalePrice()) + "券后", R.color.color_balk_333333)
                : displayType == 21 ? SpanUtils.colorDecimal("¥" + goodsDetail.getSalePrice() + "券后", R.color.color_balk_333333)
                : SpanUtils.shrinkFirstChar("¥" + SpanUtils.trimTrailingZeros(goodsDetail.getSalePrice())));
        // The formatted volume is logged and then shown after a label chosen by saleMode, whatever
        // the displayType.
        LoopLog.logMessageOnly("销量：" + SpanUtils.formatCount(goodsDetail.getVolume()));
        GoodsInfoHeaderHolder.getSaleSize(headerHolder).setText((saleMode == 21 ? "月销" : "销量") + SpanUtils.formatCount(goodsDetail.getVolume()));

        // Original-price line: 1 and 21 strike through the list price, passing start offset 4 for
        // its label. Types 2 to 4 use the reserve price with offset 3 and hide the line when that
        // price is zero. Other types leave the view as inflated.
        switch (displayType) {
            case 1:
            case 21:
                // 显示原价
                GoodsInfoHeaderHolder.getOldPrice(headerHolder).setText(SpanUtils.strikethroughFrom("淘宝原价 " + SpanUtils.trimTrailingZeros(goodsDetail.getZk_final_price()), 4));
                break;
            case 2:
            case 3:
            case 4:
                if (SpanUtils.isZeroValue(goodsDetail.getReserve_price())) {
                    GoodsInfoHeaderHolder.getOldPrice(headerHolder).setVisibility(View.GONE);
                } else {
                    GoodsInfoHeaderHolder.getOldPrice(headerHolder).setText(SpanUtils.strikethroughFrom("市场价" + SpanUtils.trimTrailingZeros(goodsDetail.getReserve_price()), 3));
                }

                break;
            default:
                break;
        }


        GoodsInfoHeaderHolder.getTitle(headerHolder).setText(goodsDetail.getTitle());

        //设置长按标题的时候，复制到剪切板
        GoodsInfoHeaderHolder.getTitle(headerHolder).setOnLongClickListener(v -> {
            // A long press copies the title's shown text, trimmed, to the clipboard. Returning
            // false leaves the long press unconsumed.
            AppUtils.copyToClipboard(GoodsInfoHeaderHolder.getTitle(headerHolder).getContext(), GoodsInfoHeaderHolder.getTitle(headerHolder).getText().toString().trim());
            ToastUtil.showToast("复制成功");
            return false;
        });

        GoodsInfoHeaderHolder.getCouponRule(headerHolder).setText(goodsDetail.getCoupon_info());
        GoodsInfoHeaderHolder.getCouponRule(headerHolder).setText("无门槛");
        // For type 21 the share button is hidden; the click listener below is still attached, but
        // a gone view takes no taps.
        if (21 == displayType) {
            GoodsInfoHeaderHolder.getShareButton(headerHolder).setVisibility(View.GONE);

        }
        GoodsInfoHeaderHolder.getShareButton(headerHolder).setOnClickListener(v -> onActionClick(v));
        if (1 == displayType || 21 == displayType) {
            // Only user types 1 and 0 set the small icon and the shop flag; any other value leaves
            // those images as they were.
            switch (goodsDetail.getUser_type()) {
                case 1:
                    // 天猫的情况
                    GoodsInfoHeaderHolder.getIcon(headerHolder).setImageResource(R.mipmap.tmall);
                    GoodsInfoHeaderHolder.getStoreFlag(headerHolder).setImageResource(R.drawable.tmall_big);
                    break;
                case 0:
                    // 淘宝的情况
                    GoodsInfoHeaderHolder.getIcon(headerHolder).setImageResource(R.mipmap.tb);
                    GoodsInfoHeaderHolder.getStoreFlag(headerHolder).setImageResource(R.drawable.taobao_big);
                    break;
            }
            // The shop logo falls back to a default drawable. getShop_logo() and getNick() are
            // dereferenced directly, so both must be present for types 1 and 21.
            ImageLoadHelper.getInstance().displayImageWithPlaceholder(context, goodsDetail.getShop_logo().getPict_url(), GoodsInfoHeaderHolder.getStoreLogo(headerHolder), R.drawable.default_shop_logo);
            // Spaces in the shop nick become line breaks, so "A B" shows on two lines.
            GoodsInfoHeaderHolder.getStoreName(headerHolder).setText(goodsDetail.getNick().replace(" ", "\n"));
            // Type 21 or a zero coupon price hides the whole coupon block; otherwise its amount,
            // font size, validity range and tap handler are filled in.
            if (21 == displayType || SpanUtils.isZeroValue(goodsDetail.getCoupon_price())) {
                GoodsInfoHeaderHolder.getCouponView(headerHolder).setVisibility(View.GONE);
            } else {
                GoodsInfoHeaderHolder.getCouponMoney(headerHolder).setText(SpanUtils.trimTrailingZeros(goodsDetail.getCoupon_price()));
                GoodsInfoHeaderHolder.getCouponMoney(headerHolder).setTextSize(TypedValue.COMPLEX_UNIT_DIP, measureTextSize(goodsDetail.getCoupon_price()));
                // Dashes in both times become dots, and the two are joined by a single dash; both
                // start and end times must be non-null.
                GoodsInfoHeaderHolder.getCouponDate(headerHolder).setText("使用期限：" + goodsDetail.getCoupon_start_time().replaceAll("-", ".") +
                        "-" + goodsDetail.getCoupon_end_time().replaceAll("-", "."));
                GoodsInfoHeaderHolder.getCouponButton(headerHolder).setOnClickListener(v -> onCouponClick(goodsDetail, v));
            }
        } else {
            // Other display types hide the icon, coupon and shop blocks and show a tag row
            // instead. That row holds the product point as its only tag when the text is
            // non-empty, and is empty otherwise.
            GoodsInfoHeaderHolder.getIcon(headerHolder).setVisibility(View.GONE);
            GoodsInfoHeaderHolder.getCouponView(headerHolder).setVisibility(View.GONE);
            GoodsInfoHeaderHolder.getStoreView(headerHolder).setVisibility(View.GONE);
            GoodsInfoHeaderHolder.getFlowLayout(headerHolder).setVisibility(View.VISIBLE);
            List<String> flags = new ArrayList<>();
            if (!TextUtils.isEmpty(goodsDetail.getProductPoint())) {
                flags.add(goodsDetail.getProductPoint());
            }
            GoodsInfoHeaderHolder.getFlowLayout(headerHolder).setAdapter(new TagAdapter<String>(flags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag is inflated from its own layout, then given a fixed text colour and
                    // a tag background in code.
                    TextView tv = (TextView) LayoutInflater.from(getContext2(GoodsInfoAdapter.this)).inflate(R.layout.item_goods_flag, parent, false);
                    tv.setTextColor(ResourceUtils.getColor2(R.color.color_ff5100));
                    tv.setBackgroundResource(R.drawable.goods_flag);
                    tv.setText(s);
                    return tv;
                }
            });
        }


    }


    /**
     * Hands the bound item's coupon link to couponCallback; taps are dropped while no callback is
     * set.
     */
    private void onCouponClick(GoodsDetail detail, View v) {
        if (couponCallback != null) {
            couponCallback.onCouponUrlClick(detail.getCoupon_click_url());
        }
    }

    private void onActionClick(View v) {
        if (actionListener != null) {
            actionListener.onAction();
        }
    }

    /**
     * Maps the coupon amount's string length to a dp size so that longer amounts fit. For example,
     * "5" or "20" gives 63, "100" gives 56, "1000" gives 43, and anything longer, or an empty
     * string, gives 30.
     */
    private int measureTextSize(String string) {
        int textSize;
        switch (string.length()) {
            case 1:
            case 2:
                textSize = 63;
                break;
            case 3:
                textSize = 56;
                break;
            case 4:
                textSize = 43;
                break;
            default:
                textSize = 30;
                break;
        }
        return textSize;
    }

    /**
     * Returns the constructor's helper, so the caller controls the header section's layout.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_goods_info_header, parent, false);
        return new GoodsInfoHeaderHolder(inflate);
    }

    /**
     * Every header row uses view type 1.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Static accessor for the adapter's context, used by the tag adapter and by the holder's back
     * handler.
     */
    public static Context getContext2(GoodsInfoAdapter goodsInfoAdapter) {
        return goodsInfoAdapter.context;
    }

    /**
     * Holds the header card's views, looked up once per inflated view; the static getters give
     * onBindViewHolder access to its private fields. As an inner class it keeps a reference to the
     * adapter, which the back handler needs.
     */
    public class GoodsInfoHeaderHolder extends RecyclerView.ViewHolder {
        private Banner banner;
        private ImageView backButton;
        private TextView price;
        private TextView saleSize;
        private TextView title;
        private TextView couponRule;
        private TextView shareButton;
        private ImageView icon;
        private TextView oldPrice;
        private TagFlowLayout flowLayout;
        private View couponView;
        private TextView couponMoney;
        private ImageView couponButton;
        private TextView couponDate;
        private View storeView;
        private ImageView storeLogo;

        private TextView storeName;
        private ImageView storeFlag;
        private TextView allCouponText;

        public GoodsInfoHeaderHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.goods_header_banner);
            backButton = view.findViewById(R.id.goods_header_back);
            // The back handler is set once per holder rather than on every bind, because it does
            // not depend on the item.
            backButton.setOnClickListener(v -> onBackClick(v));
            price = view.findViewById(R.id.goods_price);
            saleSize = view.findViewById(R.id.goods_header_sale_size);
            oldPrice = view.findViewById(R.id.goods_old_price);
            icon = view.findViewById(R.id.goods_header_icon);
            title = view.findViewById(R.id.goods_header_title);
            shareButton = view.findViewById(R.id.goods_header_share);
            couponView = view.findViewById(R.id.item_coupon_view);
            couponMoney = view.findViewById(R.id.item_coupon_money);
            couponButton = view.findViewById(R.id.item_coupon_btn);
            couponDate = view.findViewById(R.id.item_coupon_date);
            storeView = view.findViewById(R.id.item_store_view);
            storeLogo = view.findViewById(com.qiannianai.app.R.id.item_store_logo);
            storeName = view.findViewById(com.qiannianai.app.R.id.item_store_name);
            storeFlag = view.findViewById(com.qiannianai.app.R.id.item_store_flag);
            allCouponText = view.findViewById(R.id.item_store_all_coupon);
            couponRule = view.findViewById(R.id.item_coupon_rule);
            flowLayout = view.findViewById(R.id.item_goods_info_header_flowLayout);
        }

        /**
         * Finishes the host screen through a cast of the adapter's context; any context of another
         * type fails the cast.
         */
        private void onBackClick(View view) {
            ((GoodsInfoActivity) getContext2(GoodsInfoAdapter.this)).finish();
        }


        public static TextView getPrice(GoodsInfoHeaderHolder holder) {
            return holder.price;
        }

        public static Banner getBanner(GoodsInfoHeaderHolder holder) {
            return holder.banner;
        }


        public static TextView getStoreName(GoodsInfoHeaderHolder holder) {
            return holder.storeName;
        }


        public static View getCouponView(GoodsInfoHeaderHolder holder) {
            return holder.couponView;
        }

        public static TextView getCouponMoney(GoodsInfoHeaderHolder holder) {
            return holder.couponMoney;
        }

        public static TextView getCouponDate(GoodsInfoHeaderHolder holder) {
            return holder.couponDate;
        }

        public static ImageView getCouponButton(GoodsInfoHeaderHolder holder) {
            return holder.couponButton;
        }

        public static View getStoreView(GoodsInfoHeaderHolder holder) {
            return holder.storeView;
        }

        public static TagFlowLayout getFlowLayout(GoodsInfoHeaderHolder holder) {
            return holder.flowLayout;
        }

        public static TextView getSaleSize(GoodsInfoHeaderHolder holder) {
            return holder.saleSize;
        }

        public static TextView getOldPrice(GoodsInfoHeaderHolder holder) {
            return holder.oldPrice;
        }

        public static TextView getTitle(GoodsInfoHeaderHolder holder) {
            return holder.title;
        }

        public static TextView getCouponRule(GoodsInfoHeaderHolder holder) {
            return holder.couponRule;
        }

        public static TextView getShareButton(GoodsInfoHeaderHolder holder) {
            return holder.shareButton;
        }

        public static ImageView getIcon(GoodsInfoHeaderHolder holder) {
            return holder.icon;
        }

        public static ImageView getStoreFlag(GoodsInfoHeaderHolder holder) {
            return holder.storeFlag;
        }

        public static ImageView getStoreLogo(GoodsInfoHeaderHolder holder) {
            return holder.storeLogo;
        }
    }

    /**
     * 初始化和填充轮播
     */
    private void setupBanner(Banner banner, List<String> imgUrls) {
        // 设置banner的样式，系统自带的特殊样式
        banner.setBannerStyle(2);
        // 设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        //设置图片集合
        banner.setImages(imgUrls);
        // Default page transition, automatic paging every 2500 ms, and indicator gravity 6 as
        // passed to the banner library.
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(2500);
        banner.setIndicatorGravity(6);
        // start() comes after all the settings so the carousel runs with them; focus is then
        // switched off so the carousel does not take focus inside the list.
        banner.start();
        banner.setFocusable(false);
        banner.setFocusableInTouchMode(false);
    }

}

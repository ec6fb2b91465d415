/*
 * Renders PanicGoods entries as flash-sale cards inside a vlayout section that uses the caller's
 * LayoutHelper. Each bind sets a title prefixed by a shop-type icon, a two-price string with the
 * original price greyed and struck through, a coupon badge, a rounded image and a sold count. It
 * also sets a status button whose text, colours and background images switch on isClick(). Taps on
 * the status button and on the card both go to the PanicGoodsClickListener. Card taps get through
 * only after setClickEnabled(true).
 */
package app.home.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.solravo.app.model.home.PanicGoods;
import com.solravo.app.widget.CouponView;

import java.util.List;

import app.util2.GoodsTypeMapper;
import app.util2.ImageLoadHelper;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;

public class PanicGoodsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    private List<PanicGoods> goods;
    private PanicGoodsClickListener listener;
    /**
     * Defaults to false, so card taps are ignored until setClickEnabled(true) is called.
     */
    private boolean clickEnabled;

    public PanicGoodsAdapter(Context context, LayoutHelper layoutHelper, List<PanicGoods> goods) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_panic_goods, parent,
                false);
        return new PanicGoodsViewHolder(inflate);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 9, and onCreateViewHolder ignores viewType anyway.
        return 9;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PanicGoodsViewHolder viewHolder = (PanicGoodsViewHolder) holder;
        // Set back to visible on every bind so a recycled holder always shows its status button.
        PanicGoodsViewHolder.getStatus(viewHolder).setVisibility(View.VISIBLE);

        PanicGoods panicGoods = goods.get(position);
        bindTitle(PanicGoodsViewHolder.getTitle(viewHolder),panicGoods.getItemtitle(),
                GoodsTypeMapper.Companion.getShopTypeIcon(panicGoods.getShoptype()));

        String endPrice = SpanUtils.trimTrailingZeros(panicGoods.getItemendprice());
        String originalPrice = SpanUtils.trimTrailingZeros(panicGoods.getItemprice());
        // Both prices are always included, even when they are equal. For example, trimmed prices
        // 9.9 and 19 give "¥9.9 ¥19".
        String str="¥" + endPrice + " ¥" + originalPrice;
        SpannableString smallerSpan = new SpannableString(str);
        // Shrinks the leading currency sign.
        smallerSpan.setSpan(new RelativeSizeSpan(0.65f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // decimalIndex is measured in endPrice, and +1 shifts it past the leading sign in str. The
        // shrink therefore starts at the decimal point and runs to the end, taking in the original
        // price too. For "¥9.9 ¥19", decimalIndex is 1 and the span starts at index 2, the '.'.
        // With no point, as in "¥19 ¥29", it starts at index 3, the space.
        int decimalIndex = endPrice.contains(".") ? endPrice.indexOf(".") : endPrice.length();
        smallerSpan.setSpan(new RelativeSizeSpan(0.65f), decimalIndex + 1, str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int oldPriceColor = ResourceUtils.getColor2(R.color.color_balk_999999);
        // endPrice.length() + 2 skips the leading sign, the end price and the space, landing on
        // the second currency sign. In "¥9.9 ¥19" that is index 5. The colour and the
        // strikethrough both start there.
        smallerSpan.setSpan(new ForegroundColorSpan(oldPriceColor), endPrice.length() + 2, str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int offset = endPrice.length() + 2;
        smallerSpan.setSpan(new StrikethroughSpan(), offset, str.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        PanicGoodsViewHolder.getPrice(viewHolder).setText(smallerSpan);

        // When the coupon value is zero, the badge shows a fixed label with no header. Otherwise
        // it shows the raw coupon value with a currency sign, without trimming trailing zeros.
        if (SpanUtils.isZeroValue(panicGoods.getCouponmoney())){
            PanicGoodsViewHolder.getCoupon(viewHolder).setHeaderTextVisible(false);
            PanicGoodsViewHolder.getCoupon(viewHolder).setText("特价精选");
        }else {

            PanicGoodsViewHolder.getCoupon(viewHolder).setHeaderTextVisible(true);
            PanicGoodsViewHolder.getCoupon(viewHolder).setText("¥"+panicGoods.getCouponmoney());
        }
        // Passes 4 as the rounding argument, with the default goods image as the placeholder.
        ImageLoadHelper.getInstance().displayRoundedImageWithPlaceholder(context,
                panicGoods.getItempic(), 4, PanicGoodsViewHolder.getImage(viewHolder),R.drawable.goods_default);
        String sale = "已抢" + panicGoods.getItemsale() + "件";
        PanicGoodsViewHolder.getSale(viewHolder).setText(sale);
        PanicGoodsViewHolder.getSale(viewHolder).setTextColor(ResourceUtils.getColor2(panicGoods.isClick()?R.color.color_FF035B:R.color.color_order_bg));

        // The button's enabled state, label, sale colour and both background images all follow
        // isClick(), so each bind overwrites every state-dependent look left by a recycled holder.
        PanicGoodsViewHolder.getStatus(viewHolder).setEnabled(panicGoods.isClick());
        String statusStr= panicGoods.isClick()?"立即抢购":"即将开抢";
        PanicGoodsViewHolder.getStatus(viewHolder).setText(statusStr);
        PanicGoodsViewHolder.getBgLeft(viewHolder).setImageResource(panicGoods.isClick()?R.drawable.bg_pink_left_1:R.drawable.bg_green_left_1);
        PanicGoodsViewHolder.getBgRight(viewHolder).setImageResource(panicGoods.isClick()?R.drawable.bg_pink_right_2:R.drawable.bg_green_right_2);

        PanicGoodsViewHolder.getStatus(viewHolder).setTextColor(ResourceUtils.getColor2(R.color.color_white));
        // Both lambdas capture the position at bind time.
        PanicGoodsViewHolder.getStatus(viewHolder).setOnClickListener(v -> onBuyClick(position, v));
        PanicGoodsViewHolder.getRoot(viewHolder).setOnClickListener(v -> onGoodsClick(position, v));
    }

    /**
     * Unlike onGoodsClick, this does not check clickEnabled.
     */
    private void onBuyClick(int index, View v) {
        if (listener != null) {
            listener.onClick(index, false);
        }
    }

    private void onGoodsClick(int index, View v) {
        if (!clickEnabled) return;
        if (listener != null) {
            listener.onClick(index, false);
        }
    }

    public void setListener(PanicGoodsClickListener listener) {
        this.listener = listener;
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }
    private void bindOptionalPrice(View row, TextView priceView, String value) {
        boolean empty = SpanUtils.isZeroValue(value);
        row.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            priceView.setText("¥" + value);
        }
    }
    /**
     * Clears the text before appending so a recycled holder does not keep its previous title.
     * SpanUtils places the icon in front of the title.
     */
    private void bindTitle(TextView titleView, String title, int iconRes) {
        titleView.setText("");
        titleView.append(SpanUtils.withLeadingIcon(title, ResourceUtils.getDrawable2(iconRes)));
    }
    public interface PanicGoodsClickListener {
        void onClick(int index, boolean isBuy);
    }

    public class PanicGoodsViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private ImageView bgLeft, bgRight;
        private ImageView image;
        private TextView title;
        private CouponView coupon;
        private TextView price;
        private TextView sale;
        private TextView status;

        public PanicGoodsViewHolder(View root) {
            super(root);
            this.root = root;
            image = root.findViewById(R.id.goodsPic);
            title = root.findViewById(R.id.goodsTitle);
            // The award view in this layout is always hidden for these cards.
            View view = root.findViewById(com.qiannianai.app.R.id.awardView);
            view.setVisibility(View.GONE);
            coupon = root.findViewById(com.qiannianai.app.R.id.couponView);
            price = root.findViewById(R.id.goodsPrice);
            sale = root.findViewById(R.id.saleSizeTv);
            status = root.findViewById(com.qiannianai.app.R.id.statusTv);
            bgLeft = root.findViewById(R.id.bg_iv_1);
            bgRight = root.findViewById(R.id.bg_iv_2);
        }

        public static TextView getStatus(PanicGoodsViewHolder viewHolder) {
            return viewHolder.status;
        }

        public static TextView getTitle(PanicGoodsViewHolder viewHolder) {
            return viewHolder.title;
        }

        public static TextView getPrice(PanicGoodsViewHolder viewHolder) {
            return viewHolder.price;
        }

        public static CouponView getCoupon(PanicGoodsViewHolder viewHolder) {
            return viewHolder.coupon;
        }

        public static ImageView getImage(PanicGoodsViewHolder viewHolder) {
            return viewHolder.image;
        }

        public static TextView getSale(PanicGoodsViewHolder viewHolder) {
            return viewHolder.sale;
        }

        public static ImageView getBgLeft(PanicGoodsViewHolder viewHolder) {
            return viewHolder.bgLeft;
        }

        public static ImageView getBgRight(PanicGoodsViewHolder viewHolder) {
            return viewHolder.bgRight;
        }

        public static View getRoot(PanicGoodsViewHolder viewHolder) {
            return viewHolder.root;
        }
    }
}

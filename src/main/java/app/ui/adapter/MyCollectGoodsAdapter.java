/*
 * Binds favourite-goods rows: image, title with a platform icon, reward and coupon badges,
 * discount price, monthly sales and store name. Row clicks go through the base adapter's listener,
 * while the ll_hidden area reports its own clicks to a separate OnCollectClickListener. Numeric
 * strings are checked and formatted with SpanUtils helpers.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.model.my.MyCollectGoodsBean;
import com.solravo.app.widget.CouponView;

import java.util.List;

import app.util2.ImageLoadHelper;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;

/**
 * 我的 - 收藏 - 商品列表
 */

public class MyCollectGoodsAdapter extends BaseListAdapter<MyCollectGoodsBean.DataBean> {

    private OnCollectClickListener collectClickListener;

    public interface OnCollectClickListener {
        void onCollectClick(View view, int position);
    }

    public MyCollectGoodsAdapter(Context context, List<MyCollectGoodsBean.DataBean> data) {
        super(context, data, R.layout.item_my_collect_goods);
    }

    /**
     * When SpanUtils treats the value as zero, the prefix and spacer are hidden and the number
     * text is left as it was; otherwise the number shows "¥" plus the trimmed value.
     */
    private void bindPrice(ImageView prefix, View spacer, TextView number, String value) {
        String number1;
        boolean isZero = SpanUtils.isZeroValue(value);

        prefix.setVisibility(isZero ? View.GONE : View.VISIBLE);
        spacer.setVisibility(isZero ? View.GONE : View.VISIBLE);

        if (!isZero) {
            number1 = "¥" + SpanUtils.trimTrailingZeros(value);
            number.setText(number1);
        }
    }

    @Override
    public void bindItem(ItemViewHolder holder, MyCollectGoodsBean.DataBean itemData, int position) {
        View llHidden = holder.getView(R.id.ll_hidden);
        // The hidden action area carries its own position tag because its click goes to collectClickListener,
        // not to the row listener.
        llHidden.setTag(position);

        // The listener is attached once per view and reused across rebinds; it reads the position
        // from the tag refreshed above, so a recycled row reports its current position.
        if (!llHidden.hasOnClickListeners()) {
            llHidden.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (collectClickListener != null) {
                        collectClickListener.onCollectClick(v, (Integer) v.getTag());
                    }
                }
            });
        }

        ImageView iv_list = (ImageView) holder.getView(R.id.iv_list);
        TextView tv_list_title = (TextView) holder.getView(R.id.tv_list_title);
        TextView tv_voucher_Rear = (TextView) holder.getView(R.id.tv_voucher_Rear);
        // This row layout always shows the store variant and hides the share variant.
        holder.getView(R.id.tv_share_ll).setVisibility(View.GONE);
        holder.getView(R.id.tv_share_ll_store).setVisibility(View.VISIBLE);
        TextView tv_share_store_name = (TextView) holder.getView(R.id.tv_share_store_name);
        TextView tv_share_saleNum = (TextView) holder.getView(R.id.tv_share_saleNum);
        CouponView awardView = (CouponView) holder.getView(com.qiannianai.app.R.id.awardView);         // 赚返
        CouponView couponView = (CouponView) holder.getView(com.qiannianai.app.R.id.couponView);       // 优惠券

        ImageLoadHelper.getInstance().displayImageContext(iv_list.getContext(), itemData.getImageUrl(), iv_list);
        // A source of 1 picks R.mipmap.tmall as the leading icon; any other value picks
        // R.mipmap.tb.
        tv_list_title.setText(SpanUtils.withLeadingIcon(itemData.getTitle(), ResourceUtils.getDrawable2(
                itemData.getSource() == 1 ? R.mipmap.tmall : R.mipmap.tb
        )));

        // Badge visibility depends on the zero check, but the text is set either way, so a hidden
        // badge still holds "¥" plus the raw value.
        awardView.setVisibility(SpanUtils.isZeroValue(itemData.getBuyAwardPrice())
                ? View.GONE
                : View.VISIBLE);
        awardView.setText("¥" + itemData.getBuyAwardPrice());
        couponView.setVisibility(SpanUtils.isZeroValue(itemData.getCoupon_price())
                ? View.GONE
                : View.VISIBLE);
        couponView.setText("¥" + itemData.getCoupon_price());
        tv_voucher_Rear.setText(SpanUtils.trimTrailingZeros(itemData.getDiscountPrice()));
        // Shows the 月销 prefix followed by the sales count as formatted by SpanUtils.formatCount.
        tv_share_saleNum.setText("月销" + SpanUtils.formatCount(itemData.getSalesNum()));
        tv_share_store_name.setText(itemData.getNick());

    }

    public void setOnCollectClickListener(OnCollectClickListener listener) {
        this.collectClickListener = listener;
    }

}

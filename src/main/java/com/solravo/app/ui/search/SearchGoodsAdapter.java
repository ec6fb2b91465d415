/*
 * Binds GoodsInfo items into the item_goods_1 row for search results: image, title with a
 * source-type icon, shop name, reward and coupon badges, a two-part price line and a sales count.
 * convert runs for each bound row and sets every view it touches on every call, and uses
 * setTextWithIcon to build the title.
 */
package com.solravo.app.ui.search;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.GoodsInfo;
import app.util2.DisplayUtils;
import app.util2.GoodsTypeMapper;
import app.util2.ImageLoadHelper;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.util2.UserSession;
import com.solravo.app.widget.CouponView;

import androidx.annotation.Nullable;

import java.util.List;

public class SearchGoodsAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {

    public SearchGoodsAdapter(@Nullable List<GoodsInfo> data) {
        super(R.layout.item_goods_1, data);
    }

    /**
     * Prefixes the title with one space, which an ImageSpan replaces with the icon drawn at 22×14
     * dp; an icon id of 0 leaves just the plain space before the title.
     */
    private void setTextWithIcon(TextView tv, String title, int iconResId){
        tv.setText("");
        SpannableString spannableString = new SpannableString(" " + title);
        if (iconResId != 0){
            Drawable typeTB = mContext.getDrawable(iconResId);
            typeTB.setBounds(0, 0, DisplayUtils.dpToPx(22), DisplayUtils.dpToPx(14));
            spannableString.setSpan(new ImageSpan(typeTB), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.append(spannableString);
    }

    @Override
    public void convert(BaseViewHolder holder, GoodsInfo item) {
        ImageView iv = holder.getView(R.id.iv_list);
        TextView title = holder.getView(R.id.tv_list_title);
        CouponView priceTv = holder.getView(com.qiannianai.app.R.id.awardView);
        CouponView awardView = holder.getView(com.qiannianai.app.R.id.couponView);
        TextView voucherRearView = holder.getView(R.id.tv_voucher_Rear);
        holder.getView(R.id.tv_share_ll).setVisibility(View.GONE);
        holder.getView(R.id.tv_share_ll_store).setVisibility(View.VISIBLE);
        TextView storeName = holder.getView(R.id.tv_share_store_name);
        TextView saleNum = holder.getView(R.id.tv_share_saleNum);
        storeName.setText(item.getShopName());
        ImageLoadHelper.getInstance().displayImageContext(iv.getContext(), item.getImageUrl(), iv);
        setTextWithIcon(title, item.getTitle(), GoodsTypeMapper.instance.getTypeIcon(item.getSource()));
        // The reward badge (the awardView id) is shown only to logged-in users whose role id is
        // above 4, and only when the reward price is non-zero.
        if (App.userStore.isLoggedIn() && UserSession.getRoleId() > 4) {
            priceTv.setVisibility(SpanUtils.isZeroValue(item.getBuyAwardPrice()) ? View.GONE : View.VISIBLE);

            priceTv.setText("¥" + item.getBuyAwardPrice());
        } else {
            priceTv.setVisibility(View.GONE);
        }
        // A zero coupon hides the badge header and shows a fixed label instead of an amount; the
        // same test also drops the original price from the price line below.
        boolean isZeroCoupon = SpanUtils.isZeroValue(item.getCouponPrice());
        awardView.setHeaderTextVisible(!isZeroCoupon);
        awardView.setText(isZeroCoupon ? "特价精选" : "¥" + item.getCouponPrice());
        String finalPrice = item.getDiscountPrice();
        String originalPrice = item.getZkFinalPrice();
        //设置价格
        String price = "¥" + finalPrice + (SpanUtils.isZeroValue(item.getCouponPrice()) ? " " : " ¥" + originalPrice);
        SpannableString spannableString = new SpannableString(price);
//小数点后的文字大小
        spannableString.setSpan(new RelativeSizeSpan(.65f), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Shrinks from the final price's decimal point to the end, or from the character right
        // after an integer price: for "¥19.9 ¥29.9" it starts at index 3 (the '.'), and for "¥20
        // ¥29.9" at index 3 (the space).
        spannableString.setSpan(new RelativeSizeSpan(.65f), (!finalPrice.contains(".") ? finalPrice.length() : finalPrice.indexOf(".")) + 1, price.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // finalPrice.length() + 2 skips "¥", the final price and the space, so grey and
        // strikethrough cover only "¥29.9" (indexes 6 to 11); with a zero coupon the range is
        // empty.
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor2(R.color.color_balk_999999)), finalPrice.length() + 2, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StrikethroughSpan(), finalPrice.length() + 2, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        voucherRearView.setText(spannableString);
        saleNum.setText("月销" + SpanUtils.formatWan(item.getSalesNum()));
    }
}

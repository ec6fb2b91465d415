/*
 * Binds each GiftGoods into a row of the item_gife_goods_1 layout through BaseQuickAdapter's
 * convert callback. It fills the image, title, one tag, price and sales count. The source string
 * given at construction picks among three variants. "gift_fragment" adds side margins and a coupon
 * badge from yo_money. "you_pin_goods_act" hides the product flag and shows a nonzero commission
 * to any role above 0. Every other value shows a nonzero commission only to a logged-in user whose
 * role is above 7.
 */
package com.solravo.app.gift;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.gift.GiftGoods;
import com.solravo.app.widget.CouponView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.util2.DisplayUtils;
import app.util2.ImageLoadHelper;
import app.util2.SpanUtils;
import app.util2.UserSession;
import com.zhy.view.flowlayout.TagAdapter;

public class NewGiftAdapter extends BaseQuickAdapter<GiftGoods, BaseViewHolder> {
    /**
     * Set only in the constructor and compared with equals against two literals, so null or any
     * other string takes the default path on every row.
     */
    private String source;

    public NewGiftAdapter(@Nullable List<GiftGoods> data, String source) {
        super(R.layout.item_gife_goods_1, data);
        this.source = source;
    }

    /**
     * Called for each bound row, recycled ones included. goodsFlag and awardView get a visibility
     * on every path, while the margins and couponView are touched only for gift_fragment. Since
     * source never changes after construction, every row of one adapter takes the same branch.
     */
    @Override
    public void convert(BaseViewHolder helper, GiftGoods item) {
        if ("gift_fragment".equals(source)) {
            View view = helper.getView(R.id.item_gift_goods_v);
            // The cast requires item_gift_goods_v to be the row root held directly by the
            // RecyclerView; any other params type throws ClassCastException.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            lp.leftMargin = DisplayUtils.dpToPx(12.0F);
            lp.rightMargin = DisplayUtils.dpToPx(12.0F);
            view.setLayoutParams(lp);
            // The badge is shown only for a nonzero yo_money, but its header and text are set
            // either way.
            helper.setVisible(com.qiannianai.app.R.id.couponView, item.getYo_money() != 0);
            CouponView couponView = helper.getView(com.qiannianai.app.R.id.couponView);
            couponView.setHeaderText("送");
            couponView.setText(item.getYo_money()+"优米");
        }
        ImageView giftImg = helper.getView(R.id.item_gift_pic);
        ImageView goodsFlag = helper.getView(R.id.goodsFlag);
        TextView goodsTitle = helper.getView(R.id.goodsTitle);
        CouponView awardView = helper.getView(com.qiannianai.app.R.id.awardView);
        TagFlowLayout storeBottomLayout = helper.getView(R.id.item_gift_flowLayout);
        // Holds zero or one entry, so an empty or null product_point gives the flow layout no tags
        // at all.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getProduct_point())) {
            list.add(item.getProduct_point());
        }
        // A new TagAdapter on every bind replaces the one from the row's previous item, so a
        // recycled row never keeps an old tag.
        storeBottomLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView storeBottomT = (TextView) LayoutInflater.from(storeBottomLayout.getContext()).inflate(R.layout.item_goods_flag, parent, false);
                // Text longer than 8 chars keeps its first 8 plus "...". A 10-char point shows 8
                // chars and the dots, while an 8-char one is shown whole.
                String str = o.length()>8?o.substring(0,8) + "...":o;
                storeBottomT.setText(str);
                return storeBottomT;
            }
        });
        TextView itemGiftOldPrice = helper.getView(R.id.item_gift_goods_price);
        TextView itemGiftSaleSize = helper.getView(R.id.item_gift_goods_sale_size);
        ImageLoadHelper.getInstance().displayImageWithPlaceholder(giftImg.getContext(), item.getBanner(), giftImg, R.drawable.default_long_pic);
        helper.setText(R.id.goodscontent, item.recommendedLanguage);
        if ("you_pin_goods_act".equals(source)) {
            goodsFlag.setVisibility(View.GONE);
        } else {
            // Outside you_pin_goods_act the flag appears for any nonzero product_type.
            goodsFlag.setVisibility(item.getProduct_type() == 0 ? View.GONE : View.VISIBLE);
        }
        goodsTitle.setText(item.getProduct_name());
        if ("you_pin_goods_act".equals(source)) {
            // In this branch no login check is made; a zero commission hides the award and its
            // text is not updated.
            if (SpanUtils.isZeroValue(item.getCommission())) {
                awardView.setVisibility(View.GONE);
            } else {
                awardView.setVisibility(UserSession.getRoleId() > 0 ? View.VISIBLE : View.GONE);
                awardView.setText("¥" + SpanUtils.trimTrailingZeros(item.getCommission()));
            }

        } else {
            // On the default path a logged-out user never sees the award, whatever the commission
            // or role.
            if (App.userStore.isLoggedIn()) {
                if (SpanUtils.isZeroValue(item.getCommission())) {
                    awardView.setVisibility(View.GONE);
                } else {
                    // Needs a role id above 7 here, against above 0 in the you_pin_goods_act
                    // branch.
                    awardView.setVisibility(UserSession.getRoleId() > 7 ? View.VISIBLE : View.GONE);
                    awardView.setText("¥" + SpanUtils.trimTrailingZeros(item.getCommission()));
                }

            } else {
                awardView.setVisibility(View.GONE);
            }
        }
        // The "¥" sign is prefixed before shrinkFirstChar runs, so the whole string, sign
        // included, goes through it.
        itemGiftOldPrice.setText(SpanUtils.shrinkFirstChar("¥" + SpanUtils.trimTrailingZeros(item.getSale_price())));
        // The volume is appended raw here, with no formatting of large counts.
        itemGiftSaleSize.setText("已售" + item.getVolume());
    }
}

/*
 * Binds each GiftGoods into a row of the item_gife_goods layout, where the mode fixed at
 * construction selects how the price and the item_gift commission panel are filled. Modes 4 and 5
 * run identical code. When yo_money_not is nonzero, the price reads as cash plus that many 优米 with
 * the "+" part drawn smaller, and any logged-in user sees a nonzero commission. Every other mode
 * shows the song_layout badge for a positive yo_money and a plain sale price, and shows the
 * commission only for role ids above 0. The tag, image, title and formatted sales count are filled
 * the same way in all modes.
 */
package com.solravo.app.gift;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.gift.GiftGoods;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.util2.ImageLoadHelper;
import app.util2.SpanUtils;
import app.util2.UserSession;
import com.zhy.view.flowlayout.TagAdapter;

public class YouPinAdapter extends BaseQuickAdapter<GiftGoods, BaseViewHolder> {

    /**
     * Compared only with 4 and 5; any other value, 0 included, takes the last branch.
     */
    private int mode;

    public YouPinAdapter(@Nullable List<GiftGoods> data, int mode) {
        super(R.layout.item_gife_goods, data);
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder helper, GiftGoods item) {
        ImageView giftImg = helper.getView(R.id.item_gift_pic);
        ImageView goodsFlag = helper.getView(R.id.goodsFlag);

        TextView goodsTitle = helper.getView(R.id.goodsTitle);
        View item_gift = helper.getView(R.id.item_gift);
        TextView awardView = helper.getView(R.id.tv_bonus);

        TagFlowLayout storeBottomLayout = helper.getView(R.id.item_gift_flowLayout);
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getProduct_point())) {
            list.add(item.getProduct_point());
        }
        // Rebuilt on each bind so a recycled row drops the previous item's tag.
        storeBottomLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView storeBottomT = (TextView) LayoutInflater.from(storeBottomLayout.getContext()).inflate(R.layout.item_goods_flag, parent, false);
                // The cast needs the FlowLayout parent to have given the inflated tag margin
                // params. The left margin is then zeroed on those params in place before the tag
                // is returned.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)storeBottomT.getLayoutParams();
                layoutParams.leftMargin = 0;
                // Longer text keeps its first 8 chars plus "..."; 8 chars or fewer are shown
                // whole.
                String str = o.length()>8?o.substring(0,8) + "...":o;
                storeBottomT.setText(str);
                return storeBottomT;
            }
        });
        TextView itemGiftOldPrice = helper.getView(R.id.item_gift_goods_price);
        TextView itemGiftGoodsOldPrice = helper.getView(R.id.item_gift_goods_old_price);
        TextView itemGiftSaleSize = helper.getView(R.id.item_gift_goods_sale_size);
        // Loads product_img rather than banner, through a call that takes no placeholder.
        ImageLoadHelper.getInstance().displayImageContext(giftImg.getContext(), item.getProduct_img(), giftImg);
        // The product flag is hidden in every mode.
        goodsFlag.setVisibility(View.GONE);
        goodsTitle.setText(item.getProduct_name());
        // item_coupon_3 receives the same setGone call on every bind, whatever the mode.
        helper.setGone(R.id.item_coupon_3, false);
        if (4 == mode) {
            // A zero yo_money_not falls back to the trimmed sale price alone.
            if (item.getYo_money_not() == 0) {
                itemGiftOldPrice.setText(SpanUtils.trimTrailingZeros(item.getSale_price()));
            } else {
                // With trimmed cash "9.9" and yo_money_not 100, this builds "9.9 + 100优米". indexOf
                // finds the "+" at 4, and the span from 4 to the end draws "+ 100优米" at 0.75 of
                // the text size.
                String money = SpanUtils.trimTrailingZeros(item.getCash()) + " + " + item.getYo_money_not() + "优米";
                // The " + " separator is always part of money, so index is never -1; it marks the
                // first "+" in the string.
                int index = money.indexOf("+");
                SpannableString spannable = new SpannableString(money);
                spannable.setSpan(new RelativeSizeSpan(0.75f), index, money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemGiftOldPrice.setText(spannable);
            }
            // In modes 4 and 5 item_gift is set back to VISIBLE when there is a commission, so a
            // recycled view that was hidden shows again.
            if (App.userStore.isLoggedIn()) {
                // A logged-in user sees the panel for any nonzero commission; no role check is
                // made in modes 4 and 5.
                if (SpanUtils.isZeroValue(item.getCommission())) {
                    item_gift.setVisibility(View.GONE);
                } else {
                    item_gift.setVisibility(View.VISIBLE);
                    awardView.setText("¥" + SpanUtils.trimTrailingZeros(item.getCommission()));
                }
            } else {
                item_gift.setVisibility(View.GONE);
            }
        } else if (5 == mode) {
            if (item.getYo_money_not() == 0) {
                itemGiftOldPrice.setText(SpanUtils.trimTrailingZeros(item.getSale_price()));
            } else {
                String money = SpanUtils.trimTrailingZeros(item.getCash()) + " + " + item.getYo_money_not() + "优米";
                int index = money.indexOf("+");
                SpannableString spannable = new SpannableString(money);
                spannable.setSpan(new RelativeSizeSpan(0.75f), index, money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemGiftOldPrice.setText(spannable);
            }
            if (App.userStore.isLoggedIn()) {
                if (SpanUtils.isZeroValue(item.getCommission())) {
                    item_gift.setVisibility(View.GONE);
                } else {
                    item_gift.setVisibility(View.VISIBLE);
                    awardView.setText("¥" + SpanUtils.trimTrailingZeros(item.getCommission()));
                }
            } else {
                item_gift.setVisibility(View.GONE);
            }
        } else {
            // Only this branch touches song_layout. Since mode never changes for an adapter, rows
            // bound in modes 4 and 5 leave it as inflated.
            LinearLayout song_layout = helper.getView(R.id.song_layout);
            // Shown only for a positive yo_money; zero or negative hides it.
            if (item.getYo_money() > 0) {
                song_layout.setVisibility(View.VISIBLE);
                helper.setText(R.id.song_value, item.getYo_money() + "优米");
            } else {
                song_layout.setVisibility(View.GONE);
            }

            // No cash split here: the price is always the trimmed sale price.
            itemGiftOldPrice.setText(SpanUtils.trimTrailingZeros(item.getSale_price()));
            // Logged-out users never see the panel in this mode.
            if (App.userStore.isLoggedIn()) {
                if (SpanUtils.isZeroValue(item.getCommission())) {
                    item_gift.setVisibility(View.GONE);
                } else {
                    // Unlike modes 4 and 5, this branch sets VISIBLE again only for roles above 0,
                    // so it is correct on recycled rows.
                    item_gift.setVisibility(UserSession.getRoleId() > 0 ? View.VISIBLE : View.GONE);
                    awardView.setText("¥" + SpanUtils.trimTrailingZeros(item.getCommission()));
                }
            } else {
                item_gift.setVisibility(View.GONE);
            }
        }

        // Unlike the NewGiftAdapter rows, the volume goes through formatWan before "已售" is
        // prefixed.
        itemGiftSaleSize.setText("已售" + SpanUtils.formatWan(item.getVolume()));
    }
}

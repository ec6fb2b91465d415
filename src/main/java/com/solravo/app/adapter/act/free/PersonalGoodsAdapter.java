/*
 * Binds PersonalGoodsInfo items into item_goods_5 rows with an image, a title led by a source
 * icon, the original price and the discounted price. The now_buy button is registered as a child
 * click target, so the owning screen handles buy taps through the adapter's item-child-click
 * listener and receives the row position.
 */
package com.solravo.app.adapter.act.free;

import android.widget.ImageView;

import app.util2.ImageLoadHelper;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.home.PersonalGoodsInfo;

import androidx.annotation.Nullable;

import java.util.List;

public class PersonalGoodsAdapter extends BaseQuickAdapter<PersonalGoodsInfo, BaseViewHolder> {
    public PersonalGoodsAdapter(@Nullable List<PersonalGoodsInfo> data) {
        super(R.layout.item_goods_5, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PersonalGoodsInfo goods) {
        helper.addOnClickListener(R.id.now_buy);
        ImageView ivPic = helper.getView(R.id.goods_pic);
        ImageLoadHelper.getInstance().displayImageContext(ivPic.getContext(), goods.getImageUrl(), ivPic);
        // A source of "1" picks the tmall icon and anything else the tb icon; withLeadingIcon
        // places it in front of the title text.
        helper.setText(R.id.goods_name, SpanUtils.withLeadingIcon(goods.getTitle(), ResourceUtils.getDrawable2(goods.getSource().equals("1") ? R.mipmap.tmall : R.mipmap.tb)));
        // The original price goes through trimTrailingZeros and then gets a fixed "原价¥" prefix.
        helper.setText(R.id.old_goods_price, "原价¥" + SpanUtils.trimTrailingZeros(goods.getZkFinalPrice()));
        // The ¥ is added before shrinkFirstChar runs, so the first character it acts on is the ¥
        // sign, not a digit.
        helper.setText(R.id.now_goods_price, SpanUtils.shrinkFirstChar("¥" + SpanUtils.trimTrailingZeros(goods.getDiscountPrice())));
    }
}

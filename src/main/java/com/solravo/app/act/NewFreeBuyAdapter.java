/*
 * Turns each FreeBuyItem into one of three row layouts chosen by getItemType: 1 is a free-product
 * card, 2 is an exclusive-product row and 3 is the title between the two groups. The activity adds
 * a header view, so layout positions here are one higher than data indexes, and the position
 * checks rely on that.
 */
package com.solravo.app.act;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;

import androidx.annotation.Nullable;

import java.util.List;

import app.freebuy.FreeBuyItem;
import app.util2.DisplayUtils;
import app.util2.ImageLoadHelper;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;

public class NewFreeBuyAdapter extends BaseMultiItemQuickAdapter<FreeBuyItem, BaseViewHolder> {

    public NewFreeBuyAdapter(@Nullable List<FreeBuyItem> data) {
        super(data);
        addItemType(1, R.layout.item_goods_4); //免单商品
        addItemType(2, R.layout.item_goods_5); //专享商品
        addItemType(3, R.layout.new_free_buy_personal_title); //新的专享商品头部
    }

    @Override
    public void convert(BaseViewHolder helper, FreeBuyItem item) {
        if (helper.getItemViewType() == 1) {
            // Layout position 1 is the first data row after the header, so only that row gets the
            // background image. Other rows clear it, because view holders are recycled.
            if (helper.getLayoutPosition() == 1) { //位置在1
                ((ImageView ) helper.getView(com.qiannianai.app.R.id.bg)).setImageResource(R.drawable.bg_free_buy_2);
            } else {
                ((ImageView ) helper.getView(com.qiannianai.app.R.id.bg)).setImageDrawable(null);
            }
            //中间卡片
            CardView cardView = helper.getView(R.id.item_goods_4_view);
            // The margins are set again on every bind, so a recycled holder always gets the 16dp
            // sides.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
            layoutParams.leftMargin = DisplayUtils.dpToPx(16);
            layoutParams.rightMargin = DisplayUtils.dpToPx(16);
            //商品图片
            ImageView ivGoods = helper.getView(R.id.goods_iv);
            ImageLoadHelper.getInstance().displayImageContext(ivGoods.getContext(), item.getFreeGoods().getImageUrl(), ivGoods);
            //商品logo
            ImageView ivLogo = helper.getView(R.id.goods_source_logo);
            // A source equal to "1" shows the tmall mipmap, and any other value shows tb.
            ivLogo.setImageResource(item.getFreeGoods().getSource().equals("1") ? R.mipmap.tmall : R.mipmap.tb);
            //商品名称
            helper.setText(R.id.goods_name, item.getFreeGoods().getTitle());
        } else if (helper.getItemViewType() == 2) {
            ConstraintLayout item5 = helper.getView(R.id.item_goods_5_view);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) item5.getLayoutParams();
            layoutParams.leftMargin = DisplayUtils.dpToPx(12);
            layoutParams.rightMargin = DisplayUtils.dpToPx(12);
            item5.setPadding(DisplayUtils.dpToPx(15), 0, DisplayUtils.dpToPx(15), DisplayUtils.dpToPx(16));
            // With one header, the last data item sits at layout position getData().size().
            // Example: 6 rows sit at positions 1 to 6, so the row at 6 gets the background with
            // rounded bottom corners. Every other exclusive row gets the plain side background.
            if (helper.getLayoutPosition() == getData().size()) {
                item5.setBackgroundResource(R.drawable.bg_color_bf9880_bottom_l_r_24);
            } else {
                item5.setBackgroundResource(R.drawable.bg_color_bf9880_l_r);
            }
            // Registering now_buy as a child click sends its taps to the activity's
            // onItemChildClick.
            helper.addOnClickListener(R.id.now_buy);
            ImageView ivGoods = helper.getView(R.id.goods_pic);
            ImageLoadHelper.getInstance().displayImageContext(ivGoods.getContext(), item.getPersonalGoods().getImageUrl(), ivGoods);
            //商品名称
            CharSequence chars = SpanUtils.withLeadingIcon(item.getPersonalGoods().getTitle(), ResourceUtils.getDrawable2(item.getPersonalGoods().getSource().equals("1") ? R.mipmap.tmall : R.mipmap.tb));
            helper.setText(R.id.goods_name, chars);
            //原价
            helper.setText(R.id.old_goods_price, "原价¥" + SpanUtils.trimTrailingZeros(item.getPersonalGoods().getZkFinalPrice()));
            //现价
            helper.setText(R.id.now_goods_price, SpanUtils.shrinkFirstChar("¥" + SpanUtils.trimTrailingZeros(item.getPersonalGoods().getDiscountPrice())));
        }
    }
}

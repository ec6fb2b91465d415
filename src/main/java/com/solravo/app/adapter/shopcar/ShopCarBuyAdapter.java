/*
 * Binds read-only goods rows on an order confirmation screen and lets the user type a short note
 * for each item. The note is written straight back into the bound ShopCarGoods on every text
 * change. Because rows are recycled, each bind swaps out the EditText's previous TextWatcher,
 * which is stored as the view's tag, so that typing only ever updates the item currently shown.
 */
package com.solravo.app.adapter.shopcar;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.order.ShopCarGoods;
import com.solravo.app.widget.CustomRoundAngleImageView;

import androidx.annotation.Nullable;

import java.util.List;

import app.util2.ImageLoadHelper;
import app.util2.SpanUtils;

/**
 * 购物车适配器
 */
public class ShopCarBuyAdapter extends BaseQuickAdapter<ShopCarGoods, BaseViewHolder> {


    public ShopCarBuyAdapter(@Nullable List<ShopCarGoods> data) {
        super(R.layout.item_goods_6, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ShopCarGoods goods) {
        //购物备注
        EditText notesView = holder.getView(R.id.notes);
        // The filter is set again on each bind and caps a note at 20 characters, whether typed or
        // restored from the item.
        notesView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        String notes = goods.getNotes();
        // The watcher from the previous bind is removed first, so it never writes into other goods.
        Object oldWatcher = notesView.getTag(R.id.notes);
        if (oldWatcher instanceof TextWatcher) {
            notesView.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The new watcher is added only after this setText, so restoring the saved text does not
        // fire afterTextChanged back into the item. A null or empty note shows as an empty field.
        notesView.setText(TextUtils.isEmpty(notes) ? "" : notes);
        // A new watcher is added on every bind and kept on the view so the next bind can remove it.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole current text is stored on each change, so a later rebind of this item
                // restores exactly what was typed.
                goods.setNotes(s.toString());
            }
        };
        notesView.addTextChangedListener(watcher);
        notesView.setTag(R.id.notes, watcher);
        //商品图片
        CustomRoundAngleImageView picView = holder.getView(com.qiannianai.app.R.id.item_order_goods_iv);
        ImageLoadHelper.getInstance().displayImageContext(picView.getContext(), goods.getProduct_img(), picView);

        //商品标题
        holder.setText(com.qiannianai.app.R.id.item_order_goods_title, goods.getProduct_name());
        holder.setText(com.qiannianai.app.R.id.item_order_goods_price, "¥" + goods.getSale_price());
        // The quantity is shown as "X" plus the count, for example 3 gives "X3", and it is passed
        // to scaleFirstChar with a factor of 0.8.
        holder.setText(R.id.goods_size, SpanUtils.scaleFirstChar("X" + goods.getNum(), 0.8f));
    }


}

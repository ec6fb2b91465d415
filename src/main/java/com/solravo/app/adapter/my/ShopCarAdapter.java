/*
 * Binds shopping-cart rows of GoodsDetail: image, title, selling point, ¥ price, a select toggle
 * and a quantity stepper. Selection changes and count changes both go out through one
 * OnCartChangeListener, told apart by the statusCode argument, with the row position read when the
 * event fires. A separate value callback writes the chosen count into the item and records the
 * item in changedNum, which decides whether a later bind resets the count to againNum. The
 * secondary price label shows setNum / multiple once the count passes giveStart.
 */
package com.solravo.app.adapter.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.widget.NumControlView;
import com.solravo.app.widget.SelectView;

import app.ui.popup.OnPositionSelectedListener;
import app.util2.ImageLoadHelper;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class ShopCarAdapter extends BaseQuickAdapter<GoodsDetail, BaseViewHolder> {

    /**
     * statusCode carries the new count for a quantity change and -10000 for a selection change;
     * tag is an empty string in both calls here.
     */
    public interface OnCartChangeListener {
        void onChanged(String tag, int statusCode, String productId, int position);
    }

    public OnCartChangeListener listener;

    /**
     * Compares items by reference, so equals and hashCode on GoodsDetail play no part and each
     * object is tracked on its own. Nothing in this class removes entries.
     */
    private final Set<GoodsDetail> changedNum = Collections.newSetFromMap(new IdentityHashMap<>());

    public ShopCarAdapter() {
        super(R.layout.item_shop_car);
    }

    /**
     * A bind shows and stores againNum until the user changes the count; after that the chosen
     * count is kept when the row is rebound.
     */
    @Override
    public void convert(BaseViewHolder helper, GoodsDetail item) {

        ImageView imageView = helper.getView(com.qiannianai.app.R.id.item_order_goods_iv);
        ImageLoadHelper.getInstance().displayImageContext(imageView.getContext(), item.banner, imageView);
        helper.setText(com.qiannianai.app.R.id.item_order_goods_title, item.getTitle());
        helper.setText(R.id.item_order_goods_title1, item.getProductPoint());

        SelectView selectView = helper.getView(R.id.selectView);

        helper.setText(com.qiannianai.app.R.id.item_order_goods_price, "¥" + item.getSalePrice());

        TextView priceView2 = helper.getView(R.id.item_order_goods_price2);
        // Clicks on the title go to the adapter's item-child click listener rather than being
        // handled here.
        helper.addOnClickListener(com.qiannianai.app.R.id.item_order_goods_title);

        NumControlView numControlView = helper.getView(com.qiannianai.app.R.id.num_control_view);

        numControlView.setStep(item.againStep);
        numControlView.setMax(item.maxNum);

        // Starts setNum at againNum until the user picks a count, then shows the picked count.
        if (!changedNum.contains(item)) {
            item.setNum = item.againNum;
        }
        numControlView.setNum(item.setNum);

        numControlView.invalidate();

        if (item.giveStart > 0) {
            priceView2.setText("");
            priceView2.setVisibility(View.VISIBLE);
        } else {

            priceView2.setVisibility(View.GONE);
        }

        selectView.setOnSelectChangeListener((view, selected) -> {
            onSelectChanged(item, helper, view, selected);
        });

        GoodsDetail goods = item;

        numControlView.withChangeListener(num -> {
            onNumChanged(goods, helper, num);
        });

        numControlView.withValueListener(new OnPositionSelectedListener() {
            @Override
            public void onPositionSelected(int setNum) {

                goods.setNum = setNum;
                changedNum.add(goods);

                // For example, giveStart 10, multiple 5 and count 12 show 12/5 = 2, while a count
                // of 10 clears the label. With multiple 0 the text stays as it was.
                if (setNum > goods.giveStart) {
                    if (goods.multiple != 0) {
                        int giveNum = setNum / goods.multiple;
                        priceView2.setText("赠送数量:" + giveNum);
                    }
                } else {
                    priceView2.setText("");
                }
            }
        });

        numControlView.setMessages("购买数量不能小与0", "购买数量不能大于");

    }

    private void onSelectChanged(GoodsDetail item, BaseViewHolder helper, View v, boolean select) {
        item.setSelected(select);

        if (listener != null) {
            // getLayoutPosition is read when the toggle fires, so the position is current even if
            // rows moved after the bind.
            listener.onChanged("", -10000, item.productId, helper.getLayoutPosition());
        }
    }

    private void onNumChanged(GoodsDetail item, BaseViewHolder helper, int num) {
        if (listener != null) {
            listener.onChanged("", num, item.productId, helper.getLayoutPosition());
        }
    }

    public void setOnCartChangeListener(OnCartChangeListener listener) {
        this.listener = listener;
    }
}

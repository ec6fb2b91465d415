/*
 * Binds each goods row of a repurchase list: image, title, selling point and a ¥-prefixed price,
 * plus a quantity stepper whose step, maximum and minimum come from the item. Each count the
 * stepper reports is written back to the item's setNum, and an empty message goes to the optional
 * listener. The secondary price label shows a gift count once the count passes giveStart, and is
 * only made visible when giveStart is above zero.
 */
package com.solravo.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.widget.NumControlView;

import app.util2.ImageLoadHelper;
import app.ui.popup.OnPositionSelectedListener;

public class MaintainAdapter extends BaseQuickAdapter<GoodsDetail, BaseViewHolder> {

    public interface OnMessageListener {
        void onMessage(String message);
    }

    /**
     * Public and may stay null; its one use checks it first.
     */
    public OnMessageListener listener;

    public MaintainAdapter() {
        super(R.layout.item_maintain);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsDetail item) {
        ImageView imageView = helper.getView(com.qiannianai.app.R.id.item_order_goods_iv);
        ImageLoadHelper.getInstance().displayImageContext(imageView.getContext(), item.banner, imageView);
        helper.setText(com.qiannianai.app.R.id.item_order_goods_title, item.getTitle());
        helper.setText(R.id.item_order_goods_title1, item.getProductPoint());
        helper.setText(com.qiannianai.app.R.id.item_order_goods_price, "¥" + item.getSalePrice());

        TextView priceView2 = helper.getView(R.id.item_order_goods_price2);

        NumControlView numControlView = helper.getView(com.qiannianai.app.R.id.num_control_view);

        numControlView.setStep(item.againStep);
        numControlView.setMax(item.maxNum);
        numControlView.setMin(item.againNum);

        if (item.giveStart > 0) {
            priceView2.setText("");
            priceView2.setVisibility(View.VISIBLE);
        } else {
            priceView2.setVisibility(View.GONE);
        }

        GoodsDetail goods = item;

        numControlView.withValueListener(new OnPositionSelectedListener() {
            @Override
            public void onPositionSelected(int setNum) {

                goods.setNum = setNum;
                if (listener != null) {
                    listener.onMessage("");
                }

                // The gift count is integer division of the count by multiple. For example,
                // giveStart 5, multiple 3 and count 7 give 7/3 = 2, while a count of 5 is not
                // above 5 and clears the label. With multiple 0 the label keeps its previous text.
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

        numControlView.setMessages("复购数量不能小与0", "复购数量不能大于");


    }


    public void setOnMessageListener(OnMessageListener listener) {
        this.listener = listener;
    }
}

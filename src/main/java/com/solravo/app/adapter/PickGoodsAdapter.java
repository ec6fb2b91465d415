/*
 * Binds each GoodsDetail into an item_pick_goods row with its banner image, title, a ¥-prefixed
 * price, a tip rendered from HTML, and a NumControlView for choosing a quantity. The picker runs
 * from 0 to the item's goodsNum in steps of goods.step. Every change it reports is written
 * straight into the bound item's setNum field, so callers read the chosen quantities from the data
 * list and not from the views.
 */
package com.solravo.app.adapter;

import android.text.Html;
import android.widget.ImageView;

import app.ui.popup.OnPositionSelectedListener;
import app.util2.ImageLoadHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.widget.NumControlView;

public class PickGoodsAdapter extends BaseQuickAdapter<GoodsDetail, BaseViewHolder> {

    public OnGoodsPickListener listener;

    public PickGoodsAdapter() {
        super(R.layout.item_pick_goods);
    }

    @Override
    public void convert(BaseViewHolder helper, final GoodsDetail goods) {
        ImageView ivPic = helper.getView(com.qiannianai.app.R.id.item_order_goods_iv);
        ImageLoadHelper.getInstance().displayImageContext(ivPic.getContext(), goods.banner, ivPic);
        helper.setText(com.qiannianai.app.R.id.item_order_goods_title, goods.getTitle());
        helper.setText(com.qiannianai.app.R.id.item_order_goods_price, "¥" + goods.price);
        // Html.fromHtml turns markup in goods.msg into styled text before it is set on the tip
        // view.
        helper.setText(R.id.item_order_goods_tip, Html.fromHtml(goods.msg));

        NumControlView controlView = helper.getView(com.qiannianai.app.R.id.num_control_view);
        controlView.setStep(goods.step);
        controlView.setMax(goods.goodsNum);
        controlView.setMin(0);
        // Each bind registers a listener whose closure holds the goods object of this call, so
        // reported values go into the item bound at that time.
        controlView.withValueListener(new OnPositionSelectedListener() {
            @Override
            public void onPositionSelected(int setNum) {
                goods.setNum = setNum;
            }
        });
        // A goodsNum of zero passes false to setNoClick, and any other goodsNum passes true.
        if(goods.goodsNum == 0) {
            controlView.setNoClick(false);
        } else {
            controlView.setNoClick(true);
        }
        // The two strings are the control's messages for the lower and the upper limit; the
        // upper-limit text ends without a number.
        controlView.setMessages("提货数量不能小与0", "提货数量不能大于");
    }

    public void setListener(OnGoodsPickListener listener) {
        this.listener = listener;
    }

    public interface OnGoodsPickListener {
        public void onSelected(String goods);
    }

}

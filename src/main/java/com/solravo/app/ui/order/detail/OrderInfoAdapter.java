/*
 * Binds each OrderDetailGoods to an item_order_detail_goods row: image, title, colored status,
 * price, quantity, order number and note. A logistics block with company, tracking number and
 * latest entry shows only when expressState is 1; its copy button puts the tracking number on the
 * clipboard and its logistics button opens WuLIuActivity with the whole item. Each row also owns a
 * nested list of item.getAcode() shown through OrderInfoJiaMaiCodeAdapter.
 */
package com.solravo.app.ui.order.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.order.OrderDetailGoods;
import com.solravo.app.widget.CustomRoundAngleImageView;

import app.util2.AppUtils;
import app.util2.DisplayUtils;
import app.util2.ImageLoadHelper;
import app.util2.ResourceUtils;
import app.util2.ToastUtil;
import app.ui.popup.SimpleGridSpacingDecoration;

import java.util.List;

public class OrderInfoAdapter extends BaseQuickAdapter<OrderDetailGoods, BaseViewHolder> {
    public OrderInfoAdapter(@Nullable List<OrderDetailGoods> data) {
        super(R.layout.item_order_detail_goods, data);
    }

    /**
     * Copies the tracking number and confirms with a toast.
     */
    private void copyTrackNo(OrderDetailGoods item, View view) {
        AppUtils.copyToClipboard(mContext,item.getTrack_no());
        ToastUtil.showToast("复制成功");
    }


    private void openLogistics(OrderDetailGoods item, View view) {
        WuLIuActivity.start(mContext,item);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderDetailGoods item) {
        CustomRoundAngleImageView imageView = helper.getView(com.qiannianai.app.R.id.item_order_goods_iv);
        ImageLoadHelper.getInstance().displayImageContext(imageView.getContext(),item.getProduct_img(),imageView);
        helper.setText(com.qiannianai.app.R.id.item_order_goods_title, item.getProduct_name());
        TextView statusTv = helper.getView(R.id.order_status);
        statusTv.setText(item.getStatusStr());
        // Status 7 shows the status in grey; every other status shows it in orange.
        int resid = 7 == item.getStatus() ? R.color.color_balk_999999 : R.color.color_orange;
        statusTv.setTextColor(ResourceUtils.getColor2(resid));
        helper.setText(com.qiannianai.app.R.id.item_order_goods_price, "¥" + item.getAmount());
        helper.setText(R.id.item_order_goods_size, "x" + item.getNum());
        helper.setText(R.id.order_id, "订单编号：" + item.getSn());
        helper.setText(R.id.order_notes, "买家备注：" + item.getNote());
        // setVisible switches between visible and invisible, so an empty note keeps its space in
        // the layout.
        helper.setVisible(R.id.order_notes, !TextUtils.isEmpty(item.getNote()));
        // Each logistics view is shown when expressState is 1 and gone otherwise.
        helper.setGone(R.id.copy,item.getExpressState() == 1);
        helper.setGone(R.id.get_wuliu_xin,item.getExpressState() == 1);
        helper.setGone(R.id.wuliu_company,item.getExpressState() == 1);
        helper.setGone(R.id.kuaidi_id,item.getExpressState() == 1);
        helper.setGone(R.id.wuliu_info_new,item.getExpressState() == 1);

        if (item.getExpressState() == 1){
            helper.setText(R.id.wuliu_company,"物流公司："+item.getExpress_company());
            helper.setText(R.id.kuaidi_id,"快递单号："+item.getTrack_no());
            // Element 0 is taken as the latest entry; with a null or empty list this text is not
            // written and keeps what the holder last showed.
            if (item.getExpressInfo() != null && item.getExpressInfo().size() > 0){
                helper.setText(R.id.wuliu_info_new,"最新物流信息："+item.getExpressInfo().get(0).getContext());
            }
        }

        // Listeners are set again on each bind so they capture the current item rather than a
        // recycled one.
        helper.getView(R.id.copy).setOnClickListener(v -> copyTrackNo(item,v));
        helper.getView(R.id.get_wuliu_xin).setOnClickListener(v -> openLogistics(item,v));

        RecyclerView rcy = helper.getView(com.qiannianai.app.R.id.rcy);
        rcy.setLayoutManager(new LinearLayoutManager(mContext));
        // 避免复用时重复添加分割线
        if (rcy.getItemDecorationCount() > 0){
            if (rcy.getItemDecorationAt(0) == null){
                rcy.addItemDecoration(new SimpleGridSpacingDecoration(0, DisplayUtils.dpToPx(10.0F), false));
            }
        }else{
            rcy.addItemDecoration(new SimpleGridSpacingDecoration(0, DisplayUtils.dpToPx(10.0F), false));
        }
        // A fresh adapter per bind replaces whatever code list the recycled row showed.
        OrderInfoJiaMaiCodeAdapter jiaMaiCodeAdapter = new OrderInfoJiaMaiCodeAdapter(item.getAcode());
        rcy.setAdapter(jiaMaiCodeAdapter);
    }

}

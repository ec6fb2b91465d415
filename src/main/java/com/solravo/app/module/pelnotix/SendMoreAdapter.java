/*
 * Binds ViewType-wrapped VIP goods into a single card layout: convert unwraps each item with getT
 * and fills picture, name, price and sold count, and the click listener set in the constructor
 * unwraps the tapped item again to open its detail. The view type plays no part in binding, so
 * both row kinds get identical content.
 */
package com.solravo.app.module.pelnotix;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.ViewType;
import com.solravo.app.model.sdd.SddVipGoodsInfo;

import java.util.List;

import app.util2.ImageLoadHelper;
import app.util2.Navigator;

/**
 * VIP goods of the send-more page. The host's grid gives view type 0 rows both columns and type 1
 * rows one column; both use the same goods card, which opens the goods' detail.
 */
public class SendMoreAdapter extends BaseQuickAdapter<ViewType<SddVipGoodsInfo>, BaseViewHolder> {

    public SendMoreAdapter(Context context, @Nullable List<ViewType<SddVipGoodsInfo>> data) {
        super(R.layout.item_send_more_vip_goods, data);
        // convert hands mContext to the image loader, so it is set here before any row is bound.
        mContext = context;
        // The tapped row is looked up in getData() by position and unwrapped; the same 2 goes to
        // openGoodsDetail for every item.
        setOnItemClickListener((adapter, view, position) ->
                Navigator.openGoodsDetail(context, getData().get(position).getT().getId(), 2));
    }

    @Override
    protected void convert(BaseViewHolder helper, ViewType<SddVipGoodsInfo> item) {
        SddVipGoodsInfo goods = item.getT();
        ImageView imageView = helper.getView(R.id.vip_goods_iv);
        ImageLoadHelper.getInstance().displayImageContext(mContext, goods.getProductImg(), imageView);
        helper.setText(R.id.vip_goods_name, goods.getProductName());
        helper.setText(R.id.vip_goods_price, "¥" + goods.getMarketPrice());
        helper.setText(R.id.vip_goods_volume, "已售 " + goods.getVolume());
    }
}

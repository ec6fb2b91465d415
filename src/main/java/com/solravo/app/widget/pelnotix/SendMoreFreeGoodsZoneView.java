/*
 * Inflates the free-goods block and sets up a horizontal RecyclerView backed by GoodsAdapter. It
 * wires two taps: a goods item opens its detail through Navigator, and 查看全部 opens
 * FreeGoodsListActivity. setGoodsData fills the row from the list inside a SddFreeGoodsList. Each
 * item shows its image, name and 已领 count.
 */
package com.solravo.app.widget.pelnotix;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.sdd.SddFreeGoodsList;
import com.solravo.app.model.sdd.SddGoodsInfo;

import app.util2.ImageLoadHelper;
import app.util2.Navigator;
import com.solravo.app.ui.pelnotix.freegoods.FreeGoodsListActivity;

/**
 * "免费专区" block of the send-more page: a horizontal row of the free goods from send_goods_list; a goods opens
 * its detail, 查看全部 the list of all free goods.
 */
public class SendMoreFreeGoodsZoneView extends LinearLayout {
    /**
     * Created along with the view, so the constructor's click listener and setGoodsData work on
     * the same adapter.
     */
    private final GoodsAdapter adapter = new GoodsAdapter();

    public SendMoreFreeGoodsZoneView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_send_more_free_goods, this, true);
        RecyclerView recyclerView = findViewById(R.id.free_goods_rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                Navigator.openGoodsDetail(context, adapter.getData().get(position).getId(), 9));
        findViewById(R.id.free_goods_all).setOnClickListener(v -> FreeGoodsListActivity.Companion.start(context, "", ""));
    }

    public void setGoodsData(SddFreeGoodsList data) {
        // Replaces the rows rather than appending, so each call shows only the latest list.
        adapter.setNewData(data.getData());
    }

    private static class GoodsAdapter extends BaseQuickAdapter<SddGoodsInfo, BaseViewHolder> {
        GoodsAdapter() {
            super(R.layout.item_send_more_free_goods);
        }

        @Override
        protected void convert(BaseViewHolder helper, SddGoodsInfo item) {
            ImageView imageView = helper.getView(R.id.free_goods_iv);
            ImageLoadHelper.getInstance().displayImageContext(mContext, item.getProductImg(), imageView);
            helper.setText(R.id.free_goods_name, item.getProductName());
            // The volume follows the 已领 prefix, e.g. 已领 36.
            helper.setText(R.id.free_goods_volume, "已领 " + item.getVolume());
        }
    }
}

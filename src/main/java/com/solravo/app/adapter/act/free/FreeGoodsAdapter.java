/*
 * Binds FreeGoodsInfo items into item_goods_4 rows with a loaded image, a source logo and the
 * title.
 */
package com.solravo.app.adapter.act.free;

import android.widget.ImageView;

import app.util2.ImageLoadHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.home.FreeGoodsInfo;

import androidx.annotation.Nullable;

import java.util.List;

public class FreeGoodsAdapter extends BaseQuickAdapter<FreeGoodsInfo, BaseViewHolder> {
    public FreeGoodsAdapter(@Nullable List<FreeGoodsInfo> data) {
        super(R.layout.item_goods_4, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FreeGoodsInfo goods) {
        ImageView ivPic = helper.getView(R.id.goods_iv);
        ImageLoadHelper.getInstance().displayImageContext(ivPic.getContext(), goods.getImageUrl(), ivPic);
        ImageView ivSource = helper.getView(R.id.goods_source_logo);
        // Only a source equal to "1" shows the tmall logo; any other value, including an empty
        // string, shows the tb logo.
        ivSource.setImageResource(goods.getSource().equals("1") ? R.mipmap.tmall : R.mipmap.tb);
        helper.setText(R.id.goods_name, goods.getTitle());
    }
}

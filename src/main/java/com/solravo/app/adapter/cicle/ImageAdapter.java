/*
 * Binds ImageItemBean entries into the item_image cells of the circle image grids. Each cell loads
 * its URL with the goods_default placeholder and shows a ¥ price label unless the price is zero.
 * Registering iv_photo as a child click target lets the owning adapters receive image taps with
 * the cell position through setOnItemChildClickListener.
 */
package com.solravo.app.adapter.cicle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.SpanUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.cicle.ImageItemBean;

import androidx.annotation.Nullable;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<ImageItemBean, BaseViewHolder> {
    public ImageAdapter(@Nullable List<ImageItemBean> data) {
        super(R.layout.item_image, data);

    }

    @Override
    public void convert(BaseViewHolder helper, ImageItemBean item) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.goods_default);
        ImageView imageView = helper.getView(com.qiannianai.app.R.id.iv_photo);
        Glide.with(App.getAppContext()).load(item.getUrl()).apply(options).into(imageView);

        // Without this registration, taps on the photo would not reach the item-child-click
        // listener that the circle adapters set for preview or forwarding.
        helper.addOnClickListener(com.qiannianai.app.R.id.iv_photo);
        TextView tvPrice = helper.getView(R.id.item_image_price);
        // A zero price hides the label, and a nonzero price shows it again, since a recycled view
        // may have been hidden before.
        if(SpanUtils.isZeroValue(item.getPrice())) {
            tvPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            // The price passes through trimTrailingZeros and is then prefixed with ¥.
            tvPrice.setText("¥" + SpanUtils.trimTrailingZeros(item.getPrice()));
        }
    }
}

/*
 * Binds each PanicTime to a time tab showing its time and status text; the selected item gets
 * color_FF035B text and a matching bar under it, others get grey text and a transparent bar.
 */
package com.solravo.app.adapter.home.reommend;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.home.PanicTime;

import androidx.annotation.Nullable;

import java.util.List;

import app.util2.ResourceUtils;

public class HomeTimeAdapter extends BaseQuickAdapter<PanicTime, BaseViewHolder> {

    public HomeTimeAdapter(@Nullable List<PanicTime> data) {
        super(R.layout.item_time, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PanicTime item) {
        TextView textView = helper.getView(R.id.time);
        textView.setText(item.getTime());
        TextView timeTv = helper.getView(R.id.status);
        timeTv.setText(item.getStatus());
        // Colours are set on every bind, so a recycled tab never keeps another item's selected
        // look.
        textView.setTextColor(ResourceUtils.getColor2(item.isSelected() ? R.color.color_FF035B : R.color.color_balk_999999));
        timeTv.setTextColor(ResourceUtils.getColor2(item.isSelected() ? R.color.color_FF035B : R.color.color_balk_999999));
        // Clicks on item_time go to the adapter's item-child click listener, which receives the
        // row position.
        helper.addOnClickListener(R.id.item_time);
        View div = helper.getView(com.qiannianai.app.R.id.div);
        div.setBackgroundResource(!item.isSelected() ? R.color.color_tran : R.color.color_FF035B);
    }
}

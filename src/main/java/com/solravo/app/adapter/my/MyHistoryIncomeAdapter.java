/*
 * Lists yearly income history in four columns: a title row carries the year and the column
 * headings in grey at 14dp, and each other row carries a month, its two amounts and the others
 * figure formatted by SpanUtils.formatWanPrecise, in dark grey at 12dp. Both branches set text,
 * size and colour on the three amount columns, so a recycled holder never keeps the other row
 * type's styling.
 */
package com.solravo.app.adapter.my;

import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.my.MyHistoryIncomeBean;

import androidx.annotation.Nullable;

import java.util.List;

import app.util2.ResourceUtils;
import app.util2.SpanUtils;

public class MyHistoryIncomeAdapter extends BaseQuickAdapter<MyHistoryIncomeBean, BaseViewHolder> {
    public MyHistoryIncomeAdapter(@Nullable List<MyHistoryIncomeBean> data) {
        super(R.layout.item_my_history_income, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyHistoryIncomeBean item) {
        // Both views are made visible up front; a title row then hides the arrow again, so only
        // month rows show it.
        helper.setVisible(R.id.otherDesTv,true);
        helper.setVisible(R.id.iv_arrow, true);


        TextView dateTv = helper.getView(R.id.tv_date);
        TextView tv_taobao = helper.getView(R.id.tv_taobao);
        TextView giftTv = helper.getView(R.id.tv_gift_explosive);
        TextView otherDesTv = helper.getView(R.id.otherDesTv);
        if (item.isTitle()) {
            // Heading row: the year followed by 年, then fixed column titles for guide traffic,
            // self-run goods and others.
            dateTv.setText(item.getYear() + "年");
            tv_taobao.setText("导购引流");
            giftTv.setText("自营商品");
            otherDesTv.setText("其他");


            tv_taobao.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
            giftTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
            otherDesTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);

            dateTv.setTextColor(ResourceUtils.getColor2(R.color.color_balk_999999));
            tv_taobao.setTextColor(ResourceUtils.getColor2(R.color.color_balk_999999));
            giftTv.setTextColor(ResourceUtils.getColor2(R.color.color_balk_999999));
            otherDesTv.setTextColor(ResourceUtils.getColor2(R.color.color_balk_999999));
            helper.setVisible(R.id.iv_arrow,false);
        } else {
            dateTv.setText(item.getMonth() + "月");
            // Concatenating with an empty string turns the amount into its text form before it
            // reaches setText.
            tv_taobao.setText(""+item.getTt1());
            tv_taobao.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
            giftTv.setText(""+item.getTt2());
            giftTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
            // Only the others column goes through formatWanPrecise; the two other amounts are
            // shown as their plain text.
            otherDesTv.setText(SpanUtils.formatWanPrecise(item.getOthers()));
            otherDesTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);

            dateTv.setTextColor(ResourceUtils.getColor2(R.color.color_balk_333333));
            tv_taobao.setTextColor(ResourceUtils.getColor2(R.color.color_balk_333333));
            giftTv.setTextColor(ResourceUtils.getColor2(R.color.color_balk_333333));
            otherDesTv.setTextColor(ResourceUtils.getColor2(R.color.color_balk_333333));

            helper.setVisible(R.id.iv_arrow,true);
        }
    }
}

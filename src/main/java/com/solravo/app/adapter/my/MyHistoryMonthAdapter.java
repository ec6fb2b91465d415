/*
 * Lists one month's income history in the same four-column layout as the yearly list: a title row
 * with the month and column headings in grey, and day rows with two amounts and the others figure
 * formatted by SpanUtils.formatWanPrecise in dark grey. Unlike the yearly list it never changes
 * text sizes or the arrow, so both stay as the layout inflates them.
 */
package com.solravo.app.adapter.my;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.my.MyHistoryMonthBean;

import androidx.annotation.Nullable;

import java.util.List;

import app.util2.ResourceUtils;
import app.util2.SpanUtils;

public class MyHistoryMonthAdapter extends BaseQuickAdapter<MyHistoryMonthBean, BaseViewHolder> {
    public MyHistoryMonthAdapter(@Nullable List<MyHistoryMonthBean> data) {
        super(R.layout.item_my_history_income, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyHistoryMonthBean item) {
        // otherDesTv is forced visible on every bind before the row type picks its text and
        // colour.
        helper.setVisible(R.id.otherDesTv,true);
        // Title rows use the month with 月 appended and fixed headings; other rows use the day with
        // 日 appended, so day 7 shows 7日. Each column's colour is set in both branches so a
        // recycled row switches cleanly between the two looks.
        if (item.isTitle()) {
            ((TextView) helper.getView(R.id.tv_date)).setText(item.getMonth() + "月");
            ((TextView) helper.getView(R.id.tv_taobao)).setText("导购引流");
            ((TextView) helper.getView(R.id.tv_gift_explosive)).setText("自营商品");
            ((TextView) helper.getView(R.id.otherDesTv)).setText("其他");

            ((TextView) helper.getView(R.id.tv_date)).setTextColor(ResourceUtils.getColor2(R.color.color_balk_999999));
            ((TextView) helper.getView(R.id.tv_taobao)).setTextColor(ResourceUtils.getColor2(R.color.color_balk_999999));
            ((TextView) helper.getView(R.id.tv_gift_explosive)).setTextColor(ResourceUtils.getColor2(R.color.color_balk_999999));
            ((TextView) helper.getView(R.id.otherDesTv)).setTextColor(ResourceUtils.getColor2(R.color.color_balk_999999));


        } else {
            ((TextView) helper.getView(R.id.tv_date)).setText(item.getDay() + "日");
            ((TextView) helper.getView(R.id.tv_taobao)).setText(item.getTt1());
            ((TextView) helper.getView(R.id.tv_gift_explosive)).setText(item.getTt2());
            ((TextView) helper.getView(R.id.otherDesTv)).setText( SpanUtils.formatWanPrecise(item.getOthers()));

            ((TextView) helper.getView(R.id.tv_date)).setTextColor(ResourceUtils.getColor2(R.color.color_balk_333333));
            ((TextView) helper.getView(R.id.tv_taobao)).setTextColor(ResourceUtils.getColor2(R.color.color_balk_333333));
            ((TextView) helper.getView(R.id.tv_gift_explosive)).setTextColor(ResourceUtils.getColor2(R.color.color_balk_333333));
            ((TextView) helper.getView(R.id.otherDesTv)).setTextColor(ResourceUtils.getColor2(R.color.color_balk_333333));
        }
    }
}

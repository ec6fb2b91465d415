/*
 * Abstract LinearLayout base whose constructor stores the context, GoodsDetail and
 * AppInterfaceInfo, inflates the layout id from getView() into itself, then calls initView(). Both
 * abstract methods therefore run inside the superclass constructor. This happens before a
 * subclass's own field initializers and constructor body.
 */
package com.solravo.app.interf;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solravo.app.model.bean.AppInterfaceInfo;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.my.MyRemainMoneyInfo;

public abstract class BaseOrderGoodsView extends LinearLayout {
    public AppInterfaceInfo appInfo;
    public Context context;
    public GoodsDetail goodsDetail;
    public SpanChangeListener listener;
    public SpannableString spanText;
    public String text;

    public interface SpanChangeListener {
        void onSpanChanged(SpannableString spanText, int aiVip, int buy);
    }

    /**
     * Must return a layout resource id; it is inflated attached to this view.
     */
    public abstract int getView();

    public abstract void initView();

    public BaseOrderGoodsView(Context context, GoodsDetail detail, AppInterfaceInfo info) {
        super(context);
        this.context = context;
        this.goodsDetail = detail;
        this.appInfo = info;
        // The three fields are set first so getView and initView can read them.
        LayoutInflater.from(context).inflate(getView(), this, true);
        initView();
    }

    public void setListener(SpanChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Null until a subclass assigns spanText.
     */
    public SpannableString getSpanText() {
        return spanText;
    }

    /**
     * Empty by default; subclasses override it to use the info.
     */
    public void setMoneyInfo(MyRemainMoneyInfo info) {

    }
}

/*
 * Finds the activity's views by id, stores them in its public fields, and routes back-button and
 * buy-button clicks to onClick through debouncing listeners. The one-argument constructor binds
 * against the window's decor view. unbind nulls the fields and removes both click listeners, and
 * it can run only once.
 */
package com.solravo.app.ui.my.repurchase;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;

public class RepurchaseActivity_ViewBinding implements Unbinder
{
    private RepurchaseActivity target;

    private View buyButtonView;
    private View backButtonView;
    
    @UiThread
    public RepurchaseActivity_ViewBinding(RepurchaseActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public RepurchaseActivity_ViewBinding(final RepurchaseActivity target, View source)
    {
        this.target = target;
    
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        View view;
        // The buy button is looked up once, kept as buyButtonView for unbind, cast to Button for
        // the field, and given a click listener.
        view = Utils.findRequiredView(source, R.id.btn_pick, "field 'mBuyBtn' and method 'onClick'");
        target.mBuyBtn = Utils.castView(view, R.id.btn_pick, "field 'mBuyBtn'", Button.class);
        buyButtonView = view;
        view
                .setOnClickListener(new DebouncingOnClickListener(){
                    @Override
                    public void doClick(View v)
                    {
                        target.onClick(v);
                    }
                });
        target.mPayPriceTv = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.act_buy_goods_money, "field 'mPayPriceTv'", TextView.class);
        target.addressParentView = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'addressParentView'", FrameLayout.class);
        // The back button has no field. Its view is kept only so unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.act_buy_goods_back, "method 'onClick'");
        backButtonView = view;
        view
                .setOnClickListener(new DebouncingOnClickListener(){
                    @Override
                    public void doClick(View v)
                    {
                        target.onClick(v);
                    }
                });
    }
    
    @Override
    @CallSuper
    public void unbind()
    {
        RepurchaseActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    
        target.recyclerView = null;
        target.llEmpty = null;
        target.tvDesc = null;
        target.mBuyBtn = null;
        target.mPayPriceTv = null;
        target.addressParentView = null;
    
        // Clearing the listeners stops later clicks from reaching the activity after unbind.
        buyButtonView.setOnClickListener(null);
        buyButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}

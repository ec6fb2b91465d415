/*
 * Binds the activity's view fields by looking up each required view by id in a source view and
 * assigns them straight into InstrumentActivity's public fields. It also attaches debouncing click
 * listeners to the pick button and the back button, which both call target.onClick. unbind
 * reverses all of this and may run only once.
 */
package com.solravo.app.ui.my.instrument;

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

public class InstrumentActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which is how a second unbind is detected.
     */
    private InstrumentActivity target;

    private View viewPick;

    private View viewBack;

    @UiThread
    public InstrumentActivity_ViewBinding(InstrumentActivity target) {
        // Uses the activity window's decor view as the source, so every id is searched in the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InstrumentActivity_ViewBinding(final InstrumentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time when a view is absent or of another type, so
        // layout changes surface immediately.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pick, "field 'mBuyBtn' and method 'onClick'");
        target.mBuyBtn = Utils.castView(view, R.id.btn_pick, "field 'mBuyBtn'", Button.class);
        viewPick = view;
        // DebouncingOnClickListener passes only the first of rapid repeated clicks on to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPayPriceTv = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.act_buy_goods_money, "field 'mPayPriceTv'", TextView.class);
        target.addressParentView = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'addressParentView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.act_buy_goods_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InstrumentActivity target = this.target;
        // A second unbind throws here instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.llEmpty = null;
        target.tvDesc = null;
        target.mBuyBtn = null;
        target.mPayPriceTv = null;
        target.addressParentView = null;

        // Clearing the listeners drops the views' references to the target activity.
        viewPick.setOnClickListener(null);
        viewPick = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

/*
 * Connects the views of ShopCarActivity to its fields by id and sends clicks on the buy and back
 * views to its onClick. Each lookup goes through Utils with a message naming the field or method,
 * and a wrong view type is checked by Utils.castView. The one-argument constructor searches from
 * the window's decor view. unbind clears the fields and both listeners and can run only once.
 */
package com.solravo.app.ui.my.car;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShopCarActivity_ViewBinding implements Unbinder {
    private ShopCarActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View pickView;
    private View backView;

    @UiThread
    public ShopCarActivity_ViewBinding(ShopCarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_pick, "field 'mBuyBtn' and method 'onClick'");
        target.mBuyBtn = Utils.castView(view, R.id.btn_pick, "field 'mBuyBtn'", Button.class);
        pickView = view;
        // Clicks go through DebouncingOnClickListener before reaching onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPayPriceTv = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.act_buy_goods_money, "field 'mPayPriceTv'", TextView.class);
        target.addressParentView = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'addressParentView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.act_buy_goods_back, "method 'onClick'");
        backView = view;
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
        ShopCarActivity target = this.target;
        // A second unbind throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llEmpty = null;
        target.tvDesc = null;
        target.mBuyBtn = null;
        target.mPayPriceTv = null;
        target.addressParentView = null;

        pickView.setOnClickListener(null);
        pickView = null;
        backView.setOnClickListener(null);
        backView = null;



    }
}

/*
 * Connects the activity's four annotated view fields to views found under a root view, and sends
 * clicks on the goods item and the publish button to onViewClicked through debounced listeners.
 * unbind clears those fields and listeners, and it may run only once.
 */
package com.solravo.app.ui.cicle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.ItemView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CiclePublishActivity_ViewBinding implements Unbinder {
    private CiclePublishActivity target;

    private View buyGoodsView;
    private View publishView;

    @UiThread
    public CiclePublishActivity_ViewBinding(CiclePublishActivity target) {
        // With no root given, the activity's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CiclePublishActivity_ViewBinding(final CiclePublishActivity target, View source) {
        this.target = target;

        View view;
        // The "required" lookups fail with an exception naming the field when the id is absent
        // from the layout.
        target.mContentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_buy_goods, "field 'mBuyGoodsIv' and method 'onViewClicked'");
        target.mBuyGoodsIv = Utils.castView(view, R.id.iv_buy_goods, "field 'mBuyGoodsIv'", ItemView.class);
        // Both clickable views are kept so unbind can detach their listeners.
        buyGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_publish, "field 'mPublishBtn' and method 'onViewClicked'");
        target.mPublishBtn = Utils.castView(view, R.id.btn_publish, "field 'mPublishBtn'", Button.class);
        publishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mPhotoRv = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mPhotoRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CiclePublishActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentEt = null;
        target.mBuyGoodsIv = null;
        target.mPublishBtn = null;
        target.mPhotoRv = null;

        buyGoodsView.setOnClickListener(null);
        buyGoodsView = null;
        publishView.setOnClickListener(null);
        publishView = null;
    }
}

/*
 * Binds GiftFragment's six annotated view fields from the inflated layout and clears them again.
 * The constructor resolves each id as a required view and casts it to the field's type, except for
 * mView, which stays a plain View. unbind may run only once.
 */
package com.solravo.app.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class GiftFragment_ViewBinding implements Unbinder {
    private GiftFragment target;

    @UiThread
    public GiftFragment_ViewBinding(GiftFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_gift_rcy, "field 'mRecyclerView'", RecyclerView.class);
        target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.fm_gift_1_titleBar, "field 'titlebarLl'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.fm_gift_1_title, "field 'titleTv'", TextView.class);
        target.mContainView = Utils.findRequiredViewAsType(source, R.id.fm_gift_1_ll, "field 'mContainView'", LinearLayout.class);
        // No type cast is needed here because mView is declared as View.
        target.mView = Utils.findRequiredView(source, R.id.bg_replace_view, "field 'mView'");
        // This id comes from the other R class, matching the field's @BindView annotation.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftFragment target = this.target;
        // The target reference is cleared on the first call, so a repeated unbind throws instead
        // of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.titlebarLl = null;
        target.titleTv = null;
        target.mContainView = null;
        target.mView = null;
        target.mRefreshLayout = null;
    }
}

/*
 * Binds FindFragment's three view fields from the inflated layout and clears them again. The
 * constructor looks up each id as a required view of the stated type and stores it on the target,
 * and unbind nulls those fields.
 */
package com.solravo.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.qiannianai.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class FindFragment_ViewBinding implements Unbinder {
    private FindFragment target;

    @UiThread
    public FindFragment_ViewBinding(FindFragment target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'titleView'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'iv'", ImageView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindFragment target = this.target;
        // A second unbind throws, because the first call clears the target reference; the fields
        // are nulled through the local copy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.iv = null;
        target.mTabLayout = null;
    }
}

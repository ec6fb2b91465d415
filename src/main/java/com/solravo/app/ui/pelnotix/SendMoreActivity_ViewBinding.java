/*
 * Implements ButterKnife's Unbinder for SendMoreActivity. The constructor looks up each view in
 * the given root and assigns it to the activity's public fields, and unbind clears those fields
 * again. Each lookup goes through Utils.findRequiredViewAsType, which fails when the id is missing
 * or the view has a different type, and names the field in its message.
 */
package com.solravo.app.ui.pelnotix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.qiannianai.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class SendMoreActivity_ViewBinding implements Unbinder {
    private SendMoreActivity activity;

    @UiThread
    public SendMoreActivity_ViewBinding(SendMoreActivity target) {
        // With no explicit root, the window's decor view is searched, so this must run after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendMoreActivity_ViewBinding(SendMoreActivity target, View source) {
        this.activity = target;
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbarLl, "field 'toolbarLl'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // sendGift takes its id from the com.solravo.app R class, while the other ids come from
        // com.qiannianai.app.R; this matches the activity's @BindView annotations.
        target.sendGift = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.sendGift, "field 'sendGift'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendMoreActivity target = this.activity;
        // The activity reference is cleared on the first call, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.parentLayout = null;
        target.appBarLayout = null;
        target.rcy = null;
        target.toolbarLl = null;
        target.titleTv = null;
        target.smartRefreshLayout = null;
        target.sendGift = null;
        target.back = null;
        target.title = null;
    }
}

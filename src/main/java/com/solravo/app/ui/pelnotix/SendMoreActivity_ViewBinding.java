package com.solravo.app.ui.pelnotix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.qiannianai.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import f.b.i_2;
import f.b.w0;

import h.c.g_2;

public class SendMoreActivity_ViewBinding implements Unbinder {
    private SendMoreActivity activity;

    @w0
    public SendMoreActivity_ViewBinding(SendMoreActivity target) {
        // Looks up views in the whole window, so the ids must exist in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @w0
    public SendMoreActivity_ViewBinding(SendMoreActivity target, View source) {
        this.activity = target;
        target.parentLayout = g_2.f(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
        target.appBarLayout = g_2.f(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.rcy = g_2.f(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        target.toolbarLl = g_2.f(source, R.id.toolbarLl, "field 'toolbarLl'", LinearLayout.class);
        target.titleTv = g_2.f(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.smartRefreshLayout = g_2.f(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.sendGift = g_2.f(source, com.solravo.app.R.id.sendGift, "field 'sendGift'", ImageView.class);
        target.back = g_2.f(source, R.id.iv_back_left, "field 'back'", ImageView.class);
        target.title = g_2.f(source, R.id.tv_center, "field 'title'", TextView.class);
    }

    @Override
    @i_2
    public void unbind() {
        SendMoreActivity target = this.activity;
        // Calling unbind a second time throws an exception instead of quietly clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so a failure partway
        // through still counts as unbound.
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

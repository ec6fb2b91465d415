package com.solravo.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qiannianai.app.R;

import f.b.i_2;
import f.b.w0;

import h.c.c_2;
import h.c.g_2;

/**
 * Wires TitleView's fields and back-icon click to views found in source.
 */
public class TitleView_ViewBinding implements Unbinder {
    private TitleView target;

    private View backView;

    @w0
    public TitleView_ViewBinding(TitleView target) {
        this(target, target);
    }

    @w0
    public TitleView_ViewBinding(final TitleView target, View source) {
        this.target = target;

        View view;
        // backIv is the only view that gets a click listener. The view is kept so unbind can
        // remove that listener.
        view = g_2.e(source, R.id.iv_back_left, "field 'backIv' and method 'onClick'");
        target.backIv = g_2.c(view, R.id.iv_back_left, "field 'backIv'", ImageView.class);
        backView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        target.backTv = g_2.f(source, com.solravo.app.R.id.tv_back_left, "field 'backTv'", TextView.class);
        target.titleTv = g_2.f(source, R.id.tv_center, "field 'titleTv'", TextView.class);
        target.rightTv = g_2.f(source, R.id.tv_right, "field 'rightTv'", TextView.class);
        target.rightIv = g_2.f(source, com.solravo.app.R.id.iv_right, "field 'rightIv'", ImageView.class);
    }

    @Override
    @i_2
    public void unbind() {
        TitleView target = this.target;
        // A second unbind call throws an exception rather than being silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.backTv = null;
        target.titleTv = null;
        target.rightTv = null;
        target.rightIv = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}

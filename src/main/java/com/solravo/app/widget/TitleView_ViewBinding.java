/*
 * ButterKnife binding for TitleView. The constructor looks up the five views in the source, stores
 * them in TitleView's public fields and gives the back icon a debounced click listener that calls
 * TitleView.onClick. unbind clears those fields and the listener, and works only once per binding.
 */
package com.solravo.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qiannianai.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TitleView_ViewBinding implements Unbinder {
    private TitleView target;

    private View backView;

    @UiThread
    public TitleView_ViewBinding(TitleView target) {
        this(target, target);
    }

    @UiThread
    public TitleView_ViewBinding(final TitleView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back_left, "field 'backIv' and method 'onClick'");
        target.backIv = Utils.castView(view, R.id.iv_back_left, "field 'backIv'", ImageView.class);
        // Kept so unbind can detach the click listener.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.backTv = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.tv_back_left, "field 'backTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'titleTv'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'rightTv'", TextView.class);
        target.rightIv = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.iv_right, "field 'rightIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TitleView target = this.target;
        // target is nulled below, so a second unbind fails fast here.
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

/*
 * Binds HomeFragment's six view fields and routes clicks on tv_search and rl_dot to onViewClicked.
 * The two clickable views are kept in fields so that unbind can remove their listeners after
 * clearing the target's fields. A second unbind throws.
 */
package com.solravo.app.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Held only so that unbind can detach the click listener the constructor sets.
     */
    private View searchView;
    private View dotView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;

        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFrameLayout'", FrameLayout.class);
        target.top_search = Utils.findRequiredViewAsType(source, R.id.top_search, "field 'top_search'", LinearLayout.class);

        // The message names both the field and the method, so a missing view is reported for both
        // uses.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before it is assigned to the field.
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        searchView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // one has been handled, and otherwise passes the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });

        // rl_dot gets the same handler; onViewClicked tells the two views apart by view id.
        view = Utils.findRequiredView(source, R.id.rl_dot, "field 'rlDot' and method 'onViewClicked'");
        target.rlDot = Utils.castView(view, R.id.rl_dot, "field 'rlDot'", RelativeLayout.class);
        dotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.top_search_ll = Utils.findRequiredViewAsType(source, R.id.top_search_ll, "field 'top_search_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Throws on a second call, because the target reference is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameLayout = null;
        target.top_search = null;
        target.tvSearch = null;
        target.rlDot = null;
        target.magicIndicator = null;
        target.top_search_ll = null;

        // Removing the listeners drops the reference to the target fragment that the anonymous
        // listener classes captured.
        searchView.setOnClickListener(null);
        searchView = null;
        dotView.setOnClickListener(null);
        dotView = null;
    }
}

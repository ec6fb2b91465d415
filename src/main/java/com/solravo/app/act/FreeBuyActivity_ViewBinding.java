/*
 * Connects FreeBuyActivity to its layout: the constructor assigns each bound view field from the
 * source view by id and hooks the back and share views to the activity's onClick through
 * debouncing click listeners. The unbind method a() later nulls the same fields and removes both
 * listeners. The binding holds the activity as target until it is unbound.
 */
package com.solravo.app.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.solravo.app.R;

import f.b.CallSuper;
import f.b.UiThread;

import h.c.DebouncingClickListener;
import h.c.Utils;

public class FreeBuyActivity_ViewBinding implements Unbinder {
    private FreeBuyActivity target;

    /**
     * Kept so unbinding can remove the click listeners it added.
     */
    private View backView;
    private View shareView;

    @UiThread
    public FreeBuyActivity_ViewBinding(FreeBuyActivity target) {
        // With only the activity given, its window's decor view is the source for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeBuyActivity_ViewBinding(final FreeBuyActivity target, View source) {
        this.target = target;

        // Each lookup passes the id, a field description and the expected view class.
        target.mFreeRcy = Utils.f(source, R.id.zero_goods_rcy, "field 'mFreeRcy'", RecyclerView.class);
        target.mPersonalGoodsRcy = Utils.f(source, R.id.personal_goods_rcy, "field 'mPersonalGoodsRcy'", RecyclerView.class);
        target.mTimeContainerLl = Utils.f(source, R.id.timer_container, "field 'mTimeContainerLl'", LinearLayout.class);
        target.mTimeLl = Utils.f(source, R.id.time_ll, "field 'mTimeLl'", LinearLayout.class);
        target.mScrollView = Utils.f(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mOldContainerLl = Utils.f(source, R.id.old_time_container, "field 'mOldContainerLl'", LinearLayout.class);
        target.mTitleBarLl = Utils.f(source, com.qiannianai.app.R.id.title_bar, "field 'mTitleBarLl'", LinearLayout.class);
        target.mRefreshLayout = Utils.f(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mDayTv = Utils.f(source, R.id.day, "field 'mDayTv'", TextView.class);
        target.mMinuteTv = Utils.f(source, R.id.minute, "field 'mMinuteTv'", TextView.class);
        target.mHourTv = Utils.f(source, R.id.hour, "field 'mHourTv'", TextView.class);
        target.mSecondTv = Utils.f(source, R.id.second, "field 'mSecondTv'", TextView.class);
        target.mRuleTv = Utils.f(source, R.id.act_rule, "field 'mRuleTv'", TextView.class);
        target.showNameTv = Utils.f(source, R.id.show_name, "field 'showNameTv'", TextView.class);

        View view;
        // Both back and share forward the clicked view to the one onClick, which switches on the
        // view id.
        view = Utils.e(source, com.qiannianai.app.R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });

        view = Utils.e(source, R.id.share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void a() {
        FreeBuyActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before its fields are cleared, so the binding no longer refers to
        // the activity.
        this.target = null;

        target.mFreeRcy = null;
        target.mPersonalGoodsRcy = null;
        target.mTimeContainerLl = null;
        target.mTimeLl = null;
        target.mScrollView = null;
        target.mOldContainerLl = null;
        target.mTitleBarLl = null;
        target.mRefreshLayout = null;
        target.mDayTv = null;
        target.mMinuteTv = null;
        target.mHourTv = null;
        target.mSecondTv = null;
        target.mRuleTv = null;
        target.showNameTv = null;

        // Listeners are removed so the views no longer call back into the activity after
        // unbinding.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;

    }
}

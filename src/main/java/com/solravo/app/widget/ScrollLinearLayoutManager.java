/*
 * A LinearLayoutManager that can carry a PagerSnapHelper, which only the context-only constructor
 * creates. With it, the helper is attached when the RecyclerView attaches, and the manager reports
 * the snapped position each time scrolling stops. Built with the three-argument constructor, it is
 * a plain LinearLayoutManager and the page listener is never called.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * LinearLayoutManager for the gift lists; made with a context alone it pages vertically one item at a time (the
 * short-video list) and reports the item a page comes to rest on.
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {
    private PagerSnapHelper snapHelper;
    private Function1<Integer, Unit> onPageSelected;

    public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ScrollLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
        snapHelper = new PagerSnapHelper();
    }

    public void setOnPageSelectedListener(Function1<Integer, Unit> listener) {
        onPageSelected = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // PagerSnapHelper throws if the RecyclerView already has an OnFlingListener, so attaching
        // is skipped then. The snap view is still looked up in onScrollStateChanged.
        if (snapHelper != null && view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        View page = snapHelper == null ? null : snapHelper.findSnapView(this);
        // Only the idle state counts, so a fling that passes several items reports just the item
        // it settles on.
        if (state == RecyclerView.SCROLL_STATE_IDLE && page != null && onPageSelected != null) {
            onPageSelected.invoke(getPosition(page));
        }
    }
}

// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad:BaseRecyclerViewAdapterHelper:2.9.50, not served on Maven Central): only the members this app calls, written from its call sites.
package com.chad.library.adapter.base;

import java.util.List;

/**
 * The library's adapter with optional drag and swipe of rows. The app only subclasses it and never
 * turns dragging on, so it is a plain BaseQuickAdapter here.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}

// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad:BaseRecyclerViewAdapterHelper:2.9.50, not served on Maven Central): only the members this app calls, written from its call sites.
package com.chad.library.adapter.base.entity;

/** A list item that names the view type (and so the layout) it is shown with. */
public interface MultiItemEntity {
    int getItemType();
}

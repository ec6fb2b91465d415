// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator:1.7.0, not served on Maven Central): only the members this app calls, written from its call sites.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/** Supplies CommonNavigator with its titles and its indicator (null: no indicator). */
public abstract class CommonNavigatorAdapter {

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    /**
     * MagicIndicator's adapter also has getTitleWeight, which gives each title a weight of 1; this
     * stub has no such method.
     */
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public final void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    /** The navigator showing this adapter rebuilds its titles. */
    public final void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }
}

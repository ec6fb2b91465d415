/*
 * View holder that caches child views by id, so each findViewById runs once per holder.
 */
package app.ui.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    //用来存放View中的子控件
    private SparseArray<View> views;

    public ItemViewHolder(View itemView) {
        super(itemView);
        //实例化集合
        views = new SparseArray<>();
    }

    /**
     * An id with no matching child is looked up again on every call, since a cached null reads as
     * a miss.
     */
    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}

/*
 * Generic RecyclerView adapter that inflates one layout for every row, delegates binding to
 * subclasses through bindItem, and reports row clicks with their position. The adapter itself is
 * the click listener of each row view: onBindViewHolder stores the position in the row's tag and
 * onClick reads it back.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> implements View.OnClickListener {

    public Context context;
    private List<T> data;
    private int layoutId;
    private OnItemClickListener onItemClickListener;

    public BaseListAdapter(Context context, List<T> data, int layoutId){
        this.context = context;
        this.data = data ;
        this.layoutId=layoutId;
    }

    /**
     * Appends to the list held now, so that list must be mutable; the whole list is redrawn.
     */
    public void addData(List<T> data) { this.data.addAll(data);  notifyDataSetChanged();}
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Rewritten on each bind because holders are recycled; onClick depends on this tag.
        holder.itemView.setTag(Integer.valueOf(position));
        bindItem(holder, data.get(position), position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId,parent,false);
        view.setOnClickListener(this);
        return new ItemViewHolder(view);
    }
    public abstract void bindItem(ItemViewHolder holder, T itemData, int position);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, v, (Integer) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    public void setNewData(List<T> data) {
        // Keeps the caller's list reference rather than a copy, so later addData calls write into
        // it.
        this.data = data;
        notifyDataSetChanged();
    }

}

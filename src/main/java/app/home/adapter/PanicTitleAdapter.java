/*
 * Hosts a horizontal strip of flash-sale time slots as a vlayout section. Each row holds a nested
 * RecyclerView driven by a HomeTimeAdapter over the shared PanicTime list. The nested list is set
 * up on first bind, when it has no children yet. Later binds only re-scroll and refresh while
 * setNeedsRefresh(true) is in effect. A tap on a slot marks it selected in the list, scrolls to it
 * and reports its index to the IndexCallback. The row count comes from the constructor or
 * setCount, not from the list size.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solravo.app.R;
import com.solravo.app.adapter.home.reommend.HomeTimeAdapter;
import com.solravo.app.model.home.PanicTime;
import com.solravo.app.widget.CenterLayoutManager;

import java.util.List;

import app.listener.IndexCallback;

public class PanicTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    private RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Created on first bind. Until then selectPosition cannot notify it.
     */
    private HomeTimeAdapter timeAdapter;
    private List<PanicTime> times;
    private boolean needsRefresh;
    private int count;
    /**
     * The slot scrolled to on setup and on refresh binds, and also the slot updated by taps.
     */
    private int selectedPosition;
    private IndexCallback listener;
    public PanicTitleAdapter(Context context ,int count, LayoutHelper layoutHelper, RecyclerView.RecycledViewPool recycledViewPool,List<PanicTime> times) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.recycledViewPool = recycledViewPool;
        this.times = times;
        this.count = count;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PanicTitleViewHolder viewHolder = (PanicTitleViewHolder) holder;
        // A child count of zero is taken to mean the nested list has not been set up yet. Setup
        // replaces timeAdapter, so the field always refers to the adapter of the most recently
        // set-up row.
        if (PanicTitleViewHolder.getRecyclerView(viewHolder).getChildCount() == 0) {
            // Uses the pool given to the constructor, so nested rows can reuse each other's slot
            // views.
            PanicTitleViewHolder.getRecyclerView(viewHolder).setRecycledViewPool(recycledViewPool);
            CenterLayoutManager layoutManager = new CenterLayoutManager(context, RecyclerView.HORIZONTAL, false);
            PanicTitleViewHolder.getRecyclerView(viewHolder).setLayoutManager(layoutManager);
            timeAdapter = new HomeTimeAdapter(times);
            PanicTitleViewHolder.getRecyclerView(viewHolder).setAdapter(timeAdapter);
            timeAdapter.setOnItemChildClickListener((adapter, view, position1) -> onTimeItemClick(viewHolder,adapter,view,position1));
            PanicTitleViewHolder.getRecyclerView(viewHolder).smoothScrollToPosition(selectedPosition);
        } else {
            // Without needsRefresh, a rebind leaves the nested list as it is.
            if (needsRefresh){
                PanicTitleViewHolder.getRecyclerView(viewHolder).smoothScrollToPosition(selectedPosition);
                timeAdapter.notifyDataSetChanged();
            }
        }
    }

    private void onTimeItemClick(PanicTitleViewHolder viewHolder, BaseQuickAdapter adapter, View view, int position) {
        // Stores and scrolls to the slot, marks it selected, and only then notifies the listener,
        // so the listener sees the updated selection state.
        selectedPosition = position;
        PanicTitleViewHolder.getRecyclerView(viewHolder).smoothScrollToPosition(selectedPosition);
        selectPosition(selectedPosition);
        if (listener != null){
            listener.onIndexSelected(position);
        }
    }

    public void selectPosition(int position){
        // Returns early on a null list. Otherwise it marks only the entry at position as selected,
        // and none if position is out of range. It then calls timeAdapter, so it must only be
        // called after the first bind.
        if (times == null) return;
        for (int i = 0; i < times.size(); i++) {
            times.get(i).setSelected(i==position);
        }
        timeAdapter.notifyDataSetChanged();
    }
    public void setListener(IndexCallback listener) {
        this.listener = listener;
    }

    public void setCount(int count) {
        this.count = count;
    }



    /**
     * Read only at bind time, so it takes effect on setup or on a rebind while needsRefresh is
     * true.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.panic_buy_title, parent, false);
        return new PanicTitleViewHolder(inflate);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 8.
        return 8;
    }

    public class PanicTitleViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public PanicTitleViewHolder(View root) {
            super(root);
            recyclerView = root.findViewById(com.qiannianai.app.R.id.rcy);
        }

        public static RecyclerView getRecyclerView(PanicTitleViewHolder viewHolder) {
            return viewHolder.recyclerView;
        }
    }
}

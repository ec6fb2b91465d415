/*
 * Provides a single-row vlayout section that holds an image and a horizontal nested RecyclerView
 * of HotGoodsInfo. Each bind builds a new GoodsListAdapter over the current goods list and hands
 * it the same GoodsActionListener. Image taps (reported as -1, true) and the inner list's card and
 * more events therefore all reach one listener. setGoods swaps the list and triggers a rebind.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import com.solravo.app.model.bean.HotGoodsInfo;

import java.util.List;

public class GoodsRowAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private LayoutHelper layoutHelper;

    private GoodsListAdapter goodsAdapter;

    private RecyclerView.RecycledViewPool recycledPool;

    /**
     * goods starts null, so until setGoods is called the inner GoodsListAdapter receives null and
     * shows no items.
     */
    public GoodsRowAdapter(Context context, LayoutHelper layoutHelper, RecyclerView.RecycledViewPool recycledPool, GoodsListAdapter.GoodsActionListener listener) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.recycledPool = recycledPool;
        this.listener = listener;
    }

    private GoodsListAdapter.GoodsActionListener listener;

    /**
     * An image tap is reported exactly like the inner list's more cell: position -1, isMore true.
     */
    private void onMoreClicked(View v) {
        listener.onItemAction(-1, true);
    }

    private List<HotGoodsInfo> goods;

    /**
     * A null list is ignored, so the previous goods stay on screen.
     */
    public void setGoods(List<HotGoodsInfo> goods) {
        if (goods == null) return;
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each bind sets the shared pool, creates a new layout manager and creates a new inner
        // adapter. The goodsAdapter field always refers to the adapter from the latest bind.
        GoodsRowViewHolder viewHolder = (GoodsRowViewHolder) holder;
        viewHolder.image.setOnClickListener(this::onMoreClicked);
        viewHolder.recyclerView.setRecycledViewPool(recycledPool);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        goodsAdapter = new GoodsListAdapter(context, goods);
        viewHolder.recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setListener(listener);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_baopin, parent,false);
        return new GoodsRowViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // This section's rows all use constant view type 3.
        return 3;
    }

    public class GoodsRowViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private RecyclerView recyclerView;
        public GoodsRowViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_baopin_iv);
            recyclerView = view.findViewById(R.id.item_baopin_rcy);
        }
    }
}

/*
 * Lists chosen-activity blocks, one row per HomeChosenAct, each with a banner image. When an act
 * has goods, the row also shows a horizontal nested RecyclerView of those goods, followed by one
 * trailing extra entry. All nested lists share the RecycledViewPool given at construction. Clicks
 * from both levels go to one ChosenGoodsListener as (act position, goods position, click flag),
 * with goods position -1 standing for the act's banner itself.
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
import com.solravo.app.model.ViewType;
import com.solravo.app.model.bean.HomeChosenAct;
import com.solravo.app.model.bean.HomeChosenGoods;

import java.util.ArrayList;
import java.util.List;

import app.ui.popup.SimpleGridSpacingDecoration;
import app.util2.DisplayUtils;
import app.util2.ImageLoadHelper;

public class ChosenActAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<HomeChosenAct> acts;

    private LayoutHelper layoutHelper;

    /**
     * Handed to every nested recycler, so goods views can be reused across different act rows.
     */
    private RecyclerView.RecycledViewPool recycledPool;

    private ChosenGoodsListener listener;

    public ChosenActAdapter(Context context, LayoutHelper layoutHelper, List<HomeChosenAct> acts, RecyclerView.RecycledViewPool recycledPool, ChosenGoodsListener listener) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.recycledPool = recycledPool;
        this.listener = listener;
        this.acts = acts;
    }

    /**
     * A banner tap is reported with goods position -1 and click true, which marks the act itself
     * rather than one of its goods.
     */
    private void onActClicked(int afPos, View v) {
        if (listener != null) listener.onAction(afPos, -1, true);
    }

    /**
     * Pairs the outer act position with the inner goods position and the inner adapter's click
     * flag.
     */
    private void onGoodsAction(int afPos, int pos, boolean click) {
        if (listener != null) listener.onAction(afPos, pos, click);
    }

    @Override
    public int getItemCount() {
        if (acts == null) return 0;
        return acts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChosenActViewHolder viewHolder = (ChosenActViewHolder) holder;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dpToPx(position == 0 ? 10.0F : 0.0F);
        viewHolder.title.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        HomeChosenAct act = acts.get(position);
        ImageLoadHelper.getInstance().displayImageWithPlaceholder(context, act.getTopic_banner(),
                viewHolder.banner, R.drawable.default_chosen_act);
        viewHolder.banner.setOnClickListener(v -> onActClicked(position, v));
        // Acts with no goods skip this block and get no inner adapter.
        if (act.getList() != null && act.getList().size() > 0) {
            viewHolder.recycler.setRecycledViewPool(recycledPool);
            // A new horizontal layout manager is made on every bind, replacing whatever the reused
            // holder had.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.recycler.setLayoutManager(linearLayoutManager);
            // A recycled holder keeps its decorations, so adding one on every bind would stack the
            // 4 dp spacing again; it is added only when none is present.
            int itemDecoCount = viewHolder.recycler.getItemDecorationCount();
            if (itemDecoCount == 0){
                viewHolder.recycler.addItemDecoration(new SimpleGridSpacingDecoration(DisplayUtils.dpToPx(4.0F), 0, false));
            }
            // Each goods item becomes a type-21 entry, and one type-20 entry with no payload is
            // appended. An act with 3 goods therefore yields 4 inner entries: 21, 21, 21, 20.
            List<ViewType<HomeChosenGoods>> newData = new ArrayList<>();
            for (HomeChosenGoods goods : act.getList()) {
                ViewType<HomeChosenGoods> goodsViewType = new ViewType<>();
                goodsViewType.setViewType(21);
                goodsViewType.setT(goods);
                newData.add(goodsViewType);
            }

            ViewType<HomeChosenGoods> goodsViewType2 = new ViewType<>();
            goodsViewType2.setViewType(20);
            newData.add(goodsViewType2);

            ChosenGoodsAdapter chosenGoodsAdapter = new ChosenGoodsAdapter(context, newData);
            viewHolder.recycler.setAdapter(chosenGoodsAdapter);
            // The lambda captures this bind's outer position, so inner events are tagged with the
            // act they were bound for.
            chosenGoodsAdapter.setOnItemClickListener((pos, click) -> onGoodsAction(position, pos, click));
        } else {
            // Clearing the adapter keeps a recycled holder from still showing a previous act's
            // goods.
            viewHolder.recycler.setAdapter(null);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chosen_goods, parent, false);
        ChosenActViewHolder viewHolder = new ChosenActViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one constant type, 12, is returned.
        return 12;
    }

    public class ChosenActViewHolder extends RecyclerView.ViewHolder {
        private ImageView banner;
        private ImageView title;
        private RecyclerView recycler;
        public ChosenActViewHolder(@NonNull View view) {
            super(view);
            banner = view.findViewById(R.id.actBgIv);
            recycler = view.findViewById(com.qiannianai.app.R.id.rcy);
            title = view.findViewById(R.id.titleIv);
        }
    }

    /**
     * afPos is the act's position; pos is the goods position inside it, or -1 for the banner.
     */
    public interface ChosenGoodsListener{
        void onAction(int afPos, int pos, boolean click);
    }
}

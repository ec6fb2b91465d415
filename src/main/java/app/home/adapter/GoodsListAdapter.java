/*
 * Serves a plain RecyclerView list of HotGoodsInfo in which each entry's own getViewType picks its
 * layout: 6 gives a "more" cell and any other value gives a goods card. A goods card shows the
 * name, the price, the product image, and a background pair that alternates by position. Tapping a
 * card or its buy button, or tapping the more cell, reports to the one GoodsActionListener set
 * with setListener. The list comes from the constructor or from setNewData.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solravo.app.R;
import com.solravo.app.model.bean.HotGoodsInfo;

import app.util2.LoopLog;

import java.util.ArrayList;
import java.util.List;

import app.util2.ImageLoadHelper;
import app.util2.SpanUtils;

public class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<HotGoodsInfo> goods;

    public GoodsListAdapter(Context context, List<HotGoodsInfo> goods) {
        this.context = context;
        this.goods = goods;
    }

    /**
     * A tap on the more cell is reported as position -1 with isMore true.
     */
    private void onMoreClicked(View v) {
        if (listener != null)
            listener.onItemAction(-1, true);
    }

    public interface GoodsActionListener{
        /**
         * pos is a goods card's adapter position with isMore false, or -1 with isMore true for the
         * more cell.
         */
        void onItemAction(int pos, boolean isMore);
    }

    private GoodsActionListener listener;

    public void setListener(GoodsActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing rather than failing.
        if (goods == null) return 0;
        return goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the data, not the adapter: an item must report 6 to be drawn as the
        // more cell, and onCreateViewHolder maps every other value to a goods card.
        return goods.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by holder class, so any holder that is not a GoodsViewHolder is
        // treated as the more cell.
        if (holder instanceof GoodsViewHolder) {
            HotGoodsInfo info = goods.get(position);

            GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
            goodsHolder.title.setText(info.getProduct_name());
            // The sale price passes through trimTrailingZeros and gets a "¥" prefix.
            goodsHolder.price.setText("¥"+ SpanUtils.trimTrailingZeros(info.getSale_price()));
            ImageLoadHelper.getInstance().displayImageContext(context, info.getProduct_img(), goodsHolder.pic);
            goodsHolder.buy.setOnClickListener(v -> LoopLog.logMessage(""));
            // Backgrounds alternate by position: rows 0, 2, 4 get the gm_prue pair and rows 1, 3
            // get the gm_red pair. Both branches set images so that reused holders are
            // overwritten.
            if (position%2 == 0){
                goodsHolder.bg1.setImageResource(R.drawable.gm_prue_1);
                goodsHolder.bg2.setImageResource(R.drawable.gm_prue_2);
            }else{
                goodsHolder.bg1.setImageResource(R.drawable.gm_red_1);
                goodsHolder.bg2.setImageResource(R.drawable.gm_red_2);
            }

            // The buy button and the whole card report the same (position, false) event, so the
            // listener cannot tell them apart.
            goodsHolder.buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemAction(position, false);
                    }
                }
            });

            goodsHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemAction(position, false);
                    }
                }
            });

        } else {
            MoreViewHolder moreHolder = (MoreViewHolder) holder;
            moreHolder.moreText.setOnClickListener(this::onMoreClicked);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (6 == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_more, parent, false);
            return new MoreViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_goods, parent, false);
            return new GoodsViewHolder(view);
        }
    }

    /**
     * Null becomes an empty list. No notify call is made, so the screen changes only when the
     * adapter is next refreshed.
     */
    public void setNewData(List<HotGoodsInfo> data) {
        if (data == null) {
            this.goods = new ArrayList<>();
        } else {
            this.goods = data;
        }
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView pic;
        private TextView price;
        private TextView buy;
        private ImageView bg1;
        private ImageView bg2;
        private View container;
        public GoodsViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.item_home_goods_view);
            pic = view.findViewById(R.id.item_home_goods_pic);
            title = view.findViewById(R.id.item_home_goods_title);
            price = view.findViewById(R.id.item_home_goods_price);
            buy = view.findViewById(R.id.item_home_goods_buy);
            bg1 = view.findViewById(R.id.item_home_goods_bg_iv_1);
            bg2 = view.findViewById(R.id.item_home_goods_bg_iv_2);
        }
    }

    public class MoreViewHolder extends RecyclerView.ViewHolder {
        private TextView moreText;

        public MoreViewHolder(View view) {
            super(view);
            moreText = view.findViewById(R.id.item_look_more);
        }
    }
}

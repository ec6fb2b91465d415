/*
 * Binds a list of goods records into cards for one section of a vlayout DelegateAdapter, using a
 * layout helper supplied by the caller. onCreateViewHolder inflates a single card layout, and its
 * holder looks up the child views once. onBindViewHolder then fills the image, title, coupon
 * badge, price, shop name and sales for the record at that position. A tap on a card reports its
 * position to the optional IndexCallback set through setListener.
 */
package app.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import app.listener.IndexCallback;
import com.solravo.app.model.HaoDanKuInfo;
import app.util2.ImageLoadHelper;
import app.util2.SpanUtils;
import com.solravo.app.widget.CouponView;

import java.util.List;

public class GoodsListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<HaoDanKuInfo> items;
    private Context context;
    private LayoutHelper layoutHelper;
    private IndexCallback listener;

    public void setListener(IndexCallback listener) {
        this.listener = listener;
    }

    /**
     * The list and helper are kept as given; onCreateLayoutHelper returns this helper unchanged,
     * so the caller decides how the section is laid out.
     */
    public GoodsListAdapter(Context context, @Nullable List<HaoDanKuInfo> items, LayoutHelper layoutHelper) {
        this.items = items;
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HaoDanKuInfo item = items.get(position);
        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        ImageLoadHelper.getInstance().displayImageContext(context, item.getItempic(), viewHolder.image);
        viewHolder.title.setText(item.getItemtitle());
        // A zero coupon amount hides the coupon header and shows a fixed label in place of an
        // amount; any other value is shown with a ¥ prefix.
        if (SpanUtils.isZeroValue(item.getCouponmoney())) {
            viewHolder.coupon.setHeaderTextVisible(false);
            viewHolder.coupon.setText("特价精选");

        } else {
            viewHolder.coupon.setHeaderTextVisible(true);
            viewHolder.coupon.setText("¥" + item.getCouponmoney());
        }
        // The end price passes through trimTrailingZeros before the ¥ prefix is added, and the
        // sale count passes through formatWan before the monthly-sales label.
        viewHolder.price.setText("¥" + SpanUtils.trimTrailingZeros(item.getItemendprice()));
        viewHolder.shopName.setText(item.getShopname());
        viewHolder.sales.setText("月销" + SpanUtils.formatWan(item.getItemsale()));
        // The listener field is read at click time, so a listener set after binding still receives
        // taps; the position reported is the one captured when this card was bound.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIndexSelected(position);
                }
            }
        });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);
        return new GoodsViewHolder(inflate);
    }

    /**
     * Every row reports view type 0 because all rows share one card layout.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public TextView title;

        public CouponView coupon;

        public TextView price;
        public TextView shopName;
        public TextView sales;
       public View container;

        public GoodsViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_goods_img);
            title = view.findViewById(R.id.goodsTitle);
            coupon = view.findViewById(com.qiannianai.app.R.id.couponView);
            price = view.findViewById(R.id.goodsPrice);
            shopName = view.findViewById(com.qiannianai.app.R.id.item_store_name);
            sales = view.findViewById(R.id.item_sale_size);
            // The award view in the shared card layout is hidden for every card in this list.
            view.findViewById(com.qiannianai.app.R.id.awardView).setVisibility(View.GONE);
            container=view.findViewById(R.id.item_goods_cardView);
        }
    }
}

/*
 * Binds a list of goods cards inside a vlayout DelegateAdapter, one card per GoodsDetail, each
 * showing a cover image, title, sale price, sales count, store name and a coupon badge. The badge
 * is shown only when the item has a non-empty coupon click url. A tap on a card passes the row
 * position to the IndexCallback when one is set.
 */
package app.goods.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import com.solravo.app.model.bean.GoodsDetail;

import java.util.List;

import app.listener.IndexCallback;
import app.util2.ImageLoadHelper;
import app.util2.SpanUtils;

public class GoodsItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    private List<GoodsDetail> goods;
    /**
     * Optional receiver of card taps. While it is null, taps are ignored.
     */
    private IndexCallback itemClickListener;

    /**
     * The list reference is kept as given and is read by getItemCount and each bind.
     */
    public GoodsItemAdapter(Context context, LayoutHelper layoutHelper, List<GoodsDetail> goods) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.goods = goods;
    }

    public IndexCallback getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(IndexCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only the position reaches the callback, and the clicked view is not passed on.
     */
    private void onItemClick(int position, View clickView) {
        if (itemClickListener != null) {
            itemClickListener.onIndexSelected(position);
        }
    }

    //写个方法用于判断当前控件的影藏和显示
    private void bindPrice(ImageView flagIcon, View layout, TextView textView, String text) {
        // isZero is true when the value is zero. In that case the icon and layout are hidden and
        // the text is left unchanged.
        boolean isZero = SpanUtils.isZeroValue(text);
        flagIcon.setVisibility(isZero ? View.GONE : View.VISIBLE);
        layout.setVisibility(isZero ? View.GONE : View.VISIBLE);
        // For a non-zero value such as "12.5", the icon and layout are shown and the text reads
        // "¥12.5".
        if (!isZero) {
            textView.setText("¥" + text);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every card inflates item_goods, which matches the single view type 7.
        return new GoodsItemHolder(LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsItemHolder goodsHolder = (GoodsItemHolder) holder;
        GoodsDetail detail = goods.get(position);
        // The cover image loads from pict_url into the card's image view.
        ImageLoadHelper.getInstance().displayImageContext(context, detail.getPict_url(), goodsHolder.image);
        //设置标题
        goodsHolder.title.setText(detail.getTitle());
        //设置价格
        goodsHolder.price.setText(detail.getSalePrice());
        //设置销量
        goodsHolder.saleSize.setText("销量" + detail.getVolume());
        //设置店铺名称
        goodsHolder.storeName.setText(detail.getNick());
        //设置优惠券
        if (TextUtils.isEmpty(detail.getCoupon_click_url())) {
            // A null or empty coupon url hides the badge and any other value shows it, so each
            // bind sets one state or the other.
            goodsHolder.couponView.setVisibility(View.GONE);
        } else {
            goodsHolder.couponView.setVisibility(View.VISIBLE);
        }
        // The position is captured at bind time, so the callback receives the index this card had
        // when it was last bound.
        goodsHolder.cardView.setOnClickListener(v -> onItemClick(position, v));
    }

    /**
     * Finds each child view once when a card is inflated, so binds reuse the same references.
     */
    public class GoodsItemHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private ConstraintLayout couponView;
        private ImageView image;
        private TextView title;
        private ImageView giftIcon;
        private LinearLayout giftLayout;
        private TextView bonus;
        private ImageView couponIcon;
        private LinearLayout couponLayout;
        private TextView voucher;
        private TextView price;
        private TextView storeName;
        private TextView saleSize;

        public GoodsItemHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.item_goods_cardView);
            couponView = view.findViewById(R.id.item_coupon_view);
            image = view.findViewById(R.id.item_goods_img);
            title = view.findViewById(R.id.goodsTitle);
            giftIcon = view.findViewById(R.id.item_gift_iv_1);
            giftLayout = view.findViewById(R.id.item_gift_ll_1);
            bonus = view.findViewById(R.id.tv_bonus);
            couponIcon = view.findViewById(R.id.item_coupon_iv_2);
            couponLayout = view.findViewById(R.id.item_coupon_ll_2);
            voucher = view.findViewById(R.id.tv_voucher);
            price = view.findViewById(R.id.goodsPrice);
            storeName = view.findViewById(com.qiannianai.app.R.id.item_store_name);
            saleSize = view.findViewById(R.id.item_sale_size);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All cards share view type 7, which differs from the 1 and 2 used by the header and title
        // adapters.
        return 7;
    }

}

/*
 * Renders one card per GoodsInfo in a vlayout section: title, price, recommendation text, rounded
 * banner image, sales count and a buy button. The buy button and the card body both call the
 * GoodsAdapter.GoodsClickListener from setListener with (position, false). The goods list is fixed
 * at construction.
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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import com.solravo.app.model.bean.GoodsInfo;
import com.solravo.app.widget.CouponView;

import java.util.List;

import app.util2.ImageLoadHelper;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;

public class HotGoodsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private LayoutHelper layoutHelper;

    private List<GoodsInfo> goods;

    public HotGoodsAdapter(Context context, LayoutHelper layoutHelper, List<GoodsInfo> goods) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.goods = goods;
    }

    /**
     * Reports the same (pos, false) call as onDetailClicked, so the listener sees buy and detail
     * taps identically.
     */
    private void onBuyClicked(int pos, View v) {
        if (listener != null)
            listener.onItemClick(pos, false);
    }

    private void onDetailClicked(int pos, View v) {
        if (listener != null)
            listener.onItemClick(pos, false);
    }

    /**
     * The view v is hidden when SpanUtils.isZeroValue treats the price as zero; otherwise it is
     * shown and tv gets "¥" plus the raw price, so "12.5" becomes "¥12.5". When hidden, tv keeps
     * whatever text it had before.
     */
    private void bindPrice(View v, TextView tv, String price) {
        boolean flag = SpanUtils.isZeroValue(price);
        v.setVisibility(flag ? View.GONE : View.VISIBLE);
        if (!flag)
            tv.setText("¥" + price);
    }

    private void bindText(TextView v, String title) {
        v.setText(title);
    }

    private GoodsAdapter.GoodsClickListener listener;

    public void setListener(GoodsAdapter.GoodsClickListener listener) {
        this.listener = listener;
    }

    private boolean enabled;

    public void setEnabled2(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HotGoodsViewHolder viewHolder = (HotGoodsViewHolder) holder;
        viewHolder.status.setVisibility(View.VISIBLE);
        GoodsInfo info = goods.get(position);
        bindText(viewHolder.title, info.getProductName());
        // The price is trimmed of trailing zeros and shown after " ¥", which has a leading space.
        String value = SpanUtils.trimTrailingZeros(info.getSalePrice());
        viewHolder.price.setText(" ¥" +value);
        viewHolder.recommend.setText(info.getRecommendedLanguage());
        ImageLoadHelper.getInstance().displayRoundedImageWithPlaceholder(context, info.getBanner()
                , 4, viewHolder.pic, R.drawable.goods_default);

        // The sales count is built as "热销" + volume + "件", so a volume of 120 shows "热销120件".
        String saleSizeText = "热销" + info.getVolume() + "件";
        viewHolder.saleSize.setText(saleSizeText);
        viewHolder.status.setEnabled(true);
        viewHolder.status.setText("立即抢购");
        viewHolder.bg1.setImageResource(R.drawable.bg_pink_left_1);
        viewHolder.bg2.setImageResource(R.drawable.bg_pink_right_2);
        viewHolder.status.setTextColor(ResourceUtils.getColor2(R.color.color_white));
        viewHolder.status.setOnClickListener(v -> onBuyClicked(position, v));
        viewHolder.root.setOnClickListener(v -> onDetailClicked(position, v));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot, parent, false);
        HotGoodsViewHolder viewHolder = new HotGoodsViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // This section's rows all use constant view type 9.
        return 9;
    }

    public class HotGoodsViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private ImageView pic;
        private TextView title;
        private CouponView coupon;
        private TextView price;
        private TextView status;
        private TextView saleSize;
        private TextView recommend;
        private ImageView bg1;
        private ImageView bg2;

        public HotGoodsViewHolder(View view) {
            super(view);
            root = view;
            pic = view.findViewById(R.id.goodsPic);
            title = view.findViewById(R.id.goodsTitle);
            // The award view is hidden once, when the holder is created, and no bind step shows it
            // again, so every card from this adapter lacks it.
            View awardView = view.findViewById(com.qiannianai.app.R.id.awardView);
            awardView.setVisibility(View.GONE);
            coupon = view.findViewById(com.qiannianai.app.R.id.couponView);
            price = view.findViewById(R.id.goodsPrice);
            saleSize = view.findViewById(R.id.saleSizeTv);
            status = view.findViewById(com.qiannianai.app.R.id.statusTv);
            bg1 = view.findViewById(R.id.bg_iv_1);
            bg2 = view.findViewById(R.id.bg_iv_2);
            recommend = view.findViewById(R.id.tv_recommend);
        }
    }

    public interface HotGoodsListener{
        void onAction(int position, boolean click);
    }
}

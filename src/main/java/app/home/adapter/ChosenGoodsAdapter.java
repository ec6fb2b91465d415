/*
 * Binds a list of ViewType-wrapped HomeChosenGoods into product cards, plus a cell of view type 20
 * that acts as a "look more" entry. Each card shows a title, an image with a placeholder, a coupon
 * badge, and a styled price line built as a SpannableString. The badge's label, colours and
 * visibility depend on the goods type and coupon price. A tap on a card reports its position with
 * isMore false. A tap on the more cell reports index -1 with isMore true. Both go through the
 * ItemClickListener set by setOnItemClickListener.
 */
package app.home.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solravo.app.R;
import com.solravo.app.model.ViewType;
import com.solravo.app.model.bean.HomeChosenGoods;
import com.solravo.app.widget.CouponView;
import com.solravo.app.widget.CustomRoundAngleImageView;

import java.util.List;

import app.util2.DisplayUtils;
import app.util2.ImageLoadHelper;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;

public class ChosenGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private Context context;
   private List<ViewType<HomeChosenGoods>> items;
   private ItemClickListener listener;
    public ChosenGoodsAdapter(Context context, List<ViewType<HomeChosenGoods>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no bind or view-type lookup is attempted.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each wrapper supplies its own view type. onCreateViewHolder treats 20 as the more cell
        // and any other value as a goods card.
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 20 is the trailing "look more" cell
        if (20 == viewType){
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_more, parent, false);
            return new MoreViewHolder(inflate);
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_goods_8, parent, false);
        return new GoodsViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) GoodsViewHolder.getRoot(viewHolder).getLayoutParams();
            // Only the first card gets a 2dp left margin. Other positions are set back to 0
            // because a recycled holder keeps whatever margin it was last given.
            params.leftMargin = DisplayUtils.dpToPx(position == 0 ? 2f : 0f);
            HomeChosenGoods goods = items.get(position).getT();

            GoodsViewHolder.getTitle(viewHolder).setText(goods.getTitle());
            ImageLoadHelper.getInstance().displayImageWithPlaceholder(context,goods.getImageUrl(),GoodsViewHolder.getImage(viewHolder),R.drawable.goods_default);
            // Type 1 goods get an orange badge. When the coupon price is zero, the badge shows a
            // fixed label with its header hidden. Otherwise it shows a header and the coupon price
            // with trailing zeros trimmed.
            if (goods.getType() == 1) {
                if (SpanUtils.isZeroValue(goods.getCouponPrice())){
                    GoodsViewHolder.getCoupon(viewHolder).setHeaderTextVisible(false);
                    GoodsViewHolder.getCoupon(viewHolder).setText("特价精选");
                }else {
                    GoodsViewHolder.getCoupon(viewHolder).setHeaderTextVisible(true);
                    String str="赚";
                    if (goods.getType() == 1){
                        str="券";
                    }
                    GoodsViewHolder.getCoupon(viewHolder).setHeaderText(str);
                    GoodsViewHolder.getCoupon(viewHolder).setText("¥"+SpanUtils.trimTrailingZeros(goods.getCouponPrice()));
                }

                GoodsViewHolder.getCoupon(viewHolder).setColors(ResourceUtils.getColor2(R.color.color_FF7D00), ResourceUtils.getColor2(R.color.color_1AFF7D00));
                GoodsViewHolder.getCoupon(viewHolder).setVisibility(View.VISIBLE);
            } else {
                // Other types use pink-red colours. When the coupon price is zero the badge is
                // INVISIBLE rather than GONE, so it still takes up its space.
                String str="赚";
                if (goods.getType() == 1){
                    str="券";
                }
                GoodsViewHolder.getCoupon(viewHolder).setHeaderText(str);
                GoodsViewHolder.getCoupon(viewHolder).setText("¥"+SpanUtils.trimTrailingZeros(goods.getCouponPrice()));
                GoodsViewHolder.getCoupon(viewHolder).setColors(ResourceUtils.getColor2(R.color.color_FF035B), ResourceUtils.getColor2(R.color.color_1AFF035B));
                GoodsViewHolder.getCoupon(viewHolder).setVisibility(SpanUtils.isZeroValue(goods.getCouponPrice())?View.INVISIBLE:View.VISIBLE);
            }
            // The price text starts as the current price followed by a trailing space. The
            // original price is added after that space only when it is nonzero and its raw string
            // differs from the discount price. For example, trimmed values 19.9 and 29 give "¥19.9
            // ¥29".
            String discountStr = SpanUtils.trimTrailingZeros(goods.getDiscountPrice());
            String reserveStr = SpanUtils.trimTrailingZeros(goods.getReservePrice());
            String allPrice="¥" + discountStr + " ";
            if (!SpanUtils.isZeroValue(goods.getReservePrice()) && !goods.getDiscountPrice().equals(goods.getReservePrice())){
                allPrice="¥" + discountStr + " ¥" + reserveStr;
            }
            // A space is present in both forms, so len always marks where the current price ends.
            int len = allPrice.indexOf(" ");
            SpannableString spanString = new SpannableString(allPrice);
            RelativeSizeSpan size = new RelativeSizeSpan(1.4f);
            // Enlarges the current price by 1.4x, skipping the currency sign at index 0. For
            // "¥19.9 ¥29", len is 5, so characters 1 to 4 are enlarged.
            spanString.setSpan(size, 1, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan span = new ForegroundColorSpan(ResourceUtils.getColor2(R.color.color_text));
            // Colour and strikethrough cover everything after the space. In the single-price form
            // the space is the last character, so this range is empty and nothing is styled.
            spanString.setSpan(span, len + 1, allPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            spanString.setSpan(strikethroughSpan, len + 1, allPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            GoodsViewHolder.getPrice(viewHolder).setText(spanString);

            GoodsViewHolder.getRoot(viewHolder).setOnClickListener(v->onItemClick(position,v));
        } else {
            // Only two holder types are created, so anything that is not a GoodsViewHolder is a
            // MoreViewHolder.
            MoreViewHolder.getLookMore((MoreViewHolder) holder).setOnClickListener(v->onMoreClick(v));
        }
    }
    private void onItemClick(int position,View view){
        if (listener!= null){
            listener.onItemClick(position,false);
        }
    }
    private void onMoreClick(View view){
        if (listener!= null){
            // -1 stands for the more cell, which has no goods entry of its own.
            listener.onItemClick(-1,true);
        }
    }
    public void setOnItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private CustomRoundAngleImageView image;
        private TextView title;
        private CouponView coupon;
        private TextView price;

        public GoodsViewHolder(@NonNull View root) {
            super(root);
            this.root = root;
            image = root.findViewById(R.id.goodsIv);
            title = root.findViewById(R.id.goodsTitle);
            coupon = root.findViewById(com.qiannianai.app.R.id.couponView);
            price = root.findViewById(R.id.goodsPrice);
            // The separate old-price view is hidden. The struck-through original price is drawn
            // inside the main price text instead.
            View view = root.findViewById(R.id.oldGoodsPrice);
            view.setVisibility(View.GONE);
        }

        /**
         * Static accessors give the outer adapter access to the holder's private views.
         */
        public static View getRoot(GoodsViewHolder viewHolder) {
            return viewHolder.root;
        }

        public static TextView getTitle(GoodsViewHolder viewHolder) {
            return viewHolder.title;
        }

        public static CustomRoundAngleImageView getImage(GoodsViewHolder viewHolder) {
            return viewHolder.image;
        }

        public static CouponView getCoupon(GoodsViewHolder viewHolder) {
            return viewHolder.coupon;
        }

        public static TextView getPrice(GoodsViewHolder viewHolder) {
            return viewHolder.price;
        }
    }

    public class MoreViewHolder extends RecyclerView.ViewHolder {
        private TextView lookMore;

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
            lookMore = itemView.findViewById(R.id.item_look_more);
            // The look-more background must be a GradientDrawable or this cast throws. It is
            // recoloured each time a holder is created.
            GradientDrawable gradientDrawable = (GradientDrawable) lookMore.getBackground();
            gradientDrawable.setColor(ResourceUtils.getColor2(R.color.color_FF246C));
        }

        public static TextView getLookMore(MoreViewHolder viewHolder) {
            return viewHolder.lookMore;
        }
    }
    public interface ItemClickListener{
        /**
         * index is the card position, or -1 when isMore is true.
         */
        void onItemClick(int index,boolean isMore);
    }

}

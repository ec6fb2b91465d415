/*
 * Binds each shopping cart row (selection box, picture, quantity control, title, price and the
 * overlays for items whose is_deleted is 1) from a ShopCarGoods item. convert reads the shared
 * mode field and both listener fields on every bind, and setMode rebinds all rows so a mode change
 * shows at once. User actions leave through SelectChangeListener and NumChangeListener, keyed by
 * the row's layout position read when the event fires. A selection click also writes the new state
 * into the item, so later binds keep it.
 */
package com.solravo.app.adapter.shopcar;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.order.ShopCarGoods;
import com.solravo.app.widget.NumControlView;
import com.solravo.app.widget.CustomRoundAngleImageView;
import com.solravo.app.widget.SelectView;

import androidx.annotation.Nullable;

import java.util.List;

import app.util2.ImageLoadHelper;
import app.util2.SpanUtils;

/**
 * 购物车适配器
 */
public class ShopCarAdapter extends BaseQuickAdapter<ShopCarGoods, BaseViewHolder> {

    /**
     * Read during convert: a click handler is attached to a row's SelectView only if this is
     * already set when the row binds, so it should be set before data is shown.
     */
    private SelectChangeListener selectListener;
    private NumChangeListener numListener;
    /**
     * Only the value 1 is tested; any other value takes the second branch in convert and hides the
     * no_goods_bg overlay.
     */
    private int mode = 1;

    public ShopCarAdapter(@Nullable List<ShopCarGoods> data) {
        super(R.layout.item_shop_car_goods, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ShopCarGoods goods) {
        SelectView selectView = holder.getView(R.id.selectView);
        selectView.setChecked(goods.isSelect());
        // In mode 1 an item with is_deleted 1 gets the gray unselectable drawable and the other
        // items are enabled. In any other mode every box is enabled and no_goods_bg_2 follows the
        // deleted flag.
        if (mode == 1) {
            if(goods.getIs_deleted()==1){
                selectView.setUnClickSelect(R.drawable.icon_unselect_gray);
            }else{
                selectView.setEnabled(true);
            }
            holder.setGone(R.id.no_goods_bg_2, false);
        } else {
            selectView.setEnabled(true);
            holder.setGone(R.id.no_goods_bg_2, goods.getIs_deleted() == 1);
        }

        //商品图片
        CustomRoundAngleImageView picView = holder.getView(R.id.goods_pic);
        // The placeholder drawable is passed so a recycled row does not keep showing the previous
        // item's picture while the new one loads.
        ImageLoadHelper.getInstance().displayImageWithPlaceholder(picView.getContext(), goods.getProduct_img(), picView,R.drawable.goods_default);

        //数量调整
        NumControlView numControlView = holder.getView(com.qiannianai.app.R.id.num_control_view);
        numControlView.setNum(goods.getNum());
        numControlView.setNoClick(goods.getIs_deleted() == 0);
        // Both the change and value callbacks end in numListener.onNumChanged, so a listener may
        // receive the same quantity change from either source.
        numControlView.withChangeListener(num -> notifyNumChanged(holder, num))
            .withValueListener(num -> notifyNumAdjusted(holder, num));

        //商品标题
        holder.setText(R.id.goods_title, goods.getProduct_name());
        // The price text always starts with the ¥ sign, for example sale price 12.5 gives "¥12.5",
        // and that whole string is handed to SpanUtils.shrinkFirstChar.
        holder.setText(R.id.goods_price, SpanUtils.shrinkFirstChar("¥" + goods.getSale_price()));

        //标记失效
        holder.setVisible(R.id.no_goods_bg, mode == 1 && goods.getIs_deleted() == 1);
        holder.setVisible(R.id.no_goods_content, goods.getIs_deleted() == 1);

        if (selectListener != null) {
            selectView.setClickListener(v -> onSelectClicked(goods, selectView, holder, v));
        }
    }

    private void onSelectClicked(ShopCarGoods goods, SelectView selectView, BaseViewHolder holder, View v) {
        if (selectListener != null) {
            // The item is updated before the listener runs, so a listener that recounts the
            // selected goods or rebinds rows sees the new state.
            goods.setSelect(selectView.isSelected());
            selectListener.onSelectChanged(holder.getLayoutPosition(), selectView.isSelected());
        }
    }

    private void notifyNumChanged(BaseViewHolder holder, int num) {
        if (numListener != null) {
            numListener.onNumChanged(holder.getLayoutPosition(), num);
        }
    }

    private void notifyNumAdjusted(BaseViewHolder holder, int num) {
        if (numListener != null) {
            numListener.onNumChanged(holder.getLayoutPosition(), num);
        }
    }

    public void setSelectListener(SelectChangeListener listener) {
        selectListener = listener;
    }

    public void setNumListener(NumChangeListener listener) {
        numListener = listener;
    }

    public interface SelectChangeListener {
        void onSelectChanged(int pos, boolean selected);
    }

    public interface NumChangeListener {
        void onNumChanged(int pos, int num);
    }

    /**
     * notifyDataSetChanged is needed because mode is read only inside convert; rows bound earlier
     * would otherwise keep the old layout.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }
}

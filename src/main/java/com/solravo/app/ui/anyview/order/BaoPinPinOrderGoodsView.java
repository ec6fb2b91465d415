/*
 * Shows one product's image, title and unit price, and reports a running order total as a styled
 * span whenever the quantity picker changes. initView resets quantity to 1, fills the row, sends
 * both picker listeners down the same update path and computes the first total. Each update stores
 * the bare amount in text and the styled string in spanText, then notifies the listener with the
 * quantity and a third argument of 0.
 */
package com.solravo.app.ui.anyview.order;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.interf.BaseOrderGoodsView;
import com.solravo.app.model.bean.AppInterfaceInfo;
import com.solravo.app.model.bean.GoodsDetail;
import app.util2.AppUtils;
import app.util2.ImageLoadHelper;
import app.util2.SpanUtils;
import com.solravo.app.widget.NumControlView;

public class BaoPinPinOrderGoodsView extends BaseOrderGoodsView {
    private int quantity = 1;

    public BaoPinPinOrderGoodsView(Context context, GoodsDetail goodsDetail, AppInterfaceInfo appInfo) {
        super(context, goodsDetail, appInfo);
    }

    private void refreshTotal() {
        // text holds the bare multiplied amount without the currency sign; for example, a unit
        // price of 10 with quantity 3 gives the product 30.
        text = AppUtils.multiplyScaled(goodsDetail.getSalePrice(), quantity);
        String total = "共" + quantity + "件 合计¥" + text;
        // The sign's position depends on how many digits the quantity has. For quantity 3 it sits
        // at index 6 and for 12 at index 7, so it is searched for rather than fixed.
        int yuanIndex = total.indexOf("¥");
        // Passes two ranges: the span from the sign to the end of the string, and the
        // one-character span of the sign itself.
        spanText = SpanUtils.colorAndSizeRange(total, R.color.color_FF035B, yuanIndex, total.length(), yuanIndex, yuanIndex + 1);
        if (listener != null) {
            listener.onSpanChanged(spanText, quantity, 0);
        }
    }

    private void onQuantityChanged(int newValue) {
        quantity = newValue;
        refreshTotal();
    }

    private void onQuantityAdded(int newValue) {
        quantity = newValue;
        refreshTotal();
    }

    @Override
    public void initView() {
        quantity = 1;
        ImageView selectImg = findViewById(com.qiannianai.app.R.id.item_order_goods_iv);
        TextView titleText = findViewById(com.qiannianai.app.R.id.item_order_goods_title);
        TextView priceText = findViewById(com.qiannianai.app.R.id.item_order_goods_price);
        NumControlView numControlView = findViewById(com.qiannianai.app.R.id.num_control_view);
        FrameLayout frameLayout = findViewById(com.qiannianai.app.R.id.frameLayout);
        frameLayout.setVisibility(View.GONE);
        ImageLoadHelper.getInstance().displayImageContext(context, goodsDetail.getPict_url(), selectImg);
        titleText.setText(goodsDetail.getTitle());
        priceText.setText("¥" + goodsDetail.getSalePrice());
        numControlView.withValueListener(it -> {
            onQuantityChanged(it);
        });
        numControlView.withChangeListener(it -> {
            onQuantityAdded(it);
        });
        refreshTotal();
    }

    @Override
    public int getView() {
        return R.layout.view_youpin_order_goods;
    }

}

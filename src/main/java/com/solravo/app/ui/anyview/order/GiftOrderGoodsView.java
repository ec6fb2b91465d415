/*
 * Builds the order row for a gift purchase, where the price, image, quantity limits and gift rules
 * come from appInfo and only the title comes from goodsDetail. initView sets up the quantity
 * picker to start at againNum, step by againStep and cap at maxNum, then shows an optional role
 * label and gift counter. Each picker value recomputes the price label, the styled span, text and
 * the gift count. The same total is computed once for againNum at the end of initView, so a total
 * exists before any change.
 */
package com.solravo.app.ui.anyview.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiannianai.app.R;
import com.solravo.app.interf.BaseOrderGoodsView;
import app.ui.popup.OnPositionSelectedListener;
import com.solravo.app.model.bean.AppInterfaceInfo;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.my.MyRemainMoneyInfo;
import app.util2.AppUtils;
import app.util2.ImageLoadHelper;
import app.util2.SpanUtils;
import com.solravo.app.widget.NumControlView;

public class GiftOrderGoodsView extends BaseOrderGoodsView {

    public MyRemainMoneyInfo moneyInfo;
    private String total;

    public GiftOrderGoodsView(Context context, GoodsDetail goodsDetail, AppInterfaceInfo appInfo) {
        super(context, goodsDetail, appInfo);
    }

    private void applyTotal() {
        text = total;
    }

    @Override
    public void initView() {
        ImageView selectImg = findViewById(R.id.item_order_goods_iv);
        TextView titleText = findViewById(R.id.item_order_goods_title);
        TextView titleText1 = findViewById(com.solravo.app.R.id.item_order_goods_title1);
        TextView priceText = findViewById(R.id.item_order_goods_price);
        TextView item_order_price = findViewById(com.solravo.app.R.id.item_order_price);
        NumControlView numControlView = findViewById(R.id.num_control_view);
        LinearLayout linearLayout = findViewById(com.solravo.app.R.id.send_lin);
        LinearLayout ll_type = findViewById(com.solravo.app.R.id.ll_type);
        TextView tv_type = findViewById(com.solravo.app.R.id.tv_type);
        FrameLayout frameLayout = findViewById(R.id.frameLayout);
        frameLayout.setVisibility(View.GONE);
        TextView tv_send_num = findViewById(com.solravo.app.R.id.tv_send_num);
        ImageLoadHelper.getInstance().displayImageContext(context, appInfo.banner, selectImg);
        titleText.setText(goodsDetail.getTitle());
        priceText.setText("¥" + appInfo.salePrice);
        // The start value and the minimum are both againNum, so the buyer cannot go below the
        // initial quantity.
        numControlView.setNum(appInfo.againNum);
        numControlView.setMin(appInfo.againNum);
        numControlView.setStep(appInfo.againStep);
        numControlView.setMax(appInfo.maxNum);
        titleText1.setText(appInfo.point);
        if (TextUtils.isEmpty(appInfo.roleStr)) {
            ll_type.setVisibility(View.GONE);
        } else {
            ll_type.setVisibility(View.VISIBLE);
            tv_type.setText(appInfo.roleStr);
        }
        // The gift counter is shown, starting at 0, only when the gift threshold is above zero.
        if (appInfo.giveStart > 0) {
            tv_send_num.setText("0");
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        numControlView.withValueListener(new OnPositionSelectedListener() {
            @Override
            public void onPositionSelected(int num) {
                String price = AppUtils.multiplyScaled(appInfo.salePrice, num);
                String total = "合计¥" + price;
                item_order_price.setText("¥" + price);
                // The total string always begins with the same two characters, so the sign is at
                // index 2 here. The styled ranges cover the sign to the end, and the sign alone.
                int yuanIndex = total.indexOf("¥");
                spanText = SpanUtils.colorAndSizeRange(total, com.solravo.app.R.color.color_FF035B, yuanIndex, total.length(), yuanIndex, yuanIndex + 1);
                if (listener != null) {
                    listener.onSpanChanged(spanText, num, 0);
                }
                GiftOrderGoodsView.this.text = price;
                // Gifts are earned only strictly above giveStart, one per multiple items, using
                // integer division. With giveStart 5 and multiple 3, quantity 5 gives 0 and
                // quantity 7 gives 2. When multiple is 0, the counter keeps its previous text.
                if (num > appInfo.giveStart) {
                    if (appInfo.multiple != 0) {
                        int send_num = num / appInfo.multiple;
                        tv_send_num.setText(send_num + "");
                    }
                } else {
                    tv_send_num.setText("0");
                }
            }
        });
        // Same computation for the starting quantity. If the listener is still null at this point,
        // only text, spanText and the price label are set.
        String totalPrice = AppUtils.multiplyScaled(appInfo.salePrice, appInfo.againNum);
        text = String.valueOf(totalPrice);
        String total = "合计¥" + totalPrice;
        item_order_price.setText("¥" + totalPrice);
        int yuanIndex = total.indexOf("¥");
        spanText = SpanUtils.colorAndSizeRange(total, com.solravo.app.R.color.color_FF035B, yuanIndex, total.length(), yuanIndex, yuanIndex + 1);
        if (listener != null) {
            listener.onSpanChanged(spanText, appInfo.againNum, 0);
        }
    }

    @Override
    public int getView() {
        return com.solravo.app.R.layout.view_youpin_order_goods;
    }

    @Override
    public void setMoneyInfo(MyRemainMoneyInfo moneyInfo) {
        this.moneyInfo = moneyInfo;
    }

}

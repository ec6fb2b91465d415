/*
 * Order row for a product whose price can be partly paid from an account balance, with a
 * DeductionView added below the product info. initView only lays out the row and sets up the
 * picker. No total is reported until setMoneyInfo supplies the balance or, for a product with no
 * deduction, until the quantity changes. Both paths choose a per-item payPrice and a deduction
 * amount. refreshPayment then reports quantity times payPrice as a styled total, along with the
 * quantity and a flag that is 1 when the deduction applies.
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
import com.solravo.app.model.my.MyRemainMoneyInfo;
import app.util2.AppUtils;
import app.util2.DisplayUtils;
import app.util2.ImageLoadHelper;
import app.util2.LoopLog;
import app.util2.SpanUtils;
import app.util2.ToastUtil;
import com.solravo.app.widget.NumControlView;

public class YouPinOrderGoodsView extends BaseOrderGoodsView {

    private int quantity = 1;
    public MyRemainMoneyInfo moneyInfo;
    private DeductionView deductor;
    /**
     * Per-item price after any deduction. calculatePayment or setMoneyInfo sets it before
     * refreshPayment reads it.
     */
    private String payPrice;

    public YouPinOrderGoodsView(Context context, GoodsDetail goodsDetail, AppInterfaceInfo appInfo) {
        super(context, goodsDetail, appInfo);
    }

    /**
     * Shows the deduction amount first, then reports the total. count is passed unchanged as the
     * listener's third argument.
     */
    private void refreshPayment(String deductionValue, int count) {
        deductor.setValue(deductionValue);

        LoopLog.logMessageOnly("计算付款：" + payPrice + "  " + quantity);
        text = AppUtils.multiplyScaled(payPrice, quantity);
        LoopLog.logMessageOnly("计算付款后的值：" + text);
        String total = "共" + quantity + "件 合计¥" + text;
        int yuanIndex = total.indexOf("¥");
        if (listener != null) {
            listener.onSpanChanged(SpanUtils.colorAndSizeRange(total, R.color.color_FF035B, yuanIndex, total.length(), yuanIndex, yuanIndex + 1), quantity, count);
        }
    }

    private void calculatePayment() {
        // The whole deduction scales with quantity and must be covered by the balance in full, but
        // payPrice subtracts only one item's deduction. With sale price 10, deduction 2 and
        // quantity 3, a balance of 6 or more gives payPrice 8, a total of 24 and 6 shown as
        // deducted. A balance of 5 gives payPrice 10, a total of 30 and 0 shown as deducted.
        String deductionValue = AppUtils.multiplyScaled(goodsDetail.getDeduction_account(), quantity);

        int count = 0;
        if (SpanUtils.isZeroValue(goodsDetail.getDeduction_account())) { //原来不可抵扣
            payPrice = goodsDetail.getSalePrice();
            deductionValue = "0";
        } else {
            // Without balance info nothing is computed yet; setMoneyInfo computes it on arrival.
            if (moneyInfo == null) {
                return;
            }
            if (AppUtils.isGreaterOrEqual(moneyInfo.getDeduction_account(), deductionValue)) {
                payPrice = AppUtils.subtractScaled(goodsDetail.getSalePrice(), goodsDetail.getDeduction_account());
                count = 1;
            } else { //余额不足，无法抵扣
                payPrice = goodsDetail.getSalePrice();
                ToastUtil.showToast("可抵扣余额不足,无法抵扣");
                deductionValue = "0";
            }
        }

        refreshPayment(deductionValue, count);
    }

    private void onQuantityChanged(int newValue) {
        quantity = newValue;
        calculatePayment();
    }

    private void onQuantityAdded(int newValue) {
        quantity = newValue;
        calculatePayment();
    }

    @Override
    public void initView() {
        ImageView selectImg = findViewById(com.qiannianai.app.R.id.item_order_goods_iv);
        TextView titleText = findViewById(com.qiannianai.app.R.id.item_order_goods_title);
        TextView priceText = findViewById(com.qiannianai.app.R.id.item_order_goods_price);
        NumControlView numControlView = findViewById(com.qiannianai.app.R.id.num_control_view);
        FrameLayout frameLayout = findViewById(com.qiannianai.app.R.id.frameLayout);
        // Unlike the other rows, the extra frame is shown here; it holds the deduction view with a
        // 12 dp top margin.
        frameLayout.setVisibility(View.VISIBLE);
        deductor = new DeductionView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = DisplayUtils.dpToPx(12);
        frameLayout.addView(deductor, layoutParams);

        ImageLoadHelper.getInstance().displayImageContext(context, goodsDetail.getPict_url(), selectImg);
        titleText.setText(goodsDetail.getTitle());
        priceText.setText("¥" + goodsDetail.getSalePrice());

        numControlView.withValueListener(it -> {
            onQuantityChanged(it);
        });
        numControlView.withChangeListener(it -> {
            onQuantityAdded(it);
        });
    }

    @Override
    public int getView() {
        return R.layout.view_youpin_order_goods;
    }

    /**
     * Must run after initView, since it uses deductor. Like quantity events, it checks the balance
     * against the deduction amount times quantity.
     */
    @Override
    public void setMoneyInfo(MyRemainMoneyInfo moneyInfo) {
        this.moneyInfo = moneyInfo;

        // Hides the deduction row for a product with no deduction; otherwise passes the balance to
        // the tooltip.
        if (SpanUtils.isZeroValue(goodsDetail.getDeduction_account())) {
            deductor.setVisibility(View.GONE);
        } else {
            deductor.setVisibility(View.VISIBLE);
            deductor.setYoumiSize(moneyInfo.getDeduction_account());
        }
        String deductionValue = AppUtils.multiplyScaled(goodsDetail.getDeduction_account(), quantity);
        int count = 0;
        // Same choice as calculatePayment but without the toast, so a short balance on arrival
        // falls back to the full price silently.
        if (SpanUtils.isZeroValue(goodsDetail.getDeduction_account())) { //原来不可抵扣
            payPrice = goodsDetail.getSalePrice();
            deductionValue = "0";
        } else {
            if (AppUtils.isGreaterOrEqual(this.moneyInfo.getDeduction_account(), deductionValue)) {
                payPrice = AppUtils.subtractScaled(goodsDetail.getSalePrice(), goodsDetail.getDeduction_account());
                count = 1;
            } else { //余额不足，无法抵扣
                payPrice = goodsDetail.getSalePrice();
                deductionValue = "0";
            }
        }

        refreshPayment(deductionValue, count);
    }
}

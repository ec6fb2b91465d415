/*
 * Runs checkout for a single goods item. initData reads the goods and type from the intent, builds
 * the address and goods views in code, shows the total and starts two loads, the address list and
 * the balance. onAddressLoaded and onRemainMoneyInfo take those results in. Tapping buy opens the
 * pay sheet, and the chosen channels are folded into one pay type and sent with the order in a
 * single submitOrderHttp call. The outcome reaches onPayResult directly or, while payChannel is
 * set, through a "pay_result" event.
 */
package com.solravo.app.ui.order.sureorder.singleGoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.model.bean.AppInterfaceInfo;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.bean.GoodsList;
import com.solravo.app.model.my.MyRemainMoneyInfo;
import com.solravo.app.ui.anyview.order.ShowAddressView;
import com.solravo.app.ui.order.sureorder.BuyResultActivity;
import com.solravo.app.utils.EventMessage;

import java.util.ArrayList;
import java.util.List;

import app.order.buygoods.BuyGoodsPresenter;
import app.ui.dialog.PayDialog2;
import app.util2.ImageLoadHelper;
import app.util2.SpanUtils;
import app.util2.ToastUtil;

/**
 * Order confirmation for one goods item (type 2 gift, 3 爆品, 4 优品): address, goods and remark;
 * the order is placed with the pay channels picked in the pay sheet.
 */
public class BuyGoodsActivity extends BaseActivity<BuyGoodsPresenter> {

    /**
     * Trade number and channel of a WeChat/Alipay payment in progress; set by the presenter.
     */
    public String orderStatus;
    /**
     * Only ever cleared here. A non-empty value is what lets onEventMessage turn a "pay_result"
     * event into a result, carrying orderStatus as its message.
     */
    public String payChannel;

    private GoodsDetail goodsDetail;
    /**
     * Order type from the intent, 2 by default. It goes into the order request and is stamped on
     * the result message.
     */
    private int type;
    private ShowAddressView addressView;
    private AddressInfo addressInfo;
    private EditText remarkEt;
    private PayDialog2 payDialog;
    /**
     * Starts at "0" so the pay sheet has a value before the balance arrives.
     */
    private String balance = "0";

    public static void start(Context context, GoodsDetail goodsDetail, int type) {
        Intent intent = new Intent(context, BuyGoodsActivity.class);
        intent.putExtra("key", goodsDetail);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_sure_order;
    }

    @Override
    public BuyGoodsPresenter createPresenter() {
        return new BuyGoodsPresenter(App.userStore);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        goodsDetail = (GoodsDetail) getIntent().getSerializableExtra("key");
        type = getIntent().getIntExtra("type", 2);
        ((TextView) findViewById(R.id.tv_center)).setText("确认订单");

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        addressView = new ShowAddressView(this);
        content.addView(addressView);
        View goodsView = LayoutInflater.from(this).inflate(R.layout.view_sure_order_goods, content, false);
        ImageLoadHelper.getInstance().displayImageContext(this, goodsDetail.getPict_url(), (ImageView) goodsView.findViewById(R.id.goodsPic));
        ((TextView) goodsView.findViewById(R.id.goodsTitle)).setText(goodsDetail.getTitle());
        ((TextView) goodsView.findViewById(R.id.goodsPrice)).setText("¥" + goodsDetail.getSalePrice());
        ((TextView) goodsView.findViewById(R.id.goodsNum)).setText("x1");
        remarkEt = goodsView.findViewById(R.id.act_buy_goods_notes);
        content.addView(goodsView);
        ((FrameLayout) findViewById(R.id.frameLayout)).addView(content);

        // The summary trims trailing zeros, while the pay sheet shows getSalePrice as it stands.
        // index is where the ¥ sign sits: 4 in "合计: ¥9.9", so the ranges are 4 to the end and 4 to
        // 5.
        String total = "合计: ¥" + SpanUtils.trimTrailingZeros(goodsDetail.getSalePrice());
        int index = total.indexOf("¥");
        ((TextView) findViewById(R.id.act_buy_goods_money)).setText(
                SpanUtils.colorAndSizeRange(total, R.color.color_FF035B, index, total.length(), index, index + 1));
        findViewById(R.id.act_buy_goods_btn).setOnClickListener(v -> onBuyClick());

        // One loading covers two requests; onAddressLoaded closes it, and the balance answer does
        // not.
        showLoading();
        getPresenter().loadAddressList();
        getPresenter().loadYoumiBalance();
    }

    private void onBuyClick() {
        if (addressInfo == null || TextUtils.isEmpty(addressInfo.getId())) {
            ToastUtil.showToast("请添加地址");
            return;
        }
        // The sheet is built once and reused until resetPayState drops it; each show refreshes the
        // balance and price.
        if (payDialog == null) {
            AppInterfaceInfo payInfo = new AppInterfaceInfo();
            payInfo.online = 1;
            payInfo.wxPay = 1;
            payInfo.zfbPay = 1;
            payDialog = new PayDialog2(this);
            payDialog.setPayInfo(payInfo);
            payDialog.setListener(this::onPaySelected);
        }
        payDialog.setBalance(balance);
        payDialog.setMoney("¥" + goodsDetail.getSalePrice());
        payDialog.show();
    }

    /**
     * Same channel codes as the other order screens: 3 balance only, 6/7 balance with Alipay or
     * WeChat, 5 offline, 2 Alipay, 1 WeChat.
     */
    private void onPaySelected(int balancePay, int wxPay, int aliPay, int offlinePay, boolean isCancel) {
        if (isCancel) {
            return;
        }
        // Offline counts as a channel here, so offline alone passes this check.
        if (balancePay == 0 && wxPay == 0 && aliPay == 0 && offlinePay == 0) {
            ToastUtil.showToast("请选择付款通道");
            return;
        }
        int payType;
        // Balance alone gives 3. Otherwise the first matching rule wins, so balance with both
        // Alipay and WeChat gives 6, offline with Alipay gives 5, and Alipay with WeChat but no
        // balance gives 2.
        if (balancePay == 1 && wxPay == 0 && aliPay == 0 && offlinePay == 0) {
            payType = 3;
        } else {
            payType = aliPay == 1 && balancePay == 1 ? 6
                    : wxPay == 1 && balancePay == 1 ? 7
                    : offlinePay == 1 ? 5
                    : aliPay == 1 ? 2
                    : wxPay == 1 ? 1
                    : 0;
        }
        payDialog.dismiss();
        showLoading();

        // The order always carries exactly one line, the shown goods with num 1, matching the
        // fixed x1 on screen, and Gson serialises it.
        List<GoodsList> goodsLists = new ArrayList<>();
        GoodsList goods = new GoodsList();
        goods.productId = goodsDetail.getNum_iid();
        goods.productName = goodsDetail.getTitle();
        goods.unit = goodsDetail.unit;
        goods.num = 1;
        goodsLists.add(goods);
        // The goods' appInterface is its page layout (GoodsDetailPresenter.loadAppInterface), not an order path.
        getPresenter().submitOrderHttp("create_order", addressInfo.getUserName(), addressInfo.getProvinceName(),
                addressInfo.getCityName(), addressInfo.getCountyName(),
                addressInfo.getProvinceName() + addressInfo.getCityName() + addressInfo.getCountyName(),
                addressInfo.getMobile(), addressInfo.getAddress(), remarkEt.getText().toString().trim(),
                0, 1, type, payType, new Gson().toJson(goodsLists));
    }

    public void onAddressLoaded(AddressInfo info) {
        // Closes the loading opened in initData; an invalid address leaves the view empty until
        // the user picks one.
        dismissLoading();
        setAddress(info);
    }

    private void setAddress(AddressInfo info) {
        // An empty or id-less address is ignored, so a failed load or a cancelled pick keeps the
        // previous address.
        if (info == null || TextUtils.isEmpty(info.getId())) {
            return;
        }
        addressInfo = info;
        addressView.setAddressInfo(info);
        addressView.showAddressView();
    }

    public void onRemainMoneyInfo(MyRemainMoneyInfo info) {
        // Stored for the next show of the sheet, and pushed into a sheet that already exists.
        balance = info.getMoney();
        if (payDialog != null) {
            payDialog.setBalance(balance);
        }
    }

    /**
     * A wrong pay password keeps the screen waiting with the message; anything else ends the wait.
     */
    public void updateLoading(boolean pswError, String msg) {
        if (pswError) {
            ToastUtil.showToast(msg);
        }
        dismissLoading();
    }

    public void showToastAndDismiss(String msg) {
        dismissLoading();
        ToastUtil.showToast(msg);
    }

    public void resetPayState() {
        // Dropping the sheet makes the next buy tap build a fresh one with the stored balance.
        payDialog = null;
    }

    /**
     * Code 0 is a finished payment, -1 a failed or unpaid one; both end on the result screen. The
     * direct order request answers on a network thread, hence the hop to the UI thread.
     */
    public void onPayResult(EventMessage eventMessage) {
        runOnUiThread(() -> {
            dismissLoading();
            // The order type is stamped on the message so the result screen has it. The screen
            // then finishes so the back button does not return to a settled checkout.
            eventMessage.setGoodsType(type);
            BuyResultActivity.Companion.start(this, eventMessage);
            finish();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the address pick; its "data" extra goes through setAddress.
        if (requestCode == 3 && data != null) {
            setAddress((AddressInfo) data.getSerializableExtra("data"));
        }
    }

    @Override
    public void onEventMessage(EventMessage msg) {
        super.onEventMessage(msg);
        if ("pay_result".equals(msg.getEventType()) && !TextUtils.isEmpty(payChannel)) {
            // Cleared first, so a repeated event does nothing. The new message keeps only the
            // code, with orderStatus as its text.
            payChannel = null;
            EventMessage result = new EventMessage();
            result.setCode(msg.getCode());
            result.setMsg(orderStatus);
            onPayResult(result);
        }
    }
}

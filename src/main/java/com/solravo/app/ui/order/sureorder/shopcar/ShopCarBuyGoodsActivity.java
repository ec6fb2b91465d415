/*
 * Runs checkout for goods picked in the cart. initData reads the goods from the intent, builds the
 * address view and goods list in code, shows the count and total, and asks the presenter for the
 * default address. onSubmitClick then sends the goods as JSON with that address. createdOrderId,
 * amountPaid and createOrderInfo must be filled before showPayDialog, because the dialog and every
 * payOrder call read them. Outcomes arrive through onPayPasswordResult, onRequestFailed and
 * onPayFinished, or, while payMethod is set, as a "pay_result" event.
 */
package com.solravo.app.ui.order.sureorder.shopcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.solravo.app.R;
import com.solravo.app.adapter.shopcar.ShopCarBuyAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.model.bean.AppInterfaceInfo;
import com.solravo.app.model.my.MyRemainMoneyInfo;
import com.solravo.app.model.order.CreateOrderInfo;
import com.solravo.app.model.order.ShopCarGoods;
import com.solravo.app.ui.anyview.order.ShowAddressView;
import com.solravo.app.ui.my.psw.SetPayPswActivity;
import com.solravo.app.ui.order.sureorder.BuyResultActivity;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.PasswordView_1;

import java.util.ArrayList;

import app.presenter.order2.BuyGoodsPresenter;
import app.ui.dialog.PasswordDialog;
import app.ui.dialog.PayDialog2;
import app.util2.AppUtils;
import app.util2.SpanUtils;
import app.util2.ToastUtil;
import app.util2.UserSession;
import app.util2.crypto.Encryptor;

import org.greenrobot.eventbus.EventBus;

/**
 * Order confirmation for the goods picked in the cart: address, one row per goods with its
 * remark (ShopCarBuyAdapter writes it into the goods), then the order is created and paid
 * (balance with the pay password, WeChat or Alipay).
 */
public class ShopCarBuyGoodsActivity extends BaseActivity<BuyGoodsPresenter> {

    /**
     * Set by the presenter once the order exists.
     */
    public String createdOrderId;
    /**
     * Shown in the pay dialog and sent as the amount of a balance payment; a payment without
     * balance sends "0" instead.
     */
    public String amountPaid;
    public CreateOrderInfo createOrderInfo;
    /**
     * Trade number and channel of a WeChat/Alipay payment in progress.
     */
    public String orderId;
    /**
     * Only ever set to null here. A non-empty value is what lets onEventMessage act on a
     * "pay_result" event.
     */
    public String payMethod;

    /**
     * Comes from the cart through the "goods" extra. A missing extra becomes an empty list, so the
     * totals and the submit JSON still work.
     */
    private ArrayList<ShopCarGoods> goodsList;
    private ShowAddressView addressView;
    /**
     * Stays null until a valid address arrives, and submitting is refused until then.
     */
    private AddressInfo addressInfo;
    private PayDialog2 payDialog;
    /**
     * Recreated for each balance payment, so later callbacks dismiss or flag the dialog now on
     * screen. It is null if no balance payment has started.
     */
    private PasswordDialog passwordDialog;

    public static void start(Context context, ArrayList<ShopCarGoods> selectedGoodsList) {
        Intent intent = new Intent(context, ShopCarBuyGoodsActivity.class);
        intent.putParcelableArrayListExtra("goods", selectedGoodsList);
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
        goodsList = getIntent().getParcelableArrayListExtra("goods");
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        ((TextView) findViewById(R.id.tv_center)).setText("确认订单");

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        addressView = new ShowAddressView(this);
        content.addView(addressView);
        RecyclerView goodsRcy = new RecyclerView(this);
        goodsRcy.setLayoutManager(new LinearLayoutManager(this));
        goodsRcy.setAdapter(new ShopCarBuyAdapter(goodsList));
        content.addView(goodsRcy);
        // The total is kept as a decimal string and grown with AppUtils helpers, adding one
        // price-times-quantity per goods. count sums the quantities, so 2 of one goods and 1 of
        // another give 3.
        String total = "0";
        int count = 0;
        for (ShopCarGoods goods : goodsList) {
            total = AppUtils.addScaled(total, AppUtils.multiplyToString(goods.getSale_price(), goods.getNum()));
            count += goods.getNum();
        }
        ((FrameLayout) findViewById(R.id.frameLayout)).addView(content);

        String desc = "共" + count + "件 合计¥" + total;
        // index marks the ¥ sign. For "共3件 合计¥24.8" it is 6, so the two ranges passed on are 6 to
        // the end and 6 to 7, the sign alone.
        int index = desc.indexOf("¥");
        ((TextView) findViewById(R.id.act_buy_goods_money)).setText(
                SpanUtils.colorAndSizeRange(desc, R.color.color_FF035B, index, desc.length(), index, index + 1));
        findViewById(R.id.act_buy_goods_btn).setOnClickListener(v -> onSubmitClick());

        showLoading();
        getPresenter().loadDefaultAddress();
    }

    private void onSubmitClick() {
        if (addressInfo == null || TextUtils.isEmpty(addressInfo.getId())) {
            ToastUtil.showToast("请添加地址");
            return;
        }
        showLoading();
        // The region goes both as separate codes and as one joined name, with the province, city
        // and county names run together and no separator.
        getPresenter().submitOrder(JSON.toJSONString(goodsList), addressInfo.getUserName(),
                addressInfo.getProvinceCode(), addressInfo.getCityCode(), addressInfo.getCountyCode(),
                addressInfo.getProvinceName() + addressInfo.getCityName() + addressInfo.getCountyName(),
                addressInfo.getMobile(), addressInfo.getAddress());
    }

    public void onAddressReceived(AddressInfo info) {
        dismissLoading();
        setAddress(info);
    }

    private void setAddress(AddressInfo info) {
        // An empty or id-less address is ignored and whatever was shown before stays, so a failed
        // load or a cancelled pick never clears a chosen address.
        if (info == null || TextUtils.isEmpty(info.getId())) {
            return;
        }
        addressInfo = info;
        addressView.setAddressInfo(info);
        addressView.showAddressView();
    }

    /**
     * The cart lost the ordered goods, so the cart list reloads.
     */
    public void notifyShopCarRefresh() {
        EventMessage message = new EventMessage();
        message.setEventType("notify_shop_car_data");
        EventBus.getDefault().post(message);
    }

    /**
     * The order exists; the user picks how to pay its amount.
     */
    public void showPayDialog(MyRemainMoneyInfo info) {
        if (payDialog == null) {
            AppInterfaceInfo payInfo = new AppInterfaceInfo();
            payInfo.online = 1;
            payInfo.wxPay = 1;
            payInfo.zfbPay = 1;
            payDialog = new PayDialog2(this);
            payDialog.setPayInfo(payInfo);
            payDialog.setListener(this::onPaySelected);
        }
        payDialog.setBalance(info == null ? "0" : info.getMoney());
        payDialog.setMoney("¥" + amountPaid);
        payDialog.show();
    }

    /**
     * Paying from the balance needs the pay password (set first if the user has none); WeChat and
     * Alipay alone go straight to multiplepay.
     */
    private void onPaySelected(int balancePay, int wxPay, int aliPay, int offlinePay, boolean isCancel) {
        if (isCancel) {
            return;
        }
        // Offline is not counted as a channel here, so picking only offline gets the same prompt
        // as picking nothing.
        if (balancePay == 0 && wxPay == 0 && aliPay == 0) {
            ToastUtil.showToast("请选择付款通道");
            return;
        }
        payDialog.dismiss();
        int orderType = createOrderInfo == null ? 0 : createOrderInfo.getVip_order_type();
        if (balancePay == 0) {
            showLoading();
            // Without balance no password is needed: amount "0" and an empty password go with the
            // WeChat and Alipay flags.
            getPresenter().payOrder(createdOrderId, wxPay, aliPay, "0", orderType, "");
            return;
        }
        // Without a pay password the user is sent to set one and has to pick a channel again
        // afterwards.
        if (!UserSession.isWithdrawPass()) {
            ToastUtil.showToast("请先设置支付密码");
            SetPayPswActivity.start(this);
            return;
        }
        passwordDialog = new PasswordDialog(this);
        passwordDialog.setListener(new PasswordView_1.PasswordTextListener() {
            @Override
            public void onInputChanged(CharSequence text) {
            }

            @Override
            public void onMaxLengthReached(CharSequence text) {
                // The request fires as soon as the password reaches full length, with no confirm
                // step. The typed text goes through Encryptor before it is sent.
                showLoading();
                getPresenter().payOrder(createdOrderId, wxPay, aliPay, amountPaid, orderType,
                        Encryptor.encrypt(text.toString()));
            }
        });
        passwordDialog.show();
    }

    public void onPayPasswordResult(boolean pswError, String msg) {
        dismissLoading();
        if (passwordDialog == null) {
            return;
        }
        // A wrong password keeps the dialog open with the message so the user can retype; any
        // other answer closes it.
        if (pswError) {
            passwordDialog.showError(true, msg);
        } else {
            passwordDialog.dismiss();
        }
    }

    public void onRequestFailed(String msg) {
        dismissLoading();
        ToastUtil.showToast(msg);
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
    }

    /**
     * Code 0 is a finished payment, -1 a failed or unpaid one; both end on the result screen.
     */
    public void onPayFinished(EventMessage message) {
        dismissLoading();
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        // Finishing after starting the result screen keeps the back button from returning to an
        // order that was already handled.
        BuyResultActivity.Companion.start(this, message);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the address pick. Its "data" extra goes through setAddress, so an
        // empty pick keeps the current address.
        if (requestCode == 3 && data != null) {
            setAddress((AddressInfo) data.getSerializableExtra("data"));
        }
    }

    @Override
    public void onEventMessage(EventMessage msg) {
        super.onEventMessage(msg);
        if ("pay_result".equals(msg.getEventType()) && !TextUtils.isEmpty(payMethod)) {
            // Cleared before handling, so a second "pay_result" event does nothing. Only the
            // result code is carried into onPayFinished.
            payMethod = null;
            EventMessage result = new EventMessage();
            result.setCode(msg.getCode());
            onPayFinished(result);
        }
    }
}

/*
 * Lets the user pick quantities of listed goods, totals them, checks the address and the minimum
 * amount, then takes a pay channel and submits an order through InstrumentPresenter. initData asks
 * the presenter for goods. setGoodsInfo then copies the payment options into interfaceInfo, fills
 * the adapter and asks for the address, which comes back through showAddress. Each quantity change
 * from the adapter rebuilds selectedGoods, goodsCount and totalPrice from scratch. A throttled buy
 * click runs onBuyClick, showPayDialog, onPayChannelChosen and submitOrder, and a pay_result event
 * then opens BuyResultActivity and closes this screen.
 */
package com.solravo.app.ui.my.instrument;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.solravo.app.R;
import com.solravo.app.adapter.MaintainAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.model.bean.AppInterfaceInfo;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.bean.GoodsList;
import com.solravo.app.model.bean.MaintainGoods;
import com.solravo.app.ui.anyview.order.ShowAddressView;
import com.solravo.app.ui.order.list.OrderActivity;
import com.solravo.app.ui.order.sureorder.BuyResultActivity;
import com.solravo.app.utils.EventMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.shop.app.presenter.my.instrument.InstrumentPresenter;
import app.util2.LoopLog;
import app.util2.AppUtils;
import app.util2.MoneyUtils;
import app.util2.SpanUtils;
import app.util2.AnalyticsUtils;
import app.util2.ToastUtil;
import app.ui.dialog.ConfirmDialog;
import ui.state.LoadLayoutManager;
import app.ui.dialog.PayDialog2;
import ui.state.EmptyState;
import ui.state.LayoutState;
import ui.state.LoadingState;

import kotlin.Unit;

/**
 * <pre>
 *     desc   : 购买仪器耗材页面
 * </pre>
 */
public class InstrumentActivity extends BaseActivity<InstrumentPresenter> {
    @BindView(R.id.rv_goods)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.btn_pick)
    public Button mBuyBtn;
    @BindView(com.qiannianai.app.R.id.act_buy_goods_money)
    public TextView mPayPriceTv;
    @BindView(R.id.address_container)
    public FrameLayout addressParentView;

    private MaintainAdapter adapter;
    private ShowAddressView addressView;
    private PayDialog2 payDialog;
    private AddressInfo address;
    public AppInterfaceInfo interfaceInfo;
    private MaintainGoods goodsInfo;
    private LoadLayoutManager dialogHelper;
    private String pageId = "";
    /**
     * Kept as a decimal string so it can go straight to AppUtils, MoneyUtils and the price text;
     * it starts at "0" and only the adapter listener recomputes it.
     */
    private String totalPrice = "0";
    /**
     * Sum of setNum over rows whose setNum is above zero; onBuyClick treats 0 as nothing selected.
     */
    private int goodsCount = 0;
    /**
     * Rebuilt by the adapter listener with id, name, unit and num; submitOrder builds its own list
     * from the adapter rows instead.
     */
    public List<GoodsList> selectedGoods = new ArrayList<>();
    /**
     * Set by requestOpenOrder and consumed once in onResume.
     */
    private boolean needOpenOrder = false;
    public String payType;

    @Override
    public View createView() {
        // Registers three states: the real content layout, a loading view and an empty view with
        // its own message; the returned layout holds all of them.
        loadLayoutManager = new LoadLayoutManager.Builder(context)
                .addState(new LayoutState(R.layout.act_instrument))
                .addState(new LoadingState())
                .addState(new EmptyState().setMessage("无仪器耗材商品"))
                .build();
        return loadLayoutManager.getLoadLayout();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Stores the payment flags and contact fields in interfaceInfo, with online always forced to 1
     * whatever info holds. data and data1 are shown as one list with data first, so positions from
     * data.size() on belong to data1. loadAddress starts only after interfaceInfo exists, because
     * showAddress reads interfaceInfo.address without a null check.
     */
    public void setGoodsInfo(MaintainGoods info) {
        interfaceInfo = new AppInterfaceInfo();
        interfaceInfo.wxPay = info.wxPay;
        interfaceInfo.zfbPay = info.zfbPay;
        interfaceInfo.offline = info.offline;
        interfaceInfo.fastPay = info.fastPay;
        interfaceInfo.online = 1;
        interfaceInfo.type = info.type;
        interfaceInfo.blendPay = info.blendPay;
        interfaceInfo.nickname = info.nickname;
        interfaceInfo.mobile = info.mobile;
        interfaceInfo.address = info.address;
        interfaceInfo.buyMoneyMin = info.buyMoneyMin;
        goodsInfo = info;
        tvDesc.setText(info.pickMsg);
        List<GoodsDetail> mInfos = new ArrayList<>();
        mInfos.addAll(info.data);
        mInfos.addAll(info.data1);
        adapter.setNewData(mInfos);
        getPresenter().loadAddress();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MaintainAdapter();
        recyclerView.setAdapter(adapter);
        // Example: the initial text is "共0件 合计¥0", so start is 6 and length is 8; the ranges
        // passed are 6 to 8, the ¥ sign through the end, and 6 to 7, the ¥ sign alone.
        String goodsText = "共" + goodsCount + "件 合计¥" + totalPrice;
        int start = goodsText.indexOf("¥");
        SpannableString finalTotalText = SpanUtils.colorAndSizeRange(goodsText, R.color.color_FF035B, start, goodsText.length(), start, start + 1);
        mPayPriceTv.setText(finalTotalText);
        adapter.setOnMessageListener(new MaintainAdapter.OnMessageListener() {
            @Override
            public void onMessage(String message) {
                // The message text is not used. Every notification recounts all adapter rows, so a
                // row set back to 0 drops out, and rows with setNum 0 or below are skipped.
                selectedGoods.clear();
                totalPrice = "0";
                goodsCount = 0;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).setNum > 0) {
                        GoodsList goods = new GoodsList();
                        goods.num = adapter.getData().get(i).setNum;
                        goods.productName = adapter.getData().get(i).getTitle();
                        goods.unit = adapter.getData().get(i).unit;
                        goods.productId = adapter.getData().get(i).productId;
                        String actualPrice = adapter.getData().get(i).getSalePrice();
                        String subPrice = AppUtils.multiplyScaled(actualPrice, goods.num);
                        selectedGoods.add(goods);
                        // Prices stay as strings and go through AppUtils.multiplyScaled and addScaled, so the sum is never
                        // held in a float. Example: price "12.50" with num 2 gives subtotal
                        // "25.00" added to the running total.
                        totalPrice = AppUtils.addScaled(subPrice, totalPrice);
                        goodsCount += goods.num;
                    }
                }
                String goodsText = "共" + goodsCount + "件 合计¥" + totalPrice;
                int start = goodsText.indexOf("¥");
                SpannableString finalTotalText = SpanUtils.colorAndSizeRange(goodsText, R.color.color_FF035B, start, goodsText.length(), start, start + 1);
                mPayPriceTv.setText(finalTotalText);
            }
        });
        getPresenter().loadGoods();

        // Only the first click in each one-second window reaches onBuyClick, so fast repeated taps
        // open the pay flow once.
        RxView.clicks(mBuyBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe((Unit o) -> {
            onBuyClick(o);
        });
    }

    @Override
    public InstrumentPresenter createPresenter() {
        return new InstrumentPresenter(App.userStore);
    }

    @Override
    public void onEventMessage(EventMessage msg) {
        super.onEventMessage(msg);
        String msgId = msg.getEventType();
        if ("pay_result".equals(msgId)) {
            onPayResult(msg);
        }
    }

    public void onPayResult(EventMessage msg) {
        hideLoading();
        // The wx analytics event is sent only when payType is "wxpay"; code -1 counts as failure
        // and any other code as success.
        if ("wxpay".equals(payType)) {
            AnalyticsUtils.trackEvent(-1 == msg.getCode() ? "wx_pay_fail" : "wx_pay_success");
        }
        BuyResultActivity.Companion.start(this, msg);
        finish();
    }

    private void onBuyClick(Unit unit) throws Exception {
        // goodsCount is above 0 only after the listener has counted a row, which needs the data
        // from setGoodsInfo, so interfaceInfo is set before it is read below.
        if (goodsCount == 0) {
            ToastUtil.show("请选择购买的商品");
            return;
        }
        // An address with a non-empty id is required only when interfaceInfo.address is 1.
        if (interfaceInfo.address == 1) {
            if (address == null || TextUtils.isEmpty(address.getId())) {
                AnalyticsUtils.trackEvent(
                        "empty_address");
                showMessageToast("请添加地址");
                return;
            }
        }
        showPayDialog();
    }

    private void onPayChannelChosen(int balance, int wxPay, int aliPay, int bank, int money, boolean cancelled) {
        // When the dialog was cancelled the choice is ignored and no order is sent.
        if (cancelled) {
            return;
        }
        // All five flags at 0 means no channel was picked.
        if (balance == 0 && wxPay == 0 && aliPay == 0 && bank == 0 && money == 0) {
            ToastUtil.show("请选择付款通道");
            return;
        }
        // The balance check applies only when neither wx nor ali is chosen, and it stops when
        // MoneyUtils.greaterThan reports the total above userAccount.
        if (balance == 1 && wxPay == 0 && aliPay == 0 && MoneyUtils.greaterThan(totalPrice, goodsInfo.userAccount)) {
            ToastUtil.show("您的余额不足够本次支付!");
            return;
        }
        // The dialog closes only after every check above passes, so a toast leaves it open for
        // another choice.
        payDialog.dismiss();
        showLoading();
        int mode = 0;
        // Balance alone gives mode 3. Example: balance 1 with bank 1 skips this branch and falls
        // through the chain to 5.
        if (balance == 1 && wxPay == 0 && aliPay == 0 && bank == 0 && money == 0) {
            mode = 3;
        } else {
            // Mixed choices are checked in order: ali plus balance is 6, wx plus balance is 7,
            // then bank 5, ali 2, wx 1, else 0. Money overrides all of these with 8.
            mode = aliPay == 1 && balance == 1 ? 6 : (wxPay == 1 && balance == 1 ? 7 : (bank == 1 ? 5 : (aliPay == 1 ? 2 : (wxPay == 1 ? 1 : 0))));
            mode = money == 1 ? 8 : mode;
        }
        submitOrder(mode);
    }

    private void submitOrder(int payMode) {
        // Only id and count are sent, serialized by Gson into a JSON array; rows with setNum 0 are
        // skipped as in the listener.
        List<GoodsList> goodsList = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).setNum > 0) {
                GoodsList goods = new GoodsList();
                goods.productId = adapter.getData().get(i).productId;
                goods.num = adapter.getData().get(i).setNum;
                goodsList.add(goods);
            }
        }
        // Without an address, which is allowed when interfaceInfo.address is not 1, the address
        // fields are sent empty.
        if (address == null) {
            getPresenter().requestOrder(goodsInfo.appInterface, "", "", "", "", "", "", "", "", 1,
                    interfaceInfo.address, interfaceInfo.type, payMode, new Gson().toJson(goodsList));
            return;
        }
        // The sixth argument joins the province, city and county names with no separator, e.g.
        // "A", "B" and "C" give "ABC".
        getPresenter().requestOrder(goodsInfo.appInterface, address.getUserName(), address.getProvinceName(),
                address.getCityName(), address.getCountyName(),
                address.getProvinceName() + address.getCityName() + address.getCountyName(),
                address.getMobile(), address.getAddress(), "", 1,
                interfaceInfo.address, interfaceInfo.type, payMode, new Gson().toJson(goodsList));
    }

    public void requestOpenOrder() {
        needOpenOrder = true;
    }

    public void showAddress(AddressInfo info) {
        // The address box shows only when interfaceInfo.address is 1, but the address is stored
        // either way and is sent if present.
        if (interfaceInfo.address == 1) {
            addressParentView.setVisibility(View.VISIBLE);
        } else {
            addressParentView.setVisibility(View.GONE);
        }
        hideLoading();
        // Each call creates and appends another ShowAddressView; onActivityResult later updates
        // the last one created.
        addressView = new ShowAddressView(this);
        addressParentView.addView(addressView);
        address = info;
        // The view is filled only when info and its id are non-null; otherwise address can stay
        // null or lack an id, which onBuyClick rejects when an address is required.
        if (info != null && info.getId() != null) {
            addressView.setAddressInfo(address);
            addressView.showAddressView();
        }
    }

    public void showPayDialog() {
        hideLoading();
        // Refuses payment when the MoneyUtils.greaterThan check of buyMoneyMin and the total fails; the
        // message shows the minimum in yuan.
        if (MoneyUtils.greaterThan(interfaceInfo.buyMoneyMin, totalPrice)) {
            ToastUtil.show("单笔购买金额不能小于" + interfaceInfo.buyMoneyMin + "元");
            return;
        }
        // The dialog and its listener are built once and reused, while balance, pay info and
        // amount are refreshed on every show. The listener always passes money as 0, so mode 8 is
        // never chosen on this path.
        if (payDialog == null) {
            payDialog = new PayDialog2(this);
            payDialog.setListener((balance, wxPay, aliPay, bank, cancelled) -> {
                onPayChannelChosen(balance, wxPay, aliPay, bank, 0, cancelled);
            });
        }
        LoopLog.logMessageOnly("支付总价：" + totalPrice);
        payDialog.setBalance(goodsInfo.userAccount);
        payDialog.setPayInfo(interfaceInfo);
        payDialog.setMoney("¥" + totalPrice);
        payDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 with result data carries the picked address as a Serializable extra named
        // "data"; addressView must already exist from showAddress.
        if (3 == requestCode && data != null) {
            address = (AddressInfo) data.getSerializableExtra("data");
            LoopLog.logMessageOnly("地址：" + address.toString());
            addressView.setAddressInfo(address);
            addressView.showAddressView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.act_buy_goods_back, R.id.btn_pick})
    public void onClick(View v) {
        // btn_pick also arrives here through the binding but falls to default; buying runs through
        // the throttled subscription in initData.
        switch (v.getId()) {
            case R.id.act_buy_goods_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needOpenOrder) {
            // Posting to the view delays the dialog until that view's message queue runs. The flag
            // is cleared right away, so each requestOpenOrder gives one dialog.
            findViewById(R.id.act_buy_goods_ll).post(new Runnable() {
                @Override
                public void run() {
                    new ConfirmDialog(InstrumentActivity.this, new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void confirm() {
                            // Confirming opens OrderActivity with type 1 and closes this screen.
                            Intent intent = new Intent(InstrumentActivity.this, OrderActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            finish();
                        }
                    }).show();
                }
            });
            needOpenOrder = false;
        }
    }
}

/*
 * A reorder screen where the user sets quantities on a list of goods, picks a payment channel and
 * submits an order through the presenter. Control runs loadGoods, then onGoodsLoaded, which fills
 * the adapter and asks for the address, then onAddressLoaded, which hides loading. A throttled buy
 * click checks the item count and showPayDialog checks the minimum amount. onPayChannelSelected
 * then maps the dialog's flags to an integer pay type, and submitOrder sends the order.
 * interfaceInfo, goodsInfo and the running totals are shared by these steps, so the buy path
 * relies on onGoodsLoaded having run first.
 */
package com.solravo.app.ui.my.maintain;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import lib.shared.core.ui.mine.maintain.MaintainPresenter;
import app.util2.LoopLog;
import app.util2.AppUtils;
import app.util2.MoneyUtils;
import app.util2.SpanUtils;
import app.util2.AnalyticsUtils;
import app.util2.ToastUtil;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.PayDialog2;
import ui.state.LayoutState;
import ui.state.EmptyState;
import ui.state.LoadingState;
import ui.state.LoadLayoutManager;

import kotlin.Unit;

public class MaintainActivity extends BaseActivity<MaintainPresenter> {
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

    private MaintainAdapter goodsAdapter;

    private String orderNo = "";
    /**
     * totalPrice is a decimal string that starts at "0", is recomputed by the adapter listener and
     * is only compared through MoneyUtils. totalCount is the sum of the selected quantities and
     * gates the buy click.
     */
    private String totalPrice = "0";
    private int totalCount = 0;

    /**
     * Rebuilt on every adapter message with the name, unit, id and quantity of each item whose
     * setNum is above zero; submitOrder builds its own list instead of reading this one.
     */
    public List<GoodsList> selectedGoods = new ArrayList<>();
    public String payType;

    private MaintainGoods goodsInfo;
    private AddressInfo addressInfo;

    /**
     * Set by onOrderCreated and consumed once in onResume, so the confirm dialog appears on the
     * next resume rather than at once.
     */
    private boolean showOrderDialog = false;

    private ShowAddressView addressView;

    private ConfirmDialog pickDialog;

    private PayDialog2 payDialog;

    /**
     * Built in onGoodsLoaded and null until then; onAddressLoaded, showPayDialog and submitOrder
     * all read it.
     */
    public AppInterfaceInfo interfaceInfo;

    @Override
    public MaintainPresenter createPresenter() {
        return new MaintainPresenter(App.userStore);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View createView() {
        // getLayoutId returns 0 because the view comes from this LoadLayoutManager's LoadLayout,
        // which wraps act_maintain with loading and empty states; the layout is built here and kept
        // in loadLayoutManager so those states can be switched later.
        return (loadLayoutManager = new LoadLayoutManager.Builder(context)
                .addState(new LayoutState(R.layout.act_maintain))
                .addState(new LoadingState())
                .addState(new EmptyState().setMessage("无复购商品"))
                .build()).getLoadLayout();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // With totalCount 0 and totalPrice "0" the label starts at a zero total. Two ranges are
        // passed to SpanUtils: one from the ¥ sign to the end of the text, and one covering only
        // the ¥ sign.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new MaintainAdapter();
        recyclerView.setAdapter(goodsAdapter);
        //初始化价格
        String content = "共" + totalCount + "件 合计" + "¥" + totalPrice;
        int start = content.indexOf("¥");
        SpannableString spannableString = SpanUtils.colorAndSizeRange(content, R.color.color_FF035B, start, content.length(), start, start + 1);
        mPayPriceTv.setText(spannableString);
        goodsAdapter.setOnMessageListener(new MaintainAdapter.OnMessageListener() {
            @Override
            public void onMessage(String data) {
                // Rebuilds the selection from scratch on every adapter message, so totals never
                // drift. For example, two items at 12.50 with setNum 2 and 1 give totalPrice
                // "37.50" and totalCount 3. Prices stay strings through AppUtils.addScaled rather than
                // floating-point sums.
                selectedGoods.clear();
                totalPrice = "0";
                totalCount = 0;
                for (int i = 0; i < goodsAdapter.getData().size(); i++) {
                    if (goodsAdapter.getData().get(i).setNum > 0) {
                        GoodsList goods = new GoodsList();
                        goods.num = goodsAdapter.getData().get(i).setNum;
                        goods.productName = goodsAdapter.getData().get(i).getTitle();
                        goods.unit = goodsAdapter.getData().get(i).unit;
                        goods.productId = goodsAdapter.getData().get(i).productId;
                        String price = AppUtils.multiplyScaled(goodsAdapter.getData().get(i).getSalePrice(), goods.num);
                        selectedGoods.add(goods);
                        totalPrice = AppUtils.addScaled(price, totalPrice);
                        totalCount += goods.num;
                    }
                }
                String content = "共" + totalCount + "件 合计" + "¥" + totalPrice;
                int start = content.indexOf("¥");
                SpannableString spannableString = SpanUtils.colorAndSizeRange(content, R.color.color_FF035B, start, content.length(), start, start + 1);
                mPayPriceTv.setText(spannableString);
            }
        });
        // Loading starts only after the adapter and its listener exist, because onGoodsLoaded
        // fills this adapter.
        getPresenter().loadGoods();
        // throttleFirst keeps the first click in each one-second window and drops the rest, so
        // quick repeated taps open the pay flow once.
        RxView.clicks(mBuyBtn).throttleFirst(1L, TimeUnit.SECONDS).subscribe(click -> onBuyClicked(click));
    }

    public void onGoodsLoaded(MaintainGoods goods) {
        // Payment and address flags are copied from the goods response; online is always set to 1
        // here.
        interfaceInfo = new AppInterfaceInfo();
        interfaceInfo.wxPay = goods.wxPay;
        interfaceInfo.zfbPay = goods.zfbPay;
        interfaceInfo.offline = goods.offline;
        interfaceInfo.fastPay = goods.fastPay;
        interfaceInfo.online = 1;
        interfaceInfo.type = goods.type;
        interfaceInfo.blendPay = goods.blendPay;
        interfaceInfo.nickname = goods.nickname;
        interfaceInfo.mobile = goods.mobile;
        interfaceInfo.address = goods.address;
        interfaceInfo.buyMoneyMin = goods.buyMoneyMin;
        goodsInfo = goods;
        tvDesc.setText(goods.pickMsg);
        // goods.data and goods.data1 are merged in that order into one list, so the adapter shows
        // them as a single list.
        List<GoodsDetail> data = new ArrayList<>();
        data.addAll(goods.data);
        data.addAll(goods.data1);
        goodsAdapter.setNewData(data);
        // The address is requested only after the goods arrive, so onAddressLoaded can read
        // interfaceInfo.address.
        getPresenter().loadAddress();
    }


    public void onOrderCreated() {
        showOrderDialog = true;
    }

    public void onAddressLoaded(AddressInfo address) {
        // An address flag of 1 shows the address block and any other value hides it; with the
        // block hidden, submitOrder lets the order go through with no address.
        if (interfaceInfo.address == 1) {
            addressParentView.setVisibility(View.VISIBLE);
        } else {
            addressParentView.setVisibility(View.GONE);
        }
        hideLoading();
        // The ShowAddressView is added even when its container is hidden, so onActivityResult can
        // update it later. It only displays an address whose id is not null.
        addressView = new ShowAddressView(this);
        addressParentView.addView(addressView);
        addressInfo = address;
        if (addressInfo != null && addressInfo.getId() != null) {
            addressView.setAddressInfo(addressInfo);
            addressView.showAddressView();
        }
    }

    public void showPayDialog() {
        hideLoading();
        // The order is refused when the minimum amount is greater than the total, for example a
        // minimum of 50 against a total of 37.50; the dialog then never opens.
        if (MoneyUtils.greaterThan(interfaceInfo.buyMoneyMin, totalPrice)) {
            ToastUtil.show("单笔购买金额不能小于" + interfaceInfo.buyMoneyMin + "元");
            return;
        }
        // The dialog is created once and reused, and each show refreshes the balance, the payment
        // options and the amount, since the totals may have changed. Its listener always passes 0
        // as blendPay, so the blendPay branches in onPayChannelSelected are not reached from this
        // dialog.
        if (payDialog == null) {
            payDialog = new PayDialog2(this);
            payDialog.setListener((balance, wxReal, aliReal, xianxiaPay, isColse) ->
                    onPayChannelSelected(balance, wxReal, aliReal, xianxiaPay, 0, isColse));
        }
        LoopLog.logMessageOnly("支付总价：" + totalPrice);
        payDialog.setBalance(goodsInfo.userAccount);
        payDialog.setPayInfo(interfaceInfo);
        payDialog.setMoney("¥" + totalPrice);
        payDialog.show();
    }

    /**
     * The order is rebuilt from the adapter instead of selectedGoods, and only productId and num
     * are sent, serialised by Gson. Without an address, empty address fields are sent when the
     * address block is hidden, and the user is asked to choose one when it is shown.
     */
    private void submitOrder(int payType) {
        boolean hasAddress = addressInfo != null;
        // A flag of 1 requires an address. The loading indicator shown in onPayChannelSelected is
        // hidden before returning, so the screen is not left stuck on loading.
        if (!hasAddress && interfaceInfo.address == 1) {
            hideLoading();
            ToastUtil.show("请选择收货地址");
            return;
        }
        List<GoodsList> goodsList = new ArrayList<>();
        for (int i = 0; i < goodsAdapter.getData().size(); i++) {
            if (goodsAdapter.getData().get(i).setNum > 0) {
                GoodsList goods = new GoodsList();
                goods.productId = goodsAdapter.getData().get(i).productId;
                goods.num = goodsAdapter.getData().get(i).setNum;
                goodsList.add(goods);
            }
        }
        // The combined region argument joins the province, city and county names with no
        // separator; the empty string and the 1 are passed as fixed values.
        getPresenter().createOrder(goodsInfo.appInterface,
                hasAddress ? addressInfo.getUserName() : "",
                hasAddress ? addressInfo.getProvinceName() : "",
                hasAddress ? addressInfo.getCityName() : "",
                hasAddress ? addressInfo.getCountyName() : "",
                hasAddress ? addressInfo.getProvinceName() + addressInfo.getCityName() + addressInfo.getCountyName() : "",
                hasAddress ? addressInfo.getMobile() : "",
                hasAddress ? addressInfo.getAddress() : "",
                "",
                1,
                interfaceInfo.address,
                interfaceInfo.type,
                payType,
                new Gson().toJson(goodsList));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with a result intent is handled. The address comes back as the
        // Serializable extra "data" and replaces the one loaded by the presenter.
        if (3 == requestCode && data != null) {
            //选择地址
            addressInfo = (AddressInfo) data.getSerializableExtra("data");
            LoopLog.logMessageOnly("地址：" + addressInfo.toString());
            addressView.setAddressInfo(addressInfo);
            addressView.showAddressView();
        }
    }

    @OnClick({R.id.act_buy_goods_back, R.id.btn_pick})
    public void onClick(View view) {
        // btn_pick is also bound to this method but matches no branch here; the buy flow runs from
        // the RxView subscription in initData.
        if (view.getId() == R.id.act_buy_goods_back) {
            finish();
        }

    }

    private void onBuyClicked(Unit click) throws Exception {
        // totalCount stays 0 until the adapter listener reports a quantity, so at least one item
        // must be picked.
        if (totalCount == 0) {
            ToastUtil.show("请选择购买的商品");
            return;
        }
        showPayDialog();
    }

    private void onPayChannelSelected(int balance, int wxReal, int aliReal, int xianxiaPay, int blendPay, boolean isColse) {
        // When isColse is true the dialog's selection is ignored and nothing else runs.
        if (isColse) {
            return;
        }
        if (balance == 0 && wxReal == 0 && aliReal == 0 && xianxiaPay == 0 && blendPay == 0) {
            ToastUtil.show("请选择付款通道");
            return;
        }
        //选择预存款，检测余额是否充足
        if (balance == 1 && wxReal == 0 && aliReal == 0 && MoneyUtils.greaterThan(totalPrice, goodsInfo.userAccount)) {
            ToastUtil.show("您的余额不足够本次支付!");
            return;
        }
        // Past this point loading stays visible until submitOrder returns early or onPayResult
        // hides it.
        payDialog.dismiss();
        showLoading();
        int type = 0;
        // Balance alone gives 3. Otherwise, balance with aliReal gives 6, balance with wxReal
        // gives 7, xianxiaPay gives 5, aliReal alone gives 2 and wxReal alone gives 1, and
        // blendPay 1 overrides all of these with 8. For example, balance 1 with wxReal 1 gives 7,
        // and if no branch matches the type stays 0.
        if (balance == 1 && wxReal == 0 && aliReal == 0 && xianxiaPay == 0 && blendPay == 0) {
            type = 3;
        } else {
            if (aliReal == 1 && balance == 1) {
                type = 6;
            } else if (wxReal == 1 && balance == 1) {
                type = 7;
            } else if (xianxiaPay == 1) {
                type = 5;
            } else if (aliReal == 1) {
                type = 2;
            } else if (wxReal == 1) {
                type = 1;
            }
            if (blendPay == 1) {
                type = 8;
            }
        }
        submitOrder(type);
    }

    @Override
    public void onEventMessage(EventMessage message) {
        super.onEventMessage(message);
        // Only pay_result events are handled here; every other event goes no further than the base
        // class.
        if ("pay_result".equals(message.getEventType())) {
            onPayResult(message);
        }
    }

    public void onPayResult(EventMessage message) {
        hideLoading();
        // The event is tracked only when payType equals "wxpay". A code of -1 counts as a failure
        // and any other code as a success.
        if ("wxpay".equals(payType)) {
            AnalyticsUtils.trackEvent(-1 == message.getCode() ? "wx_pay_fail" : "wx_pay_success");
        }
        // The result screen receives the whole event message, and this screen then closes.
        BuyResultActivity.Companion.start(this, message);
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The dialog is posted to the act_buy_goods_ll view so it runs after that view is
        // attached, and the flag is cleared straight away so later resumes don't show it again.
        // Confirming opens the order list with TYPE_MINE and closes this screen.
        if (showOrderDialog) {
            findViewById(R.id.act_buy_goods_ll).post(new Runnable() {
                @Override
                public void run() {
                    new ConfirmDialog(MaintainActivity.this, new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void confirm() {
                            Intent intent = new Intent(MaintainActivity.this, OrderActivity.class);
                            intent.putExtra("type", OrderActivity.TYPE_MINE);
                            startActivity(intent);
                            finish();
                        }
                    }).show();
                }
            });
            showOrderDialog = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

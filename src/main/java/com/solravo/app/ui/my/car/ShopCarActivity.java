/*
 * Shows a shopping cart, keeps a running count and price of the selected rows, and turns that
 * selection into an order paid through a chosen channel. showShopCar takes the loaded cart, stores
 * its pay options in appInterfaceInfo and starts the address load whose result goes to
 * showAddress. Row edits go to the presenter as quantity updates or deletes, and removeItem drops
 * a deleted row. The buy button checks the count and the address, showPayDialog checks the minimum
 * and the balance and maps the chosen channels to a pay type for submitOrder, and a pay_result
 * event closes the screen on BuyResultActivity.
 */
package com.solravo.app.ui.my.car;

import android.content.Context;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solravo.app.R;
import com.solravo.app.adapter.my.ShopCarAdapter;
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
import com.shop.app.ui.my.car.ShopCarPresenter;
import app.util2.AppUtils;
import app.util2.MoneyUtils;
import app.util2.AnalyticsUtils;
import app.util2.LoopLog;
import app.util2.SpanUtils;
import app.util2.ToastUtil;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.PayDialog2;
import ui.state.LayoutState;
import ui.state.EmptyState;
import ui.state.LoadingState;
import ui.state.LoadLayoutManager;

import org.greenrobot.eventbus.EventBus;

public class ShopCarActivity extends BaseActivity<ShopCarPresenter> {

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



    private ShopCarAdapter adapter;

    /**
     * Running total of the selected rows as a decimal string, rebuilt from "0" on every cart
     * change and compared through MoneyUtils rather than as a number.
     */
    private String price = "0";

    /**
     * Sum of the quantities of the selected rows; the buy button refuses to order while it is 0.
     */
    private int totalCount = 0;

    /**
     * Last cart passed to showShopCar; submitOrder reads appInterface from it and the pay dialog
     * reads userAccount, so both need a loaded cart.
     */
    private MaintainGoods maintainGoods;

    /**
     * One-shot flag set by requestOrderDialog and consumed by the next onResume.
     */
    private boolean showOrderDialog = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, ShopCarActivity.class);
        context.startActivity(starter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The dialog is posted to a view so it opens after the resumed layout is attached, and the
        // flag is reset so it opens only once per request; confirming opens the user's own orders
        // and closes the cart.
        if (showOrderDialog) {
            findViewById(R.id.act_buy_goods_ll).post(new Runnable() {
                @Override
                public void run() {
                    new ConfirmDialog(ShopCarActivity.this, new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void confirm() {
                            Intent intent = new Intent(ShopCarActivity.this, OrderActivity.class);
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

    public void requestOrderDialog() {
        showOrderDialog = true;
    }


    public View createView() {
        // Three states are registered: the cart layout, a loading view and an empty view with its
        // own message.
        loadLayoutManager = new LoadLayoutManager.Builder(context)
                .addState(new LayoutState(R.layout.act_shopcar))
                .addState(new LoadingState())
                .addState(new EmptyState().setMessage("无购物车商品"))
                .build();

        return loadLayoutManager.getLoadLayout();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopCarAdapter();
        recyclerView.setAdapter(adapter);


        // Shows the starting label with count 0 and price "0"; index marks the "¥" sign, and the
        // two ranges passed run from it to the end of the string and over that single character.
        String string = "共" + totalCount + "件" + " 合计¥" + price;
        int index = string.indexOf("¥");
        SpannableString spannableString = SpanUtils.colorAndSizeRange(string, R.color.color_FF035B,
                index, string.length(), index, index + 1);
        mPayPriceTv.setText(spannableString);


        adapter.setOnCartChangeListener(new ShopCarAdapter.OnCartChangeListener() {
            @Override
            public void onChanged(String productUnId, int num, String cartId, int position) {

                // Every change rebuilds the selection from scratch: only rows that are selected
                // and have a setNum above 0 count. For example, selected rows with setNum 2 and 1
                // give totalCount 3, and price becomes the addScaled sum of each salePrice times
                // its count.
                selectedGoods.clear();
                price = "0";
                totalCount = 0;

                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).setNum > 0 && adapter.getData().get(i).isSelected) {
                        GoodsList goodsList = new GoodsList();
                        goodsList.num = adapter.getData().get(i).setNum;
                        goodsList.productName = adapter.getData().get(i).getTitle();
                        goodsList.unit = adapter.getData().get(i).unit;
                        goodsList.productId = adapter.getData().get(i).productId;

                        String goodsPrice = AppUtils.multiplyScaled(adapter.getData().get(i).getSalePrice(), goodsList.num);

                        selectedGoods.add(goodsList);
                        price = AppUtils.addScaled(goodsPrice, price);
                        totalCount += goodsList.num;
                    }

                }

                String string = "共" + totalCount + "件" + " 合计¥" + price;
                int index = string.indexOf("¥");
                SpannableString spannableString = SpanUtils.colorAndSizeRange(string, R.color.color_FF035B,
                        index, string.length(), index, index + 1);
                mPayPriceTv.setText(spannableString);

                // A num of -10000 only refreshes the totals above and sends nothing to the
                // presenter.
                if (num == -10000) {
                    return;
                }

                // A count of 0 asks before deleting. The cartId sent is read from the adapter row
                // at position when confirmed, not taken from the cartId argument; any other count
                // is sent as an update.
                if (num == 0) {
                    new ConfirmDialog(ShopCarActivity.this, new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void confirm() {
                            getPresenter().deleteCart(position, adapter.getData().get(position).cartId);
                        }
                    }).show();
                } else {
                    getPresenter().updateCartNum(cartId, num);
                }

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, final View view, final int position) {
                // Tapping this child view of a row also asks for confirmation and then deletes
                // that row's cart entry.
                if (view.getId() == com.qiannianai.app.R.id.item_order_goods_title) {

                    new ConfirmDialog(ShopCarActivity.this, new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void confirm() {
                            getPresenter().deleteCart(position, adapter.getData().get(position).cartId);
                        }
                    }).show();
                }
            }
        });


        getPresenter().loadShopCar();


        // throttleFirst keeps only the first tap in any one-second window, so quick repeated taps
        // open one pay flow.
        RxView.clicks(mBuyBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> {
            if (totalCount == 0) {
                ToastUtil.show("请选择购买的商品");
                return;
            }

            // An address with a non-empty id is required only when the cart's address flag is 1.
            if (1 == appInterfaceInfo.address && (null == selectedAddress || TextUtils.isEmpty(selectedAddress.getId()))) {
                AnalyticsUtils.trackEvent("empty_address");
                showMessageToast("请添加地址");
                return;
            }

            showPayDialog();
        });

    }

    /**
     * Called with the deleted row's position; the sticky event stays posted so subscribers that
     * register later still receive it, and the empty layout is shown once no rows are left.
     */
    public void removeItem(int position) {
        adapter.remove(position);
        EventMessage message = new EventMessage();
        message.setEventType("notify_shop_car_data");
        EventBus.getDefault().postSticky(message);

        if (adapter.getData().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Selected rows with name, unit, product id and count, rebuilt on each cart change.
     */
    private List<GoodsList> selectedGoods = new ArrayList<>();
    private ConfirmDialog orderHelper;
    public String payType;
    private String pageName = "";

    @Override
    public ShopCarPresenter createPresenter() {
        return new ShopCarPresenter(App.userStore);
    }

    public AppInterfaceInfo appInterfaceInfo;

    /**
     * Builds its own list from the adapter with productId, cartId and count for each selected row
     * with a count above 0, instead of reading selectedGoods.
     */
    private void submitOrder(int payType) {


        List<GoodsList> goodsLists = new ArrayList<>();

        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).setNum > 0 && adapter.getData().get(i).isSelected) {
                GoodsList goodsList = new GoodsList();
                goodsList.productId = adapter.getData().get(i).productId;
                goodsList.cartId = adapter.getData().get(i).cartId;
                goodsList.num = adapter.getData().get(i).setNum;
                goodsLists.add(goodsList);
            }
        }
        // Without a loaded address the address fields are sent empty. The goods list is sent
        // serialized by Gson.
        boolean noAddress = null == selectedAddress;
        getPresenter().createOrder(maintainGoods.appInterface
                , noAddress ? "" : selectedAddress.getUserName()
                , noAddress ? "" : selectedAddress.getProvinceName()
                , noAddress ? "" : selectedAddress.getCityName()
                , noAddress ? "" : selectedAddress.getCountyName()
                , noAddress ? "" : selectedAddress.getProvinceName() + selectedAddress.getCityName() + selectedAddress.getCountyName()
                , noAddress ? "" : selectedAddress.getMobile()
                , noAddress ? "" : selectedAddress.getAddress()
                , ""
                , 1
                , appInterfaceInfo.address
                , 3
                ,payType
                , new Gson().toJson(goodsLists));
    }


    /**
     * An event code of -1 is tracked as a failed payment and any other code as a success; the
     * result screen gets the whole event and the cart closes.
     */
    public void onPayResult(EventMessage eventMessage) {
        dismissLoading();
        if ("wxpay" .equals(payType)) {
            AnalyticsUtils.trackEvent(-1 == eventMessage.getCode() ? "wx_pay_fail" : "wx_pay_success");
        }
        BuyResultActivity.Companion.start(this, eventMessage);
        finish();

    }


    public void showShopCar(MaintainGoods shopcar) {
        // Starts loading the address before the rows are shown; showAddress reads
        // appInterfaceInfo, which is filled below.
        getPresenter().loadAddress();
        appInterfaceInfo = new AppInterfaceInfo();
        appInterfaceInfo.wxPay = shopcar.wxPay;
        appInterfaceInfo.zfbPay = shopcar.zfbPay;
        appInterfaceInfo.offline = shopcar.offline;
        appInterfaceInfo.fastPay = shopcar.fastPay;
        // online is always set to 1 here, whatever the cart holds; the other pay flags are copied
        // from the cart.
        appInterfaceInfo.online = 1;

        appInterfaceInfo.type = shopcar.type;
        appInterfaceInfo.blendPay = shopcar.blendPay;
        appInterfaceInfo.nickname = shopcar.nickname;
        appInterfaceInfo.mobile = shopcar.mobile;
        appInterfaceInfo.address = shopcar.address;
        appInterfaceInfo.buyMoneyMin = shopcar.buyMoneyMin;


        tvDesc.setText(shopcar.pickMsg);

        List<GoodsDetail> goodsDetailList = new ArrayList<>();
        // A null data list is treated as an empty cart.
        if (null != shopcar.data) {
            goodsDetailList.addAll(shopcar.data);
        }
        adapter.setNewData(goodsDetailList);
        if (goodsDetailList.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        }

        maintainGoods = shopcar;

    }

    private PayDialog2 payDialog;
    private ShowAddressView addressView;
    private AddressInfo selectedAddress;


    @OnClick({R.id.act_buy_goods_back, R.id.btn_pick})
    public void onClick(View view) {
        // btn_pick is bound to this method as well, but only the back view acts here.
        if (view.getId() == R.id.act_buy_goods_back) {
            finish();
        }
    }


    @Override
    public int getLayoutId() {
        return 0;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 carrying data returns an address in the "data" extra. It replaces the
        // selected address and refreshes addressView, which showAddress must already have created.
        if (3 == requestCode && null != data) {
            selectedAddress = (AddressInfo) data.getSerializableExtra("data");
            LoopLog.logMessageOnly("地址：" + selectedAddress.toString());
            addressView.setAddressInfo(selectedAddress);
            addressView.showAddressView();
        }
    }

    /**
     * The container is shown only when the address flag is 1. Each call adds a new
     * ShowAddressView, and it is filled only when the address and its id are both non-null.
     */
    public void showAddress(AddressInfo addressInfo) {

        if (1 == appInterfaceInfo.address) {
            addressParentView.setVisibility(View.VISIBLE);
        } else {
            addressParentView.setVisibility(View.GONE);
        }

        dismissLoading();
        addressView = new ShowAddressView(ShopCarActivity.this);
        addressParentView.addView(addressView);
        selectedAddress =addressInfo;
        if (null != selectedAddress && null != selectedAddress.getId()) {

            addressView.setAddressInfo(selectedAddress);
            addressView.showAddressView();
        }

    }


    public void showPayDialog() {
        dismissLoading();
        // Amounts are compared as strings through MoneyUtils. A buyMoneyMin above price blocks
        // the order, so a total equal to the minimum is allowed.
        if (MoneyUtils.greaterThan(appInterfaceInfo.buyMoneyMin, price)) {
            ToastUtil.show("单笔购买金额不能小于" + appInterfaceInfo.buyMoneyMin + "元");
            return;
        }

        // The dialog and its listener are created once and reused; balance, pay info and amount
        // are refreshed before every show.
        if (null == payDialog) {
            payDialog = new PayDialog2(this);
            payDialog.setListener((userBalance, wxpay, zfbpay, offline, isClickCancel) -> {
                int fastPay = 0; // PayDialog2 has no fast-pay channel
                if (isClickCancel) {
                    return;
                }

                if (userBalance == 0 && wxpay == 0 && zfbpay == 0 && offline == 0 && fastPay == 0) {
                    ToastUtil.show("请选择付款通道");
                    return;
                }

                // The balance check applies only when the balance is chosen without WeChat or
                // Alipay, so a mixed payment skips it.
                if (userBalance == 1 && wxpay == 0 && zfbpay == 0 && MoneyUtils.greaterThan(price, maintainGoods.userAccount)) {
                    ToastUtil.show("您的余额不足够本次支付!");
                    return;
                }

                payDialog.dismiss();
                showLoading();

                // Map the selected pay channels to the order's pay type
                int payType = 0;
                // Balance alone gives 3. Otherwise the first match wins: Alipay with balance 6,
                // WeChat with balance 7, offline 5, Alipay 2, WeChat 1, else 0. For example
                // balance plus offline fails the first test and yields 5.
                if(userBalance == 1 && wxpay == 0 && zfbpay == 0 && offline == 0 && fastPay == 0) {
                    payType = 3;
                }else {
                    payType = zfbpay == 1 && userBalance == 1? 6
                            : wxpay == 1 && userBalance == 1? 7
                            : offline == 1? 5
                            : zfbpay == 1? 2
                            : wxpay == 1? 1
                            : 0;
                    if(fastPay == 1) {
                        payType = 8;
                    }
                }



                showLoading();
                submitOrder(payType);
            });
        }

        LoopLog.logMessageOnly("支付总价：" + price);

        payDialog.setBalance(maintainGoods.userAccount);
        payDialog.setPayInfo(appInterfaceInfo);
        payDialog.setMoney("¥" + price);
        payDialog.show();
    }


    @Override
    public void onEventMessage(EventMessage eventMessage) {
        super.onEventMessage(eventMessage);
        // Only pay_result events are handled here; others go only to the base class.
        if ("pay_result" .equals(eventMessage.getEventType())) {
            onPayResult(eventMessage);
        }

    }
}

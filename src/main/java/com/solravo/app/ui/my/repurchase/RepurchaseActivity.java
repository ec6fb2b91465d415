/*
 * Shows goods that can be bought again, lets the user set quantities, checks the address and
 * payment choice, and sends the order through the presenter. initData sets up the adapter and the
 * throttled buy button, then calls loadGoods. The presenter answers with showGoods, which fills
 * the list and requests loadAddress, answered by showAddress. Each quantity change rebuilds
 * totalPrice, goodsCount and selectedGoods, which the buy check and the pay dialog then read. The
 * chosen channels become a numeric pay mode for submitOrder, and a "pay_result" event opens the
 * result page and closes this screen.
 */
package com.solravo.app.ui.my.repurchase;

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

import shop.mobile.core.presenter.my.repurchase.RepurchasePresenter;
import app.util2.AppUtils;
import app.util2.MoneyUtils;
import app.util2.LoopLog;
import app.util2.SpanUtils;
import app.util2.ToastUtil;
import app.util2.AnalyticsUtils;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.PayDialog2;
import ui.state.LayoutState;
import ui.state.EmptyState;
import ui.state.LoadingState;
import ui.state.LoadLayoutManager;

import kotlin.Unit;

public class RepurchaseActivity extends BaseActivity<RepurchasePresenter>
{
    private String    trackPage      = "";
    /**
     * Decimal amount held as a string and compared with MoneyUtils. It restarts from "0" on each
     * quantity change and is summed with the scaled helpers.
     */
    private String    totalPrice     = "0";
    /**
     * Sum of the chosen quantities over all rows, not the number of distinct goods. A value of
     * zero blocks the buy step.
     */
    private int       goodsCount     = 0;
    /**
     * Rebuilt on each quantity change with name, unit, id and quantity of every row whose setNum
     * is above zero.
     */
    public  List<GoodsList> selectedGoods = new ArrayList<GoodsList>();
    @BindView(R.id.address_container)
    public  FrameLayout    addressParentView;
    @BindView(R.id.rv_goods)
    public  RecyclerView   recyclerView;
    @BindView(R.id.ll_empty)
    public  LinearLayout   llEmpty;
    @BindView(R.id.tv_desc)
    public  TextView       tvDesc;
    @BindView(R.id.btn_pick)
    public  Button         mBuyBtn;
    @BindView(com.qiannianai.app.R.id.act_buy_goods_money)
    public  TextView       mPayPriceTv;
    /**
     * Null until showAddress runs or an address pick returns. While it is null, submitOrder sends
     * an empty string for every address field.
     */
    private AddressInfo    addressInfo;
    private MaintainGoods  maintainGoods;
    /**
     * Built in showGoods from the goods response. onBuyClicked, showPayDialog and submitOrder all
     * read it, so goods must load first.
     */
    public AppInterfaceInfo appInterfaceInfo;
    /**
     * Read only in onPayResult, where the value "wxpay" turns on WeChat pay tracking.
     */
    public  String                               payType;
    /**
     * Set by setShowOrderPrompt and used up by the next onResume.
     */
    private boolean                              showOrderPrompt = false;
    private ShowAddressView                      addressView;
    private MaintainAdapter                      goodsAdapter;
    private PayDialog2                           payDialog;
    
    private LoadingDialog loadingDialog;
    
    /**
     * Reads quantities straight from the adapter rows instead of selectedGoods. Only rows with
     * setNum above zero are sent, as a JSON array of productId and num; for example, setNum values
     * 2, 0 and 1 give a two-item list.
     */
    private void submitOrder(int payMode)
    {
        List<GoodsList> list = new ArrayList<>();
        for (int i = 0; i < this.goodsAdapter.getData().size(); i++)
        {
            if (this.goodsAdapter.getData().get(i).setNum > 0)
            {
                GoodsList item = new GoodsList();
                item.productId = this.goodsAdapter.getData().get(i).productId;
                item.num = this.goodsAdapter.getData().get(i).setNum;
                list.add(item);
            }
        }
        // The fifth address argument joins province, city and county with no separator. The fixed
        // 1 and the interface address and type values are passed after the empty string.
        boolean hasAddress = addressInfo != null;
        getPresenter()
                .submitOrder(maintainGoods.appInterface, hasAddress ? addressInfo.getUserName() : "",
                        hasAddress ? addressInfo.getProvinceName() : "",
                        hasAddress ? addressInfo.getCityName() : "",
                        hasAddress ? addressInfo.getCountyName() : "",
                        hasAddress ? addressInfo.getProvinceName() + addressInfo.getCityName() +
                                addressInfo.getCountyName() : "", hasAddress ? addressInfo.getMobile() : "",
                        hasAddress ? addressInfo.getAddress() : "", "",

                        1, appInterfaceInfo.address, appInterfaceInfo.type, payMode,
                        new Gson().toJson(list));
    }
    
    /**
     * Runs from the throttled buy-button subscription. It stops on an empty selection. When the
     * goods need an address (address == 1), it also stops on a missing address or one with an
     * empty id, and otherwise opens the pay dialog.
     */
    private void onBuyClicked(Unit o)
    {
        if (goodsCount == 0)
        {
            ToastUtil.show("请选择购买的商品");
            return;
        }
        if (appInterfaceInfo.address == 1 && (addressInfo == null ||
                TextUtils.isEmpty(addressInfo.getId())))
        {
            AnalyticsUtils.trackEvent(
                    "empty_address");
            showMessageToast("请添加地址");
            return;
        }
        showPayDialog();
    }
    
    /**
     * Each channel flag is 1 when that channel is chosen. A dismissal returns before any check, so
     * the dialog stays as the user left it.
     */
    private void onPaySelected(int balance,
                               int wxPay,
                               int zfbPay,
                               int offline,
                               int blendPay,
                               boolean isDismiss)
    {
        if (isDismiss)
        {
            return;
        }
        // Rejected only when all five flags are zero.
        if (balance == 0 && wxPay == 0 && zfbPay == 0 && offline == 0 && blendPay == 0)
        {
            ToastUtil.show("请选择付款通道");
            return;
        }
        //使用余额
        if (balance == 1 && wxPay == 0 && zfbPay == 0 && MoneyUtils
                .greaterThan(
                        totalPrice, maintainGoods.userAccount))
        {
            ToastUtil.show("您的余额不足够本次支付!");
            return;
        }
        //关闭支付对话框
        payDialog.dismiss();
        //显示dialog
        showLoading();
        // Per the code's own comments: 3 is balance only, 6 is balance plus Alipay, 7 is balance
        // plus WeChat, 5 is offline, 2 is Alipay, 1 is WeChat and 8 is blend.
        int payMode = 0;
        if (balance == 1 && wxPay == 0 && zfbPay == 0 && offline == 0 && blendPay == 0)
        {
            //余额支付
            payMode = 3;
        }
        else
        {
            // The order of the checks sets precedence: balance with a channel comes before
            // offline, then Alipay, then WeChat. For example, balance 1, zfbPay 1 and offline 1
            // give 6.
            if (zfbPay == 1 && balance == 1)
            {
                //余额加支付宝
                payMode = 6;
            }
            else if (wxPay == 1 && balance == 1)
            {
                //余额加微信
                payMode = 7;
            }
            else if (offline == 1)
            {
                //线下转账
                payMode = 5;
            }
            else if (zfbPay == 1)
            {
                //支付宝
                payMode = 2;
            }
            else if (wxPay == 1)
            {
                //微信
                payMode = 1;
            }
            // A blend flag overrides whatever mode was picked above.
            if (blendPay == 1)
            {
                //混合支付
                payMode = 8;
            }
        }
        submitOrder(payMode);
    }
    
    //创建页面布局
    @Override
    public View createView()
    {
        // The page comes from this load layout with content, loading and empty states. That is why
        // getLayoutId can return 0.
        loadLayoutManager = new LoadLayoutManager.Builder(context)
                .addState(new LayoutState(R.layout.act_repurchase))
                .addState(new LoadingState())
                .addState(new EmptyState()
                        .setMessage("无套盒复购商品"))
                .build();
        return loadLayoutManager.getLoadLayout();
    }
    
    @Override
    public RepurchasePresenter createPresenter()
    {
        return new RepurchasePresenter(App.userStore);
    }
    
    
    // 支付结果回调，code为-1表示失败
    public void onPayResult(EventMessage event)
    {
        //取消dialog
        dismissLoading();
        
        // Only a WeChat pay type is tracked. A code of -1 counts as failure and any other code as
        // success.
        if ("wxpay".equals(payType))
        {
            AnalyticsUtils.trackEvent(
                    -1 == event.getCode() ? "wx_pay_fail" : "wx_pay_success");
        }
        
        //显示支付结果
        BuyResultActivity.Companion.start(this, event);
        // The screen closes after handing the event to the result page, whatever the outcome.
        finish();
    }
    
    
    /**
     * Called by the presenter after loadAddress. The container is visible only when the goods need
     * an address.
     */
    public void showAddress(AddressInfo addressInfo)
    {
        if (appInterfaceInfo.address == 1)
        {
            addressParentView.setVisibility(View.VISIBLE);
        }
        else
        {
            addressParentView.setVisibility(View.GONE);
        }
        //取消dialog
        dismissLoading();
        // A new ShowAddressView is added on every call. It shows the address only when the info
        // and its id are both non-null.
        addressView = new ShowAddressView(this);
        addressParentView.addView(addressView);
        this.addressInfo = addressInfo;
        if (this.addressInfo != null && addressInfo.getId() != null)
        {
            addressView.setAddressInfo(this.addressInfo);
            addressView.showAddressView();
        }
    }
    
    public void setShowOrderPrompt()
    {
        showOrderPrompt = true;
    }
    
    public void showGoods(MaintainGoods goods)
    {
        // Copies the payment options from the goods response and fixes online at 1.
        appInterfaceInfo = new AppInterfaceInfo();
        appInterfaceInfo.wxPay = goods.wxPay;
        appInterfaceInfo.zfbPay = goods.zfbPay;
        appInterfaceInfo.offline = goods.offline;
        appInterfaceInfo.online = 1;
        appInterfaceInfo.fastPay = goods.fastPay;
        appInterfaceInfo.type = goods.type;
        appInterfaceInfo.blendPay = goods.blendPay;
        appInterfaceInfo.nickname = goods.nickname;
        appInterfaceInfo.mobile = goods.mobile;
        appInterfaceInfo.address = goods.address;
        appInterfaceInfo.buyMoneyMin = goods.buyMoneyMin;
        this.maintainGoods = goods;
        tvDesc.setText(goods.pickMsg);
        //合并两个列表
        List<GoodsDetail> fullList = new ArrayList<>();
        // goods.data is skipped when null. data1 is added after it, so its rows come last in the
        // list.
        if (goods.data != null)
        {
            fullList.addAll(goods.data);
        }
        fullList.addAll(goods.data1);
        // The merged list replaces the adapter data before the address is requested. This means
        // appInterfaceInfo already exists when showAddress runs.
        goodsAdapter.setNewData(fullList);
        //获取地址信息
        getPresenter()
                .loadAddress();
    }
    
    /**
     * Called from onBuyClicked after the selection and address checks.
     */
    public void showPayDialog()
    {
        dismissLoading();
        // Stops when the minimum is above the total; for example, a minimum of "100" and a total
        // of "80" stop here.
        if (MoneyUtils.greaterThan(
                appInterfaceInfo.buyMoneyMin, totalPrice))
        {
            ToastUtil.show("单笔购买金额不能小于" + appInterfaceInfo.buyMoneyMin +
                    "元");
            return;
        }
        
        //显示Dialog
        if (payDialog == null)
        {
            payDialog = new PayDialog2(this);
            payDialog
                    .setListener((balance, wxPay, zfbPay, offline, isDismiss) ->
                    {
                        onPaySelected(balance, wxPay, zfbPay, offline, 0, isDismiss);
                    });
        }
        LoopLog
                .logMessageOnly("支付总价：" + totalPrice);
        // Balance, pay options and amount are refreshed on every show, so they match the current
        // selection.
        payDialog.setBalance(maintainGoods.userAccount);
        payDialog.setPayInfo(appInterfaceInfo);
        payDialog.setMoney("¥" + totalPrice);
        payDialog.show();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 returns the picked address as a Serializable "data" extra. It replaces
        // addressInfo and refreshes the view created in showAddress.
        if (3 == requestCode && data != null)
        {
            addressInfo = (AddressInfo) data
                    .getSerializableExtra("data");
            LoopLog
                    .logMessageOnly("地址：" + addressInfo.toString());
            addressView.setAddressInfo(addressInfo);
            addressView.showAddressView();
        }
    }
    
    
    /**
     * Only the back button acts here. Buy clicks reach the purchase flow through the RxView
     * subscription in initData.
     */
    @OnClick({R.id.act_buy_goods_back, R.id.btn_pick})
    public void onClick(View view)
    {
        if (view.getId() == R.id.act_buy_goods_back)
        {
            finish();
        }
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
    
    
    @Override
    public void onResume()
    {
        super.onResume();
        // The dialog is posted to the view so it shows after layout. Confirming opens the order
        // list with type 1 and closes this screen.
        if (showOrderPrompt)
        {
            findViewById(R.id.act_buy_goods_ll).post(new Runnable()
            {
                @Override
                public void run()
                {
                    ConfirmDialog optionDialog = new ConfirmDialog
                            (
                                    RepurchaseActivity.this, new ConfirmDialog.ConfirmListener()
                            {
                                @Override
                                public void confirm()
                                {
                                    Intent intent = new Intent(RepurchaseActivity.this, OrderActivity.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    optionDialog.show();
                }
            });
            // Cleared so the prompt appears once per setShowOrderPrompt call.
            showOrderPrompt = false;
        }
    }
    
    
    @Override
    public void onEventMessage(EventMessage event)
    {
        super.onEventMessage(event);
        // Other event types are left to the base class call above.
        if ("pay_result".equals(event.getEventType()))
        {
            onPayResult(event);
        }
    }
    
    @Override
    public int getLayoutId()
    {
        // The layout comes from createView instead.
        return 0;
    }
    
    @Override
    public void initData(Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new MaintainAdapter();
        recyclerView.setAdapter(goodsAdapter);
    
        goodsAdapter
                .setOnMessageListener(new MaintainAdapter.OnMessageListener(){
            
                    @Override
                    public void onMessage(String msg)
                    {
                        // Totals are rebuilt from scratch on each change rather than adjusted by a
                        // delta. For example, prices 12.50 with setNum 2 and 3.00 with setNum 1
                        // give goodsCount 3 and a total of 28.00.
                        selectedGoods.clear();
                        totalPrice = "0";
                        goodsCount = 0;
                        for (int i = 0; i < goodsAdapter.getData().size(); i++)
                        {
                            if (goodsAdapter.getData().get(i).setNum > 0)
                            {
                                GoodsList item = new GoodsList();
                                item.num = goodsAdapter.getData().get(i).setNum;
                                item.productName = goodsAdapter.getData().get(i).getTitle();
                                item.unit = goodsAdapter.getData().get(i).unit;
                                item.productId = goodsAdapter.getData().get(i).productId;
                                String price = AppUtils
                                        .multiplyScaled(
                                                goodsAdapter.getData().get(i).getSalePrice(),
                                                item.num);
                                selectedGoods.add(item);
                                totalPrice = AppUtils.addScaled(price, totalPrice);
                                goodsCount += item.num;
                            }
                        }
    
                        String labelText = "共" + goodsCount + "件 合计¥" + totalPrice;
                        // The two index pairs cover the text from the currency sign to its end,
                        // and the sign alone.
                        int indexOfRMB = labelText.indexOf("¥");
                        SpannableString labelSpan = SpanUtils
                                .colorAndSizeRange(labelText, R.color.color_FF035B, indexOfRMB, labelText
                                        .length(), indexOfRMB, indexOfRMB +
                                        1);
                        mPayPriceTv.setText(
                                labelSpan);
                    }
    
    });
    
        // Shows the starting label, with count 0 and total "0", before any quantity changes.
        String labelText = "共" + goodsCount + "件 合计¥" + totalPrice;
        int indexOfRMB = labelText.indexOf("¥");
        SpannableString labelSpan = SpanUtils
                .colorAndSizeRange(labelText, R.color.color_FF035B, indexOfRMB, labelText.length(), indexOfRMB, indexOfRMB + 1);
        mPayPriceTv.setText(
                labelSpan);
    
        getPresenter().loadGoods();
        // throttleFirst lets only the first click in each second through, so quick double taps do
        // not open the pay flow twice.
        RxView.clicks(this.mBuyBtn).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> onBuyClicked(o));
    }
}

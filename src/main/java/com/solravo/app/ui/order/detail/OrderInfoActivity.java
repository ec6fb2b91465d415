/*
 * Shows one order's detail screen. initData reads the order id, page key and source type from the
 * intent, builds a list whose header shows status and address and whose footer holds two nested
 * lists for amounts and times, then asks the presenter to load the detail. The loaded detail
 * arrives in showOrderDetail, which stores it, picks the action buttons by status and fills the
 * single goods row and both footer lists. Cancel, pay and confirm-receipt go through the presenter
 * with loading shown. Success paths reload the detail and post an "update_data" EventBus event
 * tagged with the source type, and a "pay_result" event triggers an order-state update.
 */
package com.solravo.app.ui.order.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.AppInterfaceInfo;
import com.solravo.app.model.order.ItemInfo;
import com.solravo.app.model.order.OrderDetailGoods;
import com.solravo.app.model.order.OrderDetailInfo;
import com.solravo.app.utils.EventMessage;

import app.presenter.order.OrderInfoPresenter;
import app.util2.DisplayUtils;
import app.util2.LoopLog;
import app.util2.SpanUtils;
import app.util2.ToastUtil;
import app.ui.popup.SimpleGridSpacingDecoration;
import app.ui.dialog.PayDialog2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * All presenter calls go through getPresenter(), whose instance comes from createPresenter with
 * App.userStore.
 */
public class OrderInfoActivity extends BaseActivity<OrderInfoPresenter> {

    @BindView(com.qiannianai.app.R.id.tv_center)
    public TextView titleTv;

    @BindView(com.qiannianai.app.R.id.rcy)
    public RecyclerView mRecyclerView;
    /**
     * Carries the header and footer views; its data is always a one-element list built in
     * showOrderDetail.
     */
    private OrderInfoAdapter goodsAdapter;

    /**
     * Money rows shown in the footer's first nested list (rcy_1), rebuilt on every
     * showOrderDetail.
     */
    private ItemInfoAdapter amountAdapter;
    /**
     * Time rows shown in the footer's second nested list (rcy_2).
     */
    private ItemInfoAdapter timeAdapter;

    /**
     * Bottom action bar; showOrderDetail toggles it by order status.
     */
    @BindView(R.id.act_order_info_ll)
    public View sureGetGoodsView;

    @BindView(com.qiannianai.app.R.id.pay)
    public TextView mPayTv;

    @BindView(R.id.cancel_order)
    public TextView mCancelOrderTv;

    @BindView(R.id.act_order_info_btn)
    public Button mSureGetGoodsBtn;

    @BindView(R.id.un_pay_money)
    public TextView mUnPayTv;

    /**
     * These live in the inflated header, not the activity layout, so ButterKnife leaves them alone
     * and they stay null until initViews assigns them.
     */
    public TextView statusTv, consigneeTv, mobileTv, addressTv;
    public LinearLayout headerBgLayout;
    public ImageView statusIv;

    private String orderId;
    /**
     * Null until the first showOrderDetail; pay, confirm and the pay dialog read it without a
     * check.
     */
    private OrderDetailInfo orderInfo;
    /**
     * Built once on first showPayDialog and reused on later taps.
     */
    private PayDialog2 payDialog;
    private View addressView;
    private int sourceType;
    /**
     * Intent extra "key"; values 7 and 8 block in-app payment.
     */
    private int pageKey = 0;
    /**
     * Read only by onPayResult; an empty or null payOrderNo there produces an error toast instead
     * of a state update.
     */
    public String payOrderType, payOrderNo;

    @Override
    public int getLayoutId() {
        return R.layout.act_order_info;
    }

    /**
     * Must run after the bound views exist and before any detail is shown, because showOrderDetail
     * writes straight into the header fields found here.
     */
    private void initViews() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleGridSpacingDecoration(0, DisplayUtils.dpToPx(10.0F), false));
        goodsAdapter = new OrderInfoAdapter(null);
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_order_detail_header, null, false);
        addressView = headerView.findViewById(R.id.act_buy_goods_address);
        View lineView = headerView.findViewById(R.id.item_address_iv_2);
        // Hides the item_address_iv_2 view inside the header's address block.
        lineView.setVisibility(View.GONE);
        statusTv = headerView.findViewById(R.id.act_order_info_status);
        consigneeTv = headerView.findViewById(R.id.item_address_name);
        mobileTv = headerView.findViewById(R.id.item_address_tel);
        addressTv = headerView.findViewById(R.id.item_address_text);
        statusIv = headerView.findViewById(R.id.act_order_info_ic);
        headerBgLayout = headerView.findViewById(R.id.act_order_info_bg);
        // Header sits above the single goods row; the footer added below goes under it.
        goodsAdapter.setHeaderView(headerView);

        View footerView = LayoutInflater.from(context).inflate(R.layout.item_order_detail_footer, null, false);

        RecyclerView rcy1 = footerView.findViewById(R.id.rcy_1);
        rcy1.setLayoutManager(new LinearLayoutManager(this));
        rcy1.addItemDecoration(new SimpleGridSpacingDecoration(0, DisplayUtils.dpToPx(10.0F), false));
        amountAdapter = new ItemInfoAdapter(null);
        rcy1.setAdapter(amountAdapter);

        RecyclerView rcy2 = footerView.findViewById(R.id.rcy_2);
        rcy2.setLayoutManager(new LinearLayoutManager(this));
        rcy2.addItemDecoration(new SimpleGridSpacingDecoration(0, DisplayUtils.dpToPx(10.0F), false));
        timeAdapter = new ItemInfoAdapter(null);
        rcy2.setAdapter(timeAdapter);

        goodsAdapter.setFooterView(footerView);
        // The adapter is attached only after header and footer are set, so the first layout
        // already includes both.
        mRecyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("订单详情");
        // Missing extras give a null id and 0 for key and type; they are passed to the presenter
        // unchanged.
        orderId = getIntent().getStringExtra("id");
        pageKey = getIntent().getIntExtra("key", 0);
        sourceType = getIntent().getIntExtra("type", 0);
        // Header views must be looked up before the load starts, since its result is written into
        // them.
        initViews();

        showLoading();
        getPresenter().loadOrderDetail(orderId, sourceType);
    }

    /**
     * A success reloads the detail and tells other subscribers via postUpdateEvent; a failure only
     * shows the toast.
     */
    public void onSureGoodsResult(boolean ok) {
        showToast(ok ? "确认收货成功" : "确认收货失败");
        hideLoading();

        if (ok) {
            getPresenter().loadOrderDetail(orderId, sourceType);
            postUpdateEvent();
        }
    }

    public void closeOnError() {
        hideLoading();
        finish();
    }

    @Override
    public OrderInfoPresenter createPresenter() {
        return new OrderInfoPresenter(App.userStore);
    }

    @OnClick({com.qiannianai.app.R.id.iv_back_left, R.id.cancel_order, com.qiannianai.app.R.id.pay, R.id.act_order_info_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.qiannianai.app.R.id.iv_back_left:
                finish();
                break;
            // Cancel sends the order's type unchanged, unlike pay and confirm which remap types 6
            // and 7.
            case R.id.cancel_order:
                // orderInfo stays null until the first showOrderDetail, so a tap here before the
                // detail has loaded is ignored.
                if (orderInfo != null) {
                    getPresenter().cancelOrder(orderInfo.getOrder_type(), orderId);
                }
                break;
            case com.qiannianai.app.R.id.pay:
                // 小程序的订单支付
                if (pageKey == 7 || pageKey == 8) {
                    ToastUtil.showCenterToast("小程序订单，请去小程序支付。");
                } else {
                    showPayDialog();
                }
                break;
            // Order type 6 or 7 is sent as type plus one (6 becomes 7, 7 becomes 8); any other
            // type is sent as is, the same mapping onPayConfirm uses.
            case R.id.act_order_info_btn:
                showLoading();
                getPresenter().confirmReceipt(
                        String.valueOf(
                                orderInfo.getId()),
                        orderInfo.getOrder_type() == 6 || orderInfo.getOrder_type() == 7 ? orderInfo.getOrder_type() + 1 : orderInfo.getOrder_type());
                break;
        }
    }


    /**
     * A cancelled dialog returns early and stays open; otherwise the dialog closes and the order
     * is paid with its balance and yo-money amounts taken from the loaded order, and the same 6→7,
     * 7→8 type mapping as confirm receipt.
     */
    private void onPayConfirm(int pay_way, int pay_type, int special_paid, int yo_money_paid, boolean cancel) {
        if (cancel){
            return;
        }
        payDialog.dismiss();
        showLoading();
        getPresenter().pay(String.valueOf(orderInfo.getId()),
                pay_type,
                special_paid,
                orderInfo.getBalance_paid(),
                (orderInfo.getOrder_type() == 6 || orderInfo.getOrder_type() == 7) ? orderInfo.getOrder_type() + 1 : orderInfo.getOrder_type(),
                "", orderInfo.getYo_money_paid());
    }

    /**
     * On code 0, refreshOrder also posts "update_data", so two such events go out; any other code
     * skips the reload but still posts one.
     */
    public void onEventUpdate(EventMessage e) {
        hideLoading();
        if (e.getCode() == 0) {
            refreshOrder();
        }
        postUpdateEvent();
    }

    /**
     * Subscribers get type "update_data" with goodsType set to the source type this screen was
     * opened with.
     */
    private void postUpdateEvent() {
        LoopLog.logMessageOnly("订单详情支付完成：update_data" + "  " + sourceType);
        EventMessage event = new EventMessage();
        event.setEventType("update_data");
        event.setGoodsType(sourceType);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * As an EventBus subscriber it receives every EventMessage, including the "update_data" ones
     * this screen posts; only "pay_result" is acted on.
     */
    @Subscribe
    public void onPayResult(EventMessage e) {
        if ("pay_result".equals(e.getEventType())) {
            if (TextUtils.isEmpty(payOrderNo)) {
                showToast("订单状态异常");
            } else {
                showLoading();
                getPresenter().updateOrderState(payOrderNo, payOrderType);
            }
        }
    }

    /**
     * Each status case sets only some views, so a view a case leaves untouched keeps its state
     * from the previous call. Status 0 shows the bar with cancel, pay and the unpaid sum; 1 shows
     * bar and cancel only when display is non-zero; 2 shows only confirm receipt; 3 and 6, 4, and
     * 5 and 7 hide the bar and recolor the header. Other values change no button.
     */
    public void showOrderDetail(OrderDetailInfo info) {
        hideLoading();
        orderInfo = info;
        statusTv.setText(info.statusStr);

        switch (info.getStatus()) {
            case 0:
                statusIv.setImageResource(R.drawable.icon_unpay);
                mUnPayTv.setText("待支付 ¥" + info.getCash_paid());
                sureGetGoodsView.setVisibility(View.VISIBLE);
                mCancelOrderTv.setVisibility(View.VISIBLE);
                mPayTv.setVisibility(View.VISIBLE);
                break;
            case 1:
                statusIv.setImageResource(R.drawable.wait);
                if (info.display == 0){
                    sureGetGoodsView.setVisibility(View.GONE);
                    mCancelOrderTv.setVisibility(View.GONE);
                }else{
                    sureGetGoodsView.setVisibility(View.VISIBLE);
                    mCancelOrderTv.setVisibility(View.VISIBLE);
                }
                mSureGetGoodsBtn.setVisibility(View.GONE);
                mUnPayTv.setVisibility(View.GONE);
                mPayTv.setVisibility(View.GONE);
                break;
            case 2:
                sureGetGoodsView.setVisibility(View.VISIBLE);
                mSureGetGoodsBtn.setVisibility(View.VISIBLE);
                mUnPayTv.setVisibility(View.GONE);
                mCancelOrderTv.setVisibility(View.GONE);
                mPayTv.setVisibility(View.GONE);

                break;
            case 3:
            case 6:
                headerBgLayout.setBackgroundResource(R.color.color_order_bg);
                statusIv.setImageResource(R.drawable.received_goods);
                sureGetGoodsView.setVisibility(View.GONE);
                break;
            case 4:
                headerBgLayout.setBackgroundResource(R.color.color_blue);
                statusIv.setImageResource(R.drawable.already_settled_2);
                sureGetGoodsView.setVisibility(View.GONE);
                break;
            case 5:
            case 7:
                headerBgLayout.setBackgroundResource(R.color.color_balk_999999);
                statusIv.setVisibility(View.GONE);
                sureGetGoodsView.setVisibility(View.GONE);
                break;
        }

        // Order type 4 hides the address block; nothing here shows it again on a later load.
        if (orderInfo.getOrder_type() == 4) {
            addressView.setVisibility(View.GONE);
        }

        consigneeTv.setText(info.getConsignee());
        mobileTv.setText(info.getMobile());
        addressTv.setText(
                info.province + " " + info.city + " " + info.county + " " + info.getAddress());

        List<OrderDetailGoods> goods = new ArrayList<>();
        OrderDetailGoods good = new OrderDetailGoods();
        good.setProduct_name(info.productName);
        good.setProduct_img(info.banner);
        good.setAmount(info.price);
        // getNum must hold a decimal integer string, otherwise parseInt throws and the rest of the
        // screen is not filled.
        good.setNum(Integer.parseInt(info.getNum()));
        good.setSn(info.getSn());
        good.setNote(info.getNote());
        good.setExpressState(info.getExpressState());
        good.setExpressInfo(info.getExpressInfo());
        good.setTrack_no(info.getTrack_no());
        good.setExpress_company(info.name);
        good.setStatusStr(info.statusStr);
        goods.add(good);
        goodsAdapter.setNewData(goods);

        // 金额
        List<ItemInfo> moneys = new ArrayList<>();
        moneys.add(new ItemInfo("实收款", "¥" + info.totalMoney));
        if (!SpanUtils.isZeroValue(info.getYo_money_paid())) {
            moneys.add(new ItemInfo("优米抵扣", "-¥" + info.getYo_money_paid()));
        }
        if (!SpanUtils.isZeroValue(info.getDeduction_account_paid())) {
            moneys.add(new ItemInfo("余额抵扣", "-¥" + info.getDeduction_account_paid()));
        }
        moneys.add(new ItemInfo("订单总价", "¥" + info.totalMoney, true));
        // Unpaid orders list only a non-zero balance; paid orders list rows by pay_type, e.g. "4"
        // adds the balance row then the 微信支付 row with cash_paid, and a pay_type outside "1" to "7"
        // adds no payment row.
        if (info.getStatus() == 0) {
            if (!SpanUtils.isZeroValue(info.getBalance_paid())) {
                moneys.add(new ItemInfo("余额支付", "¥" + info.getBalance_paid()));
            }
        } else {
            if ("1".equals(info.getPay_type())) {
                moneys.add(new ItemInfo("微信支付", "¥" + info.getCash_paid()));
            } else if ("2".equals(info.getPay_type())) {
                moneys.add(new ItemInfo("支付宝支付", "¥" + info.getCash_paid()));
            } else if ("3".equals(info.getPay_type())) {
                moneys.add(new ItemInfo("余额支付", "¥" + info.getBalance_paid()));
            } else if ("4".equals(info.getPay_type())) {
                moneys.add(new ItemInfo("余额支付", "¥" + info.getBalance_paid()));
                moneys.add(new ItemInfo("微信支付", "¥" + info.getCash_paid()));
            } else if ("5".equals(info.getPay_type())) {
                moneys.add(new ItemInfo("余额支付", "¥" + info.getBalance_paid()));
                moneys.add(new ItemInfo("支付宝支付", "¥" + info.getCash_paid()));
            } else if ("6".equals(info.getPay_type())) {
                moneys.add(new ItemInfo("电子币支付", "¥" + info.getCash_paid()));
            } else if ("7".equals(info.getPay_type())) {
                moneys.add(new ItemInfo("余额支付", "¥" + info.getBalance_paid()));
                moneys.add(new ItemInfo("电子币支付", "¥" + info.getCash_paid()));
            }
        }
        amountAdapter.setNewData(moneys);

        // 时间
        List<ItemInfo> times = new ArrayList<>();
        times.add(new ItemInfo("下单时间：" + orderInfo.getCtime(), ""));
        if (!TextUtils.isEmpty(orderInfo.shippedTime)) {
            times.add(new ItemInfo("发货时间：" + orderInfo.shippedTime, ""));
        }
        if (!TextUtils.isEmpty(orderInfo.confirmTime)) {
            times.add(new ItemInfo("发货时间：" + orderInfo.confirmTime, ""));
        }
        timeAdapter.setNewData(times);
    }

    /**
     * The money label is refreshed on every call from the current orderInfo, e.g. cash_paid
     * "12.50" shows "¥12.50", so a reloaded order shows its new amount.
     */
    public void showPayDialog() {
        if (payDialog == null) {
            payDialog = new PayDialog2(this);
            // PayDialog2 reads payInfo while it builds its views; online pay as on the other order screens.
            AppInterfaceInfo payInfo = new AppInterfaceInfo();
            payInfo.online = 1;
            payInfo.wxPay = 1;
            payInfo.zfbPay = 1;
            payDialog.setPayInfo(payInfo);
            payDialog.hideMoneyOption();
            payDialog.setListener((payType, payWay, special_paid, yo_money_paid, cancel) -> onPayConfirm(payType, payWay, special_paid, yo_money_paid, cancel));
        }
        payDialog.setMoney("¥" + orderInfo.getCash_paid());
        payDialog.show();
    }

    /**
     * Shows loading before the reload, then posts "update_data" right away without waiting for the
     * result.
     */
    public void refreshOrder() {
        // 重新加载订单详情
        showLoading();
        getPresenter().loadOrderDetail(orderId, sourceType);
        postUpdateEvent();
    }
}

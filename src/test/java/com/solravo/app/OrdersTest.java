/*
 * Drives the app's order and address screens end to end under Robolectric, each test logging a
 * user into the backend rule's state, tapping through the UI and then checking both the shown
 * texts and the order or address records held by that state. The helpers chain together: openMy
 * opens the My tab, openOrders enters the order centre from it, tab switches to a status tab and
 * waits for a known text, and openDetail opens one order's detail while keeping the centre in
 * orderCentre for later checks. Order records are always looked up among user 13800000001's
 * orders, so tests for other users reach that user's orders through order(). Screens started for a
 * result get their result by hand through receiveResult.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.solravo.app.address.AddressListActivity;
import com.solravo.app.address.EditAddressActivity;
import com.solravo.app.ui.cicle.CiclePublishActivity;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;
import com.solravo.app.ui.order.detail.OrderInfoActivity;
import com.solravo.app.ui.order.detail.WuLIuActivity;
import com.solravo.app.ui.order.list.OrderActivity;
import com.solravo.app.ui.order.sureorder.BuyResultActivity;
import com.solravo.app.ui.order.sureorder.singleGoods.BuyGoodsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.ui.dialog.PayDialog2;
import backend.BackendRule;
import cn.droidlover.xdroidmvp.cache.SharedPref;

/**
 * Orders and addresses, reached from the launcher through the My tab, against the backend
 * stand-in's orders and addresses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OrdersTest {
    /**
     * JUnit makes a new test instance for every test method, so each test gets its own rule object
     * rather than one shared with other tests.
     */
    @Rule
    public BackendRule backend = new BackendRule();
    /** The order centre that openDetail opened the detail from. */
    private OrderActivity orderCentre;

    /** 我的订单 lists the user's orders by type, each under its status. */
    @Test
    public void myOrdersShowByTypeUnderTheirStatus() {
        OrderActivity orders = openOrders("13800000001", R.id.ll_my_order);
        // User 1's first tab shows this text, so waiting for it proves the centre has loaded
        // before the title is checked and another tab is picked.
        AppDriver.await(orders, "未购买商品");
        assertTrue(AppDriver.texts(orders).contains("我的订单"));
        tab(orders, "礼包", "订单号：SO202401080002");
        assertTrue(AppDriver.texts(orders).containsAll(List.of("待付款", "不粘炒锅 30cm", "¥198.00", "x2",
                "订单号：SO202401050001", "待发货", "竹纤维毛巾四件套")));
        tab(orders, "爆品", "订单号：SO202401100003");
        assertTrue(AppDriver.texts(orders).containsAll(List.of("待收货", "保温焖烧杯")));
    }

    /** 客户订单 shows the invitees' offline payments for review: rejected with a reason, accepted into a stock. */
    @Test
    public void customerOrdersReviewTheOfflinePayments() {
        // Order 9004 is user 1's SO202401120004 (the detail tests open it by that number); marking
        // it offline-pay before the centre opens is what the test expects to list it for review
        // next to SO202401130005.
        JsonObject unpaid = order("9004");
        unpaid.addProperty("pay_type", "offlinepay");
        OrderActivity orders = openOrders("13800000003", R.id.ll_kehu);
        AppDriver.await(orders, "订单号：SO202401130005");
        assertTrue(AppDriver.texts(orders).containsAll(List.of("客户订单", "待审核", "买家：晴川", "订单号：SO202401120004")));

        // The rejection is expected to land on SO202401120004, which must then leave the list
        // while SO202401130005 stays.
        AppDriver.click(orders.getWindow().getDecorView(), "驳回");
        Dialog reject = AppDriver.dialog();
        AppDriver.click(reject.getWindow().getDecorView(), "确定");
        // A blank reason is refused with a toast, so the dialog stays open for the reason to be
        // typed.
        assertEquals("请填写驳回原因", ShadowToast.getTextOfLatestToast());
        ((EditText) reject.findViewById(R.id.tv_content)).setText("未收到转账");
        AppDriver.click(reject.getWindow().getDecorView(), "确定");
        AppDriver.waitFor(() -> AppDriver.texts(orders).contains("订单号：SO202401130005")
                && !AppDriver.texts(orders).contains("订单号：SO202401120004"));
        // Status is read back from the same object that was marked offline-pay, after the
        // rejection went through; the expected value is 5.
        assertEquals(5, unpaid.get("status").getAsInt());

        AppDriver.click(orders.getWindow().getDecorView(), "通过");
        Dialog accept = AppDriver.dialog();
        AppDriver.click(accept.getWindow().getDecorView(), "确定");
        // Confirming before any stock type is chosen is refused the same way, leaving the dialog
        // open.
        assertEquals("请选择库存类型", ShadowToast.getTextOfLatestToast());
        // Choosing addressSelect1 is expected to be recorded on order 9005 as stock_type 2.
        AppDriver.tap(accept.findViewById(R.id.addressSelect1));
        AppDriver.click(accept.getWindow().getDecorView(), "确定");
        // Once the last pending payment is accepted, the list shows the same text as user 1's
        // first tab.
        AppDriver.waitFor(() -> AppDriver.texts(orders).contains("未购买商品"));
        assertEquals(1, order("9005").get("status").getAsInt());
        assertEquals(2, order("9005").get("stock_type").getAsInt());
    }

    /** An order that a buy creates and pays shows in 我的订单 (the result's 查看订单) under its status. */
    @Test
    public void boughtOrderShowsInMyOrders() {
        BuyGoodsActivity order = buyGift("13800000002", "浙江省杭州市西湖区文三路90号");
        order.findViewById(R.id.act_buy_goods_btn).performClick();
        Dialog pay = AppDriver.dialog();
        pay.findViewById(R.id.item_pay_money).performClick();
        // Waited out right before 立即支付 so that this click, close after the pay-method click, is
        // not swallowed.
        AppDriver.outlastDoubleClickGuard();
        AppDriver.click(pay.getWindow().getDecorView(), "立即支付");
        BuyResultActivity result = AppDriver.follow(order);
        AppDriver.click(result.getWindow().getDecorView(), "查看订单");
        OrderActivity orders = AppDriver.follow(result);
        List<JsonObject> placed = backend.state().orders("13800000002");
        // The last order in the user's list is taken as the one this buy just placed, and its sn
        // names the row to wait for.
        tab(orders, "礼包", "订单号：" + placed.get(placed.size() - 1).get("sn").getAsString());
        assertTrue(AppDriver.texts(orders).containsAll(List.of("我的订单", "待发货", "团圆礼盒 经典款")));
    }

    /** The circle post's goods (CiclePublishActivity, which nothing starts) are picked from the paid orders. */
    @Test
    public void circlePostPicksAPaidOrder() {
        AppDriver.loggedIn(backend.state().login("13800000001"));
        // Started directly, since nothing in the app starts this screen.
        CiclePublishActivity publish = AppDriver.start(CiclePublishActivity.class);
        publish.findViewById(R.id.iv_buy_goods).performClick();
        // Robolectric records the request instead of running it, so the pick intent is taken from
        // the shadow and used to start the order centre by hand.
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        OrderActivity orders = AppDriver.start(OrderActivity.class, pick);
        tab(orders, "礼包", "竹纤维毛巾四件套");
        // The pick intent turns the centre into 选择订单, and only paid orders appear, so the unpaid
        // 不粘炒锅 30cm from the first test is missing.
        assertTrue(AppDriver.texts(orders).containsAll(List.of("选择订单", "待发货")));
        assertFalse(AppDriver.texts(orders).contains("不粘炒锅 30cm"));
        AppDriver.click(orders.getWindow().getDecorView(), "竹纤维毛巾四件套");
        assertTrue(orders.isFinishing());
        // Results are not delivered on their own under Robolectric; the picker's result code and
        // intent are handed back with the original request intent so publish handles them as a
        // real return.
        shadowOf(publish).receiveResult(pick, shadowOf(orders).getResultCode(), shadowOf(orders).getResultIntent());
        AppDriver.waitFor(() -> "竹纤维毛巾四件套".equals(publish.mContentEt.getText().toString()));
    }

    /** An unpaid order's detail shows the list's order number; Alipay leaves it unpaid (4204), then it is cancelled. */
    @Test
    public void unpaidOrderIsPaidInVainThenCancelled() {
        OrderInfoActivity detail = openDetail("优品", "订单号：SO202401120004", "五谷杂粮组合 2.5kg");
        assertTrue(AppDriver.texts(detail).containsAll(List.of("订单详情", "待付款", "五谷杂粮组合 2.5kg", "待支付 ¥45.00", "¥45.00")));
        // the detail's 订单编号 is the order number that the list shows as 订单号
        assertTrue(AppDriver.texts(detail).contains("订单编号：SO202401120004"));
        // The pay button's id comes from com.qiannianai.app.R, not from the app's own R.
        detail.findViewById(com.qiannianai.app.R.id.pay).performClick();
        PayDialog2 pay = (PayDialog2) AppDriver.dialog();
        AppDriver.outlastDoubleClickGuard();
        AppDriver.click(pay.getWindow().getDecorView(), "立即支付");
        AppDriver.waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // The Alipay attempt leaves pay_type set to alipay on the order while its status stays 0.
        assertEquals("alipay", order("9004").get("pay_type").getAsString());
        assertEquals(0, order("9004").get("status").getAsInt());

        AppDriver.click(detail.getWindow().getDecorView(), "取消订单");
        AppDriver.waitFor(() -> AppDriver.texts(detail).contains("已取消"));
        // Cancelling is expected to move the order to status 7.
        assertEquals(7, order("9004").get("status").getAsInt());
    }

    /** A shipped order shows its logistics (WuLIuActivity traces them), and its receipt is confirmed; the list follows. */
    @Test
    public void shippedOrderShowsLogisticsAndIsReceived() {
        OrderInfoActivity detail = openDetail("爆品", "订单号：SO202401100003", "保温焖烧杯");
        assertTrue(AppDriver.texts(detail).containsAll(List.of("待收货", "物流公司：顺丰速运", "快递单号：SF1402837365",
                "最新物流信息：快件已到达【武汉洪山营业点】，正在派送")));
        AppDriver.click(detail.getWindow().getDecorView(), "查看物流");
        WuLIuActivity trace = AppDriver.follow(detail);
        assertTrue(AppDriver.texts(trace).containsAll(List.of("追踪物流", "顺丰速运已揽收", "2024-01-10 17:40:00")));

        // The receipt is confirmed on the detail, which is still alive under the logistics screen.
        AppDriver.click(detail.getWindow().getDecorView(), "确认收货");
        AppDriver.waitFor(() -> AppDriver.texts(detail).contains("已收货"));
        assertEquals(3, order("9003").get("status").getAsInt());
        // The centre kept by openDetail must also refresh to show the new status, not only the
        // detail.
        AppDriver.await(orderCentre, "已收货");
    }

    /** Error: more 优米 to deduct than the user has is refused (6001); the order stays unpaid. */
    @Test
    public void payingWithMoreYouMiThanTheUserHasIsRefused() {
        // Set before the detail opens, so the payment asks to deduct 30.00 优米, more than the user
        // holds.
        order("9004").addProperty("coin_paid", "30.00");
        OrderInfoActivity detail = openDetail("优品", "订单号：SO202401120004", "五谷杂粮组合 2.5kg");
        detail.findViewById(com.qiannianai.app.R.id.pay).performClick();
        AppDriver.outlastDoubleClickGuard();
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "立即支付");
        AppDriver.waitFor(() -> "优米余额已变动，请重新选择支付方式".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", order("9004").get("pay_type").getAsString());
    }

    /** Error: an order paid meanwhile can't be cancelled (4205): the app's message, and it stays paid. */
    @Test
    public void cancellingAnOrderPaidMeanwhileFails() {
        OrderInfoActivity detail = openDetail("优品", "订单号：SO202401120004", "五谷杂粮组合 2.5kg");
        // Changed after the detail has shown the order as unpaid, so the screen still offers 取消订单
        // while the order's record now has status 1.
        order("9004").addProperty("status", 1);
        AppDriver.click(detail.getWindow().getDecorView(), "取消订单");
        // This is the toast text the app shows when the cancel is refused.
        AppDriver.waitFor(() -> "确认收货失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, order("9004").get("status").getAsInt());
    }

    /** 收货地址 → add an address (empty or wrong fields refused; area from the downloaded tree), edit it, delete it. */
    @Test
    public void addressIsAddedEditedAndDeleted() {
        MainActivity main = openMy("13800000002");
        AppDriver.click(main.getWindow().getDecorView(), "收货地址");
        AddressListActivity list = AppDriver.follow(main);
        AppDriver.await(list, "浙江省杭州市西湖区文三路90号");
        AppDriver.click(list.getWindow().getDecorView(), "添加地址");
        EditAddressActivity add = AppDriver.follow(list);
        AppDriver.tap(add.saveAddress);
        // The fields are checked in a fixed order, name, mobile, area, street, so each save
        // reports only the first empty or wrong one.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        add.nameEt.setText("林夕");
        AppDriver.tap(add.saveAddress);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        add.telEt.setText("1391234");
        AppDriver.tap(add.saveAddress);
        // A seven-digit number is refused for its format, not for being empty.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        add.telEt.setText("13912345678");
        AppDriver.tap(add.saveAddress);
        assertEquals("所在地区不能为空", ShadowToast.getTextOfLatestToast());
        SharedPref prefs = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        // The area picker reads its tree from this preference, so the picker is opened only once
        // the downloaded tree has been stored.
        AppDriver.waitFor(() -> !prefs.getString("address-info", "").isEmpty());
        add.showAreaEt.performClick();
        pickArea("湖北省", "武汉市", "江汉区");
        assertEquals("湖北省武汉市江汉区", add.showAreaEt.getText().toString());
        AppDriver.tap(add.saveAddress);
        assertEquals("地址详情不能为空", ShadowToast.getTextOfLatestToast());
        add.streetNumEt.setText("解放大道688号");
        AppDriver.tap(add.setDefaultAddressView);
        add.saveAddress.performClick();
        AppDriver.waitFor(() -> AppDriver.texts(list).contains("湖北省武汉市江汉区解放大道688号"));
        // The existing address stays first and the new default one is second, hence ["0", "1"].
        assertEquals(List.of("0", "1"), defaults("13800000002"));

        ViewGroup rows = list.findViewById(R.id.layout_rcy);
        // Row 1 is the address just added, matching the order that defaults reports.
        AppDriver.click(rows.getChildAt(1), "编辑");
        EditAddressActivity edit = AppDriver.follow(list);
        edit.streetNumEt.setText("解放大道700号");
        edit.saveAddress.performClick();
        AppDriver.waitFor(() -> AppDriver.texts(list).contains("湖北省武汉市江汉区解放大道700号"));

        AppDriver.click(rows.getChildAt(1), "编辑");
        EditAddressActivity delete = AppDriver.follow(list);
        AppDriver.click(delete.getWindow().getDecorView(), "删除");
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确定删除");
        AppDriver.waitFor(() -> !AppDriver.texts(list).contains("林夕"));
        // Deleting the new address leaves only the first, non-default one.
        assertEquals(List.of("0"), defaults("13800000002"));
    }

    /** An order screen's address opens the list for picking; the picked address comes back to the order. */
    @Test
    public void addressPickedOnTheOrderScreenReturnsThere() {
        BuyGoodsActivity order = buyGift("13800000001", "湖北省武汉市洪山区珞瑜路1号 3栋201");
        // The default address shown on the buy screen is itself the link to the address list.
        AppDriver.click(order.getWindow().getDecorView(), "湖北省武汉市洪山区珞瑜路1号 3栋201");
        AddressListActivity list = AppDriver.follow(order);
        AppDriver.await(list, "湖北省武汉市武昌区中北路20号 公司前台");
        ViewGroup rows = list.findViewById(R.id.layout_rcy);
        AppDriver.tap(rows.getChildAt(1).findViewById(R.id.selectAddressView));
        assertTrue(list.isFinishing());
        // The list was started for a result, so its own intent stands as the request when the
        // result is handed back to the order screen.
        shadowOf(order).receiveResult(list.getIntent(),
                shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        AppDriver.waitFor(() -> AppDriver.texts(order).contains("湖北省武汉市武昌区中北路20号 公司前台"));
    }

    // ---- helpers ----

    private MainActivity openMy(String mobile) {
        // Puts the logged-in session in place before MainActivity starts, so the My tab loads this
        // user's data.
        AppDriver.loggedIn(backend.state().login(mobile));
        MainActivity main = AppDriver.launchMain();
        main.findViewById(R.id.navigation_person).performClick();
        AppDriver.await(main, "我的订单");
        // Waited out so the caller's first click on the My tab is not taken as a double click.
        AppDriver.outlastDoubleClickGuard();
        return main;
    }

    /** The gift's buy screen of this user (from the 礼包 tab's 团圆礼盒), once it shows this default address. */
    private BuyGoodsActivity buyGift(String mobile, String address) {
        AppDriver.loggedIn(backend.state().login(mobile));
        MainActivity main = AppDriver.launchMain();
        main.findViewById(R.id.navigation_dashboard).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(main).contains("团圆礼盒 经典款"));
        AppDriver.click(main.getWindow().getDecorView(), "团圆礼盒 经典款");
        NewGoodsInfoActivity gift = AppDriver.follow(main);
        AppDriver.waitFor(() -> AppDriver.texts(gift).contains("立即购买"));
        AppDriver.outlastDoubleClickGuard();
        gift.findViewById(R.id.bg_2).performClick();
        BuyGoodsActivity order = AppDriver.follow(gift);
        AppDriver.waitFor(() -> AppDriver.texts(order).contains(address));
        return order;
    }

    /** The order centre of this user, opened by the My tab's 我的订单 or 客户订单. */
    private OrderActivity openOrders(String mobile, int entry) {
        MainActivity main = openMy(mobile);
        main.findViewById(entry).performClick();
        OrderActivity orders = AppDriver.follow(main);
        // A fixed second lets the centre's first load settle before any tab is switched.
        AppDriver.pass(Duration.ofSeconds(1));
        return orders;
    }

    /** User 1's order of this tab, opened from its row. */
    private OrderInfoActivity openDetail(String tab, String sn, String title) {
        // Kept in the field so a test can check the list again after acting on the detail.
        orderCentre = openOrders("13800000001", R.id.ll_my_order);
        tab(orderCentre, tab, sn);
        AppDriver.pass(Duration.ofSeconds(2)); // the list's refresh closes (it drops the refreshes asked for meanwhile)
        AppDriver.click(orderCentre.getWindow().getDecorView(), title);
        OrderInfoActivity detail = AppDriver.follow(orderCentre);
        AppDriver.await(detail, title);
        return detail;
    }

    /**
     * Taps every tab whose title matches, then waits for a text that only shows once that tab's
     * list has loaded, so a title that matches no tab leaves the current tab in place.
     */
    private static void tab(Activity orders, String title, String shown) {
        TabLayout tabs = orders.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(tabs.getTabAt(i).getText().toString())) {
                AppDriver.tap(tabs.getTabAt(i).view);
            }
        }
        AppDriver.await(orders, shown);
    }

    /** Picks these entries, level by level, in the address picker on screen. */
    private static void pickArea(String... names) {
        for (String name : names) {
            // The dialog's ListView is searched again for each level, because picking an entry
            // refills the picker with the next level.
            ListView levels = find(AppDriver.dialog().getWindow().getDecorView());
            for (int i = 0; i < levels.getAdapter().getCount(); i++) {
                if (name.equals(levels.getAdapter().getItem(i))) {
                    // No view is passed; position and id are both the index, which is enough to
                    // make the picker take that entry.
                    levels.performItemClick(null, i, i);
                    break;
                }
            }
            // Lets the click's work finish before the next level's entries are read; if a name is
            // not found, nothing is clicked for that level.
            AppDriver.idle();
        }
    }

    /**
     * Depth-first search that returns the first ListView met in child order, or null when the tree
     * has none; a view that is not a ViewGroup ends the loop at once.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Searches only user 13800000001's orders; an unknown id fails the test with its id instead of
     * a later NullPointerException.
     */
    private JsonObject order(String id) {
        for (JsonObject o : backend.state().orders("13800000001")) {
            if (id.equals(o.get("id").getAsString())) {
                return o;
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** The isDefault flags of the user's addresses, in the stand-in's order. */
    private List<String> defaults(String mobile) {
        List<String> out = new java.util.ArrayList<>();
        // Collects the isDefault values as strings in the backend's list order, for example ["0",
        // "1"] for one plain and one default address.
        backend.state().addresses(mobile).forEach(a -> out.add(a.get("isDefault").getAsString()));
        return out;
    }
}

/*
 * Tests the cart, order and payment flows under Robolectric, starting each from MainActivity as a
 * logged-in seeded user against the BackendRule backend. Helpers open a goods screen, the cart, a
 * cart checkout or a star-store order, then pay chooses a channel on the pay sheet and confirms,
 * and follow picks up the result screen. Passwords are typed into the PasswordDialog, and a
 * complete entry is acted on without any button. Each test checks the screen and the backend's
 * recorded carts, orders and balances, with balances read as two-decimal strings.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solravo.app.address.EditAddressActivity;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;
import com.solravo.app.ui.my.car.ShopCarActivity;
import com.solravo.app.ui.my.psw.SetPayPswActivity;
import com.solravo.app.ui.order.list.OrderActivity;
import com.solravo.app.ui.order.sureorder.BuyResultActivity;
import com.solravo.app.ui.order.sureorder.shopcar.ShopCarBuyGoodsActivity;
import com.solravo.app.ui.order.sureorder.shopcar.ShopCarFragment;
import com.solravo.app.ui.order.sureorder.singleGoods.BuyGoodsActivity;
import com.solravo.app.ui.order.sureorder.singleGoods.SureOrderActivity;
import com.solravo.app.utils.EventMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ui.dialog.PasswordDialog;
import app.ui.dialog.PayDialog2;
import app.ui.dialog.ShareDialog;
import backend.BackendRule;
import backend.BackendState;

/**
 * Cart, order and pay jobs: the cart, single-goods, cart and star-store orders, the pay dialogs with
 * the pay password, and the result screen, each reached from the launcher against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderPayTest {
    /**
     * Each test gets fresh seeded carts, orders and balances, so the balance arithmetic below
     * starts from the same values every time.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** A goods screen's cart icon opens the cart; a row's quantity changes, the selection totals, rows delete. */
    @Test
    public void cartChangesQuantityTotalsAndDeletes() {
        // The state handle is kept so that carts and orders can be read after the UI actions.
        BackendState st = backend.state();
        ShopCarFragment cart = openCart("13800000001");
        RecyclerView rows = cart.recyclerView;
        // The seeded cart's first row is used for the quantity, selection and delete checks.
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        ViewGroup num = row.findViewById(com.qiannianai.app.R.id.num_control_view);
        // The child with id 1 in the number control raises the quantity from 1 to 2, which the
        // backend then reports.
        num.findViewById(1).performClick();
        AppDriver.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, st.cart("13800000001").get(0).get("num").getAsInt());
        row.findViewById(R.id.selectView).performClick();
        // Selecting the row totals its quantity: 2 × 59.00 = 118.00.
        assertEquals("共2件 合计¥118.00", cart.mGoodsTotalPrice.getText().toString());
        AppDriver.click(cart.getView(), "编辑");
        // Edit mode turns the pay button into delete, which removes the selected row from the
        // backend cart.
        AppDriver.click(cart.getView(), "删除");
        AppDriver.waitFor(() -> AppDriver.texts(cart.getView()).contains("购物车是空的"));
        assertTrue(st.cart("13800000001").isEmpty());
    }

    /** The first commit's other cart (started by nothing) deletes through its dialog; Alipay leaves the order unpaid. */
    @Test
    public void olderCartDeletesThroughItsDialogAndAlipayLeavesTheOrderUnpaid() {
        BackendState st = backend.state();
        // A second goods item is put in the cart before launch, so the cart shows two rows to
        // start with.
        st.addToCart("13800000001", 2002, 1);
        AppDriver.loggedIn(st.login("13800000001"));
        MainActivity main = AppDriver.launchMain();
        // ShopCarActivity is started directly after MainActivity is up, so the login session
        // exists.
        ShopCarActivity cart = AppDriver.start(ShopCarActivity.class, new Intent(main, ShopCarActivity.class));
        AppDriver.waitFor(() -> cart.recyclerView.getChildCount() == 2);
        // Tapping the first row's title opens a delete confirmation dialog, which the test
        // confirms.
        AppDriver.tap(cart.recyclerView.getChildAt(0).findViewById(com.qiannianai.app.R.id.item_order_goods_title));
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确定");
        AppDriver.waitFor(() -> cart.recyclerView.getChildCount() == 1);
        // The backend cart keeps only the one remaining item.
        assertEquals(1, st.cart("13800000001").size());
        AppDriver.tap(cart.recyclerView.getChildAt(0).findViewById(R.id.selectView));
        // One selected item at 59.00 gives the total "共1件 合计¥59.00".
        assertEquals("共1件 合计¥59.00", cart.mPayPriceTv.getText().toString());
        // The cart asks for an address (1 == appInterfaceInfo.address): buy once the default address shows.
        AppDriver.waitFor(() -> AppDriver.texts(cart).contains("湖北省武汉市洪山区珞瑜路1号 3栋201"));
        AppDriver.tap(cart.mBuyBtn);
        pay(R.id.item_pay_ali);
        // The order is recorded before payment, so the failed result still leaves an order behind,
        // with that pay type and status 0.
        BuyResultActivity result = AppDriver.follow(cart);
        assertTrue(AppDriver.texts(result).contains("购买失败"));
        JsonObject placed = last(st.orders("13800000001"));
        assertEquals("alipay", placed.get("pay_type").getAsString());
        assertEquals(0, placed.get("status").getAsInt());
        // The cart was emptied when the order was created, even though payment did not go through.
        assertTrue(st.cart("13800000001").isEmpty());
    }

    /** The gift bar's buy: address, remark and the balance; the order host's create_order pays it. */
    @Test
    public void giftGoodsIsOrderedAndPaidFromTheBalance() {
        BackendState st = backend.state();
        BuyGoodsActivity order = buyGift("13800000002");
        // The default address arrives with a later request, so the test waits for it before
        // buying.
        AppDriver.waitFor(() -> AppDriver.texts(order).contains("浙江省杭州市西湖区文三路90号"));
        ((EditText) order.findViewById(R.id.act_buy_goods_notes)).setText("周末送达");
        order.findViewById(R.id.act_buy_goods_btn).performClick();
        // Paying with the balance needs no password for this user, so the result follows straight
        // after.
        pay(R.id.item_pay_money);
        BuyResultActivity result = AppDriver.follow(order);
        assertTrue(AppDriver.texts(result).contains("购买成功"));
        JsonObject placed = last(st.orders("13800000002"));
        assertEquals("周末送达", placed.get("note").getAsString());
        assertEquals(1, placed.get("status").getAsInt());
        // The balance falls from the seeded 560.00 to 361.00, so 199.00 was taken for the order.
        assertEquals("361.00", st.user("13800000002").get("balance").getAsString());
    }

    /** A user without an address is sent to the add-address screen. */
    @Test
    public void singleOrderWithoutAddressOpensTheAddAddressScreen() {
        BuyGoodsActivity order = buyGift("13800000003");
        // Tapping buy with no address shows a toast and goes no further.
        order.findViewById(R.id.act_buy_goods_btn).performClick();
        assertEquals("请添加地址", ShadowToast.getTextOfLatestToast());
        AppDriver.click(order.getWindow().getDecorView(), "+ 添加收货地址");
        // next reads the started intent without starting it, so only the class it targets is
        // checked.
        assertEquals(EditAddressActivity.class.getName(), AppDriver.next(order).getComponent().getClassName());
    }

    /** Error: a balance short of the price fails (4004): the stand-in's reason and the failed result. */
    @Test
    public void singleOrderShortOfBalanceFails() {
        BuyGoodsActivity order = buyGift("13800000001");
        // The address must be loaded first, or the buy tap would stop at the missing address
        // instead of reaching payment.
        AppDriver.waitFor(() -> AppDriver.texts(order).contains("湖北省武汉市洪山区珞瑜路1号 3栋201"));
        order.findViewById(R.id.act_buy_goods_btn).performClick();
        pay(R.id.item_pay_money);
        BuyResultActivity result = AppDriver.follow(order);
        assertTrue(AppDriver.texts(result).contains("购买失败"));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // The balance stays at the seeded 128.50 because the payment was refused.
        assertEquals("128.50", backend.state().user("13800000001").get("balance").getAsString());
    }

    /** Checkout creates the cart order (the cart empties), paid from the balance; a wrong password retries (4003). */
    @Test
    public void cartCheckoutIsPaidWithThePayPasswordAfterAWrongOne() {
        BackendState st = backend.state();
        ShopCarBuyGoodsActivity order = checkOutCart("放门口");
        // The cart empties at checkout, before payment, because creating the order takes its
        // items.
        assertTrue(st.cart("13800000001").isEmpty());
        pay(R.id.item_pay_money);
        PasswordDialog password = (PasswordDialog) AppDriver.dialog();
        ((EditText) password.findViewById(R.id.psw)).setText("111111");
        AppDriver.waitFor(() -> password.findViewById(R.id.psd_error).getVisibility() == View.VISIBLE);
        assertEquals("支付密码错误，请重新输入", ((TextView) password.findViewById(R.id.psd_error)).getText().toString());
        ((EditText) password.findViewById(R.id.psw)).setText("112233");
        BuyResultActivity result = AppDriver.follow(order);
        assertTrue(AppDriver.texts(result).contains("购买成功"));
        JsonObject placed = last(st.orders("13800000001"));
        assertEquals(1, placed.get("status").getAsInt());
        assertEquals("放门口", placed.getAsJsonArray("goods").get(0).getAsJsonObject().get("notes").getAsString());
        // 128.50 − 59.00 = 69.50, the single cart item at its unit price.
        assertEquals("69.50", st.user("13800000001").get("balance").getAsString());
    }

    /** Error: a balance short of the cart order (4004) is told and the order stays unpaid. */
    @Test
    public void cartOrderShortOfBalanceStaysUnpaid() {
        // Setting the balance to 10.00 before checkout leaves it short of the 59.00 order.
        backend.state().user("13800000001").addProperty("balance", "10.00");
        checkOutCart("");
        pay(R.id.item_pay_money);
        ((EditText) AppDriver.dialog().findViewById(R.id.psw)).setText("112233");
        // The dialog closing marks that the payment answer has come back.
        AppDriver.waitFor(() -> AppDriver.dialog() == null);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, last(backend.state().orders("13800000001")).get("status").getAsInt());
    }

    /** The star bar's buy (verified) → order → 专项余额 (优米) and balance split, paid with the pay password. */
    @Test
    public void starStoreOrderSplitsYouMiAndBalanceWithThePayPassword() {
        BackendState st = backend.state();
        // The user's 50 coin is what the pay sheet offers as the remaining special balance.
        st.user("13800000002").addProperty("coin", "50");
        SureOrderActivity order = orderStarGoods();
        Dialog types = AppDriver.dialog();
        // The remaining special balance is shown on the pay-type sheet as "(剩余¥50.00)".
        assertTrue(AppDriver.texts(types.getWindow().getDecorView()).contains("(剩余¥50.00)"));
        AppDriver.click(types.getWindow().getDecorView(), "立即支付");
        ((EditText) AppDriver.dialog().findViewById(R.id.psw)).setText("135790");
        BuyResultActivity result = AppDriver.follow(order);
        assertTrue(AppDriver.texts(result).contains("购买成功"));
        assertEquals(1, last(st.orders("13800000002")).get("status").getAsInt());
        assertEquals("0.00", st.user("13800000002").get("coin").getAsString());
        // The whole 50 coin is spent and the seeded 560.00 balance falls by 38.00 to 522.00, so
        // the order of 88.00 is split 50.00 + 38.00.
        assertEquals("522.00", st.user("13800000002").get("balance").getAsString());
    }

    /** Gate: without a pay password the pay step offers to set one, which opens SetPayPswActivity. */
    @Test
    public void payingWithoutPayPasswordOpensItsSetting() {
        // With no pay password set, the pay step shows an offer dialog instead of the password
        // dialog.
        backend.state().user("13800000002").addProperty("withdraw_pass", false);
        SureOrderActivity order = orderStarGoods();
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "立即支付");
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "马上设置");
        assertEquals(SetPayPswActivity.class.getName(), AppDriver.next(order).getComponent().getClassName());
        // The order stays unpaid because payment never started.
        assertEquals(0, last(backend.state().orders("13800000002")).get("status").getAsInt());
    }

    /** A paid 爆品 order's result lists its goods codes (copied on tap) and links to the orders. */
    @Test
    public void baoPinResultShowsTheOrdersCodesAndLinksToOrders() {
        AppDriver.loggedIn(backend.state().login("13800000002"));
        // The 爆品 zone icon's image takes the tap, which is why clickIcon is used instead of a text
        // click.
        Activity zone = AppDriver.follow(clickIcon(AppDriver.launchMain(), "爆品专区"));
        AppDriver.waitFor(() -> AppDriver.texts(zone).contains("不粘炒锅 30cm"));
        AppDriver.click(zone.getWindow().getDecorView(), "不粘炒锅 30cm");
        NewGoodsInfoActivity detail = AppDriver.follow(zone);
        AppDriver.waitFor(() -> AppDriver.texts(detail).contains("立即购买"));
        // The previous tap fell inside the double-click guard's second, so the buy tap would
        // otherwise be dropped.
        AppDriver.outlastDoubleClickGuard();
        detail.findViewById(R.id.bg_2).performClick();
        BuyGoodsActivity order = AppDriver.follow(detail);
        AppDriver.waitFor(() -> AppDriver.texts(order).contains("浙江省杭州市西湖区文三路90号"));
        order.findViewById(R.id.act_buy_goods_btn).performClick();
        pay(R.id.item_pay_money);
        BuyResultActivity result = AppDriver.follow(order);
        // The goods code is read from the backend's order, so the result screen is compared with
        // what the server generated.
        String code = last(backend.state().orders("13800000002")).getAsJsonArray("acodes").get(0).getAsString();
        AppDriver.waitFor(() -> AppDriver.texts(result).contains(code));
        AppDriver.click(result.getWindow().getDecorView(), "复制");
        // The copy tap reports success through a toast.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        AppDriver.click(result.getWindow().getDecorView(), "查看订单");
        assertEquals(OrderActivity.class.getName(), AppDriver.next(result).getComponent().getClassName());
    }

    /** The result of a type 8 purchase (reached by nothing) shares through share_message's link. */
    @Test
    public void giftResultSharesTheLink() {
        AppDriver.loggedIn(backend.state().login("13800000002"));
        AppDriver.launchMain();
        // An EventMessage with goods type 8 is passed as the "data" extra, as a paid order would
        // pass it to the result screen.
        EventMessage paid = new EventMessage();
        paid.setGoodsType(8);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyResultActivity.class).putExtra("data", paid);
        BuyResultActivity result = AppDriver.start(BuyResultActivity.class, intent);
        AppDriver.click(result.getWindow().getDecorView(), "赠送好友");
        // The share button's dialog is the whole check; sharing itself is not driven.
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof ShareDialog);
    }

    // ---- helpers ----

    /** Opens the gift tab's 团圆礼盒 as this user and taps its buy button: the order screen. */
    private BuyGoodsActivity buyGift(String mobile) {
        NewGoodsInfoActivity gift = openGift(mobile);
        // bg_2 is the goods screen's buy button.
        gift.findViewById(R.id.bg_2).performClick();
        return AppDriver.follow(gift);
    }

    /** Opens the gift tab's 团圆礼盒 as this user. */
    private NewGoodsInfoActivity openGift(String mobile) {
        AppDriver.loggedIn(backend.state().login(mobile));
        MainActivity main = AppDriver.launchMain();
        // The gift goods appear on the dashboard tab, which the test opens before looking for
        // them.
        main.findViewById(R.id.navigation_dashboard).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(main).contains("团圆礼盒 经典款"));
        AppDriver.click(main.getWindow().getDecorView(), "团圆礼盒 经典款");
        NewGoodsInfoActivity gift = AppDriver.follow(main);
        AppDriver.waitFor(() -> AppDriver.texts(gift).contains("立即购买"));
        // The tap that opened the goods is still within the double-click guard, so time is
        // advanced before the caller's next tap.
        AppDriver.outlastDoubleClickGuard();
        return gift;
    }

    /** The cart of this user, opened by a goods screen's cart icon. */
    private ShopCarFragment openCart(String mobile) {
        NewGoodsInfoActivity gift = openGift(mobile);
        // The goods screen's cart icon opens an activity that hosts ShopCarFragment.
        gift.findViewById(R.id.shopCar).performClick();
        Activity cart = AppDriver.follow(gift);
        // The cart activity is cast to FragmentActivity to reach its fragment manager and find the
        // fragment.
        ShopCarFragment fragment = AppDriver.fragment(((androidx.fragment.app.FragmentActivity) cart).getSupportFragmentManager(), ShopCarFragment.class);
        // The seeded cart item's name marks that the cart has loaded.
        AppDriver.waitFor(() -> AppDriver.texts(fragment.getView()).contains("保温焖烧杯"));
        return fragment;
    }

    /** User 1 (pay password 112233) checks its cart out with this remark: the order exists, the pay sheet shows. */
    private ShopCarBuyGoodsActivity checkOutCart(String remark) {
        // A pay password is switched on and set before login, so the checkout asks for it.
        backend.state().user("13800000001").addProperty("withdraw_pass", true);
        backend.state().user("13800000001").addProperty("pay_password", "112233");
        ShopCarFragment cart = openCart("13800000001");
        // Only the first row is selected, so checkout takes that one item.
        AppDriver.tap(cart.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selectView));
        AppDriver.click(cart.getView(), "结算");
        ShopCarBuyGoodsActivity order = AppDriver.follow(cart.getActivity());
        AppDriver.waitFor(() -> AppDriver.texts(order).contains("湖北省武汉市洪山区珞瑜路1号 3栋201"));
        ((EditText) order.findViewById(R.id.notes)).setText(remark);
        order.findViewById(R.id.act_buy_goods_btn).performClick();
        // The pay dialog showing means the order now exists in the backend.
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof PayDialog2);
        return order;
    }

    /** Opens the My tab's star store as this star-store member and orders its honey: the pay type sheet shows. */
    private SureOrderActivity orderStarGoods() {
        AppDriver.loggedIn(backend.state().login("13800000002"));
        MainActivity main = AppDriver.launchMain();
        main.findViewById(R.id.navigation_person).performClick();
        // The star store row on the My tab shows only once the member data has loaded.
        AppDriver.waitFor(() -> AppDriver.texts(main).contains("星店商城"));
        // The tab tap just before is inside the click guard's second.
        AppDriver.outlastDoubleClickGuard();
        AppDriver.click(main.getWindow().getDecorView(), "星店商城");
        Activity star = AppDriver.follow(main);
        AppDriver.waitFor(() -> AppDriver.texts(star).contains("星店臻选蜂蜜 500g"));
        AppDriver.click(star.getWindow().getDecorView(), "星店臻选蜂蜜 500g");
        Activity detail = AppDriver.follow(star);
        AppDriver.waitFor(() -> AppDriver.texts(detail).contains("立即购买"));
        detail.findViewById(R.id.bg_2).performClick();
        SureOrderActivity order = AppDriver.follow(detail);
        AppDriver.waitFor(() -> AppDriver.texts(order).contains("浙江省杭州市西湖区文三路90号"));
        order.findViewById(R.id.act_buy_goods_btn).performClick();
        // The special-balance line marks that the pay-type sheet has opened with this user's coin
        // data.
        AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("专项余额"));
        return order;
    }

    /** Taps the home icon with this title (its image takes the tap). */
    private static MainActivity clickIcon(MainActivity main, String title) {
        AppDriver.waitFor(() -> AppDriver.texts(main).contains(title));
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // The matched text view's parent holds the icon image with id tab_iv, which is the view
        // that takes the tap.
        AppDriver.tap(((View) found.get(0).getParent()).findViewById(R.id.tab_iv));
        return main;
    }

    /** Picks a channel on the pay sheet, once it shows, and pays. */
    private static void pay(int channel) {
        // The pay sheet may open after a request, so the helper waits for any dialog before
        // reading it.
        AppDriver.waitFor(() -> AppDriver.dialog() != null);
        Dialog sheet = AppDriver.dialog();
        sheet.findViewById(channel).performClick();
        // The channel tap and the pay tap fall within one second, so the guard must be outlasted
        // between them.
        AppDriver.outlastDoubleClickGuard();
        AppDriver.click(sheet.getWindow().getDecorView(), "立即支付");
    }

    private static JsonObject last(List<JsonObject> list) {
        // Orders are appended as they are created, so the last one is the order the test just
        // placed; an empty list throws.
        return list.get(list.size() - 1);
    }
}

/*
 * Covers the user's stock screens: picking up held goods, the cloud stock list, the repurchase,
 * maintain and instrument order screens, and the angel plan with its contract. Each test logs a
 * seeded user in through the backend state and reaches a screen from the My tab (openMy, openPick)
 * or starts it directly (startRestock). It then checks both the UI and the orders, balances and
 * stock that the state records. Quantities are set with the rows' plus buttons, and payment goes
 * through the shared pay sheet helper. Sticky EventBus events are cleared after each test so that
 * none reach the next test's screens.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.JsonObject;
import com.solravo.app.ui.my.angle.AngleActivity;
import com.solravo.app.ui.my.angle.AngleUserInfoActivity;
import com.solravo.app.ui.my.angle.MyAngleAgreementActivity;
import com.solravo.app.ui.my.angle.SignActivity;
import com.solravo.app.ui.my.angle.SignAgreementActivity;
import com.solravo.app.ui.my.instrument.InstrumentActivity;
import com.solravo.app.ui.my.maintain.MaintainActivity;
import com.solravo.app.ui.my.pick.PickGoodsActivity;
import com.solravo.app.ui.my.repurchase.RepurchaseActivity;
import com.solravo.app.ui.my.stock.StockActivity;
import com.solravo.app.ui.order.list.OrderActivity;
import com.solravo.app.ui.order.sureorder.BuyResultActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;

import app.ui.dialog.OrderStockDialog;
import app.ui.dialog.PasswordDialog;
import app.ui.dialog.PayDialog2;
import app.ui.dialog.TipDialog;
import backend.BackendRule;
import backend.BackendState;

/**
 * Stock jobs: picking held goods up, the stock lists and their orders, the agent re-stock orders
 * and the angel plan, each reached from the launcher (or started with the extras its code reads, where nothing in
 * the app starts it) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class StockAngelTest {
    /**
     * Each test gets its own backend state.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void dropStickyEvents() {
        // Sticky events outlive an activity, so they are cleared here, otherwise a later test
        // would receive them on registering.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** 我要提货 lists the held goods and the default address; the picked goods leave the held stock as an order. */
    @Test
    public void pickUpOrdersHeldGoodsAndLowersTheStock() {
        // Three taps on row 0 raise its count from 0 to 3. The order then carries that quantity
        // and the remark note.
        BackendState st = backend.state();
        PickGoodsActivity pick = openPick();
        assertTrue(AppDriver.texts(pick).containsAll(List.of("湖北省武汉市洪山区珞瑜路1号 3栋201", "团圆礼盒 经典款", "竹纤维毛巾四件套")));
        RecyclerView rows = pick.findViewById(R.id.rcy);
        // the stepper starts where the row's choice does: nothing chosen
        assertEquals("0", number(rows, 0));
        AppDriver.tap(plus(rows, 0));
        assertEquals("1", number(rows, 0));
        AppDriver.tap(plus(rows, 0));
        AppDriver.tap(plus(rows, 0));
        ((EditText) pick.findViewById(R.id.et_remark)).setText("周末送达");
        AppDriver.tap(pick.findViewById(R.id.btn_submit));
        Intent orders = AppDriver.next(pick);
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("您已提货成功，等待发货", ShadowToast.getTextOfLatestToast());
        // After the pick-up, the state reports 3 held for goods 2001.
        assertEquals(3, st.held("13800000001", 2001, 1));
        JsonObject order = last(st.orders("13800000001"));
        assertEquals("周末送达", order.get("note").getAsString());
        assertEquals(3, order.getAsJsonArray("goods").get(0).getAsJsonObject().get("num").getAsInt());
        assertTrue(AppDriver.texts(AppDriver.start(OrderActivity.class, orders)).contains("我的订单"));
    }

    /** More than is held is refused with the stand-in's message, and nothing leaves the stock. */
    @Test
    public void pickUpOfMoreThanIsHeldIsRefused() {
        BackendState st = backend.state();
        // Records the order count first, so the test can check that no order is added.
        int orders = st.orders("13800000001").size();
        PickGoodsActivity pick = openPick();
        RecyclerView rows = pick.findViewById(R.id.rcy);
        AppDriver.tap(plus(rows, 1));
        // the goods are picked up elsewhere meanwhile
        st.stock().forEach(h -> h.addProperty("nums", 0));
        AppDriver.tap(pick.findViewById(R.id.btn_submit));
        AppDriver.waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // Goods 2002 stays at 0 held, and no new order appears.
        assertEquals(0, st.held("13800000001", 2002, 1));
        assertEquals(orders, st.orders("13800000001").size());
    }

    /** The cloud stock row shows the total and each goods' movements; a movement of an order shows that order. */
    @Test
    public void stockListsMovementsAndTheirOrders() {
        MainActivity main = openMy("13800000001");
        AppDriver.click(main, "云库存明细");
        StockActivity stock = AppDriver.follow(main);
        AppDriver.await(stock, "云仓进货");
        // The total 10 is the sum of the per-goods counts shown in brackets (6 + 4).
        assertTrue(AppDriver.texts(stock).containsAll(List.of("10", "团圆礼盒 经典款(6)", "竹纤维毛巾四件套(4)", "+6")));
        ((ViewPager) stock.findViewById(R.id.stock_view_pager)).setCurrentItem(1);
        AppDriver.await(stock, "客户订单");
        AppDriver.click(stock, "客户订单");
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof OrderStockDialog);
        List<String> shown = AppDriver.texts(AppDriver.dialog().getWindow().getDecorView());
        // The dialog for that movement shows the order number, the buyer, the mobile, the amount
        // and the quantity.
        assertTrue(shown.containsAll(List.of("订单号：SO202401050001", "用户姓名：晴川", "手机号码：13800000001", "\u00a569.00", "1")));
    }

    /** The repurchase screen (started by nothing in the app) orders the chosen goods and pays from the balance. */
    @Test
    public void repurchaseOrdersAndPaysFromTheBalance() {
        BackendState st = backend.state();
        // Started directly, the screen must show the user's default address and the 200 minimum
        // note before any tap.
        RepurchaseActivity screen = startRestock(RepurchaseActivity.class, "13800000002");
        AppDriver.tap(plus(screen.recyclerView, 0));
        AppDriver.tap(plus(screen.recyclerView, 0));
        // Two units make ¥398.00, so each costs ¥199.00.
        assertEquals("共2件 合计¥398.00", screen.mPayPriceTv.getText().toString());
        AppDriver.tap(screen.mBuyBtn);
        // Pays from the balance: 560.00 - 398.00 = 162.00, and the order is stored with status 1
        // and the default address.
        pay(R.id.item_pay_money);
        BuyResultActivity result = AppDriver.follow(screen);
        assertTrue(AppDriver.texts(result).contains("购买成功"));
        JsonObject order = last(st.orders("13800000002"));
        assertEquals(1, order.get("status").getAsInt());
        assertEquals("文三路90号", order.get("address").getAsString());
        assertEquals("162.00", st.user("13800000002").get("balance").getAsString());
    }

    /** The maintain screen hands an Alipay order to the payment app, which leaves it unpaid. */
    @Test
    public void maintainOrderByAlipayStaysUnpaid() {
        BackendState st = backend.state();
        MaintainActivity screen = startRestock(MaintainActivity.class, "13800000002");
        // Three units of row 1 make ¥207.00, so each costs ¥69.00.
        AppDriver.tap(plus(screen.recyclerView, 1));
        AppDriver.tap(plus(screen.recyclerView, 1));
        AppDriver.tap(plus(screen.recyclerView, 1));
        assertEquals("共3件 合计¥207.00", screen.mPayPriceTv.getText().toString());
        AppDriver.tap(screen.mBuyBtn);
        // Choosing Alipay leads to a failed result, and the order keeps pay_type alipay with
        // status 0.
        pay(R.id.item_pay_ali);
        BuyResultActivity result = AppDriver.follow(screen);
        assertTrue(AppDriver.texts(result).contains("购买失败"));
        JsonObject order = last(st.orders("13800000002"));
        assertEquals("alipay", order.get("pay_type").getAsString());
        assertEquals(0, order.get("status").getAsInt());
    }

    /** The instrument screen refuses an order below the offer's least amount. */
    @Test
    public void instrumentRefusesLessThanTheLeastAmount() {
        InstrumentActivity screen = startRestock(InstrumentActivity.class, "13800000002");
        // One unit of row 1 (¥69.00 by the maintain price above, if the price is the same here)
        // stays below the 200 minimum. The buy button therefore only toasts and opens no pay
        // dialog.
        AppDriver.tap(plus(screen.recyclerView, 1));
        AppDriver.tap(screen.mBuyBtn);
        assertEquals("单笔购买金额不能小于200元", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.dialog() instanceof PayDialog2);
    }

    /** 天使计划 shows the plan; a wrong pay password is refused (4003), the right one pays the fee. */
    @Test
    public void angelPlanIsJoinedWithThePayPassword() {
        BackendState st = backend.state();
        // Turns the angel plan feature on in the state; without it the My tab entry is not what
        // the test clicks.
        st.setFeature("angelPlan", "1");
        MainActivity main = openMy("13800000002");
        AppDriver.click(main, "天使计划");
        AngleActivity angel = AppDriver.follow(main);
        AppDriver.await(angel, "立即加入");
        assertTrue(AppDriver.texts(angel).containsAll(List.of("¥399.00", "可用余额 ¥560.00")));
        AppDriver.click(angel, "立即加入");
        PasswordDialog password = (PasswordDialog) AppDriver.dialog();
        ((EditText) password.findViewById(R.id.psw)).setText("111111");
        AppDriver.waitFor(() -> password.findViewById(R.id.psd_error).getVisibility() == View.VISIBLE);
        assertEquals("支付密码错误", ((TextView) password.findViewById(R.id.psd_error)).getText().toString());
        assertEquals("560.00", st.user("13800000002").get("balance").getAsString());
        ((EditText) password.findViewById(R.id.psw)).setText("135790");
        AngleUserInfoActivity info = AppDriver.follow(angel);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("161.00", st.user("13800000002").get("balance").getAsString());
        AppDriver.await(info, "身份证号");
    }

    /** A member's details, the contract, the signature drawn on the pad (uploaded) and the signed contract kept. */
    @Test
    public void angelMemberSignsTheContract() {
        BackendState st = backend.state();
        st.setFeature("angelPlan", "1");
        // Marking the user as an angel makes the screen offer 完善资料 instead of the join button.
        st.user("13800000002").addProperty("angel", 1);
        MainActivity main = openMy("13800000002");
        AppDriver.click(main, "天使计划");
        AngleActivity angel = AppDriver.follow(main);
        AppDriver.await(angel, "完善资料");
        AppDriver.click(angel, "完善资料");
        AngleUserInfoActivity info = AppDriver.follow(angel);
        AppDriver.await(info, "邮箱信息");
        RecyclerView rows = info.findViewById(R.id.rcy);
        String[] values = {"远山", "13800000002", "330106198811200022", "浙江省杭州市西湖区", "文三路90号", "ys@shop.example"};
        for (int i = 0; i < values.length; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.valueEt)).setText(values[i]);
        }
        AppDriver.click(info, "下一步");
        ((TipDialog) AppDriver.dialog()).sureView.performClick();
        SignAgreementActivity contract = AppDriver.follow(info);
        assertEquals("330106198811200022", st.user("13800000002").getAsJsonObject("angel_info").get("identity").getAsString());
        // The title comes first; after a second the loading dialog must be gone before the sign
        // button is clicked.
        AppDriver.waitFor(() -> "天使合同".equals(((TextView) contract.findViewById(R.id.tv_center)).getText().toString()));
        AppDriver.pass(Duration.ofSeconds(1));
        AppDriver.waitFor(() -> AppDriver.dialog() == null); // the contract has come (its loading is gone)
        AppDriver.click(contract, "签署合同");
        SignActivity sign = AppDriver.follow(contract);
        View pad = sign.findViewById(R.id.sign_view);
        // A down then a move event draw a stroke, so the pad holds a signature to submit.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 60, 0));
        // The signed contract is served by the stand-in here: Glide may fetch it (TestApp fails other image hosts).
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.Factory());
        // Storage permissions are granted before submitting, since the later download writes to
        // public storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver.click(sign, "提交签名");
        MyAngleAgreementActivity mine = AppDriver.follow(sign);
        String signed = st.user("13800000002").get("angel_contract").getAsString();
        // The stored contract address is passed on as the "key" extra, and it lies under the
        // backend's qiniu/file/ path.
        assertEquals(signed, mine.getIntent().getStringExtra("key"));
        assertTrue(signed.startsWith(backend.url() + "qiniu/file/"));
        assertTrue(AppDriver.texts(mine).containsAll(List.of("我的合同", "下载")));
        SubsamplingScaleImageView image = mine.findViewById(R.id.agreementIv);
        AppDriver.waitFor(image::hasImage);
        AppDriver.click(mine, "下载");
        // 下载 saves one file into Pictures/share, and the test waits until exactly one is there.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "share");
        AppDriver.waitFor(() -> saved.list() != null && saved.list().length == 1);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Going back from the contract screen also finishes the info screen the user came from.
        mine.findViewById(R.id.iv_back_left).performClick();
        AppDriver.idle();
        assertTrue(info.isFinishing());
    }

    /**
     * Logs in, opens the person tab and waits a second until its 云库存明细 entry is shown. Every
     * My-tab test starts from here.
     */
    private MainActivity openMy(String mobile) {
        AppDriver.loggedIn(backend.state().login(mobile));
        MainActivity main = AppDriver.launchMain();
        main.findViewById(R.id.navigation_person).performClick();
        AppDriver.pass(Duration.ofSeconds(1));
        AppDriver.await(main, "云库存明细");
        return main;
    }

    /**
     * Opens 我要提货 as the first seeded user and waits for both the held quantity and the default
     * address's name, so rows and address are loaded before any tap.
     */
    private PickGoodsActivity openPick() {
        MainActivity main = openMy("13800000001");
        AppDriver.click(main, "我要提货");
        PickGoodsActivity pick = AppDriver.follow(main);
        AppDriver.await(pick, "可提货数量：4");
        AppDriver.await(pick, "晴川"); // the default address has come too
        return pick;
    }

    /**
     * Starts the given screen with a bare intent carrying no extras, after MainActivity is up. It
     * returns once the address and the goods rows are shown.
     */
    private <T extends Activity> T startRestock(Class<T> screen, String mobile) {
        AppDriver.loggedIn(backend.state().login(mobile));
        MainActivity main = AppDriver.launchMain();
        T activity = AppDriver.start(screen, new Intent(main, screen));
        AppDriver.await(activity, "浙江省杭州市西湖区文三路90号");
        assertTrue(AppDriver.texts(activity).containsAll(List.of("复购满200元起订，满额赠送", "团圆礼盒 经典款", "竹纤维毛巾四件套")));
        return activity;
    }

    /** The plus button of a row's quantity control. */
    private static View plus(RecyclerView rows, int row) {
        return ((ViewGroup) rows.getChildAt(row).findViewById(com.qiannianai.app.R.id.num_control_view)).findViewById(1);
    }

    /** The number a row's quantity control shows. */
    private static String number(RecyclerView rows, int row) {
        View control = rows.getChildAt(row).findViewById(com.qiannianai.app.R.id.num_control_view);
        return ((TextView) control.findViewById(2)).getText().toString();
    }

    /**
     * Chooses the pay channel on the open sheet and waits out AppDriver's double-click guard so
     * the second click counts. It then clicks 立即支付.
     */
    private static void pay(int channel) {
        Dialog sheet = AppDriver.dialog();
        sheet.findViewById(channel).performClick();
        AppDriver.outlastDoubleClickGuard();
        AppDriver.click(sheet.getWindow().getDecorView(), "立即支付");
    }

    /**
     * Returns the newest entry; an empty list throws, because index -1 is asked for.
     */
    private static JsonObject last(List<JsonObject> list) {
        return list.get(list.size() - 1);
    }
}

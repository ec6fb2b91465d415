/*
 * Checks the My centre screens: profile edits, the avatar upload, income and order lists, sales
 * and bond, team allowance, invitees, send-more settlement and the 优米 coins. Each test logs a user
 * in through a BackendRule, opens the My tab through openMy, follows a row or figure into its
 * screen and compares the shown texts with the totals the backend works out from its records. Some
 * tests change backend records between two steps to reach error paths. The helpers at the end
 * share the route into the My tab and the profile, plus the click guard wait.
 */
package com.solravo.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.solravo.app.ui.my.MyBondDetailActivity;
import com.solravo.app.ui.my.MyHistoryIncomeActivity;
import com.solravo.app.ui.my.MyHistoryMonthActivity;
import com.solravo.app.ui.my.MyIncomeActivity;
import com.solravo.app.ui.my.MyIncomeDetailActivity;
import com.solravo.app.ui.my.MyInviteActivity;
import com.solravo.app.ui.my.MySaleActivity;
import com.solravo.app.ui.my.MyTeamSaleActivity;
import com.solravo.app.ui.my.MyTodayOrderActivity;
import com.solravo.app.ui.my.MyUserInfoActivity;
import com.solravo.app.ui.my.MyVipOrderActivity;
import com.solravo.app.ui.my.income.IncomeForecastActivity;
import com.solravo.app.ui.my.remain.detail.MyMoneyDetailActivity;
import com.solravo.app.ui.my.songdudouo.GiveMoreIncomeActivity;
import com.solravo.app.ui.my.teamallowance.TeamAllowanceActivity;
import com.solravo.app.ui.my.teamallowance.TeamAllowanceOrderActivity;
import com.solravo.app.ui.my.youmi.YouMiActivity;
import com.solravo.app.widget.wheelview.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import app.ui.dialog.TimeDialog;
import app.ui.dialog.TipDialog;
import backend.BackendRule;

/**
 * My centre, each reached from the launcher through the My tab as a user reaches it, showing what
 * the backend stand-in computes from its income records. A tall screen keeps the lists' rows on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MyCentreTest {
    /**
     * A fresh BackendRule for each test, so balance, sex, birthday and income changes stay inside
     * the test that made them.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** The profile shows the stand-in's user; a sex chosen in the dialog and a birthday on the wheels are saved. */
    @Test
    public void profileSavesSexAndBirthday() {
        MyUserInfoActivity info = openProfile("13800000001");
        // The profile shows the backend's record for 13800000001: name, sex, birthday, mobile,
        // invite code and the name in its last field.
        assertTrue(AppDriver.texts(info).containsAll(List.of("晴川", "男", "1990-05-01", "13800000001", "QC0001", "青禾运营")));

        info.findViewById(R.id.iv_sex).performClick();
        ((AlertDialog) AppDriver.dialog()).getListView().performItemClick(null, 1, 1);
        AppDriver.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, backend.state().user("13800000001").get("sex").getAsInt());

        info.findViewById(R.id.iv_birth).performClick();
        Dialog picker = AppDriver.dialog();
        // Lets the picker dialog finish building its wheels before their indices are set.
        AppDriver.idle();
        int[] wheels = {R.id.item_wv_1, R.id.item_wv_2, R.id.item_wv_3};
        // Indices are zero-based: the year wheel starts at 1970 and month and day start at 1, so
        // 1992-03-08 becomes {22, 2, 7}.
        int[] picked = {1992 - 1970, 3 - 1, 8 - 1};
        for (int i = 0; i < 3; i++) {
            ((WheelView) picker.findViewById(wheels[i])).setCurrentIndex(picked[i]);
        }
        picker.findViewById(R.id.item_date_sure).performClick();
        // The backend's stored birthday is checked before the screen, since the screen only
        // changes after the save answer comes back.
        AppDriver.waitFor(() -> "1992-03-08".equals(backend.state().user("13800000001").get("birthday").getAsString()));
        assertTrue(AppDriver.texts(info).containsAll(List.of("女", "1992-03-08")));
    }

    /** A picture from the gallery goes up through the Qiniu SDK; the profile's avatar is its stored copy. */
    @Test
    public void profileAvatarIsUploadedAndServedBack() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granting camera and storage permissions up front keeps the avatar popup from stopping to
        // ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyUserInfoActivity info = openProfile("13800000001");
        info.findViewById(R.id.iv_mine).performClick();
        AppDriver.idle();
        // The latest popup is the avatar chooser that iv_mine opened; its album button starts the
        // gallery pick.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_pop_album).performClick();
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        // A RESULT_OK answer with a file URI hands back the PNG as if the user picked it in the
        // gallery.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        JsonObject user = backend.state().user("13800000001");
        // The avatar URL must point under the backend's qiniu/file/ path, which shows the upload
        // went through that route and not straight to the profile call.
        AppDriver.waitFor(() -> user.get("headimgurl").getAsString().startsWith(backend.url() + "qiniu/file/"));
        AppDriver.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())); // the answer reaches the app after the stand-in stored it
        try (InputStream served = new URL(user.get("headimgurl").getAsString()).openStream()) {
            // The served file matching the PNG byte for byte shows the avatar is the uploaded
            // picture unchanged.
            assertArrayEquals(Files.readAllBytes(png.toPath()), served.readAllBytes());
        }
    }

    /** 拍照 on a device with no camera app starts nothing. */
    @Test
    public void profileCameraWithoutACameraAppStartsNothing() {
        // The same permissions are granted so the camera button acts at once instead of asking
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyUserInfoActivity info = openProfile("13800000001");
        info.findViewById(R.id.iv_mine).performClick();
        AppDriver.idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pop_camera).performClick();
        // Drains every intent started for a result; the loop also passes when nothing was started
        // at all, and none may be an image capture.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(info).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        }
    }

    /** Today's orders row opens the Taobao tab with the whole day's income; a tip tells the order's state. */
    @Test
    public void todaysOrdersShowTodaysIncomeAndTips() {
        MainActivity main = openMy("13800000002");
        Activity today = openRow(main, "今日订单(¥)");
        assertTrue(today instanceof MyTodayOrderActivity);
        AppDriver.await(today, "晴川");
        // 46.10 is the whole day's income; 700001 and its 2.1 are one of the day's orders.
        assertTrue(AppDriver.texts(today).containsAll(List.of("46.10", "订单号：700001", "2.1")));

        today.findViewById(R.id.tipIv).performClick();
        AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        TextView tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tip);
        // The tip puts goods, order amount, estimated income and settlement state on three lines;
        // the exact text is compared.
        assertEquals("商品：坚果什锦礼袋 500g\n订单金额：39.90元，预估收益：2.10元\n待结算：确认收货后次月25号结算", tip.getText().toString());
    }

    /** The Taobao forecast row lists the pending Taobao orders and their sum. */
    @Test
    public void taobaoForecastListsPendingOrders() {
        MainActivity main = openMy("13800000002");
        Activity forecast = openRow(main, "淘宝结算预计(¥)");
        assertTrue(forecast instanceof IncomeForecastActivity);
        // 5.30 is the sum of the two pending Taobao orders shown below, 2.1 + 3.2.
        AppDriver.await(forecast, "5.30");
        List<String> shown = AppDriver.texts(forecast);
        assertTrue(shown.containsAll(List.of("淘宝结算预计", "订单号：700001", "2.1", "订单号：700006", "3.2")));
        // Each of the two orders carries its own 待结算 label, so the label appears exactly twice.
        assertEquals(2, Collections.frequency(shown, "待结算"));
    }

    /** The total income opens the history by month and type; today's month opens its days. */
    @Test
    public void incomeHistoryByMonthAndDay() {
        MainActivity main = openMy("13800000002");
        main.findViewById(R.id.ll_money).performClick();
        MyHistoryIncomeActivity history = AppDriver.follow(main);
        // 1320.00 is the total of the type figures checked next: 66.30 + 1250.50 + 3.20 = 1320.00.
        AppDriver.await(history, "1320.00");
        assertTrue(AppDriver.texts(history).containsAll(List.of("66.30", "1250.50", "3.20", LocalDate.now().getYear() + "年")));

        // Month labels are the month number with no leading zero followed by 月, e.g. 3月.
        AppDriver.click(history, LocalDate.now().getMonthValue() + "月");
        MyHistoryMonthActivity month = AppDriver.follow(history);
        AppDriver.await(month, LocalDate.now().getDayOfMonth() + "日");
        List<String> shown = AppDriver.texts(month);
        int today = shown.indexOf(LocalDate.now().getDayOfMonth() + "日");
        // The three figures right after today's day label are that day's amounts, so this relies
        // on texts listing them in screen order.
        assertEquals(List.of("8.10", "38.00", "3.20"), shown.subList(today + 1, today + 4));
    }

    /** The income screen (reached by nothing) sums each type; the smart-card tab lists months, a month its records. */
    @Test
    public void incomeByTypeAndMonthDetail() {
        AppDriver.loggedIn(backend.state().login("13800000002"));
        AppDriver.launchMain();
        // The screen is started with roleId 7 as an extra; nothing in the app opens it, so the
        // test supplies what a caller would.
        MyIncomeActivity income = AppDriver.start(MyIncomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyIncomeActivity.class).putExtra("roleId", 7));
        AppDriver.await(income, "1320.00"); // the summary and the first tab's list come in either order
        AppDriver.await(income, "订单：700001");
        // The six type figures add up to the total awaited above: 16.30 + 1222.50 + 3.20 + 0.00 +
        // 50.00 + 28.00 = 1320.00.
        assertTrue(AppDriver.texts(income).containsAll(List.of("16.30", "1222.50", "3.20", "0.00", "50.00", "28.00")));
        AppDriver.click(income, "信用卡收益");
        // The year-month (yyyy-MM) of the date eight days back; during the first eight days of a
        // month it names the previous month.
        String month = LocalDate.now().minusDays(8).toString().substring(0, 7);
        AppDriver.await(income, month);
        AppDriver.click(income, month);
        MyIncomeDetailActivity detail = AppDriver.follow(income);
        AppDriver.await(detail, "订单：700008");
        assertTrue(AppDriver.texts(detail).containsAll(List.of("明细", "晴川", "待结算", "¥50.00")));
    }

    /** The sales screen (reached by nothing) shows this month's team sales and the bond; team sales by month, bond movements. */
    @Test
    public void salesTeamSalesByMonthAndBond() {
        AppDriver.loggedIn(backend.state().login("13800000002"));
        AppDriver.launchMain();
        MySaleActivity sale = AppDriver.start(MySaleActivity.class);
        // Zero-padded month, e.g. 03, as the sales header prints it before 团队业绩.
        String month = String.format("%02d", LocalDate.now().getMonthValue());
        AppDriver.await(sale, month + " 团队业绩");
        // 300.00 is the bond left: 500.00 paid in minus the 200.00 refunded in the movements
        // checked below.
        assertTrue(AppDriver.texts(sale).containsAll(List.of("107.90", "300.00", "退还保证金 2024-03-01")));
        AppDriver.click(sale, "查看明细");
        MyTeamSaleActivity team = AppDriver.follow(sale);
        AppDriver.await(team, "有机小米");
        // The team list labels the month as year and zero-padded month with no separator, e.g.
        // 202403.
        assertTrue(AppDriver.texts(team).containsAll(List.of(LocalDate.now().getYear() + month, "订单：700010", "手机号码: 13800000001", "×1", "¥2.00")));

        team.findViewById(R.id.ll_month).performClick();
        Dialog picker = AppDriver.dialog();
        AppDriver.idle();
        // Counting back one month from today also crosses a year boundary in January.
        LocalDate before = LocalDate.now().minusMonths(1);
        ((WheelView) picker.findViewById(R.id.item_wv_1)).setCurrentIndex(before.getYear() - 2000);
        ((WheelView) picker.findViewById(R.id.item_wv_2)).setCurrentIndex(before.getMonthValue() - 1);
        picker.findViewById(R.id.item_date_sure).performClick();
        AppDriver.await(team, "暂无数据");
        // The ISO year-month with the dash removed gives the same yyyyMM form as the label on the
        // month screen.
        assertTrue(AppDriver.texts(team).contains(before.toString().substring(0, 7).replace("-", "")));
        assertFalse(AppDriver.texts(team).contains("有机小米"));

        AppDriver.click(sale, "保证金明细");
        MyBondDetailActivity bond = AppDriver.follow(sale);
        AppDriver.await(bond, "退还保证金");
        assertTrue(AppDriver.texts(bond).containsAll(List.of("-200.00", "缴纳保证金", "500.00")));
    }

    /** The gift/爆品/优品/course row shows the pending own-goods income and lists the gift-pack orders. */
    @Test
    public void vipOrdersListGiftPacks() {
        MainActivity main = openMy("13800000002");
        Activity vip = openRow(main, "礼包/爆品/优品/课程(¥)");
        assertTrue(vip instanceof MyVipOrderActivity);
        AppDriver.await(vip, "团圆礼盒");
        // The gift-pack orders are listed with their figures, while goods of other kinds such as
        // 保温杯 stay out.
        assertTrue(AppDriver.texts(vip).containsAll(List.of("42.00", "团圆礼盒", "30", "年货礼盒", "1180.5")));
        assertFalse(AppDriver.texts(vip).contains("保温杯"));
    }

    /** Team allowance lists this month's team orders; the team results add them up by business. */
    @Test
    public void teamAllowanceAndTeamResults() {
        MainActivity main = openMy("13800000002");
        Activity team = openRow(main, "管理津贴预计(¥)");
        assertTrue(team instanceof TeamAllowanceOrderActivity);
        // 1.2 is this month's allowance for team order 700010.
        AppDriver.await(team, "1.2");
        assertTrue(AppDriver.texts(team).containsAll(List.of("3.20", "订单号：700010")));
        AppDriver.click(team, "团队业绩");
        TeamAllowanceActivity results = AppDriver.follow(team);
        AppDriver.await(results, "107.90");
        // The team results split by business: 39.90 (淘宝) + 68.00 (优品) = 107.90, the total awaited
        // above.
        assertTrue(AppDriver.texts(results).containsAll(List.of("淘宝", "39.90", "优品", "68.00")));
    }

    /** The invite count opens the invitees by tab; the search dialog narrows them by nickname. */
    @Test
    public void inviteesByTabAndSearch() {
        MainActivity main = openMy("13800000003");
        main.findViewById(R.id.ll_invite).performClick();
        MyInviteActivity invite = AppDriver.follow(main);
        AppDriver.await(invite, "晴川");
        // The first tab lists two invitees; the other tab counts show (1) and (0).
        assertTrue(AppDriver.texts(invite).containsAll(List.of("2", "(1)", "(0)", "13800000001")));

        invite.findViewById(R.id.iv_select).performClick();
        TimeDialog search = (TimeDialog) AppDriver.dialog();
        search.nameEdit.setText("远");
        // The search dialog opened on the iv_select click only just before, and a sure click
        // within the guard's second would be refused.
        pause();
        search.sureText.performClick();
        // On the first tab nobody matches 远, so the empty state shows and 晴川 is gone.
        AppDriver.await(invite, "未邀请好友");
        assertFalse(AppDriver.texts(invite).contains("晴川"));
        // The matching invitee 远山 appears on the second tab.
        invite.mTabLayout.getTabAt(1).select();
        AppDriver.await(invite, "远山");
    }

    /** A pending send-more gift is settled at once: half its income goes to the balance. */
    @Test
    public void sendMoreIncomeSettlesToTheBalance() {
        MainActivity main = openMy("13800000002");
        Activity income = openRow(main, "送多多收益(¥)");
        assertTrue(income instanceof GiveMoreIncomeActivity);
        AppDriver.await(income, "暖手宝");
        assertTrue(AppDriver.texts(income).contains("28.00"));
        income.findViewById(R.id.submitTv).performClick();
        AppDriver.idle();
        TipDialog confirm = (TipDialog) AppDriver.dialog();
        // The dialog quotes the pending amount that will be moved, 4.00, before anything is sent.
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("申请把等待结算的4.00马上结算为可抵扣余额，一经结算不可撤回"));
        confirm.sureView.performClick();
        // The balance rises by the settled amount: 560.00 + 4.00 = 564.00.
        AppDriver.waitFor(() -> "564.00".equals(backend.state().user("13800000002").get("balance").getAsString()));
        AppDriver.waitFor(() -> income.findViewById(R.id.submitTv).getVisibility() == View.GONE);
    }

    /** Error path: a gift settled meanwhile elsewhere is refused (3203) and the balance stays. */
    @Test
    public void sendMoreSettlementOfASettledGiftIsRefused() {
        MainActivity main = openMy("13800000002");
        Activity income = openRow(main, "送多多收益(¥)");
        AppDriver.await(income, "暖手宝");
        income.findViewById(R.id.submitTv).performClick();
        // Marks income 4 as settled after the dialog opened but before confirming, so the backend
        // sees a settled gift and refuses it with 3203.
        backend.state().incomes().stream().filter(x -> x.get("id").getAsInt() == 4).forEach(x -> x.addProperty("status", 1));
        ((TipDialog) AppDriver.dialog()).sureView.performClick();
        AppDriver.waitFor(() -> "该订单已结算或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the balance at 560.00 and keeps the submit button shown.
        assertEquals("560.00", backend.state().user("13800000002").get("balance").getAsString());
        assertEquals(View.VISIBLE, income.findViewById(R.id.submitTv).getVisibility());
    }

    /** The 优米 figure opens the 优米 count, and its detail lists the coin movements, newest first. */
    @Test
    public void youMiCountAndDetail() {
        MainActivity main = openMy("13800000002");
        main.findViewById(R.id.youmi_ll).performClick();
        YouMiActivity youMi = AppDriver.follow(main);
        // 300 is the 优米 count; the detail's movements add up to it: 200 + 150 - 50 = 300.
        AppDriver.await(youMi, "300");
        AppDriver.click(youMi, "明细");
        MyMoneyDetailActivity detail = AppDriver.follow(youMi);
        AppDriver.await(detail, "下单抵扣");
        List<String> shown = AppDriver.texts(detail);
        // The order of the texts shows the newest movement, the deduction at checkout, listed
        // before the older invite reward.
        assertTrue(shown.indexOf("下单抵扣") < shown.indexOf("邀请好友奖励"));
        assertTrue(shown.containsAll(List.of("-50", "150", "200")));
    }

    private MainActivity openMy(String mobile) {
        AppDriver.loggedIn(backend.state().login(mobile));
        MainActivity main = AppDriver.launchMain();
        main.findViewById(R.id.navigation_person).performClick();
        // Gives the My tab a second to show before its contents are awaited.
        AppDriver.pass(Duration.ofSeconds(1));
        // 云库存明细 is on the loaded My tab, so waiting for it shows the tab's data has come in.
        AppDriver.await(main, "云库存明细");
        return main;
    }

    private MyUserInfoActivity openProfile(String mobile) {
        MainActivity main = openMy(mobile);
        main.findViewById(R.id.iv_mine).performClick();
        MyUserInfoActivity info = AppDriver.follow(main);
        // The profile has loaded once the backend user's 青禾运营 text shows.
        AppDriver.await(info, "青禾运营");
        return info;
    }

    private static Activity openRow(MainActivity main, String key) {
        // Rows are found by their label text, so the click hits the row whatever its position on
        // the tab.
        AppDriver.click(main, key);
        return AppDriver.follow(main);
    }

    /** Clicks that AppUtils.isFastDoubleClick guards are refused within a second of the last one. */
    private static void pause() {
        // Waits out the window in which AppUtils.isFastDoubleClick would refuse the next click.
        AppDriver.outlastDoubleClickGuard();
    }
}

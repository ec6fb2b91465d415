/*
 * Drives the wallet screens end to end under Robolectric. Each test logs a phone number into the
 * BackendRule's state, launches the main screen and walks to a wallet screen with AppDriver taps,
 * follows and waits. It then checks both the shown texts and the backend user's fields, such as
 * balance. The private helpers share this path: openMy reaches the My tab, openWallet continues to
 * MyRemainActivity, and openWithdraw starts RemainActivity directly. verifyCode runs the SMS step
 * of setting a pay password, while pick, fill and awaitDialog handle dialogs and fields.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import com.solravo.app.ui.my.BalanceActivity;
import com.solravo.app.ui.my.BankSearchActivity;
import com.solravo.app.ui.my.RealNameActivity;
import com.solravo.app.ui.my.SetActivity;
import com.solravo.app.ui.my.psw.SetPayPswActivity;
import com.solravo.app.ui.my.psw.SetPayPswFragment;
import com.solravo.app.ui.my.psw.VerifyCodeFragment;
import com.solravo.app.ui.my.remain.MyRemainActivity;
import com.solravo.app.ui.my.remain.PendingOrderActivity;
import com.solravo.app.ui.my.remain.deduct.DeductMoneyActivity;
import com.solravo.app.ui.my.remain.detail.MyMoneyDetailActivity;
import com.solravo.app.ui.my.remain.submit.RemainActivity;
import com.solravo.app.ui.my.remain.submit.RemainFragment;
import com.solravo.app.ui.my.remain.transfer.InputTelFragment;
import com.solravo.app.ui.my.remain.transfer.TransferActivity;
import com.solravo.app.ui.my.remain.transfer.TransferFragment;
import com.solravo.app.ui.my.remain.withdraw.AddWithdrawActivity;
import com.solravo.app.ui.my.remain.withdraw.WithdrawActivity;
import com.solravo.app.ui.my.remain.withdraw.WithdrawListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.ui.dialog.PasswordDialog;
import backend.BackendRule;
import backend.BackendState;

/**
 * Wallet jobs: the balance and its ledgers, withdrawing, withdraw accounts and bank cards, transfers
 * and the pay password, each reached from the launcher through the My tab against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class WalletTest {
    /**
     * JUnit builds a new test instance for every test, so each test gets its own BackendRule, and
     * the balances asserted below start from that rule's state.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** The My tab's balance opens the wallet (balance, 星币); their details list the ledgers, newest first. */
    @Test
    public void balanceAndItsLedgers() {
        MyRemainActivity wallet = openWallet("13800000002");
        // Waiting for the balance text makes sure the wallet's data has arrived before the detail
        // button is tapped.
        AppDriver.await(wallet, "560.00");
        AppDriver.tap(wallet.findViewById(R.id.account_detail));
        MyMoneyDetailActivity detail = AppDriver.follow(wallet);
        AppDriver.await(detail, "订单支付");
        List<String> rows = AppDriver.texts(detail);
        // The "-40" row must come before the "600" row in the flat list of texts, which is how
        // newest-first shows here.
        assertTrue(rows.indexOf("-40") < rows.indexOf("600"));
        // Back on the wallet, the 星币 count of 300 must show before its own detail is opened.
        AppDriver.await(wallet, "300");
        AppDriver.tap(wallet.findViewById(R.id.starCoinDetailTv));
        AppDriver.await(AppDriver.follow(wallet), "邀请好友奖励");
    }

    /** The My tab's pending row lists the income not settled yet; the deductions list what left the balance. */
    @Test
    public void pendingOrdersAndDeductions() {
        MainActivity main = openMy("13800000002");
        main.findViewById(R.id.ll_pending).performClick();
        PendingOrderActivity pending = AppDriver.follow(main);
        AppDriver.await(pending, "订单：SO2024000001");
        assertTrue(AppDriver.texts(pending).containsAll(List.of("560.00", "¥2.10", "待结算")));
        // An order that is not pending must not be listed.
        assertFalse(AppDriver.texts(pending).contains("订单：SO2024000005"));
        // The deductions screen is started straight from an intent, not through a tap.
        DeductMoneyActivity deduct = AppDriver.start(DeductMoneyActivity.class, new Intent(main, DeductMoneyActivity.class));
        AppDriver.await(deduct, "订单支付");
        // The 600 credit seen in the ledger must not appear among the deductions.
        assertFalse(AppDriver.texts(deduct).contains("600"));
        assertTrue(AppDriver.texts(AppDriver.start(BalanceActivity.class)).contains("余额"));
    }

    /** A withdrawal to WeChat: the amount checks, the fee, a wrong then the right pay password, the result. */
    @Test
    public void withdrawChecksTheAmountAndThePassword() {
        RemainFragment form = openWithdraw("13800000003");
        EditText money = form.mEditTextAndDel.getEditText();
        // This user's withdrawable balance is 2300.00 (asserted below), so 1 falls under the
        // 2-yuan minimum and 3000 exceeds the balance; the tip updates as the text changes, with
        // no tap.
        money.setText("1");
        assertEquals("提现金额必须大于2元", form.mTipTv.getText().toString());
        money.setText("3000");
        assertEquals("提现金额超过可提现余额", form.mTipTv.getText().toString());
        money.setText("100");
        AppDriver.tap(form.mButton);
        // With a 1% fee, 100 gives 100 − 1 = 99.0 actually received.
        awaitDialog("提现需收取平台运营管理费用1%，本次实际到账金额99.0元");
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确认提现");
        // The confirmation dialog has given way to the password dialog, which is now the one
        // AppDriver.dialog() returns.
        PasswordDialog password = (PasswordDialog) AppDriver.dialog();
        ((EditText) password.findViewById(R.id.psw)).setText("111111");
        // Six digits are entered with no tap, and the error line turns visible once the backend
        // refuses them.
        AppDriver.waitFor(() -> password.findViewById(R.id.psd_error).getVisibility() == View.VISIBLE);
        assertEquals("支付密码错误，请重新输入", ((TextView) password.findViewById(R.id.psd_error)).getText().toString());
        // The refused attempt leaves the balance untouched at 2300.00.
        assertEquals("2300.00", backend.state().user("13800000003").get("balance").getAsString());
        ((EditText) password.findViewById(R.id.psw)).setText("246800");
        // Taken before waiting, because the result text is looked for across the whole screen
        // rather than inside the form.
        Activity screen = form.getActivity();
        AppDriver.waitFor(() -> AppDriver.texts(screen).contains("提现成功"));
        // 2300.00 − 100 = 2200.00: the whole amount leaves the balance, fee included.
        assertEquals("2200.00", backend.state().user("13800000003").get("balance").getAsString());
    }

    /** The agent account's money goes to the balance (RemainPresenter.transferMoney, which no screen calls). */
    @Test
    public void agentMoneyGoesToTheBalance() {
        // Agent money is written into the backend user's record before the form loads.
        backend.state().user("13800000003").addProperty("agent_money", "300.00");
        RemainFragment form = openWithdraw("13800000003");
        // Called straight on the presenter, because no screen reaches this call.
        form.getPresenter().transferMoney("120");
        // The toast reads 提现成功 even though the money moves into the balance.
        AppDriver.waitFor(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        // 2300.00 + 120 = 2420.00, and the agent money drops by the same amount: 300.00 − 120 =
        // 180.00.
        assertEquals("2420.00", backend.state().user("13800000003").get("balance").getAsString());
        assertEquals("180.00", backend.state().user("13800000003").get("agent_money").getAsString());
    }

    /** The wallet's 提现 lists the accounts; one is added, then a withdrawal (an amount is asked for) shows in the wallet. */
    @Test
    public void accountAddedThenAWithdrawalApplied() {
        // User 13800000001 starts at 128.50 with no withdraw account.
        MyRemainActivity wallet = openWallet("13800000001");
        AppDriver.await(wallet, "128.50");
        AppDriver.tap(wallet.findViewById(R.id.btn_submit));
        WithdrawListActivity list = AppDriver.follow(wallet);
        AppDriver.await(list, "暂无提现账户");
        // 添加 is found by its text anywhere on the list screen.
        AppDriver.click(list.getWindow().getDecorView(), "添加");
        AddWithdrawActivity add = AppDriver.follow(list);
        ((EditText) add.findViewById(R.id.et_name)).setText("晴川");
        ((EditText) add.findViewById(R.id.et_account)).setText("qc@example.com");
        // Alipay is chosen, and the wallet later shows it as 提现方式：支付宝.
        add.findViewById(R.id.rb_alipay).performClick();
        AppDriver.tap(add.findViewById(R.id.btn_submit));
        // The add screen finishing is the sign that the account was saved.
        AppDriver.waitFor(add::isFinishing);
        // Lets the click guards' interval pass, so the second tap on the same button is not
        // ignored.
        AppDriver.outlastDoubleClickGuard();
        AppDriver.tap(wallet.findViewById(R.id.btn_submit));
        // A new list screen is followed; the earlier one is not reused.
        list = AppDriver.follow(wallet);
        AppDriver.await(list, "qc@example.com");
        AppDriver.click(list.getWindow().getDecorView(), "qc@example.com");
        WithdrawActivity apply = AppDriver.follow(list);
        AppDriver.await(apply, "当前余额  ¥128.50");
        AppDriver.tap(apply.findViewById(R.id.btn_submit));
        // Submitting with no amount is refused with a toast.
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_money)).setText("50");
        AppDriver.tap(apply.findViewById(R.id.btn_submit));
        AppDriver.waitFor(apply::isFinishing);
        // 128.50 − 50 = 78.50: the wallet shows the ¥50.00 withdrawal under review and the reduced
        // balance.
        AppDriver.await(wallet, "¥50.00");
        AppDriver.await(wallet, "78.50");
        assertTrue(AppDriver.texts(wallet).containsAll(List.of("提现方式：支付宝", "审核中")));
    }

    /** A bank card: place (asked for first), bank (BankSearchActivity), fields, the SMS code; a wrong code is refused. */
    @Test
    public void bankCardSavedWithTheSmsCode() {
        BackendState st = backend.state();
        // Only a login is needed here, because the card screen is built directly rather than
        // reached through the My tab.
        AppDriver.loggedIn(st.login("13800000001"));
        MainActivity main = AppDriver.launchMain();
        // Built through a controller that is kept, unlike AppDriver.start, so the screen can be
        // destroyed later.
        ActivityController<RealNameActivity> card = Robolectric.buildActivity(RealNameActivity.class, new Intent(main, RealNameActivity.class)).setup();
        RealNameActivity form = card.get();
        AppDriver.tap(form.findViewById(R.id.tv_save));
        // Saving with nothing filled in complains about the place first.
        assertEquals("请选择开户所在地", ShadowToast.getTextOfLatestToast());
        AppDriver.tap(form.findViewById(R.id.iv_place));
        // Picks the province, the city and the district in turn in the place dialog.
        pick("广东省", "深圳市", "福田区");
        AppDriver.tap(form.findViewById(R.id.iv_bank_name));
        BankSearchActivity banks = AppDriver.follow(form);
        ((EditText) banks.findViewById(R.id.et_search)).setText("招商");
        AppDriver.await(banks, "招商银行");
        // Searching for 招商 leaves exactly one bank in the list.
        assertEquals(1, ((RecyclerView) banks.findViewById(R.id.rcy)).getAdapter().getItemCount());
        AppDriver.click(banks.getWindow().getDecorView(), "招商银行");
        // Robolectric does not hand a finished activity's result back by itself, so the bank
        // screen's result code and intent are passed to the form by hand.
        Shadows.shadowOf(form).receiveResult(banks.getIntent(), Shadows.shadowOf(banks).getResultCode(), Shadows.shadowOf(banks).getResultIntent());
        fill(form, R.id.iv_bank, "深南支行");
        fill(form, R.id.iv_card, "6225880000001234");
        fill(form, R.id.iv_name, "晴川");
        fill(form, R.id.iv_id_card, "420100199005010011");
        fill(form, R.id.iv_phone, "13900000001");
        // The code is sent after the phone is filled in, because the backend keeps the code under
        // that number.
        AppDriver.tap(form.sendCode);
        AppDriver.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // 0 is a wrong code: the backend answers 验证码错误 and the form stays open.
        fill(form, R.id.tv_code, "0");
        AppDriver.tap(form.findViewById(R.id.tv_save));
        AppDriver.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // This is the code the backend issued for that phone.
        fill(form, R.id.tv_code, st.smsCode("13900000001"));
        AppDriver.tap(form.findViewById(R.id.tv_save));
        AppDriver.waitFor(form::isFinishing);
        card.destroy(); // as the system does with a finished screen: its 60 s resend countdown stops with it
        RealNameActivity saved = AppDriver.start(RealNameActivity.class, new Intent(main, RealNameActivity.class));
        // Reopening shows the saved card: the bank, the place joined as 广东省深圳市, the branch and the
        // number.
        AppDriver.await(saved, "招商银行");
        assertTrue(AppDriver.texts(saved).containsAll(List.of("广东省深圳市", "深南支行", "6225880000001234")));
        // The name field is locked once a card is saved.
        assertFalse(saved.ivName.isEnabled());
    }

    /**
     * A transfer to a team member by phone (an unknown phone is told, 4002), the amount checks, a wrong pay password
     * (4003; its 忘记密码 opens the pay password's SetPayPswActivity), then the right one.
     */
    @Test
    public void transferToATeamMember() {
        MyRemainActivity wallet = openWallet("13800000003");
        AppDriver.tap(wallet.findViewById(R.id.transfer));
        TransferActivity transfer = AppDriver.follow(wallet);
        // The transfer screen opens on the phone-entry fragment.
        InputTelFragment tel = AppDriver.fragment(transfer.getSupportFragmentManager(), InputTelFragment.class);
        tel.mEditTextAndDel.getEditText().setText("13900000000");
        // 13900000000 is unknown to the backend, so a dialog asks the user to check the number.
        AppDriver.tap(tel.mNextTv);
        awaitDialog("请确认手机号码是否正确");
        AppDriver.dialog().dismiss();
        tel.mEditTextAndDel.getEditText().setText("13800000001");
        AppDriver.tap(tel.mNextTv);
        // After a known number, the amount fragment takes over.
        TransferFragment money = AppDriver.fragment(transfer.getSupportFragmentManager(), TransferFragment.class);
        // Waits for both the recipient's name and the sender's 2300.00 balance to arrive from the
        // backend.
        AppDriver.waitFor(() -> "晴川".equals(money.mUserNameTv.getText().toString()) && "可提现余额 ¥2300.00".equals(money.mTipTv.getText().toString()));
        money.mEditTextAndDel.getEditText().setText("3000");
        assertEquals("转账金额超过可提现余额", money.mTipTv.getText().toString());
        // 0 passes the tip check but is refused on tap.
        money.mEditTextAndDel.getEditText().setText("0");
        AppDriver.tap(money.mButton);
        assertEquals("转账金额不能为0", ShadowToast.getTextOfLatestToast());
        money.mEditTextAndDel.getEditText().setText("100");
        AppDriver.tap(money.mButton);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确认转账");
        PasswordDialog password = (PasswordDialog) AppDriver.dialog();
        ((EditText) password.findViewById(R.id.psw)).setText("111111");
        AppDriver.waitFor(() -> password.findViewById(R.id.psd_error).getVisibility() == View.VISIBLE);
        assertEquals("2300.00", backend.state().user("13800000003").get("balance").getAsString());
        // The 忘记密码 link only starts the next intent, which is checked; the dialog stays open for
        // the right password.
        AppDriver.tap(password.findViewById(R.id.forget_psw));
        assertEquals(SetPayPswActivity.class.getName(), AppDriver.next(transfer).getComponent().getClassName());
        ((EditText) password.findViewById(R.id.psw)).setText("246800");
        AppDriver.waitFor(() -> AppDriver.texts(transfer).contains("转账成功"));
        // 100 moves in full: the sender goes 2300.00 → 2200.00 and the receiver 128.50 → 228.50.
        assertEquals("2200.00", backend.state().user("13800000003").get("balance").getAsString());
        assertEquals("228.50", backend.state().user("13800000001").get("balance").getAsString());
    }

    /** 设置 → 密码管理 → 支付密码: the SMS code, the password twice; the new password then withdraws. */
    @Test
    public void payPasswordSetFromSettingsThenWithdraws() {
        MainActivity main = openMy("13800000001");
        // The settings row is found by the app's own string.
        AppDriver.click(main.getWindow().getDecorView(), main.getString(R.string.my_setting));
        SetActivity set = AppDriver.follow(main);
        AppDriver.outlastDoubleClickGuard();
        AppDriver.click(set.getWindow().getDecorView(), "密码管理");
        Activity manager = AppDriver.follow(set);
        AppDriver.tap(manager.findViewById(R.id.act_psw_manager_pay));
        SetPayPswActivity psw = AppDriver.follow(manager);
        // No wrong code is tried on this path.
        SetPayPswFragment step = verifyCode(psw, null);
        step.mPasswordView.setText("135246");
        // Idling between the two entries lets the first entry move the fragment on to its repeat
        // step.
        AppDriver.idle();
        step.mPasswordView.setText("135246");
        AppDriver.waitFor(psw::isFinishing);
        // The same main screen keeps the same logged-in user; below, 128.50 − 20 = 108.50.
        RemainFragment form = openWithdraw(main);
        form.mEditTextAndDel.getEditText().setText("20");
        AppDriver.tap(form.mButton);
        awaitDialog("确认提现");
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确认提现");
        ((EditText) AppDriver.dialog().findViewById(R.id.psw)).setText("135246");
        Activity screen = form.getActivity();
        AppDriver.waitFor(() -> AppDriver.texts(screen).contains("提现成功"));
        assertEquals("108.50", backend.state().user("13800000001").get("balance").getAsString());
    }

    /** The wallet's transfer asks a user without a pay password to set one: a wrong code, entries that differ. */
    @Test
    public void payPasswordChecksTheCodeAndTheRepeat() {
        MyRemainActivity wallet = openWallet("13800000001");
        AppDriver.tap(wallet.findViewById(R.id.transfer));
        // This user has no pay password, so tapping transfer shows a dialog whose 马上设置 opens the
        // setting screen.
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "马上设置");
        SetPayPswActivity psw = AppDriver.follow(wallet);
        // 000000 is tried as a wrong code first.
        SetPayPswFragment step = verifyCode(psw, "000000");
        step.mPasswordView.setText("111111");
        AppDriver.idle();
        step.mPasswordView.setText("222222");
        AppDriver.idle();
        // 111111 then 222222 differ, so the result text reports it and the title goes back to the
        // first entry.
        assertEquals("两次输入的密码不一致，请重新设置", step.resultTv.getText().toString());
        assertEquals("设置支付密码", step.titleTv.getText().toString());
        // Nothing was stored: withdraw_pass is still false.
        assertFalse(backend.state().user("13800000001").get("withdraw_pass").getAsBoolean());
        step.mPasswordView.setText("333333");
        AppDriver.idle();
        step.mPasswordView.setText("333333");
        AppDriver.waitFor(psw::isFinishing);
        AppDriver.outlastDoubleClickGuard();
        AppDriver.tap(wallet.findViewById(R.id.transfer));
        // With a pay password now set, transfer opens TransferActivity directly.
        assertEquals(TransferActivity.class.getName(), AppDriver.next(wallet).getComponent().getClassName());
    }

    /** Sends the SMS code (after a wrong code when one is given) and enters it: the password step. */
    private SetPayPswFragment verifyCode(SetPayPswActivity psw, String wrong) {
        // The activity opens on the code fragment.
        VerifyCodeFragment verify = AppDriver.fragment(psw.getSupportFragmentManager(), VerifyCodeFragment.class);
        AppDriver.outlastDoubleClickGuard();
        // The guard is outlasted before this tap, since a tap on the previous screen may still be
        // recent.
        AppDriver.tap(verify.mTimeButton);
        AppDriver.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        if (wrong != null) {
            verify.mPasswordView.setText(wrong);
            AppDriver.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        }
        // The code is looked up for 13800000001 only, the one user both callers log in.
        verify.mPasswordView.setText(backend.state().smsCode("13800000001"));
        // Waits first for the password fragment to be added, then for its view, because its fields
        // are used right after.
        AppDriver.waitFor(() -> AppDriver.fragment(psw.getSupportFragmentManager(), SetPayPswFragment.class) != null);
        SetPayPswFragment step = AppDriver.fragment(psw.getSupportFragmentManager(), SetPayPswFragment.class);
        AppDriver.waitFor(() -> step.getView() != null);
        return step;
    }

    private static void pick(String... names) {
        for (String name : names) {
            // The list is the second child of the content view's first child, and it is looked up
            // again for each name because each pick changes the dialog.
            ViewGroup root = (ViewGroup) ((ViewGroup) AppDriver.dialog().findViewById(android.R.id.content)).getChildAt(0);
            ListView list = (ListView) root.getChildAt(1);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(list.getAdapter().getItem(i))) {
                    // A name not in the list is skipped without a click.
                    list.performItemClick(null, i, i);
                    // Idling lets the click's effects run before the next list is read.
                    AppDriver.idle();
                    break;
                }
            }
        }
    }

    private static void awaitDialog(String text) {
        // The null check comes first, because no dialog may be showing yet.
        AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains(text));
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private MainActivity openMy(String mobile) {
        AppDriver.loggedIn(backend.state().login(mobile));
        MainActivity main = AppDriver.launchMain();
        // A second passes for the tab to load before its 云库存明细 text is awaited.
        main.findViewById(R.id.navigation_person).performClick();
        AppDriver.pass(Duration.ofSeconds(1));
        AppDriver.await(main, "云库存明细");
        AppDriver.outlastDoubleClickGuard();
        return main;
    }

    private MyRemainActivity openWallet(String mobile) {
        MainActivity main = openMy(mobile);
        // Tapping the balance layout opens the wallet.
        main.findViewById(R.id.layout_amout).performClick();
        return AppDriver.follow(main);
    }

    /** The withdraw form of RemainActivity (which nothing in the app starts) once the balance came (¥null before). */
    private RemainFragment openWithdraw(String mobile) {
        // Logs in, then goes on through the overload that takes the main screen.
        AppDriver.loggedIn(backend.state().login(mobile));
        return openWithdraw(AppDriver.launchMain());
    }

    private static RemainFragment openWithdraw(MainActivity main) {
        FragmentActivity screen = AppDriver.start(RemainActivity.class, new Intent(main, RemainActivity.class));
        RemainFragment form = AppDriver.fragment(screen.getSupportFragmentManager(), RemainFragment.class);
        // The tip reads ¥null until the balance arrives, so this waits for a number, as in 可提现余额
        // ¥2300.00，.
        AppDriver.waitFor(() -> form.mTipTv.getText().toString().matches("可提现余额 ¥[0-9.]+，"));
        return form;
    }
}

/*
 * Each test launches the app through AppDriver and drives its real screens by tapping and typing.
 * It then checks both what the screens show and what BackendRule's state recorded, so the server
 * side of each flow is asserted too. The WeChat tests pass their identity in a system property
 * that clearIdentity removes after every test. The helpers share the steps flows repeat: opening
 * login past the double-tap guard, sending a code and reading it back from the backend, binding a
 * phone, and handing a finished login's intent to the running MainActivity.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solravo.app.base.App;
import com.solravo.app.ui.account.BindingPhoneActivity;
import com.solravo.app.ui.account.GuiMIHuiLoginActivity;
import com.solravo.app.ui.account.InputCodeCheckActivity;
import com.solravo.app.ui.account.InvitationCodeActivity;
import com.solravo.app.ui.account.LoginActivity;
import com.solravo.app.ui.my.SetActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ui.dialog.AccountCancelDialog;
import app.ui.dialog.AreaPickerDialog;
import app.ui.dialog.ConfirmDialog;
import app.util2.UserSession;
import backend.BackendRule;
import cn.droidlover.xdroidmvp.cache.SharedPref;

/** The account jobs from the screens a user reaches them by, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /** Seeded users: 晴川 (inviter HQ0003), 远山 (owns the activation code GM100001), 青禾运营 (code HQ0003). */
    private static final String QINGCHUAN = "13800000001";
    private static final String YUANSHAN = "13800000002";
    private static final String QINGHE = "13800000003";
    /** A phone the stand-in has no account for. */
    private static final String NEW_PHONE = "13900000009";
    /**
     * The value is key=value pairs split by semicolons (openid, unionid, name and iconurl), as the
     * WeChat tests set it.
     */
    private static final String IDENTITY = "umeng.auth.identity";

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void clearIdentity() {
        // System properties outlive a test, so without this a WeChat identity set by one test
        // would reach the next test's login.
        System.clearProperty(IDENTITY);
    }

    /** My tab while logged out -> LoginActivity: area code, SMS code, login -> the My tab shows the user. */
    @Test
    public void smsLoginFromTheMyTabShowsTheUserOnTheMyTab() {
        MainActivity main = AppDriver.launchMain();
        LoginActivity login = openLoginFromMyTab(main);

        tap(login.tvArea);
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof AreaPickerDialog);
        AreaPickerDialog picker = (AreaPickerDialog) AppDriver.dialog();
        // Only the last two rows are compared, so rows the picker lists above them do not affect
        // the test.
        List<String> rows = AppDriver.texts(picker.getWindow().getDecorView());
        assertEquals(List.of("+86中国大陆", "+852中国香港"), rows.subList(rows.size() - 2, rows.size()));
        tap(picker.rv_list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("+852", login.tvArea.getText().toString());

        String code = sendCode(login, QINGCHUAN);
        // While the countdown runs, the button is disabled and its text is digits followed by a
        // non-digit: "59s" would match, a bare "59" would not.
        AppDriver.waitFor(() -> !login.sendCode.isEnabled());
        assertTrue(login.sendCode.getText().toString().matches("\\d+\\D.*"));

        type(login.evCode, code);
        tap(login.tvLogin);
        backOnMain(main, login);
        assertMyTabShows(main, nickname(QINGCHUAN));
        assertTrue(login.isFinishing());
    }

    /** Checks: an empty or short phone gets the app's own check (no code is sent); a wrong code the server's message. */
    @Test
    public void loginChecksThePhoneAndShowsTheServersMessageForAWrongCode() {
        LoginActivity login = openLoginFromMyTab(AppDriver.launchMain());
        // The agreement is ticked first, so the two toasts below come from the phone checks alone.
        tap(login.checkView);
        tap(login.sendCode);
        assertEquals(login.getString(R.string.input_phone_num), toast());
        // Seven digits is short enough to fail the app's own phone check, so no request reaches
        // the backend, as the null smsCode shows.
        type(login.evPhone, "1380000");
        tap(login.sendCode);
        assertEquals(login.getString(R.string.error_phone_toast), toast());
        assertNull(backend.state().smsCode("1380000"));

        // Appending 1 makes the code wrong while the phone stays valid, so the rejection has to
        // come from the backend.
        type(login.evCode, sendCode(login, QINGCHUAN) + "1");
        tap(login.tvLogin);
        AppDriver.waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(App.userStore.isLoggedIn());
        // No token was stored, so a rejected login leaves no session behind.
        assertEquals("", prefs().getString("token", ""));
    }

    /** A WeChat identity the stand-in knows (its union id) logs that user in and lands on the My tab. */
    @Test
    public void returningWeChatUserLandsOnTheMyTab() {
        // wx_id carries the same value as unionid in the identity below, while the openid is
        // stored nowhere.
        backend.state().user(QINGCHUAN).addProperty("wx_id", "wx-union-1");
        System.setProperty(IDENTITY, "openid=wx-open-1;unionid=wx-union-1;name=微信昵称;iconurl=https://img.example/w.png");
        MainActivity main = AppDriver.launchMain();
        LoginActivity login = openLoginFromMyTab(main);
        tap(login.checkView);
        tap(login.tvWeichat);
        backOnMain(main, login);
        assertMyTabShows(main, nickname(QINGCHUAN));
    }

    /** A new WeChat user binds a phone (send_sms, check_sms), then, having no inviter, goes on to the invitation code. */
    @Test
    public void newWeChatUserBindsAPhoneThenEntersAnInvitationCode() {
        // Neither id is known to the backend, so the app goes on to BindingPhoneActivity, which
        // bindPhone follows.
        System.setProperty(IDENTITY, "openid=wx-open-9;unionid=wx-union-9;name=新朋友;iconurl=https://img.example/n.png");
        LoginActivity login = openLoginFromMyTab(AppDriver.launchMain());
        tap(login.checkView);
        tap(login.tvWeichat);
        InputCodeCheckActivity check = bindPhone(login, NEW_PHONE);
        assertTrue(AppDriver.follow(check) instanceof InvitationCodeActivity);

        // The new account must carry the WeChat union id and nickname from the identity, not just
        // the phone.
        JsonObject account = backend.state().user(NEW_PHONE);
        assertEquals("wx-union-9", account.get("wx_id").getAsString());
        assertEquals("新朋友", account.get("nickname").getAsString());
    }

    /** An unknown code shows the server's message; a known one shows the inviter, and confirming binds it. */
    @Test
    public void invitationCodeShowsTheInviterThenBindsIt() {
        MainActivity main = AppDriver.launchMain();
        LoginActivity login = openLoginFromMyTab(main);
        // NEW_PHONE has no account, so the code login leads to the invitation code screen instead
        // of back to MainActivity.
        type(login.evCode, sendCode(login, NEW_PHONE));
        tap(login.tvLogin);
        InvitationCodeActivity invite = AppDriver.follow(login);

        // An unknown code must leave the screen open; the same field is retyped below.
        type(invite.et_invite_code, "ZZ9999");
        tap(invite.binding);
        AppDriver.waitFor(() -> "邀请码不存在".equals(toast()));

        type(invite.et_invite_code, "HQ0003");
        tap(invite.binding);
        ConfirmDialog dialog = confirmDialog();
        // The dialog names the code's owner before anything is bound.
        assertEquals(nickname(QINGHE), dialog.contentView.getText().toString());
        tap(dialog.findViewById(R.id.confirm));
        backOnMain(main, invite);
        assertMyTabShows(main, nickname(NEW_PHONE));
        assertEquals("HQ0003", backend.state().user(NEW_PHONE).get("parent_invitation_code").getAsString());
    }

    /** Activation code -> its owner confirmed -> bind phone -> guimi_activation -> the My tab, under the owner. */
    @Test
    public void activationCodeLoginBindsThePhoneUnderTheCodesOwner() {
        MainActivity main = AppDriver.launchMain();
        LoginActivity login = openLoginFromMyTab(main);
        tap(login.findViewById(R.id.tv_guimihui));
        GuiMIHuiLoginActivity guimi = AppDriver.follow(login);
        type(guimi.idEt, "GM100001");
        tap(guimi.bindBtn);
        ConfirmDialog dialog = confirmDialog();
        assertEquals(nickname(YUANSHAN), dialog.contentView.getText().toString());
        tap(dialog.findViewById(R.id.confirm));

        // Here the code screen, not BindingPhoneActivity, finishes the flow, so MainActivity's
        // intent is awaited from it.
        InputCodeCheckActivity check = bindPhone(guimi, NEW_PHONE);
        backOnMain(main, check);
        assertMyTabShows(main, nickname(NEW_PHONE));
        // The parent code must equal the owner's own invitation code, read from the backend rather
        // than written into the test.
        assertEquals(backend.state().user(YUANSHAN).get("invitation_code").getAsString(),
                backend.state().user(NEW_PHONE).get("parent_invitation_code").getAsString());
    }

    /** On launch MainActivity refreshes the signed-in user from get_user_info. */
    @Test
    public void launchRefreshesTheSignedInUser() {
        // The token comes from a real backend login, so the launch refresh succeeds; the nickname
        // changes on the server only after that login, so the new name can arrive only through the
        // refresh.
        AppDriver.loggedIn(backend.state().login(QINGCHUAN));
        backend.state().user(QINGCHUAN).addProperty("nickname", "晴川二号");
        AppDriver.launchMain();
        AppDriver.waitFor(() -> "晴川二号".equals(UserSession.getUserName()));
        // The refresh also stores role_id; 1 is what the backend holds for QINGCHUAN.
        assertEquals("1", prefs().getString("role_id", ""));
    }

    /** A screen recreated (a rotation) keeps the signed-in user, which BaseActivity saves and restores. */
    @Test
    public void recreatedScreenKeepsTheSignedInUser() {
        AppDriver.loggedIn(backend.state().login(QINGCHUAN));
        backend.state().user(QINGCHUAN).addProperty("nickname", "晴川二号");
        AppDriver.launchMain();
        AppDriver.waitFor(() -> "晴川二号".equals(UserSession.getUserName()));
        // setup() takes the activity through to resumed, then recreate() destroys and rebuilds it
        // as a configuration change would.
        Robolectric.buildActivity(SetActivity.class).setup().recreate();
        // The new name reached App.userStore only through the earlier refresh, so finding it here
        // shows the user survived the rebuild.
        assertEquals("晴川二号", App.userStore.currentUser.userInfo.getNickname());
    }

    /** A token the server no longer knows: the refresh on launch (BaseActivity) ends the session and opens login. */
    @Test
    public void unknownTokenOnLaunchEndsTheSessionAndOpensLogin() {
        AppDriver.loggedIn("expired-token");
        MainActivity main = AppDriver.launchMain();
        assertTrue(AppDriver.follow(main) instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertLoggedOut();
    }

    /** The same from a fragment (BaseFragment2): the My tab's refresh gets a 401. */
    @Test
    public void unknownTokenOnTheMyTabEndsTheSessionAndOpensLogin() {
        MainActivity main = AppDriver.launchMain();
        // Logging in only after launch means the launch refresh sees no bad token, so the 401 must
        // come from the My tab's own refresh.
        AppDriver.loggedIn("expired-token");
        tap(main.findViewById(R.id.navigation_person));
        assertTrue(AppDriver.follow(main) instanceof LoginActivity);
        assertLoggedOut();
    }

    /** My -> 设置 -> 退出登录: login_out, then a logged-out app on its first tab. */
    @Test
    public void logoutInSettingsReturnsToALoggedOutApp() {
        String token = backend.state().login(QINGCHUAN);
        AppDriver.loggedIn(token);
        MainActivity main = AppDriver.launchMain();
        SetActivity set = openSettings(main);
        tap(set.txExit);
        AppDriver.waitFor(set::isFinishing);
        assertLoggedOut();
        // Tab 0 is where logout leaves the app; logins return to tab 4, the My tab.
        assertEquals(0, main.vp.getCurrentItem());
        // the stand-in ended the session: an earlier login's token no longer refreshes
        AppDriver.loggedIn(token);
        assertTrue(AppDriver.follow(AppDriver.launchMain()) instanceof LoginActivity);
    }

    /** 设置 -> 注销账号 -> confirm: account_cancel removes the account and logs out. */
    @Test
    public void cancellingTheAccountRemovesItAndLogsOut() {
        AppDriver.loggedIn(backend.state().login(QINGCHUAN));
        SetActivity set = openSettings(AppDriver.launchMain());
        tap(set.rightTitleTv);
        tap(((AccountCancelDialog) AppDriver.dialog()).findViewById(R.id.confirm));
        AppDriver.waitFor(set::isFinishing);
        // user() gives null once the account is gone from the backend's state.
        assertNull(backend.state().user(QINGCHUAN));
        assertLoggedOut();
    }

    // ---- helpers ----

    private static LoginActivity openLoginFromMyTab(MainActivity main) {
        // The My tab tap is a guarded click; one made within a second of the previous tap would be
        // dropped and login would never open.
        outlastDoubleClickGuard();
        tap(main.findViewById(R.id.navigation_person));
        return AppDriver.follow(main);
    }

    /** Types the phone, ticks the agreement and taps "send code"; returns the code the stand-in sent. */
    private String sendCode(LoginActivity login, String phone) {
        type(login.evPhone, phone);
        // Tapped only when not yet selected, so a caller that already ticked it keeps it ticked.
        if (!login.checkView.isSelected()) {
            tap(login.checkView);
        }
        outlastDoubleClickGuard();
        tap(login.sendCode);
        // The code is read from what the backend recorded for the phone, not from the screen.
        return sms(phone);
    }

    /** BindingPhoneActivity (opened by {@code from}) -> InputCodeCheckActivity with the code the stand-in sent. */
    private InputCodeCheckActivity bindPhone(Activity from, String phone) {
        BindingPhoneActivity bind = AppDriver.follow(from);
        type(bind.mEditText, phone);
        tap(bind.checkView);
        tap(bind.sendCode);
        InputCodeCheckActivity check = AppDriver.follow(bind);
        type(check.etCheckCode, sms(phone));
        tap(check.login);
        return check;
    }

    private String sms(String phone) {
        // The send completes asynchronously, so this polls until the backend holds a code for the
        // phone.
        AppDriver.waitFor(() -> backend.state().smsCode(phone) != null);
        return backend.state().smsCode(phone);
    }

    /** My tab (logged in) -> the function list's 设置. */
    private static SetActivity openSettings(MainActivity main) {
        tap(main.findViewById(R.id.navigation_person));
        String label = main.getString(R.string.my_setting);
        // the function list lies below the fold: the user scrolls down to it
        AppDriver.waitFor(() -> find(main.getWindow().getDecorView(), label) != null);
        outlastDoubleClickGuard();
        View item = find(main.getWindow().getDecorView(), label);
        // The label itself need not be clickable, so the walk climbs to the nearest ancestor with
        // a click listener; if there is none, it fails at the root, whose parent is not a View.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        tap(item);
        return AppDriver.follow(main);
    }

    private static View find(View view, String text) {
        // The search is depth first in child order, and a hidden view with the same text is
        // skipped; contentEquals matches styled text by its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ConfirmDialog confirmDialog() {
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof ConfirmDialog);
        return (ConfirmDialog) AppDriver.dialog();
    }

    private static void tap(View view) {
        // Every tap and every typed text is followed by idle, so posted work runs before the next
        // step.
        view.performClick();
        AppDriver.idle();
    }

    private static void type(EditText field, String text) {
        field.setText(text);
        AppDriver.idle();
    }

    /** The app drops a guarded tap within 1 s of the previous one (AppUtils.isFastDoubleClick). */
    private static void outlastDoubleClickGuard() {
        AppDriver.outlastDoubleClickGuard();
    }

    /**
     * A finished login starts MainActivity with CLEAR_TOP|SINGLE_TOP: the running MainActivity gets the intent
     * (onNewIntent), as the system hands it over.
     */
    private static void backOnMain(MainActivity main, Activity from) {
        // A one-slot array lets the lambda hand back the matching intent, since a captured local
        // must be effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so intents to other screens are
        // passed over until MainActivity's appears.
        AppDriver.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && MainActivity.class.getName().equals(next[0].getComponent().getClassName()));
        // 4 is the pager index that assertMyTabShows expects for the My tab.
        assertEquals(4, next[0].getIntExtra("toFm", -1));
        // Robolectric does not deliver the intent to the running activity, so onNewIntent is
        // called by hand.
        main.onNewIntent(next[0]);
        AppDriver.idle();
    }

    private static void assertMyTabShows(MainActivity main, String name) {
        assertEquals(4, main.vp.getCurrentItem());
        // The name shows only after loading, so the screen text is polled.
        AppDriver.waitFor(() -> AppDriver.texts(main).contains(name));
    }

    /** The session keys (AppUtils.logout's set) are gone. */
    private static void assertLoggedOut() {
        assertFalse(App.userStore.isLoggedIn());
        // Each assertion's message is the key, so a failure names the key that was left behind.
        for (String key : new String[]{"token", "role_id", "company_id"}) {
            assertEquals(key, "", prefs().getString(key, ""));
        }
    }

    private String nickname(String phone) {
        return backend.state().user(phone).get("nickname").getAsString();
    }

    private static SharedPref prefs() {
        return SharedPref.getInstance(RuntimeEnvironment.getApplication());
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

package com.solravo.app;

import static com.solravo.app.AppDriver.outlastDoubleClickGuard;
import static com.solravo.app.AppDriver.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solravo.app.base.App;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.service.AppService;
import com.solravo.app.taobao.WebViewSqActivity;
import com.solravo.app.ui.account.LoginActivity;
import com.solravo.app.ui.account.LoginBindActivity;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;
import com.solravo.app.ui.my.SetActivity;
import com.solravo.app.ui.my.psw.PswManagerActivity;
import com.solravo.app.ui.push.UMPushActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import app.ui.dialog.DownloadDialog;
import app.ui.dialog.NewVersionDialog;
import app.util2.DialogManager;
import backend.BackendRule;
import cn.droidlover.xdroidmvp.cache.SharedPref;

/**
 * Update, settings, web pages and the JS bridge, push and the login variant that binds WeChat
 * (LoginBindActivity), from the screens a user reaches them by, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SystemTest {
    /** Seeded user with an inviter. */
    private static final String QINGCHUAN = "13800000001";

    @Rule
    public BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();


    /**
     * A newer forced version -> its dialog (no cancel, back does not close it) -> storage allowed -> AppService
     * downloads the stand-in's APK with progress -> the installer opens it through the FileProvider.
     */
    @Test
    public void newerVersionDownloadsTheApkAndOpensTheInstaller() throws IOException {
        backend.state().publishVersion(2, "1.1.0", true).addProperty("content", "修复问题|新增功能");
        MainActivity main = AppDriver.launchMain();
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof NewVersionDialog);
        NewVersionDialog update = (NewVersionDialog) AppDriver.dialog();
        assertTrue(AppDriver.texts(update.getWindow().getDecorView()).containsAll(List.of("V1.1.0", "修复问题\n新增功能")));
        assertEquals(View.GONE, update.findViewById(R.id.item_cancel).getVisibility());
        update.onBackPressed();
        assertTrue(update.isShowing());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        update.findViewById(R.id.item_sure).performClick();
        AppDriver.idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(8, service.getIntExtra("type", -1));
        Robolectric.buildIntentService(AppService.class, service).create().get().onHandleIntent(service);

        Intent[] install = new Intent[1];
        AppDriver.waitFor(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.solravo.app.provider", install[0].getData().getAuthority());
        File apk = new File(Environment.getExternalStorageDirectory(), "update/solravo_1.7.0.apk");
        assertArrayEquals(backend.state().file("solravo-1.1.0.apk"), Files.readAllBytes(apk.toPath()));
        DownloadDialog download = (DownloadDialog) AppDriver.dialog();
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.dialog_net_tip_progressbar)).getProgress());
        assertFalse(update.isShowing());
    }

    /** The version the app already has shows no update dialog. */
    @Test
    public void sameVersionShowsNoUpdateDialog() {
        AppDriver.launchMain();
        AppDriver.waitFor(() -> DialogManager.Companion.getMInstance().getShowFlag().get("download"));
        assertFalse(AppDriver.dialog() instanceof NewVersionDialog);
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** My -> 设置 -> 关于我们 opens the about page on the page host; 密码管理 opens the password manager. */
    @Test
    public void settingsOpenTheAboutPageAndThePasswordManager() {
        AppDriver.loggedIn(backend.state().login(QINGCHUAN));
        MainActivity main = AppDriver.launchMain();
        tap(main.findViewById(R.id.navigation_person));
        SetActivity set = clickThrough(main, main.getString(R.string.my_setting));
        WebViewActivity about = clickThrough(set, "关于我们");
        assertEquals(backend.url() + "app/about/mugwort.html?version=1.0.0", loadedUrl(about));
        assertTrue(clickThrough(set, "密码管理") instanceof PswManagerActivity);
    }

    /** The login screen's 《用户协议》 and 《隐私政策》 load the agreement pages on the H5 host. */
    @Test
    public void loginScreenLinksLoadTheAgreementPages() {
        MainActivity main = AppDriver.launchMain();
        outlastDoubleClickGuard();
        tap(main.findViewById(R.id.navigation_person));
        LoginActivity login = AppDriver.follow(main);
        assertTrue(loadedUrl(clickThrough(login, "《用户协议》")).startsWith(backend.url() + "app/agreement/page.html?"));
        assertTrue(loadedUrl(clickThrough(login, "《隐私政策》")).startsWith(backend.url() + "app/privacy/page.html?"));
    }

    /**
     * A page calls the bridge: getToken answers the session's token; navigate, navigateTo and switchTab open
     * the screens their data names; setNavigationRight puts a button that loads its page; share reports the
     * share's end; launchApp with auth first asks for the Taobao authorisation.
     */
    @Test
    public void jsBridgeAnswersThePageAndOpensTheScreensItNames() {
        String token = backend.state().login(QINGCHUAN);
        WebViewActivity page = aboutPage(token);
        WebViewActivity.JsInterface bridge = bridge(page);

        bridge.getToken("{\"callback\":\"onToken\"}");
        AppDriver.idle();
        assertEquals("javascript:window.onToken({\"code\":200,\"data\":\"" + token + "\"})",
                shadowOf(page.mWebView).getLastEvaluatedJavascript());

        bridge.navigate("{\"callback\":\"cb\",\"data\":{\"type\":1,\"value\":\"" + backend.url() + "app/act.html\"}}");
        assertEquals(backend.url() + "app/act.html", loadedUrl(AppDriver.follow(page)));
        bridge.navigateTo("{\"callback\":\"cb\",\"data\":{\"type\":\"VIPPRODUCT\",\"id\":\"2001\"}}");
        assertEquals("2001", ((NewGoodsInfoActivity) AppDriver.follow(page)).getIntent().getStringExtra("id"));
        bridge.switchTab("{\"callback\":\"cb\",\"data\":3}");
        assertEquals(3, started(page, MainActivity.class).getIntExtra("toFm", -1));

        bridge.setNavigationRight("{\"callback\":\"cb\",\"data\":{\"type\":\"WEBVIEW\",\"text\":\"规则\",\"url\":\"" + backend.url() + "app/rule.html\"}}");
        AppDriver.idle();
        assertEquals("规则", page.rightTv.getText().toString());
        tap(page.rightTv);
        assertEquals(backend.url() + "app/rule.html", loadedUrl(page));

        bridge.share("{\"callback\":\"cb\",\"data\":{\"type\":\"WECHAT\",\"to\":\"APPMESSAGE\",\"url\":\"u\",\"title\":\"t\"}}");
        AppDriver.waitFor(() -> "分享取消".equals(ShadowToast.getTextOfLatestToast()));
        bridge.launchApp("{\"callback\":\"cb\",\"data\":{\"type\":\"TAOBAO\",\"auth\":\"Y\",\"url\":\"https://s.taobao.com/\"}}");
        assertTrue(AppDriver.follow(page) instanceof WebViewSqActivity);
    }

    /** A page asks for the location: the app's own pages get it, another site's do not. */
    @Test
    public void onlyTheAppsOwnPagesGetTheLocation() {
        WebChromeClient chrome = shadowOf(aboutPage(backend.state().login(QINGCHUAN)).mWebView).getWebChromeClient();
        boolean[] allowed = new boolean[2];
        chrome.onGeolocationPermissionsShowPrompt(backend.url(), (origin, allow, retain) -> allowed[0] = allow);
        chrome.onGeolocationPermissionsShowPrompt("https://maps.example.com/", (origin, allow, retain) -> allowed[1] = allow);
        assertTrue(allowed[0]);
        assertFalse(allowed[1]);
    }

    /** A page's upload: the picked image goes up through the Qiniu stand-in and the page gets its address. */
    @Test
    public void jsBridgeUploadsThePickedImage() throws IOException {
        File png = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WebViewActivity page = aboutPage(backend.state().login(QINGCHUAN));
        bridge(page).upload("{\"callback\":\"onUpload\",\"data\":{\"max\":1}}");
        Intent gallery = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        String[] js = new String[1];
        AppDriver.waitFor(() -> String.valueOf(js[0] = shadowOf(page.mWebView).getLastEvaluatedJavascript()).startsWith("javascript:window.onUpload("));
        JSONObject answer = JSON.parseObject(js[0].substring(js[0].indexOf('(') + 1, js[0].length() - 1));
        String url = JSON.parseObject(answer.getString("data")).getJSONArray("imgUrls").getString(0);
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), served.readAllBytes());
        }
    }

    /** A notification's click -> UMPushActivity -> the launcher -> MainActivity -> the banner action it carries. */
    @Test
    public void pushMessageOpensTheBannerItCarries() {
        SharedPref prefs = SharedPref.getInstance(app);
        prefs.putBoolean("show_user_permission_tip", true);
        prefs.putBoolean("isFirst", true);
        JSONObject banner = new JSONObject();
        banner.put("type", 1);
        banner.put("value", backend.url() + "app/push.html");
        JSONObject body = new JSONObject();
        body.put("custom", banner.toJSONString());
        JSONObject payload = new JSONObject();
        payload.put("body", body);

        Activity push = AppDriver.start(UMPushActivity.class, new Intent(app, UMPushActivity.class).putExtra("body", payload.toJSONString()));
        MainActivity main = AppDriver.follow(AppDriver.follow(push));
        assertEquals(backend.url() + "app/push.html", loadedUrl(AppDriver.follow(main)));
    }

    /** LoginBindActivity, started with a WeChat profile: SMS login, then the profile is bound to the account (bind_wx). */
    @Test
    public void loginBindLogsInAndBindsTheWeChatProfile() {
        LoginBindActivity bind = openLoginBind("wx-open-7");
        sendCodeAndLogIn(bind, QINGCHUAN);
        assertEquals(4, started(bind, MainActivity.class).getIntExtra("toFm", -1));
        assertEquals("wx-open-7", backend.state().user(QINGCHUAN).get("wx_id").getAsString());
        assertTrue(App.userStore.isLoggedIn());
    }

    /** LoginBindActivity: a WeChat profile bound to another account: the server's message, and no login. */
    @Test
    public void loginBindShowsTheServersMessageForAWeChatOfAnotherAccount() {
        backend.state().user("13800000002").addProperty("wx_id", "wx-open-8");
        LoginBindActivity bind = openLoginBind("wx-open-8");
        sendCodeAndLogIn(bind, QINGCHUAN);
        AppDriver.waitFor(() -> "该微信已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(App.userStore.isLoggedIn());
        assertFalse(bind.isFinishing());
    }

    // ---- helpers ----

    /** My (logged in with this token) -> 设置 -> 关于我们: a web page of the app. */
    private static WebViewActivity aboutPage(String token) {
        AppDriver.loggedIn(token);
        MainActivity main = AppDriver.launchMain();
        tap(main.findViewById(R.id.navigation_person));
        return clickThrough(clickThrough(main, main.getString(R.string.my_setting)), "关于我们");
    }

    /** The JS bridge a page calls (appInterface). */
    private static WebViewActivity.JsInterface bridge(WebViewActivity page) {
        return (WebViewActivity.JsInterface) shadowOf(page.mWebView).getJavascriptInterface("appInterface");
    }

    private LoginBindActivity openLoginBind(String openId) {
        Intent intent = new Intent(app, LoginBindActivity.class).putExtra("openid", openId)
                .putExtra("nickname", "微信昵称").putExtra("headimgurl", "https://img.example/w.png");
        return AppDriver.start(LoginBindActivity.class, intent);
    }

    private void sendCodeAndLogIn(LoginBindActivity bind, String phone) {
        bind.evPhone.setText(phone);
        outlastDoubleClickGuard();
        tap(bind.sendCode);
        AppDriver.waitFor(() -> backend.state().smsCode(phone) != null);
        bind.evCode.setText(backend.state().smsCode(phone));
        tap(bind.tvLogin);
    }

    /** Clicks the view showing this text and returns the activity that the click starts. */
    private static <T extends Activity> T clickThrough(Activity from, String text) {
        outlastDoubleClickGuard();
        AppDriver.waitFor(() -> AppDriver.texts(from).contains(text));
        AppDriver.click(from.getWindow().getDecorView(), text);
        return AppDriver.follow(from);
    }

    /** The intent of the next activity of this class that {@code from} starts. */
    private static Intent started(Activity from, Class<?> cls) {
        Intent[] next = new Intent[1];
        AppDriver.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && cls.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    private static String loadedUrl(Activity web) {
        return shadowOf(((WebViewActivity) web).mWebView).getLastLoadedUrl();
    }
}

/*
 * Tests the oil features under Robolectric: the oil-card wallet and its records, redeeming a card
 * by scanning its QR code, and the gas-station list, search and detail of the oil tab. Scanning
 * has no real camera: frame writes a QR image of a given text to a temporary file and names it in
 * a system property that QRCodeView reads, and noCameraFrame clears it after each test.
 * openWallet, openOilTab and settle bring the app to a screen through the same taps a user makes,
 * then scan, confirm and clickRow drive it, while names and text read its state. Each test checks
 * the screen and the backend's JSON records together.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.model.LatLng;
import com.solravo.app.model.oil.OilStationData;
import com.solravo.app.ui.capture.CaptureActivity;
import com.solravo.app.ui.fragment.my.MyFragment;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;
import com.solravo.app.ui.yijiayou.GasStationDetailActivity;
import com.solravo.app.ui.yijiayou.GasStationListFragment;
import com.solravo.app.ui.yijiayou.GasStationSearchActivity;
import com.solravo.app.ui.yijiayou.OilCardActivity;
import com.solravo.app.ui.yijiayou.OilCardDetailActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import app.util2.CoordTransform;
import app.util2.QrCodeUtil;
import app.util2.UserSession;
import backend.BackendRule;
import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * The oil jobs: the oil-card wallet and its records, scanning a card's QR code, and the gas
 * stations of the oil tab, their search, detail, pay page and navigation, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OilTest {
    /** Seeded: 晴川 is an oil user (50.00 from card YM20240001), 远山 is none; card YM20240002 (100.00) is unused. */
    private static final String OIL_USER = "13800000001";
    /**
     * This user has no oil account, so tapping a station offers the card that leads to the wallet.
     */
    private static final String NO_OIL_USER = "13800000002";
    /** The page a card's QR code points at; only its texts are taken (CaptureActivity). */
    private static final String CARD = "https://m.shop.example/app/oilcard/index.html?ymCode=";

    /**
     * Each test gets its own backend state, so cards and stations added below do not carry over.
     */
    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * Holds the QR images frame writes; JUnit removes them after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The frame path is a process-wide system property, so it must be cleared or the next test's
     * scanner would read a stale code.
     */
    @After
    public void noCameraFrame() {
        System.clearProperty(QRCodeView.FRAME_PROPERTY);
    }

    /** An oil user's centre leads to the oil account's records, and 立即充值 to the recharge goods. */
    @Test
    public void myCentreShowsTheOilAccountRecords() {
        AppDriver.loggedIn(backend.state().login(OIL_USER));
        MainActivity main = AppDriver.launchMain();
        main.findViewById(R.id.navigation_person).performClick();
        // settle lets the pager reach the My page before its fragment is looked up.
        settle(main);
        MyFragment my = AppDriver.fragment(main.getSupportFragmentManager(), MyFragment.class);
        // The 优米 detail entry shows only once the user's account data has loaded, so its
        // visibility marks the page as ready.
        AppDriver.waitFor(() -> my.youmiDetail.isShown());
        AppDriver.click(my.getView(), "油卡明细");
        OilCardDetailActivity records = AppDriver.follow(main);
        AppDriver.waitFor(() -> AppDriver.texts(records).contains("+50.00"));
        // The oil user's seeded record: a 50.00 top-up from card YM20240001 with its time.
        assertTrue(AppDriver.texts(records).containsAll(List.of("加油卡充值", "卡号 YM20240001", "2024-01-03 09:00:00")));

        // The previous tap on the records row fell within the double-click guard's second, so time
        // is advanced before the next tap.
        AppDriver.outlastDoubleClickGuard();
        AppDriver.click(main.findViewById(R.id.rv_user_function), "立即充值");
        NewGoodsInfoActivity recharge = AppDriver.follow(main);
        AppDriver.waitFor(() -> AppDriver.texts(recharge).contains("示例加油卡充值 100元"));
        assertTrue(AppDriver.texts(recharge).contains("¥100"));
    }

    /** Scanning an unused card and confirming redeems it: the wallet's balance rises and the records show it. */
    @Test
    public void scanningACardRedeemsItIntoTheWallet() throws Exception {
        OilCardActivity wallet = openWallet();
        // The non-oil user's wallet starts at 0.00, so the rise to 100.00 is the scanned card's
        // value alone.
        AppDriver.waitFor(() -> "0.00".equals(text(wallet, R.id.oilCardMoney)));
        confirm(wallet, scan(wallet, CARD + "YM20240002"));
        AppDriver.waitFor(() -> "100.00".equals(text(wallet, R.id.oilCardMoney)));
        // One redeemed card is counted as "1张".
        assertEquals("1张", text(wallet, R.id.oilCardNums));

        // tv_right is the wallet's title-bar action that opens the records.
        wallet.findViewById(R.id.tv_right).performClick();
        OilCardDetailActivity records = AppDriver.follow(wallet);
        AppDriver.waitFor(() -> AppDriver.texts(records).contains("+100.00"));
        assertTrue(AppDriver.texts(records).contains("卡号 YM20240002"));
    }

    /** Errors: no camera, a text off the card page, a used card, and a card redeemed between scan and confirmation. */
    @Test
    public void scanRefusesWithoutCameraForeignTextsAndUsedCards() throws Exception {
        OilCardActivity wallet = openWallet();
        // With no frame set the scanner cannot open a camera, so it finishes at once and leaves a
        // toast.
        assertTrue(scan(wallet, null).isFinishing());
        assertEquals("打开相机失败，请重新点击绑定", ShadowToast.getTextOfLatestToast());

        // A code from a page other than the card page is refused on the scanner itself with a
        // tap-to-rescan tip.
        CaptureActivity capture = scan(wallet, "https://m.shop.example/app/other.html?ymCode=YM20240002");
        TextView tip = capture.findViewById(R.id.errorTipTv);
        assertTrue(tip.isShown());
        assertEquals("轻触屏幕继续扫描", tip.getText().toString());
        // The frame is switched to the oil user's already-used card before rescanning, so the
        // second try reaches the backend and is refused as used.
        frame(CARD + "YM20240001");
        capture.findViewById(R.id.reScan).performClick();
        AppDriver.waitFor(() -> "充值失败，该加油卡已被使用\n轻触屏幕继续扫描".equals(tip.getText().toString()));

        // A fresh 30.00 card is added so the scan succeeds and the scanner finishes with a result.
        JsonObject card = backend.state().addOilCode("YM30000001", "30.00");
        CaptureActivity checked = scan(wallet, CARD + "YM30000001");
        AppDriver.waitFor(checked::isFinishing);
        // Giving the card to user 3 after the scan but before confirmation makes the recharge
        // request meet a used card.
        card.addProperty("user_id", 3);
        confirm(wallet, checked);
        AppDriver.waitFor(() -> "该加油卡已被使用".equals(ShadowToast.getTextOfLatestToast()));
        // The wallet's balance stays at 0.00 because the refused recharge changed nothing.
        assertEquals("0.00", text(wallet, R.id.oilCardMoney));
    }

    /** The oil tab lists by oil number and sorts by distance or price; a type-1 station opens its pay page. */
    @Test
    public void oilTabListsByOilNumberSortsByPriceAndOpensAPayPage() {
        // The added station is placed nearest and priced highest at 7.10, so it is first by
        // distance and last by price.
        backend.state().addStation("近郊油站", 30.59, 114.30, "7.10");
        AppDriver.loggedIn(backend.state().login(OIL_USER));
        MainActivity main = AppDriver.launchMain();
        GasStationListFragment oil = openOilTab(main);
        RecyclerView list = oil.getView().findViewById(R.id.rcy);
        // The default order is by distance, nearest first.
        assertEquals(List.of("近郊油站", "南湖能源站", "东湖加油站", "光谷绿能站"), names(list));
        AppDriver.click(oil.getView(), "价格优先");
        assertEquals(List.of("南湖能源站", "东湖加油站", "光谷绿能站", "近郊油站"), names(list));
        AppDriver.click(oil.getView(), "0#");
        // Choosing the 0# oil reloads the list from the backend, which returns only the two
        // stations selling it, hence the wait.
        AppDriver.waitFor(() -> names(list).equals(List.of("光谷绿能站", "东湖加油站")));
        assertTrue(AppDriver.texts(list).contains("¥6.88"));

        // Row 1 is the 0# list's second station, a type-1 station, whose tap opens the pay web
        // page rather than the detail.
        clickRow(list, 1);
        AppDriver.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The pay page is a WebViewActivity whose "data" extra is a URL starting with the
        // station's gasId; the rest of the query is not checked.
        assertTrue(page.getStringExtra("data").startsWith("https://m.shop.example/app/oil/pay.html?gasId=G1001&"));
    }

    /** A station found by name opens its detail (the stand-in's oils, guns, prices), its pay page and map apps. */
    @Test
    public void searchedStationShowsItsDetailPayPageAndMapApps() {
        AppDriver.loggedIn(backend.state().login(OIL_USER));
        MainActivity main = AppDriver.launchMain();
        AppDriver.click(openOilTab(main).getView(), "搜索油站名称");
        GasStationSearchActivity search = AppDriver.follow(main);
        ((EditText) search.findViewById(R.id.searchEt)).setText("南湖");
        AppDriver.click(search.findViewById(R.id.searchBtn), "搜索");
        RecyclerView list = search.findViewById(R.id.rcy);
        AppDriver.waitFor(() -> names(list).equals(List.of("南湖能源站")));
        clickRow(list, 0);
        GasStationDetailActivity detail = AppDriver.follow(search);
        View root = detail.getWindow().getDecorView();
        // The detail shows the station's address, oil type, oil numbers, gun number 1 and the
        // chosen number's price beside the station price.
        assertTrue(AppDriver.texts(detail).containsAll(List.of("南湖能源站", "湖北省武汉市武昌区文治街12号", "汽油", "92#", "95#", "1",
                "92# ¥6.78  油站价 ¥7.35")));
        // Choosing 95# switches the guns to gun 2 and the price line to that number.
        AppDriver.click(root, "95#");
        assertTrue(AppDriver.texts(detail).containsAll(List.of("2", "95# ¥7.25  油站价 ¥7.86")));

        // The detail's pay button builds the same pay URL as the list, with this station's gasId.
        AppDriver.click(root, "去加油");
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertTrue(page.getStringExtra("data").startsWith("https://m.shop.example/app/oil/pay.html?gasId=G1002&"));
        AppDriver.click(root, "导航");
        // No map package is installed yet, so navigation only shows the no-map toast.
        assertEquals("未找到地图应用", ShadowToast.getTextOfLatestToast());
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        baiduMap.applicationInfo = new ApplicationInfo();
        baiduMap.applicationInfo.packageName = baiduMap.packageName;
        // Installing a package with this name through the shadow package manager makes the app
        // offer it in the map chooser.
        shadowOf(detail.getPackageManager()).installPackage(baiduMap);
        AppDriver.click(root, "导航");
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "百度地图");
        Intent map = shadowOf(detail).getNextStartedActivity();
        // The station's coordinates are converted from GCJ-02 to BD-09 because the expected URI
        // carries coord_type=bd09ll.
        LatLng bd09 = CoordTransform.gcj02ToBd09(30.499, 114.338);
        assertEquals("com.baidu.BaiduMap", map.getPackage());
        assertEquals("baidumap://map/direction?destination=" + bd09.getLat() + "," + bd09.getLng() + "&coord_type=bd09ll&mode=driving",
                map.getDataString());
    }

    /** Gate: an oil user with no oil money left is told to top up and no station opens. */
    @Test
    public void oilUserWithoutOilMoneyIsToldToTopUp() {
        // Oil money is set to zero before login so the session holds the empty value the station
        // tap checks.
        backend.state().user(OIL_USER).addProperty("oil_money", "0.00");
        AppDriver.loggedIn(backend.state().login(OIL_USER));
        MainActivity main = AppDriver.launchMain();
        clickRow(openOilTab(main).getView().findViewById(R.id.rcy), 0);
        AppDriver.waitFor(() -> "您的油米已不足，请充值后再次尝试".equals(ShadowToast.getTextOfLatestToast()));
        // No activity may have started because the tap was refused before navigation.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---- helpers ----

    /** A user who is no oil user taps a station in the oil tab and takes the offer of an oil card: the wallet. */
    private OilCardActivity openWallet() {
        // Logs in the non-oil user so the first station tap shows the card offer dialog instead of
        // a pay page.
        AppDriver.loggedIn(backend.state().login(NO_OIL_USER));
        MainActivity main = AppDriver.launchMain();
        clickRow(openOilTab(main).getView().findViewById(R.id.rcy), 0);
        // The dialog's claim button starts the wallet activity that follow returns.
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "去领取");
        return AppDriver.follow(main);
    }

    /**
     * Opens the oil tab from the main screen and returns its fragment once its station list holds
     * at least one station.
     */
    private static GasStationListFragment openOilTab(MainActivity main) {
        // Waits until the local user info carries an oil flag, so the steps below run with the
        // user loaded.
        AppDriver.waitFor(() -> UserSession.getLocalUserInfo().getIsOil() != null);
        main.findViewById(R.id.youmi_oilcard).performClick();
        settle(main);
        GasStationListFragment oil = AppDriver.fragment(main.getSupportFragmentManager(), GasStationListFragment.class);
        // An empty list means the stations have not loaded yet; tests read rows only after this.
        AppDriver.waitFor(() -> !names(oil.getView().findViewById(R.id.rcy)).isEmpty());
        return oil;
    }

    /** Lets the pager move to the tab a tap chose (pages move while frames are drawn). */
    private static void settle(MainActivity main) {
        // Ten 50 ms steps give the pager 500 ms of simulated time, and reading the texts each step
        // walks the view tree between them.
        for (int i = 0; i < 10; i++) {
            AppDriver.pass(Duration.ofMillis(50));
            AppDriver.texts(main);
        }
    }

    /** Points the camera at a printed QR code of this text (null: no camera), taps 扫码绑卡 and opens the scanner. */
    private CaptureActivity scan(OilCardActivity wallet, String text) throws Exception {
        // A null text leaves no frame set, which the capture screen treats as a camera that failed
        // to open.
        if (text != null) {
            frame(text);
        }
        // The camera permission is granted before the tap so the scanner opens directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver.click(wallet.getWindow().getDecorView(), "扫码绑卡");
        return AppDriver.follow(wallet);
    }

    private void frame(String text) throws Exception {
        // Each call writes a new temporary file, so a second frame in one test never overwrites
        // the first.
        File file = folder.newFile();
        try (OutputStream out = new FileOutputStream(file)) {
            // QrCodeUtil makes a black QR bitmap of the text, saved as PNG for QRCodeView to
            // decode.
            QrCodeUtil.encodeQrCode(text, Color.BLACK).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(QRCodeView.FRAME_PROPERTY, file.getPath());
    }

    /** Hands the scanner's answer back to the wallet and confirms the recharge there. */
    private static void confirm(OilCardActivity wallet, CaptureActivity capture) {
        // The scanner must have finished and set its result before that result is handed to the
        // wallet.
        AppDriver.waitFor(capture::isFinishing);
        // Robolectric does not carry a result between activities on its own, so the capture's
        // result code and intent are delivered to the wallet by hand.
        shadowOf(wallet).receiveResult(capture.getIntent(), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确定充值");
    }

    private static void clickRow(RecyclerView list, int position) {
        // Reading the texts first lets the list lay out its rows; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        AppDriver.texts(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the tap posted, such as a dialog or a started activity, before the caller
        // checks for it.
        AppDriver.idle();
    }

    /**
     * Reads station names from the adapter's data, not from the screen, so rows off-screen count
     * too; the adapter must be a BaseQuickAdapter holding OilStationData.
     */
    private static List<String> names(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .map(s -> ((OilStationData) s).getGasName()).collect(Collectors.toList());
    }

    /**
     * Reads a wallet TextView's current text by id, such as the balance or the card count.
     */
    private static String text(OilCardActivity wallet, int id) {
        return ((TextView) wallet.findViewById(id)).getText().toString();
    }
}

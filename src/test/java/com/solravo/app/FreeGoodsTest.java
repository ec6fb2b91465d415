/*
 * End-to-end tests of the free-buy activity and the send-more gifts, run through AppDriver. The
 * free-buy tests reach the activity either through the home pop-up or through a home icon that
 * BackendRule stores as a banner of type 9, and they check its goods, its share dialog and the
 * goods link intent. The send-more tests log in as a member or as the giver, open 送多多 on the My
 * tab and follow the application from the member's status page to the giver's confirmation. One
 * application is sent straight through the app's API service, since no screen sends it.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.solravo.app.act.NewFreeBuyActivity;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.model.sdd.SddFreeGoodsData;
import com.solravo.app.ui.goods.GoodsInfoActivity;
import com.solravo.app.ui.list.ReceiveListOfGiftActivity;
import com.solravo.app.ui.pelnotix.SendMoreActivity;
import com.solravo.app.ui.pelnotix.freegoods.FreeGoodsListActivity;
import com.solravo.app.ui.pelnotix.freegoods.StatusOfFreeGoodsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.ui.dialog.FreeBuyDialog;
import app.ui.dialog.SendGoodsDialog;
import app.ui.dialog.ShareDialog;
import app.util2.UserSession;
import backend.BackendRule;
import com.solravo.app.widget.dialog.SendMoreTipDialog;
import io.reactivex.schedulers.Schedulers;

/**
 * Free goods: the free-buy act from the home pop-up and banners, and the send-more gifts from the My
 * tab, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FreeGoodsTest {
    /** 晴川: a plain member invited by 青禾运营, the seed's send-more giver. */
    private static final String QINGCHUAN = "13800000001";
    /**
     * The giver's mobile, used to open the giver's send-more page and to confirm the member's
     * application.
     */
    private static final String QINGHE = "13800000003";

    /**
     * Fresh backend state for each test; changes to it are made before the app logs in or
     * launches.
     */
    @Rule
    public BackendRule backend = new BackendRule();


    /** The home free-order pop-up opens the act (free goods, exclusive goods, rule); a free goods is claimed. */
    @Test
    public void freeOrderPopUpOpensTheActAndAFreeGoodsIsClaimed() {
        // With a relation id stored, the session gets one; the wait below needs both the pop-up
        // and the id before it goes on.
        backend.state().user(QINGCHUAN).addProperty("relation_id", "2000000001");
        AppDriver.loggedIn(backend.state().login(QINGCHUAN));
        MainActivity main = AppDriver.launchMain();
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof FreeBuyDialog && UserSession.getRelationId() != null);
        // The pop-up's buy button opens the free-buy activity, which follow() brings up.
        AppDriver.dialog().findViewById(R.id.bg_now_buy).performClick();
        NewFreeBuyActivity act = AppDriver.follow(main);
        AppDriver.waitFor(() -> AppDriver.texts(act).contains("新人0元购，下单立返全额"));
        assertTrue(AppDriver.texts(act).containsAll(List.of("冷泡绿茶 20包", "入耳式蓝牙耳机", "折叠收纳箱 三只装")));

        // The click is limited to the activity's goods list, so the same title elsewhere on the
        // page is not matched.
        AppDriver.click(act.mRecyclerView, "冷泡绿茶 20包");
        GoodsInfoActivity detail = AppDriver.follow(act);
        AppDriver.waitFor(() -> AppDriver.texts(detail).contains("冷泡绿茶 20包"));
        // Limited to the bottom bar, so the button text cannot match anything else on the detail
        // page.
        AppDriver.click(detail.mBottomContainer, "立即免单");
        // next() only returns the web page intent; the page is not started, and the test checks
        // its class and the free link in "data".
        Intent link = AppDriver.next(detail);
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://item.taobao.example/item.htm?id=620001005&free=1", link.getStringExtra("data"));
    }

    /** Banner type 9 naming an act that does not exist (4201): the act page toasts it. */
    @Test
    public void bannerOfAnUnknownActToastsIt() {
        // No login here: act id "77" is not in the backend, which answers 4201 and the page shows
        // that as a toast.
        openActOfIcon("77");
        AppDriver.waitFor(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The act's share, 保存图片: the poster is saved (its QR code left empty, as no config is stored). */
    @Test
    public void actPosterIsSavedFromItsShareDialog() {
        AppDriver.loggedIn(backend.state().login(QINGCHUAN));
        MainActivity main = AppDriver.launchMain();
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof FreeBuyDialog);
        AppDriver.dialog().findViewById(R.id.bg_now_buy).performClick();
        NewFreeBuyActivity act = AppDriver.follow(main);
        AppDriver.waitFor(() -> AppDriver.texts(act).contains("新人0元购，下单立返全额"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The share button opens a dialog; its save item saves the poster once storage permission
        // has been granted.
        act.findViewById(R.id.share).performClick();
        AppDriver.dialog().findViewById(R.id.item_share_photo).performClick();
        AppDriver.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Sharing an act that did not load (4201) does nothing. */
    @Test
    public void unknownActSharesNothing() {
        AppDriver.loggedIn(backend.state().login(QINGCHUAN));
        // The act is opened after login; the share below happens once the 4201 toast shows the act
        // has failed to load.
        NewFreeBuyActivity act = openActOfIcon("77");
        AppDriver.waitFor(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
        act.findViewById(R.id.share).performClick();
        Dialog share = AppDriver.dialog();
        // With no act loaded, the WeChat item only closes the dialog.
        share.findViewById(R.id.item_share_wx).performClick();
        assertFalse(share.isShowing());
    }

    /** The giver's 送多多: their figures, the free goods, the gift packs and its share; 查看全部 lists the free goods. */
    @Test
    public void giverSeesSendMoreAndTheFreeGoodsListWhichShares() {
        SendMoreActivity sendMore = openSendMore(QINGHE);
        // One second of looper time lets the page finish its refresh before the figures are read.
        AppDriver.pass(Duration.ofSeconds(1));
        AppDriver.waitFor(() -> AppDriver.texts(sendMore).containsAll(List.of("青禾运营", "待确认 0 · 已赠送 0 · 收益 ¥0.00",
                "竹纤维毛巾四件套", "植萃洗衣液 3L", "团圆礼盒 经典款", "¥199.00", "已售 640")));
        // The gift button opens a ShareDialog; it is dismissed so later dialog() calls don't
        // return it.
        sendMore.sendGift.performClick();
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof ShareDialog);
        AppDriver.dialog().dismiss();
        // 查看全部 opens the full list of free goods.
        AppDriver.click(sendMore.getWindow().getDecorView(), "查看全部");
        FreeGoodsListActivity list = AppDriver.follow(sendMore);
        AppDriver.await(list, "植萃洗衣液 3L");
        assertTrue(AppDriver.texts(list).containsAll(List.of("竹纤维毛巾四件套", "已领 0", "¥69")));
        // The list's send button opens the same ShareDialog.
        list.findViewById(R.id.send).performClick();
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof ShareDialog);
    }

    /**
     * A member (no giver: the page shows the rights) applies for a free goods and sees its status; the giver
     * gives it from 领取记录.
     */
    @Test
    public void memberAppliesForAFreeGoodsAndTheGiverGivesIt() {
        SendMoreActivity sendMore = openSendMore(QINGCHUAN);
        // A member without a giver gets a tip dialog from 免费领 rather than an application form.
        AppDriver.click(sendMore.getWindow().getDecorView(), "免费领");
        assertTrue(AppDriver.dialog() instanceof SendMoreTipDialog);
        // The app has no screen that sends the application; its service does, as the member's app would.
        SddFreeGoodsData applied = ApiClient.getCachedService().createSendOrder("晴川", "1", "2", "3", "湖北省武汉市洪山区",
                QINGCHUAN, "珞瑜路1号", "", "2002").subscribeOn(Schedulers.io()).blockingFirst().getData();
        // Starts the status page from the send-more page; follow() picks up the intent this
        // records.
        StatusOfFreeGoodsActivity.Launcher.start(sendMore, applied);
        StatusOfFreeGoodsActivity status = AppDriver.follow(sendMore);
        AppDriver.await(status, "坚果什锦礼袋 500g");
        assertTrue(AppDriver.texts(status).containsAll(List.of("青禾运营", "已申请领取赠品，等待好友审核")));

        // Logging in as the giver stores that token and brings up a new MainActivity, so the
        // giver's send-more page is opened on its own.
        SendMoreActivity giver = openSendMore(QINGHE);
        // The giver now shows one application waiting for confirmation.
        AppDriver.await(giver, "待确认 1 · 已赠送 0 · 收益 ¥0.00");
        AppDriver.click(giver.getWindow().getDecorView(), "领取记录");
        ReceiveListOfGiftActivity applications = AppDriver.follow(giver);
        AppDriver.await(applications, "确认");
        AppDriver.click(applications.getWindow().getDecorView(), "确认");
        // Confirming opens a SendGoodsDialog with the applicant, the inviter, the goods and the
        // applicant's mobile.
        SendGoodsDialog dialog = (SendGoodsDialog) AppDriver.dialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).containsAll(
                List.of("晴川", "邀请人：青禾运营", "竹纤维毛巾四件套", QINGCHUAN)));
        // Agreeing marks the application as received in the list.
        AppDriver.click(dialog.getWindow().getDecorView(), "同意赠送");
        AppDriver.await(applications, "已领取");
    }

    /**
     * Logs the mobile in, opens the My tab and follows 送多多 to the send-more page.
     */
    private SendMoreActivity openSendMore(String mobile) {
        AppDriver.loggedIn(backend.state().login(mobile));
        MainActivity main = AppDriver.launchMain();
        main.findViewById(R.id.navigation_person).performClick();
        // One second of looper time for the tab switch before waiting for its entry.
        AppDriver.pass(Duration.ofSeconds(1));
        AppDriver.await(main, "送多多");
        AppDriver.click(main.getWindow().getDecorView(), "送多多");
        return AppDriver.follow(main);
    }

    /** Opens the act that a home icon (banner type 9, 免费购) names. */
    private NewFreeBuyActivity openActOfIcon(String actId) {
        // Stores a home icon of banner type 9 titled 免费购, pointing at this act id, before launch
        // so the home page loads it.
        backend.state().addBanner("icon", 9, "免费购", actId);
        MainActivity main = AppDriver.launchMain();
        // Waits until the icon's label is on screen.
        AppDriver.waitFor(() -> AppDriver.texts(main).contains("免费购"));
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText returns the label; its parent holds the icon image tab_iv, which is
        // clicked.
        main.getWindow().getDecorView().findViewsWithText(found, "免费购", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).findViewById(R.id.tab_iv).performClick();
        return AppDriver.follow(main);
    }
}

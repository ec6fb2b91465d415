/*
 * Tests the home feed and the partner pages reached from it (panic-buy slots, pop-ups, MeiTuan
 * coupons, credit card, ZhongTai, oil card, live list) under Robolectric. Each test seeds the
 * BackendRule's state, optionally logs in YUANSHAN through AppDriver and launches MainActivity. It
 * then taps views found by text or by predicate in the view tree and checks the started intent,
 * the dialog or the backend record. Where a tap waits on a network answer before starting
 * anything, awaitStarted polls for the intent, while started reads it at once.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solravo.app.adapter.home.reommend.HomeTimeAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.share.ui.ShareActivity;
import com.solravo.app.ui.account.LoginActivity;
import com.solravo.app.ui.live.LiveFragment;
import com.solravo.app.ui.meituan.MeiTuanCouponActivity;
import com.solravo.app.ui.yijiayou.OilCardActivity;
import com.solravo.app.utils.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ui.dialog.BannerDialog;
import app.ui.dialog.FreeBuyDialog;
import app.util2.UserSession;
import backend.BackendRule;
import backend.BackendState;

/**
 * The home feed's jobs (the feed itself, MeiTuan coupons, the credit-card service, ZhongTai, the free oil card,
 * the live list) from the launcher, against the backend stand-in. A very tall screen keeps the whole feed, down to
 * the panic-buy goods, on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HomeFeedTest {
    /** 远山: role 7, company 3, invitation code XD0002, no oil card, anchor of the live room room-2. */
    private static final String YUANSHAN = "13800000002";

    /**
     * Tests read and edit the user and feed records through backend.state(), before launch or
     * while a screen is open.
     */
    @Rule
    public BackendRule backend = new BackendRule();


    /** The current panic-buy slot's goods, hot events and video clips; tapping tomorrow's 00:00 loads that slot. */
    @Test
    public void homeFeedShowsPanicBuyHotEventsAndVideosAndASlotTapLoadsItsGoods() {
        BackendState st = backend.state();
        // Each slot from 6 to 11 gets one goods named after it.
        for (int slot = 6; slot <= 11; slot++) {
            st.addPanicGoods(slot, st.addGoods(5, "秒杀" + slot, "9.90"));
        }
        // The goods expected first is the one of the slot the backend treats as current.
        String now = "秒杀" + st.currentPanicSlot();
        MainActivity main = AppDriver.launchMain();
        AppDriver.waitFor(() -> AppDriver.texts(main).contains(now));
        List<String> shown = AppDriver.texts(main);
        assertTrue(shown.containsAll(List.of("坚果怎么挑", "收纳小妙招", "立即抢购")));
        // Only the current slot's goods are on screen.
        assertEquals(1, shown.stream().filter(t -> t.startsWith("秒杀")).count());

        // The slot list is the RecyclerView whose adapter is a HomeTimeAdapter.
        RecyclerView times = find(main.getWindow().getDecorView(), RecyclerView.class,
                v -> v.getAdapter() instanceof HomeTimeAdapter);
        AppDriver.waitFor(() -> { // the slots' own scroll to the current one may run first
            times.scrollToPosition(10);
            AppDriver.texts(main);
            return times.findViewHolderForAdapterPosition(10) != null;
        });
        // Position 10 is the slot tapped here, whose goods are 秒杀11.
        times.findViewHolderForAdapterPosition(10).itemView.performClick();
        AppDriver.waitFor(() -> AppDriver.texts(main).contains("秒杀11"));
        assertFalse(AppDriver.texts(main).contains(now));
        // The tapped slot's goods show without the 立即抢购 button.
        assertFalse(AppDriver.texts(main).contains("立即抢购"));

        // iv_activity_one is the first hot event's image.
        find(main.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.iv_activity_one).performClick();
        // The image opens its page URL, passed as data.
        assertEquals("https://m.shop.example/app/hot-1.html", started(main).getStringExtra("data"));
    }

    /** Logged in: the free-order pop-up (free_index) shows first, and once closed, the pop-up ad. */
    @Test
    public void loggedInUserGetsTheFreeOrderPopUpThenThePopUpAd() {
        JsonObject ad = new JsonObject();
        ad.addProperty("type", 1);
        ad.addProperty("value", "https://m.shop.example/app/ad.html");
        // The pop-up ad, type 1 with a page URL, is set before launch.
        backend.state().setPopupAd(ad);
        AppDriver.loggedIn(backend.state().login(YUANSHAN));
        MainActivity main = AppDriver.launchMain();
        // The free-order pop-up shows before the ad.
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof FreeBuyDialog);
        View freeOrder = AppDriver.dialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(freeOrder).containsAll(List.of("新人0元购，下单立返全额", "2024-01-01 至 2099-12-31")));
        // Closing it with cancel lets the ad's BannerDialog show.
        freeOrder.findViewById(R.id.cancel).performClick();
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof BannerDialog);
    }

    /** The 外卖红包 icon (type 20) opens MeiTuan coupons with the user's channel link: buy opens it, share makes its poster. */
    @Test
    public void meiTuanIconOpensTheUsersChannelLinkAndItsShare() {
        AppDriver.loggedIn(backend.state().login(YUANSHAN));
        MainActivity main = AppDriver.launchMain();
        AppDriver.waitFor(() -> AppDriver.texts(main).contains("外卖红包"));
        tap(main, "外卖红包");
        MeiTuanCouponActivity coupons = AppDriver.follow(main);
        // Buy is tapped only once no dialog covers the screen.
        AppDriver.waitFor(() -> AppDriver.dialog() == null);
        coupons.findViewById(R.id.couponBuy).performClick();
        Intent page = started(coupons);
        // The link carries the user's uid and invitation code XD0002.
        assertEquals("https://m.shop.example/partner/meituan.html?uid=2&code=XD0002", page.getStringExtra("data"));
        // type 26 is passed with the MeiTuan link.
        assertEquals(26, page.getIntExtra("type", 0));
        coupons.findViewById(R.id.shareGoods).performClick();
        ShareActivity share = AppDriver.follow(coupons);
        // The share screen is done once its poster image has a drawable.
        AppDriver.waitFor(() -> ((ImageView) share.findViewById(R.id.iv)).getDrawable() != null);
    }

    /** The credit-card service and ZhongTai: icons of type 25 and 21 and the My tab's 智能用卡 open the user's pages from the stand-in. */
    @Test
    public void creditCardAndZhongTaiOpenTheUsersPages() {
        BackendState st = backend.state();
        st.addBanner("icon", 25, "信用卡", "");
        st.addBanner("icon", 21, "证券开户", "");
        // The ymFinance flag is set to 1 before launch, with both icons.
        st.setFeature("ymFinance", "1");
        AppDriver.loggedIn(st.login(YUANSHAN));
        MainActivity main = AppDriver.launchMain();
        AppDriver.waitFor(() -> AppDriver.texts(main).contains("信用卡"));
        tap(main, "信用卡");
        String creditCard = "https://m.shop.example/partner/credit.html?uid=2&code=XD0002";
        // The page opens only after the link request has answered, hence the wait.
        Intent page = awaitStarted(main);
        assertEquals(creditCard, page.getStringExtra("data"));
        // type 27 is passed with the credit-card page.
        assertEquals(27, page.getIntExtra("type", 0));

        tap(main, "证券开户");
        page = awaitStarted(main);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.shop.example/partner/zhongtai.html?uid=2&code=XD0002", page.getStringExtra("data"));

        // The same credit-card page is reached from the My tab.
        main.findViewById(R.id.navigation_person).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(main).contains("智能用卡"));
        tap(main, "智能用卡");
        page = awaitStarted(main);
        assertEquals(creditCard, page.getStringExtra("data"));
        assertEquals(27, page.getIntExtra("type", 0));
    }

    /** MeiTuan coupons, the credit-card service, ZhongTai while logged out: each opens the login screen and asks the stand-in nothing. */
    @Test
    public void partnerPagesWhileLoggedOutOpenTheLoginScreen() {
        backend.state().addBanner("icon", 25, "信用卡", "");
        backend.state().addBanner("icon", 21, "证券开户", "");
        // Nobody is logged in for this test.
        MainActivity main = AppDriver.launchMain();
        AppDriver.waitFor(() -> AppDriver.texts(main).contains("信用卡"));
        for (String icon : List.of("外卖红包", "信用卡", "证券开户")) {
            tap(main, icon);
            // Each partner page opens the login screen instead.
            assertEquals(LoginActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
        }
    }

    /** Free oil card: the home oil-card dialog's button gets the card (oil/free_get) and opens the oil card page. */
    @Test
    public void freeOilCardFromTheHomeDialogOpensTheOilCardPage() {
        AppDriver.loggedIn(backend.state().login(YUANSHAN));
        MainActivity main = openOilCardDialog();
        OilCardActivity card = AppDriver.follow(main);
        // A freshly claimed card opens the page with FREE_OIL_CARD_KEY as key.
        assertEquals(OilCardActivity.FREE_OIL_CARD_KEY, card.getIntent().getStringExtra("key"));
        // The claim sets isOil to 1 on the user record.
        assertEquals("1", backend.state().user(YUANSHAN).get("isOil").getAsString());
        // The page shows the card's balance of 10.00.
        AppDriver.waitFor(() -> AppDriver.texts(card).contains("10.00"));
    }

    /** Free oil card, error 501 (the card was taken since the app loaded the user): the oil card page opens as is. */
    @Test
    public void freeOilCardAlreadyTakenOpensTheOilCardPage() {
        AppDriver.loggedIn(backend.state().login(YUANSHAN));
        MainActivity main = AppDriver.launchMain();
        // Waits until the app has loaded the user, so the edit below is not seen by it.
        AppDriver.waitFor(() -> YUANSHAN.equals(UserSession.getLocalUserInfo().getMobile()));
        // isOil is set only in the backend, so the app still offers the card and the claim is
        // refused.
        backend.state().user(YUANSHAN).addProperty("isOil", "1");
        openOilCardDialog(main);
        OilCardActivity card = AppDriver.follow(main);
        // A refused claim opens the page with an empty key.
        assertEquals("", card.getIntent().getStringExtra("key"));
        // The balance is left at 0.00.
        assertEquals("0.00", backend.state().user(YUANSHAN).get("oil_money").getAsString());
    }

    /** MainActivity loads the live user (an anchor here); LiveFragment lists the stand-in's rooms. */
    @Test
    public void liveUserLoadsAtStartAndLiveFragmentListsTheRooms() {
        // Clearing the static first means the wait below proves this launch loaded the live user.
        App.liveUserInfo = null;
        AppDriver.loggedIn(backend.state().login(YUANSHAN));
        MainActivity main = AppDriver.launchMain();
        // The live user is loaded in the background after launch.
        AppDriver.waitFor(() -> App.liveUserInfo != null);
        assertEquals(1, App.liveUserInfo.getIs_anchor());
        assertEquals("room-2", App.liveUserInfo.getLive_info().getCid());

        LiveFragment live = new LiveFragment();
        // The fragment is added on top of the content and committed at once so its view exists.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
        AppDriver.waitFor(() -> AppDriver.texts(live.getView()).contains("远山的直播间"));
        assertTrue(AppDriver.texts(live.getView()).containsAll(List.of("未开播", "星店好物")));
        live.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a room that is not live only toasts.
        assertEquals("暂未开播", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private MainActivity openOilCardDialog() {
        // Launches main and waits for the user to load before the dialog is triggered.
        MainActivity main = AppDriver.launchMain();
        AppDriver.waitFor(() -> YUANSHAN.equals(UserSession.getLocalUserInfo().getMobile()));
        openOilCardDialog(main);
        return main;
    }

    /** The home event handle_oil_card_data (nothing in the app posts it) opens the oil-card dialog; tap its button. */
    private static void openOilCardDialog(MainActivity main) {
        EventMessage event = new EventMessage();
        event.setEventType("handle_oil_card_data");
        // Posted sticky so MainActivity receives it even if it subscribes after the post.
        EventBus.getDefault().postSticky(event);
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof BannerDialog);
        // btnGo is the dialog's claim button.
        AppDriver.dialog().findViewById(R.id.btnGo).performClick();
    }

    /** Taps the first text view on screen showing this text, or the nearest clickable view of its item. */
    private static void tap(Activity activity, String text) {
        // Exact text match among views currently shown; a hidden copy of the same text is skipped.
        View view = find(activity.getWindow().getDecorView(), TextView.class,
                v -> v.isShown() && text.contentEquals(v.getText()));
        View target = null;
        // Climbs one ancestor at a time, searching its whole subtree, until some view with a click
        // listener is found.
        for (; target == null; view = (View) view.getParent()) {
            target = find(view, View.class, View::hasOnClickListeners);
        }
        target.performClick();
        // Idling lets the click's work run before the caller checks its effect.
        AppDriver.idle();
    }

    /**
     * Depth-first search in pre-order for the first view of this type that passes the predicate;
     * returns null when none does.
     */
    private static <T extends View> T find(View root, Class<T> type, java.util.function.Predicate<T> match) {
        if (type.isInstance(root) && match.test(type.cast(root))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Takes the next activity this one started, or null if there is none.
     */
    private static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The next activity this one starts, waiting for the network answer that starts it. */
    private static Intent awaitStarted(Activity from) {
        // A one-element array lets the lambda pass out the intent it took, since started consumes
        // it.
        Intent[] next = new Intent[1];
        AppDriver.waitFor(() -> (next[0] = started(from)) != null);
        return next[0];
    }
}

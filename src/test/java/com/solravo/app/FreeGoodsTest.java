package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.solravo.app.act.NewFreeBuyActivity;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.ui.goods.GoodsInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.FreeBuyDialog;
import app.util2.DialogManager;
import app.util2.UserSession;
import backend.BackendRule;

/**
 * Free goods (JOBS F1, F2): the free-buy act from the home pop-up and banners, and the send-more gifts from the My
 * tab, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FreeGoodsTest {
    /** 晴川: a plain member invited by 青禾运营, the seed's send-more giver. */
    private static final String QINGCHUAN = "13800000001";

    @Rule
    public BackendRule backend = new BackendRule();

    /** The pop-up queue and the event bus are process-wide: each test starts with them as a fresh process has them. */
    @Before
    @After
    public void freshQueues() {
        DialogManager queue = DialogManager.Companion.getMInstance();
        queue.getDialogMap().clear();
        queue.getShowFlag().replaceAll((key, shown) -> false);
        queue.setStopShow(false);
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** F1: the home free-order pop-up opens the act (free goods, exclusive goods, rule); a free goods is claimed. */
    @Test
    public void freeOrderPopUpOpensTheActAndAFreeGoodsIsClaimed() {
        backend.state().user(QINGCHUAN).addProperty("relation_id", "2000000001");
        AppDriver.loggedIn(backend.state().login(QINGCHUAN));
        MainActivity main = AppDriver.launchMain();
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof FreeBuyDialog && UserSession.getRelationId() != null);
        AppDriver.dialog().findViewById(R.id.bg_now_buy).performClick();
        NewFreeBuyActivity act = AppDriver.follow(main);
        AppDriver.waitFor(() -> AppDriver.texts(act).contains("新人0元购，下单立返全额"));
        assertTrue(AppDriver.texts(act).containsAll(List.of("冷泡绿茶 20包", "入耳式蓝牙耳机", "折叠收纳箱 三只装")));

        AppDriver.click(act.mRecyclerView, "冷泡绿茶 20包");
        GoodsInfoActivity detail = AppDriver.follow(act);
        AppDriver.waitFor(() -> AppDriver.texts(detail).contains("冷泡绿茶 20包"));
        AppDriver.click(detail.mBottomContainer, "立即免单");
        Intent link = AppDriver.next(detail);
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://item.taobao.example/item.htm?id=620001005&free=1", link.getStringExtra("data"));
    }

    /** F1, banner type 9 naming an act that does not exist (4201): the act page toasts it. */
    @Test
    public void bannerOfAnUnknownActToastsIt() {
        backend.state().addBanner("icon", 9, "免费购", "77");
        MainActivity main = AppDriver.launchMain();
        AppDriver.waitFor(() -> AppDriver.texts(main).contains("免费购"));
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, "免费购", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).findViewById(R.id.tab_iv).performClick();
        AppDriver.follow(main);
        AppDriver.waitFor(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}

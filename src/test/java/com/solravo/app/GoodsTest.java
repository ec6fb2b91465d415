/*
 * Drives the app's goods flows end to end under Robolectric. Each test seeds or edits the
 * BackendRule's state, logs a user in through AppDriver and launches MainActivity. It then walks
 * from a home item, icon, tab or list to a detail or list screen and checks the next started
 * intent, the latest toast, the shown dialog or the backend records. State is always seeded before
 * launchMain, and edits made later, such as stock, take effect on the next request. The private
 * helpers share no fields: they chain AppDriver calls, read lists through their BaseQuickAdapter
 * data and page them through SmartRefreshLayout.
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
import android.webkit.WebView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.solravo.app.act.NewFreeBuyActivity;
import com.solravo.app.ui.CouponGoodsActivity;
import com.solravo.app.ui.YouPinGoodsActivity;
import com.solravo.app.ui.list.GoodsListActivity;
import com.solravo.app.ui.list.GoodsSortList_1Activity;
import com.solravo.app.ui.list.ThemeGoodsSortListActivity;
import com.solravo.app.ui.my.MyTodayOrderActivity;
import com.solravo.app.utils.EventMessage;

import org.greenrobot.eventbus.EventBus;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.model.gift.GiftGoods;
import com.solravo.app.share.ui.GoodsShareActivity;
import com.solravo.app.taobao.WebViewSqActivity;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.ui.goods.BaoPinGoodsInfoActivity;
import com.solravo.app.ui.goods.GoodsInfoActivity;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;
import com.solravo.app.ui.my.MyCollectGoodsActivity;
import com.solravo.app.ui.order.sureorder.singleGoods.BuyGoodsActivity;
import com.solravo.app.ui.order.sureorder.singleGoods.SureOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.ui.dialog.FreeGoodsCouponDialog;
import app.ui.dialog.ShareDialog;
import app.util2.Navigator;
import app.util2.UserSession;
import backend.BackendRule;
import backend.BackendState;

/**
 * Goods jobs: detail screens and their bottom bars, Taobao authorisation, favourites, banner
 * and icon actions, theme and zone lists, each reached from the launcher against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class GoodsTest {
    /**
     * backend.state() holds the records the app's requests are answered from; tests change them
     * directly, before launch or mid-flow, to steer what the screens receive.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** A Taobao goods without relation id opens the authorisation page; its success stores the relation id. */
    @Test
    public void taobaoAuthorisationBindsTheRelationIdThenTheGoodsOpens() throws Exception {
        // No relation id is bound to this user, so tapping a Taobao goods must open the
        // authorisation screen rather than the detail.
        AppDriver.loggedIn(backend.state().login("13800000001"));
        MainActivity main = AppDriver.launchMain();
        // openHomeGoods infers its return type from this assignment, so a tap that opened another
        // screen fails here with a ClassCastException.
        WebViewSqActivity auth = openHomeGoods(main, "坚果什锦礼袋 500g");
        // With no extra query, the consent page's redirects end on the success feedback page,
        // which the toast below confirms.
        browse(auth, "");
        AppDriver.waitFor(() -> auth.isFinishing());
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        // The id the backend bound to the user record must equal the one the app put in its
        // session.
        String relationId = backend.state().user("13800000001").get("relation_id").getAsString();
        assertFalse(relationId.isEmpty());
        assertEquals(relationId, UserSession.getRelationId());
        // Now that a relation id is in the session, the same tap opens NewGoodsInfoActivity
        // instead of the authorisation screen.
        NewGoodsInfoActivity detail = openHomeGoods(main, "坚果什锦礼袋 500g");
        AppDriver.waitFor(() -> AppDriver.texts(detail).contains("坚果什锦礼袋 500g"));
    }

    /** Failure: declining on the Taobao page ends on feedback-auth.html?type=fail, whose reason is toasted. */
    @Test
    public void declinedTaobaoAuthorisationToastsTheReason() throws Exception {
        AppDriver.loggedIn(backend.state().login("13800000001"));
        WebViewSqActivity auth = openHomeGoods(AppDriver.launchMain(), "坚果什锦礼袋 500g");
        // The appended agree=0 is the declining answer given on the consent page.
        browse(auth, "&agree=0");
        AppDriver.waitFor(() -> auth.isFinishing());
        assertEquals("您已取消淘宝授权", ShadowToast.getTextOfLatestToast());
        // A refusal leaves the session's relation id empty.
        assertTrue(UserSession.getRelationId().isEmpty());
    }

    /** A star-store goods of a theme list opens GoodsInfoActivity: detail, related goods, and its bar buys. */
    @Test
    public void starStoreGoodsShowsItsDetailRelatedGoodsAndBuys() {
        // User 13800000002 is a star-store member, so the gate lets it buy.
        GoodsInfoActivity detail = openStarGoods("13800000002");
        AppDriver.waitFor(() -> AppDriver.texts(detail).containsAll(List.of("猜你喜欢", "冷泡绿茶 20包", "坚果什锦礼袋 500g")));
        // Entering the detail opens no dialog.
        assertEquals(null, AppDriver.dialog());
        // bg_2 is the bar's buy button.
        detail.findViewById(R.id.bg_2).performClick();
        Intent order = AppDriver.next(detail);
        assertEquals(SureOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives type 7 for a star-store purchase.
        assertEquals(7, order.getIntExtra("type", 0));
    }

    /** A goods without description images still gets its bar (立即购买). */
    @Test
    public void goodsWithoutDescriptionImagesStillGetsItsBar() {
        // Goods 8001 is one of the two goods openStarGoods puts in its topic; its desc becomes an
        // empty array.
        backend.state().goods().stream().filter(g -> g.get("id").getAsLong() == 8001).findFirst().orElseThrow()
                .add("desc", new JsonArray());
        // openStarGoods waits for 立即购买, so returning at all is this test's assertion.
        openStarGoods("13800000002");
    }

    /** Gate: star-store goods are sold to star-store members only; the stand-in's reason is toasted. */
    @Test
    public void starStoreGoodsRefusesOtherMembers() {
        // User 13800000001 is not a star-store member.
        GoodsInfoActivity detail = openStarGoods("13800000001");
        detail.findViewById(R.id.bg_2).performClick();
        AppDriver.waitFor(() -> "仅限星店会员购买".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal starts nothing: no activity is queued on the application.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Free buy (type 21): the free-buy bar claims the goods (its link opens), a second claim shows 5002's dialog. */
    @Test
    public void freeBuyGoodsClaimsOnceThenShowsTheClaimedGoods() {
        MainActivity main = launchAuthorised("13800000001");
        // The id string carries two values joined by &; the 9 reappears as free=9 in the link.
        Navigator.openGoodsDetail(main, "9&1005", 21);
        GoodsInfoActivity detail = AppDriver.follow(main);
        AppDriver.waitFor(() -> AppDriver.texts(detail).contains("冷泡绿茶 20包"));
        // The first claim opens the goods' link in a WebViewActivity.
        AppDriver.click(detail.mBottomContainer, "立即免单");
        Intent link = AppDriver.next(detail);
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://item.taobao.example/item.htm?id=620001005&free=9", link.getStringExtra("data"));
        // A second claim on the same goods is answered with the FreeGoodsCouponDialog instead of a
        // link.
        AppDriver.click(detail.mBottomContainer, "立即免单");
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof FreeGoodsCouponDialog);
        assertTrue(AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("冷泡绿茶 20包"));
    }

    /** A Taobao goods of the home list shows its detail and rebate; buy opens its coupon link, share its link. */
    @Test
    public void taobaoGoodsDetailBuysThroughItsCouponLinkAndShares() throws Exception {
        // launchAuthorised binds a relation id first, so the tap opens the detail directly.
        NewGoodsInfoActivity detail = openHomeGoods(launchAuthorised("13800000001"), "坚果什锦礼袋 500g");
        AppDriver.waitFor(() -> AppDriver.texts(detail).containsAll(List.of("坚果什锦礼袋 500g", "返佣：¥2.10")));
        Thread.sleep(1100); // the app's double-tap guard runs on the wall clock
        // item_bottom_btn_right is the buy button; its link carries the goods' coupon.
        detail.findViewById(R.id.item_bottom_btn_right).performClick();
        Intent link = AppDriver.next(detail);
        assertEquals("https://item.taobao.example/item.htm?id=620001001&coupon=10", link.getStringExtra("data"));
        // The header share button opens the ShareDialog and starts no activity.
        detail.findViewById(R.id.goods_header_share).performClick();
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof ShareDialog);
    }

    /** Own-mall goods: the 爆品 bar adds to the cart (badge, stand-in's cart row) until the stock runs out. */
    @Test
    public void baoPinGoodsAddsToTheCartUntilTheStockRunsOut() {
        BackendState st = backend.state();
        AppDriver.loggedIn(st.login("13800000002"));
        MainActivity main = AppDriver.launchMain();
        // clickIcon returns main, so follow picks up the zone screen main started.
        Activity zone = AppDriver.follow(clickIcon(main, "爆品专区"));
        AppDriver.waitFor(() -> AppDriver.texts(zone).contains("不粘炒锅 30cm"));
        AppDriver.click(zone.getWindow().getDecorView(), "不粘炒锅 30cm");
        NewGoodsInfoActivity detail = AppDriver.follow(zone);
        // appInterfaceInfo is set once the detail's request has answered; the stock edit must come
        // after it.
        AppDriver.waitFor(() -> detail.appInterfaceInfo != null);
        assertEquals("不粘炒锅 30cm", detail.appInterfaceInfo.productName);
        // Stock 1: the first add takes the only unit and the second add is refused.
        st.goods().stream().filter(g -> g.get("id").getAsLong() == 5001).findFirst().orElseThrow().addProperty("stock", 1);
        detail.findViewById(R.id.add_shop_car).performClick();
        AppDriver.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // show_new_flag is the cart badge, shown once the cart holds a row.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.show_new_flag).getVisibility());
        detail.findViewById(R.id.add_shop_car).performClick();
        AppDriver.waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A sold-out own-mall goods registers the user's arrival notice. */
    @Test
    public void soldOutGoodsRegistersAnArrivalNotice() {
        BackendState st = backend.state();
        // The goods is created with stock 0 before the detail opens, so it loads as sold out.
        JsonObject goods = st.addGoods(2, "限量茶具", "66.00");
        goods.addProperty("stock", 0);
        AppDriver.loggedIn(st.login("13800000001"));
        MainActivity main = AppDriver.launchMain();
        NewGoodsInfoActivity.start(main, goods.get("id").getAsString(), "2");
        AppDriver.follow(main);
        // No tap is made: opening a sold-out goods registers the notice by itself.
        AppDriver.waitFor(() -> !st.arrivalNotices().isEmpty());
        // The notice is recorded against the new goods' id.
        assertEquals(goods.get("id").getAsLong(), st.arrivalNotices().get(0).get("product_id").getAsLong());
        assertEquals("商品已售罄，到货后将通知您", ShadowToast.getTextOfLatestToast());
    }

    /** Bars: the gift bar's buy opens the order screen (type 2); the 优品 bar shows role 7's rebate and shares. */
    @Test
    public void giftAndYouPinBarsBuyAndShareWithTheirRoleGates() throws Exception {
        AppDriver.loggedIn(backend.state().login("13800000002"));
        MainActivity main = AppDriver.launchMain();
        // The dashboard tab lists the gift goods tapped next.
        main.findViewById(R.id.navigation_dashboard).performClick();
        NewGoodsInfoActivity gift = openHomeGoods(main, "团圆礼盒 经典款");
        AppDriver.waitFor(() -> AppDriver.texts(gift).contains("立即购买"));
        Thread.sleep(1100); // the app's double-tap guard runs on the wall clock
        // bg_2 on the gift bar opens BuyGoodsActivity with type 2.
        gift.findViewById(R.id.bg_2).performClick();
        Intent order = AppDriver.next(gift);
        assertEquals(BuyGoodsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(2, order.getIntExtra("type", 0));

        // The home tab is shown again so its icons can be tapped.
        main.findViewById(R.id.navigation_home).performClick();
        Activity zone = AppDriver.follow(clickIcon(main, "优品专区"));
        // openHomeGoods accepts any Activity, so it also taps goods on the zone screen.
        NewGoodsInfoActivity youPin = openHomeGoods(zone, "五谷杂粮组合 2.5kg");
        // 返佣 ¥5 is the rebate shown to this role 7 user.
        AppDriver.waitFor(() -> AppDriver.texts(youPin).contains("返佣 ¥5"));
        Thread.sleep(1100);
        // bg_3 on the 优品 bar opens GoodsShareActivity with type 4.
        youPin.findViewById(R.id.bg_3).performClick();
        Intent poster = AppDriver.next(youPin);
        assertEquals(GoodsShareActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals(4, poster.getIntExtra("type", 0));
    }

    /** The 爆品 detail screen (reached by nothing) shows its goods and its buy button opens the order screen. */
    @Test
    public void baoPinDetailShowsTheGoodsAndBuys() {
        AppDriver.loggedIn(backend.state().login("13800000001"));
        AppDriver.launchMain();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoPinGoodsInfoActivity.class);
        // The screen is started directly with goods 5001 and type 3, since no screen leads to it.
        BaoPinGoodsInfoActivity detail = AppDriver.start(BaoPinGoodsInfoActivity.class,
                intent.putExtra("id", "5001").putExtra("type", 3));
        AppDriver.waitFor(() -> AppDriver.texts(detail).containsAll(List.of("不粘炒锅 30cm", "立即购买")));
        detail.findViewById(R.id.item_bottom_btn_right).performClick();
        Intent order = AppDriver.next(detail);
        assertEquals(BuyGoodsActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives the loaded GoodsDetail as a Serializable under key.
        assertEquals("不粘炒锅 30cm", ((GoodsDetail) order.getSerializableExtra("key")).getTitle());
    }

    /** A goods collected on its detail shows in the My tab's favourites and is deleted there. */
    @Test
    public void collectedGoodsShowsInFavouritesAndIsDeletedThere() throws Exception {
        MainActivity main = launchAuthorised("13800000001");
        NewGoodsInfoActivity detail = openHomeGoods(main, "坚果什锦礼袋 500g");
        AppDriver.waitFor(() -> AppDriver.texts(detail).contains("坚果什锦礼袋 500g"));
        Thread.sleep(1100); // the app's double-tap guard runs on the wall clock
        // item_goods_collection adds the goods to the user's favourites.
        detail.findViewById(R.id.item_goods_collection).performClick();
        AppDriver.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The favourites entry is on the My tab.
        main.findViewById(R.id.navigation_person).performClick();
        Thread.sleep(1100); // the app's double-tap guard runs on the wall clock
        AppDriver.waitFor(() -> AppDriver.texts(main).contains("商品收藏"));
        AppDriver.click(main.getWindow().getDecorView(), "商品收藏");
        MyCollectGoodsActivity favourites = AppDriver.follow(main);
        AppDriver.pass(Duration.ofSeconds(1)); // its list loads when the refresh it starts has run
        AppDriver.waitFor(() -> AppDriver.texts(favourites).contains("坚果什锦礼袋 500g"));
        // ll_hidden in the first row is its delete action.
        favourites.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_hidden).performClick();
        AppDriver.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The deleted goods leaves the list as soon as the toast shows.
        assertFalse(AppDriver.texts(favourites).contains("坚果什锦礼袋 500g"));
    }

    /** Every icon type opens what its branch names (the relation gate kept), toasts or posts its event. */
    @Test
    public void iconActionsOpenWhatTheirTypeNames() {
        // Each row holds an icon type, its value, and what is expected: a Class is the next
        // started activity, a string starting handle_ is the sticky EventBus event type, and any
        // other string is the toast text.
        Object[][] cases = {
                {1, "https://m.shop.example/app/help.html", WebViewActivity.class}, {3, "美食", CouponGoodsActivity.class},
                {4, "https://item.taobao.example/item.htm?id=1", WebViewActivity.class},
                {6, "茶饮", CouponGoodsActivity.class}, {7, "", GoodsSortList_1Activity.class},
                {8, "2001", NewGoodsInfoActivity.class}, {9, "5", NewFreeBuyActivity.class},
                {10, "", GoodsSortList_1Activity.class}, {12, "", MainActivity.class},
                {13, "1", ThemeGoodsSortListActivity.class}, {15, "1001", WebViewSqActivity.class},
                {16, "0", MyTodayOrderActivity.class}, {17, "pages/index", "您还没有安装微信"},
                {18, "88", "您还没有安装微信"}, {19, "", MainActivity.class},
                {24, "https://m.taobao.example/tlj", WebViewSqActivity.class}, {20, "", "handle_meituan_data"},
                {21, "", "handle_zhongtai_data"}, {25, "", "handle_credit_card_data"}}; // the events' pages open last
        BackendState st = backend.state();
        // Existing icons are removed so only these rows show, each with a unique title.
        st.clearBanners("icon");
        for (Object[] c : cases) {
            // Every icon gets value_id 2 besides its value.
            st.addBanner("icon", (int) c[0], "图标" + c[0], (String) c[1]).addProperty("value_id", "2");
        }
        AppDriver.loggedIn(st.login("13800000001"));
        MainActivity main = AppDriver.launchMain();
        for (Object[] c : cases) {
            clickIcon(main, "图标" + c[0]);
            if (c[2] instanceof Class) {
                // The type in the message names the failing row.
                assertEquals("type " + c[0], ((Class<?>) c[2]).getName(), AppDriver.next(main).getComponent().getClassName());
            } else if (((String) c[2]).startsWith("handle_")) {
                assertEquals(c[2], EventBus.getDefault().getStickyEvent(EventMessage.class).getEventType());
            } else {
                assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            }
            // Started activities are drained from both the application and the activity, idling
            // between polls, so an intent from one row cannot be read as the next row's.
            while (shadowOf(main.getApplication()).getNextStartedActivity() != null || shadowOf(main).getNextStartedActivity() != null) {
                AppDriver.idle(); // what an event's handler opened
            }
        }
    }

    /** Coupon goods of an icon (type 3) list the Taobao coupon goods of its category, paging by min_id. */
    @Test
    public void couponGoodsListTheCategorysCouponGoodsAndPage() {
        BackendState st = backend.state();
        // Eleven coupon goods in category 11 plus two earlier goods make 13 results: a first page
        // of 10, then 3 more.
        for (int i = 1; i <= 11; i++) {
            st.addGoods(1, "辣条" + i, "9.90").addProperty("nav", 11);
        }
        // coupon 3 is shown in the list as 3元券.
        st.goods().stream().filter(g -> g.get("title").getAsString().startsWith("辣条")).forEach(g -> g.addProperty("coupon", "3"));
        // A type 3 icon whose value is the category name.
        st.addBanner("icon", 3, "零食神券", "美食");
        CouponGoodsActivity coupons = AppDriver.follow(clickIcon(AppDriver.launchMain(), "零食神券"));
        RecyclerView list = coupons.findViewById(R.id.rcy);
        // The first page holds 10 goods.
        AppDriver.waitFor(() -> data(list).size() == 10);
        assertTrue(AppDriver.texts(list).containsAll(List.of("坚果什锦礼袋 500g", "冷泡绿茶 20包", "辣条1", "3元券")));
        loadMore(coupons.findViewById(R.id.refreshLayout));
        // The second page adds the remaining 3: 10 + 3 = 13.
        AppDriver.waitFor(() -> data(list).size() == 13);
    }

    /** A theme icon (type 13) lists the theme's goods under its title, page by page; 价格 sorts them. */
    @Test
    public void themeListShowsItsGoodsUnderItsTitleAndPages() {
        BackendState st = backend.state();
        long[] ids = new long[11];
        for (int i = 0; i < 11; i++) {
            // Prices run from 60.00 for 礼盒1 to 70.00 for 礼盒11.
            ids[i] = st.addGoods(2, "礼盒" + (i + 1), (60 + i) + ".00").get("id").getAsLong();
        }
        // The topic lists all 11 goods in their order of creation.
        String topic = st.addTopic(2, "礼遇专场", ids).get("id").getAsString();
        st.addBanner("icon", 13, "礼遇专场", topic).addProperty("value_id", "2");
        Activity theme = AppDriver.follow(clickIcon(AppDriver.launchMain(), "礼遇专场"));
        RecyclerView list = theme.findViewById(R.id.fm_rcy);
        // The first page holds 10 goods, the eleventh comes with the next page.
        AppDriver.waitFor(() -> data(list).size() == 10);
        assertEquals("礼遇专场", ((TextView) theme.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("礼盒1", ((GiftGoods) data(list).get(0)).getTitle());
        loadMore(theme.findViewById(R.id.fm_refreshLayout));
        AppDriver.waitFor(() -> data(list).size() == 11);
        // 价格 reloads from the first page sorted by price, highest first.
        AppDriver.click(theme.findViewById(R.id.tabView), "价格");
        AppDriver.waitFor(() -> "礼盒11".equals(titles(list).get(0)));
        // 礼盒11 at 70.00, then 礼盒10 at 69.00.
        assertEquals(List.of("礼盒11", "礼盒10"), titles(list).subList(0, 2));
        // After the sort the list holds only the first page of 10 again.
        assertEquals(10, data(list).size());
    }

    /** The 爆品 zone lists its goods (cart badge on), sorts by price and pages; the 优品 zone lists 优品 goods. */
    @Test
    public void zoneListsShowTheirZonesGoodsSortedAndPaged() {
        BackendState st = backend.state();
        for (int i = 1; i <= 10; i++) {
            // Ten zone goods priced 11.00 to 20.00 join the two zone goods already present, 12 in
            // all.
            st.addGoods(5, "爆款" + i, (10 + i) + ".00");
        }
        AppDriver.loggedIn(st.login("13800000001"));
        MainActivity main = AppDriver.launchMain();
        Activity hot = AppDriver.follow(clickIcon(main, "爆品专区"));
        RecyclerView list = hot.findViewById(R.id.fm_rcy);
        AppDriver.waitFor(() -> data(list).size() == 10);
        // show_new is the zone's cart badge.
        assertEquals(View.VISIBLE, hot.findViewById(R.id.show_new).getVisibility());
        AppDriver.click(hot.findViewById(R.id.tabView), "价格");
        // Price sort puts both earlier goods ahead of 爆款10 at 20.00, so the first page holds those
        // two then 爆款10 down to 爆款3.
        AppDriver.waitFor(() -> "爆款10".equals(titles(list).get(2))); // unsorted, 爆款1 stands there
        assertEquals(List.of("不粘炒锅 30cm", "保温焖烧杯"), titles(list).subList(0, 2));
        loadMore(hot.findViewById(R.id.fm_refreshLayout));
        // The next page brings 爆款2 and 爆款1: 10 + 2 = 12.
        AppDriver.waitFor(() -> data(list).size() == 12);
        // The cheapest, 爆款1 at 11.00, comes last.
        assertEquals("爆款1", titles(list).get(11));

        Activity youPin = AppDriver.follow(clickIcon(main, "优品专区"));
        RecyclerView youPinList = youPin.findViewById(R.id.fm_rcy);
        // The 优品 zone lists only its two goods.
        AppDriver.waitFor(() -> data(youPinList).size() == 2);
        assertEquals(List.of("五谷杂粮组合 2.5kg", "植萃洗衣液 3L"), titles(youPinList));
    }

    /** The My tab's star store lists the star goods by category; the lists no screen reaches show theirs. */
    @Test
    public void starStoreAndUnreachedListsShowTheirGoods() throws Exception {
        AppDriver.loggedIn(backend.state().login("13800000002"));
        MainActivity main = AppDriver.launchMain();
        main.findViewById(R.id.navigation_person).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(main).contains("星店商城"));
        Thread.sleep(1100); // the app's double-tap guard runs on the wall clock
        AppDriver.click(main.getWindow().getDecorView(), "星店商城");
        Activity star = AppDriver.follow(main);
        RecyclerView list = star.findViewById(R.id.fm_rcy);
        // The star store lists its two goods in this order.
        AppDriver.waitFor(() -> titles(list).equals(List.of("星店臻选蜂蜜 500g", "星店有机大米 5kg")));
        AppDriver.waitFor(() -> { // 分类 toasts 暂无分类 until the categories have come
            AppDriver.click(star.findViewById(R.id.tabView), "分类");
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        // The category is picked from the shown popup's content.
        AppDriver.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "星店特供");
        // The chosen category still lists the same two goods.
        AppDriver.waitFor(() -> data(list).size() == 2);

        // YouPinGoodsActivity is started directly with the 爆品 zone's title and type 3, since no
        // screen starts it this way.
        Intent zone = new Intent(main, YouPinGoodsActivity.class).putExtra("data", "爆品专区").putExtra("type", 3);
        RecyclerView hot = AppDriver.start(YouPinGoodsActivity.class, zone).findViewById(R.id.fm_rcy);
        AppDriver.waitFor(() -> titles(hot).equals(List.of("不粘炒锅 30cm", "保温焖烧杯")));
        // The starter's arguments are passed as they stand; the list shows four goods, 团圆礼盒 经典款
        // first.
        GoodsListActivity.Starter.start(main, "2", "1", "礼遇季");
        RecyclerView theme = AppDriver.<GoodsListActivity>follow(main).findViewById(R.id.rcy);
        AppDriver.pass(Duration.ofSeconds(1)); // it loads when the refresh it starts has run
        AppDriver.waitFor(() -> data(theme).size() == 4);
        assertEquals("团圆礼盒 经典款", titles(theme).get(0));
    }

    // ---- helpers ----

    /** Logs this user in with a Taobao relation id already bound, so Taobao goods open at once. */
    private MainActivity launchAuthorised(String mobile) {
        // The relation id is put on the user record before login so the app's session picks it up.
        backend.state().user(mobile).addProperty("relation_id", "2000000001");
        AppDriver.loggedIn(backend.state().login(mobile));
        MainActivity main = AppDriver.launchMain();
        // Until the session holds the id, a Taobao goods would still open the authorisation
        // screen.
        AppDriver.waitFor(() -> "2000000001".equals(UserSession.getRelationId()));
        return main;
    }

    /** Opens a star-store goods from a theme list (a home icon of type 13) as this user. */
    private GoodsInfoActivity openStarGoods(String mobile) {
        BackendState st = backend.state();
        // The topic holds goods 8001 and 8002; its first goods' title is tapped below.
        String topic = st.addTopic(2, "星店好物", 8001, 8002).get("id").getAsString();
        // Existing icons are removed so the new icon's title is the only match.
        st.clearBanners("icon");
        st.addBanner("icon", 13, "星店好物", topic).addProperty("value_id", "2");
        AppDriver.loggedIn(st.login(mobile));
        MainActivity main = AppDriver.launchMain();
        Activity theme = AppDriver.follow(clickIcon(main, "星店好物"));
        AppDriver.waitFor(() -> AppDriver.texts(theme).contains("星店臻选蜂蜜 500g"));
        AppDriver.click(theme.getWindow().getDecorView(), "星店臻选蜂蜜 500g");
        GoodsInfoActivity detail = AppDriver.follow(theme);
        AppDriver.waitFor(() -> AppDriver.texts(detail).containsAll(List.of("星店臻选蜂蜜 500g", "立即购买")));
        return detail;
    }

    /** Taps the home icon with this title (its image takes the tap). */
    private static MainActivity clickIcon(MainActivity main, String title) {
        // The title must be on screen before the view tree is searched.
        AppDriver.waitFor(() -> AppDriver.texts(main).contains(title));
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the title, ignoring case, so a
        // longer text holding the title could come first.
        main.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).findViewById(R.id.tab_iv).performClick();
        // Idling lets the tap's work and any activity start run before follow is called.
        AppDriver.idle();
        return main;
    }

    /** Pulls the list up to load its next page, letting the refresh animations run. */
    private static void loadMore(SmartRefreshLayout refresh) {
        // Time passes first so refresh animations already under way can end.
        AppDriver.pass(Duration.ofSeconds(1));
        AppDriver.waitFor(() -> refresh.getState() == RefreshState.None); // a reload still running takes no load-more
        // autoLoadMore returns false when no load-more could start, which fails the test here.
        assertTrue(refresh.autoLoadMore());
        // Gives the load-more request and its animation time to complete.
        AppDriver.pass(Duration.ofSeconds(1));
    }

    /**
     * Reads the items a list's BaseQuickAdapter holds.
     */
    private static List<?> data(RecyclerView list) {
        // Before an adapter is set the result is an empty list, so waitFor conditions on the size
        // do not throw while a screen is still loading.
        return list.getAdapter() == null ? List.of() : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Maps each item to its title; every item must be a GiftGoods or the cast throws.
     */
    private static List<String> titles(RecyclerView list) {
        return data(list).stream().map(g -> ((GiftGoods) g).getTitle()).collect(Collectors.toList());
    }

    /**
     * Taps the view showing this title and returns the activity it starts.
     */
    private static <T extends Activity> T openHomeGoods(Activity main, String title) {
        // The tap is made only once the title is on screen.
        AppDriver.waitFor(() -> AppDriver.texts(main).contains(title));
        AppDriver.click(main.getWindow().getDecorView(), title);
        // T is inferred from the caller's assignment, so a different screen fails there with a
        // ClassCastException.
        return AppDriver.follow(main);
    }

    /**
     * Plays the authorisation page's browser: loads the URL the page was given, follows the Taobao consent page's
     * redirects (the extra query is the user's answer there) and hands the page it ends on to the page's client.
     */
    private static void browse(WebViewSqActivity auth, String answer) throws Exception {
        // The first WebView found in the page's view tree.
        WebView web = find(auth.getWindow().getDecorView(), WebView.class);
        // The screen loads its URL asynchronously, so the wait covers that load.
        AppDriver.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // HttpURLConnection follows same-protocol redirects by default, so after getResponseCode
        // the connection's URL is the last page reached.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl() + answer).openConnection();
        assertEquals(200, page.getResponseCode());
        String end = page.getURL().toString();
        // Both outcomes end on feedback-auth.html with a type parameter; the final URL is the
        // failure message.
        assertTrue(end, end.contains("feedback-auth.html?type="));
        // The page's WebViewClient must claim the final URL by returning true; its handling of it
        // gives the toast and finish the tests wait for.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, end));
    }

    /**
     * Depth-first search in pre-order for the first view of this class, the root included; returns
     * null when none is found.
     */
    private static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        // A non-ViewGroup root ends the loop at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

/*
 * Checks each main tab end to end in Robolectric. A test seeds BackendState through the rule, then
 * launches MainActivity with AppDriver, opens a tab by clicking its navigation item and polls
 * adapter data or visible texts with AppDriver.waitFor until the expected content arrives. The
 * helpers find fragments through nested fragment managers, turn BaseQuickAdapter data into title
 * lists and advance time so pagers, scrollers and refresh animations finish before the next step.
 */
package com.solravo.app;

import static com.solravo.app.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.model.bean.GoodsInfo;
import com.solravo.app.model.cicle.CicleRecommendInfo_1;
import com.solravo.app.model.gift.GiftGoods;
import com.solravo.app.model.my.FunctionBean;
import com.solravo.app.model.oil.OilStationData;
import com.solravo.app.ui.account.LoginActivity;
import com.solravo.app.ui.fragment.FindFragment;
import com.solravo.app.ui.fragment.GiftFragment;
import com.solravo.app.ui.fragment.HomeNavFragment;
import com.solravo.app.ui.fragment.my.MyFragment;
import com.solravo.app.ui.yijiayou.GasStationListFragment;
import com.solravo.app.utils.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.circle2.MaterialView;
import app.circle2.RecommendGoodsFragment;
import app.ui.dialog.BannerDialog;
import backend.BackendRule;
import backend.BackendState;

/**
 * The main screen's five tabs, each reached from the launcher as a user reaches it,
 * showing what the backend stand-in holds. A tall screen keeps the lists' first rows on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MainTabsTest {
    /**
     * JUnit applies only a public rule field; backend.state() is where each test seeds what the
     * app will receive.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** Tabs: My while logged out opens the login screen and the pager stays on Home. */
    @Test
    public void myTabWhileLoggedOutOpensTheLoginScreen() {
        MainActivity main = AppDriver.launchMain();
        main.findViewById(R.id.navigation_person).performClick();
        assertTrue(AppDriver.follow(main) instanceof LoginActivity);
        // Index 0 shows the My click opened the login screen without switching the pager's page.
        assertEquals(0, main.vp.getCurrentItem());
    }

    /** The icon grid (once), the special acts and the recommended goods (by sales) are the stand-in's. */
    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    public void homeFeedShowsTheStandInsIconsActsAndRecommendedGoods() {
        // Both lists are cleared first so the feed holds exactly the two banners and three icons
        // added here; goods lists 1 and 21 are cleared so only the two goods below are
        // recommended.
        BackendState st = backend.state();
        st.clearBanners("banner");
        st.addBanner("banner", 1, "周年庆", "https://m.shop.example/app/a.html");
        st.addBanner("banner", 1, "新品日", "https://m.shop.example/app/b.html");
        st.clearBanners("icon");
        List<String> icons = List.of("每日签到", "领券中心", "话费充值");
        icons.forEach(title -> st.addBanner("icon", 1, title, "https://m.shop.example/app/icon.html"));
        st.clearGoods(1);
        st.clearGoods(21);
        // Sales of 900 against 200 put the teacup before the scarf when ordered by sales, as the
        // last assert checks.
        st.addGoods(1, "羊毛围巾", "59.00").addProperty("sales", 200);
        st.addGoods(1, "陶瓷茶杯", "19.00").addProperty("sales", 900);

        MainActivity main = AppDriver.launchMain();
        AppDriver.waitFor(() -> AppDriver.texts(main).contains("羊毛围巾"));
        // Two pages, one per banner added above; waiting on the pager also ensures the banner data
        // has loaded before texts are read.
        AppDriver.waitFor(() -> pages(main.findViewById(R.id.top_banner)) == 2);
        List<String> shown = AppDriver.texts(main);
        // The icons are the first three texts on screen, in the order added; a frequency of 1
        // checks the grid is not drawn twice.
        assertEquals(icons, shown.subList(0, 3));
        assertEquals(1, Collections.frequency(shown, "每日签到"));
        // title looks the goods title up by id in the state, so the assert follows whatever the
        // state seeds for 2001.
        assertTrue(shown.contains(title(st, 2001)));
        assertTrue(shown.indexOf("陶瓷茶杯") > shown.indexOf("热门商品"));
        assertTrue(shown.indexOf("陶瓷茶杯") < shown.indexOf("羊毛围巾"));
    }

    /** The stand-in's pop-up ad shows over the home feed (logged out) and opens its page. */
    @Test
    public void homePopUpAdIsTheStandInsAndOpensItsPage() {
        // A type 1 ad carries its page in value; the asserts below expect that value as the "data"
        // extra of the WebViewActivity started from bg_now_buy.
        JsonObject ad = new JsonObject();
        ad.addProperty("type", 1);
        ad.addProperty("value", "https://m.shop.example/app/ad.html");
        ad.addProperty("image_url", "https://img.shop.example/popup/ad.png");
        backend.state().setPopupAd(ad);

        MainActivity main = AppDriver.launchMain();
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof BannerDialog);
        AppDriver.dialog().findViewById(R.id.bg_now_buy).performClick();
        // getNextStartedActivity takes the intent off the queue, unlike peek.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.shop.example/app/ad.html", page.getStringExtra("data"));
    }

    /** A category tab lists its sub-categories and its first one's goods; the end of the list loads page 2. */
    @Test
    public void homeCategoryTabShowsItsGoodsAndLoadsPage2() {
        BackendState st = backend.state();
        // The seeded goods 1001 comes first, then eleven added snacks, twelve in all: page 1 holds
        // the first 10 and page 2 the remaining 2.
        List<String> expected = new ArrayList<>(List.of(title(st, 1001)));
        for (int i = 1; i <= 11; i++) {
            st.addGoods(1, "零食" + i, "9.90").addProperty("nav", 11);
            expected.add("零食" + i);
        }
        MainActivity main = AppDriver.launchMain();
        HomeNavFragment nav = openCategory(main, "美食");
        AppDriver.waitFor(() -> data(nav.mRecyclerView).size() == 10);
        assertTrue(AppDriver.texts(nav.mGridRcy).containsAll(List.of("零食", "茶饮")));
        assertEquals(expected.subList(0, 10), titles(nav.mRecyclerView, g -> ((GoodsInfo) g).getTitle()));

        // Scrolling to the last row is what makes the list ask for page 2; settle lets the scroll
        // happen before waiting.
        nav.mRecyclerView.scrollToPosition(nav.mRecyclerView.getAdapter().getItemCount() - 1);
        settle(main);
        AppDriver.waitFor(() -> data(nav.mRecyclerView).size() == 12);
        assertEquals(expected, titles(nav.mRecyclerView, g -> ((GoodsInfo) g).getTitle()));
    }

    /** The gift mall lists its goods, sorts by price, pages, refreshes to page 1 and filters by category. */
    @Test
    public void giftMallSortsByPricePagesAndFiltersByCategory() {
        // Eleven gift goods in category 101, priced 101.00 up to 111.00, so the zone holds more
        // than one page of 10.
        BackendState st = backend.state();
        for (int i = 1; i <= 11; i++) {
            st.addGoods(2, "礼品" + i, (100 + i) + ".00").addProperty("category_id", 101);
        }
        // The gift tab asks for zone list type 2: gift goods of product_type 0 and 1.
        List<JsonObject> zone = st.goods().stream()
                .filter(g -> g.get("good_type").getAsInt() == 2 && g.get("product_type").getAsInt() <= 1)
                .collect(Collectors.toList());
        // zone is still in state order here, which is the list's order before any sort is chosen.
        MainActivity main = AppDriver.launchMain();
        GiftFragment gift = openTab(main, R.id.navigation_dashboard, GiftFragment.class);
        AppDriver.waitFor(() -> data(gift.mRecyclerView).size() == 10);
        assertEquals(titles(zone.subList(0, 10)), giftTitles(gift));

        click(gift.sortTabView, "价格");
        // BigDecimal compares prices as numbers, not strings; reversed gives highest first, e.g.
        // 礼品11 at 111.00 before 礼品10 at 110.00.
        zone.sort(Comparator.comparing((JsonObject g) -> new BigDecimal(g.get("price").getAsString())).reversed());
        AppDriver.waitFor(() -> giftTitles(gift).equals(titles(zone.subList(0, 10))));
        SmartRefreshLayout refresh = gift.mRefreshLayout;
        // Loading more brings the whole sorted zone; refreshing then drops back to its first 10,
        // showing the price sort survives both.
        pull(refresh, true);
        AppDriver.waitFor(() -> giftTitles(gift).equals(titles(zone)));
        pull(refresh, false);
        AppDriver.waitFor(() -> giftTitles(gift).equals(titles(zone.subList(0, 10))));

        click(gift.sortTabView, "分类");
        settle(main);
        // The category list is a PopupWindow, so it is read from the application shadow rather
        // than the fragment's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(List.of("全部", "精选礼盒", "家居好物"), AppDriver.texts(popup.getContentView()));
        click(popup.getContentView(), "家居好物");
        // Only goods 2002 is in the chosen category, so the filter leaves a single title.
        AppDriver.waitFor(() -> giftTitles(gift).equals(List.of(title(st, 2002))));
    }

    /** The material circle shows the stand-in's labels and posts, and its recommended goods posts. */
    @Test
    public void materialCircleShowsLabelsPostsAndRecommendedGoods() {
        MainActivity main = AppDriver.launchMain();
        FindFragment find = openTab(main, R.id.navigation_notifications, FindFragment.class);
        // MaterialView is a child of FindFragment, so the search starts at its child fragment
        // manager.
        MaterialView material = fragment(find.getChildFragmentManager(), MaterialView.class);
        TabLayout labels = material.getView().findViewById(R.id.material_tabs);
        AppDriver.waitFor(() -> AppDriver.texts(material.getView()).contains("坚果礼袋补货，领券更省。"));
        assertEquals(List.of("每日爆款", "宣传素材", "新人必看"), AppDriver.texts(labels));
        List<String> posts = AppDriver.texts(material.getView());
        // Checks the posts are drawn in the order the state returns them.
        assertTrue(posts.indexOf("保温焖烧杯今日直降，早餐一杯搞定。") < posts.indexOf("坚果礼袋补货，领券更省。"));

        // Selecting the second label replaces the posts, so the earlier label's post must be gone.
        labels.getTabAt(1).select();
        AppDriver.waitFor(() -> AppDriver.texts(material.getView()).contains("分享海报模板，转发即可邀请好友。"));
        assertFalse(AppDriver.texts(material.getView()).contains("坚果礼袋补货，领券更省。"));

        // The second outer tab holds RecommendGoodsFragment; settle lets the pager add it before
        // the fragment search.
        find.mTabLayout.getTabAt(1).select();
        settle(main);
        RecommendGoodsFragment goods = fragment(find.getChildFragmentManager(), RecommendGoodsFragment.class);
        // Four recommend posts are listed; their content is compared in order, and goods 1001's
        // title shows among their goods.
        AppDriver.waitFor(() -> data(goods.mRecyclerView).size() == 4);
        assertEquals(List.of("办公室下午茶首选。", "通勤路上降噪够用。", "爆品焖烧杯，冬天暖手又暖胃。", "送长辈的团圆礼盒，包装很体面。"),
                titles(goods.mRecyclerView, p -> ((CicleRecommendInfo_1) p).getContent()));
        assertTrue(AppDriver.texts(goods.mRecyclerView).contains(title(backend.state(), 1001)));
    }

    /** An empty list shows what its code shows: a category's toast, the material and recommend empty states. */
    @Test
    public void emptyListsShowTheirEmptyStates() {
        // Category 11 is emptied (the same category the category test fills via "nav"), and all
        // posts are cleared.
        backend.state().clearCategory(11);
        backend.state().clearPosts();
        MainActivity main = AppDriver.launchMain();
        HomeNavFragment nav = openCategory(main, "美食");
        // An empty first page shows a toast rather than an empty view, and the list stays empty.
        AppDriver.waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(data(nav.mRecyclerView).isEmpty());

        FindFragment find = openTab(main, R.id.navigation_notifications, FindFragment.class);
        AppDriver.waitFor(() -> AppDriver.texts(find.getView()).contains("暂无素材"));
        find.mTabLayout.getTabAt(1).select();
        settle(main);
        AppDriver.waitFor(() -> AppDriver.texts(find.getView()).contains("无商品推荐"));
    }

    /** A logged-in user's centre shows the stand-in's account and the functions its flags and gates allow. */
    @Test
    public void myCentreShowsTheAccountAndTheFlaggedFunctions() {
        // An extra user with parent_id 2 is added before logging in; the invitation count asserted
        // below is 1.
        BackendState st = backend.state();
        st.addUser("13900000009", 1, 1).addProperty("parent_id", 2);
        // Logging in before launchMain makes the My tab open MyFragment instead of the login
        // screen.
        AppDriver.loggedIn(st.login("13800000002"));
        MainActivity main = AppDriver.launchMain();
        MyFragment my = openTab(main, R.id.navigation_person, MyFragment.class);
        // Index 4 is the My page.
        assertEquals(4, main.vp.getCurrentItem());
        // Waits on amountTv because the account arrives asynchronously; the other fields are only
        // read once it shows.
        AppDriver.waitFor(() -> "560.00".equals(my.amountTv.getText().toString()));
        assertEquals(List.of("远山", "XD0002", "1", "1320.00", main.getString(R.string.my_user_vip)),
                Stream.of(my.userNameTv, my.invitationCodeTv, my.invitationNum, my.totalAmountTv, my.vipTv)
                        .map(v -> v.getText().toString()).collect(Collectors.toList()));
        assertTrue(AppDriver.texts(my.mBillRV).containsAll(List.of("云库存明细", "实体库存明细")));
        // Flags on: businessCollege, sendMore, starStore (company 3), oilCard; off: angelPlan, ymFinance, ymLive.
        AppDriver.waitFor(() -> functions(my).contains("星店商城"));
        // The exact list and order of functions the flags and gates leave.
        assertEquals(List.of("我要提货", "我的用户", "提现信息", "商学院", "送多多", "星店商城", "立即充值", "商品收藏", "我的发布", "宣传素材"), functions(my));
    }

    /** Gates: company 1 gets no star store, role 1 no VIP label, and the test account no oil card row. */
    @Test
    public void myCentreKeepsTheCompanyRoleAndTestAccountGates() {
        BackendState st = backend.state();
        // The account added and logged in here is the one whose gates the asserts below check.
        st.addUser("19900000000", 1, 1);
        AppDriver.loggedIn(st.login("19900000000"));
        MainActivity main = AppDriver.launchMain();
        MyFragment my = openTab(main, R.id.navigation_person, MyFragment.class);
        AppDriver.waitFor(() -> functions(my).contains("立即充值"));
        assertFalse(functions(my).contains("星店商城"));
        assertEquals(View.GONE, my.vipTv.getVisibility());
        assertEquals(View.VISIBLE, my.youmiDetail.getVisibility());

        // Posting the Login_success event and idling lets its main-thread handling run, after
        // which youmiDetail is hidden.
        EventMessage login = new EventMessage();
        login.setEventType("Login_success");
        EventBus.getDefault().post(login);
        AppDriver.idle();
        assertEquals(View.GONE, my.youmiDetail.getVisibility());
    }

    /** The oil tab lists the stations nearest the device, shows the oil banners, pages and refreshes. */
    @Test
    public void oilTabListsStationsNearestTheDeviceAndLoadsPage2() {
        BackendState st = backend.state();
        for (int i = 1; i <= 10; i++) {
            // Ten far stations at latitude 31.01 to 31.10: 31.01 is 0.53 degrees north of the
            // device, over 50 km, so they all sort after the seeded ones.
            st.addStation("远郊油站" + i, 31.0 + i / 100.0, 114.0, "6.50");
        }
        // Grants location permission and sets the last GPS fix so the fragment can read the device
        // position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location device = new Location(LocationManager.GPS_PROVIDER);
        device.setLatitude(30.4800);
        device.setLongitude(114.4200);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, device);

        MainActivity main = AppDriver.launchMain();
        GasStationListFragment oil = openTab(main, R.id.youmi_oilcard, GasStationListFragment.class);
        RecyclerView list = oil.getView().findViewById(R.id.rcy);
        AppDriver.waitFor(() -> data(list).size() == 10);
        // The three nearest seeded stations come first.
        assertEquals(List.of("光谷绿能站", "东湖加油站", "南湖能源站"), titles(list, s -> ((OilStationData) s).getGasName()).subList(0, 3));
        // The stand-in answers metres: the nearest is some hundred metres away, the next some km.
        assertTrue(distance(list, 0).matches("\\d{3}(\\.\\d+)?m"));
        // The second row is shown in km with one digit before the point, e.g. 2.3km.
        assertTrue(distance(list, 1).matches("\\d(\\.\\d+)?km"));
        // Two oil banners give two pages.
        AppDriver.waitFor(() -> pages(oil.getView().findViewById(R.id.oilBanner)) == 2);

        SmartRefreshLayout refresh = oil.getView().findViewById(R.id.refreshLayout);
        // Page 2 adds 3 rows, 13 in all; 远郊油站10, at latitude 31.10 the farthest, is last at index
        // 12.
        pull(refresh, true);
        AppDriver.waitFor(() -> data(list).size() == 13);
        assertEquals("远郊油站10", titles(list, s -> ((OilStationData) s).getGasName()).get(12));
        // Refreshing drops back to the first page of 10.
        pull(refresh, false);
        AppDriver.waitFor(() -> data(list).size() == 10);
    }

    // ---- helpers ----

    private static <T extends Fragment> T openTab(MainActivity main, int tabId, Class<T> cls) {
        // Returns null when no fragment of that class is found after the click.
        main.findViewById(tabId).performClick();
        settle(main);
        return fragment(main.getSupportFragmentManager(), cls);
    }

    private static HomeNavFragment openCategory(MainActivity main, String name) {
        // Category names come from the server, so the test waits for the name to be drawn before
        // clicking it.
        AppDriver.waitFor(() -> AppDriver.texts(main).contains(name));
        click(main.getWindow().getDecorView(), name);
        settle(main);
        return fragment(main.getSupportFragmentManager(), HomeNavFragment.class);
    }

    /** Lets pages and scrollers move to where a tap sent them (they move while frames are drawn). */
    private static void settle(Activity activity) {
        // texts is called each round only for its side effect; its result is dropped.
        for (int i = 0; i < 10; i++) {
            AppDriver.pass(Duration.ofMillis(50));
            AppDriver.texts(activity);
        }
    }

    /** The fragment of this class under a fragment manager, searching child managers too (null when none). */
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            // Depth first: only fragments that are added are searched further, as a fragment not
            // attached throws from getChildFragmentManager.
            T found = cls.isInstance(f) ? cls.cast(f) : f.isAdded() ? fragment(f.getChildFragmentManager(), cls) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Pulls the list up (load more) or down (refresh), letting earlier and these animations run. */
    private static void pull(SmartRefreshLayout refresh, boolean loadMore) {
        // The first pass lets earlier animations end; autoLoadMore and autoRefresh return false
        // when the layout is busy, which the assert reports.
        AppDriver.pass(Duration.ofSeconds(1));
        assertTrue(loadMore ? refresh.autoLoadMore() : refresh.autoRefresh());
        AppDriver.pass(Duration.ofSeconds(1));
    }

    /** The number of pages of a banner carousel (com.youth.banner.Banner holds them in a ViewPager), 0 before its data. */
    private static int pages(View banner) {
        // Assumes the banner's first child is its ViewPager; its adapter stays null until data is
        // set, giving 0.
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    private static String distance(RecyclerView list, int row) {
        // texts lays the list out so a view holder exists for the row;
        // findViewHolderForAdapterPosition returns null for rows off screen.
        AppDriver.texts(list);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.stationDistance)).getText().toString();
    }

    private static List<?> data(RecyclerView list) {
        // An empty list before the adapter is set lets waits poll before any data arrives.
        return list.getAdapter() == null ? List.of() : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static List<String> titles(RecyclerView list, Function<Object, String> title) {
        return data(list).stream().map(title).collect(Collectors.toList());
    }

    private static List<String> giftTitles(GiftFragment gift) {
        return titles(gift.mRecyclerView, g -> ((GiftGoods) g).getTitle());
    }

    private static List<String> functions(MyFragment my) {
        return titles(my.mUserFunctionRV, f -> ((FunctionBean) f).getTitle());
    }

    /**
     * Reads titles from state JSON, for comparing with lists read from adapters.
     */
    private static List<String> titles(List<JsonObject> goods) {
        return goods.stream().map(g -> g.get("title").getAsString()).collect(Collectors.toList());
    }

    /**
     * orElseThrow throws NoSuchElementException for an id the state does not hold.
     */
    private static String title(BackendState st, long goodsId) {
        return st.goods().stream().filter(g -> g.get("id").getAsLong() == goodsId).findFirst()
                .orElseThrow().get("title").getAsString();
    }
}

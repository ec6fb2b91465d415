/*
 * Drives the app's search screens end to end under Robolectric, reading from and changing the data
 * that the backend rule holds. Each test first shapes that state and then launches MainActivity or
 * a zone screen through AppDriver. AppDriver.follow turns every started intent into the next live
 * activity, and waitFor polls until asynchronous loads land. The helpers are used in the same way
 * by every test: openSearch taps the home search box and follows it, texts lists the strings under
 * one view id, and data reads a result list's adapter rows.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.GoodsInfo;
import com.solravo.app.model.gift.GiftGoods;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;
import com.solravo.app.ui.list.GoodsSortList_1Activity;
import com.solravo.app.ui.search.SearchActivity;
import com.solravo.app.ui.search.SearchResultActivity;
import com.solravo.app.ui.search.youpin.YouPinSearchActivity;
import com.solravo.app.ui.search.youpin.YouPinSearchResultActivity;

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

import app.ui.dialog.SearchDialog;
import backend.BackendRule;
import backend.BackendState;

/** Search: from the home search box, the clipboard and the 优品 zone, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchTest {
    /**
     * Each test gets its own backend state through backend.state(). Every test changes it before
     * launching a screen, so the first requests already see the change.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The search box shows the hot words that find goods; the empty box searches the stand-in's hint; the results
     * page; a row opens its goods detail; the word joins the history, which the delete button clears.
     */
    @Test
    public void goodsSearchFindsTheHintsGoodsPagesAndKeepsHistory() {
        BackendState st = backend.state();
        for (int i = 1; i <= 10; i++) {
            st.addGoods(1, "坚果 " + i, "19.90");
        }
        st.user("13800000002").addProperty("open_id", "wx-open-2");
        AppDriver.loggedIn(st.login("13800000002"));
        MainActivity main = AppDriver.launchMain();
        AppDriver.waitFor(() -> !App.userStore.isOpenIdEmpty());
        SearchActivity search = openSearch(main);
        // Hot words arrive asynchronously, so the test waits for all three chips before checking
        // their order.
        AppDriver.waitFor(() -> texts(search, R.id.hotSearchFlowLayout).size() == 3);
        assertEquals(List.of("坚果", "蓝牙耳机", "绿茶"), texts(search, R.id.hotSearchFlowLayout));
        assertTrue(AppDriver.texts(search.findViewById(R.id.searchHistoryContainer)).isEmpty());

        // The box is left empty, so the search runs on the hint, and the result title shows that
        // the hint is 坚果.
        search.findViewById(R.id.act_search_search).performClick();
        SearchResultActivity result = AppDriver.follow(search);
        assertEquals("坚果", ((TextView) result.findViewById(R.id.tv_center)).getText().toString());
        RecyclerView list = result.findViewById(R.id.rcy);
        AppDriver.waitFor(() -> data(list).size() == 10);
        assertEquals("坚果什锦礼袋 500g", ((GoodsInfo) data(list).get(0)).getTitle());
        // One second passes before and after autoLoadMore, and only then does the eleventh row (11
        // = 10 on the first page + 1 on the next) appear.
        AppDriver.pass(Duration.ofSeconds(1));
        assertTrue(((SmartRefreshLayout) result.findViewById(R.id.refreshLayout)).autoLoadMore());
        AppDriver.pass(Duration.ofSeconds(1));
        AppDriver.waitFor(() -> data(list).size() == 11);

        AppDriver.texts(list);
        // Tapping the first row must start NewGoodsInfoActivity with the goods id as the "id"
        // extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(NewGoodsInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("620001001", detail.getStringExtra("id"));

        // A second visit shows the earlier word once in the history; del then empties the history
        // container.
        SearchActivity again = openSearch(main);
        assertEquals(List.of("坚果"), texts(again, R.id.flowLayout));
        again.findViewById(R.id.del).performClick();
        assertTrue(AppDriver.texts(again.findViewById(R.id.searchHistoryContainer)).isEmpty());
    }

    /** Copied text offers a search on the main screen, which opens the result screen for that text. */
    @Test
    public void clipboardTextOpensTheResultScreen() {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // The clip is set before MainActivity launches, so the main screen finds it on start and
        // offers it in a SearchDialog.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "蓝牙耳机"));
        MainActivity main = AppDriver.launchMain();
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof SearchDialog);
        assertTrue(AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("蓝牙耳机"));
        // Confirming the dialog starts the result screen from MainActivity itself, which is why
        // follow(main) is used.
        AppDriver.dialog().findViewById(R.id.item_sure).performClick();
        SearchResultActivity result = AppDriver.follow(main);
        RecyclerView list = result.findViewById(R.id.rcy);
        AppDriver.waitFor(() -> data(list).size() == 1);
        assertEquals("入耳式蓝牙耳机", ((GoodsInfo) data(list).get(0)).getTitle());
    }

    /** Checks: an empty box with no hint from the server toasts; a word that finds nothing shows the empty state. */
    @Test
    public void emptyKeywordToastsAndAnUnmatchedWordShowsTheEmptyState() {
        // With search_title blanked, the empty box has no hint to fall back on.
        backend.state().search().addProperty("search_title", "");
        MainActivity main = AppDriver.launchMain();
        SearchActivity search = openSearch(main);
        // Waiting for the hot words makes sure the screen's data has arrived before the empty
        // search is tried.
        AppDriver.waitFor(() -> texts(search, R.id.hotSearchFlowLayout).size() == 3);
        search.findViewById(R.id.act_search_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The toast is the only effect of the empty search: no activity is started.
        assertNull(shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.item_search_et)).setText("无此商品");
        search.findViewById(R.id.act_search_search).performClick();
        SearchResultActivity result = AppDriver.follow(search);
        AppDriver.waitFor(() -> AppDriver.texts(result).contains("没有找到相关商品"));
    }

    /** The 优品 zone's search shows the 优品 hot words; a hot word lists the 优品 goods with it (not the 爆品 ones); a row opens them. */
    @Test
    public void youPinSearchFromTheZoneListsItsGoods() {
        // Leaves exactly one icon banner, pointing at category 7, so tab_iv leads into that zone.
        backend.state().clearBanners("icon");
        backend.state().addBanner("icon", 7, "优品专区", "");
        String cup = backend.state().addGoods(7, "不锈钢焖烧杯 1L", "49.00").get("id").getAsString();
        backend.state().addGoods(7, "焖烧杯便携提袋", "19.00");
        MainActivity main = AppDriver.launchMain();
        AppDriver.waitFor(() -> AppDriver.texts(main).contains("优品专区"));
        main.findViewById(R.id.tab_iv).performClick();
        GoodsSortList_1Activity zone = AppDriver.follow(main);
        zone.findViewById(R.id.searchIv).performClick();
        YouPinSearchActivity search = AppDriver.follow(zone);
        AppDriver.waitFor(() -> texts(search, R.id.hotSearchFlowLayout).size() == 2);
        assertEquals(List.of("炒锅", "焖烧杯"), texts(search, R.id.hotSearchFlowLayout));

        ((ViewGroup) search.findViewById(R.id.hotSearchFlowLayout)).getChildAt(1).performClick();
        YouPinSearchResultActivity result = AppDriver.follow(search);
        RecyclerView list = result.findViewById(R.id.rcy);
        // Both category-7 goods contain the word, so two rows are expected.
        AppDriver.waitFor(() -> data(list).size() == 2);
        List<String> titles = new ArrayList<>();
        for (Object goods : data(list)) {
            titles.add(((GiftGoods) goods).getTitle());
        }
        // 保温焖烧杯 is a 爆品 goods: the 优品 search must not list it.
        assertEquals(List.of("不锈钢焖烧杯 1L", "焖烧杯便携提袋"), titles);
        AppDriver.texts(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(cup, shadowOf(result).getNextStartedActivity().getStringExtra("id"));
    }

    // ---- helpers ----

    private static SearchActivity openSearch(MainActivity main) {
        main.findViewById(R.id.tv_search).performClick();
        return AppDriver.follow(main);
    }

    /**
     * Returns every text shown under the view with this id, in AppDriver's order.
     */
    private static List<String> texts(Activity activity, int id) {
        return AppDriver.texts(activity.findViewById(id));
    }

    /**
     * Returns an empty list until the adapter is set, so waitFor can poll before the list has
     * loaded.
     */
    private static List<?> data(RecyclerView list) {
        return list.getAdapter() == null ? List.of() : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }
}

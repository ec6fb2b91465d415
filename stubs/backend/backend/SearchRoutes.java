package backend;

import static backend.BackendState.array;
import static backend.BackendState.l;
import static backend.BackendState.money;
import static backend.BackendState.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Search endpoints: the hot words and search hint of the goods search (hot_search) and of the 优品 search
 * (fine_search), and the goods search itself (search_goods). The 优品 search's goods come from get_vip_goods
 * (HomeRoutes), whose keyword filter is the same title match.
 */
final class SearchRoutes {
    private SearchRoutes() {
    }

    static void register(BackendServer server, BackendState st) {
        // TaoBaoHotSearch: the configured words that find Taobao goods (good_type 1).
        server.route("hot_search", req -> hotWords(st, "search_title", "hot_search", 1));

        // YouPinHotSearch: the configured words that find own-mall goods (good_type 2).
        server.route("fine_search", req -> hotWords(st, "fine_search_title", "fine_hot_search", 2));

        // search_goods: Taobao goods whose title holds the keyword; has_coupon 1 keeps those with a coupon;
        // sort and page as the app sends them, ten a page.
        server.route("search_goods", req -> {
            String keyword = req.str("keyword");
            boolean couponOnly = req.num(0, "has_coupon") == 1;
            List<JsonObject> found = HomeRoutes.filter(st.goods, g -> l(g, "good_type") == 1
                    && s(g, "title").contains(keyword) && (!couponOnly || money(g, "coupon").signum() > 0));
            return HomeRoutes.toArray(HomeRoutes.page(HomeRoutes.sorted(found, req.str("sort")), req.page(),
                    req.size(10)), HomeRoutes::goodsInfo);
        });
    }

    /** The search hint and the configured hot words that match the title of at least one goods of this good_type. */
    private static JsonObject hotWords(BackendState st, String titleKey, String wordsKey, long goodType) {
        JsonArray words = new JsonArray();
        for (JsonElement w : array(st.search, wordsKey)) {
            String word = w.getAsString();
            if (st.goods.stream().anyMatch(g -> l(g, "good_type") == goodType && s(g, "title").contains(word))) {
                words.add(word);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("search_title", s(st.search, titleKey));
        o.add(wordsKey, words);
        return o;
    }
}

package backend;

import static backend.BackendState.array;
import static backend.BackendState.l;
import static backend.BackendState.fmt;
import static backend.BackendState.money;
import static backend.BackendState.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Home and goods endpoints: home feed, featured area, recommended goods, pop-up ad, navigates and their goods,
 * gift/zone categories and goods (get_vip_goods), cart list.
 */
final class HomeRoutes {
    private HomeRoutes() {
    }

    /** get_vip_goods "type" (the zone list type) -> product_type of the goods in it. */
    private static final Map<Long, long[]> ZONE_PRODUCT_TYPES = Map.of(
            2L, new long[]{0, 1}, 3L, new long[]{2}, 4L, new long[]{3}, 5L, new long[]{4}, 7L, new long[]{5});

    static void register(BackendServer server, BackendState st) {
        server.route("home", req -> {
            JsonObject user = req.userOrNull();
            JsonObject o = new JsonObject();
            JsonObject activity = new JsonObject();
            activity.add("hot", new JsonArray());
            o.add("activity_list", activity);
            o.add("banner_list", banners(st, "banner"));
            o.add("chosen_list", new JsonArray());
            o.add("icon_list", banners(st, "icon"));
            o.addProperty("msg_num", 0);
            o.add("product_hot", null);
            JsonArray special = new JsonArray();
            for (JsonObject t : st.topics) {
                JsonObject act = new JsonObject();
                act.addProperty("id", l(t, "id"));
                act.addProperty("type", l(t, "type"));
                act.addProperty("topicBanner", s(t, "banner"));
                act.addProperty("topic_banner", s(t, "banner"));
                JsonArray list = new JsonArray();
                for (JsonElement id : array(t, "goods")) {
                    JsonObject g = st.goodsById(id.getAsLong());
                    if (g != null) {
                        list.add(chosenGoods(g));
                    }
                }
                act.add("list", list);
                special.add(act);
            }
            o.add("special", special);
            o.add("system_msg", st.systemMsg.deepCopy());
            JsonObject vip = st.vip.deepCopy();
            vip.addProperty("show", user == null || l(user, "role_id") < 7);
            o.add("vip", vip);
            return o;
        });

        server.route("get_unique_area", req -> banners(st, "grid"));

        server.route("system_pop_Info", req -> {
            JsonArray popups = banners(st, "popup");
            return popups.size() == 0 ? null : popups.get(0);
        });

        BackendServer.Handler recommend = req -> toArray(page(
                sorted(filter(st.goods, g -> l(g, "good_type") == 1), "volume_des"), req.page(), req.size(10)),
                HomeRoutes::goodsInfo);
        server.route("get_product_list", recommend);
        server.route("ten_recommend_goods", recommend);

        server.route("get_navigates", req -> {
            long parent = req.num(0, "nav_id", "id");
            List<JsonObject> navs = filter(st.navigates, n -> l(n, "parent_id") == parent);
            navs.sort(Comparator.comparingLong(n -> l(n, "sort")));
            return toArray(navs, HomeRoutes::navInfo);
        });

        server.route("navigates_goods", req -> {
            String name = req.str("name", "big_classify", "small_classify");
            Set<Long> navIds = new HashSet<>();
            for (JsonObject n : st.navigates) {
                if (!name.isEmpty() && (name.equals(s(n, "name")) || name.equals(s(n, "id")))) {
                    navIds.add(l(n, "id"));
                }
            }
            for (JsonObject n : st.navigates) {
                if (navIds.contains(l(n, "parent_id"))) {
                    navIds.add(l(n, "id"));
                }
            }
            String keyword = req.str("keyword");
            List<JsonObject> list = filter(st.goods, g -> l(g, "good_type") == 1
                    && (navIds.isEmpty() ? s(g, "title").contains(name) : navIds.contains(l(g, "nav")))
                    && s(g, "title").contains(keyword));
            return toArray(page(sorted(list, req.str("sort")), req.page(), req.size(10)), HomeRoutes::goodsInfo);
        });

        server.route("get_type_lists/*", req -> {
            long group = parseLong(req.id);
            List<JsonObject> types = filter(st.categories, c -> l(c, "gift_type") == group);
            types.sort(Comparator.comparingLong(c -> l(c, "sorts")));
            return toArray(types, HomeRoutes::giftType);
        });

        server.route("get_vip_goods", req -> {
            long zone = req.num(0, "type");
            long category = req.num(0, "categorizeId", "gift_type", "category_id");
            String keyword = req.str("keyword");
            BigDecimal min = new BigDecimal(req.num(0, "min_price", "minPrice"));
            BigDecimal max = new BigDecimal(req.num(0, "max_price", "maxPrice"));
            long[] productTypes = ZONE_PRODUCT_TYPES.get(zone);
            List<JsonObject> list = filter(st.goods, g -> {
                if (l(g, "good_type") != 2) {
                    return false;
                }
                if (productTypes != null && !contains(productTypes, l(g, "product_type"))) {
                    return false;
                }
                BigDecimal price = money(g, "price");
                return (category <= 0 || l(g, "category_id") == category)
                        && s(g, "title").contains(keyword)
                        && price.compareTo(min) >= 0
                        && (max.signum() <= 0 || price.compareTo(max) <= 0);
            });
            String sort = req.str("sort");
            // priceSort/salesSort as the app's TabView sends them: 1 descending, 2 ascending.
            if (req.num(0, "priceSort") > 0) {
                sort = req.num(0, "priceSort") == 1 ? "price_des" : "price_asc";
            } else if (req.num(0, "salesSort") > 0) {
                sort = req.num(0, "salesSort") == 1 ? "volume_des" : "volume_asc";
            }
            int page = req.page();
            int size = req.size(10);
            List<JsonObject> all = sorted(list, sort);
            JsonArray data = toArray(page(all, page, size), HomeRoutes::giftGoods);
            JsonObject o = new JsonObject();
            o.add("data", data);
            o.add("list", baseList(data, all.size(), page, size));
            long group = productTypes == null ? 2 : Math.max(2, productTypes[productTypes.length - 1]);
            o.add("type", toArray(filter(st.categories, c -> l(c, "gift_type") == group), HomeRoutes::giftType));
            return o;
        });

        server.route("cart_list", req -> {
            long userId = l(req.user(), "id");
            List<JsonObject> items = filter(st.carts, c -> l(c, "user_id") == userId);
            int page = req.page();
            int size = req.size(10);
            JsonArray data = toArray(page(items, page, size), c -> cartGoods(st, c));
            return baseList(data, items.size(), page, size);
        });
    }

    // ---- views: record -> the bean the app reads ----

    static JsonArray banners(BackendState st, String position) {
        List<JsonObject> list = filter(st.banners, b -> position.equals(s(b, "position")));
        list.sort(Comparator.comparingLong(b -> l(b, "sort")));
        return toArray(list, HomeRoutes::banner);
    }

    /** BannerAndIconInfo */
    static JsonObject banner(JsonObject b) {
        JsonObject o = b.deepCopy();
        o.remove("position");
        o.addProperty("id", l(b, "id"));
        o.addProperty("type", l(b, "type"));
        o.addProperty("value", s(b, "value"));
        o.addProperty("value_id", s(b, "value_id"));
        o.addProperty("image_url", s(b, "image_url"));
        o.addProperty("imageUrl", s(b, "image_url"));
        o.addProperty("icon_url", s(b, "image_url"));
        o.addProperty("bg_image_url", s(b, "bg_image_url").isEmpty() ? s(b, "image_url") : s(b, "bg_image_url"));
        o.addProperty("show_type", l(b, "show_type"));
        o.addProperty("is_deleted", 0);
        return o;
    }

    static String discountPrice(JsonObject g) {
        return fmt(money(g, "price").subtract(money(g, "coupon")).max(BigDecimal.ZERO));
    }

    static String image(JsonObject g) {
        return s(g, "image").isEmpty() ? "https://img.shop.example/goods/" + s(g, "id") + ".png" : s(g, "image");
    }

    /** GoodsInfo (Taobao-style goods rows) */
    static JsonObject goodsInfo(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(g, "id"));
        o.addProperty("product_id", s(g, "id"));
        o.addProperty("itemid", s(g, "num_iid").isEmpty() ? s(g, "id") : s(g, "num_iid"));
        o.addProperty("num_iid", s(g, "num_iid").isEmpty() ? s(g, "id") : s(g, "num_iid"));
        o.addProperty("title", s(g, "title"));
        o.addProperty("productName", s(g, "title"));
        o.addProperty("imageUrl", image(g));
        o.addProperty("banner", image(g));
        o.addProperty("reservePrice", s(g, "market_price"));
        o.addProperty("zkFinalPrice", s(g, "price"));
        o.addProperty("salePrice", s(g, "price"));
        o.addProperty("couponPrice", s(g, "coupon"));
        o.addProperty("discountPrice", discountPrice(g));
        o.addProperty("buyAwardPrice", s(g, "commission"));
        o.addProperty("commissionRate", "");
        o.addProperty("volume", s(g, "sales"));
        o.addProperty("salesNum", s(g, "sales"));
        o.addProperty("shopName", s(g, "shop"));
        o.addProperty("source", String.valueOf(l(g, "shop_type")));
        o.addProperty("sort", l(g, "id"));
        o.addProperty("recommendedLanguage", s(g, "title"));
        return o;
    }

    /** HomeChosenGoods (goods of a home special act) */
    static JsonObject chosenGoods(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("productId", l(g, "id"));
        o.addProperty("title", s(g, "title"));
        o.addProperty("imageUrl", image(g));
        o.addProperty("reservePrice", s(g, "market_price"));
        o.addProperty("discountPrice", discountPrice(g));
        o.addProperty("couponPrice", s(g, "coupon"));
        o.addProperty("type", l(g, "good_type"));
        return o;
    }

    /** GiftGoods (own-store goods rows) */
    static JsonObject giftGoods(JsonObject g) {
        JsonObject o = goodsInfo(g);
        o.addProperty("product_img", image(g));
        o.addProperty("market_price", s(g, "market_price"));
        o.addProperty("type", l(g, "good_type"));
        o.addProperty("product_type", l(g, "product_type"));
        o.addProperty("gift_type_id", l(g, "category_id"));
        o.addProperty("cash", s(g, "price"));
        o.addProperty("commission", s(g, "commission"));
        o.addProperty("coin", "0");
        o.addProperty("yo_money", 0);
        o.addProperty("yo_money_not", 0);
        o.addProperty("is_deleted", 0);
        return o;
    }

    /** NavInfo */
    static JsonObject navInfo(JsonObject n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l(n, "id"));
        o.addProperty("name", s(n, "name"));
        o.addProperty("icon", s(n, "icon"));
        o.addProperty("level", l(n, "level"));
        o.addProperty("parent_id", l(n, "parent_id"));
        o.addProperty("sort", l(n, "sort"));
        o.addProperty("type", l(n, "level"));
        o.addProperty("category_id", s(n, "id"));
        o.addProperty("is_deleted", 0);
        return o;
    }

    /** GiftType */
    static JsonObject giftType(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l(c, "id"));
        o.addProperty("gift_name", s(c, "gift_name"));
        o.addProperty("gift_type", l(c, "gift_type"));
        o.addProperty("company_id", l(c, "company_id"));
        o.addProperty("sorts", l(c, "sorts"));
        o.addProperty("state", l(c, "state"));
        return o;
    }

    /** ShopCarGoods */
    static JsonObject cartGoods(BackendState st, JsonObject c) {
        JsonObject g = st.goodsById(l(c, "product_id"));
        JsonObject o = new JsonObject();
        o.addProperty("product_id", s(c, "product_id"));
        o.addProperty("product_name", g == null ? "商品已下架" : s(g, "title"));
        o.addProperty("product_img", g == null ? "" : image(g));
        o.addProperty("sale_price", g == null ? "0.00" : s(g, "price"));
        o.addProperty("num", l(c, "num"));
        o.addProperty("notes", s(c, "notes"));
        o.addProperty("is_deleted", g == null ? 1 : 0);
        o.addProperty("select", false);
        return o;
    }

    // ---- lists ----

    static List<JsonObject> filter(List<JsonObject> all, Predicate<JsonObject> p) {
        return all.stream().filter(p).collect(Collectors.toCollection(ArrayList::new));
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JsonArray toArray(List<JsonObject> list, Function<JsonObject, JsonObject> view) {
        JsonArray out = new JsonArray();
        list.forEach(x -> out.add(view.apply(x)));
        return out;
    }

    /** BaseList: one page of items with current_page, last_page (and total, per_page). */
    static JsonObject baseList(JsonArray data, int total, int page, int size) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("current_page", page);
        o.addProperty("last_page", Math.max(1, (total + size - 1) / size));
        o.addProperty("per_page", size);
        o.addProperty("total", total);
        return o;
    }

    /**
     * Sorts goods by a sort key as the app sends it: "sale_price_asc"/"price_des" (price), "volume_des"/"sales_asc"
     * (sales), or the numbers 2 (sales desc), 3 (price asc), 4 (price desc); anything else keeps the stored order.
     */
    static List<JsonObject> sorted(List<JsonObject> list, String sort) {
        String key = sort.toLowerCase();
        Comparator<JsonObject> byPrice = Comparator.comparing(g -> money(g, "price"));
        Comparator<JsonObject> bySales = Comparator.comparingLong(g -> l(g, "sales"));
        Comparator<JsonObject> c = null;
        if (key.contains("price") || key.equals("3") || key.equals("4")) {
            c = key.endsWith("des") || key.endsWith("desc") || key.equals("4") ? byPrice.reversed() : byPrice;
        } else if (key.contains("volume") || key.contains("sale") || key.equals("2")) {
            c = key.endsWith("asc") ? bySales : bySales.reversed();
        }
        List<JsonObject> out = new ArrayList<>(list);
        if (c != null) {
            out.sort(c);
        }
        return out;
    }

    static boolean contains(long[] values, long v) {
        for (long x : values) {
            if (x == v) {
                return true;
            }
        }
        return false;
    }

    static long parseLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

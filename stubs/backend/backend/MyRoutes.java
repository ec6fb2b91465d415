package backend;

import static backend.BackendState.array;
import static backend.BackendState.l;
import static backend.BackendState.fmt;
import static backend.BackendState.money;
import static backend.BackendState.s;
import static backend.HomeRoutes.baseList;
import static backend.HomeRoutes.filter;
import static backend.HomeRoutes.image;
import static backend.HomeRoutes.page;
import static backend.HomeRoutes.toArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * My-tab, material/circle and oil endpoints: user centre, publicity labels and posts, recommended goods posts,
 * community list, circle list, oil card data, oil banners, gas station search.
 */
final class MyRoutes {
    private MyRoutes() {
    }

    static void register(BackendServer server, BackendState st) {
        server.route("personal/person_center", req -> {
            JsonObject u = req.user();
            long id = l(u, "id");
            JsonObject o = new JsonObject();
            o.addProperty("account", s(u, "mobile"));
            o.addProperty("coin", s(u, "coin"));
            o.addProperty("setBox", s(u, "coin"));
            o.addProperty("inviteNum", st.users.stream().filter(x -> l(x, "parent_id") == id).count());
            o.addProperty("money", fmt(money(u, "balance")));
            o.addProperty("deductionAccount", "0.00");
            MyCentreRoutes.centreIncomes(st, u, o);
            o.addProperty("cloudNum", String.valueOf(StockRoutes.held(st, u, 1).stream().mapToLong(h -> l(h, "nums")).sum()));
            o.addProperty("entityNum", String.valueOf(StockRoutes.held(st, u, 2).stream().mapToLong(h -> l(h, "nums")).sum()));
            JsonArray zero = new JsonArray();
            zero.add("0.00");
            zero.add("0.00");
            o.add("thisMonthEstimate", zero);
            o.add("nextMonthEstimate", zero.deepCopy());
            for (String flag : new String[]{"oilCard", "businessCollege", "angelPlan", "sendMore", "starStore",
                    "ymFinance", "ymLive"}) {
                o.addProperty(flag, s(st.features, flag).isEmpty() ? "0" : s(st.features, flag));
            }
            JsonObject info = new JsonObject();
            info.addProperty("nickname", s(u, "nickname"));
            info.addProperty("headimgurl", s(u, "headimgurl"));
            info.addProperty("invcode", s(u, "invitation_code"));
            info.addProperty("isVip", l(u, "role_id") >= 7 ? 1 : 0);
            info.addProperty("isAngel", 0);
            info.addProperty("region_agent", l(u, "region_agent"));
            o.add("userInfo", info);
            return o;
        });

        server.route("get_publicity_lable", req -> {
            List<JsonObject> labels = new ArrayList<>(st.publicityLabels);
            labels.sort(Comparator.comparingLong(x -> l(x, "sort")));
            return toArray(labels, x -> {
                JsonObject o = x.deepCopy();
                o.addProperty("is_deleted", 0);
                return o;
            });
        });

        server.route("get_publicity_list", req -> {
            long label = req.num(0, "label_id");
            List<JsonObject> posts = filter(st.publicityPosts, p -> label <= 0 || l(p, "label_id") == label);
            posts.sort(Comparator.comparing((JsonObject p) -> s(p, "ctime")).reversed());
            int page = req.page();
            int size = req.size(10);
            return baseList(toArray(page(posts, page, size), MyRoutes::materialContent), posts.size(), page, size);
        });

        // The app pages this list by cursor: it sends back the min_id of the last answer as "page"
        // (min_id is the cursor of the next page; a page past the end is empty).
        server.route("goods_recommend", req -> {
            int offset = (int) Math.max(0, req.num(0, "page", "min_id") - 1);
            int size = req.size(10);
            List<JsonObject> posts = new ArrayList<>(st.communityPosts);
            posts.sort(Comparator.comparing((JsonObject p) -> s(p, "ctime")).reversed());
            List<JsonObject> slice = posts.subList(Math.min(offset, posts.size()), Math.min(posts.size(), offset + size));
            JsonObject o = new JsonObject();
            o.add("data", toArray(slice, p -> communityPost(st, p)));
            o.addProperty("min_id", offset + size + 1);
            return o;
        });

        server.route("get_community_list/*", req -> {
            long type = HomeRoutes.parseLong(req.id);
            List<JsonObject> posts = filter(st.communityPosts, p -> l(p, "type") == type);
            posts.sort(Comparator.comparing((JsonObject p) -> s(p, "ctime")).reversed());
            int page = req.page();
            int size = req.size(10);
            return baseList(toArray(page(posts, page, size), p -> communityPost(st, p)), posts.size(), page, size);
        });

        server.route("circle/get_circle", req -> {
            List<JsonObject> posts = new ArrayList<>(st.circlePosts);
            posts.sort(Comparator.comparing((JsonObject p) -> s(p, "ctime")).reversed());
            int page = req.page();
            int size = req.size(10);
            return baseList(toArray(page(posts, page, size), p -> circlePost(st, p)), posts.size(), page, size);
        });

        server.route("oil/user_data", req -> {
            JsonObject u = req.user();
            JsonObject o = new JsonObject();
            o.addProperty("money", fmt(money(u, "oil_money")));
            o.addProperty("nums", String.valueOf(l(u, "oil_cards")));
            for (String key : new String[]{"totalDiscount", "tips", "address", "imgUrl"}) {
                o.addProperty(key, s(st.oilInfo, key));
            }
            return o;
        });

        server.route("oil/banner", req -> {
            JsonObject o = new JsonObject();
            o.add("banner_list", HomeRoutes.banners(st, "oil"));
            return o;
        });

        // itemName is the oil number (92, 95, 0); lng/lat the user's position (WGS-84); distance is in metres.
        server.route("oil/search_list", req -> {
            double lat = Double.parseDouble(req.str("lat").isEmpty() ? "0" : req.str("lat"));
            double lng = Double.parseDouble(req.str("lng").isEmpty() ? "0" : req.str("lng"));
            long oilNo = req.num(92, "itemName");
            String gasName = req.str("gasName");
            String type = req.str("type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject station : st.stations) {
                JsonObject oil = null;
                for (JsonElement e : array(station, "oils")) {
                    if (l(e.getAsJsonObject(), "oilNo") == oilNo) {
                        oil = e.getAsJsonObject();
                    }
                }
                if (oil == null || !s(station, "gasName").contains(gasName)
                        || (!type.isEmpty() && !type.equals(s(station, "type")))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                for (String key : new String[]{"gasId", "gasName", "province", "city", "county", "gasAddress", "logo"}) {
                    o.addProperty(key, s(station, key));
                }
                o.addProperty("type", l(station, "type"));
                o.addProperty("gasType", l(station, "gasType"));
                o.addProperty("price", s(oil, "priceYfq"));
                o.addProperty("priceGun", s(oil, "priceGun"));
                o.addProperty("oilNo", l(oil, "oilNo"));
                double sLat = station.get("lat").getAsDouble();
                double sLng = station.get("lng").getAsDouble();
                o.addProperty("lat", sLat);
                o.addProperty("lng", sLng);
                o.addProperty("distance", BigDecimal.valueOf(distanceKm(lat, lng, sLat, sLng) * 1000)
                        .setScale(2, RoundingMode.HALF_UP).doubleValue());
                out.add(o);
            }
            out.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
            JsonArray data = new JsonArray();
            page(out, req.page(), req.size(10)).forEach(data::add);
            return data;
        });
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** MaterialContent */
    static JsonObject materialContent(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l(p, "id"));
        o.addProperty("auth", s(p, "auth"));
        o.addProperty("auth_head", s(p, "auth_head"));
        o.addProperty("content", s(p, "content"));
        o.add("img", array(p, "img"));
        o.addProperty("type", l(p, "type"));
        o.addProperty("video", s(p, "video"));
        o.addProperty("video_img", s(p, "video_img"));
        o.addProperty("width", "750");
        o.addProperty("height", "750");
        o.addProperty("ctime", s(p, "ctime"));
        o.addProperty("public_time", s(p, "ctime"));
        o.addProperty("status", 1);
        o.addProperty("is_deleted", 0);
        return o;
    }

    /** CicleRecommendInfo_1 / CicleRecommendInfo.DataBean: a post about one goods, with that goods' price. */
    static JsonObject communityPost(BackendState st, JsonObject p) {
        JsonObject g = st.goodsById(l(p, "product_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", l(p, "id"));
        o.addProperty("avatar", s(p, "avatar"));
        o.addProperty("author", s(p, "author"));
        o.addProperty("ctime", s(p, "ctime"));
        o.addProperty("content", s(p, "content"));
        o.add("content_img", array(p, "content_img"));
        o.addProperty("product_id", s(p, "product_id"));
        o.addProperty("title", g == null ? "" : s(g, "title"));
        o.addProperty("itempic", g == null ? "" : image(g));
        o.addProperty("price", g == null ? "0" : HomeRoutes.discountPrice(g));
        o.addProperty("coupon_price", g == null ? "0" : s(g, "coupon"));
        o.addProperty("shoptype", g == null ? 0 : l(g, "good_type"));
        return o;
    }

    /** CicleInfo.DataBean: a user's post about goods bought, with the poster and the goods. */
    static JsonObject circlePost(BackendState st, JsonObject p) {
        JsonObject u = st.userById(l(p, "user_id"));
        JsonObject g = st.goodsById(l(p, "product_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", l(p, "id"));
        o.addProperty("nickname", u == null ? "" : s(u, "nickname"));
        o.addProperty("headimgurl", u == null ? "" : s(u, "headimgurl"));
        o.addProperty("ctime", s(p, "ctime"));
        o.addProperty("content", s(p, "content"));
        o.addProperty("status", s(p, "status"));
        o.add("imgurl", array(p, "imgurl"));
        o.addProperty("type", l(p, "type"));
        o.addProperty("product_id", s(p, "product_id"));
        o.addProperty("order_type", l(p, "order_type"));
        o.addProperty("product_name", g == null ? "" : s(g, "title"));
        o.addProperty("seller_shop_title", g == null ? "" : s(g, "shop"));
        o.addProperty("price", g == null ? "0" : s(g, "price"));
        o.addProperty("picture", g == null ? "" : image(g));
        return o;
    }
}

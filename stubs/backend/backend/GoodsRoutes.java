package backend;

import static backend.BackendState.l;
import static backend.BackendState.money;
import static backend.BackendState.s;
import static backend.HomeRoutes.baseList;
import static backend.HomeRoutes.discountPrice;
import static backend.HomeRoutes.filter;
import static backend.HomeRoutes.image;
import static backend.HomeRoutes.page;
import static backend.HomeRoutes.sorted;
import static backend.HomeRoutes.toArray;

import backend.BackendServer.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Goods endpoints: goods detail and its page layout, related goods, favourites, cart rows (cart_product), free-buy
 * claims (get_free), star-store purchase check, share link, arrival notices, theme (topic) lists, coupon goods
 * (get_haodanku_new), and the Taobao authorisation flow (get_taobao_url, the Taobao consent page stand-in,
 * taobao_auth, feedback-auth.html).
 */
final class GoodsRoutes {
    private GoodsRoutes() {
    }

    static void register(BackendServer server, BackendState st) {
        // type "1" (Taobao) or "2" (own mall) asks for the goods of the path id; any other value is the goods of a
        // free-buy act (GoodsInfoActivity type 21 sends "actId&goodsId" as path id and type).
        server.route("goods_detail/*", req -> {
            String mode = req.str("type");
            boolean freeAct = !mode.isEmpty() && !mode.equals("1") && !mode.equals("2");
            JsonObject g = goods(st, freeAct ? mode : req.id);
            JsonObject u = req.userOrNull();
            JsonObject o = detail(st, g, u);
            if (freeAct) {
                // A free-buy goods is neither a Taobao row (1) nor an own-mall goods (2): it gets the free-buy bar.
                o.addProperty("good_type", 3);
                o.addProperty("free_act_id", req.id);
            }
            return o;
        });

        server.route("page_layout/*", req -> {
            JsonObject g = goods(st, req.id);
            JsonObject o = new JsonObject();
            o.addProperty("type", l(g, "product_type"));
            o.addProperty("productName", s(g, "title"));
            o.addProperty("salePrice", s(g, "price"));
            o.addProperty("banner", image(g));
            o.addProperty("address", l(g, "good_type") == 2 ? 1 : 0);
            o.addProperty("maxNum", l(g, "stock"));
            o.addProperty("multiple", 1);
            o.addProperty("giveStart", 1);
            for (String pay : new String[]{"wxPay", "zfbPay", "blendPay", "online"}) {
                o.addProperty(pay, 1);
            }
            return o;
        });

        server.route("get_related_products/*", req -> {
            JsonObject g = goods(st, req.id);
            List<JsonObject> list = filter(st.goods, x -> l(x, "good_type") == 1 && x != g
                    && (l(g, "nav") == 0 || l(x, "nav") == l(g, "nav")));
            return toArray(page(sorted(list, "volume_des"), 1, 6), x -> detail(st, x, null));
        });

        server.route("add_collection", req -> {
            JsonObject u = req.user();
            JsonObject g = goods(st, req.str("num_iid"));
            if (collection(st, u, g) == null) {
                JsonObject c = new JsonObject();
                c.addProperty("user_id", l(u, "id"));
                c.addProperty("product_id", l(g, "id"));
                c.addProperty("ctime", BackendState.now());
                st.collections.add(0, c);
            }
            return null;
        });

        server.route("del_collection", req -> {
            JsonObject c = collection(st, req.user(), goods(st, req.str("num_iid")));
            if (c == null) {
                throw new Reply(4102, "该商品未收藏");
            }
            st.collections.remove(c);
            return s(c, "product_id");
        });

        server.route("get_collection_list", req -> {
            long userId = l(req.user(), "id");
            List<JsonObject> list = filter(st.collections, c -> l(c, "user_id") == userId);
            int page = req.page();
            int size = req.size(20);
            return baseList(toArray(page(list, page, size), c -> collected(st.goodsById(l(c, "product_id")))),
                    list.size(), page, size);
        });

        // type "add" adds num to the user's row of this goods; any other type sets the row's quantity (0 removes it).
        server.route("cart_product", req -> {
            JsonObject u = req.user();
            JsonObject g = goods(st, req.str("product_id"));
            if (l(g, "good_type") != 2) {
                throw new Reply(4106, "该商品不能加入购物车");
            }
            JsonObject row = null;
            for (JsonObject c : st.carts) {
                if (l(c, "user_id") == l(u, "id") && l(c, "product_id") == l(g, "id")
                        && s(c, "spec").equals(req.str("spec"))) {
                    row = c;
                }
            }
            long num = req.num(1, "num") + ("add".equals(req.str("type")) && row != null ? l(row, "num") : 0);
            if (num > l(g, "stock")) {
                throw new Reply(4103, "库存不足");
            }
            if (row == null && num > 0) {
                row = new JsonObject();
                row.addProperty("user_id", l(u, "id"));
                row.addProperty("product_id", l(g, "id"));
                row.addProperty("spec", req.str("spec"));
                row.addProperty("notes", "");
                row.addProperty("selected", false);
                st.carts.add(0, row);
            }
            if (num <= 0) {
                st.carts.remove(row);
            } else {
                row.addProperty("num", num);
            }
            return null;
        });

        // One free-buy claim per user and act: the first claim answers the goods' link, a later one 5002 with the
        // goods claimed before.
        server.route("get_free", req -> {
            JsonObject u = req.user();
            JsonObject g = goods(st, req.str("product_id"));
            String act = req.str("id");
            for (JsonObject claim : st.freeClaims) {
                if (l(claim, "user_id") == l(u, "id") && s(claim, "act_id").equals(act)) {
                    throw new Reply(5002, "您已领取过本期免单商品", freeInfo(st.goodsById(l(claim, "product_id")), act));
                }
            }
            JsonObject claim = new JsonObject();
            claim.addProperty("user_id", l(u, "id"));
            claim.addProperty("act_id", act);
            claim.addProperty("product_id", l(g, "id"));
            st.freeClaims.add(claim);
            return freeInfo(g, act);
        });

        // Star-store goods are sold to star-store members (company 3) while in stock.
        server.route("star/buy/verify", req -> {
            JsonObject u = req.user();
            JsonObject g = goods(st, req.str("product_id"));
            if (l(u, "company_id") != 3) {
                throw new Reply(4104, "仅限星店会员购买");
            }
            if (l(g, "stock") <= 0) {
                throw new Reply(4103, "库存不足");
            }
            return null;
        });

        server.route("share_message", req -> {
            JsonObject u = req.user();
            JsonObject o = new JsonObject();
            o.addProperty("url", server.url() + "share/goods.html?type=" + req.str("type") + "&pid="
                    + req.str("pid") + "&code=" + s(u, "invitation_code"));
            return o;
        });

        server.route("arrival_notice", req -> {
            JsonObject notice = new JsonObject();
            notice.addProperty("user_id", l(req.user(), "id"));
            notice.addProperty("product_id", l(goods(st, req.str("code")), "id"));
            st.arrivalNotices.add(notice);
            return null;
        });

        server.route("get_topic_info", req -> {
            JsonObject topic = null;
            for (JsonObject t : st.topics) {
                if (s(t, "id").equals(req.str("id"))) {
                    topic = t;
                }
            }
            if (topic == null) {
                throw new Reply(4105, "专题不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : BackendState.array(topic, "goods")) {
                JsonObject g = st.goodsById(id.getAsLong());
                if (g != null) {
                    list.add(g);
                }
            }
            int page = req.page();
            int size = req.size(10);
            list = sorted(list, req.str("sort"));
            JsonObject o = baseList(toArray(page(list, page, size), HomeRoutes::giftGoods), list.size(), page, size);
            o.addProperty("title", s(topic, "title"));
            o.addProperty("listBanner", s(topic, "banner"));
            o.addProperty("coin", "0");
            return o;
        });

        // Taobao coupon goods of a list: "url" names a navigate (by name or id; none = all), "page" is the min_id
        // cursor (1-based position of the first row), "coupon_min" the smallest coupon; 10 rows a page.
        server.route("get_haodanku_new/*", req -> {
            String list = req.str("url");
            long couponMin = req.num(0, "coupon_min");
            List<Long> navs = new ArrayList<>();
            for (JsonObject n : st.navigates) {
                if (!list.isEmpty() && (list.equals(s(n, "name")) || list.equals(s(n, "id"))
                        || navs.contains(l(n, "parent_id")))) {
                    navs.add(l(n, "id"));
                }
            }
            List<JsonObject> goods = filter(st.goods, g -> l(g, "good_type") == 1 && money(g, "coupon").signum() > 0
                    && money(g, "coupon").longValue() >= couponMin && (list.isEmpty() || navs.contains(l(g, "nav"))));
            goods.sort(Comparator.comparingLong(g -> l(g, "id")));
            int from = (int) Math.max(1, req.num(1, "page")) - 1;
            JsonObject o = new JsonObject();
            o.add("data", toArray(goods.subList(Math.min(from, goods.size()), Math.min(from + 10, goods.size())),
                    GoodsRoutes::haoDanKu));
            o.addProperty("min_id", Math.min(from + 10, goods.size()) + 1);
            return o;
        });

        // Taobao authorisation: the app opens the consent page in a WebView. Its stand-in (taobao_oauth, for the
        // external Taobao page) sends the browser back to taobao_auth with a code, or without one when the user
        // declines (agree=0); taobao_auth binds a relation id to the user of the state and ends on
        // feedback-auth.html?type=success, or type=fail&desc=<reason>.
        server.route("get_taobao_url", req -> {
            JsonObject u = req.user();
            String state = st.randomToken();
            st.authStates.put(state, l(u, "id"));
            return server.url() + "taobao_oauth?response_type=code&redirect_uri="
                    + encode(server.url() + "taobao_auth") + "&state=" + state;
        });

        server.route("taobao_oauth", req -> {
            String back = req.str("redirect_uri") + "?state=" + encode(req.str("state"));
            throw new Reply(302, "0".equals(req.str("agree")) ? back + "&error=access_denied"
                    : back + "&code=" + st.randomDigits(12));
        });

        server.route("taobao_auth", req -> {
            Long userId = st.authStates.remove(req.str("state"));
            String fail = null;
            if (userId == null || st.userById(userId) == null) {
                fail = "授权已失效，请重试";
            } else if (!req.has("code")) {
                fail = "您已取消淘宝授权";
            }
            if (fail != null) {
                throw new Reply(302, server.url() + "feedback-auth.html?type=fail&desc=" + encode(fail));
            }
            JsonObject u = st.userById(userId);
            u.addProperty("relation_id", "2" + st.randomDigits(9));
            u.addProperty("special_id", st.randomDigits(10));
            throw new Reply(302, server.url() + "feedback-auth.html?type=success");
        });

        server.route("feedback-auth.html", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("type", req.str("type"));
            o.addProperty("desc", req.str("desc"));
            return o;
        });
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** The goods of an id or Taobao item id (num_iid); 4101 when there is none. */
    static JsonObject goods(BackendState st, String id) {
        for (JsonObject g : st.goods) {
            if (!id.isEmpty() && (id.equals(s(g, "id")) || id.equals(s(g, "num_iid")))) {
                return g;
            }
        }
        throw new Reply(4101, "商品不存在或已下架");
    }

    static JsonObject collection(BackendState st, JsonObject user, JsonObject g) {
        for (JsonObject c : st.collections) {
            if (l(c, "user_id") == l(user, "id") && l(c, "product_id") == l(g, "id")) {
                return c;
            }
        }
        return null;
    }

    static String numIid(JsonObject g) {
        return s(g, "num_iid").isEmpty() ? s(g, "id") : s(g, "num_iid");
    }

    static String itemUrl(JsonObject g) {
        return "https://item.taobao.example/item.htm?id=" + numIid(g);
    }

    /** GoodsDetail; is_collection is the user's (0 when logged out). */
    static JsonObject detail(BackendState st, JsonObject g, JsonObject user) {
        boolean taobao = l(g, "good_type") == 1;
        JsonObject o = new JsonObject();
        o.addProperty("id", s(g, "id"));
        o.addProperty("num_iid", numIid(g));
        o.addProperty("productName", s(g, "title"));
        o.addProperty("productImg", image(g));
        o.addProperty("pict_url", image(g));
        o.addProperty("good_type", l(g, "good_type"));
        o.addProperty("productType", l(g, "product_type"));
        o.addProperty("salePrice", taobao ? discountPrice(g) : s(g, "price"));
        o.addProperty("cash", s(g, "price"));
        o.addProperty("zk_final_price", s(g, "price"));
        o.addProperty("reserve_price", s(g, "market_price"));
        o.addProperty("coupon_price", s(g, "coupon"));
        o.addProperty("coupon_info", "满" + s(g, "price") + "元减" + s(g, "coupon") + "元");
        o.addProperty("coupon_start_time", BackendState.now().substring(0, 10));
        o.addProperty("coupon_end_time", BackendState.now().substring(0, 10));
        o.addProperty("coupon_click_url", itemUrl(g) + "&coupon=" + s(g, "coupon"));
        o.addProperty("item_url", itemUrl(g));
        o.addProperty("get_money", s(g, "commission"));
        o.addProperty("share_money", s(g, "commission"));
        o.addProperty("volume", l(g, "sales"));
        o.addProperty("goodsNum", l(g, "stock"));
        o.addProperty("nick", s(g, "shop"));
        JsonObject logo = new JsonObject();
        logo.addProperty("pict_url", "https://img.shop.example/shop/" + s(g, "id") + ".png");
        o.add("shop_logo", logo);
        JsonObject images = new JsonObject();
        JsonArray urls = new JsonArray();
        urls.add(image(g));
        images.add("string", urls);
        o.add("small_images", images);
        JsonArray desc = new JsonArray();
        desc.add("https://img.shop.example/desc/" + s(g, "id") + "-1.png");
        desc.add("https://img.shop.example/desc/" + s(g, "id") + "-2.png");
        o.add("desc", g.has("desc") ? g.get("desc") : desc);
        o.addProperty("is_collection", user != null && collection(st, user, g) != null ? 1 : 0);
        o.addProperty("appInterface", taobao ? "" : "page_layout/" + s(g, "id"));
        o.addProperty("video", s(g, "video"));
        return o;
    }

    /** MyCollectGoodsBean.DataBean */
    static JsonObject collected(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("num_iid", s(g, "id"));
        o.addProperty("product_id", s(g, "id"));
        o.addProperty("title", s(g, "title"));
        o.addProperty("imageUrl", image(g));
        o.addProperty("source", 0);
        o.addProperty("buyAwardPrice", s(g, "commission"));
        o.addProperty("coupon_price", s(g, "coupon"));
        o.addProperty("discountPrice", discountPrice(g));
        o.addProperty("salesNum", l(g, "sales"));
        o.addProperty("nick", s(g, "shop"));
        return o;
    }

    /** FreeGoodsBuyInfo: the goods of a free-buy act and its link. */
    static JsonObject freeInfo(JsonObject g, String act) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l(g, "id"));
        o.addProperty("product_id", l(g, "id"));
        o.addProperty("free_of_charge_id", HomeRoutes.parseLong(act));
        o.addProperty("title", s(g, "title"));
        o.addProperty("image_url", image(g));
        o.addProperty("zk_final_price", s(g, "price"));
        o.addProperty("coupon_price", s(g, "coupon"));
        o.addProperty("discount_price", discountPrice(g));
        o.addProperty("buy_award_price", s(g, "commission"));
        o.addProperty("sales_num", s(g, "sales"));
        o.addProperty("source", "0");
        o.addProperty("end_time", BackendState.now().substring(0, 10));
        o.addProperty("send_url", itemUrl(g) + "&free=" + act);
        return o;
    }

    /** HaoDanKuInfo */
    static JsonObject haoDanKu(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("itemid", s(g, "id"));
        o.addProperty("itemtitle", s(g, "title"));
        o.addProperty("itempic", image(g));
        o.addProperty("itemprice", s(g, "price"));
        o.addProperty("itemendprice", discountPrice(g));
        o.addProperty("couponmoney", money(g, "coupon").stripTrailingZeros().toPlainString());
        o.addProperty("itemsale", s(g, "sales"));
        o.addProperty("couponurl", itemUrl(g) + "&coupon=" + s(g, "coupon"));
        return o;
    }
}

/*
 * Registers the free-buy and gift handlers against the shared BackendState. A gift application is
 * a plain entry in st.orders with order_type 7 and a giver_id. send_order_create appends one after
 * walking the caller's parent_id chain to the first user whose three_role_id is 10 or more.
 * confirm_gift later sets its apply_state. applications() filters these entries and reverses their
 * stored order, so the ones appended last come first. Nothing in this stub shows how the real
 * service stores or checks this data.
 */
package backend;

import static backend.BackendState.l;
import static backend.BackendState.s;
import static backend.HomeRoutes.baseList;
import static backend.HomeRoutes.filter;
import static backend.HomeRoutes.image;
import static backend.HomeRoutes.page;
import static backend.HomeRoutes.toArray;

import backend.BackendServer.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Free goods: a free-buy act's goods lists (free_list), and the send-more gifts (送多多): the giver's figures,
 * the free and VIP goods, a receiver's application for a free goods (an order of order_type 7 with giver_id and
 * apply_state 0 pending, 1 given, 2 refused), the giver's list of applications and the giver's answer.
 */
final class FreeGoodsRoutes {
    private FreeGoodsRoutes() {
    }

    static void register(BackendServer server, BackendState st) {
        // The act's free goods and exclusive goods, who got theirs free, and the seconds left until its last day ends.
        server.route("free_list", req -> {
            JsonObject act = null;
            for (JsonObject f : st.freeBuys) {
                if (s(f, "id").equals(req.str("id"))) {
                    act = f;
                }
            }
            if (act == null) {
                throw new Reply(4201, "活动不存在");
            }
            String id = s(act, "id");
            JsonArray free = new JsonArray();
            JsonArray special = new JsonArray();
            for (JsonObject x : filter(st.freeActGoods, x -> s(x, "act_id").equals(id))) {
                JsonObject g = st.goodsById(l(x, "goods_id"));
                if (l(x, "special") == 1) {
                    special.add(HomeRoutes.goodsInfo(g));
                } else {
                    JsonObject info = GoodsRoutes.freeInfo(g, id);
                    info.addProperty("imageUrl", image(g));
                    free.add(info);
                }
            }
            JsonArray winners = new JsonArray();
            for (JsonObject claim : filter(st.freeClaims, c -> s(c, "act_id").equals(id))) {
                winners.add(s(st.userById(l(claim, "user_id")), "nickname"));
            }
            long end = LocalDate.parse(s(act, "end")).plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            JsonObject o = new JsonObject();
            o.addProperty("des", s(act, "des"));
            o.addProperty("start_time", s(act, "start"));
            o.addProperty("end_time", s(act, "end"));
            o.addProperty("distance_time", Math.max(0, end - System.currentTimeMillis() / 1000));
            o.add("free_success", winners);
            o.add("produnt", free);
            o.add("special_product", special);
            o.addProperty("share_title", "免费购");
            o.addProperty("share_desc", s(act, "des"));
            o.addProperty("share_img", free.size() == 0 ? "" : s(free.get(0).getAsJsonObject(), "image_url"));
            return o;
        });

        server.route("send_more_info", req -> {
            JsonObject u = req.user();
            List<JsonObject> given = applications(st, x -> l(x, "giver_id") == l(u, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("nickname", s(u, "nickname"));
            o.addProperty("headimgurl", s(u, "headimgurl"));
            o.addProperty("apply_num", filter(given, x -> l(x, "apply_state") == 0).size());
            o.addProperty("send_num", filter(given, x -> l(x, "apply_state") == 1).size());
            o.addProperty("income", BackendState.fmt(MyCentreRoutes.sum(
                    MyCentreRoutes.incomes(st, u, x -> l(x, "type") == 6 || l(x, "type") == 7))));
            return o;
        });

        server.route("send_goods_list", req -> freeGoodsPage(st, 1, 20));

        server.route("vip_goods_list", req -> {
            List<JsonObject> list = sendMoreGoods(st, "vip_goods");
            int page = req.page();
            int size = req.size(20);
            return baseList(toArray(page(list, page, size), g -> sddGoods(st, g)), list.size(), page, size);
        });

        // The free goods a giver shared (goodsId; shareId is the giver's invitation code or id), the giver, the caller's
        // latest application for it, and a page of all free goods.
        server.route("send_goods_list_all", req -> {
            JsonObject giver = st.userByInviteCode(req.str("shareId"));
            giver = giver != null ? giver : st.userById(HomeRoutes.parseLong(req.str("shareId")));
            JsonObject u = req.userOrNull();
            JsonObject goods = req.has("goodsId") ? GoodsRoutes.goods(st, req.str("goodsId")) : null;
            List<JsonObject> mine = applications(st, x -> u != null && l(x, "user_id") == l(u, "id")
                    && (goods == null || l(product(x), "product_id") == l(goods, "id")));
            return freeGoodsData(st, goods, giver, mine.isEmpty() ? null : mine.get(0), req.page(), req.size(20));
        });

        // A receiver applies for a free goods; the application goes to the nearest giver up the inviter chain.
        server.route("send_order_create", req -> {
            JsonObject u = req.user();
            JsonObject g = GoodsRoutes.goods(st, req.str("product_id"));
            if (!sendMoreGoods(st, "free_goods").contains(g)) {
                throw new Reply(4304, "该商品不是赠品");
            }
            JsonObject giver = st.userById(l(u, "parent_id"));
            while (giver != null && l(giver, "three_role_id") < 10) {
                giver = st.userById(l(giver, "parent_id"));
            }
            if (giver == null) {
                throw new Reply(4305, "没有可申请的赠送人");
            }
            if (!applications(st, x -> l(x, "user_id") == l(u, "id") && l(product(x), "product_id") == l(g, "id")
                    && l(x, "apply_state") == 0).isEmpty()) {
                throw new Reply(4302, "该赠品已在申请中");
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", String.valueOf(st.newId()));
            order.addProperty("user_id", l(u, "id"));
            order.addProperty("sn", "SG" + System.currentTimeMillis());
            order.addProperty("order_type", 7);
            order.addProperty("product_type", l(g, "product_type"));
            order.addProperty("status", 0);
            order.addProperty("pay_type", "");
            order.addProperty("ctime", BackendState.now());
            order.addProperty("paid_time", "");
            for (String key : new String[]{"consignee", "mobile", "area_name", "address", "note"}) {
                order.addProperty(key, req.str(key));
            }
            JsonObject line = new JsonObject();
            line.addProperty("product_id", l(g, "id"));
            line.addProperty("num", 1);
            line.addProperty("price", "0.00");
            JsonArray goods = new JsonArray();
            goods.add(line);
            order.add("goods", goods);
            order.addProperty("giver_id", l(giver, "id"));
            order.addProperty("apply_state", 0);
            st.orders.add(order);
            return freeGoodsData(st, g, giver, order, 1, 20);
        });

        // The applications to the signed-in giver, newest first.
        server.route("gift_order_list", req -> {
            JsonObject u = req.user();
            List<JsonObject> list = applications(st, x -> l(x, "giver_id") == l(u, "id"));
            int page = req.page();
            int size = req.size(40);
            return baseList(toArray(page(list, page, size), x -> {
                JsonObject receiver = st.userById(l(x, "user_id"));
                JsonObject o = new JsonObject();
                o.addProperty("order_id", s(x, "id"));
                o.addProperty("headimgurl", s(receiver, "headimgurl"));
                o.addProperty("nickname", s(receiver, "nickname"));
                o.addProperty("inickname", s(st.userById(l(receiver, "parent_id")), "nickname"));
                o.addProperty("mobile", s(x, "mobile"));
                o.addProperty("product_name", s(st.goodsById(l(product(x), "product_id")), "title"));
                o.addProperty("apply_state", l(x, "apply_state"));
                return o;
            }), list.size(), page, size);
        });

        // The giver gives (status 1) or refuses (any other status) a pending application.
        server.route("confirm_gift", req -> {
            JsonObject u = req.user();
            List<JsonObject> found = applications(st, x -> s(x, "id").equals(req.str("order_id"))
                    && l(x, "giver_id") == l(u, "id"));
            if (found.isEmpty()) {
                throw new Reply(4301, "申请不存在");
            }
            if (l(found.get(0), "apply_state") != 0) {
                throw new Reply(4303, "该申请已处理");
            }
            found.get(0).addProperty("apply_state", req.num(0, "status") == 1 ? 1 : 2);
            return null;
        });
    }

    /** The send-more gift applications that match, newest first. */
    static List<JsonObject> applications(BackendState st, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> out = filter(st.orders, x -> l(x, "order_type") == 7 && x.has("giver_id") && p.test(x));
        Collections.reverse(out);
        return out;
    }

    static JsonObject product(JsonObject order) {
        return order.getAsJsonArray("goods").get(0).getAsJsonObject();
    }

    /** The goods of a send_more list ("free_goods" or "vip_goods"). */
    static List<JsonObject> sendMoreGoods(BackendState st, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : BackendState.array(st.sendMore, key)) {
            JsonObject g = st.goodsById(id.getAsLong());
            if (g != null) {
                out.add(g);
            }
        }
        return out;
    }

    /** SddGoodsInfo / SddVipGoodsInfo; the volume of a free goods is its applications, of a VIP goods its sales. */
    static JsonObject sddGoods(BackendState st, JsonObject g) {
        boolean free = sendMoreGoods(st, "free_goods").contains(g);
        JsonObject o = new JsonObject();
        o.addProperty("id", s(g, "id"));
        o.addProperty("productImg", image(g));
        o.addProperty("productName", s(g, "title"));
        o.addProperty("marketPrice", s(g, "price"));
        o.addProperty("volume", String.valueOf(free
                ? applications(st, x -> l(product(x), "product_id") == l(g, "id")).size() : l(g, "sales")));
        return o;
    }

    static JsonObject freeGoodsPage(BackendState st, int page, int size) {
        List<JsonObject> list = sendMoreGoods(st, "free_goods");
        return baseList(toArray(page(list, page, size), g -> sddGoods(st, g)), list.size(), page, size);
    }

    /** SddFreeGoodsData: a free goods, its giver, an application's state, and a page of all free goods. */
    static JsonObject freeGoodsData(BackendState st, JsonObject goods, JsonObject giver, JsonObject order, int page,
            int size) {
        long state = order == null ? -1 : l(order, "apply_state");
        JsonObject o = new JsonObject();
        o.add("goods", goods == null ? null : sddGoods(st, goods));
        o.addProperty("nickname", s(giver, "nickname"));
        o.addProperty("headimgurl", s(giver, "headimgurl"));
        o.addProperty("stateDesc", state == 0 ? "等待好友审核" : state == 1 ? "已领取" : state == 2 ? "已拒绝" : "");
        o.addProperty("orderId", order == null ? "" : s(order, "id"));
        o.addProperty("type", (int) state);
        o.add("list", freeGoodsPage(st, page, size));
        return o;
    }
}

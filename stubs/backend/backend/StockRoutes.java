package backend;

import static backend.BackendState.fmt;
import static backend.BackendState.l;
import static backend.BackendState.money;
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
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;

/**
 * Stock and the angel plan: the goods a user holds (BackendState.stock: type 1 cloud, 2 entity) and their
 * movements (stockLog), picking held goods up (create_order without a payType: an order of the goods, the held
 * quantity falls), the agent re-stock offer (pick_select), and the angel plan: its fee paid from the balance with the
 * pay password, the member's details, the contract and its signature (an image uploaded to the Qiniu stand-in).
 */
final class StockRoutes {
    private StockRoutes() {
    }

    static void register(BackendServer server, BackendState st) {
        // The goods held in the cloud stock, which can be picked up: PickGoods {list: [GoodsDetail]}.
        server.route("confirm_order", req -> {
            List<JsonObject> held = filter(held(st, req.user(), 1), h -> l(h, "nums") > 0);
            JsonObject o = new JsonObject();
            o.add("list", toArray(page(held, req.page(), 10), h -> {
                JsonObject g = st.goodsById(l(h, "product_id"));
                JsonObject d = new JsonObject();
                d.addProperty("productId", s(g, "id"));
                d.addProperty("productName", s(g, "title"));
                d.addProperty("price", s(g, "price"));
                d.addProperty("banner", image(g));
                d.addProperty("msg", "可提货数量：<font color='#FF035B'>" + l(h, "nums") + "</font>");
                d.addProperty("step", 1);
                d.addProperty("goodsNum", l(h, "nums"));
                return d;
            }));
            return o;
        });

        // StockBean: the total held of this type and the count of each goods.
        server.route("goods_total_num", req -> {
            List<JsonObject> held = held(st, req.user(), req.num(1, "type"));
            JsonObject o = new JsonObject();
            o.addProperty("totalNum", held.stream().mapToLong(h -> l(h, "nums")).sum());
            o.add("goodsNum", toArray(held, h -> {
                JsonObject i = new JsonObject();
                i.addProperty("productId", s(h, "product_id"));
                i.addProperty("productName", s(st.goodsById(l(h, "product_id")), "title"));
                i.addProperty("nums", s(h, "nums"));
                return i;
            }));
            return o;
        });

        // The movements of one goods' stock of this type, newest first: StockBean {current_page, total, data}.
        server.route("goods_stock_list", req -> {
            long userId = l(req.user(), "id");
            List<JsonObject> rows = filter(st.stockLog, r -> l(r, "user_id") == userId
                    && l(r, "type") == req.num(1, "type") && s(r, "product_id").equals(req.str("productId")));
            rows.sort(Comparator.comparing((JsonObject r) -> s(r, "ctime")).thenComparing(r -> l(r, "id")).reversed());
            JsonObject o = baseList(toArray(page(rows, req.page(), 10), r -> {
                JsonObject i = new JsonObject();
                i.addProperty("bizId", s(r, "biz_id"));
                i.addProperty("bizName", s(r, "biz_name"));
                i.addProperty("bizType", l(r, "biz_type"));
                i.addProperty("ctime", s(r, "ctime"));
                i.addProperty("nums", (l(r, "nums") > 0 ? "+" : "") + l(r, "nums"));
                i.addProperty("productId", s(r, "product_id"));
                i.addProperty("productName", s(st.goodsById(l(r, "product_id")), "title"));
                return i;
            }), rows.size(), req.page(), 10);
            o.addProperty("total", rows.stream().mapToLong(r -> l(r, "nums")).sum());
            return o;
        });

        // The order behind one of the user's stock movements (id, bizType): OrderInfo; 4201 when none of the
        // user's movements names it.
        server.route("recommend_order_detail", req -> {
            long userId = l(req.user(), "id");
            String id = req.str("id");
            if (st.stockLog.stream().noneMatch(r -> l(r, "user_id") == userId && s(r, "biz_id").equals(id)
                    && l(r, "biz_type") == req.num(0, "bizType"))) {
                throw new Reply(4201, "订单不存在");
            }
            JsonObject order = st.orders.stream().filter(x -> s(x, "id").equals(id)).findFirst()
                    .orElseThrow(() -> new Reply(4201, "订单不存在"));
            JsonObject first = order.getAsJsonArray("goods").get(0).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", s(order, "sn"));
            o.addProperty("image", image(st.goodsById(l(first, "product_id"))));
            o.addProperty("userName", s(order, "consignee"));
            o.addProperty("mobile", s(order, "mobile"));
            o.addProperty("ctime", s(order, "ctime"));
            long num = 0;
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : order.getAsJsonArray("goods")) {
                num += l(e.getAsJsonObject(), "num");
                total = total.add(money(e.getAsJsonObject(), "price").multiply(BigDecimal.valueOf(l(e.getAsJsonObject(), "num"))));
            }
            o.addProperty("num", String.valueOf(num));
            o.addProperty("money", s(order, "amount").isEmpty() ? fmt(total) : s(order, "amount"));
            return o;
        });

        // The agent re-stock offer: MaintainGoods with the offered goods (data), the gift-bearing goods (data1),
        // the pay channels, the user's balance and the interface the order is posted to.
        server.route("pick_select", req -> {
            JsonObject u = req.user();
            JsonObject offer = st.restock;
            JsonObject o = new JsonObject();
            for (String flag : new String[]{"wxPay", "zfbPay", "offline", "blendPay", "fastPay", "address", "type"}) {
                o.addProperty(flag, l(offer, flag));
            }
            o.addProperty("interface", "create_order");
            o.addProperty("pickMsg", s(offer, "pickMsg"));
            o.addProperty("buyMoneyMin", s(offer, "buyMoneyMin"));
            o.addProperty("userAccount", fmt(money(u, "balance")));
            o.addProperty("nickname", s(u, "nickname"));
            o.addProperty("mobile", s(u, "mobile"));
            for (String list : new String[]{"data", "data1"}) {
                JsonArray rows = new JsonArray();
                for (JsonElement e : offer.getAsJsonArray(list)) {
                    JsonObject r = e.getAsJsonObject();
                    JsonObject g = st.goodsById(l(r, "product_id"));
                    JsonObject d = r.deepCopy();
                    d.addProperty("productId", s(g, "id"));
                    d.addProperty("productName", s(g, "title"));
                    d.addProperty("salePrice", s(g, "price"));
                    d.addProperty("banner", image(g));
                    rows.add(d);
                }
                o.add(list, rows);
            }
            return o;
        });

        server.route("angel_message", req -> {
            JsonObject u = req.user();
            JsonObject o = new JsonObject();
            o.addProperty("angelImage", s(st.angel, "image"));
            o.addProperty("angelMoney", s(st.angel, "money"));
            o.addProperty("contract", s(u, "angel_contract"));
            o.addProperty("status", l(u, "angel"));
            o.addProperty("userMoney", fmt(money(u, "balance")));
            return o;
        });

        // Joins the plan: the fee leaves the balance; encodedPassword is the pay password, encrypted.
        server.route("angel_order", req -> {
            JsonObject u = req.user();
            if (!st.payPasswordMatches(u, st.decrypt(req.str("encodedPassword")))) {
                throw new Reply(4003, "支付密码错误");
            }
            if (l(u, "angel") == 1) {
                throw new Reply(4402, "您已加入天使计划");
            }
            BigDecimal fee = money(st.angel, "money");
            if (money(u, "balance").compareTo(fee) < 0) {
                throw new Reply(4004, "余额不足");
            }
            st.move(u, "balance", fee.negate(), 2, "天使计划", "加入天使计划");
            u.addProperty("angel", 1);
            return null;
        });

        // AngleUserInfo: the details the member gave (empty fields until then).
        server.route("angel_info", req -> {
            JsonObject u = member(req);
            JsonObject info = u.has("angel_info") ? u.getAsJsonObject("angel_info").deepCopy() : new JsonObject();
            for (String field : INFO) {
                info.addProperty(field, s(info, field));
            }
            return info;
        });

        server.route("angel_info_insert", req -> {
            JsonObject u = member(req);
            if (u.has("angel_info")) {
                throw new Reply(4404, "资料已提交，不可更改");
            }
            JsonObject info = new JsonObject();
            for (String field : INFO) {
                if (req.str(field).isEmpty()) {
                    throw new Reply(4403, "请完善个人信息");
                }
                info.addProperty(field, req.str(field));
            }
            u.add("angel_info", info);
            return null;
        });

        server.route("angel_contract", req -> {
            infoGiven(member(req));
            JsonObject o = new JsonObject();
            o.addProperty("url", s(st.angel, "contract"));
            return o;
        });

        // Signs the contract: pic1 is the signature, a file stored by the Qiniu stand-in; pic2 the contract signed.
        // The signed contract the member keeps is that signature (the stand-in draws no contract).
        server.route("angel_contract_confirm", req -> {
            JsonObject u = infoGiven(member(req));
            String files = server.url() + "qiniu/file/";
            String pic1 = req.str("pic1");
            if (!pic1.startsWith(files) || !st.qiniuFiles.containsKey(pic1.substring(files.length()))
                    || !req.str("pic2").equals(s(st.angel, "contract"))) {
                throw new Reply(4405, "请签名后提交");
            }
            u.addProperty("angel_contract", pic1);
            JsonObject o = new JsonObject();
            o.addProperty("url", pic1);
            return o;
        });
    }

    private static final String[] INFO = {"name", "mobile", "identity", "areaName", "address", "mailbox"};

    /** The user's held goods of this stock type (1 cloud, 2 entity): user_id, product_id, type, nums. */
    static List<JsonObject> held(BackendState st, JsonObject u, long type) {
        return filter(st.stock, h -> l(h, "user_id") == l(u, "id") && l(h, "type") == type);
    }

    private static JsonObject member(Req req) {
        JsonObject u = req.user();
        if (l(u, "angel") != 1) {
            throw new Reply(4401, "请先加入天使计划");
        }
        return u;
    }

    private static JsonObject infoGiven(JsonObject u) {
        if (!u.has("angel_info")) {
            throw new Reply(4403, "请完善个人信息");
        }
        return u;
    }

    /**
     * Picks held cloud-stock goods up (create_order without a payType; goodsList [{productId, num}]): an order of
     * those goods to the address sent, already paid for, of type 3 (the order list's 爆品 tab, where the app shows
     * it); each goods' held quantity falls by the number picked, a movement of the order. 4103 more than is held.
     */
    static Object pickUp(BackendState st, Req req) {
        JsonObject u = req.user();
        JsonArray rows = new JsonArray();
        for (JsonElement e : JsonParser.parseString(req.str("goodsList")).getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject();
            JsonObject h = held(st, u, 1).stream().filter(x -> s(x, "product_id").equals(s(g, "productId")))
                    .findFirst().orElse(null);
            if (h == null || l(g, "num") > l(h, "nums")) {
                throw new Reply(4103, "库存不足");
            }
            rows.add(OrderRoutes.row(s(g, "productId"), l(g, "num"), ""));
        }
        JsonObject order = OrderRoutes.newOrder(st, u, 3, rows, req, true);
        order.addProperty("area_name", req.str("province") + req.str("city") + req.str("county"));
        order.addProperty("status", 1);
        order.addProperty("pay_type", "pick");
        order.addProperty("cash_paid", "0.00");
        st.orders.add(order);
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            JsonObject h = held(st, u, 1).stream().filter(x -> l(x, "product_id") == l(r, "product_id")).findFirst().get();
            h.addProperty("nums", l(h, "nums") - l(r, "num"));
            JsonObject log = new JsonObject();
            log.addProperty("id", st.newId());
            log.addProperty("user_id", l(u, "id"));
            log.addProperty("product_id", l(r, "product_id"));
            log.addProperty("type", 1);
            log.addProperty("nums", -l(r, "num"));
            log.addProperty("biz_id", s(order, "id"));
            log.addProperty("biz_type", 1);
            log.addProperty("biz_name", "提货");
            log.addProperty("ctime", BackendState.now());
            st.stockLog.add(log);
        }
        return null;
    }
}

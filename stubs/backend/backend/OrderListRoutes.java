package backend;

import static backend.BackendState.fmt;
import static backend.BackendState.l;
import static backend.BackendState.money;
import static backend.BackendState.s;
import static backend.HomeRoutes.filter;
import static backend.HomeRoutes.toArray;

import backend.BackendServer.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Order centre and addresses: the order lists (order_list: the user's own orders, or the customers' orders,
 * those of the users the user invited), the customers' orders paid offline that wait for the inviter's review
 * (order_offline, offline_examine), one order's detail with its logistics (order_detail), cancelling an unpaid order
 * and confirming the receipt of a shipped one, the user's addresses (address_insert, address_update, address_del),
 * and the app config whose address names the area tree (config, served under area/). Orders are BackendState.orders
 * (OrderRoutes): status 0 unpaid, 1 paid, 2 shipped, 3 received, 5 offline payment rejected, 7 cancelled.
 */
final class OrderListRoutes {
    private OrderListRoutes() {
    }

    private static final Map<Long, String> STATUS = Map.of(0L, "待付款", 1L, "待发货", 2L, "待收货", 3L, "已收货",
            5L, "已驳回", 7L, "已取消");

    static void register(BackendServer server, BackendState st) {
        // grade 1 the user's orders, 2 the customers' orders, 100 the user's paid orders (a goods to post about);
        // type the order type. Newest first, on one page.
        server.route("order_list", req -> {
            JsonObject u = req.user();
            long grade = req.num(1, "grade");
            List<JsonObject> list = filter(st.orders, o -> l(o, "order_type") == req.num(0, "type")
                    && (grade == 2 ? l(buyer(st, o), "parent_id") == l(u, "id") : l(o, "user_id") == l(u, "id"))
                    && (grade != 100 || (l(o, "status") >= 1 && l(o, "status") <= 3)));
            Collections.reverse(list);
            JsonObject page = new JsonObject();
            page.add("data", toArray(list, o -> row(st, o)));
            page.addProperty("current_page", 1);
            return page;
        });

        server.route("order_offline", req -> offline(st, req.user()));

        // id, and status 2 with type (1 supplier, 2 service provider stock) to accept the payment, else a remark
        // to reject it.
        server.route("offline_examine", req -> {
            List<JsonObject> found = filter(reviewable(st, req.user()), o -> s(o, "id").equals(req.str("id")));
            if (found.isEmpty()) {
                throw new Reply(4401, "订单不存在或已审核");
            }
            JsonObject order = found.get(0);
            if (req.num(0, "status") == 2) {
                if (req.num(0, "type") != 1 && req.num(0, "type") != 2) {
                    throw new Reply(4402, "请选择库存类型");
                }
                OrderRoutes.settle(st, buyer(st, order), order, BigDecimal.ZERO, BigDecimal.ZERO, "offlinepay");
                order.addProperty("stock_type", req.num(0, "type"));
            } else {
                if (req.str("remark").isEmpty()) {
                    throw new Reply(4403, "请填写驳回原因");
                }
                order.addProperty("status", 5);
                order.addProperty("remark", req.str("remark"));
            }
            return offline(st, req.user());
        });

        server.route("order_detail/*", req -> detail(st, OrderRoutes.order(st, req.user(), req.id)));

        server.route("order_cancel/*", req -> {
            JsonObject order = OrderRoutes.order(st, req.user(), req.id);
            if (l(order, "status") != 0) {
                throw new Reply(4205, "订单当前状态不能取消");
            }
            order.addProperty("status", 7);
            return null;
        });

        server.route("order_confirm_receipt/*", req -> {
            JsonObject order = OrderRoutes.order(st, req.user(), req.id);
            if (l(order, "status") != 2) {
                throw new Reply(4206, "订单未发货");
            }
            order.addProperty("status", 3);
            order.addProperty("confirm_time", BackendState.now());
            return null;
        });

        server.route("address_insert", req -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", String.valueOf(st.newId()));
            a.addProperty("user_id", l(req.user(), "id"));
            save(st, a, req);
            st.addresses.add(a);
            JsonObject o = new JsonObject();
            for (String[] k : new String[][]{{"id", "id"}, {"user_name", "userName"}, {"mobile", "mobile"},
                    {"province_name", "provinceName"}, {"city_name", "cityName"}, {"county_name", "countyName"},
                    {"address", "address"}, {"is_default", "isDefault"}, {"province_code", "provinceCode"},
                    {"city_code", "cityCode"}, {"county_code", "countyCode"}}) {
                o.addProperty(k[0], s(a, k[1]));
            }
            return o;
        });

        server.route("address_update/*", req -> {
            save(st, address(st, req.user(), req.id), req);
            return null;
        });

        server.route("address_del", req -> {
            st.addresses.remove(address(st, req.user(), req.str("id")));
            return null;
        });

        // The app config: where the area tree of the address picker is.
        server.route("config", req -> {
            JsonObject value = new JsonObject();
            value.addProperty("value", server.url() + "area/areas.json");
            JsonObject o = new JsonObject();
            o.add("address", value);
            return o;
        });

        server.rawRoute("area/", exchange -> {
            String json;
            synchronized (st) {
                json = st.areas.toString();
            }
            QiniuRoutes.send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        });
    }

    static JsonObject buyer(BackendState st, JsonObject order) {
        return st.userById(l(order, "user_id"));
    }

    /** The amount of an order, or of its goods rows when it names none. */
    static BigDecimal amount(JsonObject order) {
        if (order.has("amount")) {
            return money(order, "amount");
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : order.getAsJsonArray("goods")) {
            sum = sum.add(money(e.getAsJsonObject(), "price").multiply(BigDecimal.valueOf(l(e.getAsJsonObject(), "num"))));
        }
        return sum;
    }

    static String status(JsonObject order) {
        boolean review = l(order, "status") == 0 && "offlinepay".equals(s(order, "pay_type"));
        return review ? "待审核" : STATUS.getOrDefault(l(order, "status"), "");
    }

    /** OrderInfo: the first goods shows the order. */
    static JsonObject row(BackendState st, JsonObject order) {
        JsonObject first = FreeGoodsRoutes.product(order);
        JsonObject g = st.goodsById(l(first, "product_id"));
        long num = 0;
        for (JsonElement e : order.getAsJsonArray("goods")) {
            num += l(e.getAsJsonObject(), "num");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", s(order, "id"));
        o.addProperty("order_id", l(order, "id"));
        o.addProperty("sn", s(order, "sn"));
        o.addProperty("order_type", l(order, "order_type"));
        o.addProperty("status", l(order, "status"));
        o.addProperty("statusStr", status(order));
        o.addProperty("product_id", s(first, "product_id"));
        o.addProperty("item_title", s(g, "title"));
        o.addProperty("image", HomeRoutes.image(g));
        o.addProperty("ctime", s(order, "ctime"));
        o.addProperty("price", fmt(amount(order)));
        o.addProperty("num", String.valueOf(num));
        o.addProperty("nickname", s(buyer(st, order), "nickname"));
        return o;
    }

    /** The customers' orders paid offline that wait for this user's review, with the buyer's name and phone. */
    static JsonArray offline(BackendState st, JsonObject u) {
        return toArray(reviewable(st, u), o -> {
            JsonObject r = row(st, o);
            r.addProperty("orderId", s(o, "id"));
            r.addProperty("userName", s(buyer(st, o), "nickname"));
            r.addProperty("mobile", s(buyer(st, o), "mobile"));
            r.addProperty("money", fmt(amount(o)));
            r.addProperty("orderTime", s(o, "ctime"));
            r.addProperty("productName", s(r, "item_title"));
            return r;
        });
    }

    static List<JsonObject> reviewable(BackendState st, JsonObject u) {
        return filter(st.orders, o -> "待审核".equals(status(o)) && l(buyer(st, o), "parent_id") == l(u, "id"));
    }

    /** OrderDetailInfo; pay_type as the detail's codes: 1 WeChat, 2 Alipay, 3 balance, 4/5 balance with either. */
    static JsonObject detail(BackendState st, JsonObject order) {
        JsonObject row = row(st, order);
        JsonArray logistics = BackendState.array(order, "logistics");
        boolean balance = money(order, "balance_paid").signum() > 0;
        String payType = s(order, "pay_type");
        JsonObject o = new JsonObject();
        o.addProperty("id", s(order, "id"));
        o.addProperty("sn", s(order, "sn"));
        o.addProperty("order_type", l(order, "order_type"));
        o.addProperty("status", l(order, "status"));
        o.addProperty("statusStr", s(row, "statusStr"));
        o.addProperty("display", 0);
        o.addProperty("consignee", s(order, "consignee"));
        o.addProperty("mobile", s(order, "mobile"));
        o.addProperty("province", s(order, "area_name"));
        o.addProperty("city", "");
        o.addProperty("county", "");
        o.addProperty("address", s(order, "address"));
        o.addProperty("note", s(order, "note"));
        o.addProperty("productName", s(row, "item_title"));
        o.addProperty("banner", s(row, "image"));
        o.addProperty("price", s(row, "price"));
        o.addProperty("num", s(row, "num"));
        o.addProperty("totalMoney", s(row, "price"));
        o.addProperty("cash_paid", order.has("cash_paid") ? s(order, "cash_paid") : s(row, "price"));
        o.addProperty("balance_paid", fmt(money(order, "balance_paid")));
        o.addProperty("yo_money_paid", fmt(money(order, "coin_paid")));
        o.addProperty("deduction_account_paid", "0.00");
        o.addProperty("pay_type", "accountpay".equals(payType) ? "3" : "wxpay".equals(payType) ? (balance ? "4" : "1")
                : "alipay".equals(payType) ? (balance ? "5" : "2") : "");
        o.addProperty("ctime", s(order, "ctime"));
        o.addProperty("shippedTime", s(order, "shipped_time"));
        o.addProperty("confirmTime", s(order, "confirm_time"));
        o.addProperty("expressState", logistics.size() > 0 ? 1 : 0);
        o.addProperty("name", s(order, "express_company"));
        o.addProperty("trackNo", s(order, "track_no"));
        o.add("express", logistics);
        return o;
    }

    /** The user's address of this id; 4404 when there is none. */
    static JsonObject address(BackendState st, JsonObject u, String id) {
        for (JsonObject a : OrderRoutes.addresses(st, u)) {
            if (id.equals(s(a, "id"))) {
                return a;
            }
        }
        throw new Reply(4404, "地址不存在");
    }

    /** Takes the address's fields from the request (4405 when the name, phone or area is missing); a default
     * address makes the user's other addresses no default. */
    static void save(BackendState st, JsonObject a, Req req) {
        if (req.str("userName").isEmpty() || req.str("mobile").isEmpty() || req.str("provinceName").isEmpty()) {
            throw new Reply(4405, "请填写收货人、手机号码和所在地区");
        }
        for (String k : new String[]{"userName", "mobile", "provinceName", "cityName", "countyName", "provinceCode",
                "cityCode", "countyCode", "address"}) {
            a.addProperty(k, req.str(k));
        }
        String isDefault = "1".equals(req.str("isDefault")) ? "1" : "0";
        if (isDefault.equals("1")) {
            OrderRoutes.addresses(st, req.user()).forEach(x -> x.addProperty("isDefault", "0"));
        }
        a.addProperty("isDefault", isDefault);
    }
}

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
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.List;

/**
 * Cart, order and pay endpoints: cart deletion (del_cart_product), addresses (address_list,
 * address_select), the user's balances (withdraw/get_money_agent, star_order_ensure), orders from one goods
 * (create_order, on the backend and on the order host), from the cart (creat_order_from_cart) and from the star
 * store (mugwort_order), paying them (multiplepay, star_order_pay, the balance and 优米 checked against the pay
 * password) and their state (query_order, get_acode). Orders live in BackendState.orders: status 0 unpaid, 1 paid;
 * money moves through BackendState.move. WeChat Pay and Alipay are answered with their trade data; the order stays
 * unpaid, as no payment app reports here.
 */
final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(BackendServer server, BackendState st) {
        // product_id: one id or several, comma-separated.
        server.route("del_cart_product", req -> {
            long userId = l(req.user(), "id");
            List<String> ids = List.of(req.str("product_id").split(","));
            if (!st.carts.removeIf(c -> l(c, "user_id") == userId && ids.contains(s(c, "product_id")))) {
                throw new Reply(4107, "购物车中没有该商品");
            }
            return null;
        });

        server.route("address_list", req -> toArray(addresses(st, req.user()), OrderRoutes::address));

        // The default address, else the first; 4301 when the user has none.
        server.route("address_select", req -> {
            List<JsonObject> list = addresses(st, req.user());
            List<JsonObject> defaults = filter(list, a -> "1".equals(s(a, "isDefault")));
            if (list.isEmpty()) {
                throw new Reply(4301, "请先添加收货地址");
            }
            return address(defaults.isEmpty() ? list.get(0) : defaults.get(0));
        });

        server.route("withdraw/get_money_agent", req -> {
            JsonObject u = req.user();
            JsonObject o = new JsonObject();
            o.addProperty("money", fmt(money(u, "balance")));
            o.addProperty("coin", s(u, "coin"));
            o.addProperty("deduction_account", s(u, "coin"));
            o.addProperty("currency", s(u, "coin"));
            o.addProperty("is_agent", l(u, "region_agent") > 0 ? 1 : 0);
            return o;
        });

        server.route("star_order_ensure", req -> {
            JsonObject u = req.user();
            JsonObject o = new JsonObject();
            o.addProperty("amount", fmt(money(u, "balance")));
            o.addProperty("current", fmt(money(u, "coin")));
            return o;
        });

        // One goods (or the goods of a list) ordered and paid at once: payType 3 balance, 1 WeChat, 2 Alipay,
        // 7/6 the balance with WeChat/Alipay, 5 offline. goodsList: [{productId, num, cartId}].
        server.route("create_order", req -> {
            if (!req.has("payType")) {
                return StockRoutes.pickUp(st, req);
            }
            JsonObject u = req.user();
            JsonArray rows = new JsonArray();
            for (JsonElement e : JsonParser.parseString(req.str("goodsList")).getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                rows.add(row(s(g, "productId"), l(g, "num"), ""));
            }
            long payType = req.num(0, "payType");
            JsonObject order = newOrder(st, u, (int) req.num(2, "type"), rows, req, req.num(1, "addressType") == 1);
            if (payType == 3 && money(u, "balance").compareTo(money(order, "amount")) < 0) {
                throw new Reply(4004, "余额不足");
            }
            if (payType < 1 || payType > 7 || payType == 4) {
                throw new Reply(4203, "请选择支付方式");
            }
            st.orders.add(order);
            dropFromCart(st, u, rows);
            if (payType == 3) {
                settle(st, u, order, money(order, "amount"), BigDecimal.ZERO, "accountpay");
                return payResult(order);
            }
            BigDecimal balance = payType >= 6 ? money(u, "balance").min(money(order, "amount")) : BigDecimal.ZERO;
            return thirdParty(order, payType == 5 ? "offlinepay" : payType == 1 || payType == 7 ? "wxpay" : "alipay", balance);
        });

        // The cart's checkout: json is the chosen cart rows [{product_id, num, notes}]; the order waits for pay.
        server.route("creat_order_from_cart", req -> {
            JsonObject u = req.user();
            JsonArray rows = new JsonArray();
            for (JsonElement e : JsonParser.parseString(req.str("json")).getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                rows.add(row(s(c, "product_id"), l(c, "num"), s(c, "notes")));
            }
            JsonObject order = newOrder(st, u, 2, rows, req, true);
            st.orders.add(order);
            dropFromCart(st, u, rows);
            return created(order);
        });

        // A star-store goods, for star-store members (company 3).
        server.route("mugwort_order", req -> {
            JsonObject u = req.user();
            if (l(u, "company_id") != 3) {
                throw new Reply(4104, "仅限星店会员购买");
            }
            JsonArray rows = new JsonArray();
            rows.add(row(req.str("product_id"), req.num(1, "num"), req.str("note")));
            JsonObject order = newOrder(st, u, 7, rows, req, true);
            st.orders.add(order);
            return created(order);
        });

        // Pays an order: from the balance ("account", the pay password required) with the 优米 to deduct
        // (deduction_account), or by WeChat/Alipay (weixin_money / ali_money 1).
        server.route("multiplepay", req -> {
            JsonObject u = req.user();
            JsonObject order = unpaid(st, u, req.str("id"));
            BigDecimal account = new BigDecimal(req.str("account").isEmpty() ? "0" : req.str("account"));
            BigDecimal coin = new BigDecimal(req.str("deduction_account").isEmpty() ? "0" : req.str("deduction_account"));
            boolean online = req.num(0, "weixin_money") == 1 || req.num(0, "ali_money") == 1;
            if (coin.compareTo(money(u, "coin")) > 0) {
                throw new Reply(6001, "优米余额已变动，请重新选择支付方式");
            }
            if ((account.signum() > 0 || !online) && !st.payPasswordMatches(u, st.decrypt(req.str("encoded_password")))) {
                throw new Reply(4003, "支付密码错误");
            }
            BigDecimal due = money(order, "amount").subtract(coin).max(BigDecimal.ZERO);
            if (online) {
                return thirdParty(order, req.num(0, "weixin_money") == 1 ? "wxpay" : "alipay", account.min(due));
            }
            if (money(u, "balance").compareTo(due) < 0) {
                throw new Reply(4004, "余额不足");
            }
            settle(st, u, order, due, coin, "accountpay");
            return payResult(order);
        });

        // encoded_info: the encrypted JSON {order_id, pay_pwd, pay_type}; pay_type 1 专项余额 (优米), 2 the
        // balance, 3 both (优米 first).
        server.route("star_order_pay", req -> {
            JsonObject u = req.user();
            String plain = st.decrypt(req.str("encoded_info"));
            JsonObject info = plain == null ? new JsonObject() : JsonParser.parseString(plain).getAsJsonObject();
            if (!st.payPasswordMatches(u, s(info, "pay_pwd"))) {
                throw new Reply(4003, "支付密码错误");
            }
            JsonObject order = unpaid(st, u, s(info, "order_id"));
            long type = l(info, "pay_type");
            BigDecimal due = money(order, "amount");
            BigDecimal coin = type == 1 || type == 3 ? money(u, "coin").min(due) : BigDecimal.ZERO;
            BigDecimal balance = type == 2 || type == 3 ? due.subtract(coin) : BigDecimal.ZERO;
            if (coin.add(balance).compareTo(due) < 0 || money(u, "balance").compareTo(balance) < 0) {
                throw new Reply(4004, "余额不足");
            }
            settle(st, u, order, balance, coin, "accountpay");
            return null;
        });

        // The order's state after a WeChat/Alipay payment: 4204 while it is unpaid.
        server.route("query_order/*", req -> {
            JsonObject order = order(st, req.user(), req.id);
            if (l(order, "status") == 0) {
                throw new Reply(4204, "订单未支付");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", s(order, "id"));
            o.addProperty("status", l(order, "status"));
            o.addProperty("pay_type", s(order, "pay_type"));
            return o;
        });

        // The goods codes of a paid 爆品 order, one a unit.
        server.route("get_acode", req -> BackendState.array(order(st, req.user(), req.str("order_id")), "acodes"));
    }

    static List<JsonObject> addresses(BackendState st, JsonObject u) {
        return filter(st.addresses, a -> l(a, "user_id") == l(u, "id"));
    }

    /** AddressInfo */
    static JsonObject address(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("user_id");
        o.addProperty("areaName", s(a, "provinceName") + s(a, "cityName") + s(a, "countyName"));
        return o;
    }

    static JsonObject row(String productId, long num, String notes) {
        JsonObject r = new JsonObject();
        r.addProperty("product_id", productId);
        r.addProperty("num", num);
        r.addProperty("notes", notes);
        return r;
    }

    /**
     * A new unpaid order of these goods rows (product_id, num, notes), priced from the goods, with the consignee,
     * phone and address the request names. 4302 no goods, 4101 unknown goods, 4103 more than the stock, 4301 no
     * address where one is needed.
     */
    static JsonObject newOrder(BackendState st, JsonObject u, int type, JsonArray rows, Req req, boolean needsAddress) {
        if (rows.size() == 0) {
            throw new Reply(4302, "请选择商品");
        }
        if (needsAddress && (req.str("consignee").isEmpty() || req.str("mobile").isEmpty() || req.str("address").isEmpty())) {
            throw new Reply(4301, "请先添加收货地址");
        }
        BigDecimal amount = BigDecimal.ZERO;
        JsonArray goods = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            JsonObject g = GoodsRoutes.goods(st, s(r, "product_id"));
            if (l(r, "num") <= 0 || l(r, "num") > l(g, "stock")) {
                throw new Reply(4103, "库存不足");
            }
            r.addProperty("product_id", l(g, "id"));
            r.addProperty("title", s(g, "title"));
            r.addProperty("price", s(g, "price"));
            amount = amount.add(money(g, "price").multiply(BigDecimal.valueOf(l(r, "num"))));
            goods.add(r);
        }
        long id = st.newId();
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(id));
        o.addProperty("user_id", l(u, "id"));
        o.addProperty("sn", "SO" + BackendState.now().replaceAll("\\D", "").substring(0, 8) + id);
        o.addProperty("order_type", type);
        o.addProperty("status", 0);
        o.addProperty("pay_type", "");
        o.addProperty("ctime", BackendState.now());
        o.addProperty("paid_time", "");
        o.addProperty("consignee", req.str("consignee"));
        o.addProperty("mobile", req.str("mobile"));
        o.addProperty("area_name", req.str("area_name"));
        o.addProperty("address", req.str("address"));
        o.addProperty("note", req.str("note"));
        o.add("goods", goods);
        o.addProperty("amount", fmt(amount));
        o.addProperty("balance_paid", "0.00");
        o.addProperty("coin_paid", "0.00");
        o.addProperty("cash_paid", fmt(amount));
        o.add("logistics", new JsonArray());
        o.add("acodes", new JsonArray());
        return o;
    }

    /** The user's order of this id or trade number (sn); 4201 when there is none. */
    static JsonObject order(BackendState st, JsonObject u, String idOrSn) {
        for (JsonObject o : st.orders) {
            if (l(o, "user_id") == l(u, "id") && !idOrSn.isEmpty() && (idOrSn.equals(s(o, "id")) || idOrSn.equals(s(o, "sn")))) {
                return o;
            }
        }
        throw new Reply(4201, "订单不存在");
    }

    static JsonObject unpaid(BackendState st, JsonObject u, String idOrSn) {
        JsonObject order = order(st, u, idOrSn);
        if (l(order, "status") != 0) {
            throw new Reply(4202, "订单已支付");
        }
        return order;
    }

    /**
     * Marks the order paid: takes this much from the user's balance and 优米 (ledger rows), sells the goods out of
     * the stock and gives a paid 爆品 order (type 3) one goods code a unit.
     */
    static void settle(BackendState st, JsonObject u, JsonObject order, BigDecimal balance, BigDecimal coin, String payType) {
        if (balance.signum() > 0) {
            st.move(u, "balance", balance.negate(), 2, "订单支付", s(order, "sn"));
        }
        if (coin.signum() > 0) {
            st.move(u, "coin", coin.negate(), 2, "订单支付", s(order, "sn"));
        }
        order.addProperty("status", 1);
        order.addProperty("pay_type", payType);
        order.addProperty("paid_time", BackendState.now());
        order.addProperty("balance_paid", fmt(balance));
        order.addProperty("coin_paid", fmt(coin));
        order.addProperty("cash_paid", fmt(money(order, "amount").subtract(balance).subtract(coin)));
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject g = st.goodsById(l(r, "product_id"));
            g.addProperty("stock", l(g, "stock") - l(r, "num"));
            g.addProperty("sales", l(g, "sales") + l(r, "num"));
            for (int i = 0; l(order, "order_type") == 3 && i < l(r, "num"); i++) {
                order.getAsJsonArray("acodes").add("JM" + st.randomDigits(10));
            }
        }
    }

    private static void dropFromCart(BackendState st, JsonObject u, JsonArray rows) {
        for (JsonElement e : rows) {
            long productId = l(e.getAsJsonObject(), "product_id");
            st.carts.removeIf(c -> l(c, "user_id") == l(u, "id") && l(c, "product_id") == productId);
        }
    }

    /** CreateOrderInfo */
    private static JsonObject created(JsonObject order) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(order, "id"));
        o.addProperty("amount_paid", s(order, "amount"));
        o.addProperty("vip_order_type", l(order, "order_type"));
        return o;
    }

    /** PayResultInfo */
    private static JsonObject payResult(JsonObject order) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(order, "id"));
        o.addProperty("pay_type", s(order, "pay_type"));
        o.addProperty("out_trade_no", s(order, "sn"));
        o.addProperty("amount_paid", s(order, "amount"));
        return o;
    }

    /**
     * Hands the order to WeChat Pay, Alipay or an offline transfer for what the balance (used once it is paid)
     * does not cover: the PayResultInfo with the trade data the payment app takes. The order stays unpaid.
     */
    private static JsonObject thirdParty(JsonObject order, String payType, BigDecimal balance) {
        String cash = fmt(money(order, "amount").subtract(balance));
        order.addProperty("pay_type", payType);
        order.addProperty("balance_paid", fmt(balance));
        order.addProperty("cash_paid", cash);
        JsonObject o = payResult(order);
        JsonObject data = new JsonObject();
        // The prepay id here is built from the order's sn, and the Alipay string holds only the
        // trade number, amount and subject, with no app id, biz_content or signature. With the
        // public services, WeChat Pay issues the prepay id from its unified order call, and the
        // Alipay app SDK takes a signed order string.
        data.addProperty("prepayid", "wx" + s(order, "sn"));
        data.addProperty("alipay_order", "out_trade_no=" + s(order, "sn") + "&total_amount=" + cash + "&subject=" + s(order, "sn"));
        o.add("data", data);
        return o;
    }
}

package backend;

import static backend.BackendState.fmt;
import static backend.BackendState.l;
import static backend.BackendState.money;
import static backend.BackendState.s;
import static backend.HomeRoutes.baseList;
import static backend.HomeRoutes.filter;
import static backend.HomeRoutes.page;
import static backend.HomeRoutes.toArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * My centre endpoints: profile, today's orders, income forecasts, income history, VIP orders, team
 * allowance, send-more income and its settlement, invitees, 优米. Every list is computed from the income records
 * (BackendState.incomes) of the signed-in user, and money moves through BackendState.move.
 */
final class MyCentreRoutes {
    private MyCentreRoutes() {
    }

    static void register(BackendServer server, BackendState st) {
        server.route("personal/person_info", req -> {
            JsonObject u = req.user();
            JsonObject parent = st.userById(l(u, "parent_id"));
            JsonObject o = new JsonObject();
            o.addProperty("name", s(u, "nickname"));
            o.addProperty("nickname", s(u, "nickname"));
            o.addProperty("headimgurl", s(u, "headimgurl"));
            o.addProperty("sex", l(u, "sex"));
            o.addProperty("birthday", s(u, "birthday"));
            o.addProperty("mobile", s(u, "mobile"));
            o.addProperty("role", s(u, "level_name"));
            o.addProperty("taobaoName", s(u, "taobao_name"));
            o.addProperty("parentName", parent == null ? "" : s(parent, "nickname"));
            o.addProperty("isAngel", 0);
            o.addProperty("invitationCode", s(u, "invitation_code"));
            return o;
        });

        // Changes only the fields sent (sex: 1 male, 2 female).
        server.route("update_user_info", req -> {
            JsonObject u = req.user();
            for (String key : new String[]{"nickname", "birthday", "headimgurl"}) {
                if (req.has(key)) {
                    u.addProperty(key, req.str(key));
                }
            }
            if (req.has("sex")) {
                u.addProperty("sex", req.num(0, "sex"));
            }
            return null;
        });

        // One tab of today's orders (type as in BackendState.incomes), with the whole day's income.
        server.route("personal/today_order", req -> {
            JsonObject u = req.user();
            String today = day(new Date());
            List<JsonObject> mine = incomes(st, u, x -> !isTeam(x) && s(x, "ctime").startsWith(today));
            JsonObject o = new JsonObject();
            o.addProperty("todayIncomeTotal", fmt(sum(mine)));
            o.addProperty("teamIncome", fmt(sum(incomes(st, u, x -> isTeam(x) && s(x, "ctime").startsWith(today)))));
            o.add("data", orderPage(st, filter(mine, x -> l(x, "type") == req.num(1, "type")), req, 20, x -> l(x, "status")));
            return o;
        });

        server.route("personal/pending_gift_explain", req -> {
            JsonObject x = income(st, req.user(), req.str("order_id"));
            JsonArray tips = new JsonArray();
            tips.add("商品：" + s(x, "product_name"));
            tips.add("订单金额：" + s(x, "amount") + "元，预估收益：" + s(x, "user_income") + "元");
            tips.add(new String[]{"待结算：确认收货后次月25号结算", "已结算", "已失效：订单已退款或取消"}[(int) l(x, "status")]);
            return tips;
        });

        // Pending income of one source: Taobao, JD, smart card. The list's status is 1 for pending.
        forecast(server, st, "personal/pending_rebate_list", 1);
        forecast(server, st, "personal/pending_rebate_jd_list", 8);
        forecast(server, st, "credit_card/settlement", 9);

        // Tabs 1..4 (gift pack, 爆品, 优品, course) are the income types 2..5.
        server.route("personal/vip_order", req -> {
            long type = req.num(1, "type") + 1;
            JsonObject o = new JsonObject();
            o.add("data", orderPage(st, incomes(st, req.user(), x -> !isTeam(x) && l(x, "type") == type), req,
                    20, x -> l(x, "status")));
            return o;
        });

        // This month's team allowance from the team's orders of one type (1 Taobao, 4 优品).
        server.route("team_income_list", req -> {
            JsonObject u = req.user();
            List<JsonObject> month = incomes(st, u, x -> isTeam(x) && s(x, "ctime").startsWith(month(new Date())));
            JsonObject o = new JsonObject();
            o.addProperty("teamIncome", fmt(sum(month)));
            o.add("data", orderPage(st, filter(month, x -> l(x, "type") == req.num(1, "type")), req, 20,
                    x -> l(x, "status")));
            return o;
        });

        server.route("personal/team_detailed", req -> {
            List<JsonObject> month = incomes(st, req.user(), x -> isTeam(x) && s(x, "ctime").startsWith(month(new Date())));
            Map<Long, BigDecimal> byType = new LinkedHashMap<>();
            month.forEach(x -> byType.merge(l(x, "type"), money(x, "amount"), BigDecimal::add));
            JsonArray list = new JsonArray();
            byType.forEach((type, amount) -> {
                JsonObject row = new JsonObject();
                row.addProperty("bizType", type);
                row.addProperty("bizName", type == 1 ? "淘宝" : type == 8 ? "京东" : type == 4 ? "优品" : "其他");
                row.addProperty("money", fmt(amount));
                list.add(row);
            });
            JsonObject o = new JsonObject();
            o.addProperty("teamAccount", fmt(sum(month)));
            o.addProperty("allMoney", fmt(byType.values().stream().reduce(BigDecimal.ZERO, BigDecimal::add)));
            o.add("list", list);
            return o;
        });

        // Tab 2 (gifts) is income type 7, tab 1 (send-more packs) type 6; send_more_income is all of both.
        server.route("personal/send_more_income", req -> {
            JsonObject u = req.user();
            long type = req.num(2, "type") == 2 ? 7 : 6;
            List<JsonObject> rows = incomes(st, u, x -> l(x, "type") == type);
            int page = req.page();
            int size = req.size(20);
            JsonObject o = baseList(toArray(page(rows, page, size), x -> {
                JsonObject d = order(st, x, l(x, "status"));
                d.addProperty("team_status", l(x, "team_status"));
                return d;
            }), rows.size(), page, size);
            o.addProperty("send_more_income", fmt(sum(incomes(st, u, x -> l(x, "type") == 6 || l(x, "type") == 7))));
            return o;
        });

        // Settles a pending send-more gift now: its whole income with team_status 1, else half, goes to the balance.
        server.route("personal/settlement", req -> {
            JsonObject u = req.user();
            JsonObject x = income(st, u, req.str("order_id"));
            if (l(x, "type") != 7) {
                throw new BackendServer.Reply(3202, "该订单不能提前结算");
            }
            if (l(x, "status") != 0) {
                throw new BackendServer.Reply(3203, "该订单已结算或已失效");
            }
            BigDecimal amount = money(x, "user_income");
            if (l(x, "team_status") != 1) {
                amount = amount.divide(BigDecimal.valueOf(2), 2, java.math.RoundingMode.HALF_UP);
            }
            x.addProperty("status", 1);
            x.addProperty("settled_amount", fmt(amount));
            st.move(u, "balance", amount, 3, "送多多收益结算", "订单：" + s(x, "sn"));
            return null;
        });

        // Invitees: type 1 plain members, 2 VIPs (role 7 and up) invited by the user, 3 their invitees; loginTime
        // (a day) and nickname (a part of it) narrow the list when sent.
        server.route("get_invite", req -> {
            JsonObject u = req.user();
            List<JsonObject> direct = filter(st.users, x -> l(x, "parent_id") == l(u, "id"));
            List<JsonObject> plain = filter(direct, x -> l(x, "role_id") < 7);
            List<JsonObject> vips = filter(direct, x -> l(x, "role_id") >= 7);
            List<JsonObject> second = filter(st.users, x -> direct.stream().anyMatch(d -> l(d, "id") == l(x, "parent_id")));
            long type = req.num(1, "type");
            List<JsonObject> shown = filter(type == 2 ? vips : type == 3 ? second : plain,
                    x -> s(x, "last_login_date").startsWith(req.str("loginTime")) && s(x, "nickname").contains(req.str("nickname")));
            int page = req.page();
            int size = req.size(20);
            JsonObject o = baseList(toArray(page(shown, page, size), x -> invitee(st, x)), shown.size(), page, size);
            o.addProperty("member", plain.size());
            o.addProperty("vipMember", vips.size());
            o.addProperty("own", second.size());
            o.addProperty("totalAll", direct.size() + second.size());
            return o;
        });

        server.route("coin", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("coin", s(req.user(), "coin"));
            return o;
        });

        server.route("coin_list", req -> WalletRoutes.ledgerPage(st, req, "coin", x -> true));

        // Income by month, grouped by year (newest first): guide traffic (Taobao, JD, smart card), own goods, others.
        server.route("personal/history_income", req -> {
            List<JsonObject> valid = incomes(st, req.user(), x -> l(x, "status") != 2);
            Map<String, List<JsonObject>> byMonth = group(valid, x -> s(x, "ctime").substring(0, 7));
            Map<String, JsonArray> years = new LinkedHashMap<>();
            byMonth.forEach((month, rows) -> {
                JsonObject m = split(rows);
                m.addProperty("year", Integer.parseInt(month.substring(0, 4)));
                m.addProperty("month", Integer.parseInt(month.substring(5)));
                m.addProperty("create_date_month", Integer.parseInt(month.replace("-", "")));
                years.computeIfAbsent(month.substring(0, 4), y -> new JsonArray()).add(m);
            });
            List<JsonObject> yearRows = new ArrayList<>();
            years.forEach((year, months) -> {
                JsonObject y = new JsonObject();
                y.addProperty("year", Integer.parseInt(year));
                y.add("data", months);
                yearRows.add(y);
            });
            JsonObject o = totals(valid);
            o.add("data", toArray(page(yearRows, req.page(), req.size(20)), y -> y));
            return o;
        });

        // One month (month = yyyyMM) by day, with the month's totals.
        server.route("personal/history_income_by_day", req -> {
            String month = req.str("month");
            String prefix = month.length() == 6 ? month.substring(0, 4) + "-" + month.substring(4) : "-";
            List<JsonObject> valid = incomes(st, req.user(), x -> l(x, "status") != 2 && s(x, "ctime").startsWith(prefix));
            JsonArray days = new JsonArray();
            group(valid, x -> s(x, "ctime").substring(0, 10)).forEach((day, rows) -> {
                JsonObject d = split(rows);
                d.addProperty("day", Integer.parseInt(day.substring(8)));
                days.add(d);
            });
            JsonObject o = totals(valid);
            o.add("data", days);
            return o;
        });

        // The income screen's sums by its tabs' types (see incomeType); total is all of them.
        server.route("personal/income", req -> {
            JsonObject u = req.user();
            JsonObject o = new JsonObject();
            String[] keys = {"goodsMoney", "vipMoney", "teamMoney", "bonusMoney", "offlineMoney", "creditCard", "agentMoney"};
            for (int type = 1; type <= 7; type++) {
                o.addProperty(keys[type - 1], fmt(sum(incomes(st, u, incomeType(type)))));
            }
            o.addProperty("totalMoney", fmt(sum(incomes(st, u, x -> true))));
            return o;
        });

        // One tab's records; types 6 and 7 by month (yyyy-MM), newest first, each month's sum.
        server.route("personal/income_list", req -> {
            int type = (int) req.num(1, "type");
            List<JsonObject> rows = incomes(st, req.user(), incomeType(type));
            if (type == 6 || type == 7) {
                List<JsonObject> months = new ArrayList<>();
                group(rows, x -> s(x, "ctime").substring(0, 7)).forEach((month, m) -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("month", month);
                    row.addProperty("money", fmt(sum(m)));
                    months.add(row);
                });
                rows = months;
            }
            return incomeList(rows, req, type == 6 || type == 7 ? x -> x : x -> incomeInfo(st, x));
        });

        // The records of type 6 or 7 of one month (yyyy-MM).
        server.route("personal/income_detail", req -> {
            List<JsonObject> rows = incomes(st, req.user(), x -> incomeType((int) req.num(6, "type")).test(x)
                    && s(x, "ctime").startsWith(req.str("month") + "-"));
            return incomeList(rows, req, x -> incomeInfo(st, x));
        });

        // This month (MM) of sales: own and team orders' amounts (failed ones left out); the bond is the sum of
        // the user's bond movements in the ledger, shown when there are any.
        server.route("personal/my_sale", req -> {
            JsonObject u = req.user();
            String month = month(new Date());
            List<JsonObject> rows = incomes(st, u, x -> s(x, "ctime").startsWith(month));
            List<JsonObject> bond = bondRows(st, u);
            JsonObject o = new JsonObject();
            o.addProperty("month", month.substring(5));
            o.addProperty("own", fmt(amount(filter(rows, x -> !isTeam(x)))));
            o.addProperty("team", fmt(amount(filter(rows, MyCentreRoutes::isTeam))));
            o.addProperty("bond", fmt(bond.stream().map(x -> money(x, "money")).reduce(BigDecimal.ZERO, BigDecimal::add)));
            o.addProperty("bondMsg", bond.isEmpty() ? "" : s(bond.get(0), "desc") + " " + s(bond.get(0), "ctime").substring(0, 10));
            o.addProperty("bondShow", bond.isEmpty() ? 0 : 1);
            return o;
        });

        // The team's orders of one month (date = yyyyMM) with the user's allowance from each.
        server.route("personal/team_sale", req -> {
            String date = req.str("date");
            String prefix = date.length() == 6 ? date.substring(0, 4) + "-" + date.substring(4) : "-";
            List<JsonObject> rows = incomes(st, req.user(), x -> isTeam(x) && s(x, "ctime").startsWith(prefix));
            JsonObject o = new JsonObject();
            o.add("data", toArray(page(rows, req.page(), req.size(20)), x -> {
                JsonObject buyer = st.userById(l(x, "buyer_id"));
                JsonObject d = new JsonObject();
                d.addProperty("id", s(x, "order_id"));
                d.addProperty("banner", s(x, "image_url"));
                d.addProperty("productName", s(x, "product_name"));
                d.addProperty("mobile", buyer == null ? "" : s(buyer, "mobile"));
                d.addProperty("ctime", s(x, "ctime"));
                d.addProperty("price", s(x, "amount"));
                d.addProperty("nums", x.has("nums") ? l(x, "nums") : 1);
                d.addProperty("money", s(x, "user_income"));
                return d;
            }));
            return o;
        });

        server.route("personal/bond_list", req -> {
            List<JsonObject> rows = bondRows(st, req.user());
            int page = req.page();
            int size = req.size(20);
            return baseList(toArray(page(rows, page, size), x -> {
                JsonObject d = new JsonObject();
                d.addProperty("remark", s(x, "desc"));
                d.addProperty("money", s(x, "money"));
                d.addProperty("ctime", s(x, "ctime"));
                return d;
            }), rows.size(), page, size);
        });
    }

    private static void forecast(BackendServer server, BackendState st, String path, long type) {
        server.route(path, req -> {
            List<JsonObject> pending = incomes(st, req.user(), x -> !isTeam(x) && l(x, "type") == type && l(x, "status") == 0);
            JsonObject o = new JsonObject();
            o.addProperty("monthIncome", fmt(sum(pending)));
            o.add("data", orderPage(st, pending, req, 20, x -> l(x, "status") + 1));
            return o;
        });
    }

    /**
     * The My tab's income fields (person_center): all income, today's, pending own goods, this month's team
     * allowance, send-more income, and [this month, pending income] of Taobao, JD and the smart card.
     */
    static void centreIncomes(BackendState st, JsonObject u, JsonObject o) {
        String total = fmt(sum(incomes(st, u, x -> true)));
        o.addProperty("totalMoney", total);
        o.addProperty("historyTotalIncome", total);
        o.addProperty("todayIncome", fmt(sum(incomes(st, u, x -> !isTeam(x) && s(x, "ctime").startsWith(day(new Date()))))));
        o.addProperty("vipAccount", fmt(sum(incomes(st, u,
                x -> !isTeam(x) && l(x, "type") >= 2 && l(x, "type") <= 5 && l(x, "status") == 0))));
        o.addProperty("teamAccount", fmt(sum(incomes(st, u, x -> isTeam(x) && s(x, "ctime").startsWith(month(new Date()))))));
        o.addProperty("sendMoreIncome", fmt(sum(incomes(st, u, x -> l(x, "type") == 6 || l(x, "type") == 7))));
        String[] sources = {"taobaoPendingIncome", "jdPendingIncome", "creditCardAccount"};
        long[] types = {1, 8, 9};
        for (int i = 0; i < 3; i++) {
            long type = types[i];
            JsonArray pending = new JsonArray();
            pending.add(month(new Date()));
            pending.add(fmt(sum(incomes(st, u, x -> !isTeam(x) && l(x, "type") == type && l(x, "status") == 0))));
            if (i < 2) {
                o.add(sources[i], pending);
            } else {
                o.addProperty(sources[i], pending.get(1).getAsString());
            }
        }
    }

    /** The user's income records that match, newest first. */
    static List<JsonObject> incomes(BackendState st, JsonObject u, Predicate<JsonObject> p) {
        List<JsonObject> out = filter(st.incomes, x -> l(x, "user_id") == l(u, "id") && p.test(x));
        out.sort(Comparator.comparing((JsonObject x) -> s(x, "ctime")).reversed());
        return out;
    }

    /** The user's income record of this order id; 3201 when there is none. */
    private static JsonObject income(BackendState st, JsonObject u, String orderId) {
        for (JsonObject x : st.incomes) {
            if (l(x, "user_id") == l(u, "id") && s(x, "order_id").equals(orderId)) {
                return x;
            }
        }
        throw new BackendServer.Reply(3201, "订单不存在");
    }

    /** The income of these records, failed ones (status 2) left out. */
    static BigDecimal sum(List<JsonObject> rows) {
        return rows.stream().filter(x -> l(x, "status") != 2).map(x -> money(x, "user_income")).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    static boolean isTeam(JsonObject x) {
        return x.has("team") && x.get("team").getAsBoolean();
    }

    private static boolean isGuide(JsonObject x) {
        return !isTeam(x) && (l(x, "type") == 1 || l(x, "type") == 8 || l(x, "type") == 9);
    }

    /** tt1 guide traffic, tt2 own goods, others (team allowance) of these records. */
    private static JsonObject split(List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        o.addProperty("tt1", fmt(sum(filter(rows, MyCentreRoutes::isGuide))));
        o.addProperty("tt2", fmt(sum(filter(rows, x -> !isTeam(x) && !isGuide(x)))));
        o.addProperty("team", fmt(sum(filter(rows, MyCentreRoutes::isTeam))));
        o.addProperty("others", fmt(sum(filter(rows, MyCentreRoutes::isTeam))));
        return o;
    }

    private static JsonObject totals(List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        JsonObject split = split(rows);
        o.addProperty("taobaoIncome", s(split, "tt1"));
        o.addProperty("vipIncome", s(split, "tt2"));
        o.addProperty("teamIncome", s(split, "team"));
        o.addProperty("othersIncome", s(split, "others"));
        o.addProperty("totalIncome", fmt(sum(rows)));
        return o;
    }

    /**
     * The income screen's tab types as records: 1 guide goods (Taobao, JD), 2 own goods (types 2-5), 3 team
     * allowance, 4 send-more (types 6, 7), 5 offline (type 10), 6 smart card (type 9), 7 agent (type 11).
     */
    private static Predicate<JsonObject> incomeType(int type) {
        if (type == 3) {
            return MyCentreRoutes::isTeam;
        }
        long[][] types = {{1, 8}, {2, 3, 4, 5}, {}, {6, 7}, {10}, {9}, {11}};
        long[] of = type >= 1 && type <= 7 ? types[type - 1] : new long[0];
        return x -> !isTeam(x) && java.util.Arrays.stream(of).anyMatch(t -> t == l(x, "type"));
    }

    /** MyIncomeBean: one page of rows. */
    private static JsonObject incomeList(List<JsonObject> rows, Req req, java.util.function.Function<JsonObject, JsonObject> view) {
        JsonObject o = new JsonObject();
        o.addProperty("current_page", req.page());
        o.add("data", toArray(page(rows, req.page(), req.size(20)), view));
        return o;
    }

    /** IncomeInfo: a record with its buyer. */
    private static JsonObject incomeInfo(BackendState st, JsonObject x) {
        JsonObject buyer = st.userById(l(x, "buyer_id"));
        JsonObject o = new JsonObject();
        o.addProperty("orderId", s(x, "order_id"));
        o.addProperty("image", s(x, "image_url"));
        o.addProperty("nickname", buyer == null ? "" : s(buyer, "nickname"));
        o.addProperty("headimgurl", buyer == null ? "" : s(buyer, "headimgurl"));
        o.addProperty("mobile", buyer == null ? "" : s(buyer, "mobile"));
        o.addProperty("ctime", s(x, "ctime"));
        o.addProperty("orderTime", s(x, "ctime"));
        o.addProperty("money", s(x, "user_income"));
        o.addProperty("status", l(x, "status"));
        o.addProperty("statusStr", new String[]{"待结算", "已结算", "已失效"}[(int) l(x, "status")]);
        o.addProperty("typeStr", s(x, "order_source"));
        o.addProperty("commissionTypeStr", l(x, "status") == 1 ? "余额" : "");
        return o;
    }

    /** The orders' amounts, failed ones (status 2) left out. */
    private static BigDecimal amount(List<JsonObject> rows) {
        return rows.stream().filter(x -> l(x, "status") != 2).map(x -> money(x, "amount")).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** The user's bond movements in the ledger, newest first. */
    private static List<JsonObject> bondRows(BackendState st, JsonObject u) {
        List<JsonObject> rows = filter(st.ledger, x -> l(x, "user_id") == l(u, "id") && "bond".equals(s(x, "account")));
        rows.sort(Comparator.comparing((JsonObject x) -> s(x, "ctime")).reversed());
        return rows;
    }

    private static Map<String, List<JsonObject>> group(List<JsonObject> rows, java.util.function.Function<JsonObject, String> key) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        rows.forEach(x -> out.computeIfAbsent(key.apply(x), k -> new ArrayList<>()).add(x));
        return out;
    }

    private static JsonArray orderPage(BackendState st, List<JsonObject> rows, Req req, int size,
                                       java.util.function.ToLongFunction<JsonObject> status) {
        return toArray(page(rows, req.page(), req.size(size)), x -> order(st, x, status.applyAsLong(x)));
    }

    /** MyOrderBean / GiveMoreIncomeDetail: the order with its buyer. */
    private static JsonObject order(BackendState st, JsonObject x, long status) {
        JsonObject buyer = st.userById(l(x, "buyer_id"));
        JsonObject o = new JsonObject();
        for (String key : new String[]{"order_id", "sn", "order_source", "product_name", "image_url", "user_income", "ctime"}) {
            o.addProperty(key, s(x, key));
        }
        o.addProperty("order_type", s(x, "order_source"));
        o.addProperty("status", status);
        o.addProperty("nickname", buyer == null ? "" : s(buyer, "nickname"));
        o.addProperty("headimgurl", buyer == null ? "" : s(buyer, "headimgurl"));
        return o;
    }

    private static JsonObject invitee(BackendState st, JsonObject x) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", l(x, "id"));
        o.addProperty("role_id", l(x, "role_id"));
        o.addProperty("roleId", l(x, "role_id"));
        o.addProperty("total", st.users.stream().filter(y -> l(y, "parent_id") == l(x, "id")).count());
        o.addProperty("reduce", 0);
        o.addProperty("loginDate", s(x, "last_login_date"));
        o.addProperty("mobile", s(x, "mobile"));
        o.addProperty("nickname", s(x, "nickname"));
        o.addProperty("ctime", s(x, "ctime"));
        o.addProperty("headimgurl", s(x, "headimgurl"));
        return o;
    }

    static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    static String month(Date d) {
        return new SimpleDateFormat("yyyy-MM").format(d);
    }
}

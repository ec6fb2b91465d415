/*
 * Serves the wallet routes from BackendState's in-memory lists. Each handler resolves req.user()
 * and checks amounts against st.withdrawRules and the balance. Money changes only through st.move,
 * and withdraw() reuses the ledger row that move returns for the withdrawal's id and ctime. The
 * list routes filter st.ledger or st.withdrawals for the user and sort them newest first.
 */
package backend;

import static backend.BackendState.fmt;
import static backend.BackendState.l;
import static backend.BackendState.money;
import static backend.BackendState.s;
import static backend.HomeRoutes.baseList;
import static backend.HomeRoutes.filter;
import static backend.HomeRoutes.page;
import static backend.HomeRoutes.toArray;

import backend.BackendServer.Reply;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Wallet endpoints: the balance ledgers (personal/account_detail, user_withdrawal_list, electronic_detailed_hws,
 * deduction_list), income awaiting settlement (user_settled_order), withdrawing (withdraw/withdraw_service_precent,
 * withdraw/agent_money, withdraw/user_withdraw, withdrawal_apply, withdrawal_msg, user_apply_list), the agent account
 * (withdraw/get_agent_account, withdraw/agent_withdraw), withdraw accounts and bank cards (account_list, account_insert,
 * bank_list), transfers (get_user_baseinfo, transfer) and the SMS-verified pay password (withdraw/send_sms,
 * withdraw/verify_code_widthdraw, withdraw/set_withdraw_pass). Every movement goes through BackendState.move, so each
 * figure is the ledger's; the rules (minimum, maximum, fee) are the seed's withdraw_rules.
 */
final class WalletRoutes {
    /** Ledger biz_type of the wallet's movements (1 income, 2 order pay, 3 send-more settlement elsewhere). */
    static final int AGENT = 4;
    static final int WITHDRAW = 5;
    static final int TRANSFER = 6;
    private static final String[] ACCOUNT_TYPES = {"", "微信", "支付宝", "银行卡"};

    private WalletRoutes() {
    }

    static void register(BackendServer server, BackendState st) {
        server.route("personal/account_detail", req -> ledgerPage(st, req, "balance", x -> true));
        server.route("user_withdrawal_list", req -> ledgerPage(st, req, "balance", x -> l(x, "biz_type") == WITHDRAW));
        server.route("electronic_detailed_hws", req -> ledgerPage(st, req, "coin", x -> true));

        // Money that left the balance (order payments, withdrawals, transfers out).
        server.route("deduction_list", req -> {
            List<JsonObject> rows = ledger(st, req.user(), "balance", x -> money(x, "money").signum() < 0);
            return baseList(toArray(page(rows, req.page(), 20), WalletRoutes::detail), rows.size(), req.page(), 20);
        });

        // The user's income not settled yet (income records with status 0).
        server.route("user_settled_order", req -> {
            JsonObject o = new JsonObject();
            // All unsettled incomes come back in one unpaged list, and current_page is fixed at 1
            // whatever page the request names.
            o.add("data", toArray(MyCentreRoutes.incomes(st, req.user(), x -> l(x, "status") == 0), x -> {
                JsonObject d = new JsonObject();
                d.addProperty("orderId", s(x, "sn"));
                d.addProperty("image", s(x, "image_url"));
                d.addProperty("nickname", s(st.userById(l(x, "buyer_id")), "nickname"));
                d.addProperty("orderTime", s(x, "ctime"));
                d.addProperty("money", s(x, "user_income"));
                d.addProperty("status", 0);
                d.addProperty("statusStr", "待结算");
                return d;
            }));
            o.addProperty("current_page", 1);
            return o;
        });

        server.route("withdraw/get_agent_account", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("money", fmt(money(req.user(), "agent_money")));
            return o;
        });

        server.route("withdraw/withdraw_service_precent", req -> fee(st, amount(req.str("money"))));
        server.route("withdraw/agent_money", req -> fee(st, amount(req.str("money"))));

        server.route("withdrawal_msg", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("msg", "每笔提现不低于<b>" + s(st.withdrawRules, "min") + "</b>元，单笔不超过"
                    + s(st.withdrawRules, "max") + "元，平台收取" + s(st.withdrawRules, "fee_percent") + "%运营管理费");
            return o;
        });

        // The balance to WeChat change: json = the encrypted {"money"}, json2 = the encrypted pay password.
        server.route("withdraw/user_withdraw", req -> {
            JsonObject u = req.user();
            checkPassword(st, u, req.str("json2"));
            String plain = st.decrypt(req.str("json"));
            BigDecimal amount = plain == null ? BigDecimal.ZERO : money(JsonParser.parseString(plain).getAsJsonObject(), "money");
            return withdraw(st, u, amount, "微信零钱", s(u, "nickname"), s(u, "mobile"), 1);
        });

        // A withdrawal to one of the user's accounts, to be reviewed (status 0).
        server.route("withdrawal_apply", req -> {
            JsonObject u = req.user();
            JsonObject account = account(st, u, req.str("id"));
            withdraw(st, u, amount(req.str("money")), ACCOUNT_TYPES[(int) l(account, "type")], s(account, "userName"),
                    s(account, "accountNumber"), 0);
            return null;
        });

        server.route("user_apply_list", req -> {
            long id = l(req.user(), "id");
            List<JsonObject> rows = newestFirst(filter(st.withdrawals, x -> l(x, "user_id") == id));
            JsonObject o = new JsonObject();
            o.add("data", toArray(page(rows, req.page(), 10), x -> {
                JsonObject d = x.deepCopy();
                d.addProperty("statusStr", l(x, "status") == 1 ? "已到账" : "审核中");
                return d;
            }));
            o.addProperty("msg", "");
            return o;
        });

        // The agent account's money to the main balance.
        server.route("withdraw/agent_withdraw", req -> {
            JsonObject u = req.user();
            BigDecimal amount = amount(req.str("money"));
            if (amount.signum() <= 0 || amount.compareTo(money(u, "agent_money")) > 0) {
                throw new Reply(4004, "余额不足");
            }
            st.move(u, "agent_money", amount.negate(), AGENT, "转入余额", "");
            st.move(u, "balance", amount, AGENT, "代理账户转入", "");
            JsonObject o = new JsonObject();
            o.addProperty("money", s(u, "balance"));
            o.addProperty("agent_money", s(u, "agent_money"));
            return o;
        });

        server.route("account_list", req -> {
            long id = l(req.user(), "id");
            return toArray(filter(st.withdrawAccounts, a -> l(a, "user_id") == id), a -> {
                JsonObject d = a.deepCopy();
                d.addProperty("id", s(a, "id"));
                d.addProperty("typeStr", ACCOUNT_TYPES[(int) l(a, "type")]);
                return d;
            });
        });

        // ApplyInfo as JSON: a new account, or the user's account of this id changed. A bank card (type 3) also
        // names its bank and is confirmed by the SMS code sent to its reserved phone.
        server.route("account_insert", req -> {
            JsonObject u = req.user();
            JsonObject account = req.str("id").isEmpty() ? new JsonObject() : account(st, u, req.str("id"));
            long type = req.num(0, "type");
            if (type < 1 || type > 3 || req.str("userName").isEmpty() || req.str("accountNumber").isEmpty()) {
                throw new Reply(4404, "请填写姓名和账号");
            }
            String[] fields = {"userName", "accountNumber", "remark", "codeUrl"};
            if (type == 3) {
                JsonObject bank = filter(st.banks, b -> l(b, "id") == req.num(0, "bankId")).stream().findFirst()
                        .orElseThrow(() -> new Reply(4405, "请选择开户行"));
                if (!st.checkSms(req.str("mobile"), req.str("verifyCode"))) {
                    throw new Reply(2002, "验证码错误");
                }
                account.addProperty("bankName", s(bank, "bank_name"));
                fields = new String[]{"userName", "accountNumber", "bankId", "branch", "province", "provinceCode", "city",
                        "cityCode", "idCard", "mobile"};
                account.addProperty("remark", s(bank, "bank_name") + " " + req.str("branch"));
            }
            for (String f : fields) {
                account.addProperty(f, req.str(f));
            }
            account.addProperty("type", type);
            if (!account.has("id")) {
                account.addProperty("id", st.newId());
                account.addProperty("user_id", l(u, "id"));
                st.withdrawAccounts.add(account);
            }
            return null;
        });

        server.route("bank_list", req -> toArray(filter(st.banks, b -> s(b, "bank_name").contains(req.str("keyword"))),
                JsonObject::deepCopy));

        // A transfer's payee, by phone; 4002 when no user has it.
        server.route("get_user_baseinfo", req -> {
            req.user();
            JsonObject payee = st.userByMobile(req.str("mobile"));
            if (payee == null) {
                throw new Reply(4002, "账号不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", s(payee, "id"));
            o.addProperty("nickname", s(payee, "nickname"));
            o.addProperty("headimgurl", s(payee, "headimgurl"));
            o.addProperty("mobile", s(payee, "mobile"));
            o.addProperty("company_id", l(payee, "company_id"));
            return o;
        });

        // json = the encrypted {"t_uid", "money"}, json2 = the encrypted pay password.
        server.route("transfer", req -> {
            JsonObject u = req.user();
            checkPassword(st, u, req.str("json2"));
            String plain = st.decrypt(req.str("json"));
            JsonObject info = plain == null ? new JsonObject() : JsonParser.parseString(plain).getAsJsonObject();
            JsonObject payee = st.userById(l(info, "t_uid"));
            if (payee == null || payee == u) {
                throw new Reply(4002, "账号不存在");
            }
            BigDecimal amount = money(info, "money");
            if (amount.signum() <= 0 || amount.compareTo(money(u, "balance")) > 0) {
                throw new Reply(4004, "余额不足");
            }
            st.move(u, "balance", amount.negate(), TRANSFER, "转账给" + s(payee, "nickname"), s(payee, "mobile"));
            st.move(payee, "balance", amount, TRANSFER, "收到" + s(u, "nickname") + "的转账", s(u, "mobile"));
            return null;
        });

        // A six-digit code to the user's own phone, for setting the pay password.
        server.route("withdraw/send_sms", req -> {
            String mobile = s(req.user(), "mobile");
            String code = st.randomDigits(6);
            st.smsCodes.put(mobile, code);
            // No message leaves the server: the code is only kept in st.smsCodes and printed to
            // the console, where a tester reads it before calling verify_code_widthdraw.
            System.out.println("[backend] SMS to " + mobile + ": " + code);
            return null;
        });

        server.route("withdraw/verify_code_widthdraw", req -> {
            JsonObject u = req.user();
            if (!st.checkSms(s(u, "mobile"), req.str("verify_code"))) {
                throw new Reply(2002, "验证码错误");
            }
            st.payPassVerified.add(l(u, "id"));
            return null;
        });

        // The new pay password (encrypted), once the SMS code was verified.
        server.route("withdraw/set_withdraw_pass", req -> {
            JsonObject u = req.user();
            String password = st.decrypt(req.str("encoded_password"));
            if (!st.payPassVerified.contains(l(u, "id"))) {
                throw new Reply(4406, "请先验证手机号");
            }
            if (password == null || !password.matches("\\d{6}")) {
                throw new Reply(4407, "支付密码须为6位数字");
            }
            st.payPassVerified.remove(l(u, "id"));
            u.addProperty("pay_password", password);
            u.addProperty("withdraw_pass", true);
            return null;
        });
    }

    /** MyMoneyDetailInfo: a page of 20 of the user's ledger rows of this account, newest first. */
    static JsonObject ledgerPage(BackendState st, Req req, String account, Predicate<JsonObject> p) {
        JsonObject o = new JsonObject();
        o.add("data", toArray(page(ledger(st, req.user(), account, p), req.page(), req.size(20)), WalletRoutes::detail));
        return o;
    }

    private static List<JsonObject> ledger(BackendState st, JsonObject u, String account, Predicate<JsonObject> p) {
        return newestFirst(filter(st.ledger, x -> l(x, "user_id") == l(u, "id") && account.equals(s(x, "account")) && p.test(x)));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((JsonObject x) -> s(x, "ctime")).thenComparingLong(x -> l(x, "id")).reversed());
        return out;
    }

    /** One ledger row as MyMoneyDetailInfo.DataBean / DeductMoneyDetail. */
    private static JsonObject detail(JsonObject x) {
        JsonObject d = new JsonObject();
        d.addProperty("ctime", s(x, "ctime"));
        d.addProperty("accountTypeDes", s(x, "desc"));
        d.addProperty("accountTypeDesDetail", s(x, "detail"));
        d.addProperty("biz_type", l(x, "biz_type"));
        d.addProperty("money", s(x, "money"));
        return d;
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** MyServicePrecent: the fee percent and what arrives of this amount. */
    private static JsonObject fee(BackendState st, BigDecimal amount) {
        BigDecimal percent = money(st.withdrawRules, "fee_percent");
        JsonObject o = new JsonObject();
        o.addProperty("precent", s(st.withdrawRules, "fee_percent"));
        o.addProperty("left", amount.subtract(charge(amount, percent)).setScale(2, RoundingMode.HALF_UP));
        return o;
    }

    private static BigDecimal charge(BigDecimal amount, BigDecimal percent) {
        return amount.multiply(percent).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    private static void checkPassword(BackendState st, JsonObject u, String encoded) {
        if (!st.payPasswordMatches(u, st.decrypt(encoded))) {
            throw new Reply(4003, "支付密码错误");
        }
    }

    /** The user's withdraw account of this id; 4403 when there is none. */
    private static JsonObject account(BackendState st, JsonObject u, String id) {
        return filter(st.withdrawAccounts, a -> l(a, "user_id") == l(u, "id") && s(a, "id").equals(id)).stream()
                .findFirst().orElseThrow(() -> new Reply(4403, "提现账户不存在"));
    }

    /**
     * Takes the amount from the balance (a ledger row) and records the withdrawal: 4401 below the minimum, 4402 above
     * the maximum of one withdrawal, 4004 more than the balance. Returns the withdrawal.
     */
    private static JsonObject withdraw(BackendState st, JsonObject u, BigDecimal amount, String method, String name, String number, int status) {
        if (amount.compareTo(money(st.withdrawRules, "min")) < 0) {
            throw new Reply(4401, "提现金额必须大于" + s(st.withdrawRules, "min") + "元");
        }
        if (amount.compareTo(money(st.withdrawRules, "max")) > 0) {
            throw new Reply(4402, "单笔提现限额¥" + s(st.withdrawRules, "max"));
        }
        if (amount.compareTo(money(u, "balance")) > 0) {
            throw new Reply(4004, "余额不足");
        }
        BigDecimal fee = charge(amount, money(st.withdrawRules, "fee_percent"));
        // The full amount leaves the balance at once. The fee is only written into the ledger
        // row's detail and the withdrawal record, never moved separately, and nothing here pays
        // the money out. For example, 100 at a fee_percent of 0.6 gives charge 100 × 0.6 / 100 =
        // 0.60 (scale 2, HALF_UP).
        JsonObject row = st.move(u, "balance", amount.negate(), WITHDRAW, "提现到" + method, number + " 手续费" + fmt(fee));
        JsonObject w = new JsonObject();
        w.addProperty("id", s(row, "id"));
        w.addProperty("user_id", l(u, "id"));
        w.addProperty("money", fmt(amount));
        w.addProperty("fee", fmt(fee));
        w.addProperty("payMethodStr", method);
        w.addProperty("userName", name);
        w.addProperty("accountNumber", number);
        w.addProperty("status", status);
        w.addProperty("ctime", s(row, "ctime"));
        st.withdrawals.add(w);
        return w;
    }
}

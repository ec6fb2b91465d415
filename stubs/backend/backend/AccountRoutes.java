package backend;

import static backend.BackendState.l;
import static backend.BackendState.s;

import backend.BackendServer.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Account endpoints: area codes, SMS login, WeChat login, inviter binding, activation-code (GuiMi) login,
 * user info, log out, account cancel, app version.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(BackendServer server, BackendState st) {
        server.route("mobile_area_code", req -> {
            JsonArray out = new JsonArray();
            st.areaCodes.forEach(a -> out.add(a.deepCopy()));
            return out;
        });

        server.route("send_sms", req -> {
            String mobile = req.str("mobile");
            if (!mobile.matches("\\d{5,15}")) {
                throw new Reply(2003, "手机号格式不正确");
            }
            st.sendSms(mobile);
            JsonObject ans = new JsonObject();
            ans.addProperty("BizId", st.randomDigits(12));
            ans.addProperty("Code", "OK");
            ans.addProperty("Message", "OK");
            ans.addProperty("RequestId", st.randomToken());
            return ans;
        });

        server.route("check_sms", req -> {
            String mobile = req.str("mobile");
            if (mobile.isEmpty()) {
                throw new Reply(2001, "请输入手机号");
            }
            if (!st.checkSms(mobile, req.str("code", "verify_code"))) {
                throw new Reply(2002, "验证码错误");
            }
            JsonObject user = st.userByMobile(mobile);
            // the WeChat account binding a phone: named by open_id, else the caller's session (the app keeps the
            // wx_login token while it binds)
            JsonObject wx = req.has("open_id") ? st.userByWx(req.str("open_id")) : req.userOrNull();
            if (wx != null && s(wx, "mobile").isEmpty()) {
                if (user == null) {
                    // binding a phone to a WeChat-only account
                    wx.addProperty("mobile", mobile);
                    user = wx;
                } else {
                    // the phone already has an account: it takes over the WeChat identity
                    user.addProperty("wx_id", s(wx, "wx_id"));
                    user.addProperty("open_id", s(wx, "open_id"));
                    st.removeUser(wx);
                }
            }
            if (user == null) {
                user = st.createUser(mobile);
            }
            return userInfo(user, st.issueToken(user));
        });

        // The app sends the WeChat profile in these fields: access_token = openid, refresh_token = name,
        // open_id = icon url, unid = unionid (LoginPresenter). The identity is the union id, else the open id.
        server.route("wx_login", req -> {
            String wxId = req.str("unid", "access_token");
            if (wxId.isEmpty()) {
                throw new Reply(2004, "微信授权失败");
            }
            JsonObject user = st.userByWx(wxId);
            if (user == null) {
                user = st.createUser("");
                user.addProperty("nickname", req.has("refresh_token") ? req.str("refresh_token") : "微信用户");
                user.addProperty("headimgurl", req.str("open_id"));
                user.addProperty("wx_id", wxId);
                user.addProperty("open_id", wxId);
            }
            return userInfo(user, st.issueToken(user));
        });

        server.route("get_user_info", req -> userInfo(req.user(), req.token));

        server.route("recommend_user", req -> {
            JsonObject inviter = st.userByInviteCode(req.str("invCode", "invitation_code", "code"));
            if (inviter == null) {
                throw new Reply(3001, "邀请码不存在");
            }
            return invitePeopleInfo(inviter);
        });

        server.route("bind_superior", req -> {
            JsonObject user = req.user();
            JsonObject inviter = st.userByInviteCode(req.str("invCode", "invitation_code", "code"));
            if (inviter == null) {
                throw new Reply(3001, "邀请码不存在");
            }
            if (inviter == user) {
                throw new Reply(3002, "不能填写自己的邀请码");
            }
            if (!s(user, "parent_invitation_code").isEmpty()) {
                throw new Reply(3003, "已绑定邀请人");
            }
            if (s(user, "mobile").isEmpty() && req.has("mobile")) {
                user.addProperty("mobile", req.str("mobile"));
            }
            bindParent(user, inviter);
            return userInfo(user, req.token);
        });

        server.route("guimi_code", req -> {
            JsonObject code = activationCode(st, req.str("activation_code"));
            JsonObject owner = st.userById(l(code, "owner_id"));
            JsonObject ans = new JsonObject();
            ans.addProperty("nickname", s(owner, "nickname"));
            ans.addProperty("headimgurl", s(owner, "headimgurl"));
            ans.addProperty("activation_code", s(code, "code"));
            return ans;
        });

        server.route("guimi_activation", req -> {
            JsonObject code = activationCode(st, req.str("activation_code"));
            String mobile = req.str("mobile");
            if (mobile.isEmpty()) {
                throw new Reply(2001, "请输入手机号");
            }
            if (!st.checkSms(mobile, req.str("verify_code", "code"))) {
                throw new Reply(2002, "验证码错误");
            }
            JsonObject user = st.userByMobile(mobile);
            if (user == null) {
                user = st.createUser(mobile);
            }
            JsonObject owner = st.userById(l(code, "owner_id"));
            if (owner != null && owner != user && s(user, "parent_invitation_code").isEmpty()) {
                bindParent(user, owner);
            }
            code.addProperty("used_by", l(user, "id"));
            String token = st.issueToken(user);
            JsonObject ans = new JsonObject();
            ans.addProperty("token", token);
            ans.add("user", userInfo(user, token));
            return ans;
        });

        server.route("login_out", req -> {
            req.user();
            st.sessions.remove(req.token);
            return new JsonObject();
        });

        server.route("account_cancel", req -> {
            st.removeUser(req.user());
            return new JsonObject();
        });

        server.route("app_version_info", req -> st.version.deepCopy());
    }

    private static JsonObject activationCode(BackendState st, String code) {
        for (JsonObject c : st.activationCodes) {
            if (!code.isEmpty() && code.equalsIgnoreCase(s(c, "code"))) {
                if (l(c, "used_by") != 0) {
                    throw new Reply(3102, "激活码已被使用");
                }
                return c;
            }
        }
        throw new Reply(3101, "激活码不存在");
    }

    private static void bindParent(JsonObject user, JsonObject inviter) {
        user.addProperty("parent_id", s(inviter, "id"));
        user.addProperty("parent_invitation_code", s(inviter, "invitation_code"));
        user.addProperty("invitation_date", BackendState.now());
    }

    /** The UserInfo bean of a user record, carrying the session token. */
    static JsonObject userInfo(JsonObject u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l(u, "id"));
        o.addProperty("user_id", s(u, "id"));
        for (String key : new String[]{"ctime", "last_login_date", "nickname", "headimgurl", "mobile", "birthday",
                "parent_id", "parent_invitation_code", "invitation_date", "open_id", "relation_id", "isOil",
                "level_name", "name", "age"}) {
            o.addProperty(key, s(u, key));
        }
        for (String key : new String[]{"sex", "role_id", "company_id", "region_agent", "level_id", "vip_amount", "three_role_id"}) {
            o.addProperty(key, l(u, key));
        }
        o.addProperty("invitation_code", s(u, "invitation_code"));
        o.addProperty("invitationCode", s(u, "invitation_code"));
        o.addProperty("withdraw_pass", u.has("withdraw_pass") && u.get("withdraw_pass").getAsBoolean());
        o.addProperty("is_deleted", 0);
        o.addProperty("token", token);
        return o;
    }

    /** The InvitePeopleInfoBean of an inviter (mobile masked). */
    static JsonObject invitePeopleInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l(u, "id"));
        o.addProperty("nickname", s(u, "nickname"));
        o.addProperty("headimgurl", s(u, "headimgurl"));
        String mobile = s(u, "mobile");
        o.addProperty("mobile", mobile.length() >= 7
                ? mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4) : mobile);
        o.addProperty("invitation_code", s(u, "invitation_code"));
        o.addProperty("ivcode", s(u, "invitation_code"));
        o.addProperty("parent_id", l(u, "parent_id"));
        o.addProperty("parent_invitation_code", s(u, "parent_invitation_code"));
        o.addProperty("role_id", l(u, "role_id"));
        o.addProperty("company_id", l(u, "company_id"));
        o.addProperty("sex", l(u, "sex"));
        o.addProperty("ctime", s(u, "ctime"));
        o.addProperty("is_deleted", 0);
        return o;
    }
}

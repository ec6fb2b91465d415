package backend;

import static backend.BackendState.fmt;
import static backend.BackendState.l;
import static backend.BackendState.money;
import static backend.BackendState.s;
import static backend.HomeRoutes.discountPrice;
import static backend.HomeRoutes.filter;
import static backend.HomeRoutes.image;
import static backend.HomeRoutes.page;
import static backend.HomeRoutes.toArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;

/**
 * Home feed endpoints: hot events, panic buy (limit_buy), the free-buy pop-up (free_index), the home video clips,
 * the partner pages (ZhongTai, credit card, MeiTuan), the free oil card, and live rooms.
 */
final class HomeFeedRoutes {
    private HomeFeedRoutes() {
    }

    /** Start hours of the five panic-buy slots of a day; hour_type 1-5 is yesterday, 6-10 today, 11-15 tomorrow. */
    static final int[] PANIC_HOURS = {0, 10, 12, 15, 20};

    static void register(BackendServer server, BackendState st) {
        server.route("hot_events", req -> {
            JsonObject o = st.hotEvent.deepCopy();
            JsonArray lists = HomeRoutes.banners(st, "hot");
            o.addProperty("status", "Y".equals(s(o, "status")) && lists.size() > 0 ? "Y" : "N");
            o.add("lists", lists);
            return o;
        });

        server.route("limit_buy", req -> {
            int now = currentPanicSlot();
            long slot = req.num(0, "hour_type");
            if (slot < 0 || slot > 15) {
                throw new BackendServer.Reply(4005, "场次不存在");
            }
            int hourType = slot == 0 ? now : (int) slot;
            JsonArray goods = new JsonArray();
            for (JsonObject p : filter(st.panicGoods, p -> l(p, "hour_type") == hourType)) {
                JsonObject g = st.goodsById(l(p, "goods_id"));
                if (g != null) {
                    goods.add(panicGoods(g, p, hourType <= now));
                }
            }
            int next = now - 5;
            LocalDateTime nextStart = LocalDate.now().atStartOfDay().plusDays(next / 5).plusHours(PANIC_HOURS[next % 5]);
            JsonObject o = new JsonObject();
            o.addProperty("limit", !st.panicGoods.isEmpty());
            o.addProperty("hour_type", hourType);
            o.addProperty("hour_type_now", now);
            o.addProperty("time", System.currentTimeMillis() / 1000);
            o.addProperty("next_time", nextStart.atZone(ZoneId.systemDefault()).toEpochSecond());
            o.add("data", goods);
            return o;
        });

        // The free-buy activity running today, or none; it is offered to signed-in users only.
        server.route("free_index", req -> {
            req.user();
            String today = LocalDate.now().toString();
            for (JsonObject f : st.freeBuys) {
                if (s(f, "start").compareTo(today) <= 0 && s(f, "end").compareTo(today) >= 0) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s(f, "id"));
                    o.addProperty("des", s(f, "des"));
                    o.addProperty("time", s(f, "start") + " 至 " + s(f, "end"));
                    return o;
                }
            }
            return null;
        });

        server.route("video_home", req -> toArray(page(st.videos, 1, 6), HomeFeedRoutes::videoClip));

        server.route("zhongtai/get_url", req -> partnerPage(st, req.user(), "zhongtai", "url"));
        server.route("credit_card/get_url", req -> partnerPage(st, req.user(), "credit_card", "url"));
        server.route("meituan/get_url", req -> partnerPage(st, req.user(), "meituan", "channelUrl"));

        // 501: the user already holds an oil card (the app then opens the oil card page).
        server.route("oil/free_get", req -> {
            JsonObject u = req.user();
            if ("1".equals(s(u, "isOil"))) {
                throw new BackendServer.Reply(501, "已领取过加油卡");
            }
            u.addProperty("isOil", "1");
            u.addProperty("oil_cards", l(u, "oil_cards") + 1);
            u.addProperty("oil_money", fmt(money(u, "oil_money").add(money(st.freeOilCard, "money"))));
            return null;
        });

        server.route("get_live_list", req -> {
            List<JsonObject> shown = filter(st.liveRooms, r -> l(r, "is_display") == 1);
            JsonObject o = new JsonObject();
            o.add("data", toArray(page(shown, req.page(), req.size(10)), JsonObject::deepCopy));
            return o;
        });

        // A guest or a user without a room is no anchor.
        server.route("get_live_user", req -> {
            JsonObject u = req.userOrNull();
            JsonObject room = u == null ? null : liveRoom(st, "anchor_uid", s(u, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("is_anchor", room == null ? 0 : 1);
            o.add("live_info", room == null ? null : room.deepCopy());
            return o;
        });

        // The anchor opens (open=1) or closes (open=0) the room cid.
        server.route("set_live_record", req -> {
            JsonObject room = liveRoom(st, "cid", req.str("cid"));
            if (room == null || !s(room, "anchor_uid").equals(s(req.user(), "id"))) {
                throw new BackendServer.Reply(4006, "直播间不存在");
            }
            room.addProperty("state", "1".equals(req.str("open")) ? 1 : 0);
            room.addProperty("mtime", BackendState.now());
            return new JsonObject();
        });
    }

    /** hour_type of the slot running now (6-10). */
    static int currentPanicSlot() {
        int hour = LocalDateTime.now().getHour();
        int i = PANIC_HOURS.length - 1;
        while (PANIC_HOURS[i] > hour) {
            i--;
        }
        return 6 + i;
    }

    /** PanicGoods */
    static JsonObject panicGoods(JsonObject g, JsonObject p, boolean started) {
        JsonObject o = new JsonObject();
        o.addProperty("itemid", s(g, "num_iid").isEmpty() ? s(g, "id") : s(g, "num_iid"));
        o.addProperty("product_id", s(g, "id"));
        o.addProperty("itemtitle", s(g, "title"));
        o.addProperty("itemshorttitle", s(g, "title"));
        o.addProperty("itempic", image(g));
        o.addProperty("itemprice", s(g, "price"));
        o.addProperty("itemendprice", discountPrice(g));
        o.addProperty("couponmoney", s(g, "coupon"));
        o.addProperty("itemsale", String.valueOf(l(p, "sold")));
        o.addProperty("shoptype", l(g, "shop_type"));
        o.addProperty("click", started);
        return o;
    }

    /** VideoClipInfo */
    static JsonObject videoClip(JsonObject v) {
        JsonObject o = v.deepCopy();
        o.addProperty("id", s(v, "id"));
        for (String key : new String[]{"like_num", "share_num", "play_num"}) {
            o.addProperty(key, String.valueOf(l(v, key)));
        }
        return o;
    }

    /** The partner's page for this user: its base address with the user's id and invitation code. */
    static JsonObject partnerPage(BackendState st, JsonObject user, String partner, String key) {
        JsonObject o = new JsonObject();
        o.addProperty(key, s(st.partnerPages, partner) + "?uid=" + s(user, "id") + "&code=" + s(user, "invitation_code"));
        return o;
    }

    static JsonObject liveRoom(BackendState st, String key, String value) {
        for (JsonObject r : st.liveRooms) {
            if (!value.isEmpty() && value.equals(s(r, key))) {
                return r;
            }
        }
        return null;
    }
}

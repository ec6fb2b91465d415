package backend;

import static backend.BackendState.array;
import static backend.BackendState.fmt;
import static backend.BackendState.l;
import static backend.BackendState.money;
import static backend.BackendState.s;
import static backend.HomeRoutes.baseList;
import static backend.HomeRoutes.filter;
import static backend.HomeRoutes.page;
import static backend.HomeRoutes.toArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Oil card and gas station endpoints: checking and redeeming an oil card code (the QR code on a card), the oil
 * account's records, and a station's detail with its oils, guns and the H5 page that pays at the pump.
 */
final class OilRoutes {
    private OilRoutes() {
    }

    /** The H5 page that pays at the pump; oil/detail answers it with the station and the user's position. */
    static final String PAY_PAGE = "https://m.shop.example/app/oil/pay.html";

    static void register(BackendServer server, BackendState st) {
        server.route("oil/check_code", req -> {
            req.user();
            JsonObject card = unusedCard(st, req.str("ymCode"));
            JsonObject o = new JsonObject();
            o.addProperty("code", s(card, "code"));
            o.addProperty("money", s(card, "money"));
            return o;
        });

        // Redeems the card: its money goes to the user's oil balance, the user becomes an oil user.
        server.route("oil/receive_code", req -> {
            JsonObject u = req.user();
            JsonObject card = unusedCard(st, req.str("ymCode"));
            card.addProperty("user_id", l(u, "id"));
            u.addProperty("oil_money", fmt(money(u, "oil_money").add(money(card, "money"))));
            u.addProperty("oil_cards", l(u, "oil_cards") + 1);
            u.addProperty("isOil", "1");
            JsonObject record = new JsonObject();
            record.addProperty("user_id", l(u, "id"));
            record.addProperty("biz_type", 1);
            record.addProperty("des", "加油卡充值");
            JsonArray details = new JsonArray();
            details.add("卡号 " + s(card, "code"));
            record.add("details", details);
            record.addProperty("money", "+" + fmt(money(card, "money")));
            record.addProperty("ctime", BackendState.now());
            st.oilRecords.add(record);
            return null;
        });

        server.route("oil/account_detail", req -> {
            long id = l(req.user(), "id");
            List<JsonObject> records = filter(st.oilRecords, r -> l(r, "user_id") == id);
            records.sort(Comparator.comparing((JsonObject r) -> s(r, "ctime")).reversed());
            int page = req.page();
            int size = req.size(20);
            return baseList(toArray(page(records, page, size), r -> {
                JsonObject o = new JsonObject();
                o.addProperty("accountTypeDes", s(r, "des"));
                o.add("accountTypeDesDetail", array(r, "details"));
                o.addProperty("biz_type", l(r, "biz_type"));
                o.addProperty("money", s(r, "money"));
                o.addProperty("ctime", s(r, "ctime"));
                return o;
            }), records.size(), page, size);
        });

        // lng/lat: the user's position; lng1/lat1: the position the station's page is opened for.
        server.route("oil/detail", req -> {
            req.user();
            String gasId = req.str("gasId");
            JsonObject station = st.stations.stream().filter(x -> gasId.equals(s(x, "gasId"))).findFirst()
                    .orElseThrow(() -> new BackendServer.Reply(3303, "油站不存在"));
            double lat = Double.parseDouble(req.str("lat").isEmpty() ? "0" : req.str("lat"));
            double lng = Double.parseDouble(req.str("lng").isEmpty() ? "0" : req.str("lng"));
            JsonObject o = new JsonObject();
            for (String key : new String[]{"gasId", "gasName", "gasType", "province", "city", "county", "gasAddress", "logo"}) {
                o.addProperty(key, s(station, key));
            }
            o.addProperty("type", l(station, "type"));
            o.addProperty("lat", station.get("lat").getAsDouble());
            o.addProperty("lng", station.get("lng").getAsDouble());
            o.addProperty("distance", Math.round(MyRoutes.distanceKm(lat, lng, station.get("lat").getAsDouble(),
                    station.get("lng").getAsDouble()) * 1000));
            o.addProperty("url", PAY_PAGE + "?gasId=" + gasId + "&lat=" + req.str("lat1") + "&lng=" + req.str("lng1"));
            JsonArray detail = new JsonArray();
            for (JsonElement e : array(station, "oils")) {
                JsonObject oil = e.getAsJsonObject();
                JsonObject d = new JsonObject();
                d.addProperty("oilType", oil.has("oilType") ? l(oil, "oilType") : 1);
                d.addProperty("oilNo", l(oil, "oilNo"));
                d.addProperty("oilName", oil.has("oilName") ? s(oil, "oilName") : l(oil, "oilNo") + "#");
                d.addProperty("priceYfq", s(oil, "priceYfq"));
                d.addProperty("priceGun", s(oil, "priceGun"));
                d.addProperty("productId", gasId + "-" + l(oil, "oilNo"));
                JsonArray guns = new JsonArray();
                for (JsonElement gun : oil.has("gunNos") ? array(oil, "gunNos") : new JsonArray()) {
                    JsonObject g = new JsonObject();
                    g.addProperty("gunNo", gun.getAsInt());
                    guns.add(g);
                }
                d.add("gunNos", guns);
                detail.add(d);
            }
            o.add("detail", detail);
            return o;
        });
    }

    /** The card with this code; 3301 when no card has it, 3302 when it was redeemed already. */
    private static JsonObject unusedCard(BackendState st, String code) {
        JsonObject card = st.oilCodes.stream().filter(c -> !code.isEmpty() && code.equals(s(c, "code"))).findFirst()
                .orElseThrow(() -> new BackendServer.Reply(3301, "加油卡不存在"));
        if (l(card, "user_id") != 0) {
            throw new BackendServer.Reply(3302, "该加油卡已被使用");
        }
        return card;
    }
}

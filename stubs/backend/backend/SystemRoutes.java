package backend;

import backend.BackendServer.Reply;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Update and WeChat binding endpoints: the files behind download URLs (the update APK that app_version_info names),
 * binding a WeChat identity to the signed-in account.
 */
final class SystemRoutes {
    private SystemRoutes() {
    }

    static void register(BackendServer server, BackendState st) {
        server.rawRoute("download/", exchange -> {
            byte[] file;
            synchronized (st) {
                file = st.files.get(Req.decode(exchange.getRequestURI().getRawPath().substring("/download/".length())));
            }
            if (file == null) {
                QiniuRoutes.send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            } else {
                QiniuRoutes.send(exchange, 200, "application/vnd.android.package-archive", file);
            }
        });

        // The app sends the WeChat profile as at wx_login: access_token = openid, unid = unionid (the identity is
        // the union id, else the open id).
        server.route("bind_wx", req -> {
            JsonObject user = req.user();
            String wxId = req.str("unid", "access_token");
            if (wxId.isEmpty()) {
                throw new Reply(2004, "微信授权失败");
            }
            JsonObject owner = st.userByWx(wxId);
            if (owner != null && owner != user) {
                throw new Reply(2005, "该微信已绑定其他账号");
            }
            user.addProperty("wx_id", wxId);
            user.addProperty("open_id", wxId);
            return new JsonObject();
        });
    }
}

// Stand-in for Qiniu cloud storage (a cloud service that can't be had here), used by every upload of the app:
// "qiniu/token" hands out an upload token signed with this stand-in's secret and the address files are served
// from; the root path takes the Qiniu SDK's form upload (multipart: token, key, file), checks the token, keeps
// the bytes in memory under the given key (else under their Qiniu etag) and answers {"hash","key"};
// "qiniu/file/<key>" serves the bytes back. The app's upload host reads the system property shop.upload.url.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class QiniuRoutes {
    private static final String ACCESS_KEY = "standin";
    private static final String BUCKET = "shop";
    private static final int BLOCK = 4 * 1024 * 1024;

    private QiniuRoutes() {
    }

    static void register(BackendServer server, BackendState st) {
        // An upload token (access key : signature : put policy, all URL-safe Base64) valid for an hour.
        server.route("qiniu/token", req -> {
            req.user();
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", BUCKET);
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject o = new JsonObject();
            o.addProperty("token", ACCESS_KEY + ":" + sign(st, encoded) + ":" + encoded);
            o.addProperty("url", server.url() + "qiniu/file");
            return o;
        });

        // Uploaded files are kept only in this process's memory (st.qiniuFiles) and are gone when
        // it ends, unlike Qiniu, which keeps them in the bucket.
        server.rawRoute("", exchange -> {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> form = type == null || !type.contains("boundary=") ? Map.of() : multipart(body, type);
            JsonObject answer = new JsonObject();
            int status = upload(st, form, answer);
            send(exchange, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        });

        server.rawRoute("qiniu/file/", exchange -> {
            String key = Req.decode(exchange.getRequestURI().getRawPath().substring("/qiniu/file/".length()));
            byte[] file;
            synchronized (st) {
                file = st.qiniuFiles.get(key);
            }
            if (file == null) {
                send(exchange, 404, "application/json", "{\"error\":\"no such file or directory\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                // The content type is guessed here from the file's first bytes. Kinds the JDK does
                // not recognise are sent as application/octet-stream, whereas Qiniu serves the
                // mime type it recorded at upload.
                String mime = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
                send(exchange, 200, mime == null ? "application/octet-stream" : mime, file);
            }
        });
    }

    /** Stores the form's file and fills the answer; returns the HTTP status (401 bad token, 614 key taken). */
    private static int upload(BackendState st, Map<String, byte[]> form, JsonObject answer) {
        String[] token = new String(form.getOrDefault("token", new byte[0]), StandardCharsets.UTF_8).split(":");
        // Only the one fixed access key is accepted, and it is checked against st.qiniuSecret,
        // whereas Qiniu looks up the secret of whichever access key the token names.
        if (token.length != 3 || !ACCESS_KEY.equals(token[0]) || !sign(st, token[2]).equals(token[1])) {
            answer.addProperty("error", "bad token");
            return 401;
        }
        JsonObject policy = com.google.gson.JsonParser.parseString(
                new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        // Of the put policy, only deadline is read. The scope and every other field are ignored
        // here, whereas Qiniu checks the scope against the bucket and honours the other policy
        // fields.
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            answer.addProperty("error", "expired token");
            return 401;
        }
        byte[] file = form.get("file");
        if (file == null || file.length == 0) {
            answer.addProperty("error", "file is empty");
            return 400;
        }
        String hash = etag(file);
        String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash;
        synchronized (st) {
            byte[] old = st.qiniuFiles.get(key);
            if (old != null && !Arrays.equals(old, file)) {
                answer.addProperty("error", "file exists");
                return 614;
            }
            st.qiniuFiles.put(key, file);
        }
        System.out.println("[backend] qiniu stored " + key + " (" + file.length + " bytes)");
        answer.addProperty("hash", hash);
        answer.addProperty("key", key);
        return 200;
    }

    /** The form fields of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(byte[] body, String contentType) {
        String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int at = indexOf(body, mark, 0);
        while (at >= 0) {
            int start = at + mark.length;
            int headerEnd = indexOf(body, blank, start);
            int next = headerEnd < 0 ? -1 : indexOf(body, mark, headerEnd);
            if (next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = headers.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
            parts.put(name, Arrays.copyOfRange(body, headerEnd + blank.length, next - 2));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    /** Qiniu's etag: SHA-1 of the file (0x16), or of the SHA-1s of its 4 MB blocks (0x96), URL-safe Base64. */
    static String etag(byte[] file) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            if (file.length <= BLOCK) {
                return b64(concat((byte) 0x16, sha1.digest(file)));
            }
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            for (int i = 0; i < file.length; i += BLOCK) {
                all.update(sha1.digest(Arrays.copyOfRange(file, i, Math.min(file.length, i + BLOCK))));
            }
            return b64(concat((byte) 0x96, all.digest()));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] concat(byte first, byte[] rest) {
        byte[] out = new byte[rest.length + 1];
        out[0] = first;
        System.arraycopy(rest, 0, out, 1, rest.length);
        return out;
    }

    private static String sign(BackendState st, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(st.qiniuSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

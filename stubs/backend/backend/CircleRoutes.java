/*
 * Registers route handlers on the given server that read and change lists kept in the shared
 * BackendState (posts, courses, orders, videos, likes and comments), reporting each failure by
 * throwing a Reply with a numeric code and message. The static helpers below the routes find a
 * course, video, like or bought goods by a linear scan, and they build the course and comment
 * replies. Handlers that call req.user() need a signed-in user, while those calling
 * req.userOrNull() also serve anonymous callers. Nothing in this stub shows how the real service
 * stores or checks this data.
 */
package backend;

import static backend.BackendState.array;
import static backend.BackendState.l;
import static backend.BackendState.s;
import static backend.HomeRoutes.baseList;
import static backend.HomeRoutes.discountPrice;
import static backend.HomeRoutes.filter;
import static backend.HomeRoutes.image;
import static backend.HomeRoutes.page;
import static backend.HomeRoutes.toArray;

import backend.BackendServer.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Circle, college, sharing and video endpoints: a post about a bought goods and the user's own posts, the
 * business-college courses (list, detail, catalogue, upgrade, share), the goods share poster, the invite posters,
 * and the short videos (paged list, detail, like, share, comments).
 */
final class CircleRoutes {
    private CircleRoutes() {
    }

    static void register(BackendServer server, BackendState st) {
        // The goods of one of the user's orders, to post about: its title and pictures.
        server.route("circle/get_product_info", req -> {
            JsonObject g = boughtGoods(st, req.user(), req.str("order_id"), req.num(0, "product_id"));
            JsonObject o = new JsonObject();
            o.addProperty("title", s(g, "title"));
            JsonArray images = new JsonArray();
            images.add(image(g));
            o.add("imgurl", images);
            return o;
        });

        // 3001: the user posted about this goods of this order already.
        server.route("circle/create_circle", req -> {
            JsonObject u = req.user();
            long type = req.num(1, "type");
            JsonObject g = type == 2 ? null : boughtGoods(st, u, req.str("order_id"), req.num(0, "product_id"));
            JsonArray images = com.google.gson.JsonParser.parseString(req.str("imgurl").isEmpty() ? "[]" : req.str("imgurl")).getAsJsonArray();
            if (req.str("content").trim().isEmpty() || images.size() == 0) {
                throw new Reply(3002, "请填写内容并上传图片");
            }
            for (JsonObject p : st.circlePosts) {
                if (g != null && l(p, "user_id") == l(u, "id") && s(p, "order_id").equals(req.str("order_id"))
                        && l(p, "product_id") == l(g, "id")) {
                    throw new Reply(3001, "该商品已经发布过晒单了");
                }
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", st.newId());
            p.addProperty("user_id", l(u, "id"));
            p.addProperty("product_id", g == null ? 0 : l(g, "id"));
            p.addProperty("order_id", req.str("order_id"));
            p.addProperty("order_type", req.num(0, "order_type"));
            p.addProperty("content", req.str("content"));
            p.addProperty("status", "1");
            p.addProperty("type", type);
            p.add("imgurl", images);
            p.addProperty("ctime", BackendState.now());
            st.circlePosts.add(p);
            return MyRoutes.circlePost(st, p);
        });

        server.route("circle/get_my_circle", req -> {
            long id = l(req.user(), "id");
            List<JsonObject> posts = filter(st.circlePosts, p -> l(p, "user_id") == id);
            posts.sort(Comparator.comparing((JsonObject p) -> s(p, "ctime")).reversed());
            int page = req.page();
            return baseList(toArray(page(posts, page, 10), p -> MyRoutes.circlePost(st, p)), posts.size(), page, 10);
        });

        server.route("get_school_list", req -> {
            JsonObject u = req.userOrNull();
            int page = req.page();
            return baseList(toArray(page(st.courses, page, 10), c -> subject(st, c, u)), st.courses.size(), page, 10);
        });

        server.route("get_school_detail/*", req -> {
            JsonObject c = course(st, req.id);
            JsonObject o = subject(st, c, req.userOrNull());
            o.addProperty("productName", s(c, "product_name"));
            o.addProperty("productImg", s(c, "product_img"));
            o.addProperty("salePrice", s(c, "sale_price"));
            o.addProperty("reserve_price", s(c, "market_price"));
            return o;
        });

        // A lesson opens when the course is bought or the lesson is free; its video address only then.
        server.route("get_school_catalogue/*", req -> {
            JsonObject c = course(st, req.id);
            boolean bought = bought(st, req.userOrNull(), l(c, "product_id"));
            JsonArray out = new JsonArray();
            for (JsonElement e : array(c, "lessons")) {
                JsonObject lesson = e.getAsJsonObject();
                boolean open = bought || l(lesson, "free") == 1;
                JsonObject o = new JsonObject();
                o.addProperty("title", s(lesson, "title"));
                o.addProperty("sort", l(lesson, "sort"));
                o.addProperty("course_url", open ? s(lesson, "course_url") : "");
                o.addProperty("course_url_img", s(lesson, "course_url_img"));
                o.addProperty("click", open);
                o.addProperty("selected", false);
                out.add(o);
            }
            return out;
        });

        // A bought course raises the user to its level (4203 not bought, 4204 at that level already).
        server.route("level_up", req -> {
            JsonObject u = req.user();
            JsonObject c = course(st, req.str("course_id"));
            if (!bought(st, u, l(c, "product_id"))) {
                throw new Reply(4203, "请先购买课程");
            }
            if (l(u, "role_id") >= l(c, "role_id")) {
                throw new Reply(4204, "您已是" + s(c, "level_name"));
            }
            u.addProperty("role_id", l(c, "role_id"));
            u.addProperty("level_name", s(c, "level_name"));
            return null;
        });

        server.route("course_share/*", req -> {
            JsonObject c = course(st, req.id);
            JsonObject o = new JsonObject();
            o.addProperty("share_img", s(c, "product_img"));
            o.addProperty("share_txt", s(c, "product_name") + "，" + s(c, "course_welfare_befor"));
            o.addProperty("url", server.url() + "share/course.html?id=" + s(c, "id") + "&code="
                    + s(req.user(), "invitation_code"));
            return o;
        });

        // The poster of a goods: its pictures, prices and the user's share link (type 1 Taobao, 2 own mall).
        server.route("get_share_detail/*", req -> {
            JsonObject u = req.user();
            JsonObject g = GoodsRoutes.goods(st, req.id);
            boolean taobao = l(g, "good_type") == 1;
            JsonObject o = GoodsRoutes.detail(st, g, u);
            String link = server.url() + "share/goods.html?type=" + req.str("type") + "&pid=" + s(g, "id")
                    + "&code=" + s(u, "invitation_code");
            o.addProperty("title", s(g, "title"));
            o.addProperty("price", taobao ? discountPrice(g) : s(g, "price"));
            o.addProperty("share_url", link);
            o.addProperty("short_url", link);
            o.addProperty("share_txt", s(g, "title"));
            o.addProperty("tkl_code", taobao ? "￥" + Long.toString(Math.abs((s(g, "num_iid") + s(u, "id")).hashCode()), 36) + "￥" : "");
            return o;
        });

        server.route("get_invite_souece", req -> {
            req.user();
            JsonObject o = new JsonObject();
            o.add("data", toArray(page(st.invitePosters, req.page(), req.size(10)), JsonObject::deepCopy));
            return o;
        });

        server.route("video_list", req -> {
            int page = req.page();
            int size = req.size(10);
            return baseList(toArray(page(st.videos, page, size), HomeFeedRoutes::videoClip), st.videos.size(), page, size);
        });

        // VideoOtherInfo: the comment count, the user's like, and the goods shown in the video.
        server.route("video_detail", req -> {
            JsonObject v = video(st, req.str("id"));
            JsonObject u = req.userOrNull();
            JsonObject o = new JsonObject();
            o.addProperty("comment_num", String.valueOf(filter(st.videoComments, c -> s(c, "video_id").equals(s(v, "id"))).size()));
            o.addProperty("is_like", u != null && like(st, u, v) != null ? 1 : 0);
            JsonArray goods = new JsonArray();
            for (JsonElement id : array(v, "goods")) {
                JsonObject g = st.goodsById(id.getAsLong());
                if (g != null) {
                    JsonObject p = new JsonObject();
                    p.addProperty("id", s(g, "id"));
                    p.addProperty("title", s(g, "title"));
                    p.addProperty("image", image(g));
                    p.addProperty("discountPrice", discountPrice(g));
                    p.addProperty("zkFinalPrice", s(g, "price"));
                    goods.add(p);
                }
            }
            o.addProperty("product_num", String.valueOf(goods.size()));
            o.add("product", goods);
            return o;
        });

        // A like, or the like taken back when the user liked this video already.
        server.route("video_like", req -> {
            JsonObject u = req.user();
            JsonObject v = video(st, req.str("id"));
            JsonObject like = like(st, u, v);
            if (like == null) {
                like = new JsonObject();
                like.addProperty("user_id", l(u, "id"));
                like.addProperty("video_id", s(v, "id"));
                st.videoLikes.add(like);
            } else {
                st.videoLikes.remove(like);
            }
            v.addProperty("like_num", l(v, "like_num") + (st.videoLikes.contains(like) ? 1 : -1));
            return null;
        });

        server.route("video_share", req -> {
            JsonObject v = video(st, req.str("id"));
            v.addProperty("share_num", l(v, "share_num") + 1);
            return null;
        });

        // The video's comments, newest first, each with its replies.
        server.route("get_comment_list", req -> {
            String id = s(video(st, req.str("video_id")), "id");
            List<JsonObject> top = filter(st.videoComments, c -> s(c, "video_id").equals(id) && l(c, "parent_id") == 0);
            top.sort(Comparator.comparing((JsonObject c) -> s(c, "ctime")).reversed());
            int page = req.page();
            return baseList(toArray(page(top, page, 10), c -> comment(st, c)), top.size(), page, 10);
        });

        // type "1" comments on the video id, any other type replies to the comment id. 40001: only VIP members
        // (role 7 and up) comment; 40002: the text holds a banned word.
        server.route("video_comment_add", req -> {
            JsonObject u = req.user();
            if (l(u, "role_id") < 7) {
                throw new Reply(40001, "评论功能暂时只对VIP开放");
            }
            String content = req.str("content").trim();
            for (JsonElement w : array(st.videoSettings, "banned_words")) {
                if (content.contains(w.getAsString())) {
                    throw new Reply(40002, "评论失败");
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", st.newId());
            if ("1".equals(req.str("type"))) {
                c.addProperty("video_id", s(video(st, req.str("id")), "id"));
                c.addProperty("parent_id", 0);
            } else {
                JsonObject parent = null;
                for (JsonObject x : st.videoComments) {
                    parent = s(x, "id").equals(req.str("id")) ? x : parent;
                }
                if (parent == null) {
                    throw new Reply(40003, "评论不存在");
                }
                c.addProperty("video_id", s(parent, "video_id"));
                c.addProperty("parent_id", l(parent, "id"));
            }
            c.addProperty("user_id", l(u, "id"));
            c.addProperty("content", content);
            c.addProperty("ctime", BackendState.now());
            st.videoComments.add(c);
            return comment(st, c);
        });
    }

    /** The goods of this order of the user's that holds it; 3003 when the user has no such order. */
    static JsonObject boughtGoods(BackendState st, JsonObject user, String orderId, long productId) {
        for (JsonObject order : st.orders) {
            if (l(order, "user_id") == l(user, "id") && s(order, "id").equals(orderId)) {
                for (JsonElement e : array(order, "goods")) {
                    if (l(e.getAsJsonObject(), "product_id") == productId && st.goodsById(productId) != null) {
                        return st.goodsById(productId);
                    }
                }
            }
        }
        throw new Reply(3003, "订单中没有该商品");
    }

    /** True when the user has a paid order (status 1 and up) holding this goods. */
    static boolean bought(BackendState st, JsonObject user, long productId) {
        for (JsonObject order : st.orders) {
            if (user != null && l(order, "user_id") == l(user, "id") && l(order, "status") >= 1) {
                for (JsonElement e : array(order, "goods")) {
                    if (l(e.getAsJsonObject(), "product_id") == productId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    static JsonObject course(BackendState st, String id) {
        for (JsonObject c : st.courses) {
            if (s(c, "id").equals(id)) {
                return c;
            }
        }
        throw new Reply(4202, "课程不存在");
    }

    /** Subject: a course with the user's has_buy. */
    static JsonObject subject(BackendState st, JsonObject c, JsonObject user) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "product_id", "product_name", "product_img", "sale_price", "market_price",
                "volume", "video", "course_welfare_befor", "course_welfare_after"}) {
            o.add(key, c.get(key));
        }
        o.addProperty("has_buy", bought(st, user, l(c, "product_id")));
        return o;
    }

    static JsonObject video(BackendState st, String id) {
        for (JsonObject v : st.videos) {
            if (s(v, "id").equals(id)) {
                return v;
            }
        }
        throw new Reply(4301, "视频不存在");
    }

    static JsonObject like(BackendState st, JsonObject user, JsonObject video) {
        for (JsonObject x : st.videoLikes) {
            if (l(x, "user_id") == l(user, "id") && s(x, "video_id").equals(s(video, "id"))) {
                return x;
            }
        }
        return null;
    }

    /** CommentInfo, with its replies as childComment. */
    static JsonObject comment(BackendState st, JsonObject c) {
        JsonObject u = st.userById(l(c, "user_id"));
        JsonObject o = new JsonObject();
        o.addProperty("commentId", s(c, "id"));
        o.addProperty("commentContent", s(c, "content"));
        o.addProperty("nickName", s(u, "nickname"));
        o.addProperty("headUrl", s(u, "headimgurl"));
        o.addProperty("isReplay", l(c, "parent_id") == 0 ? "0" : "1");
        o.addProperty("time", s(c, "ctime"));
        o.addProperty("likeNumber", "0");
        List<JsonObject> replies = new ArrayList<>(filter(st.videoComments, x -> l(x, "parent_id") == l(c, "id")));
        o.add("childComment", toArray(replies, x -> comment(st, x)));
        return o;
    }
}

package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.msg;
import static com.altevan.ungout.server.StubServer.ok;

/**
 * BbsApi, the forum: topics, the home page, a topic's feeds, posting a feed with text and images, a user's feeds and
 * comments, likes, hugs, dislikes, collections, reports. The topics, banners and first feeds come from data/bbs.json;
 * everything lives in store.data as JSON arrays ("bbs_topics", "bbs_feeds", "bbs_comments", "bbs_reports"), so the feed
 * detail endpoints (FeedDetailEndpoints) work on the same records. Feeds and comments share one id counter
 * ("bbs_next_id"), so a like names either by its id. Uploaded images are kept in memory and served back as bytes.
 * Whoever touches store.data holds the Store's lock.
 */
final class BbsEndpoints {
    /** Score the first feed of a day earns. */
    static final int FEED_SCORE = 5;
    /** Arrays of uids kept on a feed or comment that the app never sees as such. */
    private static final List<String> SERVER_ONLY = Arrays.asList("likers", "huggers", "dislikers", "collectors");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    interface UserHandler {
        Object answer(StubServer.Request request, Store.Account account);
    }

    private BbsEndpoints() {
    }

    static void register(final StubServer server, final Store store) {
        final JsonObject data = store.data;
        for (String key : new String[]{"bbs_topics", "bbs_banners", "bbs_feeds", "bbs_comments", "bbs_reports"}) {
            if (!data.has(key)) {
                data.add(key, new JsonArray());
            }
        }
        if (!data.has("bbs_next_id")) {
            data.addProperty("bbs_next_id", 1);
        }
        final Map<String, byte[]> images = new LinkedHashMap<>();

        server.on("GET", "bbs/topic/all.json", r -> ok(data.getAsJsonArray("bbs_topics")));
        server.on("GET", "bbs/topic/list.json", r -> ok(data.getAsJsonArray("bbs_topics")));

        server.on("GET", "bbs/index/{page}/{pagesize}.json", r -> {
            synchronized (store) {
                String viewer = viewer(store, r);
                List<JsonObject> feeds = feeds(data);
                List<Object> tops = new ArrayList<>();
                for (JsonObject feed : feeds) {
                    if ("1".equals(Store.text(feed, "isIndexTop"))) {
                        Map<String, Object> top = new LinkedHashMap<>();
                        top.put("id", Store.text(feed, "id"));
                        top.put("title", Store.text(feed, "title"));
                        tops.add(top);
                    }
                }
                Map<String, Object> paged = StubServer.page(shown(feeds, viewer), r.getInt("page", 1), r.getInt("pagesize", 21));
                Map<String, Object> home = new LinkedHashMap<>();
                home.put("banner_list", data.getAsJsonArray("bbs_banners"));
                home.put("topic_list", data.getAsJsonArray("bbs_topics"));
                home.put("bbs_feed_Index_top", tops);
                home.put("bbs_feed_list", paged.get("data"));
                home.put("bbs_feed_page", paged.get("paging"));
                return ok(home);
            }
        });

        server.on("GET", "bbs/feed/list/{page}/{pagesize}.json", r -> {
            synchronized (store) {
                return StubServer.page(shown(feeds(data), viewer(store, r)), r.getInt("page", 1), r.getInt("pagesize", 21));
            }
        });

        server.on("GET", "bbs/topic/feed/{topicid}/{page}/{pagesize}.json", r -> {
            synchronized (store) {
                if (topic(data, r.get("topicid")) == null) {
                    return fail("10002", "没有这个话题");
                }
                List<JsonObject> feeds = new ArrayList<>();
                for (JsonObject feed : feeds(data)) {
                    if (r.get("topicid").equals(Store.text(feed, "topic_id"))) {
                        feeds.add(feed);
                    }
                }
                if ("hot".equals(r.get("type"))) {
                    // the most liked and commented first; equal ones newest first (the list is newest first)
                    feeds.sort(Comparator.comparingInt(BbsEndpoints::heat).reversed());
                }
                return StubServer.page(shown(feeds, viewer(store, r)), r.getInt("page", 1), r.getInt("pagesize", 21));
            }
        });

        server.on("GET", "bbs/user/feed/{userid}/{page}/{pagesize}.json", r -> {
            synchronized (store) {
                List<JsonObject> feeds = new ArrayList<>();
                for (JsonObject feed : feeds(data)) {
                    if (r.get("userid").equals(Store.text(feed, "user_id"))) {
                        feeds.add(feed);
                    }
                }
                if (feeds.isEmpty()) {
                    return fail("10003", "还没有发过帖子");
                }
                return StubServer.page(shown(feeds, viewer(store, r)), r.getInt("page", 1), r.getInt("pagesize", 21));
            }
        });

        server.on("GET", "bbs/user/comment/{userid}/{type}/{page}/{pagesize}.json", r -> {
            synchronized (store) {
                String userId = r.get("userid");
                boolean received = "received".equals(r.get("type"));
                String viewer = viewer(store, r);
                List<Object> items = new ArrayList<>();
                List<JsonObject> comments = Store.objects(data, "bbs_comments");
                for (int i = comments.size() - 1; i >= 0; i--) {
                    JsonObject comment = comments.get(i);
                    JsonObject feed = byId(data, "bbs_feeds", Store.text(comment, "feedId"));
                    JsonObject parent = byId(data, "bbs_comments", Store.text(comment, "parentId"));
                    boolean mine = userId.equals(Store.text(comment, "user_id"));
                    String to = parent != null ? Store.text(parent, "user_id") : feed != null ? Store.text(feed, "user_id") : null;
                    if (feed == null || (received ? mine || !userId.equals(to) : !mine)) {
                        continue;
                    }
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("feed", shown(feed, viewer));
                    item.put("extratype", parent == null ? "feed" : "comment");
                    JsonObject shownComment = shown(comment, viewer);
                    if (parent != null) {
                        shownComment.addProperty("repayUserName", Store.text(parent, "username"));
                        item.put("parentcomment", shown(parent, viewer));
                    }
                    item.put("comment", shownComment);
                    item.put("create_time", Store.text(comment, "create_time"));
                    items.add(item);
                }
                if (received) {
                    UserEndpoints.seen(store, userId, "comment", items.size());
                }
                if (items.isEmpty()) {
                    return fail("10003", received ? "还没有收到评论" : "还没有评论");
                }
                return StubServer.page(items, r.getInt("page", 1), r.getInt("pagesize", 21));
            }
        });

        server.on("GET", "bbs/image/{name}", r -> {
            synchronized (images) {
                byte[] image = images.get(r.get("name"));
                return image != null ? image : fail("10002", "没有这张图片");
            }
        });

        on(server, store, "bbs/feed/publish.json", (r, account) -> {
            JsonObject topic = topic(data, r.get("topic_id"));
            if (topic == null) {
                return fail("10002", "请选择话题");
            }
            if (blank(r.get("title")) || blank(r.get("content"))) {
                return fail("10001", "标题和内容都不能为空");
            }
            String now = LocalDateTime.now().format(TIME);
            boolean firstToday = true;
            for (JsonObject feed : feeds(data)) {
                if (account.id.equals(Store.text(feed, "user_id"))
                        && Store.text(feed, "create_time").startsWith(LocalDate.now().toString())) {
                    firstToday = false;
                }
            }
            String id = nextId(data);
            List<String> urls = new ArrayList<>();
            List<String> names = r.all("imgs");
            List<String> bytes = r.all("imgs.bytes");
            for (int i = 0; i < names.size() && i < bytes.size(); i++) {
                String name = id + "_" + i + "_" + names.get(i);
                synchronized (images) {
                    images.put(name, bytes.get(i).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
                }
                urls.add(server.url() + "bbs/image/" + name);
            }
            JsonObject feed = new JsonObject();
            feed.addProperty("id", id);
            feed.addProperty("title", r.get("title"));
            feed.addProperty("content", r.get("content"));
            feed.addProperty("imageUrls", String.join(",", urls));
            feed.addProperty("create_time", now);
            feed.addProperty("lastCommentTime", now);
            feed.addProperty("topic_id", Store.text(topic, "id"));
            feed.addProperty("bbsTopicName", Store.text(topic, "name"));
            feed.addProperty("isIndexTop", "0");
            feed.addProperty("isRecommended", "0");
            feed.addProperty("user_id", account.id);
            feed.addProperty("username", account.name);
            feed.addProperty("userhead", "");
            feed.addProperty("user_level_img", "");
            feed.add("user_medal", new JsonArray());
            for (String count : new String[]{"readCount", "commentCount", "likeCount", "hugCount", "dislikeCount"}) {
                feed.addProperty(count, 0);
            }
            feed.add("feedTag", new JsonArray());
            for (String users : SERVER_ONLY) {
                feed.add(users, new JsonArray());
            }
            data.getAsJsonArray("bbs_feeds").add(feed);
            Map<String, Object> score = new LinkedHashMap<>();
            if (firstToday) {
                account.score += FEED_SCORE;
            }
            score.put("score_acquired", String.valueOf(firstToday ? FEED_SCORE : 0));
            return ok(score);
        });

        on(server, store, "bbs/feed/delete.json", (r, account) -> {
            JsonObject feed = byId(data, "bbs_feeds", r.get("feed_id"));
            if (feed == null) {
                return fail("10002", "帖子不存在");
            }
            if (!account.id.equals(Store.text(feed, "user_id"))) {
                return fail("10005", "只能删除自己的帖子");
            }
            remove(data, "bbs_feeds", feed);
            return msg("删除成功");
        });

        on(server, store, "bbs/user/comment/delete.json", (r, account) -> {
            JsonObject comment = byId(data, "bbs_comments", r.get("comment_id"));
            if (comment == null) {
                return fail("10002", "评论不存在");
            }
            if (!account.id.equals(Store.text(comment, "user_id"))) {
                return fail("10005", "只能删除自己的评论");
            }
            remove(data, "bbs_comments", comment);
            JsonObject feed = byId(data, "bbs_feeds", Store.text(comment, "feedId"));
            if (feed != null) {
                feed.addProperty("commentCount", Math.max(0, feed.get("commentCount").getAsInt() - 1));
            }
            return msg("删除成功");
        });

        // a like or dislike names a feed or a comment by its id (the ids don't overlap)
        on(server, store, "bbs/like.json", (r, account) -> mark(store, r.get("id"), account, "likers", "likeCount", "已经赞过了", "点赞成功"));
        on(server, store, "bbs/feed/like.json", (r, account) -> mark(store, r.get("feed_id"), account, "likers", "likeCount", "已经赞过了", "点赞成功"));
        on(server, store, "bbs/dislike.json", (r, account) -> mark(store, r.get("id"), account, "dislikers", "dislikeCount", "已经踩过了", "已踩"));
        on(server, store, "bbs/feed/hug.json", (r, account) -> {
            if (byId(data, "bbs_feeds", r.get("feed_id")) == null) {
                return fail("10002", "帖子不存在");
            }
            return mark(store, r.get("feed_id"), account, "huggers", "hugCount", "已经抱过了", "抱抱成功");
        });

        on(server, store, "bbs/feed/collect.json", (r, account) -> collect(data, r.get("feed_id"), account.id, !"1".equals(r.get("type"))));
        server.on("POST", "bbs/feed/usercollect/add.json", r -> {
            synchronized (store) {
                if (store.account(r.get("uid")) == null) {
                    return fail("401", "登录已失效，请重新登录");
                }
                return collect(data, r.get("feed_id"), r.get("uid"), true);
            }
        });

        on(server, store, "bbs/report.json", (r, account) -> {
            if (blank(r.get("target_id")) || blank(r.get("type"))) {
                return fail("10001", "举报对象为空");
            }
            JsonObject report = new JsonObject();
            report.addProperty("uid", account.id);
            report.addProperty("type", r.get("type"));
            report.addProperty("target_id", r.get("target_id"));
            report.addProperty("create_time", LocalDateTime.now().format(TIME));
            data.getAsJsonArray("bbs_reports").add(report);
            // the app shows the answer's own msg (BbsModel.sendComment), so the text goes there too
            Map<String, Object> answer = msg("举报成功，我们会尽快处理");
            answer.put("msg", "举报成功，我们会尽快处理");
            return answer;
        });
    }

    /** A POST that needs the user: the token must be one the server issued (and belong to uid when it is sent). */
    private static void on(StubServer server, final Store store, String path, final UserHandler handler) {
        server.on("POST", path, r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            if (account == null || (r.get("uid") != null && !account.id.equals(r.get("uid")))) {
                return fail("401", "登录已失效，请重新登录");
            }
            synchronized (store) {
                return handler.answer(r, account);
            }
        });
    }

    private static Object mark(Store store, String id, Store.Account account, String users, String count,
                               String again, String done) {
        JsonObject data = store.data;
        JsonObject target = byId(data, "bbs_feeds", id);
        if (target == null) {
            target = byId(data, "bbs_comments", id);
        }
        if (target == null) {
            return fail("10002", "内容不存在");
        }
        if (!target.has(users)) {
            target.add(users, new JsonArray());
        }
        JsonArray marked = target.getAsJsonArray(users);
        if (marked.contains(new JsonPrimitive(account.id))) {
            return fail("10004", again);
        }
        marked.add(account.id);
        target.addProperty(count, (target.has(count) ? target.get(count).getAsInt() : 0) + 1);
        if ("likers".equals(users)) {
            // the owner's received likes (UserEndpoints)
            boolean comment = target.has("feedId");
            JsonObject feed = comment ? byId(data, "bbs_feeds", Store.text(target, "feedId")) : target;
            UserEndpoints.liked(store, Store.text(target, "user_id"), account, feed == null ? null : shown(feed, null),
                    comment ? shown(target, null) : null);
        }
        return msg(done);
    }

    private static Object collect(JsonObject data, String feedId, String uid, boolean add) {
        JsonObject feed = byId(data, "bbs_feeds", feedId);
        if (feed == null) {
            return fail("10002", "帖子不存在");
        }
        if (!feed.has("collectors")) {
            feed.add("collectors", new JsonArray());
        }
        JsonArray collectors = feed.getAsJsonArray("collectors");
        collectors.remove(new JsonPrimitive(uid));
        if (add) {
            collectors.add(uid);
        }
        return msg(add ? "收藏成功" : "已取消收藏");
    }

    /** The signed-in user the request names by its token, or null for a guest. */
    private static String viewer(Store store, StubServer.Request r) {
        Store.Account account = store.byToken(r.get("user_token"));
        return account == null ? null : account.id;
    }

    /** Feeds of the forum's topics, newest first (a drug's comments hang on a feed of no topic: DrugEndpoints). */
    private static List<JsonObject> feeds(JsonObject data) {
        List<JsonObject> feeds = new ArrayList<>();
        for (JsonObject feed : Store.objects(data, "bbs_feeds")) {
            if (!Store.text(feed, "topic_id").isEmpty()) {
                feeds.add(feed);
            }
        }
        java.util.Collections.reverse(feeds);
        return feeds;
    }

    private static JsonObject byId(JsonObject data, String key, String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray(key)) {
            if (id.equals(Store.text(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void remove(JsonObject data, String key, JsonObject item) {
        data.getAsJsonArray(key).remove(item);
    }

    private static JsonObject topic(JsonObject data, String id) {
        return byId(data, "bbs_topics", id);
    }

    private static String nextId(JsonObject data) {
        int id = data.get("bbs_next_id").getAsInt();
        data.addProperty("bbs_next_id", id + 1);
        return String.valueOf(id);
    }

    private static int heat(JsonObject feed) {
        return feed.get("likeCount").getAsInt() + feed.get("commentCount").getAsInt() + feed.get("hugCount").getAsInt();
    }

    private static List<JsonObject> shown(List<JsonObject> items, String viewer) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject item : items) {
            shown.add(shown(item, viewer));
        }
        return shown;
    }

    /** A feed or comment as the viewer sees it: its own marks as flags, the server's lists of uids left out. */
    private static JsonObject shown(JsonObject item, String viewer) {
        JsonObject shown = new JsonObject();
        for (Map.Entry<String, JsonElement> field : item.entrySet()) {
            if (!SERVER_ONLY.contains(field.getKey())) {
                shown.add(field.getKey(), field.getValue());
            }
        }
        shown.addProperty("islike", marked(item, "likers", viewer));
        shown.addProperty("ishug", marked(item, "huggers", viewer));
        shown.addProperty("isdislike", marked(item, "dislikers", viewer));
        shown.addProperty("iscollect", marked(item, "collectors", viewer));
        return shown;
    }

    private static boolean marked(JsonObject item, String users, String viewer) {
        return viewer != null && item.has(users) && item.getAsJsonArray(users).contains(new JsonPrimitive(viewer));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}

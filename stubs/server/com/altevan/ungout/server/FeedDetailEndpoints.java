package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.msg;
import static com.altevan.ungout.server.StubServer.ok;

/**
 * BbsApi, the feed detail part: a feed with its first comments, the comment pages (oldest or newest first, all
 * or only the owner's), a comment's thread, posting a comment or a reply (with images), reporting a feed or a
 * comment (BbsEndpoints serves likes, hugs and collecting). The forum's records are shared with BbsEndpoints
 * through store.data: "bbs_feeds" and "bbs_comments" (the entities' JSON names plus the server-only lists
 * likers/huggers/dislikers/collectors), ids from "bbs_next_id"; reports go to "bbsd_reports".
 */
final class FeedDetailEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Parent id of a comment on the feed itself. */
    private static final String TOP = "0";
    /** Score the first comment of a day earns. */
    static final int COMMENT_SCORE = 2;
    private static final String[] SERVER_ONLY = {"likers", "huggers", "dislikers", "collectors"};

    private FeedDetailEndpoints() {
    }

    static void register(StubServer server, final Store store) {
        final Map<String, byte[]> images = new LinkedHashMap<>();
        // the feed, its first page of comments (newest first) and the viewer's marks
        server.on("GET", "bbs/feed/detail/{feedid}/{size}.json", r -> {
            synchronized (store) {
                JsonObject feed = byId(store, "bbs_feeds", r.get("feedid"));
                if (feed == null) {
                    return fail("404", "帖子不存在或已删除");
                }
                feed.addProperty("readCount", feed.has("readCount") ? feed.get("readCount").getAsInt() + 1 : 1);
                String viewer = viewer(store, r);
                List<JsonObject> comments = comments(store, feed, null, true);
                int size = Math.max(1, r.getInt("size", 21));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("feed", feedFor(feed, viewer));
                data.put("comment", view(comments.subList(0, Math.min(size, comments.size())), store, viewer));
                data.put("newcomments", new ArrayList<>());
                data.put("commentpage", paging(size >= comments.size()));
                data.put("feed_tag", tags(feed));
                return ok(data);
            }
        });
        // comment pages: oldest first, and newest first; commentuserid keeps only that user's comments
        server.on("GET", "bbs/feed/comments/{feedid}/{page}/{size}.json", r -> commentPage(store, r, false));
        server.on("GET", "bbs/feed/commentsbyoffset/{feedid}/{page}/{size}.json", r -> commentPage(store, r, true));
        // a comment on the feed, or a reply to a comment (parentid), with images
        server.on("POST", "bbs/comment/publish.json", r -> {
            synchronized (store) {
                Store.Account account = store.byToken(r.get("user_token"));
                if (account == null) {
                    return fail("401", "登录已失效，请重新登录");
                }
                JsonObject feed = byId(store, "bbs_feeds", r.get("feed_id"));
                if (feed == null) {
                    return fail("404", "帖子不存在或已删除");
                }
                String content = r.get("content") == null ? "" : r.get("content").trim();
                if (content.isEmpty()) {
                    return fail("400", "评论内容不能为空");
                }
                // no parent id, or "0", is a comment on the feed itself
                String parentId = TOP.equals(r.get("parentid")) ? null : r.get("parentid");
                JsonObject parent = parentId == null || parentId.isEmpty() ? null : byId(store, "bbs_comments", parentId);
                if (parentId != null && !parentId.isEmpty() && (parent == null
                        || !str(parent, "feedId").equals(str(feed, "id")))) {
                    return fail("404", "该评论不存在或已删除");
                }
                String now = LocalDateTime.now().format(TIME);
                JsonObject comment = new JsonObject();
                comment.addProperty("id", nextId(store));
                comment.addProperty("feedId", str(feed, "id"));
                comment.addProperty("parentId", parent == null ? TOP : str(parent, "id"));
                comment.addProperty("topCommentId", parent == null ? TOP
                        : TOP.equals(str(parent, "topCommentId")) || str(parent, "topCommentId").isEmpty()
                        ? str(parent, "id") : str(parent, "topCommentId"));
                comment.addProperty("content", content);
                List<String> urls = new ArrayList<>();
                List<String> names = r.all("imgs");
                List<String> bytes = r.all("imgs.bytes");
                for (int i = 0; i < names.size() && i < bytes.size(); i++) {
                    String name = str(comment, "id") + "_" + i + "_" + names.get(i);
                    images.put(name, bytes.get(i).getBytes(StandardCharsets.ISO_8859_1));
                    urls.add(server.url() + "bbs/comment/image/" + name);
                }
                comment.addProperty("imageUrls", String.join(",", urls));
                comment.addProperty("create_time", now);
                comment.addProperty("floor", String.valueOf(comments(store, feed, null, false).size() + 1));
                comment.addProperty("user_id", account.id);
                comment.addProperty("username", account.name);
                comment.addProperty("userhead", "");
                comment.addProperty("repayUserName", parent == null ? "" : str(parent, "username"));
                comment.addProperty("likeCount", 0);
                comment.add("likers", new JsonArray());
                boolean firstToday = true;
                for (JsonElement e : array(store, "bbs_comments")) {
                    JsonObject c = e.getAsJsonObject();
                    if (account.id.equals(str(c, "user_id")) && str(c, "create_time").startsWith(LocalDate.now().toString())) {
                        firstToday = false;
                    }
                }
                array(store, "bbs_comments").add(comment);
                feed.addProperty("commentCount", comments(store, feed, null, false).size());
                feed.addProperty("lastCommentTime", now);
                if (firstToday) {
                    account.score += COMMENT_SCORE;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("comment", view(Collections.singletonList(comment), store, account.id).get(0));
                data.put("score_acquired", firstToday ? String.valueOf(COMMENT_SCORE) : "0");
                return ok(data);
            }
        });
        server.on("GET", "bbs/comment/image/{name}", r -> {
            synchronized (store) {
                byte[] image = images.get(r.get("name"));
                return image != null ? image : fail("404", "没有这张图片");
            }
        });
        // a comment with its thread (the replies under it, oldest first)
        StubServer.Handler thread = r -> {
            synchronized (store) {
                JsonObject comment = byId(store, "bbs_comments", r.get("commentid"));
                if (comment == null) {
                    return fail("404", "该评论不存在或已删除");
                }
                String viewer = viewer(store, r);
                Map<String, Object> item = view(Collections.singletonList(comment), store, viewer).get(0);
                List<Map<String, Object>> children = new ArrayList<>();
                for (JsonElement e : array(store, "bbs_comments")) {
                    JsonObject c = e.getAsJsonObject();
                    if (str(comment, "id").equals(str(c, "topCommentId"))) {
                        Map<String, Object> child = new LinkedHashMap<>();
                        child.put("id", str(c, "id"));
                        child.put("user_id", str(c, "user_id"));
                        child.put("username", str(c, "username"));
                        child.put("userhead", str(c, "userhead"));
                        child.put("create_time", str(c, "create_time"));
                        boolean toTop = str(comment, "id").equals(str(c, "parentId"));
                        child.put("parentId", toTop ? TOP : str(c, "parentId"));
                        child.put("repayUserName", toTop ? "" : str(c, "repayUserName"));
                        child.put("content", str(c, "content"));
                        child.put("imageUrls", str(c, "imageUrls"));
                        children.add(child);
                    }
                }
                item.put("child", children);
                List<Object> list = new ArrayList<>();
                list.add(item);
                return ok(list);
            }
        };
        server.on("GET", "bbs/comment/replies/{commentid}.json", thread);
        server.on("GET", "bbs/comment/detail/{commentid}.json", thread);
        // a report of a feed or a comment (ids are unique across both), once per user and target
        server.on("POST", "bbs/comment/report.json", r -> {
            synchronized (store) {
                Store.Account account = store.byToken(r.get("user_token"));
                if (account == null) {
                    return fail("401", "登录已失效，请重新登录");
                }
                String id = r.get("comment_id");
                String type = byId(store, "bbs_feeds", id) != null ? "feed"
                        : byId(store, "bbs_comments", id) != null ? "comment" : null;
                if (type == null) {
                    return fail("404", "举报的内容不存在或已删除");
                }
                for (JsonElement e : array(store, "bbsd_reports")) {
                    JsonObject report = e.getAsJsonObject();
                    if (id.equals(str(report, "id")) && account.id.equals(str(report, "user_id"))) {
                        return fail("400", "你已经举报过了");
                    }
                }
                JsonObject report = new JsonObject();
                report.addProperty("id", id);
                report.addProperty("type", type);
                report.addProperty("user_id", account.id);
                report.addProperty("create_time", LocalDateTime.now().format(TIME));
                array(store, "bbsd_reports").add(report);
                // the app shows the answer's own message (FeedModel builds the Msg from it)
                Map<String, Object> answer = msg("举报成功，我们会尽快处理");
                answer.put("msg", "举报成功，我们会尽快处理");
                return answer;
            }
        });
    }

    private static Object commentPage(Store store, StubServer.Request r, boolean newestFirst) {
        synchronized (store) {
            JsonObject feed = byId(store, "bbs_feeds", r.get("feedid"));
            if (feed == null) {
                return fail("404", "帖子不存在或已删除");
            }
            String only = r.get("commentuserid");
            List<JsonObject> comments = comments(store, feed, only == null || only.isEmpty() ? null : only, newestFirst);
            int page = Math.max(1, r.getInt("page", 1));
            int size = Math.max(1, r.getInt("size", 21));
            int from = Math.min(comments.size(), (page - 1) * size);
            int to = Math.min(comments.size(), from + size);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", view(comments.subList(from, to), store, viewer(store, r)));
            data.put("paging", paging(to >= comments.size()));
            return ok(data);
        }
    }

    /** The feed's comments in time order (or newest first), optionally only those of one user. */
    private static List<JsonObject> comments(Store store, JsonObject feed, String userId, boolean newestFirst) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonElement e : array(store, "bbs_comments")) {
            JsonObject c = e.getAsJsonObject();
            if (str(feed, "id").equals(str(c, "feedId")) && (userId == null || userId.equals(str(c, "user_id")))) {
                comments.add(c);
            }
        }
        if (newestFirst) {
            Collections.reverse(comments);
        }
        return comments;
    }

    /** Comments as the app reads them: the viewer's like, the quoted parent, the count of replies in its thread, no server-only lists. */
    private static List<Map<String, Object>> view(List<JsonObject> comments, Store store, String viewer) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject c : comments) {
            Map<String, Object> item = plain(c);
            item.put("islike", viewer != null && list(c, "likers").contains(new JsonPrimitive(viewer)));
            // the replies in its thread (the older forum screens show the count under a comment)
            int replies = 0;
            for (JsonElement e : array(store, "bbs_comments")) {
                replies += str(c, "id").equals(str(e.getAsJsonObject(), "topCommentId")) ? 1 : 0;
            }
            item.put("replyCount", replies);
            if (!item.containsKey("user_medal")) {
                item.put("user_medal", new ArrayList<>());
            }
            JsonObject parent = TOP.equals(str(c, "parentId")) ? null : byId(store, "bbs_comments", str(c, "parentId"));
            if (parent != null) {
                Map<String, Object> quote = new LinkedHashMap<>();
                quote.put("id", str(parent, "id"));
                quote.put("floor", str(parent, "floor"));
                quote.put("username", str(parent, "username"));
                quote.put("content", str(parent, "content"));
                quote.put("imageUrls", str(parent, "imageUrls"));
                item.put("parent", quote);
            }
            items.add(item);
        }
        return items;
    }

    private static Map<String, Object> feedFor(JsonObject feed, String viewer) {
        Map<String, Object> item = plain(feed);
        JsonPrimitive me = viewer == null ? null : new JsonPrimitive(viewer);
        item.put("islike", me != null && list(feed, "likers").contains(me));
        item.put("ishug", me != null && list(feed, "huggers").contains(me));
        item.put("isdislike", me != null && list(feed, "dislikers").contains(me));
        item.put("iscollect", me != null && list(feed, "collectors").contains(me));
        if (!item.containsKey("user_medal")) {
            item.put("user_medal", new ArrayList<>());
        }
        return item;
    }

    /** The feed's tags: its own, else its topic. */
    private static Object tags(JsonObject feed) {
        if (feed.has("feedTag") && feed.get("feedTag").isJsonArray() && feed.getAsJsonArray("feedTag").size() > 0) {
            return feed.get("feedTag");
        }
        List<Map<String, Object>> tags = new ArrayList<>();
        if (!str(feed, "bbsTopicName").isEmpty()) {
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("tagName", str(feed, "bbsTopicName"));
            tags.add(tag);
        }
        return tags;
    }

    private static Map<String, Object> plain(JsonObject record) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : record.entrySet()) {
            boolean serverOnly = false;
            for (String name : SERVER_ONLY) {
                serverOnly |= name.equals(entry.getKey());
            }
            if (!serverOnly) {
                item.put(entry.getKey(), entry.getValue());
            }
        }
        return item;
    }

    private static Map<String, Object> paging(boolean last) {
        Map<String, Object> paging = new LinkedHashMap<>();
        paging.put("nextPage", !last);
        paging.put("lastPage", last);
        return paging;
    }

    /** The signed-in viewer's id, or null (a feed can be read signed out). */
    private static String viewer(Store store, StubServer.Request r) {
        Store.Account account = store.byToken(r.get("user_token"));
        return account == null ? null : account.id;
    }

    static JsonArray array(Store store, String key) {
        if (!store.data.has(key) || !store.data.get(key).isJsonArray()) {
            store.data.add(key, new JsonArray());
        }
        return store.data.getAsJsonArray(key);
    }

    private static JsonArray list(JsonObject record, String key) {
        if (!record.has(key) || !record.get(key).isJsonArray()) {
            record.add(key, new JsonArray());
        }
        return record.getAsJsonArray(key);
    }

    private static JsonObject byId(Store store, String key, String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : array(store, key)) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The next id of the forum's records (feeds and comments share one counter). */
    private static String nextId(Store store) {
        int next = store.data.has("bbs_next_id") ? store.data.get("bbs_next_id").getAsInt() : 1;
        store.data.addProperty("bbs_next_id", next + 1);
        return String.valueOf(next);
    }

    private static String str(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}

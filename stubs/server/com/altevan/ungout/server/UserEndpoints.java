package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.msg;
import static com.altevan.ungout.server.StubServer.ok;
import static com.altevan.ungout.server.StubServer.page;

/**
 * UserService: what the user screens call. A user's collections (posts, articles, recipes, questions),
 * the likes the user received, the invite code with the friends who registered with it, the app and
 * food feedback.
 *
 * Collections and received likes are kept in store.data ("user_collections", "user_likes"); the areas
 * where an item is collected or liked put it there through {@link #collect}, {@link #uncollect} and
 * {@link #liked}, so the user screens list what was done elsewhere in the app.
 */
final class UserEndpoints {
    /** The kinds of collected items, as the collection lists name them. */
    static final String FEED = "feed";
    static final String ARTICLE = "article";
    static final String RECIPE = "recipe";
    static final String QA = "qa";

    /** Score a friend's registration with the user's invite code brings the user. */
    static final int INVITE_SCORE = 100;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private UserEndpoints() {
    }

    /** Adds an item (its JSON as the list shows it, with an "id") to a user's collection of a kind. */
    static synchronized void collect(Store store, String userId, String kind, JsonObject item) {
        JsonArray list = list(store, "user_collections", userId, kind);
        remove(list, item.get("id").getAsString());
        list.add(item);
    }

    /** Takes an item out of a user's collection; false when it wasn't there. */
    static synchronized boolean uncollect(Store store, String userId, String kind, String id) {
        return remove(list(store, "user_collections", userId, kind), id);
    }

    static synchronized boolean collected(Store store, String userId, String kind, String id) {
        for (JsonElement e : list(store, "user_collections", userId, kind)) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Someone liked a post or comment of the owner: the like is listed on the owner's "received likes"
     * (newest first), with who liked, when, the post and, for a comment, the comment.
     */
    static synchronized void liked(Store store, String ownerId, Store.Account liker, JsonObject feed, JsonObject comment) {
        if (ownerId == null || (liker != null && ownerId.equals(liker.id))) {
            return;
        }
        JsonObject like = new JsonObject();
        JsonObject user = new JsonObject();
        if (liker != null) {
            user.addProperty("user_id", liker.id);
            user.addProperty("user_name", liker.name);
        }
        like.add("likeUser", user);
        like.addProperty("createTime", LocalDateTime.now().format(TIME));
        like.addProperty("extratype", comment == null ? "feed" : "comment");
        if (feed != null) {
            like.add("feed", feed);
        }
        if (comment != null) {
            like.add("comment", comment);
        }
        JsonArray list = list(store, "user_likes", ownerId, "received");
        JsonArray newest = new JsonArray();
        newest.add(like);
        newest.addAll(list);
        while (list.size() > 0) {
            list.remove(0);
        }
        list.addAll(newest);
    }

    static void register(StubServer server, final Store store) {
        // 我的收藏: the four collection lists, each paged; an empty first page answers "nothing collected"
        server.on("GET", "recipe/collectionbypage/{uid}/{pagesize}/{page}.json",
                r -> collection(store, r, RECIPE, r.getInt("page", 1), r.getInt("pagesize", 20)));
        server.on("GET", "article/collectionbypage/{uid}/{pagesize}/{page}.json",
                r -> collection(store, r, ARTICLE, r.getInt("page", 1), r.getInt("pagesize", 20)));
        server.on("POST", "bbs/feed/usercollect/{uid}/{pagenum}/{pagesize}.json",
                r -> collection(store, r, FEED, r.getInt("pagenum", 1), r.getInt("pagesize", 20)));
        server.on("POST", "bbsQa/usercollect/{uid}/{pageNum}/{pageSize}.json",
                r -> collection(store, r, QA, r.getInt("pageNum", 1), r.getInt("pageSize", 20)));

        // a collection taken out from the collection list (feeds: type 0, articles: 1, recipes: 2)
        server.on("POST", "bbs/feed/uncollect.json", r -> cancel(store, r.get("user_token"), r.get("uid"), FEED, r.get("id")));
        server.on("POST", "article/uncollect.json", r -> cancel(store, r.get("user_token"), r.get("uid"), ARTICLE, r.get("id")));
        server.on("POST", "recipe/uncollect.json", r -> cancel(store, r.get("user_token"), r.get("uid"), RECIPE, r.get("id")));

        // 收到的赞
        server.on("GET", "users/receivedlike/{userid}/{page}/{pagesize}.json", r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            if (account == null || !account.id.equals(r.get("userid"))) {
                return fail("401", "登录已失效，请重新登录");
            }
            List<JsonElement> likes = new ArrayList<>();
            synchronized (UserEndpoints.class) {
                for (JsonElement e : list(store, "user_likes", account.id, "received")) {
                    likes.add(e);
                }
            }
            int page = r.getInt("page", 1);
            if (likes.isEmpty() && page == 1) {
                return fail("10002", "还没有收到赞");
            }
            return page(likes, page, r.getInt("pagesize", 20));
        });

        // 邀请好友: the user's code, the friends who registered with it, the score they brought
        server.on("POST", "invitecode/getcodeinformation/{pageNum}/{pageSize}.json", r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            if (account == null) {
                return fail("401", "登录已失效，请重新登录");
            }
            List<Map<String, Object>> friends = new ArrayList<>();
            synchronized (UserEndpoints.class) {
                for (JsonElement e : list(store, "user_invites", account.id, "friends")) {
                    JsonObject friend = e.getAsJsonObject();
                    Map<String, Object> row = new java.util.LinkedHashMap<>();
                    row.put("user_head_img", "");
                    row.put("invitee_name", friend.get("name").getAsString());
                    row.put("created", friend.get("created").getAsString());
                    row.put("user_score", String.valueOf(INVITE_SCORE));
                    friends.add(row);
                }
            }
            Map<String, Object> paged = page(friends, r.getInt("pageNum", 1), r.getInt("pageSize", 20));
            Map<String, Object> list = new java.util.LinkedHashMap<>();
            list.put("list", paged.get("data"));
            list.put("paging", paged.get("paging"));
            Map<String, Object> info = new java.util.LinkedHashMap<>();
            info.put("total_people", String.valueOf(friends.size()));
            info.put("total_score", String.valueOf(friends.size() * INVITE_SCORE));
            info.put("invitecode", inviteCode(account));
            info.put("invite_user_list", list);
            return ok(info);
        });

        // 意见反馈 and 添加食物: kept with who sent them (anyone may send)
        server.on("POST", "appfeedback.json", r -> {
            String content = r.get("content");
            if (content == null || content.trim().isEmpty()) {
                return fail("10002", "请填写反馈内容");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("content", content);
            feedback.addProperty("uid", r.get("uid"));
            feedback.addProperty("contact", r.get("contact"));
            feedback.addProperty("app_version", r.get("app_version"));
            synchronized (UserEndpoints.class) {
                list(store, "user_feedback", "app", "all").add(feedback);
            }
            return msg("反馈成功");
        });
        server.on("POST", "fruit/feedback.json", r -> {
            String name = r.get("content");
            if (name == null || name.trim().isEmpty()) {
                return fail("10002", "请填写食物名称");
            }
            JsonObject food = new JsonObject();
            food.addProperty("content", name);
            food.addProperty("uid", r.get("uid"));
            synchronized (UserEndpoints.class) {
                list(store, "user_feedback", "food", "all").add(food);
            }
            return msg("提交成功");
        });
    }

    /** The invite code of an account, fixed by its id. */
    static String inviteCode(Store.Account account) {
        return "YQ" + account.id;
    }

    /**
     * A friend registered with an invite code: the inviter gets the friend listed and the score.
     * Returns false for a code no account has.
     */
    static synchronized boolean invited(Store store, String code, Store.Account friend) {
        if (code == null || !code.startsWith("YQ")) {
            return false;
        }
        Store.Account inviter = store.account(code.substring(2));
        if (inviter == null || inviter == friend) {
            return false;
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", friend.id);
        row.addProperty("name", friend.name == null ? friend.mobile : friend.name);
        row.addProperty("created", LocalDateTime.now().format(TIME));
        list(store, "user_invites", inviter.id, "friends").add(row);
        inviter.score += INVITE_SCORE;
        return true;
    }

    private static Object collection(Store store, StubServer.Request r, String kind, int page, int size) {
        Store.Account account = store.byToken(r.get("user_token"));
        if (account == null || !account.id.equals(r.get("uid"))) {
            return fail("401", "登录已失效，请重新登录");
        }
        List<JsonElement> items = new ArrayList<>();
        synchronized (UserEndpoints.class) {
            JsonArray list = list(store, "user_collections", account.id, kind);
            for (int i = list.size() - 1; i >= 0; i--) {
                items.add(list.get(i));
            }
        }
        if (items.isEmpty() && page == 1) {
            return fail("10002", "还没有收藏");
        }
        return page(items, page, size);
    }

    private static Object cancel(Store store, String token, String uid, String kind, String id) {
        Store.Account account = store.byToken(token);
        if (account == null || !account.id.equals(uid)) {
            return fail("401", "登录已失效，请重新登录");
        }
        return uncollect(store, account.id, kind, id) ? msg("已取消收藏") : fail("10002", "没有收藏这一项");
    }

    /** The list kept under data[key][owner][kind], made when missing. */
    private static JsonArray list(Store store, String key, String owner, String kind) {
        JsonObject all = store.data.has(key) ? store.data.getAsJsonObject(key) : new JsonObject();
        store.data.add(key, all);
        JsonObject mine = all.has(owner) ? all.getAsJsonObject(owner) : new JsonObject();
        all.add(owner, mine);
        JsonArray list = mine.has(kind) ? mine.getAsJsonArray(kind) : new JsonArray();
        mine.add(kind, list);
        return list;
    }

    private static boolean remove(JsonArray list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (id != null && id.equals(list.get(i).getAsJsonObject().get("id").getAsString())) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

}

package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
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
 * UserService and NoticeService: what the user screens call. The me tab's user (users/sign: the user
 * with the level of the score, the day's sign-in options or the state chosen, the unread received
 * comments and likes), the daily sign-in's score (see {@link #sign}). A user's collected posts (the forum's
 * feeds whose "collectors" hold the user) and questions, the likes the user received, the invite code
 * with the friends who registered with it, the app and food feedback, the member centre and score
 * pages, the notification centre's notices (from data/hub.json).
 *
 * Received likes are kept in store.data "user_likes": the forum puts a like there through
 * {@link #liked}, so the user screens list what was done elsewhere in the app.
 */
final class UserEndpoints {
    /** Score a friend's registration with the user's invite code brings the user. */
    static final int INVITE_SCORE = 100;
    /** Score the day's sign-in (the first pain state of the day) brings. */
    static final int SIGN_SCORE = 5;
    /** The score a level starts at: level 1 (初入痛门) to 6 (抗风有道), as the me tab names them. */
    private static final int[] LEVEL_SCORES = {0, 100, 300, 600, 1000, 2000};

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private UserEndpoints() {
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
        like.add("likeuser", user);
        like.addProperty("create_time", LocalDateTime.now().format(TIME));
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

    /**
     * The day's pain state was chosen (HealthFileEndpoints, sign/history/add): the first of today is the daily
     * sign-in and brings its score; a second sign-in the same day (the quick path, not the record editor's v2
     * path) is refused. Gives the refusal's text, or null when the state is taken.
     */
    static synchronized String sign(Store store, Store.Account account, String date, String option, boolean quick) {
        JsonObject days = object(store, "user_signs", account.id);
        boolean today = LocalDate.now().toString().equals(date);
        if (today && quick && days.has(date)) {
            return "今天已经签到过了";
        }
        if (today && !days.has(date)) {
            account.score += SIGN_SCORE;
            scored(store, account, "每日签到", SIGN_SCORE);
        }
        days.addProperty(date, option);
        return null;
    }

    /** The user has seen the kind's received list ("comment", "like") holding this many items. */
    static synchronized void seen(Store store, String userId, String kind, int count) {
        object(store, "user_inbox_seen", userId).addProperty(kind, count);
    }

    /** The level and score the me tab shows, added to the User the app reads. */
    static void level(Map<String, Object> user, Store.Account account) {
        int level = 0;
        while (level < LEVEL_SCORES.length && account.score >= LEVEL_SCORES[level]) {
            level++;
        }
        user.put("user_level", String.valueOf(level));
        user.put("user_level_img", "");
        user.put("score_acquired", account.score);
    }

    /** The colours of the sign-in pictures: the description, then the pain states from none to severe. */
    private static final int[] SIGN_COLOURS = {0x2196f3, 0x4caf50, 0xffc107, 0xff9800, 0xf44336};

    static void register(StubServer server, final Store store) {
        // the sign-in's pictures (plain placeholder art: a disc in the state's colour; 0 is the description's)
        server.on("GET", "users/sign/img/{id}.png", r -> {
            int id = r.getInt("id", -1);
            if (id < 0 || id >= SIGN_COLOURS.length) {
                throw new IllegalArgumentException("没有这张图片");
            }
            return StubServer.picture(80, 80, SIGN_COLOURS[id], true);
        });
        // 我的: the user, today's sign-in (the options until signed in, else the state chosen), the unread
        // received comments and likes; signed out (user "0", no token) the options only
        server.on("POST", "users/sign/{userid}.json", r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            boolean signedOut = account == null && "0".equals(r.get("userid"));
            if (!signedOut && (account == null || !account.id.equals(r.get("userid")))) {
                return fail("401", "登录已失效，请重新登录");
            }
            Map<String, Object> data = new java.util.LinkedHashMap<>();
            Map<String, Object> user = null;
            List<Map<String, Object>> unread = new ArrayList<>();
            String today = null;
            if (account != null) {
                user = AccountEndpoints.user(server, account);
                level(user, account);
                // counted under the store's lock, before this class's (the forum holds the store's when it calls liked)
                int comments = receivedComments(store, account.id);
                synchronized (UserEndpoints.class) {
                    JsonElement option = object(store, "user_signs", account.id).get(LocalDate.now().toString());
                    today = option == null ? null : option.getAsString();
                    unread.add(unread("comment", comments, seen(store, account.id, "comment")));
                    unread.add(unread("like", list(store, "user_likes", account.id, "received").size(),
                            seen(store, account.id, "like")));
                }
            }
            List<Map<String, Object>> options = signOptions(server, store);
            data.put("user", user);
            data.put("is_sign", today != null);
            data.put("sign", today == null ? null : signOption(options, today));
            Map<String, Object> description = new java.util.LinkedHashMap<>();
            description.put("imgUrl", server.url() + "users/sign/img/0.png");
            if (store.data.has("user_sign_description")) {
                for (Map.Entry<String, JsonElement> e : store.data.getAsJsonObject("user_sign_description").entrySet()) {
                    description.put(e.getKey(), e.getValue().getAsString());
                }
            }
            data.put("sign_description", description);
            data.put("sign_option", options);
            data.put("unread", unread);
            // the app's setting the health tab answers too (data/hc.json)
            data.put("ndf_switch", store.data.has("health_ndf_switch")
                    ? Integer.parseInt(Store.text(store.data, "health_ndf_switch")) : 0);
            return ok(data);
        });

        // 我的收藏 of posts and questions (articles and recipes: BaikeEndpoints), each paged; an empty
        // first page answers "nothing collected"
        server.on("POST", "bbs/feed/usercollect/{uid}/{pagenum}/{pagesize}.json", r -> {
            Store.Account account = signedIn(store, r.get("user_token"), r.get("uid"));
            if (account == null) {
                return fail("401", "登录已失效，请重新登录");
            }
            List<JsonElement> feeds = new ArrayList<>();
            synchronized (store) {
                JsonArray all = store.data.has("bbs_feeds") ? store.data.getAsJsonArray("bbs_feeds") : new JsonArray();
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject feed = all.get(i).getAsJsonObject();
                    if (holds(feed.getAsJsonArray("collectors"), account.id)) {
                        feeds.add(feed);
                    }
                }
            }
            return pageOrEmpty(feeds, r.getInt("pagenum", 1), r.getInt("pagesize", 20), "还没有收藏帖子");
        });
        // a post taken out of the collection list: the user no longer among the feed's collectors
        server.on("POST", "bbs/feed/uncollect.json", r -> {
            Store.Account account = signedIn(store, r.get("user_token"), r.get("uid"));
            if (account == null) {
                return fail("401", "登录已失效，请重新登录");
            }
            synchronized (store) {
                JsonArray all = store.data.has("bbs_feeds") ? store.data.getAsJsonArray("bbs_feeds") : new JsonArray();
                for (JsonElement e : all) {
                    JsonObject feed = e.getAsJsonObject();
                    if (feed.get("id").getAsString().equals(r.get("id"))) {
                        JsonArray collectors = feed.getAsJsonArray("collectors");
                        for (int i = 0; collectors != null && i < collectors.size(); i++) {
                            if (collectors.get(i).getAsString().equals(account.id)) {
                                collectors.remove(i);
                                return msg("已取消收藏");
                            }
                        }
                    }
                }
            }
            return fail("10002", "没有收藏这个帖子");
        });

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
            seen(store, account.id, "like", likes.size());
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

        // 积分中心: the member centre page the app shows in a web view
        server.on("GET", "users/v2/center/{userid}", r -> {
            Store.Account account = signedIn(store, r.get("user_token"), r.get("userid"));
            if (account == null) {
                return fail("401", "登录已失效，请重新登录");
            }
            return new StubServer.Html("<html><body><h3>积分中心</h3><p>" + escape(account.name)
                    + "</p><p id=\"score\">积分：" + account.score + "</p></body></html>");
        });

        // 通知中心: the activity notices and content recommendations of the data file ("hub_activity_notices",
        // "hub_content_recommends"); a kind counts as unread for a device (or signed-in user) until its
        // list has been opened once
        server.on("POST", "usernotice/gettotalofnotice.json", r -> {
            String reader = reader(store, r);
            List<Map<String, Object>> totals = new ArrayList<>();
            totals.add(total(store, reader, "activity", "hub_activity_notices"));
            totals.add(total(store, reader, "recommend", "hub_content_recommends"));
            return ok(totals);
        });
        server.on("POST", "usernotice/getcardactivity.json",
                r -> notices(store, reader(store, r), "hub_activity_notices", r.getInt("page", 1)));
        server.on("POST", "usernotice/getcontentrecommend.json",
                r -> notices(store, reader(store, r), "hub_content_recommends", r.getInt("page", 1)));

        // 积分记录: the page the notification centre's score row opens (posted with the token)
        server.on("POST", "users/scorehistory/{userid}", r -> {
            Store.Account account = signedIn(store, r.get("user_token"), r.get("userid"));
            if (account == null) {
                return fail("401", "登录已失效，请重新登录");
            }
            StringBuilder page = new StringBuilder("<html><body><h3>积分记录</h3><p>" + escape(account.name)
                    + "</p><p id=\"score\">当前积分：" + account.score + "</p><ul>");
            // the records of the scores this file grants (sign-ins, invited friends), newest first
            synchronized (UserEndpoints.class) {
                JsonArray records = list(store, "user_scores", account.id, "records");
                for (int i = records.size() - 1; i >= 0; i--) {
                    JsonObject record = records.get(i).getAsJsonObject();
                    page.append("<li>").append(escape(record.get("time").getAsString())).append(" ")
                            .append(escape(record.get("what").getAsString())).append(" +")
                            .append(record.get("score").getAsInt()).append("</li>");
                }
            }
            return new StubServer.Html(page.append("</ul></body></html>").toString());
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

    /** The sign-in options: the pain states of the health file ("1" to "4"), each with the health tab's remark. */
    private static List<Map<String, Object>> signOptions(StubServer server, Store store) {
        List<Map<String, Object>> options = new ArrayList<>();
        JsonArray names = store.data.getAsJsonArray("file_pain_states");
        JsonArray remarks = store.data.getAsJsonArray("health_sign_remarks");
        for (int i = 0; names != null && i < names.size(); i++) {
            Map<String, Object> option = new java.util.LinkedHashMap<>();
            option.put("id", String.valueOf(i + 1));
            option.put("imgUrl", server.url() + "users/sign/img/" + (i + 1) + ".png");
            option.put("title", names.get(i).getAsString());
            option.put("remark", remarks != null && i < remarks.size() ? remarks.get(i).getAsString() : "");
            options.add(option);
        }
        return options;
    }

    /** The option of the id, or one named by the id when the data has no such option. */
    private static Map<String, Object> signOption(List<Map<String, Object>> options, String id) {
        for (Map<String, Object> option : options) {
            if (option.get("id").equals(id)) {
                return option;
            }
        }
        Map<String, Object> option = new java.util.LinkedHashMap<>();
        option.put("id", id);
        option.put("title", id);
        return option;
    }

    /** How many comments others made on the user's posts or comments (as the forum lists them received). */
    private static int receivedComments(Store store, String userId) {
        int count = 0;
        synchronized (store) {
            for (JsonObject comment : Store.objects(store.data, "bbs_comments")) {
                JsonObject feed = byId(store, "bbs_feeds", Store.text(comment, "feedId"));
                JsonObject parent = byId(store, "bbs_comments", Store.text(comment, "parentId"));
                String to = parent != null ? Store.text(parent, "user_id") : feed != null ? Store.text(feed, "user_id") : null;
                if (feed != null && userId.equals(to) && !userId.equals(Store.text(comment, "user_id"))) {
                    count++;
                }
            }
        }
        return count;
    }

    private static JsonObject byId(Store store, String key, String id) {
        for (JsonObject item : Store.objects(store.data, key)) {
            if (!id.isEmpty() && id.equals(Store.text(item, "id"))) {
                return item;
            }
        }
        return null;
    }

    private static int seen(Store store, String userId, String kind) {
        JsonElement count = object(store, "user_inbox_seen", userId).get(kind);
        return count == null ? 0 : count.getAsInt();
    }

    private static Map<String, Object> unread(String type, int total, int seen) {
        Map<String, Object> unread = new java.util.LinkedHashMap<>();
        unread.put("type", type);
        unread.put("count", Math.max(0, total - seen));
        return unread;
    }

    /** The object kept under data[key][owner], made when missing. */
    private static JsonObject object(Store store, String key, String owner) {
        JsonObject all = store.data.has(key) ? store.data.getAsJsonObject(key) : new JsonObject();
        store.data.add(key, all);
        JsonObject mine = all.has(owner) ? all.getAsJsonObject(owner) : new JsonObject();
        all.add(owner, mine);
        return mine;
    }

    /** A score granted here, kept for the score page. */
    private static void scored(Store store, Store.Account account, String what, int score) {
        JsonObject record = new JsonObject();
        record.addProperty("time", LocalDateTime.now().format(TIME));
        record.addProperty("what", what);
        record.addProperty("score", score);
        list(store, "user_scores", account.id, "records").add(record);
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
        scored(store, inviter, "邀请好友：" + row.get("name").getAsString(), INVITE_SCORE);
        return true;
    }

    /** Notices a page. */
    private static final int NOTICE_PAGE = 10;

    /** Who reads the notices: the signed-in user, else the device's push token. */
    private static String reader(Store store, StubServer.Request r) {
        Store.Account account = store.byToken(r.get("user_token"));
        return account != null ? "user:" + account.id : "device:" + r.get("devicetokens");
    }

    private static Map<String, Object> total(Store store, String reader, String type, String key) {
        JsonArray all = store.data.has(key) ? store.data.getAsJsonArray(key) : new JsonArray();
        boolean read;
        synchronized (UserEndpoints.class) {
            read = holds(list(store, "user_notices_read", reader, key), key);
        }
        Map<String, Object> total = new java.util.LinkedHashMap<>();
        total.put("type", type);
        total.put("count", String.valueOf(read ? 0 : all.size()));
        total.put("lasttitle", all.size() == 0 ? null
                : all.get(all.size() - 1).getAsJsonObject().get("title").getAsString());
        return total;
    }

    /** A page of notices, newest first; opening the list marks the kind read for the reader. */
    private static Object notices(Store store, String reader, String key, int page) {
        JsonArray all = store.data.has(key) ? store.data.getAsJsonArray(key) : new JsonArray();
        List<JsonElement> newest = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            newest.add(all.get(i));
        }
        synchronized (UserEndpoints.class) {
            JsonArray read = list(store, "user_notices_read", reader, key);
            if (!holds(read, key)) {
                read.add(key);
            }
        }
        return pageOrEmpty(newest, page, NOTICE_PAGE, "暂无消息");
    }

    /** The account of the token when it is the user the path names, else null. */
    private static Store.Account signedIn(Store store, String token, String uid) {
        Store.Account account = store.byToken(token);
        return account != null && account.id.equals(uid) ? account : null;
    }

    private static Object pageOrEmpty(List<JsonElement> items, int page, int size, String empty) {
        if (items.isEmpty() && page == 1) {
            return fail("10002", empty);
        }
        return page(items, page, size);
    }

    private static boolean holds(JsonArray ids, String id) {
        for (int i = 0; ids != null && i < ids.size(); i++) {
            if (ids.get(i).getAsString().equals(id)) {
                return true;
            }
        }
        return false;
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



    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

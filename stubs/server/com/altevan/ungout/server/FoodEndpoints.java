package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.msg;
import static com.altevan.ungout.server.StubServer.ok;

/**
 * FoodForumService: a food's detail (purine content, nutrients, other names, recipes, pairings) from the foods
 * of data/food.json ("food_foods"), its comments and replies, comment likes, the vote on how much of it one may
 * eat, and the "report an error" submissions. Comments, votes and reports are kept in memory; the detail's
 * comment count and the vote counts are counted from them.
 */
final class FoodEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Vote values: 0 eat freely, 1 eat a little, 2 eat with care. */
    private static final String[] VOTES = {"0", "1", "2"};
    private static final String[] VOTE_LABELS = {"放心吃", "少量吃", "谨慎吃"};

    /** One comment on a food; a reply names its parent comment. */
    static final class Comment {
        final int id;
        final String foodId;
        final int floor;
        final Comment parent;
        final Store.Account author;
        final String content;
        final List<String> images;
        final String time;
        final Set<String> likers = new LinkedHashSet<>();

        Comment(int id, String foodId, int floor, Comment parent, Store.Account author, String content,
                List<String> images, String time) {
            this.id = id;
            this.foodId = foodId;
            this.floor = floor;
            this.parent = parent;
            this.author = author;
            this.content = content;
            this.images = images;
            this.time = time;
        }
    }

    /** One "report an error" submission. */
    static final class Recovery {
        final String foodId;
        final String userId;
        final String content;
        final List<String> images;

        Recovery(String foodId, String userId, String content, List<String> images) {
            this.foodId = foodId;
            this.userId = userId;
            this.content = content;
            this.images = images;
        }
    }

    /** What the server keeps of the food area. */
    static final class State {
        final Map<String, JsonObject> foods = new LinkedHashMap<>();
        final List<Comment> comments = new ArrayList<>();
        /** food id -> (user id -> vote) */
        final Map<String, Map<String, String>> votes = new LinkedHashMap<>();
        final List<Recovery> recoveries = new ArrayList<>();
        int nextId = 1;

        List<Comment> commentsOf(String foodId) {
            List<Comment> list = new ArrayList<>();
            for (Comment comment : comments) {
                if (comment.foodId.equals(foodId)) {
                    list.add(comment);
                }
            }
            return list;
        }

        Comment comment(String id) {
            for (Comment comment : comments) {
                if (String.valueOf(comment.id).equals(id)) {
                    return comment;
                }
            }
            return null;
        }

        Map<String, String> votesOf(String foodId) {
            Map<String, String> map = votes.get(foodId);
            if (map == null) {
                map = new LinkedHashMap<>();
                votes.put(foodId, map);
            }
            return map;
        }
    }

    /** The food area's state of the running server, read by FoodListEndpoints (its rows' comment and vote counts). */
    static State current;

    /** The colours of the foods' pictures by level: eat freely, a little, with care. */
    private static final int[] LEVEL_COLOURS = {0x4caf50, 0xffc107, 0xf44336};

    private FoodEndpoints() {
    }

    static void register(final StubServer server, final Store store) {
        final State state = new State();
        current = state;
        if (store.data.has("food_foods")) {
            for (JsonElement e : store.data.getAsJsonArray("food_foods")) {
                JsonObject food = e.getAsJsonObject();
                state.foods.put(food.get("fruit_id").getAsString(), food);
                // each food's picture (and its thumbnail in the lists) is the placeholder served below
                String image = server.url() + "fruit/image/" + food.get("fruit_id").getAsString() + ".png";
                food.addProperty("fruit_image", image);
                food.addProperty("fruit_thumb_image", image);
            }
        }

        // a food's picture: plain placeholder art, a square in the colour of how much of it one may eat
        server.on("GET", "fruit/image/{id}.png", r -> {
            synchronized (state) {
                JsonObject food = state.foods.get(r.get("id"));
                if (food == null) {
                    throw new IllegalArgumentException("没有这张图片");
                }
                return StubServer.picture(120, 120, LEVEL_COLOURS[food.get("fruit_level").getAsInt()], false);
            }
        });

        server.on("GET", "v2/fruit/view/{id}.json", r -> {
            synchronized (state) {
                JsonObject food = state.foods.get(r.get("id"));
                if (food == null) {
                    return fail("10001", "没有这种食物");
                }
                return ok(detail(store, state, food));
            }
        });

        // newest first; a signed-in user (POST with user_token) also gets his vote and likes
        StubServer.Handler newest = r -> comments(store, state, r, true);
        server.on("GET", "fruit/comment/commentDesc/{fruitid}/{pageNum}/{pageSize}.json", newest);
        server.on("POST", "fruit/comment/commentDesc/{fruitid}/{pageNum}/{pageSize}.json", newest);
        // oldest first
        server.on("GET", "fruit/comment/comments/{fruitid}/{pageNum}/{pageSize}.json",
                r -> comments(store, state, r, false));

        server.on("POST", "fruit/comment/add.json", r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            if (account == null || !account.id.equals(r.get("uid"))) {
                return fail("401", "登录已失效，请重新登录");
            }
            synchronized (state) {
                String foodId = r.get("fruit_id");
                if (foodId == null || !state.foods.containsKey(foodId)) {
                    return fail("10001", "没有这种食物");
                }
                String content = r.get("content") == null ? "" : r.get("content").trim();
                List<String> images = images(server, state, r);
                if (content.isEmpty() && images.isEmpty()) {
                    return fail("10002", "评论内容不能为空");
                }
                Comment parent = null;
                String parentId = r.get("parentid");
                if (parentId != null && !parentId.isEmpty() && !"0".equals(parentId)) {
                    parent = state.comment(parentId);
                    if (parent == null || !parent.foodId.equals(foodId)) {
                        return fail("10003", "回复的评论不存在");
                    }
                }
                Comment comment = new Comment(state.nextId++, foodId, state.commentsOf(foodId).size() + 1, parent,
                        account, content, images, LocalDateTime.now().format(TIME));
                state.comments.add(comment);
                // the food record (store.data "food_foods") shows its comment count where foods are listed
                state.foods.get(foodId).addProperty("fruit_comment_count",
                        String.valueOf(state.commentsOf(foodId).size()));
                Map<String, Object> wrapped = new LinkedHashMap<>();
                wrapped.put("data", json(comment, account.id));
                return ok(wrapped);
            }
        });

        // like ("delete" 0) or take the like back ("delete" 1)
        server.on("POST", "fruit/comment/like.json", r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            if (account == null || !account.id.equals(r.get("uid"))) {
                return fail("401", "登录已失效，请重新登录");
            }
            synchronized (state) {
                Comment comment = state.comment(r.get("comment_id"));
                if (comment == null) {
                    // a drug's comments are forum comments (they share this like call)
                    return likeForumComment(store, account, r.get("comment_id"), "1".equals(r.get("delete")));
                }
                if ("1".equals(r.get("delete"))) {
                    comment.likers.remove(account.id);
                    return msg("已取消点赞");
                }
                comment.likers.add(account.id);
                return msg("点赞成功");
            }
        });

        server.on("POST", "fruitvote/update", r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            if (account == null || !account.id.equals(r.get("uid"))) {
                return fail("401", "登录已失效，请重新登录");
            }
            synchronized (state) {
                String foodId = r.get("fruit_id");
                if (foodId == null || !state.foods.containsKey(foodId)) {
                    return fail("10001", "没有这种食物");
                }
                String vote = r.get("vote");
                int index = java.util.Arrays.asList(VOTES).indexOf(vote);
                if (index < 0) {
                    return fail("10002", "投票选项不正确");
                }
                state.votesOf(foodId).put(account.id, vote);
                return msg("投票成功：" + VOTE_LABELS[index]);
            }
        });

        server.on("POST", "fruit/recovery/add.json", r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            if (account == null || !account.id.equals(r.get("uid"))) {
                return fail("401", "登录已失效，请重新登录");
            }
            synchronized (state) {
                String foodId = r.get("fruit_id");
                if (foodId == null || !state.foods.containsKey(foodId)) {
                    return fail("10001", "没有这种食物");
                }
                String content = r.get("content") == null ? "" : r.get("content").trim();
                if (content.isEmpty()) {
                    return fail("10002", "纠错内容不能为空");
                }
                state.recoveries.add(new Recovery(foodId, account.id, content, images(server, state, r)));
                return msg("提交成功，感谢纠错");
            }
        });
    }

    /**
     * The detail the app maps to PurineDetail: the food with its comment count, its pairings, and as its recipes
     * those of the knowledge area (data/baike.json "baike_recipes") that use the food, found by its name.
     */
    private static Map<String, Object> detail(Store store, State state, JsonObject food) {
        JsonObject fruit = new JsonObject();
        for (Map.Entry<String, JsonElement> field : food.entrySet()) {
            if (!"collocations".equals(field.getKey())) {
                fruit.add(field.getKey(), field.getValue());
            }
        }
        fruit.addProperty("comment_count", String.valueOf(state.commentsOf(food.get("fruit_id").getAsString()).size()));
        List<Map<String, Object>> recipes = new ArrayList<>();
        if (store.data.has("baike_recipes")) {
            String name = food.get("fruit_name").getAsString();
            for (JsonElement e : store.data.getAsJsonArray("baike_recipes")) {
                JsonObject recipe = e.getAsJsonObject();
                if (recipe.has("foods") && recipe.getAsJsonArray("foods").contains(new JsonPrimitive(name))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", recipe.get("id").getAsString());
                    item.put("name", recipe.get("name").getAsString());
                    item.put("info", recipe.has("info") ? recipe.get("info").getAsString() : "");
                    item.put("imgPath", recipe.has("imgPath") ? recipe.get("imgPath").getAsString() : "");
                    recipes.add(item);
                }
            }
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("fruit", fruit);
        detail.put("recipes", recipes);
        detail.put("collocations", food.has("collocations") ? food.get("collocations") : new JsonArray());
        return detail;
    }

    /** One page of a food's comments (FoodComment): the vote counts, the reader's vote, the comments, the paging. */
    private static Object comments(Store store, State state, StubServer.Request r, boolean newestFirst) {
        Store.Account reader = r.get("user_token") == null ? null : store.byToken(r.get("user_token"));
        synchronized (state) {
            String foodId = r.get("fruitid");
            JsonObject food = state.foods.get(foodId);
            if (food == null) {
                return fail("10001", "没有这种食物");
            }
            List<Comment> all = state.commentsOf(foodId);
            if (newestFirst) {
                Collections.reverse(all);
            }
            int page = Math.max(1, r.getInt("pageNum", 1));
            int size = Math.max(1, r.getInt("pageSize", 20));
            int from = (page - 1) * size;
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = from; i < Math.min(all.size(), from + size); i++) {
                items.add(json(all.get(i), reader == null ? null : reader.id));
            }

            Map<String, String> votes = state.votesOf(foodId);
            int[] counts = new int[VOTES.length];
            for (String vote : votes.values()) {
                counts[java.util.Arrays.asList(VOTES).indexOf(vote)]++;
            }
            Map<String, Object> counted = new LinkedHashMap<>();
            counted.put("vote_more_count", String.valueOf(counts[0]));
            counted.put("vote_less_count", String.valueOf(counts[1]));
            counted.put("vote_never_count", String.valueOf(counts[2]));

            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("fruit_text", voteText(counts, votes.size()));
            Object own = "";
            if (reader != null && votes.containsKey(reader.id)) {
                Map<String, Object> vote = new LinkedHashMap<>();
                vote.put("vote", votes.get(reader.id));
                own = vote;
            }
            answer.put("fruit_vote", own);
            answer.put("fruit", counted);
            // a food nobody has commented on has no comment list at all (the app shows "no comments" then)
            answer.put("comment", all.isEmpty() ? null : items);
            Map<String, Object> paging = new LinkedHashMap<>();
            paging.put("lastPage", from + size >= all.size());
            answer.put("commentpage", paging);
            return ok(answer);
        }
    }

    /** The share of the votes for the most chosen answer, e.g. "60%的人认为少量吃". */
    static String voteText(int[] counts, int total) {
        if (total == 0) {
            return "还没有人投票";
        }
        int best = 0;
        for (int i = 1; i < counts.length; i++) {
            if (counts[i] > counts[best]) {
                best = i;
            }
        }
        return Math.round(100f * counts[best] / total) + "%的人认为" + VOTE_LABELS[best];
    }

    /** A comment under the app's Comment names; islike is the reader's like. */
    private static Map<String, Object> json(Comment comment, String readerId) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", String.valueOf(comment.id));
        item.put("parentId", comment.parent == null ? "0" : String.valueOf(comment.parent.id));
        item.put("content", comment.content);
        item.put("imageUrls", String.join(",", comment.images));
        item.put("create_time", comment.time);
        item.put("floor", String.valueOf(comment.floor));
        item.put("user_id", comment.author.id);
        item.put("username", comment.author.name);
        item.put("userhead", "");
        item.put("user_level_img", "");
        item.put("user_medal", new ArrayList<>());
        item.put("likeCount", comment.likers.size());
        item.put("islike", readerId != null && comment.likers.contains(readerId));
        if (comment.parent != null) {
            Map<String, Object> parent = new LinkedHashMap<>();
            parent.put("id", String.valueOf(comment.parent.id));
            parent.put("floor", String.valueOf(comment.parent.floor));
            parent.put("username", comment.parent.author.name);
            parent.put("content", comment.parent.content);
            parent.put("user_medal", new ArrayList<>());
            item.put("parent", parent);
            item.put("repayUserName", comment.parent.author.name);
        }
        return item;
    }

    /** Likes a forum comment (store.data "bbs_comments": its "likers" and "likeCount"), or takes the like back. */
    private static Object likeForumComment(Store store, Store.Account account, String id, boolean undo) {
        synchronized (store) {
            if (store.data.has("bbs_comments")) {
                for (JsonElement e : store.data.getAsJsonArray("bbs_comments")) {
                    JsonObject comment = e.getAsJsonObject();
                    if (comment.has("id") && comment.get("id").getAsString().equals(id)) {
                        if (!comment.has("likers")) {
                            comment.add("likers", new JsonArray());
                        }
                        JsonArray likers = comment.getAsJsonArray("likers");
                        JsonPrimitive uid = new JsonPrimitive(account.id);
                        if (undo) {
                            likers.remove(uid);
                        } else if (!likers.contains(uid)) {
                            likers.add(uid);
                        }
                        comment.addProperty("likeCount", likers.size());
                        return msg(undo ? "已取消点赞" : "点赞成功");
                    }
                }
            }
            return fail("10003", "评论不存在");
        }
    }

    /** The uploaded images ("imgs" parts) as the addresses the server gives them. */
    private static List<String> images(StubServer server, State state, StubServer.Request r) {
        List<String> urls = new ArrayList<>();
        for (String name : r.all("imgs")) {
            urls.add(server.url() + "uploads/food/" + (state.nextId++) + "/" + name);
        }
        return urls;
    }
}

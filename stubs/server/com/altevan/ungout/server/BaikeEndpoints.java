package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.msg;
import static com.altevan.ungout.server.StubServer.ok;

/**
 * BaikeApi, and UserService's article and recipe collections: the knowledge articles and the recipes. Articles, their
 * classes, recipe categories, recipes and the foods the recipe index recommends come from data/baike.json
 * ("baike_article_classes", "baike_articles", "baike_recipe_categories", "baike_recipes", "baike_recommend_foods").
 * An article's or a recipe's page is a web page made here from the data file, with the comments, replies and likes the
 * app has sent; its script calls the app's bridge ("androidapi") to reply, delete and open a comment's page.
 */
final class BaikeEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** Replies a page shows under a comment; the rest are on the comment's own page. */
    static final int REPLIES_SHOWN = 2;

    /** A comment on an article or a recipe, with its replies. */
    static final class Comment {
        final String id;
        final String kind;
        final String target;
        final Store.Account author;
        final String content;
        final String time = LocalDateTime.now().format(TIME);
        final Set<String> likes = new LinkedHashSet<>();
        final List<Reply> replies = new ArrayList<>();

        Comment(String id, String kind, String target, Store.Account author, String content) {
            this.id = id;
            this.kind = kind;
            this.target = target;
            this.author = author;
            this.content = content;
        }
    }

    static final class Reply {
        final String id;
        final Store.Account author;
        final String toName;
        final String content;
        final String time = LocalDateTime.now().format(TIME);

        Reply(String id, Store.Account author, String toName, String content) {
            this.id = id;
            this.author = author;
            this.toName = toName;
            this.content = content;
        }
    }

    /** What is kept for articles ("article") and recipes ("recipe") alike. */
    static final class Kind {
        final String name;
        final JsonObject data;
        final Map<String, Comment> comments;
        final Map<String, Integer> reads = new HashMap<>();
        /** account id -> ids collected, latest last. */
        final Map<String, LinkedHashSet<String>> collects = new HashMap<>();

        Kind(String name, JsonObject data, Map<String, Comment> comments) {
            this.name = name;
            this.data = data;
            this.comments = comments;
        }

        JsonObject item(String id) {
            String key = name.equals("article") ? "article_id" : "id";
            for (JsonElement e : data.getAsJsonArray(name.equals("article") ? "baike_articles" : "baike_recipes")) {
                if (text(e.getAsJsonObject(), key).equals(id)) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }

        List<Comment> commentsOf(String id) {
            List<Comment> list = new ArrayList<>();
            for (Comment c : comments.values()) {
                if (c.kind.equals(name) && c.target.equals(id)) {
                    list.add(c);
                }
            }
            Collections.reverse(list);
            return list;
        }

        LinkedHashSet<String> collects(Store.Account account) {
            return collects.computeIfAbsent(account.id, k -> new LinkedHashSet<>());
        }
    }

    interface SignedIn {
        Object answer(StubServer.Request request, Store.Account account);
    }

    private BaikeEndpoints() {
    }

    static void register(StubServer server, Store store) {
        final JsonObject data = store.data;
        final Map<String, Comment> comments = new LinkedHashMap<>();
        final Kind articles = new Kind("article", data, comments);
        final Kind recipes = new Kind("recipe", data, comments);
        final int[] ids = {1};
        final Random random = new Random();

        // article classes and lists
        server.on("GET", "article/class.json", r -> ok(classes(data)));
        server.on("GET", "article/recommend/{page}/{pagesize}.json", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("baike_articles")) {
                all.add(articleRow(articles, e.getAsJsonObject(), data));
            }
            int size = Math.max(1, r.getInt("pagesize", 21));
            int page = Math.max(1, r.getInt("page", 1));
            // the recommended list starts somewhere new on each refresh; the app sends the start back for its next pages
            int first = r.getInt("firstpage", 0);
            if (first < 1 || first > all.size()) {
                first = all.isEmpty() ? 1 : 1 + random.nextInt(all.size());
            }
            List<Map<String, Object>> rotated = new ArrayList<>();
            for (int i = 0; i < all.size(); i++) {
                rotated.add(all.get((first - 1 + i) % all.size()));
            }
            int from = Math.min(rotated.size(), (page - 1) * size);
            int to = Math.min(rotated.size(), from + size);
            Map<String, Object> paging = new LinkedHashMap<>();
            paging.put("firstpage", first);
            paging.put("nextPage", to < rotated.size());
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("article_page", paging);
            answer.put("article_list", new ArrayList<>(rotated.subList(from, to)));
            answer.put("class_list", classes(data));
            return ok(answer);
        });
        server.on("GET", "article/list/{classid}/{page}/{pagesize}.json", r -> {
            String name = className(data, r.get("classid"));
            if (name == null) {
                return fail("10002", "没有这个分类");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("baike_articles")) {
                if (text(e.getAsJsonObject(), "article_classid").equals(r.get("classid"))) {
                    rows.add(articleRow(articles, e.getAsJsonObject(), data));
                }
            }
            rows.sort((a, b) -> String.valueOf(b.get("article_date")).compareTo(String.valueOf(a.get("article_date"))));
            return StubServer.page(rows, r.getInt("page", 1), r.getInt("pagesize", 21));
        });

        // recipes: the index recommends a food of the day with its recipes, then the categories
        server.on("GET", "recipe/index.json", r -> {
            List<JsonElement> foods = new ArrayList<>();
            data.getAsJsonArray("baike_recommend_foods").forEach(foods::add);
            JsonObject food = foods.get(LocalDate.now().getDayOfYear() % foods.size()).getAsJsonObject();
            List<Map<String, Object>> withFood = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("baike_recipes")) {
                for (JsonElement f : e.getAsJsonObject().getAsJsonArray("foods")) {
                    if (f.getAsString().equals(text(food, "fruit_name"))) {
                        withFood.add(recipeRow(e.getAsJsonObject()));
                        break;
                    }
                }
            }
            int size = Math.max(1, r.getInt("pagesize", 21));
            List<Map<String, Object>> categories = categories(recipes, data);
            Map<String, Object> fruit = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> field : food.entrySet()) {
                fruit.put(field.getKey(), field.getValue().getAsString());
            }
            Map<String, Object> paging = new LinkedHashMap<>();
            paging.put("nextPage", categories.size() > size);
            paging.put("lastPage", categories.size() <= size);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("fruit", fruit);
            answer.put("recipes", withFood);
            answer.put("category_list", new ArrayList<>(categories.subList(0, Math.min(size, categories.size()))));
            answer.put("category_page", paging);
            return ok(answer);
        });
        server.on("GET", "recipe/category/list/{page}/{pagesize}.json",
                r -> StubServer.page(categories(recipes, data), r.getInt("page", 1), r.getInt("pagesize", 21)));
        server.on("GET", "recipe/category/{catid}.json", r -> {
            JsonObject category = category(data, r.get("catid"));
            if (category == null) {
                return fail("10002", "没有这个分类");
            }
            recipes.reads.merge("category" + r.get("catid"), 1, Integer::sum);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("baike_recipes")) {
                if (text(e.getAsJsonObject(), "category_id").equals(r.get("catid"))) {
                    list.add(recipeRow(e.getAsJsonObject()));
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("title", text(category, "title"));
            answer.put("repice_count", String.valueOf(list.size()));
            answer.put("imgPath", text(category, "big_img_path"));
            answer.put("repiceList", list);
            return ok(answer);
        });

        // pages, comments, replies, likes, collections: the same for articles and recipes
        for (final Kind kind : new Kind[]{articles, recipes}) {
            final String idField = kind.name + "_id";
            server.on("GET", kind.name + "/view/{id}.html", r -> {
                JsonObject item = kind.item(r.get("id"));
                if (item == null) {
                    return new StubServer.Html("<html><head><title>没有找到</title></head><body>没有找到</body></html>");
                }
                kind.reads.merge(r.get("id"), 1, Integer::sum);
                return new StubServer.Html(page(kind, item, r.get("id"), store.byToken(r.get("user_token"))));
            });
            server.on("GET", kind.name + "/comment/{id}.html", r -> {
                Comment comment = comments.get(r.get("id"));
                if (comment == null || !comment.kind.equals(kind.name)) {
                    return new StubServer.Html("<html><head><title>没有找到</title></head><body>评论已删除</body></html>");
                }
                return new StubServer.Html(commentPage(kind, comment, store.byToken(r.get("user_token"))));
            });
            signedIn(server, store, "POST", kind.name + "/comment/add.json", (r, account) -> {
                if (kind.item(r.get(idField) == null ? "" : r.get(idField)) == null) {
                    return fail("10002", "内容不存在");
                }
                String content = r.get("content") == null ? "" : r.get("content").trim();
                if (content.isEmpty()) {
                    return fail("10002", "评论内容不能为空");
                }
                String id = String.valueOf(ids[0]++);
                comments.put(id, new Comment(id, kind.name, r.get(idField), account, content));
                return msg("评论成功");
            });
            // parent_id "0" answers the comment itself, else the reply of that id under it
            signedIn(server, store, "POST", kind.name + "/comment/reply.json", (r, account) -> {
                Comment comment = comments.get(r.get("comment_id"));
                if (comment == null || !comment.kind.equals(kind.name)) {
                    return fail("10002", "评论已删除");
                }
                String content = r.get("content") == null ? "" : r.get("content").trim();
                if (content.isEmpty()) {
                    return fail("10002", "回复内容不能为空");
                }
                String toName = name(comment.author);
                String parent = r.get("parent_id");
                if (parent != null && !parent.isEmpty() && !parent.equals("0")) {
                    Reply to = reply(comment, parent);
                    if (to == null) {
                        return fail("10002", "回复已删除");
                    }
                    toName = name(to.author);
                }
                comment.replies.add(new Reply(String.valueOf(ids[0]++), account, toName, content));
                return msg("回复成功");
            });
            // reply_id empty or "0" deletes the comment, else that reply under it; only the author may
            signedIn(server, store, "POST", kind.name + "/comment/delete.json", (r, account) -> {
                Comment comment = comments.get(r.get("comment_id"));
                if (comment == null || !comment.kind.equals(kind.name)) {
                    return fail("10002", "评论已删除");
                }
                String replyId = r.get("reply_id");
                if (replyId == null || replyId.isEmpty() || replyId.equals("0")) {
                    if (comment.author != account) {
                        return fail("10003", "只能删除自己的评论");
                    }
                    comments.remove(comment.id);
                    return msg("删除成功");
                }
                Reply reply = reply(comment, replyId);
                if (reply == null) {
                    return fail("10002", "回复已删除");
                }
                if (reply.author != account) {
                    return fail("10003", "只能删除自己的回复");
                }
                comment.replies.remove(reply);
                return msg("删除成功");
            });
            // a like from the page's script; a second one takes it back
            signedIn(server, store, "GET", kind.name + "/comment/like.json", (r, account) -> {
                Comment comment = comments.get(r.get("comment_id"));
                if (comment == null || !comment.kind.equals(kind.name)) {
                    return fail("10002", "评论已删除");
                }
                if (!comment.likes.remove(account.id)) {
                    comment.likes.add(account.id);
                    return msg("点赞成功");
                }
                return msg("已取消点赞");
            });
            // status "0" collects, "1" takes the collection back
            signedIn(server, store, "POST", kind.name + "/collect.json", (r, account) -> {
                if (kind.item(r.get(idField) == null ? "" : r.get(idField)) == null) {
                    return fail("10002", "内容不存在");
                }
                if ("0".equals(r.get("status"))) {
                    kind.collects(account).add(r.get(idField));
                    return msg("收藏成功");
                }
                if ("1".equals(r.get("status"))) {
                    kind.collects(account).remove(r.get(idField));
                    return msg("已取消收藏");
                }
                return fail("10002", "状态不正确");
            });
            signedIn(server, store, "POST", kind.name + "/collect/status.json", (r, account) ->
                    kind.collects(account).contains(r.get(idField)) ? msg("已收藏") : fail("10002", "未收藏"));
            // UserService: a collection taken back from the user's list (id, uid, type "1")
            signedIn(server, store, "POST", kind.name + "/uncollect.json", (r, account) -> {
                if (!account.id.equals(r.get("uid"))) {
                    return fail("401", "登录已失效，请重新登录");
                }
                return kind.collects(account).remove(r.get("id")) ? msg("已取消收藏") : fail("10002", "没有收藏");
            });
            // UserService: the user's collections, latest first
            server.on("GET", kind.name + "/collectionbypage/{uid}/{pagesize}/{page}.json", r -> {
                Store.Account account = store.byToken(r.get("user_token"));
                if (account == null || !account.id.equals(r.get("uid"))) {
                    return fail("401", "登录已失效，请重新登录");
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (String id : kind.collects(account)) {
                    JsonObject item = kind.item(id);
                    rows.add(kind == articles ? articleRow(articles, item, data) : recipeRow(item));
                }
                Collections.reverse(rows);
                return StubServer.page(rows, r.getInt("page", 1), r.getInt("pagesize", 20));
            });
        }
    }

    /** An endpoint for a signed-in user: user_token names the account, and a user_id sent must be its id. */
    private static void signedIn(StubServer server, Store store, String method, String path, SignedIn handler) {
        server.on(method, path, r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            if (account == null || (r.get("user_id") != null && !account.id.equals(r.get("user_id")))) {
                return fail("401", "登录已失效，请重新登录");
            }
            return handler.answer(r, account);
        });
    }

    private static List<Map<String, Object>> classes(JsonObject data) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("baike_article_classes")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", text(e.getAsJsonObject(), "id"));
            row.put("name", text(e.getAsJsonObject(), "name"));
            list.add(row);
        }
        return list;
    }

    private static String className(JsonObject data, String id) {
        for (Map<String, Object> row : classes(data)) {
            if (row.get("id").equals(id)) {
                return (String) row.get("name");
            }
        }
        return null;
    }

    /** An article as the lists show it: every field but its text, the reads counted here added. */
    private static Map<String, Object> articleRow(Kind articles, JsonObject article, JsonObject data) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : article.entrySet()) {
            if (!field.getKey().equals("article_body")) {
                row.put(field.getKey(), field.getValue().getAsString());
            }
        }
        String id = text(article, "article_id");
        row.put("article_readingquantity", String.valueOf(number(text(article, "article_readingquantity"))
                + articles.reads.getOrDefault(id, 0)));
        row.put("article_class_name", className(data, text(article, "article_classid")));
        return row;
    }

    private static Map<String, Object> recipeRow(JsonObject recipe) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", text(recipe, "id"));
        row.put("name", text(recipe, "name"));
        row.put("info", text(recipe, "info"));
        row.put("imgPath", text(recipe, "imgPath"));
        return row;
    }

    private static JsonObject category(JsonObject data, String id) {
        for (JsonElement e : data.getAsJsonArray("baike_recipe_categories")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The categories, newest first, each with its number of recipes and its reads. */
    private static List<Map<String, Object>> categories(Kind recipes, JsonObject data) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("baike_recipe_categories")) {
            JsonObject category = e.getAsJsonObject();
            int count = 0;
            for (JsonElement r : data.getAsJsonArray("baike_recipes")) {
                if (text(r.getAsJsonObject(), "category_id").equals(text(category, "id"))) {
                    count++;
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", text(category, "id"));
            row.put("title", text(category, "title"));
            row.put("big_img_path", text(category, "big_img_path"));
            row.put("create_time", text(category, "create_time"));
            row.put("readingquantity", String.valueOf(number(text(category, "readingquantity"))
                    + recipes.reads.getOrDefault("category" + text(category, "id"), 0)));
            row.put("repice_count", String.valueOf(count));
            list.add(row);
        }
        list.sort((a, b) -> String.valueOf(b.get("create_time")).compareTo(String.valueOf(a.get("create_time"))));
        return list;
    }

    private static Reply reply(Comment comment, String id) {
        for (Reply reply : comment.replies) {
            if (reply.id.equals(id)) {
                return reply;
            }
        }
        return null;
    }

    /** The page of an article or a recipe: its text, then its comments. */
    private static String page(Kind kind, JsonObject item, String id, Store.Account viewer) {
        boolean article = kind.name.equals("article");
        String title = text(item, article ? "article_title" : "name");
        StringBuilder html = head(title, kind, viewer);
        html.append("<h1>").append(esc(title)).append("</h1>\n");
        if (article) {
            html.append("<p class=\"info\">").append(esc(text(item, "article_author"))).append(" ")
                    .append(esc(text(item, "article_date"))).append("</p>\n");
            for (JsonElement p : item.getAsJsonArray("article_body")) {
                html.append("<p>").append(esc(p.getAsString())).append("</p>\n");
            }
        } else {
            html.append("<p class=\"info\">").append(esc(text(item, "info"))).append("</p>\n<h2>食材</h2>\n<p>");
            List<String> foods = new ArrayList<>();
            item.getAsJsonArray("foods").forEach(f -> foods.add(esc(f.getAsString())));
            html.append(String.join("、", foods)).append("</p>\n<h2>做法</h2>\n<ol>\n");
            for (JsonElement s : item.getAsJsonArray("steps")) {
                html.append("<li>").append(esc(s.getAsString())).append("</li>\n");
            }
            html.append("</ol>\n");
        }
        List<Comment> list = kind.commentsOf(id);
        html.append("<div id=\"comments\">\n<h2>评论（").append(list.size()).append("）</h2>\n");
        if (list.isEmpty()) {
            html.append("<p class=\"empty\">还没有评论</p>\n");
        }
        for (Comment c : list) {
            comment(html, kind, c, viewer, REPLIES_SHOWN);
        }
        html.append("</div>\n<script>if (window.androidapi) androidapi.")
                .append(article ? "commentTotal" : "commentRecipeTotal").append("('").append(list.size())
                .append("');</script>\n</body></html>\n");
        return html.toString();
    }

    /** A comment's own page, with all its replies. */
    private static String commentPage(Kind kind, Comment c, Store.Account viewer) {
        StringBuilder html = head("全部回复", kind, viewer);
        html.append("<div id=\"comments\">\n");
        comment(html, kind, c, viewer, Integer.MAX_VALUE);
        html.append("</div>\n</body></html>\n");
        return html.toString();
    }

    private static StringBuilder head(String title, Kind kind, Store.Account viewer) {
        String token = viewer == null ? "" : viewer.token;
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">\n<title>").append(esc(title))
                .append("</title>\n<script>\n")
                .append("function scrollToComment() { document.getElementById('comments').scrollIntoView(); }\n")
                .append("function like(id) { var x = new XMLHttpRequest(); x.open('GET', '").append(StubServer.API)
                .append(kind.name).append("/comment/like.json?comment_id=' + id + '&user_token=").append(token)
                .append("'); x.onload = function () { location.reload(); }; x.send(); }\n")
                .append("function more(path, id, target, name) { androidapi.")
                .append(kind.name.equals("article") ? "commentOnly" : "commentRecipeOnly")
                .append("(btoa(location.protocol + '//' + location.host + path), id, target, name); }\n")
                .append("</script>\n</head><body>\n");
        return html;
    }

    /**
     * One comment and its replies. The bridge calls: reply (comment id, the article's or recipe's id, the name
     * answered in base64, the reply answered or "0"), delete (comment id, reply id or "0"), and open the comment's page
     * (its address in base64, made from the page's own host, comment id, the article's or recipe's id, the author's name).
     */
    private static void comment(StringBuilder html, Kind kind, Comment c, Store.Account viewer, int shown) {
        boolean article = kind.name.equals("article");
        String reply = article ? "replyComment" : "replyRecipeComment";
        String del = article ? "delComment" : "delRecipeComment";
        html.append("<div class=\"comment\" id=\"c").append(c.id).append("\">\n<b>").append(esc(name(c.author)))
                .append("</b>：").append(esc(c.content)).append(" <span class=\"time\">").append(c.time)
                .append("</span>\n<a href=\"javascript:like('").append(c.id).append("')\">赞 ").append(c.likes.size())
                .append("</a>\n<a href=\"javascript:androidapi.").append(reply).append("('").append(c.id).append("','")
                .append(c.target).append("','").append(b64(name(c.author))).append("','0')\">回复</a>\n");
        if (viewer == c.author) {
            html.append("<a href=\"javascript:androidapi.").append(del).append("('").append(c.id)
                    .append("','0')\">删除</a>\n");
        }
        int n = 0;
        for (Reply r : c.replies) {
            if (n++ == shown) {
                String url = StubServer.API + kind.name + "/comment/" + c.id + ".html"
                        + (viewer == null ? "" : "?user_token=" + viewer.token);
                html.append("<a class=\"more\" href=\"javascript:more('").append(url).append("','").append(c.id).append("','").append(c.target).append("','")
                        .append(esc(js(name(c.author)))).append("')\">查看全部").append(c.replies.size()).append("条回复</a>\n");
                break;
            }
            html.append("<div class=\"reply\" id=\"r").append(r.id).append("\"><b>").append(esc(name(r.author)))
                    .append("</b> 回复 ").append(esc(r.toName)).append("：").append(esc(r.content))
                    .append(" <a href=\"javascript:androidapi.").append(reply).append("('").append(c.id)
                    .append("','").append(c.target).append("','").append(b64(name(r.author))).append("','")
                    .append(r.id).append("')\">回复</a>");
            if (viewer == r.author) {
                html.append(" <a href=\"javascript:androidapi.").append(del).append("('").append(c.id).append("','")
                        .append(r.id).append("')\">删除</a>");
            }
            html.append("</div>\n");
        }
        html.append("</div>\n");
    }

    /** The name shown for an account: its nickname, else its mobile number. */
    private static String name(Store.Account account) {
        return account.name == null || account.name.isEmpty() ? account.mobile : account.name;
    }

    /** Text put inside a script's quoted string. */
    private static String js(String s) {
        return s.replace("\\", "\\\\").replace("'", "\\'");
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(String.valueOf(s).getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

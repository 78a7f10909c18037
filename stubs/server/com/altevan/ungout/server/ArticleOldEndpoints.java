package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.msg;
import static com.altevan.ungout.server.StubServer.ok;

/**
 * The older article screens (activity/fmc BbsInfoActivity): an article's detail for its viewer and the article's like.
 * The articles are data/baike.json's ("baike_articles", as BaikeEndpoints serves their lists, pages and comments); who
 * liked which article is kept in the store ("article_likes": article id -> account ids).
 */
final class ArticleOldEndpoints {

    private ArticleOldEndpoints() {
    }

    static void register(StubServer server, Store store) {
        final JsonObject data = store.data;
        if (!data.has("article_likes")) {
            data.add("article_likes", new JsonObject());
        }

        // the viewer's detail (id, uid, user_token): the article's fields, its likes and whether the viewer liked it
        server.on("POST", "article/detail/{id}/{uid}.json", r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            if (account == null || !account.id.equals(r.get("uid"))) {
                return fail("401", "登录已失效，请重新登录");
            }
            synchronized (store) {
                JsonObject article = article(data, r.get("id"));
                if (article == null) {
                    return fail("10002", "文章不存在");
                }
                JsonArray likes = likes(data, r.get("id"));
                Map<String, Object> detail = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> field : article.entrySet()) {
                    if (!field.getKey().equals("article_body")) {
                        detail.put(field.getKey(), field.getValue().getAsString());
                    }
                }
                detail.put("likes", String.valueOf(likes.size()));
                detail.put("islike", likes.contains(new JsonPrimitive(account.id)) ? "1" : "0");
                return ok(detail);
            }
        });

        // a like (article_id, uid, user_token); delete=1 takes it back
        server.on("POST", "article/like.json", r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            if (account == null || (r.get("uid") != null && !account.id.equals(r.get("uid")))) {
                return fail("401", "登录已失效，请重新登录");
            }
            synchronized (store) {
                String id = r.get("article_id") == null ? "" : r.get("article_id");
                if (article(data, id) == null) {
                    return fail("10002", "文章不存在");
                }
                JsonArray likes = likes(data, id);
                JsonPrimitive who = new JsonPrimitive(account.id);
                if ("1".equals(r.get("delete"))) {
                    return likes.remove(who) ? msg("已取消点赞") : fail("10002", "还没有赞过");
                }
                if (likes.contains(who)) {
                    return fail("10002", "已经赞过了");
                }
                likes.add(who);
                return msg("点赞成功");
            }
        });
    }

    private static JsonObject article(JsonObject data, String id) {
        for (JsonObject article : Store.objects(data, "baike_articles")) {
            if (Store.text(article, "article_id").equals(id)) {
                return article;
            }
        }
        return null;
    }

    private static JsonArray likes(JsonObject data, String id) {
        JsonObject all = data.getAsJsonObject("article_likes");
        if (!all.has(id)) {
            all.add(id, new JsonArray());
        }
        return all.getAsJsonArray(id);
    }
}

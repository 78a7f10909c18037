package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.altevan.ungout.server.StubServer.fail;

/**
 * The older my-pages screens (activity/fmd) where the current endpoints don't already answer them:
 * the foods a user collected (store.data "mine_food_collects": user id -> food ids in the order
 * collected; the foods are those of "food_foods"; no screen of the current app collects a food, so the
 * list holds what an older client collected), the guide page (data/mine.json "mine_guide") and the
 * point record page asked for by URL (a GET of the score history page the current app posts for).
 * Collections of recipes and posts, the user's posts and comments, received comments and likes, advice,
 * added foods and the member centre are the current endpoints (BaikeEndpoints, BbsEndpoints,
 * UserEndpoints). Whoever touches store.data holds the Store's lock.
 */
final class MineOldEndpoints {

    private MineOldEndpoints() {
    }

    static void register(final StubServer server, final Store store) {
        // 我的收藏 / 食物: newest first, paged like the recipe collections (uid, pagesize, page)
        server.on("GET", "fruit/collectionbypage/{uid}/{pagesize}/{page}.json", r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            if (account == null || !account.id.equals(r.get("uid"))) {
                return fail("401", "登录已失效，请重新登录");
            }
            List<JsonObject> foods = new ArrayList<>();
            synchronized (store) {
                JsonObject collects = store.data.has("mine_food_collects")
                        ? store.data.getAsJsonObject("mine_food_collects") : new JsonObject();
                JsonArray ids = collects.has(account.id) ? collects.getAsJsonArray(account.id) : new JsonArray();
                for (JsonElement id : ids) {
                    for (JsonObject food : Store.objects(store.data, "food_foods")) {
                        if (Store.text(food, "fruit_id").equals(id.getAsString())) {
                            foods.add(food);
                        }
                    }
                }
            }
            Collections.reverse(foods);
            return StubServer.page(foods, r.getInt("page", 1), r.getInt("pagesize", 20));
        });

        // 使用指南
        server.on("GET", "help/guide.html", r -> {
            JsonObject guide;
            synchronized (store) {
                guide = store.data.getAsJsonObject("mine_guide");
            }
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                    .append(escape(Store.text(guide, "title"))).append("</title></head><body><h3>")
                    .append(escape(Store.text(guide, "title"))).append("</h3>");
            for (JsonElement e : guide.getAsJsonArray("sections")) {
                JsonObject section = e.getAsJsonObject();
                html.append("<h4>").append(escape(Store.text(section, "title"))).append("</h4><p>")
                        .append(escape(Store.text(section, "text"))).append("</p>");
            }
            return new StubServer.Html(html.append("</body></html>").toString());
        });

        // 积分记录 opened from the member centre's page in its own web view (a GET with the token)
        server.on("GET", "users/scorehistory/{userid}", r -> {
            Map<String, String> params = new HashMap<>();
            params.put("user_token", r.get("user_token"));
            return server.call("POST", "users/scorehistory/" + r.get("userid"), params);
        });
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

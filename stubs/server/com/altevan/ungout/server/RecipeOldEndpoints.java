package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.ok;

/**
 * The older recipe page's own calls (activity/fmb RecipeInfoActivity): the viewer's favourite state of a recipe and
 * favouring or taking it back. A favourite is the recipe collection BaikeEndpoints keeps (recipe/collect.json): the
 * old page reads and writes that list through the server, so a recipe favoured here is in the user's collections.
 */
final class RecipeOldEndpoints {

    private RecipeOldEndpoints() {
    }

    static void register(final StubServer server, final Store store) {
        // the recipe with the viewer's favourite state ("1" favoured); uid must be the token's account
        server.on("POST", "recipe/detail/{rid}/{ruid}.json", r -> {
            Store.Account account = account(store, r, r.get("ruid"));
            if (account == null) {
                return fail("401", "登录已失效，请重新登录");
            }
            JsonObject recipe = recipe(store, r.get("rid"));
            if (recipe == null) {
                return fail("10002", "内容不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : new String[]{"id", "name", "info", "imgPath"}) {
                data.put(key, recipe.has(key) ? recipe.get(key).getAsString() : "");
            }
            Object status = server.call("POST", "recipe/collect/status.json", params(r.get("rid"), account, null));
            data.put("favorite", "200".equals(((Map<?, ?>) status).get("status")) ? "1" : "0");
            return ok(data);
        });
        // favours the recipe, or takes it back with delete=1
        server.on("POST", "recipe/favorite.json", r -> {
            Store.Account account = account(store, r, r.get("uid"));
            if (account == null) {
                return fail("401", "登录已失效，请重新登录");
            }
            String status = "1".equals(r.get("delete")) ? "1" : "0";
            return server.call("POST", "recipe/collect.json", params(r.get("recipe_id"), account, status));
        });
    }

    /** The account of user_token when uid names it, else null. */
    private static Store.Account account(Store store, StubServer.Request r, String uid) {
        Store.Account account = store.byToken(r.get("user_token"));
        return account == null || !account.id.equals(uid) ? null : account;
    }

    private static Map<String, String> params(String recipeId, Store.Account account, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("recipe_id", recipeId == null ? "" : recipeId);
        params.put("user_token", account.token);
        if (status != null) {
            params.put("status", status);
        }
        return params;
    }

    private static JsonObject recipe(Store store, String id) {
        for (JsonElement e : store.data.getAsJsonArray("baike_recipes")) {
            JsonElement recipeId = e.getAsJsonObject().get("id");
            if (recipeId != null && recipeId.getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}

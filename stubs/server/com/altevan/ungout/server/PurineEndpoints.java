package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.ok;

/**
 * HomeService of the purine look-up: the foods of one purine level (0 low, 1 medium, 2 high), page by page,
 * from the foods of data/food.json ("food_foods"), and the banners of the look-up (data/purine.json
 * "purine_banners"). A food's purine page (v2/fruit/view/{id}.json) is FoodEndpoints'.
 */
final class PurineEndpoints {
    private PurineEndpoints() {
    }

    static void register(final StubServer server, final Store store) {
        // A round of pages starts at page "firstpage" and goes round the level's pages once: page p shows the
        // ((p - 1) mod n + 1)-th page, and the page before the round's start again is the last one. Asked with
        // firstpage 0, the server starts a new round (at page 1) and answers its first page, whatever the page
        // asked. The list answer is not wrapped (PurineData).
        server.on("GET", "fruit/findbytype/{level}/{pageSize}/{page}/{firstpage}.json", r -> {
            int level = r.getInt("level", -1);
            if (level < 0 || level > 2) {
                return fail("10001", "嘌呤等级不正确");
            }
            int size = r.getInt("pageSize", 0);
            if (size < 1) {
                return fail("10002", "每页条数不正确");
            }
            List<JsonObject> foods = foodsOf(store, level);
            int pages = (foods.size() + size - 1) / size;
            int first = r.getInt("firstpage", 0);
            int page = r.getInt("page", 0);
            if (first < 1 || first > pages) {
                first = Math.min(1, pages);
                page = first;
            }
            page = Math.max(page, first);
            List<JsonObject> items = new ArrayList<>();
            if (pages > 0 && page < first + pages) {
                int from = (page - 1) % pages * size;
                items.addAll(foods.subList(from, Math.min(foods.size(), from + size)));
            }
            Map<String, Object> paging = new LinkedHashMap<>();
            paging.put("firstpage", first);
            paging.put("nextPage", page + 1 < first + pages);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", "200");
            answer.put("msg", "ok");
            answer.put("data", items);
            answer.put("pagingrand", paging);
            return answer;
        });

        server.on("GET", "homebanner/list.json", r -> {
            synchronized (store) {
                return ok(store.data.has("purine_banners") ? store.data.getAsJsonArray("purine_banners")
                        : new JsonArray());
            }
        });
    }

    /** The foods of one purine level as the list shows them (without the detail-only pairings). */
    private static List<JsonObject> foodsOf(Store store, int level) {
        List<JsonObject> foods = new ArrayList<>();
        synchronized (store) {
            if (!store.data.has("food_foods")) {
                return foods;
            }
            for (JsonElement e : store.data.getAsJsonArray("food_foods")) {
                JsonObject food = e.getAsJsonObject();
                if (food.has("fruit_level") && food.get("fruit_level").getAsInt() == level) {
                    JsonObject item = new JsonObject();
                    for (Map.Entry<String, JsonElement> field : food.entrySet()) {
                        if (!"collocations".equals(field.getKey())) {
                            item.add(field.getKey(), field.getValue());
                        }
                    }
                    foods.add(item);
                }
            }
        }
        return foods;
    }
}

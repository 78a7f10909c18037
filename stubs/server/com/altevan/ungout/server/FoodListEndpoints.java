package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.altevan.ungout.server.StubServer.ok;

/**
 * FoodForumService, the food lists: a food class's foods by how much of them one may eat, page by page
 * (fruit/fruitlist), and the home page's foods after its first page (fruit/indexlist). Both list the foods of
 * data/food.json ("food_foods", the foods FoodEndpoints shows the details of): a class in file order, the home
 * page's foods most commented first. A row shows the food's comment count and what its voters say.
 */
final class FoodListEndpoints {
    /** The class codes the app sends (HomePageFragment's grid, FoodListFragment's categories) and their names. */
    private static final Map<String, String> CLASSES = new LinkedHashMap<>();

    static {
        CLASSES.put("0", "主食");
        CLASSES.put("1", "肉/蛋类");
        CLASSES.put("2", "水产品");
        CLASSES.put("3", "乳制品");
        CLASSES.put("4", "豆类");
        CLASSES.put("5", "蔬菜");
        CLASSES.put("6", "水果");
        CLASSES.put("7", "干果");
        CLASSES.put("8", "其他");
    }

    /** "-1" as a level or class: every level, every class. */
    private static final String ALL = "-1";

    private FoodListEndpoints() {
    }

    static void register(final StubServer server, final Store store) {
        // a class's foods of one level ("0" eat freely, "1" a little, "2" with care), pages from 1
        server.on("POST", "fruit/fruitlist/{pageNum}/{pageSize}.json", r -> {
            String level = r.get("level") == null ? ALL : r.get("level");
            String classification = r.get("classification") == null ? ALL : r.get("classification");
            List<JsonObject> found = new ArrayList<>();
            synchronized (store) {
                for (JsonObject food : foods(store)) {
                    if ((ALL.equals(level) || level.equals(Store.text(food, "fruit_level")))
                            && (ALL.equals(classification) || sameClass(CLASSES.get(classification), Store.text(food, "fruit_classification")))) {
                        found.add(food);
                    }
                }
            }
            int size = Math.max(1, r.getInt("pageSize", 20));
            return ok(page(found, Math.max(1, r.getInt("pageNum", 1)) - 1, size));
        });

        // the home page's hot foods, most commented first (as index/main lists them): index/main shows page 0,
        // the app asks for 1, 2 ... after it
        server.on("GET", "fruit/indexlist/{pageNum}/{pageSize}.json", r -> {
            List<JsonObject> all;
            synchronized (store) {
                all = foods(store);
                all.sort((a, b) -> Integer.compare(comments(b), comments(a)));
            }
            int size = Math.max(1, r.getInt("pageSize", 20));
            return ok(page(all, Math.max(0, r.getInt("pageNum", 1)), size));
        });
    }

    /** The foods of the data file, in file order. */
    static List<JsonObject> foods(Store store) {
        List<JsonObject> foods = new ArrayList<>();
        if (store.data.has("food_foods")) {
            for (JsonElement e : store.data.getAsJsonArray("food_foods")) {
                foods.add(e.getAsJsonObject());
            }
        }
        return foods;
    }

    /** One food as a row of a food list (HomePage.FruitsBean). */
    static Map<String, Object> fruit(JsonObject food) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("fruit_id", Store.text(food, "fruit_id"));
        row.put("fruit_name", Store.text(food, "fruit_name"));
        row.put("fruit_thumb_image", Store.text(food, "fruit_thumb_image"));
        row.put("fruit_level", Store.text(food, "fruit_level"));
        row.put("fruit_text", votes(Store.text(food, "fruit_id")));
        row.put("fruit_comment_count", String.valueOf(comments(food)));
        return row;
    }

    /** What the people who voted on the food say, as the food's page says it (FoodEndpoints). */
    static String votes(String foodId) {
        int[] counts = new int[3];
        int total = 0;
        FoodEndpoints.State state = FoodEndpoints.current;
        if (state != null) {
            synchronized (state) {
                Map<String, String> votes = state.votes.get(foodId);
                for (String vote : votes == null ? new ArrayList<String>() : votes.values()) {
                    counts[Integer.parseInt(vote)]++;
                    total++;
                }
            }
        }
        return FoodEndpoints.voteText(counts, total);
    }

    /** The food's comment count, which FoodEndpoints keeps on the food's record. */
    static int comments(JsonObject food) {
        try {
            return Integer.parseInt(Store.text(food, "fruit_comment_count"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Page number {@code index} (from 0) of {@code size} foods, with the paging the lists read (HomePageLoadMore). */
    private static Map<String, Object> page(List<JsonObject> all, int index, int size) {
        int from = index * size;
        List<Object> rows = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            rows.add(fruit(all.get(i)));
        }
        Map<String, Object> paging = new LinkedHashMap<>();
        paging.put("lastPage", from + size >= all.size());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("fruits", rows);
        answer.put("fruit_page", paging);
        return answer;
    }

    /** Class names as written with or without the slash ("肉/蛋类", "肉／蛋类", "肉蛋类"). */
    private static boolean sameClass(String wanted, String name) {
        return wanted != null && name != null && plain(wanted).equals(plain(name));
    }

    private static String plain(String name) {
        return name.replace("/", "").replace("／", "").trim();
    }
}

package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.ok;

/**
 * SearchService, the search screens: foods of the data file by name or other name (with the name suggestions
 * while typing), articles by title, summary or key words, and the forum's stored feeds (posted ones included)
 * by title or content, page by page. A word that matches nothing is a failure the app shows as its empty row.
 * Each search that finds something counts its word under its kind in "search_counts" (seeded by
 * data/search.json); the hot words of a kind are its most counted words. The app keeps the search history
 * itself, on the device. Whoever touches store.data holds the Store's lock.
 */
final class SearchEndpoints {
    /** How many hot words the knowledge and forum searches show. */
    static final int HOT_WORDS = 8;
    /** How many names the suggestions under the food search box list. */
    static final int SUGGESTIONS = 10;

    private SearchEndpoints() {
    }

    static void register(final StubServer server, final Store store) {
        final JsonObject data = store.data;
        if (!data.has("search_counts")) {
            data.add("search_counts", new JsonObject());
        }

        // hot words: foods (as many as asked), knowledge, forum
        server.on("GET", "fruit/hot/{size}.json", r -> ok(hot(store, "food", r.getInt("size", HOT_WORDS))));
        server.on("GET", "search/keyword.json", r -> ok(hot(store, "article", HOT_WORDS)));
        server.on("GET", "bbs/search/recommend.json", r -> ok(hot(store, "feed", HOT_WORDS)));

        // the names of the foods that hold the typed text, while typing
        server.on("POST", "fruit/findnamereturn.json", r -> {
            String name = word(r.get("name"));
            List<Object> names = new ArrayList<>();
            if (name.isEmpty()) {
                return ok(names);
            }
            synchronized (store) {
                for (JsonObject food : Store.objects(data, "food_foods")) {
                    if (names.size() < SUGGESTIONS && matches(food, name, "fruit_name", "fruit_byname")) {
                        names.add(food);
                    }
                }
            }
            return ok(names);
        });

        server.on("GET", "fruit/findbytitle.json", r -> {
            synchronized (store) {
                return search(store, "food", r.get("key"), Store.objects(data, "food_foods"),
                        Arrays.asList("fruit_name", "fruit_byname"), r.getInt("p", 1), r.getInt("size", 21));
            }
        });
        server.on("GET", "search/param", r -> {
            synchronized (store) {
                List<JsonObject> articles = new ArrayList<>();
                for (JsonObject article : Store.objects(data, "baike_articles")) {
                    JsonObject row = copy(article);
                    row.addProperty("article_class_name", className(data, Store.text(article, "article_classid")));
                    articles.add(row);
                }
                return search(store, "article", r.get("q"), articles,
                        Arrays.asList("article_title", "article_info", "article_keystring"),
                        r.getInt("page", 1), r.getInt("pagesize", 21));
            }
        });
        server.on("GET", "bbs/search/param", r -> {
            synchronized (store) {
                // the forum's feeds, newest first; a drug's comments hang on a feed of no topic and are left out
                List<JsonObject> feeds = new ArrayList<>();
                for (JsonObject feed : Store.objects(data, "bbs_feeds")) {
                    if (!Store.text(feed, "topic_id").isEmpty()) {
                        feeds.add(shown(feed));
                    }
                }
                Collections.reverse(feeds);
                return search(store, "feed", r.get("q"), feeds, Arrays.asList("title", "content"),
                        r.getInt("page", 1), r.getInt("pagesize", 21));
            }
        });
    }

    /** The page of the items that hold the word in one of the fields; the first page counts the word. */
    private static Map<String, Object> search(Store store, String kind, String keyword, List<JsonObject> items,
                                              List<String> fields, int page, int size) {
        String word = word(keyword);
        if (word.isEmpty()) {
            return fail("10001", "请输入搜索内容");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            if (matches(item, word, fields.toArray(new String[0]))) {
                found.add(item);
            }
        }
        if (found.isEmpty()) {
            return fail("10002", "没有找到“" + word + "”");
        }
        if (page <= 1) {
            JsonObject counts = counts(store, kind);
            counts.addProperty(word, counts.has(word) ? counts.get(word).getAsInt() + 1 : 1);
        }
        return StubServer.page(found, Math.max(1, page), Math.max(1, size));
    }

    /** The kind's most counted words, as the app's keywords. */
    private static List<Object> hot(Store store, String kind, int size) {
        List<Map.Entry<String, JsonElement>> words;
        synchronized (store) {
            words = new ArrayList<>(counts(store, kind).entrySet());
        }
        words.sort((a, b) -> Integer.compare(b.getValue().getAsInt(), a.getValue().getAsInt()));
        List<Object> keywords = new ArrayList<>();
        for (Map.Entry<String, JsonElement> word : words.subList(0, Math.min(Math.max(0, size), words.size()))) {
            Map<String, Object> keyword = new LinkedHashMap<>();
            keyword.put("word", word.getKey());
            keywords.add(keyword);
        }
        return keywords;
    }

    private static JsonObject counts(Store store, String kind) {
        JsonObject all = store.data.getAsJsonObject("search_counts");
        if (!all.has(kind)) {
            all.add(kind, new JsonObject());
        }
        return all.getAsJsonObject(kind);
    }

    private static boolean matches(JsonObject item, String word, String... fields) {
        String lower = word.toLowerCase(Locale.ROOT);
        for (String field : fields) {
            if (Store.text(item, field).toLowerCase(Locale.ROOT).contains(lower)) {
                return true;
            }
        }
        return false;
    }

    /** A feed as the app sees it: without the server's lists of who liked, hugged, disliked or collected it. */
    private static JsonObject shown(JsonObject feed) {
        JsonObject shown = copy(feed);
        for (String users : new String[]{"likers", "huggers", "dislikers", "collectors"}) {
            shown.remove(users);
        }
        return shown;
    }

    /** A copy of the item's fields, to change without changing the stored item. */
    private static JsonObject copy(JsonObject item) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> field : item.entrySet()) {
            copy.add(field.getKey(), field.getValue());
        }
        return copy;
    }

    private static String className(JsonObject data, String id) {
        for (JsonObject c : Store.objects(data, "baike_article_classes")) {
            if (Store.text(c, "id").equals(id)) {
                return Store.text(c, "name");
            }
        }
        return "";
    }

    private static String word(String s) {
        return s == null ? "" : s.trim();
    }
}

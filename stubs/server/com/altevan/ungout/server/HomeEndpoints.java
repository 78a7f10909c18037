package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.ok;

/**
 * FoodForumService.getNewHomePage, the home tab: its banners (data/home.json "home_banners", each with the route
 * AppUtils.openRoute opens), the hot foods (the foods of "food_foods" with the most comments, as many as the path
 * asks for) and the headlines (the forum feeds of topic 15, 痛风头条, in "bbs_feeds", newest first). Whoever touches
 * store.data holds the Store's lock.
 */
final class HomeEndpoints {
    /** The forum topic whose feeds are the home page's headlines. */
    static final String HEADLINE_TOPIC = "15";
    /** Headlines the home page lists. */
    static final int HEADLINES = 5;

    /** The colours of the banners' pictures. */
    private static final int[] BANNER_COLOURS = {0x2196f3, 0x009688, 0x9c27b0};

    private HomeEndpoints() {
    }

    static void register(final StubServer server, final Store store) {
        // the banners' pictures: plain placeholder art, a strip in a colour of each banner's own
        final List<JsonObject> banners = Store.objects(store.data, "home_banners");
        for (int i = 0; i < banners.size(); i++) {
            banners.get(i).addProperty("image", server.url() + "index/banner/" + i + ".png");
        }
        server.on("GET", "index/banner/{n}.png", r -> {
            int n = r.getInt("n", -1);
            if (n < 0 || n >= banners.size()) {
                throw new IllegalArgumentException("没有这张图片");
            }
            return StubServer.picture(360, 150, BANNER_COLOURS[n % BANNER_COLOURS.length], false);
        });
        server.on("GET", "index/main/{fruitPageSize}.json", r -> {
            int foods = r.getInt("fruitPageSize", 2);
            if (foods < 1) {
                return fail("10001", "参数错误");
            }
            synchronized (store) {
                Map<String, Object> home = new LinkedHashMap<>();
                home.put("banner", Store.objects(store.data, "home_banners"));
                home.put("fruits", hotFoods(store.data, foods));
                home.put("topFeeds", headlines(store.data));
                return ok(home);
            }
        });
    }

    /** The most commented foods first; foods with as many comments keep the order of the data file. */
    private static List<Map<String, Object>> hotFoods(JsonObject data, int count) {
        List<JsonObject> foods = Store.objects(data, "food_foods");
        foods.sort(Comparator.comparingInt((JsonObject food) -> number(food, "fruit_comment_count")).reversed());
        List<Map<String, Object>> hot = new ArrayList<>();
        for (JsonObject food : foods.subList(0, Math.min(count, foods.size()))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("fruit_id", Store.text(food, "fruit_id"));
            item.put("fruit_name", Store.text(food, "fruit_name"));
            item.put("fruit_thumb_image", Store.text(food, "fruit_thumb_image"));
            item.put("fruit_level", Store.text(food, "fruit_level"));
            item.put("fruit_text", Store.text(food, "fruit_byname"));
            item.put("fruit_comment_count", String.valueOf(number(food, "fruit_comment_count")));
            hot.add(item);
        }
        return hot;
    }

    /** The feeds of the headline topic, newest first; a feed's first picture is its image. */
    private static List<Map<String, Object>> headlines(JsonObject data) {
        List<JsonObject> feeds = new ArrayList<>();
        for (JsonObject feed : Store.objects(data, "bbs_feeds")) {
            if (HEADLINE_TOPIC.equals(Store.text(feed, "topic_id"))) {
                feeds.add(feed);
            }
        }
        // later posts first where two were made in the same second
        Collections.reverse(feeds);
        feeds.sort(Comparator.comparing((JsonObject feed) -> Store.text(feed, "create_time")).reversed());
        List<Map<String, Object>> headlines = new ArrayList<>();
        for (JsonObject feed : feeds.subList(0, Math.min(HEADLINES, feeds.size()))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", Store.text(feed, "id"));
            item.put("title", Store.text(feed, "title"));
            item.put("image_urls", Store.text(feed, "imageUrls").split(",")[0]);
            item.put("read_count", String.valueOf(number(feed, "readCount")));
            item.put("create_time", Store.text(feed, "create_time"));
            headlines.add(item);
        }
        return headlines;
    }

    private static int number(JsonObject item, String key) {
        try {
            return Integer.parseInt(Store.text(item, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

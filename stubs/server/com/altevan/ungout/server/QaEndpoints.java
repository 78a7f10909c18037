package com.altevan.ungout.server;

/*
 * Part of the stand-in for the app's backend (see StubServer).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.altevan.ungout.server.StubServer.fail;
import static com.altevan.ungout.server.StubServer.ok;

/**
 * FoodForumService's bbsQa/* calls, the Q&A: its home (columns and the latest answered questions), a column's
 * questions, the questions a user collected, the question search, its suggestions and hot words. A question is a
 * forum feed of the Q&A topic (data/qa.json "qa_topic_id"), so it opens, is answered (commented) and collected
 * through the forum's endpoints. The columns and the first questions come from data/qa.json ("qa_columns",
 * "qa_questions"; a question names its column by "qa_column_id" and holds its first "answers"); the questions are
 * added to the forum's "bbs_feeds" and their answers to its "bbs_comments" when the server starts. The words
 * searched are counted ("qa_searches") and rank the hot words before the seed words of "qa_hot_words". Whoever
 * touches store.data holds the Store's lock.
 */
final class QaEndpoints {
    /** Questions on a page of the Q&A home (the app sends only the page number). */
    static final int HOME_PAGE_SIZE = 10;
    /** Suggestions and hot words shown at most. */
    static final int SUGGESTIONS = 10;

    private QaEndpoints() {
    }

    static void register(StubServer server, final Store store) {
        final JsonObject data = store.data;
        for (String key : new String[]{"qa_columns", "qa_questions", "qa_hot_words"}) {
            if (!data.has(key)) {
                data.add(key, new JsonArray());
            }
        }
        data.add("qa_searches", new JsonObject());
        synchronized (store) {
            for (JsonElement e : data.getAsJsonArray("qa_questions")) {
                JsonObject feed = e.getAsJsonObject();
                feed.addProperty("id", nextId(data));
                feed.addProperty("topic_id", topicId(data));
                for (String users : new String[]{"likers", "huggers", "dislikers", "collectors", "user_medal", "feedTag"}) {
                    feed.add(users, new JsonArray());
                }
                data.getAsJsonArray("bbs_feeds").add(feed);
                // its answers are the feed's comments, floor by floor
                JsonArray answers = feed.has("answers") ? feed.remove("answers").getAsJsonArray() : new JsonArray();
                for (int i = 0; i < answers.size(); i++) {
                    JsonObject comment = answers.get(i).getAsJsonObject();
                    String id = nextId(data);
                    comment.addProperty("id", id);
                    comment.addProperty("feedId", Store.text(feed, "id"));
                    comment.addProperty("parentId", "0");
                    comment.addProperty("topCommentId", id);
                    comment.addProperty("imageUrls", "");
                    comment.addProperty("floor", String.valueOf(i + 1));
                    comment.addProperty("user_id", "");
                    comment.addProperty("userhead", "");
                    comment.addProperty("user_level_img", "");
                    comment.add("user_medal", new JsonArray());
                    comment.addProperty("likeCount", 0);
                    comment.add("likers", new JsonArray());
                    comment.add("dislikers", new JsonArray());
                    data.getAsJsonArray("bbs_comments").add(comment);
                }
            }
        }

        server.on("POST", "bbsQa/index.json", r -> {
            synchronized (store) {
                Map<String, Object> paged = StubServer.page(shown(questions(data)), r.getInt("pageNum", 1), HOME_PAGE_SIZE);
                Map<String, Object> home = new LinkedHashMap<>();
                home.put("qa_column", data.getAsJsonArray("qa_columns"));
                home.put("feed_qa", paged.get("data"));
                home.put("feed_qa_page", paged.get("paging"));
                return ok(home);
            }
        });

        server.on("GET", "bbsQa/column/{columnid}/{pageNum}/{pageSize}.json", r -> {
            synchronized (store) {
                String columnId = r.get("columnid");
                if (column(data, columnId) == null) {
                    return fail("10002", "没有这个栏目");
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject feed : questions(data)) {
                    if (columnId.equals(Store.text(feed, "qa_column_id"))) {
                        found.add(feed);
                    }
                }
                if (found.isEmpty()) {
                    return fail("10003", "这个栏目还没有问答");
                }
                return StubServer.page(shown(found), r.getInt("pageNum", 1), r.getInt("pageSize", 15));
            }
        });

        server.on("POST", "bbsQa/usercollect/{uid}/{pageNum}/{pageSize}.json", r -> {
            Store.Account account = store.byToken(r.get("user_token"));
            if (account == null || !account.id.equals(r.get("uid"))) {
                return fail("401", "登录已失效，请重新登录");
            }
            synchronized (store) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject feed : questions(data)) {
                    if (feed.has("collectors") && feed.getAsJsonArray("collectors").contains(new JsonPrimitive(account.id))) {
                        found.add(feed);
                    }
                }
                if (found.isEmpty()) {
                    return fail("10002", "还没有收藏问答");
                }
                return StubServer.page(shown(found), r.getInt("pageNum", 1), r.getInt("pageSize", 15));
            }
        });

        server.on("POST", "bbsQa/search/param", r -> {
            String word = r.get("param") == null ? "" : r.get("param").trim();
            if (word.isEmpty()) {
                return fail("10001", "搜索不能为空");
            }
            synchronized (store) {
                if (r.getInt("pageNum", 1) == 1) {
                    JsonObject searches = data.getAsJsonObject("qa_searches");
                    searches.addProperty(word, searches.has(word) ? searches.get(word).getAsInt() + 1 : 1);
                }
                List<JsonObject> found = matching(data, word);
                if (found.isEmpty()) {
                    return fail("10003", "没有找到相关问答");
                }
                return StubServer.page(shown(found), r.getInt("pageNum", 1), r.getInt("pageSize", 10));
            }
        });

        server.on("POST", "bbsQa/search/relevance", r -> {
            String word = r.get("param") == null ? "" : r.get("param").trim();
            List<Object> sentences = new ArrayList<>();
            synchronized (store) {
                for (JsonObject feed : word.isEmpty() ? new ArrayList<JsonObject>() : matching(data, word)) {
                    Map<String, Object> sentence = new LinkedHashMap<>();
                    sentence.put("sentence", Store.text(feed, "title"));
                    if (!sentences.contains(sentence) && sentences.size() < SUGGESTIONS) {
                        sentences.add(sentence);
                    }
                }
            }
            return StubServer.page(sentences, 1, SUGGESTIONS);
        });

        server.on("GET", "bbsQa/search/recommend.json", r -> {
            List<String> words = new ArrayList<>();
            synchronized (store) {
                List<Map.Entry<String, JsonElement>> searched = new ArrayList<>(data.getAsJsonObject("qa_searches").entrySet());
                // the most searched first; a word searched as often as another keeps its place (first searched first)
                searched.sort((a, b) -> b.getValue().getAsInt() - a.getValue().getAsInt());
                for (Map.Entry<String, JsonElement> entry : searched) {
                    words.add(entry.getKey());
                }
                for (JsonElement seed : data.getAsJsonArray("qa_hot_words")) {
                    if (!words.contains(seed.getAsString())) {
                        words.add(seed.getAsString());
                    }
                }
            }
            List<Object> hot = new ArrayList<>();
            for (String word : words.subList(0, Math.min(SUGGESTIONS, words.size()))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("word", word);
                hot.add(item);
            }
            return ok(hot);
        });
    }

    private static String nextId(JsonObject data) {
        int id = data.get("bbs_next_id").getAsInt();
        data.addProperty("bbs_next_id", id + 1);
        return String.valueOf(id);
    }

    private static String topicId(JsonObject data) {
        return data.has("qa_topic_id") ? data.get("qa_topic_id").getAsString() : "1";
    }

    /** The feeds of the Q&A topic, the latest answered (or asked) first. */
    private static List<JsonObject> questions(JsonObject data) {
        List<JsonObject> feeds = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("bbs_feeds")) {
            if (topicId(data).equals(Store.text(e.getAsJsonObject(), "topic_id"))) {
                feeds.add(e.getAsJsonObject());
            }
        }
        // newest posted first, then the latest answered on top (a stable sort keeps the first order among equals)
        java.util.Collections.reverse(feeds);
        feeds.sort((a, b) -> latest(b).compareTo(latest(a)));
        return feeds;
    }

    private static String latest(JsonObject feed) {
        String answered = Store.text(feed, "lastCommentTime");
        return answered.isEmpty() ? Store.text(feed, "create_time") : answered;
    }

    /** The questions whose title or text holds the word, case ignored. */
    private static List<JsonObject> matching(JsonObject data, String word) {
        String w = word.toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject feed : questions(data)) {
            if (Store.text(feed, "title").toLowerCase(Locale.ROOT).contains(w)
                    || Store.text(feed, "content").toLowerCase(Locale.ROOT).contains(w)) {
                found.add(feed);
            }
        }
        return found;
    }

    private static JsonObject column(JsonObject data, String id) {
        for (JsonElement e : data.getAsJsonArray("qa_columns")) {
            if (Store.text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Feeds as the Q&A lists name their fields (QACollection): the first image, the counts as text. */
    private static List<Object> shown(List<JsonObject> feeds) {
        List<Object> shown = new ArrayList<>();
        for (JsonObject feed : feeds) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", Store.text(feed, "id"));
            item.put("title", Store.text(feed, "title"));
            item.put("content", Store.text(feed, "content"));
            item.put("username", Store.text(feed, "username"));
            item.put("userhead", Store.text(feed, "userhead"));
            item.put("image_urls", Store.text(feed, "imageUrls").split(",")[0]);
            item.put("create_time", Store.text(feed, "create_time"));
            item.put("like_count", count(feed, "likeCount"));
            item.put("comment_count", count(feed, "commentCount"));
            item.put("read_count", count(feed, "readCount"));
            shown.add(item);
        }
        return shown;
    }

    private static String count(JsonObject feed, String key) {
        String count = Store.text(feed, key);
        return count.isEmpty() ? "0" : count;
    }
}

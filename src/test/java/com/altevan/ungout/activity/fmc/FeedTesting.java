package com.altevan.ungout.activity.fmc;

import com.altevan.ungout.server.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** What the feed screens' tests share besides BbsTesting: posts to the server and the forum's records read back as JSON. */
final class FeedTesting {

    private FeedTesting() {
    }

    /** A form POST to the server (as another user of the forum would send it), answered as JSON. */
    static JSONObject post(StubServer server, String path, String... pairs) {
        java.util.Map<String, String> form = new java.util.LinkedHashMap<>();
        // Arguments are read as name/value pairs. An odd trailing name without a value is dropped,
        // because i + 1 must stay below the length.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        return ForumRequests.post(server.url() + path, form);
    }

    /** A feed as the server shows it to a guest (its counts), read through the feed endpoint. */
    static JSONObject feed(StubServer server, String feedId) {
        // A null token makes this a guest's request.
        return feed(server, feedId, null);
    }

    /** A feed with the marks of the user the token names. */
    static JSONObject feed(StubServer server, String feedId, String token) {
        // The token is added only when given, as the user_token query parameter.
        JSONObject json = ForumRequests.get(server.url() + "bbs/feed/detail/" + feedId + "/21.json"
                + (token == null ? "" : "?user_token=" + token));
        // optJSONObject returns null when "data" is absent, so a reply without it throws a
        // NullPointerException here instead of returning null.
        return json.optJSONObject("data").optJSONObject("feed");
    }

    /** The comments of a feed, oldest first, as the server lists them. */
    static JSONArray comments(StubServer server, String feedId) {
        // This makes a single request, so only what that one reply holds is returned.
        JSONObject json = ForumRequests.get(server.url() + "bbs/feed/comments/" + feedId + "/1/100.json");
        return json.optJSONObject("data").optJSONArray("data");
    }

    /** The ids of a topic's feeds, newest first, as the server lists them. */
    static List<String> topicIds(StubServer server, String topicId) {
        // Same request as topicTitles; this one reads each feed's "id" instead of its title.
        JSONArray feeds = ForumRequests.get(server.url() + "bbs/topic/feed/" + topicId + "/1/100.json").optJSONArray("data");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < feeds.length(); i++) {
            ids.add(feeds.optJSONObject(i).optString("id"));
        }
        return ids;
    }

    /** The titles of a topic's feeds, newest first, as the server lists them. */
    static List<String> topicTitles(StubServer server, String topicId) {
        JSONArray feeds = ForumRequests.get(server.url() + "bbs/topic/feed/" + topicId + "/1/100.json").optJSONArray("data");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < feeds.length(); i++) {
            titles.add(feeds.optJSONObject(i).optString("title"));
        }
        return titles;
    }
}

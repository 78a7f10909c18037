package com.altevan.ungout.activity.fmc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.altevan.ungout.server.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** What the older forum screens' tests share: the rows of their ListViews, and the server's records read back. */
final class FeedTesting {

    private FeedTesting() {
    }

    /** The texts each row of the list shows (its own rows: the header and footer left out). */
    static List<List<String>> rows(ListView list) {
        List<List<String>> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(adapter.getView(i, null, list), texts);
            rows.add(texts);
        }
        return rows;
    }

    /** The first text of each row. */
    static List<String> firsts(ListView list) {
        List<String> firsts = new ArrayList<>();
        for (List<String> row : rows(list)) {
            firsts.add(row.isEmpty() ? "" : row.get(0));
        }
        return firsts;
    }

    /** The row that shows the text, as the list makes it (its click listener set). */
    static View row(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            List<String> texts = new ArrayList<>();
            collect(row, texts);
            if (texts.contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + rows(list));
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A form POST to the server (as another user of the forum would send it), answered as JSON. */
    static JSONObject post(StubServer server, String path, String... pairs) {
        java.util.Map<String, String> form = new java.util.LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        return ForumRequests.post(server.url() + path, form);
    }

    /** A feed as the server shows it to a guest (its counts), read through the feed endpoint. */
    static JSONObject feed(StubServer server, String feedId) {
        return feed(server, feedId, null);
    }

    /** A feed with the marks of the user the token names. */
    static JSONObject feed(StubServer server, String feedId, String token) {
        JSONObject json = ForumRequests.get(server.url() + "bbs/feed/detail/" + feedId + "/21.json"
                + (token == null ? "" : "?user_token=" + token));
        return json.optJSONObject("data").optJSONObject("feed");
    }

    /** The comments of a feed, oldest first, as the server lists them. */
    static JSONArray comments(StubServer server, String feedId) {
        JSONObject json = ForumRequests.get(server.url() + "bbs/feed/comments/" + feedId + "/1/100.json");
        return json.optJSONObject("data").optJSONArray("data");
    }

    /** The ids of a topic's feeds, newest first, as the server lists them. */
    static List<String> topicIds(StubServer server, String topicId) {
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

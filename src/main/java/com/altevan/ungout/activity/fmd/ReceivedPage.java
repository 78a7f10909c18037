package com.altevan.ungout.activity.fmd;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.altevan.ungout.adapter.feed.MessageListAdapter;
import com.altevan.ungout.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * What the received comments and received likes screens share: reading a page of messages from the
 * server (on the load task's thread) and showing it (replacing the list on a reload, appending on a
 * load-more), the empty view when there is nothing.
 */
final class ReceivedPage {

    private ReceivedPage() {
    }

    /** The server's answer at url, or null when there is none. */
    static JSONObject get(String url) {
        // Blocking, so it must be called from a worker thread such as the load task's, never the
        // main thread.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds to connect and ten to read. A timeout, an error status, or a body that
            // is not a JSON object all give null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The body is read as UTF-8 whatever charset the server names.
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Shows the answer: refreshType 1 replaces the list, else appends. True when a page was added
     * (the next load asks for the one after it).
     */
    static boolean show(Context context, JSONObject json, int refreshType, XListView listView,
                        MessageListAdapter adapter, LinearLayout emptyView) {
        // No answer: a toast, and the list and its paging are left as they were.
        if (json == null) {
            ToastUtils.showText(context, "网络不给力，请稍后再试");
            return false;
        }
        boolean ok = "200".equals(json.optString("status"));
        if (!ok && !"10002".equals(json.optString("status")) && !"10003".equals(json.optString("status"))) {
            // not "nothing received" but a refusal (e.g. the login ran out)
            ToastUtils.showText(context, json.optString("msg"));
        }
        List<JSONObject> items = new ArrayList<JSONObject>();
        // Statuses 10002 and 10003 are not ok either, so they give no rows and paging goes off;
        // they are only spared the toast.
        JSONArray data = ok ? json.optJSONArray("data") : null;
        for (int i = 0; data != null && i < data.length(); i++) {
            if (data.optJSONObject(i) != null) {
                items.add(data.optJSONObject(i));
            }
        }
        if (refreshType == 1) {
            adapter.setItems(items);
        } else {
            adapter.addItems(items);
        }
        JSONObject paging = json.optJSONObject("paging");
        listView.d(ok && paging != null && paging.optBoolean("nextPage"));
        // The empty view follows the whole list, not this page, so an empty load-more keeps it
        // hidden.
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        // The caller moves its page on only when this is true, so an empty or refused page is
        // asked for again.
        return ok && !items.isEmpty();
    }
}

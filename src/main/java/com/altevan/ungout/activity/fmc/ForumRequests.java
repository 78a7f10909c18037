/*
 * Blocking HTTP helpers and shared building blocks for the forum screens. get, post and
 * postWithFiles each open a connection, send their request and pass the connection to answer,
 * which reads the body as JSON and disconnects. Any exception along the way yields null, which ok
 * treats as failure and message turns into a network text. feed and comment map server rows into
 * the app's beans; form builds an ordered field map with the session token; PostTask runs a post
 * and reports back through a Handler; PageFragment pages a list through the Volley request queue.
 */
package com.altevan.ungout.activity.fmc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.MyApplication;
import com.altevan.ungout.adapter.RowsAdapter;
import com.altevan.ungout.bean.CommentInfo;
import com.altevan.ungout.bean.FeedDetailInfo;
import com.altevan.ungout.bean.ImageInfo;
import com.altevan.ungout.pic.PictureItem;
import com.altevan.ungout.pic.PicturePool;
import com.altevan.ungout.util.UserSession;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import me.maxwin.view.XListView;

/**
 * The forum screens' background requests (their tasks and threads run off the main thread): a GET
 * or a form POST answered with JSON, a POST with pictures, and the readers of a feed and a comment
 * as the server sends them. Null when the server can't be reached. Also the parts the forum screens
 * share: the signed-in form, the picked pictures, a post answered through a screen's handler, the
 * comment screens' list listener, receiver and delayed message, and the paged list of a tab.
 */
final class ForumRequests {

    private ForumRequests() {
    }

    /**
     * The default method is GET, and the call blocks, so it must run off the main thread. A
     * connection error, an unreadable body or a body that is not a JSON object all return null.
     */
    static JSONObject get(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            return answer(connection);
        } catch (Exception e) {
            return null;
        }
    }

    static JSONObject post(String url, Map<String, String> form) {
        try {
            StringBuilder body = new StringBuilder();
            // Fields are joined in the map's iteration order, which for form() is token, uid, then
            // the given pairs. Example: {a: "x y", b: null} becomes a=x+y&b=, since URLEncoder
            // turns a space into + and a null value is sent as empty.
            for (Map.Entry<String, String> field : form.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(field.getValue() == null ? "" : field.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Opening the output stream connects, so the content type has to be set before this;
            // the whole body is written before any response is read.
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            return answer(connection);
        } catch (Exception e) {
            return null;
        }
    }

    /** A multipart POST of the form and the files, each file as a part named {@code fileField}. */
    static JSONObject postWithFiles(String url, Map<String, String> form, String fileField, List<File> files) {
        // The boundary is the fixed prefix plus the current time in milliseconds. Each part opens
        // with two dashes plus the boundary, and the body ends with it followed by two more
        // dashes.
        String boundary = "----forum" + System.currentTimeMillis();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = connection.getOutputStream();
            // Form fields go first, each as a text part, with a null value sent as empty.
            for (Map.Entry<String, String> field : form.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                        + "\"\r\n\r\n").getBytes("UTF-8"));
                out.write((field.getValue() == null ? "" : field.getValue()).getBytes("UTF-8"));
                out.write("\r\n".getBytes("UTF-8"));
            }
            // Every file is sent as its own part under the same field name and labelled image/jpeg
            // whatever its content; an empty list sends only the form fields.
            for (File file : files) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                copy(in, out);
                in.close();
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
            return answer(connection);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Shared by all three requests: it sets 10-second timeouts before asking for the response
     * code, reads the whole body, parses it as one JSON object, and disconnects in finally whether
     * or not parsing succeeds.
     */
    private static JSONObject answer(HttpURLConnection connection) throws Exception {
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // A status of 400 or more is read from the error stream, so a JSON error body still
            // reaches ok and message. A missing error stream leaves the text empty, which fails to
            // parse and makes the caller return null.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                copy(in, out);
                in.close();
            }
            return new JSONObject(out.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[4096];
        // Copies in 4096-byte chunks until read reports the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    static boolean ok(JSONObject json) {
        // optString turns numbers into text, so both status 200 and "200" pass; a null answer (no
        // network) fails.
        return json != null && "200".equals(json.optString("status"));
    }

    /** The server's message, or the plain network one when nothing came back. */
    static String message(JSONObject json) {
        // Null means the request never produced a JSON answer, so a fixed network-failure text is
        // used.
        if (json == null) {
            return "网络不给力，请稍后再试";
        }
        JSONObject data = json.optJSONObject("data");
        // A data object carrying msg wins over the top-level msg: {"data":{"msg":"x"},"msg":"y"}
        // gives x. An empty result falls back to a fixed failure text.
        String msg = data != null && data.has("msg") ? data.optString("msg") : json.optString("msg");
        return msg == null || msg.isEmpty() ? "操作失败" : msg;
    }

    /** A feed (with the viewer's marks) and its tags. */
    static FeedDetailInfo feed(JSONObject feed, JSONArray tags) {
        FeedDetailInfo info = new FeedDetailInfo();
        info.id = feed.optString("id");
        info.userId = feed.optString("user_id");
        info.userName = feed.optString("username");
        info.userHead = feed.optString("userhead");
        info.addTime = feed.optString("create_time");
        info.title = feed.optString("title");
        info.content = feed.optString("content");
        // imageUrls is a comma-separated list and only its first entry becomes photoUrl:
        // "a.jpg,b.jpg" gives a.jpg, and an absent field gives the empty string.
        String images = feed.optString("imageUrls");
        info.photoUrl = images.isEmpty() ? "" : images.split(",")[0];
        info.hugCount = feed.optString("hugCount", "0");
        // The viewer's flags are stored as "1" or "0" strings; a missing flag reads as false, and
        // a missing count as "0".
        info.hugged = feed.optBoolean("ishug") ? "1" : "0";
        info.treadCount = feed.optString("dislikeCount", "0");
        info.treaded = feed.optBoolean("isdislike") ? "1" : "0";
        info.likeCount = feed.optString("likeCount", "0");
        info.liked = feed.optBoolean("islike") ? "1" : "0";
        info.favorited = feed.optBoolean("iscollect") ? "1" : "0";
        info.replyCount = feed.optString("commentCount", "0");
        info.tags = new ArrayList<String>();
        // Tags may be objects with tagName or plain strings, and empty names are dropped, so
        // [{tagName: diet}, gout, ""] gives diet, gout. A null tags array leaves the list empty.
        for (int i = 0; tags != null && i < tags.length(); i++) {
            JSONObject tag = tags.optJSONObject(i);
            String name = tag != null ? tag.optString("tagName") : tags.optString(i);
            if (name != null && !name.isEmpty()) {
                info.tags.add(name);
            }
        }
        return info;
    }

    /** The feeds of a list (each with its tags, feedTag). */
    static List<FeedDetailInfo> feeds(JSONArray rows) {
        List<FeedDetailInfo> feeds = new ArrayList<FeedDetailInfo>();
        // A null rows array gives an empty list; entries that are not objects are skipped without
        // ending the loop.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null) {
                feeds.add(feed(row, row.optJSONArray("feedTag")));
            }
        }
        return feeds;
    }

    static CommentInfo comment(JSONObject comment) {
        CommentInfo info = new CommentInfo();
        info.id = comment.optString("id");
        info.userId = comment.optString("user_id");
        info.userName = comment.optString("username");
        info.userHead = comment.optString("userhead");
        String content = comment.optString("content");
        JSONObject parent = comment.optJSONObject("parent");
        // A comment that answers another one carries a parent object, and that author's name is
        // put in front of the text as a reply prefix.
        if (parent != null) {
            content = "回复 " + parent.optString("username") + "：" + content;
        }
        info.content = content;
        info.time = comment.optString("create_time");
        info.images = new ArrayList<ImageInfo>();
        // Splitting "a,,b" gives three pieces and the empty one is skipped. A missing imageUrls
        // splits into one empty piece, so no images are added.
        for (String url : comment.optString("imageUrls").split(",")) {
            if (!url.isEmpty()) {
                ImageInfo image = new ImageInfo();
                image.url = url;
                info.images.add(image);
            }
        }
        info.replyCount = comment.optString("replyCount", "0");
        info.likeCount = comment.optString("likeCount", "0");
        info.liked = comment.optBoolean("islike") ? "1" : "0";
        return info;
    }

    static List<CommentInfo> comments(JSONArray rows) {
        List<CommentInfo> list = new ArrayList<CommentInfo>();
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null) {
                list.add(comment(row));
            }
        }
        return list;
    }

    /** A form with the viewer's token and id (when signed in) and the given name/value pairs. */
    static Map<String, String> form(String... pairs) {
        // LinkedHashMap keeps insertion order, and post and postWithFiles send the fields in that
        // order.
        Map<String, String> form = new LinkedHashMap<String, String>();
        // The token and uid are added only when a session exists; a signed-out caller sends just
        // the pairs.
        if (UserSession.current != null) {
            form.put("user_token", UserSession.current.getToken());
            form.put("uid", UserSession.current.getUid());
        }
        // Arguments are read as name, value pairs. An odd last name without a value is ignored,
        // and a name repeated later replaces the earlier value but keeps its first position.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        return form;
    }

    /** The files of the pictures picked for the post or comment being written. */
    static List<File> pickedFiles() {
        List<File> files = new ArrayList<File>();
        // The loop runs over a copy of PicturePool.pictures; entries with no path, or with a path
        // that is not an existing regular file, are left out.
        for (PictureItem item : new ArrayList<PictureItem>(PicturePool.pictures)) {
            if (item.path != null && new File(item.path).isFile()) {
                files.add(new File(item.path));
            }
        }
        return files;
    }

    /**
     * Posts a form (off the main thread) and hands the answer to the screen's handler: message
     * okWhat (obj: okText, or the server's message when okText is null) or failWhat (obj: the
     * message).
     */
    static class PostTask implements Runnable {

        private final Handler handler;

        private final String url;

        private final Map<String, String> form;

        private final int okWhat;

        private final String okText;

        private final int failWhat;

        PostTask(Handler handler, String url, Map<String, String> form, int okWhat, String okText, int failWhat) {
            this.handler = handler;
            this.url = url;
            this.form = form;
            this.okWhat = okWhat;
            this.okText = okText;
            this.failWhat = failWhat;
        }

        @Override
        public void run() {
            // post blocks here, so the task must run on a background thread; the outcome reaches
            // the handler's own thread as a message.
            JSONObject json = post(url, form);
            if (ok(json)) {
                // With okText null the server's message is shown, so a caller can choose between a
                // fixed success text and the server's wording.
                handler.obtainMessage(okWhat, okText == null ? message(json) : okText).sendToTarget();
            } else {
                handler.obtainMessage(failWhat, message(json)).sendToTarget();
            }
        }
    }

    /** A screen whose comments are read again (action 1) or a page further (action 2). */
    interface CommentScreen {
        /**
         * 1 reads again from the start; 2 reads the next page.
         */
        void loadComments(int action);
    }

    /** Pull-down reads the comments again; the end of the list reads the next page. */
    static class CommentListListener implements XListView.IXListViewListener {

        private final CommentScreen screen;

        CommentListListener(CommentScreen screen) {
            this.screen = screen;
        }

        @Override
        public void onRefresh() {
            screen.loadComments(1);
        }

        @Override
        public void onLoadMore() {
            screen.loadComments(2);
        }
    }

    /** A broadcast (signed in, a like elsewhere) reads the comments again with the viewer's marks. */
    static class ReloadReceiver extends BroadcastReceiver {

        private final CommentScreen screen;

        ReloadReceiver(CommentScreen screen) {
            this.screen = screen;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // the old screens read the login when they open or come back: the broadcast comes first
            UserSession.sync(context);
            // Action 1 reads again from the start, so every row is redrawn with the current
            // viewer's marks.
            screen.loadComments(1);
        }
    }

    /** Sends the handler an empty message when the timer fires (the reply panel's keyboard). */
    static class SendLater extends TimerTask {

        private final Handler handler;

        private final int what;

        SendLater(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        @Override
        public void run() {
            // Runs on the Timer's thread; sending through the handler moves the work onto the
            // handler's thread, where views may be touched.
            handler.sendEmptyMessage(what);
        }
    }

    /** A tab's list made in code, a page at a time: refresh reads page 1, the end the next page. */
    abstract static class PageFragment<T> extends Fragment implements XListView.IXListViewListener {

        XListView listView;

        RowsAdapter<T> adapter;

        /**
         * The page last requested. load() moves it before each request and steps it back when a
         * later page fails.
         */
        int page = 1;

        abstract RowsAdapter<T> newAdapter();

        abstract String url(int page);

        abstract List<T> rows(JSONObject json);

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            listView = new XListView(getActivity());
            listView.d(false);
            listView.c(true);
            listView.a(this);
            adapter = newAdapter();
            listView.a(adapter);
            // The first page is requested as soon as the view exists.
            load(1);
            return listView;
        }

        final void load(final int action) {
            // Refresh restarts at page 1; any other action asks for the page after the last one,
            // so from page 3 a load-more requests page 4.
            page = action == 1 ? 1 : page + 1;
            com.a.a.a.m request = new com.a.a.a.m(url(page), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject json) {
                    // listView is nulled in onDestroyView, so an answer that lands after the view
                    // is gone is dropped.
                    if (listView == null) {
                        return;
                    }
                    // A refresh replaces the rows, while a later page is appended to them.
                    if (action == 1) {
                        listView.t();
                        adapter.setItems(rows(json));
                    } else {
                        listView.u();
                        adapter.addItems(rows(json));
                    }
                    JSONObject paging = json.optJSONObject("paging");
                    // The answer's paging.nextPage, read as false when paging is absent, is handed
                    // to the list.
                    listView.d(paging != null && paging.optBoolean("nextPage"));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (listView != null) {
                        listView.t();
                        listView.u();
                    }
                    // A failed later page steps the counter back, so the next load-more asks for
                    // the same page again: if page 4 fails, page returns to 3.
                    if (action != 1) {
                        page--;
                    }
                }
            }, (byte) 0);
            // The queue tag is the host activity's simple class name, so getActivity() must be
            // non-null at this point.
            MyApplication.getInstance().addToRequestQueue(request, getActivity().getClass().getSimpleName());
        }

        @Override
        public void onRefresh() {
            load(1);
        }

        @Override
        public void onLoadMore() {
            load(2);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clearing the field is what lets pending answers detect that the view is gone.
            listView = null;
        }
    }
}

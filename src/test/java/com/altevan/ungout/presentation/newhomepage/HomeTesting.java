package com.altevan.ungout.presentation.newhomepage;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.R;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.server.StubServer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.waitUntil;

/** What the home tab's tests share: the main screen on its home tab, the home list and its texts. */
final class HomeTesting {

    /**
     * Only static helpers, so there are no instances.
     */
    private HomeTesting() {
    }

    /** The main screen as the user starts it: the home tab is the one shown. */
    static MainActivity main() {
        return open(MainActivity.class, new Intent(app(), MainActivity.class));
    }

    /** The home tab's fragment, once its view is there. */
    static Fragment home(MainActivity main) throws Exception {
        // The home tab's fragment has the tag "tab0". Its view is created after the fragment is
        // added, so the test waits for both.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tab0") != null
                && main.getSupportFragmentManager().findFragmentByTag("tab0").getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag("tab0");
    }

    /** The home list, once it shows what the server answered. */
    static RecyclerView list(MainActivity main) throws Exception {
        RecyclerView list = (RecyclerView) home(main).getView().findViewById(R.id.rv_home);
        // The list counts as loaded only once it holds more than one item.
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    /** Every text the list shows, top down. */
    static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (List<String> row : rows(list)) {
            texts.addAll(row);
        }
        return texts;
    }

    /** The title of the headline (a feed of topic 15) with the id, as the forum lists it. */
    static String headlineTitle(StubServer server, String id) throws Exception {
        // Page 1 of topic 15 with up to 100 feeds. A headline further down is not found.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "bbs/topic/feed/15/1/100.json?type=normal")
                .openConnection();
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
            // With "\\A" as the delimiter, the whole answer is read as one token.
            JsonObject answer = new Gson().fromJson(scanner.useDelimiter("\\A").next(), JsonObject.class);
            for (JsonElement feed : answer.getAsJsonArray("data")) {
                if (id.equals(feed.getAsJsonObject().get("id").getAsString())) {
                    return feed.getAsJsonObject().get("title").getAsString();
                }
            }
        }
        // Returns null when no feed on that page has the id.
        return null;
    }

    /** Posts a form to the server as another client would (a feed written elsewhere, a plan set up). */
    static void post(StubServer server, String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The request body is the form, encoded as UTF-8 so the Chinese titles and contents arrive
        // intact.
        connection.getOutputStream().write(form.getBytes("UTF-8"));
        // Reading the answer sends the request and waits for the server, so what was posted is
        // stored before the test goes on. An HTTP error status throws here.
        connection.getInputStream().close();
    }
}

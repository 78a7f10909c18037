package com.altevan.ungout.presentation.newhomepage;

import com.altevan.ungout.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** What the Q&A tests share: asking the server what it stored, and sending what the forum screens would send. */
public final class QaTesting {

    private QaTesting() {
    }

    /** The answer of a form POST to the server (fields name, value, name, value ...), as JSON. */
    public static JsonObject post(StubServer server, String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        // An odd trailing name with no value is dropped. Names go out as given and only values are
        // URL-encoded.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.toString().getBytes("UTF-8"));
        // getInputStream throws on an error status, so a failing server call fails the test rather
        // than returning JSON.
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // With the \A delimiter, next() returns the whole body as one token. An empty body
            // throws NoSuchElementException.
            return new Gson().fromJson(scanner.useDelimiter("\\A").next(), JsonObject.class);
        }
    }

    /** The question titles of a page of the Q&A home, as the server lists them. */
    public static List<String> titles(StubServer server, int page) throws Exception {
        List<String> titles = new ArrayList<>();
        for (JsonElement e : post(server, "bbsQa/index.json", "pageNum", String.valueOf(page)).getAsJsonObject("data").getAsJsonArray("feed_qa")) {
            titles.add(e.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    /** The id of the Q&A question with the title, as the Q&A home lists it. */
    public static String questionId(StubServer server, String title) throws Exception {
        // Only pages 1 to 9 are searched. A question listed further on ends in the AssertionError
        // below.
        for (int page = 1; page < 10; page++) {
            JsonObject home = post(server, "bbsQa/index.json", "pageNum", String.valueOf(page)).getAsJsonObject("data");
            for (JsonElement e : home.getAsJsonArray("feed_qa")) {
                if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                    return e.getAsJsonObject().get("id").getAsString();
                }
            }
        }
        throw new AssertionError("no question " + title);
    }
}

package com.altevan.ungout.presentation.bbs;

import com.altevan.ungout.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** What the forum tests share: reading back what the server stored, through its own endpoints. */
final class BbsTesting {

    private BbsTesting() {
    }

    /** The answer of a GET to the server, as JSON. */
    static JsonObject get(StubServer server, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        // Status 400 and above is read from the error stream, so an error's JSON body is returned
        // instead of an IOException.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
             Scanner scanner = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter reads the whole stream as one token; next() throws on an empty
            // body.
            return new Gson().fromJson(scanner.useDelimiter("\\A").next(), JsonObject.class);
        }
    }

    /** The answer of a form POST to the server, as JSON. */
    static JsonObject post(StubServer server, String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The form is sent exactly as given, so callers must encode it themselves; non-ASCII text
        // goes out as raw UTF-8.
        connection.getOutputStream().write(form.getBytes("UTF-8"));
        // Unlike get, this reads only the input stream, so an error status throws here.
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new Gson().fromJson(scanner.useDelimiter("\\A").next(), JsonObject.class);
        }
    }

    /** A feed of the topic as the server lists it to a guest, or null. */
    static JsonObject feed(StubServer server, String topicId, String title) throws Exception {
        // Only the first 100 normal feeds of the topic are searched, and the first title that
        // matches wins.
        for (JsonElement e : get(server, "bbs/topic/feed/" + topicId + "/1/100.json?type=normal").getAsJsonArray("data")) {
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}

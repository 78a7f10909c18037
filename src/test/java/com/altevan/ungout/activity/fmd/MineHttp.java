/*
 * Plain OkHttp calls to the stub server for the my-pages tests, made outside the app: post() sends
 * a form and parses the JSON reply, and get() returns a page body as text.
 */
package com.altevan.ungout.activity.fmd;

import com.altevan.ungout.server.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What another client does on the server for the my-pages tests: posts a form, reads a page. */
final class MineHttp {

    private MineHttp() {
    }

    static JsonObject post(StubServer server, String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Fields are read as name/value pairs and need an even count; an odd count runs past the
        // end of the array.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // Try-with-resources closes each response once its body has been read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + path).post(form.build()).build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    static String get(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }
}

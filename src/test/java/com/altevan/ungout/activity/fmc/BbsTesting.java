package com.altevan.ungout.activity.fmc;

import android.widget.ListView;

import com.altevan.ungout.Screens;

import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * What the older forum screens' tests (Bbs*Test) share: the server of the test class, a column of an old ListView's
 * rows, and asking the server directly.
 */
abstract class BbsTesting {

    static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, so test classes never fight over one.
        server = StubServer.start(0);
        // The app reads its API base from this property, so every screen opened in the class talks
        // to this stub.
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
        // Set again after each test, so each test starts against this class's server whatever the
        // last one pointed the app at.
        System.setProperty("ungout.api", server.url());
    }

    /** The texts of one column of the rows the list shows. */
    static List<String> column(ListView list, int index) {
        List<String> column = new ArrayList<>();
        for (List<String> row : Screens.rows(list)) {
            column.add(row.get(index));
        }
        return column;
    }

    /** The server's answer to a GET (path after the API base, with its query), as text. */
    static String get(String path) throws Exception {
        return read((HttpURLConnection) new URL(server.url() + path).openConnection());
    }

    /** The server's answer to a form POST. */
    static String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return read(connection);
    }

    private static String read(HttpURLConnection connection) throws Exception {
        // HttpURLConnection throws here on an error status, so a 4xx or 5xx answer fails the
        // calling test instead of returning text.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read gives -1 at the end and never 0 for a non-empty buffer, so "> 0" stops only at
            // the end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}

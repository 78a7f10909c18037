package com.altevan.ungout.presentation.baike;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.common.util.JsBridge;
import com.altevan.ungout.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.altevan.ungout.Screens.click;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the knowledge and recipe tests share: a host for the tab's fragments, the pages, the page's bridge. */
final class BaikeTesting {

    private BaikeTesting() {
    }

    /** Hosts one fragment of the knowledge tab on its own, as the tab does. */
    public static class Host extends com.jess.arms.base.f<Object> {
        static Fragment next;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, next).commitNow();
        }
    }

    private static final List<ActivityController<Host>> HOSTS = new ArrayList<>();

    static <F extends Fragment> F host(F fragment) {
        Host.next = fragment;
        HOSTS.add(Robolectric.buildActivity(Host.class).setup());
        return fragment;
    }

    /** Closes the hosts and the screens opened, so none keeps listening on the app-wide RxBus into later tests. */
    static void closeAll() {
        for (ActivityController<Host> host : HOSTS) {
            host.pause().stop().destroy();
        }
        HOSTS.clear();
        Screens.closeAll();
    }

    /** The list of the fragment's view. */
    static RecyclerView list(Fragment fragment, int id) {
        return (RecyclerView) fragment.getView().findViewById(id);
    }

    /** The arguments of the page's first call to the bridge function whose link shows the text. */
    static String[] call(String html, String function, String linkText) {
        Matcher m = Pattern.compile("(?:androidapi\\.)?" + function + "\\('([^']*)','([^']*)'(?:,'([^']*)','([^']*)')?\\)\">"
                + Pattern.quote(linkText)).matcher(html);
        assertTrue("the page has no " + function + " link " + linkText + ": " + html, m.find());
        return m.group(3) == null ? new String[]{m.group(1), m.group(2)}
                : new String[]{m.group(1), m.group(2), m.group(3), m.group(4)};
    }

    /** What the page's script hands the bridge to open a comment's page: its address, from the page's host, in base64. */
    static String address(StubServer server, String path) {
        String host = server.url().substring(0, server.url().length() - StubServer.API.length());
        return android.util.Base64.encodeToString((host + path).getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    /** The bridge the screen gave its page. */
    static JsBridge bridge(WebView web) {
        return (JsBridge) shadowOf(web).getJavascriptInterface("androidapi");
    }

    /** Makes a call of the page's script on a thread of its own, as the web view does, and fails with what it throws. */
    static void onPageThread(Runnable call) throws Exception {
        Throwable[] thrown = new Throwable[1];
        Thread page = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        page.start();
        page.join();
        if (thrown[0] != null) {
            throw new AssertionError(thrown[0]);
        }
    }

    /** Opens the comment bar's text input, types and sends. */
    static void comment(View screen, String text) {
        click(screen.findViewById(R.id.linearlayout_custom_comment_normal));
        type(screen, text);
    }

    /** Types into the open text input and sends. */
    static void type(View screen, String text) {
        ((android.widget.EditText) screen.findViewById(R.id.edittext_custom_comment_text)).setText(text);
        click(screen.findViewById(R.id.textview_custom_comment_submit_text));
    }
}

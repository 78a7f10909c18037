/*
 * Checks that a purine level's page keeps the foods it last loaded and shows them again on a later
 * visit that cannot reach the server. A first hosted visit loads the high level and waits until
 * the page has asked twice and stopped refreshing, and then it is torn down. The stub server is
 * then stopped and a new container is hosted. The test waits for both the failure toast and the
 * same kept list.
 */
package com.altevan.ungout.presentation.purine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.Screens;
import com.altevan.ungout.server.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.purine.PurineLookupTest.level;
import static com.altevan.ungout.presentation.purine.PurineLookupTest.names;

/**
 * A level's page shows what it loaded last before it asks the server again: when the server is gone since, the
 * foods stay on the page and a message says the reload failed.
 */
@RunWith(RobolectricTestRunner.class)
public class PurineCacheTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The container goes into Host's static field before the activity is built, because Host adds
     * whatever that field holds when it is created; setup() takes the activity through to resumed.
     */
    private static ActivityController<PurineLookupTest.Host> host(PurineFragmentContainer container) {
        PurineLookupTest.Host.next = container;
        return Robolectric.buildActivity(PurineLookupTest.Host.class).setup();
    }

    @Test
    public void offlineTheLevelKeepsTheFoodsItLoadedAndSaysTheReloadFailed() throws Exception {
        // The seven high-purine foods, followed by the end row's text.
        List<String> shown = new ArrayList<>(Arrays.asList("猪肝", "带鱼", "黄豆", "紫菜", "沙丁鱼", "鸡肝", "牡蛎", "没有更多了"));
        PurineFragmentContainer first = new PurineFragmentContainer();
        ActivityController<PurineLookupTest.Host> visit = host(first);
        // Level 2 is the high-purine level, the page shown on the first tab.
        RecyclerView high = level(first, 2);
        waitUntil(() -> names(high).equals(shown));
        // the page shows the kept answer (none yet) and asks again; only the second answer, once in, is kept
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) high.getParent();
        // The first visit ends only once two requests for the first page are logged and the
        // spinner has stopped. Ending earlier would leave less kept for the offline visit to show.
        waitUntil(() -> Collections.frequency(server.log(), "GET /appapi/api/fruit/findbytype/2/21/1/0.json") >= 2
                && !refresh.isRefreshing());
        // The first host is torn down before the server stops, so only the second visit runs
        // offline.
        visit.pause().stop().destroy();

        // From here every request fails. Toasts are reset so the wait below sees only this visit's
        // message.
        server.stop();
        ShadowToast.reset();
        PurineFragmentContainer again = new PurineFragmentContainer();
        ActivityController<PurineLookupTest.Host> offline = host(again);
        try {
            RecyclerView kept = level(again, 2);
            waitUntil(() -> "网络连接失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            waitUntil(() -> names(kept).equals(shown));
        } finally {
            offline.pause().stop().destroy();
            Screens.closeAll();
        }
    }
}

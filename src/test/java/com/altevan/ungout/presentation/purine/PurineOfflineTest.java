/*
 * Runs the purine screens with the app pointed at a stub server that is started only to get a port
 * and then stopped at once, so every request fails. The first test checks the level page's error
 * row. It then starts a new stub server on that same port and switches tabs away and back to make
 * the page load. The second test checks the purine page's toast and its empty title. A host built
 * by a test is torn down after it.
 */
package com.altevan.ungout.presentation.purine;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.R;

import com.altevan.ungout.Screens;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URI;
import java.util.Collections;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.purine.PurineLookupTest.level;
import static com.altevan.ungout.presentation.purine.PurineLookupTest.names;
import static org.junit.Assert.assertEquals;

/**
 * The purine look-up when the server can't be reached: the level's page says so and loads once it is shown again
 * with the server back; the purine page tells why it stays empty.
 */
@RunWith(RobolectricTestRunner.class)
public class PurineOfflineTest {

    /**
     * Kept as a field so closeScreens can tear the host down even when the test fails midway. It
     * stays null in the test that opens only PurineActivity.
     */
    private ActivityController<PurineLookupTest.Host> host;

    @BeforeClass
    public static void startAndStopServer() throws IOException {
        // Starting and then stopping the server leaves ungout.api naming a port with nothing
        // listening.
        StubServer server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
        server.stop();
    }

    @After
    public void closeScreens() {
        if (host != null) {
            host.pause().stop().destroy();
        }
        Screens.closeAll();
    }

    @Test
    public void theLevelPageShowsTheNetworkErrorAndLoadsWhenShownAgainWithTheServerBack() throws Exception {
        PurineFragmentContainer container = new PurineFragmentContainer();
        PurineLookupTest.Host.next = container;
        host = Robolectric.buildActivity(PurineLookupTest.Host.class).setup();
        RecyclerView high = level(container, 2);
        // After the failed load, the list holds a single row whose text is the network error
        // message.
        waitUntil(() -> names(high).equals(Collections.singletonList("网络连接失败，请稍后再试")));

        // the server is back at the app's address; the page loads when the user comes back to its tab
        StubServer back = StubServer.start(URI.create(System.getProperty("ungout.api")).getPort());
        try {
            TabLayout tabs = (TabLayout) container.getView().findViewById(R.id.tablayout_purine_container);
            // Selecting another tab and then the first again brings the level page back into view,
            // and the page is expected to load then.
            tabs.getTabAt(1).select();
            tabs.getTabAt(0).select();
            // Eight rows: the seven high-purine foods and the end row.
            waitUntil(() -> names(high).size() == 8 && names(high).get(0).equals("猪肝"));
        } finally {
            // Stopped in finally, so the port is freed whatever the outcome.
            back.stop();
        }
    }

    @Test
    public void thePurinePageTellsWhyItStaysEmpty() throws Exception {
        // Food 101 is asked for while nothing listens, so the food never loads and the title stays
        // empty.
        PurineActivity food = open(PurineActivity.class, PurineActivity.newIntent(app(), "101"));
        waitUntil(() -> "网络不可用，请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", food.getSupportActionBar().getTitle().toString());
    }
}

/*
 * Checks the health tab's error panel and its retry. The stub server is stopped before the main
 * screen opens, the tab is selected, and the panel must appear. A tap while the server is still
 * down keeps the panel; after the stub restarts on the same port, a tap loads the cards.
 */
package com.altevan.ungout.presentation.healthcenter;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The health tab when the server can't be reached: the error panel, and a tap on it that loads once it can. */
@RunWith(RobolectricTestRunner.class)
public class HealthTabOfflineTest {

    private static StubServer server;
    /**
     * The stub's port, kept so a restart can serve the same URL the app was given.
     */
    private static int port;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // Takes the digits between a colon and the following slash, so a URL ending in :5000/
        // followed by its path gives 5000. A URL without that shape leaves the string whole, and
        // parseInt throws.
        port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/.*", "$1"));
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void anUnreachableServerShowsTheErrorPanelAndATapOnItLoadsOnceTheServerIsBack() throws Exception {
        // Stopping first makes the tab's very first load fail.
        server.stop();
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(MainActivity.TAB_HEALTH).select();
        // The wait lets the fragment tagged tab3 be added after the selection, before it is read.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tab3") != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.rv_list);
        View error = tab.findViewById(R.id.ll_healthcenter_error);
        View refresh = tab.findViewById(R.id.swipe_refresh);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        // a tap asks again; the server still can't be reached, so the panel stays
        click(error);
        // No change is expected, so there is nothing to wait for; a short sleep and an idle give
        // the failed retry time to land.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, refresh.getVisibility());
        assertTrue(Screens.text(error, "网络异常，请检查网络后重试") != null);

        // Restarting on the saved port keeps the URL in the property valid, since that URL carries
        // the port.
        server = StubServer.start(port);
        click(error);
        // More than one item means cards beyond the header, and the panel must also be gone.
        waitUntil(() -> list.getAdapter().getItemCount() > 1 && error.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertTrue(rows(list).toString().contains("今天关节感觉怎么样？"));
    }
}

/*
 * Robolectric tests of the guide screen against a stub server started once for the class. Reaching
 * the last of the guide's pages and clicking there, or pressing back, both start HomeTabActivity
 * and finish the guide. Opening the guide also stores the app's version name under version_name in
 * the user preferences.
 */
package com.altevan.ungout;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.altevan.ungout.activity.HomeTabActivity;
import com.altevan.ungout.common.util.AppUtils;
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
import static com.altevan.ungout.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The guide's five pages lead to the older home screen; the guide is noted as seen for
 * this version.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the server take any free port, and its address is put in the ungout.api
        // property before any screen opens.
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        // Destroys the screens each test opened so that none outlives the test.
        Screens.closeAll();
    }

    @Test
    public void theLastPageLeadsHome() {
        GuideActivity guide = open(GuideActivity.class, new Intent(app(), GuideActivity.class));
        assertEquals(AppUtils.getVersionName(app()),
                app().getSharedPreferences("user", Context.MODE_PRIVATE).getString("version_name", null));
        ViewPager pages = (ViewPager) guide.findViewById(R.id.viewpager);
        assertEquals(5, pages.getAdapter().getCount());
        // Page index 4 is the fifth and last page, and it is set without animation so the pager
        // holds it at once.
        pages.setCurrentItem(4, false);
        View last = null;
        // The last pager child with a click listener is taken as the button of the final page. If
        // no child has one, last stays null and the test fails.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).hasOnClickListeners()) {
                last = pages.getChildAt(i);
            }
        }
        click(last);
        Intent home = started(guide, HomeTabActivity.class);
        assertTrue(guide.isFinishing());
        // Opening the started intent checks that the home screen itself comes up.
        open(HomeTabActivity.class, home);
    }

    @Test
    public void backSkipsTheGuide() {
        GuideActivity guide = open(GuideActivity.class, new Intent(app(), GuideActivity.class));
        guide.onBackPressed();
        started(guide, HomeTabActivity.class);
        assertTrue(guide.isFinishing());
    }
}

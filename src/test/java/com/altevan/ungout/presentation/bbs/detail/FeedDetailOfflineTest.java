package com.altevan.ungout.presentation.bbs.detail;

import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.bbs.detail.DetailTesting.FEED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A feed opened when the server can't be reached: the list gives way to the network-error row. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailOfflineTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port. The property is set once, before any test opens
        // a screen.
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void anUnreachableServerShowsTheNetworkErrorRow() throws Exception {
        signIn(server, "13900000501");
        // Signing in happens while the server is still up. Only then is it stopped, so that only
        // the detail screen's own requests fail. Nothing else stops this server.
        server.stop();
        FeedDetailActivity detail = open(FeedDetailActivity.class, FeedDetailActivity.newIntent(app(), FEED));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerView_feed_detail);
        // the screen asks three more times, two seconds apart, before it gives up
        for (int i = 0; i < 3 && ShadowToast.getTextOfLatestToast() == null; i++) {
            try {
                waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            } catch (AssertionError notYet) {
                // still retrying
            }
        }
        // the error row takes the whole list: no feed, no comments
        assertEquals("网络异常", rows(list).get(0).get(0));
        // The seeded feed's title must not show anywhere in the list.
        assertFalse(rows(list).toString(), rows(list).toString().contains("喝水打卡第一周"));
    }
}

/*
 * Robolectric tests of the feed, comment and writing screens when their API host cannot be
 * reached. The class starts a stub server only for signing in, points the app's API property at a
 * host that does not resolve, and checks that each screen shows the network-failure toast, keeps
 * no loaded data and leaves typed input in place.
 */
package com.altevan.ungout.activity.fmc;

import android.content.Intent;
import android.widget.EditText;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.activity.fmc.FeedDetailTest.toast;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Without the server: the feed, comment and writing screens say the network failed and keep what was typed. */
@RunWith(RobolectricTestRunner.class)
public class FeedOfflineTest {

    /**
     * Holds the accounts that signIn registers; the app itself never reaches it.
     */
    private static StubServer server;

    @BeforeClass
    public static void noServer() throws IOException {
        // the accounts live here, the app talks to a host that does not answer
        server = StubServer.start(0);
        // Names under the reserved .invalid domain never resolve, so every request from the
        // screens fails with a network error.
        System.setProperty("ungout.api", "http://forum2.invalid/appapi/api/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        // Clearing toasts stops a message left by one test from satisfying the toast check of the
        // next.
        ShadowToast.reset();
        Screens.closeAll();
    }

    @Test
    public void theFeedAndTheCommentSayTheNetworkFailed() throws Exception {
        FeedDetailActivity feed = open(FeedDetailActivity.class, new Intent(app(), FeedDetailActivity.class).putExtra("feed_id", "2"));
        toast("网络不给力，请稍后再试");
        // The failed load leaves the feed unset, as the later check does for the comment screen's
        // comment.
        assertNull(feed.feedDetail);

        FeedDetailCommentActivity comment = open(FeedDetailCommentActivity.class, new Intent(app(), FeedDetailCommentActivity.class)
                .putExtra("comment_id", "5").putExtra("feed_id", "2"));
        toast("网络不给力，请稍后再试");
        assertNull(comment.commentInfo);
    }

    @Test
    public void aFeedThatCannotBeSentStaysToBeSentAgain() throws Exception {
        signIn(server, "13900001551");
        FeedAddActivity screen = open(FeedAddActivity.class, new Intent(app(), FeedAddActivity.class).putExtra("topic_id", "3"));
        FeedAddTest.type(screen, "断网的帖子", "发不出去");
        click(screen.findViewById(R.id.right_text));
        toast("网络不给力，请稍后再试");
        assertFalse(screen.isFinishing());
        // The submitting flag is cleared after the failure, so the second tap sends again and
        // fails the same way instead of being ignored.
        assertFalse(screen.submitting);
        click(screen.findViewById(R.id.right_text));
        toast("网络不给力，请稍后再试");
        assertFalse(screen.isFinishing());
        // The typed title survives both failed sends.
        assertFalse(((EditText) screen.findViewById(R.id.feed_title)).getText().toString().isEmpty());
    }
}

/*
 * Opens the all-topics screen against a StubServer, waits for its five topics and checks their
 * names and order. It then taps one topic and opens the topic screen from the intent that tap
 * started. That screen's feeds are read with TopicFeedsTest's helpers, which expect a single feed
 * title for the chosen topic.
 */
package com.altevan.ungout.presentation.bbs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

/** All topics: the list of every topic, and a topic opened from it. */
@RunWith(RobolectricTestRunner.class)
public class AllTopicsTest {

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

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void allTopicsAreListedAndOneOpensItsFeeds() throws Exception {
        BbsAllTopicActivity screen = open(BbsAllTopicActivity.class, BbsAllTopicActivity.newIntent(app()));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview_all_topic);
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        // Each topic row shows only its name, so every row is a one-element list, in the order the
        // server gives.
        assertEquals(Arrays.asList(Arrays.asList("求助问答"), Arrays.asList("痛风日记"), Arrays.asList("饮食交流"),
                Arrays.asList("用药经验"), Arrays.asList("痛风头条")), rows(list));

        click(row(list, "饮食交流"));
        // started gives the intent the tap produced, so the topic screen opens with whatever
        // extras the list put into it.
        Intent topic = started(screen, FeedTopicActivity.class);
        FeedTopicActivity feeds = open(FeedTopicActivity.class, topic);
        // The chosen topic's feed list holds exactly one title.
        assertEquals(Arrays.asList("海鲜能吃多少"), TopicFeedsTest.titles(TopicFeedsTest.feeds(feeds, 0)));
    }
}

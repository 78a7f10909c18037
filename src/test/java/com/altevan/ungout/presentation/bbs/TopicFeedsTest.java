/*
 * Robolectric tests that drive the topic screen against a stub HTTP server started once for the
 * whole class, whose URL reaches the app through the "ungout.api" system property. Each test opens
 * FeedTopicActivity for a topic and waits through feeds() for a pager tab's list to fill. It then
 * checks the rows, the intents the screen starts, the stub server's request log and the counts
 * stored on the server, read back through BbsTesting. The server and its store live for the whole
 * class, so feeds and counts a test adds stay there for the tests after it. Screens are closed
 * after each test.
 */
package com.altevan.ungout.presentation.bbs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A topic's feeds: the newest and the hottest of a topic, and a like from the list. */
@RunWith(RobolectricTestRunner.class)
public class TopicFeedsTest {

    /**
     * One server for every test in the class: started before the first test and stopped after the
     * last, so anything a test writes into its store is still there for later tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Passing 0 and then reading the URL back from the server keeps any fixed port out of the
        // tests.
        server = StubServer.start(0);
        // Set in @BeforeClass, before any screen is opened, so whatever reads "ungout.api" finds
        // this server's URL.
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        // Closing every screen after each test keeps activities and their pending work from
        // carrying into the next test.
        Screens.closeAll();
    }

    /** The list of the topic screen's tab (0 newest, 1 hottest), once it shows the feeds. */
    static RecyclerView feeds(FeedTopicActivity screen, int tab) throws Exception {
        // Both the tab's fragment and its view can still be missing when the screen opens, so the
        // wait checks both before findViewById is reached.
        waitUntil(() -> page(screen, tab) != null && page(screen, tab).getView() != null);
        RecyclerView list = (RecyclerView) page(screen, tab).getView().findViewById(R.id.recyclerView_feed_topic);
        // Waits for at least one adapter item, so a topic with no feeds never satisfies this wait.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static Fragment page(FeedTopicActivity screen, int tab) {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives the
        // fragments it adds, so tab 1 is found under "android:switcher:" +
        // R.id.viewPager_feed_topic + ":1"; the lookup gives null until that fragment has been
        // added.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager_feed_topic + ":" + tab);
    }

    /** The titles of the feeds the list shows, top down. */
    static List<String> titles(RecyclerView list) {
        // Called before the children are read; the rows it returns are not used here.
        rows(list);
        List<String> titles = new ArrayList<>();
        // Only the child views the list has attached are read, so the titles are those laid out on
        // screen, not necessarily every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.textview_item_bbs_feed_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void aTopicShowsItsFeedsNewestFirstAndHottestFirst() throws Exception {
        FeedTopicActivity screen = open(FeedTopicActivity.class, FeedTopicActivity.newIntent(app(), "2", "痛风日记"));
        // The toolbar shows the title passed in the intent, not one fetched for topic "2".
        assertEquals("痛风日记", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());

        RecyclerView newest = feeds(screen, 0);
        // The same two seeded feeds appear in opposite orders on the two tabs, so each tab's
        // ordering is checked against the other.
        assertEquals(Arrays.asList("停了啤酒一个月", "喝水打卡第一周"), titles(newest));
        RecyclerView hottest = feeds(screen, 1);
        assertEquals(Arrays.asList("喝水打卡第一周", "停了啤酒一个月"), titles(hottest));
        // rows() gives each row's texts as a list, so the writer's name and the read count "阅读 58"
        // are looked for among the first newest row's texts.
        assertTrue(rows(newest).get(0).contains("阿芳"));
        assertTrue(rows(newest).get(0).contains("阅读 58"));

        // a feed opens its detail screen, and its writer's name opens the writer's page
        click(row(hottest, "停了啤酒一个月"));
        Intent detail = started(screen, FeedDetailActivity.class);
        assertEquals("3", detail.getStringExtra("id"));
        assertEquals(1, detail.getIntExtra("position", -1));
        // On the newest tab the same feed's header image is clicked instead of the row, which
        // opens the writer's page with the writer's id and name.
        click(row(newest, "停了啤酒一个月").findViewById(R.id.circleimageview_item_bbs_feed_header));
        Intent writer = started(screen, UserFeedActivity.class);
        assertEquals("3", writer.getStringExtra("id"));
        assertEquals("阿芳", writer.getStringExtra("name"));
    }

    @Test
    public void aLikeCountsOnceAndAGuestIsAskedToSignIn() throws Exception {
        Store.Account account = signIn(server, "13900000201");
        FeedTopicActivity screen = open(FeedTopicActivity.class, FeedTopicActivity.newIntent(app(), "2", "痛风日记"));
        RecyclerView list = feeds(screen, 0);
        View beer = row(list, "停了啤酒一个月");
        // The count is read from the server before the tap, so the expected value stays relative
        // even if earlier tests changed it.
        int likes = BbsTesting.feed(server, "2", "停了啤酒一个月").get("likeCount").getAsInt();

        click(beer.findViewById(R.id.framelayout_item_bbs_feed_zan));
        TextView zan = (TextView) beer.findViewById(R.id.textview_item_bbs_feed_zan);
        // The shown count must become exactly one more than before, e.g. a stored 4 is expected to
        // show as "5".
        waitUntil(() -> zan.getText().toString().equals(String.valueOf(likes + 1)));
        assertEquals(likes + 1, BbsTesting.feed(server, "2", "停了啤酒一个月").get("likeCount").getAsInt());
        assertTrue(server.log().contains("POST /appapi/api/bbs/like.json"));

        // a second tap on a liked feed sends nothing
        int sent = server.log().size();
        click(beer.findViewById(R.id.framelayout_item_bbs_feed_zan));
        // A request that should never be sent cannot be waited for, so a short fixed pause gives
        // one the chance to arrive before the log size is compared.
        Thread.sleep(100);
        assertEquals(sent, server.log().size());

        // a dislike counts on the same feed apart from the like
        click(beer.findViewById(R.id.framelayout_item_bbs_feed_cai));
        TextView cai = (TextView) beer.findViewById(R.id.textview_item_bbs_feed_cai);
        // The dislike count is expected to be exactly 1, so this feed must have no dislikes before
        // this test runs.
        waitUntil(() -> "1".equals(cai.getText().toString()));
        assertEquals(1, BbsTesting.feed(server, "2", "停了啤酒一个月").get("dislikeCount").getAsInt());

        // Clearing the user puts the app in the signed-out state for the hug below.
        app().setUser(null);
        click(row(list, "喝水打卡第一周").findViewById(R.id.framelayout_item_bbs_feed_hug));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.button_fast_login_mobile));
        // The stored hug count stays at 2 and no hug request appears in the log, so as a guest the
        // tap only shows the sign-in dialog.
        assertEquals(2, BbsTesting.feed(server, "2", "喝水打卡第一周").get("hugCount").getAsInt());
        assertFalse(server.log().contains("POST /appapi/api/bbs/feed/hug.json"));
    }

    @Test
    public void aTopicPagesItsFeeds21AtATime() throws Exception {
        Store.Account account = signIn(server, "13900000202");
        // 23 feeds are posted to topic 15, two more than the page size of 21, so the list needs a
        // second page to show them all.
        for (int i = 1; i <= 23; i++) {
            BbsTesting.post(server, "bbs/feed/publish.json", "user_token=" + account.token + "&uid=" + account.id
                    + "&topic_id=15&title=头条" + i + "&content=第" + i + "条");
        }
        FeedTopicActivity screen = open(FeedTopicActivity.class, FeedTopicActivity.newIntent(app(), "15", "痛风头条"));
        RecyclerView list = feeds(screen, 0);
        // The path holds topic 15, page 1 and page size 21.
        assertTrue(server.log().contains("GET /appapi/api/bbs/topic/feed/15/1/21.json"));
        // Calling rows() on each pass lets the list go on past the first page; with 21 items a
        // page, the count can only reach 23 once the page 2 request below has been answered.
        waitUntil(() -> {
            rows(list);
            return list.getAdapter().getItemCount() >= 23;
        });
        assertTrue(server.log().contains("GET /appapi/api/bbs/topic/feed/15/2/21.json"));
        assertEquals("头条23", titles(list).get(0));
        // Newest first, so the last feed posted is child 0 and the first feed posted, 头条1, is
        // child 22, the 23rd row.
        assertEquals("头条1", ((TextView) list.getChildAt(22).findViewById(R.id.textview_item_bbs_feed_title)).getText().toString());
    }
}

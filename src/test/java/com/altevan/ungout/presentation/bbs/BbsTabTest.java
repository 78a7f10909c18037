package com.altevan.ungout.presentation.bbs;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.presentation.search.SearchActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.google.gson.JsonElement;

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
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forum tab of the main screen: the latest feeds, topics and banner; a feed opens; posting. */
@RunWith(RobolectricTestRunner.class)
public class BbsTabTest {

    /**
     * The home request: page 0, 21 feeds. Its entries in the log are counted to tell whether the
     * tab reloaded.
     */
    private static final String HOME = "GET /appapi/api/bbs/index/0/21.json";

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

    /** Selects tab 社区 on the main screen as the user does; gives the tab's list once its feeds have come to the end. */
    private static RecyclerView forumTab(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(MainActivity.TAB_BBS).select();
        // The fragment is added under the tag "tab2" only once the tab is selected.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tab2") != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.recyclerView_bbs);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) tab.findViewById(R.id.swipeRefreshLayout_bbs);
        // the home comes twice (the first answer, then a fresh one) before the spinner stops; only then is the
        // list laid out in full, which pages it to its end
        waitUntil(() -> !refresh.isRefreshing() && list.getAdapter().getItemCount() > 9);
        // The end row appears only after the last page has come in, so the list holds every feed
        // when this returns.
        waitUntil(() -> rows(list).toString().contains("没有更多了"));
        return list;
    }

    private static Toolbar toolbar(MainActivity main) {
        // The toolbar belongs to the fragment's view, not the activity's, so it is looked up
        // there.
        return (Toolbar) main.getSupportFragmentManager().findFragmentByTag("tab2").getView().findViewById(R.id.toolbar);
    }

    /** The titles of the feed rows (a feed row shows its author, time, reads, title, ...). */
    private static List<String> titles(List<List<String>> rows, int from, int to) {
        List<String> titles = new ArrayList<>();
        // from is inclusive and to exclusive. Callers pass 9 and size - 1 to skip the header rows
        // and the end row.
        for (int i = from; i < to; i++) {
            titles.add(rows.get(i).get(3));
        }
        return titles;
    }

    /** The titles of all the forum's feeds as the server lists them to a guest, newest first. */
    private static List<String> latest() throws Exception {
        List<String> titles = new ArrayList<>();
        // One page of 1000 is meant to fetch every feed in one request. A forum with more feeds
        // would be cut off here.
        for (JsonElement e : BbsTesting.get(server, "bbs/feed/list/1/1000.json").getAsJsonArray("data")) {
            titles.add(e.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    @Test
    public void theTabShowsTheForumHomeAFeedOpensAndPostingAsksForALogin() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        RecyclerView list = forumTab(main);
        List<List<String>> shown = rows(list);
        // the banner, the five topics (pictures), the pinned feed, every feed newest first, the end
        assertNotNull(list.getChildAt(0).findViewById(R.id.banner_bbs));
        // Positions: 0 banner, 1 全部话题, 2–6 the five topic pictures, 7 the pinned feed, 8 the
        // header, 9 onward the feeds, last the end row.
        assertEquals(Arrays.asList("全部话题"), shown.get(1));
        assertEquals(Arrays.asList("社区公约"), shown.get(7));
        assertEquals(Arrays.asList("最新帖子"), shown.get(8));
        assertEquals(latest(), titles(shown, 9, shown.size() - 1));
        // The pinned feed 社区公约 also appears among the latest feeds.
        assertTrue(latest().containsAll(Arrays.asList("海鲜能吃多少", "停了啤酒一个月", "喝水打卡第一周", "社区公约")));
        assertEquals(Arrays.asList("没有更多了"), shown.get(shown.size() - 1));

        // the banner's page opens its route: all topics
        click(list.getChildAt(0));
        started(main, BbsAllTopicActivity.class);

        // a topic's picture opens its feeds
        click(list.getChildAt(2));
        started(main, FeedTopicActivity.class);

        click(row(list, "海鲜能吃多少"));
        FeedDetailActivity detail = open(FeedDetailActivity.class, started(main, FeedDetailActivity.class));
        RecyclerView feed = (RecyclerView) detail.findViewById(R.id.recyclerView_feed_detail);
        waitUntil(() -> rows(feed).size() > 0 && rows(feed).get(0).contains("海鲜能吃多少"));

        // signed out, the post button and the menu's 发帖 ask for a login and open nothing
        click(main.findViewById(R.id.fab_menu_bbs));
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertNotNull(login.findViewById(R.id.button_fast_login_mobile));
        login.dismiss();
        toolbar(main).getMenu().performIdentifierAction(R.id.action_fatie, 0);
        // The menu item opens a second, new login dialog; the first was dismissed.
        assertTrue(ShadowDialog.getLatestDialog() != login && ShadowDialog.getLatestDialog().isShowing());
        // Neither tap started a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void signedInPostingOpensAndWhatTheOpenedFeedIsGivenShowsInTheTab() throws Exception {
        signIn(server, "13900001001");
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        RecyclerView list = forumTab(main);

        click(main.findViewById(R.id.fab_menu_bbs));
        started(main, PostingActivity.class);
        toolbar(main).getMenu().performIdentifierAction(R.id.action_fatie, 0);
        started(main, PostingActivity.class);

        // the search icon opens the search of the forum
        for (int i = 0; i < toolbar(main).getChildCount(); i++) {
            if (toolbar(main).getChildAt(i) instanceof ImageButton) {
                click(toolbar(main).getChildAt(i));
            }
        }
        Intent search = started(main, SearchActivity.class);
        assertEquals(202, search.getIntExtra("id", 0));
        assertEquals(app().getString(R.string.search_bbs_hint), search.getStringExtra("hint"));

        // a hug, a dislike and a like given in a feed opened from the tab count in the tab's row too
        String title = rows(list).get(9).get(3);
        // The counts are read before the feed opens. After one tap on each button in the detail,
        // every count in the tab's row must be one higher, with no reload.
        int[] before = counts(row(list, title));
        click(row(list, title));
        FeedDetailActivity detail = open(FeedDetailActivity.class, started(main, FeedDetailActivity.class));
        RecyclerView feed = (RecyclerView) detail.findViewById(R.id.recyclerView_feed_detail);
        waitUntil(() -> rows(feed).size() > 0 && rows(feed).get(0).contains(title));
        click(row(feed, title).findViewById(R.id.textview_item_feed_detail_hug));
        click(row(feed, title).findViewById(R.id.textview_item_feed_detail_cai));
        click(row(feed, title).findViewById(R.id.textview_item_feed_detail_zan));
        assertArrayEquals(new int[]{before[0] + 1, before[1] + 1, before[2] + 1}, counts(row(list, title)));
    }

    /** The hugs, dislikes and likes a feed row of the tab shows. */
    private static int[] counts(View feedRow) {
        int[] counts = new int[3];
        int[] ids = {R.id.textview_item_bbs_feed_hug, R.id.textview_item_bbs_feed_cai, R.id.textview_item_bbs_feed_zan};
        for (int i = 0; i < ids.length; i++) {
            // Each count view must show a plain integer, or parseInt throws.
            counts[i] = Integer.parseInt(((TextView) feedRow.findViewById(ids[i])).getText().toString());
        }
        return counts;
    }

    @Test
    public void moreFeedsComePageByPageAndTappingTheTabAgainReloadsIt() throws Exception {
        Store.Account account = signIn(server, "13900001002");
        // The 20 extra feeds take the total past 21, so the home's page is not enough and page 2
        // must be asked for.
        for (int i = 1; i <= 20; i++) {
            BbsTesting.post(server, "bbs/feed/publish.json", "user_token=" + account.token
                    + "&topic_id=2&title=" + "打卡" + i + "&content=" + "第" + i + "天");
        }
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        RecyclerView list = forumTab(main);
        // over 21 feeds: the home brings the first 21, the end of the list asks for page 2 and on
        List<List<String>> shown = rows(list);
        assertTrue(latest().size() > 21);
        assertEquals(latest(), titles(shown, 9, shown.size() - 1));
        assertTrue(server.log().contains("GET /appapi/api/bbs/feed/list/2/21.json"));

        // The home requests made so far are counted. Selecting the already selected tab must bring
        // a new home request and the newly posted feed at row 9.
        long homes = server.log().stream().filter(HOME::equals).count();
        BbsTesting.post(server, "bbs/feed/publish.json", "user_token=" + account.token
                + "&topic_id=3&title=新来的一帖&content=大家好");
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(MainActivity.TAB_BBS).select();
        waitUntil(() -> rows(list).size() > 9 && rows(list).get(9).contains("新来的一帖"));
        assertTrue(server.log().stream().filter(HOME::equals).count() > homes);
    }
}

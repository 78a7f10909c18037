/*
 * Robolectric tests of the home tab the main screen opens on, run against a shared stub server.
 * They check what the loaded page lists, how a repeated tap on the home tab scrolls back and
 * reloads, how another tab's reselect leaves the page alone, and how the page recovers when the
 * server is down. Loads are counted as GET index/main/2.json lines in the server's request log.
 * Waits go through waitUntil and Robolectric's main looper. The failure test stops the server and
 * restarts it on the same port, so the address the app already read stays valid.
 */
package com.altevan.ungout.presentation.newhomepage;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.newhomepage.HomeTesting.list;
import static com.altevan.ungout.presentation.newhomepage.HomeTesting.main;
import static com.altevan.ungout.presentation.newhomepage.HomeTesting.post;
import static com.altevan.ungout.presentation.newhomepage.HomeTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab the app starts on: banners, the four entries, the hot foods with their labels, the headlines;
 * tapping the home tab again; and the page when the server can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Reassigned by aHomePageThatCantLoadOffersToRetry when it restarts the server, so it is not
     * final.
     */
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

    /**
     * Counts exact matches. It is used both on list texts and on server log lines, where it
     * measures loads before and after an action.
     */
    private static int count(List<String> texts, String text) {
        int n = 0;
        for (String t : texts) {
            if (t.equals(text)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void theHomeTabShowsBannersEntriesHotFoodsAndHeadlines() throws Exception {
        // A headline is written by a signed-in user, and then the user is cleared so the page is
        // seen as a guest.
        Store.Account writer = signIn(server, "13900001101");
        post(server, "bbs/feed/publish.json", "user_token=" + writer.token + "&uid=" + writer.id
                + "&topic_id=15&title=尿酸高要多喝水&content=每天两升");
        Screens.app().setUser(null);

        MainActivity main = main();
        RecyclerView list = list(main);
        // The page is expected to load with one GET of index/main/2.json.
        assertTrue(server.log().contains("GET /appapi/api/index/main/2.json"));
        List<String> texts = texts(list);

        // Entries, section titles, the posted headline and the end marker 没有更多内容了 must all be
        // among the list's texts.
        for (String entry : new String[]{"痛风问答", "痛风食谱", "药品比价", "痛风自测", "热门食物", "食物分类", "痛风头条",
                "尿酸高要多喝水", "没有更多内容了"}) {
            assertTrue(entry + " in " + texts, texts.contains(entry));
        }
        // the two hot foods are the first foods of the data file (none has comments yet), with their labels
        int first = texts.indexOf("番茄");
        assertTrue(first > 0);
        // Each hot-food row shows its comment count, so two 0人评论 texts mean exactly two hot foods.
        assertEquals(2, count(texts, "0人评论"));
        assertEquals("放心吃", texts.get(first + 1));
        // The second food's name is four texts after the first's, and its label is the text right
        // after its name.
        assertEquals("猪肝", texts.get(first + 4));
        assertEquals("谨慎吃", texts.get(first + 5));

        // the banner pages the server's banners
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) list.getChildAt(0).findViewById(R.id.home_banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());

        // the headline shows its reads and its day only
        List<List<String>> rows = rows(list);
        for (List<String> row : rows) {
            if (row.contains("尿酸高要多喝水")) {
                // No one has opened the headline yet, so its read count is 0.
                assertEquals("0", row.get(2));
                assertEquals(10, row.get(3).length());
            }
        }
    }

    /** On a phone's screen (xhdpi) the hot foods sit below the toolbar's 400 px mark until the page is scrolled. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void tappingTheHomeTabAgainGoesBackToTheTopAndReloads() throws Exception {
        // Under xhdpi the hot foods start below the toolbar's 400 px mark, so the toolbar keeps
        // its plain look until the page is scrolled.
        MainActivity main = main();
        RecyclerView list = list(main);
        View toolbar = HomeTesting.home(main).getView().findViewById(R.id.ll_toolbar);
        // The loads and rows so far are recorded so the tap can be checked as exactly one more
        // load and one more row.
        int loads = count(server.log(), "GET /appapi/api/index/main/2.json");
        int rows = list.getAdapter().getItemCount();

        // scrolled down, the toolbar takes the accent colour
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollBy(0, 3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(list.computeVerticalScrollOffset() > 0);
        // While scrolled, the toolbar's background is a ColorDrawable, the accent colour.
        assertTrue(toolbar.getBackground() instanceof ColorDrawable);

        // a headline written meanwhile shows after the tap
        Store.Account writer = signIn(server, "13900001102");
        post(server, "bbs/feed/publish.json", "user_token=" + writer.token + "&uid=" + writer.id
                + "&topic_id=15&title=急性发作先冰敷&content=别热敷");
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tabs);
        // Tab 0 is already selected, so this is a reselect: the page is expected to scroll to the
        // top and load again.
        tabs.getTabAt(0).select();
        // The headline written meanwhile adds one row, so the reload is done when the count
        // reaches rows + 1.
        waitUntil(() -> list.getAdapter().getItemCount() == rows + 1);
        assertEquals(loads + 1, count(server.log(), "GET /appapi/api/index/main/2.json"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, list.computeVerticalScrollOffset());
        assertFalse(toolbar.getBackground() instanceof ColorDrawable);
        assertTrue(texts(list).contains("急性发作先冰敷"));

        // tapping another tab again leaves the home page as it is
        tabs.getTabAt(3).select();
        tabs.getTabAt(3).select();
        // and coming back to it shows the page kept, without loading it again
        tabs.getTabAt(0).select();
        // The sleep and the idle give any load started by coming back time to reach the server
        // before the log is counted again.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(loads + 1, count(server.log(), "GET /appapi/api/index/main/2.json"));
        assertTrue(texts(list).contains("急性发作先冰敷"));
    }

    @Test
    public void aHomePageThatCantLoadOffersToRetry() throws Exception {
        MainActivity main = main();
        RecyclerView list = list(main);
        // The port is the digits after the last colon before a slash in the URL. The server is
        // restarted on it so the address the app holds still works.
        int port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/.*", "$1"));
        server.stop();
        try {
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) HomeTesting.home(main)).onRefresh();
            waitUntil(() -> texts(list).contains("加载失败，点击重试"));
            // A failed load shows only the retry text, not the page's entries.
            assertFalse(texts(list).contains("痛风问答"));
        } finally {
            // Restarting in finally keeps the server up for the later tests even when an assertion
            // above fails.
            server = StubServer.start(port);
        }
        // The retry text's parent view is clicked, and a load that now succeeds must bring the
        // entries back and drop the retry text.
        click((View) Screens.text(list, "加载失败，点击重试").getParent());
        waitUntil(() -> texts(list).contains("痛风问答"));
        assertFalse(texts(list).contains("加载失败，点击重试"));
    }
}

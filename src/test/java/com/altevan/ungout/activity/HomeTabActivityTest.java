/*
 * Robolectric tests that drive the home screen against one StubServer started for the whole class,
 * whose address goes into the "ungout.api" property before any screen opens. home() builds the
 * launch intent, adding the push extras when a type is given. choose() switches tabs by checking a
 * radio button and idling the main looper. tab() reaches a tab fragment's view for the assertions.
 * Tests that sign in set the user back to null before they end, so every test starts signed out,
 * and the unreachable-server test restores the property in a finally block.
 */
package com.altevan.ungout.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.activity.fma.FoodsInfoActivity;
import com.altevan.ungout.activity.fma.FoodsSearchActivity;
import com.altevan.ungout.activity.fmb.RecipeListFoodsActivity;
import com.altevan.ungout.activity.fmc.BbsInfoActivity;
import com.altevan.ungout.activity.fmc.FeedTopicActivity;
import com.altevan.ungout.activity.fmd.MyCollectActivity;
import com.altevan.ungout.activity.fmd.MyFeedReceivedCommActivity;
import com.altevan.ungout.activity.fmd.MyInfoActivity;
import com.altevan.ungout.activity.fmd.MyLoginActivity;
import com.altevan.ungout.activity.fmd.MySetActivity;
import com.altevan.ungout.server.StubServer;
import com.altevan.ungout.util.UserSession;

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
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older home screen and its four tabs (foods, category, feed, mine), each opening the
 * older screens; a push's target opens from it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabActivityTest {

    /**
     * Shared by every test in the class: started once before them and stopped once after them.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and url() gives the address the app is pointed
        // at.
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        // Closes whatever screens the test opened, so none of them is left over for the next test.
        Screens.closeAll();
    }

    /**
     * A null type is a plain launch. Otherwise BTFType and BTFID are added, and the id may be
     * empty or null, as aPushOpensItsTarget needs.
     */
    private static HomeTabActivity home(String type, String id) {
        Intent intent = new Intent(app(), HomeTabActivity.class);
        if (type != null) {
            intent.putExtra("BTFType", type).putExtra("BTFID", id);
        }
        return open(HomeTabActivity.class, intent);
    }

    /** The shown tab's fragment view. */
    private static View tab(HomeTabActivity home, int index) {
        // Indices follow the tabs: 0 foods, 1 category, 2 feed, 3 mine.
        return ((Fragment) home.fragments.get(index)).getView();
    }

    /**
     * Checking the button is how a user changes tabs. The idle() runs what that check posted to
     * the main looper, so the switch is done before the test reads the tab.
     */
    private static void choose(HomeTabActivity home, int button) {
        ((RadioButton) home.findViewById(button)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTabsOpenTheOlderScreens() throws Exception {
        HomeTabActivity home = home(null, null);
        // On the foods tab the header is the entry to the search screen.
        TextView search = (TextView) tab(home, 0).findViewById(R.id.home_tab_header);
        assertEquals("搜索食物", search.getText().toString());
        click(search);
        started(home, FoodsSearchActivity.class);

        choose(home, R.id.home_tab_category);
        // Switching tabs hides the previous fragment rather than removing it, and the adapter
        // reports the new index.
        assertEquals(1, home.tabAdapter.getCurrentTab());
        assertTrue(((Fragment) home.fragments.get(0)).isHidden());
        ListView categories = (ListView) tab(home, 1).findViewById(R.id.home_tab_list);
        // The categories come from the stub server on another thread, so this polls until rows are
        // bound.
        waitUntil(() -> categories.getCount() > 0);
        click(row(categories, "低嘌呤家常菜"));
        // In the stub's data that row has the id "1", which is passed on as Recipe_ID.
        assertEquals("1", started(home, RecipeListFoodsActivity.class).getStringExtra("Recipe_ID"));

        choose(home, R.id.home_tab_feed);
        ListView topics = (ListView) tab(home, 2).findViewById(R.id.home_tab_list);
        waitUntil(() -> topics.getCount() > 0);
        click(row(topics, "痛风日记"));
        Intent topic = started(home, FeedTopicActivity.class);
        assertEquals("2", topic.getStringExtra("topic_id"));
        assertEquals("痛风日记", topic.getStringExtra("topic_title"));
    }

    @Test
    public void theMineTabShowsWhoIsSignedIn() throws Exception {
        // Signed out first, so the mine tab's header shows the sign-in prompt.
        app().setUser(null);
        HomeTabActivity home = home(null, null);
        choose(home, R.id.home_tab_mine);
        TextView user = (TextView) tab(home, 3).findViewById(R.id.home_tab_header);
        assertEquals("登录 / 注册", user.getText().toString());
        click(user);
        started(home, MyLoginActivity.class);
        // the pages of the user's own things ask for a sign-in first; the settings open as they are
        ListView pages = (ListView) tab(home, 3).findViewById(R.id.home_tab_list);
        click(row(pages, "会员中心"));
        started(home, MyLoginActivity.class);
        click(row(pages, "设置"));
        started(home, MySetActivity.class);

        // The sign-in takes effect on the tab only after leaving it and coming back (the next two
        // lines), and then the header shows the user's name.
        Screens.signIn(server, "13800000001");
        choose(home, R.id.home_tab_foods);
        choose(home, R.id.home_tab_mine);
        assertEquals("小明", user.getText().toString());
        click(user);
        started(home, MyInfoActivity.class);
        click(row((ListView) tab(home, 3).findViewById(R.id.home_tab_list), "我的收藏"));
        started(home, MyCollectActivity.class);
        // Back to signed out, so later tests start the same way.
        app().setUser(null);
    }

    @Test
    public void aPushOpensItsTarget() throws Exception {
        // A "fruit" push with an id opens the food page at once and passes the id as FOODS_ID.
        HomeTabActivity food = home("fruit", "5");
        assertEquals("5", started(food, FoodsInfoActivity.class).getStringExtra("FOODS_ID"));
        Screens.closeAll();

        HomeTabActivity page = home("article", "");
        // A push that arrives while the home screen is open goes through onNewIntent. An "article"
        // opens the page at BTFUrl and passes it as BBS_URL.
        page.onNewIntent(new Intent().putExtra("BTFType", "article").putExtra("BTFUrl", "http://127.0.0.1/a.html"));
        assertEquals("http://127.0.0.1/a.html", started(page, BbsInfoActivity.class).getStringExtra("BBS_URL"));
        Screens.closeAll();

        // A "feedlist" push opens no screen; it selects the feed tab (index 2) instead.
        HomeTabActivity feeds = home("feedlist", null);
        assertTrue(((RadioButton) feeds.findViewById(R.id.home_tab_feed)).isChecked());
        assertEquals(2, feeds.tabAdapter.getCurrentTab());
        Screens.closeAll();

        // a food without its id and the received comments without a sign-in open nothing
        app().setUser(null);
        HomeTabActivity none = home("fruit", "");
        none.onNewIntent(new Intent().putExtra("BTFType", "bbsComment"));
        assertNull(shadowOf(none).getNextStartedActivity());
        // Checked on both the screen and the application, so nothing was started from either.
        assertNull(shadowOf(app()).getNextStartedActivity());

        Screens.signIn(server, "13800000002");
        // After signing in, the session is synced before the same "bbsComment" push is sent again,
        // and this time it opens the received comments.
        UserSession.sync(app());
        none.onNewIntent(new Intent().putExtra("BTFType", "bbsComment"));
        started(none, MyFeedReceivedCommActivity.class);
        app().setUser(null);
    }

    @Test
    public void aListTheServerCannotGiveIsToldOf() throws Exception {
        // Nothing listens on port 1, so the request fails. The finally block points the property
        // back at the stub for the tests that follow.
        System.setProperty("ungout.api", "http://127.0.0.1:1/");
        try {
            HomeTabActivity home = home(null, null);
            choose(home, R.id.home_tab_feed);
            waitUntil(() -> "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, ((ListView) tab(home, 2).findViewById(R.id.home_tab_list)).getCount());
        } finally {
            System.setProperty("ungout.api", server.url());
        }
    }

    @Test
    public void backOnceOnlyWarns() {
        HomeTabActivity home = home(null, null);
        // The first back press is not consumed: it only shows the warning toast and leaves the
        // screen open.
        assertFalse(home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次返回键退出别痛风", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }
}

package com.altevan.ungout.presentation.homepage;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsActivity;
import com.altevan.ungout.presentation.homepage.FoodList.FoodListActivity;
import com.altevan.ungout.presentation.homepage.FoodList.FoodListFragment;
import com.altevan.ungout.presentation.search.SearchActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Food lists: a food class's foods in four tabs by how much one may eat, page by page, and a food
 * opens its page; from the list's own intent (FoodListActivity.newIntent, as the home page's class entries open it).
 */
@RunWith(RobolectricTestRunner.class)
public class FoodListTest {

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

    /** The list of the tab (0 放心吃, 1 少量吃, 2 谨慎吃, 3 更多食物) once its first answer is in. */
    static RecyclerView tab(FoodListActivity screen, int tab) throws Exception {
        waitUntil(() -> page(screen, tab) != null && page(screen, tab).getView() != null);
        RecyclerView list = (RecyclerView) page(screen, tab).getView().findViewById(R.id.rv_list_foodlist);
        waitUntil(() -> !((android.support.v4.widget.SwipeRefreshLayout) page(screen, tab).getView()
                .findViewById(R.id.swipe_refresh_foodlist)).isRefreshing());
        return list;
    }

    private static Fragment page(FoodListActivity screen, int tab) {
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_food_list + ":" + tab);
    }

    /** The food names the list shows, top down. */
    static List<String> names(RecyclerView list) {
        rows(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_homepage_item_title);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Whether the tab shows all it has: its end row, or no rows (a class is changed only once no page is coming). */
    private static boolean ended(FoodListActivity screen, int tab) throws Exception {
        List<List<String>> rows = rows(tab(screen, tab));
        return rows.isEmpty() || rows.get(rows.size() - 1).equals(Arrays.asList("没有更多了"));
    }

    @Test
    public void aClassListsItsFoodsByLevelPageByPageAndAFoodOpens() throws Exception {
        FoodListActivity screen = open(FoodListActivity.class, FoodListActivity.newIntent(app(), "蔬菜", "5"));
        assertEquals("蔬菜", ((TextView) screen.findViewById(R.id.toolbar_food_title)).getText().toString());
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tablayout_food_list);
        assertEquals(Arrays.asList("放心吃", "少量吃", "谨慎吃", "更多食物"), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString(), tabs.getTabAt(3).getText().toString()));

        // 22 vegetables one may eat freely: 20 on the first page, the other 2 when the list reaches its end
        RecyclerView freely = tab(screen, 0);
        assertEquals(20, names(freely).size());
        assertEquals("番茄", names(freely).get(0));
        waitUntil(() -> names(freely).size() == 22);
        assertTrue(server.log().contains("POST /appapi/api/fruit/fruitlist/2/20.json"));
        assertFalse(names(freely).contains("西兰花"));
        assertEquals(Arrays.asList("西兰花"), names(tab(screen, 1)));
        assertTrue(names(tab(screen, 2)).isEmpty());
        assertEquals("番茄", names(tab(screen, 3)).get(0));

        click(row(freely, "番茄"));
        assertEquals("101", started(screen, FoodDetailsActivity.class).getStringExtra("id"));
        click(screen.findViewById(R.id.btn_food_search));
        assertEquals("搜索食物", started(screen, SearchActivity.class).getStringExtra("title"));
    }

    @Test
    public void aRowShowsWhatTheVotersSayAndHowManyCommented() throws Exception {
        Store.Account account = signIn(server, "13600000402");
        HomePageTest.post(server, "fruitvote/update", "uid=" + account.id + "&user_token=" + account.token + "&fruit_id=129&vote=1");
        for (String text : new String[]{"早餐吃一小碗", "煮粥很香"}) {
            HomePageTest.post(server, "fruit/comment/add.json", "uid=" + account.id + "&user_token=" + account.token
                    + "&fruit_id=129&content=" + text);
        }
        FoodListActivity screen = open(FoodListActivity.class, FoodListActivity.newIntent(app(), "主食", "0"));

        assertEquals(Arrays.asList("燕麦", "100%的人认为少量吃", "2人评论"), rows(tab(screen, 1)).get(0));
        assertEquals(Arrays.asList("红薯", "还没有人投票", "0人评论"), rows(tab(screen, 0)).get(0));
    }

    @Test
    public void theClassChosenInThePopupReloadsEveryTab() throws Exception {
        FoodListActivity screen = open(FoodListActivity.class, FoodListActivity.newIntent(app(), "水果", "6"));
        TextView title = (TextView) screen.findViewById(R.id.toolbar_food_title);
        assertEquals(Arrays.asList("苹果", "香蕉", "梨", "西瓜", "葡萄", "橙子"), names(tab(screen, 0)));

        click(title);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        check(popup, R.id.rb_shucai);
        assertEquals("蔬菜", title.getText().toString());
        assertFalse(popup.isShowing());
        // each tab asks for the new class (the answers come in any order: wait for each tab's own)
        waitUntil(() -> names(tab(screen, 0)).contains("番茄") && names(tab(screen, 1)).equals(Arrays.asList("西兰花")));
        waitUntil(() -> ended(screen, 0) && ended(screen, 1));

        // 全部: every class; the arrow opens the popup too, 取消 closes it and keeps the class
        click(screen.findViewById(R.id.iv_upordown));
        check(popup, R.id.rb_all);
        assertEquals("全部", title.getText().toString());
        waitUntil(() -> names(tab(screen, 0)).containsAll(Arrays.asList("苹果", "番茄"))
                && names(tab(screen, 1)).containsAll(Arrays.asList("燕麦", "西兰花")));
        waitUntil(() -> ended(screen, 0) && ended(screen, 1));
        click(title);
        click(popup.getContentView().findViewById(R.id.btn_pop_cancel));
        assertFalse(popup.isShowing());
        assertEquals("全部", title.getText().toString());
        // the dimmed area under the classes closes it too
        click(title);
        click(popup.getContentView().findViewById(R.id.ll_dismiss));
        assertFalse(popup.isShowing());

        // a class with no foods one may eat freely leaves that list empty
        click(title);
        check(popup, R.id.rb_ganguo);
        assertEquals("干果", title.getText().toString());
        waitUntil(() -> names(tab(screen, 0)).isEmpty() && names(tab(screen, 1)).equals(Arrays.asList("花生", "核桃")));
        assertEquals(View.VISIBLE, tab(screen, 0).getVisibility());

        // 确定 loads the class last chosen again, in every tab
        String firstPage = "POST /appapi/api/fruit/fruitlist/1/20.json";
        int asked = Collections.frequency(server.log(), firstPage);
        click(title);
        click(popup.getContentView().findViewById(R.id.btn_pop_done));
        assertFalse(popup.isShowing());
        assertEquals("干果", title.getText().toString());
        waitUntil(() -> Collections.frequency(server.log(), firstPage) >= asked + 4);
        waitUntil(() -> names(tab(screen, 1)).equals(Arrays.asList("花生", "核桃")));
    }

    @Test
    public void aPageThatFailsShowsThePanelAndAPullLoadsTheClassAgain() throws Exception {
        FoodListActivity screen = open(FoodListActivity.class, FoodListActivity.newIntent(app(), "蔬菜", "5"));
        RecyclerView freely = tab(screen, 0);
        assertEquals(20, names(freely).size());
        int port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/.*", "$1"));
        server.stop();
        View page = page(screen, 0).getView();
        rows(freely);
        waitUntil(() -> page.findViewById(R.id.ll_click_refresh).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, freely.getVisibility());
        assertEquals(app().getString(R.string.error_network), ShadowToast.getTextOfLatestToast());

        // the server is back: a pull loads the first page again, and the list goes on from there
        server = StubServer.start(port);
        ((FoodListFragment) page(screen, 0)).onRefresh();
        waitUntil(() -> freely.getVisibility() == View.VISIBLE && names(freely).size() == 22);
        assertTrue(server.log().contains("POST /appapi/api/fruit/fruitlist/2/20.json"));
    }

    @Test
    public void aClassChosenWhileTheNextPageLoadsListsThatClassOnly() throws Exception {
        FoodListActivity screen = open(FoodListActivity.class, FoodListActivity.newIntent(app(), "蔬菜", "5"));
        RecyclerView freely = tab(screen, 0);
        click(screen.findViewById(R.id.toolbar_food_title));
        ((FoodListFragment) page(screen, 0)).onLoadMoreRequested(); // the list's end asks for the next vegetables
        Thread.sleep(300); // its answer is in before the class changes
        check(shadowOf(app()).getLatestPopupWindow(), R.id.rb_shuiguo);
        waitUntil(() -> ended(screen, 0));
        assertEquals(Arrays.asList("苹果", "香蕉", "梨", "西瓜", "葡萄", "橙子"), names(freely));
        assertTrue(page(screen, 0).getView().findViewById(R.id.swipe_refresh_foodlist).isEnabled());
    }

    /** Checks the popup's class as a tap does. */
    private static void check(PopupWindow popup, int id) {
        RadioButton button = (RadioButton) popup.getContentView().findViewById(id);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

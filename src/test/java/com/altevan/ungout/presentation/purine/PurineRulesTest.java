/*
 * Checks the purine look-up against the stub server. It covers a level's paging and refresh, which
 * sections the purine page shows for each food, the banner and search entry, the big-font setting
 * and the share board's copy entry. Level pages are hosted in PurineLookupTest.Host through
 * lookup(), which records each host so closeScreens can tear them all down after the test. Request
 * counts come from the shared server log and match exact request lines.
 */
package com.altevan.ungout.presentation.purine;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsActivity;
import com.altevan.ungout.presentation.search.SearchActivity;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.text;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.purine.PurineLookupTest.level;
import static com.altevan.ungout.presentation.purine.PurineLookupTest.names;
import static com.altevan.ungout.presentation.purine.PurineLookupTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the purine look-up rests on: paging by level, the purine page's sections by level, banners, share link. */
@RunWith(RobolectricTestRunner.class)
public class PurineRulesTest {

    private static StubServer server;
    /**
     * Holds every host built during a test, so each one is paused, stopped and destroyed
     * afterward.
     */
    private final List<ActivityController<PurineLookupTest.Host>> hosts = new ArrayList<>();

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
        for (ActivityController<PurineLookupTest.Host> host : hosts) {
            host.pause().stop().destroy();
        }
        Screens.closeAll();
    }

    private PurineFragmentContainer lookup() {
        PurineFragmentContainer container = new PurineFragmentContainer();
        // Host takes its fragment from this static field when it is created, so the field must be
        // set before buildActivity.
        PurineLookupTest.Host.next = container;
        hosts.add(Robolectric.buildActivity(PurineLookupTest.Host.class).setup());
        return container;
    }

    /**
     * Unlike PurineLookupTest.level, this does not wait and returns the fragment rather than its
     * list. It fails the test at once if no page of that level is attached.
     */
    private static PurineFragment levelPage(PurineFragmentContainer container, int level) {
        for (Fragment f : container.getChildFragmentManager().getFragments()) {
            if (f instanceof PurineFragment && f.getArguments().getInt("level") == level) {
                return (PurineFragment) f;
            }
        }
        throw new AssertionError("no page of level " + level);
    }

    /**
     * Counts only entries equal to the whole GET line, so a path must match exactly, down to its
     * .json ending.
     */
    private static int count(List<String> log, String path) {
        return Collections.frequency(log, "GET /appapi/api/" + path);
    }

    @Test
    public void aLevelPagesOnToItsEndAndARefreshStartsAgain() throws Exception {
        PurineFragmentContainer container = lookup();
        ((TabLayout) container.getView().findViewById(R.id.tablayout_purine_container))
                .getTabAt(2).select();
        // The third tab holds the low-purine page, whose fragment carries level 0.
        RecyclerView low = level(container, 0);
        // 37 low-purine foods: a page of 21, the next of 16, then the end row and no further page
        waitUntil(() -> names(low).size() == 38);
        List<String> all = names(low);
        assertEquals("番茄", all.get(0));
        assertEquals("没有更多了", all.get(37));
        // 37 distinct names among 37 food rows show that no page was added twice.
        assertEquals(37, new java.util.HashSet<>(all.subList(0, 37)).size());
        assertFalse(all.contains("豆腐"));
        // The request ending 2/1.json was sent at least once and the one ending 3/1.json never;
        // these checks depend on the exact paths the page builds.
        assertTrue(count(server.log(), "fruit/findbytype/0/21/2/1.json") >= 1);
        assertEquals(0, count(server.log(), "fruit/findbytype/0/21/3/1.json"));

        // pulling down starts a new round from the first page: the list is replaced, not added to
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) low.getParent();
        // Counting before the refresh lets the wait below tell the new first-page request apart
        // from earlier ones.
        int asked = count(server.log(), "fruit/findbytype/0/21/0/0.json");
        // Calls the fragment's refresh callback directly instead of a swipe gesture.
        levelPage(container, 0).onRefresh();
        // the first page is asked for again (shown, then asked once more); then the list pages on to the same end
        waitUntil(() -> count(server.log(), "fruit/findbytype/0/21/0/0.json") > asked && !refresh.isRefreshing());
        waitUntil(() -> names(low).size() == 38 && names(low).get(37).equals("没有更多了"));
        // The refreshed list equals the earlier one in both order and size. A list added to
        // instead would reach 76 rows, not 38.
        assertEquals(all, names(low));
    }

    @Test
    public void thePurinePageShowsOnlyTheSectionsAFoodHas() throws Exception {
        // a high-purine food with nutrients only: its label, the purine value in red, "----" for a value it lacks
        PurineActivity fish = open(PurineActivity.class, PurineActivity.newIntent(app(), "104"));
        List<String> texts = page(fish);
        assertEquals("带鱼", fish.getSupportActionBar().getTitle().toString());
        assertEquals("高嘌呤", ((TextView) fish.findViewById(R.id.textView_purine_label)).getText().toString());
        RecyclerView fishList = (RecyclerView) fish.findViewById(R.id.recyclerview_purine);
        // The list is walked with rows() before text() searches it, as the big-font test also does
        // inside its wait.
        rows(fishList);
        TextView purine = text(fishList, "-");
        assertNotNull(texts.toString(), purine);
        // The high-purine value must be drawn in red, #F44336.
        assertEquals(Color.parseColor("#F44336"), purine.getCurrentTextColor());
        assertTrue(texts.toString(), texts.contains("----"));
        assertTrue(texts.contains("营养成分"));
        for (String absent : new String[]{"食物介绍", "食用建议", "相关食谱", "宜忌", "食物搭配"}) {
            assertFalse(absent + " in " + texts, texts.contains(absent));
        }

        // a medium one: the value not in red, what fits and what to avoid, its recipes
        PurineActivity tofu = open(PurineActivity.class, PurineActivity.newIntent(app(), "103"));
        List<String> tofuTexts = page(tofu);
        assertEquals("中嘌呤", ((TextView) tofu.findViewById(R.id.textView_purine_label)).getText().toString());
        TextView tofuPurine = text(tofu.findViewById(R.id.recyclerview_purine), "68.00");
        // A medium food's value is drawn in #00CC99 rather than the high level's red.
        assertEquals(Color.parseColor("#00CC99"), tofuPurine.getCurrentTextColor());
        assertTrue(tofuTexts.toString(), tofuTexts.containsAll(java.util.Arrays.asList(
                "水豆腐", "宜忌", "宜", "痛风缓解期人群", "忌", "痛风急性发作期", "相关食谱", "冬瓜炖豆腐")));
        assertFalse(tofuTexts.contains("食物搭配"));

        // a food the server doesn't know: its message, nothing listed
        ShadowToast.reset();
        // Id 999 is unknown to the stub server, so the page shows the server's message and its
        // adapter keeps zero rows.
        PurineActivity unknown = open(PurineActivity.class, PurineActivity.newIntent(app(), "999"));
        waitUntil(() -> "没有这种食物".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) unknown.findViewById(R.id.recyclerview_purine)).getAdapter().getItemCount());
    }

    @Test
    public void theBannerAndTheSearchBarOpenTheirScreens() throws Exception {
        PurineFragmentContainer container = lookup();
        ViewGroup banner = (ViewGroup) container.getView().findViewById(R.id.banner_purine_container);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // Waits for the banner's pager to get an adapter with three pages; the first page must be
        // current at the start.
        waitUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        assertEquals(0, pages.getCurrentItem());
        // Clicking the first page's view opens food details with id 101.
        click(pages.getChildAt(0));
        // the first banner is the route to a food's details
        assertEquals("101", started(container.getActivity(), FoodDetailsActivity.class).getStringExtra("id"));

        click(container.getView().findViewById(R.id.linearlayout_purine_search));
        // The search screen receives the purine search hint string in its hint extra.
        assertEquals(app().getString(R.string.search_purine_hint),
                started(container.getActivity(), SearchActivity.class).getStringExtra("hint"));
    }

    @Test
    public void theBigFontSettingEnlargesTheFoodNamesAndThePagesTexts() throws Exception {
        // Both sizes are read from resources, so the checks compare against whatever the two
        // dimensions hold.
        float normal = app().getResources().getDimension(R.dimen.all_text_secondary);
        float big = app().getResources().getDimension(R.dimen.font_big);
        PurineFragmentContainer container = lookup();
        RecyclerView high = level(container, 2);
        waitUntil(() -> names(high).size() == 8);
        waitUntil(() -> text(high, "猪肝").getTextSize() == normal);

        // the font size chosen in the settings (SettingsTest: "app_status" "is_font_big")
        app().getSharedPreferences("app_status", Context.MODE_PRIVATE).edit().putBoolean("is_font_big", true).commit();
        // A second container is hosted after the preference is committed, and its rows must use
        // the big size.
        PurineFragmentContainer again = lookup();
        RecyclerView bigHigh = level(again, 2);
        waitUntil(() -> names(bigHigh).size() == 8);
        waitUntil(() -> text(bigHigh, "猪肝").getTextSize() == big);

        PurineActivity food = open(PurineActivity.class, PurineActivity.newIntent(app(), "101"));
        page(food);
        RecyclerView list = (RecyclerView) food.findViewById(R.id.recyclerview_purine);
        // rows(list) is called inside the wait, so each poll walks the current rows before the
        // description text is looked up.
        waitUntil(() -> {
            rows(list);
            return text(list, "番茄嘌呤很低，富含维生素C，痛风人群可以放心吃。").getTextSize() == big;
        });
    }

    @Test
    public void theShareBoardsCopyEntryCopiesTheFoodsLink() throws Exception {
        PurineActivity food = open(PurineActivity.class, PurineActivity.newIntent(app(), "101"));
        page(food);
        // The share menu item is clicked through the activity's shadow, and the latest AlertDialog
        // is taken as the share board.
        shadowOf(food).clickMenuItem(R.id.action_share);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The board has four entries, and the copy entry is the last one, at index 3.
        assertEquals(4, board.getListView().getAdapter().getCount());
        shadowOf(board).clickOnItem(3);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the share address built from food id 101, and a toast then
        // confirms the copy.
        assertEquals("http://www.share-host.example/fruit/view/101.html",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives the main screen's knowledge tab under Robolectric against a StubServer started once for
 * the class, whose url is put into the system property ungout.api before any screen opens.
 * baikeTab selects the tab and waits for its container fragment; child and recommended then wait
 * for nested fragments to have views, so a list is reached through tab, knowledge container, then
 * class page. The first test checks the starting page, opening an article, the search intent and
 * switching to recipes. The second reselects the tab and compares counts of server log lines to
 * see both pages request again. Screens are closed after each test.
 */
package com.altevan.ungout.presentation.baike;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeFragment;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeFragmentContainer;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeInfoActivity;
import com.altevan.ungout.presentation.baike.recipe.RecipeFragment;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.presentation.search.SearchActivity;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.text;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The knowledge tab of the main screen: the article and recipe pages, an article, the search icon. */
@RunWith(RobolectricTestRunner.class)
public class BaikeTabTest {

    /**
     * Shared by both tests, so its request log accumulates across them; this is why the reload
     * test compares counts taken before and after rather than absolute numbers.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // Set before any test opens a screen, so screens opened later are pointed at the stub
        // server's url.
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after all tests, after each test's closeScreens has already run.
        server.stop();
    }

    @After
    public void closeScreens() {
        // Closes what open() started, so no screen from one test stays alive into the next.
        Screens.closeAll();
    }

    /** Selects tab 百科 on the main screen as the user does; gives the tab's fragment once its view is up. */
    private static BaikeFragmentContainer baikeTab(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(MainActivity.TAB_BAIKE).select();
        // The && short-circuits, so getView is only asked of a fragment that exists; the view
        // check is needed because a fragment can be attached before its view is created, and later
        // findViewById calls need the view.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tab1") != null
                && main.getSupportFragmentManager().findFragmentByTag("tab1").getView() != null);
        return (BaikeFragmentContainer) main.getSupportFragmentManager().findFragmentByTag("tab1");
    }

    /** The child fragment of the type (of the article class, for an article list) once its view is up. */
    private static <F extends Fragment> F child(Fragment parent, Class<F> type, String classId) throws Exception {
        // A one-element array lets the lambda, which can capture only effectively final locals,
        // hand the match back out.
        Object[] found = new Object[1];
        waitUntil(() -> {
            // getFragments is guarded against null, which is treated as no children yet.
            List<Fragment> children = parent.getChildFragmentManager().getFragments();
            for (Fragment f : children == null ? Collections.<Fragment>emptyList() : children) {
                // With a classId only a fragment whose "id" argument equals it matches, e.g. "-1"
                // picks the recommended page out of the class pages; with null any fragment of the
                // type with a view matches, and the loop keeps the last one found.
                if (type.isInstance(f) && f.getView() != null
                        && (classId == null || classId.equals(f.getArguments().getString("id")))) {
                    found[0] = f;
                }
            }
            // Returning false makes waitUntil poll again until a matching fragment with a view
            // exists.
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The recommended articles (class "-1") of the knowledge page. */
    private static RecyclerView recommended(BaikeFragmentContainer tab) throws Exception {
        // The class pages are children of the knowledge container, which is itself a child of the
        // tab, so two waits are chained.
        KnowledgeFragmentContainer knowledge = child(tab, KnowledgeFragmentContainer.class, null);
        return (RecyclerView) child(knowledge, KnowledgeFragment.class, "-1").getView()
                .findViewById(R.id.recyclerView_knowledge);
    }

    /**
     * The search action sits in the tab's own toolbar menu; the tests read its visibility after
     * each page switch.
     */
    private static MenuItem search(BaikeFragmentContainer tab) {
        return ((Toolbar) tab.getView().findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
    }

    @Test
    public void theTabOpensOnKnowledgeAnArticleOpensSearchOpensAndRecipesAreBeside() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        BaikeFragmentContainer tab = baikeTab(main);
        View root = tab.getView();
        ViewPager pager = (ViewPager) root.findViewById(R.id.viewpager_baike_container);
        // Page 1 is the knowledge page and page 0 the recipe page, so the tab starts on knowledge
        // although recipes come first in the pager.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(text(root, "知识").isSelected());
        assertTrue(search(tab).isVisible());

        KnowledgeFragmentContainer knowledge = child(tab, KnowledgeFragmentContainer.class, null);
        TabLayout classes = (TabLayout) knowledge.getView().findViewById(R.id.tablayout_knowledge_container);
        // The class tabs are awaited until there are six; the first must be "推荐", whose list is
        // the one with class id "-1".
        waitUntil(() -> classes.getTabCount() == 6);
        assertEquals("推荐", classes.getTabAt(0).getText().toString());
        RecyclerView articles = recommended(tab);
        // At least three rows are awaited, so row 0 exists and its first text can serve as the
        // expected title.
        waitUntil(() -> rows(articles).size() >= 3);
        // the first article opens its page
        String title = rows(articles).get(0).get(0);
        click(articles.getChildAt(0));
        // started gives the intent that main started; open builds the article screen from it.
        KnowledgeInfoActivity info = open(KnowledgeInfoActivity.class, started(main, KnowledgeInfoActivity.class));
        String url = shadowOf((WebView) info.findViewById(R.id.webview_knowledge_info)).getLastLoadedUrl();
        // The loaded url is server.url() plus a path plus a query; taking the text between the
        // server url and the first '?' leaves the path, which page() fetches to check that its h1
        // holds the tapped title.
        assertTrue(Screens.page(server, url.substring(server.url().length(), url.indexOf('?')))
                .contains("<h1>" + title + "</h1>"));

        // the search icon opens the search of the articles
        ((Toolbar) root.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // The search screen's intent must carry the id extra 201 and the knowledge search hint.
        Intent intent = started(main, SearchActivity.class);
        assertEquals(201, intent.getIntExtra("id", 0));
        assertEquals(app().getString(R.string.search_knowledge_hint), intent.getStringExtra("hint"));

        click(text(root, "食谱"));
        // Tapping "食谱" moves the pager to page 0 and must hide the search icon.
        assertEquals(0, pager.getCurrentItem());
        assertFalse(search(tab).isVisible());
        RecyclerView recipes = (RecyclerView) child(tab, RecipeFragment.class, null).getView()
                .findViewById(R.id.recyclerView_recipe);
        // Nine rows are awaited before the first row's text is checked for the "今日推荐：" prefix.
        waitUntil(() -> rows(recipes).size() >= 9);
        assertTrue(rows(recipes).get(0).get(0).startsWith("今日推荐："));

        click(text(root, "知识"));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(search(tab).isVisible());
    }

    @Test
    public void tappingTheTabAgainReloadsBothPages() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        BaikeFragmentContainer tab = baikeTab(main);
        SwipeRefreshLayout recipes = (SwipeRefreshLayout) child(tab, RecipeFragment.class, null).getView()
                .findViewById(R.id.swipeRefreshLayout_recipe);
        RecyclerView articles = recommended(tab);
        // The article list sits directly in a SwipeRefreshLayout, whose refreshing flag tells when
        // the recommended load has finished.
        SwipeRefreshLayout recommend = (SwipeRefreshLayout) articles.getParent();
        // both pages have had their answers (from the cache, then from the server)
        waitUntil(() -> rows(articles).size() >= 3 && !recipes.isRefreshing() && !recommend.isRefreshing());
        // Counts are taken only after both loads have settled, so only the reselect can raise them
        // afterwards.
        long indexes = count("GET /appapi/api/recipe/index.json");
        long recommended = count("GET /appapi/api/article/recommend/");
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(MainActivity.TAB_BAIKE).select();
        // Reselecting the already selected tab must send a new request for each page; the counts
        // only have to grow, since the log is shared with the other test.
        waitUntil(() -> count("GET /appapi/api/recipe/index.json") > indexes
                && count("GET /appapi/api/article/recommend/") > recommended);
    }

    private static long count(String request) {
        // Counts log lines beginning with the given method and path, so any query after the path
        // does not matter.
        return server.log().stream().filter(line -> line.startsWith(request)).count();
    }
}

/*
 * Robolectric tests of the collections screen, whose three tabs each hold a paged list fragment,
 * for foods, recipes and posts. Tests collect or remove items on the server through MineHttp as
 * another client would, open the screen, wait for each fragment's view, then read its adapter
 * count, its rows or its empty-state text. Signed out, every tab shows a login prompt without one
 * request reaching the server.
 */
package com.altevan.ungout.activity.fmd;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My collections: foods, recipes and posts the user collected elsewhere, one tab each. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectTest {

    /**
     * Started once for the class and named by the API property, so all tests share one store; each
     * test signs in with its own phone number.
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

    /** The page's fragment, once it has its list. */
    static PagedListFragment page(android.support.v4.app.FragmentActivity screen, Class<?> type) throws Exception {
        // The list carries the fragment out of the condition, since a lambda cannot assign a local
        // variable.
        final List<PagedListFragment> found = new ArrayList<>();
        waitUntil(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // Fragments are made when the pager needs them, so a match counts only once its
                // view exists.
                if (type.isInstance(f) && f.getView() != null) {
                    found.add((PagedListFragment) f);
                    return true;
                }
            }
            return false;
        });
        // Reached only after waitUntil has seen a match, so the first entry is the fragment
        // sought.
        return found.get(0);
    }

    static boolean shows(PagedListFragment page, String empty) {
        // True only when the empty view is showing and carries exactly the given text; a visible
        // view with other text does not count.
        return page.emptyView.getVisibility() == View.VISIBLE && empty.equals(page.emptyView.getText().toString());
    }

    @Test
    public void theCollectedRecipesAndPostsAreListedEachOnItsTab() throws Exception {
        Store.Account account = signIn(server, "13800000011");
        // Status "0" collects recipe "2", and the server answers "200"; a later test shows status
        // "1" takes a collection back.
        assertEquals("200", MineHttp.post(server, "recipe/collect.json", "user_token", account.token,
                "recipe_id", "2", "status", "0").get("status").getAsString());
        assertEquals("200", MineHttp.post(server, "bbs/feed/collect.json", "user_token", account.token,
                "feed_id", "3").get("status").getAsString());

        MyCollectActivity collect = open(MyCollectActivity.class, new Intent());
        final PagedListFragment foods = page(collect, FoodCollectFragment.class);
        // No foods were collected, so that tab shows its empty text.
        waitUntil(() -> shows(foods, "还没有收藏食物"));

        // The selected tab's label takes titleBarBg and the others subTextTitle.
        int marked = collect.getResources().getColor(R.color.titleBarBg);
        assertEquals(marked, ((TextView) collect.findViewById(R.id.firstTabText)).getCurrentTextColor());
        click(collect.findViewById(R.id.secondTabText));
        // Tapping the second label moves the pager to index 1 and swaps the two colours.
        assertEquals(1, ((ViewPager) collect.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(marked, ((TextView) collect.findViewById(R.id.secondTabText)).getCurrentTextColor());
        assertEquals(collect.getResources().getColor(R.color.subTextTitle),
                ((TextView) collect.findViewById(R.id.firstTabText)).getCurrentTextColor());
        final PagedListFragment recipes = page(collect, RecipeCollectFragment.class);
        waitUntil(() -> recipes.adapter.getCount() == 1);
        click(Screens.row(recipes.listView, "清炒西兰花"));
        Intent recipe = shadowOf(collect).getNextStartedActivity();
        assertEquals("com.altevan.ungout.activity.fmb.RecipeInfoActivity", recipe.getComponent().getClassName());
        // Tapping a recipe row starts the recipe screen with its id under Recipe_ID.
        assertEquals("2", recipe.getStringExtra("Recipe_ID"));

        click(collect.findViewById(R.id.thirdTabText));
        final PagedListFragment posts = page(collect, PostListFragment.class);
        waitUntil(() -> posts.adapter.getCount() == 1);
        // Feed "3", collected earlier, appears on the third tab by its title.
        assertNotNull(Screens.row(posts.listView, "停了啤酒一个月"));
    }

    @Test
    public void signedOutEveryTabAsksForTheLoginAndNothingIsAsked() throws Exception {
        // Clearing the user signs out for this test.
        app().setUser(null);
        // The log size is taken before opening and compared after, so any request made while
        // signed out fails the test.
        int asked = server.log().size();
        MyCollectActivity collect = open(MyCollectActivity.class, new Intent());
        PagedListFragment foods = page(collect, FoodCollectFragment.class);
        PagedListFragment recipes = page(collect, RecipeCollectFragment.class);
        PagedListFragment posts = page(collect, PostListFragment.class);
        assertTrue(shows(foods, "请先登录") && shows(recipes, "请先登录") && shows(posts, "请先登录"));
        assertEquals(asked, server.log().size());
    }

    @Test
    public void aRecipeTakenBackLeavesTheListOnTheNextPull() throws Exception {
        Store.Account account = signIn(server, "13800000012");
        MineHttp.post(server, "recipe/collect.json", "user_token", account.token, "recipe_id", "1", "status", "0");
        MyCollectActivity collect = open(MyCollectActivity.class, new Intent());
        click(collect.findViewById(R.id.secondTabText));
        final PagedListFragment recipes = page(collect, RecipeCollectFragment.class);
        waitUntil(() -> recipes.adapter.getCount() == 1);

        // Status "1" removes recipe "1" on the server while the screen still lists it.
        MineHttp.post(server, "recipe/collect.json", "user_token", account.token, "recipe_id", "1", "status", "1");
        // Calling onRefresh as a pull would reloads the list, after which it is empty and the
        // empty text shows.
        recipes.onRefresh();
        waitUntil(() -> shows(recipes, "还没有收藏菜谱"));
        assertEquals(0, recipes.adapter.getCount());
    }
}

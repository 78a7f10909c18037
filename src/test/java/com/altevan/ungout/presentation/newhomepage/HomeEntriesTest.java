/*
 * Clicks through the home page's list and checks that each entry starts the expected screen with
 * the expected extras, and that the started screen does not finish while opening. One test covers
 * the four feature entries and the search bar. Another covers the food rows, the hot-foods and
 * categories tabs and the category lists. The third covers a headline, the headline topic and the
 * first banner; it first signs in and publishes a feed through the stub server so a headline with
 * a known title exists. The main screen and its list come from HomeTesting's main and list
 * helpers.
 */
package com.altevan.ungout.presentation.newhomepage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.baike.recipe.RecipeContainerActivity;
import com.altevan.ungout.presentation.bbs.FeedTopicActivity;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;
import com.altevan.ungout.presentation.healthcenter.GoutSelfInspection.GoutSelfInspectionStartActivity;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MainMedicinePriceActivity;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsActivity;
import com.altevan.ungout.presentation.homepage.FoodList.FoodListActivity;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.presentation.search.SearchActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.presentation.newhomepage.HomeTesting.list;
import static com.altevan.ungout.presentation.newhomepage.HomeTesting.main;
import static com.altevan.ungout.presentation.newhomepage.HomeTesting.post;
import static com.altevan.ungout.presentation.newhomepage.HomeTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home page's entries open their screens, and each of those screens opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {

    /**
     * Shared by every test in the class: created before the first test and stopped after the last.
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

    /** Checks that the entry started the screen, opens it and gives it back. */
    private static Intent opens(Activity main, Class<? extends Activity> screen) {
        Intent intent = started(main, screen);
        Activity opened = open(screen, intent);
        // The failure message names the screen that finished while opening.
        assertFalse(screen.getSimpleName() + " closed at once", opened.isFinishing());
        // The intent is returned rather than the activity, so callers can check the extras the
        // entry passed.
        return intent;
    }

    @Test
    public void theFourEntriesAndTheSearchBarOpenTheirScreens() throws Exception {
        MainActivity main = main();
        RecyclerView list = list(main);

        click(row(list, "痛风问答"));
        opens(main, QAHomeActivity.class);
        click(row(list, "痛风食谱"));
        opens(main, RecipeContainerActivity.class);
        click(row(list, "药品比价"));
        opens(main, MainMedicinePriceActivity.class);
        click(row(list, "痛风自测"));
        opens(main, GoutSelfInspectionStartActivity.class);

        // The search bar sits on the home fragment's own view rather than in the list.
        click(HomeTesting.home(main).getView().findViewById(R.id.ll_homepage_query));
        Intent search = opens(main, SearchActivity.class);
        // The search must carry id 200 and the purine search title from the string resources.
        assertEquals(200, search.getIntExtra("id", 0));
        assertEquals(main.getString(R.string.search_purine), search.getStringExtra("title"));
    }

    @Test
    public void foodsOpenTheirDetailsAndTheCategoriesTheirLists() throws Exception {
        MainActivity main = main();
        RecyclerView list = list(main);

        click(row(list, "番茄").findViewById(R.id.ll_fruit_item));
        // The food's id travels as a string extra, "101" for this food.
        assertEquals("101", opens(main, FoodDetailsActivity.class).getStringExtra("id"));

        // The hot-foods row's more link opens the first category's list, 主食 with classification
        // "0".
        click(row(list, "热门食物").findViewById(R.id.ll_more));
        Intent more = opens(main, FoodListActivity.class);
        assertEquals("主食", more.getStringExtra(FoodListActivity.EXTRA_FOOD_TITLE));
        assertEquals("0", more.getStringExtra(FoodListActivity.EXTRA_CLASSIFICATION));

        // the categories tab shows the nine categories in place of the hot foods
        click(row(list, "食物分类").findViewById(R.id.rl_food_classify_title));
        // The tab click swaps the hot foods out: 番茄 must be gone and all nine category names
        // present.
        assertFalse(texts(list).contains("番茄"));
        for (String category : new String[]{"主食", "肉/蛋类", "水产品", "蔬菜", "水果", "乳制品", "豆类", "干果", "其他"}) {
            assertTrue(category, texts(list).contains(category));
        }
        // The categories sit in their own list inside the categories row, so their rows are
        // searched there.
        RecyclerView categories = (RecyclerView) row(list, "食物分类").findViewById(R.id.rv_fruit_classify);
        click(row(categories, "蔬菜"));
        Intent vegetables = opens(main, FoodListActivity.class);
        assertEquals("蔬菜", vegetables.getStringExtra(FoodListActivity.EXTRA_FOOD_TITLE));
        assertEquals("5", vegetables.getStringExtra(FoodListActivity.EXTRA_CLASSIFICATION));
        click(row(categories, "乳制品"));
        // Only the started intent is checked here, without opening the screen; dairy expects
        // classification "3".
        assertEquals("3", started(main, FoodListActivity.class).getStringExtra(FoodListActivity.EXTRA_CLASSIFICATION));

        // and back to the hot foods
        click(row(list, "热门食物").findViewById(R.id.rl_hot_food_title));
        // Clicking the hot-foods title brings 番茄 back into the list.
        assertTrue(texts(list).contains("番茄"));
    }

    @Test
    public void headlinesOpenTheirFeedAndTheTopicAndABannerItsRoute() throws Exception {
        Store.Account writer = signIn(server, "13900001201");
        // Publishes a feed under topic 15, so the headlines include a known title to click.
        post(server, "bbs/feed/publish.json", "user_token=" + writer.token + "&uid=" + writer.id
                + "&topic_id=15&title=少吃动物内脏&content=猪肝嘌呤高");
        MainActivity main = main();
        RecyclerView list = list(main);

        click(row(list, "少吃动物内脏"));
        Intent feed = opens(main, FeedDetailActivity.class);
        // The id extra is resolved through the server back to the published title, tying the
        // opened detail to that feed.
        assertEquals("少吃动物内脏", HomeTesting.headlineTitle(server, feed.getStringExtra("id")));

        click(row(list, "痛风头条").findViewById(R.id.ll_more));
        Intent topic = opens(main, FeedTopicActivity.class);
        // Topic id "15" is the same topic_id the feed was published under.
        assertEquals("15", topic.getStringExtra("id"));
        assertEquals("痛风头条", topic.getStringExtra("title"));

        // the first banner is a route to a food: AppUtils.openRoute opens its details
        ViewPager banner = (ViewPager) ((ViewGroup) list.getChildAt(0).findViewById(R.id.home_banner)).getChildAt(0);
        // The ViewPager is the banner view's first child, and page 0 must be current before its
        // first child is clicked.
        assertEquals(0, banner.getCurrentItem());
        click(banner.getChildAt(0));
        // The banner's route opens the same food detail, id "101", as the food row does.
        assertEquals("101", opens(main, FoodDetailsActivity.class).getStringExtra("id"));
    }
}

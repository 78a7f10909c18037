/*
 * Drives the recipe screens under Robolectric against a StubServer that is started once for the
 * class and whose address reaches the app through the ungout.api system property. The single test
 * signs in and hosts the recipe fragment. It then checks the index rows: a food of the day with
 * three of its recipes, an expand row, then the categories. It expands the hidden recipe, opens a
 * category and then a recipe page, and posts a comment there. Each screen is opened from the
 * intent the previous one started, so the steps must run in this order.
 */
package com.altevan.ungout.presentation.baike;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.presentation.baike.recipe.RecipeActivity;
import com.altevan.ungout.presentation.baike.recipe.RecipeFragment;
import com.altevan.ungout.presentation.baike.recipe.RecipeInfoActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.baike.BaikeTesting.comment;
import static com.altevan.ungout.presentation.baike.BaikeTesting.host;
import static com.altevan.ungout.presentation.baike.BaikeTesting.list;
import static com.altevan.ungout.Screens.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recipe categories and lists, a recipe's page and comments. */
@RunWith(RobolectricTestRunner.class)
public class RecipeTest {

    /** The foods the index may recommend (one a day) and their recipes, as in data/baike.json. */
    private static final Map<String, Set<String>> RECIPES_OF = new HashMap<>();

    static {
        // Each food maps to its four recipes as a set, so the checks below test membership and not
        // order; a recipe such as 番茄炒蛋 sits under two foods.
        RECIPES_OF.put("番茄", new HashSet<>(Arrays.asList("番茄炒蛋", "凉拌番茄", "番茄冬瓜汤", "番茄鸡蛋面")));
        RECIPES_OF.put("冬瓜", new HashSet<>(Arrays.asList("冬瓜炖豆腐", "番茄冬瓜汤", "冬瓜鸡蛋汤", "清蒸冬瓜")));
        RECIPES_OF.put("鸡蛋", new HashSet<>(Arrays.asList("番茄炒蛋", "蒸鸡蛋羹", "番茄鸡蛋面", "冬瓜鸡蛋汤")));
    }

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 asks for any free port, so the real address is known only from url(), which is
        // passed on through the property.
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @After
    public void closeScreens() {
        // Closing every screen after each test keeps one test's activities and fragments out of
        // the next.
        BaikeTesting.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theIndexShowsTheFoodOfTheDayAndTheCategoriesAndARecipeTakesAComment() throws Exception {
        Store.Account account = signIn(server, "13900000401");
        RecipeFragment recipes = host(RecipeFragment.newInstance());
        RecyclerView list = list(recipes, R.id.recyclerView_recipe);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) recipes.getView().findViewById(R.id.swipeRefreshLayout_recipe);
        // the index comes twice, from the cache and then from the server: wait for both
        waitUntil(() -> rows(list).size() >= 9 && !refresh.isRefreshing());
        List<List<String>> shown = rows(list);
        // The first row reads the prefix followed by the food's name; cutting off the prefix's
        // length leaves the key into RECIPES_OF, and a food missing from the map gives null here.
        String food = shown.get(0).get(0).substring("今日推荐：".length());
        Set<String> ofFood = RECIPES_OF.get(food);
        // three of the food's four recipes, the fourth behind "more"
        for (int i = 1; i <= 3; i++) {
            assertTrue(shown.get(i) + " is no recipe of " + food, ofFood.contains(shown.get(i).get(0)));
        }
        // Row 4 is the expand row: four recipes with three shown leaves one more to offer.
        assertEquals(Arrays.asList("展开其余1道"), shown.get(4));
        // Category rows start at row 5, each showing its title with its recipe count, a date and
        // its reads.
        assertEquals(Arrays.asList("低嘌呤早餐（2道）", "2026-10-28", "150 阅读"), shown.get(5));
        assertEquals("低嘌呤家常菜（5道）", shown.get(8).get(0));

        click(row(list, "展开其余1道"));
        // Once expanded, the fourth recipe takes row 4 and the toggle moves down to row 5, now
        // offering to collapse.
        waitUntil(() -> rows(list).get(5).equals(Arrays.asList("收起")));
        Set<String> all = new HashSet<>();
        // Rows 1 to 4 are then all four recipes of the food; as a set they must equal the map's
        // entry, whatever order the index gives them in.
        for (List<String> row : rows(list).subList(1, 5)) {
            all.add(row.get(0));
        }
        assertEquals(ofFood, all);

        click(row(list, "低嘌呤家常菜（5道）"));
        RecipeActivity category = open(RecipeActivity.class, started(recipes.getActivity(), RecipeActivity.class));
        RecyclerView inCategory = (RecyclerView) category.findViewById(R.id.recyclerView_recipe);
        // Six rows means a header and the category's five recipes; the last of them is the recipe
        // opened next.
        waitUntil(() -> rows(inCategory).size() == 6);
        assertEquals("低嘌呤家常菜", ((TextView) category.findViewById(R.id.recipe_title)).getText().toString());
        assertEquals(Arrays.asList("低嘌呤家常菜", "共5道食谱"), rows(inCategory).get(0));
        assertEquals(Arrays.asList("清蒸冬瓜", "少油少盐，蒸出冬瓜的本味。"), rows(inCategory).get(5));

        click(row(inCategory, "清蒸冬瓜"));
        RecipeInfoActivity info = open(RecipeInfoActivity.class, started(category, RecipeInfoActivity.class));
        WebView web = (WebView) info.findViewById(R.id.webview_recipe_info);
        // The page is loaded from the server with the signed-in account's token as a query
        // parameter, so the expected URL depends on the account from signIn.
        assertEquals(server.url() + "recipe/view/12.html?user_token=" + account.token, shadowOf(web).getLastLoadedUrl());
        assertTrue(page(server, "recipe/view/12.html").contains("<li>蒸十五分钟，淋少许生抽。</li>"));

        // The comment is typed and sent from the activity's content view; the page must then show
        // it under the account's name, and the comment edit bar must be hidden afterwards.
        comment(info.findViewById(android.R.id.content), "晚饭就做这个");
        waitUntil(() -> page(server, "recipe/view/12.html").contains("<b>小明</b>：晚饭就做这个"));
        waitUntil(() -> info.findViewById(R.id.linearlayout_custom_comment_edit_text).getVisibility() == View.GONE);
        // the category was read once more
        assertTrue(page(server, "recipe/category/list/1/21.json").contains("\"readingquantity\":\"321\""));
    }
}

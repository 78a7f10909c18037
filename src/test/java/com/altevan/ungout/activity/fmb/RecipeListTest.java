/*
 * Drives the older recipe list screen and a category's recipe screen under Robolectric against one
 * stub server started and stopped around the class. Expected titles and counts are read from the
 * stub's own replies where they vary, and fixed where the stub's data fixes them. The list's page
 * field and its loadRecipes method are used directly to check refreshing and paging. Failures are
 * produced by an unknown category id and by pointing the ungout.api property at an address that
 * doesn't answer.
 */
package com.altevan.ungout.activity.fmb;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.server.StubServer;

import org.json.JSONObject;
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
import java.util.List;

import me.maxwin.view.XListView;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.text;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.Screens.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The older recipe list: the season's recipes, the categories, a category's recipes, paging and failures. */
@RunWith(RobolectricTestRunner.class)
public class RecipeListTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theListShowsTheSeasonsRecipesAndItsCategoriesAndOpensARecipe() throws Exception {
        RecipeListActivity list = open(RecipeListActivity.class, new Intent(app(), RecipeListActivity.class));
        XListView categories = (XListView) list.findViewById(R.id.listView);
        // Categories arrive from the server after the screen opens; four is the count the stub
        // serves.
        waitUntil(() -> rows(categories).size() == 4);
        // newest category first
        assertEquals(Arrays.asList("低嘌呤早餐", "养胃粥汤", "清爽凉拌菜", "低嘌呤家常菜"), firstTexts(rows(categories)));

        // the season's food is the server's of the day, with the recipes made of it
        JSONObject index = new JSONObject(page(server, "recipe/index.json?pagesize=21")).getJSONObject("data");
        assertEquals("时令推荐｜" + index.getJSONObject("fruit").getString("fruit_name"),
                ((TextView) list.findViewById(R.id.recommendTitle)).getText().toString());
        LinearLayout recommended = (LinearLayout) list.findViewById(R.id.recommend_container);
        // One child of the box for each recipe in the reply.
        assertEquals(index.getJSONArray("recipes").length(), recommended.getChildCount());
        String first = index.getJSONArray("recipes").getJSONObject(0).getString("name");
        click(child(recommended, first));
        assertEquals(first, started(list, RecipeInfoActivity.class).getStringExtra("Recipe_TITLE"));

        click(row(categories, "低嘌呤家常菜"));
        Intent category = started(list, RecipeListFoodsActivity.class);
        // The category row passes its id to the next screen as the Recipe_ID extra.
        assertEquals("1", category.getStringExtra("Recipe_ID"));
        RecipeListFoodsActivity foods = open(RecipeListFoodsActivity.class, category);
        waitUntil(() -> text(foods.findViewById(R.id.foodsContainer), "番茄炒蛋") != null);
        assertEquals("低嘌呤家常菜", ((TextView) foods.findViewById(R.id.textTitle)).getText().toString());
        int count = ((LinearLayout) foods.findViewById(R.id.foodsContainer)).getChildCount();
        // The count text is the number of rows shown followed by 道菜谱, so seven rows would read
        // 7道菜谱.
        assertEquals(count + "道菜谱", ((TextView) foods.findViewById(R.id.textCount)).getText().toString());

        click(child((LinearLayout) foods.findViewById(R.id.foodsContainer), "番茄炒蛋"));
        Intent recipe = started(foods, RecipeInfoActivity.class);
        assertEquals("1", recipe.getStringExtra("Recipe_ID"));
        assertEquals("番茄炒蛋", recipe.getStringExtra("Recipe_TITLE"));
    }

    /** The box's row that shows the text. */
    private static View child(LinearLayout box, String text) {
        for (int i = 0; i < box.getChildCount(); i++) {
            if (text(box.getChildAt(i), text) != null) {
                return box.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static List<String> firstTexts(List<List<String>> rows) {
        List<String> texts = new ArrayList<>();
        for (List<String> row : rows) {
            // Each row's first text is taken, so a row with no text makes get(0) throw.
            texts.add(row.get(0));
        }
        return texts;
    }

    @Test
    public void aRefreshReplacesTheCategoriesAndTheNextPageAddsOnlyWhatTheServerHasMore() throws Exception {
        RecipeListActivity list = open(RecipeListActivity.class, new Intent(app(), RecipeListActivity.class));
        XListView categories = (XListView) list.findViewById(R.id.listView);
        // page reads 2 once the first page has loaded, and after each call below it reads one more
        // than the page just asked for.
        waitUntil(() -> rows(categories).size() == 4 && list.page == 2);

        // pulled down: the first page again, in place of the rows shown
        list.loadRecipes(1);
        // page returning to 2 marks the reload as done; the count staying at four shows the rows
        // were replaced, not added to.
        waitUntil(() -> list.page == 2);
        assertEquals(4, rows(categories).size());

        // the end reached: the next page, empty here (one page holds all four), adds nothing
        list.loadRecipes(2);
        waitUntil(() -> list.page == 3);
        // The log shows page 2 asked for with the same 21 seen as pagesize above.
        assertTrue(server.log().contains("GET " + StubServer.API + "recipe/category/list/2/21.json"));
        assertEquals(4, rows(categories).size());
    }

    @Test
    public void anUnknownCategoryShowsTheServersMessageAndNoServerShowsTheNetworkMessage() throws Exception {
        RecipeListFoodsActivity foods = open(RecipeListFoodsActivity.class,
                new Intent(app(), RecipeListFoodsActivity.class).putExtra("Recipe_ID", "999"));
        // An id the stub doesn't know gets the server's message, and no rows are added.
        waitUntil(() -> "没有这个分类".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((LinearLayout) foods.findViewById(R.id.foodsContainer)).getChildCount());

        // Switches the property to port 1 on the local host before the list opens, so its requests
        // fail; the finally restores the stub's address so later tests reach it.
        System.setProperty("ungout.api", "http://127.0.0.1:1/appapi/api/");
        try {
            RecipeListActivity list = open(RecipeListActivity.class, new Intent(app(), RecipeListActivity.class));
            waitUntil(() -> "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            List<List<String>> none = rows((XListView) list.findViewById(R.id.listView));
            assertTrue(none.isEmpty());
            // The recommendation box is still in the layout when nothing has loaded.
            assertNotNull(list.findViewById(R.id.boxRecommend));
        } finally {
            System.setProperty("ungout.api", server.url());
        }
    }
}

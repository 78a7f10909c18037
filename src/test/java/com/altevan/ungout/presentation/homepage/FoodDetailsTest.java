/*
 * Robolectric tests that drive FoodDetailsActivity against a StubServer started once for the
 * class. The server listens on a free port, and its URL goes into a system property so the
 * screens' requests show up in this server's log. Each test opens the screen with an intent
 * carrying a food id. It then waits in details() for that food's GET and a filled list, and
 * flattens the list's rows into one text list. Checks find each value as the entry right after its
 * label. Screens are closed after every test, while the server and its log live for the whole
 * class.
 */
package com.altevan.ungout.presentation.homepage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.baike.recipe.RecipeInfoActivity;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsActivity;
import com.altevan.ungout.server.StubServer;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The food's page: its purine content, nutrients, other names, recipes, advice and pairings, from the
 * food's own intent (FoodDetailsActivity.createIntent), with the foods of stubs/server/data/food.json.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodDetailsTest {

    /**
     * Shared by every test; its log keeps growing across tests, so checks ask whether a request is
     * in it rather than how often.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the server take any free port; url() then reports the address the tests
        // point the app at.
        server = StubServer.start(0);
        // Set before any test opens a screen, so the requests the tests wait for are the ones this
        // server logs.
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after the last test, so all tests share one running server.
        server.stop();
    }

    @After
    public void closeScreens() {
        // Closes whatever the test opened, so the next test starts with no screens left over.
        Screens.closeAll();
    }

    /** The detail page's texts, all rows in one list, once the food has loaded. */
    private static List<String> details(FoodDetailsActivity screen, String foodId) throws Exception {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_food_details);
        // Both parts are needed: the adapter can still be null or empty right after the request is
        // logged, and for an id opened in an earlier test the log entry is already there, so only
        // the item count waits for this screen.
        waitUntil(() -> server.log().contains("GET /appapi/api/v2/fruit/view/" + foodId + ".json")
                && list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Row boundaries are dropped here, so callers find a value by position, e.g. "嘌呤" at index
        // i puts "4.20mg" at i + 1.
        List<String> texts = new ArrayList<>();
        for (List<String> row : rows(list)) {
            texts.addAll(row);
        }
        return texts;
    }

    @Test
    public void aFoodShowsItsPurineContentNutrientsNamesRecipesAndAdvice() throws Exception {
        FoodDetailsActivity screen = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "101"));
        List<String> texts = details(screen, "101");

        TextView title = (TextView) screen.findViewById(R.id.toolbar_food_details_title);
        // The title is filled in once the food arrives, so it is polled rather than read at once.
        waitUntil(() -> "番茄".equals(title.getText().toString()));
        // The whole list is the failure message, so a missing text shows what the page did
        // contain.
        assertTrue(texts.toString(), texts.contains("西红柿"));
        assertTrue(texts.contains("洋柿子"));
        assertTrue(texts.contains("营养成分"));
        // Amounts come out with two decimals and their unit, e.g. 4.2 shown as "4.20mg".
        assertEquals("4.20mg", texts.get(texts.indexOf("嘌呤") + 1));
        assertEquals("19.00kcal", texts.get(texts.indexOf("热量") + 1));
        assertEquals("0.90g", texts.get(texts.indexOf("蛋白质") + 1));
        assertTrue(texts.contains("番茄嘌呤很低，富含维生素C，痛风人群可以放心吃。"));
        assertTrue(texts.contains("生吃熟吃都可以，每天一到两个。"));
        // the recipes that use the food (the knowledge area's recipes), one row each, after their label
        assertTrue(texts.indexOf("相关食谱") < texts.indexOf("番茄炒蛋"));
        assertTrue(texts.contains("凉拌番茄"));
        assertTrue(texts.contains("番茄冬瓜汤"));
        // This recipe belongs to food 103, so its absence shows only the recipes that use this
        // food are listed.
        assertFalse(texts.contains("冬瓜炖豆腐"));
        // what it suits, and a pairing with the food itself
        assertTrue(texts.indexOf("宜忌") < texts.indexOf("痛风、高尿酸血症人群"));
        assertTrue(texts.indexOf("食物搭配") < texts.indexOf("鸡蛋"));
        assertTrue(texts.contains("番茄与鸡蛋都是低嘌呤食物，搭配营养更全面。"));
        // its picture shows, and the share picture is fetched from it on a thread of its own, which logs it
        ImageView picture = (ImageView) screen.findViewById(R.id.iv_food_details);
        // Glide loads off the main thread; the drawable becomes a GlideBitmapDrawable only once
        // the picture has arrived.
        waitUntil(() -> picture.getDrawable() instanceof GlideBitmapDrawable);
        // A Bitmap's default toString begins with its class name, so this prefix shows that a
        // decoded Bitmap, not null, reached the log.
        waitUntil(() -> ShadowLog.getLogsForTag("FoodDetailsActivity").stream()
                .anyMatch(log -> log.msg.startsWith("shareFood: android.graphics.Bitmap")));
    }

    @Test
    public void aRecipeOfTheFoodOpensItsPage() throws Exception {
        FoodDetailsActivity screen = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "103"));
        details(screen, "103");
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_food_details);

        // row() finds the row by its text; started() returns the intent the screen launched for
        // the recipe page.
        click(row(list, "冬瓜炖豆腐"));
        Intent recipe = started(screen, RecipeInfoActivity.class);
        assertEquals("3", recipe.getStringExtra("id"));
    }

    @Test
    public void aHighPurineFoodIsMarkedRedAndShowsItsPairings() throws Exception {
        FoodDetailsActivity screen = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "102"));
        List<String> texts = details(screen, "102");

        assertEquals("275.00mg", texts.get(texts.indexOf("嘌呤") + 1));
        TextView purine = (TextView) screen.findViewById(R.id.tv_purine_value);
        // Both sides are ARGB ints, so the text must carry exactly the red_500 resource colour.
        assertEquals(app().getResources().getColor(R.color.red_500), purine.getCurrentTextColor());
        // a good and a bad pairing with the food itself, each with its reason
        assertTrue(texts.indexOf("食物搭配") < texts.indexOf("忌"));
        assertTrue(texts.contains("宜"));
        assertTrue(texts.contains("啤酒"));
        assertTrue(texts.contains("菠菜"));
        assertTrue(texts.contains("啤酒与内脏同食会使尿酸升高。"));
        // Food 102 has no recipes, so not even the label row is shown.
        assertFalse(texts.contains("相关食谱"));
    }

    @Test
    public void missingValuesShowDashesAndEmptySectionsAreLeftOut() throws Exception {
        FoodDetailsActivity screen = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "104"));
        List<String> texts = details(screen, "104");

        // purine "-" is unknown, "0.00" and "" are no value
        assertEquals("??", texts.get(texts.indexOf("嘌呤") + 1));
        assertEquals("----", texts.get(texts.indexOf("脂肪") + 1));
        assertEquals("----", texts.get(texts.indexOf("碳水化合物") + 1));
        assertEquals("17.70g", texts.get(texts.indexOf("蛋白质") + 1));
        // With no introduction or suitability data, their label rows are left out entirely.
        assertFalse(texts.contains("食物介绍"));
        assertFalse(texts.contains("宜忌"));
        assertFalse(texts.contains("相关食谱"));
    }

    @Test
    public void backLeavesTheFoodsPage() throws Exception {
        FoodDetailsActivity screen = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "102"));
        details(screen, "102");
        // Calls the handler directly; the next test sends real key events instead.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backLeavesTheFoodsPageWithANavigationBarBelowIt() throws Exception {
        FoodDetailsActivity screen = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "102"));
        details(screen, "102");
        Display display = screen.getWindowManager().getDefaultDisplay();
        shadowOf(display).setRealHeight(display.getHeight() + 120); // the bar takes 120 px the window has not
        // A key press is a down followed by an up, and both are sent as the system would send
        // them.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnknownFoodShowsTheServersMessage() throws Exception {
        open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "999"));
        // For id 999 the server answers with an error message, and the screen shows it as a toast;
        // no list rows are expected.
        waitUntil(() -> "没有这种食物".equals(ShadowToast.getTextOfLatestToast()));
    }
}

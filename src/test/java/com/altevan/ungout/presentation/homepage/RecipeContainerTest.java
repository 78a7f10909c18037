/*
 * Opens the recipe index screen against a stub server that is started once for the class. It
 * checks the toolbar title and waits for the index to load at least nine rows, the first of which
 * starts with the day's recommendation. It then checks that a category row starts RecipeActivity
 * and that the toolbar's navigation button finishes the screen.
 */
package com.altevan.ungout.presentation.homepage;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.baike.recipe.RecipeActivity;
import com.altevan.ungout.presentation.baike.recipe.RecipeContainerActivity;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The recipes screen the home page's 痛风食谱 entry opens: the recipe index under its own toolbar. */
@RunWith(RobolectricTestRunner.class)
public class RecipeContainerTest {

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

    @Test
    public void theRecipeIndexOpensItsCategoriesAndTheArrowCloses() throws Exception {
        RecipeContainerActivity screen = open(RecipeContainerActivity.class, RecipeContainerActivity.createIntent(app()));
        assertEquals("痛风食谱", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView_recipe);
        // The index loads asynchronously, so the test polls. Using ">=" lets extra rows pass.
        waitUntil(() -> rows(list).size() >= 9);
        assertTrue(rows(list).get(0).get(0).startsWith("今日推荐："));

        click(row(list, "低嘌呤家常菜（5道）"));
        // started() only reads the recorded intent, so the container stays the screen under test
        // and its toolbar can still be clicked.
        started(screen, RecipeActivity.class);
        Toolbar toolbar = (Toolbar) screen.findViewById(R.id.toolbar);
        // The navigation arrow is found as any ImageButton child of the toolbar, and every such
        // child is clicked. If the toolbar has none, nothing is clicked and the finishing check
        // fails.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
            }
        }
        assertTrue(screen.isFinishing());
    }
}

/*
 * Drives the food search screen against a stub server under Robolectric, from the tag list through
 * typed suggestions and the found list into a food's info screen. One stub server serves every
 * test in the class: it is started once before them, its address is put in the ungout.api system
 * property, and it is stopped after them. Each test's screens are closed after it, so none carry
 * into the next. Each step checks both what a screen shows and the Intent it starts, and that
 * Intent is then opened as a screen of its own.
 */
package com.altevan.ungout.activity.fma;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.server.StubServer;
import com.altevan.ungout.view.tagview.TagListView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.text;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * From the old food search screen's own intent: the hot words as tags, suggestions while typing (by name
 * and by other name), the found foods, and a food's info page with its other names, nutrients and pairings.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodsSearchTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // The stub's address is read back from url() rather than fixed, and the property is set in
        // class setup so it is in place before any test opens a screen.
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        // Runs after each test, so the next test starts with no screens left open.
        Screens.closeAll();
    }

    @Test
    public void aFoodFoundBySuggestionOpensItsInfoWithItsPairings() throws Exception {
        FoodsSearchActivity search = open(FoodsSearchActivity.class, new Intent(app(), FoodsSearchActivity.class));
        TagListView tags = (TagListView) search.findViewById(R.id.tag_list);
        // Tags are filled from the server's reply off the calling thread, so the test polls until
        // the tag list has children before reading them.
        waitUntil(() -> tags.getChildCount() > 0);
        // the most searched words first (data/search.json's counts)
        assertEquals(Arrays.asList("番茄", "豆腐", "猪肝"), Arrays.asList(tagText(tags, 0), tagText(tags, 1), tagText(tags, 2)));

        // typing another name of the food suggests the food
        ((EditText) search.findViewById(R.id.search_input)).setText("西红");
        ListView suggestions = (ListView) search.findViewById(R.id.suggest_list);
        View suggestLayout = search.findViewById(R.id.suggest_layout);
        // The suggestion area is only made visible once the typed text has been answered; the
        // single row expected shows a food is matched by another of its names, since the typed
        // text is not the food's own name.
        waitUntil(() -> suggestLayout.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList(Arrays.asList("番茄")), rows(suggestions));

        click(row(suggestions, "番茄"));
        ListView found = (ListView) search.findViewById(R.id.foods_list);
        // Choosing a suggestion runs the search, so the test waits for the food to reach the found
        // list, then checks that history and suggestions are hidden and that the input now holds
        // the chosen name.
        waitUntil(() -> rows(found).toString().contains("番茄"));
        assertEquals(View.GONE, search.findViewById(R.id.history_layout).getVisibility());
        assertEquals(View.GONE, suggestLayout.getVisibility());
        assertEquals("番茄", ((EditText) search.findViewById(R.id.search_input)).getText().toString());
        assertNotNull(text(search.findViewById(R.id.title_layout), "嘌呤查询"));

        click(row(found, "番茄"));
        // started gives back the Intent the search screen asked to start; the food's id travels in
        // it as the FOODS_ID string extra.
        Intent info = started(search, FoodsInfoActivity.class);
        assertEquals("101", info.getStringExtra("FOODS_ID"));

        FoodsInfoActivity screen = open(FoodsInfoActivity.class, info);
        View page = screen.getWindow().getDecorView();
        // The info page fills in after its request returns, so the test waits for one value from
        // the reply before checking the others.
        waitUntil(() -> text(page, "4.20") != null);
        assertNotNull(text(screen.findViewById(R.id.titleBar), "番茄"));
        assertNotNull(text(page, "西红柿,洋柿子"));
        assertNotNull(text(page, "生吃熟吃都可以，每天一到两个。"));
        assertEquals(View.GONE, screen.findViewById(R.id.layout2).getVisibility());
        // the pairing: this food with the paired one, and why
        View pairing = ((android.view.ViewGroup) screen.findViewById(R.id.related_list_layout)).getChildAt(0);
        assertNotNull(text(pairing, "鸡蛋"));
        assertNotNull(text(pairing, "番茄与鸡蛋都是低嘌呤食物，搭配营养更全面。"));
    }

    private static String tagText(TagListView tags, int i) {
        // Each tag child is cast to TextView, so a child of any other kind makes the cast throw.
        return ((android.widget.TextView) tags.getChildAt(i)).getText().toString();
    }
}

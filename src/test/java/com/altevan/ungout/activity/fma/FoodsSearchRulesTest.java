/*
 * Robolectric tests of the food search screen against one StubServer started for the class.
 * openSearch() waits for the hot-word tags, so the screen's first load has finished. search()
 * types a word and presses the button. Requests are checked through sent(), which counts matching
 * entries in the server's log. That log grows over the whole class, so tests compare counts taken
 * before and after an action rather than totals.
 */
package com.altevan.ungout.activity.fma;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.text;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The rules the old food search rests on: a word that finds nothing offers to ask for the food (the request is
 * sent), a hot word searches itself, a page shorter than a full one offers no more, the suggestions go when the
 * box is cleared or nothing matches, an empty search sends nothing, and a server that can't be reached is told.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodsSearchRulesTest {

    /**
     * Started once for the class; its log keeps every request any test here sends.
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
        // Reset because aServerThatCannotBeReachedIsTold points the address at an unused port.
        System.setProperty("ungout.api", server.url());
    }

    private static FoodsSearchActivity openSearch() throws Exception {
        FoodsSearchActivity search = open(FoodsSearchActivity.class, new Intent(app(), FoodsSearchActivity.class));
        TagListView tags = (TagListView) search.findViewById(R.id.tag_list);
        // The hot words come from the server, so their tags appearing shows the first load is
        // done.
        waitUntil(() -> tags.getChildCount() > 0);
        return search;
    }

    private static void search(FoodsSearchActivity search, String word) {
        ((EditText) search.findViewById(R.id.search_input)).setText(word);
        // The word is set first and the button clicked after, the same order as a user.
        click(search.findViewById(R.id.search_button));
    }

    @Test
    public void aWordThatFindsNothingOffersToAskForTheFood() throws Exception {
        // Signed in before the search, with a phone number no other test here uses.
        signIn(server, "13900001501");
        FoodsSearchActivity search = openSearch();
        search(search, "火龙果");
        View empty = search.findViewById(R.id.empty_layout);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.foods_list).getVisibility());
        // The hint shows the word in curly quotes.
        assertEquals("“火龙果”", ((TextView) search.findViewById(R.id.empty_hint_text)).getText().toString());
        assertNotNull(text(search.findViewById(R.id.title_layout), "添加新食物"));

        // Counted just before the click, so the check holds whatever other tests have sent to the
        // shared log.
        int asked = sent("POST", "fruit/feedback.json");
        click(search.findViewById(R.id.add_food_button));
        waitUntil(() -> "已提交，我们会尽快添加".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(asked + 1, sent("POST", "fruit/feedback.json"));
    }

    private static int sent(String method, String path) {
        int n = 0;
        for (String request : server.log()) {
            // Only an exact match counts, for example "POST " + API + "fruit/feedback.json"; a
            // query string or another path is not counted.
            if (request.equals(method + " " + StubServer.API + path)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void aHotWordSearchesItselfAndAShortPageOffersNoMore() throws Exception {
        FoodsSearchActivity search = openSearch();
        TagListView tags = (TagListView) search.findViewById(R.id.tag_list);
        // Clicking a hot-word tag searches that word, puts it in the box and hides the history.
        click(text(tags, "豆腐"));
        ListView found = (ListView) search.findViewById(R.id.foods_list);
        waitUntil(() -> rows(found).toString().contains("豆腐"));
        assertEquals("豆腐", ((EditText) search.findViewById(R.id.search_input)).getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.history_layout).getVisibility());

        // fewer than a page (21) found: nothing more is offered
        search(search, "瓜");
        // In the stub's data "瓜" finds 9 foods, fewer than a page.
        waitUntil(() -> rows(found).size() == 9);
        // The "查看更多" row is still in the list but is hidden.
        assertEquals(View.GONE, text(found, "查看更多").getVisibility());
    }

    @Test
    public void suggestionsGoWhenTheBoxIsClearedOrNothingMatches() throws Exception {
        FoodsSearchActivity search = openSearch();
        EditText input = (EditText) search.findViewById(R.id.search_input);
        View suggestions = search.findViewById(R.id.suggest_layout);
        input.setText("瓜");
        // Suggestions arrive from the server after typing, so this waits for them.
        waitUntil(() -> suggestions.getVisibility() == View.VISIBLE);
        input.setText("");
        // Clearing the box hides the suggestions at once; no wait is needed.
        assertEquals(View.GONE, suggestions.getVisibility());

        input.setText("瓜");
        waitUntil(() -> suggestions.getVisibility() == View.VISIBLE);
        input.setText("瓜子仁");
        // "瓜子仁" matches nothing, so the suggestions are hidden once the answer arrives.
        waitUntil(() -> suggestions.getVisibility() == View.GONE);
    }

    @Test
    public void anEmptySearchSendsNothing() throws Exception {
        FoodsSearchActivity search = openSearch();
        int searches = sent("GET", "fruit/findbytitle.json");
        // Spaces only count as an empty search.
        search(search, "  ");
        // This gives any request time to reach the log before the count is compared.
        Thread.sleep(200);
        assertEquals(searches, sent("GET", "fruit/findbytitle.json"));
        // The history stays shown, since no search ran.
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_layout).getVisibility());
    }

    @Test
    public void aServerThatCannotBeReachedIsTold() throws Exception {
        // The socket picks a free port and is closed at once, so nothing listens where the screen
        // sends its requests.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("ungout.api", "http://127.0.0.1:" + free.getLocalPort() + StubServer.API);
        }
        FoodsSearchActivity search = open(FoodsSearchActivity.class, new Intent(app(), FoodsSearchActivity.class));
        waitUntil(() -> "网络不给力，请稍后再试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // No tags are made when the hot words cannot be fetched.
        assertEquals(0, ((TagListView) search.findViewById(R.id.tag_list)).getChildCount());
    }
}

/*
 * Drives the Q&A search screen under Robolectric against a stub server that is started once for
 * the class, with its address put into the ungout.api system property before any screen opens.
 * Shared helpers open the screen and wait for the hot-word row, type a word and submit it through
 * the editor's search action, and read the suggestion list or the result list as rows of cell
 * texts. Each test goes through these helpers, then asserts on what the lists, toasts and started
 * intents show, and closes its screens afterwards. The server is not restarted between tests, so
 * whatever it has recorded carries over from one test to the next.
 */
package com.altevan.ungout.presentation.search;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.bbs.PostingActivity;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;
import com.altevan.ungout.presentation.newhomepage.QAHomeActivity;
import com.altevan.ungout.presentation.newhomepage.QaTesting;
import com.altevan.ungout.server.StubServer;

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

/** The Q&A search (SearchCommonActivity): hot words, suggestions, results page by page, history. */
@RunWith(RobolectricTestRunner.class)
public class SearchCommonTest {

    /**
     * Shared by all tests of the class; the first test also asks it for a question's id by its
     * title.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // The URL is read back from the server after it starts, so the property points at whatever
        // address it actually got.
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        // Closes the screens a test left open, so they don't linger into the next test's lookups.
        Screens.closeAll();
    }

    /** Opens the search, once it shows the hot words. */
    static SearchCommonActivity openSearch() throws Exception {
        SearchCommonActivity screen = open(SearchCommonActivity.class, SearchCommonActivity.createIntent(app()));
        RecyclerView words = (RecyclerView) screen.findViewById(R.id.rv_search);
        // Waiting for the hot-word label means the first load has landed before callers look at
        // the list.
        waitUntil(() -> rows(words).toString().contains("热门搜索"));
        return screen;
    }

    /** Types the words and presses the keyboard's search key. */
    static void search(SearchCommonActivity screen, String words) {
        EditText input = (EditText) screen.findViewById(R.id.etc_search);
        input.setText(words);
        // Calling onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key;
        // setText alone only brings suggestions, which the tests that type without searching
        // depend on.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The rows of the suggestion list (history, hot words, suggestions), once it shows more than n. */
    static List<List<String>> words(SearchCommonActivity screen, int n) throws Exception {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_search);
        // n is a lower bound: the list must hold at least n + 1 rows, so n = 1 waits for the
        // typed-word or first history row plus one more.
        waitUntil(() -> rows(list).size() > n);
        return rows(list);
    }

    /** The hot words the suggestion list shows, in their order. */
    static List<String> hotWords(SearchCommonActivity screen) throws Exception {
        for (List<String> row : words(screen, 0)) {
            if (row.contains("热门搜索")) {
                // Returns every cell after the first of the first row holding the label; for a row
                // [热门搜索, 尿酸, 饮食] that is [尿酸, 饮食].
                return row.subList(1, row.size());
            }
        }
        // Reached when rows exist but none carries the label, for instance when only history or
        // suggestions show.
        throw new AssertionError("no hot words");
    }

    /** The question titles of the result list, top down. */
    static List<String> results(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (List<String> row : rows(list)) {
            // A row counts as a question only with at least four cells and a last cell starting
            // with "阅读 "; shorter rows such as a one-cell end row are skipped, and the third cell
            // (index 2) is taken as the title.
            if (row.size() > 3 && row.get(row.size() - 1).startsWith("阅读 ")) {
                titles.add(row.get(2));
            }
        }
        return titles;
    }

    @Test
    public void aWordShowsItsQuestionsPageByPageAndStaysInTheHistory() throws Exception {
        // the Q&A home's search row opens the search
        QAHomeActivity home = open(QAHomeActivity.class, QAHomeActivity.createIntent(app()));
        RecyclerView homeList = (RecyclerView) home.findViewById(R.id.rv_qa_home);
        // Waits for the home list to fill before looking for the search row by its text.
        waitUntil(() -> homeList.getAdapter().getItemCount() > 6);
        click(row(homeList, "搜索你关心的问题"));
        // Robolectric only records started intents, so the test checks the launch here and then
        // opens its own search screen.
        started(home, SearchCommonActivity.class);

        SearchCommonActivity screen = openSearch();
        assertTrue(hotWords(screen).containsAll(Arrays.asList("尿酸", "饮食", "别嘌醇")));
        // typing suggests the questions that hold the words
        ((EditText) screen.findViewById(R.id.etc_search)).setText("别嘌醇");
        List<List<String>> suggested = words(screen, 1);
        // words(screen, 1) waits for at least two rows: the first searches the typed text, and the
        // next two are questions holding it.
        assertEquals(Arrays.asList("搜一搜 别嘌醇"), suggested.get(0));
        assertEquals(Arrays.asList(Arrays.asList("别嘌醇要吃多久？"), Arrays.asList("非布司他和别嘌醇怎么选？")), suggested.subList(1, 3));

        search(screen, "尿酸");
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_search_result);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.srl_search_result).getVisibility());
        // A search swaps lists: the result layout shows and the suggestion list is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.rv_search).getVisibility());
        // Ten question rows make the first page.
        waitUntil(() -> results(list).size() == 10);
        // the end of the list asks for the next page, then ends with the way on to the forum
        waitUntil(() -> rows(list).toString().contains("没有找到想要的答案？"));
        // More than ten titles shows that a second page was appended before the end row appeared.
        assertTrue(results(list).size() > 10);
        for (List<String> row : rows(list)) {
            // The size check comes first, so get(3) is never called on a shorter row; each
            // question row must hold the word in its title (cell 2) or the cell after it.
            assertTrue(row.toString(), row.size() < 4 || (row.get(2) + row.get(3)).contains("尿酸"));
        }
        click(row(list, "尿酸多少算正常？"));
        // The detail screen must receive the id the stub server holds for that title.
        assertEquals(QaTesting.questionId(server, "尿酸多少算正常？"), started(screen, FeedDetailActivity.class).getStringExtra("id"));

        // an emptied input shows the history, kept for the next time the search opens
        ((EditText) screen.findViewById(R.id.etc_search)).setText("");
        // Only 尿酸 went through the search action, so it alone heads the history; 别嘌醇 was only
        // typed.
        assertEquals(Arrays.asList("尿酸"), words(screen, 1).get(0));
        SearchCommonActivity again = openSearch();
        // Reopening shows that the history outlives the screen; waitUntil allows the rows to
        // arrive after open returns.
        waitUntil(() -> words(again, 1).get(0).equals(Arrays.asList("尿酸")));
    }

    @Test
    public void aWordWithNoQuestionLeadsToTheForumSearchAndToPosting() throws Exception {
        SearchCommonActivity screen = openSearch();
        search(screen, "咖啡因");
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_search_result);
        waitUntil(() -> rows(list).toString().contains("没有找到相关问答"));
        // The buttons inside the no-result row are reached through findViewById on the row view
        // found by its text.
        click(row(list, "没有找到相关问答").findViewById(R.id.search_bbs));
        Intent forum = started(screen, SearchActivity.class);
        assertEquals("咖啡因", forum.getStringExtra("content"));
        // 202 is the kind that the other search tests open with the search_bbs strings, so the
        // hand-off goes to the forum search.
        assertEquals(202, forum.getIntExtra("id", 0));
        // Running the launched intent checks that the forum screen accepts these extras and does
        // not finish at once.
        assertFalse(open(SearchActivity.class, forum).isFinishing());
        click(row(list, "没有找到相关问答").findViewById(R.id.post_to_help));
        assertFalse(open(PostingActivity.class, started(screen, PostingActivity.class)).isFinishing());

        // nothing typed: nothing is searched
        search(screen, "");
        assertEquals("搜索不能为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHistoryKeepsTheLastFourWordsAndTheSearchedWordsLeadTheHotWords() throws Exception {
        SearchCommonActivity screen = openSearch();
        // Trace with four places kept: 豆浆, 海鲜, 喝水 come in; the second 海鲜 is already there and is
        // not added, so it keeps its place; 火锅 takes the fourth place; 跑步 drops the oldest, 豆浆,
        // leaving 海鲜, 喝水, 火锅, 跑步.
        for (String word : new String[]{"豆浆", "海鲜", "喝水", "海鲜", "火锅", "跑步"}) {
            search(screen, word);
        }
        ((EditText) screen.findViewById(R.id.etc_search)).setText("");
        List<List<String>> words = words(screen, 4);
        assertEquals(Arrays.asList(Arrays.asList("海鲜"), Arrays.asList("喝水"), Arrays.asList("火锅"), Arrays.asList("跑步")),
                words.subList(0, 4));
        // a word deleted from the history is gone
        click(((RecyclerView) screen.findViewById(R.id.rv_search)).getChildAt(1).findViewById(R.id.iv_del));
        assertEquals(Arrays.asList(Arrays.asList("海鲜"), Arrays.asList("火锅"), Arrays.asList("跑步")), words(screen, 3).subList(0, 3));
        SearchCommonActivity reopened = openSearch();
        // The reopened screen reads the shortened history, so the deletion was saved and not only
        // hidden.
        waitUntil(() -> words(reopened, 3).subList(0, 3).equals(Arrays.asList(Arrays.asList("海鲜"), Arrays.asList("火锅"), Arrays.asList("跑步"))));

        // the 搜一搜 row searches the words typed; the word searched most leads the hot words
        ((EditText) screen.findViewById(R.id.etc_search)).setText("海鲜");
        // Tapping the 搜一搜 row runs the search, just as the keyboard key does.
        click(row((RecyclerView) screen.findViewById(R.id.rv_search), "搜一搜 海鲜"));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_search_result);
        waitUntil(() -> results(list).equals(Arrays.asList("海鲜一口都不能吃吗？")));
        // 海鲜 has been searched three times in this test, more than any other word here, and a
        // fresh screen puts it first.
        assertEquals("海鲜", hotWords(openSearch()).get(0));
    }

    @Test
    public void aHotWordOrASuggestionSearchesItselfAndWithoutNetworkNothingIsSearched() throws Exception {
        SearchCommonActivity screen = openSearch();
        RecyclerView words = (RecyclerView) screen.findViewById(R.id.rv_search);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_search_result);
        // Screens.text finds the hot word's own view; tapping it runs a search for that word.
        click(Screens.text(words, "别嘌醇"));
        waitUntil(() -> results(list).equals(Arrays.asList("别嘌醇要吃多久？", "非布司他和别嘌醇怎么选？")));

        ((EditText) screen.findViewById(R.id.etc_search)).setText("冰敷");
        // Typing keeps the suggestion list visible; only a search hides it.
        assertEquals(View.VISIBLE, words.getVisibility());
        waitUntil(() -> rows(words).toString().contains("发作期能冰敷吗？"));
        click(row(words, "发作期能冰敷吗？"));
        waitUntil(() -> results(list).equals(Arrays.asList("发作期能冰敷吗？")));

        // With a null active network, the app sees no connection.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Marks the log length, so only requests sent after this point are checked.
        int sent = server.log().size();
        search(screen, "跑步");
        assertEquals("网络异常，请检查网络是否开启！", ShadowToast.getTextOfLatestToast());
        assertFalse(server.log().subList(sent, server.log().size()).contains("POST /appapi/api/bbsQa/search/param"));
        // The lists were not swapped, as they are on a successful search.
        assertEquals(View.VISIBLE, words.getVisibility());
    }
}

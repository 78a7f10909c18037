/*
 * Tests the rules of the kind-based SearchActivity and of SearchResultActivity against one stub
 * server shared by the class: how the history keeps and drops words per kind, how hot words rank
 * and answer taps online and offline, paging, pull-to-refresh, a word handed in by intent, and
 * food feedback. The search helper submits a word and waits until the list has moved past the row
 * that echoes the typed word, so assertions see real results. Some tests seed the server first, by
 * signing in and posting feeds over plain HTTP, and then read the server's request log to check
 * what the screens sent.
 */
package com.altevan.ungout.presentation.search;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.bbs.PostingActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.closeAll;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.search.SearchTesting.first;
import static com.altevan.ungout.presentation.search.SearchTesting.history;
import static com.altevan.ungout.presentation.search.SearchTesting.open;
import static com.altevan.ungout.presentation.search.SearchTesting.results;
import static com.altevan.ungout.presentation.search.SearchTesting.shows;
import static com.altevan.ungout.presentation.search.SearchTesting.submit;
import static com.altevan.ungout.presentation.search.SearchTesting.tags;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules search rests on: the history, the hot words, paging, the food feedback, the result screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    /**
     * Shared across tests; its recorded searches feed the hot words a later test sees, and its log
     * is read for request counts.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Searches the word and waits until the list shows what it found (or its empty row). */
    private static void search(SearchActivity screen, String word) throws Exception {
        submit(screen, word);
        // Typing first shows a single row holding just the word; waiting until the first row is
        // neither missing nor that echo makes sure results or the empty row have replaced it.
        waitUntil(() -> first(results(screen)) != null && !first(results(screen)).equals(Collections.singletonList(word)));
    }

    @Test
    public void theHistoryKeepsFourWordsOnceEachAndPerKind() throws Exception {
        // Histories are kept per kind: this is the kind opened with the knowledge strings, and the
        // forum check at the end of the test relies on the separation.
        SearchActivity knowledge = open(201, R.string.search_knowledge, R.string.search_knowledge_hint);
        // 尿酸, 啤酒, 饮水 fill three places; the second 尿酸 is skipped; 嘌呤 makes four; 火星 drops 尿酸, the
        // oldest, and the order stays oldest first.
        for (String word : new String[]{"尿酸", "啤酒", "饮水", "尿酸", "嘌呤", "火星"}) {
            search(knowledge, word);
        }
        // a word already there is not added again; the fifth word drops the oldest
        assertEquals(Arrays.asList("啤酒", "饮水", "嘌呤", "火星"), history(knowledge));

        SearchActivity again = open(201, R.string.search_knowledge, R.string.search_knowledge_hint);
        // A new screen of the same kind reads the four saved words.
        waitUntil(() -> history(again).size() == 4);
        // a tap on the cross takes the word out, also for the next time
        click(row((RecyclerView) again.findViewById(R.id.rv_history), "饮水").findViewById(R.id.iv_delete));
        assertEquals(Arrays.asList("啤酒", "嘌呤", "火星"), history(again));
        SearchActivity third = open(201, R.string.search_knowledge, R.string.search_knowledge_hint);
        // A third screen confirms that the deletion was saved.
        waitUntil(() -> history(third).size() == 3);
        assertEquals(Arrays.asList("啤酒", "嘌呤", "火星"), history(third));

        // the forum's search keeps its own history
        SearchActivity forum = open(202, R.string.search_bbs, R.string.search_bbs_hint);
        // Waiting for the hot words lets the forum screen load before its empty history is
        // asserted.
        waitUntil(() -> !tags(forum).isEmpty());
        assertTrue(history(forum).isEmpty());
    }

    @Test
    public void aHotWordOrAWordOfTheHistorySearchesOnlyOnline() throws Exception {
        SearchActivity forum = open(202, R.string.search_bbs, R.string.search_bbs_hint);
        waitUntil(() -> tags(forum).contains("啤酒"));
        // The tag view is the hot word itself; tapping it searches that word.
        click(tag(forum, "啤酒"));
        waitUntil(() -> shows(results(forum), "停了啤酒一个月"));

        SearchActivity again = open(202, R.string.search_bbs, R.string.search_bbs_hint);
        // The earlier search left 啤酒 in the history for this new screen.
        waitUntil(() -> history(again).contains("啤酒") && tags(again).contains("海鲜"));
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        click(tag(again, "海鲜"));
        assertEquals("网络异常，请检查网络是否开启！", ShadowToast.getTextOfLatestToast());
        // Nothing is searched: only the toast shows and the result list stays empty.
        assertTrue(rows(results(again)).isEmpty());
        // A connected Wi-Fi network info restores the connection before the history row is tapped.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(row((RecyclerView) again.findViewById(R.id.rv_history), "啤酒"));
        // A history row searches its word the same way a hot word does.
        waitUntil(() -> shows(results(again), "停了啤酒一个月"));
    }

    /** The hot word's tag. */
    private static View tag(SearchActivity screen, String word) {
        // Each hot word's view carries its word as its tag inside the hts_serach container, so
        // findViewWithTag finds it by text.
        return screen.findViewById(R.id.hts_serach).findViewWithTag(word);
    }

    @Test
    public void aWordThatFindsSomethingRisesInTheHotWords() throws Exception {
        SearchActivity forum = open(202, R.string.search_bbs, R.string.search_bbs_hint);
        waitUntil(() -> !tags(forum).isEmpty());
        // the most searched words first (the data file's counts, and what the tests before searched)
        assertTrue(tags(forum).containsAll(Arrays.asList("尿酸", "啤酒", "喝水", "海鲜", "打卡")));
        // 社区 starts outside the hot words, so its rise can be seen.
        assertFalse(tags(forum).contains("社区"));
        // 社区 is searched twice and finds something; 火星 is searched once and finds nothing.
        search(forum, "社区");
        search(forum, "社区");
        search(forum, "火星");
        // found twice: before 打卡 (found once); a word that found nothing is not counted
        SearchActivity again = open(202, R.string.search_bbs, R.string.search_bbs_hint);
        // A fresh screen loads the hot words again after those searches.
        waitUntil(() -> !tags(again).isEmpty());
        List<String> hot = tags(again);
        assertTrue(hot.indexOf("社区") >= 0 && hot.indexOf("社区") < hot.indexOf("打卡"));
        assertFalse(hot.contains("火星"));
    }

    @Test
    public void theResultsComePageByPageAndEndWithTheWayToPost() throws Exception {
        // Signing in gives the token that the publish form needs.
        Store.Account account = signIn(server, "13900001001");
        // Seeds 23 feeds whose titles hold 控酸, numbered 1 to 23.
        for (int i = 1; i <= 23; i++) {
            post(server, "bbs/feed/publish.json", "user_token=" + account.token + "&topic_id=2&title="
                    + URLEncoder.encode("控酸第" + i + "天", "UTF-8") + "&content=" + URLEncoder.encode("今天也在控酸", "UTF-8"));
        }
        SearchActivity forum = open(202, R.string.search_bbs, R.string.search_bbs_hint);
        submit(forum, "控酸");
        RecyclerView list = results(forum);
        // 21 a page, newest first; the list asks for the next page when its end shows
        waitUntil(() -> rows(list).size() == 24);
        List<List<String>> shown = rows(list);
        // Newest first puts 第23天 at index 0 and 第1天 at index 22.
        assertEquals("控酸第23天", shown.get(0).get(0));
        assertEquals("控酸第1天", shown.get(22).get(0));
        assertEquals(Collections.singletonList("没有想要的？去社区发帖提问"), shown.get(23));
        click(row(list, "没有想要的？去社区发帖提问"));
        // The end row opens posting with the id extra "1", as the no-match row in the forum search
        // does.
        assertEquals("1", started(forum, PostingActivity.class).getStringExtra("id"));
    }

    @Test
    public void pullingSearchesTheLastWordAgainAndNothingBeforeTheFirst() throws Exception {
        SearchActivity knowledge = open(201, R.string.search_knowledge, R.string.search_knowledge_hint);
        SwipeRefreshLayout pull = (SwipeRefreshLayout) knowledge.findViewById(R.id.swipeRefreshLayout_search);
        // Counts GET requests for the search path in the server log; StubServer.API is the path
        // prefix.
        String path = "GET " + StubServer.API + "search/param";
        int before = Collections.frequency(server.log(), path);
        // Refreshes before any word has been searched: onRefresh must stop the spinner and send
        // nothing.
        pull.setRefreshing(true);
        knowledge.onRefresh();
        assertFalse(pull.isRefreshing());
        assertEquals(before, Collections.frequency(server.log(), path));

        search(knowledge, "饮水");
        // The first search sends exactly one request.
        assertEquals(before + 1, Collections.frequency(server.log(), path));
        knowledge.onRefresh();
        // A refresh after a search repeats the last word; the >= allows for extra requests, and
        // the spinner must be off at the end.
        waitUntil(() -> Collections.frequency(server.log(), path) >= before + 2 && !pull.isRefreshing());
        assertTrue(shows(results(knowledge), "痛风病人每天喝多少水"));
    }

    @Test
    public void aWordHandedOnByAnotherScreenIsSearchedOnceTheHotWordsShow() throws Exception {
        // createIntentWithContent hands in 海鲜 along with the forum kind's title and hint.
        SearchActivity forum = Screens.open(SearchActivity.class, SearchActivity.createIntentWithContent(app(), 202,
                app().getString(R.string.search_bbs), app().getString(R.string.search_bbs_hint), "海鲜"));
        waitUntil(() -> shows(results(forum), "海鲜能吃多少"));
        assertFalse(tags(forum).isEmpty());
        // Hot words have loaded as well, and the handed-in word joined the history as a typed
        // search would.
        assertEquals(Collections.singletonList("海鲜"), history(forum));
    }

    @Test
    public void aFoodNotFoundCanBeReported() throws Exception {
        signIn(server, "13900001002");
        SearchActivity foods = open(200, R.string.search_purine, R.string.search_purine_hint);
        search(foods, "火星果");
        RecyclerView list = results(foods);
        // The not-found row names the word, fills the box with it and offers the submit button.
        assertEquals(Arrays.asList("没有找到“火星果”，把想查的食物告诉我们", "火星果", "提交"), rows(list).get(0));
        EditText name = (EditText) list.findViewById(R.id.edittext_search_fruit_empty);
        assertEquals("火星果", name.getText().toString());
        click(list.findViewById(R.id.button_search_fruit_empty));
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server log shows that the feedback request went out, beyond the toast alone.
        assertTrue(server.log().contains("POST " + StubServer.API + "fruit/feedback.json"));
    }

    @Test
    public void theResultScreenSearchesItsWordAndKeepsTheNextOnes() throws Exception {
        SearchResultActivity result = Screens.open(SearchResultActivity.class, SearchResultActivity.newIntent(app(), "豆腐"));
        RecyclerView list = (RecyclerView) result.findViewById(R.id.recyclerView_search);
        waitUntil(() -> shows(list, "豆腐"));
        EditText box = (EditText) result.findViewById(R.id.etc_food_search_result);
        // The box starts out holding the word the screen was opened with.
        assertEquals("豆腐", box.getText().toString());

        box.setText("番茄");
        click(result.findViewById(R.id.tv_search));
        waitUntil(() -> shows(list, "番茄"));
        // the word it was opened with is not kept, the next one is; an empty box searches nothing
        box.setText("");
        // Clearing the box brings the history list back; rowsOf flattens its rows so the words can
        // be compared alone.
        assertEquals(Collections.singletonList("番茄"), rowsOf((RecyclerView) result.findViewById(R.id.rv_history)));
        click(result.findViewById(R.id.tv_search));
        assertEquals("搜索不能为空！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Flattens all rows into one list of cell texts in row order; no rows give an empty list.
     */
    private static List<String> rowsOf(RecyclerView list) {
        List<String> words = new java.util.ArrayList<>();
        for (List<String> row : rows(list)) {
            words.addAll(row);
        }
        return words;
    }

    private static void post(StubServer server, String path, String form) throws Exception {
        // Posts straight to the stub server without going through the app, so the screens later
        // find the seeded data.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Form encoding, matching the URL-encoded values the caller builds.
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.getBytes("UTF-8"));
        // Reading the response completes the request; HttpURLConnection throws on error statuses,
        // which fails the test.
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter makes next() return the whole body, which must carry status "200"
            // in its JSON.
            assertTrue(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("\"status\":\"200\""));
        }
    }
}

/*
 * Points the app at a stub server that has already been stopped, then checks what each search
 * screen shows when its requests fail. The food and forum kinds of SearchActivity, the result
 * screen and the Q&A search are opened in turn, and each test waits for their failure rows or
 * views.
 */
package com.altevan.ungout.presentation.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.search.SearchTesting.first;
import static com.altevan.ungout.presentation.search.SearchTesting.open;
import static com.altevan.ungout.presentation.search.SearchTesting.results;
import static com.altevan.ungout.presentation.search.SearchTesting.submit;
import static org.junit.Assert.assertEquals;

/** Search when the server can't be reached: the typed word stays a suggestion, a failed search says so. */
@RunWith(RobolectricTestRunner.class)
public class SearchOfflineTest {

    @BeforeClass
    public static void startAndStopServer() throws IOException {
        // Starting the server and then stopping it gives a real address with nothing serving it;
        // the property keeps that address.
        StubServer server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
        server.stop();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void theSearchScreensShowTheFailure() throws Exception {
        SearchActivity foods = open(200, R.string.search_purine, R.string.search_purine_hint);
        // the suggestions fail: the typed word alone stays to be searched (submit waits for it)
        submit(foods, "番茄");
        RecyclerView list = results(foods);
        // The expected row has the food screen's not-found shape, with 网络异常 standing where a
        // not-found search puts the word.
        waitUntil(() -> Arrays.asList("没有找到“网络异常”，把想查的食物告诉我们", "网络异常", "提交").equals(first(list)));

        SearchActivity feeds = open(202, R.string.search_bbs, R.string.search_bbs_hint);
        submit(feeds, "啤酒");
        // The forum kind shows its posting row instead.
        waitUntil(() -> Collections.singletonList("没有找到相关内容，去社区发帖求助").equals(first(results(feeds))));

        // the result screen offers a retry in the list's place
        SearchResultActivity result = Screens.open(SearchResultActivity.class, SearchResultActivity.newIntent(app(), "豆腐"));
        View retry = result.findViewById(R.id.ll_food_search_result_error);
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        // The result list's refresh layout stays hidden while the retry view shows.
        assertEquals(View.GONE, result.findViewById(R.id.swipeRefreshLayout_search).getVisibility());
    }

    @Test
    public void theQaSearchBoxClearedWithoutHotWordsShowsAnEmptyList() throws Exception {
        SearchCommonActivity screen = Screens.open(SearchCommonActivity.class, SearchCommonActivity.createIntent(app()));
        EditText input = (EditText) screen.findViewById(R.id.etc_search);
        input.setText("痛");
        // Typing and then clearing goes through the suggestion path before reaching the empty-box
        // path.
        input.setText("");
        RecyclerView words = (RecyclerView) screen.findViewById(R.id.rv_search);
        // With no hot words and no history to show, the list ends up empty.
        waitUntil(() -> rows(words).isEmpty());
    }
}

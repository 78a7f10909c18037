package com.altevan.ungout.presentation.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeInfoActivity;
import com.altevan.ungout.presentation.bbs.PostingActivity;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsActivity;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.closeAll;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.search.SearchTesting.first;
import static com.altevan.ungout.presentation.search.SearchTesting.history;
import static com.altevan.ungout.presentation.search.SearchTesting.open;
import static com.altevan.ungout.presentation.search.SearchTesting.results;
import static com.altevan.ungout.presentation.search.SearchTesting.shows;
import static com.altevan.ungout.presentation.search.SearchTesting.submit;
import static com.altevan.ungout.presentation.search.SearchTesting.tags;
import static com.altevan.ungout.presentation.search.SearchTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Type a word, see the matching foods, articles and feeds, open one of each; the history; no match. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * One server serves every test of the class.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // The tests read the address back through server.url(), so they never name a port.
        server = StubServer.start(0);
        // This is set before any test opens a screen, so every screen of the class talks to this
        // server.
        System.setProperty("ungout.api", server.url());
    }

    @After
    public void closeScreens() {
        // Each test closes its screens, so none is left open for the next one.
        closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aWordFindsFoodsArticlesAndFeedsAndStaysInTheHistory() throws Exception {
        // foods: the hot foods show; typing lists the typed text and the names that hold it; a name searches
        SearchActivity foods = open(200, R.string.search_purine, R.string.search_purine_hint);
        // The hot words load from the server first. Typing only after they show keeps their
        // arrival from racing the suggestions.
        waitUntil(() -> tags(foods).contains("番茄"));
        type(foods, "番");
        RecyclerView found = results(foods);
        // the hot foods' rows stay until the names come, the typed text first
        waitUntil(() -> Collections.singletonList("番").equals(first(found)));
        // Tapping a suggested name puts it in the title and searches it.
        click(row(found, "番茄"));
        // A result row shows the name and then its other names.
        waitUntil(() -> rows(found).contains(Arrays.asList("番茄", "西红柿,洋柿子")));
        assertEquals("番茄", ((TextView) foods.findViewById(R.id.textview_search_title)).getText().toString());
        // The second tap lands on a result row, so this time it opens the food.
        click(row(found, "番茄"));
        assertEquals("101", started(foods, FoodDetailsActivity.class).getStringExtra("id"));

        // articles: the word is found in titles and summaries; an article opens
        SearchActivity articles = open(201, R.string.search_knowledge, R.string.search_knowledge_hint);
        // The other searches list no suggestions, so the word is submitted with the search key.
        submit(articles, "啤酒");
        waitUntil(() -> shows(results(articles), "啤酒和痛风"));
        click(row(results(articles), "啤酒和痛风"));
        assertEquals("6", started(articles, KnowledgeInfoActivity.class).getStringExtra("id"));

        // feeds: the forum's feeds; a feed opens; the history keeps the word for the next time
        SearchActivity feeds = open(202, R.string.search_bbs, R.string.search_bbs_hint);
        submit(feeds, "啤酒");
        waitUntil(() -> shows(results(feeds), "停了啤酒一个月"));
        click(row(results(feeds), "停了啤酒一个月"));
        assertEquals("3", started(feeds, FeedDetailActivity.class).getStringExtra("id"));
        // A new screen of the same type shows the word submitted in the previous one.
        SearchActivity again = open(202, R.string.search_bbs, R.string.search_bbs_hint);
        // The history appears only after it has loaded, so wait for its view before reading its
        // list.
        waitUntil(() -> again.findViewById(R.id.ll_serach_history).getVisibility() == View.VISIBLE);
        assertEquals(Collections.singletonList("啤酒"), history(again));

        // no match: the row that leads to posting
        submit(again, "火星");
        // A word with no match gets a single row that leads to posting.
        waitUntil(() -> rows(results(again)).contains(Collections.singletonList("没有找到相关内容，去社区发帖求助")));
        click(row(results(again), "没有找到相关内容，去社区发帖求助"));
        assertEquals("1", started(again, PostingActivity.class).getStringExtra("id"));
        // A word that found nothing still goes into the history.
        assertTrue(history(again).contains("火星"));
    }
}

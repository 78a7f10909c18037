/*
 * Drives the forum search screen. It checks that hot words load into a TagListView and that
 * tapping one fills the box and searches. It checks that results are listed and open a feed, that
 * an empty result and an emptied box switch the visible layouts, that an empty box sends no
 * search, and that the post button asks for sign-in. Search counts persist on the class's shared
 * server, so a word searched in one test moves up the hot-word order seen by the next screen.
 * Results and hot words arrive asynchronously and are waited for.
 */
package com.altevan.ungout.activity.fmc;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.view.tagview.TagListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older forum's search: hot words, a search of the feeds, nothing found. */
@RunWith(RobolectricTestRunner.class)
public class BbsSearchTest extends BbsTesting {

    /**
     * Reads the text of every child of the tag list, each of which is cast to TextView.
     */
    private static List<String> hotWords(BbsSearchActivity screen) {
        TagListView tags = (TagListView) screen.findViewById(R.id.tag_list);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            words.add(((android.widget.TextView) tags.getChildAt(i)).getText().toString());
        }
        return words;
    }

    @Test
    public void aHotWordSearchesTheFeeds() throws Exception {
        BbsSearchActivity screen = open(BbsSearchActivity.class, null);
        // Waits for at least five words, since they load from the server; only the first five are
        // compared.
        waitUntil(() -> hotWords(screen).size() >= 5);
        assertEquals(Arrays.asList("尿酸", "啤酒", "喝水", "海鲜", "打卡"), hotWords(screen).subList(0, 5));

        // Tapping a tag both fills the search box and runs the search.
        click(Screens.text(screen.findViewById(R.id.tag_list), "喝水"));
        ListView results = (ListView) screen.findViewById(R.id.listview);
        waitUntil(() -> results.getVisibility() == View.VISIBLE);
        assertEquals("喝水", ((EditText) screen.findViewById(R.id.search_input)).getText().toString());
        // the forum's feeds and its questions, newest first
        assertEquals(Arrays.asList("每天喝多少水合适？", "喝水打卡第一周"), column(results, 0));
        // While results show, the hot-word and history layout is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.search_history_layout).getVisibility());

        // each search is counted: searched once more, the word climbs among the hot words
        click(screen.findViewById(R.id.bbs_search_submit_btn));
        // Polls the server's recommend JSON until the searched word's text comes before the other
        // word's.
        waitUntil(() -> {
            String hot = get("bbs/search/recommend.json");
            return hot.indexOf("喝水") < hot.indexOf("啤酒");
        });
        // A newly opened screen loads the reordered hot words, with the searched word now second.
        BbsSearchActivity again = open(BbsSearchActivity.class, null);
        waitUntil(() -> hotWords(again).size() >= 5);
        assertEquals(Arrays.asList("尿酸", "喝水", "啤酒", "海鲜", "打卡"), hotWords(again).subList(0, 5));
    }

    @Test
    public void typedWordsAreSearchedAndNothingFoundIsShown() throws Exception {
        BbsSearchActivity screen = open(BbsSearchActivity.class, null);
        EditText input = (EditText) screen.findViewById(R.id.search_input);
        ListView results = (ListView) screen.findViewById(R.id.listview);

        input.setText("别嘌醇");
        click(screen.findViewById(R.id.bbs_search_submit_btn));
        waitUntil(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("非布司他和别嘌醇怎么选？", "别嘌醇要吃多久？", "别嘌醇和非布司他的区别"),
                column(results, 0));
        // a result opens the feed's page
        click(Screens.row(results, "别嘌醇和非布司他的区别"));
        // A result row starts the feed page with that feed's id as the feed_id extra.
        assertEquals("7", started(screen, FeedDetailActivity.class).getStringExtra("feed_id"));

        input.setText("没有这个词");
        click(screen.findViewById(R.id.bbs_search_submit_btn));
        // With no matches, the empty layout shows, the list hides, and the list holds no rows.
        waitUntil(() -> screen.findViewById(R.id.result_empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(0, Screens.rows(results).size());

        // an emptied box brings the hot words back
        input.setText("");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.search_history_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.result_empty_layout).getVisibility());
    }

    @Test
    public void anEmptyBoxSendsNothing() throws Exception {
        BbsSearchActivity screen = open(BbsSearchActivity.class, null);
        int asked = server.log().size();
        click(screen.findViewById(R.id.bbs_search_submit_btn));
        // The press gives no view change to wait on, so a fixed pause lets any request reach the
        // log before it is checked.
        Thread.sleep(200);
        for (String line : server.log().subList(asked, server.log().size())) {
            assertFalse(line, line.contains("bbs/search/param"));
        }
    }

    @Test
    public void postingAsksASignedOutUserToSignIn() throws Exception {
        BbsSearchActivity screen = open(BbsSearchActivity.class, null);
        // Signed out, the post button starts the login screen.
        click(screen.findViewById(R.id.title_right_lay));
        started(screen, LoginActivity.class);

        signIn(server, "13800000031");
        BbsSearchActivity signedIn = open(BbsSearchActivity.class, null);
        click(signedIn.findViewById(R.id.title_right_lay));
        // Signed in, it starts the writing screen with topic_id "1" and finishes the search
        // screen.
        assertEquals("1", started(signedIn, FeedAddActivity.class).getStringExtra("topic_id"));
        assertTrue(signedIn.isFinishing());
    }
}

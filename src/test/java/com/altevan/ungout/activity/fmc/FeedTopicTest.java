/*
 * Robolectric tests of a topic screen, opened with the topic's id and title, which pages its feeds
 * through two tabs: latest first and most active first. Tabs and pager are kept in step in both
 * directions, the write button depends on whether someone is signed in, and each list loads 21
 * feeds at a time with a footer that fetches the next batch.
 */
package com.altevan.ungout.activity.fmc;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.activity.fmc.FeedForumIndexTest.page;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** A topic (FeedTopicActivity): its feeds newest first and most active first, a page at a time; writing a new one. */
@RunWith(RobolectricTestRunner.class)
public class FeedTopicTest extends BbsTesting {

    /**
     * The title extra is shown as the screen's title, and the id chooses whose feeds are loaded.
     */
    static FeedTopicActivity openTopic(String id, String title) {
        return open(FeedTopicActivity.class, new Intent(app(), FeedTopicActivity.class)
                .putExtra("topic_id", id).putExtra("topic_title", title));
    }

    @Test
    public void aTopicListsItsFeedsNewestFirstAndMostActiveFirstAndAFeedOpens() throws Exception {
        FeedTopicActivity screen = openTopic("2", "痛风日记");
        assertEquals("痛风日记", ((TextView) screen.findViewById(R.id.titleView)).getText().toString());
        ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_feed_pager);
        // Reuses the forum index's page helper, since this pager also holds list fragments created
        // on demand.
        waitUntil(() -> page(pager, 0) != null && column(page(pager, 0), 0).size() == 2);
        assertEquals(asList("停了啤酒一个月", "喝水打卡第一周"), column(page(pager, 0), 0));

        // The view with id tv_feed_tab_new is the second tab; tapping it moves the pager to index
        // 1 and gives it the marked colour.
        TextView hot = (TextView) screen.findViewById(R.id.tv_feed_tab_new);
        click(hot);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(screen.getResources().getColor(R.color.bg_red_light), hot.getCurrentTextColor());
        assertEquals(screen.getResources().getColor(R.color.text_primary_dark),
                ((TextView) screen.findViewById(R.id.tv_feed_tab_latest)).getCurrentTextColor());
        // 9 likes, 2 comments and 2 hugs come before 4, 0 and 1
        waitUntil(() -> page(pager, 1) != null && column(page(pager, 1), 0).size() == 2);
        // Topic "2" holds two feeds, and by activity the older one comes first.
        assertEquals(asList("喝水打卡第一周", "停了啤酒一个月"), column(page(pager, 1), 0));

        // swiping back marks the first tab again
        pager.setCurrentItem(0);
        assertEquals(screen.getResources().getColor(R.color.bg_red_light),
                ((TextView) screen.findViewById(R.id.tv_feed_tab_latest)).getCurrentTextColor());
        // Setting the pager back to 0 moves the marked colour back to the latest tab.
        assertEquals(screen.getResources().getColor(R.color.text_primary_dark), hot.getCurrentTextColor());

        click(row(page(pager, 1), "喝水打卡第一周"));
        // The feed's id, "2", goes to the feed screen under feed_id.
        assertEquals("2", started(screen, FeedDetailActivity.class).getStringExtra("feed_id"));
    }

    @Test
    public void writingAFeedAsksAGuestToSignInAndOpensTheWritingScreenForTheTopic() throws Exception {
        FeedTopicActivity guest = openTopic("3", "饮食交流");
        click(guest.findViewById(R.id.ib_feed_add));
        // A guest tapping the add button is sent to login; once signed in the same button opens
        // the writing screen with topic id "3".
        started(guest, LoginActivity.class);

        signIn(server, "13900001511");
        FeedTopicActivity member = openTopic("3", "饮食交流");
        click(member.findViewById(R.id.ib_feed_add));
        assertEquals("3", started(member, FeedAddActivity.class).getStringExtra("topic_id"));
    }

    @Test
    public void theListComesAPageOf21AtATimeAndTheFooterLoadsTheNext() throws Exception {
        Store.Account account = signIn(server, "13900001512");
        // Posts 22 feeds in order, so 第22帖 is the newest and 第1帖 the oldest.
        for (int i = 1; i <= 22; i++) {
            FeedTesting.post(server, "bbs/feed/publish.json", "user_token", account.token,
                    "topic_id", "4", "title", "第" + i + "帖", "content", "用药记录" + i);
        }
        FeedTopicActivity screen = openTopic("4", "用药经验");
        ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_feed_pager);
        // The first batch holds 21: indexes 0 to 20 run from 第22帖 down to 第2帖, leaving 第1帖 for the
        // next batch.
        waitUntil(() -> page(pager, 0) != null && column(page(pager, 0), 0).size() == 21);
        assertEquals("第22帖", column(page(pager, 0), 0).get(0));
        assertEquals("第2帖", column(page(pager, 0), 0).get(20));

        ListView list = page(pager, 0);
        // The list is wrapped in a HeaderViewListAdapter because of its footer; the last position
        // is the footer view, and clicking it asks for the next page.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        click(adapter.getView(adapter.getCount() - 1, null, list));
        waitUntil(() -> column(list, 0).size() == 22);
        // After the second batch the list holds 22 rows, with 第1帖 at index 21.
        assertEquals("第1帖", column(list, 0).get(21));
    }
}

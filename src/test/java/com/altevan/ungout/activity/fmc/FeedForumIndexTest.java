/*
 * Robolectric tests of the forum index, whose article classes come from the server as a row of
 * tabs over a pager with one list page per class. Tapping a tab or swiping the pager must keep the
 * two in step, and each page loads its own class's articles newest first.
 */
package com.altevan.ungout.activity.fmc;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.altevan.ungout.R;
import com.altevan.ungout.adapter.TabPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The forum index (BbsIndexActivity): the article classes as tabs, each class's articles on its page. */
@RunWith(RobolectricTestRunner.class)
public class FeedForumIndexTest extends BbsTesting {

    /** The list a page of the pager shows (a fragment's view made in code). */
    static ListView page(ViewPager pager, int index) {
        // The fragment's view is null until the pager has created that page, so callers check for
        // null before reading its rows.
        return (ListView) ((TabPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void theClassesAreTabsAndATabTurnsToItsClassesArticles() throws Exception {
        BbsIndexActivity screen = open(BbsIndexActivity.class, new Intent(app(), BbsIndexActivity.class));
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pageViewer);
        RecyclerView tabs = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // Waits for three things together: five tabs in the adapter, the first page created, and
        // its three articles loaded.
        waitUntil(() -> pager.getAdapter().getCount() == 5 && page(pager, 0) != null && column(page(pager, 0), 0).size() == 3);
        assertEquals(asList(asList("常识"), asList("饮食"), asList("研究"), asList("治疗"), asList("药物")), rows(tabs));
        // newest first
        assertEquals(asList("痛风发作时该怎么办", "高尿酸血症一定会痛风吗", "痛风是怎么回事"), column(page(pager, 0), 0));

        click(row(tabs, "药物"));
        // The tapped class is the fifth tab, so the pager moves to index 4.
        assertEquals(4, pager.getCurrentItem());
        waitUntil(() -> page(pager, 4) != null && column(page(pager, 4), 0).size() == 2);
        assertEquals(asList("秋水仙碱怎么吃", "常用降尿酸药有哪些"), column(page(pager, 4), 0));

        // an article opens on the forum's article screen
        click(row(page(pager, 4), "秋水仙碱怎么吃"));
        // The article's id, "10" here, goes to the article screen under BBS_ID.
        assertEquals("10", started(screen, BbsInfoActivity.class).getStringExtra("BBS_ID"));

        // the title's right button searches the forum
        click(screen.findViewById(R.id.right_text));
        started(screen, BbsSearchActivity.class);
    }

    @Test
    public void swipingToAPageMarksItsTab() throws Exception {
        BbsIndexActivity screen = open(BbsIndexActivity.class, new Intent(app(), BbsIndexActivity.class));
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pageViewer);
        RecyclerView tabs = (RecyclerView) screen.findViewById(R.id.recycler_view);
        waitUntil(() -> pager.getAdapter().getCount() == 5);
        // Moving the pager in code, as a swipe would, must mark the matching tab.
        pager.setCurrentItem(2);
        waitUntil(() -> page(pager, 2) != null && column(page(pager, 2), 0).size() == 1);
        assertEquals(asList("尿酸与肾脏的关系"), column(page(pager, 2), 0));
        rows(tabs);
        int marked = ((android.widget.TextView) row(tabs, "研究")).getCurrentTextColor();
        int other = ((android.widget.TextView) row(tabs, "常识")).getCurrentTextColor();
        // The current page's tab, index 2, is drawn in green 0x009966, while the other tabs stay
        // dark grey.
        assertEquals(android.graphics.Color.rgb(0x00, 0x99, 0x66), marked);
        assertEquals(android.graphics.Color.DKGRAY, other);
    }
}

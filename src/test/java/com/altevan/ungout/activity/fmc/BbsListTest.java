/*
 * Opens the forum article list for a class id given as BBS_TYPE, waits for its rows, and checks
 * three things: the order and the row that opens an article, the server's own message for an
 * unknown class, and the fixed message shown when no server answers. The last test points the
 * ungout.api property at a closed port before opening the screen, and BbsTesting's @After sets it
 * back for later tests.
 */
package com.altevan.ungout.activity.fmc;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older forum's article list: a class's articles, newest first, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class BbsListTest extends BbsTesting {

    /**
     * The list screen reads only the BBS_TYPE extra.
     */
    private static BbsListActivity list(String type) {
        return open(BbsListActivity.class, new Intent().putExtra("BBS_TYPE", type));
    }

    @Test
    public void showsTheClassesArticlesAndOpensOne() throws Exception {
        BbsListActivity screen = list("1");
        ListView listView = (ListView) screen.findViewById(R.id.listView);
        // Rows arrive from the server asynchronously, so the test waits for all three before
        // reading them.
        waitUntil(() -> Screens.rows(listView).size() == 3);
        assertEquals("文章列表", ((TextView) screen.findViewById(R.id.titleView)).getText().toString());

        // Column 0 holds each row's title. The expected order is articles 3, 2, 1, the same ids
        // and titles BbsInfoTest opens.
        assertEquals(Arrays.asList("痛风发作时该怎么办", "高尿酸血症一定会痛风吗", "痛风是怎么回事"),
                column(listView, 0));
        // three articles are less than a page: nothing more to load
        assertTrue(Screens.text(listView, "查看更多").getVisibility() != View.VISIBLE);

        // A row press starts the article screen with that row's id and title as extras.
        click(Screens.row(listView, "高尿酸血症一定会痛风吗"));
        Intent opened = started(screen, BbsInfoActivity.class);
        assertEquals("2", opened.getStringExtra("BBS_ID"));
        assertEquals("高尿酸血症一定会痛风吗", opened.getStringExtra("BBS_TITLE"));

        // the title bar's back closes the list
        click(screen.findViewById(R.id.backView));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnknownClassShowsTheServersMessage() throws Exception {
        BbsListActivity screen = list("99");
        waitUntil(() -> "没有这个分类".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // When the server refuses the class id, its message is toasted and the list stays empty.
        assertEquals(0, Screens.rows((ListView) screen.findViewById(R.id.listView)).size());
    }

    @Test
    public void aServerOutOfReachIsToldPlainly() throws Exception {
        // Must be set before the screen opens. Port 1 on loopback refuses the connection, which
        // gives the network failure message.
        System.setProperty("ungout.api", "http://127.0.0.1:1/appapi/api/");
        list("1");
        waitUntil(() -> "网络不给力，请稍后再试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}

/*
 * Checks that the main screen's forum tab shows a network-error row while the server is down and
 * recovers once that row is tapped. The server is started once to learn its port and stopped
 * before the screen opens. It is later started again on the same port, so the address the app was
 * given through ungout.api stays valid.
 */
package com.altevan.ungout.presentation.bbs;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.server.StubServer;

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
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The forum tab when the server can't be reached: the list gives way to the network-error row. */
@RunWith(RobolectricTestRunner.class)
public class BbsTabOfflineTest {

    private static StubServer server;
    private static int port;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/.*", "$1"));
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void anUnreachableServerShowsTheNetworkErrorRowAndATapOnItRetries() throws Exception {
        // Stopping the server before the screen opens makes the tab's first load fail.
        server.stop();
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tabs);
        // Selecting the tab leads to a fragment tagged tab2, which is waited for before its list
        // is read.
        tabs.getTabAt(MainActivity.TAB_BBS).select();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tab2") != null);
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("tab2").getView()
                .findViewById(R.id.recyclerView_bbs);
        // The error row takes the place of the list: it is row 0 and no section header is shown.
        waitUntil(() -> rows(list).size() > 0 && rows(list).get(0).contains("网络异常"));
        assertEquals(Arrays.asList("网络异常", "请检查网络后下拉刷新"), rows(list).get(0));
        assertFalse(rows(list).toString().contains("最新帖子"));

        // the server is back: a tap on the error row asks anew and the home shows
        server = StubServer.start(port);
        // Tapping the first child, the error row, makes the tab ask again; the list then shows a
        // feed and the error row is gone.
        click(list.getChildAt(0));
        waitUntil(() -> rows(list).toString().contains("海鲜能吃多少"));
        assertFalse(rows(list).toString().contains("网络异常"));
    }
}

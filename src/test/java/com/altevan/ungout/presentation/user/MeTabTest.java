package com.altevan.ungout.presentation.user;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;

/** Job 1, the me tab (我的) of the main screen: signed out its entries lead to the login; signed in, the user and entries. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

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
    }

    /** Selects tab 我的 as the user does; gives its list once the day's sign-in rows have come. */
    static RecyclerView meTab(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(MainActivity.TAB_USER).select();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tab4") != null);
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("tab4").getView()
                .findViewById(R.id.recyclerView_user);
        waitUntil(() -> rows(list).toString().contains("健康笔记"));
        return list;
    }

    @Test
    public void signedOutTheEntriesLeadToTheLogin() throws Exception {
        app().setUser(null);
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        RecyclerView list = meTab(main);
        System.out.println(rows(list));
        click(row(list, "我的积分"));
        started(main, LoginActivity.class);
    }
}

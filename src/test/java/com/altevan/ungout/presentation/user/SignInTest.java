package com.altevan.ungout.presentation.user;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.user.MeTabTest.index;
import static com.altevan.ungout.presentation.user.MeTabTest.meTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The daily sign-in on the me tab: the day's pain state, its score once a day, a second try refused. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * An option row shows its state and its description joined by a newline.
     */
    private static final String SIGN = "中度疼痛\n疼痛明显，活动受限";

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

    /** The me tab of a main screen newly opened. */
    private static RecyclerView tab() throws Exception {
        return meTab(open(MainActivity.class, new Intent(app(), MainActivity.class)));
    }

    /** The texts of the health note row, where the tab shows the day's state once signed in. */
    private static String note(RecyclerView list) {
        // a reload shows the list before the day's rows come: no note row yet
        for (java.util.List<String> row : rows(list)) {
            if (row.contains("健康笔记")) {
                return row.toString();
            }
        }
        return "";
    }

    @Test
    public void signingInAddsTheScoreOnceAndTheTabShowsTheStateChosen() throws Exception {
        Store.Account account = Screens.signIn(server, "13900001401");
        RecyclerView list = tab();
        // Row 4 is the sign-in description, shown only while today is not signed in.
        assertEquals(Arrays.asList("今日签到", "记录今天的关节状况，每天签到一次得积分"), rows(list).get(4));

        click(row(list, SIGN));
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // the description and the options leave; the note row shows the state chosen
        assertFalse(rows(list).toString().contains("今日签到"));
        assertFalse(rows(list).toString().contains(SIGN));
        assertEquals("[健康笔记, 中度疼痛]", note(list));
        // One sign-in adds 5 to the score.
        assertEquals(5, account.score);

        // the tab opened again shows the day signed in, and the score
        RecyclerView again = tab();
        waitUntil(() -> note(again).contains("中度疼痛"));
        assertFalse(rows(again).toString().contains("今日签到"));
        assertEquals(Arrays.asList("我的积分", "5"), rows(again).get(index(again, "我的积分")));
        // the score page lists the sign-in
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "users/scorehistory/" + account.id)
                .post(new FormBody.Builder().add("user_token", account.token).build()).build()).execute()) {
            assertTrue(response.body().string().contains("每日签到 +5"));
        }
    }

    @Test
    public void aSecondSignInTheSameDayIsRefusedAsTheServerSays() throws Exception {
        Store.Account account = Screens.signIn(server, "13900001402");
        RecyclerView first = tab();
        // Both tabs load before any sign-in, so the second still shows the options after the first
        // signs in.
        RecyclerView second = tab();
        click(row(first, SIGN));
        waitUntil(() -> note(first).contains("中度疼痛"));

        // the tab opened before still offers the options: the server refuses, the day keeps its state
        click(row(second, "重度疼痛\n疼得难忍，无法行走"));
        waitUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows(second).toString().contains("重度疼痛\n疼得难忍，无法行走"));
        // The refused try adds nothing; the score stays 5.
        assertEquals(5, account.score);
        RecyclerView again = tab();
        waitUntil(() -> note(again).contains("中度疼痛"));
    }

    @Test
    public void aSignInOnTheHealthTabCountsOnTheMeTab() throws Exception {
        Store.Account account = Screens.signIn(server, "13900001404");
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        RecyclerView me = meTab(main);

        // today's card of the health tab: a pain state tapped is the day's sign-in
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tabs);
        tabs.getTabAt(MainActivity.TAB_HEALTH).select();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tab3") != null);
        RecyclerView health = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("tab3").getView()
                .findViewById(R.id.rv_list);
        waitUntil(() -> rows(health).toString().contains("今天关节感觉怎么样？"));
        // The second condition on the health card becomes "轻度疼痛" on the me tab, as checked below.
        click(row(health, "今天关节感觉怎么样？").findViewById(R.id.ll_condition2));
        waitUntil(() -> account.score == 5);

        // back on the me tab, still offering the options: refused; tapped again, the tab shows the day's state
        tabs.getTabAt(MainActivity.TAB_USER).select();
        click(row(me, SIGN));
        waitUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, account.score);
        // Selecting the tab again reloads it and drops the stale options.
        tabs.getTabAt(MainActivity.TAB_USER).select();
        waitUntil(() -> note(me).contains("轻度疼痛") && !rows(me).toString().contains(SIGN));
    }

    /** Posts a day's pain state as the app's other screens do; gives the answer. */
    private static String state(Store.Account account, String path, String option, LocalDate day) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + path + account.id + ".json")
                .post(new FormBody.Builder().add("user_token", account.token).add("option_id", option)
                        .add("date", day.toString()).build()).build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void onlyTodaysFirstStateScoresAndTheRecordEditorMayChangeIt() throws Exception {
        Store.Account account = Screens.signIn(server, "13900001403");
        // a past day's state (the health note's calendar) is no sign-in: no score, the tab still offers today's
        assertTrue(state(account, "sign/history/add/", "2", LocalDate.now().minusDays(1)).contains("保存成功"));
        // A past day's state earns no score.
        assertEquals(0, account.score);
        click(row(tab(), SIGN));
        waitUntil(() -> account.score == 5);

        // the health record's editor (the v2 path) may change the state of the day already signed in
        assertTrue(state(account, "v2/sign/history/add/", "4", LocalDate.now()).contains("保存成功"));
        RecyclerView list = tab();
        waitUntil(() -> note(list).contains("重度疼痛"));
        // Changing today's state leaves the sign-in score at 5.
        assertEquals(5, account.score);
    }
}

/*
 * Runs the notification centre screens under Robolectric against a stub HTTP server. The server is
 * started once per class with port 0, and its URL is put under the ungout.api system property
 * before any screen opens. Each test signs in (or clears the user) and sets up a push token
 * through Screens. It then opens the centre or one of its list screens and checks counts, row
 * texts and the intents that clicks start. The score tests also call the stub server directly with
 * OkHttp form posts. Screens are closed after every test, and all tests share one server and its
 * request log.
 */
package com.altevan.ungout.presentation.notificationcenter;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.model.entity.PushToken;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeInfoActivity;
import com.altevan.ungout.presentation.baike.recipe.RecipeInfoActivity;
import com.altevan.ungout.presentation.bbs.PostingActivity;
import com.altevan.ungout.presentation.file.blooduricacid.BuaActivity;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import java.util.Arrays;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notification centre's notices open their routes, its recommendations, counts per reader. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCentreTest {

    /**
     * Shared by every test of the class, so its request log keeps the requests of earlier tests
     * too; a test that looks for a request it must not see takes a starting index first.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // The stub server's address is published before any screen of the class is created, so
        // every screen is opened with it already in place.
        System.setProperty("ungout.api", server.url());
    }

    @After
    public void closeScreens() {
        // Runs after each test, so no activity opened by one test is still open when the next test
        // opens the same screens.
        Screens.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Another device's push token in place of the one the app's registration kept (written once that is kept). */
    private static void pushToken(String token) throws Exception {
        // Screens.pushToken runs first so the regular token is in place, and then only the kept
        // entry is replaced with a Gson-serialised PushToken. commit() writes synchronously, so
        // the next screen opened reads the replaced token.
        Screens.pushToken();
        app().getSharedPreferences("user_info", android.content.Context.MODE_PRIVATE).edit()
                .putString("push_token", new Gson().toJson(new PushToken("1", token))).commit();
    }

    private static NotificationCenterActivity centre() {
        // Opens the centre from its own factory intent, for tests that need not reach it through
        // the main screen's bell.
        return open(NotificationCenterActivity.class, NotificationCenterActivity.newIntent(app()));
    }

    /** Opens the list a row of the centre starts (activity notices or recommendations), once it shows rows. */
    private static RecyclerView list(NotificationCenterActivity centre, int rowId) throws Exception {
        // Both rows of the centre are expected to start ActivityNotificationActivity. The intent
        // the click started is taken from the centre and opened as that screen.
        click(centre.findViewById(rowId));
        ActivityNotificationActivity screen = open(ActivityNotificationActivity.class,
                started(centre, ActivityNotificationActivity.class));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rl_activity_notification);
        // The list is returned only once it holds two rows or more, so callers get loaded data
        // rather than an empty adapter.
        waitUntil(() -> rows(list).size() >= 2);
        return list;
    }

    @Test
    public void eachActivityNoticeOpensItsRoute() throws Exception {
        // Each test signs in under its own number, so the tests do not share one account on the
        // stub server.
        Screens.signIn(server, "13900001301");
        // the push token is the one the app's push registration at its start kept (while the splash screen shows):
        // from the main screen's tab 我的, the bell shows unread notices and opens the centre, which counts them
        Screens.pushToken();
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(MainActivity.TAB_USER).select();
        // The indicator is looked up on every poll and checked for null, so the wait does not fail
        // before the tab's page has been built.
        waitUntil(() -> main.findViewById(R.id.iv_notification_state) != null
                && main.findViewById(R.id.iv_notification_state).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.rl_notification));
        NotificationCenterActivity centre = open(NotificationCenterActivity.class, started(main, NotificationCenterActivity.class));
        TextView count = (TextView) centre.findViewById(R.id.tv_activity_notification_num);
        // The count of 3 is waited for. The latest notice's title and the recommendation count of
        // 2 are then read right away, without a wait of their own.
        waitUntil(() -> "3".equals(count.getText().toString()));
        assertEquals("冬季护关节讲座", ((TextView) centre.findViewById(R.id.tv_activity_notification_value)).getText().toString());
        assertEquals("2", ((TextView) centre.findViewById(R.id.tv_content_suggest_num)).getText().toString());
        RecyclerView notices = list(centre, R.id.rl_activity_notification);
        // The list's context is the notice screen, and it is used below to read the intent each
        // row click starts.
        android.app.Activity screen = (android.app.Activity) notices.getContext();

        // Each notice routes by its own kind: the first opens a knowledge page with id 3. The two
        // bare started(...) calls below check only the class of the started screen, not its
        // extras.
        click(row(notices, "冬季护关节讲座"));
        assertEquals("3", started(screen, KnowledgeInfoActivity.class).getStringExtra("id"));
        click(row(notices, "控酸打卡月"));
        started(screen, BuaActivity.class);
        click(row(notices, "低嘌呤食谱征集"));
        started(screen, PostingActivity.class);
    }

    @Test
    public void recommendationsAreListedNewestFirstAndOpenTheirPages() throws Exception {
        Screens.signIn(server, "13900001302");
        Screens.pushToken();
        NotificationCenterActivity centre = centre();
        TextView latest = (TextView) centre.findViewById(R.id.tv_content_suggest_value);
        // The centre's recommendation row shows the newest recommendation's title, and that same
        // title must head the list below.
        waitUntil(() -> "低嘌呤家常菜：冬瓜炖豆腐".equals(latest.getText().toString()));

        RecyclerView recommendations = list(centre, R.id.rl_content_suggest);
        // Row 0 holds its texts in the order date, title, summary, so a change in the row layout's
        // text order fails this check.
        assertEquals(Arrays.asList("2026-12-05", "低嘌呤家常菜：冬瓜炖豆腐", "清淡少油，适合痛风期间食用。"),
                rows(recommendations).get(0));
        assertTrue(rows(recommendations).get(1).contains("痛风发作时该怎么办"));
        // a pull to refresh replaces the list
        ((ActivityNotificationActivity) recommendations.getContext()).onRefresh();
        waitUntil(() -> !((android.support.v4.widget.SwipeRefreshLayout) ((android.app.Activity) recommendations.getContext())
                .findViewById(R.id.swipe_notification)).isRefreshing());
        // Exactly one row with the older title after the refresh shows the list was replaced; a
        // list added to would hold that row twice.
        assertEquals(1, rows(recommendations).stream().filter(row -> row.contains("痛风发作时该怎么办")).count());
        click(row(recommendations, "低嘌呤家常菜：冬瓜炖豆腐"));
        // The newest recommendation opens the recipe page with id 3.
        assertEquals("3", started((android.app.Activity) recommendations.getContext(), RecipeInfoActivity.class)
                .getStringExtra("id"));
    }

    @Test
    public void theRecommendationScreenListsTheRecommendations() throws Exception {
        Screens.signIn(server, "13900001303");
        Screens.pushToken();
        // The stand-alone recommendation screen uses its own list view id. It must show exactly
        // two rows, the second matched by its summary text rather than its title.
        ContentRecommendActivity screen = open(ContentRecommendActivity.class, ContentRecommendActivity.newIntent(app()));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rl_content_recommend);
        waitUntil(() -> rows(list).size() == 2);
        assertTrue(rows(list).get(0).contains("低嘌呤家常菜：冬瓜炖豆腐"));
        assertTrue(rows(list).get(1).contains("急性发作期的饮食与用药要点。"));
    }

    @Test
    public void aSignedOutDeviceCountsNoticesByItsPushToken() throws Exception {
        // With no user signed in, the centre's count can rest only on the push token.
        app().setUser(null);
        Screens.pushToken();
        NotificationCenterActivity first = centre();
        TextView count = (TextView) first.findViewById(R.id.tv_activity_notification_num);
        waitUntil(() -> "3".equals(count.getText().toString()));
        // Opening the notice list is what reads the notices for this token. Calling onResume on
        // the first centre by hand makes it show the count again, and the counter is then expected
        // to be hidden.
        list(first, R.id.rl_activity_notification);
        first.onResume();
        waitUntil(() -> count.getVisibility() == View.GONE);

        // another device has read nothing yet
        pushToken("device-1305");
        // The second centre reads the replaced token, so it counts all 3 notices again.
        NotificationCenterActivity second = centre();
        TextView other = (TextView) second.findViewById(R.id.tv_activity_notification_num);
        waitUntil(() -> "3".equals(other.getText().toString()));
    }

    @Test
    public void withoutAPushTokenTheCentreAsksNothing() throws Exception {
        Screens.signIn(server, "13900001306");
        // a device whose push registration kept no token
        Screens.pushToken();
        // Removing the key after Screens.pushToken leaves a signed-in reader with no token kept at
        // all.
        app().getSharedPreferences("user_info", 0).edit().remove("push_token").commit();
        // Taking the log size before the centre opens limits the check below to requests sent by
        // this test.
        int before = server.log().size();
        NotificationCenterActivity centre = centre();
        // No request is expected, so there is nothing to wait for. The sleep leaves time for a
        // request that the centre might send before the log is read.
        Thread.sleep(300);
        waitUntil(() -> true);
        assertFalse(server.log().subList(before, server.log().size()).toString(),
                server.log().subList(before, server.log().size()).contains("POST /appapi/api/usernotice/gettotalofnotice.json"));
        // Without the count request, the counter stays hidden and the latest-notice text stays
        // empty.
        assertEquals(View.GONE, centre.findViewById(R.id.tv_activity_notification_num).getVisibility());
        assertEquals("", ((TextView) centre.findViewById(R.id.tv_activity_notification_value)).getText().toString());
    }

    @Test
    public void theScorePageOpensALinkInPlaceOnlyWhenTheLinkHasATitle() throws Exception {
        Store.Account account = Screens.signIn(server, "13900001307");
        String url = server.url() + "users/scorehistory/" + account.id;
        // The page is opened on the account's score history path on the stub server.
        ScoreRecordWebActivity screen = open(ScoreRecordWebActivity.class, ScoreRecordWebActivity.newIntent(app(), url));
        assertEquals("会员成长记录", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        BridgeWebView page = (BridgeWebView) screen.findViewById(R.id.webview_common);
        String rules = server.url() + "users/v2/rules";

        // The bridge call is accepted in both cases. Only the call that carries a title loads the
        // rules URL into this same web view, as the last loaded URL of its Robolectric shadow
        // shows.
        assertTrue(page.dispatch("openWebview", "{\"url\":\"" + rules + "\"}", null));
        assertFalse(rules.equals(shadowOf(page).getLastLoadedUrl()));
        assertTrue(page.dispatch("openWebview", "{\"title\":\"积分规则\",\"url\":\"" + rules + "\"}", null));
        assertEquals(rules, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theScorePageListsWhatBroughtTheScore() throws Exception {
        Store.Account account = Screens.signIn(server, "13900001308");
        String friend = "13900001309";
        // The friend registers through the stub server's SMS and register endpoints. It uses the
        // code the store kept for that number and an invite code made of YQ and the inviter's id,
        // and this invitation is the entry expected on the score page.
        assertEquals("200", post("sms/send.json", "user_mobilenum", friend, "sms_type", "0"));
        assertEquals("200", post("users/register.json", "user_mobilenum", friend, "sms_code",
                server.store().code(friend, "0"), "user_pwd", "abc12345", "invite_code", "YQ" + account.id));
        NotificationCenterActivity centre = centre();
        click(centre.findViewById(R.id.rl_score_notification));
        // The score row starts the web screen with the page address in its url extra. The test
        // posts the account token there itself to get the HTML.
        String url = started(centre, ScoreRecordWebActivity.class).getStringExtra("url");
        // the page the score screen posts the session to
        String page;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(new FormBody.Builder().add("user_token", account.token).build()).build()).execute()) {
            page = response.body().string();
        }
        // The current score of 100 matches the single invitation entry of +100 listed under the
        // friend's name.
        assertTrue(page, page.contains("当前积分：100"));
        assertTrue(page, page.contains("邀请好友：用户1309 +100</li>"));
    }

    /**
     * Fields are given as name, value pairs in order, and an odd count would run past the array on
     * the last name. The method returns the status field of the JSON reply as text; the callers
     * expect 200.
     */
    private static String post(String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // try-with-resources closes the response after its body is read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + path).post(form.build()).build()).execute()) {
            return new com.google.gson.JsonParser().parse(response.body().string()).getAsJsonObject().get("status").getAsString();
        }
    }
}

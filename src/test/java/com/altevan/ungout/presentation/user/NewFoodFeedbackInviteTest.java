/*
 * Robolectric tests for the suggest-food, feedback, invite-friends and member-centre screens. They
 * run against a stub HTTP server that is started once for the class, and they check toasts, list
 * rows, started intents and the requests the server logged. All tests share one server and one
 * request log, so they compare counts taken before and after an action rather than expecting
 * totals, and each test signs in with a phone number of its own. post adds accounts through the
 * server's public endpoints, as another client would, and sent counts the app's POSTs to one
 * endpoint. Offline cases come from the ConnectivityManager shadow reporting no active network.
 */
package com.altevan.ungout.presentation.user;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.presentation.common.CommonWebActivity;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Suggesting a food, feedback, inviting friends and the member centre, their rules and errors. */
@RunWith(RobolectricTestRunner.class)
public class NewFoodFeedbackInviteTest {

    /**
     * Static so that the one server outlives every test instance, since JUnit creates a new
     * instance for each test method.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 is handed to StubServer.start, and the real base address is read back later
        // through url().
        server = StubServer.start(0);
        // Set before any test opens a screen, so code that reads this property during the tests
        // gets the stub server's base address.
        System.setProperty("ungout.api", server.url());
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        // Stopped only after the last test, because every test uses this same server.
        server.stop();
    }

    /**
     * fields alternate name and value, so ("a","1","b","2") adds a=1 and b=2; an odd count throws
     * ArrayIndexOutOfBoundsException when the missing value is read.
     */
    private static String post(String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // try-with-resources closes the Response, and so its connection, even when parsing throws.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + path).post(form.build()).build()).execute()) {
            // The body must be a JSON object with a "status" member, and its string form is
            // returned, e.g. "200", for the tests to assert on.
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("status").getAsString();
        }
    }

    /**
     * Only exact matches count, so a different method, a different path or a query string is not
     * counted; the log also keeps every earlier test's requests.
     */
    private static int sent(String path) {
        int count = 0;
        for (String request : server.log()) {
            if (request.equals("POST /appapi/api/" + path)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void aFoodSuggestedSignedOutIsTakenToo() throws Exception {
        app().setUser(null);
        // Taken before the screen opens, because earlier tests in this class may already have
        // posted to this endpoint.
        int before = sent("fruit/feedback.json");
        // from the main screen's tab 我的, entry 添加食物
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        click(Screens.row(MeTabTest.meTab(main), "添加食物"));
        // The intent MainActivity started after the row click is opened as the next screen, which
        // proves the entry leads to the suggest-food screen.
        NewFoodActivity screen = open(NewFoodActivity.class, started(main, NewFoodActivity.class));
        ((EditText) screen.findViewById(R.id.edittext_addfood_name)).setText("沙棘");
        click(screen.findViewById(R.id.button_addfood));
        // Waiting for the success toast lets the asynchronous request reach the server before the
        // count is checked against before + 1.
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, sent("fruit/feedback.json"));
    }

    @Test
    public void offlineNeitherAFoodNorFeedbackIsSent() throws Exception {
        Screens.signIn(server, "13900001321");
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, getActiveNetworkInfo returns null, and both screens below
        // must treat that as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Baselines for both endpoints, so that the final checks show nothing new was posted
        // during this test.
        int foods = sent("fruit/feedback.json");
        int feedbacks = sent("appfeedback.json");

        NewFoodActivity food = open(NewFoodActivity.class, NewFoodActivity.createIntent(app()));
        ((EditText) food.findViewById(R.id.edittext_addfood_name)).setText("沙棘");
        click(food.findViewById(R.id.button_addfood));
        // Asserted right after the click with no wait, so the refusal happens on the click itself.
        assertEquals("网络异常，请检查网络情况后重试！", ShadowToast.getTextOfLatestToast());

        UserFeedBackActivity feedback = open(UserFeedBackActivity.class, UserFeedBackActivity.newIntent(app()));
        ((EditText) feedback.findViewById(R.id.edittext_feedback)).setText("闪退了");
        // Both screens raise the same text, so clearing the last toast ensures the next assertion
        // sees the feedback screen's toast and not the one left by the food screen.
        ShadowToast.reset();
        click(feedback.findViewById(R.id.button_feedback_submit));
        assertEquals("网络异常，请检查网络情况后重试！", ShadowToast.getTextOfLatestToast());

        // Gives any request that did start time to reach the server before the counts are
        // compared.
        Thread.sleep(200);
        assertEquals(foods, sent("fruit/feedback.json"));
        assertEquals(feedbacks, sent("appfeedback.json"));
    }

    @Test
    public void friendsBeyondTheFirstTwentyComeWithTheNextPage() throws Exception {
        Store.Account account = Screens.signIn(server, "13900001322");
        // i runs from 10 to 30 inclusive, which gives 21 friends with numbers 13900001410 to
        // 13900001430.
        for (int i = 10; i <= 30; i++) {
            String mobile = "139000014" + i;
            assertEquals("200", post("sms/send.json", "user_mobilenum", mobile, "sms_type", "0"));
            // Each friend registers with the SMS code the server stored for that number and type
            // "0", plus "YQ" followed by the signed-in account's id, which ties the friend to that
            // account.
            assertEquals("200", post("users/register.json", "user_mobilenum", mobile, "sms_code",
                    server.store().code(mobile, "0"), "user_pwd", "abc12345", "invite_code", "YQ" + account.id));
        }
        InviteFriendActivity screen = open(InviteFriendActivity.class, InviteFriendActivity.createIntent(app()));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_invite);
        // The head row must hold "2100": 21 friends at 100 points each, the score one invited
        // friend brings in UserScreensTest.
        waitUntil(() -> rows(list).size() > 1 && rows(list).get(0).contains("2100"));
        // the head, the title row, then 21 friends once the second page came
        waitUntil(() -> rows(list).toString().contains("用户1430"));
        // "21" is the friend count in the head row.
        assertTrue(rows(list).get(0).contains("21"));
        // With 20 friends per page, the 21st can only come from a request for page 2 of size 20.
        assertTrue(server.log().contains("POST /appapi/api/invitecode/getcodeinformation/2/20.json"));
    }

    @Test
    public void aRefreshedInviteListBringsTheSecondPageAgain() throws Exception {
        Store.Account account = Screens.signIn(server, "13900001326");
        for (int i = 10; i <= 30; i++) {
            // This test uses a number range of its own, because the accounts registered by the
            // other invite test stay on the shared server.
            String mobile = "139000015" + i;
            assertEquals("200", post("sms/send.json", "user_mobilenum", mobile, "sms_type", "0"));
            assertEquals("200", post("users/register.json", "user_mobilenum", mobile, "sms_code",
                    server.store().code(mobile, "0"), "user_pwd", "abc12345", "invite_code", "YQ" + account.id));
        }
        // Baseline of page-2 requests, taken before this screen loads anything.
        int before = sent("invitecode/getcodeinformation/2/20.json");
        InviteFriendActivity screen = open(InviteFriendActivity.class, InviteFriendActivity.createIntent(app()));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_invite);
        // Waits until the first load has fetched page 2 exactly once, so the refresh below counts
        // from a settled state.
        waitUntil(() -> rows(list).get(0).contains("2100")
                && sent("invitecode/getcodeinformation/2/20.json") == before + 1);

        // pulled down, the list starts again from its first page, and its second page follows once more
        screen.onRefresh();
        // The count reaching before + 2 is what proves the refresh fetched page 2 again; the last
        // friend's name shows the full list is back.
        waitUntil(() -> rows(list).toString().contains("用户1530")
                && sent("invitecode/getcodeinformation/2/20.json") == before + 2);
    }

    @Test
    public void withoutTheCodeThereIsNothingToShare() throws Exception {
        // a session the server no longer knows: the code can't be had
        Store.Account account = server.store().register("13900001323", "secret", "小明");
        // Gson builds a User from user_id and user_token alone, and the token "gone" is not the
        // one the store gave this account.
        app().setUser(new Gson().fromJson("{\"user_id\":\"" + account.id + "\",\"user_token\":\"gone\"}", User.class));
        InviteFriendActivity screen = open(InviteFriendActivity.class, InviteFriendActivity.createIntent(app()));
        // The pause lets the load begin before the wait for the refresh indicator to stop;
        // otherwise the wait could pass before loading has started.
        Thread.sleep(300);
        waitUntil(() -> !((android.support.v4.widget.SwipeRefreshLayout) screen.findViewById(R.id.srl_invite)).isRefreshing());
        click(screen.findViewById(R.id.btn_invite_friend));
        assertEquals("无邀请码，请刷新后重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMemberCentrePageAsksForTheSignInAndOpensItsLinks() throws Exception {
        Screens.signIn(server, "13900001324");
        MemberCenterActivity screen = open(MemberCenterActivity.class, MemberCenterActivity.createIntent(app()));
        BridgeWebView page = (BridgeWebView) screen.findViewById(R.id.webview_member_center);

        // the page's script opens a link in a web screen
        assertTrue(page.dispatch("openWebview", "{\"url\":\"" + server.url() + "users/v2/rules\"}", null));
        // The link from the script reaches the web screen unchanged in its "url" extra.
        assertEquals(server.url() + "users/v2/rules", started(screen, CommonWebActivity.class).getStringExtra("url"));

        // its sign-in button hands the sign-in back to the me tab
        assertTrue(page.dispatch("usersign", "", null));
        assertTrue(screen.isFinishing());
        // The screen finishes with result code 2002 and a NeedSign extra of true, which the me tab
        // is meant to receive.
        assertEquals(2002, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.getBooleanExtra("NeedSign", false));
    }

    @Test
    public void offlineTheMemberCentreOffersARetryThatLoadsThePageOnceOnline() throws Exception {
        Screens.signIn(server, "13900001325");
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the same network can be restored later in this test.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MemberCenterActivity screen = open(MemberCenterActivity.class, MemberCenterActivity.createIntent(app()));
        android.view.View page = screen.findViewById(R.id.webview_member_center);
        android.view.View retry = screen.findViewById(R.id.ll_webview_error);
        // When opened offline, the page is hidden and the error view is shown in its place.
        assertEquals(android.view.View.GONE, page.getVisibility());
        assertEquals(android.view.View.VISIBLE, retry.getVisibility());
        click(retry);
        assertEquals("网络异常，请检查网络是否连接！", ShadowToast.getTextOfLatestToast());
        // A retry while still offline only raises the toast and leaves the error view up.
        assertEquals(android.view.View.VISIBLE, retry.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        click(retry);
        // The main looper's clock is advanced one second so that posted or delayed work from the
        // reload runs before visibility is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(android.view.View.VISIBLE, page.getVisibility());
        assertEquals(android.view.View.GONE, retry.getVisibility());
    }
}

/*
 * Robolectric tests of the member centre and point-record screens, both of which load server pages
 * into bridge web views whose address carries the user's id and token. The centre's page opens
 * other pages through the bridge handler "openWebview" or through plain links, each handing its
 * URL to the record screen. The tests also fetch the same URLs with MineHttp to check what the
 * server returns.
 */
package com.altevan.ungout.activity.fmd;

import android.content.Intent;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member centre and its point record: the user's pages, opened in web views that know the token. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterMineTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the server pick a free port, and the API property set to its URL is the base
        // the screens build their page addresses from.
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

    @Test
    public void theCentreShowsTheUsersPageAndOpensThePointRecord() throws Exception {
        Store.Account account = signIn(server, "13800000041");
        MyMemberCenterActivity centre = open(MyMemberCenterActivity.class, MyMemberCenterActivity.createIntent(
                Screens.app()));
        BridgeWebView web = (BridgeWebView) centre.findViewById(R.id.akv_membercenter);
        String url = shadowOf(web).getLastLoadedUrl();
        // The centre's address is the API base plus users/v2/center/, the account id, and the
        // token as a query parameter.
        assertEquals(server.url() + "users/v2/center/" + account.id + "?user_token=" + account.token, url);
        // The web view renders nothing in the test, so the page's content is checked by fetching
        // the same URL.
        assertTrue(MineHttp.get(url).contains("积分中心"));

        // the page opens the record page through the bridge
        String record = server.url() + "users/scorehistory/" + account.id + "?user_token=" + account.token;
        // Calls the bridge as the page would: JSON data with a url field and no callback.
        web.dispatch("openWebview", "{\"url\":\"" + record + "\"}", null);
        Intent opened = started(centre, MyPointRecordActivity.class);
        // The record screen receives the URL under an extra key spelled like its own class name.
        assertEquals(record, opened.getStringExtra("MyPointRecordActivity"));

        MyPointRecordActivity records = open(MyPointRecordActivity.class, opened);
        BridgeWebView recordWeb = (BridgeWebView) records.findViewById(R.id.point_record_web_view);
        assertEquals(record, shadowOf(recordWeb).getLastLoadedUrl());
        String page = MineHttp.get(record);
        // A new account's record page shows the records heading and a balance of 0; the page
        // itself is the failure message.
        assertTrue(page, page.contains("积分记录") && page.contains("当前积分：0"));
    }

    @Test
    public void theBridgeAnswersTheTokenAndIgnoresAPageWithoutAUrl() throws Exception {
        Store.Account account = signIn(server, "13800000042");
        MyMemberCenterActivity centre = open(MyMemberCenterActivity.class, new Intent());
        final List<String> answers = new ArrayList<>();
        // The token handler passes its token to the callback whatever data it is given.
        new MyMemberCenterActivity.UserTokenHandler(centre, account.token).handler("", answers::add);
        assertEquals(account.token, answers.get(0));

        new MyMemberCenterActivity.OpenWebviewHandler(centre).handler("not json", answers::add);
        // Data that is not JSON yields no url, so no screen is started.
        assertNull(shadowOf(centre).getNextStartedActivity());
    }

    @Test
    public void theCentresOwnPageStaysAndOtherLinksOpenTheRecordScreen() throws Exception {
        signIn(server, "13800000043");
        MyMemberCenterActivity centre = open(MyMemberCenterActivity.class, new Intent());
        BridgeWebView web = (BridgeWebView) centre.findViewById(R.id.akv_membercenter);
        String own = shadowOf(web).getLastLoadedUrl();
        MyMemberCenterActivity.MemberCenterWebViewClient client =
                new MyMemberCenterActivity.MemberCenterWebViewClient(centre, web, own);
        // The centre's own address returns false, so it loads in the same web view and nothing
        // starts.
        assertFalse(client.shouldOverrideUrlLoading(web, own));
        assertNull(shadowOf(centre).getNextStartedActivity());
        // Any other address returns true and opens the record screen with that address.
        assertTrue(client.shouldOverrideUrlLoading(web, server.url() + "help/guide.html"));
        assertEquals(server.url() + "help/guide.html",
                started(centre, MyPointRecordActivity.class).getStringExtra("MyPointRecordActivity"));
    }

    @Test
    public void aTokenThatIsNoLongerValidGetsNoRecord() throws Exception {
        Store.Account account = signIn(server, "13800000044");
        // A token that is not the account's current one gets the expired-login page instead of a
        // record.
        String page = MineHttp.get(server.url() + "users/scorehistory/" + account.id + "?user_token=old");
        assertTrue(page, page.contains("登录已失效"));
    }
}

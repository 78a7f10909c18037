/*
 * Robolectric tests of a user's forum page, UserFeedActivity, run against a stub server started
 * once for the class: tab 0 lists the user's feeds and tab 1 their comments. tab() waits for a
 * pager tab's fragment and for its list to hold items. The tests then read rows, tap row buttons
 * or menu items, and check both the screen and what the stub server stored or logged. The last
 * argument to newIntent is true only where the signed-in user opens their own page, the only case
 * in which tapping delete is tested. The server's store is shared by all tests, so the delete
 * tests remove only feeds and comments they posted themselves.
 */
package com.altevan.ungout.presentation.bbs;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's feeds and comments (the two tabs of the user's forum page), and reporting the user. */
@RunWith(RobolectricTestRunner.class)
public class UserFeedsTest {

    /**
     * Shared by every test in the class, so data written by one test stays visible to the tests
     * that follow.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 is passed, and the URL is read back from the server, so no port is fixed in the
        // test.
        server = StubServer.start(0);
        // Set before any screen opens, so whatever reads "ungout.api" reaches this server.
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        // Closing every screen after each test keeps activities from one test out of the next.
        Screens.closeAll();
    }

    /**
     * The list's view id is passed in because the feeds tab and the comments tab use different
     * RecyclerView ids.
     */
    private static RecyclerView tab(UserFeedActivity screen, int tab, int list) throws Exception {
        waitUntil(() -> page(screen, tab) != null && page(screen, tab).getView() != null);
        RecyclerView rows = (RecyclerView) page(screen, tab).getView().findViewById(list);
        // A user with nothing to show still gets one row holding the empty note, as the empty-user
        // test checks, so this wait passes for them too.
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    private static Fragment page(UserFeedActivity screen, int tab) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>"; the
        // lookup stays null until the tab's fragment has been added.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager_user_feed + ":" + tab);
    }

    @Test
    public void aUsersPageListsTheirFeedsAndTheirComments() throws Exception {
        UserFeedActivity screen = open(UserFeedActivity.class, UserFeedActivity.newIntent(app(), "2", "老李", "", false));
        assertEquals("老李", ((TextView) screen.findViewById(R.id.textview_user_feed_name)).getText().toString());

        RecyclerView feeds = tab(screen, 0, R.id.recyclerView_user_feed);
        // Reuses the package-private titles() helper from TopicFeedsTest to read the feed titles
        // top down.
        assertEquals(Arrays.asList("海鲜能吃多少", "喝水打卡第一周"), TopicFeedsTest.titles(feeds));

        RecyclerView comments = tab(screen, 1, R.id.recyclerView_user_comment);
        List<List<String>> rows = rows(comments);
        assertEquals(1, rows.size());
        // The row is passed as the assertion message so a failure prints every text the row
        // showed; a comment row carries the reply, the comment it answers and the feed's title.
        assertTrue(rows.get(0).toString(), rows.get(0).contains("回复阿芳: 一起加油，下周再测。"));
        assertTrue(rows.get(0).contains("阿芳: 坚持喝水有用，我也在打卡。"));
        assertTrue(rows.get(0).contains("喝水打卡第一周"));

        UserFeedActivity other = open(UserFeedActivity.class, UserFeedActivity.newIntent(app(), "3", "阿芳", "", false));
        List<String> comment = rows(tab(other, 1, R.id.recyclerView_user_comment)).get(0);
        // The same data seen from the writer of the top-level comment shows that comment with the
        // "评论：" prefix.
        assertTrue(comment.toString(), comment.contains("评论：坚持喝水有用，我也在打卡。"));
    }

    @Test
    public void aUserWithoutFeedsOrCommentsShowsTheEmptyNotes() throws Exception {
        // User "404" has no feeds or comments on the stub server, so each tab's first row is
        // expected to hold its empty note.
        UserFeedActivity screen = open(UserFeedActivity.class, UserFeedActivity.newIntent(app(), "404", "新人", "", false));
        assertTrue(rows(tab(screen, 0, R.id.recyclerView_user_feed)).get(0).contains("还没有发过帖子"));
        assertTrue(rows(tab(screen, 1, R.id.recyclerView_user_comment)).get(0).contains("还没有评论"));
    }

    @Test
    public void theAuthorDeletesTheirNewFeedFromTheirPageAndOthersFeedsOfferNoDelete() throws Exception {
        Store.Account account = signIn(server, "13900000402");
        // The two feeds are posted in order, so on the newest-first page the second one is
        // expected on top.
        for (String title : new String[]{"第一次发帖", "第二次发帖"}) {
            BbsTesting.post(server, "bbs/feed/publish.json", "user_token=" + account.token + "&uid=" + account.id
                    + "&topic_id=2&title=" + title + "&content=" + title + "的内容");
        }
        UserFeedActivity screen = open(UserFeedActivity.class, UserFeedActivity.newIntent(app(), account.id, account.name, "", true));
        RecyclerView feeds = tab(screen, 0, R.id.recyclerView_user_feed);
        assertEquals(Arrays.asList("第二次发帖", "第一次发帖"), TopicFeedsTest.titles(feeds));

        click(row(feeds, "第二次发帖").findViewById(R.id.imageview_item_bbs_feed_delete));
        // Waits until the screen drops the deleted feed, leaving a single title.
        waitUntil(() -> TopicFeedsTest.titles(feeds).equals(Arrays.asList("第一次发帖")));
        // BbsTesting.feed gives null once the feed is gone from topic 2 on the server, and the
        // other feed must still be there.
        assertNull(BbsTesting.feed(server, "2", "第二次发帖"));
        assertNotNull(BbsTesting.feed(server, "2", "第一次发帖"));

        UserFeedActivity other = open(UserFeedActivity.class, UserFeedActivity.newIntent(app(), "2", "老李", "", false));
        RecyclerView hers = tab(other, 0, R.id.recyclerView_user_feed);
        // On someone else's page, opened with false as the last argument, the delete icon of a
        // feed row is GONE.
        assertEquals(android.view.View.GONE, row(hers, "海鲜能吃多少").findViewById(R.id.imageview_item_bbs_feed_delete).getVisibility());
    }

    @Test
    public void theAuthorDeletesTheirNewCommentFromTheirPage() throws Exception {
        Store.Account account = signIn(server, "13900000403");
        BbsTesting.post(server, "bbs/comment/publish.json", "user_token=" + account.token + "&uid=" + account.id
                + "&feed_id=2&content=我也每天喝两升");
        UserFeedActivity screen = open(UserFeedActivity.class, UserFeedActivity.newIntent(app(), account.id, account.name, "", true));
        RecyclerView comments = tab(screen, 1, R.id.recyclerView_user_comment);
        // The user's own comment row shows the "评论：" prefix and the title of the feed it was
        // posted on.
        android.view.View mine = row(comments, "评论：我也每天喝两升");
        assertTrue(rows(comments).get(0).contains("喝水打卡第一周"));

        click(mine.findViewById(R.id.imageview_item_user_comment_delete));
        // After the delete, the list is expected to hold no items at all.
        waitUntil(() -> comments.getAdapter().getItemCount() == 0);
        // The server's list of the user's sent comments, page 1 of size 21, now answers with the
        // message "还没有评论".
        assertEquals("还没有评论", BbsTesting.get(server, "bbs/user/comment/" + account.id + "/send/1/21.json").get("msg").getAsString());
    }

    @Test
    public void aSignedInUserReportsTheUserAndAGuestIsAskedToSignIn() throws Exception {
        Store.Account account = signIn(server, "13900000401");
        UserFeedActivity screen = open(UserFeedActivity.class, UserFeedActivity.newIntent(app(), "3", "阿芳", "", false));
        // Robolectric's clickMenuItem fires the options-menu item directly, without opening the
        // menu.
        shadowOf(screen).clickMenuItem(R.id.action_report);
        android.app.Dialog report = ShadowDialog.getLatestDialog();
        assertEquals("确定要举报阿芳？", ((TextView) report.findViewById(R.id.textview_dialog_report_title)).getText().toString());
        click(report.findViewById(R.id.textview_dialog_report_confirm));
        // Confirming closes the report dialog before the request has been answered.
        assertTrue(!report.isShowing());
        waitUntil(() -> server.log().contains("POST /appapi/api/bbs/report.json"));
        // The toast is waited for because it appears only after the report request is answered.
        waitUntil(() -> "举报成功，我们会尽快处理".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // Clearing the user makes the same menu item open the sign-in dialog instead of the report
        // dialog.
        app().setUser(null);
        shadowOf(screen).clickMenuItem(R.id.action_report);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.button_fast_login_mobile));
    }
}

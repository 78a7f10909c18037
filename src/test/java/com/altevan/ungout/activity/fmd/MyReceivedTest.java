/*
 * Checks the two lists of what others did on a user's posts: MyFeedReceivedCommActivity for
 * comments and MyFeedReceivedZanActivity for likes. A StubServer shared by the class serves both.
 * Each test signs in a fresh mobile and creates its posts, comments and likes over HTTP through
 * MineHttp. It then opens a list and polls the list's adapter, emptyView or page field with
 * waitUntil. Comment paging is driven by calling loadData directly with a page number. The
 * server's request log shows whether a signed-out screen asked the server anything.
 */
package com.altevan.ungout.activity.fmd;

import android.content.Intent;
import android.view.View;

import com.altevan.ungout.Screens;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Received comments and likes: what others did on the user's posts, newest first, paged. */
@RunWith(RobolectricTestRunner.class)
public class MyReceivedTest {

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

    /** The id of the user's new post. */
    private static String publish(Store.Account account, String title) throws IOException {
        MineHttp.post(server, "bbs/feed/publish.json", "user_token", account.token, "topic_id", "2",
                "title", title, "content", "每天记录");
        String page = MineHttp.get(server.url() + "bbs/user/feed/" + account.id + "/1/10.json");
        JsonObject first = new com.google.gson.JsonParser().parse(page).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        return first.get("id").getAsString();
    }

    @Test
    public void aCommentAndALikeOnMyPostAreListedAndOpenThePost() throws Exception {
        Store.Account me = signIn(server, "13800000031");
        String feed = publish(me, "喝水打卡第三天");
        Store.Account other = server.store().register("13800000032", "secret", "小红");
        // A second account, made directly in the store, so that the comment and like come from
        // someone else; its name 小红 is what the rows show.
        MineHttp.post(server, "bbs/comment/publish.json", "user_token", other.token, "feed_id", feed,
                "content", "加油！");
        MineHttp.post(server, "bbs/feed/like.json", "user_token", other.token, "feed_id", feed);

        final MyFeedReceivedCommActivity comments = open(MyFeedReceivedCommActivity.class, new Intent());
        waitUntil(() -> comments.adapter.getCount() == 1);
        // Comment rows join a fixed phrase with the comment text, here 评论了你的帖子：加油！
        View comment = Screens.row(comments.listView, "评论了你的帖子：加油！");
        assertNotNull(Screens.text(comment, "小红"));
        click(comment);
        // Opening the row starts the post's detail screen with the same feed id that publish
        // returned.
        Intent post = shadowOf(comments).getNextStartedActivity();
        assertEquals("com.altevan.ungout.activity.fmc.FeedDetailActivity", post.getComponent().getClassName());
        assertEquals(feed, post.getStringExtra("feed_id"));

        final MyFeedReceivedZanActivity likes = open(MyFeedReceivedZanActivity.class, new Intent());
        waitUntil(() -> likes.adapter.getCount() == 1);
        assertNotNull(Screens.text(Screens.row(likes.listView, "赞了你的帖子"), "小红"));
        // With one row present, the empty view is hidden.
        assertEquals(View.GONE, likes.emptyView.getVisibility());
    }

    @Test
    public void nothingReceivedShowsTheEmptyViews() throws Exception {
        signIn(server, "13800000033");
        final MyFeedReceivedCommActivity comments = open(MyFeedReceivedCommActivity.class, new Intent());
        // An account with no posts receives nothing, so each list ends up showing its empty view.
        waitUntil(() -> comments.emptyView.getVisibility() == View.VISIBLE);
        final MyFeedReceivedZanActivity likes = open(MyFeedReceivedZanActivity.class, new Intent());
        waitUntil(() -> likes.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, likes.adapter.getCount());
    }

    @Test
    public void moreThanAPageOfCommentsLoadsTheRestFromTheFooter() throws Exception {
        Store.Account me = signIn(server, "13800000034");
        String feed = publish(me, "控制饮食一个月");
        Store.Account other = server.store().register("13800000035", "secret", "老王");
        // 23 comments span more than one load: the list holds 21 rows after the first load and 23
        // after page 2.
        for (int i = 1; i <= 23; i++) {
            MineHttp.post(server, "bbs/comment/publish.json", "user_token", other.token, "feed_id", feed,
                    "content", "第" + i + "条");
        }
        final MyFeedReceivedCommActivity comments = open(MyFeedReceivedCommActivity.class, new Intent());
        waitUntil(() -> comments.adapter.getCount() == 21);
        // The first load starts from the newest, 第23条; the oldest, 第1条, only appears once page 2
        // is in.
        assertNotNull(Screens.row(comments.listView, "评论了你的帖子：第23条"));
        // page names the next page to ask for, which is 2 after the first load.
        assertEquals(2, comments.page);

        // Called directly rather than by reaching the footer; page 2 adds to the rows already
        // shown, 21 to 23.
        comments.loadData(2);
        waitUntil(() -> comments.adapter.getCount() == 23);
        assertNotNull(Screens.row(comments.listView, "评论了你的帖子：第1条"));

        // Loading page 1 again replaces the list rather than adding to it: the count goes back to
        // 21 and page back to 2.
        comments.loadData(1);
        waitUntil(() -> comments.page == 2 && comments.adapter.getCount() == 21);
    }

    @Test
    public void aLoginTheServerNoLongerKnowsIsToldAndNothingIsListed() throws Exception {
        Store.Account account = signIn(server, "13800000036");
        // The stored user keeps the real id but has a token the server does not know, so the
        // server refuses the request as a lapsed login.
        Screens.app().setUser(new Gson().fromJson("{\"user_id\":\"" + account.id
                + "\",\"user_token\":\"expired\",\"user_name\":\"小明\"}", User.class));
        final MyFeedReceivedZanActivity likes = open(MyFeedReceivedZanActivity.class, new Intent());
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the list stays empty and the empty view shows.
        assertEquals(View.VISIBLE, likes.emptyView.getVisibility());
        assertEquals(0, likes.adapter.getCount());
    }

    @Test
    public void signedOutNothingIsAsked() throws Exception {
        // The log size before opening is the baseline; any request the screen made would make the
        // log longer.
        int asked = server.log().size();
        MyFeedReceivedCommActivity comments = open(MyFeedReceivedCommActivity.class, new Intent());
        Screens.waitUntil(() -> true);
        assertEquals(0, comments.adapter.getCount());
        // No signIn in this test, so the screen has no user; an unchanged log means it asked the
        // server nothing.
        assertEquals(asked, server.log().size());
    }
}

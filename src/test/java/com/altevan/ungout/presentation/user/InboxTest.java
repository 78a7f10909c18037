/*
 * Tests the 收到的评论 and 收到的赞 cells of the me tab and the two screens they open. Other accounts are
 * made with server.store().register, and their tokens are used straight away in form posts to
 * comment on or like the user's feeds. The tab is then checked: rows 2 and 3 carry a count as a
 * second text while something is unseen, and lose it once the cell is tapped. The received lists
 * are checked for paging, newest-first order and opening the right feed. Actions by the user on
 * their own feed count as nothing received.
 */
package com.altevan.ungout.presentation.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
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
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.user.MeTabTest.meTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The inbox on the me tab: comments and likes received, counted until seen, each opening its feed. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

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

    /** Posts a form as another client would; gives the answer. */
    private static JsonObject post(String path, String... fields) throws IOException {
        // Always a POST, even with no fields; the fields are name, value pairs.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + path).post(form.build()).build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** The user's new feed's id. */
    private static String publish(Store.Account account, String title) throws IOException {
        // Publishes the feed and then takes the first one in the user's feed list as the new one,
        // so the newest must be listed first.
        post("bbs/feed/publish.json", "user_token", account.token, "uid", account.id, "topic_id", "2",
                "title", title, "content", "每天记录");
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "bbs/user/feed/" + account.id + "/1/10.json").build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject()
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        }
    }

    private static RecyclerView tab() throws Exception {
        // Opens a new MainActivity on each call, so the tab loads its counts afresh.
        return meTab(open(MainActivity.class, new Intent(app(), MainActivity.class)));
    }

    @Test
    public void aCommentAndALikeReceivedAreCountedOnTheTabUntilSeenAndOpenTheirFeed() throws Exception {
        Store.Account account = Screens.signIn(server, "13900001501");
        // A registered account's token works without any login screen, so the friend can comment
        // and like directly.
        Store.Account friend = server.store().register("13900001502", "secret", "小红");
        String feedId = publish(account, "尿酸稳定半年");
        post("bbs/comment/publish.json", "user_token", friend.token, "uid", friend.id, "feed_id", feedId,
                "content", "真厉害");
        post("bbs/feed/like.json", "user_token", friend.token, "uid", friend.id, "feed_id", feedId);

        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        RecyclerView list = meTab(main);
        // Row 2 is 收到的评论 and row 3 is 收到的赞; here each shows one unseen item.
        waitUntil(() -> rows(list).get(2).equals(Arrays.asList("收到的评论", "1")));
        assertEquals(Arrays.asList("收到的赞", "1"), rows(list).get(3));

        // a tapped cell drops its count and opens its list; each row opens its feed
        click(row(list, "收到的评论"));
        // The count is gone right at the tap, checked before the list screen is even opened.
        assertEquals(Arrays.asList("收到的评论"), rows(list).get(2));
        CommentReceivedActivity comments = open(CommentReceivedActivity.class, started(main, CommentReceivedActivity.class));
        RecyclerView commentRows = (RecyclerView) comments.findViewById(R.id.recyclerview_user_received);
        waitUntil(() -> rows(commentRows).size() == 1 && rows(commentRows).get(0).contains("真厉害"));
        // Tapping the comment row opens FeedDetailActivity with the commented feed's id.
        click(commentRows.getChildAt(0));
        assertEquals(feedId, started(comments, FeedDetailActivity.class).getStringExtra("id"));

        click(row(list, "收到的赞"));
        ZanReceivedActivity likes = open(ZanReceivedActivity.class, started(main, ZanReceivedActivity.class));
        RecyclerView likeRows = (RecyclerView) likes.findViewById(R.id.recyclerview_user_received);
        waitUntil(() -> rows(likeRows).size() == 1 && rows(likeRows).get(0).contains("小红"));
        click(likeRows.getChildAt(0));
        assertEquals(feedId, started(likes, FeedDetailActivity.class).getStringExtra("id"));

        // seen: the tab opened again counts nothing, until something new comes
        RecyclerView again = tab();
        // A fresh MainActivity shows both cells without numbers, because both lists were seen.
        waitUntil(() -> rows(again).get(2).equals(Arrays.asList("收到的评论")));
        assertEquals(Arrays.asList("收到的赞"), rows(again).get(3));
        Store.Account other = server.store().register("13900001503", "secret", "小刚");
        // One new like, from a third account, brings only the likes count back to 1.
        post("bbs/feed/like.json", "user_token", other.token, "uid", other.id, "feed_id", feedId);
        RecyclerView later = tab();
        waitUntil(() -> rows(later).get(3).equals(Arrays.asList("收到的赞", "1")));
        assertEquals(Arrays.asList("收到的评论"), rows(later).get(2));
    }

    @Test
    public void receivedCommentsComePageByPageNewestFirst() throws Exception {
        Store.Account account = Screens.signIn(server, "13900001505");
        Store.Account friend = server.store().register("13900001506", "secret", "小红");
        String feedId = publish(account, "控酸一年");
        // 25 comments make a first page of 20 and a second page of 5.
        for (int i = 1; i <= 25; i++) {
            post("bbs/comment/publish.json", "user_token", friend.token, "uid", friend.id, "feed_id", feedId,
                    "content", "加油" + i);
        }
        CommentReceivedActivity screen = open(CommentReceivedActivity.class, CommentReceivedActivity.newIntent(app()));
        RecyclerView comments = (RecyclerView) screen.findViewById(R.id.recyclerview_user_received);
        // the first page of 20, then (the list laid out to its end) the rest
        waitUntil(() -> comments.getAdapter().getItemCount() >= 20);
        waitUntil(() -> rows(comments).size() == 25);
        // Newest first: 加油25 is at index 0 and 加油1 at index 24.
        assertTrue(rows(comments).get(0).contains("加油25"));
        assertTrue(rows(comments).get(24).contains("加油1"));
        // Exactly two requests went to the received-comments path, one per page.
        assertEquals(2, server.log().stream().filter(r -> r.contains("comment/" + account.id + "/received/")).count());
    }

    @Test
    public void aLikeOnTheUsersCommentShowsTheCommentAndOpensItsFeed() throws Exception {
        Store.Account account = Screens.signIn(server, "13900001507");
        Store.Account friend = server.store().register("13900001508", "secret", "小红");
        // This time the friend owns the feed and the user comments on it.
        String feedId = publish(friend, "低嘌呤早餐");
        post("bbs/comment/publish.json", "user_token", account.token, "uid", account.id, "feed_id", feedId,
                "content", "燕麦不错");
        String commentId;
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "bbs/user/comment/" + account.id + "/send/1/10.json").build()).execute()) {
            // The comment id sits under "comment" in the first item of the user's sent comments.
            commentId = new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonArray("data")
                    .get(0).getAsJsonObject().getAsJsonObject("comment").get("id").getAsString();
        }
        // bbs/like.json with the comment's id likes the comment itself, not the feed.
        post("bbs/like.json", "user_token", friend.token, "uid", friend.id, "id", commentId);

        RecyclerView list = tab();
        // Read without a further wait, right after tab() has waited for the entry rows.
        assertEquals(Arrays.asList("收到的赞", "1"), rows(list).get(3));
        ZanReceivedActivity likes = open(ZanReceivedActivity.class, ZanReceivedActivity.createIntent(app()));
        RecyclerView likeRows = (RecyclerView) likes.findViewById(R.id.recyclerview_user_received);
        waitUntil(() -> rows(likeRows).size() == 1 && rows(likeRows).get(0).contains("燕麦不错"));
        // The row shows the liked comment and the title of the feed it was written on.
        assertTrue(rows(likeRows).get(0).contains("低嘌呤早餐"));
        click(likeRows.getChildAt(0));
        assertEquals(feedId, started(likes, FeedDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void ownLikesAndCommentsAreNothingReceived() throws Exception {
        Store.Account account = Screens.signIn(server, "13900001504");
        String feedId = publish(account, "自己的帖子");
        // The author comments on and likes their own feed, yet both cells stay without a count.
        post("bbs/comment/publish.json", "user_token", account.token, "uid", account.id, "feed_id", feedId,
                "content", "补充");
        post("bbs/feed/like.json", "user_token", account.token, "uid", account.id, "feed_id", feedId);
        RecyclerView list = tab();
        assertEquals(Arrays.asList("收到的评论"), rows(list).get(2));
        assertEquals(Arrays.asList("收到的赞"), rows(list).get(3));
    }
}

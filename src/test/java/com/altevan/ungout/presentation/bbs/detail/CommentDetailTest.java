/*
 * Robolectric tests of a comment's thread screen, CommentDetailActivity, against a stub server
 * started once for the class. Feeds and comments are set up beforehand through DetailTesting,
 * which calls the app's own BBS service and blocks, so the ids it returns are the server's real
 * ids. The screen's rows run from the feed title and the comment's author, through the replies
 * (folded behind "展开全部" when there are many), to the comment itself last. The tests tap rows and
 * dialog items, send replies through the comment bar, and check the screen, the intents it starts,
 * the toasts and the comments' parent ids read back from the server. New replies show only after
 * onRefresh() is called.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.bbs.detail.DetailTesting.feed;
import static com.altevan.ungout.presentation.bbs.detail.DetailTesting.clickInDialog;
import static com.altevan.ungout.presentation.bbs.detail.DetailTesting.comment;
import static com.altevan.ungout.presentation.bbs.detail.DetailTesting.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A comment's detail: the comment with the replies under it, and a reply from there. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailTest {

    /**
     * Started before the first test and stopped after the last, so accounts and comments created
     * here stay in its store for later tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // Set before any screen opens, so whatever reads "ungout.api" reaches this server.
        System.setProperty("ungout.api", server.url());
    }

    @After
    public void closeScreens() {
        // Closing every screen after each test keeps one test's activities out of the next.
        Screens.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aCommentShowsItsRepliesAndTakesOne() throws Exception {
        // Registered straight into the store without signing in, so the signed-in user stays the
        // account that signIn creates next; 小红 is the name expected in the reply rows.
        Store.Account other = server.store().register("13900000302", "secret", "小红");
        Store.Account account = signIn(server, "13900000301");
        String feedId = feed(other, "喝水打卡第一周");
        // A top-level comment (null parent), a reply to it by the other account, and a reply to
        // that reply form a three-step chain.
        String first = comment(account, feedId, null, "先把酒戒了");
        String reply = comment(other, feedId, first, "戒了三个月");
        comment(account, feedId, reply, "恭喜");

        FeedDetailActivity detail = open(FeedDetailActivity.class, FeedDetailActivity.newIntent(app(), feedId));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerView_feed_detail);
        waitUntil(() -> rows(list).size() >= 5);
        click(row(list, "先把酒戒了"));
        // Tapping the comment opens a dialog, and its detail item starts the thread screen for the
        // tapped comment's id.
        clickInDialog(R.id.textview_dialog_feed_comment_detail);
        Intent opened = started(detail, CommentDetailActivity.class);
        assertEquals(first, opened.getStringExtra("id"));

        CommentDetailActivity thread = open(CommentDetailActivity.class, opened);
        RecyclerView items = (RecyclerView) thread.findViewById(R.id.recyclerview_comment_detail);
        // Five rows: the feed title, the comment's author, the two replies, and the comment itself
        // last.
        waitUntil(() -> rows(items).size() == 5);
        List<List<String>> shown = rows(items);
        assertEquals(Arrays.asList("喝水打卡第一周"), shown.get(0));
        assertEquals(Arrays.asList("小明"), shown.get(1));
        assertEquals(Arrays.asList("小红: 戒了三个月"), shown.get(2));
        // A reply to a reply names both writers, here the signed-in 小明 answering 小红.
        assertEquals(Arrays.asList("小明回复小红: 恭喜"), shown.get(3));
        assertTrue(shown.get(4).toString(), shown.get(4).contains("先把酒戒了"));

        // a reply to the comment itself, seen after a refresh
        click(row(items, "先把酒戒了"));
        send(thread.findViewById(android.R.id.content), "我也试试");
        waitUntil(() -> comment(account, feedId, "我也试试") != null);
        assertEquals(first, comment(account, feedId, "我也试试").getParent().getId());
        // onRefresh is called directly; the new reply goes in before the comment row, so the rows
        // grow from 5 to 6 and it sits at index 4.
        thread.onRefresh();
        waitUntil(() -> rows(items).size() == 6);
        assertEquals(Arrays.asList("小明: 我也试试"), rows(items).get(4));

        // a reply to one of the replies names whom it answers
        click(row(items, "小红: 戒了三个月"));
        // Tapping a reply changes the input's hint to name whom the next reply answers.
        assertEquals("回复 小红：", ((TextView) thread.findViewById(R.id.edittext_custom_comment_text)).getHint().toString());
        send(thread.findViewById(android.R.id.content), "怎么做到的");
        waitUntil(() -> comment(account, feedId, "怎么做到的") != null);
        assertEquals(reply, comment(account, feedId, "怎么做到的").getParent().getId());
        thread.onRefresh();
        waitUntil(() -> rows(items).size() == 7);
        // After the second refresh there are 7 rows; the replies fill indices 2 to 5, so the
        // newest one is at 5 and the comment stays last.
        assertEquals(Arrays.asList("小明回复小红: 怎么做到的"), rows(items).get(5));

        // a long press copies the comment or reports it
        assertTrue(row(items, "先把酒戒了").findViewById(R.id.relativelayout_feed_detail_comment).performLongClick());
        clickInDialog(R.id.textview_dialog_feed_comment_copy);
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("先把酒戒了", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(row(items, "先把酒戒了").findViewById(R.id.relativelayout_feed_detail_comment).performLongClick());
        clickInDialog(R.id.textview_dialog_feed_comment_report);
        // Reporting from the long-press dialog goes through a second dialog, the confirm one.
        clickInDialog(R.id.textview_dialog_report_confirm);
        waitUntil(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));

        // the title row leads back to the feed
        click(row(items, "喝水打卡第一周"));
        assertEquals(feedId, started(thread, FeedDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void aLongThreadShowsItsEndsAndUnfoldsTheMiddle() throws Exception {
        Store.Account account = signIn(server, "13900000303");
        String feedId = feed(account, "长楼");
        String first = comment(account, feedId, null, "楼主先说");
        for (int i = 1; i <= 8; i++) {
            comment(account, feedId, first, "第" + i + "条回复");
        }
        // Opened straight with a title, so no feed detail screen is needed first.
        CommentDetailActivity thread = open(CommentDetailActivity.class,
                CommentDetailActivity.createIntentWithTitle(app(), first, "长楼"));
        RecyclerView items = (RecyclerView) thread.findViewById(R.id.recyclerview_comment_detail);
        // Eight replies show as eight rows: title, author, the "展开全部" row, the last four replies
        // at indices 3 to 6, and the comment at 7.
        waitUntil(() -> rows(items).size() == 8);
        List<List<String>> shown = rows(items);
        assertEquals(Arrays.asList("小明"), shown.get(1));
        assertEquals("展开全部", shown.get(2).get(0));
        assertEquals(Arrays.asList("小明: 第5条回复"), shown.get(3));
        assertEquals(Arrays.asList("小明: 第8条回复"), shown.get(6));
        assertTrue(shown.get(7).contains("楼主先说"));

        click(row(items, "展开全部"));
        // Unfolding removes the "展开全部" row and shows all eight replies at indices 2 to 9, so the
        // count is 1 + 1 + 8 + 1 = 11, with reply 1 at index 2 and reply 4 at index 5.
        waitUntil(() -> rows(items).size() == 11);
        assertEquals(Arrays.asList("小明: 第1条回复"), rows(items).get(2));
        assertEquals(Arrays.asList("小明: 第4条回复"), rows(items).get(5));
    }

    @Test
    public void signedOutAReplyAsksForALoginAndAGoneCommentShowsTheServersMessage() throws Exception {
        Store.Account other = server.store().register("13900000304", "secret", "小红");
        String feedId = feed(other, "登录再回");
        String first = comment(other, feedId, null, "欢迎讨论");
        app().setUser(null);
        CommentDetailActivity thread = open(CommentDetailActivity.class, CommentDetailActivity.createIntent(app(), first));
        RecyclerView items = (RecyclerView) thread.findViewById(R.id.recyclerview_comment_detail);
        // Opened without a title and with no replies, the thread has 3 rows, and its top row shows
        // "暂无".
        waitUntil(() -> rows(items).size() == 3);
        assertEquals(Arrays.asList("暂无"), rows(items).get(0));
        click(row(items, "欢迎讨论"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.button_fast_login_mobile));
        // As a guest the tap opens the sign-in dialog, while the reply input stays GONE.
        assertEquals(View.GONE, thread.findViewById(R.id.linearlayout_custom_comment_edit_text).getVisibility());

        // Id "99999" names a comment the store does not hold.
        open(CommentDetailActivity.class, CommentDetailActivity.createIntent(app(), "99999"));
        // the screen asks three more times, two seconds apart, before it gives up
        for (int i = 0; i < 3 && !"该评论不存在或已删除".equals(ShadowToast.getTextOfLatestToast()); i++) {
            try {
                waitUntil(() -> "该评论不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
            } catch (AssertionError notYet) {
                // still retrying
            }
        }
        // If every wait ran out without the toast, this is the assertion that fails.
        assertEquals("该评论不存在或已删除", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Walks the main paths of the feed detail screen under Robolectric against a stub server that both
 * tests share, started once and named through the "ungout.api" property. The first test takes one
 * feed through a comment, a reply chosen from the comment's options dialog, a like and two
 * reports. It checks both the list's rows and what the server stored. The second test picks two
 * pictures, taps one delete mark twice, and checks that exactly one picture goes with the comment.
 * Seeded data stays in the server store across tests, so each test registers its own accounts.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.donkingliang.imageselector.entry.Image;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.bbs.detail.DetailTesting.feed;
import static com.altevan.ungout.presentation.bbs.detail.DetailTesting.clickInDialog;
import static com.altevan.ungout.presentation.bbs.detail.DetailTesting.comment;
import static com.altevan.ungout.presentation.bbs.detail.DetailTesting.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed's detail: open a feed, comment on it, reply to a comment, like a comment, report. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aFeedTakesACommentAReplyALikeAndAReport() throws Exception {
        Store.Account owner = server.store().register("13900000202", "secret", "老王");
        String feedId = feed(owner, "喝水打卡第一周");
        Store.Account account = signIn(server, "13900000201");
        FeedDetailActivity detail = open(FeedDetailActivity.class, FeedDetailActivity.newIntent(app(), feedId));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerView_feed_detail);
        // Before any comment exists the list has exactly three rows; row 0 is the feed and row 1
        // is the header checked below.
        waitUntil(() -> rows(list).size() == 3);
        List<String> feed = rows(list).get(0);
        assertTrue(feed.toString(), feed.contains("老王") && feed.contains("喝水打卡第一周") && feed.contains("刚刚"));
        assertTrue(feed.toString(), feed.contains("抱抱 0") && feed.contains("赞 0"));
        assertEquals("全部回复", rows(list).get(1).get(0));

        // a comment on the feed
        click(detail.findViewById(R.id.linearlayout_custom_comment_normal));
        send(detail.findViewById(android.R.id.content), "每天两升水我也在坚持");
        waitUntil(() -> rows(list).toString().contains("每天两升水我也在坚持"));
        // The new comment sits at index 2, right under the header. It carries the commenter's name
        // and floor 1, and its toast reports the points awarded.
        List<String> first = rows(list).get(2);
        assertTrue(first.toString(), first.contains("小明") && first.contains("1楼"));
        assertEquals("积分+2", ShadowToast.getTextOfLatestToast());
        assertEquals("小明", comment(account, feedId, "每天两升水我也在坚持").getUsername());

        // a reply to it, from the comment's options
        click(row(list, "每天两升水我也在坚持"));
        clickInDialog(R.id.textview_dialog_feed_comment_reply);
        send(detail.findViewById(android.R.id.content), "坚持一个月再测");
        waitUntil(() -> rows(list).toString().contains("坚持一个月再测"));
        // The reply now takes index 2, above the first comment. It is floor 2 and quotes floor 1's
        // author and text.
        List<String> reply = rows(list).get(2);
        assertTrue(reply.toString(), reply.contains("2楼") && reply.contains("回复第1楼 小明: 每天两升水我也在坚持"));

        // a like of the first comment
        TextView zan = (TextView) row(list, "每天两升水我也在坚持").findViewById(R.id.textview_feed_detail_comment_zan);
        click(zan);
        // The row's count changes to 1 at once, without waiting, while the server's count is
        // waited for below.
        assertEquals("1", ((TextView) row(list, "每天两升水我也在坚持").findViewById(R.id.textview_feed_detail_comment_zan))
                .getText().toString());
        waitUntil(() -> comment(account, feedId, "每天两升水我也在坚持").getLikeCount() == 1);
        assertTrue(comment(account, feedId, "每天两升水我也在坚持").getIslike());

        // a report of the reply: the server keeps it (a second one is refused)
        click(row(list, "坚持一个月再测"));
        clickInDialog(R.id.textview_dialog_feed_comment_report);
        clickInDialog(R.id.textview_dialog_report_confirm);
        waitUntil(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        // The same report sent again is refused by the server.
        click(row(list, "坚持一个月再测"));
        clickInDialog(R.id.textview_dialog_feed_comment_report);
        clickInDialog(R.id.textview_dialog_report_confirm);
        waitUntil(() -> "你已经举报过了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPictureTakenOutOfTheCommentGridLeavesTheOtherToGoWithTheComment() throws Exception {
        Store.Account owner = server.store().register("13900000204", "secret", "老张");
        String feedId = feed(owner, "今天吃了樱桃");
        Store.Account account = signIn(server, "13900000203");
        FeedDetailActivity detail = open(FeedDetailActivity.class, FeedDetailActivity.newIntent(app(), feedId));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerView_feed_detail);
        waitUntil(() -> rows(list).toString().contains("今天吃了樱桃"));
        click(detail.findViewById(R.id.linearlayout_custom_comment_normal));
        click(detail.findViewById(R.id.imageview_custom_comment_add));
        RecyclerView grid = (RecyclerView) detail.findViewById(R.id.recyclerview_custom_comment);
        rows(grid);
        click(grid.getChildAt(0));
        // Picks the album choice from the dialog's list by its text rather than by position.
        click(row(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), "从相册选择"));
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        ArrayList<Image> picked = new ArrayList<>();
        for (String name : new String[]{"cherry.png", "plum.png"}) {
            // Real 40 by 30 PNG files in the cache folder, so the picked paths can be read.
            File photo = new File(app().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            picked.add(new Image(photo.getPath()));
        }
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImageSelectorUtils.SELECT_RESULT, picked));
        // Runs the pending main-looper work, so the grid shows both pictures before its child
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        rows(grid);
        // the delete mark tapped twice in quick succession
        View delete = grid.getChildAt(0).findViewById(R.id.imageview_item_delete);
        delete.performClick();
        delete.performClick();
        assertEquals("1", ((TextView) detail.findViewById(R.id.imageview_num)).getText().toString());

        send(detail.findViewById(android.R.id.content), "樱桃一天一小把");
        waitUntil(() -> rows(list).toString().contains("樱桃一天一小把"));
        String urls = comment(account, feedId, "樱桃一天一小把").getImageUrls();
        // The stored URLs, split on commas, give exactly one entry.
        assertEquals(urls, 1, urls.split(",").length);
    }
}

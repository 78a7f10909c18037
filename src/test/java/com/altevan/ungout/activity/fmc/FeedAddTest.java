/*
 * Writes feeds on FeedAddActivity and checks what reaches the server. The camera is played by
 * writing bytes into the screen's chosen photo file and answering RESULT_OK. Publishing goes
 * through the right_text button, and the server is then read through FeedTesting, with publish
 * requests counted by exact log line. The static PicturePool is expected to empty whenever a
 * picture is dropped or the screen closes. The takePhoto helper also serves FeedDetailActivity,
 * and openWriting, type and posts are package-visible for other tests.
 */
package com.altevan.ungout.activity.fmc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.pic.PicturePool;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.activity.fmc.FeedForumIndexTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing a feed with pictures (FeedAddActivity): published into its topic and listed there. */
@RunWith(RobolectricTestRunner.class)
public class FeedAddTest extends BbsTesting {

    /**
     * The exact log line of a publish request; posts counts only lines equal to it.
     */
    private static final String PUBLISH = "POST /appapi/api/bbs/feed/publish.json";

    /**
     * The writing screen reads the target topic from the topic_id extra.
     */
    static FeedAddActivity openWriting(String topicId) {
        return open(FeedAddActivity.class, new Intent(app(), FeedAddActivity.class).putExtra("topic_id", topicId));
    }

    static void type(FeedAddActivity screen, String title, String content) {
        ((EditText) screen.findViewById(R.id.feed_title)).setText(title);
        ((EditText) screen.findViewById(R.id.add_feed_input)).setText(content);
    }

    /** Presses the grid's last cell ("+"), and the camera answers with a photo where it was asked to write it. */
    static File takePhoto(Activity screen, GridView grid, byte[] bytes) throws IOException {
        // The "+" cell is the adapter's last item. With no photo the grid has one cell and "+" is
        // at 0; after one photo the count is 2 and "+" is at 1.
        Screens.photoFolderReady();
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
        // Pressing "+" must start a camera intent for result. That intent is later used to deliver
        // the answer.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Only these two screens are handled; any other activity fails the cast.
        File photo = screen instanceof FeedAddActivity ? ((FeedAddActivity) screen).photoFile
                : ((FeedDetailActivity) screen).photoFile;
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes);
        }
        // The result carries null data, so the screen has to read the photo from its own photoFile
        // rather than from the returned intent.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        return photo;
    }

    static long posts(StubServer server, String line) {
        // Counts log lines equal to the given line.
        return server.log().stream().filter(line::equals).count();
    }

    @Test
    public void aFeedWithAPhotoIsPublishedIntoItsTopicAndListedThere() throws Exception {
        Store.Account account = signIn(server, "13900001521");
        FeedAddActivity screen = openWriting("3");
        type(screen, "樱桃能降尿酸吗", "每天一把樱桃，有人试过吗？");
        GridView grid = (GridView) screen.findViewById(R.id.image_grid);
        // A single cell means only "+" and no photo yet.
        assertEquals(1, grid.getAdapter().getCount());
        File photo = takePhoto(screen, grid, new byte[]{1, 2, 3, 4});
        assertEquals(2, grid.getAdapter().getCount());

        click(screen.findViewById(R.id.right_text));
        // A successful publish finishes the screen with RESULT_OK after its toast.
        waitUntil(screen::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The new feed is expected to come first in topic 3's ids.
        JSONObject feed = FeedTesting.feed(server, FeedTesting.topicIds(server, "3").get(0));
        assertEquals("樱桃能降尿酸吗", feed.getString("title"));
        assertEquals("每天一把樱桃，有人试过吗？", feed.getString("content"));
        assertEquals(account.id, feed.getString("user_id"));
        // The photo is expected to be stored under the server's bbs/image/ path.
        assertTrue(feed.getString("imageUrls"), feed.getString("imageUrls").startsWith(server.url() + "bbs/image/"));

        // leaving the screen lets the picked photo go
        Screens.closeAll();
        assertTrue(PicturePool.pictures.isEmpty());
        waitUntil(() -> !photo.exists());

        FeedTopicActivity topic = FeedTopicTest.openTopic("3", "饮食交流");
        ViewPager pager = (ViewPager) topic.findViewById(R.id.vp_feed_pager);
        // The topic's first page now shows two rows, with the new feed on top.
        waitUntil(() -> page(pager, 0) != null && column(page(pager, 0), 0).size() == 2);
        assertEquals("樱桃能降尿酸吗", column(page(pager, 0), 0).get(0));
    }

    @Test
    public void aFeedNeedsATitleAndContentAndAPressedPhotoCanBeTakenOut() throws Exception {
        signIn(server, "13900001522");
        long before = posts(server, PUBLISH);
        FeedAddActivity screen = openWriting("3");
        // A title of a single space is refused as empty, so titles are checked after trimming.
        type(screen, " ", "只有内容");
        click(screen.findViewById(R.id.right_text));
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, "只有标题", "");
        click(screen.findViewById(R.id.right_text));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refusal sent a publish request.
        assertEquals(before, posts(server, PUBLISH));

        GridView grid = (GridView) screen.findViewById(R.id.image_grid);
        takePhoto(screen, grid, new byte[]{5, 6});
        assertEquals(2, grid.getAdapter().getCount());
        // Pressing a photo cell, here index 0, asks whether to drop it. Confirming removes the
        // cell and the picture.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("不要这张图片了？", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(PicturePool.pictures.isEmpty());
    }

    @Test
    public void aRefusedFeedStaysOnTheScreenWithTheServersWordAndCanBeSentAgain() throws Exception {
        signIn(server, "13900001523");
        // Topic 99 is unknown to the server, which answers with a refusal that the screen toasts.
        FeedAddActivity screen = openWriting("99");
        type(screen, "没有这个话题", "发到哪里去");
        click(screen.findViewById(R.id.right_text));
        waitUntil(() -> "请选择话题".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        long before = posts(server, PUBLISH);
        // Clears the earlier toast, so the wait below can only be met by the second refusal.
        ShadowToast.reset();
        click(screen.findViewById(R.id.right_text));
        waitUntil(() -> "请选择话题".equals(ShadowToast.getTextOfLatestToast()));
        // The retry sends exactly one more publish request.
        assertEquals(before + 1, posts(server, PUBLISH));
    }

    @Test
    public void aFeedPressedTwiceIsPublishedOnceAndALoginTheServerNoLongerKnowsIsRefused() throws Exception {
        Store.Account account = signIn(server, "13900001524");
        long before = posts(server, PUBLISH);
        FeedAddActivity screen = openWriting("2");
        type(screen, "按了两次", "只发一帖");
        // Two direct clicks land before any answer arrives, yet exactly one publish request is
        // made.
        screen.findViewById(R.id.right_text).performClick();
        screen.findViewById(R.id.right_text).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(before + 1, posts(server, PUBLISH));

        // A token the server refuses gives the lapsed-login toast, keeps the screen open, and
        // leaves the feed out of topic 2.
        account.token = "expired";
        FeedAddActivity again = openWriting("2");
        type(again, "登录过期", "发不出去");
        click(again.findViewById(R.id.right_text));
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertFalse(FeedTesting.topicTitles(server, "2").contains("登录过期"));
    }

    @Test
    public void aGuestsFeedIsNotSent() throws Exception {
        // No sign-in here: pressing publish neither sends a request nor closes the screen.
        long before = posts(server, PUBLISH);
        FeedAddActivity screen = openWriting("3");
        type(screen, "访客的帖子", "没有登录");
        click(screen.findViewById(R.id.right_text));
        assertFalse(screen.isFinishing());
        assertEquals(before, posts(server, PUBLISH));
    }
}

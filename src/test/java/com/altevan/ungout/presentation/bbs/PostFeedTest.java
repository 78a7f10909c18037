/*
 * Posts forum feeds through the posting screen against a StubServer and checks what the server
 * then stores and serves. Helpers write a picture file into the app cache, fill the title and
 * content fields, and tap the send button. The tests cover a post with an image into a topic and
 * the local checks that block an incomplete post. They also cover the smaller reward for a second
 * post in a day, a post with a token the server rejects, and a draft kept when the screen is left
 * unsent. Each test signs in with its own account.
 */
package com.altevan.ungout.presentation.bbs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.afollestad.materialdialogs.MaterialDialog;
import com.donkingliang.imageselector.entry.Image;
import com.google.gson.JsonObject;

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
import java.util.Arrays;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Post a feed with text and an image into a topic, from the topic's screen. */
@RunWith(RobolectricTestRunner.class)
public class PostFeedTest {

    /**
     * The server log line of a publish request; counting these shows whether a post reached the
     * server at all.
     */
    private static final String PUBLISH = "POST /appapi/api/bbs/feed/publish.json";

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

    /**
     * Writes the bytes to a file in the app's cache directory and returns it, so the picker result
     * can point at a real path.
     */
    private static File photo(String name, byte[] bytes) throws IOException {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private static byte[] readAll(java.io.InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies in 4 KB chunks until the stream ends, then returns everything read.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void type(PostingActivity screen, String title, String content) {
        ((EditText) screen.findViewById(R.id.edittext_bbs_posting_title)).setText(title);
        ((EditText) screen.findViewById(R.id.edittext_bbs_posting_content)).setText(content);
    }

    private static void send(PostingActivity screen) {
        // The toolbar's right title acts as the send button.
        click(screen.findViewById(R.id.toolbar_right_title));
    }

    @Test
    public void aFeedWithTextAndAnImageIsPostedIntoTheTopicAndListedThere() throws Exception {
        Store.Account account = signIn(server, "13900000301");
        FeedTopicActivity topic = open(FeedTopicActivity.class, FeedTopicActivity.newIntent(app(), "3", "饮食交流"));
        click(topic.findViewById(R.id.fab_feed_topic));
        PostingActivity posting = open(PostingActivity.class, started(topic, PostingActivity.class));

        type(posting, "樱桃能降尿酸吗", "听说每天吃一把樱桃有用，有人试过吗？");
        RecyclerView grid = (RecyclerView) posting.findViewById(R.id.recyclerview_posting);
        rows(grid);
        click(grid.getChildAt(0));
        // Tapping the first grid cell opens a dialog offering camera or album; the second choice
        // leads to the image selector.
        RecyclerView choices = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        assertEquals(Arrays.asList(Arrays.asList("拍照"), Arrays.asList("从相册选择")), rows(choices));
        click(choices.getChildAt(1));
        Intent album = started(posting, com.donkingliang.imageselector.ImageSelectorActivity.class);
        // The album's result is delivered by hand: one Image pointing at a four-byte file, under
        // the key select_result.
        ArrayList<Image> picked = new ArrayList<>(Arrays.asList(new Image(photo("cherry.jpg", new byte[]{1, 2, 3, 4}).getPath())));
        shadowOf(posting).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
        // One picked picture gives two cells, so the grid keeps another cell besides the picture.
        assertEquals(2, grid.getAdapter().getItemCount());
        send(posting);

        // The wait needs both the publish in the log and a success toast, since the toast may be
        // unset or stale while the upload runs.
        waitUntil(() -> server.log().contains(PUBLISH) && ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("发帖成功"));
        // The first post of the day earns the account 5 points, which the toast states.
        assertEquals("发帖成功，积分+5", ShadowToast.getTextOfLatestToast());
        JsonObject feed = BbsTesting.feed(server, "3", "樱桃能降尿酸吗");
        assertEquals("听说每天吃一把樱桃有用，有人试过吗？", feed.get("content").getAsString());
        assertEquals(account.id, feed.get("user_id").getAsString());
        assertEquals("饮食交流", feed.get("bbsTopicName").getAsString());
        String image = feed.get("imageUrls").getAsString();
        // The image URL is served by the stub itself under bbs/image/.
        assertTrue(image, image.startsWith(server.url() + "bbs/image/"));
        // the picture went up compressed (as a JPEG) and is served back as sent
        try (java.io.InputStream in = new java.net.URL(image).openStream()) {
            byte[] served = readAll(in);
            // The first two bytes ffd8 open every JPEG, so the four raw bytes were re-encoded on
            // the way up.
            assertEquals("ffd8", String.format("%02x%02x", served[0], served[1]));
        }

        FeedTopicActivity again = open(FeedTopicActivity.class, FeedTopicActivity.newIntent(app(), "3", "饮食交流"));
        RecyclerView list = TopicFeedsTest.feeds(again, 0);
        // Reopening the topic lists the new feed above the one already there, newest first, with
        // its first picture visible.
        assertEquals(Arrays.asList("樱桃能降尿酸吗", "海鲜能吃多少"), TopicFeedsTest.titles(list));
        assertEquals(android.view.View.VISIBLE, row(list, "樱桃能降尿酸吗").findViewById(R.id.imageview_item_bbs_feed_first).getVisibility());
    }

    @Test
    public void aFeedNeedsATitleTheContentAndATopicAndTheSecondOfTheDayEarnsNoScore() throws Exception {
        signIn(server, "13900000302");
        // The publish count before the test lets the later check see that the refused sends made
        // no request.
        long posted = server.log().stream().filter(PUBLISH::equals).count();
        PostingActivity posting = open(PostingActivity.class, PostingActivity.newIntent(app()));
        // An empty title is refused locally first; a full text with no topic is refused next.
        type(posting, "", "只有内容");
        send(posting);
        assertEquals("标题和内容都不能为空", ShadowToast.getTextOfLatestToast());

        type(posting, "啤酒和白酒", "哪个更伤？");
        send(posting);
        assertEquals("请选择话题!", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server.
        assertEquals(posted, server.log().stream().filter(PUBLISH::equals).count());

        click(posting.findViewById(R.id.linearlayout_posting_select_topic));
        Intent pick = started(posting, TopicSelectActivity.class);
        TopicSelectActivity select = open(TopicSelectActivity.class, pick);
        RecyclerView topics = (RecyclerView) select.findViewById(R.id.recyclerview_select_topic);
        waitUntil(() -> topics.getAdapter().getItemCount() == 5);
        click(row(topics, "用药经验"));
        // Choosing a topic finishes the picker; its result is handed to the posting screen by
        // hand, because Robolectric does not deliver activity results on its own.
        assertTrue(select.isFinishing());
        shadowOf(posting).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("用药经验", ((TextView) posting.findViewById(R.id.textview_posting_select_topic)).getText().toString());

        send(posting);
        // Topic id 4 is the topic chosen by name above, so the feed must appear there.
        waitUntil(() -> BbsTesting.feed(server, "4", "啤酒和白酒") != null);
        waitUntil(() -> "发帖成功，积分+5".equals(ShadowToast.getTextOfLatestToast()));

        // A second post by the same account on the same day gets a toast without the score part.
        PostingActivity second = open(PostingActivity.class, PostingActivity.newTopicIntent(app(), "4", "用药经验"));
        type(second, "第二帖", "今天第二次发帖");
        send(second);
        waitUntil(() -> "发帖成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("第二帖", BbsTesting.feed(server, "4", "第二帖").get("title").getAsString());
    }

    @Test
    public void aPostWithALoginTheServerNoLongerKnowsFailsAndIsNotStored() throws Exception {
        Store.Account account = signIn(server, "13900000303");
        // Replacing the token on the server's account record means the token the app signed in
        // with no longer matches.
        account.token = "expired";
        PostingActivity posting = open(PostingActivity.class, PostingActivity.newTopicIntent(app(), "4", "用药经验"));
        type(posting, "登录过期的帖子", "发不出去");
        send(posting);
        waitUntil(() -> "发帖失败，请检查网络状况后重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(BbsTesting.feed(server, "4", "登录过期的帖子"));
        // A failed send leaves the screen open.
        assertTrue(!posting.isFinishing());
    }

    @Test
    public void anUnsentFeedIsKeptAsADraftWhenTheScreenIsLeft() throws Exception {
        signIn(server, "13900000304");
        PostingActivity posting = open(PostingActivity.class, PostingActivity.newTopicIntent(app(), "4", "用药经验"));
        type(posting, "没写完的帖子", "明天再写");
        // Leaving with back finishes the screen and saves the unsent text as a draft under
        // feed_draft in the app_status preferences.
        posting.onBackPressed();
        assertTrue(posting.isFinishing());
        // the draft is written in the background: the screen opens again once it is kept, as a user comes back later
        waitUntil(() -> app().getSharedPreferences("app_status", 0).getString("feed_draft", "").contains("没写完的帖子"));

        // A plain posting intent without a topic restores the draft's title and content, which
        // arrive asynchronously and are waited for.
        PostingActivity again = open(PostingActivity.class, PostingActivity.newIntent(app()));
        EditText title = (EditText) again.findViewById(R.id.edittext_bbs_posting_title);
        waitUntil(() -> "没写完的帖子".equals(title.getText().toString()));
        assertEquals("明天再写", ((EditText) again.findViewById(R.id.edittext_bbs_posting_content)).getText().toString());
    }
}

/*
 * Drives MyFeedAndCommActivity under Robolectric against one StubServer that every test in the
 * class shares. The server is started once before the tests and stopped after them, and the
 * "ungout.api" system property is set to its URL so the screens' requests reach it. Each test
 * opens the screen with Screens.open and finds the posts and comments fragments through
 * MyCollectTest.page. It then polls with waitUntil until their adapters or empty messages settle,
 * because rows arrive after the screen opens. Screens.closeAll after each test keeps screens from
 * reaching into the next test. Each test that writes data signs in with its own mobile, so its
 * posts stay apart on the shared server.
 */
package com.altevan.ungout.activity.fmd;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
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

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.activity.fmd.MyCollectTest.page;
import static com.altevan.ungout.activity.fmd.MyCollectTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My feeds and comments: a user's page (another's from a post, or one's own) with its posts and comments. */
@RunWith(RobolectricTestRunner.class)
public class MyFeedMineTest {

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

    @Test
    public void anotherUsersPageListsTheirPostsAndComments() throws Exception {
        // With extras for user "3" the page shows someone else: the name comes straight from
        // extra_username, and an empty extra_userhead gives no avatar URL.
        MyFeedAndCommActivity feeds = open(MyFeedAndCommActivity.class, new Intent()
                .putExtra("extra_userid", "3").putExtra("extra_username", "阿芳").putExtra("extra_userhead", ""));
        assertEquals("阿芳", ((TextView) feeds.findViewById(R.id.name_text)).getText().toString());

        final PagedListFragment posts = page(feeds, PostListFragment.class);
        // The stub's data for user 3 holds one post; waiting for it also lets the first page
        // arrive before the row is looked up.
        waitUntil(() -> posts.adapter.getCount() == 1);
        click(Screens.row(posts.listView, "停了啤酒一个月"));
        // The row's intent is read from the activity's shadow rather than launched, and the target
        // is named by class string because it lives in the fmc package.
        Intent post = shadowOf(feeds).getNextStartedActivity();
        assertEquals("com.altevan.ungout.activity.fmc.FeedDetailActivity", post.getComponent().getClassName());
        assertEquals("3", post.getStringExtra("feed_id"));

        // Comments sit in a second tab; clicking its label brings up the CommentListFragment
        // before it is polled.
        click(feeds.findViewById(R.id.secondTabText));
        final PagedListFragment comments = page(feeds, CommentListFragment.class);
        waitUntil(() -> comments.adapter.getCount() == 1);
        assertNotNull(Screens.row(comments.listView, "坚持喝水有用，我也在打卡。"));
        // Each comment row carries both the comment text and the title of the post it was left on,
        // behind the 帖子： prefix.
        assertNotNull(Screens.row(comments.listView, "帖子：喝水打卡第一周"));
    }

    @Test
    public void onesOwnPageIsEmptyUntilAPostIsPublishedAndPulled() throws Exception {
        Store.Account account = signIn(server, "13800000021");
        // No extras, so the screen falls back to the signed-in user, whose name comes from signIn.
        MyFeedAndCommActivity feeds = open(MyFeedAndCommActivity.class, new Intent());
        assertEquals("小明", ((TextView) feeds.findViewById(R.id.name_text)).getText().toString());
        final PagedListFragment posts = page(feeds, PostListFragment.class);
        final PagedListFragment comments = page(feeds, CommentListFragment.class);
        // A new account has neither posts nor comments, so both fragments show their empty
        // messages; one condition covers both, so the wait ends only once each has loaded.
        waitUntil(() -> shows(posts, "还没有发过帖子") && shows(comments, "还没有评论"));

        // The post is made over HTTP with the account's token and topic 2, not through the screen.
        MineHttp.post(server, "bbs/feed/publish.json", "user_token", account.token, "topic_id", "2",
                "title", "今天尿酸降到了360", "content", "坚持了三个月");
        // The fragment does not see the new post on its own; onRefresh asks for the first page
        // again, which now holds one row.
        posts.onRefresh();
        waitUntil(() -> posts.adapter.getCount() == 1);
        assertNotNull(Screens.row(posts.listView, "今天尿酸降到了360"));
    }

    /** The picture the page's background shows, if any. */
    private static Bitmap background(MyFeedAndCommActivity feeds) {
        // Any drawable that is not a BitmapDrawable, or none at all, counts as no background,
        // since null fails instanceof.
        Drawable drawable = ((ImageView) feeds.findViewById(R.id.background_view)).getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    @Test
    public void theUsersAvatarIsShownAndBecomesThePagesBackground() throws Exception {
        Store.Account account = signIn(server, "13800000022");
        // The app's own default avatar gives a real PNG to upload; the path is relative to the
        // directory the tests run in.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable-xhdpi/icon_default_avarta.png"));
        // Sent as a multipart form with the token and a file part named me.png; try-with-resources
        // closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "users/avatar/" + account.id + ".json")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("user_token", account.token)
                        .addFormDataPart("file", "me.png", RequestBody.create(MediaType.parse("image/png"), png))
                        .build()).build()).execute()) {
            assertEquals(200, response.code());
        }
        // The stored avatar is served under the account's id and the uploaded file name, so this
        // URL matches the upload above.
        String avatar = server.url() + "users/avatar/" + account.id + "/me.png";
        final MyFeedAndCommActivity feeds = open(MyFeedAndCommActivity.class, new Intent()
                .putExtra("extra_userid", account.id).putExtra("extra_username", "小明").putExtra("extra_userhead", avatar));
        // The background is only set once the avatar has loaded, so the test waits until a bitmap
        // is there.
        waitUntil(() -> background(feeds) != null);

        MyFeedAndCommActivity plain = open(MyFeedAndCommActivity.class, new Intent()
                .putExtra("extra_userid", "2").putExtra("extra_username", "老李").putExtra("extra_userhead", ""));
        // With an empty extra_userhead there is no picture to fetch: the background has no bitmap,
        // yet the avatar view still holds a drawable.
        assertNull(background(plain));
        assertNotNull(((ImageView) plain.findViewById(R.id.avatar_view)).getDrawable());
    }

    @Test
    public void signedOutOwnPageShowsNoOneAndAsksForTheLogin() throws Exception {
        MyFeedAndCommActivity feeds = open(MyFeedAndCommActivity.class, new Intent());
        // Signed out and with no extras there is no user to name, so the name is empty and the
        // posts list asks for a login instead of listing.
        assertEquals("", ((TextView) feeds.findViewById(R.id.name_text)).getText().toString());
        final PagedListFragment posts = page(feeds, PostListFragment.class);
        waitUntil(() -> shows(posts, "请先登录"));
    }
}

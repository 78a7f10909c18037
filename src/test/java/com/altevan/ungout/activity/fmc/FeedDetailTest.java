/*
 * Robolectric tests that drive the feed detail screen against the inherited server and check both
 * what the screen shows and what the server stored. openFeed starts the screen for a feed id and
 * waits until feedDetail is loaded. toast waits for an exact toast text and then clears the toast
 * record, so a later toast call cannot match an old message. Tests either use seeded feeds by id
 * or build their own through FeedTesting.post, and they read the stored state back with
 * FeedTesting.feed and FeedTesting.comments.
 */
package com.altevan.ungout.activity.fmc;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.fmd.MyLoginActivity;
import com.altevan.ungout.common.util.EncryptUtils;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.view.CircleImageView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A feed's page (FeedDetailActivity): the feed with its marks and comments; hugs, likes, collecting; replying with a photo. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailTest extends BbsTesting {

    private static final String COMMENT = "POST /appapi/api/bbs/comment/publish.json";

    /**
     * Blocks until feedDetail is set. For a feed the server refuses, feedDetail stays null and
     * this waits in vain, so that case opens the screen directly.
     */
    static FeedDetailActivity openFeed(String id) throws Exception {
        FeedDetailActivity screen = open(FeedDetailActivity.class, new Intent(app(), FeedDetailActivity.class).putExtra("feed_id", id));
        waitUntil(() -> screen.feedDetail != null);
        return screen;
    }

    /**
     * Casts without checking, so id must name a TextView under header.
     */
    static String text(View header, int id) {
        return ((TextView) header.findViewById(id)).getText().toString();
    }

    /**
     * The reset matters when a test expects the same text twice in a row. Without it, the second
     * wait would pass on the first toast.
     */
    static void toast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    @Test
    public void aFeedShowsItsAuthorTitleMarksAndCommentsOldestFirst() throws Exception {
        FeedDetailActivity screen = openFeed("2");
        // The header view is reached as the parent of titleView.
        View header = (View) screen.titleView.getParent();
        assertEquals("老李", text(header, R.id.detail_author_name));
        assertEquals("喝水打卡第一周", text(header, R.id.feed_title));
        assertEquals("2026-01-06 20:30:00", text(header, R.id.feed_detail_add_time));
        // The ids do not match their counts by name: hua_view holds hugs, zan_view dislikes and
        // cai_view likes, as these three assertions show.
        assertEquals("2抱", text(header, R.id.feed_detail_hua_view));
        assertEquals("0踩", text(header, R.id.feed_detail_zan_view));
        assertEquals("9赞", text(header, R.id.feed_detail_cai_view));
        assertEquals("已有2人回复", ((TextView) screen.findViewById(R.id.feed_detail_reply_count_view)).getText().toString());

        ListView comments = (ListView) screen.findViewById(R.id.listview);
        // Each row is a list of column texts. The last column joins the time and the reply count.
        waitUntil(() -> rows(comments).size() == 2);
        assertEquals(asList(asList("阿芳", "坚持喝水有用，我也在打卡。", "2026-01-07 09:10:00  1回复"),
                asList("老李", "回复 阿芳：一起加油，下周再测。", "2026-01-07 10:00:00  0回复")), rows(comments));

        // the author's feeds and comments open on the author's page
        click(header.findViewById(R.id.detail_author_icon));
        // Pressing the author icon only records the intent. The test checks its target class and
        // the user id and name extras.
        Intent author = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.altevan.ungout.activity.fmd.MyFeedAndCommActivity", author.getComponent().getClassName());
        assertEquals("2", author.getStringExtra("extra_userid"));
        assertEquals("老李", author.getStringExtra("extra_username"));

        // sharing offers the feed: its title is what the sheet copies
        click(screen.findViewById(R.id.feed_detail_share_layout));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Copying from the share sheet puts the feed title on the system clipboard.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_copy));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("喝水打卡第一周", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void hugsLikesAndCollectingAreStoredOncePerUserAndShown() throws Exception {
        // Signs in so the marks are stored for this account.
        Store.Account account = signIn(server, "13900001531");
        FeedDetailActivity screen = openFeed("3");
        View header = (View) screen.titleView.getParent();

        // zan_btn hugs. Feed 3 goes from one hug to two, and a second press is refused with the
        // count still two on the server.
        click(header.findViewById(R.id.feed_detail_zan_btn));
        toast("抱抱成功");
        waitUntil(() -> "2抱".equals(text(header, R.id.feed_detail_hua_view)));
        click(header.findViewById(R.id.feed_detail_zan_btn));
        toast("已经抱过了");
        assertEquals(2, FeedTesting.feed(server, "3").getInt("hugCount"));

        // cai_btn2 likes and cai_btn dislikes. Each waits for its own counter to change.
        click(header.findViewById(R.id.feed_detail_cai_btn2));
        toast("点赞成功");
        waitUntil(() -> "5赞".equals(text(header, R.id.feed_detail_cai_view)));
        click(header.findViewById(R.id.feed_detail_cai_btn));
        toast("已踩");
        waitUntil(() -> "1踩".equals(text(header, R.id.feed_detail_zan_view)));

        // The favorite button toggles. feedDetail.favorited becomes "1" after the first press, and
        // the second press undoes it.
        click(screen.findViewById(R.id.feed_detail_favorite_btn));
        toast("收藏成功");
        waitUntil(() -> "1".equals(screen.feedDetail.favorited));
        click(screen.findViewById(R.id.feed_detail_favorite_btn));
        toast("已取消收藏");
        // Reading with the account's token adds the per-user flags. Hug, like and dislike stay
        // set; collecting is off after the toggle back.
        JSONObject seen = FeedTesting.feed(server, "3", account.token);
        assertEquals(asList(2, 5, 1), asList(seen.getInt("hugCount"), seen.getInt("likeCount"), seen.getInt("dislikeCount")));
        assertEquals(asList(true, true, true, false), asList(seen.getBoolean("ishug"), seen.getBoolean("islike"),
                seen.getBoolean("isdislike"), seen.getBoolean("iscollect")));
    }

    @Test
    public void aGuestIsAskedToSignInBeforeMarkingOrReplying() throws Exception {
        FeedDetailActivity screen = openFeed("7");
        View header = (View) screen.titleView.getParent();
        click(header.findViewById(R.id.feed_detail_zan_btn));
        // Each guarded action starts the login screen instead of acting, and no hug is stored.
        started(screen, LoginActivity.class);
        click(screen.findViewById(R.id.feed_detail_favorite_btn));
        started(screen, LoginActivity.class);
        click(screen.findViewById(R.id.feed_detail_reply_layout));
        started(screen, LoginActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.detail_reply_input_layout).getVisibility());
        assertEquals(0, FeedTesting.feed(server, "7").getInt("hugCount"));
    }

    @Test
    public void aReplyWithAPhotoGoesUnderTheFeedAndAReplyToACommentUnderThatComment() throws Exception {
        Store.Account account = signIn(server, "13900001532");
        FeedDetailActivity screen = openFeed("4");
        EditText input = (EditText) screen.findViewById(R.id.detail_reply_input);
        // The reply bar opens with the hint for answering the feed's author.
        click(screen.findViewById(R.id.feed_detail_reply_layout));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.detail_reply_input_layout).getVisibility());
        assertEquals("回复楼主", input.getHint().toString());

        // An empty reply is refused before any request.
        click(screen.findViewById(R.id.btn_reply_submit));
        toast("内容不能为空");

        input.setText("海鲜我一周吃一次");
        // The toggle also shows the image grid. After one photo, the grid holds two cells.
        click(screen.findViewById(R.id.reply_emoji_toggle));
        GridView photos = (GridView) screen.findViewById(R.id.image_grid);
        assertEquals(View.VISIBLE, photos.getVisibility());
        FeedAddTest.takePhoto(screen, photos, new byte[]{7, 8, 9});
        assertEquals(2, photos.getAdapter().getCount());
        click(screen.findViewById(R.id.btn_reply_submit));
        toast("评论成功，积分+2");

        JSONArray comments = FeedTesting.comments(server, "4");
        JSONObject comment = comments.getJSONObject(comments.length() - 1);
        assertEquals("海鲜我一周吃一次", comment.getString("content"));
        assertEquals(account.id, comment.getString("user_id"));
        // parentId "0" marks a comment on the feed itself, not on another comment.
        assertEquals("0", comment.getString("parentId"));
        // The uploaded photo is stored under the server's comment image path.
        assertTrue(comment.getString("imageUrls").startsWith(server.url() + "bbs/comment/image/"));
        assertEquals(View.GONE, screen.findViewById(R.id.detail_reply_input_layout).getVisibility());

        ListView list = (ListView) screen.findViewById(R.id.listview);
        waitUntil(() -> rows(list).size() == 1);
        assertEquals("海鲜我一周吃一次", rows(list).get(0).get(1));

        // a pressed comment is answered (a new reply may be sent half a second after the last)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Pressing a row sets that comment as the reply target; the hint names its author, the
        // signed-in account.
        click(row(list, "海鲜我一周吃一次"));
        assertEquals("回复 小明", input.getHint().toString());
        input.setText("补充：要多喝水");
        click(screen.findViewById(R.id.btn_reply_submit));
        toast("评论成功");
        waitUntil(() -> rows(list).size() == 2);
        assertEquals("回复 小明：补充：要多喝水", rows(list).get(1).get(1));
        JSONArray after = FeedTesting.comments(server, "4");
        // The reply's parentId is the first comment's id, so it sits under that comment.
        assertEquals(comment.getString("id"), after.getJSONObject(1).getString("parentId"));
    }

    @Test
    public void commentsComeAPageOf21AtATimeAndTheTitleButtonShowsOnlyTheAuthors() throws Exception {
        Store.Account author = server.store().register("13900001534", "secret", "老王");
        FeedTesting.post(server, "bbs/feed/publish.json", "user_token", author.token, "topic_id", "1",
                "title", "降尿酸药吃了一个月", "content", "尿酸降到了360");
        String feedId = FeedTesting.topicIds(server, "1").get(0);
        Store.Account other = server.store().register("13900001535", "secret", "小张");
        // 21 comments by one user, then one by the author, give 22 in total. The first page shows
        // 21, and the footer loads the 22nd.
        for (int i = 1; i <= 21; i++) {
            FeedTesting.post(server, "bbs/comment/publish.json", "user_token", other.token, "feed_id", feedId,
                    "content", "第" + i + "楼");
        }
        FeedTesting.post(server, "bbs/comment/publish.json", "user_token", author.token, "feed_id", feedId,
                "content", "楼主的回复");

        FeedDetailActivity screen = openFeed(feedId);
        ListView list = (ListView) screen.findViewById(R.id.listview);
        waitUntil(() -> rows(list).size() == 21);
        assertEquals("第21楼", rows(list).get(20).get(1));
        android.widget.HeaderViewListAdapter adapter = (android.widget.HeaderViewListAdapter) list.getAdapter();
        // The adapter's last view is the footer that loads the next page.
        click(adapter.getView(adapter.getCount() - 1, null, list));
        waitUntil(() -> rows(list).size() == 22);
        assertEquals(asList("老王", "楼主的回复"), rows(list).get(21).subList(0, 2));

        // The title button shows only the author's comments, here just one. A second press returns
        // to all comments, starting again from a first page of 21.
        click(screen.findViewById(R.id.right_image));
        waitUntil(() -> rows(list).size() == 1);
        assertEquals(asList("老王", "楼主的回复"), rows(list).get(0).subList(0, 2));
        click(screen.findViewById(R.id.right_image));
        waitUntil(() -> rows(list).size() == 21);
    }

    @Test
    public void aReplyPressedTwiceIsSentOnceAndALoginTheServerNoLongerKnowsIsRefused() throws Exception {
        Store.Account account = signIn(server, "13900001536");
        FeedDetailActivity screen = openFeed("9");
        click(screen.findViewById(R.id.feed_detail_reply_layout));
        ((EditText) screen.findViewById(R.id.detail_reply_input)).setText("多喝水，少熬夜");
        View send = screen.findViewById(R.id.btn_reply_submit);
        // Two direct clicks with no looper idling between them still store exactly one comment.
        send.performClick();
        send.performClick();
        toast("评论成功，积分+2");
        assertEquals(1, FeedTesting.comments(server, "9").length());

        // The token is changed on the local account only, so the server refuses the next hug as an
        // expired login and stores nothing.
        account.token = "expired";
        click(((View) screen.titleView.getParent()).findViewById(R.id.feed_detail_zan_btn));
        toast("登录已失效，请重新登录");
        assertEquals(0, FeedTesting.feed(server, "9").getInt("hugCount"));
    }

    @Test
    public void signingInOnTheOlderLoginReadsTheOpenFeedAgainWithTheUsersMarks() throws Exception {
        // The store gets the encrypted password while the login form gets the plain one, so the
        // login succeeds only if the login screen applies the same encryption before sending.
        Store.Account account = server.store().register("13900001537", EncryptUtils.encrypt("secret"), "老张");
        // The feed is collected on the server before the screen opens. Opened as a guest, it shows
        // favorited "0".
        FeedTesting.post(server, "bbs/feed/collect.json", "user_token", account.token, "feed_id", "8");
        FeedDetailActivity screen = openFeed("8");
        assertEquals("0", screen.feedDetail.favorited);

        MyLoginActivity login = open(MyLoginActivity.class, new Intent(app(), MyLoginActivity.class));
        ((EditText) login.findViewById(R.id.amlet_login_mobile)).setText("13900001537");
        ((EditText) login.findViewById(R.id.amlet_login_password)).setText("secret");
        click(login.findViewById(R.id.amlet_login));
        waitUntil(login::isFinishing);
        // the feed's page heard the login: read again, the feed is the user's collected one
        waitUntil(() -> "1".equals(screen.feedDetail.favorited));
        click(screen.findViewById(R.id.feed_detail_favorite_btn));
        toast("已取消收藏");
    }

    @Test
    public void aFeedThatIsGoneShowsTheServersWord() throws Exception {
        // Opened directly, because openFeed would wait forever for a feed that never loads.
        FeedDetailActivity screen = open(FeedDetailActivity.class, new Intent(app(), FeedDetailActivity.class).putExtra("feed_id", "999"));
        toast("帖子不存在或已删除");
        assertNull(screen.feedDetail);
    }

    @Test
    public void aRoundIconSizedByItsPictureKeepsThatSizeOnEachMeasure() throws Exception {
        // Measuring twice under the same AT_MOST spec must give the same positive width.
        CircleImageView icon = new CircleImageView(openFeed("2"));
        icon.setImageResource(R.drawable.ic_default_head);
        int spec = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST);
        icon.measure(spec, spec);
        int width = icon.getMeasuredWidth();
        icon.measure(spec, spec);
        assertTrue(width > 0 && width == icon.getMeasuredWidth());
    }
}

/*
 * Robolectric tests of the comment screen, which is opened with a comment id and a feed id as
 * extras and loads its comment asynchronously before its header and reply list can be read. Each
 * test drives the screen against the server inherited from BbsTesting, then checks the result both
 * on screen and in what the server has stored, read back through FeedTesting. Comments made by
 * comment() come from a freshly registered second account, so the signed-in user is never their
 * author.
 */
package com.altevan.ungout.activity.fmc;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.activity.fmc.FeedDetailTest.toast;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A comment's page (FeedDetailCommentActivity): the comment with its replies; liking it; replying to it or to a reply. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailCommentTest extends BbsTesting {

    /**
     * Returns only once commentInfo is set, so callers can read the header at once; a comment that
     * never loads would keep it waiting.
     */
    static FeedDetailCommentActivity openComment(String commentId, String feedId) throws Exception {
        FeedDetailCommentActivity screen = open(FeedDetailCommentActivity.class, new Intent(app(), FeedDetailCommentActivity.class)
                .putExtra("comment_id", commentId).putExtra("feed_id", feedId));
        waitUntil(() -> screen.commentInfo != null);
        return screen;
    }

    static String text(FeedDetailCommentActivity screen, int id) {
        // Looks the id up only inside the avatar's parent, so it reads the header block of the
        // opened comment, and returns the label as a plain string for equality checks.
        return ((TextView) ((View) screen.avatarView.getParent()).findViewById(id)).getText().toString();
    }

    /** A new comment on the feed, by another user, and its id. */
    static String comment(StubServer server, String mobile, String feedId, String content) {
        // The second account gets its own token, and the comment is published with that token
        // rather than the signed-in user's.
        Store.Account other = server.store().register(mobile, "secret", "小李");
        return FeedTesting.post(server, "bbs/comment/publish.json", "user_token", other.token, "feed_id", feedId,
                "content", content).optJSONObject("data").optJSONObject("comment").optString("id");
    }

    @Test
    public void aCommentShowsItsAuthorFloorTimeAndRepliesAndAnswersAReply() throws Exception {
        Store.Account account = signIn(server, "13900001541");
        // Comment "5" on feed "2" is already on the server with one reply and no likes, on the
        // first floor.
        FeedDetailCommentActivity screen = openComment("5", "2");
        assertEquals("阿芳", screen.nicknameView.getText().toString());
        assertEquals("坚持喝水有用，我也在打卡。", text(screen, R.id.user_comment_content));
        assertEquals("第 1 楼", text(screen, R.id.tv_floor_info));
        assertEquals("2026-01-07 09:10:00", text(screen, R.id.tv_comment_time));
        // The reply button carries the reply count and the like button the like count.
        assertEquals("1", text(screen, R.id.user_reply_button));
        assertEquals("0", text(screen, R.id.user_like_button));
        ListView replies = (ListView) screen.findViewById(R.id.lv_comments);
        // A reply row reads author, text, then its time and its own reply count joined by two
        // spaces.
        assertEquals(asList("老李", "一起加油，下周再测。", "2026-01-07 10:00:00  0回复"), rows(replies).get(0));

        // replying to the comment
        click(screen.findViewById(R.id.tv_bottom_view));
        EditText input = (EditText) screen.findViewById(R.id.et_comment_message);
        // Tapping the bottom bar shows the input panel, and its hint names the comment's author as
        // the one being answered.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_input_view).getVisibility());
        assertEquals("回复阿芳", input.getHint().toString());
        input.setText("我也每天两升");
        click(screen.findViewById(R.id.btn_comment_send));
        toast("回复成功");
        // The list is reloaded after sending, so the test waits for the second row to appear.
        waitUntil(() -> rows(replies).size() == 2);
        // Only author and text are compared, because the new reply's time is whenever the test
        // runs.
        assertEquals(asList("小明", "我也每天两升"), rows(replies).get(1).subList(0, 2));
        assertEquals("2", text(screen, R.id.user_reply_button));
        // After a successful send the reply count goes from 1 to 2 and the input panel is hidden
        // again.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_input_view).getVisibility());

        // replying to a reply names whom it answers
        click(row(replies, "一起加油，下周再测。"));
        // Tapping a reply row retargets the same input, so the hint now names that reply's author.
        assertEquals("回复老李", input.getHint().toString());
        input.setText("老李加油");
        click(screen.findViewById(R.id.btn_comment_send));
        toast("回复成功");
        waitUntil(() -> rows(replies).size() == 3);
        // A reply to a reply is shown with a prefix naming whom it answers, followed by the typed
        // text.
        assertEquals(asList("小明", "回复 老李：老李加油"), rows(replies).get(2).subList(0, 2));

        JSONArray comments = FeedTesting.comments(server, "2");
        JSONObject last = comments.getJSONObject(comments.length() - 1);
        // On the server the newest record holds the typed text without that prefix, the signed-in
        // user's id, and parent "6" rather than the opened comment's "5".
        assertEquals(asList("老李加油", "6", account.id), asList(last.getString("content"), last.getString("parentId"),
                last.getString("user_id")));
    }

    @Test
    public void aCommentIsLikedOncePerUserAndTheFeedsPageIsTold() throws Exception {
        // The author is another account, so the user signed in next likes someone else's comment.
        String id = comment(server, "13900001544", "3", "停酒以后睡得好多了");
        signIn(server, "13900001542");
        FeedDetailCommentActivity screen = openComment(id, "3");
        assertEquals("0", text(screen, R.id.user_like_button));
        click(screen.findViewById(R.id.user_like_button));
        waitUntil(() -> "1".equals(text(screen, R.id.user_like_button)));
        // A successful like also sends a broadcast whose action tells an open feed page that a
        // comment was liked.
        List<Intent> told = shadowOf(app()).getBroadcastIntents();
        assertTrue(told.stream().anyMatch(i -> "com.altevan.ungout.feed_detail.comm_zan_succ".equals(i.getAction())));

        // A second tap by the same user is refused with a notice, and the count stays at 1.
        click(screen.findViewById(R.id.user_like_button));
        toast("已经赞过了");
        assertEquals("1", text(screen, R.id.user_like_button));
    }

    @Test
    public void aGuestIsAskedToSignInAndAnEmptyReplyIsNotSent() throws Exception {
        String id = comment(server, "13900001545", "4", "海鲜要少吃");
        FeedDetailCommentActivity guest = openComment(id, "4");
        click(guest.findViewById(R.id.tv_bottom_view));
        // With no one signed in, tapping the bottom bar starts the login screen instead of opening
        // the input.
        started(guest, LoginActivity.class);
        assertEquals(View.GONE, guest.findViewById(R.id.ll_input_view).getVisibility());
        // a guest's like is no like, and asks nothing
        click(((View) guest.avatarView.getParent()).findViewById(R.id.user_like_button));
        // A guest's like starts no screen and leaves the count on the server at 0; feed "4" holds
        // only this comment, so index 0 is it.
        assertNull(shadowOf(guest).getNextStartedActivity());
        assertEquals(0, FeedTesting.comments(server, "4").getJSONObject(0).getInt("likeCount"));

        signIn(server, "13900001543");
        FeedDetailCommentActivity member = openComment(id, "4");
        // Signed in, the reply count button opens the input too; sending it empty is stopped on
        // the device, and the feed still has exactly one comment.
        click(member.findViewById(R.id.user_reply_button));
        click(member.findViewById(R.id.btn_comment_send));
        toast("内容不能为空");
        assertEquals(1, FeedTesting.comments(server, "4").length());
    }

    @Test
    public void aCommentThatIsGoneShowsTheServersWord() throws Exception {
        // Opened directly rather than through openComment, because no comment "999" exists and
        // that helper waits for a loaded comment; the server's not-found message arrives as a
        // toast.
        open(FeedDetailCommentActivity.class, new Intent(app(), FeedDetailCommentActivity.class)
                .putExtra("comment_id", "999").putExtra("feed_id", "2"));
        toast("该评论不存在或已删除");
    }
}

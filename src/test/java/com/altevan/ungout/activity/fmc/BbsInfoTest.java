/*
 * Exercises the forum article screen against the stub server that BbsTesting starts for the class.
 * Each test opens a screen, presses its views, and then polls with waitUntil, because the screen's
 * requests are answered asynchronously. Results are checked two ways: through the screen, by
 * reading the web view's last URL, the like icon's resource id, toasts and view visibility, and
 * directly on the server through the shared get and post helpers. Every test that signs in uses
 * its own phone number. Tests that like an article each use a different article id, so the
 * server-side like state of one test does not leak into another.
 */
package com.altevan.ungout.activity.fmc;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older forum's article page: the page, a like and its taking back, a comment and a reply. */
@RunWith(RobolectricTestRunner.class)
public class BbsInfoTest extends BbsTesting {

    /**
     * Puts the BBS_ID and BBS_TITLE extras the screen reads into an intent and opens it through
     * Screens.open.
     */
    static BbsInfoActivity article(String id, String title) {
        return open(BbsInfoActivity.class, new Intent().putExtra("BBS_ID", id).putExtra("BBS_TITLE", title));
    }

    /**
     * Compares icons by the drawable resource the ImageView was created from, using Robolectric's
     * shadow, rather than by the pixels it shows.
     */
    private static int likeIcon(BbsInfoActivity screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.layoutThumb)).getDrawable()).getCreatedFromResId();
    }

    /** Whether the server holds the account's like of the article. */
    private static boolean liked(Store.Account account, String id) throws Exception {
        // Queries the detail endpoint as the account and matches the raw response text, so this
        // only holds while the server writes islike as the quoted string "1".
        return post("article/detail/" + id + "/" + account.id + ".json",
                "id=" + id + "&uid=" + account.id + "&user_token=" + account.token).contains("\"islike\":\"1\"");
    }

    @Test
    public void aSignedInReaderLikesTheArticleAndTakesItBack() throws Exception {
        Store.Account account = signIn(server, "13800000041");
        BbsInfoActivity screen = article("1", "痛风是怎么回事");
        assertEquals("痛风是怎么回事", ((TextView) screen.findViewById(R.id.titleView)).getText().toString());
        // When signed in, the page URL carries the account's user_token as its only query
        // parameter.
        assertEquals(server.url() + "article/view/1.html?user_token=" + account.token,
                shadowOf(screen.webView).getLastLoadedUrl());
        // dataReady marks the arrival of the viewer's like state, and the like press below depends
        // on it.
        waitUntil(() -> screen.dataReady);
        assertEquals(R.drawable.btn_article_control_like_normal, likeIcon(screen));

        click(screen.findViewById(R.id.layoutThumb));
        // The icon changes only after the like request is answered, so it is polled rather than
        // read once.
        waitUntil(() -> likeIcon(screen) == R.drawable.btn_article_control_like_pressed);
        assertTrue(liked(account, "1"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        // a page opened later shows the like, and a press takes it back
        BbsInfoActivity later = article("1", "痛风是怎么回事");
        // A fresh screen learns the existing like from the server's detail answer, so its icon
        // starts out pressed.
        waitUntil(() -> later.dataReady && likeIcon(later) == R.drawable.btn_article_control_like_pressed);
        click(later.findViewById(R.id.layoutThumb));
        waitUntil(() -> likeIcon(later) == R.drawable.btn_article_control_like_normal);
        assertFalse(liked(account, "1"));
    }

    @Test
    public void aLikeFromAPageOpenedBeforeIsRefusedAndTold() throws Exception {
        Store.Account account = signIn(server, "13800000045");
        BbsInfoActivity first = article("6", "啤酒和痛风");
        // Both screens load the like state before either one likes, so the second screen still
        // believes the article is not liked.
        BbsInfoActivity second = article("6", "啤酒和痛风");
        waitUntil(() -> first.dataReady && second.dataReady);
        click(first.findViewById(R.id.layoutThumb));
        waitUntil(() -> likeIcon(first) == R.drawable.btn_article_control_like_pressed);

        click(second.findViewById(R.id.layoutThumb));
        // The server refuses a second like, and the expected toast is its message. The stale
        // screen must keep the normal icon and stay clickable.
        waitUntil(() -> "已经赞过了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(R.drawable.btn_article_control_like_normal, likeIcon(second));
        assertTrue(second.findViewById(R.id.layoutThumb).isClickable());
        assertTrue(liked(account, "6"));
    }

    @Test
    public void aCommentAndAReplyToItAreStoredAndShown() throws Exception {
        signIn(server, "13800000042");
        BbsInfoActivity screen = article("2", "高尿酸血症一定会痛风吗");
        EditText input = (EditText) screen.findViewById(R.id.commentInput);

        // The comment button reveals the input bar; nothing is sent until the send button is
        // pressed.
        click(screen.findViewById(R.id.layoutComment));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutInput).getVisibility());
        input.setText("我尿酸480，还没发作过");
        click(screen.findViewById(R.id.sendButton));
        waitUntil(() -> "评论成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After a successful send the input bar hides again and the footer bar comes back.
        assertEquals(View.GONE, screen.findViewById(R.id.layoutInput).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutFooter).getVisibility());
        String page = get("article/view/2.html");
        assertTrue(page, page.contains("我尿酸480，还没发作过"));

        // the page's reply button names the comment and its author; the reply lands under it
        Matcher comment = Pattern.compile("id=\"c(\\d+)\"").matcher(page);
        assertTrue(comment.find());
        // Calls the JavaScript bridge the way the page's reply button would. The author name
        // travels as Base64 of its UTF-8 bytes with NO_WRAP, and the screen decodes it into the
        // input's hint.
        screen.jsInterface.replyComment(comment.group(1), "2",
                Base64.encodeToString("小明".getBytes("UTF-8"), Base64.NO_WRAP), "0");
        assertEquals("回复小明:", input.getHint().toString());
        input.setText("多喝水，少吃海鲜");
        click(screen.findViewById(R.id.sendButton));
        waitUntil(() -> "回复成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        page = get("article/view/2.html");
        assertTrue(page, page.contains("回复 小明：多喝水，少吃海鲜"));
    }

    @Test
    public void aPagesAllRepliesLinkOpensTheCommentsPage() throws Exception {
        BbsInfoActivity screen = article("7", "尿酸与肾脏的关系");
        // The comment page URL is passed Base64-encoded, yet the started screen receives it
        // decoded, as the comment_url assertion shows.
        String url = server.url() + "article/comment/12.html";
        screen.jsInterface.commentOnly(Base64.encodeToString(url.getBytes("UTF-8"), Base64.NO_WRAP), "12", "7", "老王");
        Intent opened = started(screen, BbsInfoMoreCommentActivity.class);
        assertEquals("12", opened.getStringExtra("comment_id"));
        assertEquals("7", opened.getStringExtra("bbs_id"));
        assertEquals(url, opened.getStringExtra("comment_url"));
        assertEquals("老王", opened.getStringExtra("comment_username"));
    }

    @Test
    public void emptyTextIsNotSent() throws Exception {
        signIn(server, "13800000043");
        BbsInfoActivity screen = article("3", "痛风发作时该怎么办");
        // Snapshots the log size so that only requests made after this point are inspected.
        int asked = server.log().size();
        click(screen.findViewById(R.id.layoutComment));
        click(screen.findViewById(R.id.sendButton));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        for (String line : server.log().subList(asked, server.log().size())) {
            assertFalse(line, line.contains("comment/add"));
        }
    }

    @Test
    public void aLapsedSignInHoldsTheLikeBackAndTheServerRefusesTheComment() throws Exception {
        Store.Account account = signIn(server, "13800000046");
        // From here the account holds a token the server refuses, so the detail request fails and
        // the comment is refused.
        account.token = "lapsed";
        BbsInfoActivity screen = article("8", "降尿酸治疗的目标");
        // Waits for the detail request to be logged before taking the snapshot, so the check below
        // covers only what the like press sends.
        waitUntil(() -> server.log().stream().anyMatch(line -> line.contains("article/detail/8/")));
        int asked = server.log().size();
        // the viewer's like state is unknown: a press is not sent
        click(screen.findViewById(R.id.layoutThumb));
        // The failed detail answer leaves dataReady false, and the like press is held back instead
        // of being sent.
        assertFalse(screen.dataReady);

        click(screen.findViewById(R.id.layoutComment));
        ((EditText) screen.findViewById(R.id.commentInput)).setText("目标是360以下吗");
        click(screen.findViewById(R.id.sendButton));
        waitUntil(() -> "登录已失效，请重新登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After the refusal the input bar stays open with its text.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutInput).getVisibility());
        for (String line : server.log().subList(asked, server.log().size())) {
            assertFalse(line, line.contains("article/like"));
        }
    }

    @Test
    public void aSignedOutReaderIsAskedToSignInToLikeOrComment() throws Exception {
        // The snapshot is taken before the screen opens, because a signed-out screen must not ask
        // for the detail even while it loads.
        int asked = server.log().size();
        BbsInfoActivity screen = article("1", "痛风是怎么回事");
        // Signed out, the page URL carries an imei parameter in place of a token.
        assertTrue(shadowOf(screen.webView).getLastLoadedUrl().startsWith(server.url() + "article/view/1.html?imei="));
        click(screen.findViewById(R.id.layoutThumb));
        started(screen, LoginActivity.class);
        click(screen.findViewById(R.id.layoutComment));
        started(screen, LoginActivity.class);
        // The comment press goes to sign-in and leaves the input bar hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.layoutInput).getVisibility());
        for (String line : server.log().subList(asked, server.log().size())) {
            assertFalse(line, line.contains("article/detail"));
        }
    }

    @Test
    public void signingInOnTheWayBackReloadsThePageForTheReader() throws Exception {
        // Built with a controller so the test can pause and resume it; setup runs create, start
        // and resume.
        ActivityController<BbsInfoActivity> controller = Robolectric.buildActivity(BbsInfoActivity.class,
                new Intent().putExtra("BBS_ID", "4").putExtra("BBS_TITLE", "哪些食物嘌呤高")).setup();
        BbsInfoActivity screen = controller.get();
        try {
            click(screen.findViewById(R.id.layoutThumb));
            started(screen, LoginActivity.class);
            Store.Account account = signIn(server, "13800000044");
            // Pausing and resuming stands for coming back from the login screen. On resume the
            // page reloads with the new token.
            controller.pause().resume();
            assertEquals(server.url() + "article/view/4.html?user_token=" + account.token,
                    shadowOf(screen.webView).getLastLoadedUrl());
            waitUntil(() -> screen.dataReady);
            click(screen.findViewById(R.id.layoutThumb));
            waitUntil(() -> liked(account, "4"));
        } finally {
            // The controller's screen is paused, stopped and destroyed even when an assertion
            // fails.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theShareButtonOpensTheSharePanelWithTheArticle() throws Exception {
        BbsInfoActivity screen = article("9", "常用降尿酸药有哪些");
        click(screen.findViewById(R.id.layoutShare));
        // The share press shows a dialog, and its copy item puts the article title on the
        // clipboard.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        click(sheet.findViewById(R.id.ll_copy));
        ClipboardManager clipboard = (ClipboardManager) Screens.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("常用降尿酸药有哪些", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aPageOfItsOwnHasNoCommentBar() throws Exception {
        // With a BBS_URL extra, the screen loads that URL unchanged, without adding a token, and
        // hides the comment and like footer.
        BbsInfoActivity screen = open(BbsInfoActivity.class, new Intent().putExtra("BBS_ID", "1")
                .putExtra("BBS_TITLE", "活动").putExtra("BBS_URL", server.url() + "article/view/4.html"));
        assertEquals(server.url() + "article/view/4.html", shadowOf(screen.webView).getLastLoadedUrl());
        assertEquals(View.GONE, screen.findViewById(R.id.layoutFooter).getVisibility());
    }
}

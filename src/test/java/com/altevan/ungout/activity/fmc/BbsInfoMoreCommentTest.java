/*
 * Drives the screen that shows one article comment and its replies, sending replies against the
 * stub server set up by BbsTesting, which also supplies server, post and get. A comment is made by
 * posting straight to the stub, and its id is read back from the article's page. A reply goes to
 * the comment's author unless the page's reply hook picks a reply under it, and then it goes to
 * that reply's author. Signed out, pressing reply starts sign-in; a reply to an id the stub lacks
 * shows the server's message and keeps the input open.
 */
package com.altevan.ungout.activity.fmc;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A comment's own page: replies to the comment and to a reply under it. */
@RunWith(RobolectricTestRunner.class)
public class BbsInfoMoreCommentTest extends BbsTesting {

    /** A comment the account made on the article, by its id. */
    private static String comment(Store.Account account, String article, String text) throws Exception {
        // Posts as the account with form fields, URL-encoding the text as UTF-8, then returns the
        // digits of the first id="c<digits>" attribute on the article's page.
        post("article/comment/add.json", "article_id=" + article + "&user_id=" + account.id
                + "&user_token=" + account.token + "&content=" + java.net.URLEncoder.encode(text, "UTF-8"));
        Matcher id = Pattern.compile("id=\"c(\\d+)\"").matcher(get("article/view/" + article + ".html"));
        assertTrue(id.find());
        return id.group(1);
    }

    @Test
    public void repliesGoToTheCommentOrToTheReplyChosen() throws Exception {
        // The author is registered straight on the store while a second account signs in, so the
        // screen acts as someone other than the author.
        Store.Account author = server.store().register("13800000051", "secret", "老王");
        String commentId = comment(author, "5", "非布司他吃了一个月");
        signIn(server, "13800000052");
        String url = server.url() + "article/comment/" + commentId + ".html";
        BbsInfoMoreCommentActivity screen = open(BbsInfoMoreCommentActivity.class, new Intent()
                .putExtra("comment_id", commentId).putExtra("bbs_id", "5")
                .putExtra("comment_url", url).putExtra("comment_username", "老王"));
        assertEquals(url, shadowOf(screen.webView).getLastLoadedUrl());
        assertEquals("全部回复", ((TextView) screen.findViewById(R.id.titleView)).getText().toString());
        TextView replyButton = (TextView) screen.findViewById(R.id.layoutComment);
        // Before any press, the reply button names the comment's author from the comment_username
        // extra.
        assertEquals("回复老王:", replyButton.getText().toString());

        EditText input = (EditText) screen.findViewById(R.id.commentInput);
        click(replyButton);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutInput).getVisibility());
        input.setText("复查尿酸了吗");
        click(screen.findViewById(R.id.sendButton));
        // Success is seen as the toast; the comment's page is then fetched from the stub to
        // confirm the reply is addressed to the author.
        waitUntil(() -> "回复成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        String page = get("article/comment/" + commentId + ".html");
        assertTrue(page, page.contains("回复 老王：复查尿酸了吗"));

        // a reply pressed in the page is answered instead
        Matcher reply = Pattern.compile("id=\"r(\\d+)\"").matcher(page);
        assertTrue(reply.find());
        // The reply author's name is passed Base64-encoded with NO_WRAP; after the call, the hint
        // names that author and not the comment's.
        screen.jsInterface.replyComment(commentId, "5",
                Base64.encodeToString("小明".getBytes("UTF-8"), Base64.NO_WRAP), reply.group(1));
        assertEquals("回复小明:", input.getHint().toString());
        input.setText("上周查了，420");
        // Reset so the earlier success toast can't meet the next wait.
        ShadowToast.reset();
        click(screen.findViewById(R.id.sendButton));
        waitUntil(() -> "回复成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        page = get("article/comment/" + commentId + ".html");
        assertTrue(page, page.contains("回复 小明：上周查了，420"));
    }

    @Test
    public void aSignedOutReaderIsAskedToSignInToReply() throws Exception {
        BbsInfoMoreCommentActivity screen = open(BbsInfoMoreCommentActivity.class, new Intent()
                .putExtra("comment_id", "1").putExtra("bbs_id", "5")
                .putExtra("comment_url", server.url() + "article/comment/1.html").putExtra("comment_username", "老王"));
        click(screen.findViewById(R.id.layoutComment));
        started(screen, LoginActivity.class);
        // Only sign-in is started; the input area stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.layoutInput).getVisibility());
    }

    @Test
    public void aReplyToADeletedCommentShowsTheServersMessage() throws Exception {
        signIn(server, "13800000053");
        // Comment 999 is not on the stub, so the send gets the server's message, and the input
        // area stays visible.
        BbsInfoMoreCommentActivity screen = open(BbsInfoMoreCommentActivity.class, new Intent()
                .putExtra("comment_id", "999").putExtra("bbs_id", "5")
                .putExtra("comment_url", server.url() + "article/comment/999.html").putExtra("comment_username", "老王"));
        click(screen.findViewById(R.id.layoutComment));
        ((EditText) screen.findViewById(R.id.commentInput)).setText("还在吗");
        click(screen.findViewById(R.id.sendButton));
        waitUntil(() -> "评论已删除".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutInput).getVisibility());
    }
}

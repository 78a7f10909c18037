/*
 * Tests SimpleWebViewActivity opened directly with its SIMPLE_URL and SIMPLE_TITLE extras, with a
 * StubServer serving the pages. Checks go through Robolectric's ShadowWebView: the last loaded
 * URL, the JS interface under "androidapi", the WebViewClient's link handling and the download
 * listener. The title bar's share and back are checked too. The last test calls WebJsInterface the
 * way a page would, with base64 arguments, and checks the callbacks it fires and the intent it
 * starts for the comment screen.
 */
package com.altevan.ungout.activity.web;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the simple web screen's own intent: it opens its URL under its title, with the app's JS interface
 * and user agent; a link in the page opens in the same view, a file link outside the app; the title bar shares
 * the page under its title and goes back.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleWebViewTest {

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
    public void theScreenOpensItsUrlUnderItsTitle() {
        String url = server.url() + "article/view/1.html";
        SimpleWebViewActivity screen = open(SimpleWebViewActivity.class, new Intent(app(), SimpleWebViewActivity.class)
                .putExtra("SIMPLE_URL", url).putExtra("SIMPLE_TITLE", "痛风饮食"));
        WebView web = (WebView) screen.findViewById(R.id.simple_web_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        // Screens.text finds a view under the title layout by its text, so a non-null result means
        // the title is shown.
        assertNotNull(text(screen.findViewById(R.id.title_layout), "痛风饮食"));
        assertTrue(shadow.getJavascriptInterface("androidapi") instanceof WebJsInterface);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The user agent ends with the app marker and the version name from AppUtils.
        assertTrue(web.getSettings().getUserAgentString().endsWith(" UnGout-Android/" + AppUtils.getVersionName(screen)));
    }

    @Test
    public void aLinkOpensInTheSameViewAndAFileLinkOutsideTheApp() {
        SimpleWebViewActivity screen = open(SimpleWebViewActivity.class, new Intent(app(), SimpleWebViewActivity.class)
                .putExtra("SIMPLE_URL", server.url() + "article/view/1.html"));
        WebView web = (WebView) screen.findViewById(R.id.simple_web_view);
        String link = server.url() + "article/view/2.html";
        // Returning true means the client handled the link itself by loading it in the same
        // WebView, as the last loaded URL shows.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());

        String file = server.url() + "files/guide.pdf";
        // Fired with empty user agent and content disposition, a PDF type and a length of 1024;
        // the screen answers with an ACTION_VIEW intent for the file's URL.
        shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 1024);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(file, opened.getDataString());
    }

    @Test
    public void theTitleBarSharesThePageUnderItsTitleAndGoesBack() {
        SimpleWebViewActivity screen = open(SimpleWebViewActivity.class, new Intent(app(), SimpleWebViewActivity.class)
                .putExtra("SIMPLE_URL", server.url() + "article/view/1.html").putExtra("SIMPLE_TITLE", "痛风饮食"));
        click(text(screen.findViewById(R.id.title_layout), "分享"));
        // The copy entry of the share dialog puts the page's title, not its URL, on the clipboard.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_copy));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("痛风饮食", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(text(screen.findViewById(R.id.title_layout), "返回"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCommentsReplyAndAllRepliesFromThePageReachTheOldCommentScreens() {
        SimpleWebViewActivity screen = open(SimpleWebViewActivity.class, new Intent(app(), SimpleWebViewActivity.class)
                .putExtra("SIMPLE_URL", server.url() + "article/view/1.html"));
        WebJsInterface page = (WebJsInterface) shadowOf((WebView) screen.findViewById(R.id.simple_web_view))
                .getJavascriptInterface("androidapi");
        List<String> heard = new ArrayList<>();
        // Each callback appends one line, so both the order of calls and their arguments are
        // compared in a single assert.
        page.setOnReplyComment((commentId, parentId, username) -> heard.add(commentId + " " + parentId + " " + username));
        page.setOnTotalComment(total -> heard.add("total " + total));
        // as the page calls it: comment, the article's id, the author's name in base64, the reply answered
        page.replyComment("7", "1", Base64.encodeToString("小明".getBytes(), Base64.NO_WRAP), "12");
        page.commentTotal("3");
        assertEquals(Arrays.asList("7 12 小明", "total 3"), heard);

        // a comment's "all replies": its address in base64, the comment, the article, the author
        String comments = server.url() + "article/comment/7.html";
        // The address goes in base64 and comes out decoded as comment_url.
        page.commentOnly(Base64.encodeToString(comments.getBytes(), Base64.NO_WRAP), "7", "1", "小明");
        // The screen is started from the application, so its intent is read from the app's shadow
        // rather than the activity's.
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.altevan.ungout.activity.fmc.BbsInfoMoreCommentActivity", opened.getComponent().getClassName());
        assertEquals(Arrays.asList("7", "1", comments, "小明"), Arrays.asList(opened.getStringExtra("comment_id"),
                opened.getStringExtra("bbs_id"), opened.getStringExtra("comment_url"), opened.getStringExtra("comment_username")));
    }
}

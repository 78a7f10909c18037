/*
 * Tests the knowledge articles against a stub server: the tab's recommended list, and an article
 * screen whose web page and comment bar work through the server and the page's JsBridge. Fragments
 * are hosted through BaikeTesting, and articles are opened through the private article helper.
 * After each test all hosts and screens are closed. To act as the page would, a test reads the
 * server-rendered page with page(), extracts a bridge call's arguments with call() and invokes the
 * JsBridge directly, sometimes from its own thread. Results are read back from a later rendering
 * of the page, from toasts, dialogs and drawables, and from the request log.
 */
package com.altevan.ungout.presentation.baike;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.JsBridge;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeFragment;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeInfoActivity;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeMoreCommentActivity;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.baike.BaikeTesting.address;
import static com.altevan.ungout.presentation.baike.BaikeTesting.bridge;
import static com.altevan.ungout.presentation.baike.BaikeTesting.call;
import static com.altevan.ungout.presentation.baike.BaikeTesting.comment;
import static com.altevan.ungout.presentation.baike.BaikeTesting.host;
import static com.altevan.ungout.presentation.baike.BaikeTesting.list;
import static com.altevan.ungout.presentation.baike.BaikeTesting.onPageThread;
import static com.altevan.ungout.Screens.page;
import static com.altevan.ungout.presentation.baike.BaikeTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the knowledge job rests on: the recommended list, sign-in, empty comments, replies, deletes, collecting. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeRulesTest {

    /**
     * One server for the class; comments and collections written by one test stay in its store.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @After
    public void closeScreens() {
        // Closes the fragment hosts as well as the screens, not only the screens.
        BaikeTesting.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Opens a fresh article screen on every call; some tests open the same id twice to see state
     * reloaded from the server.
     */
    private static KnowledgeInfoActivity article(String id) {
        return open(KnowledgeInfoActivity.class, KnowledgeInfoActivity.createIntent(app(), id, ""));
    }

    @Test
    public void theRecommendedListShowsEveryArticleOnceFromWhereTheServerStarts() throws Exception {
        KnowledgeFragment recommended = host(KnowledgeFragment.newInstance(KnowledgeFragment.DEFAULT_ID));
        RecyclerView list = list(recommended, R.id.recyclerView_knowledge);
        // Rows arrive after an asynchronous load, so the test polls until at least ten are shown.
        waitUntil(() -> rows(list).size() >= 10);
        Set<String> titles = new HashSet<>();
        // Only the first ten rows are compared: ten distinct titles among them means no article
        // repeats there.
        for (List<String> row : rows(list).subList(0, 10)) {
            titles.add(row.get(0));
        }
        assertEquals(10, titles.size());
        assertTrue(titles.contains("秋水仙碱怎么吃"));
        assertTrue(titles.contains("痛风是怎么回事"));
    }

    @Test
    public void signedOutTheCommentBarAsksToSignInAndSendsNothing() throws Exception {
        app().setUser(null);
        KnowledgeInfoActivity info = article("1");
        // Signed out, tapping the comment bar shows a dialog and leaves the text input hidden.
        click(info.findViewById(R.id.linearlayout_custom_comment_normal));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, info.findViewById(R.id.linearlayout_custom_comment_edit_text).getVisibility());
        // signed out the page is asked for with the device instead of a token
        WebView web = (WebView) info.findViewById(R.id.webview_knowledge_info);
        // Without a user the page is requested with an imei parameter rather than a user token.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.url() + "article/view/1.html?imei="));
        for (String request : server.log()) {
            assertFalse(request, request.contains("article/comment") || request.contains("article/collect"));
        }
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        signIn(server, "13900000311");
        KnowledgeInfoActivity info = article("2");
        comment(info.findViewById(android.R.id.content), "");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // The rendered page still shows its no-comments text, which shows that nothing was stored.
        assertTrue(page(server, "article/view/2.html").contains("还没有评论"));
    }

    @Test
    public void aCommentIsRepliedToFromThePageAndOnlyItsAuthorDeletesIt() throws Exception {
        signIn(server, "13900000312");
        KnowledgeInfoActivity first = article("3");
        comment(first.findViewById(android.R.id.content), "冷敷确实有用");
        // The server stores the comment after the send returns, so the test polls the rendered
        // page.
        waitUntil(() -> page(server, "article/view/3.html").contains("冷敷确实有用"));

        // A second account is registered straight in the store. The app is then switched to it by
        // building a User from JSON with the user_id, user_token and user_name keys, with no login
        // request.
        Store.Account other = server.store().register("13900000313", "secret", "小红");
        app().setUser(new com.google.gson.Gson().fromJson("{\"user_id\":\"" + other.id + "\",\"user_token\":\""
                + other.token + "\",\"user_name\":\"小红\"}", com.altevan.ungout.model.entity.User.class));
        KnowledgeInfoActivity info = article("3");
        // Renders the page for her token to see which actions it offers her.
        String html = page(server, "article/view/3.html?user_token=" + other.token);
        // not hers: the page offers no delete, and the server refuses it
        assertFalse(html.contains("delComment"));
        // Takes the four arguments of the first reply link and passes them to the bridge
        // unchanged.
        String[] reply = call(html, "replyComment", "回复");
        JsBridge bridge = bridge((WebView) info.findViewById(R.id.webview_knowledge_info));
        bridge.replyComment(reply[0], reply[1], reply[2], reply[3]);
        // Drains the main looper so any work the bridge posted there has run before the hint is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("回复 小明：", ((android.widget.EditText) info.findViewById(R.id.edittext_custom_comment_text))
                .getHint().toString());
        type(info.findViewById(android.R.id.content), "谢谢提醒");
        waitUntil(() -> page(server, "article/view/3.html").contains("谢谢提醒"));
        assertTrue(page(server, "article/view/3.html").contains("<b>小红</b> 回复 小明：谢谢提醒"));

        // Tries to delete the other user's comment anyway. The test waits for the delete request
        // and then finds the comment still on the page, so the server refused it.
        bridge.delComment(reply[0], "0");
        waitUntil(() -> server.log().contains("POST " + StubServer.API + "article/comment/delete.json"));
        assertTrue(page(server, "article/view/3.html").contains("冷敷确实有用"));

        // her own reply she may delete
        String mine = page(server, "article/view/3.html?user_token=" + other.token);
        // On her own rendering her reply now carries a delete link.
        String[] delete = call(mine, "delComment", "删除");
        bridge.delComment(delete[0], delete[1]);
        waitUntil(() -> !page(server, "article/view/3.html").contains("谢谢提醒"));
        // Deleting her reply leaves the original comment, shown without a reply prefix.
        assertTrue(page(server, "article/view/3.html").contains("<b>小明</b>：冷敷确实有用"));
    }

    @Test
    public void theCommentTotalThePageReportsFromItsThreadIsShown() throws Exception {
        KnowledgeInfoActivity info = article("4");
        JsBridge bridge = bridge((WebView) info.findViewById(R.id.webview_knowledge_info));
        // The total arrives from a non-main thread, as a page call would, and the label must still
        // update; the test polls because the update reaches the view later.
        onPageThread(() -> bridge.commentTotal("5"));
        waitUntil(() -> "5条评论".equals(((TextView) info.findViewById(R.id.textview_custom_comment_count)).getText().toString()));
    }

    @Test
    public void signedOutADeleteFromThePagesThreadAsksToSignIn() throws Exception {
        app().setUser(null);
        KnowledgeInfoActivity info = article("5");
        JsBridge bridge = bridge((WebView) info.findViewById(R.id.webview_knowledge_info));
        // Signed out, a delete from the page's thread must end in a shown sign-in dialog rather
        // than a request.
        onPageThread(() -> bridge.delComment("1", "0"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void manyRepliesOpenTheCommentsOwnPageWhereItIsAnswered() throws Exception {
        signIn(server, "13900000314");
        KnowledgeInfoActivity info = article("8");
        comment(info.findViewById(android.R.id.content), "目标值记住了");
        waitUntil(() -> page(server, "article/view/8.html").contains("目标值记住了"));
        JsBridge bridge = bridge((WebView) info.findViewById(R.id.webview_knowledge_info));
        for (String text : new String[]{"第一条回复", "第二条回复", "第三条回复"}) {
            // The page is re-read on each round, so the reply link reflects the replies sent so
            // far.
            String[] reply = call(page(server, "article/view/8.html"), "replyComment", "回复");
            bridge.replyComment(reply[0], reply[1], reply[2], reply[3]);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            type(info.findViewById(android.R.id.content), text);
            // the page shows two replies, the rest are on the comment's own page
            waitUntil(() -> page(server, "article/view/8.html").contains(text)
                    || page(server, "article/view/8.html").contains("查看全部3条回复"));
        }
        String html = page(server, "article/view/8.html");
        assertFalse(html.contains("第三条回复"));
        String[] more = call(html, "more", "查看全部3条回复");
        // The first argument of the more link is a path; the bridge expects the page host plus
        // that path in base64, which address builds.
        bridge.commentOnly(address(server, more[0]), more[1], more[2], more[3]);
        // Opens the screen that the article started in reaction to the bridge call.
        KnowledgeMoreCommentActivity comments = open(KnowledgeMoreCommentActivity.class,
                started(info, KnowledgeMoreCommentActivity.class));
        WebView web = (WebView) comments.findViewById(R.id.webview_knowledge_more_comment);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "article/comment/"));
        // Strips the server prefix so page() can fetch the same comment page.
        assertTrue(page(server, url.substring(server.url().length())).contains("第三条回复"));

        comment(comments.findViewById(android.R.id.content), "都看完了");
        // A comment sent from the comment's own page must appear on that page.
        waitUntil(() -> page(server, url.substring(server.url().length())).contains("都看完了"));
    }

    @Test
    public void anArticleIsCollectedAndTheScreenRemembersIt() throws Exception {
        // The account is kept for its id and token, which the collection listing needs.
        Store.Account account = signIn(server, "13900000315");
        KnowledgeInfoActivity info = article("9");
        ImageView star = (ImageView) info.findViewById(R.id.imageview_custom_comment_collect);
        click(star);
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The account's collection listing, queried with its id and token.
        String collected = "article/collectionbypage/" + account.id + "/20/1.json?user_token=" + account.token;
        assertTrue(page(server, collected).contains("常用降尿酸药有哪些"));

        KnowledgeInfoActivity again = article("9");
        ImageView shown = (ImageView) again.findViewById(R.id.imageview_custom_comment_collect);
        // A reopened screen reads the collected state and shows the filled star once loaded.
        waitUntil(() -> shadowOf(shown.getDrawable()).getCreatedFromResId() == R.drawable.ic_star);
        click(shown);
        waitUntil(() -> shadowOf(shown.getDrawable()).getCreatedFromResId() == R.drawable.ic_shoucang);
        // Tapping the star again switches the icon back and removes the article from the listing.
        assertFalse(page(server, collected).contains("常用降尿酸药有哪些"));
    }
}

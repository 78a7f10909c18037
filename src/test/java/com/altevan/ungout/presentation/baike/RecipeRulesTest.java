/*
 * Exercises the recipe screens against the stub server: favouriting and taking it back, replying,
 * liking and deleting comments, a comment's own page, the server's refusals and the offline retry
 * panel. Each test signs in, opens RecipeInfoActivity through recipe(), and acts either by tapping
 * the comment bar or by calling JsBridge methods with arguments scraped from the served HTML by
 * BaikeTesting.call. A second user is made by registering in the server's store and replacing the
 * app's User with one parsed from JSON. Outcomes are read back from server pages, toasts,
 * drawables and view visibility.
 */
package com.altevan.ungout.presentation.baike;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.JsBridge;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.presentation.baike.recipe.RecipeInfoActivity;
import com.altevan.ungout.presentation.baike.recipe.RecipeMoreCommentActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.baike.BaikeTesting.address;
import static com.altevan.ungout.presentation.baike.BaikeTesting.bridge;
import static com.altevan.ungout.presentation.baike.BaikeTesting.call;
import static com.altevan.ungout.presentation.baike.BaikeTesting.comment;
import static com.altevan.ungout.Screens.page;
import static com.altevan.ungout.presentation.baike.BaikeTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the recipe job rests on: favourites, replies and deletes from the page, the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class RecipeRulesTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @After
    public void closeScreens() {
        BaikeTesting.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static RecipeInfoActivity recipe(String id) {
        // Each call opens a new screen; closeAll after the test closes every one of them.
        return open(RecipeInfoActivity.class, RecipeInfoActivity.newIntent(app(), id, ""));
    }

    @Test
    public void aRecipeIsAFavouriteUntilTakenBackAndTheScreenRemembersIt() throws Exception {
        Store.Account account = signIn(server, "13900000411");
        RecipeInfoActivity info = recipe("6");
        click(info.findViewById(R.id.imageview_custom_comment_collect));
        // The toast is awaited before the favourites are read, because the favourite request
        // completes asynchronously.
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The account's favourites listing, built from its id and token.
        String favourites = "recipe/collectionbypage/" + account.id + "/20/1.json?user_token=" + account.token;
        assertTrue(page(server, favourites).contains("小米南瓜粥"));

        // A fresh screen for the same recipe is opened so the star shown reflects what was stored,
        // not what the first screen changed.
        RecipeInfoActivity again = recipe("6");
        ImageView star = (ImageView) again.findViewById(R.id.imageview_custom_comment_collect);
        waitUntil(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_star);
        click(star);
        // Tapping the filled star takes the favourite back: the drawable returns to ic_shoucang
        // and the recipe leaves the listing.
        waitUntil(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_shoucang);
        assertFalse(page(server, favourites).contains("小米南瓜粥"));
    }

    @Test
    public void aCommentIsAnsweredFromThePageAndItsAuthorDeletesIt() throws Exception {
        signIn(server, "13900000412");
        RecipeInfoActivity info = recipe("4");
        comment(info.findViewById(android.R.id.content), "加点香油更好吃");
        waitUntil(() -> page(server, "recipe/view/4.html").contains("加点香油更好吃"));

        // A second account is registered directly in the store; setUser then replaces the
        // signed-in user, so the next screen acts as that account.
        Store.Account other = server.store().register("13900000413", "secret", "小红");
        app().setUser(new Gson().fromJson("{\"user_id\":\"" + other.id + "\",\"user_token\":\"" + other.token
                + "\",\"user_name\":\"小红\"}", User.class));
        RecipeInfoActivity hers = recipe("4");
        JsBridge bridge = bridge((WebView) hers.findViewById(R.id.webview_recipe_info));
        // The page is fetched with her token so its links are the ones she would see; call gives
        // the four arguments of the first replyRecipeComment link labelled "回复".
        String[] reply = call(page(server, "recipe/view/4.html?user_token=" + other.token), "replyRecipeComment", "回复");
        bridge.replyRecipeComment(reply[0], reply[1], reply[2], reply[3]);
        // Running the main looper's pending tasks lets the bridge call reach the views before the
        // hint is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("回复 小明：", ((EditText) hers.findViewById(R.id.edittext_custom_comment_text)).getHint().toString());
        type(hers.findViewById(android.R.id.content), "试过了，确实香");
        waitUntil(() -> page(server, "recipe/view/4.html").contains("<b>小红</b> 回复 小明：试过了，确实香"));

        // the page's like link, twice: liked, then taken back
        String like = "recipe/comment/like.json?comment_id=" + reply[0] + "&user_token=" + other.token;
        page(server, like);
        assertTrue(page(server, "recipe/view/4.html").contains("('" + reply[0] + "')\">赞 1</a>"));
        page(server, like);
        assertTrue(page(server, "recipe/view/4.html").contains("('" + reply[0] + "')\">赞 0</a>"));

        // the comment is not hers to delete: the server keeps it
        bridge.delRecipeComment(reply[0], "0");
        waitUntil(() -> server.log().contains("POST " + StubServer.API + "recipe/comment/delete.json"));
        assertTrue(page(server, "recipe/view/4.html").contains("加点香油更好吃"));

        // her own reply she may delete
        String mine = page(server, "recipe/view/4.html?user_token=" + other.token);
        String[] delete = call(mine, "delRecipeComment", "删除");
        bridge.delRecipeComment(delete[0], delete[1]);
        waitUntil(() -> !page(server, "recipe/view/4.html").contains("试过了，确实香"));
        // With her reply gone, one comment remains on the page.
        assertTrue(page(server, "recipe/view/4.html").contains("<h2>评论（1）</h2>"));
    }

    @Test
    public void aCommentsOwnPageTakesAnAnswer() throws Exception {
        signIn(server, "13900000414");
        RecipeInfoActivity info = recipe("8");
        comment(info.findViewById(android.R.id.content), "燕麦要选无糖的");
        waitUntil(() -> page(server, "recipe/view/8.html").contains("燕麦要选无糖的"));
        JsBridge bridge = bridge((WebView) info.findViewById(R.id.webview_recipe_info));
        // Three replies are posted in turn; the reply link is scraped afresh from the current page
        // before each one.
        for (String text : new String[]{"好的", "记下了", "谢谢"}) {
            String[] reply = call(page(server, "recipe/view/8.html"), "replyRecipeComment", "回复");
            bridge.replyRecipeComment(reply[0], reply[1], reply[2], reply[3]);
            shadowOf(Looper.getMainLooper()).idle();
            type(info.findViewById(android.R.id.content), text);
            // the page shows two replies, the rest are on the comment's own page
            waitUntil(() -> page(server, "recipe/view/8.html").contains("：" + text + " ")
                    || page(server, "recipe/view/8.html").contains("查看全部3条回复"));
        }
        // The "more" link gives four arguments; the first is a path that address turns into the
        // base64 address the page script would hand the bridge.
        String[] more = call(page(server, "recipe/view/8.html"), "more", "查看全部3条回复");
        bridge.commentRecipeOnly(address(server, more[0]), more[1], more[2], more[3]);
        RecipeMoreCommentActivity comments = open(RecipeMoreCommentActivity.class,
                started(info, RecipeMoreCommentActivity.class));
        String url = shadowOf((WebView) comments.findViewById(R.id.webview_recipe_more_comment)).getLastLoadedUrl();
        // Cutting server.url() off the loaded url leaves the path that page() fetches and that the
        // later comment is checked on.
        String path = url.substring(server.url().length());
        assertTrue(page(server, path).contains("谢谢"));
        comment(comments.findViewById(android.R.id.content), "不客气");
        waitUntil(() -> page(server, path).contains("不客气"));
    }

    @Test
    public void afterAnsweringAReplyTheCommentBarAnswersTheCommentItself() throws Exception {
        signIn(server, "13900000417");
        RecipeInfoActivity info = recipe("5");
        comment(info.findViewById(android.R.id.content), "蒸着吃更清淡");
        waitUntil(() -> page(server, "recipe/view/5.html").contains("蒸着吃更清淡"));
        String[] own = call(page(server, "recipe/view/5.html"), "replyRecipeComment", "回复");
        // own[0] is the comment's id, which forms the path of the comment's own page.
        String path = "recipe/comment/" + own[0] + ".html";

        Store.Account other = server.store().register("13900000418", "secret", "小红");
        app().setUser(new Gson().fromJson("{\"user_id\":\"" + other.id + "\",\"user_token\":\"" + other.token
                + "\",\"user_name\":\"小红\"}", User.class));
        RecipeInfoActivity hers = recipe("5");
        bridge((WebView) hers.findViewById(R.id.webview_recipe_info))
                .commentRecipeOnly(address(server, StubServer.API + path), own[0], own[1], "小明");
        RecipeMoreCommentActivity comments = open(RecipeMoreCommentActivity.class,
                started(hers, RecipeMoreCommentActivity.class));
        View screen = comments.findViewById(android.R.id.content);
        comment(screen, "记下了");
        waitUntil(() -> page(server, path).contains("<b>小红</b> 回复 小明：记下了"));

        // she answers her own reply from the page, then taps the bar: that answers the comment again
        Matcher mine = Pattern.compile("replyRecipeComment\\('([^']*)','([^']*)','([^']*)','([1-9][^']*)'\\)")
                .matcher(page(server, path));
        assertTrue(mine.find());
        bridge((WebView) comments.findViewById(R.id.webview_recipe_more_comment))
                .replyRecipeComment(mine.group(1), mine.group(2), mine.group(3), mine.group(4));
        shadowOf(Looper.getMainLooper()).idle();
        type(screen, "补充一句");
        waitUntil(() -> page(server, path).contains("<b>小红</b> 回复 小红：补充一句"));
        // comment() taps the bar again before typing, and the text must then go to the comment's
        // author instead of the reply last answered.
        comment(screen, "再说一次");
        waitUntil(() -> page(server, path).contains("再说一次"));
        assertTrue(page(server, path).contains("<b>小红</b> 回复 小明：再说一次"));
    }

    @Test
    public void anEmptyCommentIsNotSentAndAnExpiredSignInShowsTheServersMessage() throws Exception {
        signIn(server, "13900000415");
        RecipeInfoActivity info = recipe("2");
        comment(info.findViewById(android.R.id.content), "");
        // An empty text is refused on the device, so the toast is checked at once without waiting
        // for the server.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        // A user whose token the server does not accept; the message the server sends back is
        // expected as the toast.
        app().setUser(new Gson().fromJson("{\"user_id\":\"1\",\"user_token\":\"expired\",\"user_name\":\"小明\"}",
                User.class));
        RecipeInfoActivity expired = recipe("2");
        comment(expired.findViewById(android.R.id.content), "还能评论吗");
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The page still shows no comments, so the refused comment was not stored.
        assertTrue(page(server, "recipe/view/2.html").contains("还没有评论"));
    }

    @Test
    public void offlineTheRecipeShowsTheRetryPanelAndATapWithTheNetworkBackLoadsIt() throws Exception {
        Store.Account account = signIn(server, "13900000416");
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored later in the test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the screen must hide the web view and show the retry panel.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RecipeInfoActivity info = recipe("3");
        WebView web = (WebView) info.findViewById(R.id.webview_recipe_info);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_recipe_error).getVisibility());
        // A null last url means no page load was attempted while offline.
        assertEquals(null, shadowOf(web).getLastLoadedUrl());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the network back, one tap on the panel must swap it for the web view and load the
        // recipe with the account's token.
        click(info.findViewById(R.id.ll_recipe_error));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.ll_recipe_error).getVisibility());
        assertEquals(server.url() + "recipe/view/3.html?user_token=" + account.token, shadowOf(web).getLastLoadedUrl());
    }
}

/*
 * Drives the older recipe page, its comments page and the ad page under Robolectric against one
 * stub server that is shared by every test and started and stopped around the class. The tests act
 * as the page's scripts would, by calling the object the screen registered on its WebView, and
 * they check results by fetching the stub's pages and request log. After each test, screens are
 * closed and the app's user is cleared, so sign-in never carries over. The network failure test
 * points the API elsewhere and restores the stub's address in a finally block.
 */
package com.altevan.ungout.activity.fmb;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.common.util.JsBridge;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.text;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.Screens.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older recipe page: its comments and replies, its comment page, the favourite, signing in, failures; the ad page. */
@RunWith(RobolectricTestRunner.class)
public class RecipeInfoTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
        // Clearing the user here, not only closing screens, keeps one test's sign-in from reaching
        // the next test's screens.
        app().setUser(null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Opens the recipe screen for an id and title; the Recipe_HEAD extra is passed empty.
     */
    private static RecipeInfoActivity recipe(String id, String title) {
        return open(RecipeInfoActivity.class, new Intent(app(), RecipeInfoActivity.class)
                .putExtra("Recipe_ID", id).putExtra("Recipe_TITLE", title).putExtra("Recipe_HEAD", ""));
    }

    /**
     * Fetches the object the screen registered on its WebView under the script name androidapi, so
     * a test can call what the page's scripts would call.
     */
    private static JsBridge bridge(Context screen) {
        WebView web = (WebView) ((android.app.Activity) screen).findViewById(R.id.article_wv);
        return (JsBridge) shadowOf(web).getJavascriptInterface("androidapi");
    }

    private static String loaded(android.app.Activity screen) {
        // The last URL the screen's WebView was told to load, as recorded by Robolectric's shadow
        // of it.
        return shadowOf((WebView) screen.findViewById(R.id.article_wv)).getLastLoadedUrl();
    }

    /** Types into the screen's reply input and presses send. */
    private static void send(android.app.Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.reply_input)).setText(text);
        // The text is set before the click so the send reads it; an empty string is passed as is.
        click(screen.findViewById(R.id.send_button));
    }

    /** The arguments of the page's first reply link under the text. */
    private static String[] replyLink(String html, String after) {
        // The search starts at the first occurrence of after, so the link found is the first one
        // that follows that text. If after is absent, indexOf gives -1 and substring throws. Each
        // of the four quoted arguments is any run of characters other than a single quote.
        Matcher m = Pattern.compile("replyRecipeComment\\('([^']*)','([^']*)','([^']*)','([^']*)'\\)")
                .matcher(html.substring(html.indexOf(after)));
        // The whole page is the failure message, so a miss shows what the stub served.
        assertTrue(html, m.find());
        return new String[]{m.group(1), m.group(2), m.group(3), m.group(4)};
    }

    @Test
    public void aRecipesPageTakesACommentAndAReplyAndTheCommentsPageAnother() throws Exception {
        Store.Account account = signIn(server, "13900001501");
        RecipeInfoActivity info = recipe("3", "冬瓜炖豆腐");
        // Signed in, the page URL carries the account's token as user_token.
        assertEquals(server.url() + "recipe/view/3.html?user_token=" + account.token, loaded(info));
        assertTrue(text(info.findViewById(R.id.title_layout), "冬瓜炖豆腐") != null);
        // Reports a total of zero, as the page's script would, which the bar shows as 暂无评论.
        bridge(info).commentRecipeTotal("0");
        assertEquals("暂无评论", ((TextView) info.findViewById(R.id.comment_count_text)).getText().toString());

        // Pressing the comment text swaps the comment bar for the reply area; the bar turns
        // INVISIBLE, not GONE.
        click(info.findViewById(R.id.comment_text));
        assertEquals(View.VISIBLE, info.findViewById(R.id.reply_layout).getVisibility());
        assertEquals(View.INVISIBLE, info.findViewById(R.id.comment_bar).getVisibility());
        send(info, "豆腐要选北豆腐");
        // The reply area closing marks the send as done; the comment is then checked on the page
        // as the stub now serves it, and the input has been cleared.
        waitUntil(() -> info.findViewById(R.id.reply_layout).getVisibility() == View.GONE);
        assertTrue(page(server, "recipe/view/3.html").contains("豆腐要选北豆腐"));
        assertEquals(View.VISIBLE, info.findViewById(R.id.comment_bar).getVisibility());
        assertEquals("", ((EditText) info.findViewById(R.id.reply_input)).getText().toString());
        // two seconds on, the bar asks again and shows the comments are there
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> "热门评论".equals(((TextView) info.findViewById(R.id.comment_count_text)).getText().toString()));

        // the page's reply links answer the comment; past two replies it links to the comment's own page
        String[] reply = replyLink(page(server, "recipe/view/3.html"), "豆腐要选北豆腐");
        for (String text : new String[]{"炖久一点更入味", "少放盐", "记下了"}) {
            // Each pass calls the reply link's four arguments through the bridge, checks that the
            // hint names the comment's author, sends, and waits for the comment's own page to show
            // the text. Three passes take the count past two.
            bridge(info).replyRecipeComment(reply[0], reply[1], reply[2], reply[3]);
            assertEquals("回复小明:", ((EditText) info.findViewById(R.id.reply_input)).getHint().toString());
            send(info, text);
            waitUntil(() -> page(server, "recipe/comment/" + reply[0] + ".html").contains(text));
        }
        assertTrue(page(server, "recipe/view/3.html").contains("<b>小明</b> 回复 小明：炖久一点更入味"));
        // Captures the four quoted arguments of the link whose label counts three replies; the
        // first is a path taken relative to the server's host.
        Matcher link = Pattern.compile("more\\('([^']*)','([^']*)','([^']*)','([^']*)'\\)\">查看全部3条回复")
                .matcher(page(server, "recipe/view/3.html"));
        assertTrue(link.find());
        // host is url() with the StubServer.API suffix cut off, so if url() is a host followed by
        // API, host is that host alone. Prefixed to the link's path, it makes a full address,
        // which is UTF-8 encoded and then Base64 encoded with NO_WRAP, so it has no line breaks.
        String host = server.url().substring(0, server.url().length() - StubServer.API.length());
        bridge(info).commentRecipeOnly(android.util.Base64.encodeToString((host + link.group(1)).getBytes("UTF-8"),
                android.util.Base64.NO_WRAP), link.group(2), link.group(3), link.group(4));
        Intent opened = started(info, RecipeInfoMoreCommentActivity.class);
        assertEquals("3", opened.getStringExtra("extra_id"));
        RecipeInfoMoreCommentActivity more = open(RecipeInfoMoreCommentActivity.class, opened);
        // The path is what the comment screen loaded with the server's url() prefix cut off, so
        // page() can fetch it from the stub.
        String commentPage = loaded(more).substring(server.url().length());
        assertTrue(page(server, commentPage).contains("记下了"));
        // Before any press, the comment screen's bar already names the comment's author.
        assertEquals("回复小明:", ((TextView) more.findViewById(R.id.comment_text)).getText().toString());
        click(more.findViewById(R.id.comment_text));
        send(more, "谢谢提醒");
        waitUntil(() -> page(server, commentPage).contains("谢谢提醒"));
    }

    private static RecipeInfoMoreCommentActivity commentPage(String commentId, String recipeId, String name,
                                                             String token) {
        // With a token, the page URL carries it as user_token; with null, the URL has no query.
        return open(RecipeInfoMoreCommentActivity.class, new Intent(app(), RecipeInfoMoreCommentActivity.class)
                .putExtra("comment_id", commentId).putExtra("extra_id", recipeId).putExtra("comment_username", name)
                .putExtra("comment_url", server.url() + "recipe/comment/" + commentId + ".html"
                        + (token == null ? "" : "?user_token=" + token)));
    }

    private static void signInAs(Store.Account account) {
        // Sets the app's user from JSON built from the account's id, token and name and parsed
        // into User by Gson, without opening a sign-in screen.
        app().setUser(new Gson().fromJson("{\"user_id\":\"" + account.id + "\",\"user_token\":\"" + account.token
                + "\",\"user_name\":\"" + account.name + "\"}", User.class));
    }

    @Test
    public void onTheCommentsPageAReplyToAReplyAnswersItsAuthorAndSignedOutAsksForTheSignIn() throws Exception {
        Store.Account mine = signIn(server, "13900001505");
        RecipeInfoActivity info = recipe("5", "凉拌番茄");
        click(info.findViewById(R.id.comment_text));
        send(info, "番茄要去皮吗");
        waitUntil(() -> page(server, "recipe/view/5.html").contains("番茄要去皮吗"));
        String commentId = replyLink(page(server, "recipe/view/5.html"), "番茄要去皮吗")[0];

        // someone else answers the comment on its page
        Store.Account hers = server.store().register("13900001506", "secret", "小红");
        signInAs(hers);
        RecipeInfoMoreCommentActivity herPage = commentPage(commentId, "5", "小明", hers.token);
        click(herPage.findViewById(R.id.comment_text));
        send(herPage, "不用去皮");
        // The page shows the reply as from her to the comment's author.
        waitUntil(() -> page(server, "recipe/comment/" + commentId + ".html").contains("<b>小红</b> 回复 小明：不用去皮"));

        // the page's link under her reply answers her
        signInAs(mine);
        RecipeInfoMoreCommentActivity myPage = commentPage(commentId, "5", "小明", mine.token);
        String[] link = replyLink(page(server, "recipe/comment/" + commentId + ".html"), "不用去皮");
        // The link's arguments come from the link under her reply, so the hint names her instead
        // of the comment's author.
        bridge(myPage).replyRecipeComment(link[0], link[1], link[2], link[3]);
        assertEquals("回复小红:", ((EditText) myPage.findViewById(R.id.reply_input)).getHint().toString());
        send(myPage, "好的，谢谢");
        waitUntil(() -> page(server, "recipe/comment/" + commentId + ".html").contains("<b>小明</b> 回复 小红：好的，谢谢"));

        app().setUser(null);
        // With no user, the comments page is opened without a token.
        RecipeInfoMoreCommentActivity signedOut = commentPage(commentId, "5", "小明", null);
        click(signedOut.findViewById(R.id.comment_text));
        started(signedOut, LoginActivity.class);
        // Pressing comment only starts sign-in; the reply area stays hidden.
        assertEquals(View.GONE, signedOut.findViewById(R.id.reply_layout).getVisibility());
    }

    @Test
    public void aFavouriteWaitsForThePageAndIsTheUsersCollectionUntilTakenBack() throws Exception {
        Store.Account account = signIn(server, "13900001502");
        // The account's first page of favourites, 20 per page, fetched with its token to see
        // whether the recipe is in it.
        String collection = "recipe/collectionbypage/" + account.id + "/20/1.json?user_token=" + account.token;
        RecipeInfoActivity info = recipe("4", "凉拌黄瓜");
        ImageView star = (ImageView) info.findViewById(R.id.favorite_button);
        // Waits for the screen's detail request for this account, so the screen has finished
        // asking before the star is tested.
        waitUntil(() -> server.log().contains("POST " + StubServer.API + "recipe/detail/4/" + account.id + ".json"));

        // before the page has told its comments, a press does nothing
        int served = server.log().size();
        click(star);
        assertFalse(server.log().subList(served, server.log().size())
                .contains("POST " + StubServer.API + "recipe/favorite.json"));

        // With the comment total reported, the star sends the favourite.
        bridge(info).commentRecipeTotal("0");
        click(star);
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The star's drawable is identified by the resource id its shadow says it was created
        // from.
        assertEquals(R.drawable.button_collect_green, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertTrue(page(server, collection).contains("凉拌黄瓜"));
        // the current recipe screen shows the same collection
        com.altevan.ungout.presentation.baike.recipe.RecipeInfoActivity current = open(
                com.altevan.ungout.presentation.baike.recipe.RecipeInfoActivity.class,
                com.altevan.ungout.presentation.baike.recipe.RecipeInfoActivity.newIntent(app(), "4", ""));
        // The current recipe screen uses its own star view and drawable, ic_star, for the same
        // favoured state.
        ImageView currentStar = (ImageView) current.findViewById(R.id.imageview_custom_comment_collect);
        waitUntil(() -> shadowOf(currentStar.getDrawable()).getCreatedFromResId() == R.drawable.ic_star);

        // opened again, the page shows it favoured, and a press takes it back
        RecipeInfoActivity again = recipe("4", "凉拌黄瓜");
        ImageView star2 = (ImageView) again.findViewById(R.id.favorite_button);
        waitUntil(() -> shadowOf(star2.getDrawable()).getCreatedFromResId() == R.drawable.button_collect_green);
        // Each new screen needs its total reported before its star acts, so it is reported again
        // here.
        bridge(again).commentRecipeTotal("1");
        click(star2);
        waitUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // Taken back, the star shows button_collect_collected, not the favoured
        // button_collect_green.
        assertEquals(R.drawable.button_collect_collected, shadowOf(star2.getDrawable()).getCreatedFromResId());
        assertFalse(page(server, collection).contains("凉拌黄瓜"));
    }

    @Test
    public void aSecondPressOnTheSameScreenTakesTheFavouriteBack() throws Exception {
        Store.Account account = signIn(server, "13900001509");
        String collection = "recipe/collectionbypage/" + account.id + "/20/1.json?user_token=" + account.token;
        // Unlike the test above, the favourite is taken back on the same screen that added it,
        // with no second screen in between.
        RecipeInfoActivity info = recipe("8", "牛奶燕麦");
        ImageView star = (ImageView) info.findViewById(R.id.favorite_button);
        waitUntil(() -> server.log().contains("POST " + StubServer.API + "recipe/detail/8/" + account.id + ".json"));
        bridge(info).commentRecipeTotal("0");
        click(star);
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page(server, collection).contains("牛奶燕麦"));

        click(star);
        waitUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.button_collect_collected, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertFalse(page(server, collection).contains("牛奶燕麦"));
    }

    @Test
    public void signedOutThePageIsAskedForByDeviceAndCommentingAsksForTheSignInAfterWhichThePageIsTheUsers()
            throws Exception {
        // Built with Robolectric's controller instead of open(), so the test can drive the
        // lifecycle by hand; that means it must also destroy the screen itself in finally. No
        // Recipe_HEAD extra is given.
        ActivityController<RecipeInfoActivity> controller = Robolectric.buildActivity(RecipeInfoActivity.class,
                new Intent(app(), RecipeInfoActivity.class).putExtra("Recipe_ID", "2")
                        .putExtra("Recipe_TITLE", "清炒西兰花")).setup();
        try {
            RecipeInfoActivity info = controller.get();
            // Signed out, the page URL carries an imei parameter instead of a token.
            assertTrue(loaded(info), loaded(info).startsWith(server.url() + "recipe/view/2.html?imei="));
            bridge(info).commentRecipeTotal("0");
            // Both the star and the comment text start the sign-in screen when no user is set.
            click(info.findViewById(R.id.favorite_button));
            started(info, LoginActivity.class);
            click(info.findViewById(R.id.comment_text));
            started(info, LoginActivity.class);
            assertEquals(View.GONE, info.findViewById(R.id.reply_layout).getVisibility());

            // back from signing in: the page again, as the user's, and the user's favourite state
            Store.Account account = signIn(server, "13900001504");
            // Replays the lifecycle of coming back to the screen; after it, the page is loaded
            // again with the new account's token, and the detail is asked for that account.
            controller.pause().stop().restart().start().resume();
            assertEquals(server.url() + "recipe/view/2.html?user_token=" + account.token, loaded(info));
            waitUntil(() -> server.log().contains("POST " + StubServer.API + "recipe/detail/2/" + account.id + ".json"));
        } finally {
            // Runs in finally so the screen's lifecycle is ended even when an assertion fails.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void anEmptyCommentIsNotSentAndAFailedSendOrFavouriteShowsTheNetworkMessage() throws Exception {
        signIn(server, "13900001503");
        RecipeInfoActivity info = recipe("8", "牛奶燕麦");
        int served = server.log().size();
        click(info.findViewById(R.id.comment_text));
        send(info, "");
        // An empty text gets the message at once, and the log shows no add request after served.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(server.log().subList(served, server.log().size())
                .contains("POST " + StubServer.API + "recipe/comment/add.json"));

        // Points the API at port 1 on the local host, where the sends are expected to fail; the
        // finally puts the stub's address back for later tests.
        ApiUrls.setBase("http://127.0.0.1:1/appapi/api/");
        try {
            send(info, "燕麦泡多久");
            waitUntil(() -> "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            // A failed send leaves the reply area open, so the text can be sent again.
            assertEquals(View.VISIBLE, info.findViewById(R.id.reply_layout).getVisibility());

            // a favourite that can't be sent says so and can be pressed again
            bridge(info).commentRecipeTotal("0");
            ImageView star = (ImageView) info.findViewById(R.id.favorite_button);
            // Reset so the wait below can't be met by the message still left from the failed send.
            ShadowToast.reset();
            click(star);
            waitUntil(() -> "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure, the star can still be pressed and keeps the drawable it showed
            // before the press.
            assertTrue(star.isClickable());
            assertEquals(R.drawable.button_collect_collected, shadowOf(star.getDrawable()).getCreatedFromResId());
        } finally {
            ApiUrls.setBase(server.url());
        }
    }

    @Test
    public void theAdPageOpensItsAddressWithItsTitleAndSharesIt() {
        RecipeAdInfoActivity ad = open(RecipeAdInfoActivity.class, new Intent(app(), RecipeAdInfoActivity.class)
                .putExtra("Recipe_title", "低嘌呤食谱推荐").putExtra("Recipe_url", server.url() + "recipe/view/1.html")
                .putExtra("Recipe_imgpath", ""));
        assertEquals(server.url() + "recipe/view/1.html", loaded(ad));
        assertTrue(text(ad.findViewById(R.id.title_layout), "低嘌呤食谱推荐") != null);

        // The share action is found in the title bar by its label; the sheet it opens has a copy
        // row, which puts the page title on the clipboard.
        click(text(ad.findViewById(R.id.title_layout), "分享"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.ll_copy));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("低嘌呤食谱推荐", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}

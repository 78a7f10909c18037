/*
 * Robolectric tests for the user screens: suggesting a food, feedback, collections, received likes
 * and comments, invites, the member centre, the notification centre and the about page. Each test
 * is checked against what a shared stub server holds. Tests seed that server through its public
 * endpoints with post and publish, acting as other clients, or directly through its store, and
 * then open a screen and wait for its rows, toasts or started intents. The server and its request
 * log live for the whole class, so sent counts feedback posts across all tests, and tests that
 * sign in use phone numbers of their own.
 */
package com.altevan.ungout.presentation.user;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The user screens: what AppUtils' "mine" routes open shows what the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

    /**
     * Static so that one server serves every test instance the runner creates.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // Set before any screen opens, so code reading this property during the tests gets the
        // stub server's base address.
        System.setProperty("ungout.api", server.url());
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        // Stopped only after the last test, since every test shares this server.
        server.stop();
    }

    /** Posts a form to the server as another client would, and gives the answer's status. */
    private static String post(String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Names and values alternate; an odd number of fields throws
        // ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // try-with-resources closes the Response and its connection, even when the body is not
        // JSON.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + path).post(form.build()).build()).execute()) {
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // Throws if the answer has no "status"; success is "200", and the collection test
            // expects "10002" for a feed no longer collected.
            return answer.get("status").getAsString();
        }
    }

    /** How many feedbacks the app sent so far. */
    private static int sent() {
        int count = 0;
        for (String request : server.log()) {
            // Only this exact method and path count; the log keeps every earlier test's requests.
            if (request.equals("POST /appapi/api/appfeedback.json")) {
                count++;
            }
        }
        return count;
    }

    /** Posts a feed of the user's into the diary topic and gives its id. */
    private static String publish(Store.Account account, String title) throws IOException {
        // Topic id "2" is the diary topic, and a status other than "200" fails the calling test
        // here.
        assertEquals("200", post("bbs/feed/publish.json", "user_token", account.token, "uid", account.id,
                "topic_id", "2", "title", title, "content", "坚持喝水三个月"));
        // The new feed's id is read back from the user's feed list, because the publish answer is
        // not used for it.
        return newest(account);
    }

    /** The id of the user's newest feed. */
    private static String newest(Store.Account account) throws IOException {
        // A GET for page 1 of 10 of the user's feeds; data[0] is taken as the newest, so an empty
        // list throws.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "bbs/user/feed/" + account.id + "/1/10.json").build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject()
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        }
    }

    @Test
    public void aMissingFoodIsSentOnlyWithAPlainName() throws Exception {
        Screens.signIn(server, "13900000829");
        NewFoodActivity screen = open(NewFoodActivity.class, NewFoodActivity.createIntent(app()));
        View add = screen.findViewById(R.id.button_addfood);
        EditText name = (EditText) screen.findViewById(R.id.edittext_addfood_name);
        // A trailing "!" keeps the button disabled, and removing it enables the button, so only
        // the plain name can be submitted.
        name.setText("龙眼干!");
        assertFalse(add.isEnabled());
        name.setText("龙眼干");
        assertTrue(add.isEnabled());
        click(add);
        // Waiting for the toast lets the request finish before the log is searched for it.
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.log().contains("POST /appapi/api/fruit/feedback.json"));
    }

    @Test
    public void askingForHelpFromFeedbackNeedsASignIn() {
        // Signed out, a tap on help must open a dialog holding the mobile quick-login button while
        // the feedback screen stays open.
        app().setUser(null);
        UserFeedBackActivity screen = open(UserFeedBackActivity.class, UserFeedBackActivity.newIntent(app()));
        click(screen.findViewById(R.id.send_help_text));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.button_fast_login_mobile));
        assertFalse(screen.isFinishing());

        // Signing in on the screen that is already open changes what the same tap does: it starts
        // the posting screen and finishes feedback.
        Screens.signIn(server, "13900000822");
        click(screen.findViewById(R.id.send_help_text));
        Screens.started(screen, com.altevan.ungout.presentation.bbs.PostingActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theMemberCentreLoadsTheUsersPageWithTheScore() throws Exception {
        Store.Account account = Screens.signIn(server, "13900000823");
        // The score is set on the stored account directly, so the page must read it from the
        // server and not from the app.
        account.score = 42;
        MemberCenterActivity screen = open(MemberCenterActivity.class, MemberCenterActivity.createIntent(app()));
        // Robolectric's WebView shadow records the last URL the screen loaded.
        String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) screen.findViewById(R.id.webview_member_center))
                .getLastLoadedUrl();
        // The page URL is users/v2/center/{id} with the user's token as a query parameter.
        assertEquals(server.url() + "users/v2/center/" + account.id + "?user_token=" + account.token, url);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(response.body().string().contains("积分：42"));
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "users/v2/center/" + account.id + "?user_token=wrong").build()).execute()) {
            // Fetched with a wrong token, the same page answers with a "401" status in its body
            // rather than the user's data.
            assertTrue(response.body().string().contains("\"401\""));
        }
    }

    @Test
    public void feedbackIsSentWithTheUserAndTheContact() throws Exception {
        Store.Account account = Screens.signIn(server, "13900000811");
        UserFeedBackActivity screen = open(UserFeedBackActivity.class, UserFeedBackActivity.newIntent(app()));
        View submit = screen.findViewById(R.id.button_feedback_submit);
        // Submit starts disabled and is enabled only after both fields below are filled.
        assertFalse(submit.isEnabled());

        ((EditText) screen.findViewById(R.id.edittext_feedback)).setText("希望增加饮水提醒");
        ((EditText) screen.findViewById(R.id.edittext_feedback_contact)).setText("13900000811");
        assertTrue(submit.isEnabled());
        click(submit);
        waitUntil(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one feedback in the whole log, so no earlier test in this class may have sent
        // one.
        assertEquals(1, sent());
    }

    @Test
    public void feedbackOf500CharactersOrMoreIsNotSent() throws Exception {
        Screens.signIn(server, "13900000812");
        int before = sent();
        UserFeedBackActivity screen = open(UserFeedBackActivity.class, UserFeedBackActivity.newIntent(app()));
        // 500 characters of one Chinese character, the smallest length the toast refuses.
        char[] text = new char[500];
        Arrays.fill(text, '字');
        ((EditText) screen.findViewById(R.id.edittext_feedback)).setText(new String(text));
        click(screen.findViewById(R.id.button_feedback_submit));
        assertEquals("反馈内容字数过多，请将字数删减至500字以下提交！", ShadowToast.getTextOfLatestToast());
        // The count is unchanged: the refusal happens before any request is made.
        assertEquals(before, sent());
    }

    @Test
    public void collectedPostsAreListedAndOneCanBeTakenOut() throws Exception {
        Store.Account account = Screens.signIn(server, "13900000813");
        // Two posts collected as another client would, with feed ids 2 and 3.
        assertEquals("200", post("bbs/feed/collect.json", "user_token", account.token, "feed_id", "2", "uid", account.id));
        assertEquals("200", post("bbs/feed/collect.json", "user_token", account.token, "feed_id", "3", "uid", account.id));

        UserCollectionActivity screen = open(UserCollectionActivity.class, UserCollectionActivity.newIntent(app()));
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager_user_collection);
        RecyclerView posts = (RecyclerView) pager.getChildAt(0).findViewById(R.id.recyclerView_user_collection);
        waitUntil(() -> rows(posts).size() == 2);
        assertTrue(rows(posts).get(0).contains("停了啤酒一个月"));
        assertTrue(rows(posts).get(1).contains("喝水打卡第一周"));

        // a long press on a post offers to take it out of the collection
        assertTrue(rows(posts).get(0).contains("停了啤酒一个月"));
        // A long press on the top post's feed layout opens a MaterialDialog, and its positive
        // button confirms the removal; uncollecting id 3 then returns "10002", so the row taken
        // out was feed 3.
        posts.getChildAt(0).findViewById(R.id.relativelayout_item_bbs_feed).performLongClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The list reloads down to the one remaining post.
        waitUntil(() -> rows(posts).size() == 1);
        assertTrue(rows(posts).get(0).contains("喝水打卡第一周"));
        // the server no longer holds it: taking it out again fails
        assertEquals("10002", post("bbs/feed/uncollect.json", "user_token", account.token, "uid", account.id, "id", "3", "type", "1"));
    }

    @Test
    public void articlesAndRecipesCollectedOnTheirPagesAreListedUnderTheirTabs() throws Exception {
        Store.Account account = Screens.signIn(server, "13900000824");
        // status "0" is the value sent for collecting; here one article and two recipes are
        // collected.
        assertEquals("200", post("article/collect.json", "user_token", account.token, "article_id", "2", "status", "0"));
        assertEquals("200", post("recipe/collect.json", "user_token", account.token, "recipe_id", "3", "status", "0"));
        assertEquals("200", post("recipe/collect.json", "user_token", account.token, "recipe_id", "1", "status", "0"));

        UserCollectionActivity screen = open(UserCollectionActivity.class, UserCollectionActivity.newIntent(app()));
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager_user_collection);
        // Pager children 1, 2 and 3 are taken as the article, recipe and question tabs, after
        // posts at 0.
        RecyclerView articles = (RecyclerView) pager.getChildAt(1).findViewById(R.id.recyclerView_user_collection);
        RecyclerView recipes = (RecyclerView) pager.getChildAt(2).findViewById(R.id.recyclerView_user_collection);
        RecyclerView questions = (RecyclerView) pager.getChildAt(3).findViewById(R.id.recyclerView_user_collection);
        // All three lists are awaited together; the question tab's single row is its empty notice,
        // since nothing of that kind was collected.
        waitUntil(() -> rows(articles).size() == 1 && rows(recipes).size() == 2 && rows(questions).size() == 1);
        // The row dump is the failure message, so a mismatch shows what was listed.
        assertTrue(rows(articles).toString(), rows(articles).get(0).contains("高尿酸血症一定会痛风吗"));
        assertTrue(rows(recipes).toString(), rows(recipes).get(0).contains("番茄炒蛋"));
        assertTrue(rows(recipes).toString(), rows(recipes).get(1).contains("冬瓜炖豆腐"));
        assertTrue(rows(questions).get(0).toString(), rows(questions).get(0).contains("还没有收藏问答"));
    }

    @Test
    public void nothingCollectedShowsTheEmptyPage() throws Exception {
        Screens.signIn(server, "13900000814");
        UserCollectionActivity screen = open(UserCollectionActivity.class, UserCollectionActivity.newIntent(app()));
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager_user_collection);
        RecyclerView posts = (RecyclerView) pager.getChildAt(0).findViewById(R.id.recyclerView_user_collection);
        // One row with no collections: the empty page is itself a row of the list.
        waitUntil(() -> rows(posts).size() == 1);
        assertTrue(rows(posts).get(0).toString(), rows(posts).get(0).contains("还没有收藏帖子"));
    }

    @Test
    public void aLikeOnTheUsersPostIsListedUnderReceivedLikes() throws Exception {
        Store.Account account = Screens.signIn(server, "13900000815");
        // The second account is made directly in the store, so it gets a token without any SMS
        // step.
        Store.Account friend = server.store().register("13900000816", "secret", "小红");
        publish(account, "今天尿酸降到了360");
        String feedId = newest(account);
        // The like comes from the other account, so it is one the user received.
        assertEquals("200", post("bbs/feed/like.json", "user_token", friend.token, "feed_id", feedId, "uid", friend.id));

        ZanReceivedActivity screen = open(ZanReceivedActivity.class, ZanReceivedActivity.createIntent(app()));
        RecyclerView likes = (RecyclerView) screen.findViewById(R.id.recyclerview_user_received);
        // The row must name the liker and, per the next check, the liked post's title.
        waitUntil(() -> rows(likes).size() == 1 && rows(likes).get(0).contains("小红"));
        assertTrue(rows(likes).get(0).contains("今天尿酸降到了360"));
    }

    @Test
    public void aCommentOnTheUsersPostIsListedUnderReceivedCommentsAndOpensThePost() throws Exception {
        Store.Account account = Screens.signIn(server, "13900000820");
        Store.Account friend = server.store().register("13900000821", "secret", "小刚");
        String feedId = publish(account, "痛风石变小了");
        // The comment comes from the other account on the user's post, so it counts as received.
        assertEquals("200", post("bbs/comment/publish.json", "user_token", friend.token, "uid", friend.id,
                "feed_id", feedId, "content", "恭喜，坚持住"));

        CommentReceivedActivity screen = open(CommentReceivedActivity.class, CommentReceivedActivity.newIntent(app()));
        RecyclerView comments = (RecyclerView) screen.findViewById(R.id.recyclerview_user_received);
        waitUntil(() -> rows(comments).size() == 1 && rows(comments).get(0).contains("恭喜，坚持住"));
        assertTrue(rows(comments).get(0).contains("小刚"));
        assertTrue(rows(comments).get(0).contains("痛风石变小了"));
        // Tapping the row opens the post's detail screen with the post's id in its "id" extra.
        click(comments.getChildAt(0));
        assertEquals(feedId, Screens.started(screen, com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity.class)
                .getStringExtra("id"));
    }

    @Test
    public void noCommentsReceivedShowsTheEmptyPage() throws Exception {
        Store.Account account = Screens.signIn(server, "13900000828");
        // the user's own comment under the user's own post is nothing received
        publish(account, "第一次记录尿酸");
        // The author comments on their own post, and the list must still show its empty notice.
        assertEquals("200", post("bbs/comment/publish.json", "user_token", account.token, "uid", account.id,
                "feed_id", newest(account), "content", "补充一下"));
        CommentReceivedActivity screen = open(CommentReceivedActivity.class, CommentReceivedActivity.newIntent(app()));
        RecyclerView comments = (RecyclerView) screen.findViewById(R.id.recyclerview_user_received);
        // Only the empty notice row is listed.
        waitUntil(() -> rows(comments).size() == 1);
        assertTrue(rows(comments).get(0).toString(), rows(comments).get(0).contains("还没有收到评论"));
    }

    @Test
    public void noLikesReceivedShowsTheEmptyPage() throws Exception {
        Screens.signIn(server, "13900000817");
        ZanReceivedActivity screen = open(ZanReceivedActivity.class, ZanReceivedActivity.createIntent(app()));
        RecyclerView likes = (RecyclerView) screen.findViewById(R.id.recyclerview_user_received);
        waitUntil(() -> rows(likes).size() == 1);
        assertTrue(rows(likes).get(0).toString(), rows(likes).get(0).contains("还没有收到赞"));
    }

    @Test
    public void theInviteScreenShowsTheUsersCode() throws Exception {
        Store.Account account = Screens.signIn(server, "13900000818");
        InviteFriendActivity screen = open(InviteFriendActivity.class, InviteFriendActivity.createIntent(app()));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_invite);
        // Waits for the head row, which shows the code "YQ" followed by the account id once the
        // server's answer has arrived.
        waitUntil(() -> rows(list).get(0).contains("YQ" + account.id));
        // no friend registered with the code yet: no friends, no score, and the list ends there
        assertEquals(Arrays.asList("0", "0", "YQ" + account.id), rows(list).get(0));
        // The second row is the end-of-list marker, so the list has nothing more to load.
        waitUntil(() -> rows(list).size() == 2 && rows(list).get(1).contains("没有更多了"));

        // inviting offers the share board; its copy button puts the invite link with the code on the clipboard
        click(screen.findViewById(R.id.btn_invite_friend));
        android.app.AlertDialog board = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The share board lists four entries, and the fourth one, index 3, is the copy action.
        assertEquals(4, board.getListView().getCount());
        org.robolectric.Shadows.shadowOf(board).clickOnItem(3);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                app().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied text must end with /invitecode/ and the user's code; the part before it is
        // not checked.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/invitecode/YQ" + account.id));
        assertEquals(app().getString(R.string.share_copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFriendWhoRegistersWithTheCodeIsListedWithTheScoreItBrought() throws Exception {
        Store.Account account = Screens.signIn(server, "13900000825");
        String mobile = "13900000826";
        assertEquals("200", post("sms/send.json", "user_mobilenum", mobile, "sms_type", "0"));
        // Registering with the user's code credits the inviter.
        assertEquals("200", post("users/register.json", "user_mobilenum", mobile, "sms_code",
                server.store().code(mobile, "0"), "user_pwd", "abc12345", "invite_code", "YQ" + account.id));
        // a code nobody has brings nobody anything
        String stranger = "13900000827";
        assertEquals("200", post("sms/send.json", "user_mobilenum", stranger, "sms_type", "0"));
        // "YQ99999" matches no account used here, so the registration succeeds without crediting
        // anyone.
        assertEquals("200", post("users/register.json", "user_mobilenum", stranger, "sms_code",
                server.store().code(stranger, "0"), "user_pwd", "abc12345", "invite_code", "YQ99999"));

        InviteFriendActivity screen = open(InviteFriendActivity.class, InviteFriendActivity.createIntent(app()));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_invite);
        waitUntil(() -> rows(list).size() >= 3 && rows(list).get(0).contains("YQ" + account.id));
        // Head row values: 1 friend, 100 points, then the code; the stranger adds neither a friend
        // nor points.
        assertEquals(Arrays.asList("1", "100", "YQ" + account.id), rows(list).get(0));
        assertTrue(rows(list).get(1).contains("已邀请的好友"));
        assertTrue(rows(list).get(2).toString(), rows(list).get(2).contains("用户0826"));
        assertTrue(rows(list).get(2).contains("100"));
        // The stored score is 100, from the one friend only.
        assertEquals(100, account.score);
    }

    @Test
    public void theNotificationCentreCountsNoticesUntilTheirListIsOpened() throws Exception {
        Screens.signIn(server, "13900000819");
        // the push receiver keeps the device's push token from the app's registration; the centre asks with it
        Screens.pushToken();
        com.altevan.ungout.presentation.notificationcenter.NotificationCenterActivity centre = open(
                com.altevan.ungout.presentation.notificationcenter.NotificationCenterActivity.class,
                com.altevan.ungout.presentation.notificationcenter.NotificationCenterActivity.newIntent(app()));
        TextView activities = (TextView) centre.findViewById(R.id.tv_activity_notification_num);
        // Waits for the activity count of 3 that the server reports for this push token.
        waitUntil(() -> "3".equals(activities.getText().toString()));
        assertEquals("冬季护关节讲座", ((TextView) centre.findViewById(R.id.tv_activity_notification_value)).getText().toString());
        assertEquals("2", ((TextView) centre.findViewById(R.id.tv_content_suggest_num)).getText().toString());

        // Opening the activity notices marks them read on the server.
        click(centre.findViewById(R.id.rl_activity_notification));
        com.altevan.ungout.presentation.notificationcenter.ActivityNotificationActivity list = open(
                com.altevan.ungout.presentation.notificationcenter.ActivityNotificationActivity.class,
                Screens.started(centre, com.altevan.ungout.presentation.notificationcenter.ActivityNotificationActivity.class));
        RecyclerView notices = (RecyclerView) list.findViewById(R.id.rl_activity_notification);
        waitUntil(() -> rows(notices).size() >= 3);
        assertTrue(rows(notices).get(0).contains("冬季护关节讲座"));
        assertTrue(rows(notices).get(2).contains("控酸打卡月"));

        // Called directly so the centre fetches its counts again, as on returning to it.
        centre.onResume();
        // Only the activity count goes away; the suggestion count stays, because its list was
        // never opened.
        waitUntil(() -> activities.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.tv_content_suggest_num).getVisibility());
    }

    @Test
    public void theScoreRowIsOnlyForASignedInUserAndOpensTheScorePage() throws Exception {
        app().setUser(null);
        com.altevan.ungout.presentation.notificationcenter.NotificationCenterActivity signedOut = open(
                com.altevan.ungout.presentation.notificationcenter.NotificationCenterActivity.class,
                com.altevan.ungout.presentation.notificationcenter.NotificationCenterActivity.newIntent(app()));
        // Signed out, the score row is hidden.
        assertEquals(View.GONE, signedOut.findViewById(R.id.rl_score_notification).getVisibility());

        Store.Account account = Screens.signIn(server, "13900000830");
        account.score = 7;
        com.altevan.ungout.presentation.notificationcenter.NotificationCenterActivity centre = open(
                com.altevan.ungout.presentation.notificationcenter.NotificationCenterActivity.class,
                com.altevan.ungout.presentation.notificationcenter.NotificationCenterActivity.newIntent(app()));
        click(centre.findViewById(R.id.rl_score_notification));
        String url = Screens.started(centre,
                com.altevan.ungout.presentation.notificationcenter.ScoreRecordWebActivity.class).getStringExtra("url");
        // The score page URL carries no token; the token travels in the POST body below.
        assertEquals(server.url() + "users/scorehistory/" + account.id, url);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(new FormBody.Builder().add("user_token", account.token).build()).build()).execute()) {
            // The page shows the score of 7 that was set on the stored account.
            assertTrue(response.body().string().contains("当前积分：7"));
        }
    }

    @Test
    public void aboutShowsTheVersion() {
        // Needs no server or sign-in; the version text comes from the screen itself.
        AboutUsActivity screen = open(AboutUsActivity.class, AboutUsActivity.newIntent(app()));
        assertEquals("版本 3.0.1",
                ((TextView) screen.findViewById(R.id.textview_about_us_version)).getText().toString());
    }
}

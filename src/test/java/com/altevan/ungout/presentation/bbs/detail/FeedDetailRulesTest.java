/*
 * Drives the feed detail screen under Robolectric against one stub server that every test in the
 * class shares; it is started once and its URL is set in the "ungout.api" system property before
 * any screen opens. Each test seeds accounts, feeds and comments on the server, opens the screen,
 * and waits on the list's rows, on toasts or on dialogs. It then checks the server's side, either
 * by counting publish requests in the server log or by fetching the feed detail again. Screens are
 * closed after each test, but the server store keeps its data until the class ends, so every test
 * signs in or registers with a number that no other test uses.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.model.entity.bbs.FeedDetailData;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.entry.Image;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.photoFolderReady;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.bbs.detail.DetailTesting.FEED;
import static com.altevan.ungout.presentation.bbs.detail.DetailTesting.comment;
import static com.altevan.ungout.presentation.bbs.detail.DetailTesting.feed;
import static com.altevan.ungout.presentation.bbs.detail.DetailTesting.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the feed detail rests on: sign-in, empty text, order, the owner filter, paging, collecting. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailRulesTest {

    /**
     * One static instance serves every test, so accounts, feeds and comments written by one test
     * are still in its store when the next test runs.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // It is started with port 0, and its actual address is read back from url() on the next
        // line rather than assumed.
        server = StubServer.start(0);
        // Set before any test opens a screen, so the screen's API calls go to this stub and not
        // elsewhere.
        System.setProperty("ungout.api", server.url());
    }

    @After
    public void closeScreens() {
        // Closes whatever screens a test opened, so a screen left open by one test does not carry
        // over into the next.
        Screens.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        // Stopped only once, after the last test, because every test uses the same server.
        server.stop();
    }

    /**
     * Counts the publish requests in the server's request log by matching the path suffix. Tests
     * take the count before an action and compare it afterwards. For example, 4 before and 4 after
     * means no comment request reached the server, and 4 then 5 means exactly one did.
     */
    private static int published() {
        int n = 0;
        for (String line : server.log()) {
            n += line.endsWith("bbs/comment/publish.json") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void signedOutTheCommentBarAndLikesAskForALoginAndNothingIsSent() throws Exception {
        Store.Account other = server.store().register("13900000401", "secret", "小红");
        String feedId = feed(other, "海鲜能吃吗");
        comment(other, feedId, null, "少吃海鲜");
        // The seed data was written straight through the server, so clearing the app's user makes
        // the screen open as signed out while the feed and its comment already exist.
        app().setUser(null);
        int before = published();
        FeedDetailActivity detail = open(FeedDetailActivity.class, FeedDetailActivity.newIntent(app(), feedId));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerView_feed_detail);
        // Waits for the seeded comment's row, because it is tapped below and must already be in
        // the list.
        waitUntil(() -> rows(list).toString().contains("少吃海鲜"));

        // Tapping the comment bar while signed out opens a login dialog, recognised here by its
        // mobile-login button, instead of the text input.
        click(detail.findViewById(R.id.linearlayout_custom_comment_normal));
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertNotNull(login.findViewById(R.id.button_fast_login_mobile));
        login.dismiss();
        // Liking a comment while signed out also opens a dialog, and the like count shown on the
        // row stays at 0.
        click(row(list, "少吃海鲜").findViewById(R.id.textview_feed_detail_comment_zan));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", ((TextView) row(list, "少吃海鲜").findViewById(R.id.textview_feed_detail_comment_zan)).getText().toString());
        // The log count is unchanged, so neither the bar nor the like sent a comment.
        assertEquals(before, published());
    }

    @Test
    public void anEmptyCommentIsRefusedBeforeItIsSentAndABlankOneByTheServer() throws Exception {
        Store.Account account = signIn(server, "13900000402");
        String feedId = feed(account, "空白评论");
        int before = published();
        FeedDetailActivity detail = open(FeedDetailActivity.class, FeedDetailActivity.newIntent(app(), feedId));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerView_feed_detail);
        waitUntil(() -> rows(list).size() >= 3);
        click(detail.findViewById(R.id.linearlayout_custom_comment_normal));
        // An empty string is stopped by the screen itself: the toast is there at once, with no
        // wait, and no publish request has been made.
        send(detail.findViewById(android.R.id.content), "");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, published());

        // Clears the last toast, so the wait below can pass only on a new one.
        ShadowToast.reset();
        // Whitespace gets past the screen's own check. The publish count rises by one, the same
        // message comes back from the server, and the server stores no comment.
        send(detail.findViewById(android.R.id.content), "   ");
        waitUntil(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, published());
        assertTrue(DetailTesting.comments(account, feedId).isEmpty());
    }

    @Test
    public void commentsComeNewestFirstTheSortTurnsThemAndTheOwnerFilterKeepsTheOwners() throws Exception {
        Store.Account other = server.store().register("13900000403", "secret", "小红");
        Store.Account owner = signIn(server, "13900000404");
        String feedId = feed(owner, "第一次发作");
        comment(owner, feedId, null, "左脚大脚趾");
        comment(other, feedId, null, "赶紧冰敷");
        comment(owner, feedId, null, "已经消肿了");

        FeedDetailActivity detail = open(FeedDetailActivity.class, FeedDetailActivity.newIntent(app(), feedId));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerView_feed_detail);
        // Five rows means the feed, the sort bar and the three seeded comments; contents() skips
        // the first two.
        waitUntil(() -> rows(list).size() >= 5);
        // The comments were posted in the order first, second, third, so showing them third,
        // second, first means the newest comes first.
        assertEquals(contents("已经消肿了", "赶紧冰敷", "左脚大脚趾"), contents(list));
        assertTrue(rows(list).get(1).contains("按时间倒序"));

        // The sort control inside the bar row turns the order around, and the bar's label changes
        // with it.
        click(row(list, "按时间倒序").findViewById(R.id.ll_time_sort));
        // Advances the main looper by two seconds, so that work posted with a delay after the tap
        // has run before the wait starts.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitUntil(() -> contents(list).equals(contents("左脚大脚趾", "赶紧冰敷", "已经消肿了")));
        assertTrue(rows(list).get(1).contains("按时间正序"));

        // The owner filter keeps the owner's two comments, still oldest first, and drops the other
        // account's comment. Tapping it a second time brings all three back.
        click(detail.findViewById(R.id.textview_feed_detail_only_owner));
        waitUntil(() -> contents(list).equals(contents("左脚大脚趾", "已经消肿了")));
        click(detail.findViewById(R.id.textview_feed_detail_only_owner));
        waitUntil(() -> contents(list).size() == 3);
    }

    @Test
    public void moreThanAPageOfCommentsLoadsTheNextPageAtTheEnd() throws Exception {
        Store.Account account = signIn(server, "13900000405");
        String feedId = feed(account, "控制体重");
        // With 23 comments, the first load does not bring all of them.
        for (int i = 1; i <= 23; i++) {
            comment(account, feedId, null, "第" + i + "天");
        }
        FeedDetailActivity detail = open(FeedDetailActivity.class, FeedDetailActivity.newIntent(app(), feedId));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerView_feed_detail);
        // At least 21 comments are shown before scrolling, with the newest on top.
        waitUntil(() -> contents(list).size() >= 21);
        assertEquals("第23天", contents(list).get(0));
        // Scrolls far past the end of the list, which makes the screen fetch the next page. After
        // that all 23 are shown and the oldest is last, at index 22.
        list.scrollBy(0, 20000);
        waitUntil(() -> contents(list).size() == 23);
        assertEquals("第1天", contents(list).get(22));
    }

    @Test
    public void theBarsSortAlsoDecidesTheOrderOfTheNextPage() throws Exception {
        Store.Account account = signIn(server, "13900000416");
        String feedId = feed(account, "每天喝水");
        for (int i = 1; i <= 23; i++) {
            comment(account, feedId, null, "第" + i + "杯");
        }
        FeedDetailActivity detail = open(FeedDetailActivity.class, FeedDetailActivity.newIntent(app(), feedId));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerView_feed_detail);
        waitUntil(() -> contents(list).size() >= 21);
        assertEquals("第23杯", contents(list).get(0));
        // Here the sort is turned from the control under R.id.ll_layout rather than from the bar
        // row inside the list.
        click(detail.findViewById(R.id.ll_layout).findViewById(R.id.ll_time_sort));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Waits until the oldest comment is on top, which means the first page has been reloaded
        // in ascending order.
        waitUntil(() -> contents(list).indexOf("第1杯") == 0);
        list.scrollBy(0, 20000);
        waitUntil(() -> contents(list).size() == 23);
        // The next page keeps the ascending order, so the newest comment ends up last, at index
        // 22, and is not put at the top.
        assertEquals("第23杯", contents(list).get(22));
    }

    @Test
    public void collectingTogglesAndTheFeedRemembersIt() throws Exception {
        Store.Account account = signIn(server, "13900000406");
        FeedDetailActivity detail = open(FeedDetailActivity.class, FeedDetailActivity.newIntent(app(), FEED));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerView_feed_detail);
        waitUntil(() -> rows(list).size() >= 3);
        // Uses the shared FEED. The first tap collects it, and the server's detail for this
        // account then reports it as collected.
        click(detail.findViewById(R.id.imageview_custom_comment_collect));
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> detailOf(account, FEED).getFeed().getIscollect());
        // A second tap on the same control takes the collection back, and the server's flag
        // returns to false.
        click(detail.findViewById(R.id.imageview_custom_comment_collect));
        waitUntil(() -> !detailOf(account, FEED).getFeed().getIscollect());
    }

    @Test
    public void aFeedThatIsGoneShowsTheServersMessage() throws Exception {
        signIn(server, "13900000407");
        // This id has no feed on the stub server.
        open(FeedDetailActivity.class, FeedDetailActivity.newIntent(app(), "99999"));
        // the screen asks three more times, two seconds apart, before it gives up
        for (int i = 0; i < 3 && !"帖子不存在或已删除".equals(ShadowToast.getTextOfLatestToast()); i++) {
            try {
                waitUntil(() -> "帖子不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
            } catch (AssertionError notYet) {
                // still retrying
            }
        }
        // Each waitUntil that times out throws AssertionError. Catching it lets the loop wait
        // through the screen's next attempt, and the loop ends early once the toast is there. This
        // assertion is the real check and fails if the message never arrived.
        assertEquals("帖子不存在或已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommentCarriesThePicturesPickedForIt() throws Exception {
        Store.Account account = signIn(server, "13900000408");
        String feedId = feed(account, "化验单");
        FeedDetailActivity detail = open(FeedDetailActivity.class, FeedDetailActivity.newIntent(app(), feedId));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerView_feed_detail);
        waitUntil(() -> rows(list).size() >= 3);
        click(detail.findViewById(R.id.linearlayout_custom_comment_normal));
        // The add control shows the picture grid, and the grid's first cell opens a dialog of
        // choices.
        click(detail.findViewById(R.id.imageview_custom_comment_add));
        RecyclerView grid = (RecyclerView) detail.findViewById(R.id.recyclerview_custom_comment);
        // Called before getChildAt, as contents() below also does, so the grid's child views are
        // in place.
        rows(grid);
        click(grid.getChildAt(0));
        // The dialog's list is found by walking its view tree with list(), because the view gets
        // no id here.
        RecyclerView choices = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        rows(choices);
        // The choice at index 1 starts the image picker for a result, as the assertion that
        // follows checks.
        click(choices.getChildAt(1));
        ShadowActivity.IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Feeds the picker's result back to the screen with two real image files made by picked().
        shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK, picked("uric-1.jpg", "uric-2.jpg"));

        send(detail.findViewById(android.R.id.content), "这个月的化验单");
        waitUntil(() -> rows(list).toString().contains("这个月的化验单"));
        ViewGroup images = (ViewGroup) row(list, "这个月的化验单").findViewById(R.id.linearlayout_feed_detail_comment_images);
        // The posted comment's row shows two images.
        assertEquals(2, images.getChildCount());
        // The server stored image URLs that contain both file names.
        String urls = comment(account, feedId, "这个月的化验单").getImageUrls();
        assertTrue(urls, urls.contains("uric-1.jpg") && urls.contains("uric-2.jpg"));
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedIsAddedToTheComment() throws Exception {
        signIn(server, "13900000417");
        // Grants the permissions and prepares the photo folder first, so that choice index 0
        // actually starts an activity for a result.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        photoFolderReady();
        // Built through a controller rather than open(), so the test can recreate the screen
        // itself.
        ActivityController<FeedDetailActivity> controller = Robolectric.buildActivity(FeedDetailActivity.class,
                FeedDetailActivity.newIntent(app(), FEED)).setup();
        FeedDetailActivity detail = controller.get();
        waitUntil(() -> rows((RecyclerView) detail.findViewById(R.id.recyclerView_feed_detail)).size() >= 3);
        click(detail.findViewById(R.id.linearlayout_custom_comment_normal));
        click(detail.findViewById(R.id.imageview_custom_comment_add));
        RecyclerView grid = (RecyclerView) detail.findViewById(R.id.recyclerview_custom_comment);
        rows(grid);
        click(grid.getChildAt(0));
        RecyclerView choices = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        rows(choices);
        click(choices.getChildAt(0));
        ShadowActivity.IntentForResult camera = shadowOf(detail).getNextStartedActivityForResult();
        // the system destroys the screen while the camera app is open
        FeedDetailActivity again = controller.recreate().get();
        // The result goes to the new instance and carries no data, so the screen has to find the
        // photo without anything in the result intent.
        again.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        // After recreation the new screen's grid holds two items, so the photo was added even
        // though a different instance started the camera.
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.recyclerview_custom_comment)).getAdapter().getItemCount());
        // Takes the manually built screen through pause, stop and destroy.
        controller.pause().stop().destroy();
    }

    @Test
    public void theFeedItselfTakesOneLikeHugAndDislikeEach() throws Exception {
        Store.Account owner = server.store().register("13900000409", "secret", "老王");
        String feedId = feed(owner, "三种表态");
        Store.Account account = signIn(server, "13900000410");
        FeedDetailActivity detail = open(FeedDetailActivity.class, FeedDetailActivity.newIntent(app(), feedId));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerView_feed_detail);
        waitUntil(() -> rows(list).size() >= 3);
        // Two taps on like, then one each on hug and dislike, on the feed row of a feed owned by
        // another account.
        click(row(list, "三种表态").findViewById(R.id.textview_item_feed_detail_zan));
        click(row(list, "三种表态").findViewById(R.id.textview_item_feed_detail_zan));
        click(row(list, "三种表态").findViewById(R.id.textview_item_feed_detail_hug));
        click(row(list, "三种表态").findViewById(R.id.textview_item_feed_detail_cai));
        List<String> feed = rows(list).get(0);
        // The feed row shows a count of 1 for each reaction, so the second like tap neither
        // counted twice nor took the like back.
        assertTrue(feed.toString(), feed.contains("赞 1") && feed.contains("抱抱 1") && feed.contains("踩 1"));
        waitUntil(() -> detailOf(account, feedId).getFeed().getIslike() && detailOf(account, feedId).getFeed().getIshug()
                && detailOf(account, feedId).getFeed().getIsdislike());
        // The server also holds one like, with all three flags set for this account.
        assertEquals(1, detailOf(account, feedId).getFeed().getLikeCount());
    }

    @Test
    public void aFeedIsReportedFromItsMenuOnce() throws Exception {
        Store.Account owner = server.store().register("13900000411", "secret", "老王");
        String feedId = feed(owner, "卖药广告");
        signIn(server, "13900000412");
        FeedDetailActivity detail = open(FeedDetailActivity.class, FeedDetailActivity.newIntent(app(), feedId));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerView_feed_detail);
        waitUntil(() -> rows(list).size() >= 3);
        // The same path is taken twice, and the server answers differently: the first report is
        // accepted and the second is refused.
        for (String answer : new String[]{"举报成功，我们会尽快处理", "你已经举报过了"}) {
            // The feed's menu, then its report item, then a confirm dialog whose title is checked
            // before confirming.
            click(row(list, "卖药广告").findViewById(R.id.imageview_item_feed_detail_more));
            DetailTesting.clickInDialog(R.id.textview_dialog_feed_detail_report);
            assertEquals("确定要举报此帖子么？", ((TextView) ShadowDialog.getLatestDialog()
                    .findViewById(R.id.textview_dialog_report_title)).getText().toString());
            DetailTesting.clickInDialog(R.id.textview_dialog_report_confirm);
            waitUntil(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void theShareBoardCopiesTheFeedsLink() throws Exception {
        signIn(server, "13900000413");
        FeedDetailActivity detail = open(FeedDetailActivity.class, FeedDetailActivity.newIntent(app(), FEED));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerView_feed_detail);
        waitUntil(() -> rows(list).size() >= 3);
        click(detail.findViewById(R.id.imageview_custom_comment_share));
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // On the share board, the item at index 3 is the copy action.
        assertEquals("share_copy", shadowOf(board).getItems()[3].toString());
        shadowOf(board).clickOnItem(3);
        assertEquals(app().getString(R.string.share_copy_success), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the feed's link, ending in "/" followed by the feed id and ".html".
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/" + FEED + ".html"));
    }

    @Test
    public void aCommentWithAnExpiredSessionShowsTheServersMessageAndIsNotStored() throws Exception {
        Store.Account account = signIn(server, "13900000414");
        String feedId = feed(account, "登录过期");
        FeedDetailActivity detail = open(FeedDetailActivity.class, FeedDetailActivity.newIntent(app(), feedId));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerView_feed_detail);
        waitUntil(() -> rows(list).size() >= 3);
        // The token is saved so it can be put back afterwards.
        String token = account.token;
        // Changes the token held for the account, so the session the app holds no longer matches
        // and the server rejects the comment.
        account.token = "signed-in-elsewhere";
        click(detail.findViewById(R.id.linearlayout_custom_comment_normal));
        send(detail.findViewById(android.R.id.content), "还能评论吗");
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Restores the token, so the query below is made with a valid session.
        account.token = token;
        assertTrue(DetailTesting.comments(account, feedId).isEmpty());
        // The rejected comment is neither stored on the server nor shown in the list.
        assertFalse(rows(list).toString().contains("还能评论吗"));
    }

    @Test
    public void backFirstClosesTheOpenInputThenLeavesAndTheScreenIsReleased() throws Exception {
        signIn(server, "13900000415");
        ActivityController<FeedDetailActivity> controller = Robolectric.buildActivity(FeedDetailActivity.class,
                FeedDetailActivity.newIntent(app(), FEED)).setup();
        FeedDetailActivity detail = controller.get();
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerView_feed_detail);
        waitUntil(() -> rows(list).size() >= 3);
        click(detail.findViewById(R.id.linearlayout_custom_comment_normal));
        View input = detail.findViewById(R.id.linearlayout_custom_comment_edit);
        assertEquals(View.VISIBLE, input.getVisibility());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With the text input open, back is consumed: onKeyDown returns true, the input is hidden,
        // and the screen stays open.
        assertTrue(detail.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(View.GONE, input.getVisibility());
        assertFalse(detail.isFinishing());
        // with the bar closed the key goes on to the screen, which leaves
        detail.onBackPressed();
        // Lets the main looper run the back handling before checking that the screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
        controller.pause().stop().destroy();
    }

    /**
     * Depth-first search of the view tree that returns the first RecyclerView it meets, or null if
     * there is none.
     */
    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picture files as the image picker hands them back. */
    private static Intent picked(String... names) throws IOException {
        ArrayList<Image> images = new ArrayList<>();
        for (String name : names) {
            // Writes each picture as a real 8 by 8 JPEG in the temp folder, so every path handed
            // back points at an existing file.
            File file = new File(System.getProperty("java.io.tmpdir"), name);
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
            images.add(new Image(file.getPath()));
        }
        // The list goes under the "select_result" extra.
        return new Intent().putParcelableArrayListExtra("select_result", images);
    }

    /**
     * Fetches the feed detail through the app's own API client with this account's token, blocking
     * until the single response arrives, so the collect and like flags are the ones the server
     * holds for that account.
     */
    private static FeedDetailData detailOf(Store.Account account, String feedId) {
        Map<String, String> query = new HashMap<>();
        query.put("user_token", account.token);
        return app().getAppComponent().apiManager().getBbsApi().getFeedDetail(feedId, 21, query)
                .toBlocking().single().getData();
    }

    /**
     * Gathers the given texts into a list, so it can be compared with equals against
     * contents(list).
     */
    private static List<String> contents(String... contents) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, contents);
        return list;
    }

    /** The comment texts the list shows, top to bottom. */
    private static List<String> contents(RecyclerView list) {
        // Rows without a comment text view, such as the feed row and the sort bar, are skipped, so
        // index 0 is always the first comment shown.
        rows(list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = (TextView) list.getChildAt(i).findViewById(R.id.textview_feed_detail_comment_content);
            if (content != null) {
                shown.add(content.getText().toString());
            }
        }
        return shown;
    }
}

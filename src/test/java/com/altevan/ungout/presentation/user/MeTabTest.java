/*
 * Tests the 我的 tab of MainActivity. Signed out, the header and every account entry start
 * LoginActivity, while feedback, food, settings and notices open directly. Signed in, the header
 * shows the name and a level taken from the server's score, and each entry opens its screen.
 * Logins and logouts redraw the tab, a token no longer valid is told by a toast, and the bell's
 * dot follows the unread notices. meTab and index are package-level so other tests of this package
 * use them too.
 */
package com.altevan.ungout.presentation.user;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.common.util.EncryptUtils;
import com.altevan.ungout.presentation.authority.InfoActivity;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.presentation.authority.SettingActivity;
import com.altevan.ungout.presentation.bbs.UserFeedActivity;
import com.altevan.ungout.presentation.file.HealthNoteActivity;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.presentation.notificationcenter.NotificationCenterActivity;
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
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab (我的) of the main screen: signed out its entries lead to the login; signed in, the user and entries. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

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

    /** Selects tab 我的 as the user does; gives its list once the day's sign-in rows have come. */
    static RecyclerView meTab(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(MainActivity.TAB_USER).select();
        // The fragment tagged "tab4" is waited for before its view is read, so findFragmentByTag
        // does not give null.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tab4") != null);
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("tab4").getView()
                .findViewById(R.id.recyclerView_user);
        // The list is returned only after its 健康笔记 entry shows up.
        waitUntil(() -> rows(list).toString().contains("健康笔记"));
        return list;
    }

    @Test
    public void signedOutTheEntriesLeadToTheLogin() throws Exception {
        // Clears the app's user, so the tab draws signed out.
        app().setUser(null);
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        RecyclerView list = meTab(main);
        assertEquals(Arrays.asList("点击登录"), rows(list).get(0));
        // the score row shows no score signed out
        assertEquals(Arrays.asList("我的积分"), rows(list).get(index(list, "我的积分")));
        // 无疼痛 and its second line are one row's single text. After each click, LoginActivity is
        // checked as started from main.
        for (String entry : new String[]{"我的消息", "收到的评论", "收到的赞", "我的积分", "邀请好友", "我的收藏", "健康笔记", "无疼痛\n关节不痛，活动自如"}) {
            click(row(list, entry));
            started(main, LoginActivity.class);
        }
        // Child 0 is the header row 点击登录.
        click(list.getChildAt(0));
        started(main, LoginActivity.class);
        // what needs no account opens as it is
        click(row(list, "意见反馈"));
        started(main, UserFeedBackActivity.class);
        click(row(list, "添加食物"));
        started(main, NewFoodActivity.class);
        click(row(list, "设置"));
        started(main, SettingActivity.class);
        click(main.findViewById(R.id.rl_notification));
        started(main, NotificationCenterActivity.class);
        // rating opens the app's page in a market; sharing offers the platforms and copying the link
        click(row(list, "给我们好评"));
        // The rating row starts a market URI carrying the app's package name.
        assertEquals("market://details?id=com.altevan.ungout", shadowOf(main).getNextStartedActivity().getDataString());
        click(row(list, "分享给朋友"));
        android.app.AlertDialog board = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The share board lists four items; the one at index 3 copies the link.
        assertEquals(4, board.getListView().getAdapter().getCount());
        shadowOf(board).clickOnItem(3);
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        // The copy is checked by its toast and by the clipboard's first item starting with "http".
        assertTrue(((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString().startsWith("http"));
    }

    @Test
    public void signedInTheTabShowsTheUserAndTheEntriesOpenTheirScreens() throws Exception {
        Store.Account account = Screens.signIn(server, "13900001301");
        // The score is set on the server's account before the screen loads, so the tab shows 120.
        account.score = 120;
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        RecyclerView list = meTab(main);
        // the name and the level of the score the server keeps (100 and more: level 2), the score on its row
        waitUntil(() -> Arrays.asList("小明", "降酸小成").equals(rows(list).get(0)));
        assertEquals(Arrays.asList("我的积分", "120"), rows(list).get(index(list, "我的积分")));
        // The app's current user gets the same score as the one shown on the row.
        assertEquals("120", String.valueOf(app().getCurrentUser().getScoreAcquired()));

        click(list.getChildAt(0));
        started(main, InfoActivity.class);
        click(row(list, "我的消息"));
        Intent feeds = started(main, UserFeedActivity.class);
        // the user's own page, where the user may delete
        assertEquals(account.id, feeds.getStringExtra("id"));
        // false is the default, so the check passes only if the extra is set to true.
        assertTrue(feeds.getBooleanExtra("delete", false));
        click(row(list, "收到的评论"));
        started(main, CommentReceivedActivity.class);
        click(row(list, "收到的赞"));
        started(main, ZanReceivedActivity.class);
        click(row(list, "我的积分"));
        started(main, MemberCenterActivity.class);
        click(row(list, "邀请好友"));
        started(main, InviteFriendActivity.class);
        click(row(list, "健康笔记"));
        started(main, HealthNoteActivity.class);
        click(row(list, "我的收藏"));
        started(main, UserCollectionActivity.class);
        click(row(list, "设置"));
        started(main, SettingActivity.class);
        click(main.findViewById(R.id.rl_notification));
        started(main, NotificationCenterActivity.class);
    }

    @Test
    public void loggingInAndOutOnTheirScreensRedrawsTheTab() throws Exception {
        app().setUser(null);
        // The store keeps the password passed through EncryptUtils.encrypt, while the login form
        // gets the plain text.
        server.store().register("13900001302", EncryptUtils.encrypt("abc12345"), "小亮");
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        RecyclerView list = meTab(main);
        // Two rounds show that every login and logout redraws the tab, not just the first.
        for (int i = 0; i < 2; i++) {
            LoginActivity login = open(LoginActivity.class, LoginActivity.newIntent(app()));
            ((EditText) login.findViewById(R.id.edittext_login_account)).setText("13900001302");
            ((EditText) login.findViewById(R.id.edittext_login_password)).setText("abc12345");
            click(login.findViewById(R.id.button_login));
            // The list was taken from main before the login, so it updates without the tab being
            // reopened.
            waitUntil(() -> rows(list).get(0).contains("小亮"));

            SettingActivity settings = open(SettingActivity.class, SettingActivity.newIntent(app()));
            click(settings.findViewById(R.id.button_logout));
            click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
            waitUntil(() -> Arrays.asList("点击登录").equals(rows(list).get(0)));
        }
    }

    @Test
    public void tappingTheTabAgainReloadsTheUserWithTheLevelOfTheScore() throws Exception {
        Store.Account account = Screens.signIn(server, "13900001303");
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        RecyclerView list = meTab(main);
        waitUntil(() -> Arrays.asList("小明", "初入痛门").equals(rows(list).get(0)));
        // Scores at and around the thresholds: 99 stays 初入痛门, 100 is 降酸小成, 600 is 健康达人 and 2000 is
        // 抗风有道.
        int[] scores = {99, 100, 600, 2000};
        String[] levels = {"初入痛门", "降酸小成", "健康达人", "抗风有道"};
        for (int i = 0; i < scores.length; i++) {
            account.score = scores[i];
            ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(MainActivity.TAB_USER).select();
            // Copied into effectively final locals so the lambda can use them.
            String level = levels[i];
            String score = String.valueOf(scores[i]);
            waitUntil(() -> Arrays.asList("小明", level).equals(rows(list).get(0))
                    && rows(list).get(index(list, "我的积分")).contains(score));
        }
    }

    @Test
    public void aSignInNoLongerValidIsToldAndTheTabKeepsItsEntries() throws Exception {
        Store.Account account = Screens.signIn(server, "13900001304");
        server.store().issueToken(account); // signed in again elsewhere: the app's token no longer holds
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(MainActivity.TAB_USER).select();
        // Only the toast is awaited, not meTab, before the list is looked up directly.
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("tab4").getView()
                .findViewById(R.id.recyclerView_user);
        assertTrue(rows(list).toString().contains("我的收藏"));
        // The entries stay, but the daily 今日签到 row does not appear.
        assertFalse(rows(list).toString().contains("今日签到"));
    }

    @Test
    public void theBellShowsADotWhileNoticesAreUnread() throws Exception {
        Screens.signIn(server, "13900001305");
        // the push receiver keeps the device's push token from the app's registration; the tab asks the counts with it
        String token = Screens.pushToken();
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        meTab(main);
        // The dot is only visible once the tab has fetched the unread counts.
        View dot = main.findViewById(R.id.iv_notification_state);
        waitUntil(() -> dot.getVisibility() == View.VISIBLE);

        // both lists read (as the notification centre opens them): no dot
        for (String list : new String[]{"usernotice/getcardactivity.json", "usernotice/getcontentrecommend.json"}) {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url() + list)
                    .post(new FormBody.Builder().add("user_token", app().getCurrentUser().getUserToken())
                            .add("devicetokens", token).build()).build()).execute()) {
                assertTrue(response.isSuccessful());
            }
        }
        // A new MainActivity asks for the counts again, and the dot must then be GONE, not merely
        // invisible.
        MainActivity again = open(MainActivity.class, new Intent(app(), MainActivity.class));
        meTab(again);
        View none = again.findViewById(R.id.iv_notification_state);
        waitUntil(() -> none.getVisibility() == View.GONE);
    }

    /** The index of the row showing the text. */
    static int index(RecyclerView list, String text) {
        // The first row containing the text wins. If none does, AssertionError lists all the rows.
        List<List<String>> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + rows);
    }
}

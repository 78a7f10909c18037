/*
 * Drives the Huawei and Xiaomi push receivers as each push service would, then checks what the app
 * does next. A tapped notification makes the app start the main screen, and the main screen then
 * starts the screen named by the message's BTFType and BTFID extras. The token callbacks are
 * checked through the push token stored in shared preferences, read back by token(). StubServer
 * answers the app's API calls, so the article URL and the feed rows come from it. Screens.closeAll
 * runs after each test, and the one test that builds its own controller runs that activity down
 * itself.
 */
package com.altevan.ungout.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.model.entity.PushToken;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeInfoActivity;
import com.altevan.ungout.presentation.bbs.BbsAllTopicActivity;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.server.StubServer;
import com.huawei.hms.support.api.push.PushReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped Huawei or Xiaomi push notification opens the main screen, which opens the message's target; the
 * device tokens the two services hand over are kept for the login to send.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTargetTest {

    /**
     * Shared by all tests of the class. Its URL goes into the ungout.api system property before
     * any screen is opened, so the app's requests reach it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Started with 0 as its argument; the tests always take the address from url() rather than
        // building it.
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
    public void aHuaweiMessageOpensItsArticleAndAXiaomiMessageItsFeed() throws Exception {
        // The receiver starts the main screen, not the article. The main screen then starts the
        // article from the extras carried in that intent, which is why pushed() is handed to open.
        new HuaweiPushReceiver().onEvent(app(), PushReceiver.Event.NOTIFICATION_OPENED, target("article", "1"));
        MainActivity main = open(MainActivity.class, pushed());
        KnowledgeInfoActivity article = open(KnowledgeInfoActivity.class, started(main, KnowledgeInfoActivity.class));
        WebView page = (WebView) article.findViewById(R.id.webview_knowledge_info);
        // startsWith rather than equals lets anything follow the page name, such as a query
        // string. With target article 1, the page is article/view/1.html under the stub's address.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.url() + "article/view/1.html"));
        // Closing everything here makes the Xiaomi half begin with no open screen, as pushed()
        // expects.
        Screens.closeAll();

        MiPushMessage message = new MiPushMessage();
        // Xiaomi extras are a string map where Huawei's come as a Bundle; both use the same
        // BTFType and BTFID keys.
        message.setExtra(extras("feed", "7"));
        new XiaoMiMessageReceiver().onNotificationMessageClicked(app(), message);
        main = open(MainActivity.class, pushed());
        FeedDetailActivity feed = open(FeedDetailActivity.class, started(main, FeedDetailActivity.class));
        RecyclerView list = (RecyclerView) feed.findViewById(R.id.recyclerView_feed_detail);
        // The feed rows load from the server asynchronously, so their text is polled for rather
        // than asserted once.
        waitUntil(() -> rows(list).toString().contains("别嘌醇和非布司他的区别"));
    }

    @Test
    public void theTappedHuaweiNotificationGoesAndWithTheMainScreenOpenAPushWithoutTargetLeavesItAsItIs()
            throws Exception {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Two notifications are posted so the test can tell that only the tapped one goes. Id 7 is
        // named in pushNotifyId and id 8 must stay, leaving a count of one.
        manager.notify(7, new Notification());
        manager.notify(8, new Notification());
        Bundle extras = new Bundle();
        extras.putInt("pushNotifyId", 7);
        new HuaweiPushReceiver().onEvent(app(), PushReceiver.Event.NOTIFICATION_CLICK_BTN, extras);
        assertNull(shadowOf(manager).getNotification(7));
        assertEquals(1, shadowOf(manager).size());

        // the main screen is one of a kind: a later push reaches the open one as a new intent
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, pushed()).setup();
        try {
            MainActivity main = controller.get();
            // Tab 0 and no started screen show that an intent without BTFType leaves the main
            // screen where it is.
            assertEquals(0, ((TabLayout) main.findViewById(R.id.main_tabs)).getSelectedTabPosition());
            assertNull(shadowOf(main).getNextStartedActivity());

            // A message with no extras at all still makes the receiver start the main screen; that
            // intent is then handed to the open instance.
            new XiaoMiMessageReceiver().onNotificationMessageClicked(app(), new MiPushMessage());
            controller.newIntent(started(main, MainActivity.class));
            assertEquals(0, ((TabLayout) main.findViewById(R.id.main_tabs)).getSelectedTabPosition());
            assertNull(shadowOf(main).getNextStartedActivity());

            MiPushMessage topics = new MiPushMessage();
            // bbsTopic is given with an empty BTFID and still has to lead to the topics screen.
            topics.setExtra(extras("bbsTopic", ""));
            new XiaoMiMessageReceiver().onNotificationMessageClicked(app(), topics);
            controller.newIntent(started(main, MainActivity.class));
            // Checks that the main screen launched the topics screen after receiving its new
            // intent.
            started(main, BbsAllTopicActivity.class);
        } finally {
            // Runs even when an assertion fails, so the activity built here always goes through
            // pause, stop and destroy.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theLastTokenAServiceHandsOverIsKeptAndAFailedXiaomiRegistrationKeepsIt() throws Exception {
        // the app registers with Xiaomi push at its start: the receiver keeps the registration id
        assertEquals("1 " + Screens.pushToken(), token());
        Bundle extras = new Bundle();
        extras.putString("belongId", "1");
        new HuaweiPushReceiver().onToken(app(), "huawei-token-1", extras);
        // The Huawei token is written asynchronously, hence the wait. Afterwards, type 2 with this
        // token has replaced the Xiaomi registration, so only the last token handed over is kept.
        waitUntil(() -> "2 huawei-token-1".equals(token()));

        XiaoMiMessageReceiver xiaomi = new XiaoMiMessageReceiver();
        // A nonzero result code marks a failed registration: the check right after it expects the
        // Huawei token to still be stored.
        xiaomi.onReceiveRegisterResult(app(), new MiPushCommandMessage("register",
                Collections.singletonList("xiaomi-token-1"), 70000001L));
        assertEquals("2 huawei-token-1", token());
        xiaomi.onReceiveRegisterResult(app(), new MiPushCommandMessage("register",
                Collections.singletonList("xiaomi-token-2"), 0L));
        waitUntil(() -> "1 xiaomi-token-2".equals(token()));
    }

    /** The main screen a tapped notification started (from the app: no screen was open). */
    private static Intent pushed() {
        // getNextStartedActivity takes the intent off the queue of started activities, so each
        // call returns the next one and the same intent is never returned twice.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String token() {
        PushToken token = SharedPrefsUtil.observeObject(app(), "user_info", "push_token", PushToken.class)
                .toBlocking().single();
        // Joined with one space: type 2 and huawei-token-1 give "2 huawei-token-1".
        return token == null ? null : token.getType() + " " + token.getToken();
    }

    private static Map<String, String> extras(String type, String id) {
        Map<String, String> extras = new HashMap<>();
        // Same keys as target(), for messages that carry their extras as a map instead of a
        // Bundle.
        extras.put("BTFType", type);
        extras.put("BTFID", id);
        return extras;
    }

    private static Bundle target(String type, String id) {
        Bundle extras = new Bundle();
        extras.putString("BTFType", type);
        extras.putString("BTFID", id);
        return extras;
    }
}

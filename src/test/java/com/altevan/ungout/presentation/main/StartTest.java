/*
 * Follows the app's entry points to the main screen: the launcher's splash screen, a tapped push
 * notification handled by the push receiver, and WeChat requests handled by the WeChat entry
 * screen. Each test opens the entry and collects the intent it starts, using next where the start
 * is delayed. It hands that intent to tabsOf, which checks that the intent targets MainActivity,
 * opens it and returns its tab bar. The selected tab then shows where the target led.
 */
package com.altevan.ungout.presentation.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.broadcast.XiaoMiMessageReceiver;
import com.altevan.ungout.server.StubServer;
import com.altevan.ungout.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.LaunchFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app starts from its launcher and reaches the main screen, directly or with the target a push
 * notification or the WeChat mini program brings.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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

    /** Runs the activity's pending work for a while and returns the screen it started. */
    private static Intent next(Activity activity) {
        // Three seconds of main-looper time run first, so delayed work, such as the splash screen
        // starting the next screen after a pause, has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The start is looked for on the activity first and then on the application, since either
        // context may have been used.
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing was started", started);
        return started;
    }

    private static TabLayout tabsOf(Intent intent) {
        // Fails here, before anything is opened, when the intent is for another screen.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Screens.open(MainActivity.class, intent);
        return (TabLayout) main.findViewById(R.id.main_tabs);
    }

    @Test
    public void theLauncherLeadsToTheMainScreenWithItsTabs() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The intent the package manager gives for the app's launcher must point at the splash
        // screen.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Screens.open(SplashActivity.class, launcher);

        TabLayout tabs = tabsOf(next(splash));
        // Five tabs in this fixed order, with the first one selected after a plain start.
        assertEquals(5, tabs.getTabCount());
        String[] titles = {"首页", "百科", "社区", "健康", "我的"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void aTappedPushNotificationOpensTheMainScreenOnItsTarget() {
        // The extras hold what a push brings: a target type and an empty id.
        final Map<String, String> extras = new HashMap<>();
        extras.put("BTFType", "mineHome");
        extras.put("BTFID", "");
        SplashActivity host = Screens.open(SplashActivity.class, null);
        // Starts queued on the application while the splash opened are cleared first.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The anonymous message returns only the extras map built above.
        new XiaoMiMessageReceiver().onNotificationMessageClicked(host, new MiPushMessage() {
            @Override
            public Map<String, String> o() {
                return extras;
            }
        });
        // The receiver starts the main screen from the host context it was given; mineHome leads
        // to tab 4.
        Intent pushed = shadowOf(host).getNextStartedActivity();
        assertEquals(4, tabsOf(pushed).getSelectedTabPosition());
    }

    @Test
    public void theWeChatMiniProgramTargetPassesThroughTheSplashToTheMainScreen() {
        WXEntryActivity entry = Screens.open(WXEntryActivity.class, null);
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        // The mini program passes its target in messageExt as key=value pairs joined by &; the
        // target here is healthHome, with an openId alongside.
        req.message.messageExt = "target=healthHome&openId=o6_bmjrPTlm6_2sgVt7hMZOPfL2M";
        entry.onReq(req);

        // The entry screen starts the splash rather than the main screen; the splash carries the
        // target on, and the main screen lands on tab 3.
        Intent splashIntent = shadowOf(entry).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        SplashActivity splash = Screens.open(SplashActivity.class, splashIntent);
        assertEquals(3, tabsOf(next(splash)).getSelectedTabPosition());
    }

    @Test
    public void aWeChatLaunchRequestStartsNothing() {
        WXEntryActivity entry = Screens.open(WXEntryActivity.class, null);
        // A plain launch request carries no target, and the entry screen starts nothing for it.
        entry.onReq(new LaunchFromWX.Req());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }
}

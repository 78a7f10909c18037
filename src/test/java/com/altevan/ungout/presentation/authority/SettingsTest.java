/*
 * Opens the settings screen signed out and walks its five rows in turn. The questions row starts a
 * web screen on the server's qa/list url, and the about row starts AboutUsActivity. The font row's
 * list dialog updates the row's text and the app_status preference. The cache row ends in a
 * success toast. The test also checks that the logout button isn't shown while there is no user.
 */
package com.altevan.ungout.presentation.authority;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.common.CommonWebActivity;
import com.altevan.ungout.presentation.user.AboutUsActivity;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.authority.AccountTesting.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings rows: the guide and about pages open, the font size is kept, the cache is cleared; signed out there is no logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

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
    public void eachRowDoesItsJob() throws Exception {
        app().setUser(null);
        SettingActivity settings = open(SettingActivity.class, SettingActivity.newIntent(app()));
        assertTrue(!settings.findViewById(R.id.button_logout).isShown());
        RecyclerView list = (RecyclerView) settings.findViewById(R.id.recyclerview_setting);
        // The rows appear after the screen opens, so the test waits for all five; the first row
        // holds only its label.
        waitUntil(() -> rows(list).size() == 5);
        assertEquals(Arrays.asList("常见问题"), rows(list).get(0));

        click(row(list, "常见问题"));
        assertEquals(server.url() + "qa/list", started(settings, CommonWebActivity.class).getStringExtra("url"));
        click(row(list, "关于我们"));
        started(settings, AboutUsActivity.class);

        click(row(list, "字体大小"));
        click(row(dialog().getRecyclerView(), "大号字体"));
        waitUntil(() -> rows(list).get(2).contains("大号字体"));
        // The choice is saved as the boolean is_font_big in the app_status preferences, read with
        // false as the default so that an unsaved choice keeps the wait failing.
        waitUntil(() -> app().getSharedPreferences("app_status", 0).getBoolean("is_font_big", false));

        click(row(list, "清除缓存"));
        waitUntil(() -> {
            // Each poll moves the main looper's clock forward by 100 ms, so work that the clear
            // posts with a delay gets to run and show its toast.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "清除成功".equals(ShadowToast.getTextOfLatestToast());
        });
    }
}

package com.altevan.ungout.presentation.authority;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.server.StubServer;
import com.altevan.ungout.service.DownloadService;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.authority.AccountTesting.registered;
import static com.altevan.ungout.presentation.authority.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.presentation.authority.AccountTesting.dialog;
import static com.altevan.ungout.presentation.authority.AccountTesting.latestVersion;
import static com.altevan.ungout.presentation.authority.AccountTesting.positive;
import static org.robolectric.Shadows.shadowOf;

/** Checking for a newer version in settings: a newer one is downloaded by DownloadService and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        SettingActivity settings = open(SettingActivity.class, SettingActivity.newIntent(app()));
        RecyclerView list = (RecyclerView) settings.findViewById(R.id.recyclerview_setting);
        waitUntil(() -> rows(list).size() == 5);
        click(row(list, "检查更新"));
        waitUntil(() -> server.log().contains("GET /appapi/api/version/latest.json"));
        waitUntil(() -> dialog() != null && "发现新版本 3.1.0".equals(dialog().getTitleView().getText().toString()));
        MaterialDialog update = dialog();
        positive(update);
        Intent download = shadowOf(app()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(server.url() + "version/download/ungout-3.1.0.apk", download.getStringExtra("downLoadPath"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent installer = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File apk = new File(installer.getData().getPath());
        assertEquals(20480, apk.length());
        assertTrue(server.log().contains("GET /appapi/api/version/download/ungout-3.1.0.apk"));
    }

    @Test
    public void theLatestVersionIsToldSo() throws Exception {
        // the running app is 3.0.1: a server whose latest is the same answers "已是最新版本"
        JsonObject latest = latestVersion(server);
        String newest = latest.get("version").getAsString();
        latest.addProperty("version", "3.0.1");
        try {
            SettingActivity settings = open(SettingActivity.class, SettingActivity.newIntent(app()));
            RecyclerView list = (RecyclerView) settings.findViewById(R.id.recyclerview_setting);
            waitUntil(() -> rows(list).size() == 5);
            click(row(list, "检查更新"));
            waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(app()).getNextStartedService());
        } finally {
            latest.addProperty("version", newest);
        }
    }

    @Test
    public void aForcedUpdateOffersOnlyUpdatingOrQuitting() throws Exception {
        JsonObject latest = latestVersion(server);
        latest.addProperty("level", "1");
        try {
            SettingActivity settings = open(SettingActivity.class, SettingActivity.newIntent(app()));
            RecyclerView list = (RecyclerView) settings.findViewById(R.id.recyclerview_setting);
            waitUntil(() -> rows(list).size() == 5);
            click(row(list, "检查更新"));
            waitUntil(() -> dialog() != null && "发现新版本 3.1.0".equals(dialog().getTitleView().getText().toString()));
            MaterialDialog update = dialog();
            assertEquals("退出", update.getActionButton(DialogAction.NEGATIVE).getText().toString());
            click(update.getActionButton(DialogAction.NEGATIVE));
            assertTrue(settings.isFinishing());
            assertNull(shadowOf(app()).getNextStartedService());
        } finally {
            latest.addProperty("level", "0");
        }
    }

    @Test
    public void aDownloadThatFailsIsNotifiedAndNothingIsInstalled() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent download = new Intent(app(), DownloadService.class)
                .putExtra("downLoadPath", server.url() + "version/download/ungout-9.9.9.apk");
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> shadowOf(notifications).getNotification(0) != null
                && "下载失败".equals(String.valueOf(shadowOf(notifications).getNotification(0).tickerText)));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}

/*
 * Checks what the older account screens open besides the account itself: the settings' update
 * offer and cache clearing, the notes page for the running version, and the register screen's
 * links to the service and privacy terms. A StubServer shared by the class serves these pages, and
 * the "ungout.api" property points the app at it. Robolectric's WebView only records URLs, so the
 * page helper fetches each URL itself and the tests check the HTML it returns.
 */
package com.altevan.ungout.activity.fmd;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.activity.web.SimpleWebViewActivity;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the account screens open besides the account: the update check and the cache in the settings, the notes
 * of the running version, and the terms the register screen links to (pages the server makes from its data).
 */
@RunWith(RobolectricTestRunner.class)
public class OldAccountPagesTest {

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

    /**
     * Reads the whole body into memory and decodes it as UTF-8, so the Chinese text in the pages
     * compares as written; read returns -1 at the end, which stops the loop, and never returns 0
     * with this 4096-byte buffer.
     */
    private static String page(String url) throws IOException {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    @Test
    public void theSettingsOfferTheNewerVersionAndClearTheCache() throws Exception {
        MySetActivity settings = open(MySetActivity.class, new Intent(app(), MySetActivity.class));
        // Nobody signs in during this test, and the settings hide the logout button in that case.
        assertEquals(android.view.View.GONE, settings.findViewById(R.id.logout_button).getVisibility());
        click(settings.findViewById(R.id.item_layout_item3));
        // The update check goes to the server, so the test waits for a showing AlertDialog instead
        // of reading the dialog right after the click.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        // The stub offers 3.1.0, newer than the 3.0.1 that the notes test finds running.
        assertEquals("发现新版本 3.1.0", shadowOf(update).getTitle().toString());
        click(update.getButton(AlertDialog.BUTTON_POSITIVE));
        // Accepting starts an ACTION_VIEW intent for the download URL from the application, so it
        // is read from the application's shadow.
        Intent download = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("version/download/ungout-3.1.0.apk"));

        File cached = new File(settings.getCacheDir(), "old.json");
        // createNewFile returns false if the file already existed, so this also proves the file is
        // new.
        assertTrue(cached.createNewFile());
        click(settings.findViewById(R.id.item_layout_item2));
        waitUntil(() -> "缓存已清理".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing removes files from the cache directory, shown by this file being gone once the
        // toast appears.
        assertFalse(cached.exists());
    }

    @Test
    public void theVersionDetailShowsTheNotesOfTheRunningVersion() throws Exception {
        MyVersionDetail detail = open(MyVersionDetail.class, new Intent(app(), MyVersionDetail.class));
        String url = shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The notes URL carries the running version, 3.0.1.
        assertEquals(server.url() + "version/detail/3.0.1.html", url);
        assertTrue(page(url).contains("我的页面可以修改头像、昵称、性别和生日"));
    }

    @Test
    public void theRegisterScreenLinksToTheServiceAndPrivacyTerms() throws Exception {
        MyRegisterActivity register = open(MyRegisterActivity.class, new Intent(app(), MyRegisterActivity.class));
        click(register.findViewById(R.id.agree_protocol));
        Intent terms = started(register, SimpleWebViewActivity.class);
        // Only the service link's title extra is checked; the privacy link is checked by the
        // heading in its HTML.
        assertEquals("服务条款", terms.getStringExtra("SIMPLE_TITLE"));
        assertTrue(page(terms.getStringExtra("SIMPLE_URL")).contains("<h3>服务条款</h3>"));
        click(register.findViewById(R.id.agree_privacy));
        Intent privacy = started(register, SimpleWebViewActivity.class);
        assertTrue(page(privacy.getStringExtra("SIMPLE_URL")).contains("<h3>隐私条款</h3>"));
    }
}

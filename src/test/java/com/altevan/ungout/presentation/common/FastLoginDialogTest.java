/*
 * Checks under Robolectric that the quick-login dialog, shown over an about-us screen, starts the
 * matching screen for each of its buttons. It also checks that the qq button starts sign-in only
 * when a package of that name is installed, and otherwise shows a toast. A stub server is started
 * once on a free port, and its address goes into the "ungout.api" system property before any test
 * runs; the server is stopped after the last test. Screens opened by a test are closed after each
 * one.
 */
package com.altevan.ungout.presentation.common;

import android.app.Dialog;
import android.content.pm.PackageInfo;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.authority.LoadingLoginActivity;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.presentation.authority.RegisterActivity;
import com.altevan.ungout.presentation.user.AboutUsActivity;
import com.altevan.ungout.server.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The quick-login dialog every login prompt goes through: each way in opens its screen, and it closes first. */
@RunWith(RobolectricTestRunner.class)
public class FastLoginDialogTest {

    /**
     * Shared by every test of the class: set in startServer and stopped in stopServer, so it lives
     * from before the first test to after the last.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the stub take any free port; the address actually bound is read back through
        // url() on the next line.
        server = StubServer.start(0);
        // Set before any test opens a screen, so code that reads "ungout.api" sees the stub's
        // address from its first request.
        System.setProperty("ungout.api", server.url());
    }

    @After
    public void closeScreens() {
        // Runs after every test, passing or failing, so screens and dialogs opened by one test are
        // not still there for the next.
        Screens.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Shows a new dialog on each call and returns Robolectric's record of the most recently shown
     * dialog, which is this one because show() has just run.
     */
    private static Dialog show(AboutUsActivity host) {
        new FastLoginDialog(host).show();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachWayInOpensItsScreen() {
        AboutUsActivity host = open(AboutUsActivity.class, AboutUsActivity.newIntent(app()));

        Dialog dialog = show(host);
        // The mobile button must close the dialog as well as start LoginActivity, so isShowing is
        // checked right after the click.
        click(dialog.findViewById(R.id.button_fast_login_mobile));
        assertFalse(dialog.isShowing());
        started(host, LoginActivity.class);

        // A new dialog is shown for each button because a click closes the one before, as the
        // assertion above checks.
        click(show(host).findViewById(R.id.button_fast_login_register));
        started(host, RegisterActivity.class);

        click(show(host).findViewById(R.id.button_fast_login_wechat));
        // The wechat button has no screen of its own: it goes through LoadingLoginActivity with
        // the platform extra "weixin".
        assertEquals("weixin", started(host, LoadingLoginActivity.class).getStringExtra("platform"));
    }

    @Test
    public void qqOpensTheQqSignInOnlyWhenQqIsInstalled() {
        AboutUsActivity host = open(AboutUsActivity.class, AboutUsActivity.newIntent(app()));
        // With no such package installed, the click starts nothing and shows the no-qq toast
        // instead.
        click(show(host).findViewById(R.id.button_fast_login_qq));
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(app().getString(R.string.auth_no_qq), ShadowToast.getTextOfLatestToast());

        // Registering a package of this name in Robolectric's package manager is enough for the
        // dialog to treat it as installed.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app().getPackageManager()).installPackage(qq);
        click(show(host).findViewById(R.id.button_fast_login_qq));
        // Once the package is present, the same button goes through LoadingLoginActivity with the
        // platform extra "qq".
        assertEquals("qq", started(host, LoadingLoginActivity.class).getStringExtra("platform"));
    }
}

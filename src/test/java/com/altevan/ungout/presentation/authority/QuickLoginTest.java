package com.altevan.ungout.presentation.authority;

import android.app.Dialog;

import com.altevan.ungout.R;
import com.altevan.ungout.presentation.user.UserFeedBackActivity;
import com.altevan.ungout.server.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A screen that needs a login offers the quick-login dialog when signed out; its buttons lead to the login screens. */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {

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

    @Test
    public void signedOutTheFeedbackScreenOffersTheQuickLoginDialog() {
        app().setUser(null);
        UserFeedBackActivity feedback = open(UserFeedBackActivity.class, UserFeedBackActivity.newIntent(app()));
        click(feedback.findViewById(R.id.send_help_text));
        Dialog quick = ShadowDialog.getLatestDialog();
        assertTrue(quick.isShowing());
        click(quick.findViewById(R.id.button_fast_login_mobile));
        assertFalse(quick.isShowing());
        started(feedback, LoginActivity.class);

        click(feedback.findViewById(R.id.send_help_text));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_fast_login_wechat));
        assertEquals("weixin", started(feedback, LoadingLoginActivity.class).getStringExtra("platform"));
        click(feedback.findViewById(R.id.send_help_text));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_fast_login_register));
        started(feedback, RegisterActivity.class);
    }
}

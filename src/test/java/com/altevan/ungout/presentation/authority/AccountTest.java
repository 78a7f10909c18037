/*
 * Drives the login, register and settings screens against StubServer and checks both sides: the
 * account the server stored, the current user the app holds, and what stays in shared preferences.
 * Registering needs the verification code the server hands out, which the test reads from the
 * server's store. Logging out is checked across a simulated restart, and logging in again must
 * bring back the account's server token.
 */
package com.altevan.ungout.presentation.authority;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.common.util.EncryptUtils;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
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
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.authority.AccountTesting.dialog;
import static com.altevan.ungout.presentation.authority.AccountTesting.positive;
import static com.altevan.ungout.presentation.authority.AccountTesting.registered;
import static com.altevan.ungout.presentation.authority.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the login screen register with a mobile, the code the server sent and a password, log out
 * in settings, log in again with the password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Started once; the ungout.api property points the app's requests at it.
     */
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
    public void registerLogOutAndLogInWithThePassword() throws Exception {
        String mobile = "13700000001";
        LoginActivity start = open(LoginActivity.class, LoginActivity.newIntent(app()));
        click(start.findViewById(R.id.textview_login_register));
        // The register screen is opened from the intent the login screen started, so its result
        // can later be passed back by hand.
        Intent toRegister = started(start, RegisterActivity.class);
        RegisterActivity register = open(RegisterActivity.class, toRegister);
        type((EditText) register.findViewById(R.id.edittext_register_mobile), mobile);
        click(register.findViewById(R.id.button_register_verify));
        // The code request is asynchronous, so the store is polled until the server holds a code
        // for this mobile.
        waitUntil(() -> server.store().code(mobile, "0") != null);
        type((EditText) register.findViewById(R.id.edittext_register_code), server.store().code(mobile, "0"));
        type((EditText) register.findViewById(R.id.edittext_register_password), "abc12345");
        click(register.findViewById(R.id.button_register));
        waitUntil(() -> app().getCurrentUser() != null);
        Store.Account account = server.store().byMobile(mobile);
        // The server holds the password in the form EncryptUtils.encrypt gives, not as typed.
        assertEquals(EncryptUtils.encrypt("abc12345"), account.password);
        // The app's user carries the token the server issued for this account.
        assertEquals(account.token, app().getCurrentUser().getUserToken());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // the login screen that opened the register screen closes with it
        assertTrue(register.isFinishing());
        // Passing the register screen's OK back makes the login screen finish as well.
        shadowOf(start).receiveResult(toRegister, Activity.RESULT_OK, new Intent());
        assertTrue(start.isFinishing());

        SettingActivity settings = open(SettingActivity.class, SettingActivity.newIntent(app()));
        View logout = settings.findViewById(R.id.button_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        click(logout);
        // Logout waits for a confirm dialog, and positive presses its confirm button.
        positive(dialog());
        assertNull(app().getCurrentUser());
        assertTrue(settings.isFinishing());
        // nobody is signed in again after a restart
        waitUntil(() -> !app().getSharedPreferences("user_db", 0).getString("user_db", "").contains(account.id));
        // Re-running the application's onCreate acts as the restart; no user afterwards shows that
        // the logout was stored.
        app().onCreate();
        assertNull(app().getCurrentUser());

        LoginActivity login = open(LoginActivity.class, LoginActivity.newIntent(app()));
        type((EditText) login.findViewById(R.id.edittext_login_account), mobile);
        type((EditText) login.findViewById(R.id.edittext_login_password), "abc12345");
        click(login.findViewById(R.id.button_login));
        waitUntil(() -> app().getCurrentUser() != null);
        // For the same stored account, the login must give the app the token the server holds for
        // it.
        assertNotNull(account.token);
        assertEquals(account.token, app().getCurrentUser().getUserToken());
        assertEquals(mobile, app().getCurrentUser().getUserMobilenum());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aLoginKeepsTheMobileOnTheDeviceButNotThePassword() throws Exception {
        // The account is set up through the registered helper with this mobile and password.
        registered(server, "13700000002", "abc12345");
        LoginActivity login = open(LoginActivity.class, LoginActivity.newIntent(app()));
        type((EditText) login.findViewById(R.id.edittext_login_account), "13700000002");
        type((EditText) login.findViewById(R.id.edittext_login_password), "abc12345");
        click(login.findViewById(R.id.button_login));
        // The mobile list is written asynchronously, so it is polled for.
        waitUntil(() -> app().getSharedPreferences("user_info", 0).getString("mobile_login_list", "")
                .contains("13700000002"));
        // The typed password must not appear in the same stored list.
        assertFalse(app().getSharedPreferences("user_info", 0).getString("mobile_login_list", "").contains("abc12345"));
    }
}

/*
 * Drives the login screens under Robolectric against one stub server that is started once for the
 * class, with its address put in the ungout.api system property. Each test starts with the app's
 * user cleared and ends with every opened screen closed, because the app object and its current
 * user are shared across tests. The tests type into the real fields and click the real button.
 * They then read the outcome from toasts, the activity's finishing state and result code, the
 * app's current user and the server's request log. The private login helper holds the steps that a
 * refused attempt shares.
 */
package com.altevan.ungout.presentation.authority;

import android.widget.EditText;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.After;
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
import static org.robolectric.Shadows.shadowOf;

/** Logging in: the server checks the registered password and says why it refuses, a login hands on the push token; a WeChat or QQ sign-in never signs in here. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    /**
     * One server for the whole class; its request log is read by several tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // The address is read back from the started server and published only after start, so
        // screens opened later see it.
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        // Closes whatever screens the test opened, so none outlives it.
        Screens.closeAll();
    }

    @Before
    public void signedOut() {
        // The current user lives on the shared app object, so a user signed in by an earlier test
        // is cleared here.
        app().setUser(null);
    }

    @Test
    public void aWrongPasswordOrAnUnknownMobileShowsTheServersMessageAndSignsNobodyIn() throws Exception {
        // Registers one mobile, so the first attempt below fails on its password and the second,
        // with a mobile one digit off, fails as unregistered.
        registered(server, "13700000011", "right-pass");
        // The helper returns the toast's text, so these compare the message the server gave for
        // each refusal.
        assertEquals("密码错误", login("13700000011", "wrong-pass"));
        assertEquals("该手机号未注册", login("13700000012", "right-pass"));
        assertNull(app().getCurrentUser());
        // Two attempts must have produced two login requests, which shows that both refusals came
        // from the server.
        assertEquals(2, server.log().stream().filter(r -> r.equals("POST /appapi/api/users/login.json")).count());
    }

    @Test
    public void aLoginHandsTheDevicesPushTokenToTheServer() throws Exception {
        // The returned account is kept to read its id and, later, the token stored against it.
        Store.Account account = registered(server, "13700000014", "abc12345");
        // the token the app's push registration at its start kept
        String token = Screens.pushToken();
        LoginActivity login = open(LoginActivity.class, LoginActivity.newIntent(app()));
        type((EditText) login.findViewById(R.id.edittext_login_account), "13700000014");
        type((EditText) login.findViewById(R.id.edittext_login_password), "abc12345");
        click(login.findViewById(R.id.button_login));
        // The login and the token hand-off finish after the click returns, so the test polls the
        // account rather than checking at once.
        waitUntil(() -> token.equals(account.pushToken));
        // The token is posted to a path keyed by the account's id.
        assertTrue(server.log().contains("POST /appapi/api/users/pushtoken/" + account.id + ".json"));
    }

    @Test
    public void loginWaitsForAMobileAndA6To16CharacterPassword() {
        LoginActivity login = open(LoginActivity.class, LoginActivity.newIntent(app()));
        EditText mobile = (EditText) login.findViewById(R.id.edittext_login_account);
        EditText password = (EditText) login.findViewById(R.id.edittext_login_password);
        // With both fields empty the button starts disabled.
        assertFalse(login.findViewById(R.id.button_login).isEnabled());
        type(mobile, "13700000013");
        // Five characters is one short of the six the password needs.
        type(password, "12345");
        assertFalse(login.findViewById(R.id.button_login).isEnabled());
        type(password, "123456");
        assertTrue(login.findViewById(R.id.button_login).isEnabled());
        // A ten-digit mobile disables the button again, so the mobile is checked as well as the
        // password.
        type(mobile, "1370000001");
        assertFalse(login.findViewById(R.id.button_login).isEnabled());
    }

    @Test
    public void leavingTheLoginGivesItsCallerTheResult6066() {
        LoginActivity login = open(LoginActivity.class, LoginActivity.newIntent(app()));
        login.onBackPressed();
        assertTrue(login.isFinishing());
        // A back press finishes the screen with result code 6066 for its caller.
        assertEquals(6066, shadowOf(login).getResultCode());
    }

    /**
     * Opens a fresh login screen, submits the pair and returns the toast's text. A refused login
     * must leave the screen open.
     */
    private String login(String mobile, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class, LoginActivity.newIntent(app()));
        // Clears toasts first, so one left by an earlier attempt cannot satisfy the wait below.
        ShadowToast.reset();
        type((EditText) login.findViewById(R.id.edittext_login_account), mobile);
        type((EditText) login.findViewById(R.id.edittext_login_password), password);
        click(login.findViewById(R.id.button_login));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(login.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aWeChatOrQqSignInFailsAndLeavesTheAppSignedOut() throws Exception {
        // Asked for the first third-party kind, the loading screen reports the client as missing
        // and finishes at once.
        LoadingLoginActivity wechat = open(LoadingLoginActivity.class, LoadingLoginActivity.newIntent(app(), "weixin"));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(wechat.isFinishing());
        LoadingLoginActivity qq = open(LoadingLoginActivity.class, LoadingLoginActivity.newIntent(app(), "qq"));
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
        assertTrue(qq.isFinishing());
        // The same sign-in started from the login screen's icon shows that toast but keeps the
        // login screen open.
        LoginActivity login = open(LoginActivity.class, LoginActivity.newIntent(app()));
        ShadowToast.reset();
        click(login.findViewById(R.id.imageview_login_wechat));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(app().getCurrentUser());
        // No third-party login request may have reached the server.
        assertFalse(server.log().stream().anyMatch(r -> r.contains("thirdlogin")));
    }
}

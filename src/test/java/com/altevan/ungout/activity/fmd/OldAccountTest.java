/*
 * Runs the older account screens against one StubServer whose Store the tests read and seed
 * directly: register, login, the two-step password reset, binding and changing the mobile, and
 * logout in the settings. Passwords pass through EncryptUtils.encrypt before the server keeps
 * them. The registered helper stores them the same way the screens send them, and assertions
 * compare stored passwords with the encrypted form. Verification codes are read back from the
 * store by mobile and kind, so a test can type the real code or one that surely differs from it.
 * Most tests clear the app's user first, so that getCurrentUser reflects only what the screen did.
 */
package com.altevan.ungout.activity.fmd;

import android.content.Intent;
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older account screens: register, log in, the password in two steps, binding and changing the
 * mobile, on the same accounts as the current screens; the server's refusals are what the user reads.
 */
@RunWith(RobolectricTestRunner.class)
public class OldAccountTest {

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
     * Fills a field by id; the view must be an EditText, or the cast fails.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Creates an account directly in the store with the password encrypted as the screens send it,
     * so a login with the plain password matches; the nickname is always 老用户.
     */
    private static Store.Account registered(String mobile, String password) {
        return server.store().register(mobile, EncryptUtils.encrypt(password), "老用户");
    }

    /**
     * Waits until the latest toast equals text; only the latest toast is seen, so an earlier toast
     * replaced before the check is missed.
     */
    private static void toast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registeringWithTheSmsCodeSignsTheNewUserIn() throws Exception {
        // Starts signed out, so that a signed-in user at the end can only come from registering.
        app().setUser(null);
        String mobile = "13900000101";
        MyRegisterActivity register = open(MyRegisterActivity.class, new Intent(app(), MyRegisterActivity.class));
        type(register, R.id.mobile_input, mobile);
        click(register.findViewById(R.id.send_verify_code_button));
        // The code arrives after the click; kind "0" is the one registering asks for, and it is
        // read back from the store so the real code can be typed.
        waitUntil(() -> server.store().code(mobile, "0") != null);
        type(register, R.id.mobile_code_input, server.store().code(mobile, "0"));
        type(register, R.id.password_input, "secret1");
        click(register.findViewById(R.id.register_button));
        waitUntil(register::isFinishing);
        Store.Account account = server.store().byMobile(mobile);
        assertEquals(EncryptUtils.encrypt("secret1"), account.password);
        // Registering also signs the new user in.
        assertEquals(account.id, app().getCurrentUser().getUserId());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // the current login screen's path knows the account too
        assertTrue(post("users/login.json", "user_mobilenum=" + mobile + "&user_pwd=" + EncryptUtils.encrypt("secret1"))
                .contains("\"status\":\"200\""));
    }

    /**
     * Posts a form body by hand to a server path and returns the whole answer; the \A delimiter
     * makes Scanner give the entire stream as one token, and an empty body gives an empty string.
     */
    private static String post(String path, String form) throws IOException {
        java.net.HttpURLConnection connection =
                (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes("UTF-8"));
        java.util.Scanner answer = new java.util.Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
        return answer.hasNext() ? answer.next() : "";
    }

    @Test
    public void aTakenMobileGetsNoCodeAndAWrongCodeRegistersNothing() throws Exception {
        app().setUser(null);
        registered("13900000102", "secret1");
        MyRegisterActivity register = open(MyRegisterActivity.class, new Intent(app(), MyRegisterActivity.class));
        type(register, R.id.mobile_input, "13900000102");
        click(register.findViewById(R.id.send_verify_code_button));
        toast("手机号已存在");
        // A taken mobile gets no register code, so none is stored.
        assertNull(server.store().code("13900000102", "0"));

        type(register, R.id.mobile_input, "13900000103");
        click(register.findViewById(R.id.send_verify_code_button));
        // the code's toast first, as the user sees it: else it may come after, and hide, the answer to the code
        toast("验证码已发送");
        // Types a code that is sure to be wrong: 111111 if the real code happens to be 000000,
        // otherwise 000000.
        type(register, R.id.mobile_code_input, "000000".equals(server.store().code("13900000103", "0")) ? "111111" : "000000");
        type(register, R.id.password_input, "secret1");
        click(register.findViewById(R.id.register_button));
        toast("验证码错误");
        // A wrong code leaves no account and no signed-in user.
        assertNull(server.store().byMobile("13900000103"));
        assertNull(app().getCurrentUser());
    }

    @Test
    public void theMobileAndPasswordOfTheAccountLogIn() throws Exception {
        app().setUser(null);
        Store.Account account = registered("13900000104", "secret1");
        MyLoginActivity login = open(MyLoginActivity.class, new Intent(app(), MyLoginActivity.class));
        type(login, R.id.amlet_login_mobile, "13900000104");
        type(login, R.id.amlet_login_password, "secret1");
        click(login.findViewById(R.id.amlet_login));
        waitUntil(login::isFinishing);
        assertEquals(account.id, app().getCurrentUser().getUserId());
        // Login puts both the account's id and its token in the app's user.
        assertEquals(account.token, app().getCurrentUser().getUserToken());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // the older pages that are open read again with the user
        assertTrue(shadowOf(app()).getBroadcastIntents().stream()
                .anyMatch(sent -> "com.altevan.ungout.login_success".equals(sent.getAction())));
    }

    @Test
    public void aWrongPasswordOrAnUnknownMobileShowsTheServersMessage() throws Exception {
        app().setUser(null);
        registered("13900000105", "secret1");
        MyLoginActivity login = open(MyLoginActivity.class, new Intent(app(), MyLoginActivity.class));
        type(login, R.id.amlet_login_mobile, "13900000105");
        type(login, R.id.amlet_login_password, "secret2");
        click(login.findViewById(R.id.amlet_login));
        // Each refusal shows the server's own message as the toast.
        toast("密码错误");
        type(login, R.id.amlet_login_mobile, "13900000106");
        click(login.findViewById(R.id.amlet_login));
        toast("该手机号未注册");
        // After two refusals the screen is still open and no one is signed in.
        assertFalse(login.isFinishing());
        assertNull(app().getCurrentUser());
        // the screen's own checks ask nothing of the server
        type(login, R.id.amlet_login_password, "12345");
        click(login.findViewById(R.id.amlet_login));
        // Read at once with no wait: a 5-character password is outside the 6-16 range and is
        // refused on the screen itself.
        assertEquals("请输入6-16位密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePasswordIsResetInTwoSteps() throws Exception {
        app().setUser(null);
        String mobile = "13900000107";
        Store.Account account = registered(mobile, "secret1");
        MyUpdPassStep1Activity step1 = open(MyUpdPassStep1Activity.class, new Intent(app(), MyUpdPassStep1Activity.class));
        type(step1, R.id.mobile_input, mobile);
        click(step1.findViewById(R.id.send_verify_code_button));
        toast("验证码已发送");
        // Kind "1" is the reset code; it is kept so it can be typed after the wrong one has been
        // refused.
        String code = server.store().code(mobile, "1");
        type(step1, R.id.mobile_code_input, "000000".equals(code) ? "111111" : "000000");
        click(step1.findViewById(R.id.next_step_button));
        toast("验证码错误");
        // A wrong code keeps step 1 open; only the right code moves on.
        assertFalse(step1.isFinishing());
        type(step1, R.id.mobile_code_input, code);
        click(step1.findViewById(R.id.next_step_button));
        waitUntil(step1::isFinishing);
        // Step 1 finishes and starts step 2 with an intent that is kept, so step 2 can be opened
        // twice below.
        Intent next = started(step1, MyUpdPassStep2Activity.class);
        MyUpdPassStep2Activity step2 = open(MyUpdPassStep2Activity.class, next);
        type(step2, R.id.password_input, "secret2");
        type(step2, R.id.confirm_password_input, "secret3");
        click(step2.findViewById(R.id.submit_button));
        // Mismatched entries are refused on the screen, so the toast is read at once.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(step2, R.id.confirm_password_input, "secret2");
        click(step2.findViewById(R.id.submit_button));
        waitUntil(step2::isFinishing);
        assertEquals(EncryptUtils.encrypt("secret2"), account.password);
        // The reset changes the password on the store's account object, and afterwards the app's
        // user holds that account's token.
        assertEquals(account.token, app().getCurrentUser().getUserToken());
        // the code worked once
        MyUpdPassStep2Activity again = open(MyUpdPassStep2Activity.class, next);
        type(again, R.id.password_input, "secret4");
        type(again, R.id.confirm_password_input, "secret4");
        click(again.findViewById(R.id.submit_button));
        // Opening step 2 again with the same intent gets the wrong-code message, and the password
        // stays secret2.
        toast("验证码错误");
        assertEquals(EncryptUtils.encrypt("secret2"), account.password);
    }

    @Test
    public void anUnknownMobileGetsNoResetCode() throws Exception {
        MyUpdPassStep1Activity step1 = open(MyUpdPassStep1Activity.class, new Intent(app(), MyUpdPassStep1Activity.class));
        type(step1, R.id.mobile_input, "13900000108");
        click(step1.findViewById(R.id.send_verify_code_button));
        toast("该手机号未注册");
        // No reset code is stored for a mobile that has no account.
        assertNull(server.store().code("13900000108", "1"));
    }

    @Test
    public void aSignedInUserBindsAMobileWithAPassword() throws Exception {
        // signIn with no mobile gives an account without one, the case binding serves.
        Store.Account account = Screens.signIn(server, null);
        String mobile = "13900000109";
        // With false, the bind screen takes a password along with the code, and binding stores it
        // encrypted.
        MyMobileBindActivity bind = open(MyMobileBindActivity.class, MyMobileBindActivity.createIntent(app(), false));
        type(bind, R.id.bind_mobile_input, mobile);
        click(bind.findViewById(R.id.send_verify_code_button));
        toast("验证码已发送");
        // Kind "2" is the bind code; both binding paths in this class use it.
        String code = server.store().code(mobile, "2");
        type(bind, R.id.bind_code_input, "000000".equals(code) ? "111111" : "000000");
        type(bind, R.id.password_input, "secret1");
        click(bind.findViewById(R.id.common_button));
        toast("验证码错误");
        // The wrong code binds nothing: the account still has no mobile.
        assertNull(account.mobile);
        type(bind, R.id.bind_code_input, code);
        click(bind.findViewById(R.id.common_button));
        waitUntil(bind::isFinishing);
        assertEquals(mobile, account.mobile);
        assertEquals(EncryptUtils.encrypt("secret1"), account.password);
        // The app's user gets the new mobile too, not only the store.
        assertEquals(mobile, app().getCurrentUser().getUserMobilenum());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changingTheMobileFirstChecksTheOneBoundNow() throws Exception {
        Store.Account account = Screens.signIn(server, "13900000110");
        MyMobileUpdateActivity update = open(MyMobileUpdateActivity.class, MyMobileUpdateActivity.createIntent(app()));
        type(update, R.id.update_mobile_input, "13900000111");
        click(update.findViewById(R.id.next_step_button));
        // The typed mobile must equal the one bound now; a different one is refused and the screen
        // does not move on.
        toast("手机号与当前绑定的不一致");
        type(update, R.id.update_mobile_input, "13900000110");
        click(update.findViewById(R.id.next_step_button));
        waitUntil(update::isFinishing);
        Intent bind = started(update, MyMobileBindActivity.class);
        // The bind screen is started with its boolean extra set to true, unlike the false that
        // createIntent is given in the binding test.
        assertTrue(bind.getBooleanExtra("MyMobileBindActivity", false));

        // the new mobile is bound without a password; one taken by another account is refused
        registered("13900000112", "secret1");
        MyMobileBindActivity screen = open(MyMobileBindActivity.class, bind);
        type(screen, R.id.bind_mobile_input, "13900000112");
        click(screen.findViewById(R.id.send_verify_code_button));
        toast("手机号已存在");
        type(screen, R.id.bind_mobile_input, "13900000113");
        click(screen.findViewById(R.id.send_verify_code_button));
        waitUntil(() -> server.store().code("13900000113", "2") != null);
        type(screen, R.id.bind_code_input, server.store().code("13900000113", "2"));
        click(screen.findViewById(R.id.common_button));
        waitUntil(screen::isFinishing);
        assertEquals("13900000113", account.mobile);
        // No password was typed, so the account keeps the password that signIn gave it.
        assertEquals("secret", account.password);
    }

    @Test
    public void loggingOutInTheSettingsEndsTheAppsSession() throws Exception {
        Screens.signIn(server, "13900000114");
        MySetActivity settings = open(MySetActivity.class, new Intent(app(), MySetActivity.class));
        click(settings.findViewById(R.id.logout_button));
        // The logout button asks for confirmation first; the latest dialog is that confirmation.
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Confirming finishes settings and clears the user at once, so no wait is needed; the test
        // only checks that some toast appeared.
        assertTrue(settings.isFinishing());
        assertNull(app().getCurrentUser());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnreachableServerIsToldAsANetworkFailure() throws Exception {
        app().setUser(null);
        // Nothing listens on port 1, so the login request cannot connect.
        System.setProperty("ungout.api", "http://127.0.0.1:1/appapi/api/");
        try {
            MyLoginActivity login = open(MyLoginActivity.class, new Intent(app(), MyLoginActivity.class));
            type(login, R.id.amlet_login_mobile, "13900000115");
            type(login, R.id.amlet_login_password, "secret1");
            click(login.findViewById(R.id.amlet_login));
            toast("网络不给力，请稍后再试");
            assertFalse(login.isFinishing());
            assertNull(app().getCurrentUser());
        } finally {
            // Restored in finally because this class's @After only closes screens; a failure above
            // would otherwise leave later tests pointed at the dead address.
            System.setProperty("ungout.api", server.url());
        }
    }
}

package com.altevan.ungout.presentation.authority;

import android.view.View;
import android.widget.EditText;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.EncryptUtils;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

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

/** Resetting the password with the code the server sent; an unknown mobile gets no code. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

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
    public void theNewPasswordIsSetAndTheUserSignedIn() throws Exception {
        String mobile = "13700000031";
        Store.Account account = registered(server, mobile, "old-pass");
        app().setUser(null);
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, ResetPasswordActivity.newIntent(app()));
        type((EditText) reset.findViewById(R.id.edittext_reset_password_mobile), mobile);
        click(reset.findViewById(R.id.button_reset_password_verify));
        waitUntil(() -> server.store().code(mobile, "1") != null);
        type((EditText) reset.findViewById(R.id.edittext_reset_password_code), server.store().code(mobile, "1"));
        click(reset.findViewById(R.id.button_reset_password_next));
        waitUntil(() -> reset.findViewById(R.id.relativelayout_reset_password).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, reset.findViewById(R.id.relativelayout_reset_password_code).getVisibility());
        type((EditText) reset.findViewById(R.id.edittext_reset_password), "new-pass");
        type((EditText) reset.findViewById(R.id.edittext_reset_password_confirm), "new-pass");
        click(reset.findViewById(R.id.button_reset_password_confirm));
        waitUntil(reset::isFinishing);
        assertEquals(EncryptUtils.encrypt("new-pass"), account.password);
        assertEquals(account.token, app().getCurrentUser().getUserToken());
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeKeepsThePasswordStepClosed() throws Exception {
        String mobile = "13700000033";
        Store.Account account = registered(server, mobile, "old-pass");
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, ResetPasswordActivity.newIntent(app()));
        type((EditText) reset.findViewById(R.id.edittext_reset_password_mobile), mobile);
        click(reset.findViewById(R.id.button_reset_password_verify));
        waitUntil(() -> server.store().code(mobile, "1") != null);
        String wrong = server.store().code(mobile, "1").equals("000000") ? "111111" : "000000";
        type((EditText) reset.findViewById(R.id.edittext_reset_password_code), wrong);
        click(reset.findViewById(R.id.button_reset_password_next));
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, reset.findViewById(R.id.relativelayout_reset_password).getVisibility());
        assertEquals(EncryptUtils.encrypt("old-pass"), account.password);
    }

    @Test
    public void anUnknownMobileIsToldSoAndGetsNoCode() throws Exception {
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, ResetPasswordActivity.newIntent(app()));
        type((EditText) reset.findViewById(R.id.edittext_reset_password_mobile), "13700000032");
        click(reset.findViewById(R.id.button_reset_password_verify));
        waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().code("13700000032", "1"));
    }
}

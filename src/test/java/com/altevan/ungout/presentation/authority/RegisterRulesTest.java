package com.altevan.ungout.presentation.authority;

import android.widget.EditText;

import com.altevan.ungout.R;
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

/** Registering: a taken mobile gets no code, a wrong code registers nobody, an invite code counts for the inviter. */
@RunWith(RobolectricTestRunner.class)
public class RegisterRulesTest {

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
    public void aTakenMobileIsToldToLogInAndGetsNoCode() throws Exception {
        registered(server, "13700000021", "abc12345");
        RegisterActivity register = open(RegisterActivity.class, RegisterActivity.getStartIntent(app()));
        type((EditText) register.findViewById(R.id.edittext_register_mobile), "13700000021");
        click(register.findViewById(R.id.button_register_verify));
        waitUntil(() -> "手机号已存在，请直接登录！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().code("13700000021", "0"));
        assertTrue(register.findViewById(R.id.button_register_verify).isEnabled());
    }

    @Test
    public void aWrongCodeRegistersNobody() throws Exception {
        String mobile = "13700000022";
        RegisterActivity register = open(RegisterActivity.class, RegisterActivity.getStartIntent(app()));
        type((EditText) register.findViewById(R.id.edittext_register_mobile), mobile);
        click(register.findViewById(R.id.button_register_verify));
        waitUntil(() -> server.store().code(mobile, "0") != null);
        String wrong = server.store().code(mobile, "0").equals("000000") ? "111111" : "000000";
        type((EditText) register.findViewById(R.id.edittext_register_code), wrong);
        type((EditText) register.findViewById(R.id.edittext_register_password), "abc12345");
        click(register.findViewById(R.id.button_register));
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().byMobile(mobile));
        assertNull(app().getCurrentUser());
        assertFalse(register.isFinishing());
    }

    @Test
    public void anInviteCodeCountsForTheInviter() throws Exception {
        Store.Account inviter = registered(server, "13700000023", "abc12345");
        String mobile = "13700000024";
        RegisterActivity register = open(RegisterActivity.class, RegisterActivity.getStartIntent(app()));
        type((EditText) register.findViewById(R.id.edittext_register_mobile), mobile);
        click(register.findViewById(R.id.button_register_verify));
        waitUntil(() -> server.store().code(mobile, "0") != null);
        type((EditText) register.findViewById(R.id.edittext_register_code), server.store().code(mobile, "0"));
        type((EditText) register.findViewById(R.id.edittext_register_password), "abc12345");
        type((EditText) register.findViewById(R.id.edittext_registe_invite_code), "YQ" + inviter.id);
        click(register.findViewById(R.id.button_register));
        waitUntil(register::isFinishing);
        assertTrue(inviter.score > 0);
        assertEquals(mobile, app().getCurrentUser().getUserMobilenum());
    }
}

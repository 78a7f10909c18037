package com.altevan.ungout.presentation.authority;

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
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.presentation.authority.AccountTesting.signIn;

/** Binding a mobile (with a password) to an account that has none, and changing the bound mobile. */
@RunWith(RobolectricTestRunner.class)
public class MobileTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @Test
    public void anAccountWithoutMobileBindsOneWithAPassword() throws Exception {
        Store.Account account = server.store().register(null, null, "微信用户");
        signIn(account);
        MobileBindActivity bind = open(MobileBindActivity.class, MobileBindActivity.newIntent(app(), false));
        type((EditText) bind.findViewById(R.id.edittext_mobile_bind_phone), "13700000041");
        click(bind.findViewById(R.id.button_mobile_bind_code));
        waitUntil(() -> server.store().code("13700000041", "2") != null);
        type((EditText) bind.findViewById(R.id.edittext_mobile_bind_code), server.store().code("13700000041", "2"));
        type((EditText) bind.findViewById(R.id.edittext_mobile_bind_password), "bind-pass");
        click(bind.findViewById(R.id.button_mobile_bind_submit));
        waitUntil(bind::isFinishing);
        assertEquals("13700000041", account.mobile);
        assertEquals(EncryptUtils.encrypt("bind-pass"), account.password);
        assertEquals("13700000041", app().getCurrentUser().getUserMobilenum());
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBoundMobileIsCheckedThenChanged() throws Exception {
        Store.Account account = registered(server, "13700000042", "abc12345");
        signIn(account);
        MobileUpdateActivity update = open(MobileUpdateActivity.class, MobileUpdateActivity.getStartIntent(app()));
        type((EditText) update.findViewById(R.id.edittext_mobile_update_phone), "13700000049");
        click(update.findViewById(R.id.button_mobile_update_next));
        waitUntil(() -> "手机号与当前绑定的不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(update.isFinishing());

        type((EditText) update.findViewById(R.id.edittext_mobile_update_phone), "13700000042");
        click(update.findViewById(R.id.button_mobile_update_next));
        waitUntil(update::isFinishing);
        MobileBindActivity bind = open(MobileBindActivity.class, started(update, MobileBindActivity.class));
        assertFalse(bind.findViewById(R.id.edittext_mobile_bind_password).isShown());
        type((EditText) bind.findViewById(R.id.edittext_mobile_bind_phone), "13700000043");
        click(bind.findViewById(R.id.button_mobile_bind_code));
        waitUntil(() -> server.store().code("13700000043", "2") != null);
        type((EditText) bind.findViewById(R.id.edittext_mobile_bind_code), server.store().code("13700000043", "2"));
        click(bind.findViewById(R.id.button_mobile_bind_submit));
        waitUntil(bind::isFinishing);
        assertEquals("13700000043", account.mobile);
        assertEquals(account, server.store().byMobile("13700000043"));
        assertNull(server.store().byMobile("13700000042"));
        assertEquals("13700000043", app().getCurrentUser().getUserMobilenum());
    }
}

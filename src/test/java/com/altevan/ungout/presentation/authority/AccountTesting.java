package com.altevan.ungout.presentation.authority;

import android.app.Dialog;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.common.util.EncryptUtils;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;

/** What the account tests share: accounts registered the way the app registers them, typing, dialogs. */
final class AccountTesting {

    private AccountTesting() {
    }

    /** An account registered on the server with the password as the app sends it (encrypted), signed out. */
    static Store.Account registered(StubServer server, String mobile, String password) {
        // The name is "用户" plus the last four digits of an 11-digit mobile, e.g. 13700000051 gives
        // 用户0051, which ProfileTest expects.
        return server.store().register(mobile, EncryptUtils.encrypt(password), "用户" + mobile.substring(7));
    }

    /** Signs the app in with the account, as a login answer would. */
    static void signIn(Store.Account account) {
        // user_mobilenum is left out for an account without a mobile, as with one created by a
        // third-party sign-in.
        app().setUser(new Gson().fromJson("{\"user_id\":\"" + account.id + "\",\"user_token\":\"" + account.token
                + "\",\"user_name\":\"" + account.name + "\",\"user_sex\":false"
                + (account.mobile == null ? "" : ",\"user_mobilenum\":\"" + account.mobile + "\"") + "}", User.class));
    }

    static void type(EditText field, String text) {
        field.setText(text);
    }

    /** The latest version the server offers (its data file's "auth_version"), to change for a test. */
    static JsonObject latestVersion(StubServer server) throws ReflectiveOperationException {
        // Reads Store's private field "data" by reflection, so renaming that field breaks this.
        // The object returned belongs to the store, so changes to it show in the server's answers.
        Field data = Store.class.getDeclaredField("data");
        data.setAccessible(true);
        return ((JsonObject) data.get(server.store())).getAsJsonObject("auth_version");
    }

    static MaterialDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The cast fails if the latest dialog is not a MaterialDialog.
        return (MaterialDialog) dialog;
    }

    static void positive(MaterialDialog dialog) {
        click(dialog.getActionButton(DialogAction.POSITIVE));
    }
}

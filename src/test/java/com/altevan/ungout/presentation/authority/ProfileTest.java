package com.altevan.ungout.presentation.authority;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.entry.Image;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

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
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.presentation.authority.AccountTesting.dialog;
import static com.altevan.ungout.presentation.authority.AccountTesting.positive;
import static com.altevan.ungout.presentation.authority.AccountTesting.signIn;
import static org.robolectric.Shadows.shadowOf;

/** The profile editor: each row edits its field on the server and shows the new value. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @Test
    public void nameSexBirthdayRegionAndAvatarAreEdited() throws Exception {
        Store.Account account = registered(server, "13700000051", "abc12345");
        signIn(account);
        InfoActivity info = open(InfoActivity.class, InfoActivity.newIntent(app()));
        RecyclerView list = (RecyclerView) info.findViewById(R.id.recyclerview_info);
        waitUntil(() -> rows(list).size() == 6);
        assertEquals(Arrays.asList("昵称", "用户0051"), rows(list).get(1));

        click(row(list, "昵称"));
        MaterialDialog name = dialog();
        name.getInputEditText().setText("痛风不怕");
        positive(name);
        waitUntil(() -> rows(list).get(1).contains("痛风不怕"));
        assertEquals("痛风不怕", account.name);

        click(row(list, "性别"));
        click(row(dialog().getRecyclerView(), "女"));
        waitUntil(() -> rows(list).get(3).contains("女"));
        assertTrue(account.sex);

        click(row(list, "生日"));
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birthday.updateDate(1975, 4, 6);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(list).get(4).contains("1975-05-06"));
        assertEquals("1975-05-06", account.birthday);

        click(row(list, "地区"));
        MaterialDialog region = dialog();
        region.getInputEditText().setText("浙江 杭州");
        positive(region);
        waitUntil(() -> rows(list).get(5).contains("浙江 杭州"));
        assertEquals("浙江 杭州", account.location);

        click(row(list, "头像"));
        Intent picker = started(info, ImageSelectorActivity.class);
        File photo = new File(app().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Image> picked = new ArrayList<>(Arrays.asList(new Image(photo.getPath())));
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
        waitUntil(() -> account.avatarBytes != null);
        waitUntil(() -> app().getCurrentUser().getHeadimg().endsWith("/users/avatar/" + account.id + "/" + account.avatar));
        assertEquals("痛风不怕", app().getCurrentUser().getUserName());
    }
}

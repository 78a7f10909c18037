/*
 * Drives the older profile screens through Robolectric against a StubServer that is started once
 * per class and whose address is put in the "ungout.api" system property before any screen opens.
 * Each test signs in its own mobile number and opens screens with Screens.open. Where a screen
 * launches another, the test takes the launched intent with Screens.started and later hands a
 * result back with receiveResult. It then checks both the server's Store.Account fields and the
 * app's current user. Screens.closeAll runs after every test.
 */
package com.altevan.ungout.activity.fmd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.pic.GraphSelActivity;
import com.altevan.ungout.pic.ImgEditActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older profile screens: the name and the place, the sex and the birthday, and an avatar picked
 * from the album and clipped; each change is stored on the server and becomes the app's session.
 */
@RunWith(RobolectricTestRunner.class)
public class OldProfileTest {

    /**
     * Static because JUnit's class-level hooks that start and stop it are static; every test in
     * the class uses this one server.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the server take any free port, so the real address is read back from
        // server.url() rather than assumed.
        server = StubServer.start(0);
        // Set in the class hook, ahead of every test's first screen.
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
     * Opens the profile with an explicit intent; every caller signs in first, as the screen's
     * fields are compared with the signed-in account.
     */
    private static MyInfoActivity profile() {
        return open(MyInfoActivity.class, new Intent(app(), MyInfoActivity.class));
    }

    /**
     * The cast throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theNameIsEditedAndShownOnTheProfile() throws Exception {
        // The returned account is the server-side record, so later asserts can see what the
        // screens actually stored.
        Store.Account account = Screens.signIn(server, "13900000201");
        MyInfoActivity profile = profile();
        assertEquals("小明", shown(profile, R.id.akn_user_name));
        assertEquals("未绑定", shown(profile, R.id.akn_user_mobile)); // the session user carries no mobile
        click(profile.findViewById(R.id.akn_btn_name));
        // The launched intent is kept because the same object is passed to receiveResult below, so
        // the profile can match the result to its request.
        Intent edit = started(profile, MyInfoEditNameActivity.class);
        MyInfoEditNameActivity editName = open(MyInfoEditNameActivity.class, edit);
        assertEquals("小明", ((EditText) editName.findViewById(R.id.amenet_edit_name)).getText().toString());
        ((EditText) editName.findViewById(R.id.amenet_edit_name)).setText("");
        // Saving an empty name is refused with a toast before the valid name is tried.
        click(editName.findViewById(R.id.right_text));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) editName.findViewById(R.id.amenet_edit_name)).setText("老王");
        click(editName.findViewById(R.id.right_text));
        // The save goes to the server asynchronously, so the test polls until the editor finishes
        // before reading account.name.
        waitUntil(editName::isFinishing);
        assertEquals("老王", account.name);
        assertEquals("老王", app().getCurrentUser().getUserName());
        // The editor's result is handed back by hand, since Robolectric does not deliver it to the
        // profile on its own; only then does the profile show the new name.
        Intent back = shadowOf(editName).getResultIntent();
        shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, back);
        assertEquals("老王", shown(profile, R.id.akn_user_name));
    }

    @Test
    public void thePlaceIsEditedOnTheSameScreen() throws Exception {
        Store.Account account = Screens.signIn(server, "13900000202");
        // With edit_type "1" the same editor takes a place instead: the name field is GONE and the
        // location field takes the input.
        Intent edit = new Intent(app(), MyInfoEditNameActivity.class).putExtra("edit_type", "1");
        MyInfoEditNameActivity editPlace = open(MyInfoEditNameActivity.class, edit);
        assertEquals(View.GONE, editPlace.findViewById(R.id.amenet_edit_name).getVisibility());
        ((EditText) editPlace.findViewById(R.id.amenet_edit_location)).setText("杭州");
        click(editPlace.findViewById(R.id.right_text));
        waitUntil(editPlace::isFinishing);
        assertEquals("杭州", account.location);
        // Besides the server, the new place goes back to the caller under "edit_value_back".
        assertEquals("杭州", shadowOf(editPlace).getResultIntent().getStringExtra("edit_value_back"));
    }

    @Test
    public void theSexAndTheBirthdayArePickedInTheirDialogs() throws Exception {
        Store.Account account = Screens.signIn(server, "13900000203");
        MyInfoActivity profile = profile();
        assertEquals("男", shown(profile, R.id.akn_user_gender));
        click(profile.findViewById(R.id.akn_re_gender));
        // The gender chooser is taken as the latest dialog shown, and its option is clicked
        // through the dialog's window.
        AlertDialog gender = (AlertDialog) ShadowDialog.getLatestDialog();
        click(gender.getWindow().findViewById(R.id.select_gender_female));
        // Waits on the label because the choice is saved before it is shown; after picking the
        // female option the account's sex flag reads true.
        waitUntil(() -> "女".equals(shown(profile, R.id.akn_user_gender)));
        assertTrue(account.sex);
        // Picking an option also dismisses the dialog.
        assertFalse(gender.isShowing());

        click(profile.findViewById(R.id.akn_re_bday));
        AlertDialog birthday = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // The birthday wheels have no ids to look up, so they are gathered by walking the dialog's
        // view tree; their order is tree order, set here as year, month, day.
        collect(birthday.getWindow().getDecorView(), wheels);
        assertEquals(3, wheels.size());
        wheels.get(0).setValue(1975);
        wheels.get(1).setValue(3);
        wheels.get(2).setValue(9);
        click(birthday.getWindow().findViewById(R.id.tv_ok));
        // The values 1975, 3 and 9 come out as "1975-03-09", with month and day zero-padded on the
        // label, on the account and on the session user alike.
        waitUntil(() -> "1975-03-09".equals(shown(profile, R.id.akn_user_bday)));
        assertEquals("1975-03-09", account.birthday);
        assertEquals("1975-03-09", app().getCurrentUser().getUserBirthday());
    }

    /**
     * Depth-first walk that appends each NumberPicker in child order; a picker's own children are
     * not searched, and views that are not groups are skipped.
     */
    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    @Test
    public void anAvatarPickedFromTheAlbumIsClippedAndUploaded() throws Exception {
        Store.Account account = Screens.signIn(server, "13900000204");
        File picture = new File(app().getCacheDir(), "album.jpg");
        // A 320×240 solid-colour bitmap is written as a JPEG at quality 90, giving the album step
        // a real image file to pass on.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0, 150, 136));
        FileOutputStream out = new FileOutputStream(picture);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Closed before any screen reads the file, so the whole image is on disk.
        out.close();

        MyInfoActivity profile = profile();
        click(profile.findViewById(R.id.akn_re_avatar));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        int album = picker.getListView().getCount() - 1; // 拍照 comes first when there is storage
        assertEquals("从相册选择", picker.getListView().getAdapter().getItem(album));
        shadowOf(picker).clickOnItem(album);
        Intent choose = started(profile, GraphSelActivity.class);
        // The avatar pick asks the selection screen for image type "1".
        assertEquals("1", choose.getStringExtra("extra_image_type"));

        // The selection's reply carries the file under "extra_image_path", and the profile answers
        // it by starting the clipping editor with that same path.
        shadowOf(profile).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putExtra("extra_image_path", picture.getPath()));
        Intent clip = started(profile, ImgEditActivity.class);
        assertEquals(picture.getPath(), clip.getStringExtra("extra_image_path"));
        ImgEditActivity editor = open(ImgEditActivity.class, clip);
        // done_btn makes the editor finish with a result that names the clipped file under
        // "extra_image_name".
        click(editor.findViewById(R.id.done_btn));
        waitUntil(editor::isFinishing);
        Intent clipped = shadowOf(editor).getResultIntent();
        assertNotNull(clipped.getStringExtra("extra_image_name"));

        shadowOf(profile).receiveResult(clip, Activity.RESULT_OK, clipped);
        // The upload is asynchronous: the test waits until the server holds bytes and the
        // session's head image ends with the avatar name the server stored.
        waitUntil(() -> account.avatarBytes != null && app().getCurrentUser().getHeadimg() != null
                && app().getCurrentUser().getHeadimg().endsWith(account.avatar));
        // The server's byte count equals the clipped file's length, so the whole file was
        // uploaded.
        assertEquals(new File(clipped.getStringExtra("extra_image_name")).length(), account.avatarBytes.length);

        // an empty picture is refused with the server's words
        File empty = new File(app().getCacheDir(), "empty.jpg");
        // createNewFile returns false when the file already exists, so this also fails on a
        // leftover file from an earlier run.
        assertTrue(empty.createNewFile());
        // The clip intent is reused as the request, so the profile treats this as another clipping
        // result, this time naming a zero-length file.
        shadowOf(profile).receiveResult(clip, Activity.RESULT_OK, new Intent().putExtra("extra_image_name", empty.getPath()));
        waitUntil(() -> "请选择头像图片".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aChangeWithAnExpiredLoginShowsTheServersMessage() throws Exception {
        Store.Account account = Screens.signIn(server, "13900000205");
        server.store().issueToken(account); // signed in elsewhere: the app's token is old
        MyInfoEditNameActivity editName = open(MyInfoEditNameActivity.class,
                new Intent(app(), MyInfoEditNameActivity.class).putExtra("edit_value", "小明"));
        ((EditText) editName.findViewById(R.id.amenet_edit_name)).setText("老李");
        click(editName.findViewById(R.id.right_text));
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The refused save leaves the editor open and the server's name unchanged.
        assertFalse(editName.isFinishing());
        assertEquals("小明", account.name);
    }

    @Test
    public void signedOutNothingIsSent() throws Exception {
        app().setUser(null);
        MyInfoEditNameActivity editName = open(MyInfoEditNameActivity.class,
                new Intent(app(), MyInfoEditNameActivity.class));
        ((EditText) editName.findViewById(R.id.amenet_edit_name)).setText("老李");
        click(editName.findViewById(R.id.right_text));
        // The toast is checked at once, without polling, since with no session user the save is
        // refused on the spot.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(editName.isFinishing());
    }
}

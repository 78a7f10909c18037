/*
 * Drives the error-report screen with Robolectric against a stub server that is started once for
 * the class, and its address is put in the "ungout.api" property before any screen opens. Each
 * test signs in with its own account number. Tests that send or refuse a report count the report
 * requests in the server's shared log before and after acting, so earlier tests' requests don't
 * affect the checks. The paths covered are: a sent report closes the screen after a delay, empty
 * and over-long text is stopped before any request, a refused report keeps the screen open, a
 * guest gets a dialog instead of the screen, and a photo that returns after the screen is
 * recreated is still added.
 */
package com.altevan.ungout.presentation.homepage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.presentation.homepage.FoodComment.FoodRecoveryActivity;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.photoFolderReady;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Report an error: the comment bar's "纠错" opens FoodRecoveryActivity for the food, which sends the
 * report; an empty or too long report is not sent, and a guest is asked to sign in first.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodRecoveryTest {

    /**
     * The exact log entry the stub server records for one report request; reports() counts entries
     * equal to it, so a request with another method or path is not counted.
     */
    private static final String REPORT = "POST /appapi/api/fruit/recovery/add.json";

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 is passed here, and the app reads the server's address through the property set
        // next, so that property must be in place before any test opens a screen.
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each test opens its own screens, so they are all closed afterwards and none carry over into
     * the next test.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * The log keeps every request since the class started, so tests compare this count with one
     * taken just before they act rather than with a fixed number.
     */
    private static int reports() {
        int n = 0;
        for (String line : server.log()) {
            n += line.equals(REPORT) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aSignedInUserReportsAnErrorInAFood() throws Exception {
        signIn(server, "13900000601");
        FoodDetailsActivity food = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "103"));
        // The click only records the started intent. The test checks the food id it carries and
        // then opens the report screen itself with that same intent.
        click(food.findViewById(R.id.rl_recovery_commentView));
        Intent intent = started(food, FoodRecoveryActivity.class);
        assertEquals("103", intent.getStringExtra("id"));

        // Taken before the report screen opens, so the expected total is exactly one more. For
        // example, 3 earlier reports must become 4.
        int before = reports();
        FoodRecoveryActivity screen = open(FoodRecoveryActivity.class, intent);
        ((EditText) screen.findViewById(R.id.et_recovery_content)).setText("豆腐的嘌呤含量写错了");
        click(screen.findViewById(R.id.toolbar_recovery_commit));
        // The request runs asynchronously, so the test polls until the success toast appears
        // instead of asserting at once.
        waitUntil(() -> "提交成功，我们会尽快处理您反馈的问题".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, reports());
        // Advances the main looper's clock by 1.6 seconds so that delayed work posted on it, such
        // as finishing after the toast, has run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyOrTooLongReportIsNotSent() throws Exception {
        signIn(server, "13900000602");
        int before = reports();
        FoodRecoveryActivity screen = open(FoodRecoveryActivity.class, FoodRecoveryActivity.createIntent(app(), "101"));
        // With the text field still empty, the commit is refused locally with the "empty" toast.
        click(screen.findViewById(R.id.toolbar_recovery_commit));
        assertEquals("纠错内容不能为空！", ShadowToast.getTextOfLatestToast());

        // Builds 255 copies of one character. The message asks for fewer than 255, so a length of
        // exactly 255 already counts as too long.
        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 255; i++) {
            tooLong.append('字');
        }
        ((EditText) screen.findViewById(R.id.et_recovery_content)).setText(tooLong);
        click(screen.findViewById(R.id.toolbar_recovery_commit));
        assertEquals("纠错内容字数过多，请将字数删减至255字以下提交！", ShadowToast.getTextOfLatestToast());
        // Both refused attempts left the server's report count unchanged, so neither one sent a
        // request.
        assertEquals(before, reports());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aReportTheServerRefusesKeepsTheScreenOpen() throws Exception {
        // signIn registers a real account. Only its token is replaced next, so the request still
        // reaches the server (the count rises by one) but is answered with a failure.
        Store.Account account = signIn(server, "13900000603");
        // the session ended on the server side: the token the app holds is no longer valid
        app().setUser(new Gson().fromJson("{\"user_id\":\"" + account.id + "\",\"user_token\":\"expired\"}", User.class));
        int before = reports();
        FoodRecoveryActivity screen = open(FoodRecoveryActivity.class, FoodRecoveryActivity.createIntent(app(), "102"));
        ((EditText) screen.findViewById(R.id.et_recovery_content)).setText("热量不对");
        click(screen.findViewById(R.id.toolbar_recovery_commit));
        waitUntil(() -> "网络异常，请检查网络状况后重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, reports());
        // The same 1.6 seconds as the success path, so an open screen here shows that the refusal
        // path does not schedule a finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aGuestIsAskedToSignInBeforeReporting() throws Exception {
        // With no current user, the comment bar's report entry has to ask for sign-in instead of
        // opening the screen.
        app().setUser(null);
        FoodDetailsActivity food = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "103"));
        click(food.findViewById(R.id.rl_recovery_commentView));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No activity was started, so the report screen never opened for the guest.
        assertNull(shadowOf(food).getNextStartedActivity());
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedIsAdded() throws Exception {
        signIn(server, "13900000604");
        // Both permissions are granted up front so the camera choice is not held up by a
        // permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        photoFolderReady();
        // Built through an ActivityController rather than open(), because recreating the activity
        // and tearing it down in finally both need this handle.
        ActivityController<FoodRecoveryActivity> controller = Robolectric.buildActivity(FoodRecoveryActivity.class,
                FoodRecoveryActivity.createIntent(app(), "101")).setup();
        try {
            FoodRecoveryActivity screen = controller.get();
            RecyclerView grid = (RecyclerView) screen.findViewById(R.id.rv_food_recovery);
            rows(grid);
            // Tapping the grid's first cell opens the dialog of photo choices, which is read back
            // as a MaterialDialog to reach its list.
            click(grid.getChildAt(0));
            RecyclerView choices = (RecyclerView) ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
            click(row(choices, "拍照"));
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());

            // the system recreates the screen while the camera is open; the photo then comes back
            controller.recreate();
            // The result is delivered to the new instance, not the one that started the camera.
            // Two items in the grid afterwards show the photo was added across the recreation.
            shadowOf(controller.get()).callOnActivityResult(0, Activity.RESULT_OK, null);
            RecyclerView gridAgain = (RecyclerView) controller.get().findViewById(R.id.rv_food_recovery);
            assertEquals(2, gridAgain.getAdapter().getItemCount());
        } finally {
            // Runs even when an assertion fails, so the controller's activity is always taken down
            // through pause, stop and destroy.
            controller.pause().stop().destroy();
        }
    }
}

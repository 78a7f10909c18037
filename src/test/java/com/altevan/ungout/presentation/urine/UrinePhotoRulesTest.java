/*
 * Tests the urine strip photo flow on Robolectric against a stub server. The tests cover the wait
 * screen's countdown into the camera and its permission check, and that leaving the wait screen
 * early stops the camera launch. They also cover how the camera sets preview and picture sizes.
 * Finally, they check how an unreadable upload and a refused upload show in the result list, with
 * their retry actions. Counting upload POSTs in the server log shows whether a record was sent
 * again.
 */
package com.altevan.ungout.presentation.urine;

import android.Manifest;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.altevan.ungout.presentation.urine.UrineTesting.app;
import static com.altevan.ungout.presentation.urine.UrineTesting.click;
import static com.altevan.ungout.presentation.urine.UrineTesting.open;
import static com.altevan.ungout.presentation.urine.UrineTesting.row;
import static com.altevan.ungout.presentation.urine.UrineTesting.rows;
import static com.altevan.ungout.presentation.urine.UrineTesting.started;
import static com.altevan.ungout.presentation.urine.UrineTesting.waitUntil;
import static com.altevan.ungout.presentation.urine.UrineTesting.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of taking the photo and of an upload whose strip can't be read. */
@RunWith(RobolectricTestRunner.class)
public class UrinePhotoRulesTest {

    /**
     * Shared by every test; started before the class and stopped after it.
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
        com.altevan.ungout.Screens.closeAll();
    }

    /**
     * Counts exact, whole-line matches in the log, which tells one upload from two.
     */
    private static int count(java.util.List<String> log, String line) {
        int n = 0;
        for (String each : log) {
            n += each.equals(line) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theWaitScreenCountsDownThenOpensTheCameraButNotWithoutItsPermission() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        UrinePhotoWaitActivity wait = open(UrinePhotoWaitActivity.class, UrinePhotoWaitActivity.newIntent(app()));
        TextView second = (TextView) wait.findViewById(R.id.textview_urine_photo_second);
        List<String> shown = new ArrayList<>();
        Intent camera = null;
        // Rx's interval reckons its ticks on the wall clock, which stands still while Robolectric's clock runs:
        // under the test the ticks come ever later, so the countdown takes about half an hour of that clock
        for (int i = 0; i < 2000 && camera == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shown.add(second.getText().toString());
            camera = shadowOf(wait).getNextStartedActivity();
        }
        // camera is still null if the loop ran out, and the call on it would then fail the test.
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertTrue(shown.contains("30秒后自动拍照"));
        // The last label recorded before the camera opened.
        assertEquals("1秒后自动拍照", shown.get(shown.size() - 1));
        assertTrue(wait.isFinishing());

        // Only CAMERA is denied; READ_EXTERNAL_STORAGE stays granted from above.
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        UrinePhotoWaitActivity denied = open(UrinePhotoWaitActivity.class, UrinePhotoWaitActivity.newIntent(app()));
        // The button is pressed instead of waiting. With the camera denied, the press only shows a
        // toast, and the screen stays open.
        click(denied.findViewById(R.id.button_paper_photo_wait));
        assertEquals("需要相机权限，请在设置中开启", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(denied).getNextStartedActivity());
        assertFalse(denied.isFinishing());
    }

    @Test
    public void aWaitScreenLeftBeforeTheCountdownEndsOpensNoCameraLater() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<UrinePhotoWaitActivity> wait = Robolectric.buildActivity(UrinePhotoWaitActivity.class,
                UrinePhotoWaitActivity.newIntent(app())).setup();
        // Back is pressed, then the activity is torn down fully. The loop below gives a leftover
        // countdown two hours of looper time in which to start the camera.
        wait.get().onBackPressed();
        wait.pause().stop().destroy();
        for (int i = 0; i < 120; i++) { // well past the countdown's end (see above)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        }
        assertNull(shadowOf(wait.get()).getNextStartedActivity());
    }

    @Test
    public void aPreviewSizeTheCameraTakesNoPictureOfLeavesThePictureSizeAlone() {
        // Camera 0 is registered with the shadow. The test reads params after the activity has
        // run, so it relies on the shadow handing the activity this same Parameters object.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Camera.Parameters params = Camera.open(0).getParameters();
        // The only supported preview size is 1280x720, and the picture size is set to 800x600.
        shadowOf(params).addSupportedPreviewSize(1280, 720);
        params.setPictureSize(800, 600);
        CameraActivity camera = open(CameraActivity.class, new Intent(app(), CameraActivity.class));
        SurfaceView surface = (SurfaceView) camera.findViewById(R.id.surfaceview_camera);
        // A portrait 720x1280 surface; the preview still takes the supported 1280x720.
        camera.surfaceChanged(surface.getHolder(), PixelFormat.RGBA_8888, 720, 1280);
        assertEquals("1280x720", params.get("preview-size"));
        // The picture size stays one the camera lists as supported.
        assertTrue(params.getSupportedPictureSizes().contains(params.getPictureSize()));
    }

    @Test
    public void aStripTheLabCantReadIsAFailedTestAndItsPaperAsksForANewPhoto() throws Exception {
        Store.Account account = UrineTesting.signIn(server, "13900000041");
        File photo = new File(app().getFilesDir(), "blurred.jpg");
        // Text bytes instead of an image, so there is no strip to read.
        write(photo, "no picture of a strip".getBytes("UTF-8"));
        UrinePhotoResultActivity result = open(UrinePhotoResultActivity.class,
                UrinePhotoResultActivity.newIntent(app(), photo.getAbsolutePath(), 0, 0));
        click(result.findViewById(R.id.textview_urine_photo_upload));

        UrineResultActivity results = open(UrineResultActivity.class, started(result, UrineResultActivity.class));
        RecyclerView list = UrineTesting.resultList(results, "all");
        // The first row is the paper itself, with its retake action.
        waitUntil(() -> rows(list).size() > 0 && rows(list).get(0).contains("重新拍摄"));
        assertEquals("试纸无法识别，请重新拍摄", rows(list).get(0).get(0));

        // pulled down, the list shows the failed test under the paper, which is not uploaded again
        UrineTesting.tabFragment(results, UrineResultFragment.class, "type", "all").onRefresh();
        waitUntil(() -> rows(list).size() == 2);
        assertEquals(Arrays.asList("检测失败", "试纸无法识别，请按教程重新拍摄"), rows(list).get(1).subList(0, 2));
        // One upload in the log: refreshing lists the failed test without sending the paper again.
        assertEquals(1, count(server.log(), "POST /appapi/api/niaodaifu/uploadrecord/" + account.id));

        click(row(list, "检测失败"));
        // Clicking the failed test opens nothing.
        assertNull(shadowOf(results).getNextStartedActivity());
        click(row(list, "重新拍摄"));
        // Retake goes to the camera and closes the results screen.
        started(results, CameraActivity.class);
        assertTrue(results.isFinishing());
    }

    @Test
    public void anUploadTheServerRefusesKeepsThePaperForARetry() throws Exception {
        Store.Account account = UrineTesting.signIn(server, "13900000042");
        File photo = new File(app().getFilesDir(), "empty.jpg");
        // An empty file, which the server refuses; the paper stays in the list with a re-upload
        // action.
        write(photo, new byte[0]);
        UrinePhotoResultActivity result = open(UrinePhotoResultActivity.class,
                UrinePhotoResultActivity.newIntent(app(), photo.getAbsolutePath(), 0, 0));
        click(result.findViewById(R.id.textview_urine_photo_upload));

        UrineResultActivity results = open(UrineResultActivity.class, started(result, UrineResultActivity.class));
        RecyclerView list = UrineTesting.resultList(results, "all");
        waitUntil(() -> rows(list).size() == 1 && rows(list).get(0).contains("重新上传"));
        assertEquals("上传失败", rows(list).get(0).get(0));
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());

        // A normal strip is now written to the same file, so the retry sends readable contents.
        write(photo, UrineTesting.strip(UrineTesting.NORMAL));
        click(row(list, "重新上传"));
        waitUntil(() -> rows(list).size() == 1 && rows(list).get(0).contains("各项指标正常"));
        // Two uploads: the refused one and the retry. The list holds one row, so the retry's
        // result takes the failed paper's place.
        assertEquals(2, count(server.log(), "POST /appapi/api/niaodaifu/uploadrecord/" + account.id));
    }
}

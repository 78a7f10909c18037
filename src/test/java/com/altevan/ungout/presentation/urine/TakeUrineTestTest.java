/*
 * Drives one urine test end to end against a stub server: the index screen, the photo wait screen,
 * the camera, the photo result, the upload and the result list. Each step clicks a view, takes the
 * intent the previous screen started and opens the next screen from it, so the screens have to be
 * visited in this order. The server's request log proves which calls reached it.
 */
package com.altevan.ungout.presentation.urine;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.R;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import static com.altevan.ungout.presentation.urine.UrineTesting.app;
import static com.altevan.ungout.presentation.urine.UrineTesting.click;
import static com.altevan.ungout.presentation.urine.UrineTesting.open;
import static com.altevan.ungout.presentation.urine.UrineTesting.row;
import static com.altevan.ungout.presentation.urine.UrineTesting.rows;
import static com.altevan.ungout.presentation.urine.UrineTesting.started;
import static com.altevan.ungout.presentation.urine.UrineTesting.strip;
import static com.altevan.ungout.presentation.urine.UrineTesting.waitUntil;
import static com.altevan.ungout.presentation.urine.UrineTesting.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Take a urine test, from the urine index screen through the photo wait screen, the camera, the
 * photo result and the upload, to the new test in the result list.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeUrineTestTest {

    /**
     * One stub server for the whole class, started before the first test and stopped after the
     * last.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // Set before any screen opens, so whatever reads the ungout.api property sees this stub's
        // URL.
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

    @Test
    public void aPhotographedStripIsUploadedAndTheNewTestStandsInTheResultList() throws Exception {
        Store.Account account = UrineTesting.signIn(server, "13900000001");
        UrineIndexActivity index = open(UrineIndexActivity.class, UrineIndexActivity.newIntent(app()));
        RecyclerView indexList = (RecyclerView) index.findViewById(R.id.recyclerview_urine_index);
        // The count arrives from a background answer, so the test waits until the request for this
        // account shows in the server log before it reads the list.
        waitUntil(() -> server.log().contains("POST /appapi/api/niaodaifu/record/count/" + account.id));
        // Row 1 of the index list holds the total; a fresh account shows 0次.
        assertEquals(Arrays.asList("0次", "共测"), rows(indexList).get(1));

        click(row(indexList, "拍照检测"));
        UrinePhotoWaitActivity wait = open(UrinePhotoWaitActivity.class, started(index, UrinePhotoWaitActivity.class));
        // Granted before the wait screen's button is clicked; the lines below expect the camera
        // screen to be started and the wait screen to be finishing.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(wait.findViewById(R.id.button_paper_photo_wait));
        Intent camera = started(wait, CameraActivity.class);
        assertTrue(wait.isFinishing());

        // Registers camera 0 with default info before the camera screen opens, so Robolectric has
        // a camera to report.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CameraActivity cameraScreen = open(CameraActivity.class, camera);
        click(cameraScreen.findViewById(R.id.button_camera_shutter));
        Intent photo = started(cameraScreen, UrinePhotoResultActivity.class);
        // The photo result intent carries the saved picture's path under "path"; the file has to
        // exist because it is overwritten with the strip next.
        File picture = new File(photo.getStringExtra("path"));
        assertTrue(picture.exists());

        // the strip as a real camera photographs it (Robolectric's camera hands over a blank picture)
        write(picture, strip(UrineTesting.SIX_ABNORMAL));
        UrinePhotoResultActivity result = open(UrinePhotoResultActivity.class, photo);
        click(result.findViewById(R.id.textview_urine_photo_upload));
        UrineResultActivity results = open(UrineResultActivity.class, started(result, UrineResultActivity.class));
        RecyclerView list = UrineTesting.resultList(results, "all");
        // Exactly one row is expected, the test just uploaded, and it must already show six
        // abnormal indexes; item 1 of that row names the six.
        waitUntil(() -> rows(list).size() == 1 && rows(list).get(0).contains("6项指标异常"));
        assertEquals("白细胞、蛋白质、潜血、酮体、胆红素、葡萄糖", rows(list).get(0).get(1));
        // Confirms the upload went through the app to the server for this account, not only that
        // the list changed.
        assertTrue(server.log().contains("POST /appapi/api/niaodaifu/uploadrecord/" + account.id));
    }
}

/*
 * Drives the medicine plan form on Robolectric against a local stub server. The tests check which
 * incomplete forms are refused before any request is sent, and how the server's refusals leave the
 * form on screen. They also check how a pill photo is uploaded, including across the form being
 * recreated, and how a plan is changed and ended from the plan page. One stub server serves the
 * whole class, and its address goes into the ungout.api system property before any test opens a
 * screen. Each test signs in with its own mobile number. The assertions read toasts, form rows and
 * the server's request log.
 */
package com.altevan.ungout.presentation.medicine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.model.entity.Constants;
import com.altevan.ungout.presentation.medicine.newmedicine.MainMedicineActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.MedicationCycleActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.MedicineRemindAddActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.PlanMedicineFragment;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.afollestad.materialdialogs.MaterialDialog;
import com.donkingliang.imageselector.entry.Image;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.photoFolderReady;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.text;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.INTERVAL;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.addPlan;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.cycle;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.data;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.form;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.name;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.page;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.time;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The plan form: what it refuses to send, a time given twice, a weekly plan without days, a stale sign-in, a pill
 * photo, and a plan changed and ended from the plan page.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicinePlanFormTest {

    /**
     * Shared by every test of the class; it is created in startServer and stopped only in
     * stopServer.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // 0 is passed as the port, so the address is always read back from url() rather than built
        // from a fixed port.
        server = StubServer.start(0);
        // Set before any screen exists, so the app under test is pointed at the stub for every
        // request the tests cause.
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        // Runs after each test so activities opened by one test are not left open for the next.
        Screens.closeAll();
    }

    /**
     * Clicks a bottom button of the form by its label. It first finds the form row that contains
     * the label, then the view in that row that shows it. The label depends on the mode: add in a
     * new form, and change or end in a form opened from the plan page.
     */
    private static void commit(MedicineRemindAddActivity add, String button) {
        click(text(row(form(add), button), button));
    }

    /**
     * The form checks name, then time, then duration, and each press reports only the first field
     * still missing. Picking the same time twice leaves one row.
     */
    @Test
    public void aFormWithoutNameTimeOrDurationIsNotSentAndATimeCountsOnce() throws Exception {
        Store.Account account = signIn(server, "13700000021");
        MedicineRemindAddActivity add = open(MedicineRemindAddActivity.class, MedicineRemindAddActivity.createIntent(app()));
        // An empty form stops at the name check.
        commit(add, "确定添加");
        assertEquals("药品名称不能为空！", ShadowToast.getTextOfLatestToast());

        // With a name and a dose filled in, the next field still missing is the time.
        name(add, "苯溴马隆");
        data(add, "单次服药计量", "1");
        commit(add, "确定添加");
        assertEquals("服药时间不能为空！", ShadowToast.getTextOfLatestToast());

        // 7:45 is picked twice; the count below proves the second pick adds no row.
        time(add, 7, 45);
        time(add, 7, 45);
        assertEquals(1, rows(form(add)).stream().filter(r -> r.contains("7:45")).count());
        commit(add, "确定添加");
        assertEquals("服药持续时间不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // No add request reached the server, so all three refusals happened on the device before
        // sending.
        assertFalse(server.log().contains("POST /appapi/api/v2/alarm/add/" + account.id + ".json"));
    }

    /**
     * A weekly cycle with no day checked passes the form's own checks and is sent. The refusal
     * comes back from the server as a toast, and the form stays open.
     */
    @Test
    public void aWeeklyPlanWithNoDayCheckedIsRefusedWithTheServersMessage() throws Exception {
        Store.Account account = signIn(server, "13700000025");
        MedicineRemindAddActivity add = open(MedicineRemindAddActivity.class, MedicineRemindAddActivity.createIntent(app()));
        name(add, "别嘌醇片");
        data(add, "单次服药计量", "1");
        time(add, 9, 10);
        data(add, "服药持续时间", "5");
        MedicationCycleActivity cycle = cycle(add);
        click(cycle.findViewById(R.id.rl_interval));
        RecyclerView week = (RecyclerView) cycle.findViewById(R.id.recyclerview_remind_week);
        // Each row of the week picker is clicked once; the server's refusal that follows shows
        // these clicks leave no day checked.
        for (int i = 0; i < rows(week).size(); i++) {
            week.getChildAt(i).performClick();
        }
        click(cycle.findViewById(R.id.tv_complete));
        // The cycle row now shows the weekly mode, with the divider cell between its label and its
        // value.
        assertTrue(rows(form(add)).contains(Arrays.asList("服药周期", "|", "每周")));
        commit(add, "确定添加");
        // The refusal arrives from the server after the request, so the toast is awaited rather
        // than read at once.
        waitUntil(() -> "请选择每周服药的日子".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // Unlike the first test, the add request did go out.
        assertTrue(server.log().contains("POST /appapi/api/v2/alarm/add/" + account.id + ".json"));
    }

    @Test
    public void aPlanSentWithAStaleSignInGetsTheServersMessageAndTheFormStays() throws Exception {
        signIn(server, "13700000023");
        // The token issued at sign-in is overwritten after signing in, so the add request carries
        // a token the server did not issue.
        app().getCurrentUser().setUserToken("stale");
        MedicineRemindAddActivity add = open(MedicineRemindAddActivity.class, MedicineRemindAddActivity.createIntent(app()));
        name(add, "别嘌醇片");
        data(add, "单次服药计量", "1");
        time(add, 9, 10);
        data(add, "服药持续时间", "5");
        commit(add, "确定添加");
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }

    /**
     * Goes from the medicine host to the add form and picks a pill photo from the album. It then
     * checks three things: the photo is uploaded before the plan is added, the plan appears on the
     * plan page, and the photo address stored with the plan serves the same bytes.
     */
    @Test
    public void aPillPhotoFromTheAlbumIsUploadedAndGoesWithThePlan() throws Exception {
        Store.Account account = signIn(server, "13700000024");
        MainMedicineActivity main = open(MainMedicineActivity.class, MainMedicineActivity.newIntent(app()));
        click(main.findViewById(R.id.tv_medicine_add));
        // The form is opened from the intent the host actually started, so the host's own route to
        // the add screen is covered.
        MedicineRemindAddActivity add = open(MedicineRemindAddActivity.class, started(main, MedicineRemindAddActivity.class));
        name(add, "别嘌醇片");
        data(add, "单次服药计量", "1");
        time(add, 9, 10);
        data(add, "服药持续时间", "5");
        // only the cycle row shows the divider, whichever row's view a row is bound to
        assertTrue(rows(form(add)).contains(Arrays.asList("单次服药计量", "1")));

        // The photo row opens a choice dialog; its album entry starts the picker for a result.
        click(row(form(add), "药品图片"));
        MaterialDialog from = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(row(from.getRecyclerView(), "从相册选择"));
        ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
        // An 8x8 JPEG in a temp file stands as the picked image; its exact bytes are compared with
        // the served photo at the end.
        File photo = File.createTempFile("pillbox", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<Image> picked = new ArrayList<>(Arrays.asList(new Image(photo.getPath())));
        // The picker's answer is a list of Image under select_result, delivered to the request the
        // album entry started.
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("select_result", picked));
        // the uploaded photo takes the place of the name's first character
        waitUntil(() -> server.log().contains("POST /appapi/api/v2/alarm/uploadpillimg/" + account.id + ".json"));
        waitUntil(() -> rows(form(add)).contains(Arrays.asList("药品图片")));
        commit(add, "确定添加");
        // The form finishes only after the add is accepted, so this waits for the server's reply.
        waitUntil(add::isFinishing);

        click(main.findViewById(R.id.tv_medicine_plan));
        RecyclerView plans = page(main, PlanMedicineFragment.class);
        waitUntil(() -> rows(plans).size() == 1);
        // Name, dose per time, times per day, cycle and days left; there is no leading character
        // cell, since the photo takes that place.
        assertEquals(Arrays.asList("别嘌醇片", "1片/次", "一日1次", "每日", "剩余5日"), rows(plans).get(0));
        // the plan's photo address serves the photo sent
        String plansJson = post("v2/alarm/list/" + account.id + ".json", "user_token=" + account.token);
        String url = new Gson().fromJson(plansJson, JsonObject.class).getAsJsonArray("data").get(0).getAsJsonObject()
                .get("pill_img").getAsString();
        // The comparison is byte for byte, so the upload must carry the file unchanged.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), readAll(in));
        }
    }

    /**
     * The camera is started for a result, and the activity is recreated before the result arrives.
     * The upload must still happen, so the new instance has to find the photo file the old one
     * asked the camera to write.
     */
    @Test
    public void aPillPhotoTakenWhileTheFormWasRecreatedIsStillUploaded() throws Exception {
        Store.Account account = signIn(server, "13700000026");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        photoFolderReady();
        // Built with a controller instead of open() so the test can recreate the activity and tear
        // it down itself.
        ActivityController<MedicineRemindAddActivity> controller = Robolectric.buildActivity(
                MedicineRemindAddActivity.class, MedicineRemindAddActivity.createIntent(app())).setup();
        try {
            click(row(form(controller.get()), "药品图片"));
            click(row(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), "拍照"));
            ShadowActivity.IntentForResult camera = shadowOf(controller.get()).getNextStartedActivityForResult();
            // the system recreates the form while the camera is in front; the camera writes its photo
            controller.recreate();
            // The photo is written where the capture intent's output points: its last path
            // segment, placed under Constants.CACHE_DIR.
            Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg",
                    new File(Constants.CACHE_DIR, output.getLastPathSegment()));
            // controller.get() now returns the recreated instance. The result goes to it with no
            // data intent, since the camera was told where to write.
            shadowOf(controller.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
            waitUntil(() -> server.log().contains("POST /appapi/api/v2/alarm/uploadpillimg/" + account.id + ".json"));
        } finally {
            // Runs in finally, so a failed wait still destroys the activity.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Posts a URL-encoded form body to server.url() plus path and returns the reply as UTF-8 text.
     * getInputStream sends the request, and an error status makes it throw IOException, which
     * fails the calling test.
     */
    private static String post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1 at the end of the stream.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A plan added on the host opens from the plan page in the form, already filled in, with
     * change and end buttons. Changing the dose updates the plan's row, and ending the plan
     * empties the list.
     */
    @Test
    public void aPlanIsChangedAndEndedFromThePlanPage() throws Exception {
        signIn(server, "13700000022");
        MainMedicineActivity main = open(MainMedicineActivity.class, MainMedicineActivity.newIntent(app()));
        // The plan is 苯溴马隆, dose 1, taken once at 7:45, on the INTERVAL cycle for 10 days; the
        // form below shows that cycle as every 3 days.
        addPlan(main, "苯溴马隆", "1", new int[][]{{7, 45}}, INTERVAL, "10");
        click(main.findViewById(R.id.tv_medicine_plan));
        RecyclerView plans = page(main, PlanMedicineFragment.class);
        waitUntil(() -> rows(plans).size() == 1);

        // the plan opens in the form, filled, with change and end in place of add
        click(row(plans, "苯溴马隆"));
        MedicineRemindAddActivity edit = open(MedicineRemindAddActivity.class, started(main, MedicineRemindAddActivity.class));
        assertTrue(rows(form(edit)).contains(Arrays.asList("服药持续时间", "10天")));
        assertTrue(rows(form(edit)).contains(Arrays.asList("服药周期", "|", "每隔3天")));
        data(edit, "单次服药计量", "2");
        commit(edit, "确定修改");
        waitUntil(edit::isFinishing);
        // Waits on the new dose as well as the count, because the list has one row both before and
        // after the change.
        waitUntil(() -> rows(plans).size() == 1 && rows(plans).get(0).contains("2片/次"));
        // A leading cell holds the name's first character, since this plan has no photo.
        assertEquals(Arrays.asList("苯", "苯溴马隆", "2片/次", "一日1次", "每隔3天", "剩余10日"), rows(plans).get(0));

        click(row(plans, "苯溴马隆"));
        MedicineRemindAddActivity end = open(MedicineRemindAddActivity.class, started(main, MedicineRemindAddActivity.class));
        commit(end, "结束服药");
        waitUntil(end::isFinishing);
        // Ending the only plan leaves just the empty-list message.
        waitUntil(() -> rows(plans).contains(Arrays.asList("还没有服药计划")));
    }
}

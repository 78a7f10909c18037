/*
 * Exercises the lab inspection screens end to end: uploading report photos through the image
 * picker, listing them, opening one, deleting it, expired sessions, and paging. Before each test a
 * fresh account is registered on the stub server and set as the app's user. The tall screen
 * qualifier gives the lists room to lay out more rows at once. upload() and reportCount() call the
 * app's own model and inspection service directly to set up or read server state without going
 * through a screen. waitFor() polls up to 2000 times, idling the main looper and sleeping 10 ms
 * between tries, and then asserts the condition.
 */
package com.altevan.ungout.presentation.inspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.model.InspectionModel;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.entry.Image;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Lab inspections: upload report photos, see them listed, open a report's details and delete it,
 * through the real screens, component graph and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class InspectionTest {

    private static StubServer server;
    /**
     * Both are replaced before every test by signIn(), so no test sees another's account.
     */
    private WeApplication app;
    private Store.Account account;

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

    @Before
    public void signIn() {
        app = (WeApplication) RuntimeEnvironment.getApplication();
        // The phone number comes from the log size, so it changes whenever requests were logged
        // since the last registration. For example, a log of 37 entries gives 1000 + 37, that is,
        // 1037 after the fixed prefix.
        account = server.store().register("1390000" + (1000 + server.log().size()), "secret", "王先生");
        app.setUser(new Gson().fromJson("{\"user_id\":\"" + account.id + "\",\"user_token\":\"" + account.token
                + "\",\"user_name\":\"" + account.name + "\"}", User.class));
    }

    @Test
    public void uploadReportsSeeThemListedOpenOneAndDeleteIt() throws Exception {
        final InspectionListActivity list = com.altevan.ungout.Screens.open(InspectionListActivity.class, InspectionListActivity.newIntent(app));
        // A new account has no reports, so the list shows its empty-state text.
        waitFor(() -> texts(list).contains("还没有体检报告"));

        // the picker comes back with nothing chosen: nothing is uploaded
        shadowOf(list).receiveResult(pick(list), Activity.RESULT_OK, pickerResult());
        // An empty picker result is delivered and the looper is idled. No upload text appears and
        // the server still holds no reports.
        idle();
        assertFalse(texts(list).contains("正在上传…"));
        assertEquals(0, reportCount());

        shadowOf(list).receiveResult(pick(list), Activity.RESULT_OK, pickerResult(photo("report-march.png")));
        waitFor(() -> rows(list).size() == 1 && !texts(list).contains("正在上传…"));
        assertEquals(1, reportCount());
        // The first upload's toast announces 5 points.
        assertEquals("积分+5", ShadowToast.getTextOfLatestToast());
        shadowOf(list).receiveResult(pick(list), Activity.RESULT_OK, pickerResult(photo("report-april.png")));
        waitFor(() -> rows(list).size() == 2 && !texts(list).contains("正在上传…"));
        // After two uploads the stub's account record holds 5 points, the amount the first toast
        // announced.
        assertEquals(5, account.score);

        // newest first; open it
        rows(list).get(0).performClick();
        // The row click only records the intent. The test checks its target class and opens the
        // detail screen itself.
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(InspectionDetailBaseActivity.class.getName(), detailIntent.getComponent().getClassName());
        final InspectionDetailBaseActivity detail = com.altevan.ungout.Screens.open(InspectionDetailBaseActivity.class, detailIntent);
        waitFor(() -> texts(detail).contains("所有项目"));
        List<String> shown = texts(detail);
        assertTrue(shown.contains("王先生"));
        assertTrue(shown.contains("说明"));
        assertTrue(shown.contains("尿酸"));
        assertTrue(shown.contains("208-428"));

        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.recyclerview_inspection_detail);
        // The delete view sits after the last item, so the list is scrolled there and the test
        // waits until that view has been laid out.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitFor(() -> detail.findViewById(R.id.textview_inspection_detail_del) != null);
        detail.findViewById(R.id.textview_inspection_detail_del).performClick();
        waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, reportCount());
        // The list screen is still open from earlier and drops to one row after the deletion.
        waitFor(() -> rows(list).size() == 1);
    }

    @Test
    public void anExpiredSessionShowsNoReportsAndItsUploadIsRetriedOnTheNextOpen() throws Exception {
        upload("report-may.png");
        // The valid user is kept so it can be restored after the expired-token part.
        User signedIn = app.getCurrentUser();
        app.setUser(new Gson().fromJson("{\"user_id\":\"" + account.id + "\",\"user_token\":\"expired\"}", User.class));
        final InspectionListActivity list = com.altevan.ungout.Screens.open(InspectionListActivity.class, InspectionListActivity.newIntent(app));
        // With the expired token the list shows the empty state rather than the stored report.
        waitFor(() -> texts(list).contains("还没有体检报告"));
        assertEquals(0, rows(list).size());

        shadowOf(list).receiveResult(pick(list), Activity.RESULT_OK, pickerResult(photo("report-july.png")));
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()) && !texts(list).contains("正在上传…"));
        // reportCount() uses the valid token, so a count of 1 means the failed upload stored
        // nothing.
        assertEquals(1, reportCount());

        // signed in again, the list uploads the photo that is still waiting
        app.setUser(signedIn);
        final InspectionListActivity again = com.altevan.ungout.Screens.open(InspectionListActivity.class, InspectionListActivity.newIntent(app));
        // A new list screen opened with the valid user uploads the waiting photo, which makes a
        // second row.
        waitFor(() -> rows(again).size() == 2);
        assertEquals(2, reportCount());
    }

    @Test
    public void aReportDeletedElsewhereCannotBeDeletedAgain() throws Exception {
        upload("report-june.png");
        // Reads the first report's id straight from the service, using page 1 with 21 per page, as
        // the list does.
        String id = app.getAppComponent().apiManager().getInspectionService()
                .listInspectionAnalysis(account.id, 1, 21, account.token, "0").toBlocking().single().getData().get(0).getId();
        final InspectionDetailBaseActivity detail = com.altevan.ungout.Screens.open(InspectionDetailBaseActivity.class, InspectionDetailBaseActivity.newIntent(app, id));
        waitFor(() -> texts(detail).contains("所有项目"));
        // Deletes the report behind the screen's back, so the screen's own delete then fails,
        // shows its failure toast, and leaves the screen open.
        app.getAppComponent().apiManager().getInspectionService().deleteInspection(account.id, account.token, id)
                .toBlocking().single();

        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.recyclerview_inspection_detail);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitFor(() -> detail.findViewById(R.id.textview_inspection_detail_del) != null);
        detail.findViewById(R.id.textview_inspection_detail_del).performClick();
        waitFor(() -> "删除失败，请检查网络！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void theListPagesByTwentyOneReports() throws Exception {
        // 22 reports is one more than the 21 that fit on a page, so a second page is needed.
        for (int i = 0; i < 22; i++) {
            upload("report-" + i + ".png");
        }
        final InspectionListActivity list = com.altevan.ungout.Screens.open(InspectionListActivity.class, InspectionListActivity.newIntent(app));
        final RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recyclerView_inspection);
        // the first page: 21 reports and the loading row below them
        waitFor(() -> recycler.getAdapter().getItemCount() == 22);
        // scrolling to the end loads page 2, which holds the last report and ends the list
        recycler.scrollToPosition(21);
        // Position 21 is the loading row, and scrolling to it requests page 2. The item count
        // stays 22, now meaning 22 reports, and the log shows the page-2 request.
        waitFor(() -> recycler.getAdapter().getItemCount() == 22 && server.log().stream()
                .anyMatch(line -> line.contains("list_analysis/" + account.id + "/2/21")));
        // A second scroll lays out the newly loaded last report, whose adapter position must be
        // 21, that is, the 22nd report.
        recycler.scrollToPosition(21);
        waitFor(() -> rows(list).size() > 0 && recycler.getChildAdapterPosition(
                rows(list).get(rows(list).size() - 1)) == 21);
    }

    /** A report photo uploaded for today, as the list screen's upload does. */
    private void upload(String name) throws Exception {
        // Uploads through the model with today's date in yyyy-MM-dd form and blocks until the
        // single answer arrives, so the report exists before the test goes on.
        new InspectionModel(app.getAppComponent().apiManager(), null, new Gson(), app)
                .fetchScoreRequired(account.id, account.token,
                        new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), photo(name))
                .toBlocking().single();
    }

    /** Taps the upload button; the image picker opens. */
    private static Intent pick(Activity list) {
        list.findViewById(R.id.textview_inspection_upload).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(list).getNextStartedActivityForResult();
        // Fails the test if the upload button opened anything other than the image picker. The
        // returned intent is what receiveResult answers.
        assertEquals(ImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        return picker.intent;
    }

    private static Intent pickerResult(String... paths) {
        ArrayList<Image> images = new ArrayList<>();
        for (String path : paths) {
            images.add(new Image(path));
        }
        // The chosen images go under "select_result", the key this test uses for the picker's
        // result. With no paths, the list is empty.
        return new Intent().putParcelableArrayListExtra("select_result", images);
    }

    private String photo(String name) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Eight fixed bytes are written, so the file exists with content under the cache
            // directory, and its path is what the picker result carries.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        }
        return file.getPath();
    }

    private int reportCount() throws Exception {
        // Counts only page 1 of 21, which is enough for the totals these tests check.
        return app.getAppComponent().apiManager().getInspectionService()
                .listInspectionAnalysis(account.id, 1, 21, account.token, "0")
                .toBlocking().single().getData().size();
    }

    /** The report rows of the list. */
    private static List<View> rows(Activity list) {
        List<View> rows = new ArrayList<>();
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recyclerView_inspection);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            // Only rows with a date view count as reports, so the loading row and any other rows
            // are skipped.
            if (row.findViewById(R.id.textview_item_inspection_date) != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Walks the view tree depth-first from the window's decor view, collecting the text of every
     * TextView, including subclasses such as buttons, in layout order.
     */
    private static void collect(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 2000 tries of about 10 ms each, roughly 20 seconds. The final assertTrue fails
        // the test if the condition never held.
        for (int i = 0; i < 2000 && !condition.call(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }
}

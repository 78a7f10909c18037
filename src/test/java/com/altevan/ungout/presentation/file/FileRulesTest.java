/*
 * Covers the rules and less common paths of the health-record screens: an expired token, the first
 * step of making a file, empty and filled file indexes, and BMI and column records being changed,
 * overwritten and deleted. It also covers list paging, the health note calendar, the picture limit
 * and the top of the uric acid ruler. Earlier data is posted straight to the stub server through
 * the API, with the same multipart forms a screen sends, so each test opens its screens on a known
 * state. Fresh API reads and the server's request log then check what the screens sent. Dates are
 * ISO strings from LocalDate.now(), the form the stored values are keyed by.
 */
package com.altevan.ungout.presentation.file;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.model.entity.file.Bmi;
import com.altevan.ungout.model.entity.file.ColumnData;
import com.altevan.ungout.model.entity.file.Patient;
import com.altevan.ungout.presentation.file.FileStep.FileStepOneActivity;
import com.altevan.ungout.presentation.file.blooduricacid.BuaAddActivity;
import com.altevan.ungout.presentation.file.healthrecord.HealthRecordCalendarActivity;
import com.altevan.ungout.presentation.file.healthrecord.HealthRecordEditActivity;
import com.altevan.ungout.server.StubServer;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules, branches and error paths the health-record jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FileRulesTest extends FileScreens {

    /**
     * ISO strings such as "yyyy-MM-dd", the same form used as keys of stored values and shown in
     * the lists.
     */
    private final String today = LocalDate.now().toString();
    private final String yesterday = LocalDate.now().minusDays(1).toString();

    private static RequestBody text(String value) {
        // Each form field goes as a multipart/form-data text part, matching the maps of
        // RequestBody the API methods take.
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    /** What another screen posted before: a BMI record of a day. */
    private void bmi(String date, String height, String weight) {
        // The token travels in the form, not in the path; the date field is named "bimdate".
        Map<String, RequestBody> form = new HashMap<>();
        form.put("user_token", text(account.token));
        form.put("height", text(height));
        form.put("weight", text(weight));
        form.put("bimdate", text(date));
        // Blocks until the server answers, so the record exists before any screen opens.
        api().addBmi(account.id, form).toBlocking().single();
    }

    /** What another screen posted before: values of a column on a day ("elementId:value"). */
    private void values(String column, String date, String... items) {
        Map<String, RequestBody> form = new HashMap<>();
        form.put("user_token", text(account.token));
        form.put("datadate", text(date));
        // Each item becomes its own "datas" part, so "21:90" and "22:5" send two values for one
        // day, each keyed by its element id.
        MultipartBody.Part[] parts = new MultipartBody.Part[items.length];
        for (int i = 0; i < items.length; i++) {
            parts[i] = MultipartBody.Part.createFormData("datas", items[i]);
        }
        api().addHealthData(account.id, column, form, parts).toBlocking().single();
    }

    private Map<String, List<ColumnData>> storedValues(String column) {
        // Same read as in BuaTest, for any column: page 1 of up to 20, grouped by date string.
        return api().listColumnData(account.id, column, 1, 20, account.token).toBlocking().single().getData();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void anExpiredSessionIsToldAndNothingIsShown() {
        // Swaps in a user with the same id but the token "expired", built from JSON so only these
        // two fields are set.
        app.setUser(new Gson().fromJson("{\"user_id\":\"" + account.id + "\",\"user_token\":\"expired\"}", User.class));
        FileIndexActivity index = open(FileIndexActivity.class, FileIndexActivity.createIntent(app));
        // The index must show the expiry toast and leave its list empty.
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) index.findViewById(R.id.recyclerview_file_index)).getAdapter().getItemCount());
    }

    @Test
    public void theOtherFirstStepPassesEitherChoiceOn() {
        FileStepOneActivity first = open(FileStepOneActivity.class, FileStepOneActivity.getStartIntent(app));
        // Next stays disabled until a choice is made.
        assertFalse(first.findViewById(R.id.button_file_step1_next).isEnabled());
        tap(first.findViewById(R.id.iv_family));
        tap(first.findViewById(R.id.button_file_step1_next));
        // The choice reaches the next screen as a patient JSON extra: the family icon gives
        // relationship "1".
        assertEquals("1", PatientJson.fromJson(started(first).getStringExtra("patient"), Patient.class).getRelationship());
        // Choosing again on the same screen replaces the first choice: self gives "0".
        tap(first.findViewById(R.id.iv_self));
        tap(first.findViewById(R.id.button_file_step1_next));
        assertEquals("0", PatientJson.fromJson(started(first).getStringExtra("patient"), Patient.class).getRelationship());
    }

    @Test
    public void aUserWithoutAFileSeesItEmptyAndCanOpenIt() {
        FileIndexActivity index = open(FileIndexActivity.class, FileIndexActivity.createIntent(app));
        RecyclerView rows = (RecyclerView) index.findViewById(R.id.recyclerview_file_index);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        String shown = shown(index);
        // With no data the rows still appear, and the uric acid value shows "--" before its unit.
        assertTrue(shown, shown.contains("--μmol/L"));
        assertTrue(shown, shown.contains("血尿酸") && shown.contains("肾功能"));
        // Row 0 opens the file data screen.
        tap(row(rows, 0));
        FileDataActivity data = open(FileDataActivity.class, started(index));
        assertTrue(shown(data).contains("无并发疾病"));
    }

    @Test
    public void theFileIndexShowsTheLatestBmiWithItsVerdictAndTheLatestUricAcid() {
        // Two days each, so the index must pick the later ones: today's 60 kg and 400, not
        // yesterday's 80 kg and 520.
        bmi(yesterday, "170", "80");
        bmi(today, "170", "60");
        values("1", yesterday, "1:520");
        values("1", today, "1:400");
        FileIndexActivity index = open(FileIndexActivity.class, FileIndexActivity.createIntent(app));
        waitFor(() -> shown(index).contains("400.00μmol/L"));
        String shown = shown(index);
        // 170 and 60 give 60 / 1.7² = 20.76, shown rounded as 20.8 with its verdict; the expected
        // text is built from the app's own format string.
        assertTrue(shown, shown.contains(String.format(index.getString(R.string.file_bmi_value), "20.8", "正常")));
        assertTrue(shown, shown.contains(String.format(index.getString(R.string.file_bmi_weight), "60", "170")));
    }

    @Test
    public void aBmiRecordIsChangedInItsDetailAndDeletedFromTheList() {
        bmi(yesterday, "170", "80");
        bmi(today, "170", "75");
        BmiListActivity list = open(BmiListActivity.class, BmiListActivity.createIntent(app, "170"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView_bmi_list);
        // The list is filled from the server, so it waits for yesterday's row before tapping it.
        waitFor(() -> shown(list).contains(yesterday));

        // the detail: a new weight, confirmed
        tap(row(rows, rowShowing(rows, yesterday)));
        BmiInfoActivity info = open(BmiInfoActivity.class, started(list));
        // Row 2 of the detail is the weight field, set to 68 just below.
        RecyclerView detail = (RecyclerView) info.findViewById(R.id.recyclerview_file_info);
        ((EditText) row(detail, 2).findViewById(R.id.edittext_item_file_edit)).setText("68");
        tap(info.findViewById(R.id.btn_save));
        // Saving asks in a popup before anything is sent.
        tap(popup().getContentView().findViewById(R.id.tv_sure));
        waitFor(() -> info.isFinishing());
        List<Bmi> stored = api().listBmi(account.id, 1, 20, account.token).toBlocking().single().getData();
        // Index 1 is yesterday's record, behind today's at index 0. 68 at 170 gives 68 / 2.89 =
        // 23.53, stored as "23.5".
        assertEquals("68", stored.get(1).getWeight());
        assertEquals("23.5", stored.get(1).getBim());

        // a long press asks, then deletes
        list.onRefresh();
        // The new BMI appears only after the refresh above has loaded the list again.
        waitFor(() -> shown(list).contains("23.5"));
        // A long press on today's row, not a tap, brings up the delete question as a
        // MaterialDialog.
        row(rows, rowShowing(rows, today)).performLongClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getActionButton(DialogAction.POSITIVE));
        // The server is polled until only yesterday's record remains; then the list must drop
        // today's row.
        waitFor(() -> api().listBmi(account.id, 1, 20, account.token).toBlocking().single().getData().size() == 1);
        waitFor(() -> !shown(list).contains(today));
    }

    @Test
    public void theBmiListPagesTwentyOneRecordsAtATime() {
        // Twenty-two records on the 22 days before today, with weights 51 to 72, one more than a
        // page holds.
        for (int day = 1; day <= 22; day++) {
            bmi(LocalDate.now().minusDays(day).toString(), "170", String.valueOf(50 + day));
        }
        BmiListActivity list = open(BmiListActivity.class, BmiListActivity.createIntent(app, "170"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView_bmi_list);
        // The first page stops 21 days back, so the 22nd day must not be shown yet.
        waitFor(() -> shown(list).contains(LocalDate.now().minusDays(21).toString()));
        assertFalse(shown(list).contains(LocalDate.now().minusDays(22).toString()));
        // Scrolling far past the end makes the list ask for the next page.
        rows.scrollBy(0, 100000);
        waitFor(() -> shown(list).contains(LocalDate.now().minusDays(22).toString()));
        // The request log holds page 2 with a page size of 21, in the path form the API uses.
        assertTrue(server.log().contains("POST " + StubServer.API + "health/bmi/list/" + account.id + "/2/21.json"));
    }

    @Test
    public void aColumnDayIsOverwrittenOnlyWhenConfirmedThenChangedAndDeletedInItsDetail() {
        // Column "2" already holds two values today, element 21 at 90 and element 22 at 5, so
        // saving the same day again must ask first.
        values("2", today, "21:90", "22:5");
        // The column's title, id and date are passed to the add screen.
        ColumnAddActivity add = open(ColumnAddActivity.class, ColumnAddActivity.createIntent(app, "肾功能", "2", today));
        RecyclerView form = (RecyclerView) add.findViewById(R.id.recyclerview_column_add);
        // Waits until the form shows its fields, which load from the server.
        waitFor(() -> shown(add).contains("肌酐"));
        ((EditText) row(form, 1).findViewById(R.id.edittext_item_file_add_input)).setText("140");
        // The toolbar's right title works as the save button here.
        tap(add.findViewById(R.id.toolbar_right_title));
        waitFor(() -> popup() != null && popup().isShowing());
        String question = ((TextView) popup().getContentView().findViewById(R.id.tv_content)).getText().toString();
        // The question names the column title that was passed to the screen.
        assertTrue(question, question.contains("肾功能已有数据，您确定要覆盖已有数据吗？"));
        tap(popup().getContentView().findViewById(R.id.tv_sure));
        waitFor(() -> add.isFinishing());
        // 140 is stored as "140.00", and the second value, left as it was, is still "5.00".
        assertEquals("140.00", storedValues("2").get(today).get(0).getData());
        assertEquals("5.00", storedValues("2").get(today).get(1).getData());

        ColumnListActivity list = open(ColumnListActivity.class, ColumnListActivity.createIntent(app, "2", "肾功能"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView_column_list);
        waitFor(() -> shown(list).contains(today));
        tap(row(rows, rowShowing(rows, today)));
        FileInfoActivity info = open(FileInfoActivity.class, started(list));
        RecyclerView detail = (RecyclerView) info.findViewById(R.id.recyclerview_file_info);
        // Row 1 of the detail is the first value, the one set to 140 above.
        EditText creatinine = (EditText) row(detail, 1).findViewById(R.id.edittext_item_file_edit);
        creatinine.setText("120");
        tap(info.findViewById(R.id.btn_save));
        tap(popup().getContentView().findViewById(R.id.tv_sure));
        // The save runs in the background, so the server is polled until the new value is there.
        waitFor(() -> "120.00".equals(storedValues("2").get(today).get(0).getData()));

        // The same screen then deletes the whole day, after a question whose text is checked
        // exactly.
        tap(info.findViewById(R.id.btn_del));
        assertEquals("删除后将不可恢复，确认删除该数据？",
                ((TextView) popup().getContentView().findViewById(R.id.tv_content)).getText().toString());
        tap(popup().getContentView().findViewById(R.id.tv_sure));
        // With its only day gone, the column has no dates left.
        waitFor(() -> storedValues("2").isEmpty());
    }

    @Test
    public void aValueMarkedOutOfRangeIsChangedInItsDetailWithoutTheMark() {
        values("2", today, "21:140");
        ColumnListActivity list = open(ColumnListActivity.class, ColumnListActivity.createIntent(app, "2", "肾功能"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView_column_list);
        waitFor(() -> shown(list).contains(today));
        tap(row(rows, rowShowing(rows, today)));
        FileInfoActivity info = open(FileInfoActivity.class, started(list));
        EditText creatinine = (EditText) row((RecyclerView) info.findViewById(R.id.recyclerview_file_info), 1)
                .findViewById(R.id.edittext_item_file_edit);
        // The detail shows the stored 140 with "↑" right after the number.
        assertEquals("140.00↑", creatinine.getText().toString());
        // one digit is typed over; the mark after the number stays in the field
        creatinine.getText().replace(1, 2, "2");
        // The field now reads "120.00↑": replacing index 1 to 2 turned the "4" into a "2".
        tap(info.findViewById(R.id.btn_save));
        tap(popup().getContentView().findViewById(R.id.tv_sure));
        // The stored value has no mark, so the "↑" is not part of what is saved.
        waitFor(() -> "120.00".equals(storedValues("2").get(today).get(0).getData()));
    }

    @Test
    public void anotherDayOfTheNoteShowsThatDaysRecord() {
        // Skipped on the 1st, when yesterday falls in the previous month and is not a cell of this
        // month's calendar.
        org.junit.Assume.assumeTrue("yesterday is in this month", LocalDate.now().getDayOfMonth() > 1);
        bmi(yesterday, "170", "70");
        HealthNoteActivity note = open(HealthNoteActivity.class, HealthNoteActivity.newIntent(app));
        // Today has no record, so the note shows its empty text and not yesterday's BMI of 70 /
        // 1.7² = 24.22.
        waitFor(() -> shown(note).contains("未填写"));
        assertFalse(shown(note).contains("24.2"));
        // a tap on yesterday in the calendar
        tap(dayOf((ViewGroup) note.findViewById(R.id.calendarview_health_note), LocalDate.now().minusDays(1).getDayOfMonth()));
        waitFor(() -> shown(note).contains("24.2"));
    }

    /** The calendar's cell of a day of the month shown. */
    private static CheckedTextView dayOf(ViewGroup calendar, int day) {
        // Depth-first search through the calendar's views for the first enabled CheckedTextView
        // whose text is the day number. Disabled cells are skipped even when their number matches.
        for (int i = 0; i < calendar.getChildCount(); i++) {
            if (calendar.getChildAt(i) instanceof CheckedTextView && calendar.getChildAt(i).isEnabled()
                    && ((CheckedTextView) calendar.getChildAt(i)).getText().toString().equals(String.valueOf(day))) {
                return (CheckedTextView) calendar.getChildAt(i);
            }
            if (calendar.getChildAt(i) instanceof ViewGroup) {
                CheckedTextView found = dayOf((ViewGroup) calendar.getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no enabled cell carries that number.
        return null;
    }

    /** The month titles the calendar lists. */
    private static List<String> monthTitles(RecyclerView months) {
        List<String> titles = new java.util.ArrayList<>();
        // Only rows with a view holder can be read, so callers first bring rows into view with
        // row(...) before calling this.
        for (int i = 0; i < months.getAdapter().getItemCount(); i++) {
            TextView title = (TextView) months.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_month_title);
            // Rows without a month title view are left out.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void theCalendarListsSixMonthsAPageAndOlderOnesAtItsEnd() {
        HealthRecordCalendarActivity calendar = open(HealthRecordCalendarActivity.class,
                HealthRecordCalendarActivity.newIntent(app, today));
        RecyclerView months = (RecyclerView) calendar.findViewById(R.id.rv_health_record_calendar);
        waitFor(() -> months.getAdapter().getItemCount() > 0);
        // Brings the first month into view so its title can be read.
        row(months, 0);
        List<String> first = monthTitles(months);
        // The first title is this month in YearMonth's "yyyy-MM" form.
        assertEquals(java.time.YearMonth.now().toString(), first.get(0));
        // reaching the end of the list asks for the six months before
        waitFor(() -> {
            // Each try scrolls to the current last row, which can load the next page; the wait
            // ends once twelve titles are listed.
            row(months, months.getAdapter().getItemCount() - 1);
            return monthTitles(months).size() == 12;
        });
        // The twelfth title is eleven months back, so the two pages of six cover this month and
        // the eleven before it.
        assertEquals(java.time.YearMonth.now().minusMonths(11).toString(), monthTitles(months).get(11));
    }

    @Test
    public void theRecordScreenKeepsAtMostFourPictures() throws IOException {
        HealthRecordEditActivity edit = open(HealthRecordEditActivity.class,
                HealthRecordEditActivity.newIntentForDate(app, today, true));
        RecyclerView rows = (RecyclerView) edit.findViewById(R.id.recyclerview_pic_select);
        // Five rows once loaded; row 3 holds the picture grid.
        waitFor(() -> rows.getAdapter().getItemCount() == 5);
        RecyclerView pictures = (RecyclerView) row(rows, 3).findViewById(R.id.recyclerView);
        // The grid's first cell opens a chooser dialog; its item 1 starts the picker whose result
        // is supplied next.
        tap(row(pictures, 0));
        tap(row(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 1));
        // Five pictures come back in one result, built with the helper from HealthNoteTest.
        shadowOf(edit).receiveResult(started(edit), Activity.RESULT_OK,
                HealthNoteTest.picked("p1.jpg", "p2.jpg", "p3.jpg", "p4.jpg", "p5.jpg"));
        assertEquals("最多只能添加四张图片！", ShadowToast.getTextOfLatestToast());
        // The grid holds the pictures plus one add cell, so the count minus one is the four
        // pictures kept.
        assertEquals(4, pictures.getAdapter().getItemCount() - 1);
        // full: the add cell only says so
        tap(row(pictures, 4));
        assertEquals("最多选择四张图片！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUricAcidValueStopsAt1500() {
        BuaAddActivity add = open(BuaAddActivity.class, BuaAddActivity.newIntent(app));
        // Drags to 1500 with the ruler helper from BuaTest.
        BuaTest.dragTo(add.getWindow().getDecorView(), 1500);
        // The plus button refuses to go past 1500 and says so in a toast, while the minus button
        // still steps down by one, to 1499.
        tap(add.findViewById(R.id.img_bua_add));
        assertEquals("尿酸值最高值只能为1500", ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(R.id.img_bua_del));
        assertEquals("1499", ((com.altevan.ungout.common.view.Ruler.NumberLayout) add.findViewById(R.id.number_layout)).getValue());
    }
}

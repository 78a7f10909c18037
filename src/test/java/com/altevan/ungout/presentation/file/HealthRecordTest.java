/*
 * Adds a day's health record through the record edit screen and checks it on the day screen, in
 * the server's copy and on the month calendar. It then edits the record, and it recreates the edit
 * screen while a photo is being taken. The edit form is a list whose rows are used by position:
 * pain state, habits with height and weight, remark, the picture grid, and commit. Pictures come
 * from HealthNoteTest.picked() or from a camera result fed to a recreated screen.
 */
package com.altevan.ungout.presentation.file;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.file.SignInformation;
import com.altevan.ungout.presentation.file.healthrecord.HealthRecordActivity;
import com.altevan.ungout.presentation.file.healthrecord.HealthRecordCalendarActivity;
import com.altevan.ungout.presentation.file.healthrecord.HealthRecordEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import static com.altevan.ungout.Screens.photoFolderReady;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A day's health record added with pictures, seen on its day and on the calendar, then edited.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordTest extends FileScreens {

    /**
     * Today's date in the yyyy-MM-dd form the server is read with.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /**
     * Today's sign information, read back from the server with a blocking call.
     */
    private SignInformation storedDay() {
        return api().getSignInformation(account.id, account.token, today).toBlocking().single().getData();
    }

    /** Picks pictures on the record screen: the add cell, "from the album", the picker's answer. */
    private static void pickPictures(HealthRecordEditActivity edit, RecyclerView rows, String... names) throws IOException {
        // Row 3 holds the picture grid, and its last cell is the add cell.
        RecyclerView pictures = (RecyclerView) row(rows, 3).findViewById(R.id.recyclerView);
        tap(row(pictures, pictures.getAdapter().getItemCount() - 1));
        MaterialDialog from = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Row 1 of the source dialog is the album; the album's intent is answered with generated
        // JPEGs.
        tap(row(from.getRecyclerView(), 1));
        shadowOf(edit).receiveResult(started(edit), Activity.RESULT_OK, HealthNoteTest.picked(names));
    }

    @Test
    public void aRecordWithPicturesIsAddedSeenByDayAndOnTheCalendarThenEdited() throws IOException {
        HealthRecordActivity day = open(HealthRecordActivity.class, HealthRecordActivity.newIntent(app));
        RecyclerView dayRows = (RecyclerView) day.findViewById(R.id.rv_health_record);
        // Wait for the day list to load its two rows; row 1 holds the add button.
        waitFor(() -> dayRows.getAdapter().getItemCount() == 2);
        tap(row(dayRows, 1).findViewById(R.id.btn_add_record));

        HealthRecordEditActivity edit = open(HealthRecordEditActivity.class, started(day));
        RecyclerView rows = (RecyclerView) edit.findViewById(R.id.recyclerview_pic_select);
        // The pain choice is saved to the server at once, without a commit, as "3".
        tap(row(rows, 0).findViewById(R.id.ll_zhongdu));
        waitFor(() -> "3".equals(storedDay().getSign_selected()));
        ViewGroup habits = (ViewGroup) row(rows, 1).findViewById(R.id.linearlayout_item_record_status);
        tap(habits.getChildAt(0));
        // Habit boxes 0 and 3 are stored as ["0", "3"].
        tap(habits.getChildAt(3));
        waitFor(() -> Arrays.asList("0", "3").equals(storedDay().getSignstatus()));
        // no height: refused
        tap(row(rows, 4).findViewById(R.id.btn_commit));
        // A commit without a height is refused with this toast, and the screen stays open.
        assertEquals("身高不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) row(rows, 1).findViewById(R.id.edittext_item_record_height)).setText("170");
        ((EditText) row(rows, 1).findViewById(R.id.edittext_item_record_weight)).setText("65");
        ((EditText) row(rows, 2).findViewById(R.id.edittext_item_record_remark)).setText("膝盖微痛");
        // Height and weight go in row 1 and the remark in row 2, then two pictures are picked.
        pickPictures(edit, rows, "knee1.jpg", "knee2.jpg");
        tap(row(rows, 4).findViewById(R.id.btn_commit));
        waitFor(() -> edit.isFinishing());

        SignInformation stored = storedDay();
        assertEquals("膝盖微痛", stored.getSign_remark());
        assertEquals("170", stored.getUser_height());
        // BMI is the weight over the squared height in metres: 65 / 1.70² = 65 / 2.89 ≈ 22.49,
        // stored as "22.5".
        assertEquals("22.5", stored.getBmi());
        assertEquals(2, stored.getImgs().size());
        // The day screen shows the record only after reloading, so wait until the height and
        // weight text appears.
        waitFor(() -> shown(day).contains("170cm/65kg"));
        String shown = shown(day);
        assertTrue(shown, shown.contains("膝盖微痛"));
        assertTrue(shown, shown.contains("发作了！中度疼痛！影响正常生活！"));
        assertTrue(shown, shown.contains("运动"));
        assertTrue(shown, shown.contains("饮酒"));

        // edited: the first picture taken out, the remark changed
        tap(row(dayRows, 1).findViewById(R.id.tv_edit));
        HealthRecordEditActivity again = open(HealthRecordEditActivity.class, started(day));
        RecyclerView againRows = (RecyclerView) again.findViewById(R.id.recyclerview_pic_select);
        RecyclerView pictures = (RecyclerView) row(againRows, 3).findViewById(R.id.recyclerView);
        // Three cells: the two stored pictures and the add cell.
        assertEquals(3, pictures.getAdapter().getItemCount());
        // Deleting cell 0 removes knee1.jpg, so only knee2.jpg should remain stored.
        tap(row(pictures, 0).findViewById(R.id.imageview_item_delete));
        ((EditText) row(againRows, 2).findViewById(R.id.edittext_item_record_remark)).setText("好多了");
        tap(row(againRows, 4).findViewById(R.id.btn_commit));
        waitFor(() -> again.isFinishing());
        stored = storedDay();
        assertEquals("好多了", stored.getSign_remark());
        assertEquals(1, stored.getImgs().size());
        assertTrue(stored.getImgs().get(0).getImg_url().contains("knee2.jpg"));

        // the calendar: today marked, another day of the month not
        tap(day.findViewById(R.id.tv_calendar));
        HealthRecordCalendarActivity calendar = open(HealthRecordCalendarActivity.class, started(day));
        RecyclerView months = (RecyclerView) calendar.findViewById(R.id.rv_health_record_calendar);
        waitFor(() -> months.getAdapter().getItemCount() > 0);
        // Today's cell is drawn with white text, while a day without a record keeps black text.
        int todayCell = dayCell(months, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        TextView cell = (TextView) row(months, todayCell).findViewById(R.id.tv_month_day);
        assertEquals(Color.WHITE, cell.getCurrentTextColor());
        // Any other day of the month works: day 1, or day 2 when today is the 1st.
        int otherDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        TextView other = (TextView) row(months, dayCell(months, otherDay)).findViewById(R.id.tv_month_day);
        assertEquals(Color.BLACK, other.getCurrentTextColor());
        // Tapping a day cell starts the day screen again.
        tap(row(months, todayCell).findViewById(R.id.rl_day));
        Intent back = started(calendar);
        assertEquals(HealthRecordActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedIsAdded() {
        // The permissions are granted and the photo folder is prepared before the screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        photoFolderReady();
        HealthRecordActivity day = open(HealthRecordActivity.class, HealthRecordActivity.newIntent(app));
        RecyclerView dayRows = (RecyclerView) day.findViewById(R.id.rv_health_record);
        waitFor(() -> dayRows.getAdapter().getItemCount() == 2);
        tap(row(dayRows, 1).findViewById(R.id.btn_add_record));
        Intent editIntent = started(day);
        // Built with a controller instead of open(), so this instance can be saved, destroyed and
        // made again by hand.
        ActivityController<HealthRecordEditActivity> edit = Robolectric.buildActivity(HealthRecordEditActivity.class, editIntent).setup();
        RecyclerView pictures = (RecyclerView) row((RecyclerView) edit.get().findViewById(R.id.recyclerview_pic_select), 3)
                .findViewById(R.id.recyclerView);
        tap(row(pictures, pictures.getAdapter().getItemCount() - 1));
        // Row 0 of the source dialog is the camera. Its request code is kept so the recreated
        // screen can be answered with it.
        tap(row(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 0));
        int camera = shadowOf(edit.get()).getNextStartedActivityForResult().requestCode;

        // the system destroys the screen while the camera is in front, then makes it again with the photo
        Bundle state = new Bundle();
        // The state is saved before teardown, and the same bundle is given to create and
        // restoreInstanceState, as when the system makes the screen again.
        edit.saveInstanceState(state).pause().stop().destroy();
        ActivityController<HealthRecordEditActivity> again = Robolectric.buildActivity(HealthRecordEditActivity.class, editIntent)
                .create(state).start().restoreInstanceState(state).postCreate(state);
        try {
            // The camera result comes before resume and with null data, so the photo can be known
            // only from what the screen saved.
            shadowOf(again.get()).callOnActivityResult(camera, Activity.RESULT_OK, null);
            again.resume().visible();
            RecyclerView shown = (RecyclerView) row((RecyclerView) again.get().findViewById(R.id.recyclerview_pic_select), 3)
                    .findViewById(R.id.recyclerView);
            // the photo, then the add cell
            assertEquals(2, shown.getAdapter().getItemCount());
        } finally {
            // The recreated screen is torn down even when the assertion fails.
            again.pause().stop().destroy();
        }
    }

    /** Position of the day's cell in the first month listed (the current month). */
    private static int dayCell(RecyclerView months, int day) {
        // Position 0 is not checked. The first cell showing the day number wins, so a later
        // month's cell with the same number is never reached.
        for (int i = 1; i < months.getAdapter().getItemCount(); i++) {
            TextView text = (TextView) row(months, i).findViewById(R.id.tv_month_day);
            if (text != null && text.getText().toString().equals(String.valueOf(day))) {
                return i;
            }
        }
        throw new AssertionError("no cell for day " + day);
    }
}

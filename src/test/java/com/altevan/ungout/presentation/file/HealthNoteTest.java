/*
 * Checks the health note of today, the checklist added for a day, and a column's values added and
 * listed, all against the stub server from FileScreens. Every change is read back from the server
 * with blocking calls on the app's HealthRecordService. Screens started for a result get that
 * result handed back by hand through receiveResult, after which the note is expected to show the
 * change. picked() is also used by HealthRecordTest to answer the image picker.
 */
package com.altevan.ungout.presentation.file;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.file.ColumnData;
import com.altevan.ungout.model.entity.file.SignInformation;
import com.donkingliang.imageselector.entry.Image;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The health note of a day (pain state on the calendar, habits, remark), a checklist added for the day,
 * and the columns' values added and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthNoteTest extends FileScreens {

    /**
     * Today's date in the yyyy-MM-dd form that the server's reads and the calendar map use as a
     * key.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /**
     * Today's sign information for the signed-in account, straight from the server.
     */
    private SignInformation storedDay() {
        return api().getSignInformation(account.id, account.token, today).toBlocking().single().getData();
    }

    /** Picture files as the image picker hands them back. */
    static Intent picked(String... names) throws IOException {
        // Each name becomes an 8×8 black JPEG in the JVM's temp folder, so the screens get real,
        // readable files. The Image list goes under "select_result".
        ArrayList<Image> images = new ArrayList<>();
        for (String name : names) {
            File file = new File(System.getProperty("java.io.tmpdir"), name);
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
            images.add(new Image(file.getPath()));
        }
        return new Intent().putParcelableArrayListExtra("select_result", images);
    }

    @Test
    public void aDaysPainHabitsRemarkChecklistAndColumnsAreNoted() throws IOException {
        HealthNoteActivity note = open(HealthNoteActivity.class, HealthNoteActivity.newIntent(app));
        // The placeholder text appears once the day's note has loaded.
        waitFor(() -> shown(note).contains("未填写"));
        RecyclerView rows = (RecyclerView) note.findViewById(R.id.recyclerview_health_note);

        // the pain state: a list dialog
        tap(row(rows, rowShowing(rows, "疼痛状况")));
        MaterialDialog states = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Row 2 of the pain dialog is 中度疼痛. It is stored as "3", both as the day's selection and
        // in the calendar map under today.
        tap(row(states.getRecyclerView(), 2));
        waitFor(() -> shown(note).contains("中度疼痛"));
        assertEquals("3", storedDay().getSign_selected());
        assertEquals("3", storedDay().getCalender().get(today));

        // habits: two boxes ticked
        ViewGroup habits = null;
        // The habit boxes have no fixed row, so rows are walked until one holds them; past the
        // end, row() fails its assertion.
        for (int i = 0; habits == null; i++) {
            habits = (ViewGroup) row(rows, i).findViewById(R.id.linearlayout_item_note_status);
        }
        tap(habits.getChildAt(0));
        tap(habits.getChildAt(2));
        // Ticking boxes 0 and 2 is stored as the status list ["0", "2"].
        waitFor(() -> Arrays.asList("0", "2").equals(storedDay().getSignstatus()));

        // the remark, on its own screen
        tap(row(rows, rowShowing(rows, "备注")));
        // Robolectric delivers no activity result by itself, so the remark screen's result is
        // handed to the note by hand once the server has the remark.
        Intent remarkIntent = started(note);
        NoteRemarkActivity remark = open(NoteRemarkActivity.class, remarkIntent);
        ((EditText) remark.findViewById(R.id.edittext_note_remark)).setText("今天多喝水");
        tap(remark.findViewById(R.id.button_note_remark_save));
        waitFor(() -> remark.isFinishing());
        assertEquals("今天多喝水", storedDay().getSign_remark());
        shadowOf(note).receiveResult(remarkIntent, Activity.RESULT_OK, null);
        waitFor(() -> shown(note).contains("今天多喝水"));

        // a checklist for the day: nothing picked is refused, then two pictures
        tap(row(rows, rowShowing(rows, "化验单")));
        Intent checklistIntent = started(note);
        ChecklistAddActivity checklist = open(ChecklistAddActivity.class, checklistIntent);
        tap(checklist.findViewById(R.id.button_checklist_add_save));
        // Saving with no pictures only shows the empty-checklist toast, and the screen stays open.
        assertEquals(checklist.getString(R.string.file_checklist_add_empty), ShadowToast.getTextOfLatestToast());
        tap(checklist.findViewById(R.id.button_checklist_add_pick));
        // The pick button started the picker; that intent is answered with two generated JPEGs.
        shadowOf(checklist).receiveResult(started(checklist), Activity.RESULT_OK, picked("a.jpg", "b.jpg"));
        tap(checklist.findViewById(R.id.button_checklist_add_save));
        waitFor(() -> checklist.isFinishing());
        // Page 1, 20 items per page, keyed by date; today's entry must hold both pictures.
        Map<String, ?> lists = api().listCheckItems(account.id, 1, 20, account.token).toBlocking().single().getData();
        assertEquals(2, ((List<?>) lists.get(today)).size());
        shadowOf(note).receiveResult(checklistIntent, Activity.RESULT_OK, null);
        // shown() puts "|" after each text, so this matches the checklist label followed by a
        // separate text "2".
        waitFor(() -> shown(note).contains("化验单|2|"));

        // a column of the day opens its add screen for that day
        tap(row(rows, rowShowing(rows, "肾功能")));
        // The column row opens its add screen for the note's day, passed as "date".
        Intent column = started(note);
        assertEquals(ColumnAddActivity.class.getName(), column.getComponent().getClassName());
        assertEquals(today, column.getStringExtra("date"));
    }

    @Test
    public void aPagedMonthsDayIsTheOneOpened() {
        HealthNoteActivity note = open(HealthNoteActivity.class, HealthNoteActivity.newIntent(app));
        waitFor(() -> shown(note).contains("未填写"));
        RecyclerView rows = (RecyclerView) note.findViewById(R.id.recyclerview_health_note);
        ((MaterialCalendarView) note.findViewById(R.id.calendarview_health_note)).goToPrevious();
        // Paging back posts work to the main thread; idling runs it, so the previous month's first
        // day is selected before the remark row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // the month before: its first day is selected, loaded and opened
        String first = java.time.LocalDate.now().minusMonths(1).withDayOfMonth(1).toString();
        tap(row(rows, rowShowing(rows, "备注")));
        // The remark screen gets that first day: from any day in March, for example, it is the 1st
        // of February.
        assertEquals(first, started(note).getStringExtra("date"));
    }

    @Test
    public void aColumnsValuesAreAddedAndListed() {
        // Column id "2" for today; the same id reads the stored values back below.
        ColumnAddActivity add = open(ColumnAddActivity.class, ColumnAddActivity.createIntent(app, "肾功能", "2", today));
        // The form's fields come from the server, so wait until one of them is shown.
        waitFor(() -> shown(add).contains("肌酐"));
        RecyclerView form = (RecyclerView) add.findViewById(R.id.recyclerview_column_add);
        // nothing entered is refused
        tap(add.findViewById(R.id.toolbar_right_title));
        // An empty form is refused with this toast, and the screen stays open.
        assertEquals("数据内容至少填一项！", ShadowToast.getTextOfLatestToast());
        ((EditText) row(form, 1).findViewById(R.id.edittext_item_file_add_input)).setText("150");
        ((EditText) row(form, 2).findViewById(R.id.edittext_item_file_add_input)).setText("6.5");
        // Row 1 now holds 150 and row 2 holds 6.5.
        tap(add.findViewById(R.id.toolbar_right_title));
        waitFor(() -> add.isFinishing());

        List<ColumnData> stored = api().getFileInfo(account.id, "2", account.token, today).toBlocking().single()
                .getData().getDatas();
        // Values come back with two decimals ("150" becomes "150.00"), and the first value is
        // marked "↑".
        assertEquals("150.00", stored.get(0).getData());
        assertEquals("↑", stored.get(0).getIsok());
        assertEquals("6.50", stored.get(1).getData());

        ColumnListActivity list = open(ColumnListActivity.class, ColumnListActivity.createIntent(app, "2", "肾功能"));
        waitFor(() -> shown(list).contains(today));
        String shown = shown(list);
        // shown() separates texts with "|", so this match means the value, its mark and the next
        // value sit inside one text.
        assertTrue(shown, shown.contains("150.00↑6.50"));
        assertTrue(shown, shown.contains("Cr/BUN"));
    }
}

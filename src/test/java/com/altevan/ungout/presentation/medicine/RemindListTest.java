/*
 * Exercises the reminder list that RemindActivity opens, using two daily plans added through
 * MedicineTesting. One plan is set at 0:01, already past when the list opens, and one at 23:59.
 * The due reminder is put off, its alarm is checked in the alarm manager shadow, and it is then
 * taken. The later reminder is opened on its edit screen, given a new time and Wednesday on the
 * day screen, saved, and finally deleted through the long-press dialog. Each result screen is
 * opened by hand from the intent captured for it, and its result is given back with receiveResult.
 */
package com.altevan.ungout.presentation.medicine;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.common.util.AlarmHelper;
import com.altevan.ungout.presentation.medicine.newmedicine.MainMedicineActivity;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.text;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.DAILY;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.addPlan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reminder list the route opens (RemindActivity): a due reminder put off (its alarm moves) and taken, a reminder changed to a
 * weekday on its edit screen, a reminder deleted with a long press.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindListTest {

    /**
     * Shared by every test in the class: created before the first test and stopped after the last.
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
        Screens.closeAll();
    }

    @Test
    public void aDueReminderIsPutOffAndTakenAnotherMovedToAWeekdayAndDeleted() throws Exception {
        signIn(server, "13700000041");
        MainMedicineActivity main = open(MainMedicineActivity.class, MainMedicineActivity.newIntent(app()));
        // 0:01 has passed today, 23:59 not yet
        addPlan(main, "别嘌醇片", "1", new int[][]{{0, 1}}, DAILY, "30");
        addPlan(main, "碳酸氢钠", "2", new int[][]{{23, 59}}, DAILY, "30");

        RemindActivity reminds = open(RemindActivity.class, RemindActivity.newIntent(app()));
        RecyclerView list = (RecyclerView) reminds.findViewById(R.id.rv_remind);
        // Two rows, one for each plan; the due reminder is expected first.
        waitUntil(() -> rows(list).size() == 2);
        List<String> due = rows(list).get(0);
        assertTrue(due.toString(), due.contains("该服药了") && due.contains("别嘌醇片") && due.contains("每天"));
        // The not-yet-due reminder must not show the taken text.
        assertFalse(rows(list).get(1).toString(), rows(list).get(1).contains("已服用"));

        assertTrue(due.toString(), due.contains("推迟"));

        // put off once, it can't be put off again; then taken
        click(text(row(list, "别嘌醇片"), "推迟"));
        waitUntil(() -> rows(list).get(0).contains("已推迟"));
        // rows holds whole texts, so the row's 已推迟 does not match here; only an element exactly
        // equal to 推迟 would. Its absence shows the put-off button is gone.
        assertFalse(rows(list).get(0).contains("推迟"));
        // its alarm (reminder 100: plan 1 at 0:01, the number less one) now rings at the delay time, ten minutes on
        AlarmManager manager = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // Stays 0 if no alarm has id 100, which then fails the range check below.
        long delayed = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra(AlarmHelper.EXTRA_ID, 0) == 100) {
                delayed = alarm.triggerAtTime - System.currentTimeMillis();
            }
        }
        // Between 9 and 10 minutes must remain. The upper bound is the ten-minute delay; the lower
        // bound allows for time passed since the alarm was set.
        assertTrue(String.valueOf(delayed), delayed > 9 * 60_000 && delayed <= 10 * 60_000);
        click(text(row(list, "别嘌醇片"), "已服用"));
        // Taken: the row shows 已服用 and no longer has a 跳过 text.
        waitUntil(() -> rows(list).get(0).contains("已服用") && !rows(list).get(0).contains("跳过"));

        // the later reminder, edited: a new time, on Wednesdays
        click(row(list, "碳酸氢钠"));
        // The row click starts the edit screen for a result, expected under request code 100.
        ShadowActivity.IntentForResult edit = shadowOf(reminds).getNextStartedActivityForResult();
        assertEquals(100, edit.requestCode);
        RemindAddActivity editor = open(RemindAddActivity.class, edit.intent);
        RecyclerView items = (RecyclerView) editor.findViewById(R.id.rv_remind_add);
        // Checks that a row whose only text is 药品 is on the edit screen.
        assertTrue(rows(items).toString(), rows(items).contains(java.util.Arrays.asList("药品")));
        TimePicker picker = (TimePicker) row(items, "自定义").findViewById(R.id.timepicker_medicine_add);
        // Sets 7:05 directly on the picker inside the 自定义 row; the day screen is then opened from
        // the same row.
        picker.setHour(7);
        picker.setMinute(5);
        click(row(items, "自定义").findViewById(R.id.linearlayout_medicine_custom));
        ShadowActivity.IntentForResult dayRequest = shadowOf(editor).getNextStartedActivityForResult();
        RemindDateActivity days = open(RemindDateActivity.class, dayRequest.intent);
        // The 星期三 row's check box is clicked, and the complete click then sets the day screen's
        // result.
        RecyclerView weekdays = (RecyclerView) days.findViewById(R.id.rv_remind_date);
        ((CheckBox) text(row(weekdays, "星期三"), "星期三")).performClick();
        click(days.findViewById(R.id.tv_complete));
        // The day screen's result is handed to the editor as if that screen had returned.
        shadowOf(editor).receiveResult(dayRequest.intent, Activity.RESULT_OK, shadowOf(days).getResultIntent());
        click(editor.findViewById(R.id.tv_save));
        waitUntil(editor::isFinishing);
        // The editor's own result intent is not read. The list gets RESULT_OK with no data for the
        // edit request, and the next wait expects the second row to show 自定义.
        shadowOf(reminds).receiveResult(edit.intent, Activity.RESULT_OK, null);
        waitUntil(() -> rows(list).size() == 2 && rows(list).get(1).contains("自定义"));
        assertTrue(rows(list).toString(), rows(list).get(1).contains("碳酸氢钠"));

        // a long press asks, then deletes
        row(list, "碳酸氢钠").findViewById(R.id.linearlayout_item_medicine_contenview).performLongClick();
        // The long press opens a confirm dialog; its positive button deletes the reminder, leaving
        // only the first plan's row.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(ask.getActionButton(DialogAction.POSITIVE));
        waitUntil(() -> rows(list).size() == 1);
        assertTrue(rows(list).get(0).contains("别嘌醇片"));
    }
}

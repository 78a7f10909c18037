/*
 * Helpers that fill and send the medicine add-plan form the way a user would, and that find the
 * pages and alarms the tests check. Each row click opens the picker, dialog or screen that row
 * starts. addPlan is the entry point: it calls name, data, time and cycle in the form's order,
 * presses the add button and waits for the add screen to finish. Screens started for a result are
 * closed with their complete button, and their result intent is handed back to the form through
 * Robolectric's receiveResult. The remaining helpers read the host's fragments, list scheduled
 * alarm ids, drag a wheel with touch events and collect wheels from a view tree.
 */
package com.altevan.ungout.presentation.medicine;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.AlarmHelper;
import com.altevan.ungout.common.view.LoopView.LoopView;
import com.altevan.ungout.presentation.medicine.newmedicine.AddDrugDataActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.AddDrugNameActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.MainMedicineActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.MedicationCycleActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.MedicineRemindAddActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.text;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fills the add-plan form the way a user does: each row opens its picker or input screen. */
final class MedicineTesting {

    private MedicineTesting() {
    }

    /**
     * The add form's list; every form helper below finds its row here by the row's text.
     */
    static RecyclerView form(MedicineRemindAddActivity add) {
        return (RecyclerView) add.findViewById(R.id.rv_add_medicine_remind);
    }

    /** The drug name, typed on the name screen. */
    static void name(MedicineRemindAddActivity add, String name) {
        click(row(form(add), "药品名称"));
        // The name screen is opened from the intent the row click started. Unlike data, no result
        // is handed back to the form here.
        AddDrugNameActivity screen = open(AddDrugNameActivity.class, started(add, AddDrugNameActivity.class));
        ((EditText) screen.findViewById(R.id.et_input)).setText(name);
        click(screen.findViewById(R.id.tv_complete));
    }

    /** The dose or the duration: typed on the data screen, handed back as its result. */
    static void data(MedicineRemindAddActivity add, String row, String value) {
        click(row(form(add), row));
        // Takes the intent the row click started for a result. The next assertion checks that it
        // targets the data screen before it is opened.
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(AddDrugDataActivity.class.getName(), request.intent.getComponent().getClassName());
        AddDrugDataActivity screen = open(AddDrugDataActivity.class, request.intent);
        ((EditText) screen.findViewById(R.id.et_input)).setText(value);
        click(screen.findViewById(R.id.tv_complete));
        // Must come after the complete click, which sets the screen's result intent. The form then
        // gets that intent as a RESULT_OK result for the same request.
        shadowOf(add).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    /** A time of day, turned on the time picker's wheels. */
    static void time(MedicineRemindAddActivity add, int hour, int minute) {
        click(row(form(add), "+ 添加服药时间"));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Wheels are collected in depth-first view order, so index 0 is taken as the hour and
        // index 1 as the minute.
        List<LoopView> wheels = wheels(picker.getWindow().getDecorView());
        // The hour and minute go in as wheel positions unchanged, e.g. positions 20 and 15 for
        // 20:15, set directly rather than dragged.
        wheels.get(0).setInitPosition(hour);
        wheels.get(1).setInitPosition(minute);
        click(text(picker.getWindow().getDecorView(), "确定"));
    }

    /** The cycle screen, opened from the form; the caller picks and presses 完成. */
    static MedicationCycleActivity cycle(MedicineRemindAddActivity add) {
        click(row(form(add), "服药周期"));
        Intent intent = started(add, MedicationCycleActivity.class);
        return open(MedicationCycleActivity.class, intent);
    }

    static RecyclerView page(MainMedicineActivity main, Class<? extends Fragment> type) {
        // Returns the first attached fragment of the asked type. It throws an AssertionError
        // naming the type when none is attached.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (RecyclerView) fragment.getView().findViewById(R.id.rv_medicine);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Cycle choices for addPlan. In MedicineRemindTest the weekly plan's alarms carry flag 1 and
     * the interval plan's alarms carry flag 2.
     */
    static final int DAILY = 0;
    static final int WEEKLY = 1;
    static final int INTERVAL = 2;

    /**
     * Adds a plan from the host's add button: name, dose, the times, the cycle (daily as the form starts, or weekly
     * on every day, or every 3 days, chosen on the cycle screen), days.
     */
    static void addPlan(MainMedicineActivity main, String drug, String dose, int[][] times, int cycle, String days)
            throws Exception {
        // The add screen is opened from the intent the host's add button started, then filled by
        // the overload below.
        click(main.findViewById(R.id.tv_medicine_add));
        addPlan(open(MedicineRemindAddActivity.class, started(main, MedicineRemindAddActivity.class)), drug, dose, times, cycle,
                days);
    }

    /** Fills the add screen and sends it. */
    static void addPlan(MedicineRemindAddActivity add, String drug, String dose, int[][] times, int cycle, String days)
            throws Exception {
        name(add, drug);
        data(add, "单次服药计量", dose);
        for (int[] hm : times) {
            time(add, hm[0], hm[1]);
        }
        // DAILY never opens the cycle screen and keeps the form's starting cycle.
        if (cycle != DAILY) {
            MedicationCycleActivity screen = cycle(add);
            // Both non-daily cycles press this row; only INTERVAL goes on to tick the box.
            click(screen.findViewById(R.id.rl_interval));
            if (cycle == INTERVAL) {
                CheckBox interval = (CheckBox) screen.findViewById(R.id.cb_interval);
                // performClick toggles the box, so the assertion fails if the box had started
                // checked.
                interval.performClick();
                assertTrue(interval.isChecked());
            }
            click(screen.findViewById(R.id.tv_complete));
        }
        // The duration is filled last, after the cycle screen has been completed.
        data(add, "服药持续时间", days);
        // The add button is found by its text inside the form row that has the same text.
        click(text(row(form(add), "确定添加"), "确定添加"));
        // Returns only once the add screen is finishing, so the caller's next step never meets the
        // open form.
        waitUntil(add::isFinishing);
    }

    /** The ids of the alarms set, in order. */
    static List<Integer> alarmIds() {
        // Reads every scheduled alarm's saved intent, counting a missing EXTRA_ID as 0. The ids
        // are sorted ascending, so an empty list means no alarm is set.
        List<Integer> ids = new ArrayList<>();
        AlarmManager manager = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            ids.add(shadowOf(alarm.operation).getSavedIntent().getIntExtra(AlarmHelper.EXTRA_ID, 0));
        }
        ids.sort(null);
        return ids;
    }

    /** Drags a wheel by whole items, as a finger does: up (positive) to later items, down to earlier ones. */
    static void drag(LoopView wheel, int items) {
        // The width is fixed at 500 px and the height is left to the wheel, so the wheel's
        // measured height decides the item size.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Five visible items are assumed: a measured height of 500 gives 100 per item.
        float item = wheel.getMeasuredHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        // The press starts in the middle of the five items, 2.5 item heights down.
        float y = 2.5f * item;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= Math.abs(items); i++) {
            // Each move shifts the finger one item, up for a positive count and down for a
            // negative one. With 100-px items, items = 2 takes y from 250 to 150 to 50.
            y -= Math.signum(items) * item;
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + i, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // The release comes 20 ms after the press, at the finger's last position.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100, y, 0));
    }

    static List<LoopView> wheels(View root) {
        List<LoopView> found = new ArrayList<>();
        collect(root, found);
        assertNotNull(found);
        return found;
    }

    private static void collect(View view, List<LoopView> found) {
        // A wheel's own children are not searched; any other view group is walked child by child,
        // depth first.
        if (view instanceof LoopView) {
            found.add((LoopView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}

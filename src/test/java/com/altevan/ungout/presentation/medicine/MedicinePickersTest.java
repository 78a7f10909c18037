/*
 * Fills the add-medicine form through its pickers and checks the plans that result. The helper
 * filled opens the form from the medicine main screen and sets name, dose, a 9:20 time and a
 * 10-day duration. The test then changes the pickers under test, and send submits the form and
 * waits for it to close. Two plans built this way are not due today. The test then reads today's
 * page, the plan rows and the scheduled alarms, including the cycle value each alarm's intent
 * carries.
 */
package com.altevan.ungout.presentation.medicine;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.common.util.AlarmHelper;
import com.altevan.ungout.common.view.LoopView.LoopView;
import com.altevan.ungout.presentation.medicine.newmedicine.MainMedicineActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.MedicationCycleActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.MedicineRemindAddActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.PlanMedicineFragment;
import com.altevan.ungout.presentation.medicine.newmedicine.TodayMedicineFragment;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.text;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.cycle;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.data;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.drag;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.form;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.name;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.page;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.time;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.wheels;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The form's pickers: the unit from the bottom wheel, the weekdays, the day gap on its wheel and the start date.
 * A weekly plan on another day and a plan that starts tomorrow are not today's medicine; their alarms are set for
 * tomorrow.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicinePickersTest {

    /**
     * Weekday names in the cycle screen's order, Monday first, indexed by the weekday number the
     * test computes.
     */
    private static final String[] DAYS = {"一", "二", "三", "四", "五", "六", "日"};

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

    /**
     * Both plans share these values, so their rows show 1 per dose, once a day and 10 days left,
     * and each alarm rings at 9:20.
     */
    private static MedicineRemindAddActivity filled(MainMedicineActivity main, String drug) {
        click(main.findViewById(R.id.tv_medicine_add));
        MedicineRemindAddActivity add = open(MedicineRemindAddActivity.class, started(main, MedicineRemindAddActivity.class));
        name(add, drug);
        data(add, "单次服药计量", "1");
        time(add, 9, 20);
        data(add, "服药持续时间", "10");
        return add;
    }

    private static void send(MedicineRemindAddActivity add) throws Exception {
        click(text(row(form(add), "确定添加"), "确定添加"));
        // Waiting for the form to finish means the plan was accepted before the next form opens.
        waitUntil(add::isFinishing);
    }

    @Test
    public void aPlanOnAnotherWeekdayAndOneStartingTomorrowAreNotTodaysMedicine() throws Exception {
        signIn(server, "13700000051");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // the cycle screen's weekdays run Monday 0 to Sunday 6
        int weekday = (tomorrow.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        MainMedicineActivity main = open(MainMedicineActivity.class, MainMedicineActivity.newIntent(app()));

        // weekly on tomorrow's weekday only, counted in 粒 (one up from 喷, where the unit wheel starts)
        MedicineRemindAddActivity add = filled(main, "别嘌醇片");
        // The unit row opens the bottom wheel, and tv_complete confirms the dragged value.
        click(row(form(add), "计量单位"));
        drag((LoopView) add.findViewById(R.id.loop_view), -1);
        click(add.findViewById(R.id.tv_complete));
        MedicationCycleActivity cycle = cycle(add);
        click(cycle.findViewById(R.id.rl_interval));
        RecyclerView week = (RecyclerView) cycle.findViewById(R.id.recyclerview_remind_week);
        List<List<String>> days = rows(week);
        // Every day but tomorrow's is clicked, and the plan row checked later shows only
        // tomorrow's weekday remaining.
        for (int i = 0; i < days.size(); i++) {
            if (i != weekday) {
                week.getChildAt(i).performClick();
            }
        }
        click(cycle.findViewById(R.id.tv_complete));
        send(add);

        // every 5 days (two up from 3 on the day wheel), from tomorrow
        add = filled(main, "非布司他");
        cycle = cycle(add);
        click(cycle.findViewById(R.id.rl_interval));
        ((CheckBox) cycle.findViewById(R.id.cb_interval)).performClick();
        drag((LoopView) cycle.findViewById(R.id.loop_view), 2);
        click(cycle.findViewById(R.id.tv_complete));
        click(row(form(add), "开始服药日期"));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<LoopView> date = wheels(picker.getWindow().getDecorView());
        // Each wheel is set by index: the year counted from 1900, Calendar's zero-based month as
        // it is, and the day of the month less one.
        date.get(0).setInitPosition(tomorrow.get(Calendar.YEAR) - 1900);
        date.get(1).setInitPosition(tomorrow.get(Calendar.MONTH));
        date.get(2).setInitPosition(tomorrow.get(Calendar.DAY_OF_MONTH) - 1);
        // Confirming the dialog sets tomorrow as the start date.
        click(text(picker.getWindow().getDecorView(), "确定"));
        send(add);

        // Neither plan is due today, so today's page shows only its placeholder row.
        RecyclerView today = page(main, TodayMedicineFragment.class);
        waitUntil(() -> rows(today).contains(Arrays.asList("今天没有要服的药")));

        click(main.findViewById(R.id.tv_medicine_plan));
        RecyclerView plans = page(main, PlanMedicineFragment.class);
        waitUntil(() -> rows(plans).size() == 2);
        // The first row shows the unit picked on the wheel and tomorrow's weekday; the second
        // keeps the form's unit, which is left untouched, and shows the 5-day gap.
        assertEquals(Arrays.asList("别", "别嘌醇片", "1粒/次", "一日1次", "每周" + DAYS[weekday], "剩余10日"), rows(plans).get(0));
        assertEquals(Arrays.asList("非", "非布司他", "1片/次", "一日1次", "每隔5天", "剩余10日"), rows(plans).get(1));

        // neither is due today: both alarms ring tomorrow
        ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) app().getSystemService(android.content.Context.ALARM_SERVICE));
        // One alarm per plan, each on tomorrow's date at 9:20.
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
            assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(20, at.get(Calendar.MINUTE));
        }
        // Each alarm's saved intent carries its cycle in EXTRA_WEEKLY: the weekday number for the
        // weekly plan and the gap for the other.
        List<String> extras = Arrays.asList(
                shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent().getStringExtra(AlarmHelper.EXTRA_WEEKLY),
                shadowOf(alarms.getScheduledAlarms().get(1).operation).getSavedIntent().getStringExtra(AlarmHelper.EXTRA_WEEKLY));
        // The test does not fix the order of the alarms, so both lists are sorted before they are
        // compared.
        extras.sort(null);
        List<String> expected = Arrays.asList(String.valueOf(weekday), "5");
        expected.sort(null);
        assertEquals(expected, extras);
    }
}

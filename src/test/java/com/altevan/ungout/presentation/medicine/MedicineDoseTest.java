/*
 * Exercises today's dose list and the alarms behind it, using MedicineTesting helpers to add plans
 * and Screens helpers to click rows and wait on lists. A test signs in, adds plans on the medicine
 * main screen and switches between its plan and today pages. After each action it compares the
 * visible rows and the list of scheduled alarm ids. The second test also opens MainActivity
 * afterwards and checks the next trigger time it leaves.
 */
package com.altevan.ungout.presentation.medicine;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.MainMedicineActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.PlanMedicineFragment;
import com.altevan.ungout.presentation.medicine.newmedicine.TodayMedicineFragment;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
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
import static com.altevan.ungout.presentation.medicine.MedicineTesting.WEEKLY;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.addPlan;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.alarmIds;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Today's doses: a dose taken or given up leaves today's list, is kept by the server and its alarm goes; the old
 * reminder list shows each plan time with what was done.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicineDoseTest {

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
    public void aTakenAndAGivenUpDoseLeaveTodaysListAndTheirAlarmsGo() throws Exception {
        // The account is kept for its id, which appears in the history URL checked below.
        Store.Account account = signIn(server, "13700000011");
        MainMedicineActivity main = open(MainMedicineActivity.class, MainMedicineActivity.newIntent(app()));
        addPlan(main, "别嘌醇片", "1", new int[][]{{8, 30}}, WEEKLY, "30");
        // The first plan has one 8:30 dose and the second has two, 8:30 and 21:45, so three alarm
        // ids are expected.
        addPlan(main, "秋水仙碱", "0.5", new int[][]{{8, 30}, {21, 45}}, WEEKLY, "7");

        click(main.findViewById(R.id.tv_medicine_plan));
        RecyclerView plans = page(main, PlanMedicineFragment.class);
        // Waiting for both plan rows makes sure both plans are in before the alarm ids are read.
        waitUntil(() -> rows(plans).size() == 2);
        assertEquals(Arrays.asList(1830, 2830, 22145), alarmIds());

        click(main.findViewById(R.id.tv_medicine_today));
        RecyclerView today = page(main, TodayMedicineFragment.class);
        // Today's page must show all its rows before any button is pressed.
        waitUntil(() -> rows(today).size() == 7);
        // the buttons of 8:30 mark both of its doses
        click(text(row(today, "已服用"), "已服用"));
        // Only the 21:45 group is left, and of the three alarm ids only the last one remains.
        waitUntil(() -> rows(today).size() == 3);
        assertEquals(Arrays.asList("21:45"), rows(today).get(0));
        assertEquals(Arrays.asList(22145), alarmIds());

        // Giving up the last dose leaves just the placeholder row and no alarms.
        click(text(row(today, "放弃"), "放弃"));
        waitUntil(() -> rows(today).contains(Arrays.asList("今天没有要服的药")));
        assertEquals(Arrays.asList(), alarmIds());
        // The server log shows that a history record was posted under this account's id.
        assertTrue(server.log().contains("POST /appapi/api/v2/alarm/addhistory/" + account.id + ".json"));

        // the old reminder list (RemindActivity) tells each plan time what was done today
        RemindActivity reminds = open(RemindActivity.class, RemindActivity.newIntent(app()));
        RecyclerView list = (RecyclerView) reminds.findViewById(R.id.rv_remind);
        // One row per plan time, in the order the plans were added: both 8:30 doses taken and the
        // 21:45 dose skipped.
        waitUntil(() -> rows(list).size() == 3);
        List<List<String>> rows = rows(list);
        assertTrue(rows.toString(), rows.get(0).contains("已服用") && rows.get(0).contains("别嘌醇片"));
        assertTrue(rows.toString(), rows.get(1).contains("已服用") && rows.get(1).contains("秋水仙碱"));
        assertTrue(rows.toString(), rows.get(2).contains("已跳过") && rows.get(2).contains("秋水仙碱"));
    }

    @Test
    public void aDoseTakenBeforeItsTimeIsRemindedAgainOnlyTomorrowWhenTheHomePageSetsTheAlarms() throws Exception {
        signIn(server, "13700000012");
        Calendar at = Calendar.getInstance();
        // The plan time is the hour 61 minutes from now, at minute 0; at 10:20, for instance, that
        // is 11:00.
        at.add(Calendar.MINUTE, 61);
        MainMedicineActivity main = open(MainMedicineActivity.class, MainMedicineActivity.newIntent(app()));
        addPlan(main, "别嘌醇片", "1", new int[][]{{at.get(Calendar.HOUR_OF_DAY), 0}}, DAILY, "30");
        click(main.findViewById(R.id.tv_medicine_today));
        RecyclerView today = page(main, TodayMedicineFragment.class);
        // Waits until today's dose shows with its take button.
        waitUntil(() -> rows(today).toString().contains("已服用"));
        click(text(row(today, "已服用"), "已服用"));
        waitUntil(() -> rows(today).contains(Arrays.asList("今天没有要服的药")));
        // Taking the dose ahead of time removes today's alarm as well.
        assertEquals(Arrays.asList(), alarmIds());

        // the home page sets the plans' alarms at its start; today's dose is done, so this one rings tomorrow
        open(MainActivity.class, new Intent(app(), MainActivity.class));
        waitUntil(() -> !alarmIds().isEmpty());
        // The expected trigger is tomorrow at the plan's hour exactly; seconds and milliseconds
        // are cleared so the Date comparison is exact.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, at.get(Calendar.HOUR_OF_DAY));
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // Compares the next scheduled alarm's trigger time with that moment.
        assertEquals(tomorrow.getTime(), new Date(shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime));
    }
}

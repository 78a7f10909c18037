/*
 * Drives the medicine screens against a stub server. It signs in, opens the medicine host and
 * confirms today's page starts empty. It then adds one weekly plan and one interval plan through
 * MedicineTesting. Finally it checks the rows of today's page, the rows of the plan page and the
 * alarms held by Robolectric's alarm manager shadow. The server is started once for the class and
 * its URL put in the ungout.api system property before any screen opens, and screens are closed
 * after each test.
 */
package com.altevan.ungout.presentation.medicine;

import android.app.AlarmManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.common.util.AlarmHelper;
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
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.INTERVAL;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.WEEKLY;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.addPlan;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Medicine reminders. A weekly and an every-few-days plan are added on the add screen from the medicine
 * host; today's medicine lists their doses by time, the plan page lists the plans and sets each time's alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicineRemindTest {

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
    public void aWeeklyAndAnIntervalPlanShowAsTodaysMedicineAndAsPlansWithTheirAlarms() throws Exception {
        // The account is kept for its id, which the last assertion looks for in the alarm upload
        // path.
        Store.Account account = signIn(server, "13700000001");
        MainMedicineActivity main = open(MainMedicineActivity.class, MainMedicineActivity.newIntent(app()));
        RecyclerView today = page(main, TodayMedicineFragment.class);
        // Confirms the page shows its single empty-day row before any plan is added.
        waitUntil(() -> rows(today).contains(Arrays.asList("今天没有要服的药")));

        // The first plan takes one tablet at 8:30 on the weekly cycle for 30 days. The second
        // takes half a tablet at 8:30 and 20:15 on the interval cycle for 14 days.
        addPlan(main, "别嘌醇片", "1", new int[][]{{8, 30}}, WEEKLY, "30");
        addPlan(main, "非布司他", "0.5", new int[][]{{8, 30}, {20, 15}}, INTERVAL, "14");

        // the add screen's refresh reloads today's medicine: the doses by time, each time with its two buttons
        waitUntil(() -> rows(today).size() == 7);
        // Doses are grouped under each time. 8:30 lists both drugs because both plans share it,
        // and 20:15 lists only the second. So 2 time headers + 3 dose rows + 2 button rows make
        // the 7 rows awaited above.
        assertEquals(Arrays.asList(
                Arrays.asList("8:30"),
                Arrays.asList("别", "别嘌醇片", "1", "片"),
                Arrays.asList("非", "非布司他", "0.5", "片"),
                Arrays.asList("放弃", "已服用"),
                Arrays.asList("20:15"),
                Arrays.asList("非", "非布司他", "0.5", "片"),
                Arrays.asList("放弃", "已服用")), rows(today));

        // The plan fragment is looked up only after its tab is clicked; page throws an
        // AssertionError if no such fragment is attached.
        click(main.findViewById(R.id.tv_medicine_plan));
        RecyclerView plans = page(main, PlanMedicineFragment.class);
        waitUntil(() -> rows(plans).size() == 2);
        assertEquals(Arrays.asList("别", "别嘌醇片", "1片/次", "一日1次", "每周一、二、三、四、五、六、日", "剩余30日"),
                rows(plans).get(0));
        // The interval plan shows as every 3 days, the spacing addPlan picks by ticking the
        // interval box on the cycle screen.
        assertEquals(Arrays.asList("非", "非布司他", "0.5片/次", "一日2次", "每隔3天", "剩余14日"), rows(plans).get(1));

        // one alarm a plan time, under the id the pill id and the time make, repeating as the plan does
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        // Each alarm is flattened to id, flag, weekly extra, hour:minute and tip, so one list
        // comparison checks all of them. A missing EXTRA_ID reads as 0 and a missing EXTRA_FLAG as
        // -1.
        List<String> set = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            android.content.Intent intent = shadowOf(alarm.operation).getSavedIntent();
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            set.add(intent.getIntExtra(AlarmHelper.EXTRA_ID, 0) + " " + intent.getIntExtra(AlarmHelper.EXTRA_FLAG, -1)
                    + " " + intent.getStringExtra(AlarmHelper.EXTRA_WEEKLY) + " " + at.get(Calendar.HOUR_OF_DAY) + ":"
                    + at.get(Calendar.MINUTE) + " " + intent.getStringExtra(AlarmHelper.EXTRA_TIP));
        }
        // Natural string order, so "22015" sorts before "2830": the second characters are '2' and
        // '8'. The expected list is written in that order.
        set.sort(null);
        // Traced: pill 1 at 8:30 gives id 1830, pill 2 at 20:15 gives 22015, and pill 2 at 8:30
        // gives 2830. Flag 1 goes with the weekly plan and its seven days 0 to 6; flag 2 goes with
        // the interval plan, which carries 3 in the weekly extra.
        assertEquals(Arrays.asList(
                "1830 1 0,1,2,3,4,5,6 8:30 你该服用1片别嘌醇片了",
                "22015 2 3 20:15 你该服用0.5片非布司他了",
                "2830 2 3 8:30 你该服用0.5片非布司他了"), set);
        // The log line must name the signed-in account's id, so the alarms were uploaded for that
        // account.
        assertTrue(server.log().contains("POST /appapi/api/v2/alarm/add/" + account.id + ".json"));
    }
}

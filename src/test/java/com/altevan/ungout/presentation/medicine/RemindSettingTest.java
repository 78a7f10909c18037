/*
 * Checks that the reminder settings screen stores its two switches in the device's shared
 * preferences and shows them again when reopened. It also checks that a plan added while reminders
 * are off leaves no alarm scheduled. The stored value is read back as a JSON string from the
 * user_db file under remindstate, and each switch click is awaited until that string matches. With
 * both switches off, a weekly plan is added straight from the add screen, and the host's plan page
 * is shown before the alarm ids are read.
 */
package com.altevan.ungout.presentation.medicine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.medicine.newmedicine.MainMedicineActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.MedicineRemindAddActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.PlanMedicineFragment;
import com.altevan.ungout.presentation.medicine.newmedicine.RemindSettingActivity;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import ch.ielse.view.SwitchView;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.WEEKLY;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.addPlan;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.alarmIds;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The reminder settings: the switches are kept on the device, and with reminders off the plans set no alarm. */
@RunWith(RobolectricTestRunner.class)
public class RemindSettingTest {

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

    /**
     * The tests compare this string whole, so the key order, remind then thirtyremind, is part of
     * what is checked.
     */
    private static String saved() {
        return app().getSharedPreferences("user_db", Context.MODE_PRIVATE).getString("remindstate", "");
    }

    @Test
    public void remindersTurnedOffAreKeptAndThePlansThenSetNoAlarm() throws Exception {
        signIn(server, "13700000031");
        Intent intent = new Intent(app(), RemindSettingActivity.class);
        RemindSettingActivity settings = open(RemindSettingActivity.class, intent);
        SwitchView remind = (SwitchView) settings.findViewById(R.id.sv_remind_push);
        SwitchView thirty = (SwitchView) settings.findViewById(R.id.sv_30_push);
        // Both switches must read as on before any click.
        assertTrue(remind.a());
        assertTrue(thirty.a());

        click(thirty);
        // Turning the second switch off first shows each switch writes its own key: remind stays
        // true while thirtyremind becomes false.
        waitUntil(() -> saved().equals("{\"remind\":true,\"thirtyremind\":false}"));
        click(remind);
        waitUntil(() -> saved().equals("{\"remind\":false,\"thirtyremind\":false}"));
        // The cancel button finishes the screen; both values were already stored before it was
        // pressed.
        click(settings.findViewById(R.id.iv_cancel));
        assertTrue(settings.isFinishing());

        // opened again, the screen shows what was kept
        RemindSettingActivity again = open(RemindSettingActivity.class, intent);
        // The reopened screen is awaited until the first switch shows the stored off state; only
        // then is the second switch checked.
        waitUntil(() -> !((SwitchView) again.findViewById(R.id.sv_remind_push)).a());
        assertFalse(((SwitchView) again.findViewById(R.id.sv_30_push)).a());

        // The add screen is opened by its own intent here, not from the host's add button.
        addPlan(open(MedicineRemindAddActivity.class, MedicineRemindAddActivity.createIntent(app())), "别嘌醇片", "1",
                new int[][]{{8, 30}}, WEEKLY, "30");
        // the plan page reads the settings when it is shown
        MainMedicineActivity main = open(MainMedicineActivity.class, MainMedicineActivity.newIntent(app()));
        click(main.findViewById(R.id.tv_medicine_plan));
        RecyclerView plans = page(main, PlanMedicineFragment.class);
        waitUntil(() -> rows(plans).size() == 1 && rows(plans).get(0).contains("别嘌醇片"));
        // An empty list: not even the weekly plan's 8:30 alarm is scheduled after the plan page
        // has been shown.
        assertEquals(Arrays.asList(), alarmIds());
    }
}

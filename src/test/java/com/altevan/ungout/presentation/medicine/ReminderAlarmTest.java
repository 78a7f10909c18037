/*
 * Tests medicine reminders against Robolectric's AlarmManager and NotificationManager shadows. A
 * daily plan added through the UI sets an alarm at its hour, and firing it posts a notification
 * that opens today's medicine. Firing also makes the receiver reschedule the alarm, set a
 * 30-minute follow-up that a setting can switch off, and apply the weekly, interval, daily and
 * once rules. The tests fire alarms by hand through the shadow instead of moving time. They tell
 * alarms apart by the id and follow-up extras in each saved intent. AlarmHelper.scheduleAlarm is
 * also called directly, to set reminders with chosen start dates.
 */
package com.altevan.ungout.presentation.medicine;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.common.util.AlarmHelper;
import com.altevan.ungout.presentation.medicine.newmedicine.MainMedicineActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.PlanMedicineFragment;
import com.altevan.ungout.presentation.medicine.newmedicine.RemindSettingActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.TodayMedicineFragment;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.DAILY;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.addPlan;
import static com.altevan.ungout.presentation.medicine.MedicineTesting.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A medicine reminder added in the app fires at its time (the alarm reaches AlarmReceiver), whose
 * notification opens today's medicine; then the follow-up and the repeat rules the receiver keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {

    /**
     * Shared by every test; started once before the class and stopped after it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // Set before any screen opens, so plans added through the UI go to the stub.
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        // Closes each test's screens before the next test starts.
        Screens.closeAll();
    }

    private static AlarmManager alarms() {
        return (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The alarm goes off as the AlarmManager lets it at its time (the wall clock of a test can't be moved) and its
     * broadcast is handed on.
     */
    private static void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        // fireAlarm sends the alarm's PendingIntent. Idling the main looper then runs the queued
        // broadcast, so notifications and new alarms exist when the caller checks them.
        shadowOf(alarms()).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The alarm of the id given; 0: the 30-minute follow-up (it carries no id). */
    private static ShadowAlarmManager.ScheduledAlarm alarm(int id) {
        // Two conditions must both hold: follow-up presence must agree with id being 0, and
        // EXTRA_ID must equal id. Since getIntExtra falls back to 0, alarm(0) finds a follow-up
        // that has no id.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if ((id == 0) == intent.hasExtra(AlarmHelper.EXTRA_THIRTY) && intent.getIntExtra(AlarmHelper.EXTRA_ID, 0) == id) {
                return alarm;
            }
        }
        // The message lists what is actually scheduled, so a failed lookup shows the alarms that
        // were there.
        throw new AssertionError("no alarm " + id + ": " + alarmsSet());
    }

    /** The alarms set, as "id hh:mm day-offset tip" (the day counted from today). */
    private static List<String> alarmsSet() {
        List<String> set = new ArrayList<>();
        Calendar today = Calendar.getInstance();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            // Example: an alarm with id 7 set for 08:00 tomorrow with tip t reads "7 08:00 +1 t".
            set.add(intent.getIntExtra(AlarmHelper.EXTRA_ID, 0) + String.format(" %02d:%02d +", at.get(Calendar.HOUR_OF_DAY),
                    at.get(Calendar.MINUTE)) + (at.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR)) + " "
                    + intent.getStringExtra(AlarmHelper.EXTRA_TIP));
        }
        // Sorted by natural order, so the text does not depend on the order the shadow keeps the
        // alarms in.
        set.sort(null);
        return set;
    }

    private static String shown() {
        // Notification 0 is the one checked; null means nothing was posted, which the tests read
        // as a silent firing.
        Notification notification = shadowOf(notifications()).getNotification(0);
        return notification == null ? null : shadowOf(notification).getContentTitle() + " / "
                + shadowOf(notification).getContentText();
    }

    /** A daily plan at the hour given, added on the add screen of the medicine host, its alarm set by the plan page. */
    private static MainMedicineActivity addDailyPlan(String mobile, int hour) throws Exception {
        signIn(server, mobile);
        MainMedicineActivity main = open(MainMedicineActivity.class, MainMedicineActivity.newIntent(app()));
        addPlan(main, "别嘌醇片", "1", new int[][]{{hour, 0}}, DAILY, "30");
        click(main.findViewById(R.id.tv_medicine_plan));
        RecyclerView plans = page(main, PlanMedicineFragment.class);
        // Waits for exactly one alarm as well as one row, so peekNextScheduledAlarm afterwards can
        // only return this plan's alarm.
        waitUntil(() -> rows(plans).size() == 1 && shadowOf(alarms()).getScheduledAlarms().size() == 1);
        return main;
    }

    @Test
    public void aReminderAddedInTheAppFiresAtItsTimeAndItsNotificationOpensTodaysMedicine() throws Exception {
        // Adds 61 minutes and then keeps only the hour, so the alarm is at least a minute ahead.
        // For example, at 10:30 this gives 11:31, the plan hour is 11, and the alarm is 11:00
        // today.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MINUTE, 61);
        MainMedicineActivity main = addDailyPlan("13700000041", next.get(Calendar.HOUR_OF_DAY));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // The trigger time must be that exact hour, with zero minutes, seconds and milliseconds.
        assertEquals(next.getTimeInMillis(), alarm.triggerAtTime);
        assertNull(shown());

        fire(alarm);
        assertEquals("你该服用1片别嘌醇片了 / 点击记录服药", shown());
        // Sending the content intent stands in for a tap on the notification.
        shadowOf(notifications()).getNotification(0).contentIntent.send();
        Intent opened = started(main, MainMedicineActivity.class);
        // The host must start MainMedicineActivity with initFromNotification set.
        assertTrue(opened.getBooleanExtra("initFromNotification", false));
        MainMedicineActivity medicine = open(MainMedicineActivity.class, opened);
        RecyclerView today = page(medicine, TodayMedicineFragment.class);
        waitUntil(() -> rows(today).toString().contains("别嘌醇片"));
        // Today's list then offers skip and taken (放弃 and 已服用) for the dose.
        assertTrue(rows(today).toString(), rows(today).contains(Arrays.asList("放弃", "已服用")));
    }

    @Test
    public void aFiredReminderIsSetForTheNextDayAndRemindsAgainAfterThirtyMinutesUnlessThatIsSwitchedOff()
            throws Exception {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 61);
        addDailyPlan("13700000042", at.get(Calendar.HOUR_OF_DAY));
        // Reads the plan alarm's id from its intent, so the alarm can still be found once the
        // follow-up is also set.
        int id = shadowOf(shadowOf(alarms()).peekNextScheduledAlarm().operation).getSavedIntent()
                .getIntExtra(AlarmHelper.EXTRA_ID, 0);
        // the app is left before the alarm goes off: fired here ahead of its time, a plan list still loading would
        // set today's alarm again
        Screens.closeAll();
        // Taken before firing, so the follow-up's delay, measured from this moment, must fall in
        // [30, 31) minutes.
        long beforeFiring = System.currentTimeMillis();
        fire(alarm(id));

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.set(Calendar.HOUR_OF_DAY, at.get(Calendar.HOUR_OF_DAY));
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        // After firing, a daily alarm is expected at the same hour on the following day.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(tomorrow.getTimeInMillis(), alarm(id).triggerAtTime);
        // The follow-up carries no id, so alarm(0) finds it.
        ShadowAlarmManager.ScheduledAlarm again = alarm(0);
        long in = again.triggerAtTime - beforeFiring;
        assertTrue(String.valueOf(in), in >= 30 * 60 * 1000 && in < 31 * 60 * 1000);
        fire(again);
        assertEquals("你还未服用1片别嘌醇片 / 点击记录服药", shown());

        RemindSettingActivity settings = open(RemindSettingActivity.class, new Intent(app(), RemindSettingActivity.class));
        // Switches off the 30-minute follow-up. The switch counts as done once the stored
        // remindstate JSON holds thirtyremind false.
        click(settings.findViewById(R.id.sv_30_push));
        waitUntil(() -> app().getSharedPreferences("user_db", Context.MODE_PRIVATE).getString("remindstate", "")
                .contains("\"thirtyremind\":false"));
        // Cleared so that shown() reflects only the next firing.
        notifications().cancelAll();
        fire(alarm(id));
        assertEquals("你该服用1片别嘌醇片了 / 点击记录服药", shown());
        // Only the rescheduled plan alarm remains, because no follow-up is set once the setting is
        // off.
        assertEquals(alarmsSet().toString(), 1, shadowOf(alarms()).getScheduledAlarms().size());
    }

    @Test
    public void theRepeatDecidesOnWhichDaysTheAlarmNotifiesAndAPlanPastItsDaysStops() throws Exception {
        // the week picker's days: 0 星期一 to 6 星期日
        int weekday = java.time.LocalDate.now().getDayOfWeek().getValue() - 1;
        String otherDays = "";
        for (int day = 0; day < 7; day++) {
            // Joins the other six days with commas. For example, on a Wednesday (2) this gives
            // 0,1,3,4,5,6.
            otherDays += day == weekday ? "" : (otherDays.isEmpty() ? "" : ",") + day;
        }
        // set as the plan page sets them: id, repeat, its days, start date, time, days to go
        assertEquals(null, fired(10, AlarmHelper.REPEAT_WEEKLY, otherDays, 0, "30天"));
        // With today added, the same kind of alarm notifies.
        assertEquals("weekly", fired(20, AlarmHelper.REPEAT_WEEKLY, otherDays + "," + weekday, 0, "30天"));
        // An interval of 3 that started 1 day ago is silent.
        assertEquals(null, fired(30, AlarmHelper.REPEAT_INTERVAL, "3", 1, "30天"));
        // An interval of 3 that started 6 days ago notifies, since 6 is a multiple of 3.
        assertEquals("interval", fired(40, AlarmHelper.REPEAT_INTERVAL, "3", 6, "30天"));
        // A daily alarm with an empty until still notifies on its fifth day.
        assertEquals("daily", fired(50, AlarmHelper.REPEAT_DAILY, "1000", 5, ""));
        assertEquals("once", fired(60, AlarmHelper.REPEAT_ONCE, "1000", 0, "30天"));
        // A daily alarm that started 31 days ago with 30天 to go is past its days and silent.
        assertEquals(null, fired(70, AlarmHelper.REPEAT_DAILY, "1000", 31, "30天"));
        // each repeating one is set again for the next time, also on a day it kept quiet; the one-time one and
        // the one past its days are not; only those that notified remind again after 30 minutes
        List<String> set = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            set.add(intent.hasExtra(AlarmHelper.EXTRA_THIRTY) ? intent.getStringExtra(AlarmHelper.EXTRA_TIP)
                    : String.valueOf(intent.getIntExtra(AlarmHelper.EXTRA_ID, 0)));
        }
        set.sort(null);
        // Ids 10 to 50 are set again; 60 (once) and 70 (past its days) are not. Each of the four
        // that notified has a follow-up whose tip is 你还未 followed by the repeat name.
        assertEquals(Arrays.asList("10", "20", "30", "40", "50", "你还未daily", "你还未interval", "你还未once",
                "你还未weekly"), set);
    }

    @Test
    public void aReminderEveryThirtyDaysIsSetAgainThirtyDaysOn() {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 8);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // An interval of 30 days, starting today at 08:00; the alarm is fired at once below,
        // whatever the time of day.
        AlarmHelper.scheduleAlarm(app(), AlarmHelper.REPEAT_INTERVAL, at, 80, "30", "你该interval了",
                new SimpleDateFormat("yyyy-MM-dd").format(at.getTime()), "08:00", "");
        fire(alarm(80));
        assertEquals("你该interval了 / 点击记录服药", shown());
        // Expected exactly 30 days on: 30 × 86,400,000 milliseconds after the first time.
        assertEquals(at.getTimeInMillis() + 30L * 24 * 60 * 60 * 1000, alarm(80).triggerAtTime);
    }

    /** Sets a reminder started the days ago given, fires it, and gives what its notification says, if any. */
    private static String fired(int id, int repeat, String days, int startedDaysAgo, String until) {
        // Clears earlier notifications, so a silent firing reads null and not a leftover
        // notification.
        notifications().cancelAll();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -startedDaysAgo);
        // Indexes the names by repeat, so the REPEAT_ constants passed must be 0 to 3 in the order
        // daily, weekly, interval, once.
        String tip = new String[]{"daily", "weekly", "interval", "once"}[repeat];
        // Scheduled for now; the start date, the days and until decide whether the firing
        // notifies.
        AlarmHelper.scheduleAlarm(app(), repeat, Calendar.getInstance(), id, days, "你该" + tip + "了",
                new SimpleDateFormat("yyyy-MM-dd").format(start.getTime()), "08:00", until);
        fire(alarm(id));
        String shown = shown();
        // Cuts the two leading characters and everything from 了. For example, "你该weekly了 / 点击记录服药"
        // gives weekly.
        return shown == null ? null : shown.substring(2, shown.indexOf("了"));
    }
}

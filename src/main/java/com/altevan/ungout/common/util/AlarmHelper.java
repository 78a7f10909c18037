/*
 * Schedules reminder alarms with AlarmManager as broadcasts of ACTION_ALARM whose extras carry the
 * repeat flag, interval, id and reminder text. Each scheduler wraps its Intent in a PendingIntent
 * keyed by a caller-given request code, so reusing a code replaces the earlier alarm and
 * cancelAlarm removes it. From API 19 every alarm is a single exact shot, from API 23 one allowed
 * to fire while idle; only below API 19 does AlarmManager repeat an alarm itself.
 */
package com.altevan.ungout.common.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.altevan.ungout.model.entity.medicine.Week;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AlarmHelper {


    // 在使用带请求码的 PendingIntent 时，必须确保请求码唯一

    public static final int REPEAT_DAILY = 0;         //每天
    public static final int REPEAT_WEEKLY = 1;         //每周
    public static final int REPEAT_INTERVAL = 2;     //隔几天
    public static final int REPEAT_ONCE = 3;            //一次性

    /**
     * Action of every alarm Intent built here; cancelAlarm needs this action to match them.
     */
    public static final String ACTION_ALARM = "com.altevan.alarm.clock";
    public static final String EXTRA_INTERVAL_MILLIS = "intervalMillis";
    public static final String EXTRA_FLAG = "flag";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_WEEKLY = "weekly";
    public static final String EXTRA_TIP = "tip";
    public static final String EXTRA_DATE = "date";
    public static final String EXTRA_TIME = "time";
    public static final String EXTRA_UNTIL = "until";
    public static final String EXTRA_THIRTY = "thirty";

    /**
     * Sets a one-shot alarm at futureMillis for the given intent; its EXTRA_ID, or 0 if absent,
     * becomes the request code, so an intent carrying a pending alarm's id replaces that alarm.
     */
    public static void rescheduleAlarm(Context context, long futureMillis, Intent intent) {
        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        int requestCode = intent.getIntExtra(EXTRA_ID, 0);

        // FLAG_CANCEL_CURRENT cancels any PendingIntent with the same request code and an equal
        // intent, extras not compared, and creates one holding this intent's extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT
        );

        // API 23 and up may fire while idle, API 19 to 22 get an exact alarm, older releases use
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, futureMillis, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmMgr.setExact(AlarmManager.RTC_WAKEUP, futureMillis, pendingIntent);
        } else {
            alarmMgr.set(AlarmManager.RTC_WAKEUP, futureMillis, pendingIntent);
        }
    }

    // 根据广播的 action 取消（移除）闹钟
    public static void cancelAlarm(Context context, String intentAction, int requestCode) {
        // 注意这里的 PendingIntent 需要与创建时使用的一致
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                requestCode, // 与创建时使用的请求码一致
                new Intent(intentAction),
                PendingIntent.FLAG_CANCEL_CURRENT
        );
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Interval by flag: daily and weekly use one day, 86,400,000 ms; REPEAT_INTERVAL uses N days
     * in long, since N * 86,400,000 overflows int from N = 25; REPEAT_ONCE or an unknown flag
     * gives 0. Only a weekly alarm gets the Week as Gson JSON in EXTRA_WEEKLY; otherwise that
     * extra is empty.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void scheduleRepeatingAlarm (Context context, int flag, Calendar calendar, int id, Week every, int N, String tip) {
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        long interval = 0;
        String weekly = "";
        if (flag == REPEAT_DAILY) {
            interval = 1000 * 60 * 60 * 24;
        } else if (flag == REPEAT_WEEKLY) {

            interval = 1000 * 60 * 60 * 24;

            weekly = new Gson().toJson(every);

        } else if (flag == REPEAT_INTERVAL) {
            interval = 1000L * 60 * 60 * 24 * N;
        } else if (flag == REPEAT_ONCE) {
            interval = 0;
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Intent newIntent = new Intent(ACTION_ALARM);
        newIntent.putExtra(EXTRA_INTERVAL_MILLIS, interval);
        newIntent.putExtra(EXTRA_FLAG, flag);
        newIntent.putExtra(EXTRA_ID, id);
        newIntent.putExtra(EXTRA_WEEKLY, weekly);
        newIntent.putExtra(EXTRA_TIP, tip);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, newIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        // From API 19 the interval only travels in the extras; the alarm fires once at calendar's
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
        } else {
            // Below API 19 setRepeating repeats by interval, except REPEAT_ONCE, whose interval is
            // 0.
            if (flag == REPEAT_ONCE) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, pendingIntent);
            }
        }
    }

    // 添加提醒
    public static void scheduleAlarm(Context context, int flag, Calendar calendar, int id, String everyThingNN, String tip, String date, String time, String until) {
        // everyThingNN is parsed only for REPEAT_INTERVAL, where a null or non-numeric value
        // throws NumberFormatException; e.g. "3" gives 259,200,000 ms. It goes into EXTRA_WEEKLY
        // for every flag.
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        long interval = 0;
        if (flag == REPEAT_DAILY) {
            interval = 1000 * 60 * 60 * 24;
        } else if (flag == REPEAT_WEEKLY) {

            interval = 1000 * 60 * 60 * 24;

        } else if (flag == REPEAT_INTERVAL) {
            interval = 1000L * 60 * 60 * 24 * Integer.parseInt(everyThingNN);
        } else if (flag == REPEAT_ONCE) {
            interval = 0;
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Intent newIntent = new Intent(ACTION_ALARM);
        newIntent.putExtra(EXTRA_INTERVAL_MILLIS, interval);
        newIntent.putExtra(EXTRA_FLAG, flag);
        newIntent.putExtra(EXTRA_ID, id);
        newIntent.putExtra(EXTRA_WEEKLY, everyThingNN);
        newIntent.putExtra(EXTRA_TIP, tip);
        newIntent.putExtra(EXTRA_DATE, date);
        newIntent.putExtra(EXTRA_TIME, time);
        newIntent.putExtra(EXTRA_UNTIL, until);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, newIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            if (flag == REPEAT_ONCE) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, pendingIntent);
            }

        }
    }


    // 添加提醒
    public static void scheduleThirtyMinuteReminder(Context context, int id, String tip) {
        // Only the current time is read; the reminder fires 1,800,000 ms (30 minutes) later.
        Calendar calendar = Calendar.getInstance();

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        // Drops the first two characters and the last before adding the prefix; a six-character
        // tip keeps characters 2 to 4, and one shorter than three throws
        // StringIndexOutOfBoundsException.
        tip = "你还未" + tip.substring(2, tip.length() - 1);

        // 30 分钟提醒
        Intent alarmIntent = new Intent(ACTION_ALARM);
        // This intent carries no flag, id or interval extras, only EXTRA_THIRTY and the tip.
        alarmIntent.putExtra(EXTRA_THIRTY, "thirty");

        alarmIntent.putExtra(EXTRA_TIP, tip);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, alarmIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        // 设置 30 分钟后的提醒
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 60 * 30 * 1000, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 60 * 30 * 1000, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 60 * 30 * 1000, pendingIntent);
        }
    }
}

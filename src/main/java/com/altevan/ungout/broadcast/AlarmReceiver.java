package com.altevan.ungout.broadcast;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.AlarmHelper;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.model.entity.medicine.RemindState;
import com.altevan.ungout.presentation.medicine.newmedicine.MainMedicineActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Fires medicine reminders. An intent with a "thirty" extra is the follow-up reminder and only
 * notifies; any other intent is a main alarm that may reschedule itself and then notifies by its
 * "flag" rule.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getStringExtra("thirty") != null) {
            showNotification(context, intent.getIntExtra("id", 0), intent.getStringExtra("tip"));
        } else {
            String beginDate = intent.getStringExtra("date");
            String day = intent.getStringExtra("until");
            int remindDate = 0;
            try {
                // remindDate is days since beginDate. Past "until" days the alarm stops and is not
                // rescheduled. On a parse failure remindDate stays 0 and the alarm continues.
                remindDate = DateUtils.getDaysFromToday(beginDate);
                // "until" comes as the plan list gives it ("30天"), or empty for a plan without end.
                String days = day == null ? "" : day.replaceAll("\\D", "");
                if (!days.isEmpty() && remindDate > Integer.parseInt(days)) {
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            final Calendar calendar = Calendar.getInstance();
            final String time = intent.getStringExtra("time");
            final Date date = calendar.getTime();
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String d = format1.format(date);
            // Today's date plus the stored "time", so the next alarm keeps the same clock time; if
            // parsing fails, calendar keeps the current moment.
            String time1 = d + " " + time;

            try {
                final Date newDate = format2.parse(time1);
                calendar.setTime(newDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The follow-up uses id + 1, so it does not collide with the main alarm's id.
            if (isThirtyRemindOn(context)) {
                AlarmHelper.scheduleThirtyMinuteReminder(context, intent.getIntExtra("id", 0) + 1, intent.getStringExtra("tip"));
            }

            final long mills = intent.getLongExtra("intervalMillis", 0);
            // An interval of 0 means no repeat; otherwise the next alarm is today's reminder time
            // plus the interval, e.g. 08:00 + 86400000 ms gives 08:00 tomorrow.
            if (mills != 0) {
                AlarmHelper.rescheduleAlarm(context, mills + calendar.getTimeInMillis(), intent);
            }

            int flag = intent.getIntExtra("flag", 3);
            final int id = intent.getIntExtra("id", 0);
            final String tip = intent.getStringExtra("tip");

            if (flag == 1) {
                String[] weekds = intent.getStringExtra("weekly").split(",");
                // DAY_OF_WEEK runs Sunday=1 to Saturday=7, so this gives Sunday=0 to Saturday=6 to
                // match the "weekly" list, e.g. "1,3,5" is Monday, Wednesday, Friday.
                final int weekByCalender = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
                for (String week : weekds) {
                    if (Integer.parseInt(week) == weekByCalender) {
                        showNotification(context, id, tip);
                        break;
                    }
                }
            } else if (flag == 2) {
                final int weekly = Integer.parseInt(intent.getStringExtra("weekly"));
                // Here "weekly" is the gap in days: with 2, reminders fire on days 0, 3, 6 and so
                // on from beginDate.
                if (remindDate % (weekly + 1) == 0) {
                    showNotification(context, id, tip);
                }
            } else {
                showNotification(context, id, tip);
            }
        }
    }

    private void showNotification(Context context, int id, String tip) {
        // 设置系统推送提醒，以下设置表示启用提醒声音和点击后自动消失
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(tip)
                .setContentText("点击记录服药")
                .setDefaults(-1)
                .setAutoCancel(true);

        // 设置启动Activity
        Intent intent = new Intent(context, MainMedicineActivity.class);
        intent.putExtra("initFromNotification", true);
        intent.putExtra("id", id);
        // 处理无返回活动界面
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainMedicineActivity.class);
        stackBuilder.addNextIntent(intent);
        // FLAG_UPDATE_CURRENT with request code 0 makes every notification share one
        // PendingIntent, whose extras take the latest id.
        notification.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification id is always 0, so a new reminder replaces any shown one.
        notificationManager.notify(0, notification.build());
    }

    private boolean isThirtyRemindOn(Context context) {
        // Read at once, since the receiver decides before it returns; true when nothing is stored.
        RemindState remindState = SharedPrefsUtil.observeObject(context, "user_db", "remindstate", RemindState.class)
                .toBlocking().single();
        return remindState == null || remindState.isThirtyremind();
    }
}

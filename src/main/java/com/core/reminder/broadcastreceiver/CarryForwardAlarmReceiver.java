/*
 * Runs three daily alarms through one receiver. The 9 AM and 6 PM actions each start
 * DailyReminderTask on a new thread, with type 0 or 1, and then re-arm themselves for the next
 * day. Any other action, a null intent included, runs the once-a-day carry-forward through
 * TaskRunnable5 unless the stored run date already equals today. Each schedule method computes the
 * next occurrence of its hour and hands a broadcast PendingIntent with its own request code to
 * scheduleAlarm. The show methods turn reminder lists into two notifications on the shared
 * "daily_channel", using the logo that onReceive decodes.
 */
package com.core.reminder.broadcastreceiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.planner.journal.R;
import com.ui.activity.AppLockActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.AppPreferences;
import unnamed.ColorResources;
import unnamed.DailyReminderTask;
import unnamed.TaskRunnable5;
import unnamed.Reminder;
import unnamed.CalendarFragment;
import unnamed.RowExistenceChecker;

public class CarryForwardAlarmReceiver extends BroadcastReceiver {

    /**
     * Zero, copied into requestCode when the class loads, so changing it changes what that field
     * reports.
     */
    public static final int DEFAULT_ALARM_TYPE = 0;
    /**
     * Decoded again on every onReceive before any branch runs, and used as the large icon by both
     * show methods; an instance whose onReceive has not run passes null.
     */
    public Bitmap notificationLogo;

    @Override
    public final void onReceive(Context context, Intent intent) {

        // A null intent gives a null action, which matches neither daily action and so falls
        // through to the carry-forward branch below.
        String action = intent != null ? intent.getAction() : null;
        notificationLogo = BitmapFactory.decodeResource(
                context.getResources(), R.drawable.app_logo_notification
        );

        if ("com.planner.journal.ACTION_DAILY_NINE_AM".equals(action)) {
            // goAsync keeps the broadcast alive after onReceive returns, until finish() is called
            // on the result; the result is passed to the task so the work can outlive this method.
            PendingResult result = goAsync();

            // The last argument selects the 9 AM work (0); the 6 PM branch passes 1.
            new Thread(new DailyReminderTask(this, context, result, 0)).start();

            // Re-arms the alarm at once on this thread, whatever the task does, because each alarm
            // fires only once; called at 9:00 and a few milliseconds, 9:00 today is already past
            // and tomorrow is chosen.
            scheduleNineAmAlarm(context);
            return;
        }

        if ("com.planner.journal.ACTION_DAILY_SIX_PM".equals(action)) {
            PendingResult result = goAsync();

            new Thread(new DailyReminderTask(this, context, result, 1)).start();

            scheduleSixPmAlarm(context);
            return;
        }

        Calendar calendar = Calendar.getInstance();
        // Locale.US keeps the yyyy-MM-dd string in ASCII digits, so it compares equal to the
        // stored run date whatever the device language.
        String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());

        String lastProcessed = AppPreferences.getInstance().preferences.getString(
                "last_carry_forward_run_date",
                ""
        );

        // The carry-forward has already run today, so only the next alarm is scheduled
        if (todayDate.equals(lastProcessed)) {
            scheduleCarryForwardAlarm(context);
            return;
        }

        // Unlike the path above, this path does not call scheduleCarryForwardAlarm itself; the
        // date, the value 3 and the PendingResult go to TaskRunnable5 on a new thread.
        PendingResult result = goAsync();

        new Thread(new TaskRunnable5(context, 3, todayDate, result)).start();
    }

    /**
     * Arms the carry-forward alarm for the next midnight. Today's 00:00:00.000 is never after the
     * current time, so the check below always moves it a day ahead: at 23:10 or at 00:05 the
     * trigger is the coming midnight.
     */
    public static void scheduleCarryForwardAlarm(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        Intent intent = new Intent(context, CarryForwardAlarmReceiver.class);
        intent.setAction("com.planner.journal.ACTION_CARRY_FORWARD");

        // Request code 9001, distinct from 9003 and 9005, keeps this PendingIntent separate;
        // rescheduling matches the same PendingIntent, so AlarmManager replaces the earlier alarm
        // instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                9001,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        scheduleAlarm(context, calendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * Next 09:00: at 08:30 it is today, while at 09:00 exactly or at 10:15 it is tomorrow, since a
     * target equal to now counts as past.
     */
    public static void scheduleNineAmAlarm(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        Intent intent = new Intent(context, CarryForwardAlarmReceiver.class);
        intent.setAction("com.planner.journal.ACTION_DAILY_NINE_AM");

        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // From Android 12 (S) this PendingIntent is built mutable instead of immutable; the 6 PM
        // and midnight ones stay immutable on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                9005,
                intent,
                flags
        );

        scheduleAlarm(context, calendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * Same pattern as the 9 AM alarm with hour 18 and request code 9003: at 17:59 it fires today
     * at 18:00, and at 18:00 or later it fires tomorrow.
     */
    public static void scheduleSixPmAlarm(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        Intent intent = new Intent(context, CarryForwardAlarmReceiver.class);
        intent.setAction("com.planner.journal.ACTION_DAILY_SIX_PM");

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                9003,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        scheduleAlarm(context, calendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * Sets a one-shot RTC_WAKEUP alarm that may fire while the device idles; it schedules nothing
     * when no AlarmManager is available.
     */
    public static void scheduleAlarm(Context context, long triggerTime, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }

        try {
            // Falls back to an inexact alarm when exact alarms are not permitted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && !alarmManager.canScheduleExactAlarms()) {
                alarmManager.setAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        triggerTime,
                        pendingIntent);
            } else {
                // Exact delivery is used below Android 12, and from 12 on only when exact alarms
                // are allowed.
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        triggerTime,
                        pendingIntent
                );
                new Date(triggerTime).toString();
            }
        } catch (SecurityException ignored) {
            // A SecurityException from the exact call falls back to the same inexact alarm, so a
            // trigger is still set when the exact-alarm permission is missing.
            alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    pendingIntent
            );
        }
    }

    /**
     * Builds and posts notification 9006 listing the carried-forward plans; any Throwable is
     * swallowed, so a failure shows nothing and never reaches the caller.
     */
    public final void showCarryForwardNotification(Context context, ArrayList<Reminder> carriedForwardPlans) {
        try {
            Intent intent = new Intent(context, AppLockActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("redirection_fragment", CalendarFragment.class.getSimpleName());

            // Casting the current millis to int keeps its low 32 bits, giving a request code that
            // differs per call, so each notification gets its own PendingIntent rather than
            // updating an older one.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context,
                    (int) System.currentTimeMillis(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            String notificationContent = buildCarryForwardText(carriedForwardPlans);

            // Creating a channel whose id already exists adds no second channel and only refreshes
            // its name and description, so both show methods can create "daily_channel" each time.
            NotificationChannel channel = new NotificationChannel(
                    "daily_channel",
                    "Daily Exit Reminder",
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel.setDescription("Alerts about pending tasks at the end of the day");

            NotificationManager notificationManagerForChannel =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManagerForChannel != null) {
                notificationManagerForChannel.createNotificationChannel(channel);
            }

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(notificationContent);
            bigTextStyle.setBigContentTitle("A few plans are continuing today");

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "daily_channel");
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
            notificationBuilder.setContentTitle("A few plans are continuing today");
            // The collapsed text is the part before the first blank line, which is always the
            // fixed tap line from buildCarryForwardText; the plan list shows only when expanded.
            notificationBuilder.setContentText(notificationContent.split("\n\n")[0]);
            notificationBuilder.setStyle(bigTextStyle);
            notificationBuilder.setColor(ColorResources.getColor(context, R.color.colorPrimary));
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setLargeIcon(notificationLogo);
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);

            // With "application_visible" true or unset, the notification has no tap action;
            // AppLockActivity with the calendar redirection opens from a tap only when that flag
            // is false.
            notificationBuilder.setContentIntent(AppPreferences.getInstance().preferences.getBoolean("application_visible", true)
                            ? null
                            : pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                // Fixed id 9006, so a new carry-forward notification replaces the previous one
                // instead of stacking.
                notificationManager.notify(9006, notificationBuilder.build());
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Built the same way as the carry-forward notification but from buildRemainingTodayText, with
     * a fixed collapsed line and id 9004, so the two notifications can show side by side while
     * each replaces only its own predecessor.
     */
    public final void showRemainingNotification(Context context, ArrayList<Reminder> remainingPlans) {
        try {
            remainingPlans.size();

            Intent intent = new Intent(context, AppLockActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("redirection_fragment", CalendarFragment.class.getSimpleName());

            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context,
                    (int) System.currentTimeMillis(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            String notificationContent = buildRemainingTodayText(remainingPlans);

            NotificationChannel dailyChannel = new NotificationChannel(
                    "daily_channel",
                    "Daily Exit Reminder",
                    NotificationManager.IMPORTANCE_HIGH
            );
            dailyChannel.setDescription("Alerts about pending tasks at the end of the day");

            NotificationManager notificationManagerForChannel =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManagerForChannel != null) {
                notificationManagerForChannel.createNotificationChannel(dailyChannel);
            }

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(notificationContent);
            bigTextStyle.setBigContentTitle("Before you wrap up your day…");

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "daily_channel");
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
            notificationBuilder.setContentTitle("Before you wrap up your day…");
            notificationBuilder.setContentText("Tap to check what still needs your attention.");
            notificationBuilder.setStyle(bigTextStyle);
            notificationBuilder.setLargeIcon(notificationLogo);
            notificationBuilder.setColor(ColorResources.getColor(context, R.color.colorPrimary));
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);

            notificationBuilder.setContentIntent(AppPreferences.getInstance().preferences.getBoolean("application_visible", true)
                            ? null
                            : pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.notify(9004, notificationBuilder.build());
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Lists at most three non-blank trimmed titles under a fixed header, while the "+N more plan"
     * count uses the whole list size, blank titles included. Five plans with one blank title list
     * three titles and "+2 more plan"; four plans with two blank titles list two titles and "+1
     * more plan". An empty list returns only the header.
     */
    public static String buildRemainingTodayText(ArrayList<Reminder> remainingPlans) {
        StringBuilder builder =
                new StringBuilder("Tap to check what still needs your attention.\n\n🌙 Remaining for today");

        int addedCount = 0;
        for (Reminder reminder : remainingPlans) {
            if (reminder.getTitle() == null || reminder.getTitle().trim().isEmpty()) {
                continue;
            }

            reminder.getTitle();

            builder.append("\n • ")
                    .append(reminder.getTitle().trim());
            addedCount++;

            if (addedCount >= 3) {
                break;
            }
        }

        if (remainingPlans.size() > 3) {
            builder.append("\n +")
                    .append(remainingPlans.size() - 3)
                    .append(" more plan");
        }

        return builder.toString();
    }

    /**
     * An empty list returns only the tap line; otherwise a header and up to three non-blank
     * trimmed titles follow, and "+N more plan" counts every entry past three. Four plans that all
     * have titles give three titles and "+1 more plan".
     */
    public static String buildCarryForwardText(ArrayList<Reminder> carriedForwardPlans) {
        carriedForwardPlans.size();

        StringBuilder builder = new StringBuilder("Tap to check what was left from yesterday.");
        if (carriedForwardPlans.isEmpty()) {
            return builder.toString();
        }

        builder.append("\n\n ↪️ Carried forward from yesterday:");

        DateFormat formatter = new SimpleDateFormat("d MMM", Locale.getDefault());

        int addedCount = 0;
        for (Reminder reminder : carriedForwardPlans) {
            if (reminder.getTitle() == null || reminder.getTitle().trim().isEmpty()) {
                continue;
            }

            String dateTime = reminder.getTask_date();
            // A task date that fails to parse is ignored, and the title is still listed.
            try {
                Date date = RowExistenceChecker.timestampFormat.parse(dateTime);
                if (date != null) {
                    formatter.format(date);
                }
            } catch (Exception ignored) {
            }

            builder.append("\n• ")
                    .append(reminder.getTitle().trim());

            addedCount++;
            if (addedCount >= 3) {
                break;
            }
        }

        if (carriedForwardPlans.size() > 3) {
            builder.append("\n+")
                    .append(carriedForwardPlans.size() - 3)
                    .append(" more plan");
        }

        return builder.toString();
    }

    /**
     * The alarm type the carry-forward task reads (and ignores) before its work; the default
     * alarm type.
     */
    public static final int requestCode = DEFAULT_ALARM_TYPE;

    /** The 9 AM work under the carry-forward task's name: shows the carried-forward reminders. */
    public final void handleOverdueReminders(Context context, ArrayList<Reminder> overdueReminders) {
        showCarryForwardNotification(context, overdueReminders);
    }

    /** The 6 PM work under the carry-forward task's name: shows today's pending reminders. */
    public final void handlePendingReminders(Context context, ArrayList<Reminder> pendingReminders) {
        showRemainingNotification(context, pendingReminders);
    }
}

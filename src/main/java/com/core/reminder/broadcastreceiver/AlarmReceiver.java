package com.core.reminder.broadcastreceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.planner.journal.R;
import com.ui.activity.AppLockActivity;

import java.util.Calendar;
import unnamed.AppPreferences;
import unnamed.CalendarFragment;
import unnamed.GsonProvider;
import unnamed.Reminder;
import unnamed.ReminderContent;
import unnamed.ReminderScheduler;

/**
 * Receives the alarms ReminderScheduler arms. A task reminder ("ReminderModule") or a text
 * reminder ("scheduleTextNotification") is shown as a notification that opens the calendar (a
 * text reminder: its design);
 * after a task reminder the scheduler arms the next one. A weekly planning alarm (no "isFrom",
 * code 1 to 7) shows the text saved for its weekday.
 */
public class AlarmReceiver extends BroadcastReceiver {
    public static final String CHANNEL_ID = "reminder_channel";

    @Override
    public void onReceive(Context context, Intent intent) {
        String isFrom = intent.getStringExtra("isFrom");
        int weekday = intent.getIntExtra("code", 0);
        if (isFrom == null && weekday >= Calendar.SUNDAY && weekday <= Calendar.SATURDAY) {
            showPlanningReminder(context, weekday);
            return;
        }
        if (!"ReminderModule".equals(isFrom) && !"scheduleTextNotification".equals(isFrom)) {
            return;
        }
        int code = intent.getIntExtra("code", 0);
        String title = intent.getStringExtra("title");
        String json = intent.getStringExtra("reminder_obj");
        if (json != null) {
            Reminder reminder = GsonProvider.getGson().fromJson(json, Reminder.class);
            if (reminder != null && (title == null || title.isEmpty())) {
                title = reminder.getTitle();
            }
        }
        showNotification(context, code, title, null, intent);
        if ("ReminderModule".equals(isFrom)) {
            new ReminderScheduler(context).refreshReminders();
        }
    }

    /**
     * A weekly planning alarm (ReminderScheduler.scheduleWeeklyAlarm: request code and "code" extra
     * are the Calendar weekday) shows the text picked for that weekday when the schedule was saved:
     * AppUtils2.updateReminderContentDetails stores one entry per chosen day, named "Sun" to "Sat",
     * under "get_reminder_content_details". Without an entry for the day nothing is shown. The next
     * week's alarm is armed again from the saved days and time.
     */
    public final void showPlanningReminder(Context context, int weekday) {
        String dayName = WEEKDAY_NAMES[weekday - 1];
        String json = AppPreferences.getInstance().preferences.getString("get_reminder_content_details", "");
        ReminderContent[] contents = null;
        try {
            contents = GsonProvider.getGson().fromJson(json, ReminderContent[].class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (contents != null) {
            for (ReminderContent content : contents) {
                if (content != null && dayName.equalsIgnoreCase(content.dayName)) {
                    showNotification(context, weekday, content.getTitle(), content.getDescription());
                    break;
                }
            }
        }
        new ReminderScheduler(context).rescheduleAllReminders(context);
    }

    static final String[] WEEKDAY_NAMES = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    public final void showNotification(Context context, int code, String title) {
        showNotification(context, code, title, null);
    }

    public final void showNotification(Context context, int code, String title, String text) {
        showNotification(context, code, title, text, null);
    }

    /**
     * The notification with an optional body text. A text reminder's alarm (its "reEdit_Id" and
     * "pageUniqueId") hands both on as the app lock, splash and home read them
     * ("reEdit_Id_notification", "pageUniqueId"), so its tap opens the reminder's design.
     */
    public final void showNotification(Context context, int code, String title, String text, Intent alarm) {
        Intent open = new Intent(context, AppLockActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        open.putExtra("redirection_fragment", CalendarFragment.class.getSimpleName());
        if (alarm != null && alarm.hasExtra("reEdit_Id") && alarm.hasExtra("pageUniqueId")) {
            open.putExtra("reEdit_Id_notification", alarm.getStringExtra("reEdit_Id"));
            open.putExtra("pageUniqueId", alarm.getIntExtra("pageUniqueId", 0));
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, code, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title != null ? title : context.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        manager.notify(code, builder.build());
    }
}

package com.core.reminder.broadcastreceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.planner.journal.R;
import com.ui.activity.AppLockActivity;

import unnamed.CalendarFragment;
import unnamed.GsonProvider;
import unnamed.Reminder;
import unnamed.ReminderScheduler;

/**
 * Receives the alarms ReminderScheduler arms. A task reminder ("ReminderModule") or a text
 * reminder ("scheduleTextNotification") is shown as a notification that opens the calendar;
 * after a task reminder the scheduler arms the next one.
 */
public class AlarmReceiver extends BroadcastReceiver {
    public static final String CHANNEL_ID = "reminder_channel";

    @Override
    public void onReceive(Context context, Intent intent) {
        String isFrom = intent.getStringExtra("isFrom");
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
        showNotification(context, code, title);
        if ("ReminderModule".equals(isFrom)) {
            new ReminderScheduler(context).refreshReminders();
        }
    }

    public final void showNotification(Context context, int code, String title) {
        Intent open = new Intent(context, AppLockActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        open.putExtra("redirection_fragment", CalendarFragment.class.getSimpleName());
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
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        manager.notify(code, builder.build());
    }
}

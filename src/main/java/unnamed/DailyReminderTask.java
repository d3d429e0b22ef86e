package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.core.reminder.broadcastreceiver.CarryForwardAlarmReceiver;

import java.util.ArrayList;

/**
 * The daily reminder notifications' work, run on its own thread from the alarm receiver's
 * goAsync: kind 0 (the 9 AM alarm) tells the user about the reminders carried forward to today,
 * kind 1 (the 6 PM alarm) about today's reminders still pending. Nothing is posted when there are
 * none. The broadcast is finished whatever happens.
 */
public final class DailyReminderTask implements Runnable {
    public final CarryForwardAlarmReceiver receiver;
    public final Context context;
    public final BroadcastReceiver.PendingResult result;
    public final int kind;

    public DailyReminderTask(CarryForwardAlarmReceiver receiver, Context context, BroadcastReceiver.PendingResult result, int kind) {
        this.receiver = receiver;
        this.context = context;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            ReminderDatabase database = new ReminderDatabase(context.getApplicationContext());
            if (kind == 0) {
                ArrayList<Reminder> carried = database.getCarryForwardReminders();
                if (carried != null && !carried.isEmpty()) {
                    receiver.showCarryForwardNotification(context, carried);
                }
            } else {
                ArrayList<Reminder> remaining = database.getTodayReminders();
                if (remaining != null && !remaining.isEmpty()) {
                    receiver.showRemainingNotification(context, remaining);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (result != null) {
                try {
                    result.finish();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}

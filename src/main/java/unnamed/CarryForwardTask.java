/*
 * Runs the work of a reminder alarm broadcast as a Runnable. Mode 0 loads overdue reminders and
 * hands them to the receiver's overdue handler. Any other mode loads pending reminders and hands
 * them to the pending handler. Both branches build a ReminderRepository on the application context
 * and swallow errors. Both finish the broadcast's PendingResult in finally, so the system is told
 * the asynchronous broadcast is done even when the query fails.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.core.reminder.broadcastreceiver.CarryForwardAlarmReceiver;

import java.util.ArrayList;

public final class CarryForwardTask implements Runnable {
    public final int mode;
    public final CarryForwardAlarmReceiver receiver;
    public final Context context;
    public final BroadcastReceiver.PendingResult pendingResult;

    public CarryForwardTask(CarryForwardAlarmReceiver receiver, Context context, BroadcastReceiver.PendingResult pendingResult, int mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.context = context;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void run() {
        int i = mode;
        BroadcastReceiver.PendingResult pendingResult = this.pendingResult;
        Context context = this.context;
        CarryForwardAlarmReceiver receiver = this.receiver;
        // Only 0 selects the overdue branch; any other value, such as 1 or -1, falls into the
        // pending branch.
        switch (i) {
            case 0: {
                int i2 = CarryForwardAlarmReceiver.requestCode;
                try {
                    ReminderRepository reminderRepo = new ReminderRepository(context.getApplicationContext());
                    final ArrayList overdueList = reminderRepo.getOverdueReminders();
                    // An empty list skips the handler, so nothing is processed when no reminder is
                    // overdue.
                    if (!overdueList.isEmpty()) {
                        receiver.handleOverdueReminders(context.getApplicationContext(), overdueList);
                    }
                } catch (final Throwable throwable) {
                    // ignore
                } finally {
                    // finish() runs whether the query succeeded or threw; a null PendingResult is
                    // skipped.
                    if (pendingResult != null) {
                        try {
                            // Errors from finish are caught too, so no exception leaves run().
                            pendingResult.finish();
                        } catch (final Throwable t) {
                            // ignore
                        }
                    }
                }
                break;
            }

            default: {
                int i3 = CarryForwardAlarmReceiver.requestCode;
                try {
                    ReminderRepository reminderRepo = new ReminderRepository(context.getApplicationContext());
                    final ArrayList rowList = reminderRepo.getPendingReminders();
                    rowList.size();
                    // Same rule as the overdue branch: the pending handler is called only when at
                    // least one row came back.
                    if (!rowList.isEmpty()) {
                        receiver.handlePendingReminders(context.getApplicationContext(), rowList);
                    }
                } catch (final Throwable t) {
                    // ignore

                } finally {
                    if (pendingResult != null) {
                        try {
                            pendingResult.finish();
                        } catch (final Throwable t) {
                            // ignore
                        }
                    }
                }
                break;
            }
        }
    }
}

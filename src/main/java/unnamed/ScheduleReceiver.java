/*
 * On each broadcast, if a task is set and canRun allows it, schedules the task at once on its
 * owner's executor, then unregisters this receiver and clears the task. Otherwise the receiver
 * stays registered and retries on a later broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

public final class ScheduleReceiver extends BroadcastReceiver {
    public SyncTask task;

    @Override
    public final synchronized void onReceive(Context context, Intent intent) {
        SyncTask syncTask = this.task;
        if (syncTask == null) {
        } else if (!syncTask.canRun()) {
        } else {
            syncTask.owner.executor.schedule(syncTask, 0, TimeUnit.SECONDS);
            context.unregisterReceiver(this);
            this.task = null;
        }
    }
}

package unnamed;

import android.content.Context;
import androidx.work.WorkInfo;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkGenerationalId;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The work runners of this process, by work id, under one lock: those running in the foreground
 * (activeRunners), those queued (pendingRunners), the ids cancelled and the run tokens per id.
 * Finished or cancelled work is dropped from it; when the last foreground runner goes, the
 * foreground service is told to stop.
 */
public final class RequestRegistry {
    public final Context context;
    public final Object lock = new Object();
    public final HashMap activeRunners = new HashMap();
    public final HashMap pendingRunners = new HashMap();
    public final HashSet cancelledIds = new HashSet();
    public final HashMap runs = new HashMap();

    public RequestRegistry(Context context) {
        this.context = context;
    }

    /** Interrupts runner (nothing when null): its result is cancelled and its worker stopped. */
    public static void stopRunner(WorkerRunner runner) {
        if (runner == null) {
            return;
        }
        runner.resultFuture.cancel(true);
        if (runner.worker != null) {
            runner.worker.stop(WorkInfo.STOP_REASON_CANCELLED_BY_APP);
        }
    }

    /**
     * The work of id has finished: its runner and run tokens are dropped. Whether it must be
     * rescheduled is for the scheduler that ran it; nothing here depends on it.
     */
    public void onExecuted(WorkGenerationalId id, boolean needsReschedule) {
        String workId = id.getWorkSpecId();
        synchronized (lock) {
            boolean wasActive = activeRunners.remove(workId) != null;
            if (!wasActive) {
                pendingRunners.remove(workId);
            }
            runs.remove(workId);
            if (wasActive) {
                onActiveRunnerRemoved();
            }
        }
    }

    /** Stops the foreground service once no runner is left in the foreground. */
    public void onActiveRunnerRemoved() {
        synchronized (lock) {
            if (!activeRunners.isEmpty()) {
                return;
            }
            try {
                context.startService(SystemForegroundDispatcher.createStopForegroundIntent(context));
            } catch (IllegalStateException e) {
                // An app in the background may not start services; the service then ends with it.
                e.printStackTrace();
            }
        }
    }
}

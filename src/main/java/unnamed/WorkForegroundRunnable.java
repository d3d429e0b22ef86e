/*
 * Decides whether work needs a foreground step before it runs. future is completed with null right
 * away unless the work is expedited on a device below API 31. In that case a DispatchRunnable2 of
 * kind 15 is run on the task executor, and a listener is attached to its own future on the same
 * executor.
 */
package unnamed;

import androidx.concurrent.futures.ResolvableFuture;
import android.content.Context;
import android.os.Build;

public final class WorkForegroundRunnable implements Runnable {
    public static final int FOREGROUND_TYPE_NONE = 0;
    public final ResolvableFuture future = ResolvableFuture.create();
    public final ConnectionInfo workSpec;
    public final Context context;
    public final WorkerBase notifier;
    public final ForegroundNotifier foregroundUpdater;
    public final SharedHolder taskExecutor;

    static {
        Registry.createTag("WorkForegroundRunnable");
    }

    public WorkForegroundRunnable(Context context, ConnectionInfo workSpec, WorkerBase notifier,
                                  ForegroundNotifier foregroundUpdater, SharedHolder taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.notifier = notifier;
        this.foregroundUpdater = foregroundUpdater;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final void run() {
        // Only expedited work on API 30 or lower takes this branch. Both uses of
        // taskExecutor.executor assume it is a SerialTaskExecutor, or the cast throws.
        if (workSpec.expedited && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            BaseFuture accept = ResolvableFuture.create();
            ((SerialTaskExecutor) this.taskExecutor.executor).execute(new DispatchRunnable2(15, this, accept));
            accept.addListener(new ObfuscatedTaskRunner(13, this, accept), (SerialTaskExecutor) this.taskExecutor.executor);
            // Returns without completing future. Completing it is left to the code that runs
            // afterwards on the executor.
            return;
        }
        this.future.set(null);
    }
}

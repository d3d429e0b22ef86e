/*
 * A base Service that takes Intents from a shared queue and runs them one at a time on a
 * background thread, then stops itself once every start command has finished. onStartCommand
 * records the newest startId and raises activeCommands under lock, polls one Intent from the
 * BitmapPool queue, and hands it to the executor through DispatchRunnable with a
 * TaskCompletionSource. finishIntent runs either right away or from the task's completion
 * listener. It lowers the count and calls stopSelfResult when the count reaches zero. Subclasses
 * supply handleIntent.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class EnhancedIntentService extends Service {
    public final ExecutorService executor;
    public final Object lock;
    /**
     * Counts start commands that have not finished yet; it is only read or written inside
     * synchronized(lock).
     */
    public int activeCommands;
    /**
     * Holds the most recent startId, so stopSelfResult stops the service only if no newer start
     * command has arrived since.
     */
    public int startId;
    public ServiceBinder binder;

    public EnhancedIntentService() {
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory("Firebase-Messaging-Intent-Handle");
        // One core thread, at most one thread and an unbounded queue, so queued work runs strictly
        // one item at a time in submission order; allowCoreThreadTimeOut lets that thread exit
        // after 60 idle seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), namedThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The unconfigurable wrapper stops callers from casting back to ThreadPoolExecutor to
        // resize or reconfigure the pool.
        this.executor = Executors.unconfigurableExecutorService(threadPoolExecutor);
        this.lock = new Object();
        this.activeCommands = 0;
    }

    public final void finishIntent(Intent intent) {
        if (intent != null) {
            // A null intent skips the IntentCompleter step but still counts down below.
            IntentCompleter.complete(intent);
        }
        synchronized (this.lock) {
            this.activeCommands--;
            // Only the call that brings the count to zero stops the service, so overlapping
            // commands keep it alive until the last one finishes.
            if (this.activeCommands == 0) {
                stopSelfResult(this.startId);
            }
        }
    }

    public abstract void handleIntent(Intent intent);

    @Override
    public final synchronized IBinder onBind(Intent intent) {
        if (this.binder == null) {
            // Created lazily on the first bind; the synchronized method makes every caller share
            // one instance.
            this.binder = new ServiceBinder(new FileIo(this, 20));
        }
        return this.binder;
    }

    @Override
    public final void onDestroy() {
        // shutdown lets already queued work finish but rejects new submissions.
        this.executor.shutdown();
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this.lock) {
            this.startId = startId;
            this.activeCommands++;
        }
        // The Intent that runs is the one polled from the shared queue; the startup intent passed
        // in is only the one finished afterward.
        Intent queuedIntent = (Intent) ((ArrayDeque) BitmapPool.getInstance().queue).poll();
        if (queuedIntent == null) {
            finishIntent(intent);
            // 2 is START_NOT_STICKY: with nothing queued, the command finishes at once and the
            // service is not restarted for it.
            return 2;
        }
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        this.executor.execute(new DispatchRunnable(this, 9, queuedIntent, taskCompletionSource));
        Task task = taskCompletionSource.getTask();
        // The task may already be complete by this point, so it is finished synchronously here
        // instead of through a listener.
        if (task.isComplete()) {
            finishIntent(intent);
            return 2;
        }
        // SwitchingExecutor mode 1 runs the listener inline on whichever thread completes the
        // task; 3 returned below is START_REDELIVER_INTENT.
        task.addOnCompleteListener(new SwitchingExecutor(1), new UpstreamDiscardedEvent(20, this, intent));
        return 3;
    }
}

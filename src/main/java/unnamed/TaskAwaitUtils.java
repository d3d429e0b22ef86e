/*
 * Blocks the calling thread, for a bounded time, until a Play services Task completes. The
 * continuation runs on a single background executor, so the main thread can wait on it too. After
 * waiting, the method checks the task's state and either returns normally or throws. The executor
 * is created once, in the static initializer, and a shutdown hook is registered with it.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public abstract class TaskAwaitUtils {

    public static final ExecutorService executor;

    static {
        AtomicLong threadCount = new AtomicLong(1);

        NamedThreadFactory threadFactory =
                new NamedThreadFactory(threadCount, 0);

        // One thread and an unbounded queue, so every continuation runs in order on that single
        // thread. The discard policy drops tasks only when the pool rejects them.
        ThreadPoolExecutor threadPool =
                new ThreadPoolExecutor(
                        1,
                        1,
                        0L,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>(),
                        threadFactory,
                        new ThreadPoolExecutor.DiscardPolicy());

        // The wrapper hides the pool's tuning methods from users of this executor.
        ExecutorService executorService = Executors.unconfigurableExecutorService(threadPool);

        Runnable shutdownHook = new ShutdownHookRunnable(executorService);
        TimeUnit timeUnit = TimeUnit.SECONDS;

        Runtime.getRuntime()
                .addShutdownHook(
                        new Thread(
                                shutdownHook,
                                "Crashlytics Shutdown Hook for awaitEvenIfOnMainThread task continuation executor"));

        executor = executorService;
    }

    public static void awaitTask(Task task)
            throws InterruptedException, TimeoutException {
        CountDownLatch latch = new CountDownLatch(1);

        TaskCallback taskCallback = new TaskCallback(latch, 11);
        // The continuation runs on the background executor rather than the main thread, so it can
        // run while the main thread is blocked on the latch below.
        task.continueWith(executor, taskCallback);

        if (Looper.getMainLooper() == Looper.myLooper()) {
            // Shorter wait on the main thread
            latch.await(3000, TimeUnit.MILLISECONDS);
        } else {
            latch.await(4000, TimeUnit.MILLISECONDS);
        }

        // The outcome is read from the task state whether or not the wait timed out. Success
        // returns and discards the result, cancellation and failure raise their own exceptions,
        // and a task still running raises TimeoutException.
        if (task.isSuccessful()) {
            task.getResult();
            return;
        }

        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }

        if (task.isComplete()) {
            throw new IllegalStateException(task.getException());
        }

        throw new TimeoutException();
    }
}

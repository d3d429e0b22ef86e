/*
 * Runs a submitted Runnable during the next draw of an activity's window. execute stores the task
 * and, once the draw listener is registered, forces a redraw. onDraw runs and clears the task. It
 * posts run() to remove the listener once the fully-drawn reporter is closed, or, with no task
 * pending, once 10 seconds of uptime have passed since construction.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

public final class OnDrawExecutor implements Executor2, ViewTreeObserver.OnDrawListener, Runnable {

    public final androidx.activity.ComponentActivity zoomHost;

    public final long deadlineMillis;

    public Runnable pendingRunnable;

    public boolean drawScheduled;

    public OnDrawExecutor(androidx.activity.ComponentActivity zoomHost) {
        this.zoomHost = zoomHost;

        this.deadlineMillis = SystemClock.uptimeMillis() + 10000;
    }

    public final void ensureDrawListener(View decorView) {
        // drawScheduled keeps the listener from being added twice; onDraw resets it when it
        // detaches.
        if (!drawScheduled) {
            drawScheduled = true;
            decorView.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        p91.p(runnable, "runnable");
        // Only one task is held, so a second execute before the next draw replaces the first.
        pendingRunnable = runnable;
        View decor = zoomHost.getWindow().getDecorView();
        p91.o(decor, "window.decorView");
        if (drawScheduled) {
            // invalidate() may only be called on the UI thread; postInvalidate() is used from
            // other threads.
            if (p91.d(Looper.myLooper(), Looper.getMainLooper())) {
                decor.invalidate();
                return;
            } else {
                decor.postInvalidate();
                return;
            }
        }
        Runnable postRunnable = new PostedRunnableCopies(this, 11);
        decor.postOnAnimation(postRunnable);
    }

    @Override
    public final void onDraw() {
        Runnable nextRunnable = pendingRunnable;
        if (nextRunnable != null) {
            nextRunnable.run();
            pendingRunnable = null;

            TaskQueue reporter = zoomHost.getFullyDrawnReporter();
            boolean reportFully;
            synchronized (reporter.lock) {
                reportFully = reporter.closed;
            }
            // A draw listener cannot be removed while draw listeners are being dispatched, so the
            // removal is posted to run().
            if (reportFully) {
                drawScheduled = false;
                View view = zoomHost.getWindow().getDecorView();
                view.post(this);
            }
        } else {
            if (SystemClock.uptimeMillis() > deadlineMillis) {
                drawScheduled = false;
                View view = zoomHost.getWindow().getDecorView();
                view.post(this);
            }
        }
    }

    @Override
    public final void run() {
        View view = zoomHost.getWindow().getDecorView();
        view.getViewTreeObserver().removeOnDrawListener(this);
    }
}

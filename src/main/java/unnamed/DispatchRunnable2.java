package unnamed;

import kotlin.jvm.functions.Function1;
import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.PowerManager;
import android.view.Surface;

import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.codeless.ViewIndexer$schedule$indexingTask$1;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

// Runs one of several deferred actions, selected by type, on the two captured values.
public final class DispatchRunnable2 implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public DispatchRunnable2(int type, Object obj, Object obj2) {
        this.type = type;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        // Each case casts first and second to fixed types, so a pair that does not match its type
        // throws ClassCastException when run.
        switch (this.type) {
            case 0:
                ProgressOutputStream.d((GraphRequestBatch.OnProgressCallback) this.first, (ProgressOutputStream) this.second);
                return;
            case 1:
                ((EventTarget) this.first).handleEvent((EventPayload) this.second);
                return;
            case 2:
                RateLimiter rateLimiter = (RateLimiter) this.first;
                CountDownLatch countDownLatch = (CountDownLatch) this.second;
                // Any Exception from scheduling the upload is caught, so countDown still runs and
                // the waiting thread is released.
                try {
                    TransportContext context = rateLimiter.reportTransport.transport.withPriority(SendPriority.HIGHEST);
                    TransportHub.getInstance().uploader.scheduleUpload(context, 1);
                } catch (Exception e) {
                }
                countDownLatch.countDown();
                return;
            case 3:
                ((ActivityStateSaver) this.first).applyTypeface((Typeface) this.second);
                return;
            case 4:
                // Install the new surface and repoint every listener's player before releasing the
                // old texture and surface, so no player is left with a released output.
                SurfaceTextureHolder holder = (SurfaceTextureHolder) this.first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                SurfaceTexture oldSurfaceTexture = holder.surfaceTexture;
                Surface surface = holder.surface;
                Surface newSurface = new Surface(surfaceTexture);
                holder.surfaceTexture = surfaceTexture;
                holder.surface = newSurface;
                // The copy-on-write list lets listeners change during the loop without
                // ConcurrentModificationException.
                Iterator<PlayerComponentListener> it = ((CopyOnWriteArrayList<PlayerComponentListener>) holder.listeners).iterator();
                while (it.hasNext()) {
                    it.next().player.setVideoOutput(newSurface);
                }
                // The old texture and surface are null on the first swap.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                return;
            case 5:
                Task.Companion.b((ScheduledFuture) this.first, (TaskCompletionSource) this.second);
                return;
            case 6:
                Runnable runnable = (Runnable) this.first;
                SequentialExecutor executor = (SequentialExecutor) this.second;
                Preconditions2.checkNotNullParameter(runnable, "$command");
                Preconditions2.checkNotNullParameter(executor, "this$0");
                // finally makes the executor move on to its next command even when this one
                // throws; the exception still propagates.
                try {
                    runnable.run();
                    return;
                } finally {
                    executor.scheduleNext();
                }
            case 7:
                CrashReportStore crashReportStore = (CrashReportStore) this.first;
                List list = (List) this.second;
                ((UserDataStore2) crashReportStore.filesDir).saveEntries((String) crashReportStore.appId, list);
                return;
            case 8:
                BillingSetupHolder billingSetupHolder = (BillingSetupHolder) this.first;
                VideoDimensions videoDimensions = (VideoDimensions) this.second;
                PlayerComponentListener componentListener = (PlayerComponentListener) billingSetupHolder.callback;
                String tag = MediaUtil.TAG;
                PlayerImpl player = componentListener.player;
                // The new size is stored on the player before event 25 is sent, so listeners that
                // read the player see it.
                player.videoSize = videoDimensions;
                player.listenerSet.sendEvent(25, new VideoSizeChangedEvent(videoDimensions));
                return;
            case 9:
                BillingSetupHolder billingSetupHolder2 = (BillingSetupHolder) this.first;
                DecoderStats decoderStats = (DecoderStats) this.second;
                // Acquires the stats' monitor before they are reported
                synchronized (decoderStats) {
                }
                PlayerComponentListener componentListener2 = (PlayerComponentListener) billingSetupHolder2.callback;
                String tag2 = MediaUtil.TAG;
                PlaybackAnalytics analytics = componentListener2.player.analyticsCollector;
                // The event time is built from the period that is currently being read.
                AnalyticsEventTime eventTime = analytics.createEventTime((MediaPeriodKey) analytics.periodTracker.readingPeriod);
                analytics.sendEvent(eventTime, 1020, new AnalyticsEventTask(eventTime, decoderStats, 17));
                return;
            case 10:
                BillingSetupHolder billingSetupHolder3 = (BillingSetupHolder) this.first;
                PlayerUpdate playerUpdate = (PlayerUpdate) this.second;
                PlayerComponentListener componentListener3 = (PlayerComponentListener) billingSetupHolder3.callback;
                String tag3 = MediaUtil.TAG;
                StickerTemplate.deliver(componentListener3.player.updateSink, playerUpdate);
                return;
            case 11:
                ViewIndexer.b((ViewIndexer) this.first, (ViewIndexer$schedule$indexingTask$1) this.second);
                return;
            case 12:
                ViewIndexer.a((String) this.first, (ViewIndexer) this.second);
                return;
            case 13:
                // A release thread is started only while the flag is set. Type 14 checks the flag
                // again under the controller's lock, so a flag cleared in between skips the
                // release.
                WakeLockRelease wakeLockRelease = (WakeLockRelease) this.first;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
                WakeLockController controller = (WakeLockController) wakeLockRelease.controller;
                if (atomicBoolean.get()) {
                    new Thread(new DispatchRunnable2(14, controller, atomicBoolean), "ExoPlayer:WakeLockManager").start();
                    return;
                }
                return;
            case 14:
                WakeLockController controller2 = (WakeLockController) this.first;
                AtomicBoolean atomicBoolean2 = (AtomicBoolean) this.second;
                PowerManager.WakeLock wakeLock;
                synchronized (controller2) {
                    // The wake lock may be null; then nothing is released.
                    if (atomicBoolean2.get() && (wakeLock = (PowerManager.WakeLock) controller2.wakeLock) != null) {
                        wakeLock.release();
                    }
                }
                return;
            case 15:
                WorkForegroundRunnable workForegroundRunnable = (WorkForegroundRunnable) this.first;
                SettableResult settableResult = (SettableResult) this.second;
                // If the foreground runnable's future was cancelled, the result is cancelled
                // instead of being tied to the worker's foreground info.
                if (!(workForegroundRunnable.future.value instanceof CancelledState)) {
                    settableResult.setFuture(workForegroundRunnable.worker.getForegroundInfoAsync());
                    return;
                } else {
                    settableResult.cancel(true);
                    return;
                }
            case 16:
                WorkerRunner workerRunner = (WorkerRunner) this.first;
                ListenableFuture listenableFuture = (ListenableFuture) this.second;
                // Passes a cancellation of the runner's future on to the given future; otherwise
                // nothing happens.
                if (workerRunner.future.value instanceof CancelledState) {
                    listenableFuture.cancel(true);
                    return;
                }
                return;
            default:
                com.smartlook.d.b((Function1) this.first, (Activity) this.second);
                return;
        }
    }
}

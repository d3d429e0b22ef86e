package unnamed;

import androidx.concurrent.futures.ResolvableFuture;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.WorkSpecDao;
import com.android.billingclient.api.BillingResult;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_common.zzrr;
import android.util.Log;
import com.google.common.collect.ImmutableList;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.digitalink.recognition.internal.DigitalInkRecognizerJni;
import com.ui.activity.AppLockActivity;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

/**
 * ObfuscatedTaskRunner's kinds that copy library internals, which R8 had merged into it: WorkManager's
 * spec update, foreground and worker-start steps and constraint tracker (kinds 2, 11, 13, 15), the
 * PDF view's bitmap cache (4), a load exception probe (5), event dispatch (7), the executors'
 * guarded and chained runners (the default branch, 10), the cleanup-reference drain (19) and ML
 * Kit's digital-ink recognizer release (25, closeRecognizerIfIdle). Moved here unchanged: no app
 * code constructs these kinds (the app's own are the page tap, kind 0, and the app-lock design
 * count, kind 3), so this class stays out of the build.
 */
public final class ObfuscatedTaskRunnerCopies implements Runnable {
    public final int kind;
    public Object target;
    public final Object argument;

    public ObfuscatedTaskRunnerCopies(int kind, Object argument, Object target) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * WorkManager's spec update (kind 2), which nothing in the app builds. argument is a new WorkResult that run() completes with either SUCCESS or a FailureState.
     */
    public ObfuscatedTaskRunnerCopies(DataRepository dataRepository) {
        this.kind = 2;
        this.target = dataRepository;
        this.argument = new WorkResult(1);
    }

    /**
     * Each call undoes one prior use of the recognizer. checkState throws if the count would fall
     * below zero. Only the call that brings it to zero releases anything. The task is always
     * completed with a null result.
     */
    private void closeRecognizerIfIdle() {
        DigitalInkRecognizerJni self = (DigitalInkRecognizerJni) this.target;
        TaskCompletionSource completionSource = (TaskCompletionSource) this.argument;
        int count = self.b.decrementAndGet();
        Preconditions.checkState(count >= 0);
        if (count == 0) {
            self.h.b();
            // getAndSet(0) takes the stored value and leaves 0 behind, so a second pass reads 0
            // and skips deinitNativeRecognizer.
            long ptr = self.d.getAndSet(0);
            if (ptr != 0) {
                self.deinitNativeRecognizer(ptr);
            }
            self.c.set(false);
        }
        zzrr.zza();
        completionSource.setResult(null);
    }

    @Override  // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 2: {
                final WorkResult future = (WorkResult) this.argument;
                try {
                    final WorkSpecDao workSpecDao = ((DataRepository) this.target).workDatabase.getWorkSpecDao();
                    final WorkDatabase _db = (WorkDatabase_Impl) workSpecDao.db;
                    _db.assertNotSuspendingTransaction();
                    final StatementPoolImpl statementPoolImpl = workSpecDao.statementPool;
                    final Statement statement = statementPoolImpl.acquire();
                    // The update runs inside a transaction. Unless setTransactionSuccessful is
                    // reached, endTransaction rolls it back. The statement goes back to the pool
                    // only after the transaction has ended.
                    _db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        _db.setTransactionSuccessful();
                    }
                    finally {
                        _db.endTransaction();
                        statementPoolImpl.release(statement);
                    }
                    future.postState(WorkResult.SUCCESS);
                }
                catch (final Throwable throwable) {
                    future.postState(new FailureState(throwable));
                }
                return;
            }
            case 4: {
                final CarouselView carouselView = ((RenderHandler) this.argument).view;
                final PooledBitmap postedBitmap = (PooledBitmap) this.target;
                // The listener fires only on the LOADED to SHOWN change, so it runs once per load
                // however many bitmaps are posted.
                if (carouselView.state == CanvasLoadState.LOADED) {
                    carouselView.state = CanvasLoadState.SHOWN;
                    final ZoomConfig renderRequester = carouselView.errorAction;
                    final int index = carouselView.config.index;
                    final PlannerHost host = (PlannerHost) renderRequester.host;
                    if (host != null) {
                        final Action2 onLoadedListener = ((TextSticker) host.target).action;
                        if (onLoadedListener != null) {
                            onLoadedListener.perform();
                        }
                    }
                }
                if (postedBitmap.thumbnail) {
                    final ImageLoader cache = carouselView.cache;
                    synchronized ((ArrayList) cache.requestSource) {
                        // Keep at most 8 thumbnails, recycling the oldest ones
                        while (((ArrayList) cache.requestSource).size() >= 8) {
                            ((PooledBitmap) ((ArrayList) cache.requestSource).remove(0)).bitmap.recycle();
                        }
                        final ArrayList thumbnails = (ArrayList) cache.requestSource;
                        final Iterator iterator = thumbnails.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                thumbnails.add(postedBitmap);
                                break;
                            }
                            // A bitmap equal to one already cached is recycled instead of added.
                            // The trim above has already run by then, so entries can be dropped
                            // even when nothing is added.
                            if (((PooledBitmap) iterator.next()).equals(postedBitmap)) {
                                postedBitmap.bitmap.recycle();
                                break;
                            }
                        }
                    }
                } else {
                    final ImageLoader cache = carouselView.cache;
                    synchronized (cache.holder) {
                        // Room is made before offering, and both happen under cache.holder so the
                        // active queue never goes past what trimRecycleQueues allows.
                        cache.trimRecycleQueues();
                        ((PriorityQueue) cache.placeholder).offer(postedBitmap);
                    }
                }
                // Both paths invalidate so the view redraws with the new bitmap.
                carouselView.invalidate();
                return;
            }
            case 5: {
                final LoadException data = (LoadException) this.target;
                data.getPage();
                data.getCause();
                data.getPage();
                data.getCause();
                return;
            }
            case 7:{
                ((EventData2)this.argument).handle((EventPayload) this.target);
                return;
            }
            // Every kind without its own label lands here, including kinds that no constructor
            // sets. A default's position among the cases has no effect on matching, so kinds 16 to
            // 25 still reach their own cases.
            default: {
                final GuardedTaskRunner guard = (GuardedTaskRunner) this.target;
                // Only one thread may run a task through this guard. A non-null previous owner
                // makes checkState throw before the task starts.
                Preconditions.checkState(((AtomicReference) guard.runningThread).getAndSet(Thread.currentThread()) == null);
                final Runnable task = (Runnable) this.argument;
                try {
                    task.run();
                } catch (Throwable e) {
                    // If the task throws, the slot is still cleared and the next task is still
                    // started. A failure while doing so is attached as suppressed, and the
                    // original exception is rethrown.
                    try {
                        ((AtomicReference) guard.runningThread).set(null);
                        guard.runNextTask();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                    throw e;
                }
                ((AtomicReference) guard.runningThread).set(null);
                // The slot is cleared before runNextTask, so a task started from there finds it
                // empty and passes the checkState above.
                guard.runNextTask();
                return;
            }
            case 10: {
                try {
                    ((Runnable)this.argument).run();
                }
                finally {
                    // The next task is started in a finally, so a failing task does not stop the
                    // chain. This is done while holding the primary lock.
                    synchronized (((ExecutionGuard)this.target).primary) {
                        ((ExecutionGuard)this.target).runNext();
                    }
                }
                return;
            }
            case 11: {
                final SubscriptionTracker tracker = (SubscriptionTracker) this.argument;
                final RequestRegistry registry = tracker.owner.registry;
                final String workId = (String)this.target;
                final Object lock = registry.lock;
                ConnectionInfo connectionInfo;
                synchronized (lock) {
                    // Running workers are checked before pending ones. The registry lock is
                    // released before the tracker is touched, so the two locks are never held
                    // together.
                    WorkerRunner r = (WorkerRunner) registry.activeRunners.get(workId);
                    if (r == null) {
                        r = (WorkerRunner) registry.pendingRunners.get(workId);
                    }
                    if (r != null) {
                        connectionInfo = r.workRequest;
                    } else {
                        connectionInfo = null;
                    }
                }
                if (connectionInfo == null) {
                    return;
                }
                // Only a connected entry is recorded. The listener is called while tracker.lock is
                // held, with the live subscribers collection.
                if (connectionInfo.isConnected()) {
                    synchronized (tracker.lock) {
                        tracker.subscriptions.put(PermissionChecks.keyOf(connectionInfo), connectionInfo);
                        tracker.subscribers.add(connectionInfo);
                        tracker.listener.onChanged(tracker.subscribers);
                    }
                }
                return;
            }
            case 13: {
                final WorkForegroundRunnable foregroundRunnable = (WorkForegroundRunnable) this.argument;
                // Work whose future is already a failure is not touched. A null ForegroundInfo
                // turns into an IllegalStateException on that future.
                if (!(foregroundRunnable.future.delegate instanceof FailureWrapper)) {
                    try {
                        final ForegroundInfo foregroundInfo = (ForegroundInfo) ((ResolvableFuture) this.target).get();
                        if (foregroundInfo == null) {
                            throw new IllegalStateException("Worker was marked important (" + foregroundRunnable.workSpec.id + ") but did not provide ForegroundInfo");
                        }
                        final androidx.work.Logger instance = androidx.work.Logger.get();
                        final int tag = WorkForegroundRunnable.FOREGROUND_TYPE_NONE;
                        final String id = foregroundRunnable.workSpec.id;
                        instance.getClass();
                        final ResolvableFuture future = foregroundRunnable.future;
                        final ForegroundNotifier foregroundUpdater = foregroundRunnable.foregroundUpdater;
                        final Context context = foregroundRunnable.context;
                        final UUID id2 = foregroundRunnable.notifier.workRequest.id;

                        foregroundUpdater.getClass();
                        final ResolvableFuture future2 = ResolvableFuture.create();
                        // The update runs on the updater's task executor. The outer future is set
                        // to follow future2, taking its result or failure.
                        foregroundUpdater.taskExecutor.execute(new ForegroundUpdateTask(foregroundUpdater, future2, id2, foregroundInfo, context));
                        future.setFuture(future2);
                    }
                    catch (final Throwable t2) {
                        foregroundRunnable.future.setException(t2);
                    }
                }
                return;
            }
            case 15: {
                final WorkerRunner workerRunner = (WorkerRunner) this.argument;
                if (!(workerRunner.resultFuture.delegate instanceof FailureWrapper)) {
                    try {
                        ((ListenableFuture) this.target).get();
                        final androidx.work.Logger instance2 = androidx.work.Logger.get();
                        final int tag2 = WorkerRunner.TAG_ID;
                        final String id3 = workerRunner.workRequest.id;
                        instance2.getClass();
                        workerRunner.resultFuture.setFuture(workerRunner.worker.startWork());
                    }
                    catch (final Throwable t3) {
                        workerRunner.resultFuture.setException(t3);
                    }
                }
                return;
            }
            case 19: {
                final ReferenceQueue referenceQueue = (ReferenceQueue) this.target;
                // The exit check runs only between dequeues. remove() blocks until a reference
                // arrives, and interrupts are ignored.
                while (!((Set) this.argument).isEmpty()) {
                    try {
                        final CleanupReference cleanupReference = (CleanupReference) referenceQueue.remove();
                        // A reference that is already gone from its set has been handled before
                        // and is skipped.
                        if (!cleanupReference.references.remove(cleanupReference)) {
                            continue;
                        }
                        cleanupReference.clear();
                        cleanupReference.resource.getClass();
                    }
                    catch (InterruptedException e) {}
                }
                return;
            }
            case 25: {
                closeRecognizerIfIdle();
                return;
            }
        }
    }
}

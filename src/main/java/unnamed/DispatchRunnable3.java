package unnamed;

import androidx.work.Logger;

import androidx.concurrent.futures.ResolvableFuture;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.widget.EditText;

import androidx.work.CoroutineWorker;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.bolts.CancellationTokenSource;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.kizitonwose.calendar.view.CalendarView;
import com.kizitonwose.calendar.view.internal.CalendarLayoutManager;

import java.lang.reflect.Method;

/**
 * One runnable for many deferred actions. taskId selects the action, and payload is cast to the
 * type that action expects, so a mismatched payload throws ClassCastException in run.
 */
public final class DispatchRunnable3 implements Runnable {
    public final int taskId;
    public final Object payload;

    public DispatchRunnable3(Object obj, int taskId) {
        this.taskId = taskId;
        this.payload = obj;
    }

    @Override
    public final void run() {
        // Shared flag, used by case 0 and case 7.
        boolean condition = false;
        switch (this.taskId) {
            case 0:
                Activity activity = (Activity)this.payload;
                if (!activity.isFinishing()) {
                    Handler mainHandler = ActivityRecreator.mainHandler;
                    Method method = ActivityRecreator.relaunchMethod;
                    int i = Build.VERSION.SDK_INT;
                    // From API 28, recreate is called directly.
                    if (i >= 28) {
                        activity.recreate();
                        return;
                    }
                    // The reflective path needs a stop method. On API 26 and 27 it also needs the
                    // relaunch method.
                    if ((i != 26 && i != 27 || method != null) && (ActivityRecreator.stopActivityMethod != null || ActivityRecreator.stopActivityCompatMethod != null)) {
                        try {
                            Object token = ActivityRecreator.tokenField.get(activity);
                            // If the token or the activity thread is null, control falls to the
                            // plain recreate below.
                            if (token != null) {
                                Object activityThread = ActivityRecreator.activityThreadField.get(activity);
                                if (activityThread != null) {
                                    Application application = activity.getApplication();
                                    // The callbacks are registered before relaunching. Their
                                    // removal is posted in finally, so it happens even when the
                                    // invoke throws.
                                    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new RecreationLifecycleCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
                                    mainHandler.post(new MainThreadPost(2, activityLifecycleCallbacks, token));
                                    // Only API 26 and 27 relaunch through the reflective method
                                    // with nine arguments. Other levels call recreate.
                                    if (i == 26 || i == 27) {
                                        condition = true;
                                    }
                                    try {
                                        if (condition) {
                                            method.invoke(activityThread, token, null, null, Integer.valueOf(0), Boolean.valueOf(false), null, null, Boolean.valueOf(false), Boolean.valueOf(false));
                                        }
                                        else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        mainHandler.post(new MainThreadPost(3, application, activityLifecycleCallbacks));
                                    }
                                    // Returning here skips the plain recreate below.
                                    return;
                                }
                            }
                        } catch (Throwable ignored) {
                            // reflection failed; fall back to a plain recreate below
                        }
                    }
                    // Reached when the reflective pieces are missing, a value read is null, or
                    // reflection threw.
                    activity.recreate();
                }
                break;
            case 1:
                AppEventQueue.flush((FlushReason)payload);
                break;
            case 2:
                AppEventsConversionsAPITransformerWebRequests.transformGraphRequestAndSendToCAPIGEndPoint((GraphRequest)payload);
                break;
            case 3:
                final PendingCounter counter = (PendingCounter)this.payload;
                // The decrement happens under the lock and is skipped once the counter is closed.
                // Reaching exactly 0 completes it, e.g. 1 becomes 0. Going below 0, e.g. 0 becomes
                // -1, records an IllegalStateException as the failure instead. The inner lock is
                // the same monitor and is re-entered.
                synchronized (counter.lock) {
                    if (!counter.closed) {
                        final long l = counter.pendingCount - 1L;
                        counter.pendingCount = l;
                        if (l <= 0L) {
                            if (l < 0L) {
                                final IllegalStateException exception = new IllegalStateException();
                                synchronized (counter.lock) {
                                    counter.failure = exception;
                                }
                            }
                            else {
                                counter.complete();
                            }
                        }
                    }
                }
                break;
            case 4:
                final ExecutionGuard receiverHolder = (ExecutionGuard)this.payload;
                ((Context)receiverHolder.context).unregisterReceiver((NoisyAudioReceiver)receiverHolder.receiver);
                break;
            case 5:
                final NoisyAudioReceiver noisyReceiver = (NoisyAudioReceiver)this.payload;
                if (noisyReceiver.registration.registered) {
                    noisyReceiver.listener.player.updatePlayback(3, false);
                    break;
                }
                break;
            case 6:
                ((DeferredTask)payload).perform();
                break;
            case 7:
                final ThreadTaskQueue taskQueue = (ThreadTaskQueue)this.payload;
                // Dispatches only when run on the queue's own thread. On any other thread this
                // does nothing.
                condition = (Thread.currentThread() == taskQueue.thread);
                if (condition) {
                    taskQueue.dispatch(-1, new QueuedEvent(7));
                    break;
                }
                break;
            case 8:
                ((BaseBottomSheetFragment)((FragmentHost)this.payload).fragment).currentDialog = null;
                break;
            case 9:
                EditText textEditText = (EditText)this.payload;

                EditText editText =  textEditText;
                if (editText.getText() != null) {
                    // Moves the caret to the end of the text.
                    editText.setSelection(editText.getText().length());
                }

                break;
            case 10:
                ((ThrottleState)this.payload).busy = false;
                break;
            case 11:
                final CalendarLayoutManager layoutManager = (CalendarLayoutManager)this.payload;
                KotlinIntrinsics.checkNotNullParameter(layoutManager, "this$0");
                layoutManager.s1();
                break;
            case 12:
                ((CallbackRunnable)this.payload).run();
                break;
            case 13:
                CalendarView.t0((CalendarView)this.payload);
                break;
            case 14:
                final CancellationTokenSource tokenSource = (CancellationTokenSource)this.payload;
                CancellationTokenSource.d(tokenSource);
                break;
            case 15:
                ((CarouselLayoutManager)this.payload).x0();
                break;
            case 16:
                final ToggleController toggleController = (ToggleController)this.payload;
                toggleController.setActive(true);
                break;
            case 17:
                CodelessMatcher.a((CodelessMatcher)this.payload);
                break;
            case 18:
                final PendingRunnableHolder runnableHolder = (PendingRunnableHolder)this.payload;
                final Runnable pending = runnableHolder.pending;
                // Runs the pending runnable once and then clears it. If run throws, the reference
                // stays set.
                if (pending != null) {
                    pending.run();
                    runnableHolder.pending = null;
                    break;
                }
                break;
            case 19:
                DelayedRunner.runPending((DelayedRunner)this.payload);
                break;
            case 20:
                final ConstraintTrackingWorker trackingWorker = (ConstraintTrackingWorker)this.payload;
                // Nothing happens if the future is already cancelled. A missing or empty class
                // name, a null created worker or a missing work spec give a failure. Unmet
                // constraints give a retry.
                if (trackingWorker.h.value instanceof CancelledValue) {
                    break;
                }
                final String className = trackingWorker.b.b.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                Logger.get();
                if (className == null || className.length() == 0) {
                    final ResolvableFuture future = trackingWorker.h;
                    future.set(new FailureResult());
                    break;
                }
                trackingWorker.i = WorkerCreator.createWorker(trackingWorker.a, className, trackingWorker.e);
                if (trackingWorker.i == null) {
                    final ResolvableFuture future = trackingWorker.h;
                    future.set(new FailureResult());
                    break;
                }
                final DataRepository repository = DataRepository.getInstance(trackingWorker.a);
                final WorkSpecDao workSpecDao = repository.database.workSpecDao();
                final String string = trackingWorker.b.a.toString();
                final ConnectionInfo workSpec = workSpecDao.getWorkSpec(string);
                if (workSpec == null) {
                    final ResolvableFuture future = trackingWorker.h;
                    future.set(new FailureResult());
                    break;
                }
                final BitmapPool trackers = repository.trackers;
                final SaveCallback saveCallback = new SaveCallback(trackers, trackingWorker);
                saveCallback.track((Iterable)ErrorFormatter.listOf(workSpec));
                final String string2 = trackingWorker.b.a.toString();
                if (!saveCallback.constraintsMet(string2)) {
                    final ResolvableFuture future = trackingWorker.h;
                    future.set(new RetryResult());
                    break;
                }
                try {
                    WorkerHandle delegate = trackingWorker.i;
                    final WorkFuture startFuture = delegate.startWork();
                    // The delegate's result is handled by a listener on the worker's executor.
                    startFuture.addListener(new ResponseRunnable(19, trackingWorker, startFuture), trackingWorker.b.c);
                }
                catch (Throwable e) {
                    synchronized (trackingWorker.f) {
                        // If starting throws, the flag read under lock f decides between retry and
                        // failure.
                        if (trackingWorker.g) {
                            final ResolvableFuture future = trackingWorker.h;
                            future.set(new RetryResult());
                        }
                        else {
                            final ResolvableFuture future = trackingWorker.h;
                            future.set(new FailureResult());
                        }
                    }
                }
                break;
            case 21:
                final CoroutineWorker coroutineWorker = (CoroutineWorker)this.payload;
                // Acts only when the future is already cancelled.
                if (coroutineWorker.f.value instanceof CancelledValue) {
                    coroutineWorker.e.d(null);
                    break;
                }
                break;
            case 22:
                final SearchRepository searchRepository = (SearchRepository)this.payload;
                KotlinIntrinsics.checkNotNullParameter(searchRepository, "this$0");
                searchRepository.getCallback().onError(new SelectorLaunchException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
                break;
            case 23:
                final ExecutorHolder executorHolder = (ExecutorHolder)this.payload;
                KotlinIntrinsics.checkNotNullParameter(executorHolder, "this$0");
                executorHolder.getCallback().onError(new SelectorLaunchException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
                break;
            case 24:
                final ResultCallback callback = (ResultCallback)this.payload;
                // The callback receives null as its result.
                KotlinIntrinsics.checkNotNullParameter(callback, "$callback");
                callback.onResult(null);
                break;
            case 25:
                final AnalyticsDispatcher dispatcher = (AnalyticsDispatcher)this.payload;
                // The event is sent before the listeners are released.
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1028, new EventSender(17));
                dispatcher.listeners.release();
                break;
            case 26:
                final SessionTracker sessionTracker = (SessionTracker)this.payload;
                // 300000 ms is 5 minutes. At or past that, the state is marked expired and the
                // timer resets.
                if (sessionTracker.elapsedMs >= 300000L) {
                    ((PlayerState)sessionTracker.owner.target).expired = true;
                    sessionTracker.elapsedMs = 0L;
                    break;
                }
                break;
            case 27:
                ((LoadingController)this.payload).setLoading(false);
                break;
            case 28:
                final PlaybackController controller = (PlaybackController)this.payload;
                // Message 10 is sent only when autoResume is set, the API level is 32 or higher,
                // the guard exists and is active, and a player exists.
                if (controller.config.autoResume && Build.VERSION.SDK_INT >= 32) {
                    final ExecutionGuard guard = controller.guard;
                    if (guard != null && guard.active) {
                        final PlayerHandle player = controller.player;
                        if (player != null) {
                            player.handler.obtainMessage(10, null).sendToTarget();
                        }
                    }
                    break;
                }
                break;
            // Every other taskId, including negative ones and those above 28, is treated as a
            // ReleasableHolder.
            default:
                ((ReleasableHolder)this.payload).resource.release();
                break;
        }
    }
}

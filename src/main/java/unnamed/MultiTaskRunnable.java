package unnamed;

import kotlin.jvm.internal.Ref;
import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.os.Bundle;
import android.os.Handler;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventStore;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.SessionEventsState;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

// Runs one of several deferred actions, selected by kind.
public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); 0 to 28 have their own cases, and any other value, negative
     * included, takes the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public MultiTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind; this.target = target; this.argument = argument;
    }

    /**
     * The int is not read; this form always builds kind 1, which hands the future to
     * onFutureReady.
     */
    public MultiTaskRunnable(FutureCoordinator self, int ignored, ListenableFuture future) {
        this.kind = 1; this.target = self; this.argument = future;
    }

    /**
     * target and argument are cast to the types the selected branch expects, so a mismatched pair
     * throws ClassCastException only when run() is called.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0 -> ((AccessTokenManager) target).refreshCurrentAccessToken((AccessToken.AccessTokenRefreshCallback) argument);
            case 1 -> ((FutureCoordinator) target).onFutureReady((ListenableFuture) argument);
            case 2 -> ((FutureCoordinator) target).onEvent((CoordinatorEvent) argument);
            case 3 -> {
                TaskSequencer self = (TaskSequencer) target;
                Runnable task = (Runnable) argument;
                try {
                    task.run();
                } finally {
                    // Runs even if the task throws, so one failing task does not stop the tasks
                    // queued after it.
                    self.scheduleNext();
                }
            }
            case 4 -> AppEventQueue.add((AccessTokenAppIdPair) target, (AppEvent) argument);
            case 5 -> AppEventStore.persistEvents((AccessTokenAppIdPair) target, (SessionEventsState) argument);
            case 6 -> AppEventsLoggerImpl.Companion.b((Context) target, (AppEventsLoggerImpl) argument);
            case 7 -> {
                LockedRunTask self = (LockedRunTask) target;
                GuardedRunnable callback = (GuardedRunnable) argument;
                // Marked as started before the lock is taken, so the mark happens even while the
                // callback waits for the lock.
                self.tracker.markStarted();
                GuardedState guardedState = self.state;
                // prepare() and the callback run under the same lock, so no other holder of it can
                // act between the two.
                synchronized (guardedState.lock) {
                    guardedState.prepare();
                    callback.run();
                }
            }
            case 8 -> {
                Context context = (Context) target;
                AudioReadyCallback callback = (AudioReadyCallback) argument;
                // Stored before the callback so the callback can already read the static manager.
                AudioHolder.audioManager = (AudioManager) context.getSystemService("audio");
                callback.onAudioReady();
            }
            case 9 -> {
                PlayerListenerProxy self = (PlayerListenerProxy) target;
                DecoderStats itemState = (DecoderStats) argument;
                // The empty block takes and releases the item's monitor, so any thread inside a
                // block synchronized on it finishes before the event is sent.
                synchronized (itemState) {
                }
                PlayerHandle player = (PlayerHandle) self.owner;
                String tag = PlayerInfo.TAG;
                EventReporter analytics = player.impl.eventReporter;
                MediaPeriodKey existingState = (MediaPeriodKey) analytics.periodTracker.currentPeriod;
                // The event time comes from the period that is current at dispatch time, not when
                // the task was queued.
                analytics.dispatchEvent(analytics.createEventTime(existingState), 1013, new EventInvoker(26));
            }
            case 10 -> {
                PlayerListenerProxy self = (PlayerListenerProxy) target;
                PlayerEventListener listener = (PlayerEventListener) argument;
                PlayerHandle player = (PlayerHandle) self.owner;
                String tag = PlayerInfo.TAG;
                ListenerUtils.add(player.impl.listeners, listener);
            }
            case 11 -> {
                RoutingTracker self = (RoutingTracker) target;
                AudioRouting routing = (AudioRouting) argument;
                // The routed device is read here, and the result is handled on the tracker's
                // handler thread; a null device posts nothing.
                AudioDeviceInfo deviceInfo = routing.getRoutedDevice();
                if (deviceInfo != null) {
                    ((Handler) self.handler).post(new MultiTaskRunnable(12, self, deviceInfo));
                }
            }
            case 12 -> {
                RoutingTracker self = (RoutingTracker) target;
                AudioDeviceInfo deviceInfo = (AudioDeviceInfo) argument;
                if ((RoutingListener) self.listener != null) {
                    AudioOutput manager = (AudioOutput) ((FileIo) self.owner).delegate;
                    CapabilitiesMonitor routing = manager.capabilitiesMonitor;
                    // Capabilities are rebuilt only when the routed device changes, so repeated
                    // reports of the same device cost nothing.
                    if (routing != null && !deviceInfo.equals(routing.routedDevice)) {
                        routing.routedDevice = deviceInfo;
                        Context ctx = routing.context;
                        AudioAttributesHolder config = routing.attributes;
                        List devices = routing.collectDevices();
                        CapabilitiesCache history = AudioCapabilitiesInfo.CACHE;
                        // A null receiver registers nothing and returns only the current sticky
                        // HDMI plug intent, which may be null.
                        Intent intent = ctx.registerReceiver(null,
                            new IntentFilter("android.media.action.HDMI_AUDIO_PLUG"));
                        AudioCapabilitiesInfo result = AudioCapabilitiesInfo.fromIntent(ctx, intent, config, deviceInfo, devices);
                        routing.onCapabilitiesChanged(result);
                    }
                }
            }
            case 13 -> {
                ValueStore self = (ValueStore) target;
                Object newValue = ((ValueMapper) argument).apply(self.value);
                // The new value is stored before the update task is built, so a later mapper sees
                // it even if the post is skipped.
                self.value = newValue;
                ValueUpdateTask task = new ValueUpdateTask(self, newValue, 1);
                HandlerMessenger messenger = (HandlerMessenger) self.messenger;
                // Posts only while the handler's looper thread is alive; otherwise the update is
                // stored but not delivered.
                if (messenger.handler.getLooper().getThread().isAlive()) {
                    messenger.post(task);
                }
            }
            case 14 -> {
                String prefix = (String) target;
                Bundle params = (Bundle) argument;
                AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent(prefix, params);
            }
            case 15 -> AppCompatActivity._access$addObserverForBackInvoker((AppCompatActivity) target, (BackPressDispatcher) argument);
            case 16 -> {
                OptionalComponentProvider self = (OptionalComponentProvider) target;
                ValueProvider initializer = (ValueProvider) argument;
                // A second provide() call throws before any state changes.
                if (self.delegate != OptionalComponentProvider.NOT_PROVIDED) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProviderHandler listeners;
                // The swap happens under the lock, but the pending handler is called outside it,
                // so its callbacks may take the lock themselves.
                synchronized (self) {
                    listeners = self.pendingHandler;
                    self.pendingHandler = null;
                    self.delegate = initializer;
                }
                listeners.handle(initializer);
            }
            case 17 -> {
                LazyProviderSet self = (LazyProviderSet) target;
                ValueProvider provider = (ValueProvider) argument;
                synchronized (self) {
                    // While values is null, providers are only queued; after that, each new
                    // provider is resolved right away.
                    if (self.values == null) {
                        self.providers.add(provider);
                    } else {
                        self.values.add(provider.get());
                    }
                }
            }
            case 18 -> {
                List<StateListener> listeners = (List<StateListener>) target;
                StateHolder state = (StateHolder) argument;
                Preconditions2.checkNotNullParam(listeners, "$listenersList");
                for (StateListener listener : listeners) {
                    Object stateData = state.state;
                    // lastState is set before the callback, so the listener already reads the new
                    // state during it.
                    listener.lastState = stateData;
                    listener.onStateChanged(listener.tag, stateData);
                }
            }
            case 19 -> completeConstraintCheck();
            case 20 -> ((DeviceIdStore) target).putFlag((String) argument, Boolean.FALSE);
            case 21 -> {
                DeviceIdTask state = (DeviceIdTask) target;
                String clientId = (String) argument;
                DeviceIdStore editor = state.store;
                editor.getClass();
                try {
                    ((DynamicStateHolder) editor.storage.backend).tryConsume("DEVICE_ID", clientId);
                } catch (IllegalArgumentException e) {
                    Context ctx = editor.context;
                    if (ctx != null) {
                        int flags = ctx.getApplicationInfo().flags;
                        // 2 is ApplicationInfo.FLAG_DEBUGGABLE, so the failure is rethrown only in
                        // debuggable builds; in others, or when the context is null, it is
                        // ignored.
                        if ((flags & 2) != 0) {
                            throw e;
                        }
                    }
                }
            }
            case 22 -> {
                SearchRepository repo = (SearchRepository) target;
                SearchResponseCallback callback = (SearchResponseCallback) argument;
                Preconditions2.checkNotNullParam(repo, "this$0");
                Preconditions2.checkNotNullParam(callback, "$response");
                repo.getCallback().onResult(callback);
            }
            case 23 -> {
                SearchRepository repo = (SearchRepository) target;
                Ref.ObjectRef error = (Ref.ObjectRef) argument;
                Preconditions2.checkNotNullParam(repo, "this$0");
                Preconditions2.checkNotNullParam(error, "$exception");
                repo.getCallback().onError(error.element);
            }
            case 24 -> {
                SearchRepository repo = (SearchRepository) target;
                RequestError exception = (RequestError) argument;
                Preconditions2.checkNotNullParam(repo, "this$0");
                Preconditions2.checkNotNullParam(exception, "$e");
                repo.getCallback().onError(exception);
            }
            case 25 -> {
                ErrorCallback callback = (ErrorCallback) target;
                Object exception = argument;
                Preconditions2.checkNotNullParam(callback, "$callback");
                Preconditions2.checkNotNullParam(exception, "$exception");
                callback.onError(exception);
            }
            case 26 -> {
                ResultRepository repo = (ResultRepository) target;
                SearchResponseCallback response = (SearchResponseCallback) argument;
                Preconditions2.checkNotNullParam(repo, "this$0");
                Preconditions2.checkNotNullParam(response, "$response");
                repo.getCallback().onResult(response);
            }
            case 27 -> {
                ResultRepository repo = (ResultRepository) target;
                Ref.ObjectRef error = (Ref.ObjectRef) argument;
                Preconditions2.checkNotNullParam(repo, "this$0");
                Preconditions2.checkNotNullParam(error, "$exception");
                repo.getCallback().onError(error.element);
            }
            case 28 -> {
                ResultRepository repo = (ResultRepository) target;
                RequestError exception = (RequestError) argument;
                Preconditions2.checkNotNullParam(repo, "this$0");
                Preconditions2.checkNotNullParam(exception, "$e");
                repo.getCallback().onError(exception);
            }
            default -> {
                ResultRepository repo = (ResultRepository) target;
                Exception exception = (Exception) argument;
                Preconditions2.checkNotNullParam(repo, "this$0");
                Preconditions2.checkNotNullParam(exception, "$e");
                repo.getCallback().onError(exception);
            }
        }
    }

    /**
     * Runs with the worker's lock held. When g is set, a retry result is stored and the given
     * future is ignored; otherwise the result follows the future.
     */
    private void completeConstraintCheck() {
        ConstraintTrackingWorker self = (ConstraintTrackingWorker) target;
        ListenableFuture future = (ListenableFuture) argument;
        synchronized (self.f) {
            if (self.g) {
                WorkResultFuture representation = self.h;
                Preconditions2.checkNotNullValue(representation, "future");
                int resultFlag = WorkerResults.RESULT_FLAG;
                representation.setResult(new RetryResult());
            } else {
                self.h.setFromFuture(future);
            }
        }
    }
}

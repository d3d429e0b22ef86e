package unnamed;

import com.google.firebase.FirebaseApp;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One callback class whose behaviour is chosen by mode, and the type of target must match it: 0
 * LifecycleTracker, 1 ArrayDeque of message ids, 2 ReminderSheetFragment, 3 CreateReminderSheet,
 * any other value FrameCallbackState. A mismatched pair throws ClassCastException at the first
 * callback that casts target.
 */
public final class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    public final int mode;
    public final Object target;

    public ActivityLifecycleDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
        switch (mode) {
            case 0:
                Preconditions2.checkNotNullParam(activity, "activity");
                LifecycleTracker lifecycleTracker = (LifecycleTracker) this.target;
                // createdCount rises here and falls in onActivityDestroyed, so it only stays
                // balanced if both callbacks reach this class for every activity.
                lifecycleTracker.createdCount++;
                Class cls = LifecycleTracker.fragmentClass;
                // A null fragmentClass turns fragment observation off. Only activities that are
                // instances of it get the observer.
                if (cls != null && cls.isInstance(activity)) {
                    FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                    FragmentObserver observer = (FragmentObserver) lifecycleTracker.callbacks.getValue();
                    supportFragmentManager.registerFragmentLifecycleCallbacks(observer, true);
                    return;
                }
                return;
            case 1:
                // Mode 1 dedupes notification opens by message id, preferring "google.message_id"
                // and falling back to "message_id".
                Intent intent = activity.getIntent();
                if (intent != null) {
                    ArrayDeque arrayDeque = (ArrayDeque) this.target;
                    Bundle extras = null;
                    // Any RuntimeException while reading extras leaves extras null, so nothing is
                    // logged for that intent.
                    try {
                        Bundle extras2 = intent.getExtras();
                        if (extras2 != null) {
                            String string = extras2.getString("google.message_id");
                            if (string == null) {
                                string = extras2.getString("message_id");
                            }
                            // A missing or empty id skips dedupe, and analytics are still read. A
                            // known id returns before any logging, so a second creation with the
                            // same intent logs nothing.
                            if (TextUtils.isEmpty(string)) {
                                extras = extras2.getBundle("gcm.n.analytics_data");
                            } else if (arrayDeque.contains(string)) {
                                return;
                            } else {
                                arrayDeque.add(string);
                                extras = extras2.getBundle("gcm.n.analytics_data");
                            }
                        }
                    } catch (RuntimeException unused) {
                    }
                    // Nothing is logged unless "google.c.a.e" is "1". "_no" is then always logged;
                    // "_cmp" and the user property additionally need "google.c.a.tc" to be "1".
                    if (extras == null ? false : "1".equals(extras.getString("google.c.a.e"))) {
                        if (extras != null && "1".equals(extras.getString("google.c.a.tc"))) {
                            AnalyticsBridge analytics = (AnalyticsBridge) FirebaseApp.getInstance().get(AnalyticsBridge.class);
                            // With no analytics component, campaign logging is skipped but "_no"
                            // below still runs.
                            if (analytics != null) {
                                String string2 = extras.getString("google.c.a.c_id");
                                AnalyticsEventLogger analyticsEventLogger = (AnalyticsEventLogger) analytics;
                                // The user property is set only when both checks pass. The "_cmp"
                                // event is sent either way.
                                if (EventValidator.isAllowedOrigin("fcm") && EventValidator.isAllowedUserProperty("fcm", "_ln")) {
                                    analyticsEventLogger.sdk.setUserProperty("fcm", "_ln", string2);
                                }
                                Bundle bundle = BundleUtils.createBundle("source", "Firebase", "medium", "notification");
                                // The campaign value may be null when "google.c.a.c_id" is absent.
                                bundle.putString("campaign", string2);
                                analyticsEventLogger.sendEvent("fcm", "_cmp", bundle);
                            }
                        }
                        EdgeToEdgeHelper.logEvent(extras, "_no");
                    }
                    return;
                }
                return;
            case 2:
            case 3:
                return;
            default:
                Preconditions2.checkNotNullParam(activity, "activity");
                return;
        }
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
        switch (this.mode) {
            case 0:
                Preconditions2.checkNotNullParam(activity, "activity");
                LifecycleTracker lifecycleTracker = (LifecycleTracker) this.target;
                lifecycleTracker.createdCount--;
                Class cls = LifecycleTracker.fragmentClass;
                if (cls != null && cls.isInstance(activity)) {
                    ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks((FragmentObserver) lifecycleTracker.callbacks.getValue());
                    return;
                }
                return;
            case 1:
                return;
            case 2:
                // Identity check: only the watched activity's destruction removes this callback,
                // so it never outlives that activity.
                if (activity == ((ReminderSheetFragment) this.target).hostActivity) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    return;
                }
                return;
            case 3:
                CreateReminderSheet createReminderSheet = (CreateReminderSheet) this.target;
                if (activity == createReminderSheet.activity) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    return;
                }
                return;
            default:
                Preconditions2.checkNotNullParam(activity, "activity");
                return;
        }
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        switch (mode) {
            case 0:
                Preconditions2.checkNotNullParam(activity, "activity");
                return;
            case 1:
            case 2:
            case 3:
                return;
            default:
                Preconditions2.checkNotNullParam(activity, "activity");
                View view = Assertions.getContentView(activity);
                if (view == null) {
                    return;
                }
                FrameCallbackState frameCallbackState = (FrameCallbackState) this.target;
                // While paused, the content view moves from activeViews to pendingViews. Resume or
                // stop removes it from pendingViews. A null content view is ignored.
                frameCallbackState.activeViews.remove(view);
                frameCallbackState.pendingViews.add(view);
                return;
        }
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        switch (this.mode) {
            case 0:
                Preconditions2.checkNotNullParam(activity, "activity");
                return;
            case 1:
                return;
            case 2:
                if (activity == ((ReminderSheetFragment) this.target).hostActivity) {
                    // Unregistering before the post means the posted task runs at most once per
                    // registration. post delays it until the current UI-thread message is done.
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    activity.getWindow().getDecorView().post(new ErrorCallback(this, 28));
                    return;
                }
                return;
            case 3:
                CreateReminderSheet createReminderSheet = (CreateReminderSheet) this.target;
                if (activity == createReminderSheet.activity) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    activity.getWindow().getDecorView().post(new DelayedTask(this, 18));
                    return;
                }
                return;
            default:
                Preconditions2.checkNotNullParam(activity, "activity");
                View view = Assertions.getContentView(activity);
                if (view != null) {
                    ((FrameCallbackState) this.target).pendingViews.remove(view);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        switch (mode) {
            case 0:
                ActivityStateSaver.handleSaveState(activity, outState);
                return;
            case 1:
            case 2:
            case 3:
                return;
            default:
                ActivityStateSaver.handleSaveState(activity, outState);
                return;
        }
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        switch (mode) {
            case 0:
                Preconditions2.checkNotNullParam(activity, "activity");
                LifecycleTracker lifecycleTracker = (LifecycleTracker) this.target;
                // Going from 0 to 1 started activity reports foreground, and going from 1 to 0 in
                // onActivityStopped reports background. An unmatched stop pushes the count below
                // zero, and the next start then sends no foreground.
                int i = lifecycleTracker.startedCount + 1;
                lifecycleTracker.startedCount = i;
                if (i == 1) {
                    CallbackSink callbackSink = lifecycleTracker.sink;
                    // The sink is optional; the count still changes without one.
                    if (callbackSink != null) {
                        callbackSink.onForeground();
                    }
                    return;
                }
                return;
            case 1:
            case 2:
            case 3:
                return;
            default:
                Preconditions2.checkNotNullParam(activity, "activity");
                return;
        }
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        switch (mode) {
            case 0:
                Preconditions2.checkNotNullParam(activity, "activity");
                LifecycleTracker lifecycleTracker = (LifecycleTracker) this.target;
                int i = lifecycleTracker.startedCount - 1;
                lifecycleTracker.startedCount = i;
                if (i == 0) {
                    CallbackSink callbackSink = lifecycleTracker.sink;
                    if (callbackSink != null) {
                        callbackSink.onBackground();
                        return;
                    }
                    return;
                }
                return;
            case 1:
            case 2:
            case 3:
                return;
            default:
                Preconditions2.checkNotNullParam(activity, "activity");
                View view = Assertions.getContentView(activity);
                if (view == null) {
                    return;
                }
                ((FrameCallbackState) this.target).pendingViews.remove(view);
                return;
        }
    }

    /**
     * Default mode 1 with a fresh deque. The 10 is only ArrayDeque's initial capacity.
     */
    public ActivityLifecycleDispatcher() {
        this.mode = 1;
        this.target = new ArrayDeque(10);
    }
}

package unnamed;

import com.google.firebase.FirebaseApp;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayDeque;

/**
 * The cases of ActivityLifecycleDispatcher for modes 0 and 1, moved here unchanged. Mode 0 is
 * session replay's activity counter (LifecycleTracker with its fragment observer and sink), mode 1
 * Firebase Messaging's log of notification opens; both are library code that calls members the
 * served libraries keep internal, and nothing constructs these modes (the app registers only mode
 * 2). The cases sit in a nested class of the holder's name, with its fields, so they still parse.
 * This file stays on left-out.txt.
 */
final class ActivityLifecycleDispatcherCopies {
    static final class ActivityLifecycleDispatcher {
        public int mode;
        public Object target;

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
            default:
                return;
        }
        }

        public final void onActivityDestroyed(final Activity activity) {
        switch (mode) {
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
            default:
                return;
        }
        }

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
            default:
                return;
        }
        }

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
            default:
                return;
        }
        }

    }
}

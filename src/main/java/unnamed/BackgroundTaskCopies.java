package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.balloontooltip.radius.RadiusLayout;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * BackgroundTask's kinds 0, 26 and 27, moved here unchanged: library code that R8 had merged into the
 * holder (WorkManager's constraint-proxy toggling, Crashlytics' rate-limited report sending, and a
 * callable run whose result is posted to a handler, as androidx's request executor does). No app
 * code constructs these kinds; the served libraries carry their own. This file stays on left-out.txt.
 * The default branch (WorkManager's DataRepository loader; no running code posts a kind that
 * reaches it) joined later, unchanged, with the labels of kinds 15, 17 and 23 (run2).
 */
final class BackgroundTaskCopies {
    static final class BackgroundTask {
    public final int taskType;
    public Object firstArg, secondArg, thirdArg;
    BackgroundTask(int type) {
        taskType = type;
    }

public final void run() {
        switch (this.taskType) {
            // Toggles the four constraint proxy receivers from the flags in the Intent in
            // firstArg. It uses the Context in secondArg and completes the
            // BroadcastReceiver.PendingResult in thirdArg.
            case 0: {
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) thirdArg;
                Context context = (Context) secondArg;
                Intent intent = (Intent) firstArg;
                // Each missing extra reads as false, so a key absent from the intent disables that
                // proxy rather than leaving it as it was.
                try {
                    final boolean batteryNotLowProxyEnabled = intent.getBooleanExtra(
                            "KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    final boolean batteryChargingProxyEnabled = intent.getBooleanExtra(
                            "KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    final boolean storageNotLowProxyEnabled = intent.getBooleanExtra(
                            "KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    final boolean networkStateProxyEnabled = intent.getBooleanExtra(
                            "KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    Registry.getInstance();
                    int receiverId = ConstraintProxyUpdateReceiver.class.getModifiers();
                    ComponentToggler.setComponentEnabled(context, Class.forName("androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy"), batteryNotLowProxyEnabled);
                    ComponentToggler.setComponentEnabled(context, Class.forName("androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy"), batteryChargingProxyEnabled);
                    ComponentToggler.setComponentEnabled(context, Class.forName("androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy"), storageNotLowProxyEnabled);
                    ComponentToggler.setComponentEnabled(context, Class.forName("androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy"), networkStateProxyEnabled);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                } finally {
                    // finish() sits in finally so the broadcast is completed even when a toggle
                    // throws. The system keeps an async broadcast open until finish() is called.
                    pendingResult.finish();
                }
                return;
            }
            // Sends one crash report, resets the on-demand counter, then sleeps on the running
            // thread for a backoff derived from the limiter's rate and step count. Any later work
            // on this same thread waits for that delay. The count field is cast to AtomicInteger
            // for the reset, so it must hold one.
            case 26: {
                Object[] var31 = new Object[1];
                RateLimiter rateLimiter = (RateLimiter) thirdArg;
                final CrashReportWithSessionId report = (CrashReportWithSessionId) firstArg;
                rateLimiter.sendReport(report, (TaskCompletionSource<CrashReportWithSessionId>) secondArg);
                ((AtomicInteger) rateLimiter.onDemandCounter.count).set(0);
                // stepDelay is the spacing in milliseconds that ratePerMinute allows; a rate of 10
                // gives 60000 / 10 = 6000 ms. A rate of 0 makes the division infinite, which the
                // one-hour cap below then bounds as long as the power term is positive.
                double stepDelay = 60000.0 / rateLimiter.ratePerMinute;
                // Exponential backoff capped at 3.6E06 ms, which is one hour. With base 2, step
                // count 3 and a 6000 ms step, the delay is 8 × 6000 = 48000 ms. With step count 10
                // it would be 6144000 ms, which the cap cuts to 3600000.
                final double delay = Math.min(3.6E06, Math.pow(rateLimiter.base, rateLimiter.getStepCount()) * stepDelay);
                var31[0] = delay / 1000.0;
                String.format(Locale.US, "%.2f", var31);
                String sessionId = report.sessionId;
                try {
                    // The cast drops fractional milliseconds. An interrupt ends the wait early and
                    // the interrupt status is restored; run returns normally either way.
                    Thread.sleep((long) delay);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                }
                return;
            }
            // Calls the Callable2 in firstArg on the current thread and posts the result to the
            // CallbackHolder in secondArg through the Handler in thirdArg.
            case 27: {
                Object result = null;
                try {
                    // An exception leaves result null, so a failed call and a call that returned
                    // null reach the target in the same way.
                    result = ((Callable2) firstArg).call();
                } catch (final Exception ex) {
                }
                CallbackHolder target = (CallbackHolder) secondArg;
                ((Handler) thirdArg).post(new ObfuscatedTaskRunner(target, 6, result, false));
                return;
            }
            // (moved cases end)
        }
    }

        public final void run2() {
        switch (this.taskType) {
            // Any taskType below 0 or above 28 lands here. firstArg must then be a DataRepository,
            // secondArg a LoadRequest and thirdArg a LoadCallback.
            // Kinds 15, 17 and 23 applied a restored purchase list to ReminderPresenter,
            // PurchaseFragment4 and SettingsFragment, another version's screens that stay out of
            // the build; nothing running constructs these kinds. Their bodies stand unchanged in
            // BackgroundTaskOtherVersion, and here they take the unknown-kind path below.
            case 15:
            case 17:
            case 23:
            default: {
                ((DataRepository) firstArg).loader
                        .load((LoadRequest) secondArg, (LoadCallback) thirdArg);
                return;
            }
        }
        }
    }
}

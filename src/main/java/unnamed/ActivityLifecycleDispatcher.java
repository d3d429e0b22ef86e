/*
 * Routes Android activity lifecycle callbacks to one of several behaviours chosen by the mode
 * field, with target holding the object that mode works on. Modes 2 and 3 wait for one host
 * activity: when it resumes they unregister themselves and post a task onto its decor view, and if
 * it is destroyed first they just unregister. The default mode keeps a FrameCallbackState's view
 * sets in step with the activity's content view, moving it from activeViews to pendingViews on
 * pause and dropping it from pendingViews on resume or stop. Mode 0 and the default also hand
 * instance-state saving to ActivityStateSaver.
 */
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

public final class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Selects the branch in every callback. Any value outside 0 to 3 takes the default path, which
     * casts target to FrameCallbackState.
     */
    public final int mode;
    /**
     * Its expected type depends on mode: ReminderSheetFragment for 2, CreateReminderSheet for 3,
     * and FrameCallbackState for the default path. Each cast happens inside a callback, so a
     * mismatch only surfaces when that callback runs.
     */
    public final Object target;

    public ActivityLifecycleDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
        switch (mode) {
            // Modes 0 (session replay's activity counter) and 1 (Firebase Messaging's
            // notification-open log) are library code that nothing constructs; their cases
            // stand unchanged in ActivityLifecycleDispatcherCopies and these modes take the
            // default path here.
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
            // Modes 0 (session replay's activity counter) and 1 (Firebase Messaging's
            // notification-open log) are library code that nothing constructs; their cases
            // stand unchanged in ActivityLifecycleDispatcherCopies and these modes take the
            // default path here.
            case 1:
                return;
            case 2:
                // Matches by reference, so a lifecycle event from any other activity leaves the
                // registration in place.
                if (activity == ((ReminderSheetFragment) this.target).hostActivity) {
                    // The host is gone before it resumed, so the callback drops itself without
                    // posting the reminder task. This keeps the application's callback list from
                    // holding the dispatcher, and through it the fragment.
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
                // Without a content view there is nothing to move, so the pause is ignored.
                View view = Assertions.getContentView(activity);
                if (view == null) {
                    return;
                }
                FrameCallbackState frameCallbackState = (FrameCallbackState) this.target;
                // In this class only a pause adds to pendingViews, and only resume and stop take a
                // view out again.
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
                    // Unregistering before posting makes this one-shot: later resumes of the same
                    // activity do not post the task again.
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    // Posting to the decor view runs ReminderSheetResumeTask from the UI message
                    // queue after this resume callback has returned.
                    activity.getWindow().getDecorView().post(new ReminderSheetResumeTask(this));
                    return;
                }
                return;
            case 3:
                CreateReminderSheet createReminderSheet = (CreateReminderSheet) this.target;
                if (activity == createReminderSheet.activity) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    // Same one-shot pattern as mode 2, but a DelayedTask is posted instead.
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
                // Mode 0 and the default forward state saving; modes 1 to 3 leave outState
                // untouched.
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
            // Modes 0 (session replay's activity counter) and 1 (Firebase Messaging's
            // notification-open log) are library code that nothing constructs; their cases
            // stand unchanged in ActivityLifecycleDispatcherCopies and these modes take the
            // default path here.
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
            // Modes 0 (session replay's activity counter) and 1 (Firebase Messaging's
            // notification-open log) are library code that nothing constructs; their cases
            // stand unchanged in ActivityLifecycleDispatcherCopies and these modes take the
            // default path here.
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

    public ActivityLifecycleDispatcher() {
        // Yields mode 1 with an ArrayDeque of initial capacity 10 as target. Mode 1 returns at
        // once from every callback except onActivityCreated, where it takes the default parameter
        // check.
        this.mode = 1;
        this.target = new ArrayDeque(10);
    }
}

/*
 * Watches lifecycle events for the activity held by a PlannerEditorFragment and removes itself
 * from that activity's Application once the activity resumes or is destroyed. On resume it also
 * posts a DelayedTask built around this callback to the window's decor view, with code 13 when
 * type is 0 and 14 otherwise. The destroy path is the same for every type. Every other lifecycle
 * event returns without doing anything, and the identity check ignores events from other
 * activities.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Window;

public final class ActivityUnregisterCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Picks the switch branch: 0 selects the first and every other value the second. The two
     * differ only in the code given to DelayedTask on resume.
     */
    public final int type;

    /**
     * The fragment's activity field is read again on each event, so the comparison uses whatever
     * activity it holds at that moment.
     */
    public final PlannerEditorFragment fragment;

    public ActivityUnregisterCallback(PlannerEditorFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    private final void onCreatedPrimary(Activity activity, Bundle bundle) {
    }

    private final void onCreatedSecondary(Activity activity, Bundle bundle) {
    }

    private final void onPausedPrimary(Activity activity) {
    }

    private final void onPausedSecondary(Activity activity) {
    }

    private final void onSavedPrimary(Activity activity, Bundle bundle) {
    }

    private final void onSavedSecondary(Activity activity, Bundle bundle) {
    }

    private final void onStartedPrimary(Activity activity) {
    }

    private final void onStartedSecondary(Activity activity) {
    }

    private final void onStoppedPrimary(Activity activity) {
    }

    private final void onStoppedSecondary(Activity activity) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (this.type) {
            case 0:
                PlannerEditorFragment fragment = this.fragment;
                Activity context = fragment.activity;
                // The comparison is by reference, since Application callbacks arrive for every
                // activity in the process.
                if (activity == context) {
                    // Dropping the registration stops the Application from calling this callback,
                    // and holding the fragment, after its activity is gone.
                    context.getApplication().unregisterActivityLifecycleCallbacks(this);
                    break;
                }
                break;
            default:
                PlannerEditorFragment fragment2 = this.fragment;
                Activity context2 = fragment2.activity;
                if (activity == context2) {
                    context2.getApplication().unregisterActivityLifecycleCallbacks(this);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (this.type) {
            case 0:
                PlannerEditorFragment fragment = this.fragment;
                Activity context = fragment.activity;
                if (activity == context) {
                    // The callback unregisters before it posts, so the task is posted at most once
                    // per registration.
                    context.getApplication().unregisterActivityLifecycleCallbacks(this);
                    DelayedTask delayedTask = new DelayedTask(this, 13);
                    Window window = activity.getWindow();
                    // View.post queues the task on the UI thread's message queue, so it runs after
                    // this resume callback has returned.
                    window.getDecorView().post(delayedTask);
                    break;
                }
                break;
            default:
                PlannerEditorFragment fragment2 = this.fragment;
                Activity context2 = fragment2.activity;
                if (activity == context2) {
                    context2.getApplication().unregisterActivityLifecycleCallbacks(this);
                    DelayedTask delayedTask2 = new DelayedTask(this, 14);
                    Window window2 = activity.getWindow();
                    window2.getDecorView().post(delayedTask2);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }
}

/*
 * Activity lifecycle callbacks whose behaviour is fixed by kind at construction. Kind 0 checks
 * that the activity is non-null and walks CallbackRegistry.callbacks, calling onAttach on pause
 * and onDetach on resume. On start and stop it only touches each entry, and on create and destroy
 * it does nothing more. Every other kind sends created, started, resumed, paused, stopped and
 * destroyed events to LifecycleTracker.dispatch with the matching LifecycleState. Both kinds hand
 * instance-state saving to ActivityStateSaver.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

public final class LifecycleDispatcher2 implements Application.ActivityLifecycleCallbacks
{

    /**
     * 0 selects the CallbackRegistry behaviour, and any other value selects the LifecycleTracker
     * forwarding.
     */
    public final int kind;

    public LifecycleDispatcher2(int i )
    {
        this.kind = i;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        switch (this.kind)
        {
            case 0:
                // After the null check, kind 0 does nothing more on creation.
                KotlinIntrinsics.checkNotNullParameter(activity, "activity");
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter(activity, "activity");
                Class lifecycleTracker = LifecycleTracker.tracker;
                LifecycleTracker.dispatch(activity, LifecycleState.CREATED);
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity)
    {
        switch (this.kind)
        {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(activity, "activity");
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter(activity, "activity");
                Class lifecycleTracker = LifecycleTracker.tracker;
                LifecycleTracker.dispatch(activity, LifecycleState.DESTROYED);
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity)
    {
        switch (this.kind)
        {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(activity, "activity");
                // The size is read once before the loop, so callbacks added during it are not
                // visited. Each entry must be a ViewHierarchyCallbacks or the cast fails.
                ArrayList arrayList = CallbackRegistry.callbacks;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((ViewHierarchyCallbacks) arrayList.get(i)).onAttach(activity);
                }
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter(activity, "activity");
                Class lifecycleTracker = LifecycleTracker.tracker;
                LifecycleTracker.dispatch(activity, LifecycleState.PAUSED);
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity)
    {
        int i = this.kind;
        // Kind 0 is handled before the switch. Case 1 and the default both dispatch RESUMED, so
        // every non-zero kind behaves the same here.
        if (i == 0) {
            KotlinIntrinsics.checkNotNullParameter(activity, "activity");

            ArrayList arrayList = CallbackRegistry.callbacks;
            int size = arrayList.size();
            for (int i2 = 0; i2 < size; i2++) {
                ((ViewHierarchyCallbacks) arrayList.get(i2)).onDetach(activity);
            }
            return;
        }
        switch (i) {
            case 1:
                KotlinIntrinsics.checkNotNullParameter(activity, "activity");
                Class lifecycleTracker = LifecycleTracker.tracker;
                LifecycleTracker.dispatch(activity, LifecycleState.RESUMED);
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter(activity, "activity");
                Class lifecycleTracker2 = LifecycleTracker.tracker;
                LifecycleTracker.dispatch(activity, LifecycleState.RESUMED);
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
        switch (this.kind)
        {
            case 0:
                // Unlike the other callbacks, there is no null check on the activity, and both
                // branches save in the same way.
                ActivityStateSaver.saveState(activity, outState);
                return;
            default:
                ActivityStateSaver.saveState(activity, outState);
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity)
    {
        int i = this.kind;
        // On start, kind 0 only walks the list, calling getClass on each entry. A null entry
        // therefore throws a NullPointerException, and an entry of the wrong type fails the cast.
        if (i == 0) {
            KotlinIntrinsics.checkNotNullParameter(activity, "activity");

            ArrayList arrayList = CallbackRegistry.callbacks;
            int size = arrayList.size();
            for (int i2 = 0; i2 < size; i2++) {
                ((ViewHierarchyCallbacks) arrayList.get(i2)).getClass();
            }
            return;
        }
        switch (i) {
            // Case 2 and the default dispatch the same STARTED event, so any non-zero kind gives
            // the same result.
            case 2:
                KotlinIntrinsics.checkNotNullParameter(activity, "activity");
                Class lifecycleTracker = LifecycleTracker.tracker;
                LifecycleTracker.dispatch(activity, LifecycleState.STARTED);
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter(activity, "activity");
                Class lifecycleTracker2 = LifecycleTracker.tracker;
                LifecycleTracker.dispatch(activity, LifecycleState.STARTED);
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity)
    {
        int i = this.kind;
        // On stop, kind 0 walks the list the same way as on start, without calling any callback
        // method.
        if (i == 0) {
            KotlinIntrinsics.checkNotNullParameter(activity, "activity");

            ArrayList arrayList = CallbackRegistry.callbacks;
            int size = arrayList.size();
            for (int i2 = 0; i2 < size; i2++) {
                ((ViewHierarchyCallbacks) arrayList.get(i2)).getClass();
            }
            return;
        }
        switch (i) {
            // Case 3 and the default dispatch the same STOPPED event for every non-zero kind.
            case 3:
                KotlinIntrinsics.checkNotNullParameter(activity, "activity");
                Class lifecycleTracker = LifecycleTracker.tracker;
                LifecycleTracker.dispatch(activity, LifecycleState.STOPPED);
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter(activity, "activity");
                Class lifecycleTracker2 = LifecycleTracker.tracker;
                LifecycleTracker.dispatch(activity, LifecycleState.STOPPED);
                return;
        }
    }
}

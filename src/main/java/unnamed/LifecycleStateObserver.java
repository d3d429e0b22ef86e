/*
 * Reacts to lifecycle events for the target picked by kind. Kind 0 cancels pending input events on
 * the window's decor view when the activity stops. Kind 1 clears the activity's ViewModelStore
 * when the activity is destroyed for good. Any other kind mirrors start and stop into the owner's
 * isStarted.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import android.view.View;
import android.view.Window;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * One observer type serves three targets chosen by kind: 0 and 1 expect a ComponentActivity, any other
 * value expects an ObserverOwner.
 */
public final class LifecycleStateObserver implements LifecycleEventObserver {

    public final Object target;
    public final int kind;

    public LifecycleStateObserver(Object target, int i) {
        this.target = target;
        this.kind = i;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                androidx.activity.ComponentActivity dialog = (androidx.activity.ComponentActivity) this.target;
                if (event == Lifecycle.Event.ON_STOP) {
                    Window w = dialog.getWindow();
                    // peekDecorView gives null while the window has no decor, so no view is built
                    // just to cancel input.
                    View v = w != null ? w.peekDecorView() : null;
                    if (v != null) v.cancelPendingInputEvents();
                    return;
                }
                return;
            case 1: {
                androidx.activity.ComponentActivity animator = (androidx.activity.ComponentActivity) this.target;
                // A destroy caused by a configuration change keeps the store, so ViewModels carry
                // over into the recreated activity.
                if (event == Lifecycle.Event.ON_DESTROY && !animator.isChangingConfigurations()) animator.getViewModelStore().clear();
                return;
            }
            default: {
                ObserverOwner o = (ObserverOwner) this.target;
                if (event == Lifecycle.Event.ON_START) {
                    o.isStarted = true;
                    return;
                }
                if (event == Lifecycle.Event.ON_STOP) {
                    o.isStarted = false;
                    return;
                }
                return;
            }
        }
    }
}

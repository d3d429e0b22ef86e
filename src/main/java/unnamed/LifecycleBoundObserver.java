/*
 * Ties a LoaderObserver's active state to a LifecycleOwner. On each lifecycle event it is set
 * active while the owner is at least STARTED. Once the owner is DESTROYED, it removes
 * this.listener from the BaseModel it was built with.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class LifecycleBoundObserver extends SwitchNode implements LifecycleEventObserver {
    public final BaseModel registry;
    public final LifecycleOwner lifecycleOwner;

    public LifecycleBoundObserver(BaseModel baseModel, LifecycleOwner lifecycleOwner, LoaderObserver observer) {
        super(baseModel, observer);
        this.registry = baseModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final void onActivated() {
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        // Stops this owner's lifecycle from delivering further onStateChanged calls to this
        // observer.
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        // The owner's lifecycle must be a LifecycleRegistry, or this cast throws
        // ClassCastException.
        Lifecycle.State lifecycleState = ((LifecycleRegistry) lifecycleOwner.getLifecycle()).getCurrentState();
        if (lifecycleState == Lifecycle.State.DESTROYED) {
            this.registry.removeObserver(this.listener);
            return;
        }
        Lifecycle.State nextState;
        // Re-evaluates the active state until the lifecycle state stops changing
        for (Lifecycle.State previousState = null; previousState != lifecycleState; previousState = lifecycleState, lifecycleState = nextState) {
            setActive(isReady());
            nextState = ((LifecycleRegistry) lifecycleOwner.getLifecycle()).getCurrentState();
        }
    }

    @Override
    public final boolean isReady() {
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        Lifecycle.State lifecycleState = ((LifecycleRegistry) lifecycleOwner.getLifecycle()).getCurrentState();
        // True in STARTED and RESUMED; INITIALIZED, CREATED and DESTROYED count as inactive.
        return lifecycleState.isAtLeast(Lifecycle.State.STARTED);
    }

    @Override
    public final boolean handleEvent(LifecycleOwner lifecycleOwner) {
        // Matches the owner by identity, not by equals.
        return lifecycleOwner == this.lifecycleOwner;
    }
}

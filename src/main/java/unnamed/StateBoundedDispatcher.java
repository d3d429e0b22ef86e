package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * While the observer handles an event, the state is held at the lower of the
 * current state and the event's target state; afterwards it becomes the target state.
 */
public final class StateBoundedDispatcher {

    public Lifecycle.State state;
    public LifecycleEventObserver listener;

    public final void dispatch(LifecycleOwner owner, Lifecycle.Event event) {
        Lifecycle.State targetState = event.getTargetState();
        Lifecycle.State state = this.state;
        // A null target leaves the current state unchanged while the observer runs.
        if (targetState != null && targetState.compareTo(state) < 0) {
            state = targetState;
        }

        this.state = state;

        LifecycleEventObserver source = this.listener;
        source.onStateChanged(owner, event);

        // Assigned only after the observer returns.
        this.state = targetState;
    }
}

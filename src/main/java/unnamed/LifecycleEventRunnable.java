/*
 * Runnable that forwards one lifecycle event to a registry at most once; the dispatched flag makes
 * repeated runs do nothing.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

public final class LifecycleEventRunnable implements Runnable {
    public boolean dispatched;
    public final LifecycleRegistry registry;
    public final Lifecycle.Event event;

    public LifecycleEventRunnable(LifecycleRegistry registry, Lifecycle.Event event) {
        Checks.checkNotNullParameter(registry, "registry");
        Checks.checkNotNullParameter(event, "event");
        this.registry = registry;
        this.event = event;
    }

    @Override
    public final void run() {
        if (!this.dispatched) {
            this.registry.handleLifecycleEvent(this.event);
            // The flag is set only after dispatch, so if handleLifecycleEvent throws, a later run
            // tries again.
            this.dispatched = true;
        }
    }
}

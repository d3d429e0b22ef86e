/*
 * Drops its lifecycle's entry from the registry's map when that lifecycle is destroyed; start and
 * stop do nothing.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import java.util.HashMap;

public final class LifecycleRegistration implements LifecycleCallbacks {
    public final MultiHandler registry;
    public final Lifecycle key;

    public LifecycleRegistration(MultiHandler registry, Lifecycle key) {
        this.registry = registry;
        this.key = key;
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onStart() {
    }

    /**
     * registry.primary must be a HashMap, or the cast throws.
     */
    @Override
    public final void onDestroy() {
        ((HashMap)this.registry.primary).remove(this.key);
    }
}

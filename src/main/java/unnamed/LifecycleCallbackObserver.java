/*
 * Keeps a callback in the registry's shared observer list only while a lifecycle is at or above
 * minState. onStateChanged adds it on the event that raises the lifecycle into minState and
 * removes it on the event that drops it below, running the registry's onEmpty runnable after each.
 * On ON_DESTROY it instead calls the registry's removeObserver. For example, with STARTED the
 * callback is added on ON_START and removed on ON_STOP.
 */
package unnamed;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Adds the callback to the registry when the lifecycle reaches [minState],
 * removes it again when the lifecycle drops below that state, and
 * unregisters it from the registry on ON_DESTROY.
 */
public final class LifecycleCallbackObserver implements LifecycleEventObserver {
    public final ObserverRegistry registry;
    public final LifecycleState minState;
    public final LifecycleCallback callback;

    public LifecycleCallbackObserver(
            final ObserverRegistry registry,
            final LifecycleState minState,
            final LifecycleCallback callback
    ) {
        this.registry = registry;
        this.minState = minState;
        this.callback = callback;
    }

    @Override
    public final void onStateChanged(
            final LifecycleOwner source,
            final Lifecycle.Event event
    ) {
        final Runnable onEmpty = this.registry.onEmpty;
        final CopyOnWriteArrayList<LifecycleCallback> list = this.registry.observers;

        if (event == Lifecycle.Event.upTo(this.minState)) {
            list.add(this.callback);
            onEmpty.run();
        } else
            if (event == Lifecycle.Event.ON_DESTROY) {
                this.registry.removeObserver(this.callback);
            } else {
                final LifecycleState minState = this.minState;
                final Lifecycle.Event eventWhenTheStateIsOutOfRange =
                        Lifecycle.Event.downFrom(minState);

                if (event == eventWhenTheStateIsOutOfRange) {
                    list.remove(this.callback);
                    onEmpty.run();
                }
            }
    }
}

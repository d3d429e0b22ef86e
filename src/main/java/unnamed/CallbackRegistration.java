package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class CallbackRegistration {
    public final Executor executor;
    public final CallbackRegistry registry;

    /**
     * Held weakly so that the registration does not keep the listener alive.
     */
    public final WeakReference callbackRef;

    /**
     * The listener may be collected at any time, so readers of callbackRef must handle get()
     * returning null.
     */
    public CallbackRegistration(
            CallbackRegistry registry,
            CallbackListener listener,
            Executor executor) {
        this.registry = registry;
        this.callbackRef = new WeakReference(listener);
        this.executor = executor;
    }

}

/*
 * Holds a value watched by listeners; subclasses supply loadValue, onActive and onInactive.
 * setValue stores a changed value and queues a DispatchRunnable with a list of the listeners and
 * this holder on the tracker's executor. One lock guards the cached value and the listener set,
 * and removing the last listener calls onInactive.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class ObservableValueHolder {
    public Object cachedValue;
    public final Context appContext;
    public final Object lock = new Object();
    /**
     * Keeps insertion order and drops duplicate listeners.
     */
    public final LinkedHashSet listeners = new LinkedHashSet();
    public final ConstraintsTracker settings;

    public abstract Object loadValue();

    public abstract void onActive();

    public abstract void onInactive();

    public ObservableValueHolder(Context context, ConstraintsTracker settings) {
        this.settings = settings;
        // Stores the application context rather than the one passed in, so the holder keeps no
        // shorter-lived context alive.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.appContext = applicationContext;
    }

    public final void removeListener(ValueListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        synchronized (this.lock) {
            // onInactive runs only when this call really removed the listener and left the set
            // empty, so removing an unknown listener does nothing.
            if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
                onInactive();
            }
        }
    }

    public final void setValue(Object value) {
        TaskExecutor backgroundTaskExecutor;
        synchronized (this.lock) {
            // A null cache always counts as changed, so the first value, even null, is dispatched;
            // later equal values are not.
            if (this.cachedValue == null || !Intrinsics.areEqual(this.cachedValue, value)) {
                this.cachedValue = value;
                List listenersCopy = IterableUtils.toList(this.listeners);
                backgroundTaskExecutor = (TaskExecutor) this.settings.executor;
                backgroundTaskExecutor.execute(new DispatchRunnable(9, listenersCopy, this));
            }
        }
    }
}

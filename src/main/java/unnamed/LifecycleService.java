/*
 * Service that is also a LifecycleOwner: each of its own callbacks becomes a Lifecycle event
 * passed to the shared ConstraintsTracker, whose lifecycleRegistry field is what getLifecycle
 * returns. ON_CREATE is posted before super.onCreate, ON_START on both onBind and the deprecated
 * onStart, and ON_STOP then ON_DESTROY before super.onDestroy. onBind rejects a null intent and
 * returns no binder.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class LifecycleService extends Service implements LifecycleOwner {
    public final ConstraintsTracker registry = new ConstraintsTracker(this);

    @Override
    public final Lifecycle getLifecycle() {
        return (LifecycleRegistry) this.registry.lifecycleRegistry;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        NullChecks.checkNotNullParameter(intent, "intent");
        this.registry.postEvent(Lifecycle.Event.ON_START);
        return null;
    }

    @Override
    public void onCreate() {
        this.registry.postEvent(Lifecycle.Event.ON_CREATE);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        this.registry.postEvent(Lifecycle.Event.ON_STOP);
        this.registry.postEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public final void onStart(Intent intent, int i) {
        this.registry.postEvent(Lifecycle.Event.ON_START);
        super.onStart(intent, i);
    }
}

/*
 * Adapts three Firebase calls to the Provider interface: get() runs the call that kind selects on
 * the stored target and argument, so the work waits until a value is requested.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.inject.Provider;

public final class DelegatingProvider implements Provider {
    /**
     * 0 and 1 pick their own calls and any other value falls to the FirebaseApp call, so target
     * and argument must match the chosen branch's types or get() throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DelegatingProvider(int status, Object obj, Object obj2) {
        this.kind = status;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        // Each get() repeats the delegated call; nothing here caches the result.
        switch (this.kind) {
            case 0:
                return ComponentRuntime.a((ComponentRuntime) this.target, (Component) this.argument);
            case 1:
                return DefaultHeartBeatController.b((Context) this.target, (String) this.argument);
            default:
                return FirebaseApp.b((FirebaseApp) this.target, (Context) this.argument);
        }
    }
}

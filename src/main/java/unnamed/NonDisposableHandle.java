/*
 * Offers one shared stateless handle to kotlinx.coroutines code; childCancelled returns false to
 * tell the caller that this handle does not take over a child's cancellation.
 */
package unnamed;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

// A handle whose dispose does nothing and that has no parent.
public final class NonDisposableHandle implements ChildHandle, DisposableHandle {
    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final boolean childCancelled(Throwable th) {
        return false;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final Job getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}

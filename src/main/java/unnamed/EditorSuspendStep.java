/*
 * Reacts to each emitted Unit by asking the ConnectionManager to refresh, passing true. It skips
 * the refresh while the manager's current state is an ExceptionMessage.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class EditorSuspendStep implements ValueEmitter {
    public final ConnectionManager coordinator;

    public EditorSuspendStep(ConnectionManager connectionManager) {
        this.coordinator = connectionManager;
    }

    @Override
    public final Object emit(Object obj, Continuation4 continuation) {
        Unit unit = (Unit) obj;
        ConnectionManager manager = this.coordinator;
        if (!(manager.state.getCurrent() instanceof ExceptionMessage)) {
            Object result = ConnectionManager.refresh(manager, true, continuation);
            // Passing COROUTINE_SUSPENDED back lets the caller suspend until the refresh resumes.
            // Any other refresh result is replaced by Unit.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}

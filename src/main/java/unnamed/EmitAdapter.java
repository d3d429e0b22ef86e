/*
 * Collects flow values for one of two jobs chosen by kind: kind 0 refreshes the held DataStore on
 * each value, and any other kind hands the value to a FetchController and starts a fetch. Both
 * paths pass a coroutine suspension straight back to the caller.
 */
package unnamed;

import androidx.datastore.core.DataStore;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class EmitAdapter implements FlowCollector2 {

    public final int kind;
    public final Object target;

    public EmitAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object emit(Object obj, Continuation3 continuation3) {
        switch (kind) {
            case 0: {
                DataStore dataStore = (DataStore) target;
                Object outcome;
                // A store in its terminal state is left alone; otherwise refresh runs, and if it
                // suspends the suspended marker is returned so the collector resumes later.
                if (!(dataStore.state.current() instanceof TerminalState)) {
                    outcome = DataStore.refresh(dataStore, true, continuation3);
                    if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return outcome;
                    }
                }
                outcome = Unit.INSTANCE;
                return outcome;
            }
        }

        FetchState fetchState = (FetchState) obj;
        FetchController controller = (FetchController) target;
        // getClass() is called here only to force a null check on the controller before it is
        // used.
        controller.getClass();
        Preconditions2.checkNotNullParameter(fetchState, "<set-?>");
        controller.fetchState = fetchState;
        // needsReset is cleared before reset runs, so a flagged reset happens once for this value
        // and not again on the next emit.
        if (controller.needsReset) {
            controller.needsReset = false;
            controller.reset();
        }
        // Fetches for the new state's source id in general scope; a finished fetch reports Unit
        // and a suspended one returns its marker.
        Object outcome = FetchController.fetch(controller, fetchState.source.id, FetchScope.GENERAL, continuation3);
        if (outcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return Unit.INSTANCE;
        }
        return outcome;
    }

}

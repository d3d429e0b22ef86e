/*
 * Coroutine context element that chains update scopes: each guard holds the store being updated
 * and the guard enclosing it. checkNestedUpdate rejects starting an update on a store that is
 * already being updated further up the chain. The context methods delegate to ErrorReporter
 * helpers under the fixed UPDATE_GUARD_KEY.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class NestedUpdateGuard implements ContextElement {
    public final NestedUpdateGuard parent;
    public final ConnectionManager store;

    public NestedUpdateGuard(NestedUpdateGuard guard, ConnectionManager cm) {
        parent = guard;
        store = cm;
    }

    /**
     * Walks parent links recursively. With guard B for store S2 whose parent A holds S1,
     * checkNestedUpdate(S1) passes B and throws at A, while S3 passes both.
     */
    public final void checkNestedUpdate(ConnectionManager cm) {
        if (store == cm) {
            throw new IllegalStateException("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
        }
        NestedUpdateGuard guard = parent;
        if (guard != null) {
            guard.checkNestedUpdate(cm);
        }
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return ErrorReporter.foldElement(this, initial, operation);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return ErrorReporter.getElement(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return Logger3.UPDATE_GUARD_KEY;
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        return ErrorReporter.minusElementKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return ErrorReporter.plusContext(context, this);
    }
}

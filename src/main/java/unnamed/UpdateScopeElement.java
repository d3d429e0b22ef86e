/*
 * Builds a chain with one element per enclosing update, each linked to its parent. checkNested
 * walks that chain and throws if any level is already updating the given store. The context
 * operations fold, get, minusKey and plus delegate to ActivityUtils helpers. All instances report
 * ModeHelper.UPDATE_SCOPE_KEY as their key.
 */
package unnamed;

/**
 * A coroutine context element holding the data store being updated and the element of the enclosing update, so
 * that a nested update on the same data store can be detected.
 */
public final class UpdateScopeElement implements ContextElement {

    // 处理嵌套事务

    public final UpdateScopeElement parent;
    public final UpdatableDataStore data;

    public UpdateScopeElement(UpdateScopeElement parent, UpdatableDataStore data) {
        this.parent = parent;
        this.data = data;
    }

    /**
     * The recursion depth equals the nesting depth. Suppose the innermost element holds store A
     * and its parent holds B. Then checkNested(B) passes here and throws one level up, and
     * checkNested(C) returns once the null parent is reached.
     */
    public final void checkNested(UpdatableDataStore dataStore) {
        // The comparison is by identity, so two distinct but equal store objects are never
        // reported as nested.
        if (this.data == dataStore) {
            throw new IllegalStateException("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
        }
        final UpdateScopeElement dataStoreElement = this.parent;
        if (dataStoreElement != null) {
            dataStoreElement.checkNested(dataStore);
        }
    }

    @Override
    public final Object fold(Object obj, FoldOperation operation) {
        return ActivityUtils.foldElement(this, obj, operation);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return ActivityUtils.getElement(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return ModeHelper.UPDATE_SCOPE_KEY;
    }

    @Override
    public final CallerContext minusKey(ContextKey key) {
        return ActivityUtils.minusElementKey(this, key);
    }

    @Override
    public final CallerContext plus(CallerContext callerContext) {
        return ActivityUtils.plusContext(callerContext, this);
    }
}

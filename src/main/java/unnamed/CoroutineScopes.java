package unnamed;

/**
 * Static checks shared by the collection and task helpers.
 */
public final class CoroutineScopes {
    private CoroutineScopes() {
    }

    /**
     * An iterator's remove() is allowed only once after each next(): throws IllegalStateException
     * when canRemove is false.
     */
    public static void checkRemove(boolean canRemove) {
        if (!canRemove) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
    }
}

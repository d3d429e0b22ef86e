package unnamed;

/**
 * Keys of the coroutine context copies: each constant is one key, matched by identity, under which
 * a context holds one element (the continuation interceptor, the nested-update guard ...). The
 * kind tells instances apart for the callers that make their own.
 */
public final class Logger3 implements ContextKey {
    /** The key of the continuation interceptor (the dispatcher) in a context. */
    public static final Logger3 KEY = new Logger3(0);
    /** The key dispatchers register under, so a context holds at most one of them. */
    public static final Logger3 INTERCEPTOR_KEY = new Logger3(1);
    /** The key every nested-update guard shares, so a new guard replaces the previous one. */
    public static final Logger3 UPDATE_GUARD_KEY = new Logger3(2);

    public final int kind;

    public Logger3(int kind) {
        this.kind = kind;
    }
}

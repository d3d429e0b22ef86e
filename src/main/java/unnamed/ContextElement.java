package unnamed;

/**
 * A context element that exposes the key it is stored under.
 */
public interface ContextElement extends CoroutineContext {
    ContextKey getKey();
}

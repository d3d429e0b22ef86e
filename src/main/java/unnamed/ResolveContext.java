package unnamed;

/**
 * What {@link AbstractHashable#resolve} is given to work out a message's value (its schema);
 * the callers name the type only.
 */
public interface ResolveContext {
}

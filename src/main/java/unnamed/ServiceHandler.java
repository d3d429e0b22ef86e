package unnamed;

/**
 * A handler that a TypedHandler pairs with the type it handles; the pair only holds it, so it
 * declares nothing.
 */
public interface ServiceHandler {
}

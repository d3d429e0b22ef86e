package unnamed;

/**
 * Marks a handler of a screen or task result.
 */
public interface ResultHandler {
}

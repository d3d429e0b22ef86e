/*
 * Declares an abstract subclass of CloseableHolder that adds no members of its own.
 */
package unnamed;

public abstract class AbstractSession extends CloseableHolder {
}

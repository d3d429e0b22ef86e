/*
 * Declares a single method that yields an untyped object on request.
 */
package unnamed;

public interface Provider {
    Object get();
}

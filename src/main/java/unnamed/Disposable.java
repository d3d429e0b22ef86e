/*
 * Single-method contract: dispose() takes no arguments and returns nothing.
 */
package unnamed;

public interface Disposable {
    void dispose();
}

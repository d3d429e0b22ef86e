/*
 * Callback contract with one execute method taking and returning nothing.
 */
package unnamed;

public interface NoArgCallback {
    void execute();
}

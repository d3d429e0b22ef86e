/*
 * Abstract subclass of Checks with no members of its own.
 */
package unnamed;

public abstract class AbstractHolder extends Checks {
}

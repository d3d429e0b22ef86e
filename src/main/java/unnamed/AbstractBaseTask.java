/*
 * Declares no members of its own beyond what TaskBase provides, and cannot be instantiated
 * directly.
 */
package unnamed;

public abstract class AbstractBaseTask extends TaskBase {
}

/*
 * Abstract base that adds nothing to ImageUtils; subclasses inherit from it unchanged.
 */
package unnamed;

public abstract class BaseAbstractTask extends ImageUtils {
}

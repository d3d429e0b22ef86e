/*
 * Abstract base that implements TextSource without adding any members of its own, leaving its
 * methods to subclasses.
 */
package unnamed;

public abstract class AbstractBaseCallback implements TextSource {
}

/*
 * Abstract class that extends AbstractStreamBase and declares no members of its own.
 */
package unnamed;

public abstract class AbstractSharedBase extends AbstractStreamBase {
}

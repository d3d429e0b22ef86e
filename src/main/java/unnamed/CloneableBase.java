/*
 * Abstract base that marks subclasses Cloneable, so their super.clone() calls do not throw
 * CloneNotSupportedException.
 */
package unnamed;

public abstract class CloneableBase implements Cloneable
{
}

/*
 * Abstract message base with an int hash-code field; subclasses implement resolve.
 */
package unnamed;

public abstract class AbstractHashable implements LiteMessage {
   protected int memoizedHashCode;

   public abstract int resolve(ResolveContext context);
}

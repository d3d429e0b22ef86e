/*
 * A single method that hands back a value of any type.
 */
package unnamed;

public interface ValueSupplier {
   Object get();
}

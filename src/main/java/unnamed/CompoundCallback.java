/*
 * Interface adding nothing to CallbackBase; it only gives that contract another type name.
 */
package unnamed;

public interface CompoundCallback extends CallbackBase {

}

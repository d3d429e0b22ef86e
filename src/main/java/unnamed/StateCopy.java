/*
 * Subclass of VectorPath with an empty and a copying constructor.
 */
package unnamed;

public final class StateCopy extends VectorPath {
   public StateCopy() {
   }

   public StateCopy(VectorPath path) {
      super(path);
   }
}

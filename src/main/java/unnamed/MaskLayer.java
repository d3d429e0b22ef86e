/*
 * Mask layer state with visibility, lock and start and end points, whose mask type is "mask".
 */
package unnamed;

public final class MaskLayer extends BaseFragmentState implements MaskProvider {
   public Boolean visible;
   public Boolean locked;
   public LayerPoint startPoint;
   public LayerPoint endPoint;

   @Override
   public final String getMaskType() {
      return "mask";
   }
}

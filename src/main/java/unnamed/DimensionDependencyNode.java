/*
 * Dependency node for a width or height; root being a HorizontalRun sets the horizontal dimension
 * state, otherwise the vertical one.
 */
package unnamed;

import java.util.ArrayList;

public class DimensionDependencyNode extends DependencyNode {
  public int sizeHint;
  
  public DimensionDependencyNode(ResolutionRoot root) {
    super(root);
    if (root instanceof HorizontalRun) {
      state = ResolutionState.HORIZONTAL_DIMENSION;
    } else {
      state = ResolutionState.VERTICAL_DIMENSION;
    }
  }

  @Override
  public final void resolve(int value) {
    // Only the first resolve takes effect; later values are ignored and listeners are not notified
    // again.
    if (isResolved) return;
    isResolved = true;
    resolvedValue = value;
    for (ResolutionListener l : (ArrayList<ResolutionListener>) listeners) {
      l.onDependencyResolved(l);
    }
  }
}

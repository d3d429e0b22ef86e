/*
 * Builds, in a caller-supplied Matrix, the transform from a view's local coordinates to a
 * CoordinatorLayout's coordinates by walking up the parent chain.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Global helper functions related to geometric computations when dealing with coordinates. */
public abstract class DescendantMatrix {

  public static final ThreadLocal localMatrix = new ThreadLocal<>();
  public static final ThreadLocal localPoints = new ThreadLocal<>();

  /** Compute the matrix to transform coordinates from the descendant view's frame to the ancestor view's frame. */
  public static void computeMatrixToAncestor(CoordinatorLayout coordinatorLayout, View descendant, Matrix matrixToParent) {
    // matrixToParent is accumulated into, not reset, so callers should pass an identity matrix.
    ViewParent parent = descendant.getParent();
    // Recursion runs first so ancestor offsets sit outermost; it stops at the coordinator or at a
    // parent that is not a View.
    if (parent instanceof View && parent != coordinatorLayout) {
      View ancestor = (View) parent;
      computeMatrixToAncestor(coordinatorLayout, ancestor, matrixToParent);
      // Translate the point by scrolled amount of the parent.
      matrixToParent.preTranslate(-ancestor.getScrollX(), -ancestor.getScrollY());
    }

    // Example: left 10, top 20, an identity view matrix and unscrolled ancestors map local (0,0)
    // to (10,20) plus the ancestors' own offsets.
    matrixToParent.preTranslate(descendant.getLeft(), descendant.getTop());

    Matrix viewMatrix = descendant.getMatrix();
    if (!viewMatrix.isIdentity()) {
      matrixToParent.preConcat(viewMatrix);
    }
  }
}

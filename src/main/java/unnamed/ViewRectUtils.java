/*
 * Maps a view's bounds into the coordinates of an ancestor ViewGroup. computeBoundsInAncestor
 * resets the rect to the view's size, has accumulateMatrix build the transform from each level's
 * position, scroll and matrix, maps the rect and rounds it back to ints. A Matrix and RectF are
 * kept per thread and reused, so only a thread's first call allocates them.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class ViewRectUtils {

    public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
    public static final ThreadLocal<RectF> rectFCache = new ThreadLocal<>();

    public static void computeBoundsInAncestor(
            ViewGroup parent,
            View view,
            Rect localChildRect) {

        localChildRect.set(0, 0, view.getWidth(), view.getHeight());

        // Obtain a cached matrix
        Matrix transformMatrix = matrixCache.get();
        if (transformMatrix == null) {
            transformMatrix = new Matrix();
            matrixCache.set(transformMatrix);
        } else {
            // Reused matrix, so reset it
            transformMatrix.reset();
        }

        accumulateMatrix(parent, view, transformMatrix);

        // Now convert the RectF using the matrix
        RectF childRectF = rectFCache.get();
        if (childRectF == null) {
            childRectF = new RectF();
            rectFCache.set(childRectF);
        }
        childRectF.set(localChildRect);

        transformMatrix.mapRect(childRectF);
        // Adding 0.5 before the int cast rounds positive edges to the nearest int; e.g. 10.6
        // becomes 11 and 10.4 becomes 10, but -0.6 becomes 0.
        localChildRect.set(
                (int) (childRectF.left + 0.5F),
                (int) (childRectF.top + 0.5F),
                (int) (childRectF.right + 0.5F),
                (int) (childRectF.bottom + 0.5F)
        );
    }

    public static void accumulateMatrix(ViewGroup parent, View view, Matrix m) {
        ViewParent parentObj = view.getParent();
        // Recursion stops at parent or at a non-View parent, so parent's own position and scroll
        // are never applied.
        if (parentObj instanceof View && parentObj != parent) {
            View parentView = (View) parentObj;
            accumulateMatrix(parent, parentView, m);
            m.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        m.preTranslate(view.getLeft(), view.getTop());

        if (!view.getMatrix().isIdentity()) {
            m.preConcat(view.getMatrix());
        }
    }
}

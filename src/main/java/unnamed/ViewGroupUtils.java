/*
 * Static wrappers that forward to a ViewGroup's child drawing order lookup and to its layout
 * suppression switch.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class ViewGroupUtils {
    public static int getChildDrawingOrder(ViewGroup group, int index) {
        return group.getChildDrawingOrder(index);
    }

    public static void setLayoutSuppressed(ViewGroup group, boolean suppress) {
        group.suppressLayout(suppress);
    }
}

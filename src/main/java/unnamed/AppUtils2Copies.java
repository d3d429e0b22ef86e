package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * AppUtils2's copy of recyclerview internals, moved here unchanged: computeCenterOffset
 * (LinearSnapHelper.distanceToCenter, which reads OrientationHelper's protected layout manager);
 * nothing in the app calls it, and the served LinearSnapHelper does the same. Stays on
 * left-out.txt.
 */
final class AppUtils2Copies {
    private AppUtils2Copies() {
    }

    /**
     * Returns the distance between the child's center and the center of the container.
     */
    public static int computeCenterOffset(LinearLayoutManager llm,
                                          View child,
                                          LayoutOrientationHelper helper) {
        // Result is childMidpoint minus containerCenter, with integer halves truncated. Example:
        // child start 100 and size 51 give midpoint 125; with a container center of 100 the result
        // is 25, and a negative value means the child sits before the center.
        final RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) helper.layoutManager;
        final int childMidpoint = helper.getChildStart(child) + (helper.getChildSize(child) / 2);
        final int containerCenter;
        if (llm.getClipToPadding()) {
            final int containerStart = llm.getOrientation() == LinearLayoutManager.VERTICAL
                    ? layoutManager.getPaddingTop() : layoutManager.getPaddingLeft();
            final int containerSize = helper.getTotalSpace();
            containerCenter = containerStart + (containerSize / 2);
        } else {
            containerCenter = (llm.getOrientation() == LinearLayoutManager.VERTICAL
                    ? layoutManager.getHeight() : layoutManager.getWidth()) / 2;
        }
        return childMidpoint - containerCenter;
    }

}

package unnamed;

import android.view.View;

/**
 * What a ViewBoundsChecker asks of a list along one axis: where the parent's content starts and
 * ends, the children by index, and where each child starts and ends (a layout manager answers for
 * its horizontal or vertical axis).
 */
public interface OrientationHelper {
    int getParentStart();

    int getParentEnd();

    View getChildAt(int index);

    int getChildStart(View view);

    int getChildEnd(View view);
}

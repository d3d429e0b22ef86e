package unnamed;

import android.view.View;

/**
 * Decides whether a recorded view shows sensitive content (SkeletonBuilder marks the view's node
 * sensitive when the checker it is given says so).
 */
public interface SensitivityChecker {
    boolean isViewSensitive(View view);
}

/*
 * A single-method contract that decides whether a given view counts as sensitive.
 */
package unnamed;

import android.view.View;

public interface SensitiveViewFilter {
    boolean isViewSensitive(View topView);

}

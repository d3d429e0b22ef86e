package unnamed;

import android.view.View;

/**
 * Window-inset helpers of the sheets and screens drawn edge to edge.
 */
public final class InsetsUtils {
    private InsetsUtils() {
    }

    /**
     * Moves top below the status bar and pads bottom above the navigation bar, as
     * ContinuationUtils.applyInsets does; either may be null.
     */
    public static void applyInsets(View top, View bottom) {
        ContinuationUtils.applyInsets(top, bottom);
    }
}

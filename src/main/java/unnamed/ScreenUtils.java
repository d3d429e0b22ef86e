package unnamed;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Screen sizes for laying out lists: the activity's display width, and dp to pixels on the
 * device's display.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** The width of the activity's display in pixels. */
    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp in pixels on the device's display, rounded. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

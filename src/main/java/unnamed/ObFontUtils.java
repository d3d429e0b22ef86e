package unnamed;

import android.app.Activity;

/**
 * The font picker's helpers as the font sheet (FontHowToUseFragment) names them: the activity
 * check and the display mode it reads.
 */
public final class ObFontUtils {
    /** The display mode the font sheet reads when it builds its view; 0 until set. */
    public static int displayMode;

    private ObFontUtils() {
    }

    /** True for an activity that is neither finishing nor destroyed (AppUtils2.isValidActivity). */
    public static boolean isValidActivity(Activity activity) {
        return AppUtils2.isValidActivity(activity);
    }
}

package unnamed;

import android.content.Context;

/**
 * The colour picker's record of the colour last confirmed with its OK button (ColorPickerDialog
 * saves it as it closes): kept in the app's default preferences under "selected_color". Nothing
 * in the tree reads it back yet.
 */
public final class AdHelper {
    /** The preference key of the last confirmed colour. */
    public static final String KEY_SELECTED_COLOR = "selected_color";

    private AdHelper() {
    }

    /** Stores color (an ARGB int) as the last confirmed colour. */
    public static void saveSelectedColor(Context context, int color) {
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_SELECTED_COLOR, color)
                .apply();
    }
}

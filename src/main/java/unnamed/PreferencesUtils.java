package unnamed;

import android.content.Context;

/**
 * Utility class for managing SharedPreferences.
 */
public abstract class PreferencesUtils {

    /**
     * Deletes specific shared preferences by file name.
     *
     * @param context The context used to access the preferences.
     * @param name    The name of the preferences file to delete.
     */
    public static final boolean deletePreferences(Context context, String name) {
        // Both arguments are checked for null before the platform call.
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(name, "name");

        // Returns the platform's result, which is false when the file could not be deleted.
        return context.deleteSharedPreferences(name);
    }


}

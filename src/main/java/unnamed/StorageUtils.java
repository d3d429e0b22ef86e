package unnamed;

import android.app.Activity;
import android.net.Uri;

/**
 * Stored-data checks under the names the share and editor code use: whether a saved file or
 * content URI is still there (FileUtils), and reading the stored user profile through a
 * UserPreferences store (GsonProvider's profile JSON and parse).
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** Whether a file exists at the path (FileUtils.fileExists). */
    public static boolean isFileExists(String path) {
        return FileUtils.fileExists(path);
    }

    /** Whether a content URI can still be opened for reading (FileUtils.contentUriExists). */
    public static boolean isUriAccessible(Activity activity, Uri uri) {
        return FileUtils.contentUriExists(activity, uri);
    }

    /** The stored profile JSON, as GsonProvider.getUserProfileJson reads it. */
    public static String readJson(UserPreferences preferences) {
        return GsonProvider.getUserProfileJson(preferences.gson);
    }

    /** The JSON parsed into the given type with the store's Gson (GsonProvider.fromJson). */
    public static Object readObject(Class<?> type, UserPreferences preferences, String json) {
        return GsonProvider.fromJson(type, preferences.gson, json);
    }
}

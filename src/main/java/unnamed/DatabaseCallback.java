package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.io.File;

/**
 * Callbacks of an app database opened through the framework helper. When the database file turns
 * out to be corrupt, deleteDatabaseFile removes it (with its journal files) so the next open
 * starts a fresh database.
 */
public class DatabaseCallback {
    /**
     * An in-memory database (":memory:") or an empty path has no file; any other path is deleted,
     * and a failure is only logged.
     */
    public static void deleteDatabaseFile(String path) {
        if (path.equalsIgnoreCase(":memory:") || path.trim().length() == 0) {
            return;
        }
        Log.w("SupportSQLite", "deleting the database file: " + path);
        try {
            SQLiteDatabase.deleteDatabase(new File(path));
        } catch (Exception e) {
            Log.w("SupportSQLite", "delete failed: ", e);
        }
    }
}

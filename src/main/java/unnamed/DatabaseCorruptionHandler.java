/*
 * Handles a corrupt SQLite database by closing it and handing its files to
 * DatabaseCallback.deleteDatabaseFile. The raw database is first wrapped through ViewUtils with
 * the stored configuration. A database that is already closed has only its own path handed over.
 * For an open one, the attached-database list is read before closing, and the finally block uses
 * that list to choose which paths to hand over.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

public final class DatabaseCorruptionHandler implements DatabaseErrorHandler {
    public final DatabaseCallback callback;
    public final TypedHolder configuration;

    public DatabaseCorruptionHandler(DatabaseCallback databaseCallback, TypedHolder databaseConfiguration) {
        this.callback = databaseCallback;
        this.configuration = databaseConfiguration;
    }

    @Override
    public final void onCorruption(SQLiteDatabase sQLiteDatabase) {
        Preconditions.checkNotNull(this.callback, "$callback");
        int i = DatabaseConstants.VERSION;
        Preconditions.checkNotNullExpressionValue(sQLiteDatabase, "dbObj");
        DatabaseWrapper wrapDatabase = ViewUtils.getDatabaseWrapper(this.configuration, sQLiteDatabase);
        SQLiteDatabase dbObj = wrapDatabase.database;
        if (!dbObj.isOpen()) {
            String path = dbObj.getPath();
            if (path != null) {
                DatabaseCallback.deleteDatabaseFile(path);
            }
            return;
        }
        // Stays null when reading attachedDbs throws SQLiteException, which makes the finally
        // block fall back to the main database path.
        List<Pair<String, String>> list = null;
        try {
            try {
                list = wrapDatabase.attachedDbs;
            } catch (SQLiteException unused) {
            }
            try {
                // close() declares no checked exception; this keeps the IOException handler legal
                if (false) {
                    throw (IOException) null;
                }
                wrapDatabase.close();
            } catch (IOException unused2) {
            }
        } finally {
            // Runs in finally so the paths are handed over even if close() throws an unchecked
            // exception; each pair's second element is taken as a file path.
            if (list != null) {
                for (Pair<String, String> pair : list) {
                    String second = pair.second;
                    Preconditions.checkNotNullExpressionValue(second, "p.second");
                    DatabaseCallback.deleteDatabaseFile(second);
                }
            } else {
                String path2 = dbObj.getPath();
                if (path2 != null) {
                    DatabaseCallback.deleteDatabaseFile(path2);
                }
            }
        }
    }
}

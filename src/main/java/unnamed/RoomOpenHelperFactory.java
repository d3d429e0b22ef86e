/*
 * Creates a framework database helper from a SupportSQLiteOpenHelper configuration. Creation fails
 * unless the configuration carries a non-null callback and a non-empty database name.
 */
package unnamed;

import android.content.Context;

public final class RoomOpenHelperFactory implements Factory {
    public final Context context;

    public RoomOpenHelperFactory(Context context) {
        this.context = context;
    }

    @Override // unnamed.Factory
    public DatabaseHandle create(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration jsonConfig) {
        String databaseName = jsonConfig.name;
        DatabaseCallback callback = (DatabaseCallback) jsonConfig.callback;
        Preconditions.checkNotNull(callback, "callback");
        // A null or empty name is rejected here, before any helper is built, with the message
        // about the no backup directory.
        if (databaseName == null || databaseName.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new FrameworkDatabaseHelper(this.context, databaseName, callback, true, true);
    }
}

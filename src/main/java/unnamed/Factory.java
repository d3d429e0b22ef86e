package unnamed;

/**
 * Builds a DatabaseHandle from the given open-helper configuration.
 */
public interface Factory {
    DatabaseHandle create(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration jsonConfig);
}

package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;
import java.io.Closeable;

/**
 * Closeable holder that hands out a writable database.
 */
public interface DatabaseHandle extends Closeable {

    /** Returns the writable database. */
    SupportSQLiteDatabase getWritableDatabase();

    /** Sets whether write ahead logging is enabled on the database. */
    void setWriteAheadLoggingEnabled(boolean enabled);
}

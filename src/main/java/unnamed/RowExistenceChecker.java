package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class RowExistenceChecker {


    public ContentResolver contentResolver;
    /**
     * A single shared instance. It formats and parses under its own lock (SharedDateFormat), as
     * the reminder scheduler's thread and the main thread read dates with it at once.
     */
    public static final SimpleDateFormat timestampFormat =
            new SharedDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

    public RowExistenceChecker(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    public static String currentTimestamp() {
        Date now = new Date();
        return timestampFormat.format(now);
    }

    /**
     * Checks if a row with the specified id exists in the given content URI.
     *
     * @param contentUri The base {@link android.net.Uri} of the content provider.
     * @param rowId      The row identifier, matched against the {@code id} column.
     * @return {@code true} if the row exists, {@code false} otherwise.
     */
    public final Boolean rowExists(Uri contentUri, Long rowId) {
        // Never returns null. It returns false when there is no match, when the provider returns a
        // null cursor, or when the query throws.
        Cursor cursor = null;
        try {
            // Any matching row means the row exists.
            cursor = contentResolver.query(
                    contentUri,
                    null,    // We only need existence, so a null projection is fine.
                    "id = ?",
                    new String[]{String.valueOf(rowId)},
                    null
            );
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Throwable e) {
            // Every Throwable, including security and provider errors, ends up as a false result.
            e.printStackTrace();
        } finally {
            // This runs on every path, including the early returns, so the cursor is always
            // released.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return false;
    }

    public RowExistenceChecker() {}

    /** The same check for a row id held as an int (the design screens' re-edit ids). */
    public final Boolean rowExists(Uri contentUri, int rowId) {
        return rowExists(contentUri, Long.valueOf(rowId));
    }

    /** The editor's name for rowExists: whether the row with this id is in the provider. */
    public final Boolean exists(Uri contentUri, int rowId) {
        return rowExists(contentUri, rowId);
    }
}

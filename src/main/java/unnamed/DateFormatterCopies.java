package unnamed;

import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.MatrixCursor;

/**
 * DateFormatter.queryCursorCopy, moved here unchanged: Room's own query helper (run a query on a
 * WorkDatabase and copy a windowed cursor into memory), which calls the database with a query type
 * this tree's copy doesn't match and a cursor-closing helper no file holds; no app code calls it.
 * This file stays on left-out.txt.
 */
final class DateFormatterCopies {
    /**
     * Returns the query cursor as is, except when z is set and the cursor's window does not hold
     * every row. In that case it returns an in-memory MatrixCursor copy and closes the original. A
     * cursor without a window is returned as is. The caller owns and must close whatever is
     * returned.
     */
    public static final Cursor queryCursorCopy(WorkDatabase db, TextSource textSource, boolean z) {
        try {
            Preconditions.checkNotNullParameter(db, "db");
            Cursor cursor = db.query(textSource);
            if (z && (cursor instanceof AbstractWindowedCursor)) {
                AbstractWindowedCursor abstractWindowedCursor = (AbstractWindowedCursor) cursor;
                int count = abstractWindowedCursor.getCount();
                // copy into memory when the window does not hold every row
                if ((abstractWindowedCursor.hasWindow() ? abstractWindowedCursor.getWindow().getNumRows() : count) < count) {
                    MatrixCursor matrixCursor;
                    try {
                        matrixCursor = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
                        // Copying starts from the cursor's current position, so rows before it are
                        // not copied.
                        while (cursor.moveToNext()) {
                            Object[] row = new Object[cursor.getColumnCount()];
                            int columnCount = cursor.getColumnCount();
                            for (int i = 0; i < columnCount; i++) {
                                // The type codes follow Cursor.FIELD_TYPE_*: 0 null, 1 integer, 2
                                // float, 3 string, 4 blob. Any other code throws
                                // IllegalStateException.
                                int type = cursor.getType(i);
                                if (type != 0) {
                                    if (type != 1) {
                                        if (type != 2) {
                                            if (type != 3) {
                                                if (type != 4) {
                                                    throw new IllegalStateException();
                                                }
                                                row[i] = cursor.getBlob(i);
                                            } else {
                                                row[i] = cursor.getString(i);
                                            }
                                        } else {
                                            row[i] = Double.valueOf(cursor.getDouble(i));
                                        }
                                    } else {
                                        row[i] = Long.valueOf(cursor.getLong(i));
                                    }
                                } else {
                                    row[i] = null;
                                }
                            }
                            matrixCursor.addRow(row);
                        }
                    } catch (Throwable th) {
                        // closeWithException runs on the source cursor before the throwable
                        // propagates.
                        try {
                            throw th;
                        } finally {
                            DimensionUtils.closeWithException(cursor, th);
                        }
                    }
                    cursor.close();
                    return matrixCursor;
                }
            }
            return cursor;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
}

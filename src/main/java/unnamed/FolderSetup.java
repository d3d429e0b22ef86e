package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/**
 * A picked file as the PDF import's split step reads it (PdfSplitter builds it with kind 26):
 * given the context and the file's uri (data), its display name and its size in bytes, as the
 * content resolver reports them. A file the resolver can't describe has no name (null) and size
 * 0.
 */
public final class FolderSetup {
    public final int kind;
    public Context context;
    public Uri data;

    public FolderSetup(int kind, boolean unused) {
        this.kind = kind;
    }

    /** The file's display name, or null. */
    public String getFileName() {
        Cursor cursor = context.getContentResolver().query(data, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index != -1) {
                    return cursor.getString(index);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** The file's size in bytes, or 0. */
    public long getFileSize() {
        Cursor cursor = context.getContentResolver().query(data, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (index != -1 && !cursor.isNull(index)) {
                    return cursor.getLong(index);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0L;
    }
}

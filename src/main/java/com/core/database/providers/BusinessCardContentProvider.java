package com.core.database.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import unnamed.AppDatabaseHelper;

/**
 * The app's own content provider over its SQLite database ({@link AppDatabaseHelper}): the saved
 * designs (table tbl_re_edit) and the reminders (table tbl_reminder), each reached through one
 * content URI. Callers pass their own selection and arguments; the provider runs them on the
 * table the URI names and tells observers of the URI about every change.
 */
public class BusinessCardContentProvider extends ContentProvider {

    public static final String AUTHORITY = "com.planner.journal.BusinessCardContentProvider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/tbl_re_edit");
    public static final Uri REMINDERS_URI = Uri.parse("content://" + AUTHORITY + "/tbl_reminder");

    /** The same designs URI under the other names callers use. */
    public static final Uri CONTENT_URI_DESIGNS = CONTENT_URI;
    public static final Uri DESIGN_URI = CONTENT_URI;
    public static final Uri designsUri = CONTENT_URI;
    public static final Uri contentUri = CONTENT_URI;
    public static final Uri reEditContentUri = CONTENT_URI;

    /** The same reminders URI under the other names callers use. */
    public static final Uri CONTENT_URI_REMINDERS = REMINDERS_URI;
    public static final Uri REMINDER_URI = REMINDERS_URI;
    public static final Uri remindersUri = REMINDERS_URI;

    private static final int DESIGNS = 1;
    private static final int REMINDERS = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "tbl_re_edit", DESIGNS);
        MATCHER.addURI(AUTHORITY, "tbl_reminder", REMINDERS);
    }

    @Override
    public boolean onCreate() {
        AppDatabaseHelper.initialize(getContext());
        return true;
    }

    /** The table a URI stands for; an unknown URI is an error. */
    private static String tableOf(Uri uri) {
        switch (MATCHER.match(uri)) {
            case DESIGNS:
                return "tbl_re_edit";
            case REMINDERS:
                return "tbl_reminder";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    private static SQLiteDatabase database() {
        return AppDatabaseHelper.getInstance().getWritableDatabase();
    }

    private void notifyChange(Uri uri) {
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = database().query(tableOf(uri), projection, selection, selectionArgs, null, null, sortOrder);
        if (getContext() != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = database().insert(tableOf(uri), null, values);
        if (id < 0) {
            return null;
        }
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = database().update(tableOf(uri), values, selection, selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = database().delete(tableOf(uri), selection, selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + AUTHORITY + "." + tableOf(uri);
    }
}

package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The designs' existence check that re-edit and sync rest on: a row exists only when the provider has it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // needs no app state
public class RowExistenceCheckerTest {
    private static final Uri DESIGNS = Uri.parse("content://test.designs/designs");

    /** Holds the rows with id 7; answers "id = ?" and fails for id -1. */
    public static class DesignsProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String selection, String[] args, String order) {
            if ("-1".equals(args[0])) throw new IllegalStateException("provider failure");
            MatrixCursor c = new MatrixCursor(new String[] {"id"});
            if ("id = ?".equals(selection) && "7".equals(args[0])) c.addRow(new Object[] {7});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void rowExistsOnlyForStoredIdsAndNeverThrows() {
        Robolectric.setupContentProvider(DesignsProvider.class, "test.designs");
        RowExistenceChecker checker = new RowExistenceChecker(RuntimeEnvironment.getApplication());
        assertTrue(checker.rowExists(DESIGNS, 7L));
        assertFalse(checker.rowExists(DESIGNS, 8L));
        assertFalse(checker.rowExists(DESIGNS, -1L));
        assertFalse(checker.rowExists(Uri.parse("content://nobody.here/designs"), 7L));
    }
}

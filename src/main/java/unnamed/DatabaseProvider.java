/*
 * Builds the SqlOpenHelper for a DatabaseHolder when it is invoked as a zero-argument function. It
 * chooses where the database file lives, then applies the holder's write-ahead-logging flag.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.io.File;

public final class DatabaseProvider extends Lambda implements Function0 {
    final DatabaseHolder holder;

    public DatabaseProvider(DatabaseHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final SqlOpenHelper invoke() {
        SqlOpenHelper sQLiteOpenHelper;
        DatabaseHolder holder = this.holder;
        // A null name or a false useNoBackupDir passes the name through unchanged. Otherwise the
        // file is placed in the context's no-backup directory and given by its absolute path.
        if (holder.databaseName == null || !holder.useNoBackupDir) {
            sQLiteOpenHelper = new SqlOpenHelper(holder.context, holder.databaseName, new TypedHolder(19), holder.syncCallback, holder.allowDestructive);
        } else {
            File noBackupFilesDir = holder.context.getNoBackupFilesDir();
            Preconditions.checkNotNullValue(noBackupFilesDir, "context.noBackupFilesDir");
            File file = new File(noBackupFilesDir, holder.databaseName);
            sQLiteOpenHelper = new SqlOpenHelper(holder.context, file.getAbsolutePath(), new TypedHolder(19), holder.syncCallback, holder.allowDestructive);
        }

        // This runs after both branches, so the WAL setting follows the holder whichever path was
        // chosen.
        sQLiteOpenHelper.setWriteAheadLoggingEnabled(holder.writeAheadLogging);
        return sQLiteOpenHelper;
    }
}

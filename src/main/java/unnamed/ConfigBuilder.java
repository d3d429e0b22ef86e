/*
 * Collects the settings for opening a Room database: the context, name, executors, callbacks,
 * journal mode, migration flags and open-helper factory. Most collections start empty and the
 * executors start null. addMigrations is the only method with logic: it records each action's
 * width and height in migrationSet and passes a copy of the array to invalidationTracker.
 */
package unnamed;

import android.content.Context;

import androidx.room.RoomDatabase.JournalMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

public final class ConfigBuilder {
    public final Context context;
    public final String name;
    /**
     * Always -1, because the field is final and no constructor assigns it.
     */
    public final long autoCloseTimeout = -1;
    public Executor queryExecutor;
    public Executor taskExecutor;
    public final ArrayList callbacks = new ArrayList();
    public final ArrayList migrations = new ArrayList();
    public final ArrayList typeConverters = new ArrayList();
    public final JournalMode journalMode = JournalMode.AUTOMATIC;
    public boolean requireMigration = true;
    public final DelegateHolder invalidationTracker = new DelegateHolder(16);
    public HashSet migrationSet;
    public final LinkedHashSet migrationPaths = new LinkedHashSet();
    public boolean allowMainThreadQueries;
    public boolean multiInstanceEnabled;
    public androidx.sqlite.db.SupportSQLiteOpenHelper.Factory openHelperFactory;

    public ConfigBuilder(Context context, String str) {
        this.context = context;
        this.name = str;
    }

    public final void addMigrations(SizedAction... sizedActionArr) {
        // migrationSet stays null until the first addMigrations call, so any reader of the field
        // must allow for null.
        if (this.migrationSet == null) {
            this.migrationSet = new HashSet();
        }
        for (SizedAction sizedAction : sizedActionArr) {
            HashSet hashSet = this.migrationSet;
            Preconditions.checkNotNull(hashSet);
            // A HashSet keeps one copy of each value, so a width equal to a height, or a value
            // repeated across actions, is stored only once.
            hashSet.add(sizedAction.width);
            HashSet hashSet2 = this.migrationSet;
            Preconditions.checkNotNull(hashSet2);
            hashSet2.add(sizedAction.height);
        }
        // Passing a copy means later writes to the caller's varargs array can't change what
        // invalidationTracker received.
        SizedAction[] sizedActionArr2 = Arrays.copyOf(sizedActionArr, sizedActionArr.length);
        this.invalidationTracker.addMigrations(sizedActionArr2);
    }
}

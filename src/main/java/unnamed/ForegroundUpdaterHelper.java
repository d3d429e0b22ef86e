/*
 * Holds the work database's WorkSpecDao and two collaborators passed to the constructor. Loading
 * the class registers a prefixed log tag.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class ForegroundUpdaterHelper {

    public final ForegroundHandler processor;
    public final BackgroundExecutor executor;
    public final androidx.work.impl.model.WorkSpecDao workSpecDao;

    static {
        androidx.work.Logger.tagWithPrefix("WMFgUpdater");
    }

    public ForegroundUpdaterHelper(WorkDatabase workDatabase, WorkStateCallback workStateCallback, ConstraintsTracker constraintsTracker) {
        this.executor = workStateCallback;
        this.processor = constraintsTracker;
        // The DAO is fetched once here, so the helper keeps working against the database instance
        // it was built with.
        this.workSpecDao = workDatabase.workSpecDao();
    }

}

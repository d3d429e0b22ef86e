/*
 * Cancels WorkManager work inside one database transaction and then notifies the schedulers. Kind
 * 0 cancels the chain of a single work id given as a UUID; any other kind cancels every unfinished
 * work under a name given as a String.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.UUID;

public final class WorkCancelTask extends WorkRunnable {
    public final int kind;
    public final DataRepository workManager;
    public final Object argument;

    public WorkCancelTask(DataRepository workManager, Object argument, int kind) {
        super();
        this.kind = kind;
        this.workManager = workManager;
        this.argument = argument;
    }

    @Override
    public final void executeWithResult() {
        switch (kind) {
            case 0 -> {
                DataRepository repository = this.workManager;
                WorkDatabase db = repository.workDatabase;
                // All cancels run between db.beginTransaction() and db.endTransaction(); db.setTransactionSuccessful() is reached only when none of
                // them throws, and db.endTransaction() runs in every case.
                db.beginTransaction();
                try {
                    // The UUID is turned into its string form, the id that cancelWorkChain takes.
                    WorkRunnable.cancelWorkChain(repository, ((UUID) argument).toString());
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Runs after the transaction ends. If a cancel throws, the exception leaves before
                // this call and the schedulers are not notified.
                Schedulers.markAndNotifySchedulers(repository.configuration, repository.workDatabase, repository.schedulers);
            }
            default -> {
                DataRepository repository = this.workManager;
                WorkDatabase db = repository.workDatabase;
                db.beginTransaction();
                try {
                    // An empty list of unfinished ids still commits an empty transaction, and the
                    // schedulers are still notified.
                    ArrayList<String> itemIds = (ArrayList<String>) db.workSpecDao().getUnfinishedWorkWithName((String) argument);
                    for (String itemId : itemIds) {
                        WorkRunnable.cancelWorkChain(repository, itemId);
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                Schedulers.markAndNotifySchedulers(repository.configuration, repository.workDatabase, repository.schedulers);
            }
        }
    }
}

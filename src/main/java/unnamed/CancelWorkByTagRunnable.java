/*
 * Cancels each unfinished work item that carries the given tag, then optionally lets the
 * schedulers run again. executeWithResult reads the work ids for the tag from the work database
 * and cancels each id's chain through WorkRunnable.cancelWorkChain. Only when reschedule is true
 * does it then call Schedulers.markAndNotifySchedulers with the repository's configuration,
 * database and schedulers.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

public final class CancelWorkByTagRunnable extends WorkRunnable {
    public final boolean reschedule;
    public final DataRepository workManagerImpl;
    public final String tag;

    public CancelWorkByTagRunnable(DataRepository dataRepository, String tag, boolean reschedule) {
        this.workManagerImpl = dataRepository;
        this.tag = tag;
        this.reschedule = reschedule;
    }

    @Override
    public final void executeWithResult() {
        DataRepository dataRepository = this.workManagerImpl;
        WorkDatabase workDatabase = dataRepository.workDatabase;
        // One transaction covers every cancellation; if any of them throws,
        // setTransactionSuccessful is skipped and endTransaction does not commit.
        workDatabase.beginTransaction();
        try {
            for (String workSpecId : (ArrayList<String>) workDatabase.workSpecDao().getUnfinishedWorkWithTag(this.tag)) {
                WorkRunnable.cancelWorkChain(dataRepository, workSpecId);
            }
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        // Reached only after the transaction has ended without an exception, so the schedulers are
        // notified once, after all cancellations.
        if (this.reschedule) {
            Schedulers.markAndNotifySchedulers(dataRepository.configuration, dataRepository.workDatabase, dataRepository.schedulers);
        }
    }
}

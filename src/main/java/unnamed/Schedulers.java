/*
 * Takes work due for scheduling from WorkDatabase and hands it to a list of sinks. Inside one
 * transaction it reads two lists: eligible work capped at the configuration's max scheduler limit,
 * and all eligible work. Each entry of the capped list is marked scheduled at the same timestamp.
 * After commit, sinks that report enabled get the capped list and the others get the full list.
 * Nothing happens for a null or empty sink list.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;

public abstract class Schedulers {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        androidx.work.Logger.tagWithPrefix("Schedulers");
    }

    public static void markAndNotifySchedulers(androidx.work.Configuration workRequest, WorkDatabase workDatabase, List<AnalyticsSink> list) {
        if (list != null) {
            if (list.size() == 0) {
                return;
            }
            androidx.work.impl.model.WorkSpecDao dao = workDatabase.workSpecDao();
            // Both reads and the marks form one unit. If any step throws, setTransactionSuccessful
            // is skipped and endTransaction in finally rolls the marks back.
            workDatabase.beginTransaction();
            ArrayList eligible;
            ArrayList allEligible;
            try {
                eligible = new ArrayList(dao.getEligibleWorkForScheduling(workRequest.getMaxSchedulerLimit()));
                // The query takes a row limit; Integer.MAX_VALUE keeps it unlimited, as the call
                // had no limit.
                allEligible = new ArrayList(dao.getAllEligibleWorkSpecsForScheduling(Integer.MAX_VALUE));
                if (eligible.size() > 0) {
                    // One timestamp is read for the whole batch, so every entry marked in this
                    // pass shares it.
                    long currentTimeMillis = System.currentTimeMillis();
                    for (androidx.work.impl.model.WorkSpec info : (ArrayList<androidx.work.impl.model.WorkSpec>) eligible) {
                        dao.markWorkSpecScheduled(info.id, currentTimeMillis);
                    }
                }
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
            // Sinks are called only after the transaction ends, so they receive work whose
            // scheduled mark is already committed.
            if (eligible.size() > 0) {
                androidx.work.impl.model.WorkSpec[] connectionInfoArr = (androidx.work.impl.model.WorkSpec[]) eligible.toArray(new androidx.work.impl.model.WorkSpec[eligible.size()]);
                for (AnalyticsSink scheduler : list) {
                    if (scheduler.isEnabled()) {
                        scheduler.submit(connectionInfoArr);
                    }
                }
            }
            if (allEligible.size() > 0) {
                androidx.work.impl.model.WorkSpec[] connectionInfoArr2 = (androidx.work.impl.model.WorkSpec[]) allEligible.toArray(new androidx.work.impl.model.WorkSpec[allEligible.size()]);
                // Sinks that are not enabled get the uncapped list. Its entries were not marked
                // scheduled by this method.
                for (AnalyticsSink scheduler2 : list) {
                    if (!scheduler2.isEnabled()) {
                        scheduler2.submit(connectionInfoArr2);
                    }
                }
            }
        }
    }
}

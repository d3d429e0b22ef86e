package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;

public abstract class eq5 {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        LogTags.create("Schedulers");
    }

    /**
     * A null or empty scheduler list returns before the database is touched.
     */
    public static void markAndNotifySchedulers(dg0 workRequest, WorkDatabase workDatabase, List<AnalyticsSink> list) {
        if (list != null) {
            if (list.size() == 0) {
                return;
            }
            bz6 dao = workDatabase.workSpecDao();
            // Both queries and the marking share one transaction. If any of them throws,
            // endTransaction runs without setTransactionSuccessful, so nothing is committed. The
            // exception then propagates before any scheduler is called.
            workDatabase.beginTransaction();
            ArrayList eligible;
            ArrayList allEligible;
            try {
                // This batch is capped by the request's schedulingLimit.
                eligible = dao.findSchedulable(workRequest.schedulingLimit);
                allEligible = dao.findAllSchedulable();
                if (eligible.size() > 0) {
                    // All rows marked in this pass share one timestamp.
                    long currentTimeMillis = System.currentTimeMillis();
                    for (ConnectionInfo info : (ArrayList<ConnectionInfo>) eligible) {
                        dao.markScheduled(currentTimeMillis, info.id);
                    }
                }
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
            // Enabled schedulers get only the capped, just-marked batch.
            if (eligible.size() > 0) {
                ConnectionInfo[] connectionInfoArr = (ConnectionInfo[]) eligible.toArray(new ConnectionInfo[eligible.size()]);
                for (AnalyticsSink scheduler : list) {
                    if (scheduler.isEnabled()) {
                        scheduler.submit(connectionInfoArr);
                    }
                }
            }
            // Disabled schedulers get every schedulable row from the second query, and those rows
            // are not marked here.
            if (allEligible.size() > 0) {
                ConnectionInfo[] connectionInfoArr2 = (ConnectionInfo[]) allEligible.toArray(new ConnectionInfo[allEligible.size()]);
                for (AnalyticsSink scheduler2 : list) {
                    if (!scheduler2.isEnabled()) {
                        scheduler2.submit(connectionInfoArr2);
                    }
                }
            }
        }
    }
}

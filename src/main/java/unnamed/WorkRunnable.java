/*
 * Runnable base with two kinds chosen by the constructor. The no-argument form runs
 * executeWithResult and reports success or the thrown error through a WorkResult; the format form
 * renames the running thread while executeNamed runs. The static cancelWorkChain cancels a work
 * item and every item that depends on it in WorkDatabase, removes and stops its runner in
 * RequestRegistry, and notifies each scheduler.
 */
package unnamed;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.WorkSpecDao;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public abstract class WorkRunnable implements Runnable {
    public final int type;
    /**
     * Holds a WorkResult for type 0 and the formatted thread name for type 1; run casts it
     * according to type.
     */
    public final Object result;

    public WorkRunnable() {
        this.type = 0;
        this.result = new WorkResult(1);
    }

    public WorkRunnable(String format, Object[] args) {
        this.type = 1;
        // Locale.US keeps number formatting the same whatever the device locale.
        this.result = String.format(Locale.US, format, args);
    }

    public static void cancelWorkChain(DataRepository taskHandler, String id) {
        WorkDatabase workDatabase = taskHandler.workDatabase;
        WorkSpecDao imp = workDatabase.workSpecDao();
        DependencyDao workSpecDao = workDatabase.dependencyDao();
        LinkedList arrayDeque = new LinkedList();
        arrayDeque.add(id);
        // Breadth-first walk over dependents: if A has dependent B and B has dependent C, the loop
        // cancels A, then B, then C. An id reached by two paths is visited twice.
        while (!arrayDeque.isEmpty()) {
            String removeFirst = (String) arrayDeque.remove();
            WorkInfo.State state = imp.getState(removeFirst);
            // Items that already succeeded or failed keep their state; every other item becomes
            // CANCELLED.
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                imp.setState(WorkInfo.State.CANCELLED, removeFirst);
            }
            arrayDeque.addAll(workSpecDao.getDependentWorkIds(removeFirst));
        }
        RequestRegistry requestRegistry = taskHandler.requestRegistry;
        WorkerRunner workRunnable;
        int workSpecId;
        // Only the root id is recorded as cancelled and looked up, first among active runners and
        // then among pending ones; its runs entry is dropped only when a runner was found.
        synchronized (requestRegistry.lock) {
            androidx.work.Logger.get().getClass();
            requestRegistry.cancelledIds.add(id);
            workRunnable = (WorkerRunner) requestRegistry.activeRunners.remove(id);
            workSpecId = workRunnable != null ? 1 : 0;
            if (workRunnable == null) {
                workRunnable = (WorkerRunner) requestRegistry.pendingRunners.remove(id);
            }
            if (workRunnable != null) {
                requestRegistry.runs.remove(id);
            }
        }
        // The runner is stopped outside the lock; workSpecId is 1 only when the runner came from
        // activeRunners.
        RequestRegistry.stopRunner(workRunnable);
        if (workSpecId != 0) {
            requestRegistry.onActiveRunnerRemoved();
        }
        for (AnalyticsSink analyticsEntityDao_Impl2 : taskHandler.schedulers) {
            analyticsEntityDao_Impl2.track(id);
        }
    }

    /** The body of a named task (type 1); a subclass of the other kind never gets it called. */
    public void executeNamed() {
    }

    /** The body of a work task (type 0); a subclass of the other kind never gets it called. */
    public void executeWithResult() {
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                WorkResult workResult = (WorkResult) this.result;
                try {
                    executeWithResult();
                    workResult.postState(WorkResult.SUCCESS);
                    return;
                } catch (Throwable e) {
                    workResult.postState(new FailureState(e));
                    return;
                }
            default:
                // The old name is restored in finally, so a thrown error does not leave the thread
                // renamed.
                String name = Thread.currentThread().getName();
                Thread.currentThread().setName((String) this.result);
                try {
                    executeNamed();
                    return;
                } finally {
                    Thread.currentThread().setName(name);
                }
        }
    }
}

package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

/**
 * Runs one piece of scheduled work: the request it runs, the worker doing it, and the future that
 * receives the worker's result (or its failure). The registries keep one per running or pending
 * work id, so work can be looked up and stopped by id.
 */
public final class WorkerRunner {
    /** Tag of the trace section a run is recorded under; unset here. */
    public static int TAG_ID;

    public final ConnectionInfo workRequest;
    public final ListenableWorker worker;
    public final SettableFuture<ListenableWorker.Result> resultFuture = SettableFuture.create();

    public WorkerRunner(ConnectionInfo workRequest, ListenableWorker worker) {
        this.workRequest = workRequest;
        this.worker = worker;
    }
}

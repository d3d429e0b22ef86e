package unnamed;

/**
 * The job a BackgroundWorker runs on its own thread (ResultDispatcher kind 0 calls execute, then
 * hands the outcome to the worker's BackgroundJobResult on the main thread).
 */
public interface BackgroundJob {
    /** Does the background work; runs off the main thread. */
    void execute();
}

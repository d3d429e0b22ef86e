package unnamed;

/**
 * Receives a BackgroundWorker's outcome on the main thread once its BackgroundJob has finished;
 * ResultDispatcher passes the worker's lock value, Boolean.TRUE after a finished task.
 */
public interface BackgroundJobResult {
    /** Called on the main thread with the worker's outcome. */
    void onResult(Object result);
}

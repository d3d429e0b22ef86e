package unnamed;

/**
 * A deferred task that DelayedActionRunnable2 runs for its kind 17 when it is posted.
 */
public interface DismissibleTask {
    /** Runs the task. */
    void execute();
}

package unnamed;

/**
 * Holds one runnable waiting to run; DispatchRunnable3's task 18 runs it once and clears it.
 */
public class PendingRunnableHolder {
    /** The runnable waiting to run; null once it ran or when none is waiting. */
    public Runnable pending;
}

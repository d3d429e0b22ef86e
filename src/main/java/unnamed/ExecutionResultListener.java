/*
 * Callback taking a generational work id and whether that work needs rescheduling.
 */
package unnamed;

public interface ExecutionResultListener {
    void onResult(WorkGenerationalId id, boolean needsReschedule);
}

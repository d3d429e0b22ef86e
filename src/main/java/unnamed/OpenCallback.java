package unnamed;

/**
 * Told when the week-start choice before opening a planner is over (chosen, dismissed, or not
 * needed), so the planner can be opened.
 */
public interface OpenCallback {
    void onComplete();
}

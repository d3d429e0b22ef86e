package unnamed;

/**
 * The editor the auto-save worker hands the saved planner pages back to; the session keeps the
 * one of the planner being edited.
 */
public interface PlannerDataListener {
}

package unnamed;

/**
 * Marks the editor as told when the shown planner page switches; callers reach it through its class.
 */
public interface PageSwitchListener {
}

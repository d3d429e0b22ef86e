package unnamed;

/**
 * How an editor canvas generates the dates of a planner's weekday and month-grid fields
 * (EditorCanvas.plannerSettings): from the planner's own date (usePlannerDate true) or from today
 * (false, the plain default).
 */
public final class PlannerDateSettings {
    public boolean usePlannerDate;
}

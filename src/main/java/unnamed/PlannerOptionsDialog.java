package unnamed;

/**
 * The planner list's AI assistant dialog (showPlannerOptions, tag "q14"): the same dialog the
 * other version's list shows as {@link bl2}, with the list as its listener.
 */
public class PlannerOptionsDialog extends bl2 {
}

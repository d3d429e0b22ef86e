package unnamed;

/**
 * Planner template kinds as the date code needs them.
 */
public final class PlannerDateUtils {

    private PlannerDateUtils() {
    }

    /**
     * Whether the planner lays its days out in one line (the monthly and quarterly linear
     * templates), whose cells outside the month are hidden rather than dimmed.
     */
    public static boolean isLinearTemplate(String plannerType) {
        return "ob_monthly_linear".equals(plannerType) || "ob_quarterly_linear".equals(plannerType);
    }
}

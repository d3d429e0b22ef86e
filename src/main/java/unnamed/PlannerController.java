package unnamed;

/**
 * Hooks a planner host receives on dismissal, index change and refresh.
 */
public interface PlannerController {
    void onDismissed();
    void onIndexChanged(int i);
    void onRefresh();
}

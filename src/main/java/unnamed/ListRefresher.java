package unnamed;

/**
 * The home planner list as the page screen's move result sees it: asked to reload its planners
 * after pages moved to another planner.
 */
public interface ListRefresher {
    void refresh();
}

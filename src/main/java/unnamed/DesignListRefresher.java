package unnamed;

/**
 * The home planner list as the page screen sees it: asked to reload its planners after a page
 * moved into a new design.
 */
public interface DesignListRefresher {
    void refresh();
}

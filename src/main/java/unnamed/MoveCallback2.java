package unnamed;

/**
 * The outcome of moving a page to another planner: moved, or the store inventory query failed
 * first. RemoteConfigHolder implements it for the planner edit screen.
 */
public interface MoveCallback2 {
    void onPageMoved();

    void onInventoryFailed();
}

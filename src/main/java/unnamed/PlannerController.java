package unnamed;

/**
 * Hooks a planner host receives on dismissal, index change and refresh.
 */
public interface PlannerController {
    void onDismissed();
    void onIndexChanged(int i);
    void onRefresh();

    /**
     * A colour of the host's colour list was tapped (DispatchingClickListener kind 25, the colour
     * rows of MultiTypeCardAdapter); a host without a colour list ignores it.
     */
    default void onColorSelected(Integer color) {
    }
}

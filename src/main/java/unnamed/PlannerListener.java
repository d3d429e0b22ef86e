package unnamed;

/**
 * Told when the planner changed and when an item (sticker) was added to it.
 */
public interface PlannerListener {
    void onPlannerUpdated();

    void onItemAdded(PlannerSticker sticker);
}

package unnamed;

/**
 * Told that a planner sticker is ready again once a pinch or drag on it ended (PlannerUpdateTask
 * kind 0, posted by PlannerStickerView.onGestureEnd).
 */
public interface PlannerEditorListener {
    void onPlannerReady(PlannerStickerView plannerStickerView);
}

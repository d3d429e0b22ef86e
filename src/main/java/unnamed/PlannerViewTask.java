package unnamed;

/**
 * Posted on a planner sticker after the page has changed it (its size and place, or the text of
 * its fields): once the view has been laid out again, the fields are placed and sized anew for
 * the sticker's scale (PlannerStickerView.reloadPositions). The kind number its callers pass
 * (1 after a size change, 2 after a field's text) does not change the work.
 */
public final class PlannerViewTask implements Runnable {
    public final PlannerStickerView planner;
    public final int kind;

    public PlannerViewTask(PlannerStickerView planner, int kind) {
        this.planner = planner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (planner.getLayoutParams() != null) {
            planner.reloadPositions();
        }
    }
}

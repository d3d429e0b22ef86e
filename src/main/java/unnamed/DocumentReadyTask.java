package unnamed;

/**
 * Posted to the main thread once a planner added from an item (PageFragment.addStickerFromItem,
 * PictureDrawTask mode 1) has its SVG document loaded: the planner takes the id and reminder id
 * the page gave it and is placed at its size, place and angle (PageFragment.placeLoadedPlanner).
 */
public final class DocumentReadyTask implements Runnable {
    public final PictureDrawTask task;
    public final GifDrawableType document;
    public final int stickerId;
    public final String uniqueId;
    public final PlannerSticker planner;
    public final float width;
    public final float height;
    public final float left;
    public final float top;
    public final double angle;

    public DocumentReadyTask(PictureDrawTask task, GifDrawableType document, int stickerId, String uniqueId, PlannerSticker planner,
                             float width, float height, float left, float top, double angle) {
        this.task = task;
        this.document = document;
        this.stickerId = stickerId;
        this.uniqueId = uniqueId;
        this.planner = planner;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
        this.angle = angle;
    }

    @Override
    public void run() {
        if (uniqueId != null && !uniqueId.isEmpty()) {
            planner.setUniqueIdForReminder(uniqueId);
        }
        task.editor.placeLoadedPlanner(document, planner, stickerId, width, height, left, top, angle);
    }
}

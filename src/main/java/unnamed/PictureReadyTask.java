package unnamed;

import android.graphics.drawable.PictureDrawable;

import java.util.UUID;

/**
 * Posted to the main thread once a planner fitted to the page (PageFragment.fitPlannerSticker,
 * PictureDrawTask mode 0) has its SVG document loaded and rendered: the planner is placed with a
 * new id at the fitted size and centred place (PageFragment.placeLoadedPlanner). The page index
 * and the caller's tag travel along; placing the planner does not read them.
 */
public final class PictureReadyTask implements Runnable {
    public final PictureDrawTask task;
    public final GifDrawableType document;
    public final int pageIndex;
    public final String tag;
    public final PlannerSticker planner;
    public final IndexHolder interactive;
    public final String name;
    public final String url;
    public final float ratio;
    public final float width;
    public final float height;
    public final float left;
    public final float top;
    public final double angle;
    public final PictureDrawable drawable;

    public PictureReadyTask(PictureDrawTask task, GifDrawableType document, int pageIndex, String tag, PlannerSticker planner,
                            IndexHolder interactive, String name, String url, float ratio, float width, float height,
                            float left, float top, double angle, PictureDrawable drawable) {
        this.task = task;
        this.document = document;
        this.pageIndex = pageIndex;
        this.tag = tag;
        this.planner = planner;
        this.interactive = interactive;
        this.name = name;
        this.url = url;
        this.ratio = ratio;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
        this.angle = angle;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        task.editor.placeLoadedPlanner(document, planner, UUID.randomUUID().hashCode(), width, height, left, top, angle);
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * The planner SVG load of a page update's planner list (applyChanges): once the document is
 * parsed, the planner is placed on the main thread (PageFragment.placeLoadedPlanner) with its saved
 * id, or a new one when it has none, at the saved size, place and angle.
 */
public final class GradientBrushCallback implements TextEventListener {
    public final PageFragment page;
    public final float width;
    public final float height;
    public final PlannerSticker planner;
    public final Integer savedId;
    public final boolean reEdited;
    public final float left;
    public final float top;
    public final double angle;

    public GradientBrushCallback(PageFragment page, float width, float height, PlannerSticker planner, Integer savedId,
                                 boolean reEdited, float left, float top, double angle) {
        this.page = page;
        this.width = width;
        this.height = height;
        this.planner = planner;
        this.savedId = savedId;
        this.reEdited = reEdited;
        this.left = left;
        this.top = top;
        this.angle = angle;
    }

    @Override
    public void onTextShown(GifDrawableType document, String url, float ratio, String name, IndexHolder interactive) {
        int stickerId = savedId != null ? savedId : UUID.randomUUID().hashCode();
        new Handler(Looper.getMainLooper()).post(() -> page.placeLoadedPlanner(document, planner, stickerId, width, height, left, top, angle));
    }

    @Override
    public void onEnd() {
    }
}

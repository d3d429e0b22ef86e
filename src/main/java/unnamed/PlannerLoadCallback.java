package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The planner SVG load of a page's template (loadTemplate): once the document is parsed, the
 * planner's id (its saved one, or a new one) and reminder id are written to the page's own record
 * of it at the same place in the list, as the page does for a planner without an SVG, and the
 * planner is placed on the main thread (PageFragment.placeLoadedPlanner) at its saved size, place
 * and angle.
 */
public final class PlannerLoadCallback implements TextEventListener {
    public final PageFragment page;
    public final float width;
    public final float height;
    public final PlannerSticker planner;
    public final Integer savedId;
    public final ArrayList<PlannerSticker> plannerList;
    public final boolean reEdited;
    public final float left;
    public final float top;
    public final double angle;

    public PlannerLoadCallback(PageFragment page, float width, float height, PlannerSticker planner, Integer savedId,
                               ArrayList<PlannerSticker> plannerList, boolean reEdited, float left, float top, double angle) {
        this.page = page;
        this.width = width;
        this.height = height;
        this.planner = planner;
        this.savedId = savedId;
        this.plannerList = plannerList;
        this.reEdited = reEdited;
        this.left = left;
        this.top = top;
        this.angle = angle;
    }

    @Override
    public void onTextShown(GifDrawableType document, String url, float ratio, String name, IndexHolder interactive) {
        int stickerId = savedId != null ? savedId : UUID.randomUUID().hashCode();
        new Handler(Looper.getMainLooper()).post(() -> {
            PageTemplate current = page.currentData;
            int index = plannerList.indexOf(planner);
            if (current != null && current.getPlannerJson() != null && index >= 0 && index < current.getPlannerJson().size()) {
                PlannerSticker record = current.getPlannerJson().get(index);
                record.setId(stickerId);
                if (record.getUniqueIdForReminder() == null || record.getUniqueIdForReminder().isEmpty()) {
                    record.setUniqueIdForReminder(planner.getUniqueIdForReminder() != null && !planner.getUniqueIdForReminder().isEmpty()
                            ? planner.getUniqueIdForReminder() : String.valueOf(System.currentTimeMillis()));
                }
                planner.setUniqueIdForReminder(record.getUniqueIdForReminder());
            }
            page.placeLoadedPlanner(document, planner, stickerId, width, height, left, top, angle);
        });
    }

    @Override
    public void onEnd() {
    }
}

package unnamed;

import java.util.ArrayList;

/**
 * Builds the planner JSON of a new blank page (the editor's "add blank page"): the blank page's
 * stickers for its size and spread, as the page sheets build them (LayoutStyleFactory).
 */
public final class PlannerJsonFactory {
    private PlannerJsonFactory() {
    }

    public static ArrayList createBlankPlanner(float width, float height, boolean isSpread) {
        return LayoutStyleFactory.createPlannerStickers(width, height, isSpread);
    }
}

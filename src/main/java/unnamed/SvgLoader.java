package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Loads the SVG of a page editor's planner sticker off the main thread and hands the parsed
 * document to the callback, as {@link SvgPlannerUtils#renderPlannerAsync} does for the sticker
 * views' planners.
 */
public final class SvgLoader {
    private SvgLoader() {
    }

    public static void loadSvg(Context context, PlannerSticker planner, List colors, float width, float height,
                               String svgUrl, long plannerDate, MultiPageJsonList design, ResponseCallback callback) {
        SvgPlannerUtils.executor.execute(() -> SvgPlannerUtils.loadPlanner(svgUrl, context, planner.getSvgName(),
                planner.getObInteractive(), callback));
    }
}

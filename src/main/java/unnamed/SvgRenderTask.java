package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Runnable that captures the inputs for one planner SVG build and, when run, passes them to
 * SvgPlannerUtils.buildPlannerSvg on whichever thread executes it. Results go to the supplied
 * ResponseCallback.
 */
public final class SvgRenderTask implements Runnable {
    public final String key;
    public final long timestamp;
    public final MultiPageJsonList design;
    public final PlannerJson json;
    public final List items;
    public final ResponseCallback callback;
    public final Context context;

    /**
     * The width and height arguments are accepted here but not stored, so they do not reach the
     * SVG build.
     */
    public SvgRenderTask(String str, Context context, PlannerJson plannerJson, MultiPageJsonList journalDesign, long j, List list, float width, float height, ResponseCallback responseCallback) {
        this.key = str;
        this.context = context;
        this.json = plannerJson;
        this.design = journalDesign;
        this.timestamp = j;
        this.items = list;
        this.callback = responseCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List list = this.items;
        ResponseCallback responseCallback = this.callback;
        SvgPlannerUtils.buildPlannerSvg(this.key, this.context, this.json, this.design, this.timestamp, list, responseCallback);
    }
}

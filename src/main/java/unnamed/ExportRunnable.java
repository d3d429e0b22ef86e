package unnamed;

import android.widget.FrameLayout;

import com.ui.activity.PW_YourPlannerEditActivity;

import kotlin.Unit;

/**
 * The page screen's export of all pages for the save types that need no editor
 * (openPlannerEditorForExport, types 2, 3 and 4), posted 150 ms after the progress dialog
 * shows, as the home list's DirectSaveTask does: the stored copy of the planner is drawn into the
 * screen's host frame and saved through {@link ViewUtils#launchMultiPageJob}, with
 * {@code saveAll} as its save-all flag and the export type as its mode; when the job ends the
 * progress dialog closes. {@code kind} 2 is the page screen's.
 */
public final class ExportRunnable implements Runnable {
    public final PW_YourPlannerEditActivity activity;
    public final boolean saveAll;
    public final int exportType;
    public final FrameLayout frameLayout;
    public final MultiPageJsonList design;
    public final int kind;

    public ExportRunnable(PW_YourPlannerEditActivity activity, boolean saveAll, int exportType, FrameLayout frameLayout, MultiPageJsonList design, int kind) {
        this.activity = activity;
        this.saveAll = saveAll;
        this.exportType = exportType;
        this.frameLayout = frameLayout;
        this.design = design;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (design == null || frameLayout == null || !AppUtils2.isActivityAlive(activity)) {
            activity.dismissProgress();
            return;
        }
        // The save job takes the planner as its JournalTemplate twin: same JSON, other class.
        JournalTemplate template = JsonUtils.getGson().fromJson(JsonUtils.getGson().toJson(design), JournalTemplate.class);
        ViewUtils.launchMultiPageJob(activity, saveAll, exportType, frameLayout, template, () -> {
            activity.dismissProgress();
            return Unit.INSTANCE;
        });
    }
}

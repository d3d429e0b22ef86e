package unnamed;

import android.widget.FrameLayout;

import kotlin.Unit;

/**
 * The home list's direct save for the save types that need no editor (openDirectSave, types 2, 3
 * and 4), posted 150 ms after the progress bar shows: the stored copy of the planner is drawn
 * into the list's host frame and saved through {@link ViewUtils#launchMultiPageJob}, with
 * {@code isPdf} as its save-all flag and the dialog type as its mode; when the job ends the
 * progress bar hides. {@code kind} 0 is the list's.
 */
public final class DirectSaveTask implements Runnable {
    public final PlannerListFragment fragment;
    public final boolean isPdf;
    public final int dialogType;
    public final FrameLayout frameLayout;
    public final MultiPageJsonList card;
    public final int kind;

    public DirectSaveTask(PlannerListFragment fragment, boolean isPdf, int dialogType, FrameLayout frameLayout, MultiPageJsonList card, int kind) {
        this.fragment = fragment;
        this.isPdf = isPdf;
        this.dialogType = dialogType;
        this.frameLayout = frameLayout;
        this.card = card;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (card == null || frameLayout == null || !AppUtils2.isActivityAlive(fragment.activity)) {
            fragment.hideDefaultProgressBar();
            return;
        }
        // The save job takes the planner as its JournalTemplate twin: same JSON, other class.
        JournalTemplate template = JsonUtils.getGson().fromJson(JsonUtils.getGson().toJson(card), JournalTemplate.class);
        ViewUtils.launchMultiPageJob(fragment.activity, isPdf, dialogType, frameLayout, template, () -> {
            fragment.hideDefaultProgressBar();
            return Unit.INSTANCE;
        });
    }
}

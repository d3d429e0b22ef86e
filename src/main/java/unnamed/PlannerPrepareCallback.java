package unnamed;

/**
 * Runs on the main thread once the pages sheet (PagesFromBookBottomDialog.prepareJournal) has
 * prepared its pages' planner SVGs: the sheet goes on to finish with its journal
 * ({@link PagesFromBookBottomDialog#checkPlannerThenFinish}), as its start callback does.
 * {@code kind} names the caller that made it (6, the pages sheet).
 */
public final class PlannerPrepareCallback implements Runnable {
    public final PagesFromBookBottomDialog dialog;
    public final int kind;

    public PlannerPrepareCallback(PagesFromBookBottomDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        dialog.checkPlannerThenFinish(dialog.journal);
    }
}

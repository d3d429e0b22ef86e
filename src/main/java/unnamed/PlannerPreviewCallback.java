package unnamed;

/**
 * Continues the pages dialog's "add pages" after the planner preview of a multi-page book is
 * ready (PagesFromBookDialog.checkPlannerPreview): the selected pages are applied, as the
 * single-page path does at once.
 */
public final class PlannerPreviewCallback implements Runnable {
    public final int kind;
    public final PagesFromBookDialog dialog;
    public final MultiPageJsonList journal;

    public PlannerPreviewCallback(int kind, PagesFromBookDialog dialog, MultiPageJsonList journal) {
        this.kind = kind;
        this.dialog = dialog;
        this.journal = journal;
    }

    @Override
    public void run() {
        dialog.applySelectedPage(journal);
    }
}

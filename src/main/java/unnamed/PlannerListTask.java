package unnamed;

/**
 * The planner list's posted steps, by kind. Kinds 5 and 6 are the back press on the list's
 * bottom sheets (the move-to-planner sheet and the page sheet, handed to
 * DialogDismissUtils.dismissDialog): the sheet goes, as the page-move screen's sheet does
 * (DelayedTask kind 12). Kinds 0 (posted once the list's view is made) and 1 (posted on the AI
 * tooltip) have no step the code shows, so they run nothing.
 */
public final class PlannerListTask implements Runnable {
    public final PlannerListFragment fragment;
    public final int kind;

    public PlannerListTask(PlannerListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
            case 6:
                // The sheet may already be gone, so it is dismissed only when present.
                if (fragment.bottomSheetDialog != null) {
                    fragment.bottomSheetDialog.dismiss();
                }
                return;
            default:
                return;
        }
    }
}

/*
 * Routes a click from MultiTypeCardAdapter to the adapter's activity as a PlannerController: mode
 * 0 calls onPrimaryAction, and every other mode calls onSecondaryAction.
 */
package unnamed;

import android.view.View;

public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final MultiTypeCardAdapter owner;

    public ModeClickListener(MultiTypeCardAdapter ownerAdapter, int clickMode) {
        this.mode = clickMode;
        this.owner = ownerAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // A null activity is skipped, but an activity that isn't a PlannerController fails
                // the cast with ClassCastException.
                PlannerController controller = (PlannerController) this.owner.activity;
                if (controller != null) {
                    controller.onPrimaryAction();
                }
                break;
            default:
                PlannerController activityController = (PlannerController) this.owner.activity;
                if (activityController != null) {
                    activityController.onSecondaryAction();
                }
                break;
        }
    }
}

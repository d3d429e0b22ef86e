package unnamed;

import android.view.View;

/**
 * Tap on the "add new" card at the head of the home planner list (kind 0: the phone card, kind 1:
 * the tablet card). Both go to the list's add-planner action held in the pages adapter's
 * actionListener: the limit check, then the new-planner sheet.
 */
public final class AddNewClickListener implements View.OnClickListener {
    public final PlannerPagesAdapter adapter;
    public final int kind;

    public AddNewClickListener(PlannerPagesAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PlannerActionCallback callback = adapter.actionListener;
        if (callback != null) {
            callback.onAddPlannerClicked();
        }
    }
}

package unnamed;

import android.view.View;

/**
 * The long press on a planner card of the home list (MyDesignPlannerAdapter). It is built with
 * nothing to act on, so it only takes the long press, which then does not also count as the
 * tap that opens the planner.
 */
public final class DesignLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}

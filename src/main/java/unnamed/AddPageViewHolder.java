package unnamed;

import android.view.View;

/**
 * The "add new page" row of the add-link page list (PlannerListAdapter2): the same row as the
 * planner page list's {@link AddPageHolder}, under the name that adapter uses.
 */
public class AddPageViewHolder extends AddPageHolder {
    public AddPageViewHolder(View view) {
        super(view);
    }
}

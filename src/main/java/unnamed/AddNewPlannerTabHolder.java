package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The planner pages adapter's "add new planner" card on tablets (layout
 * pw_add_new_planner_tab). Its binding is the merged view binding (ProgressBarHelper kind 28)
 * whose root is the card itself.
 */
public final class AddNewPlannerTabHolder extends RecyclerView.ViewHolder {
    public final ProgressBarHelper binding;

    public AddNewPlannerTabHolder(ProgressBarHelper binding) {
        super((View) binding.host);
        this.binding = binding;
    }
}

package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The planner pages adapter's "add new planner" card on phones (layout pw_add_new_planner). Its
 * binding is the merged view binding (TemplateSession kind 23) whose root is the card itself.
 */
public final class AddNewPlannerHolder extends RecyclerView.ViewHolder {
    public final TemplateSession binding;

    public AddNewPlannerHolder(TemplateSession binding) {
        super((View) binding.host);
        this.binding = binding;
    }
}

package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The planner pages adapter's loading card (layout pw_loading_planner): shown while a new
 * planner is being made. Its binding is the merged view binding (AppContext kind 28) whose root
 * is the card itself.
 */
public final class LoadingPlannerHolder extends RecyclerView.ViewHolder {
    public final AppContext binding;

    public LoadingPlannerHolder(AppContext binding) {
        super((View) binding.fragment);
        this.binding = binding;
    }
}

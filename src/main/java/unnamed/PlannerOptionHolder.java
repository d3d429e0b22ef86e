package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A planner card row of PlannerCardAdapter that ActionClickListener's folder-card click (the
 * three-argument constructor) is handed: it reads the row's bound position before it reports the
 * click, so a row no longer bound (-1) is ignored. The folder row (FolderViewHolder) is one.
 */
public abstract class PlannerOptionHolder extends RecyclerView.ViewHolder {

    public PlannerOptionHolder(View view) {
        super(view);
    }

    /** The row's adapter position (-1 once it is no longer bound), as the click handler reads it. */
    public int getBoundPosition() {
        return getBindingAdapterPosition();
    }
}

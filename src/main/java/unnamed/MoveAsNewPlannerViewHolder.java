package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

/**
 * The "move as a new planner" card of MultiTypeCardAdapter's folder-placement mode
 * (pw_move_as_new_planner*): a card kept at the planner cover's ratio.
 */
public final class MoveAsNewPlannerViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeCardAdapter adapter;
    public final PW_MyCardViewNew cardView;

    public MoveAsNewPlannerViewHolder(MultiTypeCardAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.cardView = (PW_MyCardViewNew) view.findViewById(R.id.layoutFHostFront);
    }
}

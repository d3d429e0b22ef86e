package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

/**
 * The "add new planner" card of CardListAdapter's design mode: a card kept at the planner cover's
 * ratio.
 */
public final class AddPlannerHolder extends RecyclerView.ViewHolder {
    public final CardListAdapter owner;
    public final PW_MyCardViewNew previewCard;

    public AddPlannerHolder(CardListAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.previewCard = (PW_MyCardViewNew) view.findViewById(R.id.layoutFHostFront);
    }

    /** The row's adapter position (-1 once it is no longer bound), as the click handlers read it. */
    public int getBoundPosition() {
        return getBindingAdapterPosition();
    }
}

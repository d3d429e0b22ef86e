package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

/**
 * The "move as a new planner" card of CardListAdapter's design mode: a card kept at the planner
 * cover's ratio.
 */
public final class MovePlannerHolder extends RecyclerView.ViewHolder {
    public final CardListAdapter owner;
    public final PW_MyCardViewNew previewCard;

    public MovePlannerHolder(CardListAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.previewCard = (PW_MyCardViewNew) view.findViewById(R.id.layoutFHostFront);
    }
}

package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

/** "Move as new planner" card of the folder and template lists (pw_move_as_new_planner*). */
public final class MoveViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView.Adapter adapter;
    public final PW_MyCardViewNew cardView, frontCard;

    public MoveViewHolder(RecyclerView.Adapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        cardView = frontCard = view.findViewById(R.id.layoutFHostFront);
    }
}

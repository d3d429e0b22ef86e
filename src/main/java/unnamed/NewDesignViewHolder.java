package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

/** "Create new design" card at the end of the folder list (pw_move_as_new_planner*). */
public final class NewDesignViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView.Adapter adapter;
    public final PW_MyCardViewNew cardView;

    public NewDesignViewHolder(RecyclerView.Adapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        cardView = view.findViewById(R.id.layoutFHostFront);
    }
}

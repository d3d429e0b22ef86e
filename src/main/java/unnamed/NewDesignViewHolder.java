package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

/**
 * "Create new design" card at the end of the folder list (pw_move_as_new_planner*). The layout is
 * the move sheets' "Move as a new planner" card; here its touch opens the create sheet, so its
 * name under the card says so.
 */
public final class NewDesignViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView.Adapter adapter;
    public final PW_MyCardViewNew cardView;

    public NewDesignViewHolder(RecyclerView.Adapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        cardView = view.findViewById(R.id.layoutFHostFront);
        TextView title = view.findViewById(R.id.title);
        if (title != null) {
            title.setText(R.string.create_new);
        }
    }
}

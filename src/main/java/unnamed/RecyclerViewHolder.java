package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

/**
 * A tag chip of MultiTypeCardAdapter's tag mode (card_user_intention_tag): the row carries the
 * chip background, label the tag's name.
 */
public final class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public final View background;
    public final TextView label;

    public RecyclerViewHolder(View view) {
        super(view);
        this.background = view;
        this.label = (TextView) view.findViewById(R.id.tagName);
    }
}

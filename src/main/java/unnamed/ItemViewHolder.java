package unnamed;

import android.view.View;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    /**
     * Stays null until it is assigned after construction.
     */
    public SharedHolder binding;

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.label = itemView.findViewById(com.planner.journal.R.id.tagName);
    }

    /** A tag row's name (tagName in card_user_intention_tag, the search's tag list); null in other rows. */
    public android.widget.TextView label;
}

package unnamed;

import android.view.View;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    /**
     * Stays null until it is assigned after construction.
     */
    public SharedHolder binding;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}

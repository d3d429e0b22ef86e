package unnamed;

import android.view.View;

public final class ItemViewHolder extends ad5 {
    /**
     * Stays null until it is assigned after construction.
     */
    public SharedHolder binding;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * View holder for text items that only passes the item view to RecyclerView.ViewHolder.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public final class TextItemViewHolder extends RecyclerView.ViewHolder {

    public TextItemViewHolder(View view) {
        super(view);
    }
}

package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * View holder for one font row; it holds no state of its own.
 */
public final class FontViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    /** The font's name (txtFontName), set by MultiViewAdapter's font mode once the row is inflated. */
    public TextView txtName;

    public FontViewHolder(View itemView) {
        super(itemView);
    }
}

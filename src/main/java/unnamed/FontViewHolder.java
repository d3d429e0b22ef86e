package unnamed;

import android.view.View;

/**
 * View holder for one font row; it holds no state of its own.
 */
public final class FontViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public FontViewHolder(View itemView) {
        super(itemView);
    }
}

package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The home list's banner row: its binding holds the row (first), the page dots (second) and the
 * banner pager (third).
 */
public final class HeaderHolder extends RecyclerView.ViewHolder {
    public final SharedHolder sharedHolder;

    public HeaderHolder(SharedHolder sharedHolder) {
        super((View) sharedHolder.first);
        this.sharedHolder = sharedHolder;
    }
}

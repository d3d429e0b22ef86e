package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Adds only the view type constant 0 to RecyclerView.ViewHolder.
 */
public final class ViewHolderItem extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public ViewHolderItem(View view) {
        super(view);
    }
}

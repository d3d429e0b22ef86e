/*
 * RecyclerView holder for itemView that ignores viewType; anchorView stays null until a caller
 * sets it.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public final class ViewHolderWrapper extends RecyclerView.ViewHolder {
    public View anchorView;

    public ViewHolderWrapper(View itemView, int viewType) {
        super(itemView);
    }
}

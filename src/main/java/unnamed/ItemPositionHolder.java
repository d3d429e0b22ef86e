/*
 * Records the left and top pixel offsets of a RecyclerView item's view into public fields that
 * callers can read afterwards.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemPositionHolder {
    public int left;
    public int top;

    public final void recordItemPosition(RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        this.left = view.getLeft();
        this.top = view.getTop();
        view.getRight();
        view.getBottom();
    }
}

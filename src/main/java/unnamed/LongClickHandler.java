/*
 * Handles long presses for a recycler adapter item by switching on kind. Kind 0 passes the pressed
 * font card to the adapter's long-click callback when thumbnails are not hidden, and the other
 * kinds do nothing. It always returns false, so the press is never reported as consumed.
 */
package unnamed;

import android.view.View;

import com.ui.activity.PW_YourPlannerEditActivity;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int kind;
    public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;

    public final Object item;

    public LongClickHandler(androidx.recyclerview.widget.RecyclerView.Adapter bVar, Object obj, int i) {
        this.kind = i;
        this.adapter = bVar;
        this.item = obj;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs a FontListAdapter and a FontCardViewHolder item, or these casts
                // throw ClassCastException.
                FontListAdapter fontExpandAdapter = (FontListAdapter) this.adapter;
                if (!fontExpandAdapter.isThumbnailHidden) {
                    ItemLongClickCallback callback = fontExpandAdapter.cardAnimator;
                    if (callback != null) {
                        callback.onItemLongClick((FontCardViewHolder) this.item);
                    }
                }
                break;
            case 1:
                // Moved unchanged to LongClickHandlerOtherVersion: nothing in the tree builds this kind.
                break;
            default:
                // Moved unchanged to LongClickHandlerOtherVersion: nothing in the tree builds this kind.
                break;
        }
        return false;
    }
}

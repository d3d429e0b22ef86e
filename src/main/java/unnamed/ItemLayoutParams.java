/*
 * Margin layout params that also carry a bounds rectangle, visible and pinned flags that start as
 * true and false, and the view holder of the child they belong to.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {

    public final Rect bounds = new Rect();
    public boolean visible = true;
    public boolean pinned = false;
    public RecyclerView.ViewHolder viewHolder;

    public ItemLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }

    public ItemLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public ItemLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    /**
     * The cast selects the LayoutParams overload, which copies only width and height; margins and
     * this class's own fields start fresh.
     */
    public ItemLayoutParams(ItemLayoutParams source) {
        super((ViewGroup.LayoutParams) source);
    }

}

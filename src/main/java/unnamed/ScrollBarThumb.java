package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The fast-scroll thumb and track of a RecyclerView: where the thumbs sit and how long they are
 * (updated on each scroll), whether each direction needs a bar at all, and the fade in/out state.
 * state 0 means hidden; any other state shows the bars.
 */
public final class ScrollBarThumb {
    public final RecyclerView recyclerView;
    public final Drawable thumbDrawable;
    public final Drawable trackDrawable;
    /** Content smaller than this many pixels beyond the view gets no bar. */
    public final int scrollbarMinimumRange;
    public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public int fadeState;
    public int state;
    public int recyclerViewWidth;
    public int recyclerViewHeight;
    public boolean needVerticalScrollbar;
    public boolean needHorizontalScrollbar;
    public int verticalThumbCenterY;
    public int verticalThumbHeight;
    public int horizontalThumbCenterX;
    public int horizontalThumbWidth;

    public ScrollBarThumb(RecyclerView recyclerView, Drawable thumbDrawable, Drawable trackDrawable, int scrollbarMinimumRange) {
        this.recyclerView = recyclerView;
        this.thumbDrawable = thumbDrawable;
        this.trackDrawable = trackDrawable;
        this.scrollbarMinimumRange = scrollbarMinimumRange;
    }

    /** Shows (fully opaque) or hides the bars and redraws the list. */
    public void setState(int state) {
        if (state != 0) {
            thumbDrawable.setAlpha(255);
            trackDrawable.setAlpha(255);
        }
        this.state = state;
        recyclerView.invalidate();
    }
}

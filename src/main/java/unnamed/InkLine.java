package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;

/**
 * One line of handwriting: its strokes as (stroke, bounds) pairs, the top and bottom of all their
 * bounds, and the sum of their heights, from which the average stroke height of the line follows.
 */
public final class InkLine {
    public final ArrayList<Pair2> items = new ArrayList<>();
    public float top;
    public float bottom;
    public float totalHeight;

    /** Adds a stroke and widens the line to its bounds. */
    public void add(Pair2 stroke) {
        RectF bounds = (RectF) stroke.getSecond();
        if (items.isEmpty()) {
            top = bounds.top;
            bottom = bounds.bottom;
        } else {
            top = Math.min(top, bounds.top);
            bottom = Math.max(bottom, bounds.bottom);
        }
        items.add(stroke);
        totalHeight += bounds.height();
    }
}

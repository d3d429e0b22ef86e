package unnamed;

import java.util.Comparator;

/**
 * The drawing view's stroke orders, picked by kind, keyed on each stroke's draw count (the order
 * it was drawn in; a missing count sorts as 0). Kind 21 orders the page's strokes oldest first,
 * the order they are drawn in. Kind 22 orders the object eraser's list newest first, so that
 * eraseObjectAt, which takes the first stroke under the finger, removes the one drawn on top.
 */
public final class SortKeyComparator implements Comparator<DrawingPathData> {
    public final int kind;

    public SortKeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(DrawingPathData a, DrawingPathData b) {
        int keyA = a.getStartDrawCount() != null ? a.getStartDrawCount() : 0;
        int keyB = b.getStartDrawCount() != null ? b.getStartDrawCount() : 0;
        return kind == 22 ? Integer.compare(keyB, keyA) : Integer.compare(keyA, keyB);
    }
}

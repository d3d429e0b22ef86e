package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Layout params that add row and span fields (first or last in row, span start and end, full
 * width, expanded) on top of zk2; each constructor only passes its arguments to zk2.
 */
public final class ExtendedLayoutParams extends zk2 {
    public boolean isFirstInRow;
    public int spanStart;
    public int spanEnd;
    public boolean isLastInRow;
    public boolean isFullWidth;
    public boolean isExpanded;

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}

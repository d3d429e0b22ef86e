/*
 * Layout parameters that add a row and column position to the inherited size and margins.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class GridLayoutParams extends ItemLayoutParams {

    public GridLayoutParams(int width, int height) {
        super(width, height);

        // Only this constructor sets row to -1 and column to 0; the other constructors leave both
        // at the Java default of 0.
        row = -1;
        column = 0;
    }

    public GridLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public GridLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public GridLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public int row;

    public int column;
}

/*
 * Margin layout parameters that add a gravity and an offset to each child.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class MarginParams extends ViewGroup.MarginLayoutParams {
    public int offset;
    public int gravity;

    /**
     * A plain parameter set has no gravity, so gravity starts at 0.
     */
    public MarginParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.gravity = 0;
    }

    public MarginParams(int i, int i2) {
        super(i, i2);
    }

    public MarginParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Only gravity is copied from the source, so offset keeps its default of 0.
     */
    public MarginParams(MarginParams marginParams) {
        super(marginParams);
        this.gravity = 0;
        this.gravity = marginParams.gravity;
    }
}

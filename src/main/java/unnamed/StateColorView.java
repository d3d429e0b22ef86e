/*
 * View type whose static helper builds a ColorStateList with one color for the selected state and
 * another for every other state.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

public final class StateColorView extends StateBaseView {
    public static ColorStateList createColorStateList(int normalColor, int selectedColor) {
        // Order matters: ColorStateList uses the first state set that matches, and the empty set
        // matches everything, so selected must come first.
        int[][] states = {TextView.SELECTED_STATE_SET, TextView.EMPTY_STATE_SET};
        return new ColorStateList(states, new int[] {selectedColor,normalColor});
    }

    public StateColorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}

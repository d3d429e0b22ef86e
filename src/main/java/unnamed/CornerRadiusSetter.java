package unnamed;

import android.app.Activity;

/**
 * A preview card's click layout that sizes itself to the list's column (PW_MaxHeightLinearLayout):
 * the sample preview list hands it the activity and the width its cards size against.
 */
public interface CornerRadiusSetter {
    /** Sizes the layout to the given column width on the activity's screen. */
    void bind(Activity activity, int columnWidth);
}

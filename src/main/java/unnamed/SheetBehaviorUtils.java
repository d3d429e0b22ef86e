package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet helpers for the app's sheet dialogs.
 */
public final class SheetBehaviorUtils {
    private SheetBehaviorUtils() {
    }

    /**
     * Puts the sheet's behaviour in the given state (3 is STATE_EXPANDED) and returns it for further
     * settings; anchor is the view the sheet was looked up by.
     */
    public static BottomSheetBehavior withState(View sheet, int state, View anchor) {
        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
        behavior.setState(state);
        return behavior;
    }
}

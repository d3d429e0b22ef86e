package unnamed;

import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The app's static helpers (AppUtils) under the name a paywall calls them by, for its bottom
 * sheet's behaviour.
 */
public abstract class WindowUtils2 extends AppUtils {

    /** Puts the sheet's behaviour into {@code state} and returns it (BundleUtils2.expandBottomSheet). */
    public static BottomSheetBehavior<FrameLayout> getBehavior(FrameLayout sheet, int state, FrameLayout same) {
        return expandBottomSheet(sheet, state, same);
    }
}

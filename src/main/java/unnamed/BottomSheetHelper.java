package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.Iterator;

/**
 * The price-text, subscription-period and bottom-sheet helpers of {@link BundleUtils2} under the
 * name the purchase sheets use, with the other names they give them.
 */
public class BottomSheetHelper extends BundleUtils2 {

    protected BottomSheetHelper() {
    }


    /** Puts the sheet's behaviour into {@code state}, sets whether it may skip collapsing, and returns it. */
    public static BottomSheetBehavior<FrameLayout> configureBottomSheets(FrameLayout sheet, int state, FrameLayout same, boolean skipCollapsed, FrameLayout again) {
        BottomSheetBehavior<FrameLayout> behavior = expandBottomSheet(sheet, state, same);
        behavior.setSkipCollapsed(skipCollapsed);
        return behavior;
    }

    public static BottomSheetBehavior<FrameLayout> setupBehavior(FrameLayout sheet, int state, FrameLayout same, boolean skipCollapsed, FrameLayout again) {
        return configureBottomSheets(sheet, state, same, skipCollapsed, again);
    }

    /** Fills the (dialog) window's background with {@code color}. */
    public static void setWindowColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    /** The reminder prompt's window (SaveReminderTask): its background in the given colour, as setWindowColor. */
    public static void setWindowFlags(int color, Window window) {
        setWindowColor(color, window);
    }


    /** The app's chosen language, as the paywall reads it (getAppLocale); null when none is set. */
    public static String getLanguageSetting() {
        return getAppLocale();
    }
}

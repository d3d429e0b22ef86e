package unnamed;

import android.widget.FrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.ArrayList;

/**
 * The list, bottom-sheet and string helpers of {@link BundleUtils2} under the name some callers
 * use.
 */
public class SharedHelpers extends BundleUtils2 {

    protected SharedHelpers() {
    }

    public static void addFour(ArrayList<String> list, String a, String b, String c, String d) {
        addAll(list, a, b, c, d);
    }

    public static BottomSheetBehavior<FrameLayout> setUpBehavior(FrameLayout sheet, int state, FrameLayout same) {
        return expandBottomSheet(sheet, state, same);
    }

    public static String concat(int first, String second, String third) {
        return first + second + third;
    }
}

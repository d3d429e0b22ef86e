package unnamed;

import android.view.View;
import android.widget.AdapterView;
import com.planner.journal.R;

/**
 * FeedbackItemSelectedListener's other mode, which un-hides the selection of a spinner's popup
 * list through the appcompat library's internal popup (a member the served library keeps
 * private). No app code constructs that mode; the code stands here unchanged, left out of the
 * build.
 */
final class FeedbackItemSelectedListenerCopies {

    static void onItemSelected(Object obj, int position) {
                // Position -1 means no item, so the popup is left as it is.
                if (position != -1) {
                    ReflectionTargetB popup = ((SpinnerPopupHolder) obj).popup;
                    if (popup != null) {
                        popup.setListSelectionHidden(false);
                        return;
                    }
                    return;
                }
    }
}

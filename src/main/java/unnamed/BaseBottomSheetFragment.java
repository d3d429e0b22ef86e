package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets. The back-press callback calls {@link #prepareDismiss} and then
 * {@link #dismissSheet}; a sheet overrides them to save or close its own state first.
 */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    /** Runs before the sheet is dismissed by a back press; nothing to do by default. */
    public void prepareDismiss() {
    }

    /** Dismisses the sheet, also after the state was saved, while it is still attached. */
    public void dismissSheet() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}

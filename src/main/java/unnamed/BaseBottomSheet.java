package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the paywall and purchase bottom sheets: a material bottom sheet dialog fragment that
 * each sheet styles and fills itself.
 */
public class BaseBottomSheet extends BottomSheetDialogFragment {
}

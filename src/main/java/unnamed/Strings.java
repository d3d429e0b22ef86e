package unnamed;

import com.planner.journal.R;

/**
 * String resource ids used by the colour picker dialog.
 */
public abstract class Strings {
    /** Toast shown when a colour field is left empty. */
    public static final int obColorPickerEditTextHexStringErrorMessage = R.string.obColorPickerEditTextHexStringErrorMessage;
}

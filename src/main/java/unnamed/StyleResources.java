package unnamed;

import com.planner.journal.R;

/**
 * Style resource ids used by the font picker.
 */
public abstract class StyleResources {
    /** The font picker's rounded progress dialog theme. */
    public static final int obFontPickerProgressDialog = R.style.ObFontRoundedProgressDialog;
}

package unnamed;

import android.widget.PopupWindow;

/**
 * The editor toolbar's text popup, kept in ToolbarPopups.textPopup; the share step dismisses it
 * when one is open.
 */
public class TextPopup extends PopupWindow {
}

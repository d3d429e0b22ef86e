package unnamed;

import android.widget.PopupWindow;

/**
 * The editor toolbar's style popup, kept in ToolbarPopups.stylePopup; the share step dismisses it
 * when one is open.
 */
public class StylePopup extends PopupWindow {
}

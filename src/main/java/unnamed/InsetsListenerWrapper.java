package unnamed;

import android.view.View;

/**
 * The insets listener the add-link sheet puts on its main layout when no page grid shows: the
 * same work as InsetsListener for one view and mode (mode 0 pads the view's bottom by the
 * navigation bar), under the name AddLinkFragment uses.
 */
public class InsetsListenerWrapper extends InsetsListener {
    public InsetsListenerWrapper(View view, int mode) {
        super(view, mode);
    }
}

package unnamed;

import android.os.Handler;
import android.widget.PopupWindow;

/**
 * A shown popup with what its touch handling needs: the popup window, the handler that posts its
 * delayed dismiss, and that dismiss. TouchDispatcher's kind 1 arms the dismiss on a press inside
 * the popup and cancels it when the finger lifts.
 */
public class PopupState {
    /** The popup being shown. */
    public PopupWindow popupWindow;
    /** The handler the dismiss is posted on. */
    public Handler handler;
    /** The dismiss posted 250 ms after a press inside the popup. */
    public DismissRunnable dismissRunnable;
}

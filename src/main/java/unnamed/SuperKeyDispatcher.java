/*
 * Declares one method that hands a KeyEvent to a super dispatch and returns a boolean.
 */
package unnamed;

import android.view.KeyEvent;

public interface SuperKeyDispatcher {
    boolean superDispatchKeyEvent(KeyEvent event);
}

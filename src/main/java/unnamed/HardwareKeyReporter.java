/*
 * Turns key-up events for the back and the two volume keys into HardwareKey events stamped with a
 * new id and the current time, and posts them to the event bus. Other keys and other actions post
 * nothing.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class HardwareKeyReporter extends EventSubscriberBase {
    @Override
    public final void onKeyEvent(View view, KeyEvent keyEvent) {
        Preconditions.checkNotNullParameter(view, "rootView");
        // Action 1 is KeyEvent.ACTION_UP, so each press is reported once, on release.
        if (keyEvent.getAction() != 1) {
            return;
        }
        // An id is taken before the key code is checked, so keys that are then dropped still use
        // one.
        int nextEventID = AnalyticsHelper.nextId();
        long currentTimeMillis = System.currentTimeMillis();
        int keyCode = keyEvent.getKeyCode();
        HardwareKey hardwareKey = null;
        // Codes 4, 24 and 25 are KEYCODE_BACK, KEYCODE_VOLUME_UP and KEYCODE_VOLUME_DOWN; any
        // other code leaves hardwareKey null.
        if (keyCode != 4) {
            switch (keyCode) {
                case 24:
                    hardwareKey = new HardwareKey(nextEventID, currentTimeMillis, HardwareKeyType.VOLUME_UP);
                    break;
                case 25:
                    hardwareKey = new HardwareKey(nextEventID, currentTimeMillis, HardwareKeyType.VOLUME_DOWN);
                    break;
            }
        } else {
            hardwareKey = new HardwareKey(nextEventID, currentTimeMillis, HardwareKeyType.BACK);
        }
        if (hardwareKey != null) {
            EventBus.post(hardwareKey, null);
        }
    }

    public HardwareKeyReporter(EventBus eventBus) {
        super(eventBus);
    }
}

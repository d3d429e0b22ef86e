/*
 * Turns sensor degrees into portrait or landscape, flipping the result when the monitor is
 * inverted. On each change it stores the new value on the monitor and restarts a one-second
 * delayed notification.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.OrientationEventListener;

public final class OrientationListener extends OrientationEventListener {
    public final OrientationMonitor owner;

    public OrientationListener(OrientationMonitor monitor, Context context) {
        super(context);
        this.owner = monitor;
    }

    @Override // android.view.OrientationEventListener
    public final void onOrientationChanged(int orientation) {
        OrientationMonitor monitor = this.owner;
        OrientationNotifyTask notifyTask = monitor.notifyTask;
        Handler handler = monitor.handler;
        // -1 is OrientationEventListener's unknown-orientation value and is ignored.
        if (orientation == -1) {
            return;
        }
        // Landscape is 46 to 135 and 226 to 315 degrees; everything else is portrait. For 90 the
        // first three tests hold and 90 lies in 46 to 135, so landscape; for 180 the 136 to 225
        // test fails, so portrait.
        ScreenOrientation screenOrientation = ((orientation < 0 || orientation >= 46) && (136 > orientation || orientation >= 226) && (316 > orientation || orientation >= 361) && ((46 <= orientation && orientation < 136) || (226 <= orientation && orientation < 316))) ? ScreenOrientation.LANDSCAPE : ScreenOrientation.PORTRAIT;
        if (monitor.inverted) {
            screenOrientation = screenOrientation == ScreenOrientation.PORTRAIT ? ScreenOrientation.LANDSCAPE : ScreenOrientation.PORTRAIT;
        }
        if (screenOrientation != monitor.currentOrientation) {
            monitor.currentOrientation = screenOrientation;
            // Removing the pending task first means a run of quick changes notifies once, 1000 ms
            // after the last one.
            handler.removeCallbacks(notifyTask);
            handler.postDelayed(notifyTask, 1000L);
        }
    }
}

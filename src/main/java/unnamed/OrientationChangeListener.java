/*
 * Configuration callback that maps the Android orientation value to a ScreenOrientation. When that
 * value differs from the holder's last one, it hands the value to the holder's action. A value of
 * 2 maps to LANDSCAPE, and every other value, including undefined, maps to PORTRAIT.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public final class OrientationChangeListener implements ComponentCallbacks {

    public final OrientationHolder host;

    public OrientationChangeListener(OrientationHolder orientationHolder) {
        this.host = orientationHolder;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Preconditions.checkNotNull(newConfig, "newConfig");
        OrientationHolder host = this.host;
        DelayedActionRunnable2 action = host.action;

        int newOrientationValue = newConfig.orientation;
        ScreenOrientation newOrientation;
        if (newOrientationValue == 1) {
            newOrientation = ScreenOrientation.PORTRAIT;
        } else if (newOrientationValue == 2) {
            newOrientation = ScreenOrientation.LANDSCAPE;
        } else {
            newOrientation = ScreenOrientation.PORTRAIT;
        }

        // An unchanged orientation does no work, so configuration changes that keep the
        // orientation never run the action.
        if (newOrientation == host.lastOrientation) {
            return;
        }

        // Any queued run of the action is removed before it runs now, so it does not also fire
        // later from the handler with the same pending value.
        host.handler.removeCallbacks(action);
        host.pendingOrientation = newOrientation;
        action.run();
    }

    @Override
    public final void onLowMemory() {
    }
}

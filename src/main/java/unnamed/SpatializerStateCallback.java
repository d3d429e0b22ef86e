/*
 * Adapts spatializer state notifications to one Runnable: availability and enabled changes both
 * run the same callback, ignoring the spatializer and the new flag value.
 */
package unnamed;

import android.media.Spatializer;

public final class SpatializerStateCallback implements Spatializer.OnSpatializerStateChangedListener {

    public final Runnable callback;

    public SpatializerStateCallback(Runnable runnable) {
        this.callback = runnable;
    }

    @Override
    public final void onSpatializerAvailableChanged(Spatializer spatializer,
      boolean z) {
        this.callback.run();
    }

    @Override
    public final void onSpatializerEnabledChanged(Spatializer spatializer,
      boolean z) {
        this.callback.run();
    }
}

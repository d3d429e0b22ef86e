/*
 * Marks a new SurfaceTexture frame by setting the owning SphericalVideoRenderer's frameAvailable
 * flag to true; this listener never resets it.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final SphericalVideoRenderer owner;

    public FrameAvailableListener(SphericalVideoRenderer ref) {
        owner = ref;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        owner.frameAvailable.set(true);
    }
}

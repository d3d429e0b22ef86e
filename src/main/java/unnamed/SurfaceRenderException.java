package unnamed;

import android.view.Surface;

public class SurfaceRenderException extends RendererException {
    public final int surfaceIdentityHashCode;
    public final boolean isSurfaceValid;

    public SurfaceRenderException(Throwable cause, CodecInfo codecInfo, Surface surface) {
        super(cause, codecInfo);
        // Records the surface's identity hash rather than a reference to the surface.
        this.surfaceIdentityHashCode = System.identityHashCode(surface);
        // A null surface is recorded as valid.
        this.isSurfaceValid = surface == null || surface.isValid();
    }
}

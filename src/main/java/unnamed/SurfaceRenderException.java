/*
 * Decoder exception that records the output surface's identity hash code and whether it was valid.
 */
package unnamed;

import android.view.Surface;

import com.google.android.exoplayer2.mediacodec.MediaCodecDecoderException;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;

public class SurfaceRenderException extends MediaCodecDecoderException {
    public final int surfaceIdentityHashCode;
    public final boolean isSurfaceValid;

    public SurfaceRenderException(Throwable cause, MediaCodecInfo codecInfo, Surface surface) {
        super(cause, codecInfo);
        // For a null surface this is 0.
        this.surfaceIdentityHashCode = System.identityHashCode(surface);
        // A null surface counts as valid.
        this.isSurfaceValid = surface == null || surface.isValid();
    }
}

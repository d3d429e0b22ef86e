/*
 * Returns each loudness update's parameter bundle to LoudnessCodecController unchanged.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

public final class LoudnessUpdateListener implements LoudnessCodecController.OnLoudnessCodecUpdateListener {
    public final LoudnessOwner owner;

    public LoudnessUpdateListener(LoudnessOwner loudnessOwner) {
        this.owner = loudnessOwner;
    }

    @Override
    public final Bundle onLoudnessCodecUpdate(MediaCodec mediaCodec, Bundle bundle) {
        ((TaskDispatcher) this.owner.codecHandler).getClass();
        return bundle;
    }
}

/*
 * Declares the calls a buffer-based media sink takes: lifecycle control, Bundle configuration, and
 * queuing plain or secure buffers by index.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.CryptoInfo;
import android.os.Bundle;

public interface MediaSink {
    void start();

    void flush();

    void pause();

    void shutdown();

    void configure(Bundle params);

    void queueBuffer(int index, CryptoInfo info, long presentationTimeUs, int type);

    void queueSecureBuffer(int index, int type, long presentationTimeUs, int flags);
}

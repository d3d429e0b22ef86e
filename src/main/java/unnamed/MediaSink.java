/*
 * Declares the calls a buffer-based media sink takes: lifecycle control, Bundle configuration, and
 * queuing plain or secure buffers by index.
 */
package unnamed;

import android.os.Bundle;

public interface MediaSink {
    void start();

    void flush();

    void pause();

    void shutdown();

    void configure(Bundle params);

    void queueBuffer(int index, BufferCryptoInfo info, long presentationTimeUs, int type);

    void queueSecureBuffer(int index, int type, long presentationTimeUs, int flags);
}

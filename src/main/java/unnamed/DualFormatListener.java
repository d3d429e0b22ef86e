/*
 * Fans each decoded-frame output-format callback out to two listeners with the same arguments,
 * always the second listener first and then the first.
 */
package unnamed;

import android.media.MediaFormat;

public final class DualFormatListener implements FrameMetadataListener {
    public final FrameMetadataListener second;
    public final FormatObserver first;

    public DualFormatListener(FormatObserver listener, FrameMetadataListener listener2) {
        this.first = listener;
        this.second = listener2;
    }

    @Override
    public final void onOutputFormat(long presentationTimeUs, long releaseTimeNs, VideoFrameData format, MediaFormat mediaFormat) {
        FormatObserver observer = this.first;
        this.second.onOutputFormat(presentationTimeUs, releaseTimeNs, format, mediaFormat);
        observer.onOutputFormat(presentationTimeUs, releaseTimeNs, format, mediaFormat);
    }
}

/*
 * Per-track state set once from a TrackDescriptor: whether the track is video, whether it carries
 * T.35 caption data, and a TrueHdRechunker for TrueHD audio only. trackIndex and format stay
 * writable for later use.
 */
package unnamed;

import java.util.Objects;

public final class TrackFormatHolder {
    public final TrackSampleOutput outputSink;
    public final boolean isVideo;
    public final boolean hasCaptionData;
    public final SampleTable sampleStream;
    public final TrueHdRechunker trueHdParser;
    public final TrackDescriptor trackInfo;
    public int trackIndex;
    public VideoFrameData format;

    public TrackFormatHolder(TrackDescriptor trackGroupInfo, SampleTable renderer, TrackSampleOutput outputSink) {
        this.trackInfo = trackGroupInfo;
        this.sampleStream = renderer;
        this.outputSink = outputSink;
        int trackType = trackGroupInfo.type;
        // The descriptor's format must be non-null, since its mimeType is read.
        VideoFrameData format = trackGroupInfo.format;
        this.isVideo = (trackType == 2);
        this.hasCaptionData = Objects.equals(format.mimeType, "application/x-itut-t35");
        this.trueHdParser = "audio/true-hd".equals(format.mimeType) ? new TrueHdRechunker() : null;
    }
}

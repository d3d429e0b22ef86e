/*
 * Holds one immutable set of conversion settings: the source and target formats with their counts,
 * the encoder settings, a decoder, a timeline and an extra object. withEncoder copies every field
 * except the encoder, and isAudioRaw tests the source MIME type.
 */
package unnamed;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.Decoder;
import java.util.Objects;

public final class FormatConfig {
    public final VideoFrameData sourceFormat;
    public final VideoFrameData targetFormat;
    public final int sourceCount;
    public final int targetCount;
    public final ImmutableSettings encoder;
    public final Decoder decoder;
    public final Timeline trackInfo;
    public final Object extra;

    public FormatConfig(VideoFrameData sourceFormat, VideoFrameData targetFormat, int sourceCount, int targetCount, ImmutableSettings encoder, Decoder decoder, Timeline trackInfo, Object extra) {
        this.sourceFormat = sourceFormat;
        this.targetFormat = targetFormat;
        this.sourceCount = sourceCount;
        this.targetCount = targetCount;
        this.encoder = encoder;
        this.decoder = decoder;
        this.trackInfo = trackInfo;
        this.extra = extra;
    }

    /**
     * Returns a new instance, leaving config unchanged; all other fields are shared with config.
     */
    public static FormatConfig withEncoder(FormatConfig config, ImmutableSettings encoder) {
        return new FormatConfig(config.sourceFormat, config.targetFormat, config.sourceCount, config.targetCount, encoder, config.decoder, config.trackInfo, config.extra);
    }

    public static boolean isAudioRaw(FormatConfig config) {
        // Objects.equals returns false for a null mimeType, but sourceFormat itself must not be
        // null.
        return Objects.equals(config.sourceFormat.mimeType, "audio/raw");
    }
}

/*
 * Mutable holder of media format fields that callers set directly. build() then passes the builder
 * itself to the VideoFrameData constructor, which reads the values from it.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.video.ColorInfo;
import java.util.List;

public final class FormatBuilder {
    public int channelCount;
    public boolean isPadded;
    public byte[] extraData;
    public ColorInfo colorInfo;
    public int sampleRate;
    public int pcmEncoding;
    public String id;
    public String label;
    public String language;
    public int width;
    public int height;
    public String codecs;
    public Metadata metadata;
    public String containerMimeType;
    public String sampleMimeType;
    public String codecsDescription;
    public List initData;
    public DrmInitData drmInitData;
    public boolean selectionFlagged;
    public ImmutableList attachedImages;
    public float frameRate;
    public int maxInputSize;
    public int maxBufferSize;
    public int maxWidth;
    public int maxHeight;
    public long subsampleOffsetUs;
    public int cryptoType;
    public int rotationDegrees;
    public int encoderPadding;
    public int encoderDelay;
    public int accessibilityFlags;
    public float pixelAspectRatio;
    public float volume;
    public int selectionFlags;
    public int roleFlags;
    public int colorSpace;
    public int peakBitrate;
    public int averageBitrate;
    public int tileCountVertical;
    public int sampleSizeBits;
    public int channelCountHint;
    public int audioSessionId;
    public int colorTransfer;
    public int bufferFlags;
    public int cumulativeFlags;

    /**
     * Most int fields start at -1, as do frameRate and pixelAspectRatio at -1.0f. The exceptions
     * are volume at 1.0f, channelCountHint at 1, bufferFlags and cumulativeFlags at 0, and
     * subsampleOffsetUs at Long.MAX_VALUE. Fields not set here, such as width, height, sampleRate,
     * channelCount and the strings, keep Java's default 0, false or null. attachedImages starts as
     * ImmutableList.of().
     */
    public FormatBuilder() {
        this.attachedImages = ImmutableList.of();
        this.frameRate = -1.0f;
        this.maxInputSize = -1;
        this.maxBufferSize = -1;
        this.maxWidth = -1;
        this.maxHeight = -1;
        this.subsampleOffsetUs = Long.MAX_VALUE;
        this.cryptoType = -1;
        this.rotationDegrees = -1;
        this.encoderPadding = -1;
        this.encoderDelay = -1;
        this.accessibilityFlags = -1;
        this.pixelAspectRatio = -1.0f;
        this.volume = 1.0f;
        this.selectionFlags = -1;
        this.roleFlags = -1;
        this.colorSpace = -1;
        this.peakBitrate = -1;
        this.averageBitrate = -1;
        this.tileCountVertical = -1;
        this.sampleSizeBits = -1;
        this.channelCountHint = 1;
        this.audioSessionId = -1;
        this.colorTransfer = -1;
        this.bufferFlags = 0;
        this.cumulativeFlags = 0;
    }

    /**
     * The builder is handed over as is, so the result reflects the fields as they are at the time
     * of this call.
     */
    public final VideoFrameData build() {
        return new VideoFrameData(this);
    }
}

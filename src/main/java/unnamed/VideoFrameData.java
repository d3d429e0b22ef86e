package unnamed;

/**
 * The format of one media track as the player's renderers read it: the sample MIME type and frame
 * size taken from a FormatBuilder, plus the playback speed and the spherical projection data
 * (type and raw bytes) that the video path sets on it. As in FormatBuilder, an unset int is -1.
 */
public final class VideoFrameData {
    public final String mimeType;
    public final int width;
    public final int height;
    public float playbackSpeed = 1.0f;
    public int projectionType = -1;
    public byte[] data;

    public VideoFrameData(FormatBuilder builder) {
        this.mimeType = builder.sampleMimeType;
        this.width = builder.width;
        this.height = builder.height;
    }
}

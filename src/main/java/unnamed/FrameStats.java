/*
 * Mutable holder of frame size, rate, channels, offset and timing; lastTimestamp starts at -1, not
 * 0.
 */
package unnamed;

public final class FrameStats extends BodyPart {
    public int width;
    public int height;

    public int rate;
    public int channels;

    public long offset;

    public long startTime;
    public long endTime;
    public long duration;

    public long lastTimestamp = -1;

    public FrameStats() { super(8); }
}

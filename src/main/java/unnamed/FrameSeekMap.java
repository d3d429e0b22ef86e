/*
 * Seek map for a stream of equal-size blocks following a start offset. Frame index and time
 * convert linearly through the format's sample rate and the bitrate field. A byte position is
 * startPosition plus the frame index times blockSize.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.SeekPoint;
import java.math.RoundingMode;

/**
 * Maps seek times in microseconds to positions of fixed-size blocks in a stream.
 */
public final class FrameSeekMap implements PositionSeekMap {

  public final BlockAudioFormat format;
  public final int bitrate;

  public final long startPosition;
  public final long frameCount;
  public final long durationUs;

  public FrameSeekMap(BlockAudioFormat format, int bitrate, long startPosition, long endPosition) {
    this.format = format;
    this.bitrate = bitrate;
    this.startPosition = startPosition;
    // Integer division drops a trailing partial block, so 10,001 bytes of 4-byte blocks give 2,500
    // frames.
    this.frameCount = (endPosition - startPosition) / format.blockSize;
    this.durationUs = timeUsForFrame(frameCount);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public SeekPointPair getSeekPoints(long timeUs) {
    // The frame index is clamped to [0, frameCount - 1].
    long frameIndex = timeUs * format.sampleRate / (bitrate * 1000000L);
    frameIndex = MediaUtil.constrainValue(frameIndex, 0, frameCount - 1);

    long seekPosition = startPosition + frameIndex * format.blockSize;
    long seekTimeUs = timeUsForFrame(frameIndex);
    SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
    // With sampleRate 8000 and bitrate 2, each frame spans 250 us. A timeUs of 1100 gives frame 4
    // at 1000 us; that is earlier than asked and not the last frame, so frame 5 at 1250 us is
    // returned as the second point. A timeUs of 1000 hits frame 4 exactly, so both points are the
    // same.
    if (seekTimeUs < timeUs && frameIndex != frameCount - 1) {
      long secondSeekPosition = startPosition + (frameIndex + 1) * format.blockSize;
      long secondSeekTimeUs = timeUsForFrame(frameIndex + 1);
      SeekPoint secondSeekPoint = new SeekPoint(secondSeekTimeUs, secondSeekPosition);
      return new SeekPointPair(seekPoint, secondSeekPoint);
    } else {
      return new SeekPointPair(seekPoint, seekPoint);
    }
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  public long timeUsForFrame(long frameIndex) {
    // Rounds down, mirroring the truncating index formula in getSeekPoints.
    return MediaUtil.scaleLargeValue(frameIndex * bitrate, 1000000L, format.sampleRate,
        RoundingMode.DOWN);
  }

}

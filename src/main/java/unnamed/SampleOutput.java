package unnamed;

import com.google.common.io.ByteSource;
import com.google.android.exoplayer2.extractor.TrackOutput;

/** The receiving side of a media track's samples. */
public interface SampleOutput {

  /**
   * Sets the format of the track.
   *
   * @param format The format.
   */
  void setFormat(VideoFrameData format);

  /**
   * Reads up to {@code length} bytes of data from the given {@link ByteSource} by delegating to
   * {@link #appendFromReader(ByteSource, int, boolean)}.
   *
   * @param input The {@link ByteSource} to read from.
   * @param length The maximum number of bytes to read from {@code input}.
   * @param allowEndOfInput Whether reaching the end of the input is allowed.
   * @return The result of {@link #appendFromReader(ByteSource, int, boolean)}.
   */
  default int readFromReader(ByteSource input, int length, boolean allowEndOfInput) {
    // Adds nothing of its own: same length, end-of-input rule and return value as
    // appendFromReader, so implementers override only that method.
    return appendFromReader(input, length, allowEndOfInput);
  }

  /**
   * Appends up to {@code length} bytes from the given {@link ByteSource} to the current sample.
   *
   * @param input The {@link ByteSource} to read from.
   * @param length The number of bytes to append.
   * @param allowEndOfInput Whether reaching the end of the input is allowed.
   * @return The number of bytes appended.
   */
  int appendFromReader(ByteSource input, int length, boolean allowEndOfInput);

  /**
   * Appends {@code length} bytes of sample data to the current sample.
   *
   * @param data The data from which to read the bytes.
   * @param length The number of bytes to append.
   */
  void appendBytes(ByteReader data, int length, int offset);

  /**
   * Calls {@link #appendBytes(ByteReader, int, int)} with a last argument of zero.
   *
   * @param length The number of bytes to append.
   * @param data The data from which to read the bytes.
   */
  default void appendBuffer(int length, ByteReader data) {
    // Argument order differs from appendBytes: length comes first here, and the offset is always
    // zero.
    appendBytes(data, length, 0);
  }

  /**
   * Called with the metadata of a sample whose data has been passed to the output.
   *
   * @param timeUs The timestamp of the sample.
   * @param flags Flags associated with the sample.
   * @param size The size of the sample data, in bytes.
   * @param offset The offset of the sample data.
   * @param cryptoData The encryption data of the sample.
   */
  void commitSample(
      long timeUs, int flags, int size, int offset, TrackOutput.CryptoData cryptoData);

  /** Does nothing by default. */
  default void setDiscontinuityTime(long discontinuityTimeUs) {}
}

/*
 * Collects bytes in memory and decodes them with the charset held by the given LineReader. It cuts
 * at most one trailing carriage return from the text it returns.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * A ByteArrayOutputStream whose string form drops a trailing \r.
 */
public final class CrTrimmingOutputStream extends ByteArrayOutputStream {

  public final LineReader config;

  /** Creates a new stream. */
  public CrTrimmingOutputStream(LineReader config, int initialSize) {
    super(initialSize);
    this.config = config;
  }

  @Override
  public String toString() {
    int length = count;
    // Only one \r is removed, so "a\r\r" decodes to "a\r". An empty buffer decodes to an empty
    // string.
    if (count > 0 && buf[count - 1] == '\r') {
      length--;
    }
    try {
      return new String(buf, 0, length, config.charset.name());
    } catch (UnsupportedEncodingException e) {
      // The name comes from an existing Charset, so the lookup is not expected to fail. If it
      // does, it surfaces as an AssertionError.
      throw new AssertionError(e);
    }
  }
}

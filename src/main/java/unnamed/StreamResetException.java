package unnamed;

import java.io.IOException;

/**
 * An IOException that carries the reset code, which also appears in its message.
 */
public final class StreamResetException extends IOException {
  public final StreamErrorCode errorCode;

  public StreamResetException(StreamErrorCode errorCode) {
    super("stream was reset: " + errorCode);
    this.errorCode = errorCode;
  }
}

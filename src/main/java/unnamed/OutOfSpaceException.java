package unnamed;

import java.io.IOException;

/**
 * Thrown by the protocol-buffer writers (ProtoOutputStream, BufferedStreamWriter) when a write runs
 * past the end of their buffer; it carries the index exception that found it.
 */
public class OutOfSpaceException extends IOException {
    public OutOfSpaceException(Throwable cause) {
        super("Out of space: the buffer cannot hold the bytes being written", cause);
    }
}

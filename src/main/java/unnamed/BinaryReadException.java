package unnamed;

import java.io.IOException;

/**
 * Thrown by an {@link InputReader} that reaches the end of its input in the middle of a value
 * (the image header reader reads byte by byte and cannot return a short value).
 */
public final class BinaryReadException extends IOException {

    public BinaryReadException() {
        super("Unexpectedly reached end of a file");
    }
}

package unnamed;

import java.io.IOException;

/**
 * Reads an image file's header: one byte, a 16-bit value, a run of bytes, or skips ahead.
 * DismissListener implements it over an input stream.
 */
public interface Reader2 {
    short getUInt8() throws IOException;

    int getUInt16() throws IOException;

    int read(byte[] bArr, int i) throws IOException;

    long skip(long j) throws IOException;
}

/*
 * Reads binary input as byte runs, unsigned 8-bit and 16-bit values, and byte skips.
 */
package unnamed;

public interface InputReader {
    int read(byte[] outputBuffer, int length) throws BinaryReadException;

    int getUInt16() throws BinaryReadException;

    short getUInt8() throws BinaryReadException;

    long skip(long length);
}

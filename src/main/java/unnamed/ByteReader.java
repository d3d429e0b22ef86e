/*
 * Reads bytes into a slice of a caller's buffer, failing with TypedIOException.
 */
package unnamed;

public interface ByteReader {
    int read(byte[] buffer, int offset, int length) throws TypedIOException;
}

package unnamed;

/**
 * Decrypts a span of an encrypted zip entry's bytes in place and returns how many it handled.
 * RemoteConfigHolder implements it.
 */
public interface ZipDecrypter {
    int decryptData(byte[] data, int startOffset, int length) throws TypedIOException;
}

package unnamed;

/**
 * Decodes sources into resources. isSupported lets a caller pick a decoder before calling decode.
 */
public interface ValueDecoder {
    /**
     * Returns true if this decoder can decode the given source.
     */
    boolean isSupported(Object source);

    /**
     * Decodes a resource from the given source.
     */
    DecodedResource decode(Object source, int width, int height,
            DecodeOptions options);
}

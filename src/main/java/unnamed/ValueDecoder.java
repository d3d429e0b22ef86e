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
     * Builds the load data (cache key and fetcher) for the given source.
     */
    com.bumptech.glide.load.model.ModelLoader.LoadData decode(Object source, int width, int height,
            com.bumptech.glide.load.Options options);
}

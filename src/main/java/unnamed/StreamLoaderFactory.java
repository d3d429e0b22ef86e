/*
 * Builds a MediaSourceImpl for each media item. Each source is given this factory's connection,
 * buffer pool and decode cache, the default extractor factory, a 1 MiB buffer limit and the
 * enabled flag.
 */
package unnamed;

import java.util.Objects;

public final class StreamLoaderFactory implements ProgressListener {
    /**
     * Public and mutable; each createRequest reads it at call time, so a change affects only
     * sources made afterwards.
     */
    public boolean enabled;
    public final MultiTypeWrapper requestPool;
    public final ForwardingCallback bufferPool;
    public final DecodeCache decodeCache;
    public final int maxBufferSize;
    public final NetworkConnection connection;

    public StreamLoaderFactory(NetworkConnection dataConnection, BufferConfig bufferConfig) {
        // Pools and cache are made once per factory, so every source it creates shares the same
        // buffer pool and decode cache.
        ForwardingCallback bufferPool = new ForwardingCallback(bufferConfig, 28);
        MultiTypeWrapper requestPool = new MultiTypeWrapper(14);
        DecodeCache decodeCache = new DecodeCache(4);
        this.connection = dataConnection;
        this.bufferPool = bufferPool;
        this.requestPool = requestPool;
        this.decodeCache = decodeCache;
        this.maxBufferSize = 1048576;
        this.enabled = true;
    }

    @Override
    public final MediaSourceBase createRequest(tx2 mediaItem) {
        // A null b on the item throws NullPointerException before any source is built.
        Objects.requireNonNull(mediaItem.b);
        Objects.requireNonNull(this.requestPool);
        Objects.requireNonNull(mediaItem.b);
        Objects.requireNonNull(mediaItem.b);
        boolean enabled = this.enabled;
        NetworkConnection networkConnection = this.connection;
        ForwardingCallback arrayPool = this.bufferPool;
        TrackFactory extractors = ExtractorHolder.defaultFactory;
        DecodeCache decodeCache = this.decodeCache;
        int maxBufferSize = this.maxBufferSize;
        return new MediaSourceImpl(mediaItem, networkConnection, arrayPool, extractors, decodeCache, maxBufferSize, enabled, null);
    }
}

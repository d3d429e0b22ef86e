/*
 * Mutable holder of shared components. Only lockSet, sharedState and limiter are built here; every
 * other public field starts null until a caller assigns it.
 */
package unnamed;

import com.bumptech.glide.load.engine.cache.DiskCache.Writer;
import com.google.common.util.concurrent.Monitor;
import java.util.List;

public final class ComponentRegistry {
    public final LockSet lockSet = new LockSet(0);
    public final SharedState sharedState = new SharedState(1);
    public BufferPool filterPool;
    public BufferPool bufferPool;
    public AbstractReader clock;
    public List pendingList;
    public Limiter limiter;
    public Monitor monitor;
    public DecodeOptions reader;
    public final int maxSize = 4;
    public PrimaryComponent primaryComponent;
    public DefaultFactory executor;
    public BufferPool poolOfBuffers;
    public Timer2 timer;
    public Fetcher fetcher;
    public Writer writer;

    public ComponentRegistry() {
        // A DefaultFactory serves as the Limiter, while the executor field of that same type is
        // left null.
        this.limiter = new DefaultFactory(20);
    }
}

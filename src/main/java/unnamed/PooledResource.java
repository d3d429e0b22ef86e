/*
 * Holds a DecodeResult in a pooled wrapper that delays its release while locked. recycle only sets
 * a flag while the wrapper is locked, and unlock then finishes the release. Once unlocked and
 * recycled, the inner resource is recycled and cleared, and the wrapper returns to the shared
 * pool.
 */
package unnamed;

public final class PooledResource implements DecodeResult, ModelProvider {
    public static final Analytics pool;

    static {
        pool = ErrorReporter.createPool(20, new StartupManager(10));
    }

    public final RecycleChecker stateVerifier;
    public DecodeResult resource;
    public boolean locked;
    public boolean recycled;

    public PooledResource() {
        super();
        this.stateVerifier = new RecycleChecker();
    }

    @Override
    public final int getSize() {
        return this.resource.getSize();
    }

    @Override
    public final RecycleChecker getModel() {
        return this.stateVerifier;
    }

    @Override
    public final Class getResourceClass() {
        return this.resource.getResourceClass();
    }

    @Override
    public final Object get() {
        return this.resource.get();
    }

    /**
     * Throws if not locked, so each unlock must pair with an earlier lock; a recycle requested
     * during the lock runs now.
     */
    public final synchronized void unlock() {
        this.stateVerifier.verify();
        if (!this.locked) {
            throw new IllegalStateException("Already unlocked");
        }
        this.locked = false;
        if (this.recycled) {
            this.recycle();
        }
    }

    @Override
    public final synchronized void recycle() {
        this.stateVerifier.verify();
        this.recycled = true;
        // While locked only the flag is set, and unlock completes the release later.
        if (!this.locked) {
            this.resource.recycle();
            this.resource = null;
            pool.release(this);
        }
    }
}

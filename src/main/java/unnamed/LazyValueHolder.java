/*
 * Holds a ValueSource that starts as the UNSET placeholder until a real source is set. A listener
 * added while the value is unset is chained into the listeners field under this object's lock. A
 * listener added after a value is set is called at once with it. get() forwards to the current
 * source.
 */
package unnamed;

public final class LazyValueHolder implements ValueSource {
    public static final MultiRoleHandler DEFAULT_HANDLER = new MultiRoleHandler(4);
    public static final PlaceholderSource UNSET = new PlaceholderSource(6);
    public SourceListener listeners;
    public volatile ValueSource value;

    public LazyValueHolder(MultiRoleHandler handler, ValueSource source) {
        this.listeners = handler;
        this.value = source;
    }

    // Notifies the listener at once when a value is set, else queues it for later.
    public final void addListener(SourceListener listener) {
        ValueSource current = this.value;
        PlaceholderSource unset = UNSET;
        if (current != unset) {
            listener.onAvailable(current);
            return;
        }
        ValueSource resolved = null;
        ValueSource latest;
        // Rechecks under the lock because value is volatile and may have been set after the first
        // read; without this, a listener could be queued although a value already exists.
        synchronized (this) {
            latest = this.value;
            if (latest == unset) {
                SourceListener previous = this.listeners;
                this.listeners = new UpstreamDiscardedEvent(27, previous, listener);
            } else {
                resolved = latest;
            }
        }
        // The listener is called outside the synchronized block, so its callback does not run
        // while holding this object's lock.
        if (resolved != null) {
            listener.onAvailable(latest);
        }
    }

    @Override
    public final Object get() {
        return this.value.get();
    }
}

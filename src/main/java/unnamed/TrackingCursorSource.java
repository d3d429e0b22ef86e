/*
 * Tracks lastTimestamp, which starts at Long.MIN_VALUE when the no-argument constructor is used.
 * Cursors and provider handles are created pointing back to this source, and each handle gets its
 * own new ProviderState.
 */
package unnamed;

public final class TrackingCursorSource implements TypedProvider {
    public long lastTimestamp;

    public TrackingCursorSource() {
        lastTimestamp = Long.MIN_VALUE;
    }

    public TrackingCursor createCursor() {
        return new TrackingCursor(this);
    }

    @Override
    public ProviderHandle getProvider() {
        SourceProviderHandle handle = new SourceProviderHandle();
        handle.source = this;
        handle.state = new ProviderState();
        return handle;
    }

    // Leaves lastTimestamp at 0.
    public TrackingCursorSource(int unused) {}
}

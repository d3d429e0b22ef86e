package unnamed;

/**
 * A download's progress: the bytes received so far and the whole length.
 */
public final class ProgressEvent {
    public final long currentBytes;
    public final long totalBytes;

    public ProgressEvent(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}

package unnamed;

/** A back gesture's progress (0 to 1) as BackCallbackBase hands it to its handlers. */
public final class BackEventInfo {
    public final float progress;

    public BackEventInfo(float progress) {
        this.progress = progress;
    }
}

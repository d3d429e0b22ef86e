package unnamed;

/**
 * Builds the page's drawing-sticker Tracker.
 */
public final class TrackerBuilder {

    public Tracker build() {
        return new Tracker();
    }
}

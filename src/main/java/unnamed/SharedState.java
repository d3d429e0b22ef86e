package unnamed;

/**
 * One of the image loader builder's fixed parts (ComponentRegistry.sharedState), made with the
 * builder and read by nothing yet; kind is the shrunk constructor's selector (the builder passes 1).
 */
public final class SharedState {
    public final int kind;

    public SharedState(int kind) {
        this.kind = kind;
    }
}

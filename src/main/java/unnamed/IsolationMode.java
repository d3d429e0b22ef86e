package unnamed;

/** @noinspection ALL*/
public enum IsolationMode {
    /**
     * Isolation choices.
     */
    auto,
    isolate
}

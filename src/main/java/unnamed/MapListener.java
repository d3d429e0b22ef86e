package unnamed;

/**
 * Told of every change to an {@link ObservableJsonMap}: a value put under a key, or a key's value
 * removed.
 */
public interface MapListener {
    /** A value was stored under key (also when it equals the old one). */
    void onPut(String key, JsonValue value);

    /** The value under key was removed; oldValue is what it held. */
    void onRemove(String key, JsonValue oldValue);
}

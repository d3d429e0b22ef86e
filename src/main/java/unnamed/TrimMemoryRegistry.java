/*
 * Adds and removes callbacks for trim-memory notifications.
 */
package unnamed;

public interface TrimMemoryRegistry {
    void addOnTrimMemoryListener(ConsumerCallback listener);

    void removeOnTrimMemoryListener(ConsumerCallback listener);
}

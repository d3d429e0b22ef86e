/*
 * No-argument, no-result callback with a single method, onComplete.
 */
package unnamed;

public interface CompletionCallback {
    void onComplete();
}

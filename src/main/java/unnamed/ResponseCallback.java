/*
 * Receives typed results with an id, value and label, then completion.
 */
package unnamed;

public interface ResponseCallback {
    void onResult(GifDrawableType type, String id, float value, String label, IndexHolder config);

    void onComplete();
}

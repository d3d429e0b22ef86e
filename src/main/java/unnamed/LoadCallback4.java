/*
 * Callback pair: onSuccess gets loaded text content, onError gets the failure.
 */
package unnamed;

public interface LoadCallback4 {
    void onSuccess(String content);
    void onError(Exception e);
}

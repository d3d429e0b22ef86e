/*
 * Receives the resulting cursor string on success, or the exception on failure.
 */
package unnamed;

public interface ResultCallback4 {
    void onSuccess(String cursor);
    void onError(Exception e);
}

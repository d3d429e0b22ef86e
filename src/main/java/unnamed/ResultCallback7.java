/*
 * Callback interface that receives either an exception on failure or a result object.
 */
package unnamed;

public interface ResultCallback7 {
    void onError(Exception exc);

    void onResult(Object obj);
}

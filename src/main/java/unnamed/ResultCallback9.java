/*
 * Callback that receives one result as an untyped object.
 */
package unnamed;

public interface ResultCallback9 {
    void onResult(Object obj);
}

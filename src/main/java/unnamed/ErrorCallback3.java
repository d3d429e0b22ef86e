/*
 * Extends BaseCallback with one method that receives the Throwable of a failed operation.
 */
package unnamed;

public interface ErrorCallback3 extends BaseCallback {
    void onError(Throwable error);
}

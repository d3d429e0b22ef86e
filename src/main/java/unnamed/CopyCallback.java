/*
 * Callbacks for a load: start, finish, and an error that carries the MultiPageJsonList involved.
 */
package unnamed;

public interface CopyCallback {
    void onLoadError(MultiPageJsonList design);
    void onLoadStart();
    void onLoadFinish();
}

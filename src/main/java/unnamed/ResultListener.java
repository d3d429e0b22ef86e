/*
 * Single-method callback that is handed a MultiPageJsonList.
 */
package unnamed;

public interface ResultListener {
    void onResult(MultiPageJsonList multiPageJsonList);
}

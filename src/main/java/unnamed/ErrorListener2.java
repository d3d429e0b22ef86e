/*
 * A single-method callback that signals an error, passing no details and returning nothing.
 */
package unnamed;

public interface ErrorListener2 {
    void onError();
}

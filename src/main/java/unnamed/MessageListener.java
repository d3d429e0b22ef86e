/*
 * Callback for string messages; onResult5 is optional, and its default ignores the
 * SearchResponse2.
 */
package unnamed;

/** @noinspection ALL*/
public interface MessageListener {
    void onMessage(String data);

    default void onResult5(SearchResponse2 result) {
    }
}

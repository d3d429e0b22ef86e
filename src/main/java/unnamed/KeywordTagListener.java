/*
 * Callbacks for deleting a recent keyword and for a click on the tag at a position.
 */
package unnamed;

public interface KeywordTagListener {

    void onDeleteRecentKeyword(String query);

    void onTagItemClick(int position, String query);
}

/*
 * Callback for a tag click, given its position and text, and for deleting a recent keyword.
 */
package unnamed;

public interface SearchTagListener {
    void onTagItemClick(int position, String clickedTag);
    void onDeleteRecentKeyword(String clickedTag);
}

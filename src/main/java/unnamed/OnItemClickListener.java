/*
 * Callback for a click on a single image search result item.
 */
package unnamed;

public interface OnItemClickListener {
    void onItemClick(ImageSearchResponse.ImageItem item);
}

/*
 * Callbacks for selecting or removing an item by position, and for its progress given as a ratio.
 */
package unnamed;

public interface ValueListener {
    void onItemSelected(int position);

    void onItemRemoved(int position);

    void onItemProgress(int position, float ratio);
}

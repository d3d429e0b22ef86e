/*
 * Callbacks for a chosen page index, a blank-page request, or browsing.
 */
package unnamed;

public interface PageActionListener {
    void onPageIndex(int index);

    void onAddBlank();

    void onBrowse();
}

package unnamed;

/**
 * Marks the editor as told of the page the user selects.
 */
public interface OnPageSelectedListener {

    /** The pager moved to the page at {@code position}; the editor hands it on to its current page. */
    void onPageSelected(int position);
}

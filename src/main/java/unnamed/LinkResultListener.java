package unnamed;

/**
 * Receives the link the add-link sheet (AddLinkFragment.mLinkHelper) returns: a web address
 * typed in the sheet. The editor's AddLinkListener is the one that stores it on the page.
 */
public interface LinkResultListener {
    void onLinkAdded(String url);
}

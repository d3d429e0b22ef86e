package unnamed;

/**
 * A fragment holding the font picker's font tab (FreeFontFragment) as its child, told the tab's
 * messages (a finished family download) to show them. The running picker holds its tabs in the
 * activity's pager (ObFontMainActivity), so no fragment is such a host there yet.
 */
public interface FontTabHost {
    void showMessage(String message);
}

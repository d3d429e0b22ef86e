package unnamed;

import java.util.ArrayList;

/**
 * The font picker's paid tab: the free tab's font list asking for the paid catalogs (isFree 0),
 * signing in as a guest for its token the same way.
 */
public class GuestLoginFragment extends FreeFontFragment {

    /** File URIs of the family's fonts found in the cache folder and moved into its own folder. */
    public ArrayList movedFiles = new ArrayList();

    public GuestLoginFragment() {
        isFree = 0;
    }
}

package unnamed;

import java.util.ArrayList;

/**
 * The author list of the marketplace detail screen: ItemAdapter's author-card mode (the
 * constructor with a loader and items) under the name that screen uses. Each item is the
 * template's author data; photos load through the given BitmapPool.
 */
public final class AuthorDetailsAdapter extends ItemAdapter {

    public AuthorDetailsAdapter(BitmapPool loader, ArrayList items) {
        super(loader, items);
    }
}

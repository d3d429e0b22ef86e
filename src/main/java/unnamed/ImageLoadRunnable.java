package unnamed;

/**
 * The tag search screen's posted steps (SearchTagFragment): SearchRunnable's kinds under the
 * name that screen uses, on its results list, tap guard and reload.
 */
public final class ImageLoadRunnable extends SearchRunnable {

    public ImageLoadRunnable(SearchTagFragment fragment, int kind) {
        super(fragment, kind);
    }
}

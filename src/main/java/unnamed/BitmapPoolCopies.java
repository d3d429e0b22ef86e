package unnamed;

/**
 * BitmapPool's copy of the digital-ink library's title accessor (getTitleOrEmpty), which R8 had
 * merged into it. Moved here unchanged: nothing in the app calls it, so this class stays out of
 * the build.
 */
public final class BitmapPoolCopies {
    /**
     * Never returns null, but inkData itself must be non-null.
     */
    public static final String getTitleOrEmpty(InkData inkData) {
        InkInfo info = inkData.info;
        if (info != null) {
            String title = info.title;
            if (title != null) {
                return title;
            }
        }

        return "";
    }

}

package unnamed;

/**
 * The app's PostRunnable. What the first commit held under this name is the upload lambda of
 * the library-internal HttpClient copy (adds Content-Length and posts the body), which no app code
 * calls; it stands unchanged in PostRunnableCopies, which stays on left-out.txt.
 */
public final class PostRunnable implements Runnable {
    /**
     * The page sheet's (LayoutStyleFactory) lists, posted once they are laid out: kind 0 scrolls
     * the page-type list to the selected ruling, 1 the colour row to the selected colour and 2
     * the ratio cards to the selected ratio, so each selection is in view.
     */
    public final LayoutStyleFactory sheet;
    public final int kind;

    public PostRunnable(LayoutStyleFactory sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (sheet.pageTypeRecycler != null && sheet.pagesAdapter != null
                        && sheet.pagesAdapter.selectedPosition instanceof Integer) {
                    sheet.pageTypeRecycler.scrollToPosition(Math.max(0, (Integer) sheet.pagesAdapter.selectedPosition));
                }
                return;
            case 1:
                if (sheet.fontRecycler != null) {
                    sheet.fontRecycler.scrollToPosition(Math.max(0, sheet.selectedColorIndex));
                }
                return;
            default:
                if (sheet.cyoRecycler != null) {
                    sheet.cyoRecycler.scrollToPosition(Math.max(0, sheet.ratioIndex));
                }
        }
    }
}

package unnamed;

/**
 * The blank-page sheet's lists, posted once laid out (as the page sheet's PostRunnable): kind 0
 * scrolls the page-type list to the selected ruling, 1 the colour row to the selected colour and
 * 2 the ratio cards to the selected ratio.
 */
public final class ScrollToPositionTask implements Runnable {
    public final BlankPageBottomSheet sheet;
    public final int kind;

    public ScrollToPositionTask(BlankPageBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (sheet.pageTypeRecycler != null && sheet.pageTypeAdapter != null
                        && sheet.pageTypeAdapter.selectedPosition instanceof Integer) {
                    sheet.pageTypeRecycler.scrollToPosition(Math.max(0, (Integer) sheet.pageTypeAdapter.selectedPosition));
                }
                return;
            case 1:
                if (sheet.fontRecycler != null) {
                    sheet.fontRecycler.scrollToPosition(Math.max(0, sheet.colorIndex));
                }
                return;
            default:
                if (sheet.cyoRecycler != null) {
                    sheet.cyoRecycler.scrollToPosition(Math.max(0, sheet.ratioIndex));
                }
        }
    }
}

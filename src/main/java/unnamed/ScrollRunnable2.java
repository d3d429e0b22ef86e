package unnamed;

import kotlin.jvm.functions.Function0;

/** Runs one of several scroll or state actions on the host, chosen by {@code action}. */
public final class ScrollRunnable2 implements Runnable {
    public final int action;
    public final ScrollHost host;

    public ScrollRunnable2(ScrollHost scrollHost, int i) {
        this.action = i;
        this.host = scrollHost;
    }

    @Override
    public final void run() {
        // Action 0 scrolls the page-type list, 1 the font list, 2 the selection list; any other
        // value only clears isPickerOpening and scrolls nothing.
        switch (this.action) {
            case 0:
                ScrollHost scrollHost = this.host;
                // The grid style is mapped to a list index before scrolling, so the position comes
                // from gridStyleToIndex, not from gridStyle itself.
                scrollHost.pageTypeRecycler.scrollToPosition(BlankPageBottomSheet.gridStyleToIndex(scrollHost.gridStyle));
                break;
            case 1:
                ScrollHost scrollHost2 = this.host;
                scrollHost2.fontRecycler.scrollToPosition(scrollHost2.colorIndex);
                break;
            case 2:
                ScrollHost scrollHost3 = this.host;
                int position = scrollHost3.ratioIndex;
                scrollHost3.cyoRecycler.scrollToPosition(position);
                break;
            default:
                this.host.isPickerOpening = false;
                break;
        }
    }
}

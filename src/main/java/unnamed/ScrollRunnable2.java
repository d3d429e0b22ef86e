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
        if (this.sheet != null) {
            runForSheet(this.sheet);
            return;
        }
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

    /*
     * The AI result sheet's list steps (AiResultBottomSheet), as the other result sheet's
     * (ScrollTask): built without a step (the sheet's onLoadMore) it appends the loading row
     * (step 5); otherwise 0 removes the last row, 1 lets taps through again (the tap guard the
     * sheet posts 500 ms after a tap), 2 starts following the list's scrolling, 3 closes the
     * sheet, 4 hides the loading views.
     */
    public AiResultBottomSheet sheet;

    public ScrollRunnable2(AiResultBottomSheet sheet, int i) {
        this.action = 5;
        this.host = null;
        this.sheet = sheet;
    }

    public ScrollRunnable2(AiResultBottomSheet sheet, int i, byte b) {
        this.action = i;
        this.host = null;
        this.sheet = sheet;
    }

    private void runForSheet(AiResultBottomSheet sheet) {
        switch (this.action) {
            case 0:
                try {
                    sheet.resultList.remove(sheet.resultList.size() - 1);
                    sheet.resultAdapter.notifyItemRemoved(sheet.resultList.size());
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            case 1:
                sheet.isLoading = false;
                return;
            case 2:
                if (sheet.binding != null && sheet.scrollListener != null) {
                    ((androidx.recyclerview.widget.RecyclerView) sheet.binding.layoutResult.resultRecycler).addOnScrollListener(sheet.scrollListener);
                }
                return;
            case 3:
                sheet.dismiss();
                return;
            case 4:
                sheet.hideLoadingViews();
                return;
            default:
                try {
                    sheet.resultList.add(null);
                    sheet.resultAdapter.notifyItemInserted(sheet.resultList.size() - 1);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
        }
    }
}

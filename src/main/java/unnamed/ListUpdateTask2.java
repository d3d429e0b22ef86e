/*
 * Runnable that edits SampleImgListFragment's item list and notifies its adapter, with mode
 * choosing the edit. Mode 0 appends a null placeholder row, 1 removes the last row and 2 clears
 * isRefreshPending. Any other value appends a PageDesign with json id -11 when the list is empty
 * or its last row is non-null with a different id.
 */
package unnamed;

import java.util.ArrayList;

/**
 * @noinspection ALL
 */
public class ListUpdateTask2 implements Runnable {
    public final SampleImgListFragment adapterHolder;
    public final int mode;

    public ListUpdateTask2(SampleImgListFragment fragmentRef, int taskMode) {
        this.mode = taskMode;
        this.adapterHolder = fragmentRef;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                try {
                    adapterHolder.items.add(null);
                    adapterHolder.adapter.notifyItemInserted(adapterHolder.items.size() - 1);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                try {
                    // Removing index size - 1 and then notifying position size (now the new size)
                    // refer to the same former last row; on an empty list the exception is caught
                    // and printed.
                    adapterHolder.items.remove(adapterHolder.items.size() - 1);
                    adapterHolder.adapter.notifyItemRemoved(adapterHolder.items.size());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                adapterHolder.isRefreshPending = false;
                break;

            default:
                try {
                    if (adapterHolder.items.size() == 0 ||
                            (adapterHolder.items.get(adapterHolder.items.size() - 1) != null
                                    && ((PageDesign) adapterHolder.items.get(adapterHolder.items.size() - 1)).getJsonId() != -11)) {
                        adapterHolder.items.add(new PageDesign(-11));
                        // In this branch a null adapter only skips the notification, and the row
                        // is still added.
                        if (adapterHolder.adapter != null) {
                            adapterHolder.adapter.notifyItemInserted(adapterHolder.items.size() - 1);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}

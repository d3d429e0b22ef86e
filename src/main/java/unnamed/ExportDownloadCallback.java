package unnamed;

import androidx.core.util.Consumer;

/**
 * Continues an export from the planner list's card menu for a card that lives only on the server
 * (openCardMenu, kind 1): once the design is downloaded the progress bar goes and the menu's
 * export runs again with the stored copy, which now has a local row. A failed download (null)
 * only hides the progress bar.
 */
public final class ExportDownloadCallback implements Consumer {
    public final int dialogType;
    public final int kind;
    public final MultiPageJsonList data;
    public final PlannerListFragment fragment;
    public final boolean isPdf;

    public ExportDownloadCallback(int dialogType, int kind, MultiPageJsonList data, PlannerListFragment fragment, boolean isPdf) {
        this.dialogType = dialogType;
        this.kind = kind;
        this.data = data;
        this.fragment = fragment;
        this.isPdf = isPdf;
    }

    @Override
    public void accept(Object value) {
        fragment.hideDefaultProgressBar();
        if (value instanceof MultiPageJsonList && fragment.isAdded()) {
            fragment.openCardMenu(dialogType, (MultiPageJsonList) value, isPdf);
        }
    }
}

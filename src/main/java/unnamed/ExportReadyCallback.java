package unnamed;

/**
 * Continues an export from the planner list's card menu once a never-downloaded card's resources
 * are in place (openCardMenu → checkDownload): the progress bar goes and the export starts
 * (startEditorSafe) with the menu's type and its save-all flag.
 */
public final class ExportReadyCallback implements DownloadCallback, Runnable {
    public final PlannerListFragment fragment;
    public final int dialogType;
    public final boolean isPdf;
    public final MultiPageJsonList data;

    public ExportReadyCallback(PlannerListFragment fragment, int dialogType, boolean isPdf, MultiPageJsonList data) {
        this.fragment = fragment;
        this.dialogType = dialogType;
        this.isPdf = isPdf;
        this.data = data;
    }

    @Override
    public void run() {
        fragment.hideDefaultProgressBar();
        if (fragment.isAdded()) {
            fragment.startEditorSafe(dialogType, data, isPdf);
        }
    }
}

package unnamed;

/**
 * The progress listener of the collections list's page image downloads (CollectionsFragment, kind
 * 7): the list shows no download progress, so a progress report changes nothing.
 */
public final class WidgetTooltipHelper implements FileProgressCallback {
    public final int kind;

    public WidgetTooltipHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult6(ProgressEvent payload) {
    }
}

package unnamed;

/**
 * Cancel of one font file download of the font search (FontSearchFragment.downloadFonts, kind 3):
 * only logged under the search's tag, as Pdf417Writer logs the cancel of the search's downloads.
 */
public final class DownloadCancelListener implements CancelCallback {
    public final int kind;

    public DownloadCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCancel() {
        Logger2.log(FontSearchFragment.getLogTag(), " PRDownloader onCancel");
    }
}

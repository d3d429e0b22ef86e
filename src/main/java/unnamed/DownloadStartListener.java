package unnamed;

/**
 * Start (or resume) of one font file download of the font search (FontSearchFragment.downloadFonts,
 * kind 4): only logged under the search's tag, as the other font downloads log their
 * PRDownloader start.
 */
public final class DownloadStartListener implements ActionCallback7 {
    public final int kind;

    public DownloadStartListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        Logger2.log(FontSearchFragment.getLogTag(), " PRDownloader onStartOrResume");
    }
}

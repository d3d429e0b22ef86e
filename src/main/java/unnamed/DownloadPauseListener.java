package unnamed;

/**
 * Pause of one font file download of the font search (FontSearchFragment.downloadFonts, kind 4):
 * only logged under the search's tag.
 */
public final class DownloadPauseListener implements PauseCallback {
    public final int kind;

    public DownloadPauseListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPause() {
        Logger2.log(FontSearchFragment.getLogTag(), " PRDownloader onPause");
    }
}

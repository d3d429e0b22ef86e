package unnamed;

/**
 * End of one font file download of the font search (FontSearchFragment.downloadFonts, kind 25):
 * a saved file counts as a downloaded font (the file at 100 %, then onFontDownloaded(true), the
 * order downloadFonts uses for a font already in the catalog folder), a failure as a failed one.
 */
public final class DownloadCompleteListener implements Observer {
    public final FontSearchFragment fragment;
    public final String folderPath;
    public final String fontFile;
    public final int kind;
    public final boolean flag;

    public DownloadCompleteListener(FontSearchFragment fragment, String folderPath, String fontFile, int kind, boolean flag) {
        this.fragment = fragment;
        this.folderPath = folderPath;
        this.fontFile = fontFile;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onComplete() {
        Logger2.log(FontSearchFragment.getLogTag(), " Font Downloaded " + folderPath + "/" + fontFile);
        fragment.updateDownloadProgress(100);
        fragment.onFontDownloaded(true);
    }

    @Override
    public void onStateChanged(NetworkResult networkResult) {
        Logger2.log(FontSearchFragment.getLogTag(), " PRDownloader onError " + fontFile);
        fragment.onFontDownloaded(false);
    }
}

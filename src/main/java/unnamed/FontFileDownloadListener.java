package unnamed;

/**
 * One font file download of the font picker's font tab (FontDownloadResponseListener): the
 * percent of the file's bytes goes to the tab's family progress (updateDownloadPercentage); a
 * saved file counts as a downloaded font (the file at 100 %, then onFontDownloadFinished(true)), a
 * failure as a failed one, as the font search's download listeners (DownloadProgressListener,
 * DownloadCompleteListener) report to the search.
 */
public final class FontFileDownloadListener implements Observer, FileProgressCallback {
    public final FreeFontFragment fragment;
    public final String folderPath;
    public final String fontFile;

    public FontFileDownloadListener(FreeFontFragment fragment, String folderPath, String fontFile) {
        this.fragment = fragment;
        this.folderPath = folderPath;
        this.fontFile = fontFile;
    }

    @Override
    public void onResult6(ProgressEvent progress) {
        int per = (int) (progress.currentBytes * 100L / progress.totalBytes);
        fragment.updateDownloadPercentage(per);
    }

    @Override
    public void onComplete() {
        Logger2.log(FreeFontFragment.TAG, " Font Downloaded " + folderPath + "/" + fontFile);
        fragment.updateDownloadPercentage(100);
        fragment.onFontDownloadFinished(true);
    }

    @Override
    public void onStateChanged(NetworkResult networkResult) {
        Logger2.log(FreeFontFragment.TAG, " Font download failed " + fontFile);
        fragment.onFontDownloadFinished(false);
    }
}

package unnamed;

/**
 * Progress of one font file download of the font search (FontSearchFragment.downloadFonts, kind
 * 28): the percent of the file's bytes goes to the search's batch progress
 * (updateDownloadProgress), as DownloadProgressReporter does for the font download screen.
 */
public final class DownloadProgressListener implements FileProgressCallback {
    public final FontSearchFragment fragment;
    public final int kind;

    public DownloadProgressListener(FontSearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onResult6(ProgressEvent progress) {
        Logger2.log(FontSearchFragment.getLogTag(), " PRDownloader onProgress " + progress);
        int per = (int) (progress.currentBytes * 100L / progress.totalBytes);
        fragment.updateDownloadProgress(per);
    }
}

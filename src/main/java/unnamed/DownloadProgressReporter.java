package unnamed;

/**
 * Progress of one font file download of the font search (FontSearchFragment.downloadFonts): the
 * percent of the file's bytes goes to the search's batch progress (updateDownloadProgress). The
 * font download tab (FontDownloadFragment) only lists fonts already downloaded, so the search is
 * the screen whose downloads report here.
 */
public class DownloadProgressReporter implements FileProgressCallback {
    public final FontSearchFragment owner;

    public DownloadProgressReporter(FontSearchFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResult6(ProgressEvent progress) {
        Logger2.logWarning(FontSearchFragment.access$1000(), " PRDownloader onProgress " + progress);
        // The 100L forces long arithmetic, so large byte counts do not overflow before the
        // division. Example: 5,000,000 of 20,000,000 gives 25.
        int  per = (int) (progress.currentBytes * 100L / progress.totalBytes);
        Logger2.logVerbose(FontSearchFragment.access$1000(), "PRDownloader onProgress: per" + per);
        this.owner.updateDownloadProgress(per);
    }
}

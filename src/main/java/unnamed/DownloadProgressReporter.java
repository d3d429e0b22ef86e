package unnamed;

public final class DownloadProgressReporter implements FileProgressCallback {
    public final FontDownloadFragment owner;

    public DownloadProgressReporter(FontDownloadFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResult6(ProgressEvent progress) {
        Logger2.logWarning(FontDownloadFragment.access$1000(), " PRDownloader onProgress " + progress);
        // The 100L forces long arithmetic, so large byte counts do not overflow before the
        // division. Example: 5,000,000 of 20,000,000 gives 25.
        int  per = (int) (progress.currentBytes * 100L / progress.totalBytes);
        Logger2.logVerbose(FontDownloadFragment.access$1000(), "PRDownloader onProgress: per" + per);
        this.owner.updateDownloadProgress(per);
    }
}

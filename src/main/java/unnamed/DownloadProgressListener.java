package unnamed;

/**
 * The font search's download progress listener under the name and form FontSearchFragment
 * builds it (fragment, kind 28): DownloadProgressReporter does the work.
 */
public final class DownloadProgressListener extends DownloadProgressReporter {
    public DownloadProgressListener(FontSearchFragment fragment, int kind) {
        super(fragment);
    }
}

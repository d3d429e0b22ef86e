/*
 * Forwards WebView page-load progress, which WebChromeClient reports from 0 to 100, into the host
 * LinkFragment's progress bar.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ui.fragment.link.LinkFragment;

public final class ProgressChromeClient extends WebChromeClient {
    public final LinkFragment host;

    public ProgressChromeClient(LinkFragment host) {
        this.host = host;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        ProgressBar progressBar = host.progressBar;
        // Skips the update while the host has no progress bar.
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
        }
    }
}

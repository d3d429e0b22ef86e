/*
 * Forwards a WebView's loading progress to the progress bar of the SelectURLDialogFragment hosting
 * it.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ui.fragment.link.SelectURLDialogFragment;

public final class WebProgressClient extends WebChromeClient {
    public final SelectURLDialogFragment host;

    public WebProgressClient(SelectURLDialogFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        ProgressBar progressBar = host.progressBar;
        // The bar is read from host on each call and skipped while null, so any progress reported
        // before the bar exists is dropped.
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
        }
    }
}

/*
 * Deferred steps for a TrustScreenFragment's loading screen, chosen by kind. The default kind
 * reposts itself on the fragment's handler and uses the fragment's index field as the shared
 * progress counter. Once the counter passes 9600 it stops and reveals the ready state. Kind 0
 * fades out the third trust image and then swaps the visible layers.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.progressindicator.BaseProgressIndicator;

/**
 * Two progress steps:
 *   case 0: fades the third trust image and shows the scroll view and top image
 *   default: advances the progress by 100 every 100 ms up to 9600, then shows the ready image
 */
public final class ProgressRunnable implements Runnable {

    public final int                kind;
    public final TrustScreenFragment host;

    public ProgressRunnable(TrustScreenFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                TrustScreenFragment host = this.host;
                host.fadeOutImage(host.trustImageIds.get(2));

                View scrollView = host.scrollView;
                // The swap happens only when all four views exist, so this step never leaves a
                // half-done layer change.
                if (scrollView != null && host.topOpacityImage != null
                        && host.recyclerLayout != null && host.bottomImage != null) {
                    scrollView.setVisibility(View.VISIBLE);
                    host.topOpacityImage.setVisibility(View.VISIBLE);
                    host.recyclerLayout.setVisibility(View.INVISIBLE);
                    host.bottomImage.setVisibility(View.INVISIBLE);
                    host.linearLayout.setBackgroundColor(-1);
                }
                return;
            }
            default: {
                TrustScreenFragment host = this.host;
                int progress = host.index;
                // Example: starting from 0, the bar shows 0, 100, and so on up to 9600 over 97
                // runs about 100 ms apart. The next run sees 9700, finishes and does not repost,
                // so the loop stops.
                if (progress > 9600) {
                    if (host.progressBar != null) {
                        ImageView readyImage;
                        if (host.bottomImage != null
                                && (readyImage = host.readyImage) != null
                                && (host.bottomLayout) != null) {
                            // isExiting and the reveal happen only when the bottom image, ready
                            // image and bottom layout all exist; otherwise the loop still stops
                            // and nothing is shown.
                            host.isExiting = true;
                            readyImage.setVisibility(View.VISIBLE);
                            host.showBottomViews();
                            host.progressBar.setVisibility(View.INVISIBLE);
                        }
                        return;
                    }
                    return;
                }
                BaseProgressIndicator progressBar = host.progressBar;
                if (progressBar != null) {
                    progressBar.setProgressCompat(progress, true);
                }
                // The counter advances even when the progress bar is null, so the loop still ends
                // after the same number of runs.
                host.index = progress + 100;
                host.handler.postDelayed(this, 100L);
            }
        }
    }
}

package unnamed;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.planner.journal.R;

/**
 * The testimonial screen that the paid purchase-success dialog opens (PurchaseSuccessDialog's
 * "tell us" card): it loads the testimonial link (AppPreferences.buildTestimonialUrl, the link
 * the settings screens open too) in a web view, shows the progress bar until the page has loaded
 * and the error view when it can't load; the close button finishes the screen. With no link
 * stored there is nothing to show, so the screen closes at once.
 */
public class TestimonialActivity extends AppCompatActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public View errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = AppPreferences.getInstance().buildTestimonialUrl();
        if (url.isEmpty()) {
            finish();
            return;
        }
        setContentView(getLayoutId());
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        errorView = findViewById(R.id.errorView);
        findViewById(R.id.btnClose).setOnClickListener(v -> finish());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    progressBar.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    /** The screen's layout: a close button, the web view, its progress bar and error view. */
    protected int getLayoutId() {
        return R.layout.activity_testimonial;
    }
}

/*
 * Shows a full-screen bottom sheet whose WebView loads pageUrl with JavaScript and DOM storage
 * turned on, and hands page events to a web view client built around this dialog. The caller fills
 * the public config fields and the onSuccess and onFailure callbacks before the view is created,
 * because onViewCreated reads pageUrl once. Every dismissal goes through finishWithError, which
 * reports a cancellation to onFailure at most once, guarded by the finished flag.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import com.ui.fragment.signIn.apple_auth.PW_AppleSignInBottomDialog$setupWebView$1;

public final class AppleSignInDialog extends BaseBottomSheetFragment {
    public static final int DEFAULT_VALUE = 0;

    // Config
    public String pageUrl   = "";
    public String userId    = "";
    public String nonce     = "";
    public String redirectUri = "";
    public String state     = "";

    public SwitchingFunction3 onSuccess;
    public SwitchingFunction3 onFailure;
    /**
     * Set on the first finishWithError call; later calls, including the one re-entered from
     * dismissAllowingStateLoss, return at once, so onFailure fires only once.
     */
    public boolean finished;

    // Views
    public WebView webView;
    public ProgressBar progressBar;
    public ShapeableImageView closeButton;
    public RelativeLayout errorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Preconditions.checkNotNull(inflater, "inflater");

        View root = inflater.inflate(R.layout.pw_fragment_privacy_policy_bottom_dialog, container, false);
        ViewUtils.applyPairedInsets(root.findViewById(R.id.rootView), root.findViewById(R.id.mainLayout));

        webView = root.findViewById(R.id.webView);
        closeButton = root.findViewById(R.id.btnClose);
        errorView = root.findViewById(R.id.errorView);
        progressBar = root.findViewById(R.id.progressBar);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Preconditions.checkNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        closeButton.setOnClickListener(new ClickHandler(this, 6));

        // Configure the web view and load the page URL
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new PW_AppleSignInBottomDialog$setupWebView$1(this));
        webView.loadUrl(pageUrl);
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Every dismissal is reported as a user cancellation; if finishWithError has already run,
        // the finished flag turns this call into a no-op.
        finishWithError(new Exception("User cancelled Apple Sign In"));
        super.dismissAllowingStateLoss();
    }

    public void finishWithError(Exception exc) {
        if (finished) return;
        finished = true;

        SwitchingFunction3 fn = onFailure;
        if (fn != null) {
            fn.invoke(exc);
        }

        // Re-enters the override above, which calls finishWithError again; the flag set earlier
        // makes that call return before the callback, which keeps the two methods from recursing
        // without end.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setFullScreen(true);
    }

    @Override
    public void setupViews() {

    }
}

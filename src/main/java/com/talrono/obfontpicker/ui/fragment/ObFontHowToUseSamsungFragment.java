/*
 * Shows one fixed web help page in a WebView, with a progress bar while it loads and an error
 * panel if loading fails. Views and the error listener are looked up in onCreateView.
 * onViewCreated then enables JavaScript, shows the progress bar, installs a WebViewClient and
 * starts loading the page. The client and the fragment share isShowErrorWiew: onReceivedError sets
 * it and reveals the panel, and onPageFinished hides the panel only while it is still false.
 * onPause and onResume forward to the WebView, and onDestroyView releases it.
 */
package com.talrono.obfontpicker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ClickRouter;
import unnamed.ObFontConfigManager;
import unnamed.LayoutIds;
import unnamed.Logger2;
import unnamed.StringResources;
import unnamed.ViewIds2;
import unnamed.ProgressFragment2;
import unnamed.ResultListener4;

public class ObFontHowToUseSamsungFragment extends ProgressFragment2 {

    private String TAG = "ObFontHowToUseSamsungFragment";
    public WebView webView;
    private RelativeLayout errorView;

    /**
     * Becomes true on the first load error and is not cleared anywhere in the class, so the error
     * panel is not hidden by any later finished load.
     */
    public boolean isShowErrorWiew = false;

    /**
     * May be null; onReceivedError checks for null before reporting through it.
     */
    private ResultListener4 obFontCallbacks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(StringResources.ob_font_samsung_keybord));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.ob_font_how_to_use_keyboard_fragment, container, false);

        webView = view.findViewById(ViewIds2.webview);
        errorView = (RelativeLayout) view.findViewById(ViewIds2.errorView);
        TextView errorLabel = (TextView) view.findViewById(ViewIds2.labelError);
        errorLabel.setText(getString(StringResources.ob_font_err_process_webView));

        // fontListener is cast to ResultListener4, so it must be null or of that type, or a
        // ClassCastException is thrown here.
        obFontCallbacks = (ResultListener4) ObFontConfigManager.getInstance().fontListener;
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.logWarning(TAG, "onDestroy: ");
        if (TAG != null) {
            TAG = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.logWarning(TAG, "onDestroyView: ");
        // The error panel is emptied and its field cleared, which is why onPageFinished checks
        // errorView for null.
        if (errorView != null) {
            errorView.removeAllViews();
            errorView = null;
        }
        if (webView != null) {
            // The WebView is stripped of children, destroyed, and then its field is nulled so the
            // destroyed instance is not used again.
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger2.logWarning(TAG, "onDetach: ");
        if (TAG != null) {
            TAG = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Assumes onCreateView has already assigned webView.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Like the other keyboard pages, this one sets the toolbar title again on resume.
        setToolbarTitle(getString(StringResources.ob_font_samsung_keybord));
        webView.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // The bar is hidden only in onPageFinished, so it stays visible until the first page load
        // finishes.
        showProgressBarWithoutHide();
        // Error panel taps are routed through ClickRouter with this fragment and the value 11.
        errorView.setOnClickListener(new ClickRouter(this, 11));

        try {
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Logger2.logVerbose(TAG, "Processing webview url click...");
                    // Returning true after loading the URL here makes every link tap load inside
                    // this WebView instead of leaving the app.
                    view.loadUrl(url);
                    return true;
                }


                @Override
                public void onPageFinished(WebView view, String url) {
                    Logger2.logVerbose(TAG, "Finished loading URL: " + url);
                    // A finished load hides the error panel only if no error has occurred; the
                    // progress bar is hidden regardless.
                    if (isShowErrorWiew == false) {
                        if (errorView != null) {
                            errorView.setVisibility(View.GONE);
                        }
                    }
                    hideProgressBar();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Logger2.logWarning(TAG, "errorCode: " + errorCode);
                    Logger2.logWarning(TAG, "Error: " + description);
                    Logger2.logWarning(TAG, "failingUrl: " + failingUrl);
                    isShowErrorWiew = true;
                    errorView.setVisibility(View.VISIBLE);
                    // Offline errors are not reported
                    if (!description.contains("ERR_INTERNET_DISCONNECTED")) {
                        Logger2.logVerbose(TAG, "onReceivedError: IF ");
                        if (obFontCallbacks != null) {
                            obFontCallbacks.reportCode(errorCode, description, failingUrl);
                        }
                    }

                }

            });
            webView.loadUrl("https://www.samsung.com/au/support/mobile-devices/customise-keyboard-layout/");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}

/*
 * Plays a fixed video page in a WebView, with a progress bar during loading and an error panel
 * when the load fails. onCreateView inflates the tutorial layout, finds the views and sets the
 * error label text. onViewCreated enables JavaScript, shows the progress bar, installs a client
 * and starts the load. Unlike the keyboard help pages, it has no error listener, so load errors
 * are only logged and shown on screen. The client's two callbacks share isShowErrorWiew to decide
 * whether a finished load may hide the error panel.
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
import unnamed.LayoutIds;
import unnamed.Logger2;
import unnamed.StringResources;
import unnamed.ViewIds2;
import unnamed.ProgressFragment2;

public class ObFontTutorialVideoFragment extends ProgressFragment2 {

    private String TAG = "TutorialVideoFragment";
    public WebView webView;
    private RelativeLayout errorView;

    /**
     * Set to true by onReceivedError and not reset anywhere in this class, so the error panel
     * stays visible after any later load finishes.
     */
    public boolean isShowErrorWiew = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Unlike the keyboard pages, this does not set a toolbar title; only onResume sets it.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.ob_font_tutorial_video_fragment, container, false);
        webView = view.findViewById(ViewIds2.webview);
        errorView = (RelativeLayout) view.findViewById(ViewIds2.errorView);
        TextView errorLabel = (TextView) view.findViewById(ViewIds2.labelError);
        errorLabel.setText(getString(StringResources.ob_font_err_process_webView));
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
        // Clearing errorView here is why onPageFinished checks it for null before hiding it.
        if (errorView != null) {
            errorView.removeAllViews();
            errorView = null;
        }
        if (webView != null) {
            // Children are removed and the WebView is destroyed before the field is nulled, so the
            // destroyed instance is not reused.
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
        // Depends on webView having been assigned in onCreateView.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resource id is passed directly, without going through getString as the other pages
        // do, and the title is applied on every resume.
        setToolbarTitle(StringResources.ob_font_tutorial_video);
        webView.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // The progress bar stays on screen until onPageFinished hides it.
        showProgressBarWithoutHide();
        // Error panel taps go to ClickRouter with this fragment and the value 17.
        errorView.setOnClickListener(new ClickRouter(this, 17));

        try {
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Logger2.logVerbose(TAG, "Processing webview url click...");
                    view.loadUrl(url);
                    // Returning true after loading the URL here keeps link taps inside this
                    // WebView.
                    return true;
                }


                @Override
                public void onPageFinished(WebView view, String url) {
                    Logger2.logVerbose(TAG, "Finished loading URL: " + url);
                    // Hides the panel only when no error has been recorded; the progress bar is
                    // hidden regardless.
                    if (isShowErrorWiew == false) {
                        if (errorView != null) {
                            errorView.setVisibility(View.GONE);
                        }
                    }
                    hideProgressBar();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // No listener is notified here; the error is only logged and shown on screen,
                    // offline errors included.
                    Logger2.logWarning(TAG, "Error: " + description);
                    isShowErrorWiew = true;
                    errorView.setVisibility(View.VISIBLE);
                }

            });
            webView.loadUrl("https://www.youtube.com/watch?v=a8ShdflDmIc");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


}

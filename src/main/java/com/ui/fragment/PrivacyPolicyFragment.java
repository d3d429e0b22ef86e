package com.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.planner.journal.R;

import unnamed.BaseBottomSheetFragment;

/**
 * The settings screen's privacy-policy sheet: it loads the app's privacy-policy page
 * (R.string.privacy_policy_link) in a web view, shows the progress bar until the page has
 * loaded and the error view when it can't load; the close button dismisses the sheet.
 */
public class PrivacyPolicyFragment extends BaseBottomSheetFragment {
    public Activity activity;
    public Context context;
    public WebView webView;
    public ProgressBar progressBar;
    public View errorView;
    public ProgressDialog progressDialog;
    /** Set once the page has finished loading; a reload clears it first. */
    public boolean pageLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
        setBackPressEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pw_fragment_privacy_policy_bottom_dialog, container, false);
        webView = root.findViewById(R.id.webView);
        progressBar = root.findViewById(R.id.progressBar);
        errorView = root.findViewById(R.id.errorView);
        root.findViewById(R.id.btnClose).setOnClickListener(v -> dismissSheet());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded = true;
                progressBar.setVisibility(View.GONE);
                hideProgressBar();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    webView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(getString(R.string.privacy_policy_link));
    }

    /** A "please wait" dialog over the sheet while the page reloads; it stays until the page has loaded. */
    public void showProgressBarWithoutHide(String message) {
        if (activity != null && isAdded()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity, R.style.RoundedProgressDialog);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
            }
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    public void hideProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

package com.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.planner.journal.R;

import unnamed.BaseBottomSheetFragment;
import unnamed.ClickRouter;
import unnamed.ScheduleCallback;

/**
 * The user-interview (scholarship) sheet: a web view with the interview page named by remote
 * config, the progress bar while it loads, and the error view when it can't, whose tap loads it
 * again (ClickRouter's default kind). On close the callback is told, so its screen updates.
 */
public class ScholarshipBottomSheetFragment extends BaseBottomSheetFragment {
    public Activity activity;
    public ScheduleCallback callback;
    public WebView webView;
    public View progressView;
    public View errorView;
    /** Set when the last load failed; a reload clears it first. */
    public boolean isShowError;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pw_fragment_privacy_policy_bottom_dialog, container, false);
        webView = root.findViewById(R.id.webView);
        progressView = root.findViewById(R.id.progressBar);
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
                progressView.setVisibility(View.GONE);
                webView.setVisibility(isShowError ? View.GONE : View.VISIBLE);
                errorView.setVisibility(isShowError ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    isShowError = true;
                }
            }
        });
        ClickRouter reload = new ClickRouter(this, 29);
        errorView.setOnClickListener(reload);
        reload.onClick(errorView);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onSchedule();
        }
    }
}

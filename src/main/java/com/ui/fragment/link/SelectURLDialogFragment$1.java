/*
 * Tracks page loads in the fragment's WebView and copies them into the fragment's fields and
 * controls. Each history update stores the new address in currentUrl, which the select, share,
 * copy and open actions read. It then tints the back and forward buttons black or in the dimmed
 * icon color, depending on whether the WebView can move that way. Page start shows the progress
 * bar; page finish hides it and ends any swipe refresh.
 */
package com.ui.fragment.link;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.planner.journal.R;

import unnamed.ColorUtils;

class SelectURLDialogFragment$1 extends WebViewClient {
    public final SelectURLDialogFragment fragment;

    public SelectURLDialogFragment$1(SelectURLDialogFragment selectURLDialogFragment) {
        this.fragment = selectURLDialogFragment;
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String str, boolean z) {
        super.doUpdateVisitedHistory(webView, str, z);
        // currentUrl is written before the null check, so it follows the address even after the
        // view has been torn down.
        this.fragment.currentUrl = str;
        if (this.fragment.webView != null) {
            if (this.fragment.webView.canGoBack()) {
                if (this.fragment.previousButton != null) {
                    this.fragment.previousButton.setImageTintList(ColorStateList.valueOf(ColorUtils.getColor(this.fragment.activity, R.color.black)));
                }
            } else if (this.fragment.previousButton != null) {
                this.fragment.previousButton.setImageTintList(ColorStateList.valueOf(ColorUtils.getColor(this.fragment.activity, R.color.select_url_icon)));
            }
            if (this.fragment.webView.canGoForward()) {
                if (this.fragment.nextButton != null) {
                    this.fragment.nextButton.setImageTintList(ColorStateList.valueOf(ColorUtils.getColor(this.fragment.activity, R.color.black)));
                }
            } else if (this.fragment.nextButton != null) {
                this.fragment.nextButton.setImageTintList(ColorStateList.valueOf(ColorUtils.getColor(this.fragment.activity, R.color.select_url_icon)));
            }
        }
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        if (this.fragment.progressBar != null) {
            // 8 is View.GONE.
            this.fragment.progressBar.setVisibility(8);
        }
        if (this.fragment.swipeRefreshLayout != null) {
            // Stops the spinner started by pull-to-refresh once the reloaded page is done.
            this.fragment.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        if (this.fragment.progressBar != null) {
            // 0 is View.VISIBLE.
            this.fragment.progressBar.setVisibility(0);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Returning false makes the WebView load every link itself rather than passing it to
        // another app.
        return false;
    }
}

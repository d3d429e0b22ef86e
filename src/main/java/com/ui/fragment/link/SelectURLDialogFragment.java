/*
 * A bottom sheet that shows a web page in a WebView, lets the user browse it and hands the page's
 * address back to an AddLinkFragment. The fields url, selectVisible and selectTarget are not
 * assigned here; onViewCreated reads the first two, so they must be set before the view is
 * created. onCreateView binds the widgets to fields, and onViewCreated sets up the WebView and
 * registers this fragment as the click listener of every button. The WebViewClient keeps
 * currentUrl up to date, and onClick routes back, forward, share, select, cancel and the menu
 * button. The menu popup offers copy and open-in-browser entries, and copyCurrentUrl and
 * openCurrentUrlInBrowser carry out those two actions.
 */
package com.ui.fragment.link;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.planner.journal.R;

import java.net.URI;
import java.util.Objects;

import unnamed.AddLinkFragment;
import unnamed.AppUtils2;
import unnamed.BackPressCallback2;
import unnamed.BindingHolder;
import unnamed.ClickDispatcher2;
import androidx.core.view.WindowInsetsControllerCompat;
import unnamed.DelayedActionRunnable2;
import unnamed.DelegateHolder;
import unnamed.DialogShowListener;
import unnamed.PlatformCompat;
import unnamed.ViewCompatHelper;
import unnamed.WebProgressClient;
import unnamed.WindowInsetsPadder;

public class SelectURLDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * STYLE_NORMAL, paired in onCreate with the BSDStyle theme.
     */
    public static final int DIALOG_STYLE = DialogFragment.STYLE_NORMAL;
    /**
     * Set in onAttach and cleared in onDetach and onDestroy; most uses check it with
     * AppUtils2.isContextAlive first.
     */
    public Activity activity;
    public CoordinatorLayout coordinatorLayout;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ImageView previousButton;
    public ImageView nextButton;
    public ImageView shareButton;
    public ImageView urlSettingButton;
    public TextView cancelText;
    public LinearLayout selectButton;
    public TextView currentUrlText;
    public WebView webView;
    /**
     * Address of the page now shown, written by the WebViewClient on each history update. While it
     * is null or empty, share, copy and open skip their action and select only dismisses.
     */
    public String currentUrl;
    /**
     * Starting page, loaded once in onViewCreated; its host is shown in currentUrlText.
     */
    public String url;
    /**
     * Decides in onViewCreated whether the select button is visible or gone.
     */
    public boolean selectVisible;
    /**
     * Replaced by a new popup on each showUrlPopup call; null until the menu is first opened.
     */
    public PopupWindow popupWindow;
    /**
     * Its target is cast to AddLinkFragment when the user presses select; cleared in
     * onDestroyView.
     */
    public BindingHolder selectTarget;

    /**
     * Dismisses only while the fragment is added, allowing state loss so it also works after state
     * is saved; any exception is printed rather than thrown.
     */
    public final void dismissSafely() {
        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new menu popup below the URL settings button each time it runs, shifted 20 px right
     * and 10 px down. It does nothing if the activity is gone or the fragment is detached.
     */
    public final void showUrlPopup() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View inflate = layoutInflater.inflate(R.layout.popup_select_url_window, null);
            RelativeLayout openInBrowserLayout = inflate.findViewById(R.id.btnOpenBrowser);
            TextView copyLinkText = inflate.findViewById(R.id.tvCopyLink);
            CardView popupCardView = (CardView) inflate.findViewById(R.id.lay_popup_card_view);
            if (popupCardView != null) {
                popupCardView.setCardElevation(5.0f);
            }
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            // -2 is WRAP_CONTENT for both width and height; the last argument makes the popup
            // focusable at creation.
            popupWindow = new PopupWindow(inflate, -2, -2, true);
            popupWindow.showAsDropDown(urlSettingButton, 20, 10);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (popupWindow != null) {
                // Touches outside the popup close it.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(false);
                popupWindow.setElevation(5.0f);
            }
            if (copyLinkText != null) {
                // Each entry gets a ClickDispatcher2 that holds its own code, this fragment and
                // the clicked view.
                copyLinkText.setOnClickListener(new ClickDispatcher2(2, this, copyLinkText));
            }
            if (openInBrowserLayout != null) {
                openInBrowserLayout.setOnClickListener(new ClickDispatcher2(3, this, openInBrowserLayout));
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public final void onClick(View view) {
        // Branches on the id of the clicked view; every button is registered with this listener in
        // onViewCreated.
        switch (view.getId()) {
            case R.id.btnNext:
                // Both navigation buttons do nothing if the WebView is gone or has no history in
                // that direction.
                if (this.webView != null && this.webView.canGoForward()) {
                    this.webView.goForward();
                    return;
                }
                return;
            case R.id.btnPrevious:
                if (this.webView != null && this.webView.canGoBack()) {
                    this.webView.goBack();
                    return;
                }
                return;
            case R.id.btnSelect:
                // Needs a target and a non-empty address. The input field is cleared first, then
                // filled with the address, and the cursor is put at its end: a 19-character
                // address leaves the cursor at index 19.
                if (!(this.selectTarget == null || this.currentUrl == null || this.currentUrl.isEmpty())) {
                    BindingHolder bindingHolder = this.selectTarget;
                    String str = this.currentUrl;
                    AddLinkFragment addLinkFragment = ((AddLinkFragment) bindingHolder.target);
                    addLinkFragment.mSearchText = str;
                    if (addLinkFragment.mEdtInputLink != null) {
                        addLinkFragment.mEdtInputLink.setText("");
                        if (addLinkFragment.mSearchText != null && !addLinkFragment.mSearchText.isEmpty()) {
                            addLinkFragment.mEdtInputLink.setText(addLinkFragment.mSearchText);
                            addLinkFragment.mEdtInputLink.setSelection(addLinkFragment.mSearchText.length());
                        }
                    }
                }
                // The sheet closes whether or not an address was handed over.
                dismissSafely();
                return;
            case R.id.btnShare:
                if (AppUtils2.isContextAlive(this.activity) && isAdded() && this.currentUrl != null && !this.currentUrl.isEmpty()) {
                    Activity activity = this.activity;
                    String str2 = this.currentUrl;
                    if (AppUtils2.isContextAlive(activity)) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(268435456);
                        intent.putExtra("android.intent.extra.SUBJECT", "");
                        intent.putExtra("android.intent.extra.TEXT", str2);
                        try {
                            activity.startActivity(Intent.createChooser(intent, ""));
                            return;
                        } catch (ActivityNotFoundException e) {
                            // If no app can take the chooser intent, a long toast (1 is
                            // LENGTH_LONG) reports it instead of crashing.
                            Toast.makeText(activity, R.string.err_no_app_found, 1).show();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case R.id.btnURLSetting:
                // Works as a toggle: a popup that is showing is closed; otherwise a new one is
                // built, including when none exists yet.
                if (this.popupWindow == null) {
                    showUrlPopup();
                    return;
                } else if (this.popupWindow.isShowing()) {
                    this.popupWindow.dismiss();
                    return;
                } else {
                    showUrlPopup();
                    return;
                }
            case R.id.txtCancel:
                dismissSafely();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DIALOG_STYLE, R.style.BSDStyle);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        // Touches outside do not cancel the sheet; 16 is SOFT_INPUT_ADJUST_RESIZE, so the keyboard
        // shrinks the window instead of covering it.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.getWindow().setSoftInputMode(16);
        DelayedActionRunnable2 backAction = new DelayedActionRunnable2(this, 4);
        // Reads the caller's stack frame; the result is not used.
        Objects.toString(Thread.currentThread().getStackTrace()[3]);
        // Back presses go to BackPressCallback2, registered with the dialog itself as the
        // lifecycle owner.
        bottomSheetDialog.getOnBackPressedDispatcher().addCallback(bottomSheetDialog, new BackPressCallback2(backAction, 0));
        // Dragging is disabled so the sheet cannot be pulled down; state 3 is STATE_EXPANDED, so
        // it opens at full height.
        bottomSheetDialog.getBehavior().setDraggable(false);
        bottomSheetDialog.getBehavior().setState(3);
        bottomSheetDialog.setOnShowListener(new DialogShowListener(this, 4));
        return bottomSheetDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.bottom_sheet_select_url, viewGroup, false);
        View findViewById = inflate.findViewById(R.id.layMain);
        View findViewById2 = inflate.findViewById(R.id.layMain);
        if (!(findViewById == null || findViewById2 == null)) {
            // WindowInsetsPadder gets the layMain view as both of its arguments, and it runs when
            // window insets are applied.
            ViewCompatHelper.setOnApplyWindowInsetsListener(findViewById, new WindowInsetsPadder(findViewById, findViewById2, 0));
        }
        // Any lookup can return null if the layout lacks that id; later code null-checks these
        // fields before most uses.
        this.selectButton = (LinearLayout) inflate.findViewById(R.id.btnSelect);
        this.coordinatorLayout = (CoordinatorLayout) inflate.findViewById(R.id.mainLayout);
        this.urlSettingButton = (ImageView) inflate.findViewById(R.id.btnURLSetting);
        this.cancelText = (TextView) inflate.findViewById(R.id.txtCancel);
        this.currentUrlText = (TextView) inflate.findViewById(R.id.txtCurrentUrl);
        this.webView = (WebView) inflate.findViewById(R.id.webView);
        this.previousButton = (ImageView) inflate.findViewById(R.id.btnPrevious);
        this.nextButton = (ImageView) inflate.findViewById(R.id.btnNext);
        this.shareButton = (ImageView) inflate.findViewById(R.id.btnShare);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
        this.swipeRefreshLayout = (SwipeRefreshLayout) inflate.findViewById(R.id.swipeRefreshLayout);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            // Drops the activity reference so the destroyed fragment does not keep it.
            this.activity = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.webView != null) {
            // After destroy the field is set to null, so onClick and the WebViewClient callbacks
            // skip the WebView from then on.
            this.webView.destroy();
            this.webView = null;
        }
        if (this.progressBar != null) {
            this.progressBar = null;
        }
        if (this.selectTarget != null) {
            // With no target left, a later select press only dismisses.
            this.selectTarget = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Above API 30 both bars are transparent, and 512 (FLAG_LAYOUT_NO_LIMITS) lets
                    // content draw behind them. On older versions the navigation bar is white
                    // (-1), and 1792 combines the layout-stable, hide-navigation and fullscreen
                    // layout flags so content extends under the bars.
                    if (Build.VERSION.SDK_INT > 30) {
                        window.setStatusBarColor(0);
                        window.setNavigationBarColor(0);
                        window.setFlags(512, 512);
                    } else {
                        window.setStatusBarColor(0);
                        window.setNavigationBarColor(-1);
                        window.getDecorView().setSystemUiVisibility(1792);
                    }
                    if (Build.VERSION.SDK_INT >= 29) {
                        // Contrast enforcement exists only from API 29; turning it off keeps the
                        // system from adding its own scrim to the navigation bar.
                        PlatformCompat.disableNavigationBarContrast(window);
                    }
                    // 1024 is FLAG_FULLSCREEN; clearing it keeps the status bar visible.
                    window.clearFlags(1024);
                    window.setSoftInputMode(16);
                    if (window.getDecorView() != null) {
                        // The compat controller picks its implementation by API level. Dark bar
                        // icons are requested in every case because the bars are transparent or
                        // white. Any failure in this styling is only logged, so the dialog still shows.
                        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
                        insetsController.setAppearanceLightStatusBars(true);
                        insetsController.setAppearanceLightNavigationBars(true);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.webView != null) {
            WebSettings settings = this.webView.getSettings();
            // Lets loaded pages run scripts and use DOM storage.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
        }
        if (this.selectButton != null) {
            if (this.selectVisible) {
                this.selectButton.setVisibility(View.VISIBLE);
            } else {
                this.selectButton.setVisibility(View.GONE);
            }
        }
        if (!(this.currentUrlText == null || this.url == null || this.url.isEmpty())) {
            try {
                // Only the host part of the starting address is shown. An address that fails to
                // parse is printed, and the label keeps its layout text.
                this.currentUrlText.setText(new URI(this.url).getHost());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (this.webView != null) {
            this.webView.setWebViewClient(new SelectURLDialogFragment$1(this));
            // WebProgressClient gets this fragment so it can reflect loading progress on the
            // fragment's widgets.
            this.webView.setWebChromeClient(new WebProgressClient(this));
            // A null or empty url leaves the WebView blank.
            if (!(this.url == null || this.url.isEmpty())) {
                this.webView.loadUrl(this.url);
            }
            if (this.swipeRefreshLayout != null) {
                // DelegateHolder, built with code 17, handles pull-to-refresh; a pull must travel
                // 400 px before it fires.
                this.swipeRefreshLayout.setOnRefreshListener(new DelegateHolder(this, 17));
                this.swipeRefreshLayout.setDistanceToTriggerSync(400);
            }
        }
        if (this.cancelText != null) {
            // All six buttons share this fragment's onClick.
            this.cancelText.setOnClickListener(this);
        }
        if (this.selectButton != null) {
            this.selectButton.setOnClickListener(this);
        }
        if (this.previousButton != null) {
            this.previousButton.setOnClickListener(this);
        }
        if (this.nextButton != null) {
            this.nextButton.setOnClickListener(this);
        }
        if (this.shareButton != null) {
            this.shareButton.setOnClickListener(this);
        }
        if (this.urlSettingButton != null) {
            this.urlSettingButton.setOnClickListener(this);
        }
    }

    /** Copies the page's address to the clipboard and closes the URL menu. */
    public final void copyCurrentUrl() {
        // Nothing is copied while the activity is gone or there is no address, but the popup still
        // closes; the clip is labeled "url".
        if (AppUtils2.isContextAlive(activity) && currentUrl != null && !currentUrl.isEmpty()) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText("url", currentUrl));
            }
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /** Opens the page's address in a browser app and closes the URL menu. */
    public final void openCurrentUrlInBrowser() {
        if (AppUtils2.isContextAlive(activity) && currentUrl != null && !currentUrl.isEmpty()) {
            try {
                // ACTION_VIEW on the parsed address lets the system choose the app. If none can
                // handle it, a long toast is shown and the popup is still closed.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(currentUrl)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
            }
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}

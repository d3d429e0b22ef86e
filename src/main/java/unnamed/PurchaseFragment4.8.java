/*
 * A purchase bottom sheet that hooks itself into the shared BillingManager while resumed, styles
 * its dialog window when started, and drops its view references when its view is destroyed.
 * onResume makes this fragment and hostActivity the billing manager's current listener and
 * activity. When sign-in is needed and no sync is running, it starts a purchase sync or a store
 * query. It also closes the sheet once if the static ApiConstants.isLoading flag was raised.
 * onStart sets system bar colors and inset handling per API level, onDestroyView clears listeners
 * and children before nulling fields, and onDetach calls releaseResources.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.card.MaterialCardView;

/**
 * Serves as its own click, purchase and lifecycle listener, so BillingManager can call back into
 * this instance for as long as it stays registered there.
 */
public class PurchaseFragment4 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {

    /**
     * Not assigned in this class, so it must be set before onResume for billing registration to
     * happen; it is also the theme source in onStart.
     */
    public Activity hostActivity;
    public ScrollView scrollView;
    /**
     * Called only from onResume's isLoading dismissal path, and only when dismissRequested is
     * false.
     */
    public DialogTarget dismissListener;
    /**
     * When true, stops onResume from calling dismissListener after an isLoading-triggered
     * dismissal, so the listener hears about a close at most once through that path.
     */
    public boolean dismissRequested;

    public RelativeLayout layParentSixMonths, fourthRow, extraOfferLayout, fifthRow;
    public RelativeLayout buttonRowTwo, buttonRowOne, buttonRowFour;
    public LinearLayout actionGroup, errorGroup, eighthRow, bottomLayout, bottomLayoutB;
    public LinearLayout laySixMain, footerGroup, containerSubsDetails, detailsRow;
    public RelativeLayout layOneMonthOfferLabel, containerOneTimePurchase;

    public LinearLayout firstRowGroup, annualCardLayout, containerLinkClick;
    public LinearLayout backgroundLayout, introLayout;
    public LinearLayout footerContainer2;

    public TextView btnSubsPurchase, btnConsume, actionButton, alreadyRestoredText, lastSyncValue, restoreLink;

    public RelativeLayout errorOverlay, bannerContainer, featureLayout, annualPurchasedBadge;
    public TextView errorText, faq, feeValue;
    public TextView titleText, infoText, headerText, designCountLabel;
    public TextView headerValue, descriptionText, amountText, detailText, sixMonthFullPrice;

    public TextView headerText2, attentionDescriptionBlack, balanceText, balanceValue;
    public TextView subtitleText, monthlyButton, lifetimeButton, attention;
    public ImageView backgroundImage, secondaryImage, arrowView;
    public MaterialCardView card;
    public TextView cardTitle, badgeText, promoText2, monthlyPriceText2;
    public TextView oneTimeDiscountPriceText, designCountValue;
    public TextView purchaseSubtitle;

    public TextView ctaTextBlack, ctaLabel, featureLabel;
    public View dividerView;

    /**
     * Both default to the empty string rather than null.
     */
    public String iapLink = "";
    public String restrictedPay = "";

    /**
     * Runs after super so the base class sees the fields still set during its own teardown. Each
     * block reads the field into a local, null-checks it, clears its click listener or empties it
     * if it is a group, and then nulls the field. The views then no longer hold handlers, and the
     * fragment no longer holds the dead hierarchy. The null checks matter because any field may
     * never have been bound, and onDestroyView can run for a view that was only partly built.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();


        View backgroundEl = this.backgroundImage;
        if(backgroundEl != null){
            backgroundEl.setOnClickListener(null);
            backgroundImage = null;
        }

        if(card != null){
            card = null;
        }


        if(arrowView != null){
            arrowView = null;
        }

        View firstRowEl = firstRowGroup;
        if(firstRowEl != null){
            firstRowEl.setOnClickListener(null);
            firstRowGroup = null;
        }

        View sixMainEl = laySixMain;
        if(sixMainEl != null){
            sixMainEl.setOnClickListener(null);
            laySixMain = null;
        }

        View annualEl = annualCardLayout;
        if(annualEl != null){
            annualEl.setOnClickListener(null);
            annualCardLayout = null;
        }

        ViewGroup footerEl = footerGroup;
        if(footerEl != null){
            // removeAllViews detaches every child, so a child that something else still references
            // no longer keeps this parent and its tree alive.
            footerEl.removeAllViews();
            footerGroup = null;
        }

        if(scrollView != null){
            // A ScrollView holds one child, so this drops the whole scrolled content tree at once.
            scrollView.removeAllViews();
            scrollView = null;
        }

        if(detailText != null){
            detailText = null;
        }

        if(sixMonthFullPrice != null){
            sixMonthFullPrice = null;
        }

        View eight = eighthRow;
        if(eight != null){
            eight.setOnClickListener(null);
            // Calls through the field rather than the local; both point to the same object here
            // because the field was just checked non-null through that local.
            eighthRow.removeAllViews();
            eighthRow = null;
        }

        View bottom = bottomLayout;
        if(bottom != null){
            bottom.setOnClickListener(null);
            bottomLayout.removeAllViews();
            bottomLayout = null;
        }

        View fourthEl = fourthRow;
        if(fourthEl != null){
            fourthEl.setOnClickListener(null);
            fourthRow.removeAllViews();
            fourthRow = null;
        }

        View extraEl = extraOfferLayout;
        if(extraEl != null){
            extraEl.setOnClickListener(null);
            extraOfferLayout.removeAllViews();
            extraOfferLayout = null;
        }

        View fifthEl = fifthRow;
        if(fifthEl != null){
            fifthEl.setOnClickListener(null);
            fifthRow.removeAllViews();
            fifthRow = null;
        }

        View parent6 = layParentSixMonths;
        if(parent6 != null){
            parent6.setOnClickListener(null);
            layParentSixMonths.removeAllViews();
            layParentSixMonths = null;
        }


        // The purchase and consume buttons are the views most likely to trigger billing work, so
        // clearing their listeners stops late taps on a view that is being torn down.
        View subsBtn = btnSubsPurchase;
        if(subsBtn != null){
            subsBtn.setOnClickListener(null);
            btnSubsPurchase = null;
        }


        View consumeBtn = btnConsume;
        if(consumeBtn != null){
            consumeBtn.setOnClickListener(null);
            btnConsume = null;
        }


        ViewGroup errorOverlayEl = errorOverlay;
        if(errorOverlayEl != null){
            errorOverlayEl.removeAllViews();
            errorOverlay = null;
        }

        ViewGroup bannerEl = bannerContainer;
        if(bannerEl != null){
            bannerEl.removeAllViews();
            bannerContainer = null;
        }

        ViewGroup featureEl = featureLayout;
        if(featureEl != null){
            featureEl.removeAllViews();
            featureLayout = null;
        }

        View actionGrp = actionGroup;
        if(actionGrp != null){
            actionGrp.setOnClickListener(null);
            actionGroup.removeAllViews();
            actionGroup = null;
        }

        View actionBtn = actionButton;
        if(actionBtn != null){
            actionBtn.setOnClickListener(null);
            actionButton = null;
        }

        View alreadyText = alreadyRestoredText;
        if(alreadyText != null){
            alreadyText.setOnClickListener(null);
            alreadyRestoredText = null;
        }

        View amountViewEl = amountText;
        if(amountViewEl != null){
            amountViewEl.setOnClickListener(null);
            amountText = null;
        }

        ViewGroup introEl = introLayout;
        if(introEl != null){
            introEl.removeAllViews();
            introLayout = null;
        }

        ViewGroup backgroundEl2 = backgroundLayout;
        if(backgroundEl2 != null){
            backgroundEl2.removeAllViews();
            backgroundLayout = null;
        }

        ViewGroup containerSubs = containerSubsDetails;
        if(containerSubs != null){
            containerSubs.removeAllViews();
            containerSubsDetails = null;
        }

        ViewGroup detailsEl = detailsRow;
        if(detailsEl != null){
            detailsEl.removeAllViews();
            detailsRow = null;
        }

        ViewGroup offerLabelEl = layOneMonthOfferLabel;
        if(offerLabelEl != null){
            offerLabelEl.removeAllViews();
            layOneMonthOfferLabel = null;
        }

        // Plain text fields only need nulling, because no listener or children are touched for
        // them.
        if(headerText != null){
            headerText = null;
        }

        if(headerValue != null){
            headerValue = null;
        }

        if(ctaTextBlack != null){
            ctaTextBlack = null;
        }

        if(balanceText != null){
            balanceText = null;
        }

        if(balanceValue != null){
            balanceValue = null;
        }

        if(cardTitle != null){
            cardTitle = null;
        }

        if(badgeText != null){
            badgeText = null;
        }

        if(promoText2 != null){
            promoText2 = null;
        }

        if(monthlyPriceText2 != null){
            monthlyPriceText2 = null;
        }

        View restoreLinkEl = restoreLink;
        if(restoreLinkEl != null){
            restoreLinkEl.setOnClickListener(null);
            restoreLink = null;
        }

        if(oneTimeDiscountPriceText != null){
            oneTimeDiscountPriceText = null;
        }

        if(lastSyncValue != null){
            lastSyncValue = null;
        }

        if(designCountValue != null){
            designCountValue = null;
        }

        if(titleText != null){
            titleText = null;
        }

        if(headerText2 != null){
            headerText2 = null;
        }

        if(subtitleText != null){
            subtitleText = null;
        }

        if(errorText != null){
            errorText = null;
        }

        if(descriptionText != null){
            descriptionText = null;
        }

        ViewGroup bottomB = bottomLayoutB;
        if(bottomB != null){
            bottomB.removeAllViews();
            bottomLayoutB = null;
        }

        if(designCountLabel != null){
            designCountLabel = null;
        }

        ViewGroup linkClick = containerLinkClick;
        if(linkClick != null){
            linkClick.removeAllViews();
            containerLinkClick = null;
        }

        ViewGroup errorGroupEl = errorGroup;
        if(errorGroupEl != null){
            errorGroupEl.removeAllViews();
            errorGroup = null;
        }

        ViewGroup containerOneTime = containerOneTimePurchase;
        if(containerOneTime != null){
            containerOneTime.removeAllViews();
            containerOneTimePurchase = null;
        }

        if(footerContainer2 != null){
            footerContainer2 = null;
        }

        if(buttonRowOne != null){
            buttonRowOne = null;
        }

        if(buttonRowTwo != null){
            buttonRowTwo = null;
        }

        if(annualPurchasedBadge != null){
            annualPurchasedBadge = null;
        }

        if(buttonRowFour != null){
            buttonRowFour = null;
        }

        if(purchaseSubtitle != null){
            purchaseSubtitle = null;
        }

        View attentionText = attention;
        if(attentionText != null){
            attentionText.setOnClickListener(null);
            attention = null;
        }

        View faqText = faq;
        if(faqText != null){
            faqText.setOnClickListener(null);
            faq = null;
        }

        View monthlyText = monthlyButton;
        if(monthlyText != null){
            monthlyText.setOnClickListener(null);
            monthlyButton = null;
        }

        if(attentionDescriptionBlack != null){
            attentionDescriptionBlack = null;
        }

        if(feeValue != null){
            feeValue = null;
        }

        if(lifetimeButton != null){
            lifetimeButton = null;
        }

        View ctaLabelEl = ctaLabel;
        if(ctaLabelEl != null){
            ctaLabelEl.setOnClickListener(null);
            ctaLabel = null;
        }

        View featureLabelEl = featureLabel;
        if(featureLabelEl != null){
            featureLabelEl.setOnClickListener(null);
            featureLabel = null;
        }

        // The divider's listener is cleared too, so it gets the same treatment as the other
        // clickable views.
        View dividerEl = dividerView;
        if(dividerEl != null){
            dividerEl.setOnClickListener(null);
            dividerView = null;
        }
    }

    /**
     * Resource release happens only after the base detach has completed.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registration is skipped when the activity is invalid or the fragment is not added, so
        // BillingManager is never handed a dead activity from here.
        if(AppUtils2.isActivityValid(hostActivity) && isAdded()){
            BillingManager billingManager = BillingManager.getInstance();
            Activity activity = hostActivity;
            // BillingManager is a shared instance, so this overwrites any earlier listener and
            // activity. The most recently resumed registered fragment receives purchase callbacks.
            billingManager.purchaseListener = this;
            billingManager.activity = activity;
        }

        // The resume is logged before any sync decision, so it is recorded even when no sync
        // starts.
        Logger2.recordResume();
        // A sync runs only when sign-in is needed and no sync is in progress, which keeps resumes
        // from starting overlapping syncs.
        if(SignInManager.needsSignIn() && !BillingManager.getInstance().isSyncing){
            // Pending purchases take priority. For example, a non-null list with one item goes to
            // syncPendingPurchases(false, AUTO_SYNC), while a null or empty list logs a sync
            // request and calls queryPurchases(true, AUTO_SYNC).
            if(BillingManager.getInstance().pendingPurchases !=null && !BillingManager.getInstance().pendingPurchases.isEmpty()){
                BillingManager.getInstance().syncPendingPurchases(false, SyncTrigger.AUTO_SYNC);
            }else {
                Logger2.recordSyncRequest();
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
            }

        }

        // The static flag is consumed by resetting it to false before the isAdded check. If the
        // fragment is not added, the flag is still cleared and no dismissal happens, so a raised
        // flag closes at most one sheet.
        if(ApiConstants.isLoading){
            ApiConstants.isLoading = false;
            try {
                if(isAdded()){
                    // Resetting the shared shown-flag before dismissing lets a later purchase
                    // dialog be shown.
                    ProManager.isDialogShown = false;
                    // The state-loss variant avoids the exception that plain dismiss throws when
                    // state has already been saved. Close analytics are sent after the dismissal
                    // is requested.
                    dismissAllowingStateLoss();
                    sendCloseAnalytics();
                    if(!dismissRequested) {
                        if(dismissListener != null){
                            dismissListener.onDismissed();
                        }
                    }
                }
            }catch (Exception e){
                // Failures are only printed, so the resume itself never fails here.
                e.printStackTrace();
            }

        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always writes true under this key, whatever the current billing state.
        outState.putBoolean("need_to_call_query_inventory", true);
    }

    /**
     * Styling happens in onStart, when getDialog can return the dialog. Everything is wrapped in a
     * try so that a styling failure never stops the sheet from showing.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Transparent edge-to-edge bars above API 30, opaque bars below.
                    if (Build.VERSION.SDK_INT > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        // No-limits layout lets the window draw under the transparent bars. API 30
                        // itself takes the else branch, because the check is strictly greater than
                        // 30.
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.WHITE);
                        // Stable plus hide-navigation and fullscreen layout flags lay content out
                        // behind the black status bar and the white navigation bar. Insets stay
                        // steady while the bars remain visible.
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    // API 29 and above gets extra window settings from WindowUtils, in addition to
                    // either branch above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        WindowUtils.applyApi29Settings(window);
                    }
                    // Clearing FLAG_FULLSCREEN keeps the status bar shown. ADJUST_RESIZE shrinks
                    // the window when the keyboard opens instead of panning it.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        InsetsControllerHelper insets = new InsetsControllerHelper(decorView);
                        EdgeToEdgeHelper controller;
                        // The controller is chosen by API level: 35 or higher uses the Api35
                        // variant, 30 to 34 (for example 33) uses Api30, and anything below 30
                        // (for example 29) uses the legacy variant. All three share the same
                        // InsetsControllerHelper built on the decor view.
                        if (Build.VERSION.SDK_INT >= 35) {
                            controller = new WindowInsetsControllerApi35(window, insets);
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            controller = new WindowInsetsControllerApi30(window, insets);
                        } else {
                            controller = new WindowInsetsControllerLegacy(window, insets);
                        }

                        // The status-bar setting is false in both themes; only the navigation-bar
                        // setting follows the theme, being true for a light theme and false for a
                        // dark one.
                        if (AppUtils2.isDarkTheme(hostActivity)) {
                            controller.setLightStatusBars(false);
                            controller.setLightNavigationBars(false);
                        } else {
                            controller.setLightStatusBars(false);
                            controller.setLightNavigationBars(true);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

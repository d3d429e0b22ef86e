/*
 * A paywall shown as a bottom sheet that connects its lifecycle callbacks to a shared billing
 * singleton and styles the dialog window's system bars. On resume it registers itself and its host
 * activity with BillingManager. It then either refreshes purchases from product details already
 * loaded, or clears the local inventory and reloads products. After that it consumes a global
 * loading flag by dismissing itself and syncing purchase status. On start it picks bar colours and
 * flags by API level, sets keyboard resizing, and chooses bar icon appearance from the theme. On
 * view destruction it detaches listeners, empties containers and nulls every view field, so those
 * fields are usable only while the view exists.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The three listener roles tie this fragment to the rest of the flow: onResume installs this
 * instance as BillingManager's listener, so billing results come back here while it is registered.
 */
public class PaywallFragment2 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    /**
     * Bundle key written by onSaveInstanceState each time the fragment's state is saved.
     */
    private static final String NEED_TO_CALL_QUERY_INVENTORY = "need_to_call_query_inventory";

    /**
     * View fields like this one are public and mutable, and onDestroyView sets all of them to
     * null, so any code that uses them after the view is destroyed must check for null first.
     */
    public RelativeLayout monthlyLayout;
    public RelativeLayout rowSecondary;
    public RelativeLayout lifetimeLayout;
    public RelativeLayout monthlyBadgeContainer;
    public TextView bundleTitleText;
    public TextView bundleSubtitle;
    public TextView head;
    public TextView cancelLabel;
    public TextView bundleTitle;
    public TextView attentionText;
    public TextView upgradeView;
    public TextView faqText;
    public TextView consumeButton;
    public TextView keyValueLabel;
    public TextView ctaText;
    public TextView attentionFullScreenText;
    public RelativeLayout mainLayout;
    public TextView footerText;
    public RelativeLayout closeLayout;
    public TextView navLabel;
    public RelativeLayout consumeLayout;
    public TextView continueText;
    public RelativeLayout festivalLayout;
    public TextView promoText;
    public RelativeLayout oneMonthLayout;
    public TextView queryLabel;
    public RelativeLayout threeMonthLayout;
    public View contentView;
    public RelativeLayout headerContainer;
    public TextView noCommitTagLineText;
    public TextView headerText;
    public LinearLayout planList;
    public LinearLayout featureLayout;
    public LinearLayout extraLayout;
    public LinearLayout bottomLayout;
    public LinearLayout cancelLayout;
    public LinearLayout extraActionRow;
    public LinearLayout contactLayout;
    public LinearLayout legalLayout;
    public TextView perMonthPriceTwelveMonthText;
    public LinearLayout monthlyLayout2;
    public ScrollView contentScroll;
    public TextView aLabel;
    public ShapeableImageView avatarImage;
    public TextView bannerLabel;
    public MaterialCardView cardView;
    public TextView cardLabel;
    public ImageView headerImage;
    public TextView dLabel;
    public ImageView badgeImage;
    public TextView eLabel;
    /**
     * Handed to BillingManager in onResume only when ContextUtils reports it alive and the
     * fragment is added; onStart also passes it to ContextUtils.isDarkTheme to pick the system bar
     * appearance.
     */
    public Activity activity;
    public TextView fLabel;
    public TextView fValueLabel;
    public TextView gLabel;
    public TextView gValueLabel;
    public TextView subtitleText;
    public TextView hValueLabel;
    public TextView monthlySavings;
    public TextView discountText;
    public TextView jValueLabel;
    public TextView expiryText;
    public TextView badgeText;
    public TextView dealText;
    public LinearLayout dealLayout1;
    public LinearLayout errorLayout;
    public LinearLayout contentLayout;
    public LinearLayout footnoteLayout;
    public TextView footnoteText;
    public TextView linkText;
    public TextView iLabel;
    public RelativeLayout oneTimePurchaseContainer;
    public TextView label;
    public RelativeLayout bannerLayout;
    public LinearLayout bottomLayout2;
    public LinearLayout cancelAnyTimeLayout;
    /**
     * Read in onResume: when false, and a pending load flag is consumed,
     * networkHelper.isFirstLogin() is also called.
     */
    public boolean autoShowEnabled;
    /**
     * May be null; onResume checks it before calling isFirstLogin, and no other method here uses
     * it.
     */
    public NetworkHelper networkHelper;
    public String pendingQueryTag = "";
    public String offerTag = "";

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The value is always true whatever the current state, so a bundle saved from any instance
        // carries the flag set.
        outState.putBoolean(NEED_TO_CALL_QUERY_INVENTORY, true);
    }

    @Override
    public final void onDestroyView() {
        // The superclass runs first. Each block below clears click listeners before dropping the
        // reference, so a view still held by the hierarchy can no longer call back into this
        // fragment.
        super.onDestroyView();

        // Release listeners and view references
        if (avatarImage != null) {
            avatarImage.setOnClickListener(null);
            avatarImage = null;
        }

        if (cardView != null) {
            cardView = null;
        }

        if (badgeImage != null) {
            badgeImage = null;
        }

        if (bottomLayout != null) {
            bottomLayout.setOnClickListener(null);
            bottomLayout = null;
        }

        if (extraActionRow != null) {
            extraActionRow.setOnClickListener(null);
            extraActionRow = null;
        }

        if (legalLayout != null) {
            legalLayout.setOnClickListener(null);
            legalLayout = null;
        }

        if (monthlyLayout2 != null) {
            // removeAllViews detaches the children before the field is nulled, because once the
            // field is null there is no handle left here to empty the container; the null guard
            // lets this run even for views that were never bound.
            monthlyLayout2.removeAllViews();
            monthlyLayout2 = null;
        }
        if (contentScroll != null) {
            contentScroll.removeAllViews();
            contentScroll = null;
        }

        if (bundleTitle != null) {
            bundleTitle = null;
        }
        if (head != null) {
            head = null;
        }

        if (planList != null) {
            planList.setOnClickListener(null);
            // Containers that are also clickable get all three steps in this order: listener
            // cleared, children removed, reference dropped.
            planList.removeAllViews();
            planList = null;
        }

        if (cancelLayout != null) {
            cancelLayout.setOnClickListener(null);
            cancelLayout.removeAllViews();
            cancelLayout = null;
        }

        if (festivalLayout != null) {
            festivalLayout.setOnClickListener(null);
            festivalLayout.removeAllViews();
            festivalLayout = null;
        }

        if (headerContainer != null) {
            headerContainer.setOnClickListener(null);
            headerContainer.removeAllViews();
            headerContainer = null;
        }

        if (oneMonthLayout != null) {
            oneMonthLayout.setOnClickListener(null);
            oneMonthLayout.removeAllViews();
            oneMonthLayout = null;
        }
        if (threeMonthLayout != null) {
            threeMonthLayout.setOnClickListener(null);
            threeMonthLayout.removeAllViews();
            threeMonthLayout = null;
        }

        if (ctaText != null) {
            ctaText.setOnClickListener(null);
            ctaText = null;
        }

        if (consumeButton != null) {
            consumeButton.setOnClickListener(null);
            consumeButton = null;
        }

        if (consumeLayout != null) {
            consumeLayout.removeAllViews();
            consumeLayout = null;
        }

        if (mainLayout != null) {
            mainLayout.removeAllViews();
            mainLayout = null;
        }

        if (closeLayout != null) {
            closeLayout.removeAllViews();
            closeLayout = null;
        }
        if(bottomLayout2 != null) {
            bottomLayout2.setOnClickListener(null);
            bottomLayout2.removeAllViews();
            bottomLayout2 = null;
        }
        if (bundleTitleText != null) {
            bundleTitleText.setOnClickListener(null);
            bundleTitleText = null;
        }

        if (footerText != null) {
            footerText.setOnClickListener(null);
            footerText = null;
        }

        if (upgradeView != null) {
            upgradeView.setOnClickListener(null);
            upgradeView = null;
        }

        if (dealLayout1 != null) {
            dealLayout1.removeAllViews();
            dealLayout1 = null;
        }

        if (contentLayout != null) {
            contentLayout.removeAllViews();
            contentLayout = null;
        }

        if (featureLayout != null) {
            featureLayout.removeAllViews();
            featureLayout = null;
        }

        if (extraLayout != null) {
            extraLayout.removeAllViews();
            extraLayout = null;
        }

        if (bannerLayout != null) {
            bannerLayout.removeAllViews();
            bannerLayout = null;
        }

        // Plain text and image fields only lose the reference; no listener is cleared for them in
        // this method.
        if (perMonthPriceTwelveMonthText != null) {
            perMonthPriceTwelveMonthText = null;
        }

        if (aLabel != null) {
            aLabel = null;
        }

        if (badgeText != null) {
            badgeText = null;
        }

        if (cardLabel != null) {
            cardLabel = null;
        }

        if (headerText != null) {
            headerText = null;
        }

        if (dLabel != null) {
            dLabel = null;
        }

        if (eLabel != null) {
            eLabel = null;
        }

        if (fValueLabel != null) {
            fValueLabel = null;
        }

        if (expiryText != null) {
            expiryText = null;
        }
        if (gValueLabel != null) {
            gValueLabel = null;
        }
        if (hValueLabel != null) {
            hValueLabel = null;
        }

        if (discountText != null) {
            discountText = null;
        }

        if (dealText != null) {
            dealText = null;
        }

        if (bundleSubtitle != null) {
            bundleSubtitle.setOnClickListener(null);
            bundleSubtitle = null;
        }

        if (noCommitTagLineText != null) {
            noCommitTagLineText = null;
        }

        if (footnoteText != null) {
            footnoteText = null;
        }

        if (linkText != null) {
            linkText = null;
        }
        if (headerImage != null) {
            headerImage = null;
        }
        if (fLabel != null) {
            fLabel = null;
        }
        if (gLabel != null) {
            gLabel = null;
        }
        if (subtitleText != null) {
            subtitleText = null;
        }
        if (label != null) {
            label = null;
        }
        if (iLabel != null) {
            iLabel = null;
        }
        if (jValueLabel != null) {
            jValueLabel = null;
        }

        if (contactLayout != null) {
            contactLayout.removeAllViews();
            contactLayout = null;
        }

        if (bannerLabel != null) {
            bannerLabel = null;
        }

        if (errorLayout != null) {
            errorLayout.removeAllViews();
            errorLayout = null;
        }

        if (footnoteLayout != null) {
            footnoteLayout.removeAllViews();
            footnoteLayout = null;
        }

        if (oneTimePurchaseContainer != null) {
            oneTimePurchaseContainer.removeAllViews();
            oneTimePurchaseContainer = null;
        }

        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout = null;
        }

        if (monthlyLayout != null) {
            monthlyLayout = null;
        }

        if (rowSecondary != null) {
            rowSecondary = null;
        }

        if (lifetimeLayout != null) {
            lifetimeLayout = null;
        }

        if (monthlyBadgeContainer != null) {
            monthlyBadgeContainer = null;
        }

        if (cancelLabel != null) {
            cancelLabel = null;
        }
        if (attentionText != null) {
            attentionText.setOnClickListener(null);
            attentionText = null;
        }

        if (faqText != null) {
            faqText.setOnClickListener(null);
            faqText = null;
        }

        if (keyValueLabel != null) {
            keyValueLabel.setOnClickListener(null);
            keyValueLabel = null;
        }
        if (attentionFullScreenText != null) {
            attentionFullScreenText = null;
        }

        if (navLabel != null) {
            navLabel = null;
        }

        if (continueText != null) {
            continueText = null;
        }

        if (promoText != null) {
            promoText.setOnClickListener(null);
            promoText = null;
        }
        if (queryLabel != null) {
            queryLabel.setOnClickListener(null);
            queryLabel = null;
        }

        // contentView is released last, after every child field above has already been cleared.
        if (contentView != null) {
            contentView.setOnClickListener(null);
            contentView = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // This runs after onDestroyView in the fragment lifecycle, so the view fields nulled there
        // are already null when refreshPlanViews is called.
        refreshPlanViews();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Attach the current activity and listener to the billing manager
        if (ContextUtils.isContextAlive(activity) && isAdded()) {
            // If the activity is gone or the fragment is not added, registration is skipped, and
            // BillingManager keeps whatever listener and activity it held before.
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.listener = this;
            billingManager.activity = activity;
        }

        // Query inventory if required
        InventoryHelper.queryInventoryIfNeeded();

        // This runs only when billing is enabled and BillingManager has not flagged a start.
        // Example: when productDetails is null or empty, clearInventory runs and then
        // queryProducts(true, AUTO_SYNC); when it holds items, only queryPurchases(false,
        // AUTO_SYNC) runs.
        if (BillingConfig.isEnabled() && !BillingManager.getInstance().isBillingStarted) {
            // Both null and empty are checked, so an empty list is treated the same as no product
            // details at all.
            if (BillingManager.getInstance().productDetails != null && !BillingManager.getInstance().productDetails.isEmpty()) {
                BillingManager.getInstance().queryPurchases(false, SyncTrigger.AUTO_SYNC);
            } else {
                InventoryHelper.clearInventory();
                BillingManager.getInstance().queryProducts(true, SyncTrigger.AUTO_SYNC);
            }
        }

        // A one-shot global flag. It is reset before the work, so a later onResume does not repeat
        // the work, even if something inside the try block throws.
        if (ApiConstants.isLoading) {
            ApiConstants.isLoading = false;
            try {
                // When the fragment is not added, the flag is still cleared and nothing else
                // happens, so that load result is dropped for this instance.
                if (isAdded()) {
                    ProManager.isProSignInStarted = false;
                    // dismissAllowingStateLoss lets the dismissal go through even after state has
                    // been saved; syncPurchaseStatus is still called on this instance right
                    // afterwards.
                    dismissAllowingStateLoss();
                    syncPurchaseStatus();
                    if (!autoShowEnabled) {
                       // Called only when autoShowEnabled is false and a helper is present; an
                       // exception from any step in this block is printed and swallowed.
                       if(networkHelper!=null) { networkHelper.isFirstLogin(); }
                    }
                }
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Everything is inside a catch of Throwable, so a failure in any styling step is printed,
        // the remaining steps are skipped, and onStart still returns normally.
        try {
            // Dialog can be null if dismissed quickly
            Dialog dialog = getDialog();
            if (dialog == null) return;

            Window window = dialog.getWindow();
            // Without a window, none of the styling below runs, including the keyboard resize
            // mode.
            if (window == null) return;

            // Check API level first
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R) {
                // Android 12+
                window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
                // Together with FLAG_LAYOUT_NO_LIMITS, the transparent bars let the dialog content
                // draw underneath the status and navigation bars on API 31 and above.
                window.setNavigationBarColor(android.graphics.Color.TRANSPARENT);

                // Allow the window to extend beyond the screen
                window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                // Android 11 and below
                window.setStatusBarColor(android.graphics.Color.BLACK);
                // On API 30 and below, the bars get solid colours, while the flags below still ask
                // for a stable layout that extends behind both bars.
                window.setNavigationBarColor(android.graphics.Color.WHITE);
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            // Android 10+
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // The version ranges overlap: API 29 and 30 take the else branch above and also
                // get this call, while API 28 and below get only the else branch.
                WindowUtils.configureWindow(window);
            }

            // Leave fullscreen mode and resize for the soft keyboard
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Both calls apply on every API level after the branches above, so whichever branch
            // ran, FLAG_FULLSCREEN ends up cleared and the window shrinks when the keyboard opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            View decorView = window.getDecorView();
            // If getDecorView returns null, styling stops here, after the colours and flags are
            // set but before the theme-based bar appearance is applied.
            if (decorView == null) return;

            // The local variable shares its type's name. The helper wraps the decor view and is
            // passed into whichever controller is chosen below.
            InsetsControllerHelper InsetsControllerHelper = new InsetsControllerHelper(decorView);
            WindowInsetsControllerBase windowInsetsController;

            int sdkInt = android.os.Build.VERSION.SDK_INT;
            // The controller class is chosen by API level: 35 and above uses the Api35 class, 30
            // to 34 the Api30 class, and below 30 the legacy class. Example: a device on API 33
            // gets WindowInsetsControllerApi30.
            if (sdkInt >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                windowInsetsController = new WindowInsetsControllerApi35(window, InsetsControllerHelper);
            } else if (sdkInt >= android.os.Build.VERSION_CODES.R) {
                windowInsetsController = new WindowInsetsControllerApi30(window, InsetsControllerHelper);
            } else {
                windowInsetsController = new WindowInsetsControllerLegacy(window, InsetsControllerHelper);
            }

            // System bar appearance depends on the theme
            if (!ContextUtils.isDarkTheme(activity)) {
                // Status bars are set to false in both branches; only the navigation bar differs,
                // with setLightNavigationBars(true) requested only when the theme is not dark.
                windowInsetsController.setLightStatusBars(false);
                windowInsetsController.setLightNavigationBars(true);

            } else {
                windowInsetsController.setLightStatusBars(false);
                windowInsetsController.setLightNavigationBars(false);
            }

        } catch (Throwable e) {
            // The stack trace is printed and the failure goes no further, so the sheet is still
            // shown with whatever window styling was applied before the error.
            e.printStackTrace();
        }
    }
}

package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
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
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Bottom-sheet paywall that also receives purchase and billing callbacks; every view field is
 * public and may be null once onDestroyView has run, so any outside access must null-check first.
 */
public class PurchaseBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {
    public TextView TwelveMonthFullPriceText, SixMonthFullPriceText, PerMonthPriceTwelveMonthText, PerMonthPriceSixMonthText,TwelveMonthOfferLabelText,OneMonthOfferLabelText,SixMonthOfferLabelText,LifeTimeOfferLabelText,
            WeekFullPriceText, OneMonthFullPriceText, WeeklyPriceDetailsText, MonthlyPriceDetailsText, SixMonthPriceDetailsText, TwelveMonthPriceDetailsText , LifeTimeTaglineText, OneYearTaglineText,
            WeekHeaderText, OneMonthHeaderText, SixMonthHeaderText, TwelveMonthHeaderText, HelpCenterText, OfferPriceText,OneMonthPriceText,
            SubsDescriptionText, PrivacyPolicyLinkText, NoCommitTagLineText, OneTimeDiscountPriceText,OneTimeTagLineText,OneTimeHeaderText,
            PurchaseSuccessTitleText;
    public RelativeLayout TwelveMonthActivePlanLayout, SixMonthActivePlanLayout, OneMonthActivePlanLayout, WeekActivePlanLayout,
            WeekLayout, OneMonthLayout, SixMonthLayout, TwelveMonthLayout, OneMonthOfferLabelLayout,
            SubsPurchaseLayout, ConsumeButtonLayout, InAppPurchaseLayout, OneTimePurchaseContainer;
    public LinearLayout FeatureLayout,OneTimeBorderLayout,
            TwelveMonthMainLayout, SixMonthMainLayout, WeekMainLayout, OneMonthMainLayout, LinkClickContainer,
            ViewAllPurchaseLayout, WhiteShimmerBackground, SubPurchaseContainer, SubsDetailsContainer,OneTimeSuccessLayout,
            OfferPurchaseContainer, CancelAnyTimeLayout, PurchaseLayout;
    public Activity hostActivity;
    public ShapeableImageView CloseButton;
    public ImageView closeImage,HeaderImage;
    public ScrollView scrollView;
    public MaterialCardView cardView;
    public View dividerView;
    public TextView InAppPurchaseButton,TermsOfUseLinkText,RestorePurchaseText,SuccessTermsOfUseLinkText,SuccessPrivacyPolicyLinkText,SuccessFaqLink,SupportLink,AttentionFullScreenText,
            SubsPurchaseButton,ConsumeButton,AttentionText,FaqLink;
    public String cachedTitle = "", cachedSubtitle = "";
    public boolean autoDelayEnabled;
    public Callback2 listener;


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drop the view references and click listeners held by the fragment
        if (CloseButton != null) { CloseButton.setOnClickListener(null); CloseButton = null; }
        if (cardView != null) { cardView = null; }
        if (closeImage != null) {  closeImage = null; }
        if (TwelveMonthMainLayout != null) { TwelveMonthMainLayout.setOnClickListener(null); TwelveMonthMainLayout = null; }
        if (SixMonthMainLayout != null) { SixMonthMainLayout.setOnClickListener(null); SixMonthMainLayout = null; }
        if (OneMonthMainLayout != null) { OneMonthMainLayout.setOnClickListener(null); OneMonthMainLayout = null; }
        // Clearing the children detaches nested views from this container before the reference is
        // dropped. The same pattern repeats for the other layouts below.
        if (WeekMainLayout != null) { WeekMainLayout.removeAllViews(); WeekMainLayout = null; }
        if (scrollView != null) { scrollView.removeAllViews(); scrollView = null; }
        if (TwelveMonthFullPriceText != null) {  TwelveMonthFullPriceText = null; }
        if (SixMonthFullPriceText != null) { SixMonthFullPriceText = null; }
        if (ViewAllPurchaseLayout != null) { ViewAllPurchaseLayout.setOnClickListener(null); ViewAllPurchaseLayout.removeAllViews(); ViewAllPurchaseLayout = null; }
        if (WhiteShimmerBackground != null) { WhiteShimmerBackground.setOnClickListener(null); WhiteShimmerBackground.removeAllViews(); WhiteShimmerBackground = null; }
        if (TwelveMonthLayout != null) { TwelveMonthLayout.setOnClickListener(null); TwelveMonthLayout.removeAllViews(); TwelveMonthLayout = null; }
        if (WeekLayout != null) { WeekLayout.setOnClickListener(null); WeekLayout.removeAllViews(); WeekLayout = null; }
        if (OneMonthLayout != null) { OneMonthLayout.setOnClickListener(null); OneMonthLayout.removeAllViews(); OneMonthLayout = null; }
        if (SixMonthLayout != null) { SixMonthLayout.setOnClickListener(null); SixMonthLayout.removeAllViews(); SixMonthLayout = null; }
        if (SubsPurchaseButton != null) { SubsPurchaseButton.setOnClickListener(null); SubsPurchaseButton = null; }
        if (ConsumeButton != null) { ConsumeButton.setOnClickListener(null); ConsumeButton = null; }
        if (ConsumeButtonLayout != null) { ConsumeButtonLayout.removeAllViews(); ConsumeButtonLayout = null; }
        if (SubsPurchaseLayout != null) { SubsPurchaseLayout.removeAllViews(); SubsPurchaseLayout = null; }
        if (InAppPurchaseLayout != null) { InAppPurchaseLayout.removeAllViews(); InAppPurchaseLayout = null; }
        if (OfferPurchaseContainer != null) { OfferPurchaseContainer.setOnClickListener(null); OfferPurchaseContainer.removeAllViews(); OfferPurchaseContainer = null; }
        if (TermsOfUseLinkText != null) { TermsOfUseLinkText.setOnClickListener(null); TermsOfUseLinkText = null; }
        if (RestorePurchaseText != null) { RestorePurchaseText.setOnClickListener(null); RestorePurchaseText = null; }
        if (InAppPurchaseButton != null) { InAppPurchaseButton.setOnClickListener(null); InAppPurchaseButton = null; }
        if (OneTimeSuccessLayout != null) { OneTimeSuccessLayout.removeAllViews(); OneTimeSuccessLayout = null; }
        if (PurchaseLayout != null) { PurchaseLayout.removeAllViews(); PurchaseLayout = null; }
        if (SubsDetailsContainer != null) { SubsDetailsContainer.removeAllViews(); SubsDetailsContainer = null; }
        if (SubPurchaseContainer != null) { SubPurchaseContainer.removeAllViews(); SubPurchaseContainer = null; }
        if (OneMonthOfferLabelLayout != null) { OneMonthOfferLabelLayout.removeAllViews(); OneMonthOfferLabelLayout = null; }
        if (PerMonthPriceTwelveMonthText != null) { PerMonthPriceTwelveMonthText = null;}
        if (PerMonthPriceSixMonthText != null) { PerMonthPriceSixMonthText = null; }
        if (WeekFullPriceText != null) { WeekFullPriceText = null;}
        if (OneMonthFullPriceText != null) { OneMonthFullPriceText = null;}
        if (WeeklyPriceDetailsText != null) { WeeklyPriceDetailsText = null;}
        if (MonthlyPriceDetailsText != null) { MonthlyPriceDetailsText = null;}
        if (SixMonthPriceDetailsText != null) { SixMonthPriceDetailsText = null;}
        if (TwelveMonthPriceDetailsText != null) { TwelveMonthPriceDetailsText = null;}
        if (WeekHeaderText != null) { WeekHeaderText = null;}
        if (OneMonthHeaderText != null) { OneMonthHeaderText = null;}
        if (SixMonthHeaderText != null) { SixMonthHeaderText = null;}
        if (TwelveMonthHeaderText != null) { TwelveMonthHeaderText = null;}
        if (SubsDescriptionText != null) { SubsDescriptionText = null;}
        if (PrivacyPolicyLinkText != null) { PrivacyPolicyLinkText.setOnClickListener(null); PrivacyPolicyLinkText = null; }
        if (NoCommitTagLineText != null) { NoCommitTagLineText = null;}
        if (OneTimeDiscountPriceText != null) { OneTimeDiscountPriceText = null;}
        if (OfferPriceText != null) { OfferPriceText = null;}
        if (HeaderImage != null) { HeaderImage = null;}
        if (OneTimeHeaderText != null) { OneTimeHeaderText = null;}
        if (LifeTimeTaglineText != null) { LifeTimeTaglineText = null;}
        if (OneYearTaglineText != null) { OneYearTaglineText = null;}
        if (OneMonthOfferLabelText != null) { OneMonthOfferLabelText = null;}
        if (SixMonthOfferLabelText != null) { SixMonthOfferLabelText = null;}
        if (TwelveMonthOfferLabelText != null) { TwelveMonthOfferLabelText = null;}
        if (FeatureLayout != null) { FeatureLayout.removeAllViews(); FeatureLayout = null; }
        if (OneMonthPriceText != null) { OneMonthPriceText = null; }
        if (LinkClickContainer != null) { LinkClickContainer.removeAllViews(); LinkClickContainer = null; }
        if (OneTimeBorderLayout != null) { OneTimeBorderLayout.removeAllViews(); OneTimeBorderLayout = null; }
        if (OneTimePurchaseContainer != null) { OneTimePurchaseContainer.removeAllViews(); OneTimePurchaseContainer = null; }
        if (CancelAnyTimeLayout != null) { CancelAnyTimeLayout = null;}
        if (TwelveMonthActivePlanLayout != null) { TwelveMonthActivePlanLayout = null;}
        if (SixMonthActivePlanLayout != null) { SixMonthActivePlanLayout = null;}
        if (OneMonthActivePlanLayout != null) { OneMonthActivePlanLayout = null;}
        if (WeekActivePlanLayout != null) { WeekActivePlanLayout = null;}
        if (PurchaseSuccessTitleText != null) { PurchaseSuccessTitleText = null;}
        if (AttentionText != null) { AttentionText.setOnClickListener(null); AttentionText = null; }
        if (FaqLink != null) { FaqLink.setOnClickListener(null); FaqLink = null; }
        if (SupportLink != null) { SupportLink.setOnClickListener(null); SupportLink = null; }
        if (AttentionFullScreenText != null) { AttentionFullScreenText = null;}
        if (SuccessTermsOfUseLinkText != null) { SuccessTermsOfUseLinkText = null;}
        if (SuccessPrivacyPolicyLinkText != null) { SuccessPrivacyPolicyLinkText = null;}
        if (SuccessFaqLink != null) { SuccessFaqLink.setOnClickListener(null); SuccessFaqLink = null; }
        if (HelpCenterText != null) { HelpCenterText.setOnClickListener(null); HelpCenterText = null; }
        if (dividerView != null) { dividerView.setOnClickListener(null); dividerView = null; }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Runs after the view is already gone, so releaseResources must not rely on the view
        // fields, which onDestroyView has already set to null.
        releaseResources();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // re-attach callback
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.callback = this;
            billingManager.activity = this.hostActivity;
        }
        DateFormatter.refreshDateFormat();

            // Purchases are re-queried only for a subscribed user and only while the billing
            // manager is not mid-flow, so coming back to the screen during a purchase cannot start
            // a second query over it.
            if (SubscriptionManager.isSubscribed() && !BillingManager.getInstance().isProcessing) {
                // Cached product details are enough for the lighter in-app query; with none cached
                // the date format is set up again and a full query runs with its flag set to true.
                if (BillingManager.getInstance().productDetailsMap != null && !BillingManager.getInstance().productDetailsMap.isEmpty()) {
                    BillingManager.getInstance().queryInAppPurchases(false, SyncTrigger.AUTO_SYNC);
                } else {
                    DateFormatter.initDateFormat();
                    BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
                }
            }


        // The flag is cleared before anything else, so a redirect is handled only once, even if
        // the dismissal below throws.
        if (AppConstants.pendingRedirect) {
            AppConstants.pendingRedirect = false;
            try {
                if (isAdded()) {
                    // The shared shown-flag is reset before dismissing, so the sheet can be shown
                    // again later.
                    BottomSheetManager.isBsdShown = false;
                    // Dismissing while state is possibly saved would otherwise throw; the
                    // state-loss variant avoids that during a resume.
                    dismissAllowingStateLoss();
                    refreshPlanDisplay();
                    // With the auto delay enabled, onDone is not called here and the listener is
                    // left to its own timing.
                    if (!autoDelayEnabled && listener != null ) {
                        listener.onDone();
                    }
                }
            } catch (Exception e) {
                // Failures in dismissal or the refresh are swallowed so that resuming never
                // crashes the host.
                e.printStackTrace();
            }
        }
    }
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is always true, so a restored instance always asks for the inventory query again.
        outState.putBoolean("need_to_call_query_inventory", true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Every window call is guarded by a Throwable catch, so an unsupported window flag on any
        // platform version only logs and never stops the sheet from showing.
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Strictly greater than R, so API 30 itself takes the opaque-bar branch below.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        // Edge-to-edge: make bars transparent
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);

                        // Let the window extend beyond the screen bounds
                        window.setFlags(
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        );

                    } else {
                        // Android R (30) and below: black status bar, white nav bar
                        window.setStatusBarColor(Color.BLACK);
                        // A white navigation bar only reads correctly together with the
                        // light-navigation setting chosen further down for phones.
                        window.setNavigationBarColor(Color.WHITE);

                        // These legacy layout flags let the content draw under the system bars
                        // while the bars keep the solid colours set above.
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        );
                    }

                    // Without this the system may paint a translucent scrim over the transparent
                    // or white navigation bar.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        PlatformCompat.disableNavigationBarContrast(window);
                    }

                    // Leave fullscreen mode and resize for the soft keyboard
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // This stays applied whatever the version, so a shown keyboard resizes the
                    // sheet rather than covering it.
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


                    // At this point window is already non-null, so decor depends only on
                    // getDecorView.
                    View decor = window != null ? window.getDecorView() : null;
                    if (decor != null) {
                        DimensionUtils2 insetsController;
                        DecorViewWrapper decorWrapper = new DecorViewWrapper(decor);

                        // Picks the controller by API level: 35 and up, 30 to 34, and a legacy one
                        // below 30. Each level maps to exactly one branch.
                        if (Build.VERSION.SDK_INT >= 35) {
                            insetsController = new InsetsControllerApi35(window, decorWrapper);
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            insetsController = new SystemBarsController(window, decorWrapper);
                        } else {
                            insetsController = new LegacyWindowInsetsController(window, decorWrapper);
                        }

                        // Configure insets controller based on device type
                        if (AppUtils2.isTablet(hostActivity)) {
                            insetsController.setLightStatusBars(false);
                            insetsController.setLightNavigationBars(false);
                        } else {
                            insetsController.setLightStatusBars(false);
                            insetsController.setLightNavigationBars(true);
                        }
                    }

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


}

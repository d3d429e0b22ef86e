package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import com.google.android.material.bottomsheet.BottomSheetDialog;

// Paywall bottom sheet: plan selection, card and badge styling, and purchase-result handling.
public class PaywallBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {

    public String adFreePurchaseId = "";
    public String monthlySku = "";
    public String defaultBadgeText = "";
    public String defaultDiscountText = "";
    public String defaultTrialText = "";
    public String defaultOfferText = "";
    public String defaultPriceText = "";
    public String festivalBadgeText = "";
    public String festivalDiscountText = "";
    public final ArrayList inactiveWeeklyPurchaseIds = new ArrayList<>();
    public String festivalTrialText = "";
    public final ArrayList featureList = new ArrayList<>();
    public String festivalOfferText = "";
    public final ArrayList lifetimeList = new ArrayList<>();
    public final ArrayList featureList2 = new ArrayList<>();
    public String festivalPriceText = "";
    public String activePurchaseId = "";
    public String lastSyncStamp = "";
    public String currentPlanKey = "";
    public String currentPlanType = "";

    public String yearlySku = "";
    public String currentPlanId2 = "";
    public String applicationPurchaseType = "";
    public String annualPlanSku = "";
    public String pendingSkuD = "";
    public String bothLabel2 = "";
    public String offerToken = "";

    public boolean isFirstOpen = true;
    public String currentSku = "";
    public String monthlyPriceLabel = "";
    public String lifetimeSku = "";
    public String promoText = "";
    public String discountCode = "";
    public String lifetimeLabel = "";
    public String offerTag = "";
    public String bothLabel = "";
    public String highlightAnimator = "";
    public String accentColorHex = "";
    public String accentColorAlt = "";
    public String perMonthOfSixMonthPrice = "";
    public String productName = "";

    public String lastRenderedSku = "";
    public String manageSubscriptionsText = "";
    public String lifetimeLog = "";
    public String faqLink2 = "";
    public long basePrice = 0L;
    public String purchaseTypeSnapshot = "";
    public FestivalPaywallResponse planConfig = new FestivalPaywallResponse();
    public String accentColor = "";
    public String accentColorSecondary = "";
    public String planBgColor = "";
    public String percentTextColor = "";

    public String percentBorderColor = "";
    public String activePlanOfferBgColor = "";

    public String activePlanOfferTextColor = "";
    public String activePlanOfferBorderColor = "";
    public boolean isStudentPlan = false;

    public boolean isOfferHidden= false;

    public LinearLayout subsLayout;
    public CardView cardPlanFive;

    public LinearLayout bothContainer;
    public RelativeLayout inAppPurchaseLayout2;
    public RelativeLayout consumeLayout;

    public RelativeLayout bannerLayout;

    public RelativeLayout discountLayout;
    public RelativeLayout oneMonthParentLayout;
    public RelativeLayout offerLayout;

    public RelativeLayout offerBanner;



    public LinearLayout headerLayout, loadingLayout;
    public LinearLayout contentLayout, contentLayout2,bottomBar;
    public LinearLayout cardLayout;

    public TextView footerText, headerText;
    public View rootContainer;
    public ImageView closeButton;
    public View headerView;
    public ImageView closeIcon;
    public TextView headingA;

    public TextView footerText2;

    public RelativeLayout footerLayout;

    public ScrollView scrollContainer;

    public int isShowOnlyTwoPlans;

    public Handler timerHandler;
    public DeferredUiTask timeoutTask;

    public boolean forceClose;
    public boolean isFromAppStartUp;

    public boolean autoDismissEnabled;

    public boolean isDismissing = false;
    public Callback2 dialogListener;

    public static int sharedRequestCode;

    public UpdateUserPreferencesInfo productInfo;

    public Activity hostActivity;





    /**
     * Only acts when auto-dismiss is on: marks the sheet as dismissing and removes the pending
     * timeout task. The handler is created lazily so the removal never hits a null handler.
     */
    public final void cancelAutoDismiss() {
        if (autoDismissEnabled) {
        isDismissing = true;

        if (timerHandler == null) {
            timerHandler = new Handler(Looper.getMainLooper());
        }
        timerHandler.removeCallbacks(timeoutTask);
        }
    }



    /**
     * Null input is ignored. The JSON in data is parsed into PurchaseDetails2, copied into
     * productInfo, then handed to the sync manager to submit on a background thread when idle.
     */
    public final void onPurchaseInfoReceived(PurchaseHistory informationOfPurchase) {
        if (informationOfPurchase != null) {
            String str = informationOfPurchase.data;
            PurchaseDetails2 purchaseInfo = GsonProvider.getGson().fromJson(str, PurchaseDetails2.class);

            // Must run before submitWhenIdle so productInfo is non-null and filled;
            // fillPurchaseInfo creates it if missing.
            fillPurchaseInfo(purchaseInfo);

            NetworkSyncManager syncManager = NetworkSyncManager.getInstance();

            if (productInfo != null) {
                productInfo.toString();
            }

            syncManager.submitWhenIdle(productInfo, ThreadMode.BACKGROUND);
        }
    }


    @Override
    public final void showSnackbar(String message) {
        View snackbarView  = rootContainer.getRootView();
        AppUtils2.showToastOnUiThread(hostActivity, snackbarView,message);
    }


    /**
     * Refreshes every plan id from BillingManager; the yearly slot takes the seasonal sku when the
     * recommended offer applies, otherwise the lifetime sku.
     */
    public final void loadPlanPrices() {

        lastSyncStamp = togglePlanSelection(isShowOnlyTwoPlans);
        currentPlanKey = BillingManager.getInstance().getMonthlySku();
        currentPlanType = BillingManager.getInstance().getInAppSkuAlt();

        if(isRecommendedOfferEligible()) {
            yearlySku = BillingManager.getInstance().inAppSeasonalSubSku;
        } else {
            yearlySku = BillingManager.getInstance().getInAppLifetimeSku();
        }

        activePurchaseId = BillingManager.getInstance().getInAppSku();
    }

    /**
     * Drops helper references so they can be collected. The handler and task are only cleared
     * together, and only when both are non-null; a handler without a task is kept.
     */
    public final void clearReferences() {

        if(priceFormat != null){
            priceFormat = null;
        }

        if(paywallHelper != null){
            paywallHelper = null;
        }
        if(logTag != null){
            logTag = null;
        }

        if(handler != null){
            if(delayedTask != null){
                // Removing the callback first stops a queued delayed purchase task from running
                // after the references are gone.
                handler.removeCallbacks(delayedTask);

                handler = null;
                delayedTask = null;
            }
        }
    }



    public int selectedPlanIndex = 0;


    public String logTag = "PlanWiz";
    public DecimalFormat priceFormat;

    public Handler handler;
    public DelayedPurchaseTask delayedTask;

    public JournalDataAccess paywallHelper;



    public RelativeLayout inAppPurchaseLayout;


    /**
     * Mode 1 refreshes everything except currentPlanKey, mode 2 everything except currentPlanType,
     * mode 3 everything except yearlySku, and mode 5 everything except lastSyncStamp. Any other
     * mode leaves all fields unchanged.
     */
    public final void refreshPricesForMode(int i) {
        if (i == 1) {
            lastSyncStamp = togglePlanSelection(isShowOnlyTwoPlans);
            currentPlanType = BillingManager.getInstance().getInAppSkuAlt();

            if(isRecommendedOfferEligible()) {
                yearlySku = BillingManager.getInstance().inAppSeasonalSubSku;
            } else {
                yearlySku = BillingManager.getInstance().getInAppLifetimeSku();
            }
        } else if (i == 2) {
            lastSyncStamp = togglePlanSelection(isShowOnlyTwoPlans);
            currentPlanKey = BillingManager.getInstance().getMonthlySku();

            if(isRecommendedOfferEligible()) {
                yearlySku = BillingManager.getInstance().inAppSeasonalSubSku;
            } else {
                yearlySku = BillingManager.getInstance().getInAppLifetimeSku();
            }
        } else if (i == 3) {
            lastSyncStamp = togglePlanSelection(isShowOnlyTwoPlans);
            currentPlanKey = BillingManager.getInstance().getMonthlySku();
            currentPlanType = BillingManager.getInstance().getInAppSkuAlt();
        } else if (i == 5) {
            currentPlanKey = BillingManager.getInstance().getMonthlySku();
            currentPlanType = BillingManager.getInstance().getInAppSkuAlt();

            if(isRecommendedOfferEligible()) {
                yearlySku = BillingManager.getInstance().inAppSeasonalSubSku;
            } else {
                yearlySku = BillingManager.getInstance().getInAppLifetimeSku();
            }
        }
    }

    /**
     * Closes the sheet and decides the next step. Everything is skipped when the fragment is not
     * added, and any exception is only printed, so the listener may then never be told.
     */
    public final void closeAndContinue() {
        try {
        if (isAdded()) {

            // The shared shown flag is cleared before dismissing so another sheet can be shown.
            BottomSheetManager.isBsdShown = false;
                // dismissAllowingStateLoss lets this run after the host state was saved without
                // throwing.
                dismissAllowingStateLoss();

                hasPendingPurchase();
                resetPurchaseFlags();

            AppPreferences.getInstance().isBillingEnabled();


            // Student plan without billing enabled: continue the delayed purchase after one second
            // only for plan index 3 with auto-dismiss off, the survey fail flag off and the global
            // delayed flag on; otherwise the scholarship sheet is shown.
            if (isStudentPlan && !AppPreferences.getInstance().isBillingEnabled()) {
               if (!autoDismissEnabled && !AppPreferences.getInstance().isShowSurveyFail() && selectedPlanIndex == 3 && (AppConstants.isDelayedPurchaseEnabled)) {

                   // give the user a moment before continuing the delayed purchase flow
                   new Handler(Looper.getMainLooper()).postDelayed(new DeferredUiTask(this, 1), 1000);

                } else {
                   showScholarshipSheet();
               }
            } else {

                // Outside the student branch the listener is told it is done in every case except
                // a normal close, not forced and not from app start-up, while billing is disabled;
                // that case shows the scholarship sheet instead.
                if(!autoDismissEnabled) {

                    if (forceClose) {
                        if (dialogListener != null) {
                            dialogListener.onDone();
                        }

                    } else {
                        if (!isFromAppStartUp) {
                            if (AppPreferences.getInstance().isBillingEnabled()) {
                                if ( dialogListener != null) {
                                    dialogListener.onDone();
                                }
                            } else {
                                showScholarshipSheet();
                            }

                        } else {
                            if ( dialogListener != null) {
                                dialogListener.onDone();
                            }
                        }
                    }

                } else {
                    if ( dialogListener != null) {
                        dialogListener.onDone();
                    }
                }
            }
        }} catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }


public final void applyCardShadow() {
    if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            if (cardLayout != null && cardPlanFive != null) {
                applyCardBackground(
                        cardLayout,
                        accentColor,
                        accentColorSecondary
                );
                cardPlanFive.setCardElevation(5);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (accentColor != null && !accentColor.isEmpty()) {
                        // Color.parseColor throws IllegalArgumentException on a malformed string,
                        // and unlike the styling helpers this method has no try/catch, so a bad
                        // accentColor propagates to the caller.
                        int shadowColor = Color.parseColor(accentColor);
                        cardPlanFive.setOutlineAmbientShadowColor(shadowColor);
                        cardPlanFive.setOutlineSpotShadowColor(shadowColor);
                    }
                }
            }
    }

    // Runs even when the host is gone or the fragment is detached, since it sits outside the
    // liveness check; it only toggles visibility of views that may be null.
    showPlanSelectLayout();
}



    /**
     * Returns early without a dialog or close button. A visible close button makes the dialog
     * cancelable and runs close task 4 on back; a hidden one makes it non-cancelable and swallows
     * back presses.
     */
    public final void setupBackPress() {
        if (getDialog() == null || closeButton == null) return;

        if (getDialog() != null && closeButton != null) {

            // The back callback is only installed on a BottomSheetDialog, since it owns the
            // OnBackPressedDispatcher used here.
            if (getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

            if (closeButton.getVisibility() == View.VISIBLE) {
                dialog.setCancelable(true);

                DeferredUiTask closeTask = new DeferredUiTask(this, 4);

                Objects.toString(Thread.currentThread().getStackTrace()[3]);

                dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback2(closeTask, 0));


            } else {
                dialog.setCancelable(false);
                // Block the back button press


                BackPressBlocker backPressBlocker = new BackPressBlocker(10);

                Objects.toString(Thread.currentThread().getStackTrace()[3]);

                dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback2(backPressBlocker,0));

            }
        }
        }
    }

    // Picks the first available product id and reads its price in micros.
    public final void resolvePrice() {
        // Priority for the priced product: index 5 id, then currentPlanKey, then currentPlanType,
        // then yearlySku. If all are empty the previous snapshot is reused.
        if (getProductIdByIndex(5) != null && !getProductIdByIndex(5).isEmpty()) {
            purchaseTypeSnapshot = getProductIdByIndex(5);
        } else if (currentPlanKey != null && !currentPlanKey.isEmpty()) {

            purchaseTypeSnapshot = currentPlanKey;
        } else if (currentPlanType != null && !currentPlanType.isEmpty()) {
            purchaseTypeSnapshot = currentPlanType;
        } else if (yearlySku != null && !yearlySku.isEmpty()) {
            purchaseTypeSnapshot = yearlySku;
        }

        if (purchaseTypeSnapshot != null && !purchaseTypeSnapshot.isEmpty()) {
            ProductDetails productDetails = DateFormatter.fetchProductDetails(purchaseTypeSnapshot,
                    "PurchaseAppFragmentRedesign_V4",
                    "Fun : getPriceAmountInMicros",
                    hostActivity);

            if (productDetails != null && productDetails.pricing != null) {
                PriceInfo priceInfo = DateFormatter.extractPriceInfo(
                        productDetails,
                        "PurchaseAppFragmentRedesign_V4",
                        "Fun : getPriceAmountInMicros",
                        hostActivity
                );

                if (priceInfo != null) {
                    // basePrice is in micros, so a price of 4.99 is stored as 4990000; it is left
                    // unchanged when details or pricing are missing.
                    basePrice = priceInfo.amountMicros;
                }
            }
        }
    }


    public final void hideSubsViews() {
        if (inAppPurchaseLayout2 != null) {
            inAppPurchaseLayout2.setVisibility(View.GONE);
        }

        if(consumeLayout != null) {
            consumeLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Styles the active plan badge from the active-plan colours; each colour is only applied when
     * non-empty, so an empty value keeps the drawable default.
     */
    public final void styleBadgeLayout(TextView textView, RelativeLayout parentLayout) {
        try {
            if (!AppUtils2.isContextAlive(hostActivity)) return;
            if (!isAdded()) return;
            if (textView == null || parentLayout == null) return;

            // The cast assumes the drawable is a GradientDrawable; a ClassCastException or any
            // other failure is caught and only printed.
            GradientDrawable purchasedStyle =
                    (GradientDrawable) ColorUtils.getDrawable(
                            hostActivity,
                            com.planner.journal.R.drawable.ic_festival_paywall_active_plan
                    );

            if (purchasedStyle != null) {
                if (activePlanOfferBorderColor != null && !activePlanOfferBorderColor.isEmpty()) {
                    purchasedStyle.setStroke(
                            (int) DimensionUtils2.toPixels(hostActivity, 1.2f),
                            AppUtils2.parseColorSafe(activePlanOfferBorderColor)
                    );
                }

                if (activePlanOfferBgColor != null && !activePlanOfferBgColor.isEmpty()) {
                    purchasedStyle.setColor(AppUtils2.parseColorSafe(activePlanOfferBgColor));
                }

                if (activePlanOfferTextColor != null && !activePlanOfferTextColor.isEmpty()) {
                    textView.setTextColor(AppUtils2.parseColorSafe(activePlanOfferTextColor));
                }
            }

            // A null drawable is still set, which clears the background.
            parentLayout.setBackground(purchasedStyle);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void showLoadingState() {
        if (headerLayout != null) {
            headerLayout.setVisibility(View.GONE);
        }

        if (offerBanner != null) {
            offerBanner.setVisibility(View.GONE);
        }

        if (contentLayout2 != null) {
            contentLayout2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as the badge style for the percentage badge; there is no null check on
     * textView, so null ends in the catch.
     */
    public final void stylePercentBadge(TextView textView) {
        try {
            if (!AppUtils2.isContextAlive(hostActivity)) return;
            if (!isAdded()) return;

            GradientDrawable bgLayout =
                    (GradientDrawable) ColorUtils.getDrawable(
                            hostActivity,
                            com.planner.journal.R.drawable.ic_festival_paywall_active_plan_percentage
                    );

            if (bgLayout != null) {
                if (percentBorderColor != null && !percentBorderColor.isEmpty()) {
                    bgLayout.setStroke(
                            (int) DimensionUtils2.toPixels(hostActivity, 1.2f),
                            AppUtils2.parseColorSafe(percentBorderColor)
                    );
                }

                if (percentTextColor != null && !percentTextColor.isEmpty()) {
                    textView.setTextColor(AppUtils2.parseColorSafe(percentTextColor));
                }
            }

            textView.setBackground(bgLayout);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void hideBothViews() {
        if (subsLayout != null) {
            subsLayout.setVisibility(View.GONE);
        }

        if (bothContainer != null) {
            bothContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Generic bordered background: the stroke width is in dp and converted to pixels, and the fill
     * always comes from planBgColor, not from the arguments.
     */
    public final void applyBorderDrawable(View bgRef, float borderWidth, String borderColor, int color) {
        try {
            if (!AppUtils2.isContextAlive(hostActivity)) return;
            if (!isAdded()) return;

            GradientDrawable bgLayout =
                    (GradientDrawable) ColorUtils.getDrawable(
                            hostActivity,
                            color
                    );

            if (bgLayout != null) {
                if (borderColor != null && !borderColor.isEmpty()) {
                    bgLayout.setStroke(
                            (int) DimensionUtils2.toPixels(hostActivity, borderWidth),
                            AppUtils2.parseColorSafe(borderColor)
                    );
                }

                if (planBgColor != null && !planBgColor.isEmpty()) {
                    bgLayout.setColor(AppUtils2.parseColorSafe(planBgColor));
                }
            }

            bgRef.setBackground(bgLayout);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void showPurchaseViews() {

        if(headerLayout != null){
            headerLayout.setVisibility(View.GONE);
        }
        if(contentLayout2 != null){
            contentLayout2.setVisibility(View.VISIBLE);
        }
        if(bottomBar != null){
            bottomBar.setVisibility(View.VISIBLE);
        }

        if(headerText != null){
            headerText.setVisibility(View.VISIBLE);
        }

        if(headerView != null){
            headerView.setVisibility(View.VISIBLE);
        }

        if(footerText != null){
            footerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Card background with a fixed 1.5 dp stroke; borderColor sets the stroke and backgroundColor
     * the fill, each only when non-empty.
     */
    public final void applyCardBackground(View bgRef, String borderColor, String backgroundColor) {
        try {
            if (!AppUtils2.isContextAlive(hostActivity)) return;
            if (!isAdded()) return;

            GradientDrawable bgLayout =
                    (GradientDrawable) ColorUtils.getDrawable(
                            hostActivity,
                            com.planner.journal.R.drawable.border_rect_brown_festival_paywall
                    );

            if (bgLayout != null) {
                if (borderColor != null && !borderColor.isEmpty()) {
                    bgLayout.setStroke(
                            (int) DimensionUtils2.toPixels(hostActivity, 1.5f),
                            AppUtils2.parseColorSafe(borderColor)
                    );
                }

                if (backgroundColor != null && !backgroundColor.isEmpty()) {
                    bgLayout.setColor(AppUtils2.parseColorSafe(backgroundColor));
                }
            }

            bgRef.setBackground(bgLayout);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }



    /**
     * Default texts drive the badges when the recommended offer applies or the user is not on the
     * student in-app flag; otherwise the festival texts do. An empty or null text hides its
     * layout.
     */
    public final void updateBadgeVisibility() {

        boolean recommendedOfferEligible = isRecommendedOfferEligible();


        if (recommendedOfferEligible || !BillingManager.getInstance().isStudentIap ) {

            if (defaultBadgeText == null || defaultBadgeText.isEmpty()) {
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(View.GONE);

                }
            } else {
                // The banner stays hidden while offers are hidden, even when its text is set.
                if (bannerLayout != null && !isOfferHidden) {
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            }


            if (defaultDiscountText == null || defaultDiscountText.isEmpty()) {
                if (discountLayout != null) {
                    discountLayout.setVisibility(View.GONE);

                }
            } else {
                if (discountLayout != null) {
                    discountLayout.setVisibility(View.VISIBLE);
                }
            }

            if (defaultTrialText == null || defaultTrialText.isEmpty()) {
                if (oneMonthParentLayout != null) {
                    oneMonthParentLayout.setVisibility(View.GONE);
                }
            } else {
                if (oneMonthParentLayout != null) {
                    oneMonthParentLayout.setVisibility(View.VISIBLE);
                }
            }



            // the offer badge needs both its offer and price text
            if (defaultOfferText == null || defaultOfferText.isEmpty()
                    || defaultPriceText == null || defaultPriceText.isEmpty() ) {
                if (offerLayout != null) {
                    offerLayout.setVisibility(View.GONE);
                }
            } else {
                if (offerLayout != null) {
                    offerLayout.setVisibility(View.VISIBLE);
                }
            }


        }else{

            if (festivalBadgeText == null || festivalBadgeText.isEmpty()) {
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(View.GONE);

                }
            } else {
                if (bannerLayout != null && !isOfferHidden) {
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            }

            if (festivalDiscountText == null || festivalDiscountText.isEmpty()) {
                if (discountLayout != null) {
                    discountLayout.setVisibility(View.GONE);

                }
            } else {
                if (discountLayout != null) {
                    discountLayout.setVisibility(View.VISIBLE);
                }
            }

            if (festivalTrialText == null || festivalTrialText.isEmpty()) {
                if (oneMonthParentLayout != null) {
                    oneMonthParentLayout.setVisibility(View.GONE);
                }
            } else {
                if (oneMonthParentLayout != null) {
                    oneMonthParentLayout.setVisibility(View.VISIBLE);
                }
            }

            // Unlike the default branch, the festival offer badge needs only the offer text, not a
            // price text.
            if (festivalOfferText == null || festivalOfferText.isEmpty()) {
                if (offerLayout != null) {
                    offerLayout.setVisibility(View.GONE);
                }
            } else {
                if (offerLayout != null) {
                    offerLayout.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Restores the built-in colour scheme and two-plan layout in planConfig; festival images are
     * cleared so none are shown. Does nothing when planConfig is null.
     */
    public final void applyDefaultPaywallStyle() {
        if (planConfig == null) return;

        planConfig.setIsShowOnlyTwoPlans(2);

        planConfig.setFreeFestivalImage("");
        planConfig.setProFestivalImage("");

        planConfig.setPlanDefaultSelectionBorderColor("#D5DCE0");
        planConfig.setPlanSelectionBorderColor("#F47D5C");
        planConfig.setPlanSelectionBgColor("#FEF8F7");

        planConfig.setLifeTimePlanBgColor("#F8F8F8");
        planConfig.setLifeTimePlanOfferBgColor("#2AAB02");
        planConfig.setLifeTimePlanOfferTextColor("#FFFFFF");

        planConfig.setLimitedTimeOfferBgColor("#F24E78");
        planConfig.setLimitedTimeOfferTextColor("#FFFFFF");

        planConfig.setSubsPlanBgColor("#FFFFFF");
        planConfig.setSubsPlanOfferTextColor("#9F47FC");
        planConfig.setSubsPlanOfferBorderColor("#9F47FC");

        planConfig.setPlanBigTextColor("#2F333E");
        planConfig.setPlanSmallTextColor("#787878");

        planConfig.setActivePlanOfferBgColor("#60DE34");
        planConfig.setActivePlanOfferTextColor("#FFFFFF");
        planConfig.setActivePlanOfferBorderColor("#60DE34");
        planConfig.setActivePlanSelectionBorderColor("#60DE34");

        planConfig.setCloseIconColor("#9799A0");
        planConfig.setFestivalName("default_paywall");

        planConfig.setMostPopularBgColor("#FFFFFF");
        planConfig.setMostPopularTextColor("#F47D5C");
        planConfig.setMostPopularBorderColor("#FCD8CE");

        planConfig.setFreeTrialTextColor("#FFFFFF");
        planConfig.setFreeTrialBgColor("#F47D5C");
    }





    /**
     * Builds the UI for the purchase type: annual shows only the in-app card, the pending sku
     * shows subscriptions, bothLabel2 shows both. Any other type changes nothing. currentWay is
     * extended into a call trace passed to the price updates.
     */
    public final void showPurchaseSelection(String currentWay) {
        if (applicationPurchaseType.equals(annualPlanSku)) {

            String partialMethodName = currentWay.concat("displayPurchaseSelectionUI() \n> ");
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
            }
            hideBothViews();
            if (inAppPurchaseLayout != null) {
                inAppPurchaseLayout.setVisibility(View.GONE);
            }
            if(subsLayout != null){
                subsLayout.setVisibility(View.GONE);
            }

            if (offerBanner != null && isOfferHidden) {
                offerBanner.setVisibility(View.VISIBLE);
            }
            showPlanSelectLayout();
            showPurchaseViews();
            updatePriceText(partialMethodName + "lunchInAppPurchaseUI() \n> ");
            applyPurchaseCardBorder();
            applyCardShadow();
        } else if (applicationPurchaseType.equals(pendingSkuD)) {

            String partialMethodName = currentWay.concat("displayPurchaseSelectionUI() \n> ");

            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
            }
            showLoadingState();
            hideSubsViews();
            showPurchaseViews();

            if(subsLayout != null){
                subsLayout.setVisibility(View.VISIBLE);
            }

            if(subsLayout != null){
                subsLayout.setVisibility(View.VISIBLE);
            }
            if(bothContainer != null){
                bothContainer.setVisibility(View.VISIBLE);
            }

            showInAppLayout();
            updateBadgeVisibility();
            refreshPrices(partialMethodName + "lunchSubsPurchaseUI() \n> ");


            updatePlanUi();

        } else if (applicationPurchaseType.equals(bothLabel2)) {
            String partialMethodName = currentWay.concat("displayPurchaseSelectionUI() \n> ");

            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
            }

            if (offerBanner != null && isOfferHidden) {
                offerBanner.setVisibility(View.VISIBLE);
            }
            showPurchaseViews();

            updatePriceText(partialMethodName + "lunchBothPurchaseUI() \n> ");
            applyPurchaseCardBorder();
            // In the combined view the card shadow goes on when request code 4 is shared or the
            // annual plan is owned, unless the current selection is the subscription sku.
            if (sharedRequestCode == 4 || isAnnualPlanOwned()) {
                if (!currentPlanId2.equals(pendingSkuD)) {
                    applyCardShadow();
                }
            }
            if(subsLayout != null){
                subsLayout.setVisibility(View.VISIBLE);
            }

            if(subsLayout != null){
                subsLayout.setVisibility(View.VISIBLE);
            }

            if(bothContainer != null){
                bothContainer.setVisibility(View.VISIBLE);
            }

            updateBadgeVisibility();

            refreshPrices(partialMethodName + "lunchBothPurchaseUI() \n> ");
            updatePlanUi();

            // Runs after the prices are refreshed so this final visibility choice overrides what
            // the shared steps set.
            if (isAnnualPlanOwned()) {

                showPlanSelectLayout();
                if (inAppPurchaseLayout != null) {
                    inAppPurchaseLayout.setVisibility(View.GONE);
                }
            } else {
                if (currentPlanId2.equals(pendingSkuD)) {

                    showInAppLayout();
                    hideSubsViews();
                }
            }
        }

    }



    /**
     * Only acts when the offer changed. In the combined view codes 1, 2, 3 and 5 select the
     * subscription sku and 4 selects the annual one; other codes keep the previous selection.
     */
    public final void updateSelectedPurchase(boolean didOfferChange) {
        if (didOfferChange) {
            selectedPlanIndex = sharedRequestCode;


            if (applicationPurchaseType.equals(annualPlanSku)) {
                currentPlanId2 = annualPlanSku;

            } else if (applicationPurchaseType.equals(pendingSkuD)) {
                currentPlanId2 = pendingSkuD;
            } else if (applicationPurchaseType.equals(bothLabel2)) {
                if (sharedRequestCode == 1 || sharedRequestCode == 2 || sharedRequestCode == 3) {

                    currentPlanId2 = pendingSkuD;
                } else if(sharedRequestCode == 4) {
                    currentPlanId2 = annualPlanSku;
                } else if(sharedRequestCode == 5) {

                    currentPlanId2 = pendingSkuD;
                }
            }
        }

    }

    public final void showPlanSelectLayout() {
        if (inAppPurchaseLayout2 != null) {
            inAppPurchaseLayout2.setVisibility(View.VISIBLE);
        }

        if(consumeLayout != null) {
            consumeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Fills productInfo for the sync; each optional field is only set when its source is present,
     * so missing values keep whatever productInfo held before. App id is always 2.
     */
    public final void fillPurchaseInfo(PurchaseDetails2 objDataPurchased) {
        objDataPurchased.getPurchaseID();

        if (productInfo == null) {
            productInfo = new UpdateUserPreferencesInfo();
        }

        productInfo.setAppId(2);

        // A user id of -1 means none, and it is not sent.
        if (AppPreferences.getInstance().getUserId() != -1 ) {
            productInfo.setUserId(AppPreferences.getInstance().getUserId());
        }

        if (DeviceInfo.getInstance().getCountry() != null && !AppUtils.isTokenListEmpty()) {
            productInfo.setCountry(DeviceInfo.getInstance().getCountry());
        }

        if (AppUtils.getSessionToken2() != null && !AppUtils.isSessionEmpty()) {
            productInfo.setLanguage(DeviceInfo.getInstance().getDefaultLanguage());
        }

        if(objDataPurchased.getPurchaseID() != null ) {
            String purchaseId = objDataPurchased.getPurchaseID();
            productInfo.setPurchasePlan(purchaseId);

        }

        String formattedDate = DateFormatter.formatPurchaseDate(objDataPurchased.getPurchaseTime());

        if (formattedDate != null && !formattedDate.isEmpty()) {
            productInfo.setPurchaseDate(formattedDate);
        }

        productInfo.setTotalDesigns(AppPreferences.getInstance().getFinalAllDesignCount());

        if (DeviceInfo.getInstance().getDeviceType() != null && !DeviceInfo.getInstance().getDeviceType().isEmpty()) {
            productInfo.setDeviceType(DeviceInfo.getInstance().getDeviceType());
        }
        if (DeviceInfo.getInstance().getAppVersion() != null && !AppUtils.isUserListEmpty()) {
            productInfo.setAppVersion(DeviceInfo.getInstance().getAppVersion());
        }
        if (!AppUtils.isDeviceListEmpty()) {
            productInfo.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
        }

    }

    /**
     * Resolves the price before the purchase query so basePrice is ready; the follow-up task runs
     * on the UI thread only while the host is alive and the fragment is added.
     */
    @Override
    public final void onPlansLoaded(List skuDetailsList, SyncTrigger syncTrigger) {
        resolvePrice();

        BillingManager.getInstance().queryInAppPurchases(false,syncTrigger);
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                hostActivity.runOnUiThread(new DelayedPurchaseTask(
                        this,
                        0
                ));
        }
    }

    public final void showInAppLayout() {
        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.setVisibility(View.VISIBLE);
        }
    }

}

/*
 * Runs a bottom-sheet paywall: it shows plan rows, highlights the chosen plan, reads product ids
 * from BillingManager2 and, when closed, sends the user either to an offer dialog or to a
 * completion callback. showPurchaseUi picks one of three layouts by comparing activeSubscriptionId
 * with currentPlanId3, currentSubscriptionId and bothLabel. It then calls the panel toggles, price
 * updaters and row and card refreshers in a fixed order. The styling helpers load GradientDrawable
 * resources and recolor them from color strings kept in fields, and they only act while
 * hostActivity is alive and the fragment is added. selectedPlanIndex (1, 2, 3 or 5) decides which
 * card highlightSelectedPlan emphasizes and which ids refreshPlanPrices reloads.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

public class PurchaseBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, PurchaseStateListener {
    public LinearLayout yearlyPlanLayout;

    public TextView introText;
    public TextView monthlyBadge;
    /**
     * Static, so every instance shares it; showPurchaseUi treats the value 4 like a selected plan
     * when it decides whether to show the banner in the combined layout.
     */
    public static int defaultPurchaseSelection;
    /**
     * Starts at 0, which matches no case in highlightSelectedPlan, so until it is set that method
     * only hides panels and highlights nothing; dismissAndRoute also checks it for 3.
     */
    public int selectedPlanIndex = 0;
    public String sourceTag = "PlanWiz";
    public String adFreePurchaseId = "";
    public String defaultPlanIdB = "";
    public String basePlanId = "";
    public String festivalPlanId = "";
    public String monthlyPlanId = "";
    public String productIdFive = "";
    public String freeTrialPlanId = "";
    public String familyPlanId = "";
    public String debugTagPrefix = "";
    public String lifetimeDiscountLabel = "";
    public String lifetimePeriodLabel = "";
    public String activePlanId = "";
    public final ArrayList inactiveWeeklySubIds = new ArrayList<>();
    public final ArrayList expiredPlanList = new ArrayList<>();
    public final ArrayList offerList = new ArrayList<>();
    public String currentPlanId2 = "";
    public String defaultPlanId = "";
    public String defaultSubsId = "";
    public String activeSubsId = "";
    public String currentPlanId = "";
    public String selectedProductId = "";
    public String activeSubscriptionId = "";
    public String currentPlanId3 = "";
    public String currentSubscriptionId = "";
    public String bothLabel = "";
    public boolean isPurchaseInProgress = false;
    public boolean isCancelable = true;
    public String cachedPlanId = "";
    public String lastPurchaseId = "";
    public String switchBase = "";
    public String shake2 = "";
    public String currencyCode = "";
    public String lifetimeDiscountAmount = "";
    public String discountCode = "";
    public String matchedProductId = "";
    public String defaultPlanId2 = "";
    public String itemBought = "";
    public String basePlanIdTwo = "";
    public String editVarValue2 = "";
    public String editVarValue28 = "";
    public String editVarValue5 = "";
    public String secondaryOfferId = "";
    public String secondaryOfferTag = "";
    public String secondaryOfferToken = "";
    public Activity hostActivity;
    public DecimalFormat priceFormat;

    public RelativeLayout contentContainer;
    public RelativeLayout primaryPanel;
    public RelativeLayout inAppPurchaseLayout;
    public LinearLayout introContainer;
    public RelativeLayout badgeContainer;
    public LinearLayout contentLayout;
    public LinearLayout rowLayoutOne;
    public LinearLayout rowLayoutTwo;
    public LinearLayout rowLayoutThree;
    public RelativeLayout benefitOneLayout;
    public RelativeLayout benefitThreeLayout;
    public RelativeLayout benefitTwoLayout;
    public RelativeLayout benefitFourLayout;
    public RelativeLayout planRowOne;
    public RelativeLayout planRowTwo;
    public RelativeLayout planRowThree;
    public RelativeLayout planRowFour;

    public LinearLayout featureRowFour;
    public LinearLayout featureRowTwo;
    public LinearLayout featureRowThree;
    public TextView footerText;
    public View dividerView;
    public RelativeLayout highlightedPlanLayout;
    public LinearLayout cancelAnyTimeLayout;

    public TextView alreadyRestoreView;
    public TextView legalNoteView;
    public TextView festivalTitleText;
    public TextView planSubtitleText;
    public ShapeableImageView avatarImage;
    public TextView bonusDetailView;
    public ImageView closeIcon;
    public View overlayView;
    /**
     * Runnable that releaseResources removes from handler; it is only removed when handler and
     * callback are both non-null.
     */
    public PurchaseRefreshTask callback;
    public boolean isBannerShown;
    public Handler handler;
    /**
     * Price in micros taken from the first pricing phase in loadPriceAmount; it keeps its previous
     * value whenever the lookup finds nothing.
     */
    public long basePriceMicros = 0L;
    /**
     * Product id chosen by loadPriceAmount; it keeps its last value when every candidate id is
     * empty.
     */
    public String currentPlanKey = "";
    public Handler delayHandler;
    /**
     * Runnable that cancelPendingAction removes from delayHandler.
     */
    public DelayedAction autoShowTask;
    /**
     * Receives onDone from every path of dismissAndRoute that does not open an offer dialog or
     * post the delayed follow-up.
     */
    public CountdownListener countdownTimer;
    /**
     * When true, dismissAndRoute skips the offer dialog and yearly follow-up and calls
     * countdownTimer.onDone; cancelPendingAction does nothing while it is false.
     */
    public boolean autoShowEnabled;
    public CardView cardTop;
    public CardView cardMiddle;
    public CardView cardBottom;
    public boolean isPaused = false;
    public boolean isComeFromAppStartUp;

    /**
     * Used as the banner stroke color and the banner card shadow color in showBannerPanel;
     * accentStrokeColor is passed as the banner fill.
     */
    public String accentColor = "";
    public String accentStrokeColor = "";
    public String fillColor = "";
    public String imageUrlEight = "";
    public String imageUrlNine = "";
    /**
     * activeFillColor, activeOfferTextColor and activeOfferBorderColor feed applyActivePlanStyle;
     * activeSelectionBorderColor feeds the selection borders and card shadows in
     * highlightSelectedPlan.
     */
    public String activeFillColor = "";
    public String activeOfferTextColor = "";
    public String activeOfferBorderColor = "";
    public String activeSelectionBorderColor = "";
    public LinearLayout extraSubscriptionPanel;
    public DesignRepository billingHelper;
    /**
     * In dismissAndRoute, when true and billing is not enabled, the close leads to a yearly
     * follow-up or an offer dialog instead of the countdown callback.
     */
    public boolean isYearlyOffer = false;
    /**
     * While true, planRowOne is never made visible by updatePlanRows, and showPurchaseUi reveals
     * badgeContainer.
     */
    public boolean isContentHidden = false;

    /**
     * Passed to getProductIdByType to fill defaultPlanId in refreshPlanData and refreshPlanPrices.
     */
    public int initialPlanIndex;
    public LinearLayout bannerLayout;
    public CardView bannerCard;
    public CardView yearlyPlanCard;


    /**
     * Clears the intro, badge and primary panels first, then marks one plan: index 1 uses
     * featureRowThree and cardMiddle, 2 uses featureRowTwo and cardTop, 3 uses yearlyPlanLayout
     * and yearlyPlanCard, 5 uses featureRowFour and cardBottom. For example, selectedPlanIndex 2
     * gives featureRowTwo a 1.5 dp border, shows benefitTwoLayout, hides monthlyBadge and raises
     * cardTop to elevation 5. Any other index, including 0 and 4, only does the clearing.
     */
    public final void highlightSelectedPlan() {
        hideContentViews();
        hidePrimaryPanels();

        switch (selectedPlanIndex) {
            case 1:
                // Each case styles nothing unless all of its required views are non-null, so a
                // partly inflated layout leaves that plan unmarked.
                if (featureRowThree != null && benefitOneLayout != null && bonusDetailView != null) {
                    applyBorderStyle(featureRowThree, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                    benefitOneLayout.setVisibility(View.VISIBLE);
                    bonusDetailView.setVisibility(View.GONE);

                    if (cardMiddle != null) {
                        cardMiddle.setCardElevation(5f);
                        // Outline shadow colors exist only from API 28, so older devices get the
                        // elevation without a tint.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                            // Color.parseColor throws IllegalArgumentException on a string it
                            // cannot read, and this method has no catch, so a non-empty
                            // activeSelectionBorderColor must be a valid color such as #RRGGBB.
                            if (activeSelectionBorderColor != null && !activeSelectionBorderColor.isEmpty()) {
                                int shadowColor = android.graphics.Color.parseColor(activeSelectionBorderColor);
                                cardMiddle.setOutlineAmbientShadowColor(shadowColor);
                                cardMiddle.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                }
                break;

            case 2:
                if (featureRowTwo != null && benefitTwoLayout != null && monthlyBadge != null) {
                    applyBorderStyle(featureRowTwo, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                    benefitTwoLayout.setVisibility(View.VISIBLE);
                    monthlyBadge.setVisibility(View.GONE);

                    if (cardTop != null) {
                        cardTop.setCardElevation(5f);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                            if (activeSelectionBorderColor != null && !activeSelectionBorderColor.isEmpty()) {
                                int shadowColor = android.graphics.Color.parseColor(activeSelectionBorderColor);
                                cardTop.setOutlineAmbientShadowColor(shadowColor);
                                cardTop.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                }
                break;

            case 3:
                if (yearlyPlanLayout != null && benefitThreeLayout != null && introText != null && highlightedPlanLayout != null) {
                    applyBorderStyle(yearlyPlanLayout, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                    benefitThreeLayout.setVisibility(View.VISIBLE);
                    // For the yearly plan, the intro text and highlighted layout are hidden and
                    // the subtitle switches to the purchased-yearly string.
                    introText.setVisibility(View.GONE);
                    highlightedPlanLayout.setVisibility(View.GONE);
                     if (planSubtitleText != null) {
                         planSubtitleText.setText(getString(R.string.yearly_plan_purchased_subtitle));
                     }

                    
                    if (yearlyPlanCard != null) {
                        yearlyPlanCard.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {


                            if (activeSelectionBorderColor != null && !activeSelectionBorderColor.isEmpty()) {
                                int shadowColor = android.graphics.Color.parseColor(activeSelectionBorderColor);
                                yearlyPlanCard.setOutlineAmbientShadowColor(shadowColor);
                                yearlyPlanCard.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                }
                break;

            case 5:
                if (featureRowFour != null && footerText != null && benefitFourLayout != null) {
                    applyBorderStyle(featureRowFour, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                    // Unlike the other cases, this one hides no badge; footerText is only required
                    // to be non-null.
                    benefitFourLayout.setVisibility(View.VISIBLE);
                    if (cardBottom != null) {
                        cardBottom.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {


                            if (activeSelectionBorderColor != null && !activeSelectionBorderColor.isEmpty()) {
                                int shadowColor = android.graphics.Color.parseColor(activeSelectionBorderColor);
                                cardBottom.setOutlineAmbientShadowColor(shadowColor);
                                cardBottom.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Drops references to the formatter, billing helper and tag. After this call sourceTag is
     * null, so any later code that dereferences it must check for null first.
     */
    public final void releaseResources() {
        if (priceFormat != null) {
            priceFormat = null;
        }
        if (billingHelper != null) {
            billingHelper = null;
        }

        if (sourceTag != null) {
            sourceTag = null;
        }
        // The pending callback is removed before both references are cleared; if only one of the
        // two is set, neither is touched.
        if (handler != null && callback != null) {
            handler.removeCallbacks(callback);
            handler = null;
            callback = null;
        }
    }

    public final void cancelPendingAction() {
        // Returns at once unless auto-show is enabled; otherwise it sets isPaused and cancels the
        // pending autoShowTask.
        if (!autoShowEnabled) return;
        isPaused = true;
        // Creates the main-looper handler lazily so that removeCallbacks always has a handler to
        // run on.
        if (delayHandler == null) {
            delayHandler = new Handler(Looper.getMainLooper());
        }
        delayHandler.removeCallbacks(autoShowTask);
    }

    /**
     * Runs only while the fragment is added. It clears the shared shown flag, dismisses the sheet,
     * logs the close and refreshes, then routes. Any exception is printed and swallowed, so a
     * failure part-way leaves the later steps undone.
     */
    public final void dismissAndRoute() {
        try {
            if (isAdded()) {
                // Cleared before dismissal, so BottomSheetManager sees the sheet as gone even if a
                // later step throws.
                BottomSheetManager.isBsdShown = false;
                // The state-loss variant lets dismissal go through even after the host has saved
                // its instance state.
                dismissAllowingStateLoss();
               logPurchaseClose();

                refreshOnResume();

                UserSession.getInstance().isBillingEnabled();
                 // Yearly-offer path for users without billing: the delayed follow-up needs
                 // auto-show off, no survey failure, selectedPlanIndex 3 and
                 // AppConfig3.isYearlyFollowUpEnabled; if any of these fail, the offer dialog
                 // opens at once.
                 if (isYearlyOffer && !UserSession.getInstance().isBillingEnabled()){
                     if (!autoShowEnabled && !UserSession.getInstance().isShowSurveyFail() && selectedPlanIndex == 3 && AppConfig3.isYearlyFollowUpEnabled ) {
                         // Posts DelayedAction with code 2 on the main looper one second (1000 ms)
                         // after dismissal.
                         new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 2), 1000L);
                     }else {
                         openOfferDialog();
                     }

                 }else {
                     // Otherwise: with auto-show on, or the banner shown, or a launch from app
                     // start-up, only countdownTimer.onDone runs. For example, autoShowEnabled
                     // false, isBannerShown false, isComeFromAppStartUp false and billing disabled
                     // opens the offer dialog, while the same state with billing enabled calls
                     // onDone.
                     if (!autoShowEnabled) {
                    if (isBannerShown) {
                        if (countdownTimer != null) {
                            countdownTimer.onDone();
                        }
                    } else if (!isComeFromAppStartUp){
                        if (!UserSession.getInstance().isBillingEnabled()) {
                            openOfferDialog();

                        }else {
                            if (countdownTimer != null) {
                                countdownTimer.onDone();
                            }
                        }
                    } else {
                        if (countdownTimer != null) {
                            countdownTimer.onDone();
                        }
                    }
                } else {
                    if (countdownTimer != null) {
                        countdownTimer.onDone();
                    }
                }
                 }
             }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads all five plan ids. currentPlanId becomes the seasonal subscription id when
     * canShowPaywall() is true and the lifetime in-app id otherwise; currentPlanId2 is set only
     * here, never in refreshPlanPrices.
     */
    public final void refreshPlanData() {
        defaultPlanId = this.getProductIdByType(initialPlanIndex);
        defaultSubsId = BillingManager2.getInstance().getMonthlySku();
        activeSubsId = BillingManager2.getInstance().getInAppSkuAlt();
        if (canShowPaywall()) {
            currentPlanId = BillingManager2.getInstance().seasonalSubsSku;
        } else {
            currentPlanId = BillingManager2.getInstance().getInAppLifetimeSku();
        }
        currentPlanId2 = BillingManager2.getInstance().getInAppSku();
    }

    /**
     * Sets up back-press handling only when the dialog is a g9 and avatarImage exists.
     */
    public final void setupBackPress() {
         if (this.getDialog() != null) {
            if (this.avatarImage != null) {
                if (this.getDialog() instanceof g9) {
                    g9 dialog = (g9) this.getDialog();
                    // A visible avatarImage makes the sheet cancelable, and back press then runs
                    // DelayedAction code 6. Otherwise cancel is disabled and back press goes to a
                    // BackPressBlocker with code 8.
                    if (View.VISIBLE == this.avatarImage.getVisibility()) {
                        dialog.setCancelable(true);
                        DelayedAction closeAction = new DelayedAction(this, 6);
                        Objects.toString(Thread.currentThread().getStackTrace()[3]);
                        // Registers the callback on the dialog's back-press dispatcher through its
                        // method a, with the dialog as owner.
                        dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback(closeAction, 0));
                     } else {
                        dialog.setCancelable(false);
                        BackPressBlocker blocker = new BackPressBlocker(8);
                        Objects.toString(Thread.currentThread().getStackTrace()[3]);
                        dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback(blocker, 0));

                    }
                }
            }
        }

    }

    /**
     * Reloads every plan id except one that depends on the index passed in: 2 skips activeSubsId,
     * 3 skips currentPlanId, 5 skips defaultPlanId and 1 skips defaultSubsId. For example,
     * refreshPlanPrices(3) refreshes defaultPlanId, defaultSubsId and activeSubsId and leaves
     * currentPlanId as it was. Any other index changes nothing.
     */
    public final void refreshPlanPrices(int planIndex) {
        switch (planIndex) {
            case 2:
                defaultPlanId = this.getProductIdByType(initialPlanIndex);
                defaultSubsId = BillingManager2.getInstance().getMonthlySku();
                if (canShowPaywall()) {
                    currentPlanId = BillingManager2.getInstance().seasonalSubsSku;
                } else {
                    currentPlanId = BillingManager2.getInstance().getInAppLifetimeSku();
                }
                return;

            case 3:
                defaultPlanId = this.getProductIdByType(initialPlanIndex);
                defaultSubsId = BillingManager2.getInstance().getMonthlySku();
                activeSubsId = BillingManager2.getInstance().getInAppSkuAlt();
                return;

            case 5:
                defaultSubsId = BillingManager2.getInstance().getMonthlySku();
                activeSubsId = BillingManager2.getInstance().getInAppSkuAlt();
                if (canShowPaywall()) {
                    currentPlanId = BillingManager2.getInstance().seasonalSubsSku;
                } else {
                    currentPlanId = BillingManager2.getInstance().getInAppLifetimeSku();
                }
                return;


            case 1:
                defaultPlanId = this.getProductIdByType(initialPlanIndex);
                activeSubsId = BillingManager2.getInstance().getInAppSkuAlt();
                if (canShowPaywall()) {
                    currentPlanId = BillingManager2.getInstance().seasonalSubsSku;
                } else {
                    currentPlanId = BillingManager2.getInstance().getInAppLifetimeSku();
                }
                return;

        }
    }

    @Override
    public final void showMessage(String message) {
         // overlayView must already be bound, since its root view is used as the anchor for the
         // toast.
         View rootView = overlayView.getRootView();
         AppUtils.showToastOnUiThread(hostActivity, rootView, message);
    }

    /**
     * Hides the primary panel and the in-app purchase layout.
     */
    public final void hidePrimaryPanels() {
        // The in-app purchase layout is hidden here too, matching showPrimaryPanel, so both
        // methods leave it GONE.
        if (primaryPanel != null) {
            primaryPanel.setVisibility(View.GONE);
        }
        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.setVisibility(View.GONE);
        }
    }
     public final void showBannerPanel() {
        // The styling steps only run while the host is alive and the fragment is added, but hiding
        // cancelAnyTimeLayout and showing the primary panel always happen.
        if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
            if (bannerLayout != null && bannerCard != null) {
                // Passes accentColor as the stroke color and accentStrokeColor as the fill, in the
                // parameter order of applyBannerStyle.
                applyBannerStyle(bannerLayout, accentColor, accentStrokeColor);
                bannerCard.setCardElevation(5f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                    if (accentColor != null && !accentColor.isEmpty()) {
                        int shadowColor = android.graphics.Color.parseColor(accentColor);
                        bannerCard.setOutlineAmbientShadowColor(shadowColor);
                        bannerCard.setOutlineSpotShadowColor(shadowColor);
                    }
                }
            }
        }
        if (this.cancelAnyTimeLayout != null) {
            this.cancelAnyTimeLayout.setVisibility(View.GONE);
        }
        showPrimaryPanel();
    }
    /**
     * Hides the introductory and badge layouts and shows the content layout.
     */
    public final void hideContentViews() {
        // Leaves rowLayoutOne and the legal views as they are; showPlanContent is the method that
        // reveals those.
        if (introContainer != null) {
            introContainer.setVisibility(View.GONE);
        }
        if (badgeContainer != null) {
            badgeContainer.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Picks the first non-empty product id and stores its price in micros.
     */
    public final void loadPriceAmount() {
        // The candidates are checked in order: plan-5 id, defaultSubsId, activeSubsId,
        // currentPlanId. For example, if the plan-5 id is empty and defaultSubsId is non-empty,
        // defaultSubsId becomes the key even when the other two are set.
        if (getPlanProductId(5) != null && !getPlanProductId(5).isEmpty()) {
            currentPlanKey = getPlanProductId(5);
        } else if (this.defaultSubsId != null && !this.defaultSubsId.isEmpty()) {

            currentPlanKey = this.defaultSubsId;
        } else if (this.activeSubsId != null && !this.activeSubsId.isEmpty()) {
            currentPlanKey = this.activeSubsId;
        } else if (this.currentPlanId != null && !this.currentPlanId.isEmpty()) {
            currentPlanKey = this.currentPlanId;
        }
        String planKey = currentPlanKey;
        if (planKey != null && !planKey.isEmpty()) {
            // Looks up the base plan with two fixed label strings and the host activity, and skips
            // the price read when the plan or its offer details are missing.
            PlanDetails planDetails = AppGlobals.getBasePlan(planKey, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", hostActivity);
            if (planDetails != null && planDetails.offerDetails != null) {

                PriceInfo priceData = AppGlobals.getFirstPricePhase(planDetails, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", hostActivity);
                if (priceData != null) {
                    // Under the Play Billing micros convention, 4990000 micros means 4.99 in the
                    // plan's currency.
                    basePriceMicros = priceData.priceAmountMicros;
                }
            }


        }
        basePriceMicros = basePriceMicros;


    }
     public final void hideSecondaryPanels() {
        // Hides the third row and the extra subscription panel; in the subscription and combined
        // layouts, showPurchaseUi makes both visible again.
        if (rowLayoutThree != null) {
            rowLayoutThree.setVisibility(View.GONE);
        }
        if (extraSubscriptionPanel != null) {
            extraSubscriptionPanel.setVisibility(View.GONE);
        }
    }

     /**
      * Recolors the active-plan drawable: 1.2 dp stroke from activeOfferBorderColor, fill from
      * activeFillColor and text from activeOfferTextColor. Each color is only applied when its
      * string is non-empty.
      */
     public final void applyActivePlanStyle(TextView textView, RelativeLayout container) {
        try {
            if ((AppUtils.isContextAlive(hostActivity) && isAdded()) && textView != null && container != null) {
                GradientDrawable drawable = (GradientDrawable) ContextColors.getDrawable(hostActivity, R.drawable.ic_festival_paywall_active_plan);
                if (drawable != null) {
                    if (activeOfferBorderColor != null && !activeOfferBorderColor.isEmpty()) {
                        drawable.setStroke((int) DimensionUtils.dpToPx(hostActivity, 1.2f), AppUtils.parseColorSafe(activeOfferBorderColor));
                    }
                    if (activeFillColor != null && !activeFillColor.isEmpty()) {
                        drawable.setColor(AppUtils.parseColorSafe(activeFillColor));
                    }
                    if (activeOfferTextColor != null && !activeOfferTextColor.isEmpty()) {
                        textView.setTextColor(AppUtils.parseColorSafe(activeOfferTextColor));
                    }
                }
                // Runs even when the drawable lookup returned null, which clears the container's
                // background.
                container.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

     public final void showPlanContent() {
        // Reveals the shared body of every layout: content, the first row, the restore link, the
        // divider and the legal note. The intro container stays hidden.
        if (introContainer != null) {
            introContainer.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
        if (rowLayoutOne != null) {
            rowLayoutOne.setVisibility(View.VISIBLE);
        }
        if (alreadyRestoreView != null) {
            alreadyRestoreView.setVisibility(View.VISIBLE);
        }
        if (dividerView != null) {
            dividerView.setVisibility(View.VISIBLE);
        }
        if (legalNoteView != null) {
            legalNoteView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Styles the percentage badge: imageUrlNine gives the 1.2 dp stroke color and imageUrlEight
     * the text color, and no fill is set. textView must be non-null; if it is null, the exception
     * is caught and printed and the badge stays unstyled.
     */
    public final void applyPercentBadgeStyle(TextView textView) {
        try {
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                GradientDrawable drawable = (GradientDrawable) ContextColors.getDrawable(hostActivity, R.drawable.ic_festival_paywall_active_plan_percentage);
                if (drawable != null) {
                    if (imageUrlNine != null && !imageUrlNine.isEmpty()) {
                        drawable.setStroke((int) DimensionUtils.dpToPx(hostActivity, 1.2f), AppUtils.parseColorSafe(imageUrlNine));
                    }
                    if (imageUrlEight != null && !imageUrlEight.isEmpty()) {
                        textView.setTextColor(AppUtils.parseColorSafe(imageUrlEight));
                    }
                }
                textView.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

     public final void updatePlanRows() {
        // Uses the student in-app id set when the paywall cannot show and BillingManager2 reports
        // a student in-app purchase; otherwise it uses the regular subscription ids.
        if (!canShowPaywall() && BillingManager2.getInstance().isStudentIap){
            if (familyPlanId !=null && !familyPlanId.isEmpty()){

                // planRowOne is only made visible while content is not hidden; with content hidden
                // and an id present, the row keeps whatever visibility it already had.
                if (planRowOne !=null && !isContentHidden){
                    planRowOne.setVisibility(View.VISIBLE);
                }
            }else {
                if (planRowOne !=null){
                    planRowOne.setVisibility(View.GONE);
                }
            }

            if (debugTagPrefix !=null && !debugTagPrefix.isEmpty()){

                if (planRowTwo !=null){
                    planRowTwo.setVisibility(View.VISIBLE);
                }

            }else {
                if (planRowTwo !=null){
                    planRowTwo.setVisibility(View.GONE);
                }
            }
            if (lifetimeDiscountLabel !=null && !lifetimeDiscountLabel.isEmpty()){

                if (planRowThree !=null){
                    planRowThree.setVisibility(View.VISIBLE);
                }

            }else {
                if (planRowThree !=null){
                    planRowThree.setVisibility(View.GONE);
                }
            }
            if (lifetimePeriodLabel !=null && !lifetimePeriodLabel.isEmpty()){

                if (planRowFour !=null){
                    planRowFour.setVisibility(View.VISIBLE);
                }

            }else {
                if (planRowFour !=null){
                    planRowFour.setVisibility(View.GONE);
                }
            }
        }else {
            if (basePlanId !=null && !basePlanId.isEmpty() ){

                if (planRowOne !=null && !isContentHidden){
                    planRowOne.setVisibility(View.VISIBLE);
                }
            }else {
                if (planRowOne !=null){
                    planRowOne.setVisibility(View.GONE);
                }
            }
            if (festivalPlanId !=null && !festivalPlanId.isEmpty()){

                if (planRowTwo !=null){
                    planRowTwo.setVisibility(View.VISIBLE);
                }

            }else {
                if (planRowTwo !=null){
                    planRowTwo.setVisibility(View.GONE);
                }
            }
            if (monthlyPlanId !=null && !monthlyPlanId.isEmpty()){

                if (planRowThree !=null){
                    planRowThree.setVisibility(View.VISIBLE);
                }

            }else {
                if (planRowThree !=null){
                    planRowThree.setVisibility(View.GONE);
                }
            }
            // Row four needs both productIdFive and freeTrialPlanId. For example, productIdFive
            // set but freeTrialPlanId empty makes it GONE.
            if ((productIdFive !=null && !productIdFive.isEmpty()) && (freeTrialPlanId !=null && !freeTrialPlanId.isEmpty())){

                if (planRowFour !=null){
                    planRowFour.setVisibility(View.VISIBLE);
                }

            }else {
                if (planRowFour !=null){
                    planRowFour.setVisibility(View.GONE);
                }
            }
        }


    }







     /**
      * strokeWidth is in dp and is converted to pixels before use; the fill always comes from the
      * fillColor field, not from an argument. highlightSelectedPlan calls this with 1.5 dp and the
      * active selection border color.
      */
     public final void applyBorderStyle(View view, float strokeWidth, String color, int drawableRes) {
        try {
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                GradientDrawable drawable = (GradientDrawable) ContextColors.getDrawable(hostActivity, drawableRes);
                if (drawable != null) {
                    if (color != null && !color.isEmpty()) {
                        drawable.setStroke((int) DimensionUtils.dpToPx(hostActivity, strokeWidth), AppUtils.parseColorSafe(color));
                    }
                    if (fillColor != null && !fillColor.isEmpty()) {
                        drawable.setColor(AppUtils.parseColorSafe(fillColor));
                    }
                }
                // Set even when the drawable is null, which clears the view's background.
                view.setBackground(drawable);
             }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

     /**
      * Chooses the layout by comparing activeSubscriptionId, which must be non-null, in order:
      * in-app only, subscription only, then both. If none match, nothing changes. trace collects a
      * breadcrumb string that is passed on to the price updaters.
      */
     public final void showPurchaseUi(String trace) {
        // In-app layout: the secondary rows and contentContainer are hidden, then the primary
        // panel, in-app price, paywall style and banner are shown, in that order.
        if (activeSubscriptionId.equals(currentPlanId3)) {
            trace = trace.concat("displayPurchaseSelectionUI() \n> ");
            showFeatureSections();
            hideSecondaryPanels();
            if (contentContainer!=null){
                contentContainer.setVisibility(View.GONE);
            }
            if (rowLayoutThree !=null){
                rowLayoutThree.setVisibility(View.GONE);
            }
            if (badgeContainer!=null && isContentHidden){
                badgeContainer.setVisibility(View.VISIBLE);
            }
             showPrimaryPanel();
            showPlanContent();
            updateInAppPrice(trace + "lunchInAppPurchaseUI() \n> ");
            applyPaywallStyle();
            showBannerPanel();






        } else if (activeSubscriptionId.equals(currentSubscriptionId)) {
            trace = trace.concat("displayPurchaseSelectionUI() \n> ");
            showFeatureSections();
            hideContentViews();
            hidePrimaryPanels();
            showPlanContent();
            if (rowLayoutThree!=null){
                rowLayoutThree.setVisibility(View.VISIBLE);
            }
            if (rowLayoutThree !=null){
             rowLayoutThree.setVisibility(View.VISIBLE);
               }
            if (extraSubscriptionPanel !=null){
                extraSubscriptionPanel.setVisibility(View.VISIBLE);
               }
              showPlanContainer();
            updatePlanRows();
            updatePriceDetails(trace + "lunchSubsPurchaseUI() \n> ");
            updatePlanCards();


        } else if (activeSubscriptionId.equals(bothLabel)) {
            trace = trace.concat("displayPurchaseSelectionUI() \n> ");
            showFeatureSections();
            if (badgeContainer!=null&& isContentHidden){
                badgeContainer.setVisibility(View.VISIBLE);
            }
            showPlanContent();
            updateInAppPrice(trace + "lunchBothPurchaseUI() \n> ");
            applyPaywallStyle();
            // The banner appears only for the static selection value 4 or a selected plan, and
            // never when the selected product is the subscription id.
            if (defaultPurchaseSelection == 4 || isPlanSelected()) {
                if (!selectedProductId.equals(currentSubscriptionId)) {
                     showBannerPanel();

                }
            }
            if (rowLayoutThree!=null){
                rowLayoutThree.setVisibility(View.VISIBLE);
             }
            if (rowLayoutThree !=null){
                rowLayoutThree.setVisibility(View.VISIBLE);
              }
            if (extraSubscriptionPanel !=null){
                extraSubscriptionPanel.setVisibility(View.VISIBLE);
               }
            updatePlanRows();
            updatePriceDetails(trace + "lunchBothPurchaseUI() \n> ");
            updatePlanCards();
            if (isPlanSelected()) {
                showPrimaryPanel();
                if (contentContainer!=null){
                    contentContainer.setVisibility(View.GONE);
                }

            } else if (selectedProductId.equals(currentSubscriptionId)) {
                showPlanContainer();
                hidePrimaryPanels();
              }
        }

    }








    /**
     * Uses the brown festival border drawable with a fixed 1.5 dp stroke; each color is only
     * applied when its string is non-empty.
     */
    public final void applyBannerStyle(View view, String strokeColor, String backgroundColor) {
        try {
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {

                GradientDrawable drawable = (GradientDrawable) ContextColors.getDrawable(hostActivity, R.drawable.border_rect_brown_festival_paywall);
                if (drawable != null) {
                    if (strokeColor != null && !strokeColor.isEmpty()) {
                        drawable.setStroke((int) DimensionUtils.dpToPx(hostActivity, 1.5f), AppUtils.parseColorSafe(strokeColor));
                    }
                    if (backgroundColor != null && !backgroundColor.isEmpty()) {
                        drawable.setColor(AppUtils.parseColorSafe(backgroundColor));
                    }
                }
                // Runs even when the lookup returned null, which clears the view's background;
                // exceptions are printed and ignored.
                view.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the primary panel and hides the in-app purchase layout.
     */
    public final void showPrimaryPanel() {
        // Neither this method nor hidePrimaryPanels ever makes inAppPurchaseLayout visible; only
        // primaryPanel differs between them.
        if (primaryPanel != null) {
            primaryPanel.setVisibility(View.VISIBLE);
        }
        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.setVisibility(View.GONE);
        }
    }

}

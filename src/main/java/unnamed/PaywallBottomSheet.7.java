package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonSyntaxException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class PaywallBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {
    public CardView oneMonthCard;
    public LinearLayout sixMonthLayout;
    public CardView weekCard;
    public LinearLayout oneMonthLayout;
    public LinearLayout weekLayout;
    public ImageLoader imageLoader;
    public DecimalFormat priceFormat;
    public Activity hostActivity;
    public CardView containerCard;
    public TextView weekOffText;
    public TextView planDescriptionText;
    public ImageView closeSheet;
    public TextView footerText;
    public TextView planTitleText;
    public TextView twelveMonthSubtitleText;
    public TextView twelveMonthOffText;
    public TextView mostPopularText;
    public TextView sixMonthOffText;
    public LinearLayout freeTrialSubtitleLayout;
    public TextView oneMonthOffText;
    public TextView cancelAnyTimeText;
    public TextView freeTrialDetailsText;
    public RelativeLayout successLayout;
    public RelativeLayout twelveMonthPurchasedBadge;
    public RelativeLayout sixMonthPurchasedBadge;
    public Handler handler;
    public LinearLayout yearlyPurchasedLayout;
    public RelativeLayout oneMonthPurchasedBadge;
    public DelayedPurchaseTask delayedTask;
    public RelativeLayout weekPurchasedBadge;
    public RelativeLayout layoutRecommended;
    public CardView twelveMonthCard;
    public CardView sixMonthCard;
    public LinearLayout twelveMonthLayout;
    public int selectedPlanIndex = 0;
    public String logTag = "PlanWiz";
    public String configJson = "";
    public String paywallType = "";
    public String weeklyPrice = "";
    public String monthlyPrice = "";
    public String sixMonthPrice = "";
    public String yearlyPrice = "";
    public String lifetimePrice = "";
    public String currencyCode = "";
    public String offerPrice = "";
    public final ArrayList subscriptionSkus = new ArrayList<>();
    public final ArrayList inAppSkus = new ArrayList<>();
    public final ArrayList subscriptionDetails = new ArrayList<>();
    public final ArrayList inAppDetails = new ArrayList<>();
    public String weeklySku = "";
    public String oneMonthSku = "";
    public String sixMonthSku = "";
    public String yearlySku = "";
    public String selectedPurchaseType = "";
    public String purchaseTypeInApp = "";
    public String purchaseTypeSubs = "";
    public String lifetimeSku = "";
    public String offerSku = "";
    public String purchaseToken = "";
    public boolean isPurchaseFlowActive = false;
    public String weeklyPriceText = "";
    public String monthlyPriceText = "";
    public String sixMonthPriceText = "";
    public String yearlyPriceText = "";
    public String lifetimePriceText = "";
    public String offerPriceText = "";
    public String weeklyPerDayText = "";
    public String monthlyPerWeekText = "";
    public String sixMonthPerMonthText = "";
    public String yearlyPerMonthText = "";
    public String discountText = "";
    public String trialText = "";
    public String titleText = "";
    public String subtitleText = "";
    public String termsLink = "";
    public String faqLink = "";
    public String supportLink = "";
    public String privacyPolicyLink = "";
    public String noPurchaseFoundMessage = "";
    public boolean clickable = true;
    public int purchaseDelayMillis = 0;
    public FestivalPaywallResponse planConfig = new FestivalPaywallResponse();
    public String accentColor = "";
    public String accentColorSecondary = "";
    public String borderColor = "";
    public boolean isOfferPurchase = false;
    public boolean hasSubscription = false;
    public boolean fromMarketplace = false;

    /**
     * Rebuilds the plan cards for selectedPlanIndex: 1 is one month, 2 is six months, 3 is twelve
     * months and 5 is weekly. It then marks the already purchased card and updates the purchase
     * button from stored billing data. It does nothing unless the host activity is alive and the
     * fragment is attached, since every view here may be null otherwise.
     */
    public final void updatePlanUi() {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            // Every card is reset first, so only the selected card ends up with the accent
            // background and elevation.
            resetPlanCards();
            if (selectedPlanIndex == 1) {
                showInAppLayout();
                LinearLayout layout = oneMonthLayout;
                if (layout != null) {
                    applyCardBackground(layout, accentColor, accentColorSecondary);
                }
                CardView card = oneMonthCard;
                if (card != null) {
                    card.setCardElevation(5.0F);
                    // Outline shadow colors exist only from API 28 (Android P), so older devices
                    // keep the default shadow and only get the raised elevation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        String accentColorHex = accentColor;
                        if (accentColorHex != null && !accentColorHex.isEmpty()) {
                            int shadowColor = Color.parseColor(accentColor);
                            oneMonthCard.setOutlineAmbientShadowColor(shadowColor);
                            oneMonthCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
            } else if (selectedPlanIndex == 2) {
                showInAppLayout();
                LinearLayout layout = sixMonthLayout;
                if (layout != null) {
                    applyCardBackground(layout, accentColor, accentColorSecondary);
                }
                CardView sixMonthCard = this.sixMonthCard;
                if (sixMonthCard != null) {
                    sixMonthCard.setCardElevation(5.0F);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        String accentColorHex = accentColor;
                        if (accentColorHex != null && !accentColorHex.isEmpty()) {
                            int shadowColor = Color.parseColor(accentColor);
                            this.sixMonthCard.setOutlineAmbientShadowColor(shadowColor);
                            this.sixMonthCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
            } else if (selectedPlanIndex == 3) {
                // The twelve-month card hides the trial subtitle, description and footer by
                // default. The recommended-offer block below shows them again only for users
                // eligible for the free trial.
                View freeTrialSubtitleLayout = this.freeTrialSubtitleLayout;
                if (freeTrialSubtitleLayout != null) {
                    freeTrialSubtitleLayout.setVisibility(View.GONE);
                }
                View planDescriptionText = this.planDescriptionText;
                if (planDescriptionText != null) {
                    planDescriptionText.setVisibility(View.GONE);
                }
                View footerText = this.footerText;
                if (footerText != null) {
                    // INVISIBLE rather than GONE keeps the footer's space, so the sheet height
                    // does not jump when switching plans.
                    footerText.setVisibility(View.INVISIBLE);
                }
                showInAppLayout();
                LinearLayout twelveMonthLayout = this.twelveMonthLayout;
                if (twelveMonthLayout != null) {
                    applyCardBackground(twelveMonthLayout, accentColor, accentColorSecondary);
                }
                CardView twelveMonthCard = this.twelveMonthCard;
                if (twelveMonthCard != null) {
                    twelveMonthCard.setCardElevation(5.0F);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        String accentColorHex = accentColor;
                        if (accentColorHex != null && !accentColorHex.isEmpty()) {
                            int shadowColor = Color.parseColor(accentColor);
                            this.twelveMonthCard.setOutlineAmbientShadowColor(shadowColor);
                            this.twelveMonthCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
                // Eligibility requires billing to be off, the free-trial flag on, and
                // BillingManager confirming trial eligibility for this activity.
                if (isRecommendedOfferEligible()) {
                    View freeTrialDetailsText = this.freeTrialDetailsText;
                    if (freeTrialDetailsText != null) {
                        freeTrialDetailsText.setVisibility(View.VISIBLE);
                    }
                    View layoutRecommended = this.layoutRecommended;
                    if (layoutRecommended != null) {
                        layoutRecommended.setBackground(ColorUtils.getDrawable(hostActivity,
                                com.planner.journal.R.drawable.bg_purchase_v3_recommended_selected));
                    }
                    TextView mostPopularText = this.mostPopularText;
                    if (mostPopularText != null) {
                        mostPopularText.setTextColor(Color.WHITE);
                    }
                    TextView cancelAnyTimeText = this.cancelAnyTimeText;
                    if (cancelAnyTimeText != null) {
                        cancelAnyTimeText.setText("No payment due now");
                    }
                    View footer = this.footerText;
                    if (footer != null) {
                        footer.setVisibility(View.VISIBLE);
                    }
                    View subtitleLayout = this.freeTrialSubtitleLayout;
                    if (subtitleLayout != null) {
                        subtitleLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else if (selectedPlanIndex == 5) {
                showInAppLayout();
                View freeTrialSubtitleLayout = this.freeTrialSubtitleLayout;
                if (freeTrialSubtitleLayout != null) {
                    freeTrialSubtitleLayout.setVisibility(View.GONE);
                }
                View descriptionView = planDescriptionText;
                if (descriptionView != null) {
                    descriptionView.setVisibility(View.GONE);
                }
                View footerText = this.footerText;
                if (footerText != null) {
                    footerText.setVisibility(View.INVISIBLE);
                }
                LinearLayout layout = weekLayout;
                if (layout != null) {
                    applyCardBackground(layout, accentColor, accentColorSecondary);
                }
                CardView card = weekCard;
                if (card != null) {
                    card.setCardElevation(5.0F);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        String accentColorHex = accentColor;
                        if (accentColorHex != null && !accentColorHex.isEmpty()) {
                            int shadowColor = Color.parseColor(accentColor);
                            weekCard.setOutlineAmbientShadowColor(shadowColor);
                            weekCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
                // This runs after the description was hidden above, so on the weekly plan the
                // description ends up visible with the weekly text.
                TextView descriptionText = planDescriptionText;
                if (descriptionText != null) {
                    descriptionText.setText("Get full access to all PRO features");
                    planDescriptionText.setVisibility(View.VISIBLE);
                }
            }

            // Mark the card of the plan that is already purchased
            String currentPlanId = getCurrentPlanId();
            // The liveness check is repeated because resetPlanCards and the per-plan branches
            // above can run long enough for the sheet to be detached; an empty plan id means
            // nothing is owned, so no card is marked.
            if (AppUtils2.isContextAlive(hostActivity) && isAdded() && !currentPlanId.isEmpty()) {
                // The weekly card is matched through getProductIdByIndex(5), while the other cards
                // compare against their stored sku fields, so both index 5 and weeklySku must keep
                // naming the same product.
                if (currentPlanId.equals(getProductIdByIndex(5))) {
                    if (weekPurchasedBadge != null && weekOffText != null) {
                        LinearLayout layout = weekLayout;
                        if (layout != null && weekCard != null) {
                            applyBorderDrawable(layout, 1.5F, borderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                            weekPurchasedBadge.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (currentPlanId.equals(this.oneMonthSku)) {
                    if (oneMonthPurchasedBadge != null) {
                        LinearLayout layout = oneMonthLayout;
                        if (layout != null && oneMonthCard != null && oneMonthOffText != null) {
                            applyBorderDrawable(layout, 1.5F, borderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                            oneMonthPurchasedBadge.setVisibility(View.VISIBLE);
                            oneMonthOffText.setVisibility(View.GONE);
                        }
                    }
                } else if (currentPlanId.equals(sixMonthSku)) {
                    if (sixMonthPurchasedBadge != null) {
                        LinearLayout layout = sixMonthLayout;
                        if (layout != null && this.sixMonthCard != null && sixMonthOffText != null) {
                            applyBorderDrawable(layout, 1.5F, borderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                            sixMonthPurchasedBadge.setVisibility(View.VISIBLE);
                            sixMonthOffText.setVisibility(View.GONE);
                        }
                    }
                } else if (currentPlanId.equals(yearlySku) && twelveMonthPurchasedBadge != null) {
                    LinearLayout twelveMonthLayout = this.twelveMonthLayout;
                    if (twelveMonthLayout != null && this.twelveMonthCard != null && this.twelveMonthOffText != null && this.layoutRecommended != null) {
                        applyBorderDrawable(twelveMonthLayout, 1.5F, borderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                        twelveMonthPurchasedBadge.setVisibility(View.VISIBLE);
                        this.twelveMonthOffText.setVisibility(View.GONE);
                        this.layoutRecommended.setVisibility(View.GONE);
                        TextView twelveMonthSubtitleText = this.twelveMonthSubtitleText;
                        if (twelveMonthSubtitleText != null) {
                            twelveMonthSubtitleText.setText(getString(com.planner.journal.R.string.yearly_plan_purchased_subtitle));
                        }
                    }
                }
                // When the owned plan is not the yearly one, the yearly card is restored to its
                // "Most Popular" look, and yearlySku is re-chosen from BillingManager. The
                // free-trial annual sku wins while the user is eligible for the recommended offer,
                // so a later yearly purchase goes to the trial product.
                if (!currentPlanId.equals(yearlySku)) {
                    TextView mostPopularText = this.mostPopularText;
                    if (mostPopularText != null) {
                        mostPopularText.setText("Most Popular");
                    }
                    View twelveMonthSubtitleText = this.twelveMonthSubtitleText;
                    if (twelveMonthSubtitleText != null) {
                        twelveMonthSubtitleText.setVisibility(View.VISIBLE);
                    }
                    View yearlyPurchasedLayout = this.yearlyPurchasedLayout;
                    if (yearlyPurchasedLayout != null) {
                        yearlyPurchasedLayout.setVisibility(View.GONE);
                    }
                    if (isRecommendedOfferEligible()) {
                        yearlySku = BillingManager.getInstance().annualSubsSku;
                    } else {
                        yearlySku = BillingManager.getInstance().getAnnualSku();
                    }
                }
            }

            // Two sources of truth are used. With the subscription manager enabled, the
            // verified-details JSON is read; otherwise the stored purchase history is read. Each
            // path ends in either the purchased state or the normal button text.
            boolean useSubscriptionManager = SubscriptionManager.isEnabled();
            SubscriptionInfo subscriptionInfo = null;
            PurchaseHistory purchaseHistory = null;
            if (useSubscriptionManager) {
                String selectedSku = getSelectedProductId();
                // Billing off, or no verified details stored, means the selected plan cannot be
                // owned, so only the button text is refreshed and the purchased-state logic is
                // skipped.
                if (!AppPreferences.getInstance().isBillingEnabled() || AppPreferences.getInstance().getPurchaseVerifiedDetails() == null || AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    updateButtonText();
                    return;
                }
                // A parse failure leaves subscriptionInfo null, and then neither branch below
                // runs, so the button keeps whatever text it already had.
                try {
                    subscriptionInfo = GsonProvider.getSubscriptionGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (subscriptionInfo != null) {
                    String activePurchaseId = getActivePurchaseId();
                    // The selected plan counts as owned only when it equals the active purchase id
                    // and an auto-renew status is present. A missing status falls through to the
                    // normal button text.
                    if (activePurchaseId != null && !activePurchaseId.isEmpty() && selectedSku.equals(activePurchaseId) && subscriptionInfo.getAutoRenewStatus() != null) {
                        // Auto-renew status "1" means still renewing, so the loading view is
                        // reset. Any other value shows the loading view, and both cases then apply
                        // the purchased state.
                        if (Objects.equals(subscriptionInfo.getAutoRenewStatus(), "1")) {
                            resetLoadingView();
                        } else {
                            showLoadingView();
                        }
                        applyPurchasedState();
                    } else {
                        updateButtonText();
                    }
                }
            } else {
                String selectedSku = getSelectedProductId();
                // The same early exit as the subscription path: no billing flag, no stored
                // purchase JSON, or no stored items means nothing to mark as purchased.
                if (!AppPreferences.getInstance().isBillingEnabled() || AppPreferences.getInstance().getPurchasedDetail() == null || AppUtils3.hasNoStoredItems()) {
                    updateButtonText();
                    return;
                }
                try {
                    purchaseHistory = GsonProvider.getPurchaseGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (purchaseHistory != null) {
                    // First non-empty product id of the stored purchase
                    String purchasedSku = "";
                    // Only the first non-empty product id of the stored purchase is compared with
                    // the selection. Null and empty ids are skipped, and if all are empty the
                    // selection is treated as not owned.
                    if (AppUtils3.sizeOf(purchaseHistory) > 0) {
                        Iterator iterator = purchaseHistory.getProductIds().iterator();
                        while (iterator.hasNext()) {
                            String sku = (String) iterator.next();
                            if (sku != null && sku.length() > 0) {
                                purchasedSku = sku;
                                break;
                            }
                        }
                    }
                    // Both the renewing and the non-renewing owned cases apply the purchased
                    // state; they differ only in whether the loading view is shown first.
                    if (!purchasedSku.isEmpty() && selectedSku.equals(purchasedSku)) {
                        if (purchaseHistory.isAutoRenewing()) {
                            resetLoadingView();
                            applyPurchasedState();
                        } else {
                            showLoadingView();
                            applyPurchasedState();
                        }
                    } else {
                        updateButtonText();
                    }
                }
            }
            return;
        }
        AppUtils2.isContextAlive(hostActivity);
        isAdded();
        isVisible();
    }

    @Override
    public final void onPurchaseError(String message) {
        // The flow flag is cleared before the message is shown, so a new purchase can start even
        // if showing the message fails.
        isPurchaseFlowActive = false;
        if (message != null && !message.isEmpty()) {
            DateFormatter.showMessage(hostActivity, message);
        }
        hideLoading();
    }

    /**
     * True only for non-subscribed users when the trial feature is enabled and the store reports
     * them eligible. It decides both the trial UI and which annual sku is used.
     */
    public final boolean isRecommendedOfferEligible() {
        return !AppPreferences.getInstance().isBillingEnabled() && BillingConstants.freeTrialEnabled && BillingManager.getInstance().isFreeTrialEligible(hostActivity);
    }

    /**
     * Clears every stored purchase flag and turns ads back on before any UI work, so later checks
     * treat the user as free.
     */
    public final void userHasNotPurchase(boolean updateSelection, SyncTrigger purchaseType) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setBillingEnabled(false);
        AppPreferences.getInstance().getClass();
        AppPreferences.setAdFree(false);
        clearPurchaseState();
        // With the subscription manager enabled, purchase and restore flows are re-validated
        // through SubscriptionManager. Any other purchase type is reported straight to
        // onValidationResult, and the local UI refresh below is skipped in both cases.
        if (SubscriptionManager.isEnabled()) {
            if (purchaseType != SyncTrigger.RESTORE && purchaseType != SyncTrigger.PURCHASE_IN_APP && purchaseType != SyncTrigger.PURCHASE_SUBS && purchaseType != SyncTrigger.PURCHASE_CONSUME) {
                onValidationResult(purchaseType);
                return;
            }
            SubscriptionManager.getInstance().validatePurchases(true, false, purchaseType);
            return;
        }
        updateSelectedPurchase(updateSelection);
        refreshPlanCards();
        // Only an explicit restore tells the user that nothing was found. Silent background checks
        // show no message.
        if (purchaseType == SyncTrigger.RESTORE) {
            DateFormatter.showMessage(hostActivity, noPurchaseFoundMessage);
        }
        hasSubscription = false;
        resolvePrice();
        updateBadgeVisibility();
        showPurchaseSelection("userHasNotPurchase() \n> ");
    }

    @Override
    public final void onAttach(Context context) {
        // The context is cast to Activity, so this sheet may only be attached to an Activity.
        hostActivity = (Activity) context;
        imageLoader = new ImageLoader(context);
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                BaseBundle arguments = getArguments();
                if (arguments != null) {
                    // The marketplace flag chooses between the marketplace paywall config and the
                    // default billing config.
                    fromMarketplace = arguments.getBoolean("is_come_from_marketplace", false);
                }
                String config;
                if (fromMarketplace) {
                    config = ConfigRemoteManager.getInstance().getMarketplacePaywallConfig();
                } else {
                    config = BillingManager.getPaywallConfigJson();
                }
                if (config != null && !config.isEmpty()) {
                    // A config that parses but has invalid colors is replaced through
                    // resetPlanConfig, so the card and shadow colors used later are expected to be
                    // parseable.
                    this.planConfig = GsonProvider.getConfigGson().fromJson(config, FestivalPaywallResponse.class);
                    BottomSheetManager bottomSheet = BottomSheetManager.getInstance();
                    FestivalPaywallResponse planConfig = this.planConfig;
                    bottomSheet.getClass();
                    if (!BottomSheetManager.areColorsValid(planConfig)) {
                        resetPlanConfig();
                    } else if (fromMarketplace
                            ? !AppUtils2.isMarketplaceInternalViewer && !AppUtils2.isMarketplaceEmbeddedViewer
                            : !AppUtils2.isInternalViewer && !AppUtils2.isEmbeddedViewer) {
                        // External viewers auto-dismiss
                        enableAutoDismiss();
                    }
                } else {
                    resetPlanConfig();
                }
                // Runs after the config has been either parsed or reset, so loadPlanConfig always
                // sees one of the two.
                loadPlanConfig();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            resetPlanConfig();
        }
        // The super call comes after the config setup, so the config is ready before the fragment
        // is fully attached.
        super.onAttach(context);
        AdManager.getInstance().getClass();
        AdManager.onSplashAdCleanup();
        StartupManager.getInstance().getClass();
        StartupManager.startPushFlow();
    }

    @Override
    public final void onClick(View view) {
        // Any tap cancels the pending auto-dismiss, so a user who is interacting with the sheet is
        // not closed out.
        cancelAutoDismiss();
        switch (view.getId()) {
            case com.planner.journal.R.id.SuccessFaq:
            case com.planner.journal.R.id.faq:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openExternalLink(hostActivity, faqLink);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(com.planner.journal.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case com.planner.journal.R.id.SuccessSupport:
            case com.planner.journal.R.id.support:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openExternalLink(hostActivity, supportLink);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(com.planner.journal.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case com.planner.journal.R.id.btnClose:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    closeAndContinue();
                    return;
                }
                break;
            case com.planner.journal.R.id.containerOfferPurchase:
                {
                    // The clickable flag blocks repeat taps until DelayedPurchaseTask runs. That
                    // task is posted below whether or not this tap started a purchase.
                    if (clickable) {
                        clickable = false;
                        selectedPurchaseType = purchaseTypeInApp;
                        selectedPlanIndex = 0;
                        resetPlanCards();
                        applyPurchaseCardBorder();
                        applyCardShadow();
                        beginPurchaseFlow();
                        if (isAnnualPlanOwned()) {
                            isOfferPurchase = true;
                            purchaseInApp();
                        }
                    }
                    Handler handler = this.handler;
                    if (handler != null) {
                        DelayedPurchaseTask delayedTask = this.delayedTask;
                        if (delayedTask != null) {
                            // An 800 ms delay re-arms the card after an offer tap.
                            handler.postDelayed(delayedTask, 800L);
                            return;
                        }
                    }
                    break;
                }
            case com.planner.journal.R.id.containerOneTimePurchase:
                {
                    if (clickable) {
                        clickable = false;
                        View freeTrialSubtitleLayout = this.freeTrialSubtitleLayout;
                        if (freeTrialSubtitleLayout != null) {
                            freeTrialSubtitleLayout.setVisibility(View.GONE);
                        }
                        View footerText = this.footerText;
                        if (footerText != null) {
                            footerText.setVisibility(View.INVISIBLE);
                        }
                        TextView cancelAnyTimeText = this.cancelAnyTimeText;
                        if (cancelAnyTimeText != null) {
                            cancelAnyTimeText.setText("Pay once, use forever");
                        }
                        TextView descriptionText = planDescriptionText;
                        if (descriptionText != null) {
                            descriptionText.setText("Get lifetime access to all PRO features");
                            planDescriptionText.setVisibility(View.VISIBLE);
                        }
                        if (!isAnnualPlanOwned()) {
                            selectedPurchaseType = purchaseTypeInApp;
                            selectedPlanIndex = 0;
                            resetPlanCards();
                            applyPurchaseCardBorder();
                            applyCardShadow();
                            beginPurchaseFlow();
                            if (isAnnualPlanOwned()) {
                                isOfferPurchase = true;
                                purchaseInApp();
                            }
                        }
                    }
                    Handler handler = this.handler;
                    if (handler != null) {
                        DelayedPurchaseTask delayedTask = this.delayedTask;
                        if (delayedTask != null) {
                            handler.postDelayed(delayedTask, 800L);
                            return;
                        }
                    }
                    break;
                }
            case com.planner.journal.R.id.layBtnConsume:
                {
                    String consumeProductId = BillingConstants.consumeProductId;
                    return;
                }
            case com.planner.journal.R.id.layInAppPurchase:
                {
                    if (clickable) {
                        clickable = false;
                        selectedPurchaseType = purchaseTypeInApp;
                        beginPurchaseFlow();
                        if (isAnnualPlanOwned()) {
                            purchaseInApp();
                        }
                    }
                    Handler handler = this.handler;
                    if (handler != null) {
                        DelayedPurchaseTask delayedTask = this.delayedTask;
                        if (delayedTask != null) {
                            handler.postDelayed(delayedTask, 800L);
                            return;
                        }
                    }
                    break;
                }
            case com.planner.journal.R.id.layParentOneMonth:
                {
                    if (clickable) {
                        clickable = false;
                        selectedPurchaseType = purchaseTypeSubs;
                        // Tapping the already selected card changes nothing, and
                        // purchaseDelayMillis keeps its last value for the post below.
                        if (selectedPlanIndex != 1) {
                            selectedPlanIndex = 1;
                            applyPurchaseCardBorder();
                            updatePlanUi();
                            // When a restore sync is needed, the subscription launch is followed
                            // by a 1000 ms re-arm delay; otherwise the card is re-armed at once.
                            if (needsRestoreSync()) {
                                purchaseDelayMillis = 1000;
                                launchSubscription();
                            } else {
                                purchaseDelayMillis = 0;
                            }
                        }
                    }
                    Handler handler = this.handler;
                    if (handler != null) {
                        DelayedPurchaseTask delayedTask = this.delayedTask;
                        if (delayedTask != null) {
                            // The delay is 0 or 1000 ms depending on the branch above.
                            handler.postDelayed(delayedTask, purchaseDelayMillis);
                            return;
                        }
                    }
                    break;
                }
            case com.planner.journal.R.id.layParentSixMonths:
                {
                    if (clickable) {
                        clickable = false;
                        selectedPurchaseType = purchaseTypeSubs;
                        if (selectedPlanIndex != 2) {
                            selectedPlanIndex = 2;
                            applyPurchaseCardBorder();
                            updatePlanUi();
                            if (needsRestoreSync()) {
                                purchaseDelayMillis = 1000;
                                launchSubscription();
                            } else {
                                purchaseDelayMillis = 0;
                            }
                        }
                    }
                    Handler handler = this.handler;
                    if (handler != null) {
                        DelayedPurchaseTask delayedTask = this.delayedTask;
                        if (delayedTask != null) {
                            handler.postDelayed(delayedTask, purchaseDelayMillis);
                            return;
                        }
                    }
                    break;
                }
            case com.planner.journal.R.id.layParentTwelveMonths:
                {
                    if (clickable) {
                        clickable = false;
                        selectedPurchaseType = purchaseTypeSubs;
                        if (selectedPlanIndex != 3) {
                            selectedPlanIndex = 3;
                            applyPurchaseCardBorder();
                            updatePlanUi();
                            if (needsRestoreSync()) {
                                purchaseDelayMillis = 1000;
                                launchSubscription();
                            } else {
                                purchaseDelayMillis = 0;
                            }
                        }
                    }
                    Handler handler = this.handler;
                    if (handler != null) {
                        DelayedPurchaseTask delayedTask = this.delayedTask;
                        if (delayedTask != null) {
                            handler.postDelayed(delayedTask, purchaseDelayMillis);
                            return;
                        }
                    }
                    break;
                }
            case com.planner.journal.R.id.layParentWeek:
                {
                    if (clickable) {
                        clickable = false;
                        selectedPurchaseType = purchaseTypeSubs;
                        if (selectedPlanIndex != 5) {
                            selectedPlanIndex = 5;
                            applyPurchaseCardBorder();
                            updatePlanUi();
                            if (needsRestoreSync()) {
                                purchaseDelayMillis = 1000;
                                launchSubscription();
                            } else {
                                purchaseDelayMillis = 0;
                            }
                        }
                    }
                    Handler handler = this.handler;
                    if (handler != null) {
                        DelayedPurchaseTask delayedTask = this.delayedTask;
                        if (delayedTask != null) {
                            handler.postDelayed(delayedTask, purchaseDelayMillis);
                            return;
                        }
                    }
                    break;
                }
            case com.planner.journal.R.id.laySubsPurchase:
                {
                    if (clickable) {
                        clickable = false;
                        selectedPurchaseType = purchaseTypeSubs;
                        launchSubscription();
                    }
                    Handler handler = this.handler;
                    if (handler != null) {
                        DelayedPurchaseTask delayedTask = this.delayedTask;
                        if (delayedTask != null) {
                            handler.postDelayed(delayedTask, 800L);
                            return;
                        }
                    }
                    break;
                }
            case com.planner.journal.R.id.txtSuccessPrivacyPolicyLink:
            case com.planner.journal.R.id.txtViewPrivacyPolicyLink:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openExternalLink(hostActivity, privacyPolicyLink);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(com.planner.journal.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case com.planner.journal.R.id.txtSuccessTermsOfUseLink:
            case com.planner.journal.R.id.txtViewTermsOfUseLink:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openExternalLink(hostActivity, termsLink);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(com.planner.journal.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case com.planner.journal.R.id.txtViewRestorePurchase:
                // Restore queries in-app purchases with the RESTORE type, and userHasNotPurchase
                // shows noPurchaseFoundMessage when nothing is found.
                BillingManager.getInstance().queryInAppPurchases(true, SyncTrigger.RESTORE);
                return;
            default:
                break;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only tablets resize the container. The percentages make it tall and narrow in landscape
        // (90% high, 30% wide) and wider in portrait (80% high, 55% wide).
        if (AppUtils2.isTablet(hostActivity)) {
            int orientation = configuration.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                View containerCard = this.containerCard;
                if (containerCard != null) {
                    // The container's layout params must be PercentLayoutParams, or this cast
                    // throws a ClassCastException.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) containerCard.getLayoutParams();
                    params.matchConstraintPercentHeight = 0.9F;
                    params.matchConstraintPercentWidth = 0.3F;
                    this.containerCard.setLayoutParams(params);
                    return;
                }
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                View containerCard = this.containerCard;
                if (containerCard != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) containerCard.getLayoutParams();
                    params.matchConstraintPercentHeight = 0.8F;
                    params.matchConstraintPercentWidth = 0.55F;
                    this.containerCard.setLayoutParams(params);
                }
            }
        }
    }
}

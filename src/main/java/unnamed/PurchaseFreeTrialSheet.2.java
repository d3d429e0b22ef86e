package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonSyntaxException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

// Bottom sheet offering a free-trial subscription: billing responses,
// plan highlighting and festival styling.
public class PurchaseFreeTrialSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, PurchaseStateListener {

    public Activity activity;
    public UpdateUserPreferencesInfo lifecycleOwner;
    public DecimalFormat priceFormat;
    public JournalDataAccess billingHelper;
    public RelativeLayout closeLayout;
    public RelativeLayout fifthPlanLayout;
    public ScrollView scrollView;
    public TextView badgeText;
    public TextView titleText;
    public TextView oneYearTagline;
    public TextView ctaText;
    public LinearLayout oneTimeBorderLayout;
    public TextView benefitText;
    public TextView countdownLabel;
    public RelativeLayout contentLayout;
    public LinearLayout cancelAnyTimeLayout;
    public Handler uiHandler;
    public CardView plan3Card;
    public DeferredAction deferredAction;
    public CardView plan2Card;
    public RelativeLayout plan3PurchasedBadge;
    public int selectedPosition;
    public RelativeLayout monthlyPriceLayout;
    public LinearLayout plan3Container;
    public CardView oneMonthCard;
    public RelativeLayout oneMonthActivePlanLayout;
    public LinearLayout plan2Container;
    public CardView festivalCard;
    public RelativeLayout festivalPurchasedBadge;
    public LinearLayout oneMonthLayout;
    public CardView oneTimeCard;
    public LinearLayout festivalContainer;
    public int planIndex = 0;
    public String logTag = "PlanWiz";
    public String activeAdFreePurchaseId = "";
    public String festivalSku = "";
    public String fallbackSku = "";
    public String monthlySku = "";
    public String activeWeeklyPurchaseId = "";
    public String basicPlanKey = "";
    public String limitedOfferSku = "";
    public String bundleSku = "";
    public String activeSixMonthlyPurchaseId = "";
    public String activeTwelveMonthlyPurchaseId = "";
    public String annualPlanKey = "";
    public String lifetimePlanKey = "";
    public String bundlePlanKey = "";
    public String bundleDiscountSku = "";
    public String activeSku = "";
    public String giftPlanKey = "";
    public String currentSubscriptionSku = "";
    public String lastPurchasedSku = "";
    public String currentPlanKey = "";
    public String discountSku = "";
    public final ArrayList inactiveWeeklyPurchaseIds = new ArrayList();
    public final ArrayList inactiveSixMonthlyPurchaseIds = new ArrayList();
    public final ArrayList featureList = new ArrayList();
    public final ArrayList bonusList = new ArrayList();
    public String activePlanKey = "";
    public String activeSubscriptionKey = "";
    public String activeYearlyKey = "";
    public String activeMonthlyKey = "";
    public String activeLifetimeKey = "";
    public String activeSelectionKey = "";
    public String selectedPlanId = "";
    public String selectedPlanPrice = "";
    public String originalPriceText = "";
    public String discountedPriceText = "";
    public String discountPercentText = "";
    public String restoreSku = "";
    public boolean purchaseInProgress = false;
    public String yearlyPriceText = "";
    public String monthlyPriceText = "";
    public String lifetimePriceText = "";
    public String weeklyPriceText = "";
    public String perMonthPriceText = "";
    public String perWeekPriceText = "";
    public String currencySymbol = "";
    public String trialPeriodText = "";
    public String billingPeriodText = "";
    public String offerTitleText = "";
    public String offerSubtitleText = "";
    public String festivalOfferText = "";
    public long basePriceMicros = 0L;
    public String currentPlanId = "";
    public FestivalOfferUiConfig eventTracker = new FestivalOfferUiConfig();
    public String couponCode = "";
    public String accentColor = "";
    public String accentColorFallback = "";
    public String lifeTimePlanBgColor = "";
    public String cardBackgroundColor = "";
    public String highlightTextColor = "";
    public String instantOfferKey = "";
    public String planBigTextColor = "";
    public String planSmallTextColor = "";
    public String activePlanOfferBgColor = "";
    public String activePlanOfferTextColor = "";
    public String activePlanOfferBorderColor = "";
    public String activePlanSelectionBorderColor = "";
    public String closeIconColor = "";
    public String festivalName = "";
    public String mostPopularBgColor = "";
    public String mostPopularTextColor = "";
    public String mostPopularBorderColor = "";


    /**
     * Called when the billing flow yields a result.
     * Routes each response code to the matching handler.
     */
    @Override
    public final void onBillingResult(int statusCode, String purchaseToken, int queryOffset, SyncTrigger purchaseKind) {
        String operationContext;
        String callsite;
        String errorMessage;

        // The flag is cleared before any branch, so every result, restore included, ends the
        // in-flight state that startSubscriptionPurchase set.
        purchaseInProgress = false;

        // Restore flow — simple toast and exit
        if (purchaseKind == SyncTrigger.RESTORE) {
            DateFormatter.showToast(activity, restoreSku);
            return;
        }

        // Build context strings
        switch (queryOffset) {
            case 0:
                operationContext = "establishConnection ";
                callsite = "onPurchasesUpdated()";
                errorMessage = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
                break;
            case 1:
                operationContext = "queryPurchasesAsync ";
                callsite = "onQueryPurchasesResponse()";
                errorMessage = "Error occurred while QueryPurchase failed.";
                break;
            default:
                callsite = "";
                operationContext = "";
                errorMessage = "";
                break;
        }

        // Built up front so both the billing-unavailable branch and the default branch report the
        // same text.
        String detailedLog = AppUtils2.buildErrorLog("InAppBilling", operationContext, callsite, errorMessage, statusCode, logTag, purchaseToken);

        // Response codes follow the Play Billing numbering. Connection, service and network
        // failures (-2, -1, 2, 12), item-unavailable (4) and item-not-owned (8) only show the
        // received text. User cancel (1) is silent. Already-owned (7) is treated as a purchase.
        // Anything not listed is only reported.
        switch (statusCode) {

            case -2:
            case -1:
            case 2:
            case 12:
                DateFormatter.showToast(activity, purchaseToken);
                break;

            case 1:
                break;

            // Billing-unavailable is reported first. When billing is enabled, it then decides from
            // the stored purchase whether to signal a failed flow.
            case 3:
                if (FirebaseCrashlytics.getInstance() != null) {
                    AppUtils3.recordException(detailedLog, FirebaseCrashlytics.getInstance());
                }
                if (AppPreferences.getInstance().isBillingEnabled()) {
                    long expiryTimestamp = 0L;
                    String activeSkuId = "";
                    PurchaseHistory purchaseSnapshot = null;

                    // With no stored purchase detail, the else branch below signals failure
                    // straight away.
                    if (AppPreferences.getInstance().getPurchasedDetail() != null
                            && !AppUtils3.hasNoStoredItems()) {
                        // A malformed stored purchase is swallowed and leaves the snapshot null.
                        // The sku then stays empty, and the later check takes the failure path.
                        try {
                            purchaseSnapshot = GsonProvider.getGson().fromJson(
                                    AppPreferences.getInstance().getPurchasedDetail(),
                                    PurchaseHistory.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        // First non-empty SKU of the stored purchase
                        if (purchaseSnapshot != null && AppUtils3.sizeOf(purchaseSnapshot) > 0) {
                            for (String sku : purchaseSnapshot.getSkus()) {
                                if (sku != null && sku.length() > 0) {
                                    activeSkuId = sku;
                                    break;
                                }
                            }
                        }

                        // A purchase time of 0 is treated as "no time". That also sends the flow
                        // to the failure path below.
                        if (purchaseSnapshot != null && purchaseSnapshot.getPurchaseTime() != 0L) {
                            expiryTimestamp = purchaseSnapshot.getPurchaseTime();
                        }

                        // Exact matches against the known sku fields are tried first, in this
                        // order, and the first match wins. The category checks come after them.
                        // Because the sku here is non-empty, a field still holding "" never
                        // matches. If the sku fits none of the branches, nothing is signalled at
                        // all. Failure is signalled only when the matched offer has not expired.
                        if (!activeSkuId.isEmpty() && expiryTimestamp != 0L) {
                            if (monthlySku.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(monthlySku, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (activeSixMonthlyPurchaseId.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(activeSixMonthlyPurchaseId, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (activeWeeklyPurchaseId.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(activeWeeklyPurchaseId, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (activeTwelveMonthlyPurchaseId.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(activeTwelveMonthlyPurchaseId, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (basicPlanKey.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(basicPlanKey, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (limitedOfferSku.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(limitedOfferSku, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (annualPlanKey.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(annualPlanKey, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (lifetimePlanKey.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(lifetimePlanKey, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (activeSku.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(activeSku, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (bundlePlanKey.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(bundlePlanKey, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (giftPlanKey.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(giftPlanKey, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (bundleDiscountSku.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(bundleDiscountSku, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (currentSubscriptionSku.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(currentSubscriptionSku, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (lastPurchasedSku.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(lastPurchasedSku, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (currentPlanKey.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(currentPlanKey, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (discountSku.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(discountSku, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (fallbackSku.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(fallbackSku, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (bundleSku.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(bundleSku, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (isLifetimeProduct(activeSkuId)) {
                                if (!isOfferExpired(activeSkuId, purchaseSnapshot.getPurchaseTime()))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (isYearlyProduct(activeSkuId)) {
                                if (!isOfferExpired(activeSkuId, purchaseSnapshot.getPurchaseTime()))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (isWeeklyProduct(activeSkuId)) {
                                if (!isOfferExpired(activeSkuId, purchaseSnapshot.getPurchaseTime()))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (isTrialProduct(activeSkuId)) {
                                if (!isOfferExpired(activeSkuId, purchaseSnapshot.getPurchaseTime()))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (isPromoProduct(activeSkuId)) {
                                if (!isOfferExpired(activeSkuId, purchaseSnapshot.getPurchaseTime()))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (isMonthlyProduct(activeSkuId)) {
                                if (!isOfferExpired(activeSkuId, purchaseSnapshot.getPurchaseTime()))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (isSaleProduct(activeSkuId)) {
                                if (!isOfferExpired(activeSkuId, purchaseSnapshot.getPurchaseTime()))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (isBundleProduct(activeSkuId)) {
                                if (!isOfferExpired(activeSkuId, purchaseSnapshot.getPurchaseTime()))
                                    onPurchaseFlowResult(false, purchaseKind);
                            }
                        } else {
                            onPurchaseFlowResult(false, purchaseKind);
                        }
                    } else {
                        onPurchaseFlowResult(false, purchaseKind);
                    }
                }
                break;

            case 4:
                DateFormatter.showToast(activity, purchaseToken);
                break;

            case 7:
                // Already-owned is handled as a successful purchase with no purchase object. The
                // same-product check tells the handler whether the owned item is the one being
                // offered.
                processPurchase(null, isSameProduct(), purchaseKind);
                break;

            case 8:
                DateFormatter.showToast(activity, purchaseToken);
                break;

            // Unlisted codes are only reported, with no message shown to the user.
            default:
                if (FirebaseCrashlytics.getInstance() != null) {
                    AppUtils3.recordException(detailedLog, FirebaseCrashlytics.getInstance());
                }
                break;
        }
    }

    // ------------------------------------------------------------------ //
    //  Subscription purchase
    // ------------------------------------------------------------------ //

    public final void startSubscriptionPurchase(String certification) {
        // The source flag is set before the purchase starts, so the launch below sees it.
        setSourceFlag();

        String linkedPurchaseToken = getActivePurchaseId();
        String sku = getSubscriptionSku();
        if (BillingManager.getInstance().productDetailsMap != null) {
            BillingManager.getInstance().productDetailsMap.size();
        }

        // A non-empty active purchase id means an existing subscription is being replaced. It is
        // passed as the old purchase for the upgrade flow. Otherwise a fresh subscription flow
        // starts. Both paths mark the purchase as in progress before launching, and
        // onBillingResult clears it again.
        if (!linkedPurchaseToken.isEmpty()) {
            purchaseInProgress = true;
            BillingManager.getInstance().startPurchaseFlowWithOldSku(
                    activity, "subs", certification, linkedPurchaseToken,
                    sku, SyncTrigger.PURCHASE_SUBS, PlanType.OFFER_PLAN, "PURCHASE_FREE_TRIAL_SCREEN");
        } else {
            purchaseInProgress = true;
            BillingManager.getInstance().startPurchaseFlow(
                    activity, "subs", certification,
                    sku, SyncTrigger.PURCHASE_SUBS,
                    PlanType.OFFER_PLAN, "PURCHASE_FREE_TRIAL_SCREEN");
        }
    }

    // ------------------------------------------------------------------ //
    //  Billing event callbacks
    // ------------------------------------------------------------------ //

    /**
     * Hands the received list to a task on the UI thread while the sheet is attached.
     */
    @Override
    public final void onPurchasesUpdated3(final List list, final SyncTrigger pt) {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new DispatchTask(this, list, pt, 8, false));
        }
    }

    /**
     * Shows the loading overlay, hides all plan sections, then
     * highlights the card of the plan at [planIndex].
     */
    public final void refreshPlanHighlights() {
        // The loading overlay and section reset come first, so only the card for the current index
        // ends up highlighted.
        showLoadingLayout();
        hideSectionViews();
        LinearLayout linearLayout;
        TextView tv;
        // Only indices 1, 2, 3 and 5 have a card. 0, 4 and any other value leave every card
        // unhighlighted. If a required view is null, that card is skipped entirely.
        switch (planIndex) {
            case 1:
                linearLayout = oneMonthLayout;
                if (linearLayout != null && oneMonthActivePlanLayout != null && countdownLabel != null) {
                    applyDrawableBackground(linearLayout, 1.5f, activePlanSelectionBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                    oneMonthActivePlanLayout.setVisibility(View.VISIBLE);
                    countdownLabel.setVisibility(View.GONE);
                    CardView cardView = oneMonthCard;
                    if (cardView != null) {
                        cardView.setCardElevation(5);
                        // Outline shadow colours need API 28. Below it, or without a configured
                        // colour, the method returns after the elevation, which matches the break
                        // that would follow. The colour string goes to Color.parseColor, which
                        // throws on a malformed value.
                        if (Build.VERSION.SDK_INT < 28 || activePlanSelectionBorderColor == null || activePlanSelectionBorderColor.isEmpty()) {
                            return;
                        } else {
                            cardView.setOutlineAmbientShadowColor(Color.parseColor(activePlanSelectionBorderColor));
                            oneMonthCard.setOutlineSpotShadowColor(Color.parseColor(activePlanSelectionBorderColor));
                        }
                    }
                }
                break;
            case 2:
                linearLayout = plan2Container;
                if (linearLayout != null && monthlyPriceLayout != null && benefitText != null) {
                    applyDrawableBackground(linearLayout, 1.5f, activePlanSelectionBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                    monthlyPriceLayout.setVisibility(View.VISIBLE);
                    benefitText.setVisibility(View.GONE);
                    CardView cardView = plan2Card;
                    if (cardView != null) {
                        cardView.setCardElevation(5);
                        if (Build.VERSION.SDK_INT < 28 || activePlanSelectionBorderColor == null || activePlanSelectionBorderColor.isEmpty()) {
                            return;
                        } else {
                            cardView.setOutlineAmbientShadowColor(Color.parseColor(activePlanSelectionBorderColor));
                            plan2Card.setOutlineSpotShadowColor(Color.parseColor(activePlanSelectionBorderColor));
                        }
                    }
                }
                break;
            case 3:
                linearLayout = plan3Container;
                if (linearLayout != null && plan3PurchasedBadge != null && ctaText != null && contentLayout != null) {
                    applyDrawableBackground(linearLayout, 1.5f, activePlanSelectionBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                    plan3PurchasedBadge.setVisibility(View.VISIBLE);
                    ctaText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    tv = oneYearTagline;
                    if (tv != null) {
                        // Only the yearly card swaps its tagline to the purchased subtitle.
                        tv.setText(getString(com.planner.journal.R.string.yearly_plan_purchased_subtitle));
                    }
                    CardView cardView = plan3Card;
                    if (cardView != null) {
                        cardView.setCardElevation(5);
                        if (Build.VERSION.SDK_INT < 28 || activePlanSelectionBorderColor == null || activePlanSelectionBorderColor.isEmpty()) {
                            return;
                        } else {
                            cardView.setOutlineAmbientShadowColor(Color.parseColor(activePlanSelectionBorderColor));
                            plan3Card.setOutlineSpotShadowColor(Color.parseColor(activePlanSelectionBorderColor));
                        }
                    }
                }
                break;
            case 5:
                linearLayout = festivalContainer;
                if (linearLayout != null && badgeText != null && festivalPurchasedBadge != null) {
                    applyDrawableBackground(linearLayout, 1.5f, activePlanSelectionBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                    festivalPurchasedBadge.setVisibility(View.VISIBLE);
                    CardView cardView = festivalCard;
                    if (cardView != null) {
                        cardView.setCardElevation(5);
                        if (Build.VERSION.SDK_INT < 28 || activePlanSelectionBorderColor == null || activePlanSelectionBorderColor.isEmpty()) {
                            return;
                        } else {
                            cardView.setOutlineAmbientShadowColor(Color.parseColor(activePlanSelectionBorderColor));
                            festivalCard.setOutlineSpotShadowColor(Color.parseColor(activePlanSelectionBorderColor));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the plan ids of all plans from the billing manager.
     */
    public final void loadPlanIds() {
        // trackPendingSku reads selectedPosition, so the festival config should be loaded before
        // this.
        activeSubscriptionKey = trackPendingSku(selectedPosition);
        activeYearlyKey = BillingManager.getInstance().getInAppSkuAlt();
        activeMonthlyKey = BillingManager.getInstance().getSeasonalSubsSku();
        activeLifetimeKey = BillingManager.getInstance().monthlySku;
        activePlanKey = BillingManager.getInstance().getInAppSku();
    }

    /**
     * Reloads the plan ids of every plan except the one at the given [index].
     */
    public final void refreshPlanIds(int index) {
        // Each case reloads every plan id except the one at the given index. Index 1 keeps the
        // yearly id, 2 the monthly, 3 the lifetime, and 5 the subscription id. Index 4 and unknown
        // values reload nothing.
        switch (index) {
            case 1:
                activeSubscriptionKey = trackPendingSku(selectedPosition);
                activeMonthlyKey = BillingManager.getInstance().getSeasonalSubsSku();
                activeLifetimeKey = BillingManager.getInstance().monthlySku;
                break;
            case 2:
                activeSubscriptionKey = trackPendingSku(selectedPosition);
                activeYearlyKey = BillingManager.getInstance().getInAppSkuAlt();
                activeLifetimeKey = BillingManager.getInstance().monthlySku;
                break;
            case 3:
                activeSubscriptionKey = trackPendingSku(selectedPosition);
                activeYearlyKey = BillingManager.getInstance().getInAppSkuAlt();
                activeMonthlyKey = BillingManager.getInstance().getSeasonalSubsSku();
                break;
            case 4:
            default:
                break;
            case 5:
                activeYearlyKey = BillingManager.getInstance().getInAppSkuAlt();
                activeMonthlyKey = BillingManager.getInstance().getSeasonalSubsSku();
                activeLifetimeKey = BillingManager.getInstance().monthlySku;
                break;
        }

    }

    // ------------------------------------------------------------------ //
    //  Festival config
    // ------------------------------------------------------------------ //

    /**
     * Copies the festival paywall colours and settings into fields.
     */
    public final void loadFestivalConfig() {
        // selectedPosition is taken from the show-only-two-plans setting and later feeds
        // trackPendingSku. With no config object, every field keeps its previous value.
        if (eventTracker != null) {
            selectedPosition = eventTracker.getIsShowOnlyTwoPlans();
            this.eventTracker.getFreeFestivalImage();
            this.eventTracker.getProFestivalImage();

            // The coupon code field receives the default selection border colour; the field names
            // here do not match the setting names.
            couponCode = eventTracker.getPlanDefaultSelectionBorderColor();
            accentColor = eventTracker.getPlanSelectionBorderColor();
            accentColorFallback = eventTracker.getPlanSelectionBgColor();
            lifeTimePlanBgColor = eventTracker.getLifeTimePlanBgColor();
            this.eventTracker.getLifeTimePlanOfferBgColor();
            this.eventTracker.getLifeTimePlanOfferTextColor();
            this.eventTracker.getLimitedTimeOfferBgColor();
            this.eventTracker.getLimitedTimeOfferTextColor();
            cardBackgroundColor = eventTracker.getSubsPlanBgColor();
            highlightTextColor = eventTracker.getSubsPlanOfferTextColor();
            instantOfferKey = eventTracker.getSubsPlanOfferBorderColor();

            planBigTextColor = this.eventTracker.getPlanBigTextColor();
            planSmallTextColor = this.eventTracker.getPlanSmallTextColor();
            activePlanOfferBgColor = eventTracker.getActivePlanOfferBgColor();
            activePlanOfferTextColor = eventTracker.getActivePlanOfferTextColor();
            activePlanOfferBorderColor = this.eventTracker.getActivePlanOfferBorderColor();
            activePlanSelectionBorderColor = this.eventTracker.getActivePlanSelectionBorderColor();
            closeIconColor = this.eventTracker.getCloseIconColor();
            festivalName = this.eventTracker.getFestivalName();
            mostPopularBgColor = eventTracker.getMostPopularBgColor();
            mostPopularTextColor = eventTracker.getMostPopularTextColor();
            mostPopularBorderColor = this.eventTracker.getMostPopularBorderColor();
        }
    }

    /**
     * Highlights the one-time plan card, hides the cancel-any-time row
     * and refreshes the plan views.
     */
    public final void highlightSelectedPlan() {
        // The card is styled only while the sheet is attached. The cancel-any-time row and the
        // plan refresh below run regardless.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            LinearLayout linearLayout = oneTimeBorderLayout;
            if (linearLayout != null && oneTimeCard != null) {
                applyBorderBackground(linearLayout, accentColor, accentColorFallback);
                oneTimeCard.setCardElevation(5);
                // Same rule as the other cards: shadow tint needs API 28 and a non-empty accent
                // colour.
                if (Build.VERSION.SDK_INT >= 28 && accentColor != null && !accentColor.isEmpty()) {
                    oneTimeCard.setOutlineAmbientShadowColor(Color.parseColor(accentColor));
                    oneTimeCard.setOutlineSpotShadowColor(Color.parseColor(accentColor));
                }
            }
        }
        View view = cancelAnyTimeLayout;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        refreshPlanViews();
    }

    /**
     * Clears the festival image references and reloads the
     * festival settings into fields.
     */
    public final void resetFestivalConfig() {
        // The festival images are blanked before the settings are read again, so the reload sees
        // the cleared images. The colour fields are reloaded exactly as in loadFestivalConfig.
        if (eventTracker != null) {
            eventTracker.setFreeFestivalImage("");
            this.eventTracker.setProFestivalImage("");
            selectedPosition = this.eventTracker.getIsShowOnlyTwoPlans();
            this.eventTracker.getFreeFestivalImage();
            this.eventTracker.getProFestivalImage();

            couponCode = eventTracker.getPlanDefaultSelectionBorderColor();
            accentColor = eventTracker.getPlanSelectionBorderColor();
            accentColorFallback = eventTracker.getPlanSelectionBgColor();
            lifeTimePlanBgColor = eventTracker.getLifeTimePlanBgColor();
            this.eventTracker.getLifeTimePlanOfferBgColor();
            this.eventTracker.getLifeTimePlanOfferTextColor();
            this.eventTracker.getLimitedTimeOfferBgColor();
            this.eventTracker.getLimitedTimeOfferTextColor();
            cardBackgroundColor = eventTracker.getSubsPlanBgColor();
            highlightTextColor = eventTracker.getSubsPlanOfferTextColor();
            instantOfferKey = eventTracker.getSubsPlanOfferBorderColor();
            planBigTextColor = this.eventTracker.getPlanBigTextColor();
            planSmallTextColor = this.eventTracker.getPlanSmallTextColor();
            activePlanOfferBgColor = eventTracker.getActivePlanOfferBgColor();
            activePlanOfferTextColor = eventTracker.getActivePlanOfferTextColor();
            activePlanOfferBorderColor = this.eventTracker.getActivePlanOfferBorderColor();
            activePlanSelectionBorderColor = this.eventTracker.getActivePlanSelectionBorderColor();
            closeIconColor = this.eventTracker.getCloseIconColor();
            festivalName = this.eventTracker.getFestivalName();
            mostPopularBgColor = eventTracker.getMostPopularBgColor();
            mostPopularTextColor = eventTracker.getMostPopularTextColor();
            mostPopularBorderColor = this.eventTracker.getMostPopularBorderColor();
        }
    }

    // ------------------------------------------------------------------ //
    //  Price resolution
    // ------------------------------------------------------------------ //

    /**
     * Picks the first non-empty plan id (plan 5 first, then the loaded plan ids)
     * and reads its price in micros.
     */
    public final void resolvePriceAmount() {
        // Priority is plan 5, then yearly, monthly and lifetime ids. If all of them are empty,
        // currentPlanId keeps the value it had from any earlier call.
        if (getPlanIdForIndex(5) != null && !getPlanIdForIndex(5).isEmpty()) {
            currentPlanId = getPlanIdForIndex(5);
        } else if (activeYearlyKey != null && !activeYearlyKey.isEmpty()) {
            currentPlanId = activeYearlyKey;
        } else if (activeMonthlyKey != null && !activeMonthlyKey.isEmpty()) {
            currentPlanId = activeMonthlyKey;
        } else if (activeLifetimeKey != null && !activeLifetimeKey.isEmpty()) {
            currentPlanId = activeLifetimeKey;
        }
        if (currentPlanId != null && !currentPlanId.isEmpty()) {
            ProductDetailsInfo productDetails = DateFormatter.getProductDetails(currentPlanId, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", activity);

            // A missing product or price leaves basePriceMicros at its previous value, which is 0
            // on first use. Prices are in micros, so 1,990,000 stands for 1.99 in the product's
            // currency.
            if (productDetails == null) {
            } else if (productDetails.details != null) {
                PriceInfo priceInfo = DateFormatter.getPriceInfo(productDetails, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", activity);
                if (priceInfo == null) {
                } else {
                    basePriceMicros = priceInfo.priceAmountMicros;
                }
            }
        }
        basePriceMicros = basePriceMicros;
    }

    /**
     * Parses the purchase's JSON into purchase details, then
     * schedules a background sync.
     */
    public final void applyRemoteConfig(PurchaseHistory config) {
        if (config != null) {
            // Parsed with the lenient Gson instance. A null purchase does nothing, including no
            // sync.
            PurchaseDetails2 purchaseDetails2 = GsonProvider.getGsonLenient().fromJson(config.json, PurchaseDetails2.class);
            fillPurchaseData(purchaseDetails2);
            NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
            if (lifecycleOwner != null) {
                lifecycleOwner.toString();
            }
            // The sync is queued to run on a background thread when idle, with lifecycleOwner
            // handed in as its owner.
            syncManager.submitWhenIdle(lifecycleOwner, ThreadMode.BACKGROUND);
        }
    }

    // ------------------------------------------------------------------ //
    //  Plan style helpers
    // ------------------------------------------------------------------ //

    /**
     * Styles the active-plan offer badge: border and fill of the layout's
     * background and the label's text colour.
     */
    public final void styleActivePlan(TextView tv, RelativeLayout rl) {
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded() && tv != null && rl != null) {
                // The cast assumes the resource is a GradientDrawable. A failure there, or in
                // colour parsing, is caught by the outer block and leaves the badge unstyled.
                GradientDrawable drawable = (GradientDrawable) ResourceHelper.getDrawable(activity, com.planner.journal.R.drawable.ic_festival_paywall_active_plan);
                if (drawable != null) {
                    if (activePlanOfferBorderColor != null && !activePlanOfferBorderColor.isEmpty()) {
                        // The stroke width is 1.2dp in pixels, truncated. At density 2.0 that is
                        // 2.4, which becomes 2 px.
                        int strokePx = (int) DimensionUtils2.toPixels(activity, 1.2f);
                        drawable.setStroke(strokePx, AppUtils2.parseColorSafe(activePlanOfferBorderColor));
                    }
                    if (activePlanOfferBgColor != null && !activePlanOfferBgColor.isEmpty()) {
                        drawable.setColor(AppUtils2.parseColorSafe(activePlanOfferBgColor));
                    }
                    if (activePlanOfferTextColor != null && !activePlanOfferTextColor.isEmpty()) {
                        tv.setTextColor(AppUtils2.parseColorSafe(activePlanOfferTextColor));
                    }
                }
                // The background is set even if the drawable lookup returned null, which clears
                // any existing background.
                rl.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases object references and cancels the pending deferred action.
     */
    public final void releaseResources() {
        if (priceFormat != null)
            priceFormat = null;

        if (billingHelper != null)
            billingHelper = null;

        if (logTag != null)
            logTag = null;

        // The handler and the pending action are released only together. With no pending action,
        // the handler reference is kept.
        if (uiHandler != null) {
            if (deferredAction != null) {
                uiHandler.removeCallbacks(deferredAction);
                uiHandler = null;
                deferredAction = null;
            }
        }
    }
}

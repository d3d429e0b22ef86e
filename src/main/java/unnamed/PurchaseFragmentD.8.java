package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Bottom-sheet paywall that highlights the plan chosen by currentState, marks the plan the user
 * already owns, and picks a header from the stored purchase record. UI work in refreshPlans only
 * runs while hostActivity is alive and the fragment is added.
 */
public class PurchaseFragmentD extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, PurchaseStateListener {
    public String adFreeSelectedId = "";
    public String adFreePurchaseId = "";
    public DecimalFormat priceFormat;
    public String monthlyPlanKey = "";
    public String basicPlanId = "";
    public String offerCodeId = "";
    public String bundleKeyC = "";
    public String lifetimePlanId = "";
    public String lifetimeOfferKey = "";
    public String monthlyAltKey = "";
    public String lifetimeOfferId = "";
    public String lifetimeDiscountAmount = "";
    public String monthlyLabelText = "";
    public String lifetimePriceText = "";
    public String annualCurrencyLabel = "";
    public String familyKeyC = "";
    public String pendingPlanName = "";
    public String monthlyPlanIdAlt = "";
    public String purchaseToken = "";
    public String defaultTwelveMonthOffer = "";
    public int currentState = 0;
    public int onlyTwoPlansFlag;
    public String analyticsSource = "";
    public String selectionBorderColor = "";
    public String selectionBgColor = "";
    public String monthlyPriceText = "";
    public String activePlanId = "";
    public String activePlanName = "";
    public String nothingToRestoreText = "";
    public String monthlyDetailFormat = "";
    public String refreshPlanUi = "";
    public String activeSelectionBorderColor = "";
    public String logBuffer = "";
    public String currentPlanLabel = "";
    public String offerTitleText = "";
    public String offerSubtitleText = "";
    public final ArrayList inactiveWeeklyPurchaseIds        = new ArrayList<>();
    public final ArrayList inactiveMonthlyPurchaseIds       = new ArrayList<>();
    public final ArrayList activeKeys    = new ArrayList<>();
    public final ArrayList inactiveTwelveMonthlyPurchaseIds       = new ArrayList<>();
    public final ArrayList activePlans = new ArrayList<>();
    public final ArrayList expiredPlans = new ArrayList<>();
    public final ArrayList bundleKeys = new ArrayList<>();
    public final ArrayList availablePlans   = new ArrayList<>();
    public Activity hostActivity;
    public TextView titleText;
    public TextView descriptionText;
    public TextView actionText;
    public TextView detailText;
    public TextView recommendedBadgeText;
    public TextView popularTag;
    public TextView popularBadgeText;
    public TextView yearlyTitleText;
    public TextView yearlyPriceText;
    public TextView weeklyPriceText;
    public TextView weeklyTitleText;
    public TextView labelPlanSmall;
    public TextView footerText2;
    public RelativeLayout layOneMonthActivePlan;
    public RelativeLayout laySixMonthActivePlan;
    public RelativeLayout layWeekActivePlan;
    public RelativeLayout layTwelveMonthActivePlan;
    public RelativeLayout cardMostPopular;
    public LinearLayout layTwelveMonthMain;
    public CardView cardPlanOne;
    public LinearLayout laySixMonthMain;
    public CardView cardPlanTwo;
    public LinearLayout layOneMonthMain;
    public CardView cardOneMonth;
    public CardView cardFestivalTop;
    public LinearLayout layWeekMain;
    public LinearLayout containerLayout;
    public LinearLayout bottomLayout;
    public boolean purchaseInProgress = false;

    public final void refreshPlans() {
        PurchaseDetails purchaseDetails;
        VerifiedPurchase verifiedPurchase;
        // Bail out before touching any view, since detached fragments cannot resolve resources or
        // getString. The calls inside the branch only evaluate and discard their results.
        if (!AppUtils.isContextAlive(this.hostActivity) || !isAdded()) {
            AppUtils.isContextAlive(this.hostActivity);
            isAdded();
            isVisible();
            return;
        }
        applyRecommendedPlanStyle();
        // currentState selects the card to highlight: 1 one-month, 2 six-month, 3 twelve-month, 5
        // weekly. Every other value, including the initial 0, leaves all cards in their reset
        // style.
        switch (currentState) {
            case 1:
                // Each case resets all cards first so that only one card keeps the selected border
                // and elevation.
                resetCardStyles();
                if (layOneMonthMain != null) {
                    applyStrokedBackgroundWithColor(layOneMonthMain, 1.5f, selectionBorderColor, selectionBgColor, R.drawable.border_rect_brown_festival_paywall);
                }
                if (cardOneMonth != null) {
                    cardOneMonth.setCardElevation(5.0f);
                    // Support for color-tinted shadows on modern Android versions
                    if (Build.VERSION.SDK_INT >= 28) {
                        if (selectionBorderColor != null && !selectionBorderColor.isEmpty()) {
                            int shadowColorInt = Color.parseColor(selectionBorderColor);
                            cardOneMonth.setOutlineAmbientShadowColor(shadowColorInt);
                            cardOneMonth.setOutlineSpotShadowColor(shadowColorInt);
                        }
                    }
                }
                break;
            case 2:
                resetCardStyles();
                if (laySixMonthMain != null) {
                    applyStrokedBackgroundWithColor(laySixMonthMain, 1.5f, selectionBorderColor, selectionBgColor, R.drawable.border_rect_brown_festival_paywall);
                }
                if (cardPlanTwo != null) {
                    cardPlanTwo.setCardElevation(5.0f);
                    // Support for color-tinted shadows on modern Android versions
                    if (Build.VERSION.SDK_INT >= 28) {
                        if (selectionBorderColor != null && !selectionBorderColor.isEmpty()) {
                            int shadowColorInt = Color.parseColor(selectionBorderColor);
                            cardPlanTwo.setOutlineAmbientShadowColor(shadowColorInt);
                            cardPlanTwo.setOutlineSpotShadowColor(shadowColorInt);
                        }
                    }
                }
                break;
            case 3:
                resetCardStyles();
                if (layTwelveMonthMain != null) {
                    // The twelve-month frame passes a null background, so only its stroke changes.
                    // The fill comes from bottomLayout, which is painted solid in the border color
                    // with a zero-width stroke.
                    applyStrokedBackgroundWithColor(layTwelveMonthMain, 1.5f, selectionBorderColor, null, R.drawable.border_rect_brown_festival_paywall);
                }
                if (bottomLayout != null) {
                    applyStrokedBackgroundWithColor(bottomLayout, 0.0f, selectionBorderColor, selectionBorderColor, R.drawable.border_rect_meta_selected);
                }
                if (labelPlanSmall != null) {
                    applyBadgeStyle(labelPlanSmall);
                }
                // The guard checks labelPlanSmall but dereferences recommendedBadgeText. The two
                // views must therefore be bound together, or this line throws.
                if (labelPlanSmall != null) {
                    // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
                    recommendedBadgeText.setTextColor(-1);
                }
                if (yearlyPriceText != null) {
                    yearlyPriceText.setTextColor(ColorUtils.getColor(hostActivity, R.color.dark));
                }
                if (yearlyTitleText != null) {
                    yearlyTitleText.setTextColor(ColorUtils.getColor(hostActivity, R.color.dark));
                }
                if (cardPlanOne != null) {
                    cardPlanOne.setCardElevation(5.0f);
                    // Support for color-tinted shadows on modern Android versions
                    if (Build.VERSION.SDK_INT >= 28) {
                        if (selectionBorderColor != null && !selectionBorderColor.isEmpty()) {
                            int shadowColorInt = Color.parseColor(selectionBorderColor);
                            cardPlanOne.setOutlineAmbientShadowColor(shadowColorInt);
                            cardPlanOne.setOutlineSpotShadowColor(shadowColorInt);
                        }
                    }
                }

                if (cardMostPopular != null) {
                    // The recommended-selected background is set first. canShowPaywall then
                    // replaces it with the most-popular variant, so the later call wins when both
                    // apply.
                    cardMostPopular.setBackground(ColorUtils.getDrawable(hostActivity, R.drawable.bg_purchase_v3_recommended_selected));
                }

                if (canShowPaywall()) {

                    if (popularTag != null) {
                        popularTag.setVisibility(View.VISIBLE);
                    }

                    if (cardMostPopular != null) {
                        cardMostPopular.setBackground(ColorUtils.getDrawable(hostActivity, R.drawable.bg_purchase_v2_most_popular_selected));
                    }

                    if (popularBadgeText != null) {
                        popularBadgeText.setTextColor(-1);
                    }
                }
                break;
            case 5:
                resetCardStyles();

                if (layWeekMain != null) {
                    applyStrokedBackgroundWithColor(layWeekMain, 1.5f, selectionBorderColor, null, R.drawable.border_rect_brown_festival_paywall);
                }

                if (weeklyPriceText != null) {
                    weeklyPriceText.setTextColor(ColorUtils.getColor(hostActivity, R.color.dark));
                }

                if (weeklyTitleText != null) {
                    weeklyTitleText.setTextColor(ColorUtils.getColor(hostActivity, R.color.dark));
                }

                if (cardFestivalTop != null) {

                    cardFestivalTop.setCardElevation(5.0f);
                    // Support for color-tinted shadows on modern Android versions

                    if (Build.VERSION.SDK_INT >= 28) {
                        if (selectionBorderColor != null && !selectionBorderColor.isEmpty()) {
                            int shadowColorInt = Color.parseColor(selectionBorderColor);
                            cardFestivalTop.setOutlineAmbientShadowColor(shadowColorInt);
                            cardFestivalTop.setOutlineSpotShadowColor(shadowColorInt);
                        }
                    }
                }

                break;
            default:
                break;
        }
        String currentPlanId = getCurrentPlanId();
        // This is a second liveness check, because the style calls above can run long enough for
        // the fragment to detach. An empty currentPlanId means no owned plan, so no card is marked
        // active.
        if (AppUtils.isContextAlive(hostActivity) && isAdded() && !currentPlanId.isEmpty()) {
            String productIdForIndex = getProductIdForIndex(5);

            // The owned plan is matched against one plan id at a time, in this order: weekly by
            // index 5, then monthlyPlanKey, bundleKeyC and offerCodeId. Only the first match gets
            // the green active border, and the border is drawn only when all of that card's views
            // are bound.
            if (currentPlanId.equals(productIdForIndex)) {
                if (layWeekActivePlan != null && weeklyTitleText != null && layWeekMain != null && cardFestivalTop != null) {
                    applyStrokedBackground(layWeekMain, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                    layWeekActivePlan.setVisibility(View.VISIBLE);
                }
            } else {
                if (currentPlanId.equals(monthlyPlanKey)) {
                    if (layOneMonthActivePlan != null && layOneMonthMain != null && cardOneMonth != null && detailText != null) {
                        applyStrokedBackground(layOneMonthMain, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                        layOneMonthActivePlan.setVisibility(View.VISIBLE);
                        detailText.setVisibility(View.GONE);
                    }
                } else {
                    if (currentPlanId.equals(bundleKeyC)) {
                        if (laySixMonthActivePlan != null && laySixMonthMain != null && cardPlanTwo != null && actionText != null) {
                            applyStrokedBackground(laySixMonthMain, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                            laySixMonthActivePlan.setVisibility(View.VISIBLE);
                            actionText.setVisibility(View.GONE);
                        }
                    } else {
                        if (currentPlanId.equals(offerCodeId)) {
                            if (layTwelveMonthActivePlan != null && layTwelveMonthMain != null && cardPlanOne != null && labelPlanSmall != null && cardMostPopular != null) {
                                applyStrokedBackground(layTwelveMonthMain, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                                layTwelveMonthActivePlan.setVisibility(View.VISIBLE);
                                labelPlanSmall.setVisibility(View.GONE);
                                cardMostPopular.setVisibility(View.GONE);
                                if (descriptionText != null) {
                                    descriptionText.setText(getString(R.string.yearly_plan_purchased_subtitle));
                                }
                            }
                        }
                    }
                }
            }
            // When the owned plan is not the offer plan, the offer banner is hidden and
            // offerCodeId falls back to basicPlanId. This means the next comparison on offerCodeId
            // uses the basic plan id instead.
            if (!currentPlanId.equals(offerCodeId)) {
                if (popularBadgeText != null) {
                    popularBadgeText.setText("Most Popular");
                }
                if (descriptionText != null) {
                    descriptionText.setVisibility(View.VISIBLE);
                }
                if (containerLayout != null) {
                    containerLayout.setVisibility(View.GONE);
                }
                offerCodeId = basicPlanId;
            }
        }
        // This is the analytics-backed path. It reads the verified-purchase JSON and returns, so
        // the local purchased-detail path below runs only when analytics is disabled.
        if (AnalyticsManager.isEnabled()) {
            String selectedProductId = getSelectedProductId();
            if (!AppPreferences.getInstance().isBillingEnabled() || AppPreferences.getInstance().getPurchaseVerifiedDetails() == null || AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                showAltHeader();
                return;
            }
            try {
                verifiedPurchase = GsonProvider.getVerifiedGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), VerifiedPurchase.class);
            } catch (Throwable th) {
                th.printStackTrace();
                verifiedPurchase = null;
            }
            if (verifiedPurchase == null) {
                return;
            }
            String storedPlanId = getStoredPlanId();
            // The header reflects the stored purchase only when it matches the selected product
            // and has an auto-renew status. An auto-renew status of "1" gets the renewing header,
            // and any other value gets the lifetime header.
            if (storedPlanId == null || storedPlanId.isEmpty() || !selectedProductId.equals(storedPlanId) || verifiedPurchase.getAutoRenewStatus() == null) {
                showAltHeader();
                return;
            } else {
                if (Objects.equals(verifiedPurchase.getAutoRenewStatus(), "1")) {
                    updateHeader();
                } else {
                    showLifetimeHeader();
                }
                updateButtonState();
                return;
            }
        }
        String selectedProductId2 = getSelectedProductId();
        // Without billing or a stored purchase, the alternate header is shown.
        if (!AppPreferences.getInstance().isBillingEnabled() || AppPreferences.getInstance().getPurchasedDetail() == null || StringUtils.hasNoStoredItems()) {
            showAltHeader();
            return;
        }
        try {
            purchaseDetails = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseDetails.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            purchaseDetails = null;
        } catch (Throwable th) {
            th.printStackTrace();
            purchaseDetails = null;
        }
        if (purchaseDetails == null) {
            return;
        }
        String purchasedProductId = "";
        // The first non-null, non-empty product id is taken as the purchased product. Later ids in
        // the list are ignored.
        if (StringUtils.sizeOf(purchaseDetails) > 0) {
            Iterator iterator = purchaseDetails.getProductIds().iterator();
            while (iterator.hasNext()) {
                String productId = (String) iterator.next();
                if (productId != null && productId.length() > 0) {
                    purchasedProductId = productId;
                    break;
                }
            }
        }
        // A mismatch or a missing product id gets the alternate header. A matching purchase shows
        // the renewing or the lifetime header, depending on isAutoRenewing.
        if (purchasedProductId.isEmpty() || !selectedProductId2.equals(purchasedProductId)) {
            showAltHeader();
        } else if (purchaseDetails.isAutoRenewing()) {
            updateHeader();
            updateButtonState();
        } else {
            showLifetimeHeader();
            updateButtonState();
        }
    }

    /**
     * This returns true when billing is disabled, or when the stored purchase does not match the
     * selected product. It returns false when there is no usable purchase record, so an unparsable
     * record also yields false.
     */
    public final boolean isLifetimePlanOwned() {
        String selectedProductId = getSelectedProductId();
        if (!AppPreferences.getInstance().isBillingEnabled()) {
            return true;
        }
        if (AppPreferences.getInstance().getPurchasedDetail() == null || StringUtils.hasNoStoredItems()) {
            return false;
        }
        PurchaseDetails purchaseDetails = null;
        try {
            purchaseDetails = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseDetails.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (purchaseDetails == null) {
            return false;
        }
        String purchasedProductId = "";
        // Same first non-empty product id rule as in refreshPlans, so both methods agree on which
        // product counts as purchased.
        if (StringUtils.sizeOf(purchaseDetails) > 0) {
            Iterator iterator = purchaseDetails.getProductIds().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                String productId = (String) iterator.next();
                if (productId != null && productId.length() > 0) {
                    purchasedProductId = productId;
                    break;
                }
            }
        }
        return purchasedProductId.isEmpty() || !selectedProductId.equals(purchasedProductId);
    }

    /**
     * This clears the stored purchase and the ad-free flags before anything else, so every path
     * below starts from a not-purchased state.
     */
    public final void applyPurchaseOutcome(boolean hasActivePlan, BillingAction billingError) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().getClass();
        AppPreferences.updateAdFreeStatus(false);

        // With analytics enabled, the outcome is forwarded to AnalyticsManager and the method
        // returns. The local UI reset below is then skipped entirely, including clearing
        // purchaseInProgress.
        if (AnalyticsManager.isEnabled()) {
            // RESTORE, PURCHASE_IN_APP, PURCHASE_SUBS and PURCHASE_CONSUME are all reported the
            // same way. Any other action goes to handlePurchaseResult.
            if (billingError == BillingAction.RESTORE || billingError == BillingAction.PURCHASE_IN_APP) {
                AnalyticsManager.getInstance().onBillingResult(true, false, billingError);
                return;
            }
            if (billingError == BillingAction.PURCHASE_SUBS) {
                AnalyticsManager.getInstance().onBillingResult(true, false, billingError);
                return;
            }
            if (billingError == BillingAction.PURCHASE_CONSUME) {
                AnalyticsManager.getInstance().onBillingResult(true, false, billingError);
                return;
            } else {
                handlePurchaseResult(billingError);
                return;
            }
        }

        // This restores the plan ids to their defaults: monthly from lifetimeOfferKey, bundle from
        // lifetimePlanId, offer from basicPlanId and ad-free from adFreePurchaseId. The ids must
        // be restored before prices and offer visibility are reloaded.
        setSelectedMode(hasActivePlan);
        activePlanName = updatePlanState(onlyTwoPlansFlag);
        monthlyPlanKey = lifetimeOfferKey;
        bundleKeyC = lifetimePlanId;
        offerCodeId = basicPlanId;
        adFreeSelectedId = adFreePurchaseId;

        // Only a restore attempt tells the user that nothing was found. Other actions reset the UI
        // silently.
        if (billingError == BillingAction.RESTORE) {
            AppGlobals.showToast(hostActivity, nothingToRestoreText);
        }

        // The flag is cleared before the UI refresh so the purchase buttons are usable again.
        purchaseInProgress = false;
        loadPriceAmount();
        updateOfferVisibility();
        String str = "userHasNotPurchase() \n> ";
        showPurchaseSelection(str);
    }

    /**
     * Membership tests against activePlans. They return false for an empty list, and they compare
     * with equals, so a null productId never matches. A null element in the list throws
     * NullPointerException on equals.
     */
    public final boolean containsMonthlySku(String productId) {
        Iterator iterator;
        ArrayList arrayList = this.activePlans;
        Objects.toString(arrayList);
        if (arrayList != null) {
            if (arrayList.size() != 0 && (iterator = arrayList.iterator()) != null) {
                while (iterator.hasNext()) {
                    String planId = (String) iterator.next();
                    if (planId.equals(productId)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * This checks inactiveWeeklyPurchaseIds and follows the same matching rules as
     * containsMonthlySku.
     */
    public final boolean containsYearlySku(String productId) {
        Iterator iterator;
        ArrayList arrayList = this.inactiveWeeklyPurchaseIds;
        Objects.toString(arrayList);
        if (arrayList != null) {
            if (arrayList.size() != 0 && (iterator = arrayList.iterator()) != null) {
                while (iterator.hasNext()) {
                    String planId = (String) iterator.next();
                    if (planId.equals(productId)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Each of the following helpers checks one fixed list with the same rules: empty means false,
     * and the first exact match means true.
     */
    public final boolean containsLegacySku(String productId) {
        Iterator iterator;
        ArrayList arrayList = this.availablePlans;
        if (arrayList == null || arrayList.size() == 0 || (iterator = arrayList.iterator()) == null) {
            return false;
        }
        while (iterator.hasNext()) {
            String planId = (String) iterator.next();
            if (planId.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsLifetimeSku(String productId) {
        Iterator iterator;
        ArrayList arrayList = this.inactiveTwelveMonthlyPurchaseIds;
        if (arrayList == null || arrayList.size() == 0 || (iterator = arrayList.iterator()) == null) {
            return false;
        }
        while (iterator.hasNext()) {
            String planId = (String) iterator.next();
            if (planId.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsSubscriptionSku(String productId) {
        Iterator iterator;
        ArrayList arrayList = this.bundleKeys;
        if (arrayList == null || arrayList.size() == 0 || (iterator = arrayList.iterator()) == null) {
            return false;
        }
        while (iterator.hasNext()) {
            String planId = (String) iterator.next();
            if (planId.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsTrialSku(String productId) {
        Iterator iterator;
        ArrayList arrayList = this.expiredPlans;
        if (arrayList == null || arrayList.size() == 0 || (iterator = arrayList.iterator()) == null) {
            return false;
        }
        while (iterator.hasNext()) {
            String planId = (String) iterator.next();
            if (planId.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsPromoSku(String productId) {
        Iterator iterator;
        ArrayList arrayList = this.inactiveMonthlyPurchaseIds;
        if (arrayList == null || arrayList.size() == 0 || (iterator = arrayList.iterator()) == null) {
            return false;
        }
        while (iterator.hasNext()) {
            String planId = (String) iterator.next();
            if (planId.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsThreeMonthSku(String productId) {
        Iterator iterator;
        ArrayList arrayList = this.activeKeys;
        if (arrayList == null || arrayList.size() == 0 || (iterator = arrayList.iterator()) == null) {
            return false;
        }
        while (iterator.hasNext()) {
            String planId = (String) iterator.next();
            if (planId.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void showLoadingDialog() {
        BillingManager2.getInstance().showLoadingDialog();
    }
}

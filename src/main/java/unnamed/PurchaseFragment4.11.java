/*
 * Drives a paywall bottom sheet that highlights the chosen plan card, marks the plan the user
 * already owns, and picks a renewal caption from stored purchase data. refreshPlanState is the
 * main entry point. It styles the card chosen by planMode, then compares the first owned product
 * id against cached ids to show a purchased badge. Finally it decodes the stored subscription or
 * purchase JSON to choose between the renewing and non-renewing states. isPurchaseNeeded repeats
 * that stored-purchase comparison as a boolean, and resetPurchaseState clears stored purchase data
 * before recomputing the selection. The many string fields are shared state that these methods
 * read and overwrite.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.Objects;
import com.google.gson.JsonSyntaxException;

/**
 * Acts as its own click, purchase and lifecycle listener, so billing callbacks and view styling
 * share the same fields on one instance.
 */
public class PurchaseFragment4 extends BaseBottomSheet implements
        View.OnClickListener, PurchaseListener, LifecycleListener {

    public CardView cardAnnual;
    public LinearLayout annualCardLayout;
    public TextView monthlyPriceText2, detailText, planDescriptionAlt;
    public CardView cardSixMonth;
    public LinearLayout laySixMain, layTwelveMainOuter, firstRowGroup;
    public TextView errorText, headerText3, headerTextThree, titleText, subtitleText;
    public RelativeLayout annualPurchasedBadge, buttonRowOne, buttonRowTwo;
    public LinearLayout buttonContainer;
    public CardView cardYearly;
    public RelativeLayout cardMostPopular;
    public ImageView backgroundImage;
    public TextView freeTrialDetails;
    public TextView ctaTextBlack, cardTitle;
    public CardView cardContainer;
    public LinearLayout footerGroup;
    public ImageView arrowView;
    public TextView designCountValue;
    public RelativeLayout buttonRowFour;
    public Activity hostActivity;
    // Plan selection state
    public int displayPlanMode = 0;
    /**
     * Chooses which card refreshPlanState highlights: 1 styles annualCardLayout, 2 laySixMain, 3
     * firstRowGroup and layTwelveMainOuter, and 5 footerGroup. Any other value highlights no card,
     * but the owned-plan and caption steps still run.
     */
    public int planMode = 0;
    /**
     * Copied into lastPurchasedPlanId by resetPurchaseState on the not-signed-in path.
     */
    public String monthlyProductId = "";
    /**
     * This and the next two ids seed monthlyPriceText, grantedSku and lifetimePriceText in
     * resetPurchaseState, which become the ids used for owned-card matching.
     */
    public String activeMonthlyPurchaseId = "";
    public String activeSixMonthlyPurchaseId = "";
    public String activeTwelveMonthlyPurchaseId = "";
    public String metaAdFreePurchaseId = "";
    public String lifetimeProductId = "";
    public String currentPlanId = "";
    public String featureTextOne = "";
    public String activeSubscriptionId = "";
    public String featureTextFour = "";
    public String annualPromoId = "";
    public String yearlyPlanId = "";
    public String biannualPromoId = "";
    public String trialPlanId = "";
    public String bonusPlanId = "";
    // Plan ID lists
    public final ArrayList inactiveWeeklyIds = new ArrayList();
    public final ArrayList inactiveMonthlyIds = new ArrayList();
    public final ArrayList inactiveSixMonthlyIds = new ArrayList();
    public final ArrayList inactiveTwelveMonthlyIds = new ArrayList();
    public final ArrayList festivalPlans = new ArrayList();
    public final ArrayList lifetimePlanList = new ArrayList();
    public final ArrayList basePlans = new ArrayList();
    public final ArrayList annualPlanList = new ArrayList();
    public String lastPurchasedPlanId = "";
    public String pendingPlanId = "";
    /**
     * Holds a product id, not display text: refreshPlanState compares the first owned id against
     * it to badge the annualCardLayout card.
     */
    public String monthlyPriceText = "";
    /**
     * Product id matched in refreshPlanState to badge the laySixMain card.
     */
    public String grantedSku = "";
    /**
     * Product id matched to badge the firstRowGroup card. refreshPlanState reassigns it whenever
     * the owned id differs from it.
     */
    public String lifetimePriceText = "";
    public String oneYearPlanId = "";
    public String activeSixMonthlyAmount = "";
    public String localizedPrice = "";
    public String priceTextFour = "";
    public String lifeTimeDiscountAmount = "";
    public String lifeTimeOfferPrice = "";
    public String errorMessage = "";
    public String feedbackCountry = "";
    public String defaultProductName = "";
    public String bannerTitle = "";
    public String bannerBody = "";
    public String nothingToRestoreMessage = "";
    /**
     * Hex color string for selected-card borders and shadow tint. It is passed to Color.parseColor
     * only when non-empty, so an empty value skips tinting.
     */
    public String planSelectionBorderColor = "";
    public String planSelectionBgColor = "";
    /**
     * Border color for the card of an already-owned plan, used with the green border drawable.
     */
    public String activePlanSelectionBorderColor = "";
    /**
     * Cleared by resetPurchaseState when the local path finds no purchase.
     */
    public boolean hasPremiumSubs = false;

    /**
     * Does nothing unless the host activity is alive and the fragment is added, so it can be
     * called safely from late callbacks. Steps run in a fixed order: base yearly state, then the
     * planMode highlight, then the owned-plan override, then the renewal caption. Each later step
     * paints over the earlier ones.
     */
    public final void refreshPlanState() {
        if (!ContextUtils.isContextAlive(hostActivity) || !isAdded()) {
            // State checks whose results are not used
            ContextUtils.isContextAlive(hostActivity);
            isAdded();
            isVisible();
            return;
        }
        // Runs before any highlight so that the selected and owned styles below are applied on top
        // of whatever it sets.
        showYearlyPlanState();
        switch (planMode) {
            case 5: {
                showPlanHeader();

                // The footer card gets a 1.5 border with no fill (null background), unlike the
                // annual and six-month cards, which are also filled with planSelectionBgColor.
                if (footerGroup != null) {
                    applyCardStyleWithFill(
                            footerGroup,
                            1.5f,
                            planSelectionBorderColor,
                            null,
                            R.drawable.border_rect_brown_festival_paywall
                    );
                }
                if (cardTitle != null) {
                    cardTitle.setTextColor(ColorCompat.getColor(hostActivity, R.color.dark));
                }
                if (ctaTextBlack != null) {
                    ctaTextBlack.setTextColor(ColorCompat.getColor(hostActivity, R.color.dark));
                }
                if (cardContainer != null) {
                    cardContainer.setCardElevation(5f);
                    // Outline shadow colors exist only from API 28 (P). Older devices keep the
                    // raised elevation with the default shadow color.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // A null or empty color skips tinting. A malformed non-empty string makes
                        // Color.parseColor throw IllegalArgumentException.
                        if (planSelectionBorderColor != null && !planSelectionBorderColor.isEmpty()) {
                            int color = Color.parseColor(planSelectionBorderColor);
                            cardContainer.setOutlineAmbientShadowColor(color);
                            cardContainer.setOutlineSpotShadowColor(color);
                        }
                    }
                }

            }
            break;
            case 1: {
                showPlanHeader();
                if (annualCardLayout != null) {
                    applyCardStyleWithFill(
                            annualCardLayout,
                            1.5f,
                            planSelectionBorderColor,
                            planSelectionBgColor,
                            R.drawable.border_rect_brown_festival_paywall
                    );
                }
                if (cardAnnual != null) {
                    cardAnnual.setCardElevation(5f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (planSelectionBorderColor != null && !planSelectionBorderColor.isEmpty()) {
                            int color = Color.parseColor(planSelectionBorderColor);
                            cardAnnual.setOutlineAmbientShadowColor(color);
                            cardAnnual.setOutlineSpotShadowColor(color);
                        }
                    }
                }
            }
            break;
            case 2: {
                showPlanHeader();

                if (laySixMain != null) {
                    applyCardStyleWithFill(
                            laySixMain,
                            1.5f,
                            planSelectionBorderColor,
                            planSelectionBgColor,
                            R.drawable.border_rect_brown_festival_paywall
                    );
                }
                if (cardSixMonth != null) {
                    cardSixMonth.setCardElevation(5f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (planSelectionBorderColor != null && !planSelectionBorderColor.isEmpty()) {
                            int color = Color.parseColor(planSelectionBorderColor);
                            cardSixMonth.setOutlineAmbientShadowColor(color);
                            cardSixMonth.setOutlineSpotShadowColor(color);
                        }
                    }
                }

            }
            break;
            case 3: {
                // Yearly plan is selected
                showPlanHeader();
                if (firstRowGroup != null) {
                    applyCardStyleWithFill(
                            firstRowGroup,
                            1.5f,
                            planSelectionBorderColor,
                            null,
                            R.drawable.border_rect_brown_festival_paywall
                    );
                }

                // The inner yearly layout uses border width 0 and fills with the border color
                // itself, so it reads as a solid selected block rather than an outlined card.
                if (layTwelveMainOuter != null) {
                    applyCardStyleWithFill(
                            layTwelveMainOuter,
                            0f,
                            planSelectionBorderColor,
                            planSelectionBorderColor,
                            R.drawable.border_rect_meta_selected
                    );
                }
                if (errorText != null) {
                    applySubsPlanStyle(errorText);
                }
                if (errorText != null) {
                    planDescriptionAlt.setTextColor(Color.WHITE);
                }
                if (monthlyPriceText2 != null) {
                    monthlyPriceText2.setTextColor(ColorCompat.getColor(hostActivity, R.color.dark));
                }
                if (detailText != null) {
                    detailText.setTextColor(ColorCompat.getColor(hostActivity, R.color.dark));
                }
                if (cardYearly != null) {
                    cardYearly.setCardElevation(5f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (planSelectionBorderColor != null && !planSelectionBorderColor.isEmpty()) {
                            int color = Color.parseColor(planSelectionBorderColor);
                            cardYearly.setOutlineAmbientShadowColor(color);
                            cardYearly.setOutlineSpotShadowColor(color);
                        }
                    }
                }
                if (cardMostPopular != null) {
                    cardMostPopular.setBackground(ColorCompat.getDrawable(hostActivity, R.drawable.bg_purchase_v3_recommended_selected));

                }
                // When canShowPaywall is true, the trial details appear and the most-popular
                // background is replaced again. The v2 drawable overrides the v3 one set just
                // above.
                if (canShowPaywall()) {
                    if (freeTrialDetails != null) {
                        freeTrialDetails.setVisibility(View.VISIBLE);
                    }
                    if (cardMostPopular != null) {
                        cardMostPopular.setBackground(ColorCompat.getDrawable(hostActivity, R.drawable.bg_purchase_v2_most_popular_selected));

                    }
                    if (headerText3 != null) {
                        headerText3.setTextColor(Color.WHITE);
                    }
                }
            }
            break;
        }
        // The owned-plan check uses only the first plan id; an empty result skips the badge step
        // entirely.
        String firstProductId = getFirstPlanId();
        // The liveness check is repeated here because the switch above may have run long view
        // work, and the badge step touches views again.
        if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
            if (!firstProductId.isEmpty()) {
                // Checked in order: index-5 product, monthlyPriceText, grantedSku,
                // lifetimePriceText. The first match wins, so at most one card gets the green
                // owned border.
                if (firstProductId.equals(getProductIdByIndex(5))) {
                    // Every view in the group must be bound. If any is null, the owned highlight
                    // is skipped without error.
                    if (buttonRowFour != null && ctaTextBlack != null && footerGroup != null && cardContainer != null) {
                        applyCardStyle(
                                footerGroup,
                                1.5f,
                                activePlanSelectionBorderColor,
                                R.drawable.border_rect_green_festival_paywall);
                        buttonRowFour.setVisibility(View.VISIBLE);
                    }
                } else if (firstProductId.equals(monthlyPriceText)) {
                    if (annualPurchasedBadge != null && annualCardLayout != null && cardAnnual != null && designCountValue != null) {
                        applyCardStyle(
                                annualCardLayout,
                                1.5f,
                                activePlanSelectionBorderColor,
                                R.drawable.border_rect_green_festival_paywall);
                        annualPurchasedBadge.setVisibility(View.VISIBLE);
                        designCountValue.setVisibility(View.GONE);
                    }
                } else if (firstProductId.equals(grantedSku)) {
                    if (buttonRowTwo != null && laySixMain != null && cardSixMonth != null && headerTextThree != null) {
                        applyCardStyle(
                                laySixMain,
                                1.5f,
                                activePlanSelectionBorderColor,
                                R.drawable.border_rect_green_festival_paywall);
                        buttonRowTwo.setVisibility(View.VISIBLE);
                        headerTextThree.setVisibility(View.GONE);
                    }
                } else if (firstProductId.equals(lifetimePriceText)) {
                    // The yearly card also needs cardMostPopular, which is hidden here together
                    // with errorText once the plan is owned.
                    if (buttonRowOne != null && firstRowGroup != null && cardYearly != null && errorText != null && cardMostPopular != null) {
                        applyCardStyle(
                                firstRowGroup,
                                1.5f,
                                activePlanSelectionBorderColor,
                                R.drawable.border_rect_green_festival_paywall);
                        buttonRowOne.setVisibility(View.VISIBLE);
                        errorText.setVisibility(View.GONE);
                        cardMostPopular.setVisibility(View.GONE);
                        if (subtitleText != null) {
                            subtitleText.setText(getString(R.string.yearly_plan_purchased_subtitle));
                        }
                    }
                }
                // For any owned id other than lifetimePriceText, the yearly card's labels are
                // restored and lifetimePriceText is reset from activeTwelveMonthlyPurchaseId, so
                // later refreshes compare against that id.
                if (!firstProductId.equals(lifetimePriceText)) {
                    if (headerText3 != null) {
                        headerText3.setText("Most Popular");
                    }
                    if (subtitleText != null) {
                        subtitleText.setVisibility(View.VISIBLE);
                    }
                    if (buttonContainer != null) {
                        buttonContainer.setVisibility(View.GONE);
                    }
                    lifetimePriceText = activeTwelveMonthlyPurchaseId;
                }
            }
        }
        // Signed-in users are checked against the verified subscription record; everyone else is
        // checked against the locally stored purchase record.
        if (SignInManager.isSignedInAndEnabled()) {
            String currentPurchaseId = getSelectedProductId();
            SubscriptionInfo verifiedSubDetails;
            boolean isBillingSupported = AppPreferences.getInstance().isBillingSupported();
            // Missing billing support or an absent or empty verified record falls back to the
            // secondary caption.
            if (!isBillingSupported
                    || (AppPreferences.getInstance().getPurchaseVerifiedDetails() == null)
                    || (AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty())) {
                showSecondaryCaption();
            } else {
                verifiedSubDetails = null;
                try {
                    // A decode failure is only logged. verifiedSubDetails stays null, and no
                    // caption method runs for this refresh.
                    verifiedSubDetails = (SubscriptionInfo) JsonUtils.subscriptionDecoder().decode(AppPreferences.getInstance().getPurchaseVerifiedDetails(), new TypeRef<>(SubscriptionInfo.class));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (verifiedSubDetails != null) {
                    String purchasedProductId = resolvePurchaseId();
                    // The caption needs a non-empty resolved id equal to the selected product and
                    // a present auto-renew status. For example, matching ids with status "1" call
                    // updateLoadingState, any other status calls showLoadingState, and both then
                    // highlight the plan.
                    if ((purchasedProductId != null && !purchasedProductId.isEmpty())
                            && currentPurchaseId.equals(purchasedProductId)
                            && verifiedSubDetails.getAutoRenewStatus() != null) {
                        if (Objects.equals(verifiedSubDetails.getAutoRenewStatus(), "1")) {
                            updateLoadingState();
                        } else {
                            showLoadingState();
                        }
                        highlightSelectedPlan();
                    } else {
                        showSecondaryCaption();
                    }

                }
            }
        } else {
            String purchaseIdx = getSelectedProductId();
            PurchaseInfo purchaseDetails;
            // Same gate as the signed-in path, but reads the local purchase detail and also treats
            // GsonProvider.hasNoPurchase() as "nothing bought".
            if (!AppPreferences.getInstance().isBillingSupported()
                    || (AppPreferences.getInstance().getPurchasedDetail() == null)
                    || GsonProvider.hasNoPurchase()) {
                showSecondaryCaption();
            } else {
                purchaseDetails = null;
                try {
                    // Both exception types are only logged. A null purchaseDetails leaves the
                    // caption unchanged.
                    purchaseDetails = (PurchaseInfo) JsonUtils.purchaseDecoder().decode(AppPreferences.getInstance().getPurchasedDetail(), new TypeRef<>(PurchaseInfo.class));
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (purchaseDetails != null) {
                    // First non-empty product id of the purchase
                    String productId = "";
                    // Takes the first non-null, non-empty product id. For ids ["", "X"], productId
                    // becomes "X"; with no ids it stays empty, and the secondary caption is shown.
                    if (GsonProvider.productCount(purchaseDetails) > 0) {
                        for (Object product : purchaseDetails.getProductIds()) {
                            String id = (String) product;
                            if (id != null && id.length() > 0) {
                                productId = id;
                                break;
                            }
                        }
                    }
                    if (!productId.isEmpty() && purchaseIdx.equals(productId)) {
                        // The auto-renew flag chooses between updateLoadingState and
                        // showLoadingState. The selected plan is highlighted in both cases.
                        if (purchaseDetails.isAutoRenewing()) {
                            updateLoadingState();
                            highlightSelectedPlan();
                        } else {
                            showLoadingState();
                            highlightSelectedPlan();

                        }
                    } else {
                        showSecondaryCaption();
                    }
                }
            }
        }
    }

    /**
     * Returns true when billing is unsupported, or when the stored purchase's first product id is
     * empty or differs from the selected id. Returns false when nothing is stored or the ids
     * match. If decoding fails, pi stays null and control falls through to the final false.
     */
    public final boolean isPurchaseNeeded() {
        String purchaseIdx = getSelectedProductId();
        if (AppPreferences.getInstance().isBillingSupported()) {
            // No stored purchase means there is nothing to compare, so the result is false here,
            // not true.
            if ((AppPreferences.getInstance().getPurchasedDetail() == null) || GsonProvider.hasNoPurchase()) {
                return false;
            }
            PurchaseInfo pi = null;
            try {
                pi = (PurchaseInfo) JsonUtils.purchaseDecoder().decode(AppPreferences.getInstance().getPurchasedDetail(), new TypeRef<>(PurchaseInfo.class));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
            }

            if (pi != null) {
                // First non-empty product id of the purchase
                String productId = "";
                // Uses the same first-non-empty-id rule as refreshPlanState, so both methods agree
                // on which product the stored purchase represents.
                if (GsonProvider.productCount(pi) > 0) {
                    for (Object product : pi.getProductIds()) {
                        String id = (String) product;
                        if (id != null && id.length() > 0) {
                            productId = id;
                            break;
                        }
                    }
                }
                // Example: with selected id "A", stored ids ["", "B"] give productId "B" and true,
                // and stored ids ["A"] give false.
                if (productId.isEmpty() || !purchaseIdx.equals(productId)) {
                    return true;

                } else {
                    return false;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Clears the stored purchase and ad-free flags first, so both branches start from a
     * not-purchased state. The flag is used only by updateSelectedPlan on the local path.
     */
    public final void resetPurchaseState(boolean flag, SyncTrigger requestParams) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.applyAdFreeState(false);
        if (SignInManager.isSignedInAndEnabled()) {
            // Only restore and purchase requests go back through SignInManager.processRequest. Any
            // other request just refreshes the UI through updateUiAfterPurchase.
            if (requestParams == SyncTrigger.RESTORE || requestParams == SyncTrigger.PURCHASE_IN_APP || requestParams == SyncTrigger.PURCHASE_SUBS || requestParams == SyncTrigger.PURCHASE_CONSUME) {
                SignInManager.getInstance().processRequest(true, false, requestParams);
            } else {
                updateUiAfterPurchase(requestParams);
            }
        } else {
            // The local path recomputes the selection from flag and displayPlanMode, then re-seeds
            // the cached comparison ids that refreshPlanState uses to match owned cards.
            updateSelectedPlan(flag);
            pendingPlanId = updatePlanSelection(displayPlanMode);
            monthlyPriceText = activeMonthlyPurchaseId;
            grantedSku = activeSixMonthlyPurchaseId;
            lifetimePriceText = activeTwelveMonthlyPurchaseId;
            lastPurchasedPlanId = monthlyProductId;
            // The restore message is shown only for RESTORE requests; purchases that end here show
            // no message.
            if (requestParams == SyncTrigger.RESTORE) {
                Logger2.showMessage(hostActivity, nothingToRestoreMessage);
            }
            hasPremiumSubs = false;
            // Prices are resolved before row visibility is updated and the selection is displayed,
            // so those steps see the refreshed amounts.
            resolvePriceAmount();
            updateRowVisibility();
            displayPurchaseSelection("userHasNotPurchase() \n> ");
        }
    }

    /**
     * True only when str equals an element of inactiveMonthlyIds. An empty list gives false, and a
     * null str gives false because equals(null) is false.
     */
    public final boolean containsInListR(String str) {
        if (inactiveMonthlyIds == null || inactiveMonthlyIds.size() == 0) {
            return false;
        }
        for (String iStr : (ArrayList<String>) inactiveMonthlyIds) {
            if (iStr.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same membership test over lifetimePlanList; an empty list returns false without iterating.
     */
    public final boolean containsInListV(String str) {
        if (lifetimePlanList == null || lifetimePlanList.size() == 0) {
            return false;
        }
        for (String iStr : (ArrayList<String>) lifetimePlanList) {
            if (iStr.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same membership test over inactiveSixMonthlyIds.
     */
    public final boolean containsInListS(String str) {
        if (inactiveSixMonthlyIds == null || inactiveSixMonthlyIds.size() == 0) {
            return false;
        }
        for (String iStr : (ArrayList<String>) inactiveSixMonthlyIds) {
            if (iStr.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears no local state; only forwards to the shared BillingManager instance.
     */
    @Override
    public final void resetBilling() {
        BillingManager.getInstance().reset();
    }

    /**
     * Same membership test over basePlans.
     */
    public final boolean containsInListW(String str) {
        if (basePlans == null || basePlans.size() == 0) {
            return false;
        }
        for (String iStr : (ArrayList<String>) basePlans) {
            if (iStr.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same membership test over inactiveTwelveMonthlyIds.
     */
    public final boolean containsInListT(String str) {
        if (inactiveTwelveMonthlyIds == null || inactiveTwelveMonthlyIds.size() == 0) {
            return false;
        }
        for (String iStr : (ArrayList<String>) inactiveTwelveMonthlyIds) {
            if (iStr.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same membership test over annualPlanList.
     */
    public final boolean containsInListX(String str) {
        if (annualPlanList == null || annualPlanList.size() == 0) {
            return false;
        }
        for (String iStr : (ArrayList<String>) annualPlanList) {
            if (iStr.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same membership test over inactiveWeeklyIds, read through a local reference. Elements must
     * be non-null strings, as in the other helpers.
     */
    public final boolean containsInListZ(String str) {
        ArrayList ids = inactiveWeeklyIds;
        Objects.toString(ids);
        if (ids == null || ids.size() == 0) {
            return false;
        }
        for (String iStr : (ArrayList<String>) ids) {
            if (iStr.equals(str)) {
                return true;
            }
        }
        return false;
    }

}

/*
 * Drives a paywall bottom sheet: it styles the plan cards for the selected plan index, marks the
 * card of a product that is already bought, and sets the purchase button from stored purchase
 * state. updatePlanCards reads the stored verified subscription JSON when the user is signed in
 * and the stored purchase history otherwise, then calls resetButtonState, resetButtonToIdle or
 * updateButtonText. handleNoPurchase clears the stored purchase and ad-free flags before it either
 * requests a token sign-in or rebuilds the plan UI. isPlanExpired matches a plan id against the
 * many id fields and id lists to choose period arguments, then tests whether that period, counted
 * from the purchase time, still covers now. All methods share the fields below and null-check
 * every view before touching it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as its own click, purchase and billing listener, so billing callbacks such as
 * onBillingRetry arrive on this same instance and work with its fields.
 */
public class PurchaseBottomSheet extends BottomSheetDialogFragment
        implements View.OnClickListener, PurchaseListener, BillingListener {

    // Plan card views
    public LinearLayout featureRowTwo;
    public LinearLayout featureRowThree;
    public LinearLayout featureRowFour;
    public LinearLayout yearlyPlanLayout;
    public LinearLayout footerLayout;
    public TextView introText;
    public TextView ctaTextPrimary;

    public ImageView closeIcon;

    public TextView monthlyBadge;
    public TextView mostPopularText;
    public TextView bonusDetailView;
    public TextView freeTrialDetailsText;
    public TextView disclaimerText;

    public CardView cardBottom;
    public TextView festivalTitleText;
    public String lifetimePeriodLabel = "";
    /**
     * Scanned by containsWeeklyPlanIdB, the last fallback in isPlanExpired, which passes the same
     * period arguments (4, 1) as the inactive weekly list.
     */
    public final ArrayList activePlanList = new ArrayList<>();
    public String matchedProductId = "";
    public String defaultPlanId = "";
    public String defaultSubsId = "";

    /**
     * Scanned by containsYearlyPlanIdA; a plan id found here gets the period arguments (1, 1) in
     * isPlanExpired, the same as the productIdFive group.
     */
    public final ArrayList inactiveTwelveMonthlySubIds = new ArrayList<>();

    public String lifetimeDiscountLabel = "";

    public String monthlyPlanId = "";

    public String monthlyDetailFormat = "";
    public String currencyCode = "";

    public String lifetimeOfferPlanId = "";
    public String lastPlanId = "";
    public String freeTrialPlanId = "";
    public String currencySymbol = "";
    public boolean isDiscountShown = false;
    public Activity hostActivity;
    /**
     * Chooses which card updatePlanCards styles. Only 1, 2, 3 and 5 have cases, so 0 (the initial
     * value) or 4 leaves every card unstyled, while the bought-product marking and the button
     * update still run.
     */
    public int selectedPlanIndex = 0;
    public CardView cardTop;



    /**
     * Scanned by containsMonthlyPlanIdB, which isPlanExpired checks with the period arguments (2,
     * 1).
     */
    public final ArrayList expiredPlanList = new ArrayList<>();
    public final ArrayList inactiveWeeklySubIds = new ArrayList<>();
    public String offerPlanId = "";
    public String currentPlanId = "";
    public String defaultTwelveMonthOffer = "";
    public String bannerFooter = "";

    public String debugTagPrefix = "";
    public String offersTwelveMonthlyPurchaseId = "";
    public String faqLink = "";
    /**
     * Border color handed to applyBorderStyle, with width 1.5, for whichever card matches the
     * product that was already bought.
     */
    public String activeSelectionBorderColor = "";
    public String bannerSubtext = "";
    public String selectedProductId = "";
    public String activeSubscriptionId = "";
    public String currentPlanId3 = "";
    public String currentSubscriptionId = "";
    public final ArrayList inactiveMonthlySubIds = new ArrayList<>();

    /**
     * Parsed with Color.parseColor only on API 28 and above and only when non-empty; a string it
     * cannot parse throws IllegalArgumentException out of updatePlanCards.
     */
    public String accentColor = "";
    public String ctaSubText = "";


    public String currencyCode2 = "";

    /**
     * Scanned by containsSixMonthPlanIdB, which isPlanExpired checks with the period arguments (2,
     * 6).
     */
    public final ArrayList offerList = new ArrayList<>();
    public String oneTimePrice = "";
    public String nothingToRestoreText = "";
    public final ArrayList inactiveSixMonthlySubIds = new ArrayList<>();

    public String accentStrokeColor = "";
    /**
     * Scanned by containsYearlyPlanIdB, which isPlanExpired checks with the period arguments (1,
     * 1).
     */
    public final ArrayList bonusOffers = new ArrayList<>();
    /**
     * Compared last among the bought-product checks in updatePlanCards, then replaced there with a
     * SKU from BillingManager whenever it differs from the bought product, so the new value only
     * matters on the next call.
     */
    public String activeSubsId = "";
    public String basePlanId = "";
    public String lastPurchaseId = "";
    public String annualPlanId = "";
    public CardView cardMiddle;
    public String bonusPlanId = "";
    public String familyPlanId = "";
    public String activePlanId = "";
    public String bannerBadge = "";

    public String annualPriceText = "";

    public RelativeLayout benefitOneLayout;
    public RelativeLayout benefitTwoLayout;
    public RelativeLayout benefitThreeLayout;
    public RelativeLayout benefitFourLayout;
    public RelativeLayout highlightedPlanLayout;
    public TextView cancelAnyTimeText;
    public CardView yearlyPlanCard;

    public String festivalPlanId = "";
    public String productIdFive = "";
    public String monthlySubsId = "";
    public String extraPlanId = "";


    /**
     * Highlights the card of the selected plan, marks the card of the purchased plan and
     * refreshes the purchase button for the stored purchase state.
     */
    public final void updatePlanCards() {
        // Returns early when the host activity is gone or the fragment is detached, because
        // getString and the drawable lookups below need an attached fragment and a live context.
        if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()) {
            AppUtils2.isContextAlive(hostActivity);
            isAdded();
            isVisible();
            return;
        }

        // Runs before the switch, so the per-index styling below is laid on top of the
        // most-popular styling.
        applyMostPopularPlan();

        switch (selectedPlanIndex) {
            case 1:
                showPlanContainer();
                if (featureRowThree != null) {
                    applyBannerStyle(featureRowThree, accentColor, accentStrokeColor);
                }
                if (cardMiddle != null) {
                    cardMiddle.setCardElevation(5.0f);
                    // The outline shadow color setters exist only from API 28 (P); older devices
                    // get the raised elevation without the tinted shadow.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
                            && accentColor != null && !accentColor.isEmpty()) {
                        int color = Color.parseColor(accentColor);
                        cardMiddle.setOutlineAmbientShadowColor(color);
                        cardMiddle.setOutlineSpotShadowColor(color);


                    }
                }
                break;


            case 2:
                showPlanContainer();
                if (featureRowTwo != null) {
                    applyBannerStyle(featureRowTwo, accentColor, accentStrokeColor);
                }
                if (cardTop != null) {
                    cardTop.setCardElevation(5.0f);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
                            && accentColor != null && !accentColor.isEmpty()) {
                        int color = Color.parseColor(accentColor);
                        cardTop.setOutlineAmbientShadowColor(color);
                        cardTop.setOutlineSpotShadowColor(color);


                    }
                }
                break;

            case 3:
                showPlanContainer();
                if (yearlyPlanLayout != null) {
                    applyBannerStyle(yearlyPlanLayout, accentColor, accentStrokeColor);
                }
                if (yearlyPlanCard != null) {
                    yearlyPlanCard.setCardElevation(5.0f);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
                            && accentColor != null && !accentColor.isEmpty()) {
                        int color = Color.parseColor(accentColor);
                        yearlyPlanCard.setOutlineAmbientShadowColor(color);
                        yearlyPlanCard.setOutlineSpotShadowColor(color);


                    }
                }
                // Only the third card has this extra step: when canShowPaywall holds it shows the
                // free-trial details, swaps in the selected most-popular background, turns the
                // label white and sets the no-payment-due line.
                if (canShowPaywall()) {
                    if (freeTrialDetailsText != null) {
                        freeTrialDetailsText.setVisibility(View.VISIBLE);
                    }
                    if (highlightedPlanLayout != null) {
                        highlightedPlanLayout.setBackground(ColorUtils.getDrawable(hostActivity, R.drawable.bg_purchase_v2_most_popular_selected));
                    }
                    if (mostPopularText != null) {
                        mostPopularText.setTextColor(Color.WHITE);
                    }
                    if (cancelAnyTimeText != null) {
                        cancelAnyTimeText.setText("No payment due now");
                    }
                }
                break;

            case 5:
                showPlanContainer();
                if (featureRowFour != null) {
                    applyBannerStyle(featureRowFour, accentColor, accentStrokeColor);
                }
                if (cardBottom != null) {
                    cardBottom.setCardElevation(5.0f);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
                            && accentColor != null && !accentColor.isEmpty()) {
                        int color = Color.parseColor(accentColor);
                        cardBottom.setOutlineAmbientShadowColor(color);
                        cardBottom.setOutlineSpotShadowColor(color);


                    }
                }
                break;
        }

        // An empty id means nothing was bought, so the whole card-marking block is skipped.
        String presentActiveSub = getFirstProductId();
        if (AppUtils2.isContextAlive(hostActivity) && isAdded() && !presentActiveSub.isEmpty()) {

            // The checks run in a fixed order and stop at the first match. Each marks one card
            // with the green border and shows its benefit layout, but only if every view it
            // touches is bound; otherwise the card stays unmarked without any error.
            if (presentActiveSub.equals(getProductIdByType(5))) {
                if (benefitFourLayout != null && festivalTitleText != null
                        && featureRowFour != null && cardBottom != null) {
                    applyBorderStyle(featureRowFour, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                    benefitFourLayout.setVisibility(View.VISIBLE);
                }
            } else if (presentActiveSub.equals(festivalPlanId)) {
                if (benefitThreeLayout != null && featureRowThree != null
                        && cardMiddle != null && bonusDetailView != null) {
                    applyBorderStyle(featureRowThree, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                    benefitThreeLayout.setVisibility(View.VISIBLE);
                    bonusDetailView.setVisibility(View.GONE);
                }

            } else if (presentActiveSub.equals(defaultSubsId)) {
                if (benefitTwoLayout != null && featureRowTwo != null
                        && cardTop != null && monthlyBadge != null) {
                    applyBorderStyle(featureRowTwo, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                    benefitTwoLayout.setVisibility(View.VISIBLE);
                    monthlyBadge.setVisibility(View.GONE);
                }
            } else if (presentActiveSub.equals(activeSubsId)) {
                if (benefitOneLayout != null && yearlyPlanLayout != null
                        && yearlyPlanCard != null && disclaimerText != null && highlightedPlanLayout != null) {
                    applyBorderStyle(yearlyPlanLayout, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                    benefitOneLayout.setVisibility(View.VISIBLE);
                    disclaimerText.setVisibility(View.GONE);
                    highlightedPlanLayout.setVisibility(View.GONE);
                    // Only the activeSubsId match changes the intro text, and it also hides the
                    // disclaimer and the highlighted layout.
                    if (introText != null) {
                        introText.setText(this.getString(R.string.yearly_plan_purchased_subtitle));
                    }
                }
            }
            // For any bought product other than activeSubsId, the badge text is reset, the intro
            // shown and the footer hidden. activeSubsId then becomes the seasonal SKU when
            // canShowPaywall holds and the lifetime in-app SKU otherwise.
            if (!presentActiveSub.equals(activeSubsId)) {
                if (mostPopularText != null) {
                    mostPopularText.setText("Most Popular");

                }
                if (introText != null) {
                    introText.setVisibility(View.VISIBLE);
                }
                if (footerLayout != null) {
                    footerLayout.setVisibility(View.GONE);
                }
                if (canShowPaywall()) {
                    activeSubsId = BillingManager.getInstance().seasonalSubsSku;
                } else {
                    activeSubsId = BillingManager.getInstance().getInAppLifetimeSku();
                }
            }
        }

        // Signed-in users are checked against the stored verified subscription JSON; everyone else
        // is checked against the locally stored purchase history.
        if (SubscriptionManager.hasSignedIn()) {
            String purchaseIdBS2 = getPurchaseProductId();
            if (AppPreferences.getInstance().isBillingEnabled()
                    && AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                SubscriptionInfo subscriptionInfo = null;
                // A parse failure is only printed. subscriptionInfo stays null, so no button
                // method runs at all and the button keeps its previous state.
                try {
                    subscriptionInfo = GsonProvider.getSharedGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (subscriptionInfo != null) {
                    String selectedID_BS2 = getSelectedPlanId();

                    // The button reflects the purchase only when the purchased id equals the
                    // selected plan id and an auto-renew status is present. Status "1" calls
                    // resetButtonState and any other value calls resetButtonToIdle. Example: both
                    // ids match and the status is "0", which gives resetButtonToIdle followed by
                    // highlightSelectedPlan.
                    if (selectedID_BS2 != null && !selectedID_BS2.isEmpty()
                            && purchaseIdBS2.equals(selectedID_BS2)
                            && subscriptionInfo.getAutoRenewStatus() != null) {
                        if (Objects.equals(subscriptionInfo.getAutoRenewStatus(), "1")) {
                            resetButtonState();
                        } else {
                            resetButtonToIdle();
                        }
                        highlightSelectedPlan();
                    } else {
                        // A different plan is selected, or the status is missing, so the button
                        // gets the normal text.
                        updateButtonText();
                    }

                }
            } else {
                updateButtonText();
            }
        } else {
            String purchaseId = getPurchaseProductId();
            // hasNoStoredItems must be false, so an empty stored record goes straight to
            // updateButtonText without any parsing.
            if (AppPreferences.getInstance().isBillingEnabled()
                    && AppPreferences.getInstance().getPurchasedDetail() != null
                    && !AppUtils3.hasNoStoredItems()
            ) {
                PurchaseHistory purchaseHistory = null;
                // As in the signed-in path, a parse failure leaves purchaseHistory null, which
                // skips every button update below.
                try {
                    purchaseHistory = GsonProvider.getPlainGson().fromJson(
                            AppPreferences.getInstance().getPurchasedDetail(),
                            PurchaseHistory.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (purchaseHistory != null) {

                    // first non-empty product id of the stored purchase
                    String selectedID = "";
                    // sizeOf must be positive before getProductIds is iterated. If every id is
                    // null or empty, selectedID stays empty and the code falls through to
                    // updateButtonText.
                    int purchaseHistorySize = AppUtils3.sizeOf(purchaseHistory);
                    if (purchaseHistorySize > 0) {
                        for (Object productId : purchaseHistory.getProductIds()) {
                            if (productId != null && ((String) productId).length() > 0) {
                                selectedID = (String) productId;
                                break;
                            }
                        }
                    }

                    if (!selectedID.isEmpty()) {
                        if (purchaseId.equals(selectedID)) {
                            // The auto-renewing flag is a boolean here rather than a "1" string,
                            // but it chooses between the same two button methods.
                            // highlightSelectedPlan runs in both outcomes.
                            boolean isActive = purchaseHistory.isAutoRenewing();
                            if (isActive) {
                                resetButtonState();
                                highlightSelectedPlan();
                            } else {
                                resetButtonToIdle();
                                highlightSelectedPlan();
                            }
                        } else {
                            updateButtonText();
                        }
                    } else {
                        updateButtonText();
                    }
                }
            } else {
                updateButtonText();
            }
        }

    }

    /**
     * Does a linear scan with equals on each element and is used by isPlanExpired for the (2, 1)
     * period. An empty list returns false without looping, a null argument never matches, and a
     * null element would throw NullPointerException.
     */
    public final boolean containsMonthlyPlanIdA(String purchaseId) {
        if (inactiveMonthlySubIds != null && inactiveMonthlySubIds.size() != 0) {
            for (Object listItem : inactiveMonthlySubIds) {
                if (listItem.equals(purchaseId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan over expiredPlanList. It is checked only after all four inactive-id lists have
     * failed to match.
     */
    public final boolean containsMonthlyPlanIdB(String planId) {
        if (expiredPlanList != null && !(expiredPlanList.size() == 0)) {
            for (Object object : expiredPlanList) {
                if ((object.equals(planId)) == true) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Clears the stored purchase detail and both ad-free flags first, so every branch below, and
     * any later preference read, sees no purchase. duringPurchase is used only by
     * updateSelectedPlan in the signed-out path.
     */
    public final void handleNoPurchase(boolean duringPurchase, SyncTrigger context) {
        // Reset key prefs values
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().getClass();
        AppPreferences.updateAdFreeStatus(false);
        loadHeaderImage();

        // Branch based on login status
        if (SubscriptionManager.hasSignedIn()) {
            // A restore or any purchase trigger asks SubscriptionManager for a token sign-in to
            // re-check the account; every other trigger applies the validation state directly.
            boolean shouldVerify = (context == SyncTrigger.RESTORE)
                    || (context == SyncTrigger.PURCHASE_IN_APP)
                    || (context == SyncTrigger.PURCHASE_SUBS)
                    || (context == SyncTrigger.PURCHASE_CONSUME);
            if (shouldVerify) {
                SubscriptionManager.getInstance().requestTokenSignIn(true, false, context);
            } else {
                applyValidationState(context);
            }
        } else {
            updateSelectedPlan(duringPurchase);
            refreshPlanData();

            // Only a restore shows the nothing-to-restore message; other triggers rebuild the UI
            // silently.
            if (context == SyncTrigger.RESTORE) {
                DateFormatter.showLoadingDialog(hostActivity, nothingToRestoreText);
            }
            // The discount flag is cleared before prices are reloaded, and prices are reloaded
            // before the rows and the purchase UI are rebuilt from them.
            isDiscountShown = false;
            loadPriceAmount();
            updatePlanRows();
            // Passes a fixed label string naming this caller.
            showPurchaseUi("userHasNotPurchase() \n> ");
        }
    }

    /**
     * Same linear scan over inactiveSixMonthlySubIds; a match gives the (2, 6) period arguments.
     */
    public final boolean containsSixMonthPlanIdA(String purchaseId) {
        if (inactiveSixMonthlySubIds != null && !(inactiveSixMonthlySubIds.size() == 0)) {
            for (Object i : inactiveSixMonthlySubIds) {
                if ((i.equals(purchaseId)) == true) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan over offerList, reached only after every other list except activePlanList has
     * failed to match.
     */
    public final boolean containsSixMonthPlanIdB(String planId) {
        if (offerList != null && !(offerList.size() == 0)) {
            for (Object object : offerList) {
                if ((object.equals(planId)) == true) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Delegates to the shared BillingManager instance, so a retry started from this sheet reuses
     * its billing connection state.
     */
    @Override
    public final void onBillingRetry() {
        BillingManager.getInstance().retryBilling();
    }

    /**
     * Same scan over inactiveTwelveMonthlySubIds; it is the first list that isPlanExpired tries
     * after the named id fields.
     */
    public final boolean containsYearlyPlanIdA(String purchaseId) {
        if (inactiveTwelveMonthlySubIds != null && !(inactiveTwelveMonthlySubIds.size() == 0)) {
            for (Object i : inactiveTwelveMonthlySubIds) {
                if ((i.equals(purchaseId)) == true) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan over bonusOffers; it is the first of the fallback lists checked after all four
     * inactive lists.
     */
    public final boolean containsYearlyPlanIdB(String planId) {

        if (bonusOffers != null && !(bonusOffers.size() == 0)) {
            for (Object object : bonusOffers) {
                if ((object.equals(planId)) == true) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same scan over inactiveWeeklySubIds; a match gives the (4, 1) period arguments.
     */
    public final boolean containsWeeklyPlanIdA(String purchaseId) {
        Objects.toString(inactiveWeeklySubIds);

        if (inactiveWeeklySubIds != null && !(inactiveWeeklySubIds.size() == 0)) {
            for (Object i : inactiveWeeklySubIds) {
                if ((i.equals(purchaseId)) == true) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan over activePlanList; it is the very last list isPlanExpired tries before returning
     * false.
     */
    public final boolean containsWeeklyPlanIdB(String planId) {
        Objects.toString(activePlanList);

        if (activePlanList != null && !(activePlanList.size() == 0)) {
            for (Object object : activePlanList) {
                if ((object.equals(planId)) == true) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Tries the named id fields first, then the inactive id lists (the A lookups), then the offer
     * lists (the B lookups); the first match decides, so an id found in several places takes the
     * earliest branch's period. A zero addedDate, a null or empty planId and an unknown id all
     * return false, and a null addedDate throws on unboxing.
     */
    public final Boolean isPlanExpired(String planId, Long addedDate) {
        // returns true while the period of the plan bought at addedDate has not yet ended
        if (addedDate != 0L && planId != null && !planId.equals("")) {
            Date d = new Date(addedDate);
            Date currentDate = new Date();
            // Built here and handed, together with the calendar set to the purchase time and the
            // current date, to AppUtils.isAddedDateBefore; the result is negated so that true
            // means the period has not yet run out.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

            Calendar cal = Calendar.getInstance();
            cal.setTime(d);

            if (
                    planId.equals(monthlySubsId) || planId.equals(debugTagPrefix) || planId.equals(lifetimeOfferPlanId) || planId.equals(currentPlanId) || planId.equals(annualPlanId)
            ) {
                return !AppUtils.isAddedDateBefore(cal, 2, 1, dateFormatter, currentDate);
            } else if (planId.equals(monthlyPlanId) || planId.equals(lifetimeDiscountLabel) || planId.equals(lastPlanId) || planId.equals(offerPlanId) || planId.equals(currencyCode2)
            ) {
                return !AppUtils.isAddedDateBefore(cal, 2, 6, dateFormatter, currentDate);
            } else if (planId.equals(productIdFive) || planId.equals(lifetimePeriodLabel) || planId.equals(offersTwelveMonthlyPurchaseId) || planId.equals(bonusPlanId) || planId.equals(
                    activePlanId) || planId.equals(freeTrialPlanId)
            ) {
                return !AppUtils.isAddedDateBefore(cal, 1, 1, dateFormatter, currentDate);
            } else if (
                    planId.equals(basePlanId) || planId.equals(familyPlanId)
            ) {
                // The basePlanId and familyPlanId group adds one week inline instead of calling
                // the helper. Example: for a plan bought five days ago the end lies two days
                // ahead, which is not before now, so the result is true; for one bought nine days
                // ago the end lies two days in the past, so the result is false.
                cal.add(Calendar.WEEK_OF_MONTH, 1);
                Date addedPlusOneWeek = cal.getTime();
                return !addedPlusOneWeek.before(currentDate);
            } else if (containsYearlyPlanIdA(planId)) {
                return !AppUtils.isAddedDateBefore(cal, 1, 1, dateFormatter, currentDate);
            } else if (containsMonthlyPlanIdA(planId)) {
                return !AppUtils.isAddedDateBefore(cal, 2, 1, dateFormatter, currentDate);

            } else if (containsSixMonthPlanIdA(planId)) {
                return !AppUtils.isAddedDateBefore(cal, 2, 6, dateFormatter, currentDate);

            } else if (containsWeeklyPlanIdA(planId)) {
                return !AppUtils.isAddedDateBefore(cal, 4, 1, dateFormatter, currentDate);

            } else if (containsYearlyPlanIdB(planId)) {
                return !AppUtils.isAddedDateBefore(cal, 1, 1, dateFormatter, currentDate);
            } else if (containsMonthlyPlanIdB(planId)) {
                return !AppUtils.isAddedDateBefore(cal, 2, 1, dateFormatter, currentDate);

            } else if (containsSixMonthPlanIdB(planId)) {
                return !AppUtils.isAddedDateBefore(cal, 2, 6, dateFormatter, currentDate);

            } else if (containsWeeklyPlanIdB(planId)) {
                return !AppUtils.isAddedDateBefore(cal, 4, 1, dateFormatter, currentDate);

            } else {
                return false;
            }

        }

        return false;
    }

}

/*
 * Runs a subscription paywall shown as a bottom sheet. updatePurchaseUi restyles the plan card
 * chosen by purchaseMode, outlines the plan the user already owns, and then shows an
 * auto-renewing, cancelled or no-active-plan state from a purchase record stored as JSON in
 * AppPreferences. That record is read as SubscriptionInfo when SignInManager reports a signed-in
 * user and as PurchaseInfo otherwise. The public view and id fields are shared state: they must be
 * filled before updatePurchaseUi runs, because every view step is skipped when its view is null.
 * handleResetPurchase clears the stored purchase and then either hands off to sign-in or redraws
 * the sheet, and the contains helpers test a sku id against one of the id lists.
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
import com.google.android.material.imageview.ShapeableImageView;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import com.google.gson.JsonSyntaxException;

/**
 * Besides being a bottom sheet, it takes click, purchase and lifecycle callbacks; of those,
 * refreshBilling here just forwards to the BillingManager singleton.
 */
public class PurchaseFragment5 extends BaseBottomSheet implements View.OnClickListener,
        PurchaseListener, LifecycleListener {

    public CardView cardPlanYearly;
    public CardView cardPlanLifetime;
    public LinearLayout monthlyLayout;
    public LinearLayout planTwoLayout;
    public LinearLayout planThreeLayout;
    public LinearLayout featureListLayout;
    public Activity activity;
    public ShapeableImageView planImage;
    public ImageView closeButton;
    public ImageView badgeIcon;
    public TextView bestValueTextView;
    public TextView headlineText;
    public TextView discountBadge;
    public TextView monthlyBadgeText;
    public TextView mostPopularText;
    public TextView senaryTextView;
    public TextView cancelAnyTimeText;
    public TextView monthlySavingsText;
    public TextView freeTrialDetails;
    public RelativeLayout detailOneLayout;
    public LinearLayout popularBadgeLayout;
    public RelativeLayout detailTwoLayout;
    public RelativeLayout detailThreeLayout;
    public RelativeLayout detailFourLayout;
    public RelativeLayout highlightedPlanLayout;
    public CardView monthlyCardContainer;
    public CardView planCard;
    /**
     * Picks the card that updatePurchaseUi highlights: 1 uses planThreeLayout and cardPlanYearly,
     * 2 uses planTwoLayout and planCard, 3 uses monthlyLayout and monthlyCardContainer plus the
     * trial extras, and 5 uses featureListLayout and cardPlanLifetime. Any other value, including
     * the starting 0, highlights nothing.
     */
    public int purchaseMode = 0;
    public String metaTwelveMonthlyId = "";
    public String logTag2 = "";
    public String lastProductId = "";
    public String biannualPlanId = "";
    public String annualOfferPlanId = "";
    public String offersMonthlyId = "";
    public String lastMonthlyPrice = "";
    public String currentSku = "";
    public String currentPlanId = "";
    public String freeTrialPlanId = "";
    /**
     * These lists are final and start empty, so the contains helpers only ever see an empty or
     * filled list and never a null one.
     */
    public final ArrayList<String> inactiveSubsWeeklyIds = new ArrayList<>();
    public final ArrayList<String> inactiveSubsMonthlyIds = new ArrayList<>();
    public final ArrayList<String> inactiveSubsSixMonthlyIds = new ArrayList<>();
    public final ArrayList<String> inactiveSubsTwelveMonthlyIds = new ArrayList<>();
    public final ArrayList<String> purchaseItems = new ArrayList<>();
    public final ArrayList<String> offerItems = new ArrayList<>();
    public final ArrayList<String> extraSkuIds = new ArrayList<>();
    public final ArrayList<String> otherSkuIds = new ArrayList<>();
    /**
     * getCurrentPlanName, planTwoProductId and getCurrentPlanPeriod hold plan ids, not labels.
     * updatePurchaseUi compares the owned plan id against each of them to choose which card gets
     * the owned border.
     */
    public String getMostPopularPlanId = "";
    public String getSelectedPlanLabel = "";
    public String getCurrentPlanName = "";
    public String planTwoProductId = "";
    public String getCurrentPlanPeriod = "";
    public String alternateProductId = "";
    public String extraProductId = "";
    public String activeTwelveMonthlyAmount = "";
    public String monthlyTrialFormat = "";
    public String lifeTimeDiscountAmount = "";
    public String activePerWeekOfSixMonth = "";
    public String activePerWeekOfTwelveMonth = "";
    public String activePerMonthOfTwelveMonth = "";
    public String restoreMessage = "";
    public String pricePerSixMonthTag = "";
    public String defaultSixMonthOffer = "";
    public String manageSubsButtonText = "";
    public String activePurchaseId = "";
    public String nothingToRestoreText = "";
    /**
     * Passed to Color.parseColor for the card shadows, so a non-empty value must be a colour
     * string that method accepts, such as #RRGGBB. An empty value only skips the shadow tint.
     */
    public String highlightColor = "";
    public String highlightColorAlt = "";
    public String borderDrawableName = "";
    /**
     * Cleared by handleResetPurchase once the signed-out reset finishes.
     */
    public boolean purchaseInProgress = false;

    /**
     * Does work only while the activity is alive and the fragment is added; otherwise the call has
     * no effect. It runs in three stages: highlight the selected card, mark the owned plan, then
     * choose the subscription state. In the state stage, every path that reaches a show method
     * ends by calling exactly one of them.
     */
    public final void updatePurchaseUi() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            // Discount styling is applied before the highlight, so the selected card's colours are
            // set on top of it.
            applyDiscountStyles();
            switch (purchaseMode) {
                case 1:
                    showBanner();
                    if (planThreeLayout != null) {
                        applySelectedPlanColors(planThreeLayout, highlightColor, highlightColorAlt);
                    }
                    if (cardPlanYearly != null) {
                        // An elevation of 5f lifts the selected card. Outline shadow colours only
                        // exist from API 28, so older devices get the elevation with the default
                        // shadow colour.
                        cardPlanYearly.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (highlightColor != null && !highlightColor.isEmpty()) {
                                int shadowColor = Color.parseColor(highlightColor);
                                cardPlanYearly.setOutlineAmbientShadowColor(shadowColor);
                                cardPlanYearly.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                    break;
                case 2:
                    showBanner();
                    if (planTwoLayout != null) {
                        applySelectedPlanColors(planTwoLayout, highlightColor, highlightColorAlt);
                    }
                    if (planCard != null) {
                        planCard.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (highlightColor != null && !highlightColor.isEmpty()) {
                                int shadowColor = Color.parseColor(highlightColor);
                                planCard.setOutlineAmbientShadowColor(shadowColor);
                                planCard.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                    break;
                case 3:
                    showBanner();
                    if (monthlyLayout != null) {
                        applySelectedPlanColors(monthlyLayout, highlightColor, highlightColorAlt);
                    }
                    if (monthlyCardContainer != null) {
                        monthlyCardContainer.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (highlightColor != null && !highlightColor.isEmpty()) {
                                int shadowColor = Color.parseColor(highlightColor);
                                monthlyCardContainer.setOutlineAmbientShadowColor(shadowColor);
                                monthlyCardContainer.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                    // The trial extras for mode 3 are applied only when canShowPurchase is true.
                    // Otherwise the break leaves freeTrialDetails and the badge text unchanged.
                    if (!canShowPurchase()) break;
                    if (freeTrialDetails != null) {
                        freeTrialDetails.setVisibility(View.VISIBLE);
                    }
                    if (highlightedPlanLayout != null) {
                        highlightedPlanLayout.setBackground(ColorCompat
                                .getDrawable(activity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular_selected));
                    }
                    if (mostPopularText != null) {
                        // -1 is 0xFFFFFFFF, opaque white, drawn on the selected most-popular
                        // background set just above.
                        mostPopularText.setTextColor(-1);
                    }
                    if (cancelAnyTimeText != null) {
                        cancelAnyTimeText.setText("No payment due now");
                    }
                    break;
                case 5:
                    showBanner();
                    if (featureListLayout != null) {
                        applySelectedPlanColors(featureListLayout, highlightColor, highlightColorAlt);
                    }
                    if (cardPlanLifetime != null) {
                        cardPlanLifetime.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (highlightColor != null && !highlightColor.isEmpty()) {
                                int shadowColor = Color.parseColor(highlightColor);
                                cardPlanLifetime.setOutlineAmbientShadowColor(shadowColor);
                                cardPlanLifetime.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
            }
            // Mark the plan the user already owns
            String firstPlanId = getFirstPlanId();
            // The liveness check is repeated because the first stage calls other methods before
            // this point.
            if (AppUtils2.isContextAlive(activity) && isAdded() && !firstPlanId.isEmpty()) {
                // Comparisons run in a fixed order and the first match wins: the index-5 product,
                // then getCurrentPlanName, then planTwoProductId, then getCurrentPlanPeriod. Each
                // branch draws a 1.5f border using borderDrawableName or the green fallback
                // drawable, and shows that card's detail layout. A branch does nothing if any view
                // it touches is null.
                if (firstPlanId.equals(getProductIdByIndex(5))) {
                    if (detailFourLayout != null && bestValueTextView != null) {
                        if (featureListLayout != null && cardPlanLifetime != null) {
                            applyPlanBorder(featureListLayout, 1.5f, borderDrawableName,
                                    com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                            detailFourLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (firstPlanId.equals(getCurrentPlanName)) {
                    if (detailThreeLayout != null) {
                        if (planThreeLayout != null && cardPlanYearly != null && monthlySavingsText != null) {
                            applyPlanBorder(planThreeLayout, 1.5f, borderDrawableName,
                                    com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                            detailThreeLayout.setVisibility(View.VISIBLE);
                            monthlySavingsText.setVisibility(View.GONE);
                        }
                    }
                } else if (firstPlanId.equals(planTwoProductId)) {
                    if (detailTwoLayout != null) {
                        if (planTwoLayout != null && planCard != null && senaryTextView != null) {
                            applyPlanBorder(planTwoLayout, 1.5f, borderDrawableName,
                                    com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                            detailTwoLayout.setVisibility(View.VISIBLE);
                            senaryTextView.setVisibility(View.GONE);
                        }
                    }
                } else if (firstPlanId.equals(getCurrentPlanPeriod) && detailOneLayout != null) {
                    if (monthlyLayout != null && monthlyCardContainer != null
                            && monthlyBadgeText != null && highlightedPlanLayout != null) {
                        applyPlanBorder(monthlyLayout, 1.5f, borderDrawableName,
                                com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                        detailOneLayout.setVisibility(View.VISIBLE);
                        monthlyBadgeText.setVisibility(View.GONE);
                        highlightedPlanLayout.setVisibility(View.GONE);
                        if (discountBadge != null) {
                            discountBadge.setText(getString(com.planner.journal.R.string.yearly_plan_purchased_subtitle));
                        }
                    }
                }
                // When the owned plan is not getCurrentPlanPeriod, the popular badge text is reset
                // and getCurrentPlanPeriod is overwritten with the trial or default plan id. The
                // next call then compares against that new id. For example, if the owned id is "a"
                // and getCurrentPlanPeriod is "b" with canShowPurchase true, the field becomes
                // trialPlanId.
                if (!firstPlanId.equals(getCurrentPlanPeriod)) {
                    if (mostPopularText != null) {
                        mostPopularText.setText("Most Popular");
                    }
                    if (discountBadge != null) {
                        discountBadge.setVisibility(View.VISIBLE);
                    }
                    if (popularBadgeLayout != null) {
                        popularBadgeLayout.setVisibility(View.GONE);
                    }
                    if (canShowPurchase()) {
                        getCurrentPlanPeriod = BillingManager.getInstance().trialPlanId;
                    } else getCurrentPlanPeriod = BillingManager.getInstance().getDefaultPlanId();
                }
            }

            // Signed-in users are checked against the server-verified details, and signed-out
            // users against the locally stored purchase detail.
            boolean hasSignInAndEnabled = SignInManager.isSignedInAndEnabled();
            if (hasSignInAndEnabled) {
                // equals is called on this id, so getProductIdByMode must return non-null. Its
                // result is the plan the sheet currently offers, and only a stored purchase of
                // that same plan counts as active here.
                String id = getProductIdByMode();
                // Requires billing support and a non-empty verified-details string. Failing any of
                // these falls to showNoActivePlan.
                if (AppPreferences.getInstance().isBillingSupported()
                        && AppPreferences.getInstance().getPurchaseVerifiedDetails() != null
                        && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {

                    SubscriptionInfo subscriptionInfo = null;
                    // A parse failure is printed and leaves subscriptionInfo null. In that case
                    // none of the three show methods runs, and the sheet keeps its previous state.
                    try {
                        subscriptionInfo = (SubscriptionInfo) JsonUtils.createGson().fromJson(
                                AppPreferences.getInstance().getPurchaseVerifiedDetails(),
                                SubscriptionInfo.class);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    if (subscriptionInfo != null) {
                        String purchasedPlanId = getPurchasedPlanId();
                        if (purchasedPlanId != null && !purchasedPlanId.isEmpty()) {

                            // A match needs the offered id to equal the purchased plan id and a
                            // non-null auto-renew status. Status "1" shows the renewing state; any
                            // other value, such as "0", shows the cancelled state.
                            if (id.equals(purchasedPlanId) && subscriptionInfo.getAutoRenewStatus() != null) {
                                if (Objects.equals(subscriptionInfo.getAutoRenewStatus(), "1")) {
                                    showAutoRenewingPlan();
                                } else {
                                    showCancelledPlan();
                                }
                                priceFormatter();

                                // Returning here stops the fall-through to showNoActivePlan, which
                                // would otherwise replace the state just shown.
                                return;
                            }
                        }
                        // Reached when the purchased plan id is empty or differs from the offered
                        // plan, for example when a monthly plan is owned while the sheet offers a
                        // yearly one.
                        showNoActivePlan();
                    }
                } else {
                    showNoActivePlan();

                }
            } else {
                String productId_ = getProductIdByMode();

                // This path checks only that the stored detail is non-null, not that it is
                // non-empty. It also gives up when GsonProvider.shouldSkipPurchaseCheck returns
                // true.
                if (AppPreferences.getInstance().isBillingSupported()
                        && AppPreferences.getInstance().getPurchasedDetail() != null
                        && !GsonProvider.shouldSkipPurchaseCheck()) {

                    PurchaseInfo purchaseInfo = null;
                    try {
                        purchaseInfo = (PurchaseInfo) JsonUtils.getGson().fromJson(
                                AppPreferences.getInstance().getPurchasedDetail(),
                                PurchaseInfo.class);
                    } catch (JsonSyntaxException jsonSyntaxException) {
                        jsonSyntaxException.printStackTrace();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    // As on the signed-in path, a failed parse leaves purchaseInfo null, and no
                    // show method is called.
                    if (purchaseInfo != null) {

                        // First non-empty product id of the stored purchase
                        String id = "";
                        // Takes the first product id that is neither null nor empty. For example,
                        // products [null, "", "p1", "p2"] give "p1". With no products, id stays
                        // empty and the code goes to showNoActivePlan.
                        if (GsonProvider.getProductCount(purchaseInfo) > 0) {
                            Iterator<String> it = purchaseInfo.getProducts().iterator();
                            while (true) {
                                if (!it.hasNext()) break;
                                String value = it.next();
                                if (value != null && value.length() > 0) {
                                    id = value;
                                    break;
                                }
                            }
                        }
                        if (!id.isEmpty() && productId_.equals(id)) {
                            // isAutoRenewing decides between the renewing and cancelled views, and
                            // both are followed by priceFormatter so the price text matches the
                            // shown state.
                            if (purchaseInfo.isAutoRenewing()) {
                                showAutoRenewingPlan();
                                priceFormatter();
                            } else {
                                showCancelledPlan();
                                priceFormatter();
                            }
                        } else {
                            showNoActivePlan();
                        }
                    }
                } else {
                    showNoActivePlan();

                }
            }
        } else if (!AppUtils2.isContextAlive(activity) || !isAdded() || !isVisible()) {

        }
    }

    /**
     * Returns true as soon as an element equals skuId, using the list element's equals. A null
     * skuId never matches a non-null element, so it gives false.
     */
    public final boolean containsInInactiveMonthlyIds(String skuId) {
        if (inactiveSubsMonthlyIds == null || inactiveSubsMonthlyIds.size() == 0) {
            return false;
        }
        for (String s : inactiveSubsMonthlyIds) {
            if (s.equals(skuId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The stored purchase and both ad-free flags are cleared first, so everything after this sees
     * the user as not purchased. Signed-in users in a restore or purchase state are sent to
     * sign-in with that state, which keeps the pending request. Any other state goes straight to
     * handlePurchaseResult.
     */
    public final void handleResetPurchase(boolean userHasPreviouslyPurchased, SyncTrigger state) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().applyAdFreeState(false);
        openSubscriptionManagement();
        if (SignInManager.isSignedInAndEnabled()) {
            if (state == SyncTrigger.RESTORE || state == SyncTrigger.PURCHASE_IN_APP
                    || state == SyncTrigger.PURCHASE_SUBS || state == SyncTrigger.PURCHASE_CONSUME) {
                SignInManager.getInstance().requestSignIn(true, false, state);
            } else {

                handlePurchaseResult(state);
            }
        } else {
            // Signed-out reset: re-sync the selection, refresh prices, show nothingToRestoreText
            // only for RESTORE, clear the in-progress flag, then redraw the plans and buttons.
            syncSelectionFromLevel(userHasPreviouslyPurchased);
            refreshPlanPrices();
            if (state == SyncTrigger.RESTORE) {
                Logger2.showMessage(activity, nothingToRestoreText);
            }
            // Cleared before the two redraw calls so they see no purchase still running.
            purchaseInProgress = false;
            updatePlanViews();
            updatePurchaseButtons();
            appendDebugLog("userHasNotPurchase() \n> ");
        }
    }

    /**
     * Same scan as the other helpers, over offerItems.
     */
    public final boolean containsInOfferItems(String skuId) {

        if (offerItems == null || offerItems.size() == 0) {
            return false;
        }
        for (String s : offerItems) {
            if (s.equals(skuId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsInInactiveSixMonthlyIds(String skuId) {

        if (inactiveSubsSixMonthlyIds == null || inactiveSubsSixMonthlyIds.size() == 0) {
            return false;
        }
        for (String s : inactiveSubsSixMonthlyIds) {
            if (s.equals(skuId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsInExtraSkuIds(String skuId) {
        if (extraSkuIds == null || extraSkuIds.size() == 0) {
            return false;
        }

        for (String s : extraSkuIds) {
            if (s.equals(skuId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pulls fresh billing data through the shared BillingManager instance; nothing else in this
     * sheet changes here.
     */
    @Override
    public final void refreshBilling() {
        BillingManager.getInstance().refresh();
    }

    public final boolean containsInInactiveTwelveMonthlyIds(String skuId) {

        if (inactiveSubsTwelveMonthlyIds == null || inactiveSubsTwelveMonthlyIds.size() == 0) {
            return false;
        }
        for (String s : inactiveSubsTwelveMonthlyIds) {
            if (s.equals(skuId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsInOtherSkuIds(String skuId) {
        if (otherSkuIds == null || otherSkuIds.size() == 0) {
            return false;
        }
        for (String s : otherSkuIds) {
            if (s.equals(skuId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The Objects.toString result is discarded, so the scan below decides the result alone.
     */
    public final boolean containsInInactiveWeeklyIds(String skuId) {

        Objects.toString(inactiveSubsWeeklyIds);
        if (inactiveSubsWeeklyIds == null || inactiveSubsWeeklyIds.size() == 0) {
            return false;
        }
        for (String s : inactiveSubsWeeklyIds) {
            if (s.equals(skuId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true on the first element of purchaseItems equal to skuId; an empty list gives false
     * without scanning.
     */
    public final boolean containsInPurchaseItems(String skuId) {

        Objects.toString(purchaseItems);
        if (purchaseItems == null || purchaseItems.size() == 0) {
            return false;
        }
        for (String s : purchaseItems) {
            if (s.equals(skuId)) {
                return true;
            }
        }
        return false;
    }
}

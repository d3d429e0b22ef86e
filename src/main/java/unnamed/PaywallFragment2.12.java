/*
 * Drives a plan-selection paywall sheet. refreshPaywall resets the plan views, highlights the card
 * for selectedPlanIndex, and marks the plan whose id matches the first owned product. It then sets
 * the call-to-action state by comparing the selected plan with a stored purchase record, read from
 * one of two preference entries depending on whether SignInManager reports a signed-in, enabled
 * user. handlePurchaseFinished clears the stored purchase flags, then either goes back through
 * sign-in or validation, or rebuilds the views locally. The is... helpers are linear membership
 * tests over the id lists held in the fields, so they answer true only after other code fills
 * those lists.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * The sheet is also its own click listener and the target of purchase and lifecycle callbacks, so
 * those events all work on the same public fields below.
 */
public class PaywallFragment2 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {

    public RelativeLayout monthlyLayout;
    public LinearLayout bottomLayout;
    public LinearLayout monthlyLayout2;
    public LinearLayout extraActionRow;
    public RelativeLayout monthlyBadgeContainer;
    public RelativeLayout rowSecondary;

    public RelativeLayout lifetimeLayout;
    public LinearLayout legalLayout;
    public LinearLayout rowLayout;
    public TextView label;

    public DecimalFormat priceFormat;

    public TextView subtitleText;
    public TextView expiryText;
    public RelativeLayout headerLayout ;

    public TextView gLabel, iLabel;
    public TextView monthlySavings, mostPopularText, cancelAnyTimeText;
    public TextView errorText;

    public TextView badgeText;

    /**
     * Picks the card that refreshPaywall highlights; only 1, 2, 3 and 5 have a case, so the
     * default 0, or 4, leaves every card in its reset state.
     */
    public int selectedPlanIndex = 0;
    public String currentPlanId2 = "";

    public String activeWeeklyPurchaseId = "";
    public String activeSixMonthlyPurchaseId = "";
    public String activeTwelveMonthlyPurchaseId = "";
    public String currentPlanId = "";
    public String bundleProductId = "";
    public String activeSubscriptionId = "";
    public String metaOffersTwelveMonthlyPurchaseId = "";

    public String lifetimePlanId = "";

    public String freeTrialId = "";
    public String activeSubscriptionKey = "";
    public ImageView badgeImage;
    public ImageView logoImage;
    public String discountLabel = "";
    public String cachedPrice = "";
    public String bundleOfferId = "";

    /**
     * The id lists are final, so they can only be changed in place, never replaced; a reference
     * kept to one stays current.
     */
    public final ArrayList<String> activeSkus = new ArrayList<>();
    public final ArrayList<String> oneTimePlans = new ArrayList<>();
    public final ArrayList<String> consumableIds = new ArrayList<>();
    public final ArrayList<String> lifetimeIds = new ArrayList<>();
    public final ArrayList<String> festivalProductList = new ArrayList<>();
    public final ArrayList<String> bundleProductList = new ArrayList<>();
    public final ArrayList<String> bundlePlanIds = new ArrayList<>();
    public final ArrayList<String> expiredIds = new ArrayList<>();

    public Activity activity;

    public CardView monthlyCard2;

    public CardView monthlyCard;

    public CardView sixMonthCard;
    public CardView lifetimeCard;
    public String currentSubscriptionId = "";
    public String festivalProId = "";
    public String currentPriceTier = "";

    /**
     * Holds a product id, not a price: refreshPaywall compares it with the first owned product,
     * and re-points it at a BillingManager product id whenever the owned product differs.
     */
    public String bundlePrice = "";
    public String activeTwelveMonthOffLabel = "";
    public boolean purchaseInProgress = false;

    public String activeSixMonthlyPurchaseAmount = "";

    public String activeTwelveMonthlyPurchaseAmount = "";

    public String discountedPriceText="";
    public String activePerWeeklyOfMonth="";

    public String activePerMonthOfSixMonthly="";

    public String campaignTag = "";

    public String cachedLabel = "";

    public String defaultName = "";

    public String lastRestoreKey = "";

    /**
     * Read as a colour string: when non-empty it goes to Color.parseColor, so it must be a form
     * that method accepts, such as #RRGGBB, or parseColor throws IllegalArgumentException during
     * the refresh.
     */
    public String festivalSubtitle = "";

    public String borderColor = "";

    public String festivalEndDate = "";

    public boolean isFestivalOffline = false;

    /**
     * Rebuilds the visual state in three passes: selected-card highlight, owned-plan marking, then
     * the CTA state. It returns at once when the activity is gone or the fragment is not added,
     * because later steps call getString, which needs an attached fragment.
     */
    public final void refreshPaywall() {
        if(!ContextUtils.isContextAlive(activity) || !isAdded()) {
            ContextUtils.isContextAlive(activity);
            isAdded();
            isVisible();
            return;
        }
        // Runs before the switch, so the highlight applied below is the last change made to the
        // cards.
        resetPlanViews();

        // Each case pairs a border container with its card: 1 is legalLayout and lifetimeCard, 2
        // is extraActionRow and sixMonthCard, 3 is bottomLayout and monthlyCard, 5 is
        // monthlyLayout2 and monthlyCard2. The chosen card gets elevation 5 and, when
        // festivalSubtitle is set, a shadow in that colour.
        switch (selectedPlanIndex) {
            case 1:
                showTrialLayout();
                if (legalLayout != null) setPlanBorder(legalLayout, festivalSubtitle, borderColor);
                if( lifetimeCard!=null){
                    lifetimeCard.setCardElevation(5f);
                    // Outline shadow colours exist only from API 28 (P); older devices keep the
                    // raised elevation with the default shadow colour.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (festivalSubtitle != null && !festivalSubtitle.isEmpty()) {
                            int festivalColor = Color.parseColor(festivalSubtitle);
                            lifetimeCard.setOutlineAmbientShadowColor(festivalColor);
                            lifetimeCard.setOutlineSpotShadowColor(festivalColor);
                        }
                    }
                }

                break;
            case 2: showTrialLayout();
                if (extraActionRow != null) setPlanBorder(extraActionRow, festivalSubtitle, borderColor);
                if( sixMonthCard!=null){
                    sixMonthCard.setCardElevation(5f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (festivalSubtitle != null && !festivalSubtitle.isEmpty()) {
                            int festivalColor = Color.parseColor(festivalSubtitle);
                            sixMonthCard.setOutlineAmbientShadowColor(festivalColor);
                            sixMonthCard.setOutlineSpotShadowColor(festivalColor);
                        }
                    }
                }
                break;
            case 3:
                showTrialLayout();
                if (bottomLayout != null) setPlanBorder(bottomLayout, festivalSubtitle, borderColor);
                if( monthlyCard!=null){
                    monthlyCard.setCardElevation(5f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (festivalSubtitle != null && !festivalSubtitle.isEmpty()) {
                            int festivalColor = Color.parseColor(festivalSubtitle);
                            monthlyCard.setOutlineAmbientShadowColor(festivalColor);
                            monthlyCard.setOutlineSpotShadowColor(festivalColor);
                        }
                    }
                }
                // Case 3 alone also switches to the offer look when isPurchaseOfferVisible is
                // true: the error text is shown, the header gets the selected most-popular
                // background, white badge text and the no-payment line.
                if(isPurchaseOfferVisible()){
                    if( errorText!=null) errorText.setVisibility(View.VISIBLE);
                    if( headerLayout!=null) headerLayout.setBackground(vl0.getDrawable(activity, R.drawable.bg_purchase_v2_most_popular_selected));
                    if( mostPopularText!=null) { mostPopularText.setTextColor(Color.WHITE); }
                    if( cancelAnyTimeText!=null) cancelAnyTimeText.setText("No payment due now");
                }
                break;
            case 5: showTrialLayout();
                if (monthlyLayout2 != null) setPlanBorder(monthlyLayout2, festivalSubtitle, borderColor);
                if( monthlyCard2!=null){
                    monthlyCard2.setCardElevation(5f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (festivalSubtitle != null && !festivalSubtitle.isEmpty()) {
                            int festivalColor = Color.parseColor(festivalSubtitle);
                            monthlyCard2.setOutlineAmbientShadowColor(festivalColor);
                            monthlyCard2.setOutlineSpotShadowColor(festivalColor);
                        }
                    }
                }

                break;
        }


        // Second pass: marks the plan the user already owns. getFirstProductId must return
        // non-null here, since isEmpty is called on it; an empty id skips this whole pass.
        String currentPlan2 = getFirstProductId();
        if(ContextUtils.isContextAlive(activity) && isAdded() && !currentPlan2.isEmpty()) {
            // Matches are tried in order: the plan-5 sku, festivalProId, currentPriceTier, then
            // bundlePrice. If two of these hold the same id, only the first branch runs. Each
            // branch draws the green festival border at width 1.5 on the matching container and
            // shows its paired layout, but only when every view it touches is non-null.
            if (currentPlan2.equals(getPlanSku(5))) {
                if (monthlyBadgeContainer!=null && badgeText!=null && monthlyLayout2!=null && monthlyCard2 !=null) {
                    setBorderBackground( monthlyLayout2, 1.5f, festivalEndDate, R.drawable.border_rect_green_festival_paywall);
                    monthlyBadgeContainer.setVisibility(View.VISIBLE);
                }
            }

            else if (currentPlan2.equals(festivalProId)) {
                if (lifetimeLayout!=null && legalLayout!=null && lifetimeCard!=null && monthlySavings!=null) {
                    setBorderBackground( legalLayout, 1.5f, festivalEndDate, R.drawable.border_rect_green_festival_paywall);
                    lifetimeLayout.setVisibility(View.VISIBLE);
                    monthlySavings.setVisibility(View.GONE);
                }
            }

            else if (currentPlan2.equals(currentPriceTier)) {
                if (rowSecondary!=null && extraActionRow!=null && sixMonthCard!=null && label!=null) {
                    setBorderBackground(extraActionRow, 1.5f, festivalEndDate, R.drawable.border_rect_green_festival_paywall);
                    rowSecondary.setVisibility(View.VISIBLE);
                    label.setVisibility(View.GONE);;
                }
            }
            else if (currentPlan2.equals(bundlePrice) && monthlyLayout!=null && bottomLayout!=null && monthlyCard!=null && expiryText!=null && headerLayout!=null) {
                    setBorderBackground(bottomLayout, 1.5f, festivalEndDate, R.drawable.border_rect_green_festival_paywall);
                    monthlyLayout.setVisibility(View.VISIBLE);
                    expiryText.setVisibility(View.GONE);
                    headerLayout.setVisibility(View.GONE);
                      if(subtitleText!=null) subtitleText.setText(getString(R.string.yearly_plan_purchased_subtitle));
            }

            // Runs even after one of the earlier branches matched. For any owned plan other than
            // bundlePrice it restores the badge text and subtitle. It then re-points bundlePrice
            // at the pro id while the offer is visible, or at the default id otherwise, so the
            // next refresh compares against that id.
            if(!currentPlan2.equals(bundlePrice)){
                if(mostPopularText!=null) mostPopularText.setText("Most Popular");
                if(subtitleText!=null) subtitleText.setVisibility(View.VISIBLE);
                if(rowLayout!=null) rowLayout.setVisibility(View.GONE);


                if(isPurchaseOfferVisible()){
                    bundlePrice = BillingManager.getInstance().proProductId;
                } else {
                    bundlePrice = BillingManager.getInstance().defaultProductId();
                }
            }
        }


        // Third pass, the CTA state: signed-in users are checked against the verified-details
        // JSON, everyone else against the locally stored purchase JSON.
        if(SignInManager.isSignedInAndEnabled()) {
            String currentPlan = getSelectedPlanId();
            // With no billing support or no verified record there is nothing to compare, so the
            // generic CTA text is set and the method ends.
            if (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().getPurchaseVerifiedDetails()==null || AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                updateCtaText();
                return;
            }
            SubscriptionInfo subscriptionInfo = null;
            // Any parse failure is only logged; subscriptionInfo then stays null, and the method
            // ends without touching the CTA.
            try {
                Gson gson = JsonUtils.getGson();
                 subscriptionInfo  = (SubscriptionInfo) gson.fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if(subscriptionInfo!=null) {
                String signedInActivePlan = getActivePurchaseId();
                // The button changes only when the selected plan equals the active plan and an
                // auto-renew status is present. Exactly "1" counts as renewing and resets the
                // button; any other value, such as "0", plays the animation. applyPlanLayout
                // follows in both cases.
                if (signedInActivePlan != null && !signedInActivePlan.isEmpty() && currentPlan.equals(signedInActivePlan) && subscriptionInfo.getAutoRenewStatus() != null) {
                    if(Objects.equals(subscriptionInfo.getAutoRenewStatus(), "1")) {
                        resetButton();
                    } else {
                        playButtonAnimation();
                    }
                    applyPlanLayout();

                } else {
                    // Reached when the selected plan is not the active one or no status came back,
                    // so the selected plan gets the normal purchase CTA.
                    updateCtaText();
                }

            }

        } else {
            final String currentPlan = getSelectedPlanId();
            // Emptiness is decided by GsonProvider.isEmptyPayload here, instead of the string
            // checks used on the signed-in path.
            if (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().getPurchasedDetail()==null || GsonProvider.isEmptyPayload()) {
                updateCtaText();
                return;
            }
             PurchaseInfo purchaseInfo = null;
            try {
                // The local record is parsed leniently; both catches only log, leaving
                // purchaseInfo null so nothing below runs.
                Gson gson = JsonUtils.getLenientGson();

                purchaseInfo  = (PurchaseInfo) gson.fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            catch (Throwable e) {
                e.printStackTrace();
            }
            if(purchaseInfo!=null) {
                // first non-empty product id of the stored purchase
                String purchasedProductId = "";
                // Null and empty entries are skipped, so ids ["", "pro_yearly", "x"] give
                // "pro_yearly". With no usable id the string stays empty and the branch below
                // falls to updateCtaText.
                if (GsonProvider.countProductIds(purchaseInfo) > 0) {
                    for (String productId : (Iterable<String>) purchaseInfo.getProductIds()) {
                        if (productId != null && productId.length() > 0) {
                            purchasedProductId = productId;
                            break;
                        }
                    }
                }

                // Mirrors the signed-in path, using the isAutoRenewing flag in place of the "1"
                // status string.
                if (!purchasedProductId.isEmpty() && currentPlan.equals(purchasedProductId)) {
                    if (purchaseInfo.isAutoRenewing()) {
                        resetButton();
                        applyPlanLayout();
                    } else {
                        playButtonAnimation();
                        applyPlanLayout();
                    }
                } else {
                    updateCtaText();
                }
            }
        }

    }

    /**
     * Checks oneTimePlans by calling equals on each stored entry: a null productId just returns
     * false, while a null entry in the list would throw. The same pattern holds for every is...
     * helper below.
     */
    public final boolean isSubscriptionId(String productId) {
        if (oneTimePlans == null || oneTimePlans.size() == 0) {
            return false;
        }
        for (String s : oneTimePlans) {
            if (s.equals(productId)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Wipes the stored purchase detail and both ad-free flags first, whatever hasContent or
     * purchaseType says; the rest only chooses how fresh state is obtained.
     */
    public final void handlePurchaseFinished(boolean hasContent, SyncTrigger purchaseType) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().setAdFree(false);
        loadFestivalImage();
        if(SignInManager.isSignedInAndEnabled()) {
            // Restore and the three purchase kinds repeat sign-in with this purchaseType; any
            // other type is validated directly.
            if (purchaseType==SyncTrigger.RESTORE || purchaseType== SyncTrigger.PURCHASE_IN_APP || purchaseType== SyncTrigger.PURCHASE_SUBS || purchaseType== SyncTrigger.PURCHASE_CONSUME) {
                SignInManager.getInstance().requestSignIn(true, false, purchaseType);

            } else {
                validateSubscription(purchaseType);
            }
        } else {
            // Signed-out users get a local rebuild. The restore is logged with lastRestoreKey only
            // for RESTORE. isFestivalOffline is cleared before updatePlanViews runs, so the
            // rebuilt views see it false.
            updateSelectedPlan(hasContent);
            hideLoadingState();
            if(purchaseType == SyncTrigger.RESTORE) {
                Logger2.logRestore(activity, lastRestoreKey);
            }
            isFestivalOffline = false;
            updatePlanViews();
            updateViewVisibility();
            displayPurchaseSelection("userHasNotPurchase() \n> ");
        }
    }

    /**
     * Membership test over bundleProductList; an empty list returns false without scanning.
     */
    public final boolean isInAppProduct(String productId) {
        if (bundleProductList == null || bundleProductList.size() == 0) {
            return false;
        }
        for (String s : bundleProductList) {
            if (s.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Membership test over consumableIds.
     */
    public final boolean isConsumable(String productId) {
        if (consumableIds == null || consumableIds.size() == 0) {
            return false;
        }
        for (String s : consumableIds) {
            if (s.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Membership test over bundlePlanIds.
     */
    public final boolean isPromo(String productId) {
        if (bundlePlanIds == null || bundlePlanIds.size() == 0) {
            return false;
        }
        for (String s : bundlePlanIds) {
            if (s.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands product reloading entirely to the BillingManager singleton.
     */
    @Override
    public final void reloadProducts() {
        BillingManager.getInstance().refreshProducts();
    }

    /**
     * Membership test over lifetimeIds.
     */
    public final boolean isLifetime(String productId) {
        if (lifetimeIds == null || lifetimeIds.size() == 0) {
            return false;
        }
        for (String s : lifetimeIds) {
            if (s.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Membership test over expiredIds.
     */
    public final boolean isExpired(String productId) {
        if (expiredIds == null || expiredIds.size() == 0) {
            return false;
        }
        for (String s : expiredIds) {
            if (s.equals(productId)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Membership test over activeSkus; the ids must match exactly, case included.
     */
    public final boolean isPurchased(String productId) {
        Objects.toString(activeSkus);
        if (activeSkus == null || activeSkus.size() == 0) {
            return false;
        }
        for (String s : activeSkus) {
            if (s.equals(productId)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Membership test over festivalProductList.
     */
    public final boolean isPending(String productId) {
        Objects.toString(festivalProductList);
        if (festivalProductList == null || festivalProductList.size() == 0) {
            return false;
        }
        for (String s : festivalProductList) {
            if (s.equals(productId)) {
                return true;
            }
        }
        return false;
    }
}

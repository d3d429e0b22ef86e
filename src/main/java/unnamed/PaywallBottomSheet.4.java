package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subscription paywall sheet. It keeps one set of UI fields and one set of product-id fields. The
 * owned product id picks a plan slot (1, 2, 3 or 5), and that slot drives prices, button text and
 * success dialogs. Every view may be null before layout binding, so each view access is guarded.
 */
public class PaywallBottomSheet extends BottomSheetDialogFragment
        implements View.OnClickListener, PurchaseListener, BillingListener {

    public FragmentActivity fragmentActivity;
    public Activity hostActivity;
    public TextView monthlyPriceText;
    public TextView monthlyDetailText;
    public TextView monthlyOfferText;
    public TextView freeTrialDetailsText;
    public TextView infoText;
    public TextView oneYearTaglineText;
    public TextView footerText;
    public TextView footerText3;
    public TextView countryName1Text;
    public TextView countryName2Text;
    public TextView countryName3Text;
    public TextView reviewBodyOne;
    public TextView reviewBodyTwo;
    public TextView reviewBodyThree;
    public TextView reviewDateOne;
    public TextView reviewDateThree;
    public ImageView reviewAvatarOne;
    public ImageView reviewAvatarTwo;
    public ImageView reviewAvatarThree;
    /**
     * Plan slot: 1, 2, 3 or 5. Slot 3 is the trial slot used by updateButtonText and
     * showSuccessDialog.
     */
    public int selectedPlanIndex = 0;
    public TextView reviewNameOne;
    public TextView reviewNameTwo;
    public TextView reviewNameThree;
    public TextView reviewTitleOne;
    public TextView reviewTitleTwo;
    public TextView reviewTitleThree;
    public TextView oldPriceText;
    public MaterialCardView badgeCard;
    public TextView savingsView;
    public LinearLayout contentLayout2;
    public LinearLayout headerLayout;
    public LinearLayout backgroundLayout;
    public LottieAnimationView animationView;
    public TextView actionButton;
    public ImageView closeIcon;
    public LinearLayout contentLayout;
    public RelativeLayout footerLayout;
    public RelativeLayout consumeLayout;
    public RelativeLayout inAppPurchaseLayout;
    public TextView headerText;
    public View headerView;
    public CardView cardView;
    public RelativeLayout bannerLayout;
    public LinearLayout bottomBar;
    /**
     * Every id field defaults to "", so an unset field matches an empty active id in
     * String.equals.
     */
    public String adFreePurchaseId = "", monthlySku = "", defaultBadgeText = "",
            defaultTrialText = "", defaultOfferText = "", defaultPriceText = "",
            bonusSku = "", festivalBadgeText = "", familySku = "",
            festivalOfferText = "", festivalDiscountText = "", annualSku = "",
            offersSixMonthlyPurchaseId = "", offersTwelveMonthlyPurchaseId = "",
            oneTimeSku = "", introSku = "", couponCode = "", currentPlanId = "",
            planIdSubsLifetime = "", pendingPlanName = "";

    public final ArrayList inactiveWeeklyPurchaseIds = new ArrayList();
    public final ArrayList inactiveTwelveMonthlyPurchaseIds = new ArrayList();
    public final ArrayList planIds = new ArrayList();
    public final ArrayList lifetimeList = new ArrayList();
    public final ArrayList featureList2 = new ArrayList();
    public String activePurchaseId = "",
            lastSyncStamp = "",
            currentPlanKey = "",
            currentPlanType = "",
            applicationPurchaseType = "",
            currentPlanId2 = "",
            yearlySku = "",
            annualPlanSku = "",
            pendingSkuD = "",
            monthlyDiscountFormat = "",
            billingStatus = "",
            twelveMonthOffLabel = "";
    /**
     * Set while a purchase started here awaits validation; cleared in showSuccessDialog.
     */
    public boolean isPurchaseFlowActive = false;
    public String monthlyPriceLabel = "",
            sourceAction = "",
            lifetimeSku = "",
            offerToken = "",
            promoText = "",
            lifetimeLabel = "",
            offerTag = "",
            highlightAnimator = "",
            accentColorHex = "",
            accentColorAlt = "",
            productName = "",
            studentPerWeekOfSixMonthPrice = "",
            monthlyFreeLabel = "",
            freeTrialPrefix = "",
            priceCode = "",
            billingToken = "",
            priceTagPerSixMonth = "",
            defaultMonthOffer = "",
            defaultSixMonthOffer = "",
            defaultTwelveMonthOffer = "",
            continueButtonText = "",
            manageSubscriptionsText = "",
            lastPurchaseToken = "",
            faqLink2 = "",
            nothingToRestoreText = "",
            restoreTitle = "",
            purchaseTypeSnapshot = "",
            onboardingSource = "";

    /**
     * openedForManageSub switches the action button to manage-subscription text; useV3Layout is
     * set when no product is owned.
     */
    public boolean openedForManageSub = false, useV3Layout = false, isOfferHidden = false;
    public UpdateUserPreferencesInfo productInfo;
    public String yearlyPerWeekText = "", yearlyPriceSummary = "";

    /**
     * Shows the monthly price, using the student label only when the student IAP flag is on and
     * the recommended offer does not apply. The offer and detail rows are visible only when the
     * current purchase type equals the product at index 5. Views that are not yet bound make this
     * a no-op.
     */
    public final void updateMonthlyPrice() {
        try {
            if (monthlyDetailText == null || monthlyOfferText == null || monthlyPriceText == null)
                return;
            // The same eligibility test picks the label in both places: non-student or
            // recommended-offer users see monthlyPriceLabel, others see the student text.
            if (isRecommendedOfferEligible() || !BillingManager.getInstance().isStudentIap)
                monthlyPriceText.setText(monthlyPriceLabel);
            else
                monthlyPriceText.setText(lifetimeSku);

            // monthlyDiscountFormat must contain a format specifier for defaultMonthOffer. A
            // malformed pattern throws and is swallowed by the catch below.
            if (purchaseTypeSnapshot.equals(getProductIdByIndex(5))) {
                monthlyDetailText.setVisibility(View.VISIBLE);
                monthlyOfferText.setVisibility(View.VISIBLE);
                monthlyOfferText.setText(String.format(monthlyDiscountFormat, defaultMonthOffer));

                if (isRecommendedOfferEligible() || !BillingManager.getInstance().isStudentIap)
                    monthlyDetailText.setText(offerTag + priceCode);
                else
                    monthlyDetailText.setText(productName + priceCode);
            } else {
                monthlyDetailText.setVisibility(View.GONE);
                monthlyOfferText.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * In manage-subscription mode the button is reset to the manage text; otherwise only the badge
     * is hidden. The animation is stopped in both cases.
     */
    public final void resetLoadingView() {
        if (actionButton != null && inAppPurchaseLayout != null && openedForManageSub) {
            actionButton.setText(manageSubscriptionsText);
            actionButton.setGravity(Gravity.CENTER);
        } else if (badgeCard != null)
            badgeCard.setVisibility(View.GONE);

        if (animationView != null) {
            animationView.pauseAnimation();
            animationView.clearAnimation();
        }
    }

    /**
     * Maps the owned product id onto the plan slot the UI highlights. Slot 5 also shows the
     * banner, and slots 1, 2 and 3 record the id in currentPlanKey, currentPlanType and
     * applicationPurchaseType. The ad-free and monthly ids instead hide the purchase sections and
     * show the consume layout. Branches are tested in order, so if two fields hold the same id,
     * the earlier one wins.
     */
    public final void applyPlanState() {
        refreshPlanIds();
        String activePurchaseId = getActivePurchaseId();
        // An empty id means nothing is owned, so the V3 layout is used and no plan branch runs.
        if (activePurchaseId.isEmpty()) {
            useV3Layout = true;
        } else {
            useV3Layout = false;
            if (adFreePurchaseId.equals(activePurchaseId)) {
                this.activePurchaseId = adFreePurchaseId;
                currentPlanId2 = annualPlanSku;
                hideAllSections();
                hideLoadingViews();
                hideBothViews();
                try {
                    PurchaseHistory purchaseHistory = GsonProvider.getGson().fromJson(
                            AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                String adDetailUrl = RemoteConfig.detailUrl;

                if (badgeCard != null)
                    badgeCard.setVisibility(View.GONE);
                if (closeIcon != null)
                    closeIcon.setVisibility(View.GONE);
                if (consumeLayout != null)
                    consumeLayout.setVisibility(View.VISIBLE);

            } else if (monthlySku.equals(activePurchaseId)) {
                currentPlanId2 = annualPlanSku;
                this.activePurchaseId = monthlySku;
                hideAllSections();
                hideLoadingViews();
                hideBothViews();
                try {
                    PurchaseHistory purchaseHistory = GsonProvider.getGson().fromJson(
                            AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                String adDetailUrl = RemoteConfig.detailUrl;

                if (badgeCard != null)
                    badgeCard.setVisibility(View.GONE);
                if (closeIcon != null)
                    closeIcon.setVisibility(View.GONE);
                if (consumeLayout != null)
                    consumeLayout.setVisibility(View.VISIBLE);

            } else if (this.defaultBadgeText.equals(activePurchaseId)) {
                currentPlanId2 = pendingSkuD;
                lastSyncStamp = defaultBadgeText;
                selectedPlanIndex = 5;
                showBanner();
                getActiveSkuDetails();
            } else if (this.festivalBadgeText.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                lastSyncStamp = this.festivalBadgeText;
                selectedPlanIndex = 5;
                showBanner();
                getActiveSkuDetails();
            } else if (this.defaultTrialText.equals(activePurchaseId)) {
                currentPlanId2 = pendingSkuD;
                this.currentPlanKey = defaultTrialText;
                selectedPlanIndex = 1;
                getActiveSkuDetails();
            } else if (this.familySku.equals(activePurchaseId)) {
                currentPlanId2 = pendingSkuD;
                this.currentPlanKey = familySku;
                selectedPlanIndex = 1;
                getActiveSkuDetails();
            } else if (this.defaultOfferText.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.currentPlanType = defaultOfferText;
                selectedPlanIndex = 2;
                getActiveSkuDetails();
            } else if (this.festivalOfferText.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.currentPlanType = festivalOfferText;
                selectedPlanIndex = 2;
                getActiveSkuDetails();
            } else if (this.defaultPriceText.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.applicationPurchaseType = defaultPriceText;
                selectedPlanIndex = 3;
                getActiveSkuDetails();
            } else if (this.bonusSku.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.applicationPurchaseType = bonusSku;
                selectedPlanIndex = 3;
                getActiveSkuDetails();
            } else if (this.festivalDiscountText.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.applicationPurchaseType = festivalDiscountText;
                selectedPlanIndex = 3;
                getActiveSkuDetails();
            } else if (this.annualSku.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.currentPlanKey = annualSku;
                this.selectedPlanIndex = 1;
                getActiveSkuDetails();
            } else if (this.oneTimeSku.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.currentPlanKey = oneTimeSku;
                this.selectedPlanIndex = 1;
                getActiveSkuDetails();
            } else if (this.offersSixMonthlyPurchaseId.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.currentPlanType = offersSixMonthlyPurchaseId;
                this.selectedPlanIndex = 2;
                getActiveSkuDetails();
            } else if (this.introSku.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.currentPlanType = introSku;
                this.selectedPlanIndex = 2;
                getActiveSkuDetails();
            } else if (this.offersTwelveMonthlyPurchaseId.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.applicationPurchaseType = offersTwelveMonthlyPurchaseId;
                this.selectedPlanIndex = 3;
                getActiveSkuDetails();
            } else if (this.couponCode.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.applicationPurchaseType = couponCode;
                this.selectedPlanIndex = 3;
                getActiveSkuDetails();
            } else if (this.currentPlanId.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.currentPlanKey = currentPlanId;
                this.selectedPlanIndex = 1;
                getActiveSkuDetails();
            } else if (this.planIdSubsLifetime.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.currentPlanType = planIdSubsLifetime;
                this.selectedPlanIndex = 2;
                getActiveSkuDetails();
            } else if (this.pendingPlanName.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.applicationPurchaseType = pendingPlanName;
                this.selectedPlanIndex = 3;
                getActiveSkuDetails();
            } else if (isInAnnualList(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.lastSyncStamp = activePurchaseId;
                this.selectedPlanIndex = 5;
                getActiveSkuDetails();
                showBanner();
            } else if (isInTrialList(activePurchaseId)) {
                currentPlanId2 = pendingSkuD;
                currentPlanKey = activePurchaseId;
                selectedPlanIndex = 1;
                getActiveSkuDetails();
            } else if (isInFamilyList(activePurchaseId)) {
                currentPlanId2 = pendingSkuD;
                currentPlanType = activePurchaseId;
                selectedPlanIndex = 2;
                getActiveSkuDetails();
            } else if (isInMonthlyList(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                applicationPurchaseType = activePurchaseId;
                this.selectedPlanIndex = 3;
                getActiveSkuDetails();
            } else if (isInSeasonalList(activePurchaseId)) {
                currentPlanId2 = pendingSkuD;
                lastSyncStamp = activePurchaseId;
                selectedPlanIndex = 5;
                getActiveSkuDetails();
                showBanner();
            } else if (isInBonusList(activePurchaseId)) {
                currentPlanId2 = pendingSkuD;
                currentPlanKey = activePurchaseId;
                selectedPlanIndex = 1;
                getActiveSkuDetails();
            } else if (isInPromoList(activePurchaseId)) {
                currentPlanId2 = pendingSkuD;
                currentPlanType = activePurchaseId;
                selectedPlanIndex = 2;
                getActiveSkuDetails();
            } else if (isInLifetimeList(activePurchaseId)) {
                currentPlanId2 = pendingSkuD;
                applicationPurchaseType = activePurchaseId;
                selectedPlanIndex = 3;
                getActiveSkuDetails();
            }
        }
    }

    /**
     * Shows the button's loading text in white and starts the animation; resetLoadingView reverses
     * this.
     */
    public final void showLoadingView() {
        if (actionButton != null) {
            actionButton.setTextColor(ColorUtils.getColor(hostActivity, R.color.white));
            actionButton.setText(lastPurchaseToken);
        }
        if (animationView != null) {
            animationView.playAnimation();
        }
    }

    /**
     * Builds the yearly tagline, for example "then " + sourceAction + " /year". It also stores the
     * per-week text that matches whichever plan the current purchase type equals. If the purchase
     * type matches no plan, the old-price view is hidden and yearlyPerWeekText keeps its previous
     * value.
     */
    public final void updateYearlyPrice() {

        try {
            if (oneYearTaglineText == null || oldPriceText == null)
                return;
            if (savingsView != null)
                savingsView.setVisibility(View.GONE);

            String spannableString;
            if (isRecommendedOfferEligible() || !BillingManager.getInstance().isStudentIap)
                spannableString = "then " + sourceAction + " /year";
            else
                spannableString = "then " + promoText + " /year";

            oneYearTaglineText.setText(spannableString);
            // yearlyPriceSummary always stores sourceAction, even when the tagline shows the
            // student price.
            yearlyPriceSummary = sourceAction;

            // The checks run in order: product index 5 first, then currentPlanKey, then
            // currentPlanType. An empty purchase type can match a plan field that is still "".
            if (purchaseTypeSnapshot.equals(getProductIdByIndex(5))) {
                oldPriceText.setVisibility(View.VISIBLE);
                oldPriceText.setText(String.format(twelveMonthOffLabel, defaultTwelveMonthOffer));
                yearlyPerWeekText = "(" +
                        highlightAnimator + priceCode + ")";
            } else if (purchaseTypeSnapshot.equals(currentPlanKey)) {
                oldPriceText.setVisibility(View.VISIBLE);
                oldPriceText.setText(String.format(twelveMonthOffLabel, defaultTwelveMonthOffer));
                yearlyPerWeekText = "(" +
                        accentColorAlt + billingToken + ")";
            } else if (purchaseTypeSnapshot.equals(currentPlanType)) {
                oldPriceText.setVisibility(View.VISIBLE);
                oldPriceText.setText(String.format(twelveMonthOffLabel, defaultTwelveMonthOffer));
                yearlyPerWeekText = "(" + accentColorHex + priceTagPerSixMonth + ")";
            } else
                oldPriceText.setVisibility(View.GONE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The trial button text applies only to slot 3 when the recommended offer applies. A blank
     * remote trial text falls back to the built-in "try it free" string. It is trimmed before both
     * the check and display.
     */
    public final void updateButtonText() {
        // Update button text based on selection
        if (actionButton != null) {
            if (selectedPlanIndex == 3 && isRecommendedOfferEligible()) {
                if (actionButton != null) {
                    actionButton.setTextColor(ColorUtils.getColor(hostActivity, R.color.white));
                    actionButton.setText(RemoteConfig.trialButtonText.trim().isEmpty() ?
                            getString(R.string.try_it_free) :
                            RemoteConfig.trialButtonText.trim());
                }
            } else {

                if (actionButton != null) {
                    actionButton.setTextColor(ColorUtils.getColor(hostActivity, R.color.white));
                    actionButton.setText(continueButtonText);
                }
            }
        }
    }

    /**
     * Expects at least three review objects, each with gender, name, desc, country, title and
     * date. A missing key or a short array throws partway through, which leaves the earlier
     * reviews filled and the later ones untouched.
     */
    public final void bindReviews(JSONArray reviews) {
        try {
            JSONObject reviewOne = reviews.getJSONObject(0);
            String genderOne   = reviewOne.getString("gender");
            String nameOne     = reviewOne.getString("name");
            String descOne     = reviewOne.getString("desc");
            String cityOne     = reviewOne.getString("country");
            String topicOne    = reviewOne.getString("title");
            String dateOne     = reviewOne.getString("date");

            // Any gender value other than "M" (ignoring case) gets the female avatar.
            if (genderOne.equalsIgnoreCase("M"))
                loadImage(reviewAvatarOne, R.drawable.ic_feedback_userprofile_m1);
            else
                loadImage(reviewAvatarOne, R.drawable.ic_feedback_userprofile_f1);

            reviewNameOne.setText(nameOne + ", ");
            countryName1Text.setText(cityOne);
            reviewBodyOne.setText(descOne);
            reviewTitleOne.setText(topicOne);
            reviewDateOne.setText(dateOne);

            JSONObject reviewTwo = reviews.getJSONObject(1);
            String genderTwo   = reviewTwo.getString("gender");
            String nameTwo     = reviewTwo.getString("name");
            String descTwo     = reviewTwo.getString("desc");
            String cityTwo     = reviewTwo.getString("country");
            String topicTwo    = reviewTwo.getString("title");
            String dateTwo     = reviewTwo.getString("date");

            if (genderTwo.equalsIgnoreCase("M"))
                loadImage(reviewAvatarTwo, R.drawable.ic_feedback_userprofile_m2);
            else
                loadImage(reviewAvatarTwo, R.drawable.ic_feedback_userprofile_f2);

            reviewNameTwo.setText(nameTwo + ", ");
            countryName2Text.setText(cityTwo);
            reviewBodyTwo.setText(descTwo);
            reviewTitleTwo.setText(topicTwo);
            reviewDateThree.setText(dateTwo);

            JSONObject reviewThree = reviews.getJSONObject(2);
            String genderThree   = reviewThree.getString("gender");
            String nameThree     = reviewThree.getString("name");
            String descThree     = reviewThree.getString("desc");
            String cityThree     = reviewThree.getString("country");
            String topicThree    = reviewThree.getString("title");
            String dateThree     = reviewThree.getString("date");

            if (genderThree.equalsIgnoreCase("M"))
                loadImage(reviewAvatarThree, R.drawable.ic_feedback_userprofile_m3);
            else
                loadImage(reviewAvatarThree, R.drawable.ic_feedback_userprofile_f3);

            reviewNameThree.setText(nameThree + ", ");
            countryName3Text.setText(cityThree);
            reviewBodyThree.setText(descThree);
            reviewTitleThree.setText(topicThree);
            footerText3.setText(dateThree);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite hiding most sections, this shows the header and paints the background white.
     */
    public final void hideAllSections() {
        if (headerLayout != null)
            headerLayout.setVisibility(View.VISIBLE);
        if (backgroundLayout != null)
            backgroundLayout.setBackgroundColor(Color.WHITE);
        if (contentLayout2 != null)
            contentLayout2.setVisibility(View.GONE);
        if (bottomBar != null)
            bottomBar.setVisibility(View.GONE);
        if (headerText != null)
            headerText.setVisibility(View.GONE);
        if (headerView != null)
            headerView.setVisibility(View.GONE);
        if (footerText != null)
            footerText.setVisibility(View.GONE);
    }

    /**
     * Entry point after purchase or restore validation. With billing enabled it shows success only
     * while a purchase flow is active. It sends the verified purchase id through
     * NetworkSyncManager and then rebuilds the UI from the owned plan. With billing disabled it
     * reloads prices and shows plan selection instead.
     */
    public final void onValidationResult(SyncTrigger syncTrigger) {
        if (AppPreferences.getInstance().isBillingEnabled()) {

            SubscriptionInfo verifiedPurchase = null;

            try {
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null &&
                        !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty())
                    verifiedPurchase = GsonProvider.getParser().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // isPurchaseFlowActive limits the success dialog to purchases started from this sheet;
            // showSuccessDialog clears the flag, so the dialog is not shown twice.
            if (isPurchaseFlowActive && verifiedPurchase != null) {

                // Success is shown when auto-renew is "1", or failing that when the annual plan is
                // owned. A null status skips straight to the annual check.
                if ((verifiedPurchase.getAutoRenewStatus() != null &&
                        verifiedPurchase.getAutoRenewStatus().equals("1"))) {
                    showSuccessDialog();
                    relockTemplates();

                } else if (isAnnualPlanOwned()) {
                    showSuccessDialog();
                    relockTemplates();
                }

                PurchaseDetails2 verifiedData2 = new PurchaseDetails2();
                verifiedData2.setPurchaseID(verifiedPurchase.getPurchaseId());
                fillPurchaseInfo(verifiedData2);

                NetworkSyncManager networkSyncManager = NetworkSyncManager.getInstance();
                if(productInfo != null)
                productInfo.toString();
                networkSyncManager.submitWhenIdle(productInfo,
                        ThreadMode.BACKGROUND);
            }

            // A restore always shows the restore toast, but syncs a record only when a verified
            // purchase was parsed.
            if (syncTrigger == SyncTrigger.RESTORE) {
                DateFormatter.showToast(hostActivity, restoreTitle);
                if (verifiedPurchase != null) {
                    PurchaseDetails2 verifiedData2 = new PurchaseDetails2();
                    verifiedData2.setPurchaseID(verifiedPurchase.getPurchaseId());
                    fillPurchaseInfo(verifiedData2);

                    NetworkSyncManager networkSyncManager = NetworkSyncManager.getInstance();
                    if(productInfo != null)
                    productInfo.toString();
                    networkSyncManager.submitWhenIdle(productInfo,
                            ThreadMode.BACKGROUND);
                }
            }

            if (verifiedPurchase != null && verifiedPurchase.getAutoRenewStatus() != null) {

                boolean autoRenew = verifiedPurchase.getAutoRenewStatus().equals("1");
            }
            // The annual owner gets every purchase section hidden. Otherwise the loading state is
            // shown and SKU details are fetched again. applyPlanState runs in both cases and may
            // override these visibilities.
            if (isAnnualPlanOwned()) {
                hideSubsViews();
                showLoadingState();
                if (inAppPurchaseLayout != null)
                    inAppPurchaseLayout.setVisibility(View.GONE);
                hideBothViews();
                if (contentLayout != null)
                    contentLayout.setVisibility(View.GONE);
                hideLoadingViews();
                hideAllSections();
            } else {
                showLoadingState();
                hideSubsViews();
                getActiveSkuDetails();
            }
            applyPlanState();
        } else {
            loadPlanPrices();

            if (syncTrigger == SyncTrigger.RESTORE)
                DateFormatter.showToast(hostActivity, nothingToRestoreText);

            resolvePrice();
            updateBadgeVisibility();
            // The string passed here is a caller tag for the selection call.
            showPurchaseSelection("setUiAfterValidation() \n> ");
        }
    }


    /**
     * Returns the id of the currently owned product, or "" when billing is off, nothing is stored,
     * or parsing fails. An empty result makes applyPlanState switch to the V3 layout.
     */
    public final String getActivePurchaseId() {

        String activeSkuId = "";
        PurchaseHistory loadedSkuDetail = null;
        String actualPlanId = "";

        if (AppPreferences.getInstance().isBillingEnabled()) {

            // The server-verified path is taken only when remote config asks for it and the stored
            // verified state is not -1. Otherwise the first non-empty id in the stored purchase
            // history is used as it stands.
            if (RemoteConfig.verifyWithServer &&
                    AppPreferences.getInstance().getPurchaseVerifiedState() != -1) {
                String origId = "", pId = "";

                SubscriptionInfo verifiedPurchase = null;
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null &&
                        !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    try {
                        verifiedPurchase = GsonProvider.getParser().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        e.getMessage();
                    }
                    if (verifiedPurchase != null && verifiedPurchase.getPurchaseId() != null) {
                        verifiedPurchase.getPurchaseId();
                        origId = verifiedPurchase.getPurchaseId();
                        pId = verifiedPurchase.getOriginalTransactionId();
                    }
                }

                if (AppPreferences.getInstance().getPurchasedDetail() != null &&
                        !StringUtils.shouldSkipPurchaseCheck()) {
                    try {
                        loadedSkuDetail = GsonProvider.getParser().fromJson(
                                AppPreferences.getInstance().getPurchasedDetail(),
                                PurchaseHistory.class
                        );
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Only the first non-empty entry counts. It just confirms the history is
                    // usable; the order id itself comes from the history object, not from the
                    // entry.
                    if (loadedSkuDetail != null && StringUtils.sizeOf(loadedSkuDetail) > 0) {
                        Iterator iterator = EncodingUtils.iteratorOf(loadedSkuDetail);
                        while (iterator.hasNext()) {
                            String skuId = (String) iterator.next();
                            if (skuId != null && skuId.length() > 0) {
                                actualPlanId = loadedSkuDetail.getOrderId();
                                break;
                            }
                        }
                    }
                }
                // The active id is set here only when the verified record carries an original
                // transaction id. If that id matches the order id from the stored purchase
                // history, the verified purchase id is used. If it differs, or no history order id
                // was found, the result falls back to adFreePurchaseId.
                if (!pId.isEmpty()) {
                    if (!(actualPlanId.isEmpty())) {
                        if (pId.equals(actualPlanId)) {
                            activeSkuId = origId;
                        } else {
                            activeSkuId = adFreePurchaseId;
                        }
                    } else {
                        activeSkuId = adFreePurchaseId;
                    }
                }
            } else if (AppPreferences.getInstance().getPurchasedDetail() != null &&
                    !StringUtils.shouldSkipPurchaseCheck()) {
                try {
                    loadedSkuDetail = GsonProvider.getGson().fromJson(
                            AppPreferences.getInstance().getPurchasedDetail(),
                            PurchaseHistory.class
                    );
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (loadedSkuDetail != null && StringUtils.sizeOf(loadedSkuDetail) > 0) {
                    Iterator iterator = EncodingUtils.iteratorOf(loadedSkuDetail);
                    while (iterator.hasNext()) {
                        String skuId = (String) iterator.next();
                        if (skuId != null && skuId.length() > 0) {
                            activeSkuId = skuId;
                            break;
                        }
                    }
                }
            }
        }

        return activeSkuId;

    }

    /**
     * The banner is never shown while isOfferHidden is set; this method never hides it.
     */
    public final void showBanner() {

        if (bannerLayout != null) {
            if (!isOfferHidden)
                bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Purchase results take the same path as validation results.
     */
    @Override
    public final void onPurchaseResult(SyncTrigger syncTrigger) {
        onValidationResult(syncTrigger);
    }

    /**
     * Picks the follow-up dialog. Slot 3 with free trial enabled schedules a trial reminder and
     * shows PreTrialSuccessDialog; any other case shows TestimonialDialogFragment. Both paths
     * clear isPurchaseFlowActive before checking that the fragment is still attached, so the flag
     * is reset even when no dialog can be shown.
     */
    public final void showSuccessDialog() {
        boolean ifFreeTrialSelected = false;
        if (selectedPlanIndex == 3 && RemoteConfig.freeTrialEnabled) {

            PurchaseInfo purchaseInfo = CacheHelper.getInstance().getFreeTrialConfig();
            // A missing cached config counts the same as a disabled free trial.
            if (purchaseInfo == null || !purchaseInfo.isFreeTrialEnabled()) {
                ifFreeTrialSelected = false;
            } else {
                ifFreeTrialSelected = true;
            }
            int activeDays = DateFormatter.getTrialDays(bonusSku, "PURCHASE_FREE_TRIAL_SCREEN",
                    "> showPurchaseSuccessFullDialog() \n", hostActivity);

            ReminderScheduler reminderScheduler = new ReminderScheduler(hostActivity);
            // Five days ahead for a seven-day trial, otherwise two days ahead; seconds and
            // milliseconds are then zeroed so the stored reminder time falls on a whole minute.
            Calendar mTime = Calendar.getInstance();
            if (activeDays == 7) {
                mTime.add(Calendar.HOUR_OF_DAY, 120);
            } else {
                mTime.add(Calendar.HOUR_OF_DAY, 48);
            }
            mTime.set(Calendar.SECOND, 0);
            mTime.set(Calendar.MILLISECOND, 0);
            AppPreferences.getInstance().setFreeTrialNotificationTime(mTime.getTimeInMillis());
            reminderScheduler.schedule();
            isPurchaseFlowActive = false;
            // Showing a dialog on a dead activity or detached fragment would throw, so both are
            // checked first.
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentManager fm = fragmentActivity.getSupportFragmentManager();

                if (fm == null) return;
                PreTrialSuccessDialog diag = new PreTrialSuccessDialog(fragmentActivity,
                        ifFreeTrialSelected, activeDays, new PaywallAction(this, 20));
                diag.setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                diag.show(fm, PreTrialSuccessDialog.class.getName());
            }

        } else {
            isPurchaseFlowActive = false;
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentManager fm = fragmentActivity.getSupportFragmentManager();

                if (fm != null) {
                    TestimonialDialogFragment diag = new TestimonialDialogFragment();
                    diag.hostActivity = fragmentActivity;
                    diag.analyticsHelper = this;
                    diag.setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    boolean isFromOnboarding = false;
                    if (onboardingSource != null && !onboardingSource.isEmpty()) {
                        if (onboardingSource.equals("get_started"))
                            isFromOnboarding = true;
                    }
                    diag.show(fm, TestimonialDialogFragment.class.getName());
                }
            }
        }
    }

    /**
     * Name fallback order: the display name looked up by key, then the title, then
     * freeTrialPrefix. Empty strings count as missing at each step.
     */
    public final String resolveReviewerName(PriceInfo priceInfo) {

        String userName = priceInfo.key;
        String appName = priceInfo.title;

        String resolved = DateFormatter.lookupDisplayName(userName);

        if (resolved == null || resolved.isEmpty()) {
            if (appName != null && !appName.isEmpty()) {
                resolved = appName;
            } else {
                resolved = freeTrialPrefix;
            }
        }

        return resolved;
    }

    /**
     * Opens the survey sheet; its dismiss callback runs DelayedPurchaseTask with code 1.
     * Exceptions from showing it, such as on a detached activity, are swallowed.
     */
    public final void showRatingDialog() {

        try {
            SurveyBottomSheet dialog = new SurveyBottomSheet(fragmentActivity);
            dialog.dismissCallback = new DelayedPurchaseTask(this, 1);
            dialog.show(fragmentActivity.getSupportFragmentManager(), "p93");
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }


}

/*
 * Drives a paywall bottom sheet: it reacts to billing callbacks, works out which plan the user
 * already owns, and reshapes the sheet's views around that plan. getSelectedPlanId reads the
 * stored purchase data from AppPreferences. handleSelectedPlan maps the returned id to a plan slot
 * (1, 2, 3 or 5) and to one of the group fields defaultPlanId, defaultSubsId, activeSubsId or
 * matchedProductId, then calls the layout helpers. The price, badge and button helpers read the
 * shared selection state (selectedPlanIndex, currentPlanKey and the cached label strings), so they
 * show the right text only after that state is set. fillPurchaseRequest separately builds an
 * UpdateUserPreferencesInfo payload from the user, device and purchase data.
 */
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {
    /**
     * Static, so every instance of the sheet shares it. updateSelectedPlan copies it into
     * selectedPlanIndex and also uses it to pick a product when both subscription kinds apply.
     */
    public static int defaultPurchaseSelection;
    public LottieAnimationView animationView;
    public TextView alreadyRestoreView, priceTextView;
    public TextView actionButtonText;
    public RelativeLayout contentContainer;
    public View dividerView;
    public TextView legalNoteView;
    public Activity hostActivity;
    public RelativeLayout consumeButtonLayout;
    public UpdateUserPreferencesInfo billingClientHolder;
    public LinearLayout featureContainer;
    public TextView pricePrimaryText;
    public TextView bonusTextView, badgeTextView;
    public MaterialCardView planCard;
    public ImageView closeIcon;
    public TextView headerText;
    public ImageView avatarOneView;
    public LinearLayout introContainer;
    public ImageView avatarTwoView;
    public TextView disclaimerText;
    public LinearLayout contentLayout;
    public ImageView avatarThreeView;
    public LinearLayout planListContainer;
    public TextView nameOneView;
    public TextView nameTwoView;
    public TextView nameThreeView;
    public TextView country1Text, country2Text;
    public TextView bonusDetailView;
    public TextView country3Text;
    public TextView descOneView;
    public TextView descTwoView, descThreeView;
    public TextView footerText;
    public TextView feedbackTitle2Text, feedbackTitle3Text;
    public TextView dateOneView;
    public TextView dateTwoView, priceAltView;
    public TextView dateThreeView;
    public CardView yearlyPlanCard;

    /**
     * Plan slot used across the class: handleSelectedPlan writes 1, 2, 3 or 5, and
     * updateButtonText shows free-trial wording only for slot 3.
     */
    public int selectedPlanIndex = 0;
    /**
     * The plan-id fields below are compared with equals against the id from getSelectedPlanId.
     * handleSelectedPlan only compares a non-empty id, so a field left at its initial empty value
     * can never be matched.
     */
    public String adFreePurchaseId = "";
    public String defaultPlanIdB = "";
    public String basePlanId = "";
    public String festivalPlanId = "";
    public String monthlyPlanId = "";
    public String lifetimeDiscountLabel = "";
    public String productIdFive = "";
    public String freeTrialPlanId = "";
    public String familyPlanId = "";
    public String debugTagPrefix = "";
    public String lifetimePeriodLabel = "";
    public String lifetimeOfferPlanId = "";
    public String lastPlanId = "";
    public String offersTwelveMonthlyPurchaseId = "";
    public String currentPlanId = "";
    public String offerPlanId = "";
    public String bonusPlanId = "";
    public String annualPlanId = "";
    public String currencyCode2 = "";
    public String activePlanId = "";
    /**
     * Raw, untyped lists that are final, so the references never change, though their contents
     * can.
     */
    public final ArrayList inactiveSixMonthlySubIds = new ArrayList<>();
    public final ArrayList activePlanList = new ArrayList<>();
    public final ArrayList expiredPlanList = new ArrayList<>();
    public String currentPlanId2 = "";
    public String matchedProductId = "";
    public String defaultPlanId = "";
    public String defaultSubsId = "";
    public String activeSubsId = "";
    public String selectedProductId = "";
    public String activeSubscriptionId = "";
    public String currentPlanId3 = "";
    public String currentSubscriptionId = "";
    public String bothLabel = "";
    public String monthlyDetailFormat = "";
    public String lifetimeBadgeText = "";
    public String pendingPurchaseTag = "";
    public String cachedOfferId = "";
    public String cachedBasePlanId  = "";
    public String lastPurchaseId = "";
    public String currencyCode = "";
    public String bannerSubtext = "";
    public String bannerDetail = "";
    public String bannerFooter = "";
    public String bannerBadge = "";
    public String ctaTextSecond = "";
    public String ctaTextPrimary = "";
    public String pendingConfigJson = "";
    public String monthlyFallbackSuffix = "";
    public String lastRestoreId = "";
    public String periodLabelC = "";
    public String monthlyTrialPrefix = "";
    public String currencySymbol = "";
    public String accentColor2 = "";
    public String discountText2 = "";
    public String discountCode = "";
    public String defaultMonthOffer = "";
    public String defaultTwelveMonthOffer = "";
    public String continueText = "";
    public String manageSubsText = "";
    public String ctaText2 = "";
    public String ctaSubText = "";
    public String annualPriceText = "";
    public String currentPlanKey = "";
    /**
     * When true, resetButtonState shows the manage-subscription text instead of hiding the plan
     * card.
     */
    public boolean hasTrialOffer = false;
    /**
     * Holds the paywall styling values. applyPaywallDefaults overwrites them with the built-in
     * defaults.
     */
    public FestivalPaywallResponse eventTracker = new FestivalPaywallResponse();
    public boolean isMonthlyOffer = false;
    /**
     * These two labels are written only by updateSavingsText. They keep the last price and
     * discount strings it built, so code outside these methods can reuse them without rebuilding
     * them.
     */
    public String cachedDiscountLabel = "";
    public String cachedPriceLabel = "";

    /**
     * Writes a fixed set of hex colour strings, empty festival image URLs and the name
     * "default_paywall" into eventTracker, replacing any values already there. If eventTracker has
     * been set to null, the call does nothing.
     */
    public final void applyPaywallDefaults() {
        if (eventTracker != null) {
            eventTracker.setIsShowOnlyTwoPlans(2);
            eventTracker.setFreeFestivalImage("");
            eventTracker.setProFestivalImage("");
            eventTracker.setPlanDefaultSelectionBorderColor("#D5DCE0");
            eventTracker.setPlanSelectionBorderColor("#F47D5C");
            eventTracker.setPlanSelectionBgColor("#FEF8F7");
            eventTracker.setLifeTimePlanBgColor("#F8F8F8");
            eventTracker.setLifeTimePlanOfferBgColor("#2AAB02");
            eventTracker.setLifeTimePlanOfferTextColor("#FFFFFF");
            eventTracker.setLimitedTimeOfferBgColor("#F24E78");
            eventTracker.setLimitedTimeOfferTextColor("#FFFFFF");
            eventTracker.setSubsPlanBgColor("#FFFFFF");
            eventTracker.setSubsPlanOfferTextColor("#9F47FC");
            eventTracker.setSubsPlanOfferBorderColor("#9F47FC");
            eventTracker.setPlanBigTextColor("#2F333E");
            eventTracker.setPlanSmallTextColor("#787878");
            eventTracker.setActivePlanOfferBgColor("#60DE34");
            eventTracker.setActivePlanOfferTextColor("#FFFFFF");
            eventTracker.setActivePlanOfferBorderColor("#60DE34");
            eventTracker.setActivePlanSelectionBorderColor("#60DE34");
            eventTracker.setCloseIconColor("#9799A0");
            eventTracker.setFestivalName("default_paywall");
            eventTracker.setMostPopularBgColor("#FFFFFF");
            eventTracker.setMostPopularTextColor("#F47D5C");
            eventTracker.setMostPopularBorderColor("#FCD8CE");
            eventTracker.setFreeTrialTextColor("#FFFFFF");
            eventTracker.setFreeTrialBgColor("#F47D5C");
        }
    }
    @Override
    public final void onPurchasesLoaded(List purchases, SyncTrigger verifiedState) {
        loadPriceAmount();
        BillingManager.getInstance().queryInAppPurchases(false, verifiedState);
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new ProductDetailsTask(this, 0));
        }
    }
    /**
     * Null-guarded, because the layout field may not be bound yet when this runs.
     */
    public final void showPlanContainer() {
        if (contentContainer != null) {
            contentContainer.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Does nothing when z is false. Otherwise it resets the slot to the shared default and picks
     * selectedProductId by comparing activeSubscriptionId with three ids in a fixed order, so the
     * first equal one wins.
     */
    public final void updateSelectedPlan(boolean z) {
        if (z) {
            selectedPlanIndex = defaultPurchaseSelection;
            if (activeSubscriptionId.equals(currentPlanId3)) {
                selectedProductId = currentPlanId3;
            } else if (activeSubscriptionId.equals(currentSubscriptionId)) {
                selectedProductId = currentSubscriptionId;
            } else if (activeSubscriptionId.equals(bothLabel)) {
                if (defaultPurchaseSelection == 1 || defaultPurchaseSelection == 2 || defaultPurchaseSelection == 3) {
                    selectedProductId = currentSubscriptionId;
                } else if (defaultPurchaseSelection == 4) {
                    selectedProductId = currentPlanId3;
                } else if (defaultPurchaseSelection == 5) {
                    selectedProductId = currentSubscriptionId;
                }
            }
        }
    }
    public final void resetButtonState() {
        // Needs all three conditions: both views must exist and a trial offer must be flagged. If
        // any one fails, the plan card is hidden instead, when it exists.
        if (actionButtonText != null && contentContainer != null && hasTrialOffer) {
            actionButtonText.setText(manageSubsText);
            actionButtonText.setGravity(Gravity.CENTER);
        } else if (planCard != null) {
            planCard.setVisibility(View.GONE);
        }
        // The animation view is cleared whichever branch ran above, as long as the view is bound.
        if (animationView != null) {
            animationView.pauseAnimation();
            animationView.clearAnimation();
        }
    }
    /**
     * Creates the holder once and then reuses it, so a value set by an earlier call stays unless a
     * later call overwrites it. The app id is always 2. Every other optional field is written only
     * when its source has a value and the matching AppUtils skip flag is off.
     */
    public final void fillPurchaseRequest(PurchaseDetails2 purchase) {
        purchase.getPurchaseID();
        if (billingClientHolder == null) {
            billingClientHolder = new UpdateUserPreferencesInfo();
        }
        billingClientHolder.setAppId(2);

        // A user id of -1 is treated as "no user", so the field is left as it was.
        if (AppPreferences.getInstance().getUserId() != -1)
            billingClientHolder.setUserId(AppPreferences.getInstance().getUserId());
        if (DeviceInfo.getInstance().getCountry() != null && !AppUtils.shouldSkipCountry())
            billingClientHolder.setCountry(DeviceInfo.getInstance().getCountry());

        // The guard tests AppUtils.getLanguage(), but the value stored comes from DeviceInfo's
        // language code.
        if (AppUtils.getLanguage() != null && !AppUtils.shouldSkipLanguage())
            billingClientHolder.setLanguage(DeviceInfo.getInstance().getLanguageCode());
        if (purchase.getPurchaseID() != null)
            billingClientHolder.setPurchasePlan(purchase.getPurchaseID());

        // The purchase time is formatted into a date-time string. A null or empty result means no
        // purchase date is written.
        String purchaseDate = DateFormatter.formatDateTime(purchase.getPurchaseTime());
        if (purchaseDate != null && !purchaseDate.isEmpty())
            billingClientHolder.setPurchaseDate(purchaseDate);

        // Written on every call, with no guard, so the design count always reflects the current
        // preference value.
        billingClientHolder.setTotalDesigns(AppPreferences.getInstance().getFinalAllDesignCount());

        DeviceInfo.getInstance().getDeviceType();
        // The device type is copied only when it is non-empty.
        if (!DeviceInfo.getInstance().getDeviceType().isEmpty())
            billingClientHolder.setDeviceType(DeviceInfo.getInstance().getDeviceType());

        if (DeviceInfo.getInstance().getAppVersion() != null && !AppUtils.shouldSkipAppVersion())
            billingClientHolder.setAppVersion(DeviceInfo.getInstance().getAppVersion());

        // Unlike the other device fields, the uuid has no value check here. Only the skip flag
        // decides whether it is written.
        if (!AppUtils.shouldSkipDeviceUuid())
            billingClientHolder.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
    }
    public final void resetButtonToIdle() {
        // Restores the idle look: white text with the ctaText2 label.
        if (actionButtonText != null) {
            actionButtonText.setTextColor(ColorUtils.getColor(hostActivity, R.color.white));
            actionButtonText.setText(ctaText2);
        }
        if (animationView != null) {
            animationView.playAnimation();
        }
    }
    public final void updateDiscountBadge() {
        try {
            // All three views must be bound, or nothing changes. Any Throwable from formatting or
            // lookups is caught and printed, so a bad format string leaves the views as they were
            // at the point of failure.
            if (badgeTextView != null && bonusDetailView != null && bonusTextView != null) {
                // The same rule is used throughout the class: the first label set applies when the
                // paywall can show or the purchase is not a student IAP, and the alternative set
                // applies otherwise.
                if (canShowPaywall() || !BillingManager.getInstance().isStudentIap)
                    bonusTextView.setText(cachedOfferId);
                else
                    bonusTextView.setText(lastPurchaseId);
                // The badge and detail line appear only when the current plan key is the product
                // id of type 5. For every other plan both are hidden.
                if (currentPlanKey.equals(getProductIdByType(5))) {
                    badgeTextView.setVisibility(View.VISIBLE);
                    bonusDetailView.setVisibility(View.VISIBLE);
                    // monthlyDetailFormat is used as a format pattern with defaultMonthOffer as
                    // its one argument. For example, a pattern "Then %s" with offer "4.99" gives
                    // "Then 4.99".
                    bonusDetailView.setText(String.format(monthlyDetailFormat, defaultMonthOffer));
                    if (canShowPaywall()  || !BillingManager.getInstance().isStudentIap)
                        badgeTextView.setText(bannerSubtext + accentColor2);
                    else
                        badgeTextView.setText(ctaTextPrimary + accentColor2);
                } else {
                    badgeTextView.setVisibility(View.GONE);
                    bonusDetailView.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    public final void updateButtonText() {
        if (actionButtonText != null) {
            // Free-trial wording is used only for slot 3 while the paywall can show. Every other
            // case gets the plain continue text.
            if (selectedPlanIndex == 3 && canShowPaywall()) {
                if (actionButtonText != null) {
                    actionButtonText.setTextColor(ColorUtils.getColor(hostActivity, R.color.white));
                    // The configured trial text is trimmed before use. If it is blank after
                    // trimming, the try_it_free string resource is used instead.
                    actionButtonText.setText(AppConstants.freeTrialButtonText.trim().isEmpty() ? getString(R.string.try_it_free) : AppConstants.freeTrialButtonText.trim());
                }
            } else {
                if (actionButtonText != null) {
                    actionButtonText.setTextColor(ColorUtils.getColor(hostActivity, R.color.white));
                    actionButtonText.setText(continueText);
                }
            }
        }
    }

    /**
     * Matches the stored plan id against the known ids in a fixed order, and the first match wins.
     * Exact fields are checked first, then the A family checks, then the B family checks. Each
     * match sets selectedProductId, one group field and a slot. The ad-free and defaultPlanIdB
     * matches instead switch the sheet to its consume layout.
     */
    public final void handleSelectedPlan() {
        loadHeaderImage();
        String planId = getSelectedPlanId();
        // An empty id means no owned plan was found. Only isMonthlyOffer changes, and every
        // selection field keeps its previous value.
        if (planId.isEmpty()) {
            isMonthlyOffer = true;
        } else {
            isMonthlyOffer = false;
            // For these two ids, currentPlanId2 records which one matched and selectedProductId
            // becomes currentPlanId3. The plan list, features and secondary panels are hidden, the
            // plan card and close icon are hidden too, and the consume button layout is shown.
            if (adFreePurchaseId.equals(planId)) {
                currentPlanId2 = adFreePurchaseId;
                selectedProductId = currentPlanId3;
                hidePlanSections();
                hideFeatureSections();
                hideSecondaryPanels();
                try {
                    PurchaseHistory purchaseHistory = GsonProvider.getPlainGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                String serverUrl = AppConstants.baseUrl;
                if (planCard != null) planCard.setVisibility(View.GONE);
                if (closeIcon != null) closeIcon.setVisibility(View.GONE);
                if (consumeButtonLayout != null) consumeButtonLayout.setVisibility(View.VISIBLE);
            } else if (defaultPlanIdB.equals(planId)) {
                selectedProductId = currentPlanId3;
                currentPlanId2 = defaultPlanIdB;
                hidePlanSections();
                hideFeatureSections();
                hideSecondaryPanels();
                try {
                    PurchaseHistory purchaseHistory = GsonProvider.getPlainGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                String serverUrl = AppConstants.baseUrl;
                if (planCard != null) planCard.setVisibility(View.GONE);
                if (closeIcon != null) closeIcon.setVisibility(View.GONE);
                if (consumeButtonLayout != null) consumeButtonLayout.setVisibility(View.VISIBLE);
            } else if (basePlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                matchedProductId = basePlanId;
                selectedPlanIndex = 5;
                showContentView();
                updatePlanCards();
            } else if (familyPlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                matchedProductId = familyPlanId;
                selectedPlanIndex = 5;
                showContentView();
                updatePlanCards();
            } else if (festivalPlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultPlanId = festivalPlanId;
                selectedPlanIndex = 1;
                updatePlanCards();
            } else if (debugTagPrefix.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultPlanId = debugTagPrefix;
                selectedPlanIndex = 1;
                updatePlanCards();
            } else if (monthlyPlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultSubsId = monthlyPlanId;
                selectedPlanIndex = 2;
                updatePlanCards();
            } else if (lifetimeDiscountLabel.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultSubsId = lifetimeDiscountLabel;
                selectedPlanIndex = 2;
                updatePlanCards();
            } else if (productIdFive.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                activeSubsId = productIdFive;
                selectedPlanIndex = 3;
                updatePlanCards();
            } else if (freeTrialPlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                activeSubsId = freeTrialPlanId;
                selectedPlanIndex = 3;
                updatePlanCards();
            } else if (lifetimePeriodLabel.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                activeSubsId = lifetimePeriodLabel;
                selectedPlanIndex = 3;
                updatePlanCards();
            } else if (lifetimeOfferPlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultPlanId = lifetimeOfferPlanId;
                selectedPlanIndex = 1;
                updatePlanCards();
            } else if (currentPlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultPlanId = currentPlanId;
                selectedPlanIndex = 1;
                updatePlanCards();
            } else if (lastPlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultSubsId = lastPlanId;
                selectedPlanIndex = 2;
                updatePlanCards();
            } else if (offerPlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultSubsId = offerPlanId;
                selectedPlanIndex = 2;
                updatePlanCards();
            } else if (offersTwelveMonthlyPurchaseId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                activeSubsId = offersTwelveMonthlyPurchaseId;
                selectedPlanIndex = 3;
                updatePlanCards();
            } else if (bonusPlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                activeSubsId = bonusPlanId;
                selectedPlanIndex = 3;
                updatePlanCards();
            } else if (annualPlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultPlanId = annualPlanId;
                selectedPlanIndex = 1;
                updatePlanCards();
            } else if (currencyCode2.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultSubsId = currencyCode2;
                selectedPlanIndex = 2;
                updatePlanCards();
            } else if (activePlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                activeSubsId = activePlanId;
                selectedPlanIndex = 3;
                updatePlanCards();
            } else if (containsWeeklyPlanIdA(planId)) {
                selectedProductId = currentSubscriptionId;
                matchedProductId = planId;
                selectedPlanIndex = 5;
                updatePlanCards();
                showContentView();
            } else if (containsMonthlyPlanIdA(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultPlanId = planId;
                selectedPlanIndex = 1;
                updatePlanCards();
            } else if (containsSixMonthPlanIdA(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultSubsId = planId;
                selectedPlanIndex = 2;
                updatePlanCards();
            } else if (containsYearlyPlanIdA(planId)) {
                selectedProductId = currentSubscriptionId;
                activeSubsId = planId;
                selectedPlanIndex = 3;
                updatePlanCards();
            } else if (containsWeeklyPlanIdB(planId)) {
                selectedProductId = currentSubscriptionId;
                matchedProductId = planId;
                selectedPlanIndex = 5;
                updatePlanCards();
                showContentView();
            } else if (containsMonthlyPlanIdB(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultPlanId = planId;
                selectedPlanIndex = 1;
                updatePlanCards();
            } else if (containsSixMonthPlanIdB(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultSubsId = planId;
                selectedPlanIndex = 2;
                updatePlanCards();
            } else if (containsYearlyPlanIdB(planId)) {
                selectedProductId = currentSubscriptionId;
                activeSubsId = planId;
                selectedPlanIndex = 3;
                updatePlanCards();
            }
        }
    }
    /**
     * Shows the intro container and paints the plan list background white. It hides the content
     * layout, features, restore link, divider and legal note. Each view is null-guarded, so an
     * unbound view is simply skipped.
     */
    public final void hidePlanSections() {
        if (introContainer != null) {
            introContainer.setVisibility(View.VISIBLE);
        }
        if (planListContainer != null) {
            planListContainer.setBackgroundColor(Color.WHITE);
        }
        if (contentLayout != null) contentLayout.setVisibility(View.GONE);
        if (featureContainer != null) featureContainer.setVisibility(View.GONE);
        if (alreadyRestoreView != null) alreadyRestoreView.setVisibility(View.GONE);
        if (dividerView != null) dividerView.setVisibility(View.GONE);
        if (legalNoteView != null) legalNoteView.setVisibility(View.GONE);
    }
    /**
     * Needs pricePrimaryText, priceTextView and disclaimerText to be bound. The price views get
     * cachedBasePlanId or currencyCode, depending on the student rule. cachedPriceLabel is always
     * set to cachedBasePlanId, whichever text was displayed.
     */
    public final void updateSavingsText() {
        try {
            if (pricePrimaryText != null && priceTextView != null) {
                if (disclaimerText != null) {
                    if (canShowPaywall()  || !BillingManager.getInstance().isStudentIap) {
                        priceTextView.setText(cachedBasePlanId);
                        priceAltView.setText(cachedBasePlanId);
                    } else {
                        priceTextView.setText(currencyCode);
                        priceAltView.setText(currencyCode);
                    }
                    cachedPriceLabel = cachedBasePlanId;
                    // Three plan keys get a bracketed discount label and a disclaimer: the type-5
                    // product, then defaultPlanId, then defaultSubsId, in that order. Any other
                    // key hides both views.
                    if (currentPlanKey.equals(getProductIdByType(5))) {
                        pricePrimaryText.setVisibility(View.VISIBLE);
                        disclaimerText.setVisibility(View.VISIBLE);
                        if (canShowPaywall()  || !BillingManager.getInstance().isStudentIap)
                            pricePrimaryText.setText("(" + bannerDetail + accentColor2 + ")");
                        else
                            pricePrimaryText.setText("(" + monthlyFallbackSuffix + accentColor2 + ")");
                        // pendingPurchaseTag is the format pattern and defaultTwelveMonthOffer is
                        // its argument. The same pattern and argument are used in all three label
                        // cases.
                        disclaimerText.setText(String.format(pendingPurchaseTag, defaultTwelveMonthOffer));
                        // The cached label is always built from the first label set, even when the
                        // student alternative was shown above.
                        cachedDiscountLabel = "(" + bannerDetail + accentColor2 + ")";
                    } else if (currentPlanKey.equals(defaultPlanId)) {
                        pricePrimaryText.setVisibility(View.VISIBLE);
                        disclaimerText.setVisibility(View.VISIBLE);
                        if (canShowPaywall()  || !BillingManager.getInstance().isStudentIap)
                            pricePrimaryText.setText("(" + bannerBadge + discountText2 + ")");
                        else
                            pricePrimaryText.setText("(" + periodLabelC + discountText2 + ")");
                        disclaimerText.setText(String.format(pendingPurchaseTag, defaultTwelveMonthOffer));
                        cachedDiscountLabel = "(" + bannerBadge + discountText2 + ")";
                    } else if (currentPlanKey.equals(defaultSubsId)) {
                        pricePrimaryText.setVisibility(View.VISIBLE);
                        disclaimerText.setVisibility(View.VISIBLE);
                        if (canShowPaywall()  || !BillingManager.getInstance().isStudentIap)
                            pricePrimaryText.setText("(" + bannerFooter + discountCode + ")");
                        else
                            pricePrimaryText.setText("(" + lastRestoreId + discountCode + ")");
                        disclaimerText.setText(String.format(pendingPurchaseTag, defaultTwelveMonthOffer));
                        cachedDiscountLabel = "(" + bannerFooter + discountCode + ")";
                    } else {
                        pricePrimaryText.setVisibility(View.GONE);
                        disclaimerText.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when billing is disabled or no stored data yields an id. With
     * verification on and a verified state other than -1, it compares transaction ids. Otherwise
     * it returns the first non-empty product id in the stored purchase history. Parse failures are
     * printed and treated as missing data.
     */
    public final String getSelectedPlanId() {
        String selectedPlanId = "";
        if (AppPreferences.getInstance().isBillingEnabled()) {
            if (AppConstants.isPurchaseVerificationEnabled && AppPreferences.getInstance().getPurchaseVerifiedState() != -1) {
                String purchaseId = "";
                String originalTransactionId = "";
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    SubscriptionInfo response = null;
                    try {
                        // A missing or unparseable verified record leaves both ids empty. The
                        // method then returns an empty string from this path.
                        response = GsonProvider.getSharedGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        e.getMessage();
                    }
                    if (response != null && response.getPurchaseId() != null) {
                        response.getPurchaseId();
                        purchaseId = response.getPurchaseId();
                        originalTransactionId = response.getOriginalTransactionId();
                    }
                }
                PurchaseHistory purchaseHistory = null;
                String purchasedPlanId = "";
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {
                    try {
                        purchaseHistory = GsonProvider.getSharedGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Only the history's transaction id is kept, and only if the history holds at
                    // least one non-empty product id. The product ids themselves are not used on
                    // this path.
                    if (purchaseHistory != null && AppUtils3.sizeOf(purchaseHistory) > 0) {
                        Iterator iterator = EncodingUtils.iteratorOf(purchaseHistory);
                        while (iterator.hasNext()) {
                            String productId = (String) iterator.next();
                            if (productId != null && productId.length() > 0) {
                                purchasedPlanId = purchaseHistory.getTransactionId();
                                break;
                            }
                        }
                    }
                }

                // A verified purchase whose transaction does not match the stored one falls back to the ad-free plan
                if (!originalTransactionId.isEmpty() && !purchasedPlanId.isEmpty() && originalTransactionId.equals(purchasedPlanId)) {
                    selectedPlanId = purchaseId;
                } else if (!originalTransactionId.isEmpty()) {
                    selectedPlanId = adFreePurchaseId;
                }
            } else {
                PurchaseHistory purchaseRecord = null;
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {
                    try {
                        purchaseRecord = GsonProvider.getPlainGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (purchaseRecord != null && AppUtils3.sizeOf(purchaseRecord) > 0) {
                        Iterator iterator = EncodingUtils.iteratorOf(purchaseRecord);
                        while (iterator.hasNext()) {
                            String productId = (String) iterator.next();
                            // Entries that are null or zero-length are skipped. The first usable
                            // product id ends the loop and becomes the result.
                            if (productId != null && productId.length() > 0) {
                                selectedPlanId = productId;
                                break;
                            }
                        }
                    }
                }
            }

        }
        return selectedPlanId;
    }
    /**
     * Fills the three testimonial slots from the first three objects in the array. Each object
     * needs the keys gender, name, desc, country, title and date. A missing key or a short array
     * throws, and the error is caught, so slots bound before the failure keep their new text while
     * later slots keep their old text.
     */
    public final void bindTestimonials(JSONArray jsonArray) {
        try {
            JSONObject obj = jsonArray.getJSONObject(0);
            String gender1 = obj.getString("gender");
            String appName = obj.getString("name");
            String coment1 = obj.getString("desc");
            String country1 = obj.getString("country");
            String title1 = obj.getString("title");
            String date1 = obj.getString("date");
            // A gender of "M", in any letter case, selects the male avatar for this slot. Any
            // other value, including an empty string, selects the female avatar.
            if (gender1.equalsIgnoreCase("M")) {
                loadImageResource(avatarOneView, R.drawable.ic_feedback_userprofile_m1);
            } else {
                loadImageResource(avatarOneView, R.drawable.ic_feedback_userprofile_f1);
            }
            // A comma and space are appended so that the name reads as a prefix to the country
            // shown in the next view.
            nameOneView.setText(appName + ", ");
            country1Text.setText(country1);
            descOneView.setText(coment1);
            // The first testimonial's title goes to footerText, while the second and third titles
            // use their own feedback title views.
            footerText.setText(title1);
            dateOneView.setText(date1);


            JSONObject obj2 = jsonArray.getJSONObject(1);
            String gender2 = obj2.getString("gender");
            String appName2 = obj2.getString("name");
            String coment2 = obj2.getString("desc");
            String country2 = obj2.getString("country");
            String title2 = obj2.getString("title");
            String date2 = obj2.getString("date");
            if (gender2.equalsIgnoreCase("M")) {
                loadImageResource(avatarTwoView, R.drawable.ic_feedback_userprofile_m2);
            } else {
                loadImageResource(avatarTwoView, R.drawable.ic_feedback_userprofile_f2);
            }
            nameTwoView.setText(appName2 + ", ");
            country2Text.setText(country2);
            descTwoView.setText(coment2);
            feedbackTitle2Text.setText(title2);
            dateTwoView.setText(date2);

            JSONObject obj3 = jsonArray.getJSONObject(2);
            String gender3 = obj3.getString("gender");
            String appName3 = obj3.getString("name");
            String coment3 = obj3.getString("desc");
            String country3 = obj3.getString("country");
            String title3 = obj3.getString("title");
            String date3 = obj3.getString("date");
            if (gender3.equalsIgnoreCase("M")) {
                loadImageResource(avatarThreeView, R.drawable.ic_feedback_userprofile_m3);
            } else {
                loadImageResource(avatarThreeView, R.drawable.ic_feedback_userprofile_f3);
            }
            nameThreeView.setText(appName3 + ", ");
            country3Text.setText(country3);
            descThreeView.setText(coment3);
            feedbackTitle3Text.setText(title3);
            dateThreeView.setText(date3);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    @Override
    public final void onPurchaseResult(SyncTrigger verifiedState) {
        applyValidationState(verifiedState);
    }
}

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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paywall bottom sheet. It resolves the user's purchased product id into a plan type and an active
 * plan id, and it fills in prices, badges, the CTA text and feedback cards. Most view fields are
 * null-checked before use, because they may not be bound yet when these methods run.
 */
public class PurchaseBottomSheet2 extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener
{
    //region  ===================== Initialize =====================//

    public static int defaultPurchaseSelection;

    /* context */
    public Activity hostActivity;

    /* layout declaration */
    public ImageView imageView, avatarOne, avatarTwo, avatarThree;
    public CardView bannerCard;
    public RelativeLayout consumeLayout;
    public View footerView;

    public LinearLayout defaultPlanLayout, defaultPlanContainer, allPurchaseContainer, contentLayout;
    public MaterialCardView cardContainer;

    public TextView nameOne, nameTwo, nameThree;
    public TextView countryName1, countryName2, countryName3;
    public TextView descOne, descTwo, descThree;
    public TextView feedbackTitle1, feedbackTitle2, feedbackTitle3;
    public TextView dateOne, dateTwo, thirdFeedbackDate;

    public TextView descriptionText;
    public TextView priceText;
    public TextView detailText, priceLabel;
    public TextView badgeText, titleView;
    public TextView annualPlanBadge, ctaTitleView;
    public TextView perMonthPriceTwelveMonth;
    public TextView planTitleView;
    public TextView ctaButton;

    public LottieAnimationView loadingAnimation;
    public RelativeLayout buttonContainer;

    public String adFreePurchaseId, monthlySku, proMonthlyId, annualSku, errorMessage, lifetimeSku,
            freeTrialTwelveMonthlyPurchaseId, lifetimePlanId;
    public String discountText, monthlyTrialId, badgeText2, hideAllPlanViews, offersSixMonthlyPurchaseId,
            offersTwelveMonthlyPurchaseId, lifetimeTrialId, premiumYearlyId, fallbackName, currentPlanId2,
            currencyCode2, lifetimeDisplayId;

    /**
     * These four lists are final, but they are not initialised in the code shown, so a constructor
     * must assign them before any use.
     */
    public final ArrayList purchaseIds;
    public final ArrayList subscriptionIds;
    public final ArrayList offerIds;
    public final ArrayList promoIds;

    public String currentPlanId3, productIdThreeYear, activePlanId, activeOfferId, bundleProductId, activePlanId2;
    public String currentButtonState, buttonStateA, buttonStateB, bothLabel;
    public String monthlyDiscountFormat, pendingSourceId, badgeDefaultText, bannerTitle, badgeDiscountText, priceDiscountText, ctaSubtext;
    public String lifetimeSkuPrefix, offerPlanPrice, perSixMonthOfTwelveMonthly, monthlyPrice, currencyCode, yearlyPrice;
    public String studentLifetimeSkuPrefix, studentOfferPlanPrice, studentPerSixMonthPrice, lifetimePlanPrice;
    public String billingPeriod, pricePerSixMonth, offerPlanPeriod, defaultMonthOffer, defaultTwelveMonthOffer;
    public String bannerImageUrl, trialButtonText, processingButtonText, currentPlanId;

    public final ArrayList<FeedbackItem> feedbackItems = new ArrayList<>();

    public String pendingPrice, pendingCurrency;

    public boolean isTrialAvailable, hasPendingSync;
    /**
     * Plan category. refreshPurchaseState sets 1, 2, 3 or 5 to match the id field it fills: 1
     * fills activePlanId, 2 fills activeOfferId, 3 fills bundleProductId and 5 fills
     * productIdThreeYear. Only applyDefaultSelection can also yield 4.
     */
    public int planType = 0;

    public UpdateUserPreferencesInfo currentFragment;
    public FestivalPaywallResponse marketplaceProduct;

    //endregion

    ///region  ===================== InitOps========================//
    @Override
    public final void onSyncTriggered(SyncTrigger trigger) {
        handleSyncTrigger(trigger);
    }

    /**
     * Reads the owned product id and routes the sheet to a layout. An empty id means nothing is
     * owned: hasPendingSync is set and the method stops before any view changes except the header
     * image. Branches are tried in order and the first match wins, so a product id present in two
     * lists takes the earlier branch. An id that matches nothing leaves all state as it was.
     */
    public final void refreshPurchaseState()
    {
        loadHeaderImage();
        String productId = getPurchasedProductId();
        if (!productId.isEmpty()) {
            hasPendingSync = false;
        } else {
            hasPendingSync = true;
            return;
        }
        // adFreePurchaseId and monthlySku are the only branches that switch to the consumed
        // layout. They set currentPlanId3 and buttonStateA, where every other branch uses
        // buttonStateB.
        if (adFreePurchaseId.equals(productId)) {
            currentPlanId3 = adFreePurchaseId;
            activePlanId2 = buttonStateA;
            showActivePlanLayout();
            hidePriceRows();
            hideSubscriptionViews();
            try {
                // The parsed history is discarded. Only a thrown exception has any effect, and
                // that is just the printed stack trace.
                PurchaseHistory purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseHistoryJson(), PurchaseHistory.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            String baseUrl = AppConstants.baseUrl;
            if (cardContainer != null) {
                cardContainer.setVisibility(View.GONE);
            }
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            if (consumeLayout != null) {
                consumeLayout.setVisibility(View.VISIBLE);
            }
        } else if (monthlySku.equals(productId)) {
            activePlanId2 = buttonStateA;
            currentPlanId3 = monthlySku;
            showActivePlanLayout();
            hidePriceRows();
            hideSubscriptionViews();
            try {
                PurchaseHistory purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseHistoryJson(), PurchaseHistory.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            String baseUrl = AppConstants.baseUrl;
            if (cardContainer != null) {
                cardContainer.setVisibility(View.GONE);
            }
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            if (consumeLayout != null) {
                consumeLayout.setVisibility(View.VISIBLE);
            }
        } else if (proMonthlyId.equals(productId)) {
            // Plan type 5 products always also call showPremiumBadge. In these two branches the
            // badge is shown before updatePlanViews runs; in the later list-based branches the
            // order is reversed.
            activePlanId2 = buttonStateB;
            productIdThreeYear = proMonthlyId;
            planType = 5;
            showPremiumBadge();
            updatePlanViews();
        } else if (lifetimePlanId.equals(productId)) {
            activePlanId2 = buttonStateB;
            productIdThreeYear = lifetimePlanId;
            planType = 5;
            showPremiumBadge();
            updatePlanViews();
        } else if (annualSku.equals(productId)) {
            activePlanId2 = buttonStateB;
            activePlanId = annualSku;
            planType = 1;
            updatePlanViews();
        } else if (discountText.equals(productId)) {
            activePlanId2 = buttonStateB;
            activePlanId = discountText;
            planType = 1;
            updatePlanViews();
        } else if (errorMessage.equals(productId)) {
            activePlanId2 = buttonStateB;
            activeOfferId = errorMessage;
            planType = 2;
            updatePlanViews();
        } else if (monthlyTrialId.equals(productId)) {
            activePlanId2 = buttonStateB;
            activeOfferId = monthlyTrialId;
            planType = 2;
            updatePlanViews();
        } else if (lifetimeSku.equals(productId)) {
            activePlanId2 = buttonStateB;
            bundleProductId = lifetimeSku;
            planType = 3;
            updatePlanViews();
        } else if (freeTrialTwelveMonthlyPurchaseId.equals(productId)) {
            activePlanId2 = buttonStateB;
            bundleProductId = freeTrialTwelveMonthlyPurchaseId;
            planType = 3;
            updatePlanViews();
        } else if (badgeText2.equals(productId)) {
            activePlanId2 = buttonStateB;
            bundleProductId = badgeText2;
            planType = 3;
            updatePlanViews();
        } else if (hideAllPlanViews.equals(productId)) {
            activePlanId2 = buttonStateB;
            activePlanId = hideAllPlanViews;
            planType = 1;
            updatePlanViews();
        } else if (lifetimeTrialId.equals(productId)) {
            activePlanId2 = buttonStateB;
            activePlanId = lifetimeTrialId;
            planType = 1;
            updatePlanViews();
        } else if (offersSixMonthlyPurchaseId.equals(productId)) {
            activePlanId2 = buttonStateB;
            activeOfferId = offersSixMonthlyPurchaseId;
            planType = 2;
            updatePlanViews();
        } else if (premiumYearlyId.equals(productId)) {
            activePlanId2 = buttonStateB;
            activeOfferId = premiumYearlyId;
            planType = 2;
            updatePlanViews();
        } else if (offersTwelveMonthlyPurchaseId.equals(productId)) {
            activePlanId2 = buttonStateB;
            bundleProductId = offersTwelveMonthlyPurchaseId;
            planType = 3;
            updatePlanViews();
        } else if (fallbackName.equals(productId)) {
            activePlanId2 = buttonStateB;
            bundleProductId = fallbackName;
            planType = 3;
            updatePlanViews();
        } else if (currentPlanId2.equals(productId)) {
            activePlanId2 = buttonStateB;
            activePlanId = currentPlanId2;
            planType = 1;
            updatePlanViews();
        } else if (currencyCode2.equals(productId)) {
            activePlanId2 = buttonStateB;
            activeOfferId = currencyCode2;
            planType = 2;
            updatePlanViews();
        } else if (lifetimeDisplayId.equals(productId)) {
            activePlanId2 = buttonStateB;
            bundleProductId = lifetimeDisplayId;
            planType = 3;
            updatePlanViews();
        } else if (isInBlocked(productId)) {
            activePlanId2 = buttonStateB;
            productIdThreeYear = productId;
            planType = 5;
            updatePlanViews();
            showPremiumBadge();
        } else if (containsInNList(productId)) {
            activePlanId2 = buttonStateB;
            activePlanId = productId;
            planType = 1;
            updatePlanViews();
        } else if (containsInOList(productId)) {
            activePlanId2 = buttonStateB;
            activeOfferId = productId;
            planType = 2;
            updatePlanViews();
        } else if (isInAllowed(productId)) {
            activePlanId2 = buttonStateB;
            bundleProductId = productId;
            planType = 3;
            updatePlanViews();
        } else if (isInHidden(productId)) {
            activePlanId2 = buttonStateB;
            productIdThreeYear = productId;
            planType = 5;
            updatePlanViews();
            showPremiumBadge();
        } else if (containsInRList(productId)) {
            activePlanId2 = buttonStateB;
            activePlanId = productId;
            planType = 1;
            updatePlanViews();
        } else if (isInSelected(productId)) {
            activePlanId2 = buttonStateB;
            activeOfferId = productId;
            planType = 2;
            updatePlanViews();
        } else if (isInPinned(productId)) {
            activePlanId2 = buttonStateB;
            bundleProductId = productId;
            planType = 3;
            updatePlanViews();
        }
    }

    /**
     * Overwrites the paywall style with fixed values when a style object is present. With no
     * marketplaceProduct this does nothing. The colours are hex strings of the form "#RRGGBB".
     */
    public final void applyDefaultPaywallStyle()
    {
        if (marketplaceProduct != null)
        {
            marketplaceProduct.setIsShowOnlyTwoPlans(2);
            marketplaceProduct.setFreeFestivalImage("");
            marketplaceProduct.setProFestivalImage("");
            marketplaceProduct.setPlanDefaultSelectionBorderColor("#D5DCE0");
            marketplaceProduct.setPlanSelectionBorderColor("#F47D5C");
            marketplaceProduct.setPlanSelectionBgColor("#FEF8F7");
            marketplaceProduct.setLifeTimePlanBgColor("#F8F8F8");
            marketplaceProduct.setLifeTimePlanOfferBgColor("#2AAB02");
            marketplaceProduct.setLifeTimePlanOfferTextColor("#FFFFFF");
            marketplaceProduct.setLimitedTimeOfferBgColor("#F24E78");
            marketplaceProduct.setLimitedTimeOfferTextColor("#FFFFFF");
            marketplaceProduct.setSubsPlanBgColor("#FFFFFF");
            marketplaceProduct.setSubsPlanOfferTextColor("#9F47FC");
            marketplaceProduct.setSubsPlanOfferBorderColor("#9F47FC");
            marketplaceProduct.setPlanBigTextColor("#2F333E");
            marketplaceProduct.setPlanSmallTextColor("#787878");
            marketplaceProduct.setActivePlanOfferBgColor("#60DE34");
            marketplaceProduct.setActivePlanOfferTextColor("#FFFFFF");
            marketplaceProduct.setActivePlanOfferBorderColor("#60DE34");
            marketplaceProduct.setActivePlanSelectionBorderColor("#60DE34");
            marketplaceProduct.setCloseIconColor("#9799A0");
            marketplaceProduct.setFestivalName("default_paywall");
            marketplaceProduct.setMostPopularBgColor("#FFFFFF");
            marketplaceProduct.setMostPopularTextColor("#F47D5C");
            marketplaceProduct.setMostPopularBorderColor("#FCD8CE");
            marketplaceProduct.setFreeTrialTextColor("#FFFFFF");
            marketplaceProduct.setFreeTrialBgColor("#F47D5C");
        }
    }

    /**
     * The trial text is shown only when the button, its container and a trial are all available.
     * In any other case the whole card is hidden instead. The loading animation is stopped either
     * way.
     */
    public final void updateTrialButton()
    {
        if (ctaButton != null && buttonContainer != null && isTrialAvailable) {
            ctaButton.setText(trialButtonText);
            ctaButton.setGravity(Gravity.CENTER);
        } else {
            if (cardContainer != null) {
                cardContainer.setVisibility(View.GONE);
            }
        }
        if (loadingAnimation != null) {
            // stop the loading animation
            loadingAnimation.pauseAnimation();
            loadingAnimation.clearAnimation();
        }
    }

    /**
     * Switches the CTA to its processing state. updateTrialButton later stops the animation
     * started here.
     */
    public final void showPurchaseProcessing()
    {
        if (ctaButton != null) {
            ctaButton.setTextColor(ColorUtils.getColor(hostActivity, R.color.white));
            ctaButton.setText(processingButtonText);
        }
        if (loadingAnimation != null) {
            // start the loading animation
            loadingAnimation.playAnimation();
        }
    }

    /**
     * Shows only the default-plan layout with a white background, hiding the plan list, the title,
     * the footer and the description.
     */
    public final void showActivePlanLayout()
    {
        if (defaultPlanLayout != null) {
            defaultPlanLayout.setVisibility(View.VISIBLE);
        }
        if (contentLayout != null) {
            contentLayout.setBackgroundColor(Color.WHITE);
        }
        if (defaultPlanContainer != null) {
            defaultPlanContainer.setVisibility(View.GONE);
        }
        if (allPurchaseContainer != null) {
            allPurchaseContainer.setVisibility(View.GONE);
        }
        if (planTitleView != null) {
            planTitleView.setVisibility(View.GONE);
        }
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
        if (descriptionText != null) {
            descriptionText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the owned product id, or "" when premium is not flagged as purchased. It never
     * returns null.
     */
    public final String getPurchasedProductId()
    {
        String purchaseId = "";
        if (!AppPreferences.getInstance().isPremiumPurchased()) {
            return purchaseId;
        }
        String originalTransactionId = "";
        String result = "";
        boolean extendedPurchasesEnabled = AppConstants.extendedPurchasesEnabled;

        // This path needs the extended-purchases flag and a stored subscription id other than -1.
        // The subscription JSON gives the product and its original transaction id. The first
        // non-empty entry in the purchase history gives a transaction id to compare against.
        if (extendedPurchasesEnabled && AppPreferences.getInstance().getSubscriptionId() != -1)
        {
            if (AppPreferences.getInstance().getSubscriptionInfoJson() != null && !AppPreferences.getInstance().getSubscriptionInfoJson().isEmpty())
            {
                SubscriptionInfo subscriptionInfo = null;
                try {
                    subscriptionInfo = GsonProvider.getSharedGson().fromJson(AppPreferences.getInstance().getSubscriptionInfoJson(), SubscriptionInfo.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                    e.getMessage();
                }
                if (subscriptionInfo != null && subscriptionInfo.getPurchaseId() != null) {
                    subscriptionInfo.getPurchaseId();
                    purchaseId = subscriptionInfo.getPurchaseId();
                    result = subscriptionInfo.getOriginalTransactionId();
                }
            }
            if (AppPreferences.getInstance().getPurchaseHistoryJson() != null && !AppUtils3.hasNoStoredItems()) {
                PurchaseHistory purchaseHistory = null;
                try {
                    purchaseHistory = GsonProvider.getSharedGson().fromJson(AppPreferences.getInstance().getPurchaseHistoryJson(), PurchaseHistory.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (purchaseHistory != null && AppUtils3.sizeOf(purchaseHistory) > 0) {
                    Iterator iterator = EncodingUtils.iteratorOf(purchaseHistory);
                    while (iterator.hasNext()) {
                        String productId = (String) iterator.next();
                        if (productId != null && productId.length() > 0) {
                            originalTransactionId = purchaseHistory.getTransactionId();
                            break;
                        }
                    }
                }
            }
            // If the subscription has a transaction id, the subscription product is returned only
            // when the history transaction matches it. If the history has no transaction id, or
            // the ids differ, adFreePurchaseId is returned. If the subscription has no transaction
            // id, control falls through to the final return "".
            if (!result.isEmpty()) {
                if (!originalTransactionId.isEmpty()) {
                    if (result.equals(originalTransactionId)) {
                        return purchaseId;
                    } else {
                        return adFreePurchaseId;
                    }
                } else {
                    return adFreePurchaseId;
                }
            }

        } else if (AppPreferences.getInstance().getPurchaseHistoryJson() != null && !AppUtils3.hasNoStoredItems()) {

            PurchaseHistory purchaseHistory = null;
            try {
                purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseHistoryJson(), PurchaseHistory.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (purchaseHistory == null) {
                return result;
            } else if (AppUtils3.sizeOf(purchaseHistory) <= 0) {
                return result;
            } else {
                Iterator iterator = EncodingUtils.iteratorOf(purchaseHistory);
                while (iterator.hasNext()) {
                    String productId = (String) iterator.next();
                    if (productId != null && productId.length() > 0) {
                        result = productId;
                        break;
                    }
                }
            }
            return result;

        }

        return result;
    }

    /**
     * Builds or updates currentFragment from a purchase and device info. An existing object is
     * reused, so a field skipped in this call keeps its earlier value. Each field is set only when
     * the value exists and is not disabled by its AppUtils skip flag.
     */
    public final void fillUserPreferencesInfo(PurchaseDetails2 purchaseDetails)
    {
        purchaseDetails.getPurchaseID();
        if (currentFragment == null) {
            currentFragment = new UpdateUserPreferencesInfo();
        }
        // The app id is always sent as 2.
        int appIdInt = 2;
        currentFragment.setAppId(appIdInt);
        // -1 marks "no user id stored", so in that case the user id is left unset.
        if (AppPreferences.getInstance().getUserId() != -1) {
            currentFragment.setUserId(AppPreferences.getInstance().getUserId());
        }
        if (DeviceInfo.getInstance().getCountry() != null) {
            if (!AppUtils.skipCountry()) {
                currentFragment.setCountry(DeviceInfo.getInstance().getCountry());
            }
        }
        // The check is on AppUtils.getLocale(), but the value stored is DeviceInfo.getLanguage().
        if (AppUtils.getLocale() != null) {
            if (!AppUtils.skipLanguage()) {
                currentFragment.setLanguage(DeviceInfo.getLanguage());
            }
        }
        if (purchaseDetails.getPurchaseID() != null) {
            currentFragment.setPurchasePlan(purchaseDetails.getPurchaseID());
        }
        // The date is set only when the formatter returns a non-empty string.
        String purchaseDate = DateFormatter.formatPurchaseDate(purchaseDetails.getPurchaseTime());
        if (purchaseDate != null && !purchaseDate.isEmpty()) {
            currentFragment.setPurchaseDate(purchaseDate);
        }
        currentFragment.setTotalDesigns(AppPreferences.getInstance().getTotalDesigns());
        DeviceInfo.getInstance().getDeviceType();
        if (!DeviceInfo.getInstance().getDeviceType().isEmpty()) {
            currentFragment.setDeviceType(DeviceInfo.getInstance().getDeviceType());
        }
        if (DeviceInfo.getInstance().getAppVersion() != null) {
            if (!AppUtils.skipAppVersion()) {
                currentFragment.setAppVersion(DeviceInfo.getInstance().getAppVersion());
            }
        }
		if (!AppUtils.skipDeviceUuid())
			currentFragment.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
    }
    //endregion

    ///region  ===================== Selection Plans of Buybutton========================//
    public final void updateCtaButtonText()
    {
        if (ctaButton != null) {
            if (planType == 3 && isProActive()) {
                TextView textView = ctaButton;
                if (textView != null) {
                    textView.setTextColor(ColorUtils.getColor(hostActivity, R.color.white));
                    String str = AppConstants.tryItFreeText;
                    textView.setText(str.trim().isEmpty() ? getString(R.string.try_it_free) : AppConstants.tryItFreeText.trim());
                    return;
                }
            } else {
                TextView textView3 = ctaButton;
                if (textView3 != null) {
                    textView3.setTextColor(ColorUtils.getColor(hostActivity, R.color.white));
                    ctaButton.setText(bannerImageUrl);
                }
            }
        }
    }

    /**
     * Discounted student text is used only when Pro is not active and the student IAP flag is set.
     * The annual badge and CTA subtitle appear only for the plan that getProductIdForPlan(5)
     * returns. Any exception is printed and swallowed.
     */
    public final void updateOfferBadge()
    {
        try {
            if (ctaTitleView != null && annualPlanBadge != null && badgeText != null) {
                if (isProActive() || !BillingManager.getInstance().isStudentIap)
                    badgeText.setText(badgeDefaultText);
                else {
                    badgeText.setText(badgeDiscountText);
                }

                if (currentPlanId.equals(getProductIdForPlan(5))) {
                    ctaTitleView.setVisibility(View.VISIBLE);
                    annualPlanBadge.setVisibility(View.VISIBLE);
                    TextView textView = annualPlanBadge;
                    String str = monthlyDiscountFormat;

                    // monthlyDiscountFormat must take exactly one string argument,
                    // defaultMonthOffer. A mismatched format throws, and the catch below swallows
                    // it, leaving the views partly updated.
                    textView.setText(String.format(str, defaultMonthOffer));

                    if (isProActive() || !BillingManager.getInstance().isStudentIap) {
                        TextView textView3 = ctaTitleView;
                        textView3.setText(ctaSubtext + billingPeriod);
                        return;
                    }
                    ctaTitleView.setText(currencyCode + billingPeriod);
                    return;
                }
                ctaTitleView.setVisibility(View.GONE);
                annualPlanBadge.setVisibility(View.GONE);
                return;
            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Fills the main price and the per-period line for the selected plan. The student prices are
     * used under the same rule as in updateOfferBadge. The per-period line and detail line are
     * shown only for the plan-5 product, activePlanId or activeOfferId; all other plans hide them.
     * priceLabel is not null-checked, so a null label throws and the exception is swallowed.
     */
    public final void updatePriceViews()
    {
        try {
            if (perMonthPriceTwelveMonth != null && priceText != null && detailText != null) {

                if (isProActive() || !BillingManager.getInstance().isStudentIap) {
                    priceText.setText(bannerTitle);
                    priceLabel.setText(bannerTitle);
                } else {
                    priceText.setText(priceDiscountText);
                    priceLabel.setText(priceDiscountText);
                }

                // pendingCurrency and pendingPrice always hold the non-student values, even when
                // the student price is the one on screen.
                pendingCurrency = bannerTitle;

                if (currentPlanId.equals(getProductIdForPlan(5))) {
                    perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                    detailText.setVisibility(View.VISIBLE);

                    if (isProActive() || !BillingManager.getInstance().isStudentIap) {
                        // The text is wrapped in parentheses. For example, a prefix of "$2.50" and
                        // a period of "/month" give "($2.50/month)".
                        perMonthPriceTwelveMonth.setText("(" + lifetimeSkuPrefix + billingPeriod + ")");
                    } else {
                        perMonthPriceTwelveMonth.setText("(" + studentLifetimeSkuPrefix + billingPeriod + ")");
                    }

                    detailText.setText(String.format(pendingSourceId, defaultTwelveMonthOffer));

                    pendingPrice = "(" + lifetimeSkuPrefix + billingPeriod + ")";
                    return;
                } else if (currentPlanId.equals(activePlanId)) {
                    perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                    detailText.setVisibility(View.VISIBLE);

                    if (isProActive() || !BillingManager.getInstance().isStudentIap) {
                        perMonthPriceTwelveMonth.setText("(" + perSixMonthOfTwelveMonthly + pricePerSixMonth + ")");
                    } else {
                        perMonthPriceTwelveMonth.setText("(" + studentPerSixMonthPrice + pricePerSixMonth + ")");
                    }
                    detailText.setText(String.format(pendingSourceId, defaultTwelveMonthOffer));
                    pendingPrice = "(" + perSixMonthOfTwelveMonthly + pricePerSixMonth + ")";
                    return;
                } else if (currentPlanId.equals(activeOfferId)) {
                    perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                    detailText.setVisibility(View.VISIBLE);

                    if (isProActive() || !BillingManager.getInstance().isStudentIap) {
                        perMonthPriceTwelveMonth.setText("(" + offerPlanPrice + offerPlanPeriod + ")");
                    } else {
                        perMonthPriceTwelveMonth.setText("(" + studentOfferPlanPrice + offerPlanPeriod + ")");
                    }
                    detailText.setText(String.format(pendingSourceId, defaultTwelveMonthOffer));
                    pendingPrice = "(" + offerPlanPrice + offerPlanPeriod + ")";
                    return;
                } else {
                    perMonthPriceTwelveMonth.setVisibility(View.GONE);
                    detailText.setVisibility(View.GONE);
                    return;
                }
            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Copies the static default into planType, then picks the button state from
     * currentButtonState. An A or B state is used as is. For the "both" state, a default of 1, 2,
     * 3 or 5 gives buttonStateB, 4 gives buttonStateA, and any other value leaves activePlanId2
     * unchanged. Passing false does nothing.
     */
    public final void applyDefaultSelection(boolean applyDefault)
    {
        if (applyDefault) {
            planType = defaultPurchaseSelection;
            if (currentButtonState.equals(buttonStateA)) {
                activePlanId2 = buttonStateA;
                return;
            }
            if (currentButtonState.equals(buttonStateB)) {
                activePlanId2 = buttonStateB;
                return;
            }
            if (currentButtonState.equals(bothLabel)) {
                int i = defaultPurchaseSelection;
                if (i != 1 && i != 2 && i != 3) {
                    if (i == 4) {
                        activePlanId2 = buttonStateA;
                        return;
                    }
                    if (i != 5) {
                        return;
                    }
                }
                activePlanId2 = buttonStateB;
            }
        }
    }
    //endregion

    public final void parseFeedbackItems(JSONArray feedbackArray)
    {
        // The list is cleared first, so every call replaces the previous items. A missing key
        // stops parsing at that entry, and the items added before it remain.
        ArrayList<FeedbackItem> list = feedbackItems;
        int i = 0;
        try {
            list.clear();
            while (i < feedbackArray.length()) {
                JSONObject feedbackObject = feedbackArray.getJSONObject(i);
                if (feedbackObject != null) {
                    String name = feedbackObject.getString("name");
                    String title = feedbackObject.getString("title");
                    String desc = feedbackObject.getString("desc");
                    String country = feedbackObject.getString("country");
                    list.add(new FeedbackItem(name, title, desc, country));
                }
                i++;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills three fixed feedback cards from entries 0, 1 and 2 in order. A missing key or a short
     * array stops the binding at that point, so the earlier cards stay filled and the later ones
     * keep their old text. A gender of "M", in any case, picks the male avatar; every other value
     * picks the female avatar.
     */
    public final void bindFeedbackProfiles(JSONArray feedbackArray)
    {
        try {
            JSONObject firstObject = feedbackArray.getJSONObject(0);
            String firstGender = firstObject.getString("gender");
            String firstName = firstObject.getString("name");
            String firstDesc = firstObject.getString("desc");
            String firstCountry = firstObject.getString("country");
            String firstTitle = firstObject.getString("title");
            String firstDate = firstObject.getString("date");
            if (firstGender.equalsIgnoreCase("M")) {
                loadImageInto(avatarOne, R.drawable.ic_feedback_userprofile_m1);
            } else {
                loadImageInto(avatarOne, R.drawable.ic_feedback_userprofile_f1);
            }
            nameOne.setText(firstName.concat(", "));
            countryName1.setText(firstCountry);
            descOne.setText(firstDesc);
            feedbackTitle1.setText(firstTitle);
            dateOne.setText(firstDate);
            JSONObject secondObject = feedbackArray.getJSONObject(1);
            String secondGender = secondObject.getString("gender");
            String secondName = secondObject.getString("name");
            String secondDesc = secondObject.getString("desc");
            String secondCountry = secondObject.getString("country");
            String secondTitle = secondObject.getString("title");
            String secondDate = secondObject.getString("date");

            if (secondGender.equalsIgnoreCase("M")) {
                loadImageInto(avatarTwo, R.drawable.ic_feedback_userprofile_m2);
            } else {
                loadImageInto(avatarTwo, R.drawable.ic_feedback_userprofile_f2);
            }
            nameTwo.setText(secondName.concat(", "));
            countryName2.setText(secondCountry);
            descTwo.setText(secondDesc);
            feedbackTitle2.setText(secondTitle);
            dateTwo.setText(secondDate);
            JSONObject thirdObject = feedbackArray.getJSONObject(2);
            String thirdGender = thirdObject.getString("gender");
            String thirdName = thirdObject.getString("name");
            String thirdDesc = thirdObject.getString("desc");
            String thirdCountry = thirdObject.getString("country");
            String thirdTitle = thirdObject.getString("title");
            String thirdDate = thirdObject.getString("date");
            if (thirdGender.equalsIgnoreCase("M")) {
                loadImageInto(avatarThree, R.drawable.ic_feedback_userprofile_m3);
            } else {
                loadImageInto(avatarThree, R.drawable.ic_feedback_userprofile_f3);
            }
            nameThree.setText(thirdName.concat(", "));
            countryName3.setText(thirdCountry);
            descThree.setText(thirdDesc);
            feedbackTitle3.setText(thirdTitle);
            thirdFeedbackDate.setText(thirdDate);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

/*
 * Drives a bottom-sheet paywall that offers subscription plans, one-time plans, or both, depending
 * on applicationPurchaseType. displayPurchaseSelection picks the layout set and starts plan
 * loading. updateViewVisibility shows or hides each plan row depending on which product IDs are
 * non-empty. handleSelection maps the user's active purchase ID onto a plan slot
 * (selectedPlanIndex 1, 2, 3 or 5) and a purchase tag. Most methods read the shared string fields,
 * so those fields, and the three type labels (inAppLabel, purchaseModeSubs, bothLabel), must be
 * filled before the display and selection methods run.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Every view field may be null, for example before inflation or after teardown, so each method
 * null-checks a view before touching it. The null checks in updateFestivalPrices return early,
 * while the others skip just that view.
 */
public class PaywallFragment2 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    public RelativeLayout headerContainer;
    public TextView headerText, label, infoLabel, monthlyLabel, sixMonthlyLabel, yearlyLabel, bannerLabel, perMonthPriceTwelveMonthText, monthlySavings, cardLabel;
    public ImageView badgeImage, headerImage;
    public Activity activity;
    public RelativeLayout mainLayout, consumeLayout, bannerLayout, closeLayout, oneMonthLayout, festivalLayout, oneTimePurchaseContainer;
    public LinearLayout bottomLayout2, featureLayout, extraLayout;
    public TextView ctaText;
    public MaterialCardView cardView;
    public LottieAnimationView loadingAnimation;
    /**
     * Static, so one value is shared by every instance of this sheet. updateSelectedPlan copies it
     * into selectedPlanIndex. In both mode it decides the purchase tag: 1, 2, 3 and 5 mean
     * subscription, and 4 means one-time.
     */
    public static int defaultPurchaseSelection;
    /**
     * Plan slot in use. handleSelection assigns 1, 2, 3 or 5, and updatePriceLabels switches the
     * button to free-trial text only for slot 3 while the offer is visible.
     */
    public int selectedPlanIndex = 0;
    public final ArrayList<String> freePlanNames = new ArrayList<>();
    public final ArrayList<String> oneTimePlans = new ArrayList<>();
    public final ArrayList<String> consumableIds = new ArrayList<>();
    public final ArrayList<String> lifetimeIds = new ArrayList<>();
    public final ArrayList<String> festivalProductList = new ArrayList<>();
    public final ArrayList<String> bundleProductList = new ArrayList<>();
    /**
     * The IDs start as "" rather than null, so the .equals calls in handleSelection can't throw
     * unless a field is later set to null. handleSelection returns early on an empty active ID, so
     * an unset "" ID field never matches.
     */
    public String appName="PlanWiz",activeAdFreePurchaseId="",currentPlanId2="", activeWeeklyPurchaseId ="", activeMonthlyPurchaseId ="",
            activeSixMonthlyPurchaseId ="", activeTwelveMonthlyPurchaseId ="", festivalProId ="", bundleProductId ="", freeLifetimeId ="",
            activeSubscriptionId ="", festivalSubsId ="", freeYearlyId ="", lifetimePlanId ="", lifetimeOfferId ="", freeTrialId ="",
            activeSubscriptionKey ="", bundleId ="", discountYearlyId ="", discountLabel ="", discountLifetimeId ="", annualOfferId ="",
            cachedPrice ="", bundleOfferId ="", currentSubscriptionId ="", planSku5 ="", currentPlanId ="", currentPriceTier ="", bundlePrice ="",
            pendingQueryTag ="", applicationPurchaseType ="", inAppLabel ="", purchaseModeSubs ="", bothLabel ="", activeOneMonthOffLabel ="",
            currency ="", activeMonthlyPurchaseAmount ="", activeSixMonthlyPurchaseAmount ="", activeTwelveMonthlyPurchaseAmount ="", bundlePriceText2 ="";
    /**
     * appSubsDescriptionMonthlyPrice and activeOneMonthOffLabel are used as String.format patterns
     * in updateFestivalPrices, so each must hold one placeholder for the value passed in.
     */
    public String discountedPriceText ="", lastOrderId ="", offerEndText ="", headlineText ="", activePerWeeklyOfMonth ="",
            activePerWeeklyOfSixMonthly ="", activePerWeeklyOfTwelveMonthly ="", proBadgeText ="", mediumTag ="", discountBadgeText ="",
            cachedLabel ="", currencySymbol ="", activeDefaultMonthOffer ="", appSubsDescriptionMonthlyPrice ="", continueButtonText ="",
            defaultTitleText ="", contactMessage ="", activePlanTag ="", accentColorHex ="";
    /**
     * isFestivalActive decides whether resetButton restores the button text or hides the card.
     * handleSelection sets isFestivalPro to true only when there is no active purchase.
     */
    public boolean isFestivalActive = false, isFestivalPro = false;
    public AnalyticsEvent analyticsHelper;
    public DecimalFormat priceFormat;
    /**
     * Created eagerly, so the null check in applyPaywallColors only matters if this field is
     * reassigned.
     */
    public FestivalPaywallResponse paywallConfig=new FestivalPaywallResponse();

    /**
     * Chooses which of two sets of product IDs drives the four plan rows (header, one-month,
     * banner, festival), then shows each row only if its ID is non-empty. For example, with
     * activeMonthlyPurchaseId set to a product ID and activeSixMonthlyPurchaseId left "", the
     * first branch shows oneMonthLayout and hides bannerLayout.
     */
    public final void updateViewVisibility() {

        // Set the plan UI Layout
        if (isPurchaseOfferVisible() || !BillingManager.getInstance().isConnected) {
            if (activeWeeklyPurchaseId != null && !activeWeeklyPurchaseId.isEmpty()) {
                if (headerText!=null) headerText.setVisibility(View.VISIBLE);
                if (headerContainer!=null) headerContainer.setVisibility(View.VISIBLE);
            } else {
                if (headerText!=null) headerText.setVisibility(View.GONE);
                if (headerContainer!=null) headerContainer.setVisibility(View.GONE);
            }

            if (activeMonthlyPurchaseId != null && !activeMonthlyPurchaseId.isEmpty()) {
                if (oneMonthLayout!=null) oneMonthLayout.setVisibility(View.VISIBLE);
                if (monthlyLabel!=null) monthlyLabel.setVisibility(View.VISIBLE);
            } else {
                if (oneMonthLayout!=null) oneMonthLayout.setVisibility(View.GONE);
                if (monthlyLabel!=null) monthlyLabel.setVisibility(View.GONE);
            }

            if (activeSixMonthlyPurchaseId != null && !activeSixMonthlyPurchaseId.isEmpty()) {
                if (bannerLayout!=null) bannerLayout.setVisibility(View.VISIBLE);
                if (sixMonthlyLabel!=null) sixMonthlyLabel.setVisibility(View.VISIBLE);
            } else {
                if (bannerLayout!=null) bannerLayout.setVisibility(View.GONE);
                if (sixMonthlyLabel!=null) sixMonthlyLabel.setVisibility(View.GONE);
            }

            // The yearly row needs both the twelve-month ID and festivalProId. If either is empty,
            // the row stays hidden.
            if (activeTwelveMonthlyPurchaseId != null && !activeTwelveMonthlyPurchaseId.isEmpty()
                    && festivalProId != null && !festivalProId.isEmpty()){
                if (festivalLayout!=null) festivalLayout.setVisibility(View.VISIBLE);
                if (yearlyLabel!=null) yearlyLabel.setVisibility(View.VISIBLE);
            } else {
                if (festivalLayout!=null) festivalLayout.setVisibility(View.GONE);
                if (yearlyLabel!=null) yearlyLabel.setVisibility(View.GONE);
            }
        } else {
            // Second ID set, used only when the offer is hidden and billing is connected. The same
            // rows are driven by different IDs.
            if (festivalSubsId != null && !festivalSubsId.isEmpty()) {
                if (headerText!=null) headerText.setVisibility(View.VISIBLE);
                if (headerContainer!=null) headerContainer.setVisibility(View.VISIBLE);
            } else {
                if (headerText!=null) headerText.setVisibility(View.GONE);
                if (headerContainer!=null) headerContainer.setVisibility(View.GONE);
            }

            if (freeYearlyId != null && !freeYearlyId.isEmpty()) {
                if (oneMonthLayout!=null) oneMonthLayout.setVisibility(View.VISIBLE);
                if (monthlyLabel!=null) monthlyLabel.setVisibility(View.VISIBLE);
            } else {
                if (oneMonthLayout!=null) oneMonthLayout.setVisibility(View.GONE);
                if (monthlyLabel!=null) monthlyLabel.setVisibility(View.GONE);
            }

            if (lifetimePlanId != null && !lifetimePlanId.isEmpty()) {
                if (bannerLayout!=null) bannerLayout.setVisibility(View.VISIBLE);
                if (sixMonthlyLabel!=null) sixMonthlyLabel.setVisibility(View.VISIBLE);
            } else {
                if (bannerLayout!=null) bannerLayout.setVisibility(View.GONE);
                if (sixMonthlyLabel!=null) sixMonthlyLabel.setVisibility(View.GONE);
            }

            if (lifetimeOfferId != null && !lifetimeOfferId.isEmpty()){
                if (festivalLayout!=null) festivalLayout.setVisibility(View.VISIBLE);
                if (yearlyLabel!=null) yearlyLabel.setVisibility(View.VISIBLE);
            } else {
                if (festivalLayout!=null) festivalLayout.setVisibility(View.GONE);
                if (yearlyLabel!=null) yearlyLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restyles a view from a drawable resource. The drawable is cast to GradientDrawable, so any
     * other drawable type throws, and the catch-all below swallows it. The stroke is applied only
     * when borderColor is non-empty. The fill comes from the accentColorHex field, not from a
     * parameter, so every view styled here gets the same fill.
     */
    public final void setBorderBackground(View view, float strokeWidthDp, String borderColor, int backgroundResId) {
        try {
            // If the activity is gone or the fragment is detached, nothing is changed and the view
            // keeps its current background.
            if (ContextUtils.isContextAlive(activity) && isAdded()) {
                GradientDrawable background = (GradientDrawable) ColorCompat.getDrawable(activity, backgroundResId);

                if (background != null) {
                    if (borderColor != null && !borderColor.isEmpty()) {
                        // The dp width is converted to pixels and truncated to int, so fractional
                        // pixels are dropped.
                        int strokeWidthPx = (int) CoroutineUtils.dpToPx(strokeWidthDp, activity);
                        background.setStroke(strokeWidthPx, ContextUtils.parseColorSafe(borderColor)); // <-- Dynamic border color
                    }
                    if (accentColorHex != null && !accentColorHex.isEmpty()) {
                        background.setColor(ContextUtils.parseColorSafe(accentColorHex)); // <-- Dynamic background
                    }
                }

                // Runs even when the drawable lookup returned null, which clears the view's
                // background.
                view.setBackground(background);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the plan screen for the current purchase type. Branches are checked in order in,
     * subs, both, so if two labels are equal the earlier branch wins, and a type matching none
     * does nothing. The tag is a trace string that grows at each step and is passed on to the plan
     * loaders.
     */
    public final void displayPurchaseSelection(String tag) {
        // applyPaywallType must be non-null here, because equals is called on it.
        if (applicationPurchaseType.equals(inAppLabel)) {
            tag = tag.concat("displayPurchaseSelectionUI() \n> ");

            showBottomViews();

            setupInAppViews();

            // Hide subscription UI
            if (mainLayout!=null) mainLayout.setVisibility(View.GONE);
            if (featureLayout!=null) featureLayout.setVisibility(View.GONE);

            // Show Purchases UI
            if (oneTimePurchaseContainer!=null) oneTimePurchaseContainer.setVisibility(View.VISIBLE);
            if (bottomLayout2!=null) bottomLayout2.setVisibility(View.VISIBLE);

            showProPlanLayout();

            bindPlanViews();

            // Plans are loaded before the selection refresh, and selectLifetimePlan runs last so
            // the one-time choice is not replaced by the refresh.
            loadInAppPlans(tag + "lunchInAppPurchaseUI() \n> ");

            refreshInAppSelection();

            selectLifetimePlan();


        } else if (applicationPurchaseType.equals(purchaseModeSubs)) {
            tag = tag.concat("displayPurchaseSelectionUI() \n> ");

            showBottomViews();

            // Subscription-only path: views are prepared and selected first, then the feature and
            // extra sections are shown.
            prepareSubsOnlyViews();

            showSubscriptionSelection();
            bindPlanViews();

            if (featureLayout!=null) featureLayout.setVisibility(View.VISIBLE);

            // Hide && Show Subscription UI
            if (featureLayout!=null) featureLayout.setVisibility(View.VISIBLE);
            if (extraLayout!=null) extraLayout.setVisibility(View.VISIBLE);

            showTrialLayout();

            // Run after showTrialLayout so that rows for unset IDs are hidden again inside the
            // layout just shown.
            updateViewVisibility();

            loadSubsPlans(tag + "lunchSubsPurchaseUI() \n> ");

            // refreshPaywall follows loadSubsPlans, so it runs after the subscription load has
            // been started.
            refreshPaywall();

        } else if (applicationPurchaseType.equals(bothLabel)) {
            tag = tag.concat("displayPurchaseSelectionUI() \n> ");

            showBottomViews();

            // Show Purchases UI
            if (oneTimePurchaseContainer!=null) oneTimePurchaseContainer.setVisibility(View.VISIBLE);
            if (bottomLayout2!=null) bottomLayout2.setVisibility(View.VISIBLE);

            bindPlanViews();

            loadInAppPlans(tag + "lunchBothPurchaseUI() \n> ");

            refreshInAppSelection();

            // Select the one-time plan unless a subscription is the chosen type
            if ((defaultPurchaseSelection == 4 || isLifetimePlan()) && !pendingQueryTag.equals(purchaseModeSubs)) {
                selectLifetimePlan();
            }

            // inflate UI - both mode
            if (featureLayout!=null) featureLayout.setVisibility(View.VISIBLE);
            if (featureLayout!=null) featureLayout.setVisibility(View.VISIBLE);
            if (extraLayout!=null) extraLayout.setVisibility(View.VISIBLE);

            updateViewVisibility();

            loadSubsPlans(tag + "lunchBothPurchaseUI() \n> ");

            refreshPaywall();

            // Final layout after both loads. A lifetime plan shows the pro layout and hides
            // mainLayout. Otherwise, a pending subscription tag shows the trial layout and the
            // subscription selection. If neither holds, the layout is left as set above.
            if (isLifetimePlan()) {
                showProPlanLayout();
                if (mainLayout!=null) mainLayout.setVisibility(View.GONE);
            } else if (pendingQueryTag.equals(purchaseModeSubs)) {
                showTrialLayout();
                showSubscriptionSelection();
            }
        }
    }

    /**
     * Same styling steps as setBorderBackground, but with a fixed drawable resource, a fixed 1.5dp
     * stroke and the fill taken from the parameter. Empty or null colors leave that part of the
     * drawable unchanged.
     */
    public final void setPlanBorder(View view, String borderColorHex, String fillColorHex) {
        try {
            if (ContextUtils.isContextAlive(activity) && isAdded()) {
                GradientDrawable fillDrawable = (GradientDrawable) ColorCompat.getDrawable(activity, R.drawable.border_rect_brown_festival_paywall);
                if (fillDrawable != null) {
                    if (borderColorHex != null && !borderColorHex.isEmpty()) {
                        int stroke = (int) CoroutineUtils.dpToPx(1.5f, activity);
                        fillDrawable.setStroke(stroke, ContextUtils.parseColorSafe(borderColorHex));
                    }

                    if (fillColorHex != null && !fillColorHex.isEmpty()) {
                        fillDrawable.setColor(ContextUtils.parseColorSafe(fillColorHex));
                    }
                }

                view.setBackground(fillDrawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Processes the loaded products, issues a further products query with the same request data,
     * then finishes on the UI thread. runOnUiThread runs the task at once if already on the UI
     * thread, and posts it otherwise.
     */
    @Override
    public final void onProductsLoaded(List productInfoList, SyncTrigger requestData) {
        processLoadedProducts();

        BillingManager.getInstance().queryProducts(false, requestData);

        // Run on UI thread
        if (ContextUtils.isContextAlive(activity) && isAdded()) {
            // The liveness check prevents posting UI work for a sheet that has been detached or
            // whose activity has ended. PaywallRunnable receives this fragment and the code 1.
            activity.runOnUiThread(new PaywallRunnable(this, 1));

        }

    }
    /**
     * Shows closeLayout and hides consumeLayout. handleSelection does the reverse for an owned
     * one-time product.
     */
    public final void showProPlanLayout() {
        if (closeLayout!=null) closeLayout.setVisibility(View.VISIBLE);
        if (consumeLayout!=null) consumeLayout.setVisibility(View.GONE);

    }

    /**
     * Writes a fixed set of default values into paywallConfig, replacing any values set earlier.
     * Colors are hex strings that are later parsed through ContextUtils.parseColorSafe wherever
     * they are applied.
     */
    public final void applyPaywallColors(){
        if (paywallConfig!=null){
            paywallConfig.setIsShowOnlyTwoPlans(2);
            paywallConfig.setFreeFestivalImage("");
            paywallConfig.setProFestivalImage("");
            paywallConfig.setPlanDefaultSelectionBorderColor("#D5DCE0");
            paywallConfig.setPlanSelectionBorderColor("#F47D5C");
            paywallConfig.setPlanSelectionBgColor("#FEF8F7"); // Selected Super Light Red Bg
            paywallConfig.setLifeTimePlanBgColor("#F8F8F8"); // Lifetime Unselected Bg
            paywallConfig.setLifeTimePlanOfferBgColor("#2AAB02"); // Lifetime Offer Bg
            paywallConfig.setLifeTimePlanOfferTextColor("#FFFFFF"); // Lifetime Offer Txt
            paywallConfig.setLimitedTimeOfferBgColor("#F24E78");
            paywallConfig.setLimitedTimeOfferTextColor("#FFFFFF");
            paywallConfig.setSubsPlanBgColor("#FFFFFF");
            paywallConfig.setSubsPlanOfferTextColor("#9F47FC");
            paywallConfig.setSubsPlanOfferBorderColor("#9F47FC");
            paywallConfig.setPlanBigTextColor("#2F333E");
            paywallConfig.setPlanSmallTextColor("#787878");
            paywallConfig.setActivePlanOfferBgColor("#60DE34");
            paywallConfig.setActivePlanOfferTextColor("#FFFFFF");
            paywallConfig.setActivePlanOfferBorderColor("#60DE34");
            paywallConfig.setActivePlanSelectionBorderColor("#60DE34");
            paywallConfig.setCloseIconColor("#9799A0");
            // Marks this palette as the default paywall rather than a festival one.
            paywallConfig.setFestivalName("default_paywall");
            paywallConfig.setMostPopularBgColor("#FFFFFF");
            paywallConfig.setMostPopularTextColor("#F47D5C");
            paywallConfig.setMostPopularBorderColor("#FCD8CE");
            paywallConfig.setFreeTrialTextColor("#FFFFFF");
            paywallConfig.setFreeTrialBgColor("#F47D5C");
        }
    }


    public final void showTrialLayout() {
        if (mainLayout!=null) mainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing unless shouldUpdate is true. The in and subs types fix the tag directly. In
     * both mode, the switch has no default, so a selection outside 1 to 5 (for example 0) leaves
     * pendingQueryTag unchanged while still overwriting selectedPlanIndex.
     */
    public final void updateSelectedPlan(boolean shouldUpdate) {
        if (shouldUpdate) {
            selectedPlanIndex = defaultPurchaseSelection;
            if (applicationPurchaseType.equals(inAppLabel)) {
                pendingQueryTag = inAppLabel;
            } else if (applicationPurchaseType.equals(purchaseModeSubs)) {
                pendingQueryTag = purchaseModeSubs;
            } else if (applicationPurchaseType.equals(bothLabel)) {
                // In both mode the default selection decides the purchase type
                switch (defaultPurchaseSelection) {
                    case 1, 2, 3, 5 -> pendingQueryTag = purchaseModeSubs;
                    case 4 -> pendingQueryTag = inAppLabel;
                }
            }
        }
    }

    /**
     * Undoes playButtonAnimation. The button text is restored only when ctaText and mainLayout
     * exist and a festival is active. In every other case the card is hidden instead, and the
     * loading animation is then handled whatever branch was taken.
     */
    public final void resetButton() {
        if (ctaText!=null && mainLayout!=null &&
                isFestivalActive) {
            ctaText.setText(defaultTitleText);
            ctaText.setGravity(Gravity.CENTER);
        } else {
            if (cardView!=null) cardView.setVisibility(View.GONE);
        }
        if (loadingAnimation!=null){
            loadingAnimation.pauseAnimation();
            loadingAnimation.clearAnimation();
        }
    }

    /**
     * Fills an analytics event from the purchase and device state. The helper is created lazily
     * and reused, so a field skipped on this call keeps the value from an earlier call. The app ID
     * is always set to 2, and each optional field is set only when its source is present and
     * non-empty.
     */
    public final void fillPurchaseData(PurchaseResponse purchaseInfo) {
        String purchaseId = purchaseInfo.getPurchaseID();

        if (analyticsHelper == null) {
            analyticsHelper = new AnalyticsEvent();
        }

        analyticsHelper.setAppId(2);

        // -1 is treated as "no user", and the user ID is then left unset.
        if (AppPreferences.getInstance().getUserId() != -1) {
            analyticsHelper.setUserId(AppPreferences.getInstance().getUserId());
        }
        // Presence is checked on DeviceInfo3, while emptiness is checked through BundleUtils2
        // flags. Both must pass.
        if (DeviceInfo3.getInstance().getCountry() != null && !BundleUtils2.isCountryEmpty()) {
            analyticsHelper.setCountry(DeviceInfo3.getInstance().getCountry());
        }
        if (BundleUtils2.getLanguageCode() != null && !BundleUtils2.isLanguageEmpty()) {
            analyticsHelper.setLanguage(DeviceInfo3.getInstance().getLanguage());
        }
        if (purchaseInfo.getPurchaseID() != null) {
            analyticsHelper.setPurchasePlan(purchaseInfo.getPurchaseID());
        }

        // The purchase time is formatted by Logger2, and a null or empty result leaves the date
        // unset.
        String purchaseDate = Logger2.formatDate(purchaseInfo.getPurchaseTime());
        if (purchaseDate != null && !purchaseDate.isEmpty()) {
            analyticsHelper.setPurchaseDate(purchaseDate);
        }
        analyticsHelper.setTotalDesigns(AppPreferences.getInstance().getFinalAllDesignCount());

        String deviceType = DeviceInfo3.getInstance().getDeviceType();

        if (!DeviceInfo3.getInstance().getDeviceType().isEmpty()) {
            analyticsHelper.setDeviceType(DeviceInfo3.getInstance().getDeviceType());
        }

        if (DeviceInfo3.getInstance().getAppVersion() != null && !BundleUtils2.isAppVersionEmpty()) {
            analyticsHelper.setAppVersion(DeviceInfo3.getInstance().getAppVersion());
        }
        // The UUID is written only when the BundleUtils2 flag says it is present.
        if (!BundleUtils2.isDeviceUuidEmpty()) {
            analyticsHelper.setDeviceUuid(DeviceInfo3.getInstance().getDeviceUuid());
        }

    }

    /**
     * Puts the button into its busy state: white text set to contactMessage, with the loading
     * animation started through its own method. resetButton is the counterpart.
     */
    public final void playButtonAnimation() {
        if (ctaText!=null){
            ctaText.setTextColor(ColorCompat.getColor(activity, R.color.white));
            ctaText.setText(contactMessage);
        }
        if (loadingAnimation!=null){
            loadingAnimation.playAnimation();
        }

    }

    /**
     * Fills the monthly price labels and, for plan slot 5 only, the banner and savings labels. If
     * any of the four labels is missing, it returns before changing anything. Any exception, such
     * as a bad format pattern, is logged and ignored.
     */
    public final void updateFestivalPrices() {
        try {
            if (bannerLabel == null || monthlySavings == null || cardLabel == null || monthlyLabel == null) {
                return;
            }

            // Common monthly price label
            if (!isPurchaseOfferVisible() && BillingManager.getInstance().isConnected) {
                cardLabel.setText(discountedPriceText);
                monthlyLabel.setText(String.format(appSubsDescriptionMonthlyPrice, discountedPriceText));
            } else {
                cardLabel.setText(activeMonthlyPurchaseAmount);
                monthlyLabel.setText(String.format(appSubsDescriptionMonthlyPrice, activeMonthlyPurchaseAmount));
            }

            // activePlanTag is compared with getPlanSku(5), so the banner and savings labels
            // appear only when the active plan is the slot-5 product. For any other plan they are
            // hidden.
            if (activePlanTag.equals(getPlanSku(5))) {
                bannerLabel.setVisibility(View.VISIBLE);
                monthlySavings.setVisibility(View.VISIBLE);

                monthlySavings.setText(String.format(activeOneMonthOffLabel, activeDefaultMonthOffer));

                if (!isPurchaseOfferVisible() && BillingManager.getInstance().isConnected) {
                    // The currency symbol is appended after the amount, so "3" with symbol "€"
                    // shows "3€".
                    bannerLabel.setText(proBadgeText + currencySymbol);
                } else {
                    bannerLabel.setText(activePerWeeklyOfMonth + currencySymbol);
                }

            } else {
                bannerLabel.setVisibility(View.GONE);
                monthlySavings.setVisibility(View.GONE);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets the call-to-action text. Slot 3 with the offer visible gets the trial text, and every
     * other case gets continueButtonText. The text is white in both cases.
     */
    public final void updatePriceLabels() {

        if (ctaText != null) {
            if (selectedPlanIndex == 3 && isPurchaseOfferVisible()) {
                if (ctaText!=null){
                    ctaText.setTextColor(ColorCompat.getColor(activity, R.color.white));
                    // The configured trial text is trimmed before use. A blank value such as "   "
                    // falls back to the try_it_free string resource.
                    ctaText.setText(ApiConstants.freeTrialText.trim().isEmpty() ? getString(R.string.try_it_free) : ApiConstants.freeTrialText.trim());
                }
            } else {
                if (ctaText!=null){
                    ctaText.setTextColor(ColorCompat.getColor(activity, R.color.white));
                    ctaText.setText(continueButtonText);
                }
            }
        }
    }

    /**
     * Reloads active purchases and maps the owned product onto the paywall. An empty ID marks
     * isFestivalPro and stops. Otherwise configured IDs are compared in a fixed order and the
     * first match wins. Each match sets pendingQueryTag, a slot index, and the field for that
     * slot: 5 uses planSku5, 1 uses currentPlanId, 2 uses currentPriceTier and 3 uses bundlePrice.
     * It then refreshes the paywall and returns.
     */
    public final void handleSelection() {
        loadActivePurchases();
        String activePurchaseId = getActivePurchaseId();

        // Set selected Plan from purchase id
        if (!activePurchaseId.isEmpty()) {
            isFestivalPro = false;
        } else {
            isFestivalPro = true;
            return;
        }

        // An owned one-time product switches to in-app mode. The plan views are reset, the card
        // and badge are hidden, and consumeLayout is shown instead of the plan selection.
        if ((activeAdFreePurchaseId.equals(activePurchaseId))) {
            currentSubscriptionId = activeAdFreePurchaseId;
            pendingQueryTag = inAppLabel;

            resetPlanViews();

            collectVisibleFragments();

            setupInAppViews();


            // Parsing the stored purchase detail can throw on malformed JSON. The error is logged
            // and the method carries on.
            try {
                PurchaseInfo purchaseInfo = (PurchaseInfo) JsonUtils.getInstance().fromJson(AppPreferences.getInstance().getPurchasedDetail(),
                        new TypeHolder<>(PurchaseInfo.class));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            String hdrTxt = ApiConstants.BASE_URL;

            if (cardView!=null) cardView.setVisibility(View.GONE);
            if (badgeImage!=null) badgeImage.setVisibility(View.GONE);
            if (consumeLayout!=null) consumeLayout.setVisibility(View.VISIBLE);

            return;
        }

        // A second one-time product ID, handled exactly like the one above.
        if (currentPlanId2.equals(activePurchaseId)) {
            pendingQueryTag = inAppLabel;
            currentSubscriptionId = currentPlanId2;

            resetPlanViews();

            collectVisibleFragments();

            setupInAppViews();


            try {
                PurchaseInfo purchaseInfo = (PurchaseInfo) JsonUtils.getInstance().fromJson(AppPreferences.getInstance().getPurchasedDetail(),
                        new TypeHolder<>(PurchaseInfo.class));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            String hdrTxt = ApiConstants.BASE_URL;

            if (cardView!=null) cardView.setVisibility(View.GONE);
            if (badgeImage!=null) badgeImage.setVisibility(View.GONE);
            if (consumeLayout!=null) consumeLayout.setVisibility(View.VISIBLE);

            return;
        }

        // Weekly and festival-subscription IDs map to slot 5. Here updatePriceDetails runs before
        // refreshPaywall.
        if (activeWeeklyPurchaseId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            planSku5 = activeWeeklyPurchaseId;
            selectedPlanIndex = 5;
            updatePriceDetails();
            refreshPaywall();
            return;
        }

        if (festivalSubsId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            planSku5 = festivalSubsId;
            selectedPlanIndex = 5;
            updatePriceDetails();
            refreshPaywall();
            return;
        }

        // Monthly-type IDs map to slot 1 and are stored in currentPlanId.
        if (activeMonthlyPurchaseId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPlanId = activeMonthlyPurchaseId;
            selectedPlanIndex = 1;
            refreshPaywall();
            return;
        }

        if (freeYearlyId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPlanId = freeYearlyId;
            selectedPlanIndex = 1;
            refreshPaywall();
            return;
        }

        // Six-month-type IDs map to slot 2 and are stored in currentPriceTier.
        if (activeSixMonthlyPurchaseId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPriceTier = activeSixMonthlyPurchaseId;
            selectedPlanIndex = 2;
            refreshPaywall();
            return;
        }

        if (lifetimePlanId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPriceTier = lifetimePlanId;
            selectedPlanIndex = 2;
            refreshPaywall();
            return;
        }


        // Twelve-month and lifetime-type IDs map to slot 3 and are stored in bundlePrice.
        if (activeTwelveMonthlyPurchaseId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            bundlePrice = activeTwelveMonthlyPurchaseId;
            selectedPlanIndex = 3;
            refreshPaywall();
            return;
        }

        if (festivalProId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            bundlePrice = festivalProId;
            selectedPlanIndex = 3;
            refreshPaywall();
            return;
        }

        if (lifetimeOfferId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            bundlePrice = lifetimeOfferId;
            selectedPlanIndex = 3;
            refreshPaywall();
            return;
        }

        // The remaining configured IDs follow the same mapping: trial, discount-yearly and
        // annual-offer IDs go to slot 1, the subscription key and discount label go to slot 2, and
        // the bundle and discount-lifetime IDs go to slot 3.
        if (freeTrialId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPlanId = freeTrialId;
            selectedPlanIndex = 1;
            refreshPaywall();
            return;
        }

        if (discountYearlyId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPlanId = discountYearlyId;
            selectedPlanIndex = 1;
            refreshPaywall();
            return;
        }

        if (activeSubscriptionKey.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPriceTier = activeSubscriptionKey;
            selectedPlanIndex = 2;
            refreshPaywall();
            return;
        }

        if (discountLabel.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPriceTier = discountLabel;
            selectedPlanIndex = 2;
            refreshPaywall();
            return;
        }

        if (bundleId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            bundlePrice = bundleId;
            selectedPlanIndex = 3;
            refreshPaywall();
            return;
        }

        if (discountLifetimeId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            bundlePrice = discountLifetimeId;
            selectedPlanIndex = 3;
            refreshPaywall();
            return;
        }

        if (annualOfferId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPlanId = annualOfferId;
            selectedPlanIndex = 1;
            refreshPaywall();
            return;
        }

        if (cachedPrice.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPriceTier = cachedPrice;
            selectedPlanIndex = 2;
            refreshPaywall();
            return;
        }

        if (bundleOfferId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            bundlePrice = bundleOfferId;
            selectedPlanIndex = 3;
            refreshPaywall();
            return;
        }

        // Generic ID checks
        if (isSubscriptionId(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            planSku5 = activePurchaseId;
            selectedPlanIndex = 5;
            refreshPaywall();
            updatePriceDetails();
            return;
        }

        if (isInAppProduct(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPlanId = activePurchaseId;
            selectedPlanIndex = 1;
            refreshPaywall();
            return;
        }

        if (isConsumable(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPriceTier = activePurchaseId;
            selectedPlanIndex = 2;
            refreshPaywall();
            return;
        }

        if (isLifetime(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            bundlePrice = activePurchaseId;
            selectedPlanIndex = 3;
            refreshPaywall();
            return;
        }

        if (isExpired(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            planSku5 = activePurchaseId;
            selectedPlanIndex = 5;
            refreshPaywall();
            updatePriceDetails();
            return;
        }

        if (isPromo(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPlanId = activePurchaseId;
            selectedPlanIndex = 1;
            refreshPaywall();
            return;
        }

        if (isPurchased(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPriceTier = activePurchaseId;
            selectedPlanIndex = 2;
            refreshPaywall();
            return;
        }

        // Last check. If nothing has matched by here, the method ends with only isFestivalPro
        // cleared and the purchases reloaded, and no slot or tag is changed.
        if (isPending(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            bundlePrice = activePurchaseId;
            selectedPlanIndex = 3;
            refreshPaywall();
        }
    }
}

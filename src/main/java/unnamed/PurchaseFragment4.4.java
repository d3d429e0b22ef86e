/*
 * Drives a bottom-sheet paywall: it decides which purchase section to show (one-time,
 * subscription, or both) and which plan card is selected, then fills price labels and card
 * styling. The layout is chosen by comparing the string activePurchaseMode against defaultSku,
 * grantedSku and lifetimePriceText, and the selected card by comparing selectedSku against
 * defaultSku and grantedSku. onPlanSelected maps a resolved purchase id to a plan bucket, recorded
 * in planMode and in one of monthlyPriceText, sixMonthlySku, twelveMonthlySku or pendingPlanId.
 * The price-label methods then compare activeSku against those buckets. Every view field may be
 * null, so each view access is guarded and the view-heavy methods swallow any Throwable.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as click, purchase and lifecycle listener, so billing callbacks such as onPlansLoaded
 * can arrive here while views are being torn down; that is why they check the host activity and
 * isAdded() first.
 */
public class PurchaseFragment4 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {

    /**
     * Static, so the value is shared by every instance and survives recreation of the sheet.
     * updateSelectedPlan and displayPurchaseSelection read it as a case number from 1 to 5; other
     * values select nothing there.
     */
    public static int sequenceCounter;
    public LottieAnimationView loadingAnimation;
    public TextView detailText;
    public TextView alreadyRestoredText;
    public TextView btnSubsPurchase;
    public RelativeLayout bannerContainer;
    public RelativeLayout featureLayout;
    public RelativeLayout errorOverlay;
    public RelativeLayout extraOfferLayout;
    public LinearLayout footerContainer;
    public View dividerView;
    public LinearLayout containerSubsDetails;
    public LinearLayout subsContainer;
    public Activity hostActivity;
    public TextView headerText;
    public AnalyticsEvent purchaseItem;
    public TextView designCountLabel;
    public TextView balanceText;
    public TextView balanceValue;
    public TextView subtitleText;
    public ImageView imgFest;
    public MaterialCardView cardView;
    public ImageView arrowView;
    public TextView titleText;
    public LinearLayout introLayout;
    public LinearLayout containerLinkClick;
    public LinearLayout backgroundLayout;
    public TextView errorText;
    public TextView designCountValue;
    public RelativeLayout containerOneTimePurchase;
    public LinearLayout actionGroup;
    public TextView secondaryPriceText;
    /**
     * Starts at 0. onPlanSelected sets it to 1, 2, 3 or 5 depending on the bucket of the owned
     * plan, and updateSelectedPlan may copy sequenceCounter into it.
     */
    public int planMode = 0;
    /**
     * Plan and product ids are compared with equals() in long chains, so they start as empty
     * strings rather than null, to keep those comparisons from throwing.
     */
    public String monthlyProductId = "", monthlyPriceLabel = "", annualPriceRaw = "", activeMonthlyPurchaseId = "", activeSixMonthlyPurchaseId = "", activeTwelveMonthlyPurchaseId = "";
    public String freeTrialTwelveMonthlyPurchaseId = "", metaAdFreePurchaseId = "", lifetimeProductId = "";
    public String currentPlanId = "", featureTextOne = "", featureTextTwo = "";
    public String activeSubscriptionId = "", featureTextFour = "";
    public String annualProductId = "", annualPromoId = "", yearlyPlanId = "", biannualPromoId = "";
    public String trialPlanId = "", bonusPlanId = "", displayPrice = "";
    public String introPromoId = "", bonusProductId = "";
    /**
     * Final lists: they are never reassigned, so any code holding a reference sees the same list
     * contents over the sheet's lifetime.
     */
    public final ArrayList inactiveWeeklyIds = new ArrayList<>();
    public final ArrayList inactiveMonthlyIds = new ArrayList<>();
    public final ArrayList inactiveSixMonthlyIds = new ArrayList<>();
    public final ArrayList inactiveTwelveMonthlyIds = new ArrayList<>();
    public final ArrayList festivalPlans = new ArrayList<>();
    public final ArrayList lifetimePlanList = new ArrayList<>();
    public final ArrayList basePlans = new ArrayList<>();
    public final ArrayList annualPlanList = new ArrayList<>();
    public String lastPurchasedPlanId = "", pendingPlanId = "", monthlyPriceText = "", sixMonthlySku = "", twelveMonthlySku = "";
    public String selectedSku = "", activePurchaseMode = "", defaultSku = "", grantedSku = "", lifetimePriceText = "";
    public String activeOfferPrice = "", inAppSku = "";
    public String activeMonthlyAmount = "", activeSixMonthlyAmount = "", activeTwelveMonthlyAmount = "";
    public String monthlyLabelText = "", priceTextFour = "";
    public String lifeTimeDiscountAmount = "", pendingProductId = "", lifeTimeOfferPrice = "";
    public String activePerWeeklyOfMonth = "", activePerWeeklyOfSixMonthly = "", activePerWeeklyOfTwelveMonthly = "";
    public String activePerSixMonthOfTwelveMonthly = "", activePerMonthOfTwelveMonthly = "";
    public String errorMessage = "";
    public String feedbackRating = "", feedbackUser = "", feedbackDate = "", feedbackCountry = "";
    public String lifetimePriceText2 = "", currencySymbol = "", currencySuffix = "", periodSuffix = "";
    public String bannerTitle = "", defaultTwelveMonthOffer = "";
    public String monthlyPriceDescription = "", continueButtonLabel = "", manageSubscriptionsLabel = "", loadingCaption = "";
    public String activeSku = "";
    /**
     * Gates updateLoadingState: the button only switches to the manage-subscriptions caption once
     * this is true.
     */
    public boolean isPriceLoaded = false;
    /**
     * Created eagerly, but the field is public and can be replaced with null, which is why
     * resetPaywallDefaults checks it.
     */
    public FestivalPaywallResponse paywallConfig = new FestivalPaywallResponse();
    /**
     * Fill colour used by applyCardStyle; while empty, that method leaves the drawable's own fill
     * untouched.
     */
    public String cardFillColor = "";
    /**
     * Set true by onPlanSelected when no purchase id resolves, and reset to false as soon as one
     * does.
     */
    public boolean isPlansFailed = false;
    /**
     * Written only by updatePriceLabels, as the chosen per-period price wrapped in parentheses.
     */
    public String selectedPriceLabel = "";
    public String activeProductLabel = "";

    /**
     * Loads the shape drawable resId, applies a stroke and the shared cardFillColor, and sets it
     * as the container background. Work is skipped when the activity is gone or the fragment is
     * detached. A resource that is not a GradientDrawable throws ClassCastException, which the
     * catch absorbs, so the container keeps its old background. If the drawable comes back null,
     * setBackground(null) clears the background.
     */
    public final void applyCardStyle(View container, float strokeSize, String strokeColor, int resId) {
        try {
            if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                GradientDrawable gradientDrawable = (GradientDrawable) ColorCompat.getDrawable(hostActivity, resId);
                if (gradientDrawable != null) {
                    if (strokeColor != null && !strokeColor.isEmpty()) {
                        // Stroke width is given in dp and truncated to whole pixels by the cast.
                        // For example, 1.5 dp at a density of 2.75 gives 4.125 px, which becomes a
                        // 4 px stroke.
                        int px = (int) CoroutineUtils.dpToPx(strokeSize, hostActivity);
                        int parsedColor = ContextUtils.parseColorSafe(strokeColor);
                        gradientDrawable.setStroke(px, parsedColor);
                    }

                    // An empty or null cardFillColor keeps whatever fill the drawable resource
                    // defines.
                    if (cardFillColor != null && !cardFillColor.isEmpty()) {
                        int parsedfillColor = ContextUtils.parseColorSafe(cardFillColor);
                        gradientDrawable.setColor(parsedfillColor);
                    }
                }
                container.setBackground(gradientDrawable);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Rebuilds visibility for the current purchase mode. Only the first of the three comparisons
     * that matches runs, and if activePurchaseMode matches none of them nothing changes. tag is
     * only a trace prefix; each branch appends this method's name and passes it down to the price
     * updaters.
     */
    public final void displayPurchaseSelection(String tag) {
        if (activePurchaseMode.equals(defaultSku)) {
            String purchaseId = tag.concat("displayPurchaseSelectionUI() \n> ");
            // One-time mode: the subscription details and banner are hidden and the one-time
            // container and action group are shown. This happens before prices are written and
            // cards are styled, so styling applies to visible views.
            showPlanViews();
            hideUpgradeBanners();
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.GONE);
            }
            if (containerSubsDetails != null) {
                containerSubsDetails.setVisibility(View.GONE);
            }
            if (containerOneTimePurchase != null) {
                containerOneTimePurchase.setVisibility(View.VISIBLE);
            }
            if (actionGroup != null) {
                actionGroup.setVisibility(View.VISIBLE);
            }
            showFirstPlanPanel();
            showPlanCardsState();
            updatePriceText(purchaseId + "lunchInAppPurchaseUI() \n> ");
            refreshSelectedPlanStyles();
            applyLifetimePlanStyle();
        } else if (activePurchaseMode.equals(grantedSku)) {
            String purchaseId = tag.concat("displayPurchaseSelectionUI() \n> ");
            showPlanViews();
            showContentState();
            hideLoadingViews();
            showPlanCardsState();
            if (containerSubsDetails != null) {
                containerSubsDetails.setVisibility(View.VISIBLE);
            }
            if (containerSubsDetails != null) {
                containerSubsDetails.setVisibility(View.VISIBLE);
            }
            if (subsContainer != null) {
                subsContainer.setVisibility(View.VISIBLE);
            }
            showPlanHeader();
            updateRowVisibility();
            updatePrices(purchaseId + "lunchSubsPurchaseUI() \n> ");
            refreshPlanState();
        } else if (activePurchaseMode.equals(lifetimePriceText)) {
            String purchaseId = tag.concat("displayPurchaseSelectionUI() \n> ");
            showPlanViews();
            if (containerOneTimePurchase != null) {
                containerOneTimePurchase.setVisibility(View.VISIBLE);
            }
            if (actionGroup != null) {
                actionGroup.setVisibility(View.VISIBLE);
            }
            showPlanCardsState();

            updatePriceText(purchaseId + "lunchBothPurchaseUI() \n> ");
            refreshSelectedPlanStyles();
            // The lifetime card style is applied when sequenceCounter is 4 or the default sku is
            // selected, but never while selectedSku equals grantedSku.
            if (sequenceCounter == 4 || isSelectedSkuDefault()) {
                if (!selectedSku.equals(grantedSku)) {
                    applyLifetimePlanStyle();
                }
            }

            if (containerSubsDetails != null) {
                containerSubsDetails.setVisibility(View.VISIBLE);
            }
            if (containerSubsDetails != null) {
                containerSubsDetails.setVisibility(View.VISIBLE);
            }
            if (subsContainer != null) {
                subsContainer.setVisibility(View.VISIBLE);
            }
            updateRowVisibility();
            updatePrices(purchaseId + "lunchBothPurchaseUI() \n> ");
            refreshPlanState();

            // The final step depends on the selected card: the default selection shows the feature
            // panel and hides the banner, and the granted selection shows the plan header and
            // hides loading views.
            if (isSelectedSkuDefault()) {
                showFirstPlanPanel();
                if (bannerContainer != null) {
                    bannerContainer.setVisibility(View.GONE);
                }
            } else if (selectedSku.equals(grantedSku)) {
                showPlanHeader();
                hideLoadingViews();
            }
        }
    }

    /**
     * Same as applyCardStyle, except the fill comes from the argument. An empty or null fillColor
     * resets the fill to white rather than keeping the previous colour, so reused drawables do not
     * carry an old selection colour.
     */
    public final void applyCardStyleWithFill(View container, float strokeSize, String strokeColor, String fillColor, int resId) {
        try {
            if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                GradientDrawable gradientDrawable = (GradientDrawable) ColorCompat.getDrawable(hostActivity, resId);
                if (gradientDrawable != null) {
                    if (strokeColor != null && !strokeColor.isEmpty()) {
                        int px = (int) CoroutineUtils.dpToPx(strokeSize, hostActivity);
                        int parsedColor = ContextUtils.parseColorSafe(strokeColor);
                        gradientDrawable.setStroke(px, parsedColor);
                    }

                    if (fillColor != null && !fillColor.isEmpty()) {
                        int parsedfillColor = ContextUtils.parseColorSafe(fillColor);
                        gradientDrawable.setColor(parsedfillColor);
                    } else {
                        gradientDrawable.setColor(Color.WHITE);
                    }
                }
                container.setBackground(gradientDrawable);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Billing callback. resolvePriceAmount runs first, then BillingManager is asked to load plans
     * with the first argument false and the same request parameters. Finally a DismissRunnable
     * with argument 2 goes to the UI thread, but only when the activity is alive and the fragment
     * is still added. runOnUiThread runs it at once if already on the main thread and posts it
     * otherwise.
     */
    @Override
    public final void onPlansLoaded(List productDetails, SyncTrigger requestParams) {
        resolvePriceAmount();
        BillingManager.getInstance().loadPlans(false, requestParams);
        if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new DismissRunnable(this, 2));
        }
    }

    /**
     * Shows the feature layout and hides the error overlay, the reverse of what onPlanSelected
     * does when a one-time product is owned.
     */
    public final void showFirstPlanPanel() {
        if (featureLayout != null) {
            featureLayout.setVisibility(View.VISIBLE);
        }
        if (errorOverlay != null) {
            errorOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Overwrites every paywall colour, image and name with built-in defaults, discarding any
     * values set earlier on paywallConfig. It is a no-op if paywallConfig is null.
     */
    public final void resetPaywallDefaults() {
        if (paywallConfig != null) {
            paywallConfig.setIsShowOnlyTwoPlans(2);
            paywallConfig.setFreeFestivalImage("");
            paywallConfig.setProFestivalImage("");
            paywallConfig.setPlanDefaultSelectionBorderColor("#D5DCE0");
            paywallConfig.setPlanSelectionBorderColor("#F47D5C");
            paywallConfig.setPlanSelectionBgColor("#FEF8F7");
            paywallConfig.setLifeTimePlanBgColor("#F8F8F8");
            paywallConfig.setLifeTimePlanOfferBgColor("#2AAB02");
            paywallConfig.setLifeTimePlanOfferTextColor("#FFFFFF");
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
            paywallConfig.setFestivalName("default_paywall");
            paywallConfig.setMostPopularBgColor("#FFFFFF");
            paywallConfig.setMostPopularTextColor("#F47D5C");
            paywallConfig.setMostPopularBorderColor("#FCD8CE");
            paywallConfig.setFreeTrialTextColor("#FFFFFF");
            paywallConfig.setFreeTrialBgColor("#F47D5C");
        }
    }

    /**
     * Banner container toggle used by the subscription paths; showFirstPlanPanel and the one-time
     * path hide it instead.
     */
    public final void showPlanHeader() {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the selected card only when plans exist; otherwise selectedSku and planMode are left
     * as they are. planMode always takes sequenceCounter, even when the value is outside 1 to 5.
     * In combined mode, sequenceCounter 4 selects defaultSku and 1, 2, 3 or 5 select grantedSku.
     * Any other value, for example 0, leaves selectedSku unchanged.
     */
    public final void updateSelectedPlan(boolean isPlansExist) {
        if (isPlansExist) {
            planMode = sequenceCounter;
            if (activePurchaseMode.equals(defaultSku)) {
                selectedSku = defaultSku;
            } else if (activePurchaseMode.equals(grantedSku)) {
                selectedSku = grantedSku;
            } else if (activePurchaseMode.equals(lifetimePriceText)) {
                if (sequenceCounter == 1 || sequenceCounter == 2 || sequenceCounter == 3) {
                    selectedSku = grantedSku;
                } else if (sequenceCounter == 4) {
                    selectedSku = defaultSku;
                } else if (sequenceCounter == 5) {
                    selectedSku = grantedSku;
                }
            }
        }
    }

    /**
     * Ends the loading phase. When prices are loaded and the banner exists, the purchase button
     * shows the manage-subscriptions caption; otherwise the card view is hidden. Either way, the
     * loading animation view is then cleared whenever it is non-null.
     */
    public final void updateLoadingState() {
        if (btnSubsPurchase != null && bannerContainer != null && isPriceLoaded) {
            btnSubsPurchase.setText(manageSubscriptionsLabel);
            btnSubsPurchase.setGravity(Gravity.CENTER);
        } else if (cardView != null) {
            cardView.setVisibility(View.GONE);
        }
        if (loadingAnimation != null) {
            loadingAnimation.pauseAnimation();
            loadingAnimation.clearAnimation();
        }
    }

    /**
     * Fills the analytics event for a purchase, reusing the existing purchaseItem if there is one.
     * A field that is skipped therefore keeps any value from an earlier call. The app id is always
     * 2.
     */
    public final void fillPurchaseDetails(PurchaseResponse purchaseData) {
        purchaseData.getPurchaseID();
        if (purchaseItem == null) {
            purchaseItem = new AnalyticsEvent();
        }
        purchaseItem.setAppId(2);

        // -1 is treated as "no user id", so the user id is only written for a real id.
        if (AppPreferences.getInstance().getUserId() != -1) {
            purchaseItem.setUserId(AppPreferences.getInstance().getUserId());
        }
        // Country, language, app version and device uuid are each written only when the matching
        // BundleUtils2 lock check returns false.
        if (DeviceInfo3.getInstance().getCountry() != null && !BundleUtils2.isCountryLocked()) {
            purchaseItem.setCountry(DeviceInfo3.getInstance().getCountry());
        }
        // The condition tests the language override from BundleUtils2, but the value written is
        // the language from DeviceInfo3.
        if (BundleUtils2.getLanguageOverride() != null && !BundleUtils2.isLanguageLocked()) {
            purchaseItem.setLanguage(DeviceInfo3.getInstance().getLanguage());
        }
        String attributeSku = purchaseData.getPurchaseID();
        if (attributeSku != null) {
            purchaseItem.setPurchasePlan(attributeSku);
        }
        // The purchase time is formatted by Logger2.formatDate; a null or empty result leaves the
        // event's purchase date unchanged.
        String purchasedDate = Logger2.formatDate(purchaseData.getPurchaseTime());
        if (purchasedDate != null && !purchasedDate.isEmpty()) {
            purchaseItem.setPurchaseDate(purchasedDate);
        }
        purchaseItem.setTotalDesigns(AppPreferences.getInstance().getFinalAllDesignCount());
        DeviceInfo3.getInstance().getDeviceType();
        if (!(DeviceInfo3.getInstance().getDeviceType().isEmpty())) {
            purchaseItem.setDeviceType(DeviceInfo3.getInstance().getDeviceType());
        }
        if (DeviceInfo3.getInstance().getAppVersion() != null && !BundleUtils2.isVersionLocked()) {
            purchaseItem.setAppVersion(DeviceInfo3.getInstance().getAppVersion());
        }
        if (!BundleUtils2.isUuidLocked()) {
            purchaseItem.setDeviceUuid(DeviceInfo3.getInstance().getDeviceUuid());
        }
    }

    /**
     * Puts the purchase button into its loading caption in white; showSecondaryCaption is the
     * counterpart that restores the continue caption. Both need hostActivity to resolve the
     * colour.
     */
    public final void showLoadingState() {
        if (btnSubsPurchase != null) {
            btnSubsPurchase.setTextColor(ColorCompat.getColor(hostActivity, com.planner.journal.R.color.white));
            btnSubsPurchase.setText(loadingCaption);
        }
        if (loadingAnimation != null) {
            loadingAnimation.playAnimation();
        }
    }

    /**
     * Fills the monthly price row. The active monthly amount is used when canShowPaywall() is true
     * or billing is not ready yet; otherwise monthlyLabelText is used. monthlyPriceDescription is
     * a format string: with "%s per month" and an amount of "4.99", the value text reads "4.99 per
     * month". Format errors are caught along with everything else.
     */
    public final void updateDesignCountLabels() {
        try {
            if (designCountLabel != null && designCountValue != null && balanceText != null && balanceValue != null) {
                if (canShowPaywall() || !BillingManager.getInstance().isBillingReady) {
                    balanceText.setText(activeMonthlyAmount);
                    balanceValue.setText(String.format(monthlyPriceDescription, activeMonthlyAmount));
                } else {
                    balanceText.setText(monthlyLabelText);
                    balanceValue.setText(String.format(monthlyPriceDescription, monthlyLabelText));
                }
                // The per-week breakdown is shown only when the active sku equals the product id
                // returned for index 5; for any other sku both breakdown labels are hidden.
                if (activeSku.equals(getProductIdByIndex(5))) {
                    designCountLabel.setVisibility(View.VISIBLE);
                    designCountValue.setVisibility(View.VISIBLE);

                    designCountValue.setText(String.format(activeOfferPrice, bannerTitle));
                    if (canShowPaywall() || !BillingManager.getInstance().isBillingReady) {
                        designCountLabel.setText(activePerWeeklyOfMonth + currencySymbol);
                    } else {
                        designCountLabel.setText(errorMessage + currencySymbol);
                    }
                } else {
                    designCountLabel.setVisibility(View.GONE);
                    designCountValue.setVisibility(View.GONE);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Restores the continue caption in white after a loading state.
     */
    public final void showSecondaryCaption() {
        if (btnSubsPurchase != null) {
            btnSubsPurchase.setTextColor(ColorCompat.getColor(hostActivity, com.planner.journal.R.color.white));
            btnSubsPurchase.setText(continueButtonLabel);
        }
    }

    /**
     * Maps the resolved purchase id to a plan. An empty id marks plans as failed. Otherwise the
     * first field or list containing the id wins, so explicit fields take precedence over the list
     * checks at the end. The two one-time ids select defaultSku and switch to the owned layout.
     * Every other match selects grantedSku and records the id in the bucket for its planMode: 1 is
     * monthlyPriceText, 2 is sixMonthlySku, 3 is twelveMonthlySku and 5 is pendingPlanId. If
     * nothing matches, the state is left as it was.
     */
    public final void onPlanSelected() {
        String purchasedSku = resolvePurchaseId();
        if (!purchasedSku.isEmpty()) {
            isPlansFailed = false;
            if (monthlyProductId.equals(purchasedSku)) {
                lastPurchasedPlanId = monthlyProductId;
                selectedSku = defaultSku;
                // Owned one-time product: purchase actions are hidden, then the plan card and
                // arrow are hidden and the error overlay is shown, replacing the plan picker.
                resetPlanLayouts();
                hidePlanViews();
                hideUpgradeBanners();
                try {
                    PurchaseInfo purchaseInfo = JsonUtils.getInstance().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<PurchaseInfo>(PurchaseInfo.class));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                String planId = ApiConstants.BASE_URL;
                if (cardView != null) {
                    cardView.setVisibility(View.GONE);
                }
                if (arrowView != null) {
                    arrowView.setVisibility(View.GONE);
                }
                if (errorOverlay != null) {
                    errorOverlay.setVisibility(View.VISIBLE);
                }
            } else if (monthlyPriceLabel.equals(purchasedSku)) {
                selectedSku = defaultSku;
                lastPurchasedPlanId = monthlyPriceLabel;
                resetPlanLayouts();
                hidePlanViews();
                hideUpgradeBanners();
                try {
                    PurchaseInfo purchaseInfo = JsonUtils.getInstance().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<PurchaseInfo>(PurchaseInfo.class));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                String planId = ApiConstants.BASE_URL;
                if (cardView != null) {
                    cardView.setVisibility(View.GONE);
                }
                if (arrowView != null) {
                    arrowView.setVisibility(View.GONE);
                }
                if (errorOverlay != null) {
                    errorOverlay.setVisibility(View.VISIBLE);
                }
            } else if (annualPriceRaw.equals(purchasedSku)) {
                // planMode 5 also reveals extraOfferLayout before refreshPlanState redraws the
                // plan rows.
                selectedSku = grantedSku;
                pendingPlanId = annualPriceRaw;
                planMode = 5;
                if (extraOfferLayout != null) {
                    extraOfferLayout.setVisibility(View.VISIBLE);
                }
                refreshPlanState();
            } else if (featureTextOne.equals(purchasedSku)) {
                selectedSku = grantedSku;
                pendingPlanId = featureTextOne;
                planMode = 5;
                if (extraOfferLayout != null) {
                    extraOfferLayout.setVisibility(View.VISIBLE);
                }
                refreshPlanState();
            } else if (activeMonthlyPurchaseId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                monthlyPriceText = activeMonthlyPurchaseId;
                planMode = 1;
                refreshPlanState();
            } else if (featureTextTwo.equals(purchasedSku)) {
                selectedSku = grantedSku;
                monthlyPriceText = featureTextTwo;
                planMode = 1;
                refreshPlanState();
            } else if (activeSixMonthlyPurchaseId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                sixMonthlySku = activeSixMonthlyPurchaseId;
                planMode = 2;
                refreshPlanState();
            } else if (activeSubscriptionId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                sixMonthlySku = activeSubscriptionId;
                planMode = 2;
                refreshPlanState();
            } else if (activeTwelveMonthlyPurchaseId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                twelveMonthlySku = activeTwelveMonthlyPurchaseId;
                planMode = 3;
                refreshPlanState();
            } else if (freeTrialTwelveMonthlyPurchaseId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                twelveMonthlySku = freeTrialTwelveMonthlyPurchaseId;
                planMode = 3;
                refreshPlanState();
            } else if (featureTextFour.equals(purchasedSku)) {
                selectedSku = grantedSku;
                twelveMonthlySku = featureTextFour;
                planMode = 3;
                refreshPlanState();
            } else if (annualProductId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                monthlyPriceText = annualProductId;
                planMode = 1;
                refreshPlanState();
            } else if (biannualPromoId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                monthlyPriceText = biannualPromoId;
                planMode = 1;
                refreshPlanState();
            } else if (annualPromoId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                sixMonthlySku = annualPromoId;
                planMode = 2;
                refreshPlanState();
            } else if (trialPlanId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                sixMonthlySku = trialPlanId;
                planMode = 2;
                refreshPlanState();
            } else if (yearlyPlanId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                twelveMonthlySku = yearlyPlanId;
                planMode = 3;
                refreshPlanState();
            } else if (bonusPlanId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                twelveMonthlySku = bonusPlanId;
                planMode = 3;
                refreshPlanState();
            } else if (displayPrice.equals(purchasedSku)) {
                selectedSku = grantedSku;
                monthlyPriceText = displayPrice;
                planMode = 1;
                refreshPlanState();
            } else if (introPromoId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                sixMonthlySku = introPromoId;
                planMode = 2;
                refreshPlanState();
            } else if (bonusProductId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                twelveMonthlySku = bonusProductId;
                planMode = 3;
                refreshPlanState();
            } else if (containsInListZ(purchasedSku)) {
                selectedSku = grantedSku;
                pendingPlanId = purchasedSku;
                planMode = 5;
                refreshPlanState();
                if (extraOfferLayout != null) {
                    extraOfferLayout.setVisibility(View.VISIBLE);
                }
            } else if (containsInListR(purchasedSku)) {
                selectedSku = grantedSku;
                monthlyPriceText = purchasedSku;
                planMode = 1;
                refreshPlanState();
            } else if (containsInListS(purchasedSku)) {
                selectedSku = grantedSku;
                sixMonthlySku = purchasedSku;
                planMode = 2;
                refreshPlanState();
            } else if (containsInListT(purchasedSku)) {
                selectedSku = grantedSku;
                twelveMonthlySku = purchasedSku;
                planMode = 3;
                refreshPlanState();
            } else if (isInFreePlanList(purchasedSku)) {
                selectedSku = grantedSku;
                pendingPlanId = purchasedSku;
                planMode = 5;
                refreshPlanState();
                if (extraOfferLayout != null) {
                    extraOfferLayout.setVisibility(View.VISIBLE);
                }
            } else if (containsInListV(purchasedSku)) {
                selectedSku = grantedSku;
                monthlyPriceText = purchasedSku;
                planMode = 1;
                refreshPlanState();
            } else if (containsInListW(purchasedSku)) {
                selectedSku = grantedSku;
                sixMonthlySku = purchasedSku;
                planMode = 2;
                refreshPlanState();
            } else if (containsInListX(purchasedSku)) {
                selectedSku = grantedSku;
                twelveMonthlySku = purchasedSku;
                planMode = 3;
                refreshPlanState();
            }
        } else {
            isPlansFailed = true;
        }
    }

    /**
     * Switches to the owned layout: the intro is shown on a white background, and the action
     * group, link row, footer, restored text and divider are hidden. Nothing here shows them
     * again; displayPurchaseSelection re-shows the action group.
     */
    public final void resetPlanLayouts() {
        if (introLayout != null) {
            introLayout.setVisibility(View.VISIBLE);
        }
        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundColor(Color.WHITE);
        }
        if (actionGroup != null) {
            actionGroup.setVisibility(View.GONE);
        }
        if (containerLinkClick != null) {
            containerLinkClick.setVisibility(View.GONE);
        }
        if (footerContainer != null) {
            footerContainer.setVisibility(View.GONE);
        }
        if (alreadyRestoredText != null) {
            alreadyRestoredText.setVisibility(View.GONE);
        }
        if (dividerView != null) {
            dividerView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the twelve-month price area. The active amount is used when canShowPaywall() is true
     * or billing is not ready, and fallback strings are used otherwise. activeProductLabel always
     * takes the active twelve-month amount, whichever text is displayed.
     */
    public final void updatePriceLabels() {
        try {
            if (headerText != null && detailText != null && errorText != null) {
                if (canShowPaywall() || !BillingManager.getInstance().isBillingReady) {
                    detailText.setText(buildPriceSpannable(activeTwelveMonthlyAmount));
                    secondaryPriceText.setText(activeTwelveMonthlyAmount);
                } else {
                    detailText.setText(buildPriceSpannable(priceTextFour));
                    secondaryPriceText.setText(priceTextFour);
                }
                activeProductLabel = activeTwelveMonthlyAmount;

                // The breakdown unit follows the active sku: the index-5 product uses a per-week
                // price with currencySymbol, the monthly bucket uses currencySuffix, and the
                // six-month bucket uses periodSuffix. Any other sku hides the breakdown and leaves
                // selectedPriceLabel unchanged.
                if (activeSku.equals(getProductIdByIndex(5))) {
                    headerText.setVisibility(View.VISIBLE);
                    errorText.setVisibility(View.VISIBLE);
                    if (canShowPaywall() || !BillingManager.getInstance().isBillingReady) {
                        headerText.setText(activePerWeeklyOfTwelveMonthly + currencySymbol);
                    } else {
                        headerText.setText(feedbackUser + currencySymbol);
                    }
                    errorText.setText(String.format(inAppSku, defaultTwelveMonthOffer));
                    // selectedPriceLabel always uses the active per-period value, even when the
                    // header shows the fallback. For example, "1.25" with the suffix "/mo" in the
                    // monthly branch gives "(1.25/mo)".
                    selectedPriceLabel = "(" + activePerWeeklyOfTwelveMonthly + currencySymbol + ")";
                } else if (activeSku.equals(monthlyPriceText)) {
                    headerText.setVisibility(View.VISIBLE);
                    errorText.setVisibility(View.VISIBLE);
                    if (canShowPaywall() || !BillingManager.getInstance().isBillingReady) {
                        headerText.setText(activePerMonthOfTwelveMonthly + currencySuffix);
                    } else {
                        headerText.setText(feedbackCountry + currencySuffix);
                    }
                    errorText.setText(String.format(inAppSku, defaultTwelveMonthOffer));
                    selectedPriceLabel = "(" + activePerMonthOfTwelveMonthly + currencySuffix + ")";
                } else if (activeSku.equals(sixMonthlySku)) {
                    headerText.setVisibility(View.VISIBLE);
                    errorText.setVisibility(View.VISIBLE);
                    if (canShowPaywall() || !BillingManager.getInstance().isBillingReady) {
                        headerText.setText(activePerSixMonthOfTwelveMonthly + periodSuffix);
                    } else {
                        headerText.setText(feedbackDate + periodSuffix);
                    }
                    errorText.setText(String.format(inAppSku, defaultTwelveMonthOffer));
                    selectedPriceLabel = "(" + activePerSixMonthOfTwelveMonthly + periodSuffix + ")";
                } else {
                    headerText.setVisibility(View.GONE);
                    errorText.setVisibility(View.GONE);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}

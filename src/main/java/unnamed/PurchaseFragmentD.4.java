package unnamed;

import com.android.billingclient.api.BillingResult;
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import java.util.ArrayList;
import java.util.List;

public class PurchaseFragmentD extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {
    public static int purchaseScreenCount;
    public LottieAnimationView animationView;
    public TextView mainPriceText;
    public TextView footerText;
    public TextView btnSubsPurchase;
    public RelativeLayout cardLayoutOne;
    public RelativeLayout cardLayoutTwo;
    public RelativeLayout cardLayoutThree;
    public RelativeLayout cardLayoutSeven;
    public LinearLayout footerLayout;
    public View dividerView;
    public LinearLayout subsPlanContainer;
    public Activity hostActivity;
    public LinearLayout subsPlanListLayout;
    public UpdateUserPreferencesInfo currentPurchaseItem;
    public TextView bodyLabelOne;
    public TextView bodyLabelThree;
    public TextView discountLabel;
    public TextView labelOfferTitle;
    public MaterialCardView cardView;
    public ImageView closeButton;
    public TextView titleText;
    public LinearLayout laySuccessOneTimePurchased;
    public LinearLayout containerLinkClick;
    public TextView labelPlanSmall;
    public LinearLayout backgroundLayout;
    public TextView detailText;
    public RelativeLayout containerOneTimePurchase;
    public LinearLayout bottomLayout;
    public TextView priceSummaryText;
    public int currentState = 0;
    public String LOG_TAG = "PlanWiz";
    public String adFreePurchaseId = "";
    public String adFreePurchaseIdAlt = "";
    public String lifetimeOfferKey = "";
    public String monthlyPurchaseId = "";
    public String monthlyPlanIdAlt = "";
    public String lifetimePlanId = "";
    public String offerPlanIdAlt = "";
    public String currentPlanLabel = "";
    public String monthlyAltKey = "";
    public String studentSixMonthlyPurchaseId = "";
    public String lifetimeOfferId = "";
    public String activePlanId = "";
    public String bundleKeyB = "";
    public String familyKeyA = "";
    public String bundleKeyC = "";
    public String activePlanName = "";
    public String familyKeyB = "";
    public String familyKeyC = "";
    public String bonusPlanId = "";
    public String bonusOfferId = "";
    public final ArrayList inactiveWeeklyPurchaseIds = new ArrayList<>();
    public final ArrayList inactiveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList activeKeys = new ArrayList<>();
    public final ArrayList activePlans = new ArrayList<>();
    public final ArrayList expiredPlans = new ArrayList<>();
    public final ArrayList bundleKeys = new ArrayList<>();
    public final ArrayList availablePlans = new ArrayList<>();
    public String adFreeSelectedId = "";
    public String lastPlanName = "";
    public String monthlyPlanKey = "";
    public String basicPlanId = "";
    public String currentOfferId = "";
    public String selectedMode = "";
    public String currentMode = "";
    public String currentPlan = "";
    public String skuBaseId = "";
    public String bothLabel = "";
    public String monthlySavingsFormat = "";
    public String discountFormat = "";
    public String defaultPriceText = "";
    public String offerPriceText = "";
    public String monthlyPriceText = "";
    public String lifetimePriceText = "";
    public String introMonthlyPriceText = "";
    public String extraPriceText = "";
    public String extraOfferText = "";
    public String extraLabelText = "";
    public String lifetimeBadgeText = "";
    public String savingsText = "";
    public String lifetimeLabelText = "";
    public String pendingTag = "";
    public String fallbackLabel = "";
    public String lifetimeOfferPrefix = "";
    public String introYearlyOfferText = "";
    public String studentSixMonthPerTwelveMonthText = "";
    public String bundleOfferPrefix = "";
    public String planNoteText = "";
    public String annualCurrencyLabel = "";
    public String monthPriceTag = "";
    public String sixMonthCurrencyLabel = "";
    public String defaultMonthOffer = "";
    public String planHintText = "";
    public String defaultTwelveMonthOffer = "";
    public String monthlyDetailFormat = "";
    public String festivalSubtitleText = "";
    public String headerMessage = "";
    public String defaultHeaderText = "";
    public String activeMode = "";
    public boolean isLoaded = false;
    public PaywallConfig paywallConfig = new PaywallConfig();
    public String accentColor = "";
    public boolean hasNoPlans = false;
    public String discountBadgeText = "";
    public String summaryPriceText = "";

    /**
     * This restyles a shape drawable resource with a stroke and the accent fill, then sets it as
     * the view background. It returns without change when the activity is gone or the fragment is
     * detached. An empty stroke colour keeps the resource stroke, and an empty accentColor keeps
     * the resource fill.
     */
    public final void applyStrokedBackground(View targetView, float strokeWidthDp, String strokeColor, int drawableResId) {
        try {
            if (!UiUtils.isActivityAlive(hostActivity) || !isAdded()) return;

            // The cast fails unless the resource is a shape drawable. The catch below absorbs that
            // failure and leaves the background untouched.
            GradientDrawable bgDrawable = (GradientDrawable) ContextResources.getDrawable(hostActivity, drawableResId);
            if (bgDrawable != null) {
                if (strokeColor != null && !strokeColor.isEmpty()) {
                    // The dp width becomes whole pixels, so the fraction is dropped. For example,
                    // 1.5dp on a 2x screen is 3px, and 1dp on a 1.5x screen is 1px.
                    int strokePx = (int) DimenUtils.dpToPx(hostActivity, strokeWidthDp);
                    bgDrawable.setStroke(strokePx, UiUtils.parseColor(strokeColor));
                }

                if (accentColor != null && !accentColor.isEmpty()) {
                    bgDrawable.setColor(UiUtils.parseColor(accentColor));
                }
            }

            // A null drawable still reaches here, which clears the view background.
            targetView.setBackground(bgDrawable);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * This builds the purchase layout for the current mode. A mode matching none of currentPlan,
     * skuBaseId or bothLabel changes no views. logPrefix only gains trace text for the price
     * updaters.
     */
    public final void showPurchaseSelection(String logPrefix) {
        // One-time mode hides card one and the subscription list, then shows the one-time
        // container and the lifetime plan.
        if (currentMode.equals(currentPlan)) {
            logPrefix = logPrefix.concat("displayPurchaseSelectionUI() \n> ");
            showPlanLayouts();
            hideFooterViews();
            if (cardLayoutOne != null) cardLayoutOne.setVisibility(View.GONE);
            if (subsPlanContainer != null) subsPlanContainer.setVisibility(View.GONE);
            if (containerOneTimePurchase != null) containerOneTimePurchase.setVisibility(View.VISIBLE);
            if (bottomLayout != null) bottomLayout.setVisibility(View.VISIBLE);
            showPlanPanel();
            showPlanViews();
            updatePriceText(logPrefix + "lunchInAppPurchaseUI() \n> ");
            resetPlanSelection();
            showLifetimePlan();
        } else if (currentMode.equals(skuBaseId)) {
            logPrefix = logPrefix.concat("displayPurchaseSelectionUI() \n> ");
            showPlanLayouts();
            showPlanContent();
            hideOptionalViews();
            showPlanViews();
            if (subsPlanContainer != null) subsPlanContainer.setVisibility(View.VISIBLE);
            if (subsPlanContainer != null) subsPlanContainer.setVisibility(View.VISIBLE);
            if (subsPlanListLayout != null) subsPlanListLayout.setVisibility(View.VISIBLE);
            showCardOne();
            updateOfferVisibility();
            refreshPriceLabels(logPrefix + "lunchSubsPurchaseUI() \n> ");
            refreshPlanView();
        } else if (currentMode.equals(bothLabel)) {
            logPrefix = logPrefix.concat("displayPurchaseSelectionUI() \n> ");
            showPlanLayouts();
            if (containerOneTimePurchase != null) containerOneTimePurchase.setVisibility(View.VISIBLE);
            if (bottomLayout != null) bottomLayout.setVisibility(View.VISIBLE);
            showPlanViews();
            updatePriceText(logPrefix + "lunchBothPurchaseUI() \n> ");
            resetPlanSelection();
            // Screen count 4 forces the lifetime card here, as does a selected plan. In both cases
            // the card stays hidden when the selected mode is the subscription mode.
            if (purchaseScreenCount == 4 || isSelectedPlan()) {
                if (!selectedMode.equals(skuBaseId)) {
                    showLifetimePlan();
                }
            }
            if (subsPlanContainer != null) subsPlanContainer.setVisibility(View.VISIBLE);
            if (subsPlanContainer != null) subsPlanContainer.setVisibility(View.VISIBLE);
            if (subsPlanListLayout != null) subsPlanListLayout.setVisibility(View.VISIBLE);
            updateOfferVisibility();
            refreshPriceLabels(logPrefix + "lunchBothPurchaseUI() \n> ");
            refreshPlanView();
            // This runs after the subscription list is refreshed, so the final visible card
            // follows the selected mode. A selected plan shows panel two and hides card one.
            // Subscription mode shows card one and hides the optional views.
            if (isSelectedPlan()) {
                showPlanPanel();
                if (cardLayoutOne != null) cardLayoutOne.setVisibility(View.GONE);
            } else if (selectedMode.equals(skuBaseId)) {
                showCardOne();
                hideOptionalViews();
            }
        }
    }

    /**
     * This works like applyStrokedBackground, but the fill comes from the fillColor argument
     * instead of accentColor. An empty fill falls back to white rather than the resource colour.
     */
    public final void applyStrokedBackgroundWithColor(
            View targetView,
            float strokeWDp,
            String strokeColor,
            String fillColor,
            int drawableResId) {
        try {
            if (!UiUtils.isActivityAlive(hostActivity) || !isAdded()) return;

            GradientDrawable drawable = (GradientDrawable) ContextResources.getDrawable(hostActivity, drawableResId);
            if (drawable != null) {
                if (strokeColor != null && !strokeColor.isEmpty()) {
                    int strokePx = (int) DimenUtils.dpToPx(hostActivity, strokeWDp);
                    drawable.setStroke(strokePx, UiUtils.parseColor(strokeColor));
                }

                if (fillColor != null && !fillColor.isEmpty()) {
                    drawable.setColor(UiUtils.parseColor(fillColor));
                } else {
                    drawable.setColor(Color.WHITE);
                }
            }

            targetView.setBackground(drawable);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Panel two and panel three are shown one at a time.
     */
    public final void showPlanPanel() {
        if (cardLayoutTwo != null) cardLayoutTwo.setVisibility(View.VISIBLE);
        if (cardLayoutThree != null) cardLayoutThree.setVisibility(View.GONE);
    }

    /**
     * These are the built-in paywall colours and the festival name "default_paywall". They
     * overwrite any values already held in paywallConfig and do nothing when the config is null.
     */
    public final void applyDefaultPlanColors() {
        if (paywallConfig != null) {
            // The value 2 is stored as given. What it means is decided by PaywallConfig.
            paywallConfig.setIsShowOnlyTwoPlans(2);
            paywallConfig.setFreeFestivalImage("");
            paywallConfig.setProFestivalImage("");
            paywallConfig.setPlanDefaultSelectionBorderColor(
                    "#D5DCE0");
            paywallConfig.setPlanSelectionBorderColor(
                    "#F47D5C");
            paywallConfig.setPlanSelectionBgColor(
                    "#FEF8F7");
            paywallConfig.setLifeTimePlanBgColor(
                    "#F8F8F8");
            paywallConfig.setLifeTimePlanOfferBgColor(
                    "#2AAB02");
            paywallConfig.setLifeTimePlanOfferTextColor(
                    "#FFFFFF");
            paywallConfig.setLimitedTimeOfferBgColor(
                    "#F24E78");
            paywallConfig.setLimitedTimeOfferTextColor(
                    "#FFFFFF");
            paywallConfig.setSubsPlanBgColor(
                    "#FFFFFF");
            paywallConfig.setSubsPlanOfferTextColor(
                    "#9F47FC");
            paywallConfig.setSubsPlanOfferBorderColor(
                    "#9F47FC");
            paywallConfig.setPlanBigTextColor(
                    "#2F333E");
            paywallConfig.setPlanSmallTextColor(
                    "#787878");
            paywallConfig.setActivePlanOfferBgColor(
                    "#60DE34");
            paywallConfig.setActivePlanOfferTextColor(
                    "#FFFFFF");
            paywallConfig.setActivePlanOfferBorderColor(
                    "#60DE34");
            paywallConfig.setActivePlanSelectionBorderColor(
                    "#60DE34");
            paywallConfig.setCloseIconColor(
                    "#9799A0");
            paywallConfig.setFestivalName("default_paywall");
            paywallConfig.setMostPopularBgColor(
                    "#FFFFFF");
            paywallConfig.setMostPopularTextColor(
                    "#F47D5C");
            paywallConfig.setMostPopularBorderColor(
                    "#FCD8CE");
            paywallConfig.setFreeTrialTextColor(
                    "#FFFFFF");
            paywallConfig.setFreeTrialBgColor(
                    "#F47D5C");
        }
    }

    @Override
    public final void onPlansLoaded(List list, BillingResult response) {
        loadPriceAmount();
        BillingManager.getInstance().handleBillingResponse(false, response);
        if (UiUtils.isActivityAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new DismissRunnable2(this, 2));
        }
    }

    public final void showCardOne() {
        if (cardLayoutOne != null) cardLayoutOne.setVisibility(View.VISIBLE);
    }

    /**
     * This only changes selectedMode and currentState when isAuto is true. A false argument does
     * nothing.
     */
    public final void setSelectedMode(boolean isAuto) {
        if (isAuto) {
            // This copies the static screen count into currentState before the mode is chosen. The
            // count is shared by every instance of this fragment.
            currentState = PurchaseFragmentD.purchaseScreenCount;

            if (currentMode.equals(currentPlan)) {
                selectedMode = currentPlan;

            } else if (currentMode.equals(skuBaseId)) {
                selectedMode = skuBaseId;

            } else if (currentMode.equals(bothLabel)) {
                // In "both" mode the static screen count picks the initial tab. Counts 1 to 3 and
                // 5 select subscriptions, and 4 selects the one-time plan. Any other count, such
                // as 0 or 6, leaves selectedMode unchanged.
                int count = PurchaseFragmentD.purchaseScreenCount;

                if (count == 1 || count == 2 || count == 3) {
                    selectedMode = skuBaseId;

                } else if (count == 4) {
                    selectedMode = currentPlan;

                } else if (count == 5) {
                    selectedMode = skuBaseId;
                }
            }
        }
    }

    public final void updateHeader() {
        // The header text is set only once prices are loaded and card one exists. Otherwise the
        // whole card is hidden. Either way the animation is stopped afterwards.
        if (btnSubsPurchase != null && cardLayoutOne != null && isLoaded) {
            btnSubsPurchase.setText(headerMessage);
            btnSubsPurchase.setGravity(Gravity.CENTER);
        } else {
            if (cardView != null) cardView.setVisibility(View.GONE);
        }
        if (animationView != null) {
            animationView.pauseAnimation();
            animationView.clearAnimation();
        }
    }

    /**
     * This fills currentPurchaseItem from the purchase and device state. It creates the item on
     * first use and reuses it on later calls. Fields that are null, empty or restricted keep their
     * earlier value.
     */
    public final void fillPurchaseRecord(PurchaseRecord purchase) {
        purchase.getPurchaseID();

        if (currentPurchaseItem == null) {
            currentPurchaseItem = new UpdateUserPreferencesInfo();
        }

        currentPurchaseItem.setAppId(2);

        // A user id of -1 means no stored user, so the user field is left unset.
        if (AppPreferences.getInstance().getUserId() != -1) {
            currentPurchaseItem.setUserId(AppPreferences.getInstance().getUserId());
        }

        if (DeviceInfo.getInstance().getCountry() != null && !AppUtils.isCountryRestricted()) {
            currentPurchaseItem.setCountry(DeviceInfo.getInstance().getCountry());
        }

        if (AppUtils.getLanguageCode() != null && !AppUtils.isLanguageRestricted()) {
            UpdateUserPreferencesInfo userInfo = currentPurchaseItem;
            DeviceInfo.getInstance().getClass();
            userInfo.setLanguage(DeviceInfo.getLanguage());
        }

        if (purchase.getPurchaseID() != null) {
            currentPurchaseItem.setPurchasePlan(purchase.getPurchaseID());
        }

        // An empty formatted date leaves the purchase date unset.
        String formattedDate = DateFormatter.formatDate(purchase.getPurchaseTime());
        if (formattedDate != null && !formattedDate.isEmpty()) {
            currentPurchaseItem.setPurchaseDate(formattedDate);
        }

        currentPurchaseItem.setTotalDesigns(
                AppPreferences.getInstance().getTotalDesigns());

        DeviceInfo.getInstance().getDeviceType();

        // getDeviceType must not return null here, because isEmpty is called on it directly.
        if (!DeviceInfo.getInstance().getDeviceType().isEmpty()) {
            currentPurchaseItem.setDeviceType(
                    DeviceInfo.getInstance().getDeviceType());
        }

        if (DeviceInfo.getInstance().getAppVersion() != null && !AppUtils.isAppVersionRestricted()) {
            currentPurchaseItem.setAppVersion(
                    DeviceInfo.getInstance().getAppVersion());
        }

        // The UUID is copied even when null, so a null can overwrite an earlier value.
        if (!AppUtils.isDeviceUuidRestricted()) {
            currentPurchaseItem.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
        }
    }

    public final void showLifetimeHeader() {
        if (btnSubsPurchase != null) {
            btnSubsPurchase.setTextColor(ContextResources.getColor(hostActivity, com.planner.journal.R.color.white));
            btnSubsPurchase.setText(defaultHeaderText);
        }
        if (animationView != null) {
            animationView.playAnimation();
        }
    }

    /**
     * This fills the yearly price labels and returns early if any of the four labels is missing.
     * Intro prices are used only when intro offers are enabled and canShowPaywall is false. The
     * detail and badge lines show only for the product at index 5.
     */
    public final void updateLifetimeLabels() {
        try {
            if (bodyLabelThree == null || detailText == null || discountLabel == null || labelOfferTitle == null)
                return;

            if (!canShowPaywall() && BillingManager.getInstance().introOfferEnabled) {
                discountLabel.setText(lifetimePriceText);
                // monthlyDetailFormat must hold one %s. A mismatched format throws, and the catch
                // below stops the remaining label updates.
                labelOfferTitle.setText(String.format(monthlyDetailFormat, lifetimePriceText));
            } else {
                discountLabel.setText(defaultPriceText);
                labelOfferTitle.setText(String.format(monthlyDetailFormat, defaultPriceText));
            }
            if (activeMode.equals(getProductIdForIndex(5))) {
                bodyLabelThree.setVisibility(View.VISIBLE);
                detailText.setVisibility(View.VISIBLE);

                detailText.setText(String.format(
                        monthlySavingsFormat, defaultMonthOffer));

                if (!canShowPaywall() && BillingManager.getInstance().introOfferEnabled) {
                    bodyLabelThree.setText(lifetimeOfferPrefix + annualCurrencyLabel);
                } else {
                    bodyLabelThree.setText(lifetimeBadgeText+ annualCurrencyLabel);
                }
            } else {
                bodyLabelThree.setVisibility(View.GONE);
                detailText.setVisibility(View.GONE);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showAltHeader() {
        if (btnSubsPurchase != null) {
            btnSubsPurchase.setTextColor(ContextResources.getColor(hostActivity, com.planner.journal.R.color.white));
            btnSubsPurchase.setText(festivalSubtitleText);
        }
    }

    /**
     * This maps the stored plan key onto the selection fields and currentState. State 1 uses
     * monthlyPlanKey, 2 uses basicPlanId, 3 uses currentOfferId and 5 uses lastPlanName. The
     * exact-key checks run before the substring checks, so changing this order can change which
     * slot a key lands in.
     */
    public final void selectPlanByKey() {
        String plan = getSelectedPlanKey();
        // An empty key marks the paywall as having no plans and leaves every selection field
        // untouched.
        if (plan.isEmpty()) {
            hasNoPlans = true;
            return;
        }

        hasNoPlans = false;
        // Either ad-free key switches the sheet to the one-time purchased layout. It hides the
        // footer, dividers, card and close button, and shows panel three.
        if (adFreePurchaseId.equals(plan)) {
            adFreeSelectedId = adFreePurchaseId;
            selectedMode = currentPlan;
            resetPlanViews();
            hideDividers();
            hideFooterViews();
            try {
                PurchaseHistory history = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseHistoryJson(), PurchaseHistory.class);
            } catch (Throwable th) {
                th.printStackTrace();
            }

            String baseUrl = AppConstants.baseUrl;

            if (cardView != null) cardView.setVisibility(View.GONE);
            if (closeButton != null) closeButton.setVisibility(View.GONE);
            if (cardLayoutThree != null) cardLayoutThree.setVisibility(View.VISIBLE);
        } else if (adFreePurchaseIdAlt.equals(plan)) {
            selectedMode = currentPlan;
            adFreeSelectedId = adFreePurchaseIdAlt;
            resetPlanViews();
            hideDividers();
            hideFooterViews();
            try {
                PurchaseHistory history = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseHistoryJson(), PurchaseHistory.class);
            } catch (Throwable th) {
                th.printStackTrace();
            }

            String baseUrl = AppConstants.baseUrl;

            if (cardView != null) cardView.setVisibility(View.GONE);
            if (closeButton != null) closeButton.setVisibility(View.GONE);
            if (cardLayoutThree != null) cardLayoutThree.setVisibility(View.VISIBLE);
        } else if (lifetimeOfferKey.equals(plan)) {
            selectedMode = skuBaseId;
            lastPlanName = lifetimeOfferKey;
            currentState = 5;
            if (cardLayoutSeven != null) cardLayoutSeven.setVisibility(View.VISIBLE);
            refreshPlanView();
        } else if (currentPlanLabel.equals(plan)) {
            selectedMode = skuBaseId;
            lastPlanName = currentPlanLabel;
            currentState = 5;
            if (cardLayoutSeven != null) cardLayoutSeven.setVisibility(View.VISIBLE);
            refreshPlanView();
        } else if (monthlyPurchaseId.equals(plan)) {
            selectedMode = skuBaseId;
            monthlyPlanKey = monthlyPurchaseId;
            currentState = 1;
            refreshPlanView();
        } else if (monthlyAltKey.equals(plan)) {
            selectedMode = skuBaseId;
            monthlyPlanKey = monthlyAltKey;
            currentState = 1;
            refreshPlanView();
        } else if (monthlyPlanIdAlt.equals(plan)) {
            selectedMode = skuBaseId;
            basicPlanId = monthlyPlanIdAlt;
            currentState = 2;
            refreshPlanView();
        } else if (studentSixMonthlyPurchaseId.equals(plan)) {
            selectedMode = skuBaseId;
            basicPlanId = studentSixMonthlyPurchaseId;
            currentState = 2;
            refreshPlanView();
        } else if (lifetimePlanId.equals(plan)) {
            selectedMode = skuBaseId;
            currentOfferId = lifetimePlanId;
            currentState = 3;
            refreshPlanView();
        } else if (this.offerPlanIdAlt.equals(plan)) {
            selectedMode = skuBaseId;
            currentOfferId = this.offerPlanIdAlt;
            currentState = 3;
            refreshPlanView();
        } else if (lifetimeOfferId.equals(plan)) {
            selectedMode = skuBaseId;
            currentOfferId = lifetimeOfferId;
            currentState = 3;
            refreshPlanView();
        } else if (activePlanId.equals(plan)) {
            selectedMode = skuBaseId;
            monthlyPlanKey = activePlanId;
            currentState = 1;
            refreshPlanView();
        } else if (bundleKeyC.equals(plan)) {
            selectedMode = skuBaseId;
            monthlyPlanKey = bundleKeyC;
            currentState = 1;
            refreshPlanView();
        } else if (bundleKeyB.equals(plan)) {
            selectedMode = skuBaseId;
            basicPlanId = bundleKeyB;
            currentState = 2;
            refreshPlanView();
        } else if (activePlanName.equals(plan)) {
            selectedMode = skuBaseId;
            basicPlanId = activePlanName;
            currentState = 2;
            refreshPlanView();
        } else if (familyKeyA.equals(plan)) {
            selectedMode = skuBaseId;
            currentOfferId = familyKeyA;
            currentState = 3;
            refreshPlanView();
        } else if (familyKeyB.equals(plan)) {
            selectedMode = skuBaseId;
            currentOfferId = familyKeyB;
            currentState = 3;
            refreshPlanView();
        } else if (familyKeyC.equals(plan)) {
            selectedMode = skuBaseId;
            monthlyPlanKey = familyKeyC;
            currentState = 1;
            refreshPlanView();
        } else if (bonusPlanId.equals(plan)) {
            selectedMode = skuBaseId;
            basicPlanId = bonusPlanId;
            currentState = 2;
            refreshPlanView();
        } else if (bonusOfferId.equals(plan)) {
            selectedMode = skuBaseId;
            currentOfferId = bonusOfferId;
            currentState = 3;
            refreshPlanView();
        } else if (containsPromoSku(plan)) {
            selectedMode = skuBaseId;
            lastPlanName = plan;
            currentState = 5;
            refreshPlanView();
            // Here the layout refresh runs before card seven is shown, while the exact-key
            // lifetime branches above show the card first.
            if (cardLayoutSeven != null) cardLayoutSeven.setVisibility(View.VISIBLE);
        } else if (containsTrialSku(plan)) {
            selectedMode = skuBaseId;
            monthlyPlanKey = plan;
            currentState = 1;
            refreshPlanView();
        } else if (containsThreeMonthSku(plan)) {
            selectedMode = skuBaseId;
            basicPlanId = plan;
            currentState = 2;
            refreshPlanView();
        } else if (containsSubscriptionSku(plan)) {
            selectedMode = skuBaseId;
            currentOfferId = plan;
            currentState = 3;
            refreshPlanView();
        } else if (containsLifetimeSku(plan)) {
            selectedMode = skuBaseId;
            lastPlanName = plan;
            currentState = 5;
            refreshPlanView();
            if (cardLayoutSeven != null) cardLayoutSeven.setVisibility(View.VISIBLE);
        } else if (containsLegacySku(plan)) {
            selectedMode = skuBaseId;
            monthlyPlanKey = plan;
            currentState = 1;
            refreshPlanView();
        } else if (containsYearlySku(plan)) {
            selectedMode = skuBaseId;
            basicPlanId = plan;
            currentState = 2;
            refreshPlanView();
        } else if (containsMonthlySku(plan)) {
            selectedMode = skuBaseId;
            currentOfferId = plan;
            currentState = 3;
            refreshPlanView();
        }
    }

    /**
     * This switches to the purchased state. The success layout shows on a white background, and
     * the bottom bar, link row, footer and divider are hidden.
     */
    public final void resetPlanViews() {
        if (laySuccessOneTimePurchased != null)
            laySuccessOneTimePurchased.setVisibility(View.VISIBLE);
        if (backgroundLayout != null) backgroundLayout.setBackgroundColor(Color.WHITE);
        if (bottomLayout != null) bottomLayout.setVisibility(View.GONE);
        if (containerLinkClick != null) containerLinkClick.setVisibility(View.GONE);
        if (footerLayout != null) footerLayout.setVisibility(View.GONE);
        if (footerText != null) footerText.setVisibility(View.GONE);
        if (dividerView != null) dividerView.setVisibility(View.GONE);
    }

    /**
     * This fills the main and summary price for the selected plan. The badge lines show only when
     * activeMode is the index-5 product, the monthly key or the basic plan. Each matching branch
     * also rebuilds discountBadgeText.
     */
    public final void updatePriceLabels() {
        try {
            // priceSummaryText is not checked here. If it is null, the NullPointerException is
            // caught after mainPriceText is already set, and the remaining labels keep their old
            // text.
            if (bodyLabelOne == null || mainPriceText == null || labelPlanSmall == null)
                return;

            if (!canShowPaywall() && BillingManager.getInstance().introOfferEnabled) {
                mainPriceText.setText(buildPriceSpan(introMonthlyPriceText));
                priceSummaryText.setText(introMonthlyPriceText);
            } else {
                mainPriceText.setText(buildPriceSpan(monthlyPriceText));
                priceSummaryText.setText(monthlyPriceText);
            }
            // summaryPriceText always keeps the regular monthly price, even when the intro price
            // is on screen.
            summaryPriceText = monthlyPriceText;

            if (activeMode.equals(getProductIdForIndex(5))) {
                bodyLabelOne.setVisibility(View.VISIBLE);
                labelPlanSmall.setVisibility(View.VISIBLE);

                if (!canShowPaywall() && BillingManager.getInstance().introOfferEnabled) {
                    bodyLabelOne.setText(introYearlyOfferText + annualCurrencyLabel);
                } else {
                    bodyLabelOne.setText(lifetimeLabelText + annualCurrencyLabel);
                }
                labelPlanSmall.setText(String.format(
                        discountFormat, defaultTwelveMonthOffer));

                // This wraps the badge in parentheses. For example, label "Save 40%" with currency
                // label " / year" gives "(Save 40% / year)".
                discountBadgeText = "(" + lifetimeLabelText + annualCurrencyLabel + ")";
            } else if (activeMode.equals(monthlyPlanKey)) {
                bodyLabelOne.setVisibility(View.VISIBLE);
                labelPlanSmall.setVisibility(View.VISIBLE);

                if (!canShowPaywall() && BillingManager.getInstance().introOfferEnabled) {
                    bodyLabelOne.setText(bundleOfferPrefix + monthPriceTag);
                } else {
                    bodyLabelOne.setText(fallbackLabel + monthPriceTag);

                }
                labelPlanSmall.setText(String.format(
                        discountFormat, defaultTwelveMonthOffer));

                discountBadgeText = "(" + fallbackLabel + monthPriceTag + ")";
            } else if (activeMode.equals(basicPlanId)) {
                bodyLabelOne.setVisibility(View.VISIBLE);
                labelPlanSmall.setVisibility(View.VISIBLE);

                if (!canShowPaywall() && BillingManager.getInstance().introOfferEnabled) {
                    bodyLabelOne.setText(studentSixMonthPerTwelveMonthText + sixMonthCurrencyLabel);
                } else {
                    bodyLabelOne.setText(pendingTag + sixMonthCurrencyLabel);
                }
                labelPlanSmall.setText(String.format(discountFormat, defaultTwelveMonthOffer));

                discountBadgeText = "(" + pendingTag + sixMonthCurrencyLabel + ")";
            } else {
                // If activeMode matches none of the three plans, both badge lines are hidden and
                // discountBadgeText keeps its previous value.
                bodyLabelOne.setVisibility(View.GONE);
                labelPlanSmall.setVisibility(View.GONE);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}

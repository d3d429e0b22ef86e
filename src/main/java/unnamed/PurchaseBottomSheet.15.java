package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.Locale;

public class PurchaseBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, BillingCallback, PurchaseCallback {
    public Activity hostActivity;
    public ImageLoader imageLoader;

    public TextView SuccessFaqLink;
    public View dividerView;
    public TextView FreeTrialDetailsText;

    public LinearLayout FeatureLayout;
    public LinearLayout WhiteShimmerBackground;

    public TextView LifeTimeOfferLabelText,MostPopularText,CancelAnyTimeText;

    public int selectedPlanIndex2 = 0;

    public TextView OneYearTaglineText;
    public TextView SavePercentText;

    public TextView RestorePurchaseText;

    public TextView AttentionFullScreenText, OneTimeDiscountPriceText, OfferPriceText,OneMonthPriceText,
            PerMonthPriceSixMonthText, PerMonthPriceTwelveMonthText;

    public ImageView closeImage;
    public CardView ContainerCard;

    public LinearLayout ViewAllPurchaseLayout;
    public LinearLayout OneTimeBorderLayout,SixMonthMainLayout,TwelveMonthMainLayout,OneMonthMainLayout,WeekMainLayout;
    public CardView OneTimeCard,TwelveMonthCard,SixMonthCard,OneWeekCard,lifetimeCard;
    public RelativeLayout WeekActivePlanLayout,OneMonthActivePlanLayout,SixMonthActivePlanLayout,TwelveMonthActivePlanLayout;

    public TextView InAppPurchaseButton;
    public RelativeLayout MostPopularCard;

    public RelativeLayout SubsPurchaseLayout;
    public ScrollView scrollView;
    public LinearLayout CancelAnyTimeLayout;
    public LinearLayout LinkClickContainer;
    public String activeSixMonthlyId = "";
    public String cachedTitle = "", currentSku = "",restoredSku="", monthlyIdE = "", lastPurchaseToken = "", lastOrderId = "";
    public String countryCode = "", activeProductId = "", activeOfferId = "", defaultPurchaseId = "";
    public String currentPlanId = "", cachedSubtitle = "", sourceProductType = "", discountCode = "", analyticsSource = "";
    public String couponCode = "";
    public boolean purchaseInProgress = false, animateFlag = true;
    public String activeWeeklyAmount = "", festivalBorderColor = "", sixMonthDiscountFormat = "", lifeTimeDiscountAmount = "",
            analyticsEventName = "", analyticsParamValue = "", lastProductDetailsJson = "";
    public String cachedPriceD = "", cachedPriceE = "", planTitle = "",
            discountedSixMonthPrefix = "", cachedPriceF = "", defaultLifeTimeOffer = "";
    public boolean isBillingReady = true;
    public int retryCount = 0;
    public long lastClickTime = 0L;
    public Handler uiHandler;
    public ProductDetailsRunnable2 delayedTask;
    public String displayedPurchaseId = "";

    public PlanConfig paywallConfig = new PlanConfig();
    public String marketplaceUrl = "", marketplaceCategory = "";
    public String priceTextColor = "";
    public boolean isSubscriptionLoaded = false;
    public boolean isFestivalPlan = false;
    public String expiryText = "", faqLink = "", supportLink = "",
            privacyPolicyLink = "", continueLabel = "";


    @Override
    public final void onAttach(Context context) {
        hostActivity = (Activity) context;
        imageLoader = new ImageLoader(context);

        // The whole config load sits in a try so any parse or lookup failure still ends in
        // loadPaywallConfig() and the sheet keeps a usable config.
        try {
            // Config is read only while the host activity is alive and the fragment is added;
            // otherwise the default PlanConfig from the field initializer stays in place.
            if(AppUtils.isContextAlive(hostActivity) && isAdded()){
                BaseBundle args = getArguments();
                if (args != null) {
                    isFestivalPlan = args.getBoolean("is_come_from_marketplace", false);
                }

                // The marketplace flag from the arguments decides which JSON source backs the
                // paywall; both paths feed the same PlanConfig parse below.
                String jsonStr = isFestivalPlan ? RemoteConfigManager.getInstance().getMarketplacePaywallJson() : BillingManager2.getPaywallJson();
                if (jsonStr != null && !jsonStr.isEmpty()) {
                    paywallConfig = GsonProvider.getGson().fromJson(jsonStr, PlanConfig.class);
                    // A parsed config whose colors fail validation is replaced by
                    // loadPaywallConfig() rather than used as is.
                    boolean valid = Analytics2.getInstance().areColorsValid(paywallConfig);
                    if (!valid) {
                        loadPaywallConfig();
                    } else {
                        // Prices are shown from config only when neither the subscription nor the
                        // in-app prices have been loaded for the matching source.
                        boolean defaultFlagsMissing = isFestivalPlan
                                ? (!AppUtils.marketplaceSubsPricesLoaded && !AppUtils.marketplaceInAppPricesLoaded)
                                : (!AppUtils.subsPricesLoaded && !AppUtils.inAppPricesLoaded);
                        if (defaultFlagsMissing) {
                            showPlanPrices();
                        }
                    }
                } else {
                    loadPaywallConfig();
                }
                checkSubscriptionAndManage();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            loadPaywallConfig();
        }

        // super.onAttach runs after the config work, so the fields above are already set when the
        // base class attaches.
        super.onAttach(context);
        AdManager.getInstance().loadInterstitial();
        StartupManager.getInstance().start();



    }

    /**
     * Resets every subscription card to the unselected look: gray stroke border, active marker
     * hidden, zero elevation. Each card is touched only when all of its views exist.
     */
    public final void applyPlanHighlights() {

        if(AppUtils.isContextAlive(hostActivity) && isAdded()){

            if (SubsPurchaseLayout != null) {
                SubsPurchaseLayout.setVisibility(View.GONE);
            }

            if (WeekMainLayout != null && WeekActivePlanLayout != null && OneWeekCard != null) {
                applyStrokeBackground(WeekMainLayout, 1, marketplaceUrl, R.drawable.border_rect_gray_festival_paywall);
                WeekActivePlanLayout.setVisibility(View.GONE);
                OneWeekCard.setCardElevation(0);
            }
            // The monthly card is reset only when its price text exists; the same pattern guards
            // the six and twelve month cards.
            if (OneMonthPriceText != null) {
                if (OneMonthMainLayout != null && OneMonthActivePlanLayout != null && lifetimeCard != null) {
                    applyStrokeBackground(OneMonthMainLayout, 1, marketplaceUrl, R.drawable.border_rect_gray_festival_paywall);
                    OneMonthActivePlanLayout.setVisibility(View.GONE);
                    lifetimeCard.setCardElevation(0);
                }
            }

            if (PerMonthPriceSixMonthText != null) {
                if(SixMonthMainLayout != null && SixMonthActivePlanLayout != null && SixMonthCard != null){
                    applyStrokeBackground(SixMonthMainLayout, 1, marketplaceUrl, R.drawable.border_rect_gray_festival_paywall);
                    SixMonthActivePlanLayout.setVisibility(View.GONE);
                    SixMonthCard.setCardElevation(0);
                }

            }

            if(PerMonthPriceTwelveMonthText != null){
                if(TwelveMonthMainLayout != null && TwelveMonthActivePlanLayout != null && TwelveMonthCard!= null && MostPopularCard != null){
                    applyStrokeBackground(TwelveMonthMainLayout, 1, marketplaceUrl, R.drawable.border_rect_gray_festival_paywall);
                    TwelveMonthActivePlanLayout.setVisibility(View.GONE);
                    TwelveMonthCard.setCardElevation(0);
                    // The yearly card keeps its "most popular" badge visible even in the
                    // unselected state.
                    MostPopularCard.setVisibility(View.VISIBLE);
                    if(OneYearTaglineText != null){
                        OneYearTaglineText.setText(getString(R.string.yearly_plan_subtitle));

                    }
                }
            }

            // The free trial details are hidden with INVISIBLE, not GONE, so the layout keeps its
            // space.
            if(FreeTrialDetailsText != null && AppConfig3.isPaywallDiscountEnabled && BillingManager2.getInstance().isUserEligibleForFreeTrial2(hostActivity)){
                FreeTrialDetailsText.setVisibility(View.INVISIBLE);
            }


            if (MostPopularCard != null) {
                MostPopularCard.setBackground(ContextColors.getDrawable(hostActivity, R.drawable.bg_purchase_v2_most_popular));
            }
            if (MostPopularText != null) {
                MostPopularText.setTextColor(AppUtils.parseColorSafe(priceTextColor));
            }

            if (CancelAnyTimeText != null) {
                CancelAnyTimeText.setText("Cancel anytime");
            }
        }

    }

    /**
     * Gives the one-time card its highlighted border. hideBadges() runs first, before the alive
     * check, so it runs even when the styling below is skipped.
     */
    public final void applyCardStyle() {
        hideBadges();

        if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
            if (OneTimeBorderLayout != null && OneTimeCard != null) {
                // marketplaceUrl is used here as the stroke color string and marketplaceCategory
                // as the fill color; either is applied only when non-empty.
                String strokeColor = marketplaceUrl;
                // Border takes the configured stroke color and, when set, the configured fill color
                try {
                    if (AppUtils.isContextAlive(hostActivity) && isAdded() && OneTimeBorderLayout != null) {
                        // The cast assumes the drawable resource inflates to a GradientDrawable; a
                        // failed cast is caught below and the card keeps its old background.
                        GradientDrawable drawable = (GradientDrawable) ContextColors.getDrawable(hostActivity,
                                R.drawable.border_rect_gray_festival_paywall);
                        if (drawable != null) {
                            if (strokeColor != null && !strokeColor.isEmpty()) {
                                drawable.setStroke((int) DisplayUtils.dpToPx(hostActivity, 1.0F), AppUtils.parseColorSafe(strokeColor));
                            }
                            if (marketplaceCategory != null && !marketplaceCategory.isEmpty()) {
                                drawable.setColor(AppUtils.parseColorSafe(marketplaceCategory));
                            }
                        }
                        // Runs even when the drawable is null, which clears the background.
                        OneTimeBorderLayout.setBackground(drawable);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                OneTimeCard.setCardElevation(0);
            }
        }

        // Shown regardless of whether the host is alive, since this only needs the view reference.
        if (CancelAnyTimeLayout != null) {
            CancelAnyTimeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPurchaseFailed(String reason) {
        // Clears the in-progress flag before anything else so a later tap can start a new
        // purchase; an empty or null reason shows no toast but is still logged.
        purchaseInProgress = false;
        if (reason != null && !reason.isEmpty()) {
            AppGlobals.showErrorToast(hostActivity, reason);
        }
        logPurchaseFailed();
    }

    @Override
    public final void onBillingUpdate(SyncTrigger purchaseType) {
        String baseUrl = AppConfig3.baseUrl;
        if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
            // Billing callbacks may arrive off the main thread, so the UI reaction is posted to
            // the activity's UI thread.
            hostActivity.runOnUiThread(new PurchaseErrorDialogTask(this, purchaseType,1));
        }
    }

    @Override
    public final void onBillingEvent(SyncTrigger purchaseType) {
        applyPurchaseState(purchaseType);
    }

    @Override
    public final void onBillingRefresh() {
        BillingManager2.getInstance().resetState();
    }

    @Override
    public final void onClick(View v) {
        // dismissAndProceed() runs for every click, before the switch, whatever the view id.
        dismissAndProceed();
        switch (v.getId()) {
            case R.id.support, R.id.SuccessSupport:
                if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openCustomTab(hostActivity, supportLink);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.faq, R.id.SuccessFaq:
                if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openCustomTab(hostActivity, faqLink);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.txtViewTermsOfUseLink, R.id.txtSuccessTermsOfUseLink:
                if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        // The terms of use link opens the URL held in expiryText.
                        openCustomTab(hostActivity, expiryText);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.txtViewPrivacyPolicyLink, R.id.txtSuccessPrivacyPolicyLink:
                if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openCustomTab(hostActivity, privacyPolicyLink);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.txtViewRestorePurchase:
                BillingManager2.getInstance().queryInAppPurchases(true, SyncTrigger.RESTORE);
                break;
            case R.id.btnClose:
                if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                    cancelPendingUpdate();
                }
                break;
            case R.id.layParentWeek:
            {
                // isBillingReady acts as a one-shot latch: the first tap clears it and further
                // taps do nothing here until delayedTask runs. The delayed post below happens on
                // every tap, latched or not.
                if (isBillingReady) {
                    isBillingReady = false;
                    currentPlanId = sourceProductType;
                    // Tapping the plan that is already selected changes nothing; only a new
                    // selection restyles the cards and may start the purchase.
                    if (selectedPlanIndex2 != 5) {
                        selectedPlanIndex2 = 5;
                        applyCardStyle();
                        refreshPlanUi();
                        // When shouldDelayUpdate() holds, the purchase starts at once and the
                        // delayed task is posted 1000 ms later; otherwise it is posted with no
                        // delay.
                        if (shouldDelayUpdate()) {
                            retryCount = 1000;
                            launchSubscriptionPurchase();
                        } else {
                            retryCount = 0;
                        }
                    }
                }

                if (uiHandler != null && delayedTask != null) {
                    uiHandler.postDelayed(delayedTask, retryCount);
                }
                break;

            }


            case R.id.layParentSixMonths: {
                if (isBillingReady) {
                    isBillingReady = false;
                    currentPlanId = sourceProductType;
                    if (selectedPlanIndex2 != 2) {
                        selectedPlanIndex2 = 2;
                        applyCardStyle();
                        refreshPlanUi();
                        if (shouldDelayUpdate()) {
                            retryCount = 1000;
                            launchSubscriptionPurchase();
                        } else {
                            retryCount = 0;
                        }
                    }
                }

                if (uiHandler != null && delayedTask != null) {
                    uiHandler.postDelayed(delayedTask, retryCount);
                }
                break;

            }

            case R.id.layParentTwelveMonths: {
                if (isBillingReady) {
                    isBillingReady = false;
                    currentPlanId = sourceProductType;
                    if (selectedPlanIndex2 != 3) {
                        selectedPlanIndex2 = 3;
                        applyCardStyle();
                        refreshPlanUi();
                        if (shouldDelayUpdate()) {
                            retryCount = 1000;
                            launchSubscriptionPurchase();
                        } else {
                            retryCount = 0;
                        }
                    }
                }

                if (uiHandler != null && delayedTask != null) {
                    uiHandler.postDelayed(delayedTask, retryCount);
                }
                break;
            }


            case R.id.layParentOneMonth: {
                if (isBillingReady) {
                    isBillingReady = false;
                    currentPlanId = sourceProductType;
                    if (selectedPlanIndex2 != 1) {
                        selectedPlanIndex2 = 1;
                        applyCardStyle();
                        refreshPlanUi();
                        if (shouldDelayUpdate()) {
                            retryCount = 1000;
                            launchSubscriptionPurchase();
                        } else {
                            retryCount = 0;
                        }
                    }
                }

                if (uiHandler != null && delayedTask != null) {
                    uiHandler.postDelayed(delayedTask, retryCount);
                }
                break;

            }

            // Lifetime purchase: the subtitle stored in cachedSubtitle becomes the plan id, and
            // the purchase starts only if isLifetimePlan() holds.
            case R.id.layInAppPurchase: {
                if (isBillingReady) {
                    isBillingReady = false;
                    currentPlanId = cachedSubtitle;
                    logPurchaseClick();
                    if (isLifetimePlan()) {
                        launchPurchase();
                    }
                }
                if (uiHandler != null && delayedTask != null) {
                    // The in-app and offer paths always post the delayed task after a fixed 800
                    // ms.
                    uiHandler.postDelayed(delayedTask, 800);
                }
                break;

            }

            case R.id.layBtnConsume: {

                String baseUrl = AppConfig3.baseUrl;

                break;

            }

            case R.id.laySubsPurchase: {
                if (isBillingReady) {
                    isBillingReady = false;
                    currentPlanId = sourceProductType;
                    launchSubscriptionPurchase();
                }
                if (uiHandler != null && delayedTask != null) {
                    uiHandler.postDelayed(delayedTask, 800);
                }
                break;

            }

            // Selecting the offer sets index 0 and redraws: subscription cards go unselected, then
            // the one-time card is highlighted, then the header banner shows.
            case R.id.containerOfferPurchase: {
                if (isBillingReady) {
                    isBillingReady = false;
                    currentPlanId = cachedSubtitle;
                    selectedPlanIndex2 = 0;
                    applyPlanHighlights();
                    applyCardStyle();
                    showHeaderBanner();
                    logPurchaseClick();
                    if (isLifetimePlan()) {
                        isSubscriptionLoaded = true;
                        launchPurchase();
                    }
                }
                if (uiHandler != null && delayedTask != null) {
                    uiHandler.postDelayed(delayedTask, 800);
                }
                break;

            }


            case R.id.containerOneTimePurchase: {

                if (isBillingReady) {
                    isBillingReady = false;
                    // Only when the lifetime plan is not yet the current one does this reselect
                    // it; the inner isLifetimePlan() check reads state that may have changed
                    // during the redraw.
                    if (!isLifetimePlan()) {

                        currentPlanId = cachedSubtitle;
                        selectedPlanIndex2 = 0;
                        applyPlanHighlights();
                        applyCardStyle();
                        showHeaderBanner();
                        logPurchaseClick();
                        if (isLifetimePlan()) {
                            isSubscriptionLoaded = true;
                            launchPurchase();
                        }
                    }
                }

                if (uiHandler != null && delayedTask != null) {
                    uiHandler.postDelayed(delayedTask, 800);
                }
                break;
            }

        }

    }
    /**
     * Fills the savings and one-time price labels. A null price lookup falls back to raw config
     * strings with no currency formatting.
     */
    public final void updatePrices(String debugTag) {
        PriceInfo2 retryPayload = AppGlobals.getPriceInfo(getPaywallDefaultsId(4), "PURCHASE_SCREEN_V3", StringUtils.concat(debugTag, "> updateInAppPriceByCurrency() \n"), hostActivity);

        if (retryPayload != null) {
            String formattedPrice = retryPayload.currency;
            long microAmount = retryPayload.priceMicros;
            int savedAmount = 0;

            // lastClickTime is used as the base amount here; each plan scales it by its own
            // factor. For example a base of 10 with the 2.5 factor gives 25 before convertPrice.
            if (displayedPurchaseId.equals(getPaywallDefaultsId(5))) {
                savedAmount = AppGlobals.convertPrice((long) (lastClickTime * 130.35724639892578), microAmount);
            } else if (displayedPurchaseId.equals(activeSixMonthlyId)) {
                savedAmount = AppGlobals.convertPrice((long) (lastClickTime * 24.0), microAmount);
            } else if (displayedPurchaseId.equals(activeOfferId)) {
                savedAmount = AppGlobals.convertPrice((long) (lastClickTime * 4.0), microAmount);
            } else if (displayedPurchaseId.equals(defaultPurchaseId)) {
                savedAmount = AppGlobals.convertPrice((long) (lastClickTime * 2.5), microAmount);
            }

            if (SavePercentText != null) {
                String promoFormat = discountCode;
                // The savings figure is turned into a percent label and placed into the
                // discountCode template, which must hold exactly one format slot.
                String discountLabel = TextFormatter.formatPercentValue(savedAmount,
                        new StringBuilder(),
                        "%");
                SavePercentText.setText(String.format(promoFormat, discountLabel));
            }

            if (OneTimeDiscountPriceText != null) {
                // The discounted lifetime amount is shown unless the user is a student in-app
                // buyer who does not qualify for the discount.
                if (shouldShowDiscount() || !BillingManager2.getInstance().isStudentIap) {
                    OneTimeDiscountPriceText.setText("once ".concat(AppGlobals.formatPrice(lifeTimeDiscountAmount, formattedPrice)));
                } else {
                    OneTimeDiscountPriceText.setText("once ".concat(AppGlobals.formatPrice(analyticsEventName, formattedPrice)));
                }


            }

            if (OfferPriceText != null) {
                if (shouldShowDiscount() || !BillingManager2.getInstance().isStudentIap) {
                    // Locale.getDefault() is passed as a second format argument, not as the
                    // locale, so it is used only if the template has a second slot.
                    OfferPriceText.setText(String.format(analyticsParamValue, AppGlobals.formatPrice(lifeTimeDiscountAmount, formattedPrice),  Locale.getDefault()));
                } else {
                    OfferPriceText.setText(String.format(analyticsParamValue, AppGlobals.formatPrice(analyticsEventName, formattedPrice), Locale.getDefault()));
                }
            }

        } else {
            if (InAppPurchaseButton != null) {
                InAppPurchaseButton.setText(continueLabel);
            }

            if (OneTimeDiscountPriceText != null) {
                if (shouldShowDiscount() || !BillingManager2.getInstance().isStudentIap) {
                    OneTimeDiscountPriceText.setText("once ".concat(lifeTimeDiscountAmount));
                } else {
                    OneTimeDiscountPriceText.setText("once ".concat(analyticsEventName));
                }
            }

            if (OfferPriceText != null) {
                if (shouldShowDiscount() || !BillingManager2.getInstance().isStudentIap) {
                    OfferPriceText.setText(String.format(analyticsParamValue, lifeTimeDiscountAmount,  Locale.getDefault()));
                } else {
                    OfferPriceText.setText(String.format(analyticsParamValue, analyticsEventName, Locale.getDefault()));
                }

            }

            if (SavePercentText != null) {
                String annualSavingsTemplate = discountCode;
                SavePercentText.setText(String.format(annualSavingsTemplate, defaultLifeTimeOffer));

            }
        }
    }

    public final boolean shouldShowDiscount() {
        // The discount applies only when billing is not already enabled for the user, the discount
        // flag is on, and the user qualifies for a free trial.
        return !AppPreferences.getInstance().isBillingEnabled()  && AppConfig3.isPaywallDiscountEnabled && BillingManager2.getInstance().isUserEligibleForFreeTrial2(hostActivity);
    }

    public final void hideLayouts() {

        if (ViewAllPurchaseLayout != null) {
            ViewAllPurchaseLayout.setVisibility(View.GONE);
        }

        if (FeatureLayout != null) {
            FeatureLayout.setVisibility(View.GONE);
        }


        if (WhiteShimmerBackground != null) {
            WhiteShimmerBackground.setVisibility(View.GONE);
        }

    }

    /**
     * Unlocks every visible locked design and saves it again, choosing the update call by which
     * page list it holds.
     */
    public final void retryLockedTemplates() {
        ArrayList<MultiPageJsonList> designList = getDesignRepository().getVisibleDesigns();
        if (!designList.isEmpty()) {
            for (int index = 0; index < designList.size(); index++) {
                if (designList.get(index) != null) {
                    MultiPageJsonList vq = designList.get(index);

                    if (vq != null && vq.isTemplateLocked()) {
                        // The lock is cleared before saving, so every save path writes the
                        // unlocked state.
                        vq.setTemplateLocked(false);
                        String reEditId = vq.getReEdit_Id();

                        // Designs with page data are updated directly; designs with only JSON page
                        // lists go through updateDesignPages with a callback; designs with neither
                        // are still updated directly.
                        if (vq.getPageDataArrayList() != null && !vq.getPageDataArrayList().isEmpty()) {
                            getDesignRepository().updateDesign(vq.getReEdit_Id(), vq, vq.getUpdatedTime());
                        } else if (vq.getJsonListObjArrayList() != null && !vq.getJsonListObjArrayList().isEmpty()) {
                            getDesignRepository().updateDesignPages(vq, vq.getReEdit_Id(), vq.getUpdatedTime(), new TemplateCallback3(6, vq));
                        } else {
                            getDesignRepository().updateDesign(vq.getReEdit_Id(), vq, vq.getUpdatedTime());
                        }

                        vq.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only tablets resize the sheet; on phones orientation changes leave the layout unchanged.
        if (AppUtils.isTablet(hostActivity)) {
            int orientation = configuration.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (ContainerCard != null) {
                    // Landscape uses 90% of the height and 30% of the width. The cast assumes the
                    // card sits in a parent that supplies SheetLayoutParams.
                    SheetLayoutParams layoutParams = (SheetLayoutParams) ContainerCard.getLayoutParams();
                    layoutParams.heightPercent = 0.9F;
                    layoutParams.widthPercent = 0.3F;
                    ContainerCard.setLayoutParams(layoutParams);
                }
                if (!AppPreferences.getInstance().isBillingEnabled()) {
                    if (scrollView != null) {
                        // The scroll is reset to the top before posting, so the posted task runs
                        // after layout with the view at position 0.
                        scrollView.scrollTo(0, 0);
                        scrollView.post(new PaywallUiTask(this, 4));
                    }
                }
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                resetCardLayoutParams();
                if (!AppPreferences.getInstance().isBillingEnabled()) {
                    if (scrollView != null) {
                        scrollView.scrollTo(0, 0);
                        scrollView.post(new PaywallUiTask(this, 5));
                    }
                }
            }
        }
    }
}

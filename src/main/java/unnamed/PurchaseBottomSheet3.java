package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.Locale;

public class PurchaseBottomSheet3 extends BottomSheetDialogFragment implements View.OnClickListener ,PurchaseListener, BillingListener {

    public String privacyPolicyLink = "";
    public String supportLink = "";
    public String termsOfUseLink = "";
    public String faqLink = "";
    public ImageLoader billingHelper;
    public String defaultSubsText = "";
    public String purchaseToken = "";

    public Activity hostActivity;

    public DismissRunnable2 hideRunnable;

    public TextView btnInAppPurchase,
            labelOfferMeta, popularTag, labelMetaPlan,
            lifetimePriceText, descriptionText, twelveMonthTitleText,
            labelPurchaseHint, lifetimeOfferText, weekPriceText,
            titleText,bodyLabelOne ,bodyLabelThree,
            bodyLabelTwo, weekTitleText, popularBadgeText,
            labelPlanSmall, twelveMonthPriceText, recommendedBadgeText;

    public LinearLayout twelveMonthBadgeLayout, fieldsLayout,
            layoutSelectableOne, sixMonthLayout,
            twelveMonthLayout, oneTimePanel, oneMonthLayout,
            layWeekMain;

    public LinearLayout dividerThree, dividerOne, dividerTwo;

    public CardView cardPlanOne, cardOneMonth,
                    cardPlanTwo, cardFestivalTop,
                    cardOneTime, layContainer;

    public View dividerView;

    public RelativeLayout layTwelveMonthActivePlan,
            laySixMonthActivePlan, cardMostPopular,
            layOneMonthActivePlan, layWeekActivePlan,
            cardLayoutOne, layOneMonthOfferLabel;
    public ImageView backButton;

    //..  purchase params  ..//
    public String defaultBorderColor = "";
    public String selectedMode = "", currentPlan = "", skuBaseId = "", defaultColor = "";
    public long baseMicros = 0L;
    public int clickDelayMs = 0, currentState = 0;
    public boolean isSubscriptionFlow = false;

    public Handler handler;
    public final java.util.ArrayList inactiveWeeklyPurchaseIds = new java.util.ArrayList<>();
    public final java.util.ArrayList inactiveMonthlyPurchaseIds = new java.util.ArrayList<>();
    public final java.util.ArrayList activeKeys = new java.util.ArrayList<>();
    public final java.util.ArrayList inactiveTwelveMonthlyPurchaseIds = new java.util.ArrayList<>();

    public String basicPlanId = "", skuIdPrefix = "", monthlyPlanKey = "";
    public String offerCodeId = "";
    public String planBorderColor = "", activeMode = "";
    public boolean purchaseEnabled = true;
    public String monthlyLabelText = "";

    public final java.util.ArrayList activePlans = new java.util.ArrayList<>();

    public String weeklyLabelText = "";
    public String perWeekText = "";
    public String yearlyLabelText = "";
    public String yearlyPriceTag = "";
    public String annualCurrencyLabel = "";
    public String monthPriceTag = "";
    public String sixMonthCurrencyLabel = "";

    public String planRefreshText = "";
    public String closeButtonText = "";

    public String lifetimeOfferPriceText = "";
    public String discountFormat = "";

    public String mostPopularTextColor = "";
    public FestivalPaywallResponse paywallConfig = new FestivalPaywallResponse();

    public String pendingPlanName = "";
    public boolean clickEnabled = true;
    public boolean forceOfferFlag = false;
    public boolean fromMarketplace = false;

    public String lifetimeDiscountAmount = "";

    public final void resetPlanSelection() {
        hideOptionalViews();

        // Styling is done only while the host is alive and the fragment is attached. Colors need a
        // live context, and getString needs an attached fragment.
        if (AppUtils2.isContextAlive(hostActivity)) {
            if (isAdded()){
                // The one-time card is restyled only when both its container and the card exist.
                // The other views are each styled only if present.
                if (layoutSelectableOne != null && cardOneTime != null) {
                    applyCardBackground(
                            layoutSelectableOne,
                            ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta),
                            R.drawable.border_rect_inner_meta_unselected
                    );
                    if (fieldsLayout != null) {
                        applyRoundedBackground(
                                ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta),
                                ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta),
                                R.drawable.border_rect_meta_unselected,
                                fieldsLayout
                        );
                    }

                    if (labelOfferMeta != null) {
                        applyRoundedBackground(
                                ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta),
                                ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta),
                                R.drawable.ic_festival_paywall_active_plan_percentage,
                                labelOfferMeta
                        );
                        labelOfferMeta.setTextColor(Color.WHITE);
                    }

                    if (labelMetaPlan != null) labelMetaPlan.setTextColor(Color.WHITE);

                    if (titleText != null)
                        titleText.setTextColor(ColorUtils.getColor(hostActivity, R.color.unselected_grey));

                    if (lifetimePriceText != null)
                        lifetimePriceText.setTextColor(ColorUtils.getColor(hostActivity, R.color.unselected_grey));
                    cardOneTime.setCardElevation(0);
                }

            }

        }

        // The one-time panel is shown even when the host is gone.
        if (oneTimePanel != null) {
            oneTimePanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBillingEvent(SyncTrigger event) {
        // Billing events go straight to handlePurchaseResult, with no context or attachment check
        // here.
        handlePurchaseResult(event);
    }

    @Override
    public final void onBillingRetry() {
        // A retry only hides the loading dialog. No purchase state is reset.
        BillingManager.getInstance().hideLoadingDialog();
    }

    public final SpannableStringBuilder buildPriceSpan(String priceText) {
        // A null price is treated as empty, so the span ranges below always have valid bounds.
        if (priceText == null) priceText = "";
        SpannableStringBuilder spannable = new SpannableStringBuilder(priceText + "");

        Typeface extraBold = FontLoader.getFont(R.font.urbanist_extra_bold, getContext());
        Typeface medium = FontLoader.getFont(R.font.urbanist_medium, getContext());

        // The extra bold face covers the whole price text. A font that fails to load leaves its
        // range in the default typeface.
        if (extraBold != null)
            spannable.setSpan(new CustomTypefaceSpan(extraBold), 0, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This range starts at the end of priceText, so it only covers text appended after the
        // price.
        if (medium != null)
            spannable.setSpan(new CustomTypefaceSpan(medium), priceText.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public final void applyRecommendedPlanStyle() {
        if(AppUtils2.isContextAlive(hostActivity) && isAdded()){
            // The first card layout is hidden every time plans are restyled.
            if (cardLayoutOne != null)cardLayoutOne.setVisibility(View.GONE);

            // Each plan card is reset only when all the views it touches are non-null. Otherwise
            // that card keeps its current look.
            if (layWeekMain != null && layWeekActivePlan != null && cardFestivalTop != null){
                applyCardBackground(
                        layWeekMain,
                        ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta),
                        R.drawable.border_rect_gray_meta_festival_paywall
                );

                if (weekTitleText != null) {
                    weekTitleText.setTextColor(ColorUtils.getColor(hostActivity, R.color.unselected_grey));
                }

                if (weekPriceText != null) {
                    weekPriceText.setTextColor(ColorUtils.getColor(hostActivity, R.color.unselected_grey));
                }

                layWeekActivePlan.setVisibility(View.GONE);
                cardFestivalTop.setCardElevation(0);
            }

            if (bodyLabelThree != null&&oneMonthLayout != null&&layOneMonthActivePlan != null&&cardOneMonth != null){
                // The one-month and six-month borders use defaultBorderColor with a stroke width
                // of 1.
                applyStrokedBackground(
                        oneMonthLayout,
                        1,
                        defaultBorderColor,
                        R.drawable.border_rect_gray_meta_festival_paywall
                );
                layOneMonthActivePlan.setVisibility(View.GONE);
                cardOneMonth.setCardElevation(0);
            }
            if (bodyLabelTwo != null&&laySixMonthActivePlan != null&&cardPlanTwo != null&&sixMonthLayout != null){
                applyStrokedBackground(
                        sixMonthLayout,
                        1,
                        defaultBorderColor,
                        R.drawable.border_rect_gray_meta_festival_paywall
                );
                laySixMonthActivePlan.setVisibility(View.GONE);
                cardPlanTwo.setCardElevation(0);
            }

            if (bodyLabelOne != null&&layTwelveMonthActivePlan != null&&cardPlanOne != null&&cardMostPopular != null && twelveMonthLayout != null) {

                applyCardBackground(twelveMonthLayout, ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta), R.drawable.border_rect_inner_meta_unselected);


                if (twelveMonthBadgeLayout != null) {
                    applyRoundedBackground(
                            ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta),
                            ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta),
                            R.drawable.border_rect_meta_unselected,
                            twelveMonthBadgeLayout
                    );
                }
                if (recommendedBadgeText != null) {
                    recommendedBadgeText.setTextColor(Color.WHITE);
                }

                if (labelPlanSmall != null) {
                    labelPlanSmall.setTextColor(ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta));
                    applyCardBackground(
                            labelPlanSmall,
                            ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta),
                            R.drawable.ic_festival_paywall_active_plan_percentage
                    );
                }

                if (twelveMonthTitleText != null) {
                    twelveMonthTitleText.setTextColor(ColorUtils.getColor(hostActivity, R.color.unselected_grey));
                }

                if (twelveMonthPriceText != null) {
                    twelveMonthPriceText.setTextColor(ColorUtils.getColor(hostActivity, R.color.unselected_grey));
                }

                layTwelveMonthActivePlan.setVisibility(View.GONE);
                cardPlanOne.setCardElevation(0);

                // Resetting the twelve-month card keeps the most-popular frame visible and
                // restores the yearly subtitle.
                cardMostPopular.setVisibility(View.VISIBLE);
                if (descriptionText != null) {
                    descriptionText.setText(getString(R.string.yearly_plan_subtitle));
                }
            }
            if (popularTag != null) {
                popularTag.setVisibility(View.INVISIBLE);
            }
            if (cardMostPopular != null) {
                Drawable bg = ColorUtils.getDrawable(hostActivity, R.drawable.bg_purchase_v3_recommended_unselected);

                cardMostPopular.setBackground(bg);
            }
            if (popularBadgeText != null) {

                // parseColorSafe is used because mostPopularTextColor comes from config and may be
                // empty.
                popularBadgeText.setTextColor(AppUtils2.parseColorSafe(mostPopularTextColor));
            }
        }
    }

    @Override
    public final void onBillingUpdate(SyncTrigger event) {
        String str = AppConstants.baseUrl;
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            // Billing updates can arrive off the main thread, so the UI work is posted to the host
            // activity's UI thread. Nothing is posted once the activity is gone or the sheet is
            // detached.
            hostActivity.runOnUiThread(new PurchaseUiRunnable(this, event, 0));
        }
    }

    public final void updatePriceText(final String str) {
        PriceResult result = DateFormatter.getInAppPrice(
                getProductIdForIndex(4),
                "PURCHASE_SCREEN_V3",
                AppUtils3.concat(str, "> updateInAppPriceByCurrency() \n"),
                hostActivity
        );

        if (result != null) {

            String formattedPrice = result.formattedPrice;
            long micros5 = result.priceMicros;

            // Each plan key scales baseMicros by a fixed ratio before calling convertMicros with
            // the lifetime price in micros. The keys are checked in this order and only the first
            // match is used.
            if (activeMode.equals(getProductIdForIndex(5))) {
                double ratio = 130.35724639892578;
                DateFormatter.convertMicros((long) (baseMicros * ratio), micros5);
            } else if (activeMode.equals(monthlyPlanKey)) {
                // 12 / 0.5 = 24, so a baseMicros of 1,000,000 becomes 24,000,000.
                double ratio = 12.0 / 0.5;
                DateFormatter.convertMicros((long) (baseMicros * ratio), micros5);
            } else if (activeMode.equals(basicPlanId)) {
                // 1 / 0.25 = 4, so a baseMicros of 1,000,000 becomes 4,000,000.
                double ratio = 1 / 0.25;
                DateFormatter.convertMicros((long) (baseMicros * ratio), micros5);
            } else if (activeMode.equals(offerCodeId)) {
                // 1 / 0.4 = 2.5, so a baseMicros of 1,000,000 becomes 2,500,000.
                double ratio = 1 / 0.4;
                DateFormatter.convertMicros((long) (baseMicros * ratio), micros5);
            }

            if (lifetimePriceText != null) {
                String finalluxe = "";
                // pendingPlanName is the template only when the paywall cannot be shown and the
                // student purchase is active. Every other case uses lifetimeDiscountAmount.
                if (!canShowPaywall()) {
                    if (BillingManager.getInstance().isStudentIap) {
                        finalluxe = DateFormatter.replacePricePlaceholder(pendingPlanName, formattedPrice);
                    } else{
                        finalluxe = DateFormatter.replacePricePlaceholder(lifetimeDiscountAmount, formattedPrice);
                    }
                }else {
                    finalluxe = DateFormatter.replacePricePlaceholder(lifetimeDiscountAmount, formattedPrice);
                }

                lifetimePriceText.setText(buildPriceSpan(finalluxe));
            }
            if (lifetimeOfferText != null){
                if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                    lifetimeOfferText.setText(String.format(lifetimeOfferPriceText, DateFormatter.replacePricePlaceholder(pendingPlanName, formattedPrice), Locale.getDefault()));
                } else {
                    lifetimeOfferText.setText(String.format(lifetimeOfferPriceText, DateFormatter.replacePricePlaceholder(lifetimeDiscountAmount, formattedPrice), Locale.getDefault()));
                }

            }
        } else {
            if (btnInAppPurchase != null) btnInAppPurchase.setText(closeButtonText);

            if (lifetimePriceText != null){
                if (!canShowPaywall()){
                    if (BillingManager.getInstance().isStudentIap){
                        lifetimePriceText.setText(buildPriceSpan(pendingPlanName));
                    }else lifetimePriceText.setText(buildPriceSpan(lifetimeDiscountAmount));

                }else lifetimePriceText.setText(buildPriceSpan(lifetimeDiscountAmount));

            }
            if (lifetimeOfferText != null) {
                if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                    lifetimeOfferText.setText(String.format(lifetimeOfferPriceText, pendingPlanName, Locale.getDefault()));
                } else {
                    lifetimeOfferText.setText(String.format(lifetimeOfferPriceText, lifetimeDiscountAmount, Locale.getDefault()));
                }

            }
        }
    }
    @Override
    public final void onPurchaseCompleted(String token) {
        isSubscriptionFlow = false;

        // A null or empty token shows no message. The pending flow is cleared in both cases.
        if (token != null && !token.isEmpty()) {
            DateFormatter.showMessage(hostActivity, token);
        }

        clearPendingFlow();
    }

    /**
     * Hiding the dividers uses GONE, so they take no space in the layout.
     */
    public final void hideDividers() {
        if (dividerOne != null){
            dividerOne.setVisibility(View.GONE);
        }

        if (dividerTwo != null){
            dividerTwo.setVisibility(View.GONE);
        }

        if (dividerThree != null){
            dividerThree.setVisibility(View.GONE);
        }
    }

    /**
     * Unlocks every locked saved template and stores it again.
     */
    public final void unlockSavedTemplates() {
        // Only locked templates from the visible designs list are changed. An empty list returns
        // at once.
        ArrayList<Object> photoCollageList = getDesignRepository().getVisibleDesigns();

        if (photoCollageList.isEmpty()) {
            return;
        }

        for (int i = 0; i < photoCollageList.size(); i++) {
            // Null entries are skipped. Every non-null entry is cast to JournalTemplate, so
            // another element type would throw here.
            if (photoCollageList.get(i) != null) {
                JournalTemplate templateObject = (JournalTemplate) photoCollageList.get(i);
                if (templateObject != null && templateObject.isTemplateLocked()) {
                    templateObject.setTemplateLocked(false);

                    templateObject.getReEdit_Id();

                    // Templates with page data are saved directly. Those with only JSON page
                    // objects are saved through updateDesignPages with a listener. Templates with
                    // neither are still saved directly, so the unlock is always stored.
                    if (templateObject.getPageDataArrayList() != null && !templateObject.getPageDataArrayList().isEmpty()){
                        getDesignRepository().updateDesign(templateObject.getReEdit_Id(), templateObject, templateObject.getUpdatedTime());
                    }else {
                        if (templateObject.getJsonListObjArrayList() != null && !templateObject.getJsonListObjArrayList().isEmpty()){
                            getDesignRepository().updateDesignPages(templateObject, templateObject.getReEdit_Id(), templateObject.getUpdatedTime(), new PagesLoadListener(8, templateObject));
                        }else {
                            getDesignRepository().updateDesign(templateObject.getReEdit_Id(), templateObject, templateObject.getUpdatedTime());
                        }
                    }

                    templateObject.toString();
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The context must be an Activity. Any other context makes the cast below throw before the
        // try block is reached.
        String json;
        this.hostActivity = (Activity) context;
        this.billingHelper = new ImageLoader(context);

        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()){
                Bundle args = getArguments();
                if (args != null) {
                    // The marketplace flag picks which paywall JSON source is read.
                    fromMarketplace = args.getBoolean("is_come_from_marketplace", false);
                }

                if (fromMarketplace) {
                    json = RemoteConfigManager.getInstance().getMarketplacePaywallConfig();
                } else {
                    json = BillingManager.getPaywallConfigJson();
                }
                // A missing or empty config falls back to the default paywall.
                if (json == null || json.isEmpty()) {
                    showDefaultPaywall();
                } else {
                    paywallConfig = GsonProvider.getGson().fromJson(json, FestivalPaywallResponse.class);

                    // A parsed config whose colors fail validation also falls back to the default
                    // paywall.
                    if (!BottomSheetManager.getInstance().areColorsValid(paywallConfig)) {
                        showDefaultPaywall();
                    } else {
                        // The config is applied only when the other prompts or syncs for its entry
                        // point are not active. Otherwise the current field values stay in place.
                        boolean readyToShow = fromMarketplace ? !AppUtils2.promptShown && !AppUtils2.bannerVisible : (!AppUtils2.widgetsRefreshed && !AppUtils2.planSyncing);
                        if (readyToShow) {
                            applyPaywallConfig();
                        }
                    }
                }

                // This runs after every branch above, including the default paywall fallback.
                applyDefaultPlanColors();
            }

        } catch (Throwable th) {
            th.printStackTrace();
            showDefaultPaywall();
        }
        // The ad and startup managers are started on every attach, whatever happened with the
        // config.
        super.onAttach(context);
        AdManager.getInstance();
        AdManager.preload();
        StartupManager.getInstance();
        StartupManager.start();
    }

    @Override
    public final void onClick(View view) {
        // Any pending hide is cancelled first, so only the delay posted by this click stays
        // queued.
        cancelPendingHide();

        switch (view.getId()) {
            case R.id.btnClose:
                if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()){
                    return;
                }
                dismissSafely();
                break;

            case R.id.laySubsPurchase:
                // While clickEnabled is false, taps on purchase and plan rows are ignored. This
                // method never sets it back to true.
                if (clickEnabled) {
                    clickEnabled = false;
                    selectedMode = skuBaseId;
                    launchSubscriptionPurchase();

                }
                if (handler != null && hideRunnable != null) {
                    handler.postDelayed(hideRunnable, 800);
                }
                return;

            case R.id.containerOfferPurchase:
                if (clickEnabled) {
                    clickEnabled = false;
                    selectedMode = currentPlan;
                    currentState = 0;
                    applyRecommendedPlanStyle();
                    // Every plan is styled as unselected first, then the lifetime plan is shown.
                    // Running these in another order would leave a stale highlight.
                    resetPlanSelection();
                    showLifetimePlan();
                    updateCurrentPlan();

                    // The in-app purchase starts only when updateCurrentPlan leaves a selected
                    // plan. forceOfferFlag is set only on this path.
                    if (isSelectedPlan()) {
                        forceOfferFlag = true;
                        launchInAppPurchase();

                    }
                }
                if (handler != null && hideRunnable != null) {
                    handler.postDelayed(hideRunnable, 800);
                }
                return;

            case R.id.containerOneTimePurchase:
                if (clickEnabled) {
                    clickEnabled = false;
                    // Unlike the offer container, this does nothing when the one-time plan is
                    // already selected. A hide is still posted in that case.
                    if (!isSelectedPlan()) {
                        selectedMode = currentPlan;
                        currentState = 0;
                        applyRecommendedPlanStyle();
                        resetPlanSelection();
                        showLifetimePlan();
                        updateCurrentPlan();


                        if (isSelectedPlan()){
                            forceOfferFlag = true;
                            launchInAppPurchase();

                        }
                    }
                }
                if (handler != null && hideRunnable != null) {
                    handler.postDelayed(hideRunnable, 800);
                }
                return;

            case R.id.layInAppPurchase:
                if (clickEnabled) {
                    clickEnabled = false;
                    selectedMode = currentPlan;
                    updateCurrentPlan();

                    if (isSelectedPlan()) {
                        launchInAppPurchase();

                    }
                }
                if (handler != null && hideRunnable != null) {
                    handler.postDelayed(hideRunnable, 800);
                }
                return;

            case R.id.layParentWeek:
                if (clickEnabled) {
                    clickEnabled = false;
                    selectedMode = skuBaseId;

                    // currentState records the highlighted row: 5 is weekly, 1 is one month, 2 is
                    // six months, 3 is twelve months and 0 is the one-time plan. Tapping the row
                    // that is already active skips restyling and purchase.
                    if (currentState != 5) {
                        currentState = 5;
                        resetPlanSelection();
                        refreshPlanUi();

                        if (isLifetimePlanOwned()) {
                            // Launching a purchase delays the hide by 1000 ms, while plain
                            // selection hides at once. On a repeat tap clickDelayMs keeps its
                            // previous value.
                            clickDelayMs = 1000;
                            launchSubscriptionPurchase();
                        } else {
                            clickDelayMs = 0;
                        }
                    }

                }
                if (handler != null && hideRunnable != null) {
                    handler.postDelayed(hideRunnable, clickDelayMs);
                }
                return;

            case R.id.layParentOneMonth:
                if (clickEnabled) {
                    clickEnabled = false;
                    selectedMode = skuBaseId;

                    if (currentState != 1) {
                        currentState = 1;
                        resetPlanSelection();
                        refreshPlanUi();

                        if (isLifetimePlanOwned()) {
                            clickDelayMs = 1000;
                            launchSubscriptionPurchase();
                        } else {
                            clickDelayMs = 0;
                        }
                    }
                    // Only the one-month and twelve-month rows change the purchase hint text.
                    if (labelPurchaseHint != null) {
                        labelPurchaseHint.setText("Cancel anytime");
                    }
                }
                if (handler != null && hideRunnable != null) {
                    handler.postDelayed(hideRunnable, clickDelayMs);
                }
                return;

            case R.id.layParentSixMonths:
                if (clickEnabled) {
                    clickEnabled = false;
                    selectedMode = skuBaseId;

                    if (currentState != 2) {
                        currentState = 2;
                        resetPlanSelection();
                        refreshPlanUi();

                        if (isLifetimePlanOwned()) {
                            clickDelayMs = 1000;
                            launchSubscriptionPurchase();
                        } else {
                            clickDelayMs = 0;
                        }
                    }

                }
                if (handler != null && hideRunnable != null) {
                    handler.postDelayed(hideRunnable, clickDelayMs);
                }
                return;

            case R.id.layParentTwelveMonths:
                if (clickEnabled) {
                    clickEnabled = false;
                    selectedMode = skuBaseId;

                    if (currentState != 3) {
                        currentState = 3;
                        resetPlanSelection();
                        refreshPlanUi();

                        if (isLifetimePlanOwned()) {
                            clickDelayMs = 1000;
                            launchSubscriptionPurchase();
                        } else {
                            clickDelayMs = 0;
                        }
                    }
                    if (labelPurchaseHint != null) {
                        labelPurchaseHint.setText("Cancel anytime");
                    }
                }
                if (handler != null && hideRunnable != null) {
                    handler.postDelayed(hideRunnable, clickDelayMs);
                }
                return;

            case R.id.txtViewTermsOfUseLink:
            case R.id.txtSuccessTermsOfUseLink:
                if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()){
                    return;
                }

                // openLink failures are caught and reported with a toast, so a device with no
                // handler for the link does not crash.
                try {
                    openLink(hostActivity, termsOfUseLink);
                } catch (Exception e) {
                    Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;

            case R.id.txtViewPrivacyPolicyLink:
            case R.id.txtSuccessPrivacyPolicyLink:
                if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()){
                    return;
                }
                try {
                    openLink(hostActivity, privacyPolicyLink);
                } catch (Exception e) {
                    Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;

            case R.id.support:
            case R.id.SuccessSupport:
                if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()){
                    return;
                }
                try {
                    openLink(hostActivity, supportLink);
                } catch (Exception e) {
                    Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;

            case R.id.faq:
            case R.id.SuccessFaq:
                if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()){
                    return;
                }
                try {
                    openLink(hostActivity, faqLink);
                } catch (Exception e) {
                    Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;

            case R.id.txtViewRestorePurchase:
                // Restore queries in-app purchases with the RESTORE type. The result arrives
                // through the billing callbacks rather than here.
                BillingManager.getInstance().queryInAppPurchases(true, SyncTrigger.RESTORE);
                break;

            case R.id.layBtnConsume: {
                String baseUrl = AppConstants.baseUrl;
                return;
            }

            default:
                return;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        // Only tablets resize the container. Its layout params must be PercentLayoutParams, or the
        // cast throws.
        if (AppUtils2.isTablet(hostActivity)) {
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (layContainer != null) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                    // Landscape uses 90% of the height and 30% of the width.
                    layoutParams.matchConstraintPercentHeight = 0.9f;
                    layoutParams.matchConstraintPercentWidth = 0.3f;
                    layContainer.setLayoutParams(layoutParams);
                }

            } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (layContainer != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                    // Portrait uses 80% of the height and 55% of the width. Other orientations
                    // leave the size unchanged.
                    params.matchConstraintPercentHeight = 0.8f;
                    params.matchConstraintPercentWidth = 0.55f;
                    layContainer.setLayoutParams(params);
                }
            }
        }
    }
}

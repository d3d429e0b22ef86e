package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaywallBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {

    public CardView oneMonthCard;
    public LinearLayout layoutPlanTwo;
    public int isShowOnlyTwoPlans;
    public CardView cardPlanFour;
    public LinearLayout oneMonthLayout;
    public LinearLayout weekLayout;
    public Activity hostActivity;
    public RelativeLayout layoutPlanThreeAction;
    public RelativeLayout layoutPlanFourAction;
    public Callback2 dialogListener;
    public TextView lifetimeSubtitleText;
    public ImageView closeIcon;
    public TextView introText;
    public TextView oneYearTaglineText;
    public TextView oldPriceText;
    public TextView annualOfferText;
    public TextView monthlyOfferText;
    public RelativeLayout footerLayout;
    public TextView footerText3;
    public RelativeLayout inAppPurchaseLayout;
    public RelativeLayout annualBadgeContainer;
    public RelativeLayout monthlyBadgeContainer;
    public RelativeLayout inAppPurchaseLayout2;
    public RelativeLayout layoutRecommended;
    public CardView cardPlanOne;
    public CardView cardView;
    public LinearLayout layoutPlanOne;
    public int selectedPlanIndex = 0;
    public String logTag = "PlanWiz";
    public String defaultBadgeText = "";
    public String defaultTrialText = "";
    public String defaultOfferText = "";
    public String defaultPriceText = "";
    public String bonusSku = "";
    public String festivalBadgeText = "";
    public String familySku = "";
    public String festivalOfferText = "";
    public String festivalDiscountText = "";
    public String annualSku = "";
    public String offersSixMonthlyPurchaseId = "";
    public String offersTwelveMonthlyPurchaseId = "";
    public String oneTimeSku = "";
    public String introSku = "";
    public String couponCode = "";
    public String currentPlanId = "";
    public String planIdSubsLifetime = "";
    public String pendingPlanName = "";
    public final ArrayList inactiveTwelveMonthlyPurchaseIds = new ArrayList();
    public final ArrayList lifetimeList = new ArrayList();
    public final ArrayList featureList2 = new ArrayList();
    public String activePurchaseId = "";
    public String lastSyncStamp = "";
    public String currentPlanKey = "";
    public String currentPlanType = "";
    public String yearlySku = "";
    public String currentPlanId2 = "";
    public String applicationPurchaseType = "";
    public String annualPlanSku = "";
    public String pendingSkuD = "";
    public String bothLabel2 = "";
    public String pendingProductId = "";
    public boolean isPurchaseFlowActive = false;
    public String sourceScreen = "";
    public String monthlyPriceLabel = "";
    public String lastPurchaseSku = "";
    public String sourceAction = "";
    public String activeSubscription = "";
    public String highlightAnimator = "";
    public String defaultTwelveMonthOffer = "";
    public String lastSearchText = "";
    public String sourceScreen2 = "";
    public String purchaseFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isProFlag = "";
    public String templateType = "";
    public String searchText = "";
    public FestivalPaywallResponse planConfig = new FestivalPaywallResponse();
    public String freeFestivalImage = "";
    public String proFestivalImage = "";
    public String borderColor = "";
    public String accentColor = "";
    public String accentColorSecondary = "";
    public String backgroundColor = "";
    public String planBgColor = "";
    public String percentTextColor = "";
    public String percentBorderColor = "";
    public String planBigTextColor = "";
    public String accentColor2 = "";
    public String activePlanOfferBgColor = "";
    public String activePlanOfferTextColor = "";
    public String activePlanOfferBorderColor = "";
    public String activePlanSelectionBorderColor = "";
    public String itemName = "";
    public String fillColor = "";
    public String highlightColor = "";
    public String mostPopularBorderColor = "";
    public boolean isStudentPlan = false;

    @Override
    public final void handlePurchaseResult(int responseCode, String debugMessage, int errorSource, SyncTrigger purchaseType) {
        isPurchaseFlowActive = false;
        // A restore only shows a toast and returns early, so restores never reach the logging,
        // hideLoadingState or the stored-purchase fallback below.
        if (purchaseType == SyncTrigger.RESTORE) {
            DateFormatter.showToast(hostActivity, pendingProductId);
            return;
        }

        String errorLog = "", sb = "", fun = "";
        // errorSource picks the label for the log: 0 means setting up the connection or launching
        // the purchase flow, 1 means querying purchases. Any other value leaves all three labels
        // empty.
        switch (errorSource) {
            case 0:
                sb = "establishConnection ";
                fun = "onPurchasesUpdated()";
                errorLog = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
                break;
            case 1:
                sb = "queryPurchasesAsync ";
                fun = "onQueryPurchasesResponse()";
                errorLog = "Error occurred while QueryPurchase failed.";
                break;
        }
        // The log is built before the response code switch, so every branch that records it uses
        // the same text.
        String exceptionLog = AppUtils2.buildErrorLog("InAppBilling", sb, fun, errorLog, responseCode, logTag, debugMessage);

        // The loading state is hidden before any toast is shown, so the sheet never stays in its
        // loading look after an error.
        hideLoadingState();

        switch (responseCode) {
            case -2:
            case -1:
                DateFormatter.showToast(hostActivity, debugMessage);
                break;
            // A cancel (code 1) shows nothing and records nothing.
            case 1:
                break;
            case 2:
                DateFormatter.showToast(hostActivity, debugMessage);
                break;
            case 3:
                // Billing unavailable: check the purchase stored on the device instead
                if (FirebaseCrashlytics.getInstance() != null) {
                    AppUtils3.recordException(exceptionLog, FirebaseCrashlytics.getInstance());
                }
                // Only runs when a purchase was saved earlier. With no saved purchase, nothing is
                // changed and the current status stays.
                if (AppPreferences.getInstance().hasStoredPurchase()) {
                    // A missing history JSON, or no stored items, counts as no valid purchase and
                    // sets the status to false.
                    if (AppPreferences.getInstance().getPurchaseHistoryJson() != null && !AppUtils3.hasNoStoredItems()) {
                        PurchaseHistory resultPurchaseHistory = null;

                        // A bad or unreadable JSON leaves resultPurchaseHistory null, which then
                        // falls through to the status being set to false below.
                        try {
                            resultPurchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseHistoryJson(), PurchaseHistory.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        String purchaseId = "";
                        // Takes the first product id that is neither null nor empty. With ids
                        // [null, "", "x"], purchaseId becomes "x".
                        if (resultPurchaseHistory != null && AppUtils3.sizeOf(resultPurchaseHistory) > 0) {
                            Iterator iterator = resultPurchaseHistory.getProductIds().iterator();
                            while (iterator.hasNext()) {
                                String id = (String) iterator.next();
                                if (id != null && id.length() > 0) {
                                    purchaseId = id;
                                    break;
                                }
                            }
                        }

                        long purchaseTime = 0L;
                        // A purchase time of 0 is treated as unknown. Together with an empty id,
                        // it marks the saved purchase as invalid.
                        if (resultPurchaseHistory != null && resultPurchaseHistory.getPurchaseTime() != 0L) {
                            purchaseTime = resultPurchaseHistory.getPurchaseTime();
                        }

                        // Both an id and a time are needed. Without either one, the status is set
                        // to false.
                        if (!purchaseId.isEmpty() && purchaseTime != 0L) {
                            // Each known plan id is checked in turn, and the first match wins. The
                            // status is set to false only when the purchase falls outside
                            // isWithinRefundWindow for that id. An id that matches nothing leaves
                            // the status as it is. Many of these fields start as "", but an empty
                            // purchaseId never reaches this chain.
                            if (defaultTrialText.equals(purchaseId)) {
                                if (!isWithinRefundWindow(defaultTrialText, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (familySku.equals(purchaseId)) {
                                if (!isWithinRefundWindow(familySku, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (defaultOfferText.equals(purchaseId)) {
                                if (!isWithinRefundWindow(defaultOfferText, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (festivalOfferText.equals(purchaseId)) {
                                if (!isWithinRefundWindow(festivalOfferText, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (defaultPriceText.equals(purchaseId)) {
                                if (!isWithinRefundWindow(defaultPriceText, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (bonusSku.equals(purchaseId)) {
                                if (!isWithinRefundWindow(bonusSku, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (festivalDiscountText.equals(purchaseId)) {
                                if (!isWithinRefundWindow(festivalDiscountText, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (annualSku.equals(purchaseId)) {
                                if (!isWithinRefundWindow(annualSku, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (oneTimeSku.equals(purchaseId)) {
                                if (!isWithinRefundWindow(oneTimeSku, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (offersSixMonthlyPurchaseId.equals(purchaseId)) {
                                if (!isWithinRefundWindow(offersSixMonthlyPurchaseId, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (introSku.equals(purchaseId)) {
                                if (!isWithinRefundWindow(introSku, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (offersTwelveMonthlyPurchaseId.equals(purchaseId)) {
                                if (!isWithinRefundWindow(offersTwelveMonthlyPurchaseId, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (couponCode.equals(purchaseId)) {
                                if (!isWithinRefundWindow(couponCode, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (currentPlanId.equals(purchaseId)) {
                                if (!isWithinRefundWindow(currentPlanId, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (planIdSubsLifetime.equals(purchaseId)) {
                                if (!isWithinRefundWindow(planIdSubsLifetime, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (pendingPlanName.equals(purchaseId)) {
                                if (!isWithinRefundWindow(pendingPlanName, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (defaultBadgeText.equals(purchaseId)) {
                                if (!isWithinRefundWindow(defaultBadgeText, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (festivalBadgeText.equals(purchaseId)) {
                                if (!isWithinRefundWindow(festivalBadgeText, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (isInAnnualList(purchaseId)) {
                                if (!isWithinRefundWindow(purchaseId, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (isInTrialList(purchaseId)) {
                                if (!isWithinRefundWindow(purchaseId, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (isInFamilyList(purchaseId)) {
                                if (!isWithinRefundWindow(purchaseId, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (isInMonthlyList(purchaseId)) {
                                if (!isWithinRefundWindow(purchaseId, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (isInSeasonalList(purchaseId)) {
                                if (!isWithinRefundWindow(purchaseId, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (isInBonusList(purchaseId)) {
                                if (!isWithinRefundWindow(purchaseId, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (isInPromoList(purchaseId)) {
                                if (!isWithinRefundWindow(purchaseId, resultPurchaseHistory.getPurchaseTime())) {
                                    updatePurchaseStatus(false, purchaseType);
                                }
                            } else if (isInLifetimeList(purchaseId) && !isWithinRefundWindow(purchaseId, resultPurchaseHistory.getPurchaseTime())) {
                                updatePurchaseStatus(false, purchaseType);
                            }
                        } else {
                            updatePurchaseStatus(false, purchaseType);
                        }
                    } else {
                        updatePurchaseStatus(false, purchaseType);
                    }
                }
                break;
            case 4:
                DateFormatter.showToast(hostActivity, debugMessage);
                break;
            // isAnnualPlanOwned decides the flag passed to handleOwnedPurchase. No purchase object
            // is passed, so handleOwnedPurchase has to work without one.
            case 7:
                // Item already owned
                boolean hasMonthly = isAnnualPlanOwned();
                if (hasMonthly) {
                    handleOwnedPurchase(null, true, purchaseType);
                } else {
                    handleOwnedPurchase(null, false, purchaseType);
                }
                break;
            case 8:
            case 12:
                DateFormatter.showToast(hostActivity, debugMessage);
                break;
            // Codes not listed above are only recorded to Crashlytics and show no toast.
            default:
                if (FirebaseCrashlytics.getInstance() != null) {
                    AppUtils3.recordException(exceptionLog, FirebaseCrashlytics.getInstance());
                }
                break;
        }
    }

    /**
     * Opens the instant offer dialog with the paywall's context as arguments. Empty or null values
     * are left out of the bundle, and design_count is always included. The dialog inherits
     * dialogListener, so closing it reaches the same callback as this sheet. Any error is only
     * printed, and the sheet stays as it is.
     */
    public final void showInstantOfferSheet() {
        try {
            FragmentActivity activity = getActivity();
            // A fragment is only shown while the activity is still alive. This avoids showing a
            // fragment on an activity that is finishing.
            if (activity != null && AppUtils2.isContextAlive(activity)) {
                Bundle bundle = new Bundle();
                if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                    bundle.putString("purchase_from ", purchaseFrom);
                }
                if (sourceScreen2 != null && !sourceScreen2.isEmpty()) {
                    bundle.putString("is_from", sourceScreen2);
                }
                if (templateId != null && !templateId.isEmpty()) {
                    bundle.putString("template_id", templateId);
                }
                if (templateName != null && !templateName.isEmpty()) {
                    bundle.putString("template_name", templateName);
                }
                if (categoryName != null && !categoryName.isEmpty()) {
                    bundle.putString("category_name", categoryName);
                }
                if (isProFlag != null && !isProFlag.isEmpty()) {
                    bundle.putString("is_pro", isProFlag);
                }
                if (templateType != null && !templateType.isEmpty()) {
                    bundle.putString("template_type", templateType);
                }
                if (searchText != null && !searchText.isEmpty()) {
                    bundle.putString("search_text", searchText);
                }
                bundle.putString("design_count", "" + AppPreferences.getInstance().getDesignCount());

                OfferDialogFragment2 offerDialogFragment = OfferDialogFragment2.newInstance(activity);
                offerDialogFragment.setCancelable(true);
                offerDialogFragment.restoreArguments(bundle);
                offerDialogFragment.dismissCallback = dialogListener;
                offerDialogFragment.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                // The style is set after show() is called. This order is kept as it stands.
                offerDialogFragment.setStyle(0, R.style.InstantOfferStyle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onProductsLoaded(List list, SyncTrigger syncTrigger) {
        if (AppUtils2.isContextAlive(this.hostActivity) && this.isAdded()) {
            this.hostActivity.runOnUiThread(new DispatchTask(this, list, syncTrigger, 15, false));
        }

    }

    /**
     * Decides whether any offer follows the paywall. When none does, dialogListener.onDone runs
     * right away so the caller can continue. Students who answered the questionnaire get the
     * scholarship dialog, and everyone else gets the instant offer.
     */
    public final void showScholarshipSheet() {
        boolean showOffer = false;
        // At app startup, the remote flag can turn off every offer. If the general offer flag is
        // off, showOffer stays false for all sources.
        if (("app_startup").equals(sourceScreen2) && RemoteConfigManager.getInstance().isStartupOfferDisabled()) {
            showOffer = false;
        } else if (RemoteConfigManager.getInstance().isOfferEnabled()) {
            if (("editor_save").equals(sourceScreen2)) {
                // For each source, a constant set to true always shows the offer. Otherwise, the
                // offer is shown only when isStudentPlan is true.
                showOffer = (!AppConstants.editorSaveOfferEnabled) ? isStudentPlan : true;
            } else if ((("pro_planner").equals(sourceScreen2) || ("pro_page").equals(sourceScreen2)) && (("planners_tab").equals(purchaseFrom) || ("templates_tab").equals(purchaseFrom) || ("new_page").equals(purchaseFrom) || ("favourite").equals(purchaseFrom)) || (("template_preview").equals(purchaseFrom) && ("header").equals(sourceScreen2))) {
                // For pro content opened from a list, or a template preview header, a caller that
                // passed a listener gets no offer here.
                showOffer = (dialogListener == null) ? ((!AppConstants.proContentOfferEnabled) ? isStudentPlan : true) : false;
            } else if (("header").equals(sourceScreen2) || ("Editor_header").equals(sourceScreen2)) {
                showOffer = (!AppConstants.headerOfferEnabled) ? isStudentPlan : true;
            } else {
                showOffer = isStudentPlan;
            }
        }

        if (!showOffer) {
            if (dialogListener != null) {
                dialogListener.onDone();
            }
            return;
        }


        // With no saved questionnaire answers, the role cannot be known, so the instant offer is
        // shown.
        String userAnswerJson = AppPreferences.getInstance().getUserQuestionnaireJson();
        if (userAnswerJson == null || userAnswerJson.isEmpty()) {
            showInstantOfferSheet();
            return;
        }

        // Only students get the scholarship offer; everyone else gets the instant offer
        UserQuestionnaireRequest request =
                GsonProvider.getGson().fromJson(userAnswerJson, UserQuestionnaireRequest.class);
        // The role is normalized and trimmed, then compared without regard to case, so " student"
        // and "Student" both match.
        if (!FontSearchState.normalizeFontName(request.getUserRole()).trim().equalsIgnoreCase("Student")) {
            showInstantOfferSheet();
            return;
        }

        try {
            FragmentActivity activity = getActivity();
            if (activity != null && AppUtils2.isContextAlive(activity)) {

                if (footerLayout != null) {
                    // The footer's top padding is set to -5 before the scholarship dialog opens.
                    footerLayout.setPadding(0, -5, 0, 0);
                }

                Bundle bundle = new Bundle();

                if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                    bundle.putString("purchase_from ", purchaseFrom);
                }
                if (sourceScreen2 != null && !sourceScreen2.isEmpty()) {
                    bundle.putString("is_from", sourceScreen2);
                }
                if (templateId != null && !templateId.isEmpty()) {
                    bundle.putString("template_id", templateId);
                }
                if (templateName != null && !templateName.isEmpty()) {
                    bundle.putString("template_name", templateName);
                }
                if (categoryName != null && !categoryName.isEmpty()) {
                    bundle.putString("category_name", categoryName);
                }
                if (isProFlag != null && !isProFlag.isEmpty()) {
                    bundle.putString("is_pro", isProFlag);
                }
                if (templateType != null && !templateType.isEmpty()) {
                    bundle.putString("template_type", templateType);
                }
                if (searchText != null && !searchText.isEmpty()) {
                    bundle.putString("search_text", searchText);
                }
                bundle.putString("design_count", "" + AppPreferences.getInstance().getDesignCount());

                OfferDialogFragment offerDialogFragment = OfferDialogFragment.newInstance(activity);

                offerDialogFragment.restoreArguments(bundle);

                offerDialogFragment.setCancelable(true);

                offerDialogFragment.dismissListener = dialogListener;

                offerDialogFragment.show(getParentFragmentManager(), "PW_ScholarShipFragment");

                offerDialogFragment.setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.InstantOfferStyle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a one-time in-app purchase for activePurchaseId. Any pending purchase state is
     * cleared first, and the flow is marked active before launching so a result handled later can
     * reset it.
     */
    public final void purchaseInApp() {
        this.clearPendingPurchase();
        if (BillingManager.getInstance().productList != null) {
            BillingManager.getInstance().productList.isEmpty();
        }

        String planKey = this.getPrimaryPlanKey();
        this.isPurchaseFlowActive = true;
        BillingManager.getInstance().launchPurchase(this.hostActivity, "inapp", this.activePurchaseId, planKey, SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_SCREEN_V3");
    }

    /**
     * Starts a subscription purchase for productId. It uses the offer path when
     * getActivePurchaseId returns an id, and the base purchase otherwise.
     */
    public final void purchaseSubscription(String productId) {
        this.clearPendingPurchase();
        String offerId = this.getActivePurchaseId();
        String planKey = this.getPrimaryPlanKey();
        if (BillingManager.getInstance().productList != null) {
            BillingManager.getInstance().productList.size();
        }

        PlanType planType = PlanType.BASE_PLAN;
        // Only plan index 3 with an eligible recommended offer is billed as OFFER_PLAN. Every
        // other selection uses BASE_PLAN.
        if (this.selectedPlanIndex == 3 && this.isRecommendedOfferEligible()) {
            planType = PlanType.OFFER_PLAN;
        }

        if (!offerId.isEmpty()) {
            this.isPurchaseFlowActive = true;
            BillingManager.getInstance().launchPurchaseWithOffer(this.hostActivity, "subs", productId, offerId, planKey, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_SCREEN_V3");
        } else {
            this.isPurchaseFlowActive = true;
            BillingManager.getInstance().launchPurchase(this.hostActivity, "subs", productId, planKey, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_SCREEN_V3");
        }

    }

    /**
     * Copies the remote paywall colors and images into the fields the views read. A null
     * planConfig leaves the current values untouched.
     */
    public final void loadPlanConfig() {
        FestivalPaywallResponse resp = planConfig;
        if (resp != null) {
            isShowOnlyTwoPlans = resp.getIsShowOnlyTwoPlans();
            freeFestivalImage = resp.getFreeFestivalImage();
            proFestivalImage = resp.getProFestivalImage();
            borderColor = resp.getPlanDefaultSelectionBorderColor();
            accentColor = resp.getPlanSelectionBorderColor();
            accentColorSecondary = resp.getPlanSelectionBgColor();
            backgroundColor = resp.getLifeTimePlanBgColor();
            resp.getLifeTimePlanOfferBgColor();
            resp.getLifeTimePlanOfferTextColor();
            resp.getLimitedTimeOfferBgColor();
            resp.getLimitedTimeOfferTextColor();

            planBgColor = resp.getSubsPlanBgColor();
            percentTextColor = resp.getSubsPlanOfferTextColor();
            percentBorderColor = resp.getSubsPlanOfferBorderColor();

            planBigTextColor = resp.getPlanBigTextColor();
            accentColor2 = resp.getPlanSmallTextColor();
            activePlanOfferBgColor = resp.getActivePlanOfferBgColor();
            activePlanOfferTextColor = resp.getActivePlanOfferTextColor();
            activePlanOfferBorderColor = resp.getActivePlanOfferBorderColor();
            activePlanSelectionBorderColor = resp.getActivePlanSelectionBorderColor();
            resp.getCloseIconColor();

            itemName = resp.getFestivalName();
            fillColor = resp.getMostPopularBgColor();
            highlightColor = resp.getMostPopularTextColor();
            mostPopularBorderColor = resp.getMostPopularBorderColor();
        }
    }

    /**
     * Highlights the selected plan card. Other subscription views are hidden first, so only one
     * card looks selected. Indexes other than 1, 2, 3 and 5 highlight nothing. Each branch does
     * nothing unless all of its views are present.
     */
    public final void applySelectedPlanStyle() {
        hideSubsViews();
        showLoadingState();

        if (selectedPlanIndex == 1) {
            if (oneMonthLayout != null && monthlyBadgeContainer != null && monthlyOfferText != null) {
                applyBorderDrawable(
                        oneMonthLayout,
                        1.5f,
                        activePlanSelectionBorderColor,
                        R.drawable.border_rect_green_festival_paywall
                );

                monthlyBadgeContainer.setVisibility(View.VISIBLE);
                monthlyOfferText.setVisibility(View.GONE);

                if (oneMonthCard != null) {
                    oneMonthCard.setCardElevation(5.0f);
                    // Shadow colors need API 28 or later. An empty color is skipped because
                    // Color.parseColor would throw on it, and a color that is not empty but badly
                    // formed would still throw here.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        if (activePlanSelectionBorderColor != null && !activePlanSelectionBorderColor.isEmpty()) {
                            int shadowColor = Color.parseColor(activePlanSelectionBorderColor);
                            oneMonthCard.setOutlineAmbientShadowColor(shadowColor);
                            oneMonthCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
            }

        } else if (selectedPlanIndex == 2) {
            if (layoutPlanTwo != null && annualBadgeContainer != null && annualOfferText != null) {
                applyBorderDrawable(
                        layoutPlanTwo,
                        1.5f,
                        activePlanSelectionBorderColor,
                        R.drawable.border_rect_green_festival_paywall
                );

                annualBadgeContainer.setVisibility(View.VISIBLE);
                annualOfferText.setVisibility(View.GONE);

                if (cardView != null) {
                    cardView.setCardElevation(5.0f);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        if (activePlanSelectionBorderColor != null && !activePlanSelectionBorderColor.isEmpty()) {
                            int shadowColor = Color.parseColor(activePlanSelectionBorderColor);
                            cardView.setOutlineAmbientShadowColor(shadowColor);
                            cardView.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
            }

        } else if (selectedPlanIndex == 3) {
            if (layoutPlanOne != null && inAppPurchaseLayout != null && oldPriceText != null && layoutRecommended != null) {

                applyBorderDrawable(
                        layoutPlanOne,
                        1.5f,
                        activePlanSelectionBorderColor,
                        R.drawable.border_rect_green_festival_paywall
                );

                inAppPurchaseLayout.setVisibility(View.VISIBLE);
                oldPriceText.setVisibility(View.GONE);
                layoutRecommended.setVisibility(View.GONE);

                if (oneYearTaglineText != null) {
                    // Selecting plan 3 also swaps the tagline to the purchased-yearly subtitle and
                    // hides the old price and the recommended label.
                    oneYearTaglineText.setText(getString(R.string.yearly_plan_purchased_subtitle));
                }

                if (cardPlanOne != null) {
                    cardPlanOne.setCardElevation(5.0f);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        if (activePlanSelectionBorderColor != null && !activePlanSelectionBorderColor.isEmpty()) {
                            int shadowColor = Color.parseColor(activePlanSelectionBorderColor);
                            cardPlanOne.setOutlineAmbientShadowColor(shadowColor);
                            cardPlanOne.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
            }

        } else if (selectedPlanIndex == 5) {
            if (weekLayout != null && lifetimeSubtitleText != null && inAppPurchaseLayout2 != null) {
                applyBorderDrawable(
                        weekLayout,
                        1.5f,
                        activePlanSelectionBorderColor,
                        R.drawable.border_rect_green_festival_paywall
                );

                inAppPurchaseLayout2.setVisibility(View.VISIBLE);

                if (cardPlanFour != null) {
                    cardPlanFour.setCardElevation(5.0f);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        if (activePlanSelectionBorderColor != null && !activePlanSelectionBorderColor.isEmpty()) {
                            int shadowColor = Color.parseColor(activePlanSelectionBorderColor);
                            cardPlanFour.setOutlineAmbientShadowColor(shadowColor);
                            cardPlanFour.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears both festival images in planConfig, then reloads every field from it. After this
     * call, the image fields are always "".
     */
    public final void resetPlanConfig() {
        FestivalPaywallResponse config = planConfig;
        if (config != null) {
            config.setFreeFestivalImage("");
            planConfig.setProFestivalImage("");

            FestivalPaywallResponse resp = planConfig;
            isShowOnlyTwoPlans = resp.getIsShowOnlyTwoPlans();
            freeFestivalImage = resp.getFreeFestivalImage();
            proFestivalImage = resp.getProFestivalImage();
            borderColor = resp.getPlanDefaultSelectionBorderColor();
            accentColor = resp.getPlanSelectionBorderColor();
            accentColorSecondary = resp.getPlanSelectionBgColor();
            backgroundColor = resp.getLifeTimePlanBgColor();

            resp.getLifeTimePlanOfferBgColor();
            resp.getLifeTimePlanOfferTextColor();
            resp.getLimitedTimeOfferBgColor();
            resp.getLimitedTimeOfferTextColor();

            planBgColor = resp.getSubsPlanBgColor();
            percentTextColor = resp.getSubsPlanOfferTextColor();
            percentBorderColor = resp.getSubsPlanOfferBorderColor();

            planBigTextColor = resp.getPlanBigTextColor();
            accentColor2 = resp.getPlanSmallTextColor();
            activePlanOfferBgColor = resp.getActivePlanOfferBgColor();
            activePlanOfferTextColor = resp.getActivePlanOfferTextColor();
            activePlanOfferBorderColor = resp.getActivePlanOfferBorderColor();
            activePlanSelectionBorderColor = resp.getActivePlanSelectionBorderColor();

            resp.getCloseIconColor();

            itemName = resp.getFestivalName();
            fillColor = resp.getMostPopularBgColor();
            highlightColor = resp.getMostPopularTextColor();
            mostPopularBorderColor = resp.getMostPopularBorderColor();
        }
    }

}

package unnamed;

import com.google.gson.JsonSyntaxException;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.fragment.sticker.catalog.activity.PW_StickerActivityPortrait;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class ReminderPresenter extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    public RelativeLayout bottomLayout;
    public TextView titleText;
    public TextView subtitleText;
    public int selectedIndex;
    public RecyclerView planRecyclerView;
    public DecimalFormat priceFormat;
    public Activity hostActivity;
    public FragmentActivity fragmentActivity;
    public AnalyticsEvent purchaseAnalytics;
    public ScrollView scrollView;
    public ShapeableImageView avatarImage;
    public ImageView closeImage;
    public ImageView badgeImage;
    public DialogTarget billingManager;
    public CardView contentCard;
    public TextView descriptionText;
    public TextView priceText;
    public final ArrayList fragments = new ArrayList<>();
    public int planPosition;
    public String billingDetail;
    public String activeWeeklyPurchaseId;
    public String activeMonthlyPurchaseId;
    public String activeSixMonthlyPurchaseId;
    public String activeTwelveMonthlyPurchaseId;
    public String biannualPlanKey;
    public String pendingOptionId;
    public String festivalPlanId2;
    public String lifetimeAltPlanKey;
    public String quarterPriceCode;
    public String familyPlanKey;
    public String activePurchaseId;
    public String fiveYearProductId;
    public String monthlyOfferKey;
    public String annualProductId;
    public String biannualAltPlanKey;
    public String currencyCode;
    public String lifetimePromoKey;
    public String backupProductId;
    public final ArrayList planSlots;
    public final ArrayList pendingRestores;
    public final ArrayList pendingUpgrades;
    public final ArrayList pendingCoupons;
    public final ArrayList inactiveSixMonthlyPurchaseIds;
    public final ArrayList inactiveTwelveMonthlyPurchaseIds;
    public String basePriceText;
    public String selectedProductId;
    public String introPriceValue;
    public String freeTrialDescription;
    public String legalText;
    public String fallbackTitle;
    public String selectedOfferCode;
    public String inactiveStateKey;
    public String layoutKey;
    public String restoreMessage;
    public boolean awaitingPurchase;
    public boolean isFirstLaunch;
    public String currentOfferId;
    public String currentPurchaseType;
    public String currentPurchaseId;
    public String monthlyTemplate;
    public String activeSixMonthId;
    public boolean hasActiveSubscription;
    public String comeFrom;
    public String comeFromOnboarding;
    public String isFrom;
    public String templateId;
    public String templateName;
    public String categoryName;
    public String isPro;
    public String templateType;
    public String searchText;
    public FestivalPaywallResponse festivalPlanConfig;
    public String freeFestivalImage;
    public String proFestivalImage;
    public String borderColor;
    public String accentColor;
    public String accentLabel;
    public String fillColor;
    public String activeFillColor;
    public String activeTextColor;
    public String subsPlanOfferBorderColor;
    public String planBigTextColor;
    public String planSmallTextColor;
    public String activeBackgroundColor;
    public String activeTitleColor;
    public String activeStrokeColor;
    public String borderColorName;
    public String iconTintColor;
    public String itemName;
    public String gradientFillColor;
    public String itemPrice;
    public String itemPeriod;
    public boolean isFirstLaunch2;
    public float cardRatio;

    @Override
    public final void onPurchaseResult(int billingResponseCode, String purchasesString, int billingMethodType, SyncTrigger purchaseType) {
        String purchaseType2;
        String billingMethodName;
        String errorMessage;
        awaitingPurchase = false;

        if (purchaseType == SyncTrigger.RESTORE) {
            Logger2.showMessage(hostActivity, restoreMessage);
            return;
        }

        switch (billingMethodType) {
            case 1 -> {
                purchaseType2 = "queryPurchasesAsync ";
                billingMethodName = "onQueryPurchasesResponse()";
                errorMessage = "Error occurred while QueryPurchase failed.";
            }
            case 0 -> {
                purchaseType2 = "establishConnection ";
                billingMethodName = "onPurchasesUpdated()";
                errorMessage = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
            }
            default -> {
                purchaseType2 = "";
                billingMethodName = "";
                errorMessage = "";
            }
        }
        String errorDetails = AppUtils2.buildErrorDetails("InAppBilling", purchaseType2, billingMethodName, errorMessage, billingResponseCode, billingDetail, purchasesString);

        logPurchaseFailure();

        if (billingResponseCode != -2 && billingResponseCode != -1) {
            if (billingResponseCode == 1) {
                return;
            }
            if (billingResponseCode != 2) {
                if (billingResponseCode == 3) {
                    CrashlyticsLogger.getInstance();
                    CrashlyticsLogger.getInstance().recordException(new Exception(errorDetails));
                    if (AppPreferences.getInstance().isBillingSupported()) {
                        if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isParsingDisabled()) {
                            PurchaseInfo purchaseData = null;
                            try {
                                Gson gson = JsonUtils.getDefaultGson();
                                String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                                purchaseData = (PurchaseInfo) gson.fromJson(purchasedDetail, PurchaseInfo.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            String activeProductId = "";
                            if (purchaseData != null && GsonProvider.countProducts(purchaseData) > 0) {
                                List<String> purchased = purchaseData.getProductIds();
                                // the first non-empty product id is the active one
                                for (String productId : purchased) {
                                    if (productId != null && productId.length() > 0) {
                                        activeProductId = productId;
                                        break;
                                    }
                                }
                            }
                            long purchaseTime = 0L;
                            if (purchaseData != null && purchaseData.getPurchaseTime() != 0L) {
                                purchaseTime = purchaseData.getPurchaseTime();
                            }
                            if (!activeProductId.isEmpty() && purchaseTime != 0L) {
                                if (activeMonthlyPurchaseId.equals(activeProductId)) {
                                    if (!isPeriodExpired(activeMonthlyPurchaseId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (festivalPlanId2.equals(activeProductId)) {
                                    if (!isPeriodExpired(festivalPlanId2, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (activeSixMonthlyPurchaseId.equals(activeProductId)) {
                                    if (!isPeriodExpired(activeSixMonthlyPurchaseId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (lifetimeAltPlanKey.equals(activeProductId)) {
                                    if (!isPeriodExpired(lifetimeAltPlanKey, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (activeTwelveMonthlyPurchaseId.equals(activeProductId)) {
                                    if (!isPeriodExpired(activeTwelveMonthlyPurchaseId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (biannualPlanKey.equals(activeProductId)) {
                                    if (!isPeriodExpired(biannualPlanKey, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (quarterPriceCode.equals(activeProductId)) {
                                    if (!isPeriodExpired(quarterPriceCode, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (familyPlanKey.equals(activeProductId)) {
                                    if (!isPeriodExpired(familyPlanKey, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (monthlyOfferKey.equals(activeProductId)) {
                                    if (!isPeriodExpired(monthlyOfferKey, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (activePurchaseId.equals(activeProductId)) {
                                    if (!isPeriodExpired(activePurchaseId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (annualProductId.equals(activeProductId)) {
                                    if (!isPeriodExpired(annualProductId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (fiveYearProductId.equals(activeProductId)) {
                                    if (!isPeriodExpired(fiveYearProductId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (biannualAltPlanKey.equals(activeProductId)) {
                                    if (!isPeriodExpired(biannualAltPlanKey, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (currencyCode.equals(activeProductId)) {
                                    if (!isPeriodExpired(currencyCode, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (lifetimePromoKey.equals(activeProductId)) {
                                    if (!isPeriodExpired(lifetimePromoKey, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (backupProductId.equals(activeProductId)) {
                                    if (!isPeriodExpired(backupProductId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (activeWeeklyPurchaseId.equals(activeProductId)) {
                                    if (!isPeriodExpired(activeWeeklyPurchaseId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (pendingOptionId.equals(activeProductId)) {
                                    if (!isPeriodExpired(pendingOptionId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (containsMonthlyPlanId(activeProductId)) {
                                    if (!isPeriodExpired(activeProductId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (containsSixMonthPlanId(activeProductId)) {
                                    if (!isPeriodExpired(activeProductId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (containsInSkuListR(activeProductId)) {
                                    if (!isPeriodExpired(activeProductId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (containsInSkuListS(activeProductId)) {
                                    if (!isPeriodExpired(activeProductId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (isInTrialList(activeProductId)) {
                                    if (!isPeriodExpired(activeProductId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (containsInSkuListV(activeProductId)) {
                                    if (!isPeriodExpired(activeProductId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (containsInSkuListW(activeProductId)) {
                                    if (!isPeriodExpired(activeProductId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (containsInSkuListP(activeProductId) && !isPeriodExpired(activeProductId, purchaseData.getPurchaseTime())) {
                                    handlePurchase(false, purchaseType);
                                }
                            } else {
                                handlePurchase(false, purchaseType);
                            }
                        } else {
                            handlePurchase(false, purchaseType);
                        }
                    }
                    return;
                }
                if (billingResponseCode != 4) {
                    if (billingResponseCode == 7) {
                        if (isCurrentPlanDefault()) {
                            onPurchaseValidated(null, true, purchaseType);
                            return;
                        }
                        onPurchaseValidated(null, false, purchaseType);
                        return;
                    }
                    if (billingResponseCode != 8 && billingResponseCode != 12) {
                        CrashlyticsLogger.getInstance();
                        CrashlyticsLogger.getInstance().recordException(new Exception(errorDetails));
                        return;
                    }
                }
            }
        }
        Logger2.showMessage(hostActivity, purchasesString);
    }

    public final void checkForActiveSubscription() {
        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty()
                && comeFromOnboarding.equals("get_started")) {
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                if (fragmentActivity instanceof PW_OnBoardingQuestionActivity) {
                    ((PW_OnBoardingQuestionActivity) fragmentActivity).openBusinessCardMain();
                }
            }
            return;
        }

        if (hasActiveSubscription != AppPreferences.getInstance().isBillingSupported()) {
            hasActiveSubscription = AppPreferences.getInstance().isBillingSupported();
            ArrayList<Fragment> activeFragments = new ArrayList<>();

            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentManager fm = fragmentActivity.getSupportFragmentManager();
                if (fm != null) {
                    collectVisibleFragments(fm.getFragments(), activeFragments);
                }
            }

            for (Fragment fragment : activeFragments) {
                if (fragment != null) {
                    fragment.getTag();
                    fragment.onResume();
                }
            }

            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                if (fragmentActivity instanceof PW_BusinessCardMainActivity) {
                    ((PW_BusinessCardMainActivity) fragmentActivity).onResume();
                }

                if (fragmentActivity instanceof PW_EditActivity) {
                    ((PW_EditActivity) fragmentActivity).onResume();
                }

                if (fragmentActivity instanceof PW_YourPlannerEditActivity) {
                    ((PW_YourPlannerEditActivity) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof PW_EditorActivity) {
                    ((PW_EditorActivity) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof PW_StickerActivityPortrait) {
                    ((PW_StickerActivityPortrait) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof PW_FolderEditActivity) {
                    ((PW_FolderEditActivity) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof PW_MarketplaceViewActivity) {
                    ((PW_MarketplaceViewActivity) fragmentActivity).onResume();
                }
            }
        }
    }

    @Override
    public final void onPurchasesUpdated3(List purchaseList, SyncTrigger purchaseType) {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new BackgroundTask(this, purchaseList, purchaseType, 15, false));
        }
    }

    public final boolean sendCloseAnalytics() {
        if (comeFrom == null || comeFrom.isEmpty()) {
            return true;
        }
        Bundle closeParams = new Bundle();
        if (isFrom != null && !isFrom.isEmpty()) {
            closeParams.putString("is_from", isFrom);
        }
        if (templateId != null && !templateId.isEmpty()) {
            closeParams.putString("template_id", templateId);
        }
        if (templateName != null && !templateName.isEmpty()) {
            closeParams.putString("template_name", templateName);
        }
        if (categoryName != null && !categoryName.isEmpty()) {
            closeParams.putString("category_name", categoryName);
        }
        if (isPro != null && !isPro.isEmpty()) {
            closeParams.putString("is_pro", isPro);
        }
        if (templateType != null && !templateType.isEmpty()) {
            closeParams.putString("template_type", templateType);
        }
        if (searchText != null && !searchText.isEmpty()) {
            closeParams.putString("search_text", searchText);
        }
        if (itemName != null && !itemName.isEmpty()) {
            closeParams.putString("name", itemName);
        }
        String closeEventKey = "close_purchase_from_" + comeFrom;
        Analytics2.getDefaultInstance().logPurchaseSuccess(closeParams, closeEventKey);
        Analytics2.getDefaultInstance().logPurchaseSuccess(closeParams, "p_s_c_f_common");
        return true;
    }

    public final void showInstantOfferDialog() {
        try {
            FragmentActivity activity = getActivity();
            if (activity != null && AppUtils2.isContextAlive(activity)) {
                Bundle bundle = new Bundle();
                if (isFrom != null && !isFrom.isEmpty()) {
                    bundle.putString("purchase_from ", isFrom);
                }
                if (comeFrom != null && !comeFrom.isEmpty()) {
                    bundle.putString("is_from", comeFrom);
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
                if (isPro != null && !isPro.isEmpty()) {
                    bundle.putString("is_pro", isPro);
                }
                if (templateType != null && !templateType.isEmpty()) {
                    bundle.putString("template_type", templateType);
                }
                if (searchText != null && !searchText.isEmpty()) {
                    bundle.putString("search_text", searchText);
                }
                bundle.putString("design_count", AppPreferences.getInstance().getFinalAllDesignCount() + "");

                final PurchaseOfferFragment dialog = PurchaseOfferFragment.newInstance(activity);
                dialog.setCancelable(true);
                dialog.restoreAnalyticsArgs(bundle);
                dialog.closeListener = billingManager;
                dialog.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                dialog.setStyle(0, com.planner.journal.R.style.InstantOfferStyle);
            }
        } catch (Throwable r2) {
            r2.printStackTrace();
        }
    }


    public final void showScholarshipOrOffer() {
        boolean canShowInstantOffer = false;
        if ((!"app_startup".equals(comeFrom) || !PlannerHost.getInstance().isShowOffersAppStart()) && PlannerHost.getInstance().isShowOffersCommon()) {
            if ("editor_save".equals(comeFrom)) {
                if (ApiConstants.showOfferOnEditorSave) {
                    canShowInstantOffer = true;
                } else {
                    canShowInstantOffer = isFirstLaunch2;
                }
            } else if ((("pro_planner".equals(comeFrom) || "pro_page".equals(comeFrom)) && ("planners_tab".equals(isFrom)
                    || "templates_tab".equals(isFrom) || "new_page".equals(isFrom) || "favourite".equals(isFrom)))
                    || ("template_preview".equals(isFrom) && "header".equals(comeFrom))) {
                if (billingManager != null) {
                    canShowInstantOffer = false;
                } else if (ApiConstants.showOfferOnProTemplate) {
                    canShowInstantOffer = true;
                } else {
                    canShowInstantOffer = isFirstLaunch2;
                }
            } else if ("header".equals(comeFrom) || "Editor_header".equals(comeFrom)) {
                if (ApiConstants.showOfferOnHeader) {
                    canShowInstantOffer = true;
                } else {
                    canShowInstantOffer = isFirstLaunch2;
                }
            } else {
                canShowInstantOffer = isFirstLaunch2;
            }
        }
        if (!canShowInstantOffer && billingManager != null) {
            billingManager.onDialogClosed();
            return;
        }
        if (canShowInstantOffer) {
            String userJson = AppPreferences.getInstance().getOnboardingQuestionnaire();
            if (userJson == null || userJson.isEmpty()) {
                showInstantOfferDialog();
                return;
            }
            UserQuestionnaireRequest user = (UserQuestionnaireRequest) GsonProvider.fromJson(JsonUtils.getDefaultGson(), UserQuestionnaireRequest.class, userJson);
            if (!RoleMapper.toRoleName(user.getUserRole()).trim().equalsIgnoreCase("Student")) {
                showInstantOfferDialog();
                return;
            }
            try {
                FragmentActivity activity = getActivity();
                if (activity != null && AppUtils2.isContextAlive(activity)) {
                    if (bottomLayout != null) {
                        bottomLayout.setPadding(0, -5, 0, 0);
                    }
                    Bundle bundle = new Bundle();
                    if (isFrom != null && !isFrom.isEmpty()) {
                        bundle.putString("purchase_from ", isFrom);
                    }
                    if (comeFrom != null && !comeFrom.isEmpty()) {
                        bundle.putString("is_from", comeFrom);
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
                    if (isPro != null && !isPro.isEmpty()) {
                        bundle.putString("is_pro", isPro);
                    }
                    if (templateType != null && !templateType.isEmpty()) {
                        bundle.putString("template_type", templateType);
                    }
                    if (searchText != null && !searchText.isEmpty()) {
                        bundle.putString("search_text", searchText);
                    }
                    bundle.putString("design_count", AppPreferences.getInstance().getFinalAllDesignCount() + "");
                    final ScholarShipFragment dialog = ScholarShipFragment.newInstance(activity);
                    dialog.restoreState(bundle);
                    dialog.setCancelable(true);
                    dialog.dismissListener = this.billingManager;
                    dialog.show(getParentFragmentManager(), "PW_ScholarShipFragment");
                    dialog.setStyle(0, com.planner.journal.R.style.InstantOfferStyle);
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
    }


    public final void setCardRatio(int keyboardHeight) {
        float newRatio = 0.8f;
        if (keyboardHeight > 0 && contentCard != null) {
            View parent = (View) contentCard.getParent();
            int parentHeight = parent != null ? parent.getHeight() : 0;
            if (parentHeight <= 0) {
                parentHeight = getResources().getDisplayMetrics().heightPixels;
            }
            newRatio = 0.8f - (keyboardHeight / (float) parentHeight);
            if (newRatio < 0.65f) {
                newRatio = 0.65f;
            } else if (newRatio > 0.8f) {
                newRatio = 0.8f;
            }
        }
        cardRatio = newRatio;
        applyCardLayout();
    }

    public final void loadPlanColors() {
        if (festivalPlanConfig != null) {

            selectedIndex = festivalPlanConfig.getIsShowOnlyTwoPlans();
            freeFestivalImage = festivalPlanConfig.getFreeFestivalImage();
            proFestivalImage = festivalPlanConfig.getProFestivalImage();
            borderColor = festivalPlanConfig.getPlanDefaultSelectionBorderColor();
            accentColor = festivalPlanConfig.getPlanSelectionBorderColor();
            accentLabel = festivalPlanConfig.getPlanSelectionBgColor();
            fillColor = festivalPlanConfig.getLifeTimePlanBgColor();
            festivalPlanConfig.getLifeTimePlanOfferBgColor();
            festivalPlanConfig.getLifeTimePlanOfferTextColor();
            festivalPlanConfig.getLimitedTimeOfferBgColor();
            festivalPlanConfig.getLimitedTimeOfferTextColor();
            activeFillColor = festivalPlanConfig.getSubsPlanBgColor();
            activeTextColor = festivalPlanConfig.getSubsPlanOfferTextColor();
            subsPlanOfferBorderColor = festivalPlanConfig.getSubsPlanOfferBorderColor();
            planBigTextColor = festivalPlanConfig.getPlanBigTextColor();
            planSmallTextColor = festivalPlanConfig.getPlanSmallTextColor();
            activeBackgroundColor = festivalPlanConfig.getActivePlanOfferBgColor();
            activeTitleColor = festivalPlanConfig.getActivePlanOfferTextColor();
            activeStrokeColor = festivalPlanConfig.getActivePlanOfferBorderColor();
            borderColorName = festivalPlanConfig.getActivePlanSelectionBorderColor();
            iconTintColor = festivalPlanConfig.getCloseIconColor();
            itemName = festivalPlanConfig.getFestivalName();
            gradientFillColor = festivalPlanConfig.getMostPopularBgColor();
            itemPrice = festivalPlanConfig.getMostPopularTextColor();
            itemPeriod = festivalPlanConfig.getMostPopularBorderColor();
        }
    }

    public final void applyCardLayout() {
        if (contentCard != null) {
            ak0 layoutParams = (ak0) contentCard.getLayoutParams();
            layoutParams.S = cardRatio;
            layoutParams.R = 0.55f;
            contentCard.setLayoutParams(layoutParams);
        }
    }

    public final void resetPlanColors() {
        if (festivalPlanConfig != null) {
            festivalPlanConfig.setFreeFestivalImage("");
            festivalPlanConfig.setProFestivalImage("");
            selectedIndex = festivalPlanConfig.getIsShowOnlyTwoPlans();
            freeFestivalImage = festivalPlanConfig.getFreeFestivalImage();
            proFestivalImage = festivalPlanConfig.getProFestivalImage();
            borderColor = festivalPlanConfig.getPlanDefaultSelectionBorderColor();
            accentColor = festivalPlanConfig.getPlanSelectionBorderColor();
            accentLabel = festivalPlanConfig.getPlanSelectionBgColor();
            fillColor = festivalPlanConfig.getLifeTimePlanBgColor();
            festivalPlanConfig.getLifeTimePlanOfferBgColor();
            festivalPlanConfig.getLifeTimePlanOfferTextColor();
            festivalPlanConfig.getLimitedTimeOfferBgColor();
            festivalPlanConfig.getLimitedTimeOfferTextColor();
            activeFillColor = festivalPlanConfig.getSubsPlanBgColor();
            activeTextColor = festivalPlanConfig.getSubsPlanOfferTextColor();
            subsPlanOfferBorderColor = festivalPlanConfig.getSubsPlanOfferBorderColor();
            planBigTextColor = festivalPlanConfig.getPlanBigTextColor();
            planSmallTextColor = festivalPlanConfig.getPlanSmallTextColor();
            activeBackgroundColor = festivalPlanConfig.getActivePlanOfferBgColor();
            activeTitleColor = festivalPlanConfig.getActivePlanOfferTextColor();
            activeStrokeColor = festivalPlanConfig.getActivePlanOfferBorderColor();
            borderColorName = festivalPlanConfig.getActivePlanSelectionBorderColor();
            iconTintColor = festivalPlanConfig.getCloseIconColor();
            itemName = festivalPlanConfig.getFestivalName();
            gradientFillColor = festivalPlanConfig.getMostPopularBgColor();
            itemPrice = festivalPlanConfig.getMostPopularTextColor();
            itemPeriod = festivalPlanConfig.getMostPopularBorderColor();
        }
    }

    public final void startPurchase() {
        logPurchaseClick();
        String lastId;
        if (BillingManager.getInstance().productDetails != null) {
            BillingManager.getInstance().productDetails.isEmpty();
        }
        lastId = getCachedProductId();

        awaitingPurchase = true;
        BillingManager.getInstance().launchPurchaseFlow(
                hostActivity,
                "inapp",
                basePriceText,
                lastId,
                SyncTrigger.PURCHASE_IN_APP,
                PlanType.ONE_TIME,
                "PURCHASE_SCREEN_V3");
    }

    public final void handlePurchaseData(PurchaseInfo m) {
        if (m != null) {
            String purchaseData = m.originalJson;
            populatePurchaseData((PurchaseResponse) GsonProvider.fromJson(JsonUtils.getResponseGson(), PurchaseResponse.class, purchaseData));

            VolleyOwner volleyOwner = VolleyOwner.getInstance();
            AnalyticsEvent analytics = purchaseAnalytics;
            if (analytics != null) {
                analytics.toString();
            }
            volleyOwner.enqueue(purchaseAnalytics, ExecutorType.BACKGROUND);
        }
    }
}

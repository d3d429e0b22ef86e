package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.android.billingclient.api.BillingClient;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.List;

public class PurchaseBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, PurchaseStateListener {
    private static final String KEY_purchaseEventName = "p_s_c_f_common";
    private static final String KEY_closePurchaseEventName = "close_purchase_from_";
    public TextView SixMonthFullPriceText;
    public TextView TwelveMonthFullPriceText;
    public RelativeLayout MainParentLayout;
    public TextView AttentionFullScreenText;
    public TextView OneTimeHeaderText;
    public int selectedPlanIndex;
    public Activity context;
    public ImageView closeImage;
    public TextView RestorePurchaseText;
    public PurchaseCloseListener listener;
    public CardView ContainerCard;
    public String appName = "PlanWiz";
    public String lastPurchaseToken = "";
    public String activeMonthlyId = "";
    public String activeSixMonthlyId = "";
    public String activeTwelveMonthlyId = "";
    public String activeWeeklyId = "";
    public String lastOrderId = "";
    public String freeTrialTwelveMonthlyId = "";
    public String studentSixMonthlyId = "";
    public String lifetimeDiscountPrice = "";
    public String studentWeeklyId = "";
    public String cachedTitle = "";
    public String offersSixMonthlyId = "";
    public String studentTwelveMonthlyId = "";
    public String activeProductId2 = "";
    public String pendingSku = "";
    public String currentSku = "";
    public String restoredSku = "";
    public String monthlyIdE = "";
    public final ArrayList<String> freeTrialPlans = new ArrayList<>();
    public final ArrayList<String> inactiveSixMonthlyIds = new ArrayList<>();
    public final ArrayList<String> inactiveTwelveMonthlyIds = new ArrayList<>();
    public final ArrayList<String> featureList = new ArrayList<>();
    public final ArrayList<String> bundlePlans = new ArrayList<>();
    public final ArrayList<String> bonusList = new ArrayList<>();
    public final ArrayList<String> extrasList = new ArrayList<>();
    public String currentPurchaseId = "";
    public String defaultPurchaseId = "";
    public String currentPlanId = "";
    public String couponCode = "";
    public String monthlyIdA = "";
    public String couponCode2 = "";
    public String cachedSubtitle = "";
    public String bothLabel = "";
    public String lifetimeProductType = "";
    public String restoreErrorMessage = "";
    public boolean purchaseInProgress = false;
    public String analyticsSource = "";
    public String discountedMonthlyPrefix = "";
    public String sourceScreen = "";
    public String analyticsSource2 = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    public PlanConfig paywallConfig = new PlanConfig();
    public String festivalImageUrl = "";
    public String festivalProImageUrl = "";
    public String marketplaceUrl = "";
    public String bannerColorHex = "";
    public String bannerTextColor = "";
    public String marketplaceCategory = "";
    public String cardColorA = "";
    public String marketplaceAuthor = "";
    public String cardColorB = "";
    public String marketplaceDownloads = "";
    public String fillColor = "";
    public String marketplaceBadge = "";
    public String marketplaceStatus = "";
    public String marketplaceLink = "";
    public String marketplaceThumbnail = "";
    public String marketplaceBanner = "";
    public String marketplaceSlogan = "";
    public String marketplaceNote = "";
    public String festivalHighlightColor = "";
    public String iconTintColor = "";
    public String sourceName = "";
    public String popularFillColor = "";
    public String priceTextColor = "";
    public String pendingPriceText = "";
    public boolean isSubscriptionLoaded = false;
    public float dialogDimAmount = 0.8f;

    public final boolean logCloseEvent() {

        String logEventKey = "";

        if (sourceScreen != null && !sourceScreen.isEmpty()) {

            // ----- Bundle-----
            Bundle bundle = new Bundle();

            if (analyticsSource2 != null && !analyticsSource2.isEmpty()) {
                bundle.putString("is_from", analyticsSource2);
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

            if (sourceName != null && !sourceName.isEmpty()) {
                bundle.putString("name", sourceName);
            }

            logEventKey = KEY_closePurchaseEventName + sourceScreen;
            AnalyticsManager.getInstance().logEvent(bundle, logEventKey);

            logEventKey = KEY_purchaseEventName;
            AnalyticsManager.getInstance().logEvent(bundle, logEventKey);
        }
        return true;
    }

    @Override
    public final void onPurchaseError(int responseCode, String message, int errorFrom, SyncTrigger purchaseType) {
        purchaseInProgress = false;

        if (purchaseType == SyncTrigger.RESTORE) {
            AppGlobals.showToast(context, restoreErrorMessage);

            return;
        }
        String errorMessage = "";
        String errorClass = "InAppBilling";
        String errorLocation = "";
        String errorDescription = "";
        switch (errorFrom) {
            case 0:
                errorLocation = "establishConnection ";
                errorDescription = "onPurchasesUpdated()";
                errorMessage = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
                break;
            case 1:
                errorLocation = "queryPurchasesAsync ";
                errorDescription = "onQueryPurchasesResponse()";
                errorMessage = "Error occurred while QueryPurchase failed.";
                break;
        }
        String fullErrorMsg = AppUtils.buildErrorLog(errorClass, errorLocation, errorDescription, errorMessage, responseCode, appName, message);

        logPurchaseFailed();

        switch (responseCode) {
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
            case BillingClient.BillingResponseCode.NETWORK_ERROR:
                AppGlobals.showToast(context, message);
                return;
            case BillingClient.BillingResponseCode.USER_CANCELED:

                return;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                if (null != FirebaseCrashlytics.getInstance()) {
                    StringUtils.recordException(fullErrorMsg, FirebaseCrashlytics.getInstance());
                }
                if (AppPreferences.getInstance().isBillingEnabled()) {
                    String purchasedProductId = "";
                    long dateOfExpire = 0;
                    if (null != AppPreferences.getInstance().getPurchasedDetail() && !StringUtils.hasNoStoredItems()) {
                        PurchaseRecord purchaseResult = null;
                        try {
                            purchaseResult = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseRecord.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Take the first non-empty product id of the stored purchase
                        loop:
                        if (null != purchaseResult && StringUtils.sizeOf(purchaseResult) > 0) {
                            List<String> Ids = purchaseResult.getProductIds();
                            for (String id : Ids) {
                                if (null != id && id.length() > 0) {
                                    purchasedProductId = id;
                                    break loop;
                                }
                            }
                        }
                        if (null != purchaseResult && purchaseResult.getPurchaseTime() != 0) {
                            dateOfExpire = purchaseResult.getPurchaseTime();
                        }
                        if (!purchasedProductId.isEmpty() && dateOfExpire != 0) {
                            if (activeMonthlyId.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(activeMonthlyId, expire)) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (freeTrialTwelveMonthlyId.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(freeTrialTwelveMonthlyId, expire)) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (activeSixMonthlyId.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(activeSixMonthlyId, expire)) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (studentSixMonthlyId.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(studentSixMonthlyId, expire)) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (activeTwelveMonthlyId.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(activeTwelveMonthlyId, expire)) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (activeWeeklyId.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(activeWeeklyId, expire)) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (lifetimeDiscountPrice.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(lifetimeDiscountPrice, expire)) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (studentWeeklyId.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(studentWeeklyId, expire)) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (studentTwelveMonthlyId.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(studentTwelveMonthlyId, expire)) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (cachedTitle.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(cachedTitle, expire)) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (activeProductId2.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(activeProductId2, expire)) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (offersSixMonthlyId.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(offersSixMonthlyId, expire)) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (pendingSku.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(pendingSku, expire)) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (currentSku.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(currentSku, expire)) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (restoredSku.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(restoredSku, expire)) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (monthlyIdE.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(monthlyIdE, expire)) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (lastPurchaseToken.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(lastPurchaseToken, expire)) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (lastOrderId.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(lastOrderId, expire)) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (isInBonusList(purchasedProductId)) {
                                if (!isPlanExpired(purchasedProductId, purchaseResult.getPurchaseTime())) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (isFreeTrialPlan(purchasedProductId)) {
                                if (!isPlanExpired(purchasedProductId, purchaseResult.getPurchaseTime())) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (isInInactiveSixIds(purchasedProductId)) {
                                if (!isPlanExpired(purchasedProductId, purchaseResult.getPurchaseTime())) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (isInFeatureList(purchasedProductId)) {
                                if (!isPlanExpired(purchasedProductId, purchaseResult.getPurchaseTime())) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (isInExtrasList(purchasedProductId)) {
                                if (!isPlanExpired(purchasedProductId, purchaseResult.getPurchaseTime())) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (isInSixMonthIds(purchasedProductId)) {
                                if (!isPlanExpired(purchasedProductId, purchaseResult.getPurchaseTime())) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (isInInactiveTwelveIds(purchasedProductId)) {
                                if (!isPlanExpired(purchasedProductId, purchaseResult.getPurchaseTime())) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            } else if (isInBundleList(purchasedProductId)) {
                                if (!isPlanExpired(purchasedProductId, purchaseResult.getPurchaseTime())) {
                                    applyPurchaseOutcome(false, purchaseType);
                                }
                            }

                        } else {
                            applyPurchaseOutcome(false, purchaseType);
                        }
                    } else {
                        applyPurchaseOutcome(false, purchaseType);
                    }
                }
                return;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                if (isLifetimePlan()) {
                    handlePurchaseResult(null, true, purchaseType);
                } else {
                    handlePurchaseResult(null, false, purchaseType);
                }
                return;
            default:
                if (null != FirebaseCrashlytics.getInstance()) {
                    StringUtils.recordException(fullErrorMsg, FirebaseCrashlytics.getInstance());
                }
                return;
        }
    }

    public final void showOfferDialog() {
        try {

            final FragmentActivity mActivity = getActivity();
            if (mActivity == null || !AppUtils.isContextAlive(mActivity)) return;
            final Bundle args = new Bundle();

            if (analyticsSource2 != null && !analyticsSource2.isEmpty()) {
                args.putString("purchase_from ", analyticsSource2);
            }

            if (sourceScreen != null && !sourceScreen.isEmpty()) {
                args.putString("is_from", sourceScreen);
            }

            if (templateId != null && !templateId.isEmpty()) {
                args.putString("template_id", templateId);
            }

            if (templateName != null && !templateName.isEmpty()) {
                args.putString("template_name", templateName);
            }

            if (categoryName != null && !categoryName.isEmpty()) {
                args.putString("category_name", categoryName);
            }

            if (isPro != null && !isPro.isEmpty()) {
                args.putString("is_pro", isPro);
            }

            if (templateType != null && !templateType.isEmpty()) {
                args.putString("template_type", templateType);
            }

            if (searchText != null && !searchText.isEmpty()) {
                args.putString("search_text", searchText);
            }

            args.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

            InstantOfferFragment mInstantOfferFragment = InstantOfferFragment.newInstance(mActivity);
            mInstantOfferFragment.setCancelable(true);
            mInstantOfferFragment.restoreArguments(args);
            mInstantOfferFragment.dismissCallback = listener;

            // Show the instant offer sheet
            mInstantOfferFragment.show(getParentFragmentManager(), "PW_InstantOfferFragment");
            //Set style for bottomSheet
            mInstantOfferFragment.setStyle(DialogFragment.STYLE_NORMAL, com.planner.journal.R.style.InstantOfferStyle);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPurchaseSuccess(List purchases, SyncTrigger purchaseType) {

        if (AppUtils.isContextAlive(context) && isAdded()) {
            context.runOnUiThread(new DelayedTask2(this, purchases, purchaseType, 12, false));
        }
    }

    public final void openSubscriptionFlow() {

        if (("app_startup".equals(sourceScreen) && RemoteConfigManager.getInstance().isOffersAppStartEnabled()) ||
                !RemoteConfigManager.getInstance().isOffersCommonEnabled()) {
            if (listener != null) {
                listener.onDone();
            }
            return;
        }

        boolean shouldShowFestivalDialog;

        if ("editor_save".equals(sourceScreen)) {
            shouldShowFestivalDialog = AppConfig3.showOfferOnEditorSave || isSubscriptionLoaded;

        } else if (("pro_planner".equals(sourceScreen) || "pro_page".equals(sourceScreen)) &&
                ("planners_tab".equals(analyticsSource2) || "templates_tab".equals(analyticsSource2) ||
                        "new_page".equals(analyticsSource2) || "favourite".equals(analyticsSource2)) ||
                ("template_preview".equals(analyticsSource2) && "header".equals(sourceScreen))) {
            if (listener == null) {
                shouldShowFestivalDialog = AppConfig3.showOfferOnProPlanner || isSubscriptionLoaded;
            } else {
                shouldShowFestivalDialog = false;
            }
        } else if ("header".equals(sourceScreen) || "Editor_header".equals(sourceScreen)) {
            shouldShowFestivalDialog = AppConfig3.showOfferOnHeader || isSubscriptionLoaded;
        } else {
            shouldShowFestivalDialog = isSubscriptionLoaded;
        }

        if (!shouldShowFestivalDialog) {
            if (listener != null) {
                listener.onDone();
            }
            return;
        }

        final String JsonString = AppPreferences.getInstance().getOnboardingQuestionnaires();
        if (null == JsonString || JsonString.isEmpty()) {
            showOfferDialog();
            return;
        }
        final UserProfile userProfile = GsonProvider.getGson().fromJson(JsonString, UserProfile.class);
        String role = StringUtils2.normalizeFontName(userProfile.getUserRole()).trim();

        if (!role.equalsIgnoreCase("Student")) {
            showOfferDialog();
            return;
        }

        try {

            final FragmentActivity mActivity = getActivity();

            if (mActivity == null || !AppUtils.isContextAlive(mActivity)) return;

            if (null != MainParentLayout) {
                MainParentLayout.setPadding(0, -5, 0, 0);
            }

            final Bundle args = new Bundle();

            if (analyticsSource2 != null && !analyticsSource2.isEmpty()) {
                args.putString("purchase_from ", analyticsSource2);
            }

            if (sourceScreen != null && !sourceScreen.isEmpty()) {
                args.putString("is_from", sourceScreen);
            }

            if (templateId != null && !templateId.isEmpty()) {
                args.putString("template_id", templateId);
            }

            if (templateName != null && !templateName.isEmpty()) {
                args.putString("template_name", templateName);
            }

            if (categoryName != null && !categoryName.isEmpty()) {
                args.putString("category_name", categoryName);
            }

            if (isPro != null && !isPro.isEmpty()) {
                args.putString("is_pro", isPro);
            }

            if (templateType != null && !templateType.isEmpty()) {
                args.putString("template_type", templateType);
            }

            if (searchText != null && !searchText.isEmpty()) {
                args.putString("search_text", searchText);
            }

            args.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

            InstantOfferDialog mProDialog = InstantOfferDialog.newInstance(mActivity);
            mProDialog.restoreArguments(args);
            mProDialog.setCancelable(true);
            mProDialog.dismissListener = listener;
            mProDialog.show(getParentFragmentManager(), "PW_ScholarShipFragment");

            mProDialog.setStyle(DialogFragment.STYLE_NORMAL, com.planner.journal.R.style.InstantOfferStyle);

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void adjustSheetHeight(int extraSpace) {
        float dim = 0.8f; // default
        if (extraSpace > 0 && ContainerCard != null) {
            // Parent container ki height lo
            View parent = (View) ContainerCard.getParent();
            int parentHeight = parent != null ? parent.getHeight() : 0;
            if (parentHeight <= 0) parentHeight = getResources().getDisplayMetrics().heightPixels;
            float delta = (float) extraSpace / parentHeight;
            dim = 0.8f - delta;
            // 0.65f normal height ka threshold hai
            if (dim < 0.65f) dim = 0.65f;
            else if (dim > 0.8f) dim = 0.8f;
        }
        dialogDimAmount = dim;
        applySheetLayoutParams();
    }

    public final void applySheetLayoutParams() {
        if (ContainerCard != null) {
            SheetLayoutParams lp = (SheetLayoutParams) ContainerCard.getLayoutParams();
            lp.heightPercent = dialogDimAmount;
            lp.widthPercent = 0.55F;
            ContainerCard.setLayoutParams(lp);
        }
    }

    public final void readPaywallConfig() {
        if (null != paywallConfig) {
            selectedPlanIndex = paywallConfig.getIsShowOnlyTwoPlans();
            festivalImageUrl = paywallConfig.getFreeFestivalImage();
            festivalProImageUrl = paywallConfig.getProFestivalImage();
            marketplaceUrl = paywallConfig.getPlanDefaultSelectionBorderColor();
            bannerColorHex = paywallConfig.getPlanSelectionBorderColor();
            bannerTextColor = paywallConfig.getPlanSelectionBgColor();
            marketplaceCategory = paywallConfig.getLifeTimePlanBgColor();
            cardColorA = paywallConfig.getLifeTimePlanOfferBgColor();
            marketplaceAuthor = paywallConfig.getLifeTimePlanOfferTextColor();
            cardColorB = paywallConfig.getLimitedTimeOfferBgColor();
            marketplaceDownloads = paywallConfig.getLimitedTimeOfferTextColor();
            fillColor = paywallConfig.getSubsPlanBgColor();
            marketplaceBadge = paywallConfig.getSubsPlanOfferTextColor();
            marketplaceStatus = paywallConfig.getSubsPlanOfferBorderColor();
            marketplaceLink = paywallConfig.getPlanBigTextColor();
            marketplaceThumbnail = paywallConfig.getPlanSmallTextColor();
            marketplaceBanner = paywallConfig.getActivePlanOfferBgColor();
            marketplaceSlogan = paywallConfig.getActivePlanOfferTextColor();
            marketplaceNote = paywallConfig.getActivePlanOfferBorderColor();
            festivalHighlightColor = paywallConfig.getActivePlanSelectionBorderColor();
            iconTintColor = paywallConfig.getCloseIconColor();
            sourceName = paywallConfig.getFestivalName();
            popularFillColor = paywallConfig.getMostPopularBgColor();
            priceTextColor = paywallConfig.getMostPopularTextColor();
            pendingPriceText = paywallConfig.getMostPopularBorderColor();
        }
    }

    public final void launchPlanPurchase() {
        logPurchaseClick();
        if (BillingManager2.getInstance().productDetailsMap != null) {
            BillingManager2.getInstance().productDetailsMap.isEmpty();
        }
        //Get selected plan pId...
        String productId = getStoredSubscriptionId();
        purchaseInProgress = true;
        BillingManager2.getInstance().startPurchaseFlow(context, "inapp", currentPurchaseId, productId, SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_SCREEN_V3");
    }

    public final void resetPaywallConfig() {
        if (null != paywallConfig) {
            paywallConfig.setFreeFestivalImage("");
            paywallConfig.setProFestivalImage("");
            selectedPlanIndex = paywallConfig.getIsShowOnlyTwoPlans();
            festivalImageUrl = paywallConfig.getFreeFestivalImage();
            festivalProImageUrl = paywallConfig.getProFestivalImage();
            marketplaceUrl = paywallConfig.getPlanDefaultSelectionBorderColor();
            bannerColorHex = paywallConfig.getPlanSelectionBorderColor();
            bannerTextColor = paywallConfig.getPlanSelectionBgColor();
            marketplaceCategory = paywallConfig.getLifeTimePlanBgColor();
            cardColorA = paywallConfig.getLifeTimePlanOfferBgColor();
            marketplaceAuthor = paywallConfig.getLifeTimePlanOfferTextColor();
            cardColorB = paywallConfig.getLimitedTimeOfferBgColor();
            marketplaceDownloads = paywallConfig.getLimitedTimeOfferTextColor();
            fillColor = paywallConfig.getSubsPlanBgColor();
            marketplaceBadge = paywallConfig.getSubsPlanOfferTextColor();
            marketplaceStatus = paywallConfig.getSubsPlanOfferBorderColor();
            marketplaceLink = paywallConfig.getPlanBigTextColor();
            marketplaceThumbnail = paywallConfig.getPlanSmallTextColor();
            marketplaceBanner = paywallConfig.getActivePlanOfferBgColor();
            marketplaceSlogan = paywallConfig.getActivePlanOfferTextColor();
            marketplaceNote = paywallConfig.getActivePlanOfferBorderColor();
            festivalHighlightColor = paywallConfig.getActivePlanSelectionBorderColor();
            iconTintColor = paywallConfig.getCloseIconColor();
            sourceName = paywallConfig.getFestivalName();
            popularFillColor = paywallConfig.getMostPopularBgColor();
            priceTextColor = paywallConfig.getMostPopularTextColor();
            pendingPriceText = paywallConfig.getMostPopularBorderColor();
        }
    }
}

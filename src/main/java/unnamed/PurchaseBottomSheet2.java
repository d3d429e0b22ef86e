package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;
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
import java.util.Iterator;
import java.util.List;

public class PurchaseBottomSheet2 extends BottomSheetDialogFragment implements View.OnClickListener, BillingView, BillingListener {

    public String mostPopularBorderColor;
    public String highlightColor;
    public String mostPopularBgColor;
    public RelativeLayout contentLayout2;
    public String activeSelectionBorderColor;
    public String activeOfferBorderColor;
    public String activeOfferTextColor;
    public String activeFillColor;
    public String planSmallTextColor;
    public String planBigTextColor;
    public String percentBadgeStrokeColor;
    public String percentBadgeTextColor;
    public String planFillColor;
    public String activePlanId;
    public String activePlanId2;
    public String activeOfferId;
    public final ArrayList inactiveMonthlyPurchaseIds;
    public final ArrayList activeFragments;
    public String premiumYearlyId;
    public String productIdThreeYear;
    public String proFlag;
    public String searchText;
    public String annualSku;
    public String badgeDefaultText;
    public ImageView imageView;
    public String bundleProductId;
    public float dimAlpha;
    public boolean isFirstLaunch;
    public String pendingOfferId;
    public String freeFestivalImage;
    public String loggedInImageUrl;
    public String defaultBorderColor;
    public String accentColorHex;
    public String borderColorName;
    public String festivalFillColor;
    public String currentButtonState;
    public String monthlyFormatText;
    public TextView titleView;
    public TextView descriptionText;
    public TextView ctaButton;
    public TextView descOne;
    public CardView cardView;
    public String templateType;
    public final ArrayList planOptions;
    public final ArrayList productIds;
    public String currentPlanId3;
    public String proMonthlyId;
    public String appName;
    public Activity hostActivity;
    public Callback2 billingClient;
    public FragmentActivity hostFragmentActivity;
    public ImageView bestAppImage;
    public boolean awaitingPurchase;
    public boolean hasRequestedPurchase;
    public boolean isPremium;
    public String analyticsSource;
    public String comeFrom;
    public FestivalPaywallResponse marketplaceProduct;
    public String templateId;
    public String templateName;
    public String categoryName;
    public String itemName;
    public String monthlyDiscountFormat;
    public String monthlyProductId;
    public String isFrom;
    public String comeFromOnboarding;
    public String lifetimePlanId;
    public String currentPlanId2;
    public String purchaseTag;
    public String monthlyTrialId;
    public String offersSixMonthlyPurchaseId;
    public String lifetimeSku;
    public String freeTrialTwelveMonthlyPurchaseId;
    public String lifetimeTrialId;
    public String offersTwelveMonthlyPurchaseId;
    public String fallbackName;
    public String currencyCode2;
    public String lifetimeDisplayId;
    public String discountText;
    public DecimalFormat priceFormat;
    public String errorMessage;
    public TextView consumeButton;
    public String badgeText2;
    public String promoSubtitle;
    public String defaultMonthOffer;
    public String hideAllPlanViews;
    public int onlyTwoPlans;
    public String planBadgeText;
    public String closeIconColor;

    public final void refreshActivities() {
        // Onboarding entry only continues the onboarding flow and never runs the premium refresh
        // below.
        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started")) {
            if (AppUtils2.isContextAlive(hostFragmentActivity) && PurchaseBottomSheet2.this.isAdded() && (hostFragmentActivity instanceof PW_OnBoardingQuestionActivity)) {
                ((PW_OnBoardingQuestionActivity) hostFragmentActivity).continueOnboarding();
            }
        } else {
            // Premium state changed: let every visible screen refresh itself
            if (isPremium != AppPreferences.getInstance().isBillingEnabled()) {
                isPremium = AppPreferences.getInstance().isBillingEnabled();
                ArrayList<Fragment> visibleFragments = new ArrayList<>();
                if (AppUtils2.isContextAlive(hostFragmentActivity) && PurchaseBottomSheet2.this.isAdded()) {
                    FragmentManager fragmentManager = hostFragmentActivity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        // Only the top-level fragments list is read here; collectVisibleFragments
                        // walks it into visibleFragments.
                        List<Fragment> topLevelFragments = fragmentManager.getFragments();
                        collectVisibleFragments(topLevelFragments, visibleFragments);
                    }
                }
                int i = 0;
                int fragmentCount = visibleFragments.size();
                while (i < fragmentCount) {
                    Fragment item = visibleFragments.get(i);
                    if (item != null) {
                        item.getTag();
                        // onResume is called directly so each fragment re-reads premium state; the
                        // lifecycle state itself is not changed.
                        item.onResume();
                    }
                    i++;
                }
                // The host activity is resumed only after its fragments. Each check is a separate
                // if, so a class that is more than one of these types gets onResume more than
                // once.
                if (AppUtils2.isContextAlive(hostFragmentActivity) && PurchaseBottomSheet2.this.isAdded()) {
                    if (hostFragmentActivity instanceof PW_BusinessCardMainActivity) {
                        ((PW_BusinessCardMainActivity) hostFragmentActivity).onResume();
                    }
                    if (hostFragmentActivity instanceof PW_EditActivity) {
                        ((PW_EditActivity) hostFragmentActivity).onResume();
                    }
                    if (hostFragmentActivity instanceof PW_YourPlannerEditActivity) {
                        ((PW_YourPlannerEditActivity) hostFragmentActivity).onResume();
                    }
                    if (hostFragmentActivity instanceof PW_EditorActivity) {
                        ((PW_EditorActivity) hostFragmentActivity).onResume();
                    }
                    if (hostFragmentActivity instanceof PW_StickerActivityPortrait) {
                        ((PW_StickerActivityPortrait) hostFragmentActivity).onResume();
                    }
                    if (hostFragmentActivity instanceof PW_FolderEditActivity) {
                        ((PW_FolderEditActivity) hostFragmentActivity).onResume();
                    }
                    if (hostFragmentActivity instanceof PW_MarketplaceViewActivity) {
                        ((PW_MarketplaceViewActivity) hostFragmentActivity).onResume();
                    }
                }
            }
        }
    }

    /**
     * Returns true in every case, whether or not an event was logged.
     */
    public final boolean logCloseAnalytics() {
        // Without a comeFrom source nothing is logged, because the event name is built from it.
        if (comeFrom != null && !comeFrom.isEmpty()) {
            Bundle templateTypeBundle = new Bundle();
            if (analyticsSource != null && !analyticsSource.isEmpty()) {
                templateTypeBundle.putString("is_from", analyticsSource);
            }
            if (templateId != null && !templateId.isEmpty()) {
                templateTypeBundle.putString("template_id", templateId);
            }
            if (templateName != null && !templateName.isEmpty()) {
                templateTypeBundle.putString("template_name", templateName);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                templateTypeBundle.putString("category_name", categoryName);
            }
            if (proFlag != null && !proFlag.isEmpty()) {
                templateTypeBundle.putString("is_pro", proFlag);
            }
            if (templateType != null && !templateType.isEmpty()) {
                templateTypeBundle.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                templateTypeBundle.putString("search_text", searchText);
            }
            if (itemName != null && !itemName.isEmpty()) {
                templateTypeBundle.putString("name", itemName);
            }
            // Two events share one bundle: one named per source, e.g.
            // "close_purchase_from_header", and one common event.
            String eventName = "close_purchase_from_" + comeFrom;
            Analytics.getInstance().logEvent(templateTypeBundle, eventName);
            Analytics.getInstance().logEvent(templateTypeBundle, "p_s_c_f_common");
            return true;
        }
        return true;
    }


    @Override
    public final void onBillingResult(int resultCode, String message, int stage, SyncTrigger purchaseType) {
        String errorInfo = "";
        String purchaseMessage = "";
        String operationType = "";
        String stageLabel = "";
        // The flag is cleared before any early return, so every result, RESTORE included, ends the
        // wait started in startInAppPurchase.
        awaitingPurchase = false;

        // A restore result only shows the promo subtitle toast and skips stage labelling, the
        // error log and failure analytics.
        if (purchaseType == SyncTrigger.RESTORE) {
            AppGlobals.showToast(hostActivity, promoSubtitle);
            return;
        }
        // Stage 0 and 1 get their own labels for the error log; any other stage leaves all three
        // labels empty.
        if (stage == 0) {
            operationType = "establishConnection ";
            stageLabel = "onPurchasesUpdated()";
            errorInfo = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
        } else if (stage == 1) {
            operationType = "queryPurchasesAsync ";
            stageLabel = "onQueryPurchasesResponse()";
            errorInfo = "Error occurred while QueryPurchase failed.";
        }
        String errorLog = AppUtils2.buildErrorLog("InAppBilling", operationType, stageLabel, errorInfo, resultCode, appName, message);
        // The failure event is logged for every non-restore result, including code 1 and code 7,
        // before any branching on the code.
        logPurchaseFailed();
        // Codes -2, -1, 2, 4, 8 and 12 only show the message as a toast. Code 1 does nothing more
        // here. Codes 3, 7 and all unlisted codes take the branches below.
        if (resultCode == -2 || resultCode == -1) {
            AppGlobals.showToast(hostActivity, message);
        } else if (resultCode != 1) {
            if (resultCode == 2) {
                AppGlobals.showToast(hostActivity, message);
            } else if (resultCode != 3) {
                if (resultCode != 4) {
                    if (resultCode != 7) {
                        if (resultCode != 8 && resultCode != 12) {
                            // Unlisted codes go only to Crashlytics and show nothing to the user.
                            if (FirebaseCrashlytics.getInstance() != null) {
                                AppUtils3.recordException(errorLog, FirebaseCrashlytics.getInstance());
                            }
                        } else {
                            AppGlobals.showToast(hostActivity, message);
                        }
                    } else if (hasActiveFragments()) {
                        handlePurchaseResult(null, true, purchaseType);
                    } else {
                        handlePurchaseResult(null, false, purchaseType);
                    }
                } else {
                    AppGlobals.showToast(hostActivity, message);
                }
            } else {
                // Code 3 is recorded as an exception first, then checked against the stored
                // purchase, so a known premium user can keep access.
                if (FirebaseCrashlytics.getInstance() != null) {
                    AppUtils3.recordException(errorLog, FirebaseCrashlytics.getInstance());
                }
                // When billing is not enabled in preferences, code 3 stops after the log and
                // changes no purchase state.
                if (AppPreferences.getInstance().isBillingEnabled()) {
                    PurchaseHistory storedPurchaseInfo = null;
                    // With no stored purchase JSON, or with the purchase check disabled, the else
                    // branch calls updatePurchaseState at once.
                    if (AppPreferences.getInstance().getPurchaseJson() != null && !AppUtils3.isPurchaseCheckDisabled()) {
                        try {
                            // A parse failure leaves storedPurchaseInfo null, so no product id is
                            // found and the else branch calls updatePurchaseState.
                            storedPurchaseInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseJson(), PurchaseHistory.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Take the first non-empty product id of the stored purchase
                        if (storedPurchaseInfo != null && AppUtils3.sizeOf(storedPurchaseInfo) > 0) {
                            // Only the first non-null, non-empty id is used; later product ids in
                            // the same purchase are ignored.
                            Iterator iterator = storedPurchaseInfo.getProducts().iterator();
                            while (iterator.hasNext()) {
                                String item = (String) iterator.next();
                                if (item != null && item.length() > 0) {
                                    purchaseMessage = item;
                                    break;
                                }
                            }
                        }

                        // An expiry of 0 and a missing record are treated alike, and both skip the
                        // expiry check below.
                        long expiryTime = storedPurchaseInfo != null && storedPurchaseInfo.getExpiryTime() != 0L ? storedPurchaseInfo.getExpiryTime() : 0L;

                        // Both a product id and a non-zero expiry are needed to reach the per-plan
                        // expiry checks. Otherwise state is updated without checking expiry.
                        boolean isSubscriptionActive = !purchaseMessage.isEmpty() && expiryTime != 0L;
                        if (isSubscriptionActive) {
                            // The known plan ids are tried in a fixed order, then the list
                            // lookups. The first match decides, and an id matching none of them
                            // updates nothing. Each field is dereferenced here, so all of them
                            // must be non-null when code 3 arrives with a stored purchase.
                            if (annualSku.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(annualSku, expiryTime2)) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (discountText.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(discountText, expiryTime2)) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (errorMessage.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(errorMessage, expiryTime2)) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (monthlyTrialId.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(monthlyTrialId, expiryTime2)) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (lifetimeSku.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(lifetimeSku, expiryTime2)) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (freeTrialTwelveMonthlyPurchaseId.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(freeTrialTwelveMonthlyPurchaseId, expiryTime2)) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (badgeText2.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(badgeText2, expiryTime2)) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (lifetimeTrialId.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(lifetimeTrialId, expiryTime2)) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (offersSixMonthlyPurchaseId.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(offersSixMonthlyPurchaseId, expiryTime2)) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (premiumYearlyId.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(premiumYearlyId, expiryTime2)) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (offersTwelveMonthlyPurchaseId.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(offersTwelveMonthlyPurchaseId, expiryTime2)) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (fallbackName.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(fallbackName, expiryTime2)) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (currentPlanId2.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(currentPlanId2, expiryTime2)) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (currencyCode2.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(currencyCode2, expiryTime2)) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (lifetimeDisplayId.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(lifetimeDisplayId, expiryTime2)) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (proMonthlyId.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(proMonthlyId, expiryTime2)) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (lifetimePlanId.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(lifetimePlanId, expiryTime2)) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (productIdThreeYear.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(productIdThreeYear, expiryTime2)) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (isInPlanList(purchaseMessage)) {
                                if (!isPlanExpired(purchaseMessage, storedPurchaseInfo.getExpiryTime())) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (isInOfferList(purchaseMessage)) {
                                if (!isPlanExpired(purchaseMessage, storedPurchaseInfo.getExpiryTime())) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (isInAllowed(purchaseMessage)) {
                                if (!isPlanExpired(purchaseMessage, storedPurchaseInfo.getExpiryTime())) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (isInHidden(purchaseMessage)) {
                                if (!isPlanExpired(purchaseMessage, storedPurchaseInfo.getExpiryTime())) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (isInPromoList(purchaseMessage)) {
                                if (!isPlanExpired(purchaseMessage, storedPurchaseInfo.getExpiryTime())) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (isInSelected(purchaseMessage)) {
                                if (!isPlanExpired(purchaseMessage, storedPurchaseInfo.getExpiryTime())) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (isInPinned(purchaseMessage)) {
                                if (!isPlanExpired(purchaseMessage, storedPurchaseInfo.getExpiryTime())) {
                                    updatePurchaseState(false, purchaseType);
                                }
                            } else if (isInFeatured(purchaseMessage) && !isPlanExpired(purchaseMessage, storedPurchaseInfo.getExpiryTime())) {
                                updatePurchaseState(false, purchaseType);
                            }
                        } else {
                            updatePurchaseState(false, purchaseType);
                        }
                    } else {
                        updatePurchaseState(false, purchaseType);
                    }
                }
            }
        }
    }

    @Override
    public final void onPurchasesUpdated2(List purchases, SyncTrigger purchaseType) {
        if (AppUtils2.isContextAlive(hostActivity) && PurchaseBottomSheet2.this.isAdded()) {
            // The purchase list is handed to the UI thread. The call is skipped when the host is
            // gone or this sheet is detached, so a late callback is dropped.
            hostActivity.runOnUiThread(new UnlockManager2(this, purchases, purchaseType, 14, false));
        }
    }


    /**
     * Opens the instant offer dialog with the same analytics fields as the close event. The key
     * "purchase_from " holds a trailing space, and the dismiss callback is billingClient.
     */
    public final void showInstantOffer() {
        try {
            FragmentActivity currentActivity = PurchaseBottomSheet2.this.getActivity();
            if (currentActivity != null && AppUtils2.isContextAlive(currentActivity)) {
                Bundle oneTimeItem = new Bundle();
                if (analyticsSource != null && !analyticsSource.isEmpty()) {
                    oneTimeItem.putString("purchase_from ", analyticsSource);
                }
                if (comeFrom != null && !comeFrom.isEmpty()) {
                    oneTimeItem.putString("is_from", comeFrom);
                }
                if (templateId != null && !templateId.isEmpty()) {
                    oneTimeItem.putString("template_id", templateId);
                }
                if (templateName != null && !templateName.isEmpty()) {
                    oneTimeItem.putString("template_name", templateName);
                }
                if (categoryName != null && !categoryName.isEmpty()) {
                    oneTimeItem.putString("category_name", categoryName);
                }
                if (proFlag != null && !proFlag.isEmpty()) {
                    oneTimeItem.putString("is_pro", proFlag);
                }
                if (templateType != null && !templateType.isEmpty()) {
                    oneTimeItem.putString("template_type", this.templateType);
                }
                if (searchText != null && !searchText.isEmpty()) {
                    oneTimeItem.putString("search_text", this.searchText);
                }
                // The design count is sent as a string, e.g. 3 becomes "3".
                oneTimeItem.putString("design_count", "" + AppPreferences.getInstance().getDesignCount());
                OfferDialogFragment2 dialogFragment = OfferDialogFragment2.newInstance(currentActivity);
                dialogFragment.setCancelable(true);
                dialogFragment.restoreArguments(oneTimeItem);
                dialogFragment.dismissCallback = billingClient;
                // setStyle is called after show. Any Throwable while building or showing the
                // dialog is only printed.
                dialogFragment.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.InstantOfferStyle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether an offer popup follows this sheet. If it does not, billingClient.onDone runs
     * instead, when there is one.
     */
    public final void showPlanOffer() {
        boolean isPopupEnabled = false;
        // The app-start source, when its offer flag is on, and the common flag switched off both
        // suppress the popup outright.
        if (("app_startup".equals(comeFrom) && RemoteConfigManager.getInstance().isOffersAppStartEnabled()) || !RemoteConfigManager.getInstance().isOffersCommonEnabled()) {
            isPopupEnabled = false;
        } else if ("editor_save".equals(comeFrom)) {
            if (!AppConstants.showOfferOnEditorSave) {
                // Where the per-source constant is off, the popup is shown only when a purchase
                // was requested.
                isPopupEnabled = hasRequestedPurchase;
            } else {
                isPopupEnabled = true;
            }
        } else if ((("pro_planner".equals(comeFrom) || "pro_page".equals(comeFrom)) && ("planners_tab".equals(analyticsSource) || "templates_tab".equals(analyticsSource) || "new_page".equals(analyticsSource) || "favourite".equals(analyticsSource))) || ("template_preview".equals(analyticsSource) && "header".equals(comeFrom))) {
            // For pro planner and template-preview sources, a set billingClient always suppresses
            // the popup.
            if (billingClient != null) {
                isPopupEnabled = false;
            } else {
                if (!AppConstants.showOfferOnProPlanner) {
                    isPopupEnabled = hasRequestedPurchase;
                } else {
                    isPopupEnabled = true;
                }
            }
        } else if ("header".equals(comeFrom) || "Editor_header".equals(comeFrom)) {
            if (!AppConstants.showOfferOnHeader) {
                isPopupEnabled = hasRequestedPurchase;
            } else {
                isPopupEnabled = true;
            }
        } else {
            isPopupEnabled = hasRequestedPurchase;
        }
        if (!isPopupEnabled) {
            if (billingClient != null) {
                billingClient.onDone();
                return;
            }
            return;
        }
        // With no saved questionnaire answers the instant offer is shown; the role check below
        // needs them.
        String userJson = AppPreferences.getInstance().getOnboardingQuestionnaires();
        if (userJson == null || userJson.isEmpty()) {
            showInstantOffer();
            return;
        }
        // The stored JSON is parsed with no catch here, so bad JSON or a null role would throw out
        // of this method.
        UserQuestionnaireRequest user = GsonProvider.getGson().fromJson(userJson, UserQuestionnaireRequest.class);
        String raw = user.getUserRole();
        String normalized = FontSearchState.normalizeFontName(raw);
        // The role is normalized and trimmed, then compared ignoring case, so " student " also
        // matches.
        String profession = normalized.trim();
        // Students get the scholarship offer instead of the instant offer
        if (profession.equalsIgnoreCase("Student")) {
            try {
                FragmentActivity currentActivity = PurchaseBottomSheet2.this.getActivity();
                if (currentActivity != null && AppUtils2.isContextAlive(currentActivity)) {
                    if (contentLayout2 != null) {
                        // A negative top padding on the content layout is applied only on the
                        // student path.
                        contentLayout2.setPadding(0, -5, 0, 0);
                    }
                    Bundle oneTimeBundle = new Bundle();
                    if (analyticsSource != null && !analyticsSource.isEmpty()) {
                        oneTimeBundle.putString("purchase_from ", analyticsSource);
                    }
                    if (comeFrom != null && !comeFrom.isEmpty()) {
                        oneTimeBundle.putString("is_from", comeFrom);
                    }
                    if (templateId != null && !templateId.isEmpty()) {
                        oneTimeBundle.putString("template_id", templateId);
                    }
                    if (templateName != null && !templateName.isEmpty()) {
                        oneTimeBundle.putString("template_name", templateName);
                    }
                    if (categoryName != null && !categoryName.isEmpty()) {
                        oneTimeBundle.putString("category_name", categoryName);
                    }
                    if (proFlag != null && !proFlag.isEmpty()) {
                        oneTimeBundle.putString("is_pro", proFlag);
                    }
                    if (templateType != null && !templateType.isEmpty()) {
                        oneTimeBundle.putString("template_type", this.templateType);
                    }
                    if (searchText != null && !searchText.isEmpty()) {
                        oneTimeBundle.putString("search_text", this.searchText);
                    }
                    oneTimeBundle.putString("design_count", "" + AppPreferences.getInstance().getDesignCount());
                    OfferDialogFragment scholarshipFragment = OfferDialogFragment.newInstance(currentActivity);
                    scholarshipFragment.restoreArguments(oneTimeBundle);
                    scholarshipFragment.setCancelable(true);
                    scholarshipFragment.dismissListener = billingClient;
                    scholarshipFragment.show(getParentFragmentManager(), "PW_ScholarShipFragment");
                    scholarshipFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.InstantOfferStyle);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            showInstantOffer();
        }
    }

    /**
     * Sets the card height fraction from the bottom inset. Worked example: an inset of 100 on a
     * 2000 px container gives 0.8 - 0.05 = 0.75; an inset of 400 gives 0.6, raised to 0.65.
     */
    public final void adjustSheetHeight(int bottomInset) {
        if (bottomInset > 0 && cardView != null) {
            View card = cardView;
            View parent = (View) card.getParent();
            int containerHeight = 0;
            if (parent != null) {
                containerHeight = parent.getHeight();
            }
            // The parent height is used when laid out; before layout it is 0 and the screen height
            // is used instead.
            int screenHeight = containerHeight > 0 ? containerHeight : getResources().getDisplayMetrics().heightPixels;
            float bottomFraction = bottomInset / (float) screenHeight;
            // Shrink the sheet by the inset, kept between 65% and 80%
            float fraction = 0.8f - bottomFraction;
            if (fraction < 0.65f) {
                fraction = 0.65f;
            } else if (fraction > 0.8f) {
                fraction = 0.8f;
            }
            dimAlpha = fraction;
        } else {
            dimAlpha = 0.8f;
        }
        applySheetLayout();
    }

    /**
     * Copies theme colors and images from marketplaceProduct into fields. The four offer color
     * getters are read but their values are not stored.
     */
    public final void loadPlanColors() {
        if (marketplaceProduct != null) {
            onlyTwoPlans = marketplaceProduct.getIsShowOnlyTwoPlans();
            freeFestivalImage = marketplaceProduct.getFreeFestivalImage();
            loggedInImageUrl = marketplaceProduct.getProFestivalImage();
            defaultBorderColor = marketplaceProduct.getPlanDefaultSelectionBorderColor();
            accentColorHex = marketplaceProduct.getPlanSelectionBorderColor();
            borderColorName = marketplaceProduct.getPlanSelectionBgColor();
            festivalFillColor = marketplaceProduct.getLifeTimePlanBgColor();
            marketplaceProduct.getLifeTimePlanOfferBgColor();
            marketplaceProduct.getLifeTimePlanOfferTextColor();
            marketplaceProduct.getLimitedTimeOfferBgColor();
            marketplaceProduct.getLimitedTimeOfferTextColor();
            planFillColor = marketplaceProduct.getSubsPlanBgColor();
            percentBadgeTextColor = marketplaceProduct.getSubsPlanOfferTextColor();
            percentBadgeStrokeColor = marketplaceProduct.getSubsPlanOfferBorderColor();
            planBigTextColor = marketplaceProduct.getPlanBigTextColor();
            planSmallTextColor = marketplaceProduct.getPlanSmallTextColor();
            activeFillColor = marketplaceProduct.getActivePlanOfferBgColor();
            activeOfferTextColor = marketplaceProduct.getActivePlanOfferTextColor();
            activeOfferBorderColor = marketplaceProduct.getActivePlanOfferBorderColor();
            activeSelectionBorderColor = marketplaceProduct.getActivePlanSelectionBorderColor();
            closeIconColor = marketplaceProduct.getCloseIconColor();
            itemName = marketplaceProduct.getFestivalName();
            mostPopularBgColor = marketplaceProduct.getMostPopularBgColor();
            highlightColor = marketplaceProduct.getMostPopularTextColor();
            mostPopularBorderColor = marketplaceProduct.getMostPopularBorderColor();
        }
    }

    /**
     * The card's layout params must be PercentLayoutParams or the cast throws. The height comes
     * from dimAlpha and the width is fixed at 55%.
     */
    public final void applySheetLayout() {
        if (cardView != null) {
            CardView card = cardView;
            ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
            ConstraintLayout.LayoutParams percentParams = (ConstraintLayout.LayoutParams) layoutParams;
            percentParams.matchConstraintPercentHeight = dimAlpha;
            percentParams.matchConstraintPercentWidth = 0.55f;
            cardView.setLayoutParams(percentParams);
        }
    }

    /**
     * Same as loadPlanColors, but first blanks both festival images on the shared product, so the
     * copied image fields are empty strings.
     */
    public final void resetPlanColors() {
        if (marketplaceProduct != null) {
            marketplaceProduct.setFreeFestivalImage("");
            marketplaceProduct.setProFestivalImage("");
            onlyTwoPlans = marketplaceProduct.getIsShowOnlyTwoPlans();
            freeFestivalImage = marketplaceProduct.getFreeFestivalImage();
            loggedInImageUrl = marketplaceProduct.getProFestivalImage();
            defaultBorderColor = marketplaceProduct.getPlanDefaultSelectionBorderColor();
            accentColorHex = marketplaceProduct.getPlanSelectionBorderColor();
            borderColorName = marketplaceProduct.getPlanSelectionBgColor();
            festivalFillColor = marketplaceProduct.getLifeTimePlanBgColor();
            marketplaceProduct.getLifeTimePlanOfferBgColor();
            marketplaceProduct.getLifeTimePlanOfferTextColor();
            marketplaceProduct.getLimitedTimeOfferBgColor();
            marketplaceProduct.getLimitedTimeOfferTextColor();
            planFillColor = marketplaceProduct.getSubsPlanBgColor();
            percentBadgeTextColor = marketplaceProduct.getSubsPlanOfferTextColor();
            percentBadgeStrokeColor = marketplaceProduct.getSubsPlanOfferBorderColor();
            planBigTextColor = marketplaceProduct.getPlanBigTextColor();
            planSmallTextColor = marketplaceProduct.getPlanSmallTextColor();
            activeFillColor = marketplaceProduct.getActivePlanOfferBgColor();
            activeOfferTextColor = marketplaceProduct.getActivePlanOfferTextColor();
            activeOfferBorderColor = marketplaceProduct.getActivePlanOfferBorderColor();
            activeSelectionBorderColor = marketplaceProduct.getActivePlanSelectionBorderColor();
            closeIconColor = marketplaceProduct.getCloseIconColor();
            itemName = marketplaceProduct.getFestivalName();
            mostPopularBgColor = marketplaceProduct.getMostPopularBgColor();
            highlightColor = marketplaceProduct.getMostPopularTextColor();
            mostPopularBorderColor = marketplaceProduct.getMostPopularBorderColor();
        }
    }

    /**
     * The click is logged and awaitingPurchase is set before the flow starts. onBillingResult
     * clears the flag again.
     */
    public final void startInAppPurchase() {
        logPurchaseClick();
        // The map is only checked for emptiness; the result does not gate the purchase.
        if (BillingManager.getInstance().productDetailsMap != null) {
            BillingManager.getInstance().productDetailsMap.isEmpty();
        }
        String planId = getDefaultPlanId();
        awaitingPurchase = true;
        // A one-time "inapp" purchase for currentPlanId3 with the default plan id; the result
        // arrives through onBillingResult or onPurchasesUpdated2.
        BillingManager.getInstance().startPurchaseFlow(hostActivity, "inapp", currentPlanId3,
                planId, SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_SCREEN_V3");
    }
}

/*
 * Shows a bottom-sheet paywall, launches lifetime or subscription purchases through the
 * BillingManager singleton, and handles the billing callbacks that come back. The purchase methods
 * set hasPurchaseRecord to true before launching, and onBillingResult resets it on every result
 * before it sorts the response code into a message, a silent return, an owned-item callback or a
 * fallback check of stored purchase details. The page-tracking strings (comeFrom, fromScreen,
 * template and search fields) feed analytics bundles, both for the close event and for the offer
 * dialogs that showOfferOrScholarship may open when the sheet closes. loadPlanColors copies
 * paywall config values into fields, and highlightSelectedPlan then uses
 * activeSelectionBorderColor to style the card chosen by planLevel.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.planner.journal.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Receives billing results and product lists through the PurchaseListener overrides below. The
 * many product-id strings are compared against stored purchase data when billing is unavailable.
 */
public class PurchaseFragment extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    public CardView cardMonthly;
    public LinearLayout layoutFeaturesA;
    public LinearLayout layoutFeaturesB;
    /**
     * Copied from the paywall config by loadPlanColors. Not read in the methods shown here.
     */
    public int showOnlyTwoPlans;
    public LinearLayout firstPlanLayout;
    public LinearLayout festivalPlanLayout;
    public RelativeLayout containerLayout;
    public RelativeLayout overlayLayout;
    public DecimalFormat priceFormat;
    public Activity hostActivity;
    public TextView festivalSubtitle;
    public ImageView imageView;
    /**
     * Set as the close or dismiss listener on both offer dialogs, and dismissed directly when no
     * offer is shown. Its null-ness also gates the offer in the pro_planner/pro_page branch of
     * showOfferOrScholarship.
     */
    public DialogTarget billingHelper2;
    public ImageView badgeImageOne;
    public ImageView closeButton;
    public TextView oldPriceText;
    public TextView discountText2;
    public TextView priceNote;
    public TextView discountText3;
    public TextView priceCaptionText2;
    public RelativeLayout badgeLayoutFourth;
    public TextView priceTitleText2;
    public RelativeLayout badgeLayoutThird;
    public RelativeLayout badgeLayoutSecond;
    public RelativeLayout badgeLayoutFirst;
    public RelativeLayout layoutPromoBanner;
    public RelativeLayout layoutDetail;
    public CardView cardDetail;
    public CardView cardInfo;
    public CardView cardPlanSecond;
    /**
     * Selects the highlighted card in highlightSelectedPlan: 1, 2, 3 and 5 each have a case, and
     * any other value, including the default 0, highlights nothing. A value of 3 together with
     * isAdEligible() makes purchaseSubscription use PlanType.OFFER_PLAN.
     */
    public int planLevel = 0;
    /**
     * Passed into the error-details string built for failed billing results.
     */
    public String logTag = "PlanWiz";
    /**
     * Product-id fields all default to empty. onBillingResult only compares them against a
     * non-empty stored id, so a field left empty never matches.
     */
    public String monthlyProductId = "";
    public String activeWeeklyId = "";
    public String activeMonthlyId = "";
    public String activeSixMonthlyId = "";
    public String activeTwelveMonthlyId = "";
    public String entryPoint = "";
    public String halfYearlyProductId = "";
    public String festivalYearlyPlanId = "";
    public String festivalMonthlyPlanId = "";
    public String planSevenText = "";
    public String planEightText = "";
    public String lifetimeAltProductIdTwo = "";
    public String offersSixMonthlyId = "";
    public String lockedTemplateIds = "";
    public String lifetimeAltProductIdThree = "";
    public String getFirstValidProductId = "";
    public String getSubscriptionSku = "";
    public String currentTemplateKey = "";
    public String limitedOfferPlanId = "";
    public String limitedOfferYearlyPlanId = "";
    public final ArrayList lifetimePlanIds = new ArrayList<>();
    public final ArrayList discountPlanIds = new ArrayList<>();
    public final ArrayList listTitles = new ArrayList<>();
    public final ArrayList listTiers = new ArrayList<>();
    public String lifetimeProductId = "";
    public String currentPlanKey2 = "";
    public String activeFestivalPlanId = "";
    public String activePerWeeklyOfMonth = "";
    public String activeSubsPlanId = "";
    public String planTenText = "";
    public String planThirteenText = "";
    public String promoMonthlyId = "";
    public String secondaryLifetimeProductId = "";
    public String defaultMonthOffer = "";
    /**
     * Shown through Logger2.showMessage when a RESTORE request reports back, instead of any
     * response-code handling.
     */
    public String restoreMessage = "";
    /**
     * True from the moment a purchase launch starts until the next onBillingResult call, which
     * clears it first thing.
     */
    public boolean hasPurchaseRecord = false;
    public String paymentProviderId = "";
    public String analyticsLabel = "";
    public String listTypeLabel = "";
    public String installReferrerCity = "";
    public String installReferrerStatus = "";
    public String freeTrialDetails = "";
    public String discountText = "";
    public String monthlyPriceText = "";

    // Page view tracking fields
    public String comeFrom = "";
    public String fromScreen = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    /**
     * Starts as a non-null config, so loadPlanColors copies values unless this field is later set
     * to null.
     */
    public FestivalPaywallResponse paywallConfig = new FestivalPaywallResponse();
    public String freeFestivalImage = "";
    public String proFestivalImage = "";
    /**
     * Color strings below are filled by loadPlanColors. Those used in highlightSelectedPlan go
     * through Color.parseColor, which throws IllegalArgumentException for a non-empty string that
     * is not a valid color.
     */
    public String borderColor = "";
    public String selectionBorderColor = "";
    public String selectionBgColor = "";
    public String fillColor = "";
    /**
     * Despite their names, these three fields receive the subscription plan background, offer text
     * and offer border colors from the config.
     */
    public String priceFooterText = "";
    public String priceCaptionText = "";
    public String priceTitleText = "";
    public String planBigTextColor = "";
    public String planSmallTextColor = "";
    public String activeOfferBgColor = "";
    public String activeOfferTextColor = "";
    public String activeOfferBorderColor = "";
    public String activeSelectionBorderColor = "";
    public String festivalName = "";
    public String mostPopularBgColor = "";
    public String mostPopularTextColor = "";
    public String mostPopularBorderColor = "";
    /**
     * When the common offer gate passes, this flag alone turns the offer on in every branch of
     * showOfferOrScholarship. In the pro_planner/pro_page branch, billingHelper2 must also be
     * null.
     */
    public boolean isOfferShown = false;

    /**
     * Handles the outcome of every billing request. Restores only show restoreMessage. Codes -2,
     * -1, 2, 4, 8 and 12 show debugMessage; 1 returns silently. Code 3 records the error and
     * re-checks stored purchase details, 7 reports an owned item through onPurchaseResult, and any
     * other code is only recorded to Crashlytics.
     */
    @Override
    public final void onBillingResult(int responseCode, String debugMessage, int source, SyncTrigger requestType) {
        // Cleared before any branch, so even a restore or a silent return ends the in-flight
        // purchase state set by the purchase methods.
        this.hasPurchaseRecord = false;
        if (requestType == SyncTrigger.RESTORE) {
            Logger2.showMessage(this.hostActivity, this.restoreMessage);
            return;
        }
        String activeId = "";
        String str;
        String str2;
        String str3;
        // Picks the method names and message for the error report from the source: 0 describes
        // connection or purchase-flow failures, 1 describes purchase-query failures, and any other
        // source leaves all three parts empty.
        if (source != 0) {
            if (source != 1) {
                str = "";
                str2 = "";
                str3 = "";
            } else {
                str = "queryPurchasesAsync ";
                str2 = "onQueryPurchasesResponse()";
                str3 = "Error occurred while QueryPurchase failed.";
            }
        } else {
            str = "establishConnection ";
            str2 = "onPurchasesUpdated()";
            str3 = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
        }
        String errDetails = AppUtils2.setErrorDetailsString("InAppBilling", str, str2, str3, responseCode, this.logTag, debugMessage);
        // Runs for every non-restore result, including code 1, which returns right after without
        // showing anything.
        logPurchaseFailure();
        // Codes -2 and -1 skip all of the inner checks and reach the debugMessage display at the
        // end.
        if (responseCode != -2 && responseCode != -1) {
            if (responseCode == 1) {
                return;
            }
            // Code 2 also skips the inner block and falls through to the message display.
            if (responseCode != 2) {
                PurchaseInfo purchaseDetailInfo = null;
                // Code 3 never shows a message. It records the error and then, if billing is
                // marked supported, decides from the locally stored purchase whether
                // handleNoPurchase must run.
                if (responseCode == 3) {
                    CrashlyticsLogger.getInstance();
                    CrashlyticsLogger.getInstance().recordException(new Exception(errDetails));
                    // With billing not marked supported, code 3 ends here after the Crashlytics
                    // record, and no purchase state is changed.
                    if (AppPreferences.getInstance().isBillingSupported()) {
                        // Fall back to the stored purchase details
                        if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isBlocked()) {
                            // A parse failure is printed and leaves purchaseDetailInfo null. That
                            // keeps activeId empty, so the check below calls handleNoPurchase.
                            try {
                                String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                                purchaseDetailInfo = (PurchaseInfo) JsonUtils.getGson().fromJson(purchasedDetail, new AsyncResult<>(PurchaseInfo.class));
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                            // Takes the first product id that is neither null nor empty. For
                            // example, ids [null, "", "x"] give activeId "x". No id is taken when
                            // countEntries reports zero entries.
                            if (purchaseDetailInfo != null && GsonProvider.countEntries(purchaseDetailInfo) > 0) {
                                Iterator iterator = purchaseDetailInfo.getProductIds().iterator();
                                while (true) {
                                    if (iterator.hasNext()) {
                                        String arg = (String) iterator.next();
                                        if (arg != null && arg.length() > 0) {
                                            activeId = arg;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            // A zero expiry is treated the same as no stored purchase.
                            long expiryTime = 0L;
                            if (purchaseDetailInfo != null && purchaseDetailInfo.getExpiryTime() != 0) {
                                expiryTime = purchaseDetailInfo.getExpiryTime();
                            }
                            // A missing id or a zero expiry counts as no purchase. Any non-empty
                            // id with an expiry goes on to the id matching below.
                            if (activeId.isEmpty() || expiryTime == 0) {
                                handleNoPurchase(false, requestType);
                            } else if (this.activeMonthlyId.equals(activeId)) {
                                Long expiryTimeMillis = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(this.activeMonthlyId, expiryTimeMillis)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.festivalMonthlyPlanId.equals(activeId)) {
                                Long expiryTimeMillis = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(this.festivalMonthlyPlanId, expiryTimeMillis)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.activeSixMonthlyId.equals(activeId)) {
                                Long expiryTimeMillis2 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(this.activeSixMonthlyId, expiryTimeMillis2)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.planSevenText.equals(activeId)) {
                                Long expiryTimeMillis = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(this.planSevenText, expiryTimeMillis)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.activeTwelveMonthlyId.equals(activeId)) {
                                Long expiryTimeMillis2 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(this.activeTwelveMonthlyId, expiryTimeMillis2)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.entryPoint.equals(activeId)) {
                                Long expiryTimeMillis3 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(this.entryPoint, expiryTimeMillis3)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.planEightText.equals(activeId)) {
                                Long expiryTimeMillis = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(this.planEightText, expiryTimeMillis)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.lifetimeAltProductIdTwo.equals(activeId)) {
                                Long expiryTimeMillis4 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(this.lifetimeAltProductIdTwo, expiryTimeMillis4)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.lifetimeAltProductIdThree.equals(activeId)) {
                                Long expiryTimeMillis2 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(this.lifetimeAltProductIdThree, expiryTimeMillis2)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.offersSixMonthlyId.equals(activeId)) {
                                Long expiryTimeMillis3 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(this.offersSixMonthlyId, expiryTimeMillis3)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.getFirstValidProductId.equals(activeId)) {
                                Long expiryTimeMillis5 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(this.getFirstValidProductId, expiryTimeMillis5)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.lockedTemplateIds.equals(activeId)) {
                                Long expiryTimeMillis6 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(this.lockedTemplateIds, expiryTimeMillis6)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.getSubscriptionSku.equals(activeId)) {
                                Long expiryTimeMillis7 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(this.getSubscriptionSku, expiryTimeMillis7)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.currentTemplateKey.equals(activeId)) {
                                Long expiryTimeMillis8 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(this.currentTemplateKey, expiryTimeMillis8)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.limitedOfferPlanId.equals(activeId)) {
                                Long expiryTimeMillis9 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(this.limitedOfferPlanId, expiryTimeMillis9)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.limitedOfferYearlyPlanId.equals(activeId)) {
                                Long expiryTimeMillis10 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(this.limitedOfferYearlyPlanId, expiryTimeMillis10)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.activeWeeklyId.equals(activeId)) {
                                Long expiryTimeMillis11 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(this.activeWeeklyId, expiryTimeMillis11)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.festivalYearlyPlanId.equals(activeId)) {
                                Long expiryTimeMillis12 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(this.festivalYearlyPlanId, expiryTimeMillis12)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (containsProSku(activeId)) {
                                Long expiryTimeMillis13 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(activeId, expiryTimeMillis13)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (containsSubSku(activeId)) {
                                Long expiryTimeMillis14 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(activeId, expiryTimeMillis14)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (containsLiteSku(activeId)) {
                                Long expiryTimeMillis15 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(activeId, expiryTimeMillis15)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (containsPlusSku(activeId)) {
                                Long expiryTimeMillis16 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(activeId, expiryTimeMillis16)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (containsLifetimeSku(activeId)) {
                                Long expiryTimeMillis17 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(activeId, expiryTimeMillis17)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (containsPromoSku(activeId)) {
                                Long expiryTimeMillis18 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(activeId, expiryTimeMillis18)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (containsTrialSku(activeId)) {
                                Long expiryTimeMillis19 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(activeId, expiryTimeMillis19)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (containsYearlySku(activeId)) {
                                Long expiryTimeMillis20 = purchaseDetailInfo.getExpiryTime();
                                if (!isInFreePlanList(activeId, expiryTimeMillis20)) {
                                    handleNoPurchase(false, requestType);
                                }
                            }
                        } else {
                            handleNoPurchase(false, requestType);
                        }
                    }
                    // Ends code 3 handling in every path, so the debugMessage display below is
                    // never reached for it.
                    return;
                }
                // Code 4 skips this block and falls through to show debugMessage.
                if (responseCode != 4) {
                    if (responseCode == 7) {
                        // Code 7 passes a null purchase to onPurchaseResult. The flag says whether
                        // hasSameSku() found a matching product, and no message is shown.
                        if (hasSameSku()) {
                            onPurchaseResult(null, true, requestType);
                            return;
                        }
                        onPurchaseResult(null, false, requestType);
                        return;
                    }
                    // Codes 8 and 12 fall through to the message display. Every other remaining
                    // code is recorded with the error details and returns silently.
                    if (responseCode != 8 && responseCode != 12) {
                        CrashlyticsLogger.getInstance();
                        CrashlyticsLogger.getInstance().recordException(new Exception(errDetails));
                        return;
                    }
                }
            }
        }
        // Reached only for codes -2, -1, 2, 4, 8 and 12, and shows the raw debug message from the
        // billing result.
        Logger2.showMessage(this.hostActivity, debugMessage);
    }


    /**
     * Logs the close of the paywall only when comeFrom is non-empty, and adds each tracking field
     * to the bundle only if it is non-empty. For example, comeFrom "header" with only templateId
     * set logs "close_purchase_from_header" with template_id alone. The method always returns
     * true, whether or not anything was logged.
     */
    public final boolean logClosePurchase() {
        // Log close_purchase_from_* event with all page view data
        if (comeFrom != null && !comeFrom.isEmpty()) {
            Bundle paramsClosePurchase = new Bundle();

            if (fromScreen != null && !fromScreen.isEmpty()) {
                // fromScreen goes under "is_from" here, while the offer dialogs put comeFrom under
                // "is_from".
                paramsClosePurchase.putString("is_from", fromScreen);
            }
            if (templateId != null && !templateId.isEmpty()) {
                paramsClosePurchase.putString("template_id", templateId);
            }
            if (templateName != null && !templateName.isEmpty()) {
                paramsClosePurchase.putString("template_name", templateName);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                paramsClosePurchase.putString("category_name", categoryName);
            }
            if (isPro != null && !isPro.isEmpty()) {
                paramsClosePurchase.putString("is_pro", isPro);
            }
            if (templateType != null && !templateType.isEmpty()) {
                paramsClosePurchase.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                paramsClosePurchase.putString("search_text", searchText);
            }
            if (festivalName != null && !festivalName.isEmpty()) {
                // The festival name from the paywall config is sent under the key "name".
                paramsClosePurchase.putString("name", festivalName);
            }

            String eventName = "close_purchase_from_" + comeFrom;
            Analytics2.getInstance().logPurchaseSuccess(paramsClosePurchase, eventName);

            // Logged for every source
            Analytics2.getInstance().logPurchaseSuccess(paramsClosePurchase, "p_s_c_f_common");
        }

        return true;
    }

    /**
     * Ignores the product list when the host activity is no longer alive or the fragment is
     * detached. Otherwise it posts a BackgroundTask carrying the products and request type to the
     * UI thread, so the view work happens there whichever thread delivered the callback.
     */
    @Override
    public final void showProducts(List products, SyncTrigger requestType) {
        if (!AppUtils2.isContextAlive(this.hostActivity) || !isAdded()) {
            return;
        }
        this.hostActivity.runOnUiThread(new BackgroundTask(this, products, requestType, 16, false));
    }


    /**
     * Builds the analytics bundle and opens PurchaseOfferFragment over this sheet, with
     * billingHelper2 wired as its close listener. Any exception, including one thrown by show on a
     * parent fragment manager that cannot accept the transaction, is printed and swallowed, so no
     * dialog appears.
     */
    public final void showInstantOfferFragment() {
        try {
            // getActivity() is null once the fragment is detached, and the method returns early in
            // that case.
            FragmentActivity context = getActivity();
            // Ensure context is alive
            if (context == null || !AppUtils2.isContextAlive(context)) {
                return;
            }

            Bundle paramsInstantOfferDialog = new Bundle();

            if (fromScreen != null && !fromScreen.isEmpty()) {
                paramsInstantOfferDialog.putString("purchase_from ", fromScreen);
            }

            if (comeFrom != null && !comeFrom.isEmpty()) {
                paramsInstantOfferDialog.putString("is_from", comeFrom);
            }

            if (templateId != null && !templateId.isEmpty()) {
                paramsInstantOfferDialog.putString("template_id", templateId);
            }
            if (templateName != null && !templateName.isEmpty()) {
                paramsInstantOfferDialog.putString("template_name", templateName);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                paramsInstantOfferDialog.putString("category_name", categoryName);
            }
            if (isPro != null && !isPro.isEmpty()) {
                paramsInstantOfferDialog.putString("is_pro", isPro);
            }
            if (templateType != null && !templateType.isEmpty()) {
                paramsInstantOfferDialog.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                paramsInstantOfferDialog.putString("search_text", searchText);
            }
            // design_count is always included, converted to a string by concatenation with an
            // empty string.
            paramsInstantOfferDialog.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
            PurchaseOfferFragment instantOfferDialog = PurchaseOfferFragment.newInstance(context);
            instantOfferDialog.setCancelable(true);
            instantOfferDialog.restoreAnalyticsArgs(paramsInstantOfferDialog);
            // Hands billingHelper2 to the dialog, so a close of the offer reaches the same target
            // that showOfferOrScholarship dismisses when no offer is shown.
            instantOfferDialog.closeListener = billingHelper2;
            instantOfferDialog.show(getParentFragmentManager(), "PW_InstantOfferFragment");
            // The style is applied after show() has been called on the same dialog instance.
            instantOfferDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.InstantOfferStyle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides what happens when the paywall is dismissed: show an offer dialog or dismiss
     * billingHelper2. If comeFrom is "app_startup" while app-start offers are enabled, or common
     * offers are disabled, no offer is shown. For example, comeFrom "header" with headerOfferFlag
     * false and isOfferShown false leads to billingHelper2.dismiss().
     */
    public final void showOfferOrScholarship() {
        boolean showOffer;
        if ((!"app_startup".equals(comeFrom) || !PlannerHost.getInstance().isShowOffersAppStart())
                && PlannerHost.getInstance().isShowOffersCommon()) {
            if ("editor_save".equals(comeFrom)) {
                // Editor-save closes use their own static flag, and isOfferShown can also force
                // the offer.
                showOffer = ApiConstants.editorSaveOfferFlag || isOfferShown;
            } else if ((("pro_planner".equals(comeFrom) || "pro_page".equals(comeFrom))
                    && ("planners_tab".equals(fromScreen) || "templates_tab".equals(fromScreen)
                    || "new_page".equals(fromScreen) || "favourite".equals(fromScreen)))
                    || ("template_preview".equals(fromScreen) && "header".equals(comeFrom))) {
                // Pro planner or pro page opened from a listing screen, or a header tap in
                // template preview, needs billingHelper2 to be null. If it is not null, no offer
                // is shown and billingHelper2 is dismissed.
                showOffer = (billingHelper2 == null) && (ApiConstants.editorHeaderOfferFlag || isOfferShown);
            } else if ("header".equals(comeFrom) || "Editor_header".equals(comeFrom)) {
                showOffer = ApiConstants.headerOfferFlag || isOfferShown;
            } else {
                // Any other source shows the offer only when isOfferShown is set.
                showOffer = isOfferShown;
            }
        } else {
            showOffer = false;
        }

        if (showOffer) {
            // The stored onboarding answers pick the dialog. With no answers saved, the instant
            // offer is used.
            String json = AppPreferences.getInstance().getOnboardingQuestionnaire();
            if (json != null && !json.isEmpty()) {
                // Assumes the parsed User is non-null, because getUserRole is called on it
                // directly.
                UserQuestionnaireRequest user = (UserQuestionnaireRequest) GsonProvider.parseJson(JsonUtils.getGson(), UserQuestionnaireRequest.class, json);

                String role = RoleMapper.normalizeRole(user.getUserRole());
                // Students get the scholarship offer instead of the instant offer
                if (role.trim().equalsIgnoreCase("Student")) {
                    try {
                        FragmentActivity context = getActivity();
                        // A detached or dead activity ends the method with no dialog and no
                        // dismiss of billingHelper2.
                        if (context == null || !AppUtils2.isContextAlive(context)) {
                            return;
                        }

                        if (layoutPromoBanner != null) {
                            // Shifts the promo banner up by 5 pixels of top padding before the
                            // scholarship dialog is shown.
                            layoutPromoBanner.setPadding(0, -5, 0, 0);
                        }
                        Bundle paramsInstantOfferDialog = new Bundle();

                        if (fromScreen != null && !fromScreen.isEmpty()) {
                            paramsInstantOfferDialog.putString("purchase_from ", fromScreen);
                        }

                        if (comeFrom != null && !comeFrom.isEmpty()) {
                            paramsInstantOfferDialog.putString("is_from", comeFrom);
                        }

                        if (templateId != null && !templateId.isEmpty()) {
                            paramsInstantOfferDialog.putString("template_id", templateId);
                        }
                        if (templateName != null && !templateName.isEmpty()) {
                            paramsInstantOfferDialog.putString("template_name", templateName);
                        }
                        if (categoryName != null && !categoryName.isEmpty()) {
                            paramsInstantOfferDialog.putString("category_name", categoryName);
                        }
                        if (isPro != null && !isPro.isEmpty()) {
                            paramsInstantOfferDialog.putString("is_pro", isPro);
                        }
                        if (templateType != null && !templateType.isEmpty()) {
                            paramsInstantOfferDialog.putString("template_type", templateType);
                        }
                        if (searchText != null && !searchText.isEmpty()) {
                            paramsInstantOfferDialog.putString("search_text", searchText);
                        }
                        paramsInstantOfferDialog.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

                        InstantOfferDialog scholarShipOfferDialog = InstantOfferDialog.newInstance(context);
                        scholarShipOfferDialog.restoreState(paramsInstantOfferDialog);
                        scholarShipOfferDialog.setCancelable(true);
                        // Uses the same DialogTarget as the instant offer, so either dialog routes
                        // its dismissal to billingHelper2.
                        scholarShipOfferDialog.dismissListener = billingHelper2;
                        scholarShipOfferDialog.show(getParentFragmentManager(), "PW_ScholarShipFragment");
                        scholarShipOfferDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.InstantOfferStyle);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                } else {
                    showInstantOfferFragment();
                }

            } else {
                showInstantOfferFragment();
            }
        } else {

            // With no offer to show, the close goes straight to billingHelper2. When it is null,
            // nothing happens.
            if (billingHelper2 != null) {
                billingHelper2.dismiss();
            }
        }
    }



    /**
     * Starts a one-time in-app purchase of lifetimeProductId. The current plan id from
     * getActivePlanId() goes along under the same "PURCHASE_SCREEN_V3" tag. The result comes back
     * through onBillingResult, which clears hasPurchaseRecord.
     */
    public final void purchaseLifetime() {
        logPurchaseClick();
        if (BillingManager.getInstance().productList != null) {
            BillingManager.getInstance().productList.isEmpty();
        }

        String debugName = getActivePlanId();
        // Set just before the launch, so it is already true if BillingManager calls back
        // synchronously.
        this.hasPurchaseRecord = true;
        BillingManager.getInstance().launchPurchase(
                hostActivity,
                "inapp",
                lifetimeProductId,
                debugName,
                SyncTrigger.PURCHASE_IN_APP,
                PlanType.ONE_TIME,
                "PURCHASE_SCREEN_V3"
        );
    }

    /**
     * Starts a subscription purchase for the product id passed as oldId. It takes the
     * offer-purchase path when resolveActivePlanId() returns a non-empty plan id, and the plain
     * purchase path otherwise. Both paths mark hasPurchaseRecord first and use the same debug name
     * and tag.
     */
    public final void purchaseSubscription(String oldId) {
        logPurchaseClick();

        // Must not return null, because isEmpty() is called on the result below.
        String oldPlanId = resolveActivePlanId();

        String debugName = getActivePlanId();

        if (BillingManager.getInstance().productList != null) {
            BillingManager.getInstance().productList.size();
        }

        PlanType planTypeEnum;
        // The offer plan type needs both the third card to be selected and isAdEligible(). Every
        // other case uses the base plan.
        if (planLevel == 3 && isAdEligible()) {
            planTypeEnum = PlanType.OFFER_PLAN;

        } else {
            planTypeEnum = PlanType.BASE_PLAN;
        }

        // A non-empty active plan id is passed as an extra argument to launchOfferPurchase, next
        // to the new product id.
        if (!oldPlanId.isEmpty()) {
            this.hasPurchaseRecord = true;
            BillingManager.getInstance().launchOfferPurchase(
                    hostActivity,
                    "subs",
                    oldId,
                    oldPlanId,
                    debugName,
                    SyncTrigger.PURCHASE_SUBS,
                    planTypeEnum,
                    "PURCHASE_SCREEN_V3"
            );
        } else {
            // Fresh purchase
            this.hasPurchaseRecord = true;
            BillingManager.getInstance().launchPurchase(
                    hostActivity,
                    "subs",
                    oldId,
                    debugName,
                    SyncTrigger.PURCHASE_SUBS,
                    planTypeEnum,
                    "PURCHASE_SCREEN_V3"
            );
        }
    }


    // --- Color, Size & Icon Logic ---
    public final void loadPlanColors() {
        FestivalPaywallResponse paywallConfig2 = this.paywallConfig;
        if (paywallConfig2 != null) {
            // This int is taken as-is from the config.
            this.showOnlyTwoPlans = paywallConfig2.getIsShowOnlyTwoPlans();
            this.freeFestivalImage = paywallConfig2.getFreeFestivalImage();
            this.proFestivalImage = paywallConfig2.getProFestivalImage();
            this.borderColor = paywallConfig2.getPlanDefaultSelectionBorderColor();
            this.selectionBorderColor = paywallConfig2.getPlanSelectionBorderColor();
            this.selectionBgColor = paywallConfig2.getPlanSelectionBgColor();
            this.fillColor = paywallConfig2.getLifeTimePlanBgColor();
            paywallConfig2.getLifeTimePlanOfferBgColor();
            paywallConfig2.getLifeTimePlanOfferTextColor();
            paywallConfig2.getLimitedTimeOfferBgColor();
            paywallConfig2.getLimitedTimeOfferTextColor();
            this.priceFooterText = paywallConfig2.getSubsPlanBgColor();
            this.priceCaptionText = paywallConfig2.getSubsPlanOfferTextColor();
            this.priceTitleText = paywallConfig2.getSubsPlanOfferBorderColor();
            this.planBigTextColor = paywallConfig2.getPlanBigTextColor();
            String planSmallTextColor = paywallConfig2.getPlanSmallTextColor();
            this.planSmallTextColor = planSmallTextColor;
            this.activeOfferBgColor = paywallConfig2.getActivePlanOfferBgColor();
            this.activeOfferTextColor = paywallConfig2.getActivePlanOfferTextColor();
            this.activeOfferBorderColor = paywallConfig2.getActivePlanOfferBorderColor();
            // This value drives all of the border and shadow coloring in highlightSelectedPlan.
            this.activeSelectionBorderColor = paywallConfig2.getActivePlanSelectionBorderColor();
            paywallConfig2.getCloseIconColor();
            this.festivalName = paywallConfig2.getFestivalName();
            this.mostPopularBgColor = paywallConfig2.getMostPopularBgColor();
            this.mostPopularTextColor = paywallConfig2.getMostPopularTextColor();
            this.mostPopularBorderColor = paywallConfig2.getMostPopularBorderColor();
        }
    }

    /**
     * First calls switchToContent and hideSecondaryViews, then styles the card for planLevel. Each
     * case runs only when all the views it checks are non-null. In each case,
     * googleMaterialAnimator is called with the plan layout, 1.5f, the active border color and a
     * green border drawable. Then one badge is shown, one text is hidden, and the card is raised
     * to elevation 5.
     */
    public final void highlightSelectedPlan() {

        switchToContent();
        hideSecondaryViews();

        switch (planLevel) {
            case 1:
                if (firstPlanLayout != null && badgeLayoutSecond != null && discountText3 != null) {
                    googleMaterialAnimator(firstPlanLayout, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                    badgeLayoutSecond.setVisibility(View.VISIBLE);
                    discountText3.setVisibility(View.GONE);
                    if (cardPlanSecond != null) {
                        cardPlanSecond.setCardElevation(5);
                        // Outline shadow colors exist only from Android 9 (API 28). Older devices
                        // get the elevation without a tinted shadow.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // An empty or null color skips tinting. A non-empty malformed color
                            // makes Color.parseColor throw here.
                            if (activeSelectionBorderColor != null && !activeSelectionBorderColor.isEmpty()) {
                                cardPlanSecond.setOutlineAmbientShadowColor(Color.parseColor(activeSelectionBorderColor));
                                cardPlanSecond.setOutlineSpotShadowColor(Color.parseColor(activeSelectionBorderColor));
                            }
                        }
                    }

                }
                break;
            case 2:
                if (layoutFeaturesB != null && badgeLayoutThird != null && priceNote != null) {
                    googleMaterialAnimator(layoutFeaturesB, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                    badgeLayoutThird.setVisibility(View.VISIBLE);
                    priceNote.setVisibility(View.GONE);

                    if (cardInfo != null) {
                        cardInfo.setCardElevation(5);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (activeSelectionBorderColor != null && !activeSelectionBorderColor.isEmpty()) {
                                cardInfo.setOutlineAmbientShadowColor(Color.parseColor(activeSelectionBorderColor));
                                cardInfo.setOutlineSpotShadowColor(Color.parseColor(activeSelectionBorderColor));
                            }
                        }
                    }
                }
                break;

            case 3:
                // The yearly card also needs layoutDetail to be present; it hides layoutDetail and
                // replaces the oldPriceText subtitle with a string resource.
                if (layoutFeaturesA != null && badgeLayoutFourth != null && discountText2 != null && layoutDetail != null) {
                    googleMaterialAnimator(layoutFeaturesA, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                    badgeLayoutFourth.setVisibility(View.VISIBLE);
                    discountText2.setVisibility(View.GONE);
                    layoutDetail.setVisibility(View.GONE);

                    if (oldPriceText != null) {
                        oldPriceText.setText(getString(R.string.yearly_plan_purchased_subtitle));
                    }

                    if (cardDetail != null) {
                        cardDetail.setCardElevation(5);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (activeSelectionBorderColor != null && !activeSelectionBorderColor.isEmpty()) {
                                cardDetail.setOutlineAmbientShadowColor(Color.parseColor(activeSelectionBorderColor));
                                cardDetail.setOutlineSpotShadowColor(Color.parseColor(activeSelectionBorderColor));
                            }
                        }
                    }
                }
                break;

            // There is no case 4, so that level falls to default and highlights nothing.
            case 5:
                // festivalSubtitle must be non-null for this case to run, although this case does
                // not change it.
                if (festivalPlanLayout != null && festivalSubtitle != null && badgeLayoutFirst != null) {
                    googleMaterialAnimator(festivalPlanLayout, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                    badgeLayoutFirst.setVisibility(View.VISIBLE);

                    if (cardMonthly != null) {
                        cardMonthly.setCardElevation(5);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (activeSelectionBorderColor != null && !activeSelectionBorderColor.isEmpty()) {
                                cardMonthly.setOutlineAmbientShadowColor(Color.parseColor(activeSelectionBorderColor));
                                cardMonthly.setOutlineSpotShadowColor(Color.parseColor(activeSelectionBorderColor));
                            }
                        }
                    }
                }
                break;
            // Unknown levels, including the default 0, leave the plan cards unhighlighted; the
            // views hidden by hideSecondaryViews stay hidden.
            default:
                break;
        }

    }
}

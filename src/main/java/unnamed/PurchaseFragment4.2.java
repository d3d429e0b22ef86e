/*
 * Runs a paywall bottom sheet that starts one-time and subscription purchases through
 * BillingManager, reacts to billing errors and purchase history, and decides what happens when the
 * sheet is closed. Product ids live in the SKU fields and lists. openFrom, purchaseFrom and the
 * template fields carry the context copied into each analytics bundle. A purchase call sets
 * isPurchaseInProgress before the billing flow starts, and onPurchaseError clears it.
 * applyPaywallConfig must run before the theme fields are read, because it copies them out of
 * paywallConfig. When pro status changes, refreshProState calls onResume on the visible fragments
 * and the host activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.google.gson.JsonParseException;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.fragment.sticker.catalog.activity.PW_StickerActivityPortrait;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Billing code calls back into the sheet through the PurchaseListener methods onPurchaseError and
 * onPurchasedHistory. Both hand their results to the UI through hostActivity.
 */
public class PurchaseFragment4 extends BaseBottomSheet
        implements View.OnClickListener,
        PurchaseListener,
        LifecycleListener {

    public RelativeLayout mainParentLayout;
    public RelativeLayout lifetimePlanLayout;
    public RelativeLayout subscriptionPlanLayout;
    public LinearLayout plansLayout;
    /**
     * Activity used to launch every billing flow and to show toasts. onPurchasedHistory posts its
     * work to this activity's UI thread.
     */
    public Activity hostActivity;
    /**
     * Host whose concrete type refreshProState tests with instanceof to pick which screen to
     * resume. It also supplies the support fragment manager whose fragments are refreshed.
     */
    public FragmentActivity fragmentActivity;
    /**
     * Integer flag copied from getIsShowOnlyTwoPlans in applyPaywallConfig.
     */
    public int showOnlyTwoPlans;
    public ImageView imgClose;
    public ImageView imgFestival;
    public TextView txtTitle;
    public TextView txtDescription;
    /**
     * Receives onClose when closing the sheet shows no offer. When an offer is shown, it is handed
     * to the offer dialog instead. On the pro-content path of showExitOffer, a non-null value
     * turns the offer off.
     */
    public DialogTarget dismissListener;
    public LinearLayout featuresLayout;
    /**
     * purchaseSubscription asks for the offer plan type only when this equals 3 and
     * isOfferAvailable() is true.
     */
    public int selectedPlan = 0;
    /**
     * Passed into the billing error message that onPurchaseError builds for crash reports.
     */
    public String appName = "PlanWiz";
    /**
     * The single SKU fields are compared, in a fixed order, with the product id of the stored
     * purchase when onPurchaseError re-checks pro status after code 3.
     */
    public String monthlySku = "";
    public String yearlySku = "";
    public String weeklySku = "";
    public String quarterlySku = "";
    public String halfYearlySku = "";
    public String monthlyTrialSku = "";
    public String yearlyTrialSku = "";
    public String weeklyTrialSku = "";
    public String quarterlyTrialSku = "";
    public String halfYearlyTrialSku = "";
    public String monthlyOfferSku = "";
    public String yearlyOfferSku = "";
    public String weeklyOfferSku = "";
    public String quarterlyOfferSku = "";
    public String halfYearlyOfferSku = "";
    public String monthlyDiscountSku = "";
    public String yearlyDiscountSku = "";
    public String weeklyDiscountSku = "";
    public final ArrayList subscriptionSkus = new ArrayList<>();
    public final ArrayList lifetimeSkus = new ArrayList<>();
    public final ArrayList monthlySkus = new ArrayList<>();
    public final ArrayList yearlySkus = new ArrayList<>();
    public final ArrayList weeklySkus = new ArrayList<>();
    public final ArrayList quarterlySkus = new ArrayList<>();
    public final ArrayList halfYearlySkus = new ArrayList<>();
    public final ArrayList offerSkus = new ArrayList<>();
    /**
     * Product bought by purchaseInApp as a one-time "inapp" item.
     */
    public String lifetimeSku = "";
    public String lifetimeOfferSku = "";
    public String lifetimeDiscountSku = "";
    public String selectedSku = "";
    public String selectedPrice = "";
    public String currencyCode = "";
    public String priceText = "";
    public String offerPriceText = "";
    public String trialPeriodText = "";
    /**
     * Shown as a toast for every error whose request was RESTORE, whatever the response code.
     */
    public String restoreMessage = "";
    /**
     * Set just before a billing flow is launched. onPurchaseError resets it to false as its first
     * step.
     */
    public boolean isPurchaseInProgress = false;
    public boolean isFirstResume = true;
    public String selectedPlanType = "";
    /**
     * Last pro flag that refreshProState acted on. It starts false, so the first call for a pro
     * user counts as a change and triggers a redraw.
     */
    public boolean lastProState = false;
    /**
     * Screen that opened the sheet. It forms the suffix of the close event name and drives most of
     * the exit-offer decision.
     */
    public String openFrom = "";
    public String flowType = "";
    /**
     * Finer source of the purchase. showExitOffer combines it with openFrom to detect the
     * pro-content cases.
     */
    public String purchaseFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    /**
     * Starts as a fresh PaywallThemeConfig, so the null check in applyPaywallConfig passes unless
     * the field is later set to null.
     */
    public PaywallThemeConfig paywallConfig = new PaywallThemeConfig();
    /**
     * Colour values are kept as strings, copied from paywallConfig by applyPaywallConfig.
     */
    public String planDefaultSelectionBorderColor = "";
    public String planSelectionBorderColor = "";
    public String planSelectionBgColor = "";
    public String lifeTimePlanBgColor = "";
    public String subsPlanOfferTextColor = "";
    public String subsPlanOfferBorderColor = "";
    public String planBigTextColor = "";
    public String planSmallTextColor = "";
    public String activePlanOfferBgColor = "";
    public String activePlanOfferTextColor = "";
    public String activePlanOfferBorderColor = "";
    public String activePlanSelectionBorderColor = "";
    /**
     * Copied from the theme config and logged under the key "name" when the sheet is closed.
     */
    public String festivalName = "";
    public String mostPopularBgColor = "";
    public String mostPopularTextColor = "";
    public String mostPopularBorderColor = "";
    /**
     * Fallback answer for showExitOffer whenever the ApiConstants switch for the matching opener
     * is off.
     */
    public boolean showOfferOnClose = false;

    @Override
    public final void onPurchaseError(int responseCode, String debugMessage, int source, SyncTrigger requestParams) {
        // Reset first, so any error, restore included, lets a new purchase be started.
        isPurchaseInProgress = false;
        // Restore failures only toast restoreMessage. They build no error message, log no failure
        // and do no pro re-check.
        if (requestParams == SyncTrigger.RESTORE) {
            Logger2.showToast(hostActivity, restoreMessage);
            return;
        }
        String productId = "";
        String classMethod;
        String callback;
        String description;
        // The source number only picks the labels for the error message. 0 gives
        // establishConnection/onPurchasesUpdated, 1 gives
        // queryPurchasesAsync/onQueryPurchasesResponse, and any other value gives empty labels.
        if (source != 0) {
            if (source != 1) {
                classMethod = "";
                callback = "";
                description = "";
            } else {
                classMethod = "queryPurchasesAsync ";
                callback = "onQueryPurchasesResponse()";
                description = "Error occurred while QueryPurchase failed.";
            }
        } else {
            classMethod = "establishConnection ";
            callback = "onPurchasesUpdated()";
            description = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
        }
        String errorMessage = AppUtils2.buildBillingErrorMessage("InAppBilling", classMethod, callback, description, responseCode, appName, debugMessage);
        // Logged for every non-restore error before the response code is examined, so silently
        // ignored codes are logged too.
        logPurchaseFailure();
        // Codes -2, -1, 2, 4, 8 and 12 fall through to the debugMessage toast at the end. Code 1
        // returns quietly. Code 3 sends a crash report and re-checks the stored purchase. Code 7
        // goes to handleOwnedPurchase. Any other code, for example 5, sends a crash report and
        // shows no toast.
        if (responseCode != -2 && responseCode != -1) {
            if (responseCode == 1) {
                return;
            }
            if (responseCode != 2) {
                PurchaseRecord purchase = null;
                // Non-pro users only get the crash report. Only a stored pro state is re-checked,
                // and it can only be revoked here, never granted.
                if (responseCode == 3) {
                    CrashlyticsLogger.getInstance();
                    CrashlyticsLogger.getInstance().recordException(new Exception(errorMessage));
                    if (AppPreferences.getInstance().isProUser()) {
                        // If no purchase detail is stored, or GsonProvider reports the check as
                        // disabled, the else branch revokes pro status straight away.
                        if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchaseCheckDisabled()) {
                            // A parse failure is printed and leaves purchase null. That makes
                            // productId empty and purchaseTime zero, which leads to the revoke
                            // branch.
                            try {
                                JsonMapper jsonMapper = JsonUtils.getGson();
                                String purchasedJson = AppPreferences.getInstance().getPurchasedDetail();
                                purchase = (PurchaseRecord) jsonMapper.fromJson(purchasedJson, new TypeRef<>(PurchaseRecord.class));
                            } catch (JsonParseException jsonParseException) {
                                jsonParseException.printStackTrace();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // first non-empty product id of the stored purchase
                            findProductId: {
                                if (purchase != null && GsonProvider.getProductCount(purchase) > 0) {
                                    Iterator iterator = purchase.getProductIds().iterator();
                                    String candidate;
                                    do {
                                        if (!iterator.hasNext()) {
                                            break findProductId;
                                        }
                                        candidate = (String) iterator.next();
                                    } while (candidate == null || candidate.length() <= 0);
                                    productId = candidate;
                                }
                            }
                            // Both a non-empty product id and a non-zero purchase time are needed
                            // to look the purchase up. Missing either one revokes pro status.
                            long purchaseTime = purchase != null && purchase.getPurchaseTime() != 0L ? purchase.getPurchaseTime() : 0L;
                            if (!productId.isEmpty() && purchaseTime != 0L) {
                                // Exact SKU fields are tried first and the first match decides. A
                                // match revokes pro status only when isPurchaseValid rejects that
                                // SKU with the stored purchase time. A valid purchase leaves the
                                // pro state as it is.
                                if (yearlySku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseValid(yearlySku, time)) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (yearlyTrialSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseValid(yearlyTrialSku, time)) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (weeklySku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseValid(weeklySku, time)) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (weeklyTrialSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseValid(weeklyTrialSku, time)) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (quarterlySku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseValid(quarterlySku, time)) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (halfYearlySku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseValid(halfYearlySku, time)) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (quarterlyTrialSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseValid(quarterlyTrialSku, time)) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (halfYearlyTrialSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseValid(halfYearlyTrialSku, time)) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (weeklyOfferSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseValid(weeklyOfferSku, time)) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (monthlyOfferSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseValid(monthlyOfferSku, time)) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (quarterlyOfferSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseValid(quarterlyOfferSku, time)) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (yearlyOfferSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseValid(yearlyOfferSku, time)) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (halfYearlyOfferSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseValid(halfYearlyOfferSku, time)) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (monthlyDiscountSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseValid(monthlyDiscountSku, time)) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (yearlyDiscountSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseValid(yearlyDiscountSku, time)) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (weeklyDiscountSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseValid(weeklyDiscountSku, time)) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (monthlySku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseValid(monthlySku, time)) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (monthlyTrialSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseValid(monthlyTrialSku, time)) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (isMonthlySku(productId)) {
                                    if (!isPurchaseValid(productId, purchase.getPurchaseTime())) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (isYearlySku(productId)) {
                                    if (!isPurchaseValid(productId, purchase.getPurchaseTime())) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (isWeeklySku(productId)) {
                                    if (!isPurchaseValid(productId, purchase.getPurchaseTime())) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (isQuarterlySku(productId)) {
                                    if (!isPurchaseValid(productId, purchase.getPurchaseTime())) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (isHalfYearlySku(productId)) {
                                    if (!isPurchaseValid(productId, purchase.getPurchaseTime())) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (isLifetimeSku(productId)) {
                                    if (!isPurchaseValid(productId, purchase.getPurchaseTime())) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (isOfferSku(productId)) {
                                    if (!isPurchaseValid(productId, purchase.getPurchaseTime())) {
                                        applyPurchaseResult(false, requestParams);
                                    }
                                } else if (isTrialSku(productId) && !isPurchaseValid(productId, purchase.getPurchaseTime())) {
                                    applyPurchaseResult(false, requestParams);
                                }
                            } else {
                                // No usable product id or purchase time was found, so pro status
                                // is revoked.
                                applyPurchaseResult(false, requestParams);
                            }
                        } else {
                            applyPurchaseResult(false, requestParams);
                        }
                    }
                    return;
                }
                // Codes 4, 8 and 12 leave these checks and reach the toast.
                if (responseCode != 4) {
                    if (responseCode == 7) {
                        // For code 7, the result of hasOwnedPurchase is passed on as the flag,
                        // together with the original request, and no toast is shown.
                        if (hasOwnedPurchase()) {
                            handleOwnedPurchase(null, true, requestParams);
                            return;
                        }
                        handleOwnedPurchase(null, false, requestParams);
                        return;
                    }
                    // Any code not handled above is only reported as a crash, with the built error
                    // message.
                    if (responseCode != 8 && responseCode != 12) {
                        CrashlyticsLogger.getInstance();
                        CrashlyticsLogger.getInstance().recordException(new Exception(errorMessage));
                        return;
                    }
                }
            }
        }
        // Reached for codes -2, -1, 2, 4, 8 and 12, and shows the raw debug message.
        Logger2.showToast(hostActivity, debugMessage);
    }

    public final void refreshProState() {
        String flow = flowType;
        // The "get_started" flow never compares pro states, so lastProState is not updated on this
        // path. It acts only when the live, attached host is the onboarding activity. Otherwise
        // the call does nothing.
        if (flow != null && !flow.isEmpty() && flowType.equals("get_started")) {
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentActivity activity = fragmentActivity;
                if (activity instanceof PW_OnBoardingQuestionActivity) {
                    ((PW_OnBoardingQuestionActivity) activity).openBusinessCardMain();
                    return;
                }
            }
        } else if (lastProState != AppPreferences.getInstance().isProUser()) {
            // Recorded before the refresh, so a repeated call with the same pro flag does nothing.
            lastProState = AppPreferences.getInstance().isProUser();
            ArrayList list = new ArrayList<>();
            // Fragments are collected only when the host is alive and the sheet is attached.
            // Otherwise the list stays empty and no fragment is refreshed.
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    collectVisibleFragments(supportFragmentManager.getFragments(), list);
                }
            }
            // let every visible fragment and the host activity redraw for the new pro state
            for (Fragment fragment : (ArrayList<Fragment>) list) {
                if (fragment != null) {
                    fragment.getTag();
                    // onResume is called directly, outside the normal lifecycle, so each fragment
                    // re-reads the pro state at once.
                    fragment.onResume();
                }
            }
            // The type checks are independent ifs rather than else-ifs. A host matching several of
            // these types would get onResume once for each match.
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentActivity activity = fragmentActivity;
                if (activity instanceof PW_BusinessCardMainActivity) {
                    ((PW_BusinessCardMainActivity) activity).onResume();
                }
                FragmentActivity activity1 = fragmentActivity;
                if (activity1 instanceof PW_EditActivity) {
                    ((PW_EditActivity) activity1).onResume();
                }
                FragmentActivity activity2 = fragmentActivity;
                if (activity2 instanceof PW_YourPlannerEditActivity) {
                    ((PW_YourPlannerEditActivity) activity2).onResume();
                }
                FragmentActivity activity3 = fragmentActivity;
                if (activity3 instanceof PW_EditorActivity) {
                    ((PW_EditorActivity) activity3).onResume();
                }
                FragmentActivity activity4 = fragmentActivity;
                if (activity4 instanceof PW_StickerActivityPortrait) {
                    ((PW_StickerActivityPortrait) activity4).onResume();
                }
                FragmentActivity activity5 = fragmentActivity;
                if (activity5 instanceof PW_FolderEditActivity) {
                    ((PW_FolderEditActivity) activity5).onResume();
                }
                FragmentActivity activity6 = fragmentActivity;
                if (activity6 instanceof PW_MarketplaceViewActivity) {
                    ((PW_MarketplaceViewActivity) activity6).onResume();
                }
            }
        }
    }

    @Override
    public final void onPurchasedHistory(List list, SyncTrigger requestParams) {
        // If the host is gone or the sheet is detached, the history list is dropped. Otherwise
        // DispatchRunnable runs on the UI thread with this sheet, the list, the request
        // parameters, 17 and false.
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new DispatchRunnable(this, list, requestParams, 17, false));
        }
    }

    /**
     * Logs analytics for closing the sheet and always returns true, whether or not anything was
     * logged.
     */
    public final boolean logPurchaseClosed() {
        String from = openFrom;
        // Nothing is logged when openFrom is null or empty, because it forms part of the event
        // name.
        if (from != null && !from.isEmpty()) {
            Bundle bundle = new Bundle();
            String purchaseFrom = this.purchaseFrom;
            // Each context value is added only when non-empty, so readers of the event see a
            // missing key rather than an empty string.
            if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                bundle.putString("is_from", this.purchaseFrom);
            }
            String templateId = this.templateId;
            if (templateId != null && !templateId.isEmpty()) {
                bundle.putString("template_id", this.templateId);
            }
            String templateName = this.templateName;
            if (templateName != null && !templateName.isEmpty()) {
                bundle.putString("template_name", this.templateName);
            }
            String categoryName = this.categoryName;
            if (categoryName != null && !categoryName.isEmpty()) {
                bundle.putString("category_name", this.categoryName);
            }
            String isPro = this.isPro;
            if (isPro != null && !isPro.isEmpty()) {
                bundle.putString("is_pro", this.isPro);
            }
            String templateType = this.templateType;
            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", this.templateType);
            }
            String searchText = this.searchText;
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", this.searchText);
            }
            String festivalName = this.festivalName;
            if (festivalName != null && !festivalName.isEmpty()) {
                bundle.putString("name", this.festivalName);
            }
            // For example, openFrom "header" logs "close_purchase_from_header". The same bundle is
            // then logged again as the common close event.
            String eventName = "close_purchase_from_" + openFrom;
            Analytics2.getInstance().logEvent(bundle, eventName);
            Analytics2.getInstance().logEvent(bundle, "p_s_c_f_common");
        }
        return true;
    }

    public final void showInstantOffer() {
        // Any Throwable from building or showing the offer is printed and swallowed, so closing
        // goes on with no offer shown.
        try {
            FragmentActivity activity = getActivity();
            // Uses getActivity() rather than hostActivity. A detached sheet gets null and shows
            // nothing.
            if (activity != null && AppUtils2.isContextAlive(activity)) {
                Bundle bundle = new Bundle();
                String purchaseFrom = this.purchaseFrom;
                if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                    bundle.putString("purchase_from ", this.purchaseFrom);
                }
                String from = openFrom;
                if (from != null && !from.isEmpty()) {
                    bundle.putString("is_from", openFrom);
                }
                String templateId = this.templateId;
                if (templateId != null && !templateId.isEmpty()) {
                    bundle.putString("template_id", this.templateId);
                }
                String templateName = this.templateName;
                if (templateName != null && !templateName.isEmpty()) {
                    bundle.putString("template_name", this.templateName);
                }
                String categoryName = this.categoryName;
                if (categoryName != null && !categoryName.isEmpty()) {
                    bundle.putString("category_name", this.categoryName);
                }
                String isPro = this.isPro;
                if (isPro != null && !isPro.isEmpty()) {
                    bundle.putString("is_pro", this.isPro);
                }
                String templateType = this.templateType;
                if (templateType != null && !templateType.isEmpty()) {
                    bundle.putString("template_type", this.templateType);
                }
                String searchText = this.searchText;
                if (searchText != null && !searchText.isEmpty()) {
                    bundle.putString("search_text", this.searchText);
                }
                // The design count is stored as a string, built by concatenating it onto an empty
                // string.
                bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
                PurchaseOfferFragment purchaseOfferFragment = PurchaseOfferFragment.newInstance(activity);
                purchaseOfferFragment.setCancelable(true);
                purchaseOfferFragment.restoreAnalyticsArgs(bundle);
                purchaseOfferFragment.isMetaOffer = true;
                // The offer gets the sheet's dismissListener as its closeListener, so closing the
                // offer reaches the same listener that a close without an offer would call.
                purchaseOfferFragment.closeListener = dismissListener;
                purchaseOfferFragment.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                purchaseOfferFragment.setStyle(0, com.planner.journal.R.style.InstantOfferStyle);
            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    public final void showExitOffer() {
        // App-wide defaults. Campaign users may replace both flags below.
        boolean isShowOffersAppStart = PlannerHost.getInstance().isShowOffersAppStart();
        boolean isShowOffersCommon = PlannerHost.getInstance().isShowOffersCommon();
        // The campaign config is looked up by the stored UTM campaign. If none is found, the
        // app-wide flags stay.
        if (AppUtils2.isCampaignUser()) {
            String deeplinkUtmCampaign = AppPreferences.getInstance().getDeeplinkUtmCampaign();
            PaywallConfig paywallConfig = LockHolder.getInstance().getCampaignConfig(deeplinkUtmCampaign);
            if (paywallConfig != null) {
                isShowOffersAppStart = paywallConfig.getIsShowOffersAppStart();
                isShowOffersCommon = paywallConfig.getIsShowOffersCommon();
            }
        }
        boolean showOffer;
        // No offer when the sheet was opened at "app_startup" while app-start offers are on, or
        // when common offers are off. For example, with "app_startup" and the app-start flag true,
        // showOffer is false even if common offers are on.
        if ((!"app_startup".equals(openFrom) || !isShowOffersAppStart) && isShowOffersCommon) {
            // On editor save, the offer is shown when ApiConstants.showOfferOnEditorSave is on.
            // Otherwise showOfferOnClose decides.
            if ("editor_save".equals(openFrom)) {
                if (!ApiConstants.showOfferOnEditorSave) {
                    showOffer = this.showOfferOnClose;
                } else {
                    showOffer = true;
                }
            } else if ((!"pro_planner".equals(openFrom) && !"pro_page".equals(openFrom) || !"planners_tab".equals(this.purchaseFrom)
                    && !"templates_tab".equals(this.purchaseFrom) && !"new_page".equals(this.purchaseFrom) && !"favourite".equals(this.purchaseFrom))
                    && (!"template_preview".equals(this.purchaseFrom) || !"header".equals(openFrom))) {
                // For the remaining openers, only "header" and "Editor_header" follow
                // showOfferOnHeader. Every other opener uses showOfferOnClose.
                if (!"header".equals(openFrom) && !"Editor_header".equals(openFrom)) {
                    showOffer = this.showOfferOnClose;
                } else if (!ApiConstants.showOfferOnHeader) {
                    showOffer = this.showOfferOnClose;
                } else {
                    showOffer = true;
                }
            } else if (this.dismissListener != null) {
                showOffer = false;
            } else if (!ApiConstants.showOfferOnProContent) {
                showOffer = this.showOfferOnClose;
            } else {
                showOffer = true;
            }
        } else {
            showOffer = false;
        }
        // Without an offer, the listener's onClose ends the flow, and with no listener nothing
        // happens. When an offer is shown, onClose is not called here, because the listener
        // travels with the dialog.
        if (!showOffer) {
            DialogTarget dismissListener = this.dismissListener;
            if (dismissListener != null) {
                dismissListener.onClose();
                return;
            }
        } else {
            String onboardingQuestionnaire = AppPreferences.getInstance().getOnboardingQuestionnaire();
            // With no onboarding answers stored, the user cannot be identified as a student, so
            // the instant offer is used.
            if (onboardingQuestionnaire == null || onboardingQuestionnaire.isEmpty()) {
                showInstantOffer();
                return;
            }
            // students get the scholarship offer instead of the instant offer
            if (!RoleMapper.toRoleName(((UserQuestionnaireRequest) GsonProvider.fromJson(JsonUtils.getGson(), UserQuestionnaireRequest.class, onboardingQuestionnaire)).getUserRole()).trim().equalsIgnoreCase("Student")) {
                showInstantOffer();
                return;
            }
            // Only the scholarship dialog is guarded. A Throwable here is printed and no offer
            // appears.
            try {
                FragmentActivity activity = getActivity();
                if (activity != null && AppUtils2.isContextAlive(activity)) {
                    View view = mainParentLayout;
                    if (view != null) {
                        // Sets a top padding of -5 pixels on the sheet's root layout. This happens
                        // only on the scholarship path.
                        view.setPadding(0, -5, 0, 0);
                    }
                    Bundle bundle = new Bundle();
                    String purchaseFrom = this.purchaseFrom;
                    if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                        bundle.putString("purchase_from ", this.purchaseFrom);
                    }
                    String from = openFrom;
                    if (from != null && !from.isEmpty()) {
                        bundle.putString("is_from", openFrom);
                    }
                    String templateId = this.templateId;
                    if (templateId != null && !templateId.isEmpty()) {
                        bundle.putString("template_id", this.templateId);
                    }
                    String templateName = this.templateName;
                    if (templateName != null && !templateName.isEmpty()) {
                        bundle.putString("template_name", this.templateName);
                    }
                    String categoryName = this.categoryName;
                    if (categoryName != null && !categoryName.isEmpty()) {
                        bundle.putString("category_name", this.categoryName);
                    }
                    String isPro = this.isPro;
                    if (isPro != null && !isPro.isEmpty()) {
                        bundle.putString("is_pro", this.isPro);
                    }
                    String templateType = this.templateType;
                    if (templateType != null && !templateType.isEmpty()) {
                        bundle.putString("template_type", this.templateType);
                    }
                    String searchText = this.searchText;
                    if (searchText != null && !searchText.isEmpty()) {
                        bundle.putString("search_text", this.searchText);
                    }
                    bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
                    // The scholarship dialog gets the same analytics keys as the instant offer,
                    // plus the sheet's dismissListener, and it is shown under its own tag.
                    InstantOfferDialog instantOfferDialog = InstantOfferDialog.newInstance(activity);
                    instantOfferDialog.restoreState(bundle);
                    instantOfferDialog.metaVariant = true;
                    instantOfferDialog.setCancelable(true);
                    instantOfferDialog.dismissListener = this.dismissListener;
                    instantOfferDialog.show(getParentFragmentManager(), "PW_ScholarShipFragment");
                    instantOfferDialog.setStyle(0, com.planner.journal.R.style.InstantOfferStyle);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void purchaseInApp() {
        // The click is logged before any billing state changes, so a launch that fails still
        // counts as a click.
        logPurchaseClick();
        if (BillingManager.getInstance().productDetailsList != null) {
            BillingManager.getInstance().productDetailsList.isEmpty();
        }
        String accountId = getPurchaseAccountId();
        // Set before the flow starts, so an immediate error callback resets it to false.
        isPurchaseInProgress = true;
        // Always buys lifetimeSku as an "inapp" product with the ONE_TIME plan type, whichever
        // plan is selected.
        BillingManager.getInstance().launchPurchaseFlow(hostActivity, "inapp", lifetimeSku, accountId, SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_SCREEN_V3");
    }

    public final void applyPaywallConfig() {
        PaywallThemeConfig config = paywallConfig;
        // With a null config, every theme field keeps its earlier value.
        if (config != null) {
            // Only the values stored in fields are kept. The other getters' results are not
            // stored.
            showOnlyTwoPlans = config.getIsShowOnlyTwoPlans();
            paywallConfig.getFreeFestivalImage();
            paywallConfig.getProFestivalImage();
            planDefaultSelectionBorderColor = paywallConfig.getPlanDefaultSelectionBorderColor();
            planSelectionBorderColor = paywallConfig.getPlanSelectionBorderColor();
            planSelectionBgColor = paywallConfig.getPlanSelectionBgColor();
            lifeTimePlanBgColor = paywallConfig.getLifeTimePlanBgColor();
            paywallConfig.getLifeTimePlanOfferBgColor();
            paywallConfig.getLifeTimePlanOfferTextColor();
            paywallConfig.getLimitedTimeOfferBgColor();
            paywallConfig.getLimitedTimeOfferTextColor();
            paywallConfig.getSubsPlanBgColor();
            subsPlanOfferTextColor = paywallConfig.getSubsPlanOfferTextColor();
            subsPlanOfferBorderColor = paywallConfig.getSubsPlanOfferBorderColor();
            planBigTextColor = paywallConfig.getPlanBigTextColor();
            planSmallTextColor = paywallConfig.getPlanSmallTextColor();
            activePlanOfferBgColor = paywallConfig.getActivePlanOfferBgColor();
            activePlanOfferTextColor = paywallConfig.getActivePlanOfferTextColor();
            activePlanOfferBorderColor = paywallConfig.getActivePlanOfferBorderColor();
            activePlanSelectionBorderColor = paywallConfig.getActivePlanSelectionBorderColor();
            paywallConfig.getCloseIconColor();
            festivalName = paywallConfig.getFestivalName();
            mostPopularBgColor = paywallConfig.getMostPopularBgColor();
            mostPopularTextColor = paywallConfig.getMostPopularTextColor();
            mostPopularBorderColor = paywallConfig.getMostPopularBorderColor();
        }
    }

    public final void purchaseSubscription(String productId) {
        logPurchaseClick();
        // The offer token and account id are fetched before the plan type is chosen. Neither
        // depends on selectedPlan here.
        String offerToken = getOfferToken();
        String accountId = getPurchaseAccountId();
        if (BillingManager.getInstance().productDetailsList != null) {
            BillingManager.getInstance().productDetailsList.size();
        }
        PlanType basePlan = PlanType.BASE_PLAN;
        // For example, selectedPlan 3 with an available offer gives OFFER_PLAN. selectedPlan 1
        // gives BASE_PLAN even when an offer exists.
        PlanType planType = selectedPlan == 3 && isOfferAvailable() ? PlanType.OFFER_PLAN : basePlan;
        // A non-empty offer token launches the offer flow carrying that token. Otherwise the plain
        // subscription flow runs. Both flows pass the same plan type and set the in-progress flag
        // first.
        if (!offerToken.isEmpty()) {
            isPurchaseInProgress = true;
            BillingManager.getInstance().launchOfferPurchaseFlow(hostActivity, "subs", productId, offerToken, accountId, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_SCREEN_V3");
            return;
        }
        isPurchaseInProgress = true;
        BillingManager.getInstance().launchPurchaseFlow(hostActivity, "subs", productId, accountId, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_SCREEN_V3");
    }
}

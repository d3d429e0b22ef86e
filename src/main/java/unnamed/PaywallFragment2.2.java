/*
 * Shows a bottom-sheet paywall and handles what the billing layer sends back: it starts one-time
 * purchases, turns billing errors into messages, logs and a check of the purchase saved in
 * preferences, and decides whether a follow-up offer sheet should appear. The many String fields
 * hold product ids, analytics context and theme colors. loadPlanConfig copies the colors from
 * paywallConfig, and the analytics fields feed every event bundle built here. startInAppPurchase
 * sets purchaseInProgress and onBillingError clears it, so the two bracket one purchase attempt.
 * When the stored billing state changes, applyNoTrialPlan makes the host activity and its
 * fragments resume again.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.gson.Gson;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.planner.journal.R;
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
 * Receives clicks, purchase callbacks and lifecycle callbacks through the three interfaces. Most
 * state lives in public fields, so the host or caller can set the analytics context and product
 * ids directly before the sheet is shown.
 */
public class PaywallFragment2 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    public TextView ownedText;
    public TextView statusText;
    public TextView messageText;
    public RelativeLayout footerRelative;
    /**
     * Filled from paywallConfig.getIsShowOnlyTwoPlans() in loadPlanConfig and keeps that value
     * until the next load.
     */
    public int lastRequestCode;
    public ImageView headerImage;
    public ImageView festivalImage;
    public Activity activity;
    public FragmentActivity fragmentActivity;
    public TextView titleText;
    public PaywallCloseListener closeListener;
    public CardView cardView2;
    /**
     * Passed to AppUtils2.buildErrorMessage so the text of every billing error carries this name.
     */
    public String appName = "PlanWiz";
    /**
     * The product id fields from here to bundlePlanOffPrice are compared, in a fixed order,
     * against the stored plan id in onBillingError. The first field that matches decides which id
     * is passed to isProductExpired.
     */
    public String activeWeeklyPurchaseId = "";
    public String activeMonthlyPurchaseId = "";
    public String activeSixMonthlyPurchaseId = "";
    public String activeTwelveMonthlyPurchaseId = "";
    public String freeYear = "";
    public String activeSubscriptionId = "";
    public String yearPlanPrice = "";
    public String freeYearlyId = "";
    public String lifetimePlanId = "";
    public String lifeTimeOfferId = "";
    public String freeTrialId = "";
    public String activeSubscriptionKey = "";
    public String purchaseIdRenewal = "";
    public String discountYearlyId = "";
    public String discountLabel = "";
    public String discountLifetimeId = "";
    public String annualOfferId = "";
    public String monthPrice = "";
    public String bundlePlanOffPrice = "";
    /**
     * These lists are raw ArrayLists, so any element read from them needs a cast at the point of
     * use.
     */
    public final ArrayList activeSkus = new ArrayList<>();
    public final ArrayList oneTimePlans = new ArrayList<>();
    public final ArrayList consumableIds = new ArrayList<>();
    public final ArrayList lifetimeIds = new ArrayList<>();
    public final ArrayList festivalProductList = new ArrayList<>();
    public final ArrayList bundleProductList = new ArrayList<>();
    public final ArrayList offerProductList = new ArrayList<>();
    public String currentSubscriptionId = "";
    public String currentPlanId = "";
    public String versionNumber = "";
    public String bundlePriceTag = "";
    public String subTermsLabel = "";
    public String subTermsPriceLabel = "";
    public String promoRedemptionId = "";
    public String inAppLabel = "";
    public String purchaseModeSubs = "";
    public String bothLabel = "";
    public String privacyUrl = "";
    /**
     * Set true just before a purchase is launched and set false first thing in onBillingError, so
     * it shows whether an attempt is still waiting for its result.
     */
    public boolean purchaseInProgress = false;
    public String activePerMonthOfSixMonthly = "";
    /**
     * Last billing-supported value that applyNoTrialPlan acted on. A refresh runs only when the
     * preference no longer equals this value.
     */
    public boolean isInitialized = false;
    /**
     * comeFrom and the fields down to searchText describe where the paywall was opened from. Each
     * one that is non-null and non-empty is copied into the analytics bundles. comeFrom also picks
     * the close event name and the offer rules.
     */
    public String comeFrom = "";
    public String comeFromOnboarding = "";
    public String isFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    /**
     * Starts as a fresh config and is read by loadPlanConfig. Assigning null makes loadPlanConfig
     * leave every color field as it was.
     */
    public FestivalPaywallResponse paywallConfig = new FestivalPaywallResponse();
    public String freeFestivalImage = "";
    public String proFestivalImage = "";
    /**
     * The color fields down to mostPopularBorderColor start empty and take their values only from
     * loadPlanConfig.
     */
    public String planDefaultSelectionBorderColor = "";
    public String planSelectionBorderColor = "";
    public String planSelectionBgColor = "";
    public String lifeTimePlanBgColor = "";
    public String lifeTimePlanOfferBgColor = "";
    public String lifeTimePlanOfferTextColor = "";
    public String limitedTimeOfferBgColor = "";
    public String limitedTimeOfferTextColor = "";
    public String subsPlanBgColor = "";
    public String subsPlanOfferTextColor = "";
    public String subsPlanOfferBorderColor = "";
    public String planBigTextColor = "";
    public String planSmallTextColor = "";
    public String activePlanOfferBgColor = "";
    public String activePlanOfferTextColor = "";
    public String activePlanOfferBorderColor = "";
    public String activePlanSelectionBorderColor = "";
    public String closeIconColor = "";
    /**
     * Takes the festival name in loadPlanConfig and is sent as "name" in the close-purchase
     * events.
     */
    public String name = "";
    public String mostPopularBgColor = "";
    public String mostPopularTextColor = "";
    public String mostPopularBorderColor = "";
    /**
     * When true, showOfferDialog shows an offer for every source, once the outer offer checks
     * pass.
     */
    public boolean isFestivalActive = false;
    /**
     * Used as the card's percent height, not as a view alpha. 0.8 equals the value updateDimAlpha
     * uses when no keyboard is shown.
     */
    public float dimAlpha = 0.8F;

    /**
     * Does one of two things. It can forward onboarding users to the main screen, or it can
     * refresh the host screen after a change in billing support.
     */
    public final void applyNoTrialPlan() {
        // The onboarding branch takes priority. While comeFromOnboarding is "get_started", the
        // billing-state refresh below never runs.
        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started")) {
            // Only PW_OnBoardingQuestionActivity is forwarded. Any other host, or a host that is
            // gone or detached, leaves this call doing nothing.
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded() && fragmentActivity instanceof PW_OnBoardingQuestionActivity) {
                ((PW_OnBoardingQuestionActivity) fragmentActivity).openBusinessCardMain();
            }

        } else if (isInitialized != AppPreferences.getInstance().isBillingSupported()) {
            // Saved before the refresh, so a second call with the same billing state takes neither
            // branch and does no repeat work.
            isInitialized = AppPreferences.getInstance().isBillingSupported();

            final ArrayList fragments = new ArrayList<>();

            // The list stays empty when the host is gone or this fragment is detached, and then
            // the loop below has nothing to resume.
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    collectVisibleFragments(fragmentManager.getFragments(), fragments);
                }
            }

            // Refresh every collected fragment so it picks up the changed billing state
            for (Fragment fragment : (ArrayList<Fragment>) fragments) {
                // Entries gathered from the manager can be null, so they are skipped before any
                // call.
                if (fragment == null) continue;

                fragment.getTag();
                // onResume is called directly, outside the normal lifecycle, so each fragment
                // rebuilds its state from the new billing value.
                fragment.onResume();

            }
            // Only the activity types listed below are resumed by hand. Any other host activity is
            // left alone and keeps the state it had.
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                if (fragmentActivity instanceof PW_BusinessCardMainActivity)
                    ((PW_BusinessCardMainActivity) fragmentActivity).onResume();
                if (fragmentActivity instanceof PW_EditActivity)
                    ((PW_EditActivity) fragmentActivity).onResume();
                if (fragmentActivity instanceof PW_YourPlannerEditActivity)
                    ((PW_YourPlannerEditActivity) fragmentActivity).onResume();

                if (fragmentActivity instanceof PW_EditorActivity)
                    ((PW_EditorActivity) fragmentActivity).onResume();
                if (fragmentActivity instanceof PW_StickerActivityPortrait)
                    ((PW_StickerActivityPortrait) fragmentActivity).onResume();
                if (fragmentActivity instanceof PW_FolderEditActivity)
                    ((PW_FolderEditActivity) fragmentActivity).onResume();
                if (fragmentActivity instanceof PW_MarketplaceViewActivity)
                    ((PW_MarketplaceViewActivity) fragmentActivity).onResume();

            }


        }
    }

    @Override
    public final void onBillingError(int status, String str, int flow, SyncTrigger type) {
        // Cleared before anything else, so every error path, including the early returns, ends the
        // attempt started in startInAppPurchase.
        purchaseInProgress = false;
        // Restore failures return here and show the text held in privacyUrl. They skip the failure
        // event, the crash record and all status routing below.
        if (type == SyncTrigger.RESTORE) {
            Logger2.showMessage(activity, privacyUrl);
            return;
        }
        String planId = "";
        String actionLabel;
        String callbackName;
        String detail;

        // flow picks the labels for the error text. A flow of 0 describes a failed connection or
        // purchase launch, 1 describes a failed purchase query, and any other value leaves all
        // three labels empty.
        if (flow != 0) {
            if (flow != 1) {
                actionLabel = "";
                callbackName = "";
                detail = "";
            } else {
                actionLabel = "queryPurchasesAsync ";
                callbackName = "onQueryPurchasesResponse()";
                detail = "Error occurred while QueryPurchase failed.";
            }
        } else {
            actionLabel = "establishConnection ";
            callbackName = "onPurchasesUpdated()";
            detail = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
        }
        String errorText = AppUtils2.buildErrorMessage("InAppBilling", actionLabel, callbackName, detail, status, appName, str);

        // Logged before the status is checked, so even status 1, which returns silently below,
        // still counts as a failed purchase.
        logPurchaseFailed();

        // Billing response codes: 1 is ignored, 3 and 7 are handled, -2, -1, 2, 4, 8 and 12 show the message
        if (status != -2 && status != -1) {
            // Any status that reaches the end of the routing below without being handled (for
            // example 5) is only sent to the crash logger, and the user sees no message.
            if (status == 1) {
                return;
            }
            if (status != 2) {
                PurchaseInfo purchaseInfo = null;
                // Status 3 never shows the message. It records the error and, if billing is marked
                // supported, checks whether the purchase saved in preferences can still be
                // honoured.
                if (status == 3) {
                    CrashlyticsLogger.getInstance();
                    CrashlyticsLogger.getInstance().recordException(new Exception(errorText));
                    if (AppPreferences.getInstance().isBillingSupported()) {
                        String purchasesDetailStr = AppPreferences.getInstance().getPurchasedDetail();
                        long expiryMillis = 0L;

                        // With no saved detail, or when the check is skipped, the attempt is
                        // finished with false at once and the stored purchase is not read.
                        if (purchasesDetailStr == null || GsonProvider.isPurchaseCheckSkipped()) {
                            handlePurchaseFinished(false, type);

                        } else {
                            // Falls back to the purchase stored in preferences
                            try {
                                // Any parse failure is caught and printed, which leaves
                                // purchaseInfo null. planId and expiryMillis then stay at their
                                // defaults, and the else branch below finishes the attempt.
                                Gson converter = JsonUtils.getConverter();
                                String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();

                                purchaseInfo = (PurchaseInfo) converter.fromJson(purchasedDetail, new TypeHolder<>(PurchaseInfo.class));
                            } catch (JsonFormatException e) {
                                e.printStackTrace();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // planId becomes the first product id that is non-null and non-empty.
                            // For ids [null, "", "x"] that is "x", and the rest of the list is
                            // ignored.
                            if (purchaseInfo != null && GsonProvider.getProductCount(purchaseInfo) > 0) {
                                Iterator iterator = purchaseInfo.getProductIds().iterator();

                                while (iterator.hasNext()) {
                                    String productId = (String) iterator.next();
                                    if (productId != null && productId.length() > 0) {
                                        planId = productId;
                                        break;
                                    }
                                }


                            }
                            // expiryMillis is non-zero only when purchaseInfo is non-null. That is
                            // why the branches below can call purchaseInfo.getExpiryTime() without
                            // a null check.
                            if (purchaseInfo != null && purchaseInfo.getExpiryTime() != 0L)
                                expiryMillis = purchaseInfo.getExpiryTime();
                            // The chain is checked top to bottom and only the first matching field
                            // is used. In every branch the attempt is finished with false only
                            // while isProductExpired says the product has not expired. An expired
                            // product, or a planId that matches nothing, leaves
                            // handlePurchaseFinished uncalled.
                            if (!planId.isEmpty() && expiryMillis != 0L) {


                                if (activeMonthlyPurchaseId.equals(planId)) {

                                    if (!isProductExpired(activeMonthlyPurchaseId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (freeYearlyId.equals(planId)) {

                                    if (!isProductExpired(freeYearlyId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (activeSixMonthlyPurchaseId.equals(planId)) {

                                    if (!isProductExpired(activeSixMonthlyPurchaseId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (lifetimePlanId.equals(planId)) {

                                    if (!isProductExpired(lifetimePlanId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (activeTwelveMonthlyPurchaseId.equals(planId)) {

                                    if (!isProductExpired(activeTwelveMonthlyPurchaseId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (freeYear.equals(planId)) {

                                    if (!isProductExpired(freeYear, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (lifeTimeOfferId.equals(planId)) {

                                    if (!isProductExpired(lifeTimeOfferId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (freeTrialId.equals(planId)) {

                                    if (!isProductExpired(freeTrialId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (discountYearlyId.equals(planId)) {

                                    if (!isProductExpired(discountYearlyId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (activeSubscriptionKey.equals(planId)) {

                                    if (!isProductExpired(activeSubscriptionKey, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (discountLabel.equals(planId)) {

                                    if (!isProductExpired(discountLabel, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (purchaseIdRenewal.equals(planId)) {

                                    if (!isProductExpired(purchaseIdRenewal, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (discountLifetimeId.equals(planId)) {

                                    if (!isProductExpired(discountLifetimeId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (annualOfferId.equals(planId)) {

                                    if (!isProductExpired(annualOfferId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (monthPrice.equals(planId)) {

                                    if (!isProductExpired(monthPrice, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (bundlePlanOffPrice.equals(planId)) {

                                    if (!isProductExpired(bundlePlanOffPrice, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (activeWeeklyPurchaseId.equals(planId)) {

                                    if (!isProductExpired(activeWeeklyPurchaseId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (yearPlanPrice.equals(planId)) {
                                    if (!isProductExpired(yearPlanPrice, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (isInAppProduct(planId)) {

                                    if (!isProductExpired(planId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (isSubscriptionId(planId)) {

                                    if (!isProductExpired(planId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (isConsumable(planId)) {

                                    if (!isProductExpired(planId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (isLifetime(planId)) {

                                    if (!isProductExpired(planId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (isPending(planId)) {

                                    if (!isProductExpired(planId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (isPromo(planId)) {

                                    if (!isProductExpired(planId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (isPurchased(planId)) {

                                    if (!isProductExpired(planId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (isExpired(planId)) {

                                    if (!isProductExpired(planId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);
                                }
                            } else {
                                // Reached when the saved purchase gave no product id or no expiry
                                // time. The attempt is finished the same way as when there is no
                                // saved detail.
                                handlePurchaseFinished(false, type);
                            }


                        }
                    }
                    // Status 3 always ends here, so it never reaches the message at the bottom of
                    // the method.
                    return;
                }
                if (status != 4) {
                    // For status 7, handlePurchaseResult gets no purchase and a flag that is true
                    // only while isPurchaseOfferVisible() is true.
                    if (status == 7) {
                        if (isPurchaseOfferVisible()) {
                            handlePurchaseResult(null, true, type);
                            return;
                        }
                        handlePurchaseResult(null, false, type);
                        return;
                    }
                    // Statuses 4, 8 and 12 skip this block and fall through to show the message.
                    // Other unhandled statuses are recorded and return without showing anything.
                    if (status != 8 && status != 12) {
                        CrashlyticsLogger.getInstance();
                        CrashlyticsLogger.getInstance().recordException(new Exception(errorText));
                        return;
                    }
                }
            }
        }
        // Shows the raw billing text str, not the composed errorText. errorText only goes to the
        // crash logger.
        Logger2.showMessage(activity, str);
    }

    /**
     * Sends close events only when comeFrom is set. Both branches return true, so the result never
     * tells whether anything was logged.
     */
    public final boolean logClosePurchase() {

        if (comeFrom != null && !comeFrom.isEmpty()) {


            // Only fields that are non-null and non-empty are added, so a bundle can be empty
            // apart from what the analytics layer adds.
            Bundle b = new Bundle();
            if (isFrom != null && !isFrom.isEmpty()) {
                b.putString("is_from", this.isFrom);
            }

            if (templateId != null && !templateId.isEmpty()) {
                b.putString("template_id", this.templateId);
            }
            if (templateName != null && !templateName.isEmpty()) {
                b.putString("template_name", this.templateName);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                b.putString("category_name", categoryName);
            }
            if (isPro != null && !isPro.isEmpty()) {
                b.putString("is_pro", isPro);
            }

            if (templateType != null && !templateType.isEmpty()) {
                b.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                b.putString("search_text", searchText);
            }
            if (name != null && !name.isEmpty()) {
                b.putString("name", name);
            }

            // For comeFrom "header", the event name is "close_purchase_from_header".
            String customName = "close_purchase_from_" + comeFrom;


            AnalyticsManager.getInstance().logEvent(b, customName);


            // The same bundle is sent a second time under one shared name, so closes from every
            // source can be counted together.
            AnalyticsManager.getInstance().logEvent(b, "p_s_c_f_common");


            return true;
        } else
            return true;
    }

    @Override
    public final void onProductsLoaded(List list, SyncTrigger purchaseType) {

        // Results that arrive after the host is gone, or after this fragment is detached, are
        // dropped. The view update is never queued for them.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            // runOnUiThread makes DelayedTextTask, built from this fragment, the product list and
            // the request type, run on the main thread.
            activity.runOnUiThread(new DelayedTextTask(this, list, purchaseType, 13, false));
        }
    }

    /**
     * Opens InstantOfferFragment on the parent fragment manager and passes on this paywall's close
     * listener, so closing the offer reaches the same callback.
     */
    public final void showInstantOffer() {
        try {

            // getActivity() is read again here instead of using the fragmentActivity field, and
            // nothing is shown when it returns null or the activity is gone.
            FragmentActivity fa = getActivity();
            if (fa != null && AppUtils2.isContextAlive(fa)) {


                Bundle bundle = new Bundle();
                if (isFrom != null && !isFrom.isEmpty()) {
                    bundle.putString("purchase_from ", this.isFrom);
                }
                if (comeFrom != null && !comeFrom.isEmpty()) {
                    bundle.putString("is_from", this.comeFrom);
                }

                if (templateId != null && !templateId.isEmpty()) {
                    bundle.putString("template_id", this.templateId);
                }
                if (templateName != null && !templateName.isEmpty()) {
                    bundle.putString("template_name", this.templateName);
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
                // The design count is turned into a string by concatenation, so a count of 0 is
                // sent as "0".
                bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
                InstantOfferFragment instantOffer = InstantOfferFragment.newInstance(fa);
                instantOffer.setCancelable(true);
                instantOffer.setAnalyticsArgs(bundle);
                instantOffer.closeListener = closeListener;
                instantOffer.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                instantOffer.setStyle(0, R.style.InstantOfferStyle);
            }
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    /**
     * Decides whether a follow-up offer appears after the paywall. When none is shown, the close
     * listener is told directly.
     */
    public final void showOfferDialog() {

        boolean showOffer = false;

        // Offers are blocked when the feature is off, or when the source is app startup and
        // startup offers are turned on. Otherwise the branches below decide per source.
        if ((!"app_startup".equals(comeFrom) || !PlannerHost.getInstance().isShowOffersAppStart())
                && PlannerHost.getInstance().isOfferEnabled()) {
            // For example, comeFrom "editor_save" shows an offer only while a festival is active
            // or AppState2.showOfferOnEditorSave is set.
            if ("editor_save".equals(comeFrom)) {
                if (isFestivalActive || AppState2.showOfferOnEditorSave)
                    showOffer = true;
            } else if ((("pro_planner".equals(comeFrom) || "pro_page".equals(comeFrom))
                    && ("planners_tab".equals(isFrom) || "templates_tab".equals(isFrom)
                    || "new_page".equals(isFrom) || "favourite".equals(isFrom)))
                    || ("template_preview".equals(isFrom) && "header".equals(comeFrom))
            ) {
                // With a close listener present, these template sources never show an offer. For
                // example, pro_page opened from favourite with a listener gives showOffer false,
                // and the listener's onClose is called at the end.
                if (closeListener == null) {
                    if (isFestivalActive || AppState2.showOfferOnProTemplates)
                        showOffer = true;
                }
            } else if ("header".equals(comeFrom) || "Editor_header".equals(comeFrom)) {
                if (isFestivalActive || AppState2.showOfferOnHeader)
                    showOffer = true;
            } else if (isFestivalActive)
                showOffer = true;
        } else {
            showOffer = false;
        }


        if (showOffer) {
            // The saved questionnaire JSON decides which offer sheet is used. An empty or missing
            // value always leads to the instant offer.
            String different = AppPreferences.getInstance().getOnboardingQuestionnaire();

            if (different == null || different.isEmpty()) {
                showInstantOffer();
                return;
            }
            // Students get the scholarship offer instead of the instant offer
            UserQuestionnaireRequest objUser = (UserQuestionnaireRequest) GsonProvider.fromJson(JsonUtils.getConverter(), UserQuestionnaireRequest.class, different);
            // The role is normalized and trimmed, then compared ignoring case. "student " or
            // "STUDENT" both count as Student, and any other role gets the instant offer.
            if (!RoleMapper.normalizeRole(objUser.getUserRole()).trim().equalsIgnoreCase("Student")) {
                showInstantOffer();
                return;
            }
            try {
                FragmentActivity fa = getActivity();
                if (fa != null && AppUtils2.isContextAlive(fa)) {
                    if (footerRelative != null) {
                        // The footer padding changes only on the scholarship path, and only after
                        // the host activity has been checked.
                        footerRelative.setPadding(0, -5, 0, 0);
                    }

                    Bundle bundle = new Bundle();
                    if (isFrom != null && !isFrom.isEmpty()) {
                        bundle.putString("purchase_from ", this.isFrom);
                    }
                    if (comeFrom != null && !comeFrom.isEmpty()) {
                        bundle.putString("is_from", this.comeFrom);
                    }

                    if (templateId != null && !templateId.isEmpty()) {
                        bundle.putString("template_id", this.templateId);
                    }
                    if (templateName != null && !templateName.isEmpty()) {
                        bundle.putString("template_name", this.templateName);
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
                    bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
                    ScholarshipFragment scholarShipFragment = ScholarshipFragment.newInstance(fa);
                    scholarShipFragment.setAnalyticsArgs(bundle);
                    scholarShipFragment.setCancelable(true);
                    // Sharing the close listener means closing the scholarship sheet ends in the
                    // same callback as closing the paywall.
                    scholarShipFragment.closeListener = closeListener;
                    scholarShipFragment.show(getParentFragmentManager(), "PW_ScholarShipFragment");
                    scholarShipFragment.setStyle(0, R.style.InstantOfferStyle);
                }
            } catch (Throwable e) {
                e.printStackTrace();

            }
        } else {
            // Runs only when no offer was chosen. When an offer sheet is shown, onClose is left to
            // that sheet through the listener passed to it.
            if (closeListener != null)
                closeListener.onClose();
        }

    }

    // Shrinks the card's height share while the keyboard is shown, kept between 0.65 and 0.80
    public final void updateDimAlpha(int keyboardHeight) {
        float newAlpha = 0.80F;

        // With no keyboard, or no card, the height share goes back to 0.80.
        if (keyboardHeight > 0 && cardView2 != null) {

            View parent = (View) cardView2.getParent();
            // Uses the card's parent height. A missing parent or a zero height falls back to the
            // screen height, which also keeps the division below from dividing by zero.
            int rootHeight = parent != null ? parent.getHeight() : 0;

            if (rootHeight <= 0) {
                rootHeight = getResources().getDisplayMetrics().heightPixels;
            }

            // The keyboard's share of the height is subtracted from 0.80. With a 200 px keyboard
            // and a 2000 px parent, 0.10 gives 0.70. With a 600 px keyboard, 0.30 gives 0.50,
            // which is raised to 0.65.
            float decrease = keyboardHeight / (float) rootHeight;

            newAlpha = 0.80F - decrease;


            if (newAlpha < 0.65F) newAlpha = 0.65F;
            else if (newAlpha > 0.80F) newAlpha = 0.80F;
        }

        // Stored in the field before the layout update, because updateCardLayout reads dimAlpha
        // and takes no argument.
        dimAlpha = newAlpha;
        updateCardLayout();
    }

    public final void updateCardLayout() {
        if (cardView2 != null) {
            // The cast requires the card's layout params to be ConstraintLayoutParams. Any other
            // params type throws here.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cardView2.getLayoutParams();

            // The height follows dimAlpha while the width stays fixed at 0.55. setLayoutParams is
            // needed for the change to be applied to the view.
            params.matchConstraintPercentHeight = dimAlpha;
            params.matchConstraintPercentWidth = 0.55F;
            cardView2.setLayoutParams(params);
        }
    }

    /**
     * Copies every theme value from paywallConfig into fields, so later code can read the fields
     * without touching the config. A null config leaves all earlier values unchanged.
     */
    public final void loadPlanConfig() {
        FestivalPaywallResponse config = paywallConfig;
        if (config != null) {
            lastRequestCode = config.getIsShowOnlyTwoPlans();
            freeFestivalImage = paywallConfig.getFreeFestivalImage();
            proFestivalImage = paywallConfig.getProFestivalImage();
            planDefaultSelectionBorderColor = paywallConfig.getPlanDefaultSelectionBorderColor();
            planSelectionBorderColor = paywallConfig.getPlanSelectionBorderColor();
            planSelectionBgColor = paywallConfig.getPlanSelectionBgColor();
            lifeTimePlanBgColor = paywallConfig.getLifeTimePlanBgColor();
            lifeTimePlanOfferBgColor = paywallConfig.getLifeTimePlanOfferBgColor();
            lifeTimePlanOfferTextColor = paywallConfig.getLifeTimePlanOfferTextColor();
            limitedTimeOfferBgColor = paywallConfig.getLimitedTimeOfferBgColor();
            limitedTimeOfferTextColor = paywallConfig.getLimitedTimeOfferTextColor();
            subsPlanBgColor = paywallConfig.getSubsPlanBgColor();
            subsPlanOfferTextColor = paywallConfig.getSubsPlanOfferTextColor();
            subsPlanOfferBorderColor = paywallConfig.getSubsPlanOfferBorderColor();
            planBigTextColor = paywallConfig.getPlanBigTextColor();
            planSmallTextColor = paywallConfig.getPlanSmallTextColor();
            activePlanOfferBgColor = paywallConfig.getActivePlanOfferBgColor();
            activePlanOfferTextColor = paywallConfig.getActivePlanOfferTextColor();
            activePlanOfferBorderColor = paywallConfig.getActivePlanOfferBorderColor();
            activePlanSelectionBorderColor = paywallConfig.getActivePlanSelectionBorderColor();
            closeIconColor = paywallConfig.getCloseIconColor();
            // The festival name is stored in name, which logClosePurchase sends with the close
            // events.
            name = paywallConfig.getFestivalName();
            mostPopularBgColor = paywallConfig.getMostPopularBgColor();
            mostPopularTextColor = paywallConfig.getMostPopularTextColor();
            mostPopularBorderColor = paywallConfig.getMostPopularBorderColor();
        }
    }

    /**
     * Starts a one-time purchase. A failure comes back through onBillingError, which clears
     * purchaseInProgress again.
     */
    public final void startInAppPurchase() {

        // The click is logged before anything else, so it is counted even when the launch below
        // fails.
        logPurchaseClick();

        if (BillingManager.getInstance().purchaseQueue != null) {
            BillingManager.getInstance().purchaseQueue.isEmpty();
        }
        // The active plan id goes to the purchase call together with currentSubscriptionId. Both
        // must be set before this method runs.
        String str = getActivePlanId();
        purchaseInProgress = true;
        // Launched with the "inapp" type, the in-app request type and a one-time plan type. The
        // last string tags which paywall screen started the purchase.
        BillingManager.getInstance().launchPurchase(activity, "inapp", currentSubscriptionId, str, SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_SCREEN_V3");
    }

}

/*
 * A purchase bottom sheet that starts in-app and subscription purchases through the shared
 * BillingManager and reacts to the billing callbacks it gets back. onSkuDetails hands product
 * details to the UI thread. onPurchaseResult clears the in-progress flag and then, depending on
 * the response code, shows a message, completes the purchase, records an exception, or checks a
 * stored purchase against the plan id fields. openOfferDialog decides whether to show an instant
 * or scholarship offer dialog, or else notify the countdown callback. It decides from comeFrom,
 * isFrom, remote config flags and the saved questionnaire. The remaining methods size the card
 * from a peek ratio and copy paywall colours out of eventTracker into fields that the view code
 * reads.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonSyntaxException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as click listener, purchase listener and billing listener at once. The billing callbacks
 * may arrive after the sheet is detached, which is why they check hostActivity and isAdded before
 * touching the UI.
 */
public class PurchaseBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {

    /**
     * Submitted to NetworkSyncManager in handleConfig after fillPurchaseRequest has filled it; it
     * may still be null at that point.
     */
    public AnalyticsHelper billingClientHolder;
    /**
     * Overwritten from eventTracker.getIsShowOnlyTwoPlans() whenever applyPlanColors or
     * resetPlanColors runs.
     */
    public int initialPlanIndex;
    /**
     * startSubscription treats index 3 specially: with an offer plan available it launches
     * PlanType.OFFER_PLAN instead of BASE_PLAN.
     */
    public int selectedPlanIndex = 0;
    /**
     * Passed into every error log built in onPurchaseResult to tag where the billing failure came
     * from.
     */
    public String sourceTag = "PlanWiz";
    /**
     * The plan id fields default to "" so that, in onPurchaseResult, an id that was never set
     * cannot equal the non-empty product id being matched.
     */
    public String basePlanId = "";
    public String festivalPlanId = "";
    public String monthlyPlanId = "";
    public String productIdFive = "";
    public String freeTrialPlanId = "";
    public String familyPlanId = "";
    public String debugTagPrefix = "";
    public String lifetimeDiscountLabel = "";
    public String lifetimePeriodLabel = "";
    public String lifetimeOfferPlanId = "";
    public String lastPlanId = "";
    public String offersTwelveMonthlyPurchaseId = "";
    public String currentPlanId = "";
    public String offerPlanId = "";
    public String bonusPlanId = "";
    public String annualPlanId = "";
    public String currencyCode2 = "";
    public String activePlanId = "";
    public final ArrayList inactiveSixMonthlySubIds = new ArrayList<>();
    public final ArrayList expiredPlanList = new ArrayList<>();
    public final ArrayList offerList = new ArrayList<>();
    public String currentPlanId2 = "";
    public String matchedProductId = "";
    public String defaultPlanId = "";
    public String defaultSubsId = "";
    public String activeSubsId = "";
    public String selectedProductId = "";
    public String activeSubscriptionId = "";
    public String currentPlanId3 = "";
    public String currentSubscriptionId = "";
    public String pendingPurchaseTag = "";
    public String billingErrorMessage = "";
    public DecimalFormat priceFormat;
    /**
     * Set true just before a purchase flow is launched and cleared at the top of onPurchaseResult,
     * whatever the result.
     */
    public boolean isPurchaseInProgress = false;
    public String cachedPlanId = "";
    public String cachedOfferId = "";
    public String cachedSubsId = "";
    public String cachedBasePlanId = "";
    public String cachedTrialId = "";
    public String pendingConfigJson = "";
    public String defaultSixMonthOffer = "";

    public TextView headerText;
    public TextView footerText;
    public TextView actionButtonText;
    public ImageView bestAppImage;
    public TextView closeButton;
    public Activity hostActivity;
    /**
     * Doubles as the dismiss callback of either offer dialog. Its onDone is called directly when
     * no offer is shown, and its presence suppresses the offer for the pro planner entry points.
     */
    public Callback2 countdownTimer;
    public String faqLink = "";

    public ScrollView scrollView;

    public String annualPriceText = "";

    public CardView cardView;

    public String comeFrom = "";
    public String isFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";

    /**
     * Source of every paywall colour and festival image copied into the fields below; starts as a
     * fresh FestivalPaywallResponse, so it is non-null unless reassigned.
     */
    public FestivalPaywallResponse eventTracker = new FestivalPaywallResponse();
    public ImageView closeIcon;
    public String freeFestivalImage = "";
    public String proFestivalImage = "";
    public String cardBorderColor = "";
    public String accentColor = "";
    public String accentStrokeColor = "";
    public String cardFillColor = "";
    public String fillColor = "";
    public String imageUrlEight = "";
    public String imageUrlNine = "";
    public String bigTextColor = "";
    public String accentTextColor = "";
    public String activeFillColor = "";
    public String activeOfferTextColor = "";
    public String activeOfferBorderColor = "";
    public String activeSelectionBorderColor = "";
    public String closeIconColor = "";
    public String festivalName = "";
    public String badgeFillColor = "";
    public String highlightTextColor = "";
    public String badgeStrokeColor = "";
    /**
     * Gets a top padding of -5 just before the scholarship dialog is shown.
     */
    public RelativeLayout layoutBlockThirteen;
    /**
     * Fallback decision in openOfferDialog whenever the per-source AppConstants flag is off.
     */
    public boolean isYearlyOffer = false;
    /**
     * Holds the card's height ratio, not an alpha. adjustPeekHeight keeps it between 0.65 and 0.8,
     * and applyPeekRatio writes it to the card's layout params.
     */
    public float cardAlpha = 0.8f;




    /**
     * Clears the in-progress flag first, so the sheet is ready for a new attempt whatever the
     * outcome. A RESTORE trigger only shows billingErrorMessage. Every other trigger builds an
     * error log and then branches on the response code.
     */
    @Override
    public final void onPurchaseResult(int responseCode, String message, int error_type, SyncTrigger syncTrigger) {
        this.isPurchaseInProgress = false;
        if (syncTrigger == SyncTrigger.RESTORE) {
            DateFormatter.showLoadingDialog(this.hostActivity, billingErrorMessage);
        } else {
            String errorCase = "";
            String errorMethodName = "";
            String errorMessage = "";
            // error_type picks the labels for the log: 0 names the connection or purchase-flow
            // path, 1 names the purchase query path, and any other value leaves all three labels
            // empty.
            if (error_type != 0) {
                if (error_type == 1) {
                    errorCase = "queryPurchasesAsync ";
                    errorMethodName = "onQueryPurchasesResponse()";
                    errorMessage = "Error occurred while QueryPurchase failed.";
                }
            } else {
                errorCase = "establishConnection ";
                errorMethodName = "onPurchasesUpdated()";
                errorMessage = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
            }

            // Built for every non-restore result but only sent to Crashlytics for code 3 and for
            // codes no branch below handles.
            String errorLog = AppUtils2.buildErrorLog("InAppBilling", errorCase, errorMethodName, errorMessage, responseCode, sourceTag, message);
            logPurchaseFailed();
            // Code 1 gets no message and no exception record, only the failure event logged just
            // above.
            if (responseCode == 1) {
                //Do Nothing
            } else if (responseCode == -2 || responseCode == -1 || responseCode == 2) {
                DateFormatter.showLoadingDialog(this.hostActivity, message);
            } else if (responseCode != 3) {
                // The nested checks route code 4 down to the message at the end of this block and
                // code 7 to completion. Codes 8 and 12 show the message, and anything else is
                // recorded and dropped.
                if (responseCode != 4) {
                    if (responseCode != 7) {
                        // For example code 5 or 6 lands here: the error log is recorded when
                        // Crashlytics is available and nothing is shown to the user.
                        if (!(responseCode == 8 || responseCode == 12)) {
                            if (FirebaseCrashlytics.getInstance() != null) {
                                AppUtils3.recordException(errorLog, FirebaseCrashlytics.getInstance());
                            }
                            return;
                        }
                        DateFormatter.showLoadingDialog(this.hostActivity, message);
                        return;
                    } else {
                        // Code 7 completes with a null purchase; the second argument is whatever
                        // isPlanSelected reports at this moment.
                        if (isPlanSelected()) {
                            onPurchaseComplete(null, true, syncTrigger);
                            return;
                        }
                        onPurchaseComplete(null, false, syncTrigger);
                        return;
                    }
                }
                // Reached only for code 4, since 7 and every code other than 8 or 12 return
                // earlier.
                DateFormatter.showLoadingDialog(this.hostActivity, message);
                return;

            } else {
                // Code 3 is the only code that is both recorded and followed by a check of the
                // locally stored purchase.
                if (FirebaseCrashlytics.getInstance() != null) {
                    AppUtils3.recordException(errorLog, FirebaseCrashlytics.getInstance());
                }

                // With billing disabled in preferences, code 3 ends after the exception record
                // with no further action.
                if (AppPreferences.getInstance().isBillingEnabled()) {
                    // No stored purchase detail, or no stored items, counts as no purchase
                    // straight away.
                    if (AppPreferences.getInstance().getPurchasedDetail() == null || AppUtils3.hasNoStoredItems()) {
                        handleNoPurchase(false, syncTrigger);
                    } else {
                        PurchaseHistory purchase = null;
                        try {
                            // A parse failure is only printed and leaves purchase null; planId
                            // then stays empty and the check below falls through to
                            // handleNoPurchase.
                            purchase = GsonProvider.getPlainGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Throwable e2) {
                            e2.printStackTrace();
                        }
                        // Despite its name this holds the stored purchase time; zero means no time
                        // was found.
                        long expiryDate = 0;
                        String planId = "";
                        // first non-empty product id of the stored purchase
                        if (purchase != null && AppUtils3.sizeOf(purchase) > 0) {
                            Iterator it = purchase.getProducts().iterator();
                            // Stops at the first product that is neither null nor empty, e.g.
                            // products ["", "sub_a", "sub_b"] give planId "sub_a"; an all-empty
                            // list leaves planId as "".
                            while (true) {
                                if (it.hasNext()) {
                                    String plan = (String) it.next();
                                    if (plan != null && plan.length() > 0) {
                                        planId = plan;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }

                        if (purchase != null && purchase.getPurchaseTime() != 0) {
                            expiryDate = purchase.getPurchaseTime();
                        }
                        // Without both a product id and a purchase time the stored data cannot be
                        // matched, so it is treated as no purchase.
                        if (planId.isEmpty() || expiryDate == 0) {
                            handleNoPurchase(false, syncTrigger);
                        } else if (festivalPlanId.equals(planId)) {
                            if (!isPlanExpired(festivalPlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (debugTagPrefix.equals(planId)) {
                            if (!isPlanExpired(debugTagPrefix, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (monthlyPlanId.equals(planId)) {
                            if (!isPlanExpired(monthlyPlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (lifetimeDiscountLabel.equals(planId)) {
                            if (!isPlanExpired(lifetimeDiscountLabel, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (productIdFive.equals(planId)) {
                            if (!isPlanExpired(productIdFive, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (freeTrialPlanId.equals(planId)) {
                            if (!isPlanExpired(freeTrialPlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (lifetimePeriodLabel.equals(planId)) {
                            if (!isPlanExpired(lifetimePeriodLabel, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (lifetimeOfferPlanId.equals(planId)) {
                            if (!isPlanExpired(lifetimeOfferPlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (currentPlanId.equals(planId)) {
                            if (!isPlanExpired(currentPlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (lastPlanId.equals(planId)) {
                            if (!isPlanExpired(lastPlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (offerPlanId.equals(planId)) {
                            if (!isPlanExpired(offerPlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (offersTwelveMonthlyPurchaseId.equals(planId)) {
                            if (!isPlanExpired(offersTwelveMonthlyPurchaseId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (bonusPlanId.equals(planId)) {
                            if (!isPlanExpired(bonusPlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (annualPlanId.equals(planId)) {
                            if (!isPlanExpired(annualPlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (currencyCode2.equals(planId)) {
                            if (!isPlanExpired(currencyCode2, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (this.activePlanId.equals(planId)) {
                            if (!isPlanExpired(this.activePlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (basePlanId.equals(planId)) {
                            if (!isPlanExpired(basePlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (familyPlanId.equals(planId)) {
                            if (!isPlanExpired(familyPlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (weeklyPlanIdCheckA(planId)) {
                            if (!isPlanExpired(planId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (containsMonthlyPlanIdA(planId)) {
                            if (!isPlanExpired(planId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (containsYearlyPlanIdA(planId)) {
                            if (!isPlanExpired(planId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (containsSixMonthPlanIdA(planId)) {
                            if (!isPlanExpired(planId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (containsWeeklyPlanIdB(planId)) {
                            if (!isPlanExpired(planId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (containsMonthlyPlanIdB(planId)) {
                            if (!isPlanExpired(planId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (containsSixMonthPlanIdB(planId)) {
                            if (!isPlanExpired(planId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (containsYearlyPlanIdB(planId)) {
                            // If no field and no helper matches, none of the branches calls
                            // handleNoPurchase and the method simply returns.
                            if (!isPlanExpired(planId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        }
                    }
                }

            }

        }
    }



    /**
     * Shows the instant offer dialog only while the fragment's activity is alive. It passes every
     * non-null, non-empty context field plus the design count as arguments, so empty fields are
     * simply absent from the bundle.
     */
    public final void showInstantOffer() {
        try {
            FragmentActivity activity = getActivity();
            if (activity != null && AppUtils2.isContextAlive(activity)) {
                Bundle mBundle = new Bundle();
                if(isFrom != null && !isFrom.isEmpty()){
                    mBundle.putString("purchase_from ", isFrom);
                }
                if (comeFrom != null && !comeFrom.isEmpty()) {
                    mBundle.putString("is_from", comeFrom);
                }

                if (templateId != null && !templateId.isEmpty()) {
                    mBundle.putString("template_id", templateId);
                }

                if (templateName != null && !templateName.isEmpty()) {
                    mBundle.putString("template_name", templateName);
                }

                if (categoryName != null && !categoryName.isEmpty()) {
                    mBundle.putString("category_name", categoryName);
                }

                if (this.isPro != null && !this.isPro.isEmpty()) {
                    mBundle.putString("is_pro", this.isPro);
                }

                if (templateType != null && !templateType.isEmpty()) {
                    mBundle.putString("template_type", templateType);
                }

                if (searchText != null && !searchText.isEmpty()) {
                    mBundle.putString("search_text", searchText);
                }

                // Always present, even when every context field is empty; the concatenation turns
                // the count into a string.
                mBundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
                OfferDialogFragment2 dialog = OfferDialogFragment2.newInstance(activity);
                dialog.setCancelable(true);
                dialog.restoreArguments(mBundle);
                // Hands the countdown callback to the dialog so it is notified through the dialog
                // instead of directly.
                dialog.dismissCallback = countdownTimer;
                dialog.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                dialog.setStyle(DialogFragment.STYLE_NORMAL, com.planner.journal.R.style.InstantOfferStyle);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Product details are forwarded to the UI thread only while hostActivity is alive and the
     * fragment is attached; otherwise they are dropped without any callback.
     */
    @Override
    public final void onSkuDetails(List skuDetails, SyncTrigger syncTrigger) {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new DispatchTask(this, skuDetails, syncTrigger, 13, false));
        }
    }

    /**
     * First decides whether an offer should be shown, then either notifies the countdown callback
     * or picks which offer dialog to open from the saved user role.
     */
    public final void openOfferDialog() {
        boolean z = false;
        // App-start entry with the app-start offer flag on shows no offer. With the common offer
        // flag off, z keeps its initial false as well.
        if (("app_startup".equals(comeFrom) && RemoteConfigManager.getInstance().isOffersAppStartEnabled())) {
            z = false;
        } else if (RemoteConfigManager.getInstance().isOffersCommonEnabled()) {
            // Each entry point checks its own AppConstants flag: when the flag is set the offer is
            // forced on, otherwise the yearly-offer flag decides.
            if ("editor_save".equals(comeFrom)) {
                if (!AppConstants.showEditorSaveOffer) {
                    z = this.isYearlyOffer;
                } else {
                    z = true;
                }
            } else if (("pro_planner".equals(comeFrom) || "pro_page".equals(comeFrom)) && ("planners_tab".equals(isFrom) || "templates_tab".equals(isFrom) || "new_page".equals(isFrom) || "favourite".equals(isFrom))
                    || ("template_preview".equals(isFrom) && "header".equals(comeFrom))) {
                if (this.countdownTimer != null) {
                    z = false;
                } else if (!AppConstants.showProPlannerOffer) {
                    z = this.isYearlyOffer;
                } else {
                    z = true;
                }
            } else if ("header".equals(comeFrom) || "Editor_header".equals(comeFrom)) {
                if (!AppConstants.showHeaderOffer) {
                    z = this.isYearlyOffer;
                } else {
                    z = true;
                }
            } else {
                // Any other source falls back to the yearly-offer flag alone.
                z = this.isYearlyOffer;
            }
        }

        // With no offer and no countdown callback nothing happens at all.
        if (!z) {
            Callback2 countdownListener = this.countdownTimer;
            if (countdownListener != null) {
                countdownListener.onDone();
                return;
            }
        } else {
            // An empty questionnaire, or a role other than Student (compared after normalising,
            // trimming and ignoring case), gets the instant offer; only Student gets the
            // scholarship dialog.
            String onboardingQuestionnaires = AppPreferences.getInstance().getOnboardingQuestionnaires();
            if (onboardingQuestionnaires == null || onboardingQuestionnaires.isEmpty()) {
                showInstantOffer();
            } else if (!FontSearchState.normalizeFontName(GsonProvider.getPlainGson().fromJson(onboardingQuestionnaires, UserQuestionnaireRequest.class).getUserRole()).trim().equalsIgnoreCase("Student")) {
                showInstantOffer();
            } else {
                try {
                    FragmentActivity activity = getActivity();
                    if (activity != null && AppUtils2.isContextAlive(activity)) {
                        if (this.layoutBlockThirteen != null) {
                            // Pulls the layout up by 5 pixels before the scholarship dialog is
                            // shown over it.
                            this.layoutBlockThirteen.setPadding(0, -5, 0, 0);
                        }
                        // Same argument bundle as showInstantOffer, so the two dialogs receive
                        // identical context keys.
                        Bundle mBundle = new Bundle();
                        if(isFrom != null && !isFrom.isEmpty()){
                            mBundle.putString("purchase_from ", isFrom);
                        }
                        if (comeFrom != null && !comeFrom.isEmpty()) {
                            mBundle.putString("is_from", comeFrom);
                        }

                        if (templateId != null && !templateId.isEmpty()) {
                            mBundle.putString("template_id", templateId);
                        }

                        if (templateName != null && !templateName.isEmpty()) {
                            mBundle.putString("template_name", templateName);
                        }

                        if (categoryName != null && !categoryName.isEmpty()) {
                            mBundle.putString("category_name", categoryName);
                        }

                        if (this.isPro != null && !this.isPro.isEmpty()) {
                            mBundle.putString("is_pro", this.isPro);
                        }

                        if (templateType != null && !templateType.isEmpty()) {
                            mBundle.putString("template_type", templateType);
                        }

                        if (searchText != null && !searchText.isEmpty()) {
                            mBundle.putString("search_text", searchText);
                        }

                        mBundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
                        // This dialog takes the countdown callback through dismissListener instead
                        // of dismissCallback.
                        OfferDialogFragment dialog = OfferDialogFragment.newInstance(activity);
                        dialog.restoreArguments(mBundle);
                        dialog.setCancelable(true);
                        dialog.dismissListener = countdownTimer;
                        dialog.show(getParentFragmentManager(), "PW_ScholarShipFragment");
                        dialog.setStyle(DialogFragment.STYLE_NORMAL, com.planner.journal.R.style.InstantOfferStyle);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    /**
     * Shrinks the card's height ratio from 0.8 by the share of the parent height that the extra
     * content needs, clamped to 0.65–0.8. For example 100 extra pixels in a 2000-pixel parent give
     * 0.75, 300 give 0.65, and 600 would give 0.5, which is raised to 0.65.
     */
    public final void adjustPeekHeight(int extraHeight) {
        float ratio = 0.8f; // Default peek ratio

        // A non-positive extra height, or no card, keeps the default 0.8.
        if (extraHeight > 0 && cardView != null) {
            int parentHeight = 0;
            View parent = (View) cardView.getParent();
            if (parent != null) {
                parentHeight = parent.getHeight();
            }
            // Before layout the parent height can still be 0, so the screen height is used, which
            // also avoids dividing by zero.
            if (parentHeight <= 0) {
                parentHeight = getResources().getDisplayMetrics().heightPixels;
            }

            // Reduce ratio when content exceeds peek height
            ratio = 0.8f - ((float) extraHeight / parentHeight);

            if (ratio < 0.65f) {
                ratio = 0.65f;
            }
            if (ratio > 0.8f) {
                ratio = 0.8f;
            }
        }

        // Stored before applying so a later applyPeekRatio call reuses the same ratio.
        cardAlpha = ratio;
        applyPeekRatio();
    }

    /**
     * Requires the card's layout params to be CardLayoutParams, or the cast throws; the width
     * ratio is always reset to 0.55.
     */
    public final void applyPeekRatio() {
        if (cardView != null) {
            CardLayoutParams params = (CardLayoutParams) cardView.getLayoutParams();
            params.heightRatio = cardAlpha;
            params.widthRatio = 0.55f;
            cardView.setLayoutParams(params);
        }
    }

    /**
     * Copies the paywall colours, festival images, festival name and plan index from eventTracker
     * into the fields the views read; nothing changes when eventTracker is null.
     */
    public final void applyPlanColors() {
        if (eventTracker != null) {
            this.initialPlanIndex = eventTracker.getIsShowOnlyTwoPlans();
            freeFestivalImage = eventTracker.getFreeFestivalImage();
            proFestivalImage = eventTracker.getProFestivalImage();
            cardBorderColor = eventTracker.getPlanDefaultSelectionBorderColor();
            accentColor = eventTracker.getPlanSelectionBorderColor();
            accentStrokeColor = eventTracker.getPlanSelectionBgColor();
            cardFillColor = eventTracker.getLifeTimePlanBgColor();
            String lifeTimePlanOfferBgColor = eventTracker.getLifeTimePlanOfferBgColor();
            String lifeTimePlanOfferTextColor = eventTracker.getLifeTimePlanOfferTextColor();
            String limitedTimeOfferBgColor = eventTracker.getLimitedTimeOfferBgColor();
            String limitedTimeOfferTextColor = eventTracker.getLimitedTimeOfferTextColor();
            fillColor = eventTracker.getSubsPlanBgColor();
            imageUrlEight = eventTracker.getSubsPlanOfferTextColor();
            imageUrlNine = eventTracker.getSubsPlanOfferBorderColor();
            bigTextColor = eventTracker.getPlanBigTextColor();
            accentTextColor = eventTracker.getPlanSmallTextColor();
            activeFillColor = eventTracker.getActivePlanOfferBgColor();
            activeOfferTextColor = eventTracker.getActivePlanOfferTextColor();
            activeOfferBorderColor = eventTracker.getActivePlanOfferBorderColor();
            activeSelectionBorderColor = eventTracker.getActivePlanSelectionBorderColor();
            closeIconColor = eventTracker.getCloseIconColor();
            festivalName = eventTracker.getFestivalName();
            badgeFillColor = eventTracker.getMostPopularBgColor();
            highlightTextColor = eventTracker.getMostPopularTextColor();
            badgeStrokeColor = eventTracker.getMostPopularBorderColor();

        }
    }

    /**
     * Logs the click, marks the purchase as in progress and launches a one-time in-app purchase
     * for currentPlanId2 with the active product id; onPurchaseResult clears the flag again.
     */
    public final void startPurchase() {
        logPurchaseClick();
        if (BillingManager.getInstance().productDetailsMap != null) {
            BillingManager.getInstance().productDetailsMap.isEmpty();
        }
        String selectedProduct = getActiveProductId();
        isPurchaseInProgress = true;
        BillingManager.getInstance().startPurchaseFlow(hostActivity, "inapp", currentPlanId2, selectedProduct, SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_SCREEN_V3");
    }

    /**
     * Same copy as applyPlanColors, except that both festival images are first set to "" on
     * eventTracker and then read back into the image fields.
     */
    public final void resetPlanColors() {
        if (eventTracker != null) {
            this.eventTracker.setFreeFestivalImage("");
            this.eventTracker.setProFestivalImage("");
            this.initialPlanIndex = eventTracker.getIsShowOnlyTwoPlans();
            freeFestivalImage = eventTracker.getFreeFestivalImage();
            proFestivalImage = eventTracker.getProFestivalImage();
            cardBorderColor = eventTracker.getPlanDefaultSelectionBorderColor();
            accentColor = eventTracker.getPlanSelectionBorderColor();
            accentStrokeColor = eventTracker.getPlanSelectionBgColor();
            cardFillColor = eventTracker.getLifeTimePlanBgColor();
            String lifeTimePlanOfferBgColor = eventTracker.getLifeTimePlanOfferBgColor();
            String lifeTimePlanOfferTextColor = eventTracker.getLifeTimePlanOfferTextColor();
            String limitedTimeOfferBgColor = eventTracker.getLimitedTimeOfferBgColor();
            String limitedTimeOfferTextColor = eventTracker.getLimitedTimeOfferTextColor();
            fillColor = eventTracker.getSubsPlanBgColor();
            imageUrlEight = eventTracker.getSubsPlanOfferTextColor();
            imageUrlNine = eventTracker.getSubsPlanOfferBorderColor();
            bigTextColor = eventTracker.getPlanBigTextColor();
            accentTextColor = eventTracker.getPlanSmallTextColor();
            activeFillColor = eventTracker.getActivePlanOfferBgColor();
            activeOfferTextColor = eventTracker.getActivePlanOfferTextColor();
            activeOfferBorderColor = eventTracker.getActivePlanOfferBorderColor();
            activeSelectionBorderColor = eventTracker.getActivePlanSelectionBorderColor();
            closeIconColor = eventTracker.getCloseIconColor();
            festivalName = eventTracker.getFestivalName();
            badgeFillColor = eventTracker.getMostPopularBgColor();
            highlightTextColor = eventTracker.getMostPopularTextColor();
            badgeStrokeColor = eventTracker.getMostPopularBorderColor();

        }
    }

    /**
     * The parameter and the local offerPlanId shadow the fields of the same names, so the base
     * plan id launched is the argument, not the field.
     */
    public final void startSubscription(String basePlanId) {
        logPurchaseClick();
        String offerProductId = getSelectedPlanId();
        String offerPlanId = getActiveProductId();
        if (BillingManager.getInstance().productDetailsMap != null) {
            BillingManager.getInstance().productDetailsMap.size();
        }

        PlanType planType = PlanType.BASE_PLAN;
        // E.g. index 3 with an offer plan available launches OFFER_PLAN; index 3 without one, or
        // any other index, launches BASE_PLAN.
        if (this.selectedPlanIndex == 3 && isOfferPlanAvailable()) {
            planType = PlanType.OFFER_PLAN;
        }
        // A non-empty selected plan id goes through the flow that also takes a previous product;
        // otherwise the plain flow is used with the same base plan and offer ids.
        if (!offerProductId.isEmpty()) {
            isPurchaseInProgress = true;
            BillingManager.getInstance().startPurchaseFlowWithOldSku(hostActivity, "subs", basePlanId, offerProductId, offerPlanId, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_SCREEN_V3");
        } else {
            isPurchaseInProgress = true;
            BillingManager.getInstance().startPurchaseFlow(hostActivity, "subs", basePlanId, offerPlanId, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_SCREEN_V3");
        }
    }

    /**
     * A null result is ignored. Otherwise the purchase's original JSON is parsed and passed to
     * fillPurchaseRequest before billingClientHolder is handed to the sync manager. That order
     * matters, so the submitted holder carries the filled data.
     */
    public final void handleConfig(PurchaseHistory result) {
        if (result != null) {
            String json = result.originalJson;
            fillPurchaseRequest(GsonProvider.getSharedGson().fromJson(json, PurchaseDetails2.class));
            NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
            if (this.billingClientHolder != null) {
                this.billingClientHolder.toString();
            }
            // Queued to run on a background thread once the sync manager is idle, not straight
            // away.
            syncManager.submitWhenIdle(this.billingClientHolder, ThreadMode.BACKGROUND);
        }
    }
}

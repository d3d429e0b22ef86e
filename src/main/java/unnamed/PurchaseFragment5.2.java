/*
 * Runs a bottom-sheet paywall. It starts one-time and subscription purchases through
 * BillingManager, reacts to billing failures by telling the user, logging, or re-checking the
 * stored purchase, and decides what to show when the sheet closes. Several methods share state
 * held in public fields: the product ids that the failure handler compares against, the screen
 * context strings (comeFrom, isFrom, template and search fields) that are copied into analytics
 * and offer bundles, the colors copied from purchaseInfo, and the isPriceLoad flag. A launch sets
 * isPriceLoad and onBillingResponse clears it. Card sizing happens in two steps: applyScrollOffset
 * computes cardScalePercentage, then applyCardLayoutParams writes it to the CardView.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.gson.Gson;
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
import com.google.android.material.imageview.ShapeableImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PurchaseFragment5 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    /**
     * Upper bound and starting value for the card's width fraction. cardScalePercentage is
     * initialised from it, and applyScrollOffset returns to it whenever the offset is zero or
     * negative.
     */
    private final float originalCardWidth = 0.8f;
    /**
     * Lower clamp used by applyScrollOffset, so however far the content scrolls the card never
     * gets narrower than 65% of its parent.
     */
    private final float minimumCardWidth = 0.65f;

    /**
     * Filled from purchaseInfo.getIsShowOnlyTwoPlans() by both readPaywallColors and
     * resetPaywallColors, so its value follows the paywall config rather than user taps in the
     * shown code.
     */
    public int selectedOfferIndex;
    public TextView tvPerSixMonth;
    public TextView tvBottomText;
    public DecimalFormat df;
    public Activity mActivity;
    public PurchaseRequests purchaseRequestForAnalytics;
    public ScrollView scrollView;
    public ShapeableImageView ivBanner;
    public ImageView ivClose;
    public ImageView ivImage;
    public DialogTarget dismissListener;
    public CardView cardView;
    public TextView tvActualPerMonth;
    public TextView tvDiscount;
    public RelativeLayout mainLayout;
    /**
     * A value of 3 lets startSubscriptionPurchase request the offer plan, but only when
     * canShowPurchase() also returns true.
     */
    public int purchaseMode = 0;
    /**
     * Passed as the tag argument to AppUtils2.buildErrorDetails, so it appears in every billing
     * error detail string built by onBillingResponse.
     */
    public String handleBillingResponseTAG = "PlanWiz";
    /**
     * The product id strings below all start empty. onBillingResponse needs a non-empty purchased
     * id before it compares them, so an id that is still empty can never match a stored purchase.
     */
    public String mOneTimeProductId = "";
    public String mBySixMonthsProductId = "";
    public String mFunDailyOneMonth = "";
    public String mActiveMonthlyId = "";
    public String mActiveSixMonthlyId = "";
    public String mActiveTwelveMonthlyId = "";
    public String mFreeTrialActiveTwelveMonthlyId = "";
    public String mFunDailyActive = "";
    public String mActivePlanId = "";
    public String mOneYearSubscriptionProductId = "";
    public String twelveMonthlyId = "";
    public String mActivePlanSubscriptionId = "";
    public String mIapBiYearlyId = "";
    public String mStudentsSubscriptionScholarship = "";
    public String mMarketActivePlanSubscriptionId = "";
    public String mStudentSubscriptionSixMonth = "";
    public String mPremiumPlanId = "";
    public String mBrButtonSubscribeBlue = "";
    public String mFunDailyFreeTrial = "";
    public String mFunDailySixWeek = "";
    public final ArrayList inActiveSubscriptiontwelveMonthlyIds = new ArrayList<>();
    public final ArrayList pwproductList = new ArrayList<>();
    public final ArrayList skuList = new ArrayList<>();
    public final ArrayList extraSkuList = new ArrayList<>();
    public String purchaseTypeLabel = "";
    public String oneMonthPlanPrice = "";
    public String activeTwelveMonthlyPrice = "";
    public String freeTrialActiveTwelveMonthlyPrice = "";
    public String activeAdFreePrice = "";
    public String studentActiveWeeklyPrice = "";
    public String studentActiveAdFreePrice = "";
    public String currentPlannerPlanPrice = "";
    public String plannerPricePerMonthText = "";
    public String purchaseRetryMessage = "";
    /**
     * Set to true just before any purchase or upgrade flow is launched and reset to false at the
     * top of onBillingResponse, so it marks a launch that has not yet had a failure reply.
     */
    public boolean isPriceLoad = false;
    public boolean isShowBottomLayout = true;
    public String loginString = "";
    public String offerMessage = "";
    public String offerName = "";
    public String offerConfirmMessage = "";
    public String purchasePrice = "";
    public String previousPremiumPrice = "";
    public String earlyAdopterMessage = "";
    /**
     * The screen-context strings below are copied into analytics and offer bundles only when they
     * are non-null and non-empty. Unset values therefore produce missing keys, not empty values.
     */
    public String comeFrom = "";
    public String isFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    /**
     * Source of every color and festival field read by readPaywallColors and resetPaywallColors.
     * Both methods still guard against null because the field is public and can be replaced.
     */
    public PaywallConfig purchaseInfo = new PaywallConfig();
    public String freeFestivalImage = "";
    public String proFestivalImage = "";
    public String defaultSelectionBorderColor = "";
    public String highlightColor = "";
    public String highlightColorAlt = "";
    public String lifeTimeBgColor = "";
    public String subsPlanBgColor = "";
    public String subsPlanOfferTextColor = "";
    public String subsPlanOfferBorderColor = "";
    public String primaryColorHex = "";
    public String secondaryColorHex = "";
    public String activePlanOfferBgColor = "";
    public String activePlanOfferTextColor = "";
    public String activePlanOfferBorderColor = "";
    public String borderDrawableName = "";
    public String iconTintHex = "";
    public String name = "";
    public String accentFillHex = "";
    public String accentTextHex = "";
    public String accentStrokeHex = "";
    /**
     * ORed into each offer decision in showOfferDialog. When true, it enables the offer on every
     * branch except the pro-planner one that already has a dismissListener, and except when the
     * outer app-start/common gate fails.
     */
    public boolean isOfferEnabled = false;
    /**
     * Current card width fraction. It is written by applyScrollOffset and read by
     * applyCardLayoutParams, and must stay within minimumCardWidth and originalCardWidth.
     */
    public float cardScalePercentage = originalCardWidth;

    /**
     * Handles a billing response that did not complete a purchase: shows the message, records the
     * error, or re-checks the stored purchase, depending on the response code.
     *
     * @param responseCode  the billing response code
     * @param responseMsg   the message shown to the user for some response codes
     * @param messageSource 0 for connection or purchase flow errors, 1 for purchase query errors
     * @param purchaseType  the purchase action that was running
     */
    @Override
    public final void onBillingResponse(int responseCode, String responseMsg, int
            messageSource, PurchaseAction purchaseType) {
        // Cleared before any branching, so every reply, including a restore reply, ends the
        // loading state set by the launch methods.
        isPriceLoad = false;
        // A restore failure shows only the fixed retry text and returns early. responseMsg is
        // ignored, and no error details, failure log or crash report are produced for it.
        if (purchaseType == PurchaseAction.RESTORE) {
            Logger2.showMessage(mActivity, purchaseRetryMessage);
            return;
        }
        // For any messageSource other than 0 or 1, these stay empty and the error details are
        // built with blank function, error and debug parts.
        String functionName = "", errorMsg = "", debugMsg = "";
        switch (messageSource) {
            case 0:
                functionName = "establishConnection ";
                errorMsg = "onPurchasesUpdated()";
                debugMsg = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
                break;
            case 1:
                functionName = "queryPurchasesAsync ";
                errorMsg = "onQueryPurchasesResponse()";
                debugMsg = "Error occurred while QueryPurchase failed.";
                break;
            default:
                break;
        }
        // Built once for every non-restore reply. It is only sent to Crashlytics, in the
        // response-code-3 branch and in the default branch.
        String debugMessage = AppUtils2.buildErrorDetails("InAppBilling", functionName, errorMsg, debugMsg, responseCode, handleBillingResponseTAG, responseMsg);
        // Runs for every non-restore reply whatever the response code, before the code decides
        // whether the user sees anything.
        logPurchaseFailure();
        // The codes grouped first only show responseMsg to the user, with no crash report. Code 1
        // does nothing beyond the failure log already written.
        switch (responseCode) {
            case -2:
            case -1:
            case 2:
            case 4:
            case 8:
            case 12:
                Logger2.showMessage(mActivity, responseMsg);
                break;
            case 1:
                break;
            case 3:
                String purchasedPlanId = null;
                long purchasedPlanTime = 0;
                PurchaseInfo pref = null;
                CrashlyticsLogger.getInstance();
                // For code 3, the error is reported first. The code then checks whether the
                // purchase saved in preferences still justifies the current premium state.
                CrashlyticsLogger.getInstance().recordException(new Exception(debugMessage));
                // Checks whether the stored purchase is still valid and resets the state if not
                if (AppPreferences.getInstance().isBillingSupported()) {
                    // With no saved purchase JSON, or when GsonProvider says to skip the check,
                    // control goes to the reset in the outer else branch.
                    if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.shouldSkipPurchaseCheck()) {
                        // Parsing errors are only printed. pref stays null, no plan id is found,
                        // and the inner else branch resets the state.
                        try {
                            Gson converter = JsonUtils.getConverter();
                            String json = AppPreferences.getInstance().getPurchasedDetail();
                            pref = (PurchaseInfo) converter.fromJson(json, new AsyncResult<>(PurchaseInfo.class));
                        } catch (JsonFormatException e) {
                            e.printStackTrace();
                        } catch (Throwable error) {
                            error.printStackTrace();
                        }
                        if (pref != null && GsonProvider.getProductCount(pref) > 0) {
                            // The first non-null, non-empty product id wins. For example, ids ["",
                            // "planA", "planB"] give purchasedPlanId "planA".
                            for (String planId : pref.getProductIds()) {
                                if (planId != null && planId.length() > 0) {
                                    purchasedPlanId = planId;
                                    break;
                                }
                            }
                        }
                        // A purchase time of 0 counts as missing, which later forces a reset just
                        // like a missing id.
                        if (pref != null && pref.getPurchaseTime() != 0L) {
                            purchasedPlanTime = pref.getPurchaseTime();
                        }
                        // Both a plan id and a non-zero time are needed to keep the stored state.
                        // If either is missing, the else branch resets it.
                        if (purchasedPlanId != null && !purchasedPlanId.isEmpty() && purchasedPlanTime != 0) {
                            // Each known product id is tried in this fixed order, and only the
                            // first match is evaluated. The matched plan's state is reset with
                            // resetPurchaseState(false, purchaseType) unless isInFreePlanList
                            // accepts that id with the stored purchase time.
                            if (mActiveMonthlyId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isInFreePlanList(mActiveMonthlyId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mActivePlanId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isInFreePlanList(mActivePlanId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mActiveSixMonthlyId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isInFreePlanList(mActiveSixMonthlyId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mOneYearSubscriptionProductId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isInFreePlanList(mOneYearSubscriptionProductId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mActiveTwelveMonthlyId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isInFreePlanList(mActiveTwelveMonthlyId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mFreeTrialActiveTwelveMonthlyId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isInFreePlanList(mFreeTrialActiveTwelveMonthlyId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (twelveMonthlyId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isInFreePlanList(twelveMonthlyId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mActivePlanSubscriptionId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isInFreePlanList(mActivePlanSubscriptionId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mMarketActivePlanSubscriptionId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isInFreePlanList(mMarketActivePlanSubscriptionId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mIapBiYearlyId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isInFreePlanList(mIapBiYearlyId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mStudentSubscriptionSixMonth.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isInFreePlanList(mStudentSubscriptionSixMonth, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mStudentsSubscriptionScholarship.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isInFreePlanList(mStudentsSubscriptionScholarship, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mPremiumPlanId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isInFreePlanList(mPremiumPlanId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mBrButtonSubscribeBlue.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isInFreePlanList(mBrButtonSubscribeBlue, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mFunDailyFreeTrial.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isInFreePlanList(mFunDailyFreeTrial, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mFunDailySixWeek.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isInFreePlanList(mFunDailySixWeek, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mFunDailyOneMonth.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isInFreePlanList(mFunDailyOneMonth, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mFunDailyActive.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isInFreePlanList(mFunDailyActive, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (isInactiveYearlyPlan(purchasedPlanId)) {
                                if (!isInFreePlanList(purchasedPlanId, pref.getPurchaseTime())) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (isInactiveMonthlyPlan(purchasedPlanId)) {
                                if (!isInFreePlanList(purchasedPlanId, pref.getPurchaseTime())) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (isInactiveSixMonthPlan(purchasedPlanId)) {
                                if (!isInFreePlanList(purchasedPlanId, pref.getPurchaseTime())) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (isInactiveWeeklyPlan(purchasedPlanId)) {
                                if (!isInFreePlanList(purchasedPlanId, pref.getPurchaseTime())) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (isInactiveLifetimePlan(purchasedPlanId)) {
                                if (!isInFreePlanList(purchasedPlanId, pref.getPurchaseTime())) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (isInactiveTrialPlan(purchasedPlanId)) {
                                if (!isInFreePlanList(purchasedPlanId, pref.getPurchaseTime())) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (isInactiveStudentPlan(purchasedPlanId)) {
                                if (!isInFreePlanList(purchasedPlanId, pref.getPurchaseTime())) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (isInactiveOfferPlan(purchasedPlanId)) {
                                if (!isInFreePlanList(purchasedPlanId, pref.getPurchaseTime())) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            }
                        } else {
                            // Reached when the saved purchase lacks a usable id or time, including
                            // when parsing failed.
                            resetPurchaseState(false, purchaseType);
                        }
                    } else {
                        // Reached when preferences hold no purchase detail or the purchase check
                        // is skipped.
                        resetPurchaseState(false, purchaseType);
                    }
                }
                break;
            case 7:
                // Code 7 is passed on as a purchase result with no purchase object. Its success
                // flag simply mirrors whether a plan is currently selected.
                if (isPlanSelected()) {
                    onPurchaseResult(null, true, purchaseType);
                } else {
                    onPurchaseResult(null, false, purchaseType);
                }
                break;
            // Any code not listed is recorded as an exception without telling the user.
            default:
                CrashlyticsLogger.getInstance();
                CrashlyticsLogger.getInstance().recordException(new Exception(debugMessage));
                break;
        }
    }

    /**
     * Logs nothing unless comeFrom is set. The event name is built from it: comeFrom "header" logs
     * close_purchase_from_header, then the shared common event with the same bundle. It always
     * returns true whether or not anything was logged.
     */
    public final boolean logClosePurchaseEvent() {
        if (comeFrom != null && !comeFrom.isEmpty()) {
            Bundle params = new Bundle();
            // Each optional value is added only when non-empty, so the two events carry only the
            // context that is actually known.
            if (isFrom != null && !isFrom.isEmpty()) {
                params.putString("is_from", isFrom);
            }
            if (templateId != null && !templateId.isEmpty()) {
                params.putString("template_id", templateId);
            }
            if (templateName != null && !templateName.isEmpty()) {
                params.putString("template_name", templateName);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                params.putString("category_name", categoryName);
            }
            if (isPro != null && !isPro.isEmpty()) {
                params.putString("is_pro", isPro);
            }
            if (templateType != null && !templateType.isEmpty()) {
                params.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                params.putString("search_text", searchText);
            }
            // name is the festival name copied from purchaseInfo by readPaywallColors or
            // resetPaywallColors, so it is only present after one of them has run.
            if (name != null && !name.isEmpty()) {
                params.putString("name", name);
            }

            String eventName = "close_purchase_from_" + comeFrom;
            Analytics2.getInstance().logEvent(params, eventName);
            Analytics2.getInstance().logEvent(params, "p_s_c_f_common");
        }

        return true;
    }


    @Override
    public final void onPurchaseListUpdated(List purchases, PurchaseAction purchaseType) {
        // Updates are dropped when the activity is gone or the fragment is detached. Otherwise the
        // work is posted with runOnUiThread, so the view updates run on the main thread even when
        // billing calls back from another thread.
        if (AppUtils2.isContextAlive(mActivity) && isAdded()) {
            mActivity.runOnUiThread(new BackgroundTask(this, purchases, purchaseType, 14, false));
        }
    }

    public final void openInstantOffer() {
        // Any failure while building or showing the offer is only printed, so the worst case is
        // that no offer appears.
        try {
            FragmentActivity activity = getActivity();
            if (activity != null && AppUtils2.isContextAlive(activity)) {
                Bundle bundle = new Bundle();
                // In this bundle isFrom goes under the key "purchase_from " (with a trailing
                // space) and comeFrom under "is_from". This is the reverse of
                // logClosePurchaseEvent, so readers of these args must use these exact keys.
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
                // The design count is turned into a string by concatenation because the bundle
                // stores every value here as a string.
                bundle.putString("design_count", AppPreferences.getInstance().getFinalAllDesignCount() + "");

                PurchaseOfferFragment fragment = PurchaseOfferFragment.newInstance(activity);
                fragment.setCancelable(true);
                fragment.restoreAnalyticsArgs(bundle);
                // Handing over dismissListener means the offer dialog, not this sheet, reports the
                // final close to the same target.
                fragment.closeListener = dismissListener;
                fragment.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                fragment.setStyle(DialogFragment.STYLE_NORMAL, com.planner.journal.R.style.InstantOfferStyle);
            }

        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    public final void showOfferDialog() {
        boolean check_flag;

        // Offers need the common offer switch. They are also suppressed when comeFrom is
        // "app_startup" while isShowOffersAppStart() returns true, because the first part of the
        // condition then becomes false.
        if ((!"app_startup".equals(comeFrom) || !PlannerHost.getInstance().isShowOffersAppStart())
                && PlannerHost.getInstance().isShowOffersCommon()) {
            // Editor-save closes use only the editor-save constant or isOfferEnabled, whatever
            // isFrom is.
            if ("editor_save".equals(comeFrom)) {
                check_flag = ApiConstants.showOfferOnEditorSave || isOfferEnabled;
            } else if ((!"pro_planner".equals(comeFrom) && !"pro_page".equals(comeFrom)
                    || !"planners_tab".equals(isFrom) && !"templates_tab".equals(isFrom)
                    && !"new_page".equals(isFrom) && !"favourite".equals(isFrom))
                    && (!"template_preview".equals(isFrom) || !"header".equals(comeFrom))) {
                // The middle branch covers every context except two: pro_planner or pro_page
                // opened from planners_tab, templates_tab, new_page or favourite, and
                // template_preview opened from header. For example, comeFrom "pro_page" with
                // isFrom "favourite" skips this branch. In the middle branch, header and
                // Editor_header use the header constant, and every other source depends only on
                // isOfferEnabled.
                if ("header".equals(comeFrom) || "Editor_header".equals(comeFrom)) {
                    check_flag = ApiConstants.showOfferOnHeader || isOfferEnabled;
                } else {
                    check_flag = isOfferEnabled;
                }
            } else if (dismissListener != null) {
                check_flag = false;
            } else {
                check_flag = ApiConstants.showOfferOnProPlanner || isOfferEnabled;
            }
        } else {
            check_flag = false;
        }
        // When no offer is shown, the listener is told about the close here. Otherwise it is
        // passed on to whichever dialog opens, so onClose is not called from this method in that
        // case.
        if (!check_flag) {
            if (dismissListener != null) {
                dismissListener.onClose();
            }
            return;
        }

        // Users with no saved questionnaire get the generic instant offer.
        String questionnaire = AppPreferences.getInstance().getOnboardingQuestionnaire();
        if (questionnaire == null || questionnaire.isEmpty()) {
            openInstantOffer();
            return;
        }

        OnboardingAnswers preAnswers = (OnboardingAnswers) GsonProvider.fromJson(JsonUtils.getConverter(), OnboardingAnswers.class, questionnaire);
        // The mapped role is trimmed and compared without regard to case. Any role other than
        // Student, for example "teacher", falls back to the generic instant offer.
        String userRole = RoleMapper.mapRole(preAnswers.getUserRole());
        if (!"Student".equalsIgnoreCase(userRole.trim())) {
            openInstantOffer();
            return;
        }

        // Only Student users reach this path, which opens the scholarship dialog with the same
        // context bundle as the instant offer. Any exception is caught and printed.
        try {
            FragmentActivity activity = getActivity();
            if (activity != null && AppUtils2.isContextAlive(activity)) {

                if (mainLayout != null) {
                    mainLayout.setPadding(0, -5, 0, 0);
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

                InstantOfferDialog offerFragment = InstantOfferDialog.newInstance(activity);
                offerFragment.restoreState(bundle);
                offerFragment.setCancelable(true);

                // The scholarship dialog receives the same dismissListener, so it becomes
                // responsible for reporting the close.
                offerFragment.dismissListener = dismissListener;
                offerFragment.show(getParentFragmentManager(), "PW_ScholarShipFragment");
                offerFragment.setStyle(DialogFragment.STYLE_NORMAL, com.planner.journal.R.style.InstantOfferStyle);
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }


    /**
     * Shrinks the card as the content scrolls, keeping its width between 65% and 80% of the parent.
     */
    public final void applyScrollOffset(int offsetY) {
        float percentage;

        // Zero or negative offsets, or a missing card, restore the full 0.8 width.
        if (offsetY > 0 && cardView != null) {
            View parent = (View) cardView.getParent();
            int parentHeight = parent != null ? parent.getHeight() : 0;

            // A parent that has not been laid out yet reports height 0. The screen height is used
            // instead, so the division below never divides by zero.
            if (parentHeight <= 0) {
                parentHeight = getResources().getDisplayMetrics().heightPixels;
            }

            // The scroll distance is turned into a fraction of the parent height. For example,
            // offsetY 300 with parentHeight 2000 gives 0.15 and a width of 0.65. offsetY 500 gives
            // 0.55, which is clamped up to 0.65.
            float reduction = (float) offsetY / parentHeight;
            percentage = originalCardWidth - reduction;

            if (percentage < minimumCardWidth) {
                percentage = minimumCardWidth;
            } else if (percentage > originalCardWidth) {
                percentage = originalCardWidth;
            }
        } else {
            percentage = originalCardWidth;
        }

        // The value is stored before it is applied, so applyCardLayoutParams can also be called on
        // its own to re-apply the last computed width.
        cardScalePercentage = percentage;
        applyCardLayoutParams();
    }

    /**
     * The cast requires the card's parent to hand out PercentLayoutParams, or it throws. The
     * height is always fixed at 55% of the parent, while the width follows cardScalePercentage.
     * Calling setLayoutParams after changing the params makes the view lay itself out again.
     */
    public final void applyCardLayoutParams() {
        if (cardView != null) {
            ConstraintLayout.LayoutParams cardLp = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
            cardLp.matchConstraintPercentWidth = cardScalePercentage;
            cardLp.matchConstraintPercentHeight = 0.55f;
            cardView.setLayoutParams(cardLp);
        }
    }

    /**
     * Copies the paywall config into the fields the UI reads. Nothing happens when purchaseInfo is
     * null. Any field added here must also be added to resetPaywallColors, which copies the same
     * set.
     */
    public final void readPaywallColors() {
        if (purchaseInfo != null) {
            selectedOfferIndex = purchaseInfo.getIsShowOnlyTwoPlans();
            freeFestivalImage = purchaseInfo.getFreeFestivalImage();
            proFestivalImage = purchaseInfo.getProFestivalImage();
            defaultSelectionBorderColor = purchaseInfo.getPlanDefaultSelectionBorderColor();
            highlightColor = purchaseInfo.getPlanSelectionBorderColor();
            highlightColorAlt = purchaseInfo.getPlanSelectionBgColor();

            lifeTimeBgColor = purchaseInfo.getLifeTimePlanBgColor();
            purchaseInfo.getLifeTimePlanOfferBgColor();
            purchaseInfo.getLifeTimePlanOfferTextColor();
            purchaseInfo.getLimitedTimeOfferBgColor();
            purchaseInfo.getLimitedTimeOfferTextColor();

            subsPlanBgColor = purchaseInfo.getSubsPlanBgColor();
            subsPlanOfferTextColor = purchaseInfo.getSubsPlanOfferTextColor();
            subsPlanOfferBorderColor = purchaseInfo.getSubsPlanOfferBorderColor();

            primaryColorHex = purchaseInfo.getPlanBigTextColor();
            secondaryColorHex = purchaseInfo.getPlanSmallTextColor();

            activePlanOfferBgColor = purchaseInfo.getActivePlanOfferBgColor();
            activePlanOfferTextColor = purchaseInfo.getActivePlanOfferTextColor();
            activePlanOfferBorderColor = purchaseInfo.getActivePlanOfferBorderColor();

            borderDrawableName = purchaseInfo.getActivePlanSelectionBorderColor();
            iconTintHex = purchaseInfo.getCloseIconColor();
            name = purchaseInfo.getFestivalName();
            accentFillHex = purchaseInfo.getMostPopularBgColor();
            accentTextHex = purchaseInfo.getMostPopularTextColor();
            accentStrokeHex = purchaseInfo.getMostPopularBorderColor();
        }
    }

    /**
     * The click is logged before the flow starts. isPriceLoad is then set, and only a failure
     * reply through onBillingResponse clears it in the shown code. The flow uses the "inapp" type,
     * purchaseTypeLabel and the current active plan id as a one-time plan.
     */
    public final void startInAppPurchase() {
        logPurchaseClick();
        if (BillingManager.getInstance().productDetailsList != null) {
            BillingManager.getInstance().productDetailsList.isEmpty();
        }
        String activePlanId = getActivePlanId();
        isPriceLoad = true;
        BillingManager.getInstance().launchPurchaseFlow(mActivity, "inapp", purchaseTypeLabel, activePlanId,
                PurchaseAction.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_SCREEN_V3");
    }

    /**
     * Clears both festival images on the shared purchaseInfo object itself, then re-reads every
     * field exactly as readPaywallColors does. The change therefore lasts on the config, not just
     * in this fragment's fields.
     */
    public final void resetPaywallColors() {
        if (purchaseInfo != null) {
            purchaseInfo.setFreeFestivalImage("");
            purchaseInfo.setProFestivalImage("");

            selectedOfferIndex = purchaseInfo.getIsShowOnlyTwoPlans();
            freeFestivalImage = purchaseInfo.getFreeFestivalImage();
            proFestivalImage = purchaseInfo.getProFestivalImage();
            defaultSelectionBorderColor = purchaseInfo.getPlanDefaultSelectionBorderColor();
            highlightColor = purchaseInfo.getPlanSelectionBorderColor();
            highlightColorAlt = purchaseInfo.getPlanSelectionBgColor();

            lifeTimeBgColor = purchaseInfo.getLifeTimePlanBgColor();
            purchaseInfo.getLifeTimePlanOfferBgColor();
            purchaseInfo.getLifeTimePlanOfferTextColor();
            purchaseInfo.getLimitedTimeOfferBgColor();
            purchaseInfo.getLimitedTimeOfferTextColor();

            subsPlanBgColor = purchaseInfo.getSubsPlanBgColor();
            subsPlanOfferTextColor = purchaseInfo.getSubsPlanOfferTextColor();
            subsPlanOfferBorderColor = purchaseInfo.getSubsPlanOfferBorderColor();

            primaryColorHex = purchaseInfo.getPlanBigTextColor();
            secondaryColorHex = purchaseInfo.getPlanSmallTextColor();

            activePlanOfferBgColor = purchaseInfo.getActivePlanOfferBgColor();
            activePlanOfferTextColor = purchaseInfo.getActivePlanOfferTextColor();
            activePlanOfferBorderColor = purchaseInfo.getActivePlanOfferBorderColor();

            borderDrawableName = purchaseInfo.getActivePlanSelectionBorderColor();
            iconTintHex = purchaseInfo.getCloseIconColor();
            name = purchaseInfo.getFestivalName();
            accentFillHex = purchaseInfo.getMostPopularBgColor();
            accentTextHex = purchaseInfo.getMostPopularTextColor();
            accentStrokeHex = purchaseInfo.getMostPopularBorderColor();
        }
    }

    /**
     * A non-empty purchased plan id means the user already has a subscription, so an upgrade flow
     * from that id to the active plan is launched and the method returns. Otherwise a fresh
     * subscription purchase is started. getPurchasedPlanId must not return null, because isEmpty
     * is called on its result.
     */
    public final void startSubscriptionPurchase(String skuType) {
        logPurchaseClick();
        String subscribedButtonId = getPurchasedPlanId();
        String activePlanId = getActivePlanId();
        if (BillingManager.getInstance().productDetailsList != null) {
            BillingManager.getInstance().productDetailsList.size();
        }

        PlanType planType = PlanType.BASE_PLAN;
        // The offer plan is used only when both conditions hold. For example, purchaseMode 3 with
        // canShowPurchase() false still buys the base plan.
        if (purchaseMode == 3 && canShowPurchase()) {
            planType = PlanType.OFFER_PLAN;
        }
        if (!subscribedButtonId.isEmpty()) {
            isPriceLoad = true;
            BillingManager.getInstance().launchUpgradeFlow(mActivity, "subs", skuType,
                    subscribedButtonId, activePlanId, PurchaseAction.PURCHASE_SUBS, planType, "PURCHASE_SCREEN_V3");
            return;
        }
        isPriceLoad = true;
        BillingManager.getInstance().launchPurchaseFlow(mActivity, "subs", skuType,
                activePlanId, PurchaseAction.PURCHASE_SUBS, planType, "PURCHASE_SCREEN_V3");
    }

    /**
     * A null info object is ignored. Otherwise the purchase's original JSON is parsed into a
     * PurchaseResponse and passed to fillPurchaseRequest. Whatever purchaseRequestForAnalytics
     * holds afterwards is queued on the shared Volley owner with the background executor type.
     */
    public final void handlePurchaseInfo(PurchaseInfo info) {
        if (info != null) {
            String response = info.originalJson;

            PurchaseResponse purchaseInfoResponse = (PurchaseResponse) GsonProvider.fromJson(JsonUtils.getSimpleConverter(), PurchaseResponse.class, response);
            fillPurchaseRequest(purchaseInfoResponse);

            VolleyOwner owner = VolleyOwner.getInstance();
            if (purchaseRequestForAnalytics != null) {
                purchaseRequestForAnalytics.toString();
            }
            owner.addRequest(purchaseRequestForAnalytics, ExecutorType.BACKGROUND);
        }
    }

}

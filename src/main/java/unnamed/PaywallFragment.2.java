/*
 * Runs a bottom-sheet paywall that styles its plan cards from a remote colour config, launches
 * Play Billing purchases and reacts to billing callbacks. loadPlanConfig or resetPlanConfig copy
 * colours and the plan-count setting from paywallConfig into String fields. applyFestivalHighlight
 * and applyPlanSelectionStyle then read those fields to style the card for selectedPlanIndex.
 * refreshPurchaseSnapshot pulls product ids from BillingManager, and purchaseOneTimePlan reads
 * activePlanId from it. The purchase methods set awaitingPurchaseResult before launching, and
 * onBillingEvent clears it again. showScholarshipOffer decides from the analytics source and
 * origin whether to show an instant-offer dialog, or to let pendingCallback continue.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Both billing callbacks shown here, onBillingEvent and onProductDetailsLoaded, are overrides. All
 * state is held in public mutable fields that the helper methods and callbacks read and write
 * directly, so the order in which fields are filled matters.
 */
public class PaywallFragment extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    public LinearLayout benefitsContainer;
    public Activity hostActivity;
    public RelativeLayout deliveryInfoLayout;
    public RelativeLayout featureLayout;
    public DecimalFormat priceFormat;
    /**
     * Read by showScholarshipOffer. When set, it suppresses the offer on the pro-planner branch,
     * is told to proceed when no offer is shown, and becomes the dialog's dismissListener when one
     * is shown.
     */
    public DialogTarget pendingCallback;
    public TextView extraText;
    public ShapeableImageView shapeableImageView;
    public ImageView closeIcon;
    public TextView badgeTextView;
    public TextView yearlyPriceText;
    public TextView countryTextOne;
    public LinearLayout footerContainerFour;
    public TextView limitedOfferText;
    public TextView dateText;
    public TextView countdownText;
    public LinearLayout cancelAnyTimeLayout;
    public RelativeLayout mainLayout;
    public RelativeLayout mostPopularLayout;
    public CardView twelveMonthCard;
    public RelativeLayout bottomBarLayout;
    /**
     * Typed as DelayedTask3; nothing in the methods shown reads or writes it.
     */
    public DelayedTask3 analyticsTracker;
    public TextView footerText;
    public CardView sixMonthCard;
    public RelativeLayout monthlyOptionLayout;
    public CardView oneMonthCard;
    public RelativeLayout lifetimePurchasedBanner;
    public CardView oneWeekCard;
    public RelativeLayout festivalBanner;
    public CardView elevatedCard;
    /**
     * Filled from paywallConfig.getIsShowOnlyTwoPlans() and later passed to getPlanLabel, so the
     * plan label depends on loadPlanConfig or resetPlanConfig having run first.
     */
    public int pendingRequestCode;
    public LinearLayout footerLayout;
    public LinearLayout footerContainerTwo;
    public LinearLayout headerContainer;
    /**
     * Chooses the branch in applyFestivalHighlight, which handles 1, 2, 3 and 5. The default 0, or
     * any other value, only runs the loading-state and hide steps.
     */
    public int selectedPlanIndex = 0;
    /**
     * Passed to AppUtils2.buildErrorDetails as one part of every billing error message.
     */
    public String logTag = "PlanWiz";
    /**
     * This field and the product-id fields down to productIdPlanTen are compared in a fixed order
     * against the stored purchase's product id in onBillingEvent. They start empty, and a
     * non-empty stored id never equals an empty field, so unset fields never match.
     */
    public String activeAdsPurchaseId = "";
    public String activeWeeklyPurchaseId = "";
    public String activeMonthlyPurchaseId = "";
    public String activeSixMonthlyPurchaseId = "";
    public String activeTwelveMonthlyPurchaseId = "";
    public String freeTrialActiveTwelveMonthlyPurchaseId = "";
    public String metaWeeklyPurchaseId = "";
    public String metaTwelveMonthlyPurchaseId = "";
    public String planNameOne = "";
    public String currentProductId = "";
    public String lastEventName = "";
    public String halfYearPlanId = "";
    public String offersMonthlyPurchaseId = "";
    public String offersSixMonthlyPurchaseId = "";
    public String dailyPlanId = "";
    public String dailyOfferPlanId = "";
    public String festivalOfferPlanId = "";
    public String festivalPlanKey = "";
    public String cachedProductId = "";
    public String lastSource = "";
    public String productIdPlanTen = "";
    /**
     * Raw ArrayLists that are final, so the reference is fixed while the contents can still
     * change.
     */
    public final ArrayList skuDetailsList = new ArrayList<>();
    public final ArrayList productIdList = new ArrayList<>();
    /**
     * Set by refreshPurchaseSnapshot from BillingManager and used as the product id for the
     * one-time ("inapp") purchase.
     */
    public String activePlanId = "";
    public String proYearlyDisplay = "";
    public String monthlyProductIdValue = "";
    public String lifetimeProductId = "";
    public String planTypeSetting = "";
    public String selectedProductId = "";
    public String defaultPlanId = "";
    public String freeTrialLabel = "";
    public String lastCheckedSku = "";
    public String consumableProductId = "";
    /**
     * Used as the toast text when a billing event arrives for a RESTORE request.
     */
    public String monthlyPriceFormat = "";
    /**
     * Set to true just before any purchase is launched and cleared at the top of onBillingEvent,
     * so it is true only while a launched flow has not yet reported back.
     */
    public boolean awaitingPurchaseResult = false;
    /**
     * Holds true by default; none of the shown methods read or change it.
     */
    public boolean showCloseButton = true;
    public String purchaseScreen = "";
    public String launchSource = "";
    public String billingCycleLabel = "";
    public String priceLabelMonthly = "";
    public String priceLabelYearly = "";
    public String currentSkuId = "";
    public String inventoryQueryFailedMessage = "";
    public String couponCode = "";
    public String pendingDeviceId = "";
    public String interimDateText = "";
    /**
     * Together with analyticsOrigin, selects the offer rule in showScholarshipOffer. Both are also
     * copied into the dialog arguments when non-empty.
     */
    public String analyticsSource = "";
    public String analyticsOrigin = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String proFlag = "";
    public String templateType = "";
    public String searchText = "";
    /**
     * Created eagerly, so the null checks in loadPlanConfig and resetPlanConfig only matter if the
     * field is reassigned to null.
     */
    public FestivalPaywallResponse paywallConfig = new FestivalPaywallResponse();
    public String borderDrawableName = "";
    /**
     * The selection border colour from the config. applyPlanSelectionStyle parses it with
     * Color.parseColor for card shadows, which throws on a string that is not a valid colour.
     */
    public String accentColor = "";
    public String accentColorHex2 = "";
    public String lifetimePlanBgColor = "";
    public String subsPlanBgColor = "";
    public String headerTextTwo = "";
    public String reminderText = "";
    public String planBigTextColor = "";
    public String accentColorHex = "";
    public String activeOfferBgColor = "";
    public String activeOfferTextColor = "";
    public String activeOfferBorderColor = "";
    /**
     * The active-plan selection colour. applyFestivalHighlight uses it for the border and, on API
     * 28 and above, parses it for shadows; when it is null or empty the shadow step is skipped.
     */
    public String activeSelectionBorderColor = "";
    public String closeIconColor = "";
    public String analyticsName = "";
    public String mostPopularBgColor = "";
    public String mostPopularTextColor = "";
    public String mostPopularBorderColor = "";
    /**
     * The fallback answer in showScholarshipOffer whenever the matching remote switch is off or
     * the source matches no rule. It is ignored when offers are globally off or blocked at app
     * start.
     */
    public boolean forceShowOffer = false;

    /**
     * Handles a billing failure or status report. RESTORE requests only show a toast. Otherwise
     * the operation number picks the text of the error report, and then the response code decides
     * among: silent return, a check against the stored purchase, treating the item as owned, a
     * toast, or only a crash report.
     */
    @Override
    public final void onBillingEvent(int responseCode, String debugMessage, int operation, SyncTrigger requestParams) {
        // Cleared before any branch so every return path, including the silent ones, ends the
        // waiting state.
        awaitingPurchaseResult = false;
        // A restore ends here, before any error text is built or reported.
        if (requestParams == SyncTrigger.RESTORE) {
            Logger2.showToast(hostActivity, monthlyPriceFormat);
            return;
        }

        String existingSku = "";
        String subMsg;
        String methodName;
        String errorDescription;

        // Operation 0 is the connection or purchase-launch path and 1 is the purchase query. Any
        // other value gives empty parts in the error report.
        switch (operation) {
            case 0:
                subMsg = "establishConnection ";
                methodName = "onPurchasesUpdated()";
                errorDescription = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
                break;
            case 1:
                subMsg = "queryPurchasesAsync ";
                methodName = "onQueryPurchasesResponse()";
                errorDescription = "Error occurred while QueryPurchase failed.";
                break;
            default:
                subMsg = "";
                methodName = "";
                errorDescription = "";
                break;
        }

        // Built before the code checks so that code 3 and the unlisted codes can both record the
        // same text as an exception.
        String fullMessage = AppUtils2.buildErrorDetails("InAppBilling", subMsg, methodName, errorDescription, responseCode, logTag, debugMessage);

        // Play Billing response codes: 1 user canceled, 3 billing unavailable, 7 item already owned.
        if (responseCode == 1) {
            // User cancel: no toast, no report and no purchase-result call.
            return;
        }
        if (responseCode == 3) {
            CrashlyticsLogger.getInstance();
            CrashlyticsLogger.getInstance().recordException(new Exception(fullMessage));
            // When billing is marked unsupported, code 3 only records the report and returns.
            if (AppPreferences.getInstance().isBillingSupported()) {
                // Needs both a stored purchase JSON and shouldSkipStoredPurchase() to be false.
                // Otherwise the else branch reports a failed result at once.
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.shouldSkipStoredPurchase()) {
                    PurchaseInfo pi = null;
                    // A parse failure of either kind is printed and leaves pi null, which then
                    // takes the empty-sku path below.
                    try {
                        Gson gson = JsonUtils.getGson();
                        String json = AppPreferences.getInstance().getPurchasedDetail();
                        pi = gson.fromJson(json, PurchaseInfo.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    // Takes the first product id that is non-null and non-empty. For example, ids
                    // [null, "", "yearly"] give existingSku "yearly", and an all-empty list leaves
                    // it "".
                    if (pi != null && GsonProvider.getProductCount(pi) > 0) {
                        for (String sku : pi.getProductIds()) {
                            if (sku != null && sku.length() > 0) {
                                existingSku = sku;
                                break;
                            }
                        }
                    }

                    // Stays 0 when pi is null or holds no purchase time, and 0 counts as missing
                    // in the next check.
                    long purchaseTime = 0L;
                    if (pi != null && pi.getPurchaseTime() != 0L) {
                        purchaseTime = pi.getPurchaseTime();
                    }

                    // Without both a product id and a purchase time there is nothing to check, so
                    // a failed purchase result is reported directly.
                    if (existingSku.isEmpty() || purchaseTime == 0L) {
                        handlePurchaseResult(false, requestParams);
                    } else {
                        // The first field equal to existingSku wins. Its id and the stored
                        // purchase time go to isOfferExpired, and a failed result is reported only
                        // when that returns false. If no branch matches, or the offer has expired,
                        // no result call is made at all.
                        if (activeMonthlyPurchaseId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(activeMonthlyPurchaseId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (currentProductId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(currentProductId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (activeSixMonthlyPurchaseId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(activeSixMonthlyPurchaseId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (lastEventName.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(lastEventName, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (activeTwelveMonthlyPurchaseId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(activeTwelveMonthlyPurchaseId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (freeTrialActiveTwelveMonthlyPurchaseId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(freeTrialActiveTwelveMonthlyPurchaseId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (halfYearPlanId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(halfYearPlanId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (offersMonthlyPurchaseId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(offersMonthlyPurchaseId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (dailyOfferPlanId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(dailyOfferPlanId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (offersSixMonthlyPurchaseId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(offersSixMonthlyPurchaseId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (festivalOfferPlanId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(festivalOfferPlanId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (dailyPlanId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(dailyPlanId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (festivalPlanKey.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(festivalPlanKey, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (cachedProductId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(cachedProductId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (lastSource.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(lastSource, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (productIdPlanTen.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(productIdPlanTen, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (activeWeeklyPurchaseId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(activeWeeklyPurchaseId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (planNameOne.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(planNameOne, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (hasOwnedProduct(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(existingSku, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (hasActiveSubscription(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(existingSku, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (hasTrialProduct(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(existingSku, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (hasExpiredProduct(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(existingSku, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (hasPendingProduct(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(existingSku, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (hasPurchasedProduct(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(existingSku, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (hasCancelledProduct(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(existingSku, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (hasRestorableProduct(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(existingSku, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        }
                    }
                } else {
                    // Reached when there is no stored purchase or it is set to be skipped: the
                    // failure is reported without checking expiry.
                    handlePurchaseResult(false, requestParams);
                }
            }
            // Code 3 always stops here, whether or not a result was reported.
            return;
        }
        if (responseCode == 7) {
            // Already owned: the result callback gets a null purchase together with
            // isCurrentPlanDefault(), instead of an error toast.
            onPurchaseResult(null, isCurrentPlanDefault(), requestParams);
            return;
        }
        // Codes -2, -1, 2, 4, 8 and 12 are shown to the user; any other code is only reported.
        if (responseCode != -2 && responseCode != -1 && responseCode != 2 && responseCode != 4
                && responseCode != 8 && responseCode != 12) {
            CrashlyticsLogger.getInstance();
            CrashlyticsLogger.getInstance().recordException(new Exception(fullMessage));
            return;
        }
        // The toast text is the billing debug message itself, not the built report.
        Logger2.showToast(hostActivity, debugMessage);
    }

    /**
     * Decides whether to show the student offer dialog. A source of "editor_save", the pro-planner
     * sources from listed tabs (or a header click from template preview), and "header" sources
     * each follow their own remote switch, falling back to forceShowOffer. When no offer is shown,
     * pendingCallback proceeds. Non-students, or users without questionnaire data, go to
     * showInstantOfferDialog instead.
     */
    public final void showScholarshipOffer() {
        boolean shouldShow;
        // True only for the "app_startup" source while isShowOffersAppStart() returns true; in
        // that case nothing is shown, even with forceShowOffer.
        boolean isAppStartBlocked =
                "app_startup".equals(analyticsSource) && PlannerHost.getInstance().isShowOffersAppStart();

        if (!isAppStartBlocked && PlannerHost.getInstance().isShowOffersCommon()) {
            if ("editor_save".equals(analyticsSource)) {
                if (!ApiConstants.editorSaveOfferEnabled) {
                    shouldShow = forceShowOffer;
                } else {
                    shouldShow = true;
                }
            } else if ((("pro_planner".equals(analyticsSource) || "pro_page".equals(analyticsSource))
                    && ("planners_tab".equals(analyticsOrigin) || "templates_tab".equals(analyticsOrigin)
                    || "new_page".equals(analyticsOrigin) || "favourite".equals(analyticsOrigin)))
                    || ("template_preview".equals(analyticsOrigin) && "header".equals(analyticsSource))) {
                // A waiting callback turns the offer off on this branch even when the remote
                // switch is on, so the caller continues straight away.
                if (pendingCallback != null) {
                    shouldShow = false;
                } else if (!ApiConstants.proPlannerOfferEnabled) {
                    shouldShow = forceShowOffer;
                } else {
                    shouldShow = true;
                }
            } else if ("header".equals(analyticsSource) || "Editor_header".equals(analyticsSource)) {
                if (!ApiConstants.headerOfferEnabled) {
                    shouldShow = forceShowOffer;
                } else {
                    shouldShow = true;
                }
            } else {
                // Sources that match no rule show the offer only when forceShowOffer is set.
                shouldShow = forceShowOffer;
            }
        } else {
            // Offers globally off, or blocked at app start: forceShowOffer is not consulted.
            shouldShow = false;
        }

        if (!shouldShow) {
            // Lets the caller go on with its flow when no offer is shown; a null callback makes
            // this a plain return.
            if (pendingCallback != null) pendingCallback.proceed();
            return;
        }
        final String raw = AppPreferences.getInstance().getOnboardingQuestionnaire();
        // Without stored questionnaire JSON the role cannot be checked, so the instant-offer path
        // is used.
        if (raw == null || raw.isEmpty()) {
            showInstantOfferDialog();
            return;
        }
        UserQuestionnaireRequest user = GsonProvider.fromJson(JsonUtils.getGson(), UserQuestionnaireRequest.class, raw);
        // The role passes through RoleMapper.normalize and trim, then is compared without case.
        // For example, " student " normalized and trimmed to "student" matches "Student".
        String role = RoleMapper.normalize(user.getUserRole()).trim();
        if (!role.equalsIgnoreCase("Student")) {
            showInstantOfferDialog();
            return;
        }
        try {
            FragmentActivity activity = getActivity();
            // Returns without invoking pendingCallback when the activity is gone or no longer
            // alive.
            if (activity == null || !AppUtils2.isContextAlive(activity)) {
                return;
            }
            if (mainLayout != null) {
                // The negative top padding pulls the main layout up by 5 pixels while the dialog
                // is open.
                mainLayout.setPadding(0, -5, 0, 0);
            }
            // Only non-empty analytics and template values are added, so the dialog sees missing
            // keys rather than empty strings.
            Bundle args = new Bundle();
            if (analyticsOrigin != null && !analyticsOrigin.isEmpty()) {
                args.putString("purchase_from ", analyticsOrigin);
            }
            if (analyticsSource != null && !analyticsSource.isEmpty()) {
                args.putString("is_from", analyticsSource);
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
            if (proFlag != null && !proFlag.isEmpty()) {
                args.putString("is_pro", proFlag);
            }
            if (templateType != null && !templateType.isEmpty()) {
                args.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                args.putString("search_text", searchText);
            }
            // Always added, turned into text by string concatenation.
            String designCount = "" + AppPreferences.getInstance().getFinalAllDesignCount();
            args.putString("design_count", designCount);

            InstantOfferDialog instantOfferDialog = InstantOfferDialog.newInstance(activity);
            instantOfferDialog.restoreState(args);
            instantOfferDialog.setCancelable(true);
            // The same callback object that would otherwise be told to proceed is handed to the
            // dialog to call when it is dismissed.
            instantOfferDialog.dismissListener = pendingCallback;
            instantOfferDialog.show(getParentFragmentManager(), "PW_ScholarShipFragment");
            instantOfferDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.InstantOfferStyle);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Product details may arrive off the main thread, so the list and request are posted to the UI
     * thread. They are dropped if the host activity is no longer alive or the fragment is
     * detached.
     */
    @Override
    public final void onProductDetailsLoaded(List list, SyncTrigger requestParams) {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new UiDispatchTask(this, list, requestParams, 9, false));
        }
    }

    /**
     * Launches an "inapp" purchase of activePlanId, so refreshPurchaseSnapshot must have filled
     * that field; an empty id is passed through unchanged. A stored purchase token from
     * getStoredPurchaseToken goes along with it.
     */
    public final void purchaseOneTimePlan() {
        markFromSourceIfSet();
        if (BillingManager.getInstance().productDetailsList != null) {
            BillingManager.getInstance().productDetailsList.isEmpty();
        }
        String purchaseToken = getStoredPurchaseToken();
        // Set before the launch so that a failure callback arriving from the launch finds the flag
        // to clear.
        awaitingPurchaseResult = true;
        BillingManager.getInstance().launchPurchase(hostActivity, "inapp", activePlanId, purchaseToken,
                SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_FREE_TRIAL_SCREEN");
    }

    /**
     * Launches a subscription purchase of productId. When getCurrentPurchaseId() returns a
     * non-empty id, the offer launch is used and that id is passed along with the stored token.
     * Otherwise the plain subscription launch is used.
     */
    public final void purchaseSubscription(String productId) {
        markFromSourceIfSet();
        String currentPurchaseId = getCurrentPurchaseId();
        String purchaseToken = getStoredPurchaseToken();
        if (BillingManager.getInstance().productDetailsList != null) {
            BillingManager.getInstance().productDetailsList.size();
        }
        if (!currentPurchaseId.isEmpty()) {
            awaitingPurchaseResult = true;
            BillingManager.getInstance().launchOfferPurchase(hostActivity, "subs", productId, currentPurchaseId, purchaseToken,
                    SyncTrigger.PURCHASE_SUBS, PlanType.OFFER_PLAN, "PURCHASE_FREE_TRIAL_SCREEN");
            return;
        }
        awaitingPurchaseResult = true;
        BillingManager.getInstance().launchPurchase(hostActivity, "subs", productId, purchaseToken,
                SyncTrigger.PURCHASE_SUBS, PlanType.OFFER_PLAN, "PURCHASE_FREE_TRIAL_SCREEN");
    }

    /**
     * Shows the loading state and hides layouts, then highlights the card for selectedPlanIndex.
     * It applies a 1.5-width border in activeSelectionBorderColor, shows that plan's banner,
     * raises the card to elevation 5 and, on API 28 or higher, tints its shadows. Missing views
     * end the method early. An empty colour only skips the final shadow step, which has the same
     * effect as breaking out.
     */
    public final void applyFestivalHighlight() {
        showLoadingState();
        hideLayouts();
        switch (selectedPlanIndex) {
            case 1:
                // Unlike the other cases, plan 1 skips its styling with a guard rather than
                // returning, which leads to the same end.
                if (headerContainer != null && lifetimePurchasedBanner != null && countdownText != null) {
                    float borderStrokeWidth = 1.5f;
                    styleBorderDrawable(headerContainer, borderStrokeWidth, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                    lifetimePurchasedBanner.setVisibility(View.VISIBLE);
                    countdownText.setVisibility(View.GONE);
                    if (oneMonthCard != null) {
                        float elevation = 5f;
                        oneMonthCard.setCardElevation(elevation);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (activeSelectionBorderColor == null || activeSelectionBorderColor.isEmpty()) {
                                return;
                            }
                            // Color.parseColor throws IllegalArgumentException for text it cannot
                            // parse, and nothing here catches it.
                            int shadowColor = Color.parseColor(activeSelectionBorderColor);
                            oneMonthCard.setOutlineAmbientShadowColor(shadowColor);
                            oneMonthCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
                break;
            case 2:
                if (footerContainerTwo == null || monthlyOptionLayout == null || dateText == null) {
                    return;
                }
                float strokeWidth2 = 1.5f;
                styleBorderDrawable(footerContainerTwo, strokeWidth2, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                monthlyOptionLayout.setVisibility(View.VISIBLE);
                dateText.setVisibility(View.GONE);
                if (sixMonthCard != null) {
                    float elevation = 5f;
                    sixMonthCard.setCardElevation(elevation);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (activeSelectionBorderColor == null || activeSelectionBorderColor.isEmpty()) {
                            return;
                        }
                        int shadowColor = Color.parseColor(activeSelectionBorderColor);
                        sixMonthCard.setOutlineAmbientShadowColor(shadowColor);
                        sixMonthCard.setOutlineSpotShadowColor(shadowColor);
                    }
                }
                break;
            case 3:
                // Plan 3 also hides the most-popular tag and replaces the yearly subtitle with the
                // purchased text, so rerunning the selection does not restore them.
                if (footerLayout == null || bottomBarLayout == null || countryTextOne == null || mostPopularLayout == null) {
                    return;
                }
                float strokeWidth3 = 1.5f;
                styleBorderDrawable(footerLayout, strokeWidth3, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                bottomBarLayout.setVisibility(View.VISIBLE);
                countryTextOne.setVisibility(View.GONE);
                mostPopularLayout.setVisibility(View.GONE);
                if (yearlyPriceText != null) {
                    yearlyPriceText.setText(getString(R.string.yearly_plan_purchased_subtitle));
                }
                if (twelveMonthCard != null) {
                    float elevation = 5f;
                    twelveMonthCard.setCardElevation(elevation);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (activeSelectionBorderColor == null || activeSelectionBorderColor.isEmpty()) {
                            return;
                        }
                        int shadowColor = Color.parseColor(activeSelectionBorderColor);
                        twelveMonthCard.setOutlineAmbientShadowColor(shadowColor);
                        twelveMonthCard.setOutlineSpotShadowColor(shadowColor);
                    }
                }
                break;
            // Plan 5 shows festivalBanner but, unlike the others, hides no second text view;
            // extraText is only needed to pass the null check.
            case 5:
                if (benefitsContainer == null || extraText == null || festivalBanner == null) {
                    return;
                }
                float borderStrokeWidth = 1.5f;
                styleBorderDrawable(benefitsContainer, borderStrokeWidth, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                festivalBanner.setVisibility(View.VISIBLE);
                if (oneWeekCard != null) {
                    float elevation = 5f;
                    oneWeekCard.setCardElevation(elevation);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (activeSelectionBorderColor == null || activeSelectionBorderColor.isEmpty()) {
                            return;
                        }
                        int shadowColor = Color.parseColor(activeSelectionBorderColor);
                        oneWeekCard.setOutlineAmbientShadowColor(shadowColor);
                        oneWeekCard.setOutlineSpotShadowColor(shadowColor);
                    }
                }
                break;
        }
    }

    /**
     * Pulls the plan label and all product ids from BillingManager in one pass, including
     * activePlanId for purchaseOneTimePlan. The label uses pendingRequestCode, so the config must
     * be loaded first for the label to match it.
     */
    public final void refreshPurchaseSnapshot() {
        proYearlyDisplay = getPlanLabel(pendingRequestCode);
        monthlyProductIdValue = BillingManager.getInstance().getMonthlyProductId();
        lifetimeProductId = BillingManager.getInstance().getLifetimeProductId();
        planTypeSetting = BillingManager.getInstance().planType;
        activePlanId = BillingManager.getInstance().getActivePlanId();
    }

    // Refreshes every plan value except the one belonging to the given plan index.
    public final void refreshPurchaseSnapshotForPlan(int planIndex) {
        // For example, planIndex 3 refreshes the label, monthly id and lifetime id but keeps
        // planTypeSetting. activePlanId is never refreshed here, and indexes other than 1, 2, 3
        // and 5 change nothing.
        switch (planIndex) {
            case 1:
                proYearlyDisplay = getPlanLabel(pendingRequestCode);
                lifetimeProductId = BillingManager.getInstance().getLifetimeProductId();
                planTypeSetting = BillingManager.getInstance().planType;
                break;
            case 2:
                proYearlyDisplay = getPlanLabel(pendingRequestCode);
                monthlyProductIdValue = BillingManager.getInstance().getMonthlyProductId();
                planTypeSetting = BillingManager.getInstance().planType;
                break;
            case 3:
                proYearlyDisplay = getPlanLabel(pendingRequestCode);
                monthlyProductIdValue = BillingManager.getInstance().getMonthlyProductId();
                lifetimeProductId = BillingManager.getInstance().getLifetimeProductId();
                break;
            case 5:
                monthlyProductIdValue = BillingManager.getInstance().getMonthlyProductId();
                lifetimeProductId = BillingManager.getInstance().getLifetimeProductId();
                planTypeSetting = BillingManager.getInstance().planType;
                break;
        }
    }

    /**
     * Copies the paywall config into the colour fields used by the styling methods, and reads the
     * plan-count value into pendingRequestCode. Some names differ from their source: headerTextTwo
     * receives the subscription offer text colour, reminderText the subscription offer border
     * colour, and analyticsName the festival name.
     */
    public final void loadPlanConfig() {
        FestivalPaywallResponse configData = paywallConfig;
        if (configData != null) {
            pendingRequestCode = paywallConfig.getIsShowOnlyTwoPlans();
            paywallConfig.getFreeFestivalImage();
            paywallConfig.getProFestivalImage();
            borderDrawableName = paywallConfig.getPlanDefaultSelectionBorderColor();
            accentColor = paywallConfig.getPlanSelectionBorderColor();
            accentColorHex2 = paywallConfig.getPlanSelectionBgColor();
            lifetimePlanBgColor = paywallConfig.getLifeTimePlanBgColor();
            paywallConfig.getLifeTimePlanOfferBgColor();
            paywallConfig.getLifeTimePlanOfferTextColor();
            paywallConfig.getLimitedTimeOfferBgColor();
            paywallConfig.getLimitedTimeOfferTextColor();
            subsPlanBgColor = paywallConfig.getSubsPlanBgColor();
            headerTextTwo = paywallConfig.getSubsPlanOfferTextColor();
            reminderText = paywallConfig.getSubsPlanOfferBorderColor();
            planBigTextColor = paywallConfig.getPlanBigTextColor();
            accentColorHex = paywallConfig.getPlanSmallTextColor();
            activeOfferBgColor = paywallConfig.getActivePlanOfferBgColor();
            activeOfferTextColor = paywallConfig.getActivePlanOfferTextColor();
            activeOfferBorderColor = paywallConfig.getActivePlanOfferBorderColor();
            activeSelectionBorderColor = paywallConfig.getActivePlanSelectionBorderColor();
            closeIconColor = paywallConfig.getCloseIconColor();
            analyticsName = paywallConfig.getFestivalName();
            mostPopularBgColor = paywallConfig.getMostPopularBgColor();
            mostPopularTextColor = paywallConfig.getMostPopularTextColor();
            mostPopularBorderColor = paywallConfig.getMostPopularBorderColor();
        }
    }

    /**
     * Applies the selected-plan border and background from accentColor and accentColorHex2, raises
     * elevatedCard to elevation 5 and tints its shadow on API 28 or higher. The styling needs a
     * live activity and an added fragment. Hiding the cancel-any-time row and calling
     * showPurchaseLayout happen either way.
     */
    public final void applyPlanSelectionStyle() {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            if (footerContainerFour != null && elevatedCard != null) {
                styleBrownBorder(footerContainerFour, accentColor, accentColorHex2);
                float elevation = 5f;
                elevatedCard.setCardElevation(elevation);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // An empty accent colour keeps the default shadow, since parseColor would
                    // throw on it.
                    if (accentColor != null && !accentColor.isEmpty()) {
                        int shadowColor = Color.parseColor(accentColor);
                        elevatedCard.setOutlineAmbientShadowColor(shadowColor);
                        elevatedCard.setOutlineSpotShadowColor(shadowColor);
                    }
                }
            }
        }
        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout.setVisibility(View.GONE);
        }
        showPurchaseLayout();
    }

    /**
     * Sets both festival images on the config to empty strings, then repeats the same field copy
     * as loadPlanConfig. The two copy lists must be changed together, or the fields will differ
     * depending on which method ran last.
     */
    public final void resetPlanConfig() {
        FestivalPaywallResponse paywallConfig2 = paywallConfig;
        if (paywallConfig2 != null) {
            paywallConfig2.setFreeFestivalImage("");
            paywallConfig.setProFestivalImage("");

            pendingRequestCode = paywallConfig.getIsShowOnlyTwoPlans();
            paywallConfig.getFreeFestivalImage();
            paywallConfig.getProFestivalImage();
            borderDrawableName = paywallConfig.getPlanDefaultSelectionBorderColor();
            accentColor = paywallConfig.getPlanSelectionBorderColor();
            accentColorHex2 = paywallConfig.getPlanSelectionBgColor();
            lifetimePlanBgColor = paywallConfig.getLifeTimePlanBgColor();
            paywallConfig.getLifeTimePlanOfferBgColor();
            paywallConfig.getLifeTimePlanOfferTextColor();
            paywallConfig.getLimitedTimeOfferBgColor();
            paywallConfig.getLimitedTimeOfferTextColor();
            subsPlanBgColor = paywallConfig.getSubsPlanBgColor();
            headerTextTwo = paywallConfig.getSubsPlanOfferTextColor();
            reminderText = paywallConfig.getSubsPlanOfferBorderColor();
            planBigTextColor = paywallConfig.getPlanBigTextColor();
            accentColorHex = paywallConfig.getPlanSmallTextColor();
            activeOfferBgColor = paywallConfig.getActivePlanOfferBgColor();
            activeOfferTextColor = paywallConfig.getActivePlanOfferTextColor();
            activeOfferBorderColor = paywallConfig.getActivePlanOfferBorderColor();
            activeSelectionBorderColor = paywallConfig.getActivePlanSelectionBorderColor();
            closeIconColor = paywallConfig.getCloseIconColor();
            analyticsName = paywallConfig.getFestivalName();
            mostPopularBgColor = paywallConfig.getMostPopularBgColor();
            mostPopularTextColor = paywallConfig.getMostPopularTextColor();
            mostPopularBorderColor = paywallConfig.getMostPopularBorderColor();
        }
    }
}

package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseFreeTrialSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {
    public static int defaultPurchaseSelection;
    public Activity activity;
    public TextView subsPurchaseButton;
    public FragmentActivity hostFragmentActivity;
    public RelativeLayout monthlyPlanLayout;
    public TextView fragmentLabel;
    public SyncTarget lifecycleOwner;
    public RelativeLayout firstPlanLayout;
    public RelativeLayout consumeButtonLayout;
    public View fifthPlanLayout;
    public RelativeLayout bundlePlanLayout;
    public TextView noCommitTagLine;
    public LinearLayout planListLayout;
    public LinearLayout shimmerLayout;
    public LinearLayout monthlyPlanLayout2;
    public LinearLayout subPurchaseContainer;
    public LinearLayout placeholderLayout;
    public TextView perMonthPriceTwelveMonth;
    public TextView monthlySaving;
    public TextView monthlyPriceDetails;
    public boolean clickDebounced;
    public Callback2 dismissListener;
    public Callback2 fallbackDismissListener;
    public ImageView userProfileImage1;
    public TextView titleText;
    public ImageView userProfileImage2;
    public ImageView userProfileImage3;
    public TextView userName1;
    public MaterialCardView card;
    public TextView userName2;
    public ImageView blurView;
    public TextView userName3;
    public TextView descriptionLabel;
    public TextView countryName1;
    public LinearLayout oneTimeSuccessLayout;
    public TextView countryName2;
    public TextView oneYearTagline;
    public LinearLayout linkContainer;
    public TextView countryName3;
    public LinearLayout purchaseLayout;
    public TextView userFeedback1;
    public TextView priceLabelThree;
    public LinearLayout oneTimeBorderLayout;
    public TextView userFeedback2;
    public TextView userFeedback3;
    public TextView userFeedbackTitle1;
    public RelativeLayout extraLayout;
    public TextView userFeedbackTitle2;
    public TextView userFeedbackTitle3;
    public LinearLayout footerLayout;
    public TextView userFeedbackDate1;
    public RelativeLayout contentLayout;
    public LinearLayout cancelAnyTimeLayout;
    public TextView userFeedbackDate2;
    public CardView plan3Card;
    public TextView userFeedbackDate3;
    public CardView plan2Card;
    public TextView promoBadge;
    public RelativeLayout plan3PurchasedBadge;
    public RelativeLayout monthlyPriceLayout;
    public LinearLayout plan3Container;
    public CardView oneMonthCard;
    public RelativeLayout oneMonthActivePlanLayout;
    public LinearLayout plan2Container;
    public CardView festivalCard;
    public RelativeLayout festivalPurchasedBadge;
    public LinearLayout oneMonthLayout;
    public CardView oneTimeCard;
    public LinearLayout festivalContainer;
    public LottieAnimationView loadingAnimation;
    public String monthlySku = "";
    public String discountSku = "";
    public String basicPlanKey = "";
    public String lifetimePlanKey = "";
    public String bundleSku = "";
    public String limitedOfferSku = "";
    public String fallbackSku = "";
    public String annualPlanKey = "";
    public String termsOfUseLink = "";
    public String faqLink = "";
    public String countryCode = "";
    public String monthlyPrice = "";
    public String lifeTimeOfferPriceText = "";
    public String pendingCancelSku = "";
    public String discountSuffix = "";
    public final ArrayList skuList = new ArrayList<>();
    public final ArrayList productDetailsList = new ArrayList<>();
    public final ArrayList purchaseList = new ArrayList<>();
    public String discountText = "";
    public String billingCycleText = "";
    public String activeSelectionKey = "";
    public String currentPlanKey = "";
    public String defaultPlanKey = "";
    public String basicPlanId = "";
    public String bothLabel = "";
    public String defaultMonthOffer = "";
    public boolean purchaseInProgress = false;
    public String defaultSixMonthOffer = "";
    public String currencySymbol = "";
    public String weeklyPriceDescription = "";
    public String familyPrice = "";
    public String loadingTag = "";
    public String yearlyPrice = "";
    public String sixMonthPrice = "";
    public String weeklyPrice = "";
    public String yearlyOfferText = "";
    public String sixMonthOfferText = "";
    public String monthlyOfferText = "";
    public String lifetimePrice = "";
    public String faqUrl = "";
    public String resubscribeButtonText = "";
    public String freeTrialText = "";
    public String savingsText = "";
    public String trialDurationText = "";
    public String nothingToRestoreMessage = "";
    public String lastPurchasedSku = "";
    public long lastClickTime = 0L;
    public String comeFrom = "";
    public String isFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    public boolean showDescriptionText = false;
    public boolean sourceFlagSet = false;
    public FestivalPaywallResponse eventTracker = new FestivalPaywallResponse();
    public String couponCode = "";
    public String lifeTimePlanBgColor = "";
    public String festivalName = "";
    public boolean hasNoSelection = false;
    public boolean bundleLayoutsShown = false;

    /**
     * Fills the three review cards from the first three array entries, each needing "gender",
     * "name", "desc", "country", "title" and "date". A short array or a missing key throws at that
     * entry; the catch below swallows it, so cards already filled keep their text and the
     * remaining ones are left as they were.
     */
    public final void applyFeedbackReviews(JSONArray arr) {
        try {
            JSONObject obj1 = arr.getJSONObject(0);
            String gender1 = obj1.getString("gender");
            String userName1Str = obj1.getString("name");
            String comment1 = obj1.getString("desc");
            String country1 = obj1.getString("country");
            String title1 = obj1.getString("title");
            String date1 = obj1.getString("date");

            // Any gender other than "M" (case ignored), including an empty value, gets the female
            // avatar.
            if (gender1.equalsIgnoreCase("M")) {
                loadImageWithPlaceholder(userProfileImage1, R.drawable.ic_feedback_userprofile_m1);
            } else {
                loadImageWithPlaceholder(userProfileImage1, R.drawable.ic_feedback_userprofile_f1);
            }
            // The trailing ", " joins the name to the country shown next to it.
            userName1.setText(userName1Str + ", ");
            countryName1.setText(country1);
            userFeedback1.setText(comment1);
            userFeedbackTitle1.setText(title1);
            userFeedbackDate1.setText(date1);

            JSONObject obj2 = arr.getJSONObject(1);
            String gender2 = obj2.getString("gender");
            String userName2Str = obj2.getString("name");
            String comment2 = obj2.getString("desc");
            String country2 = obj2.getString("country");
            String title2 = obj2.getString("title");
            String date2 = obj2.getString("date");

            if (gender2.equalsIgnoreCase("M")) {
                loadImageWithPlaceholder(userProfileImage2, R.drawable.ic_feedback_userprofile_m2);
            } else {
                loadImageWithPlaceholder(userProfileImage2, R.drawable.ic_feedback_userprofile_f2);
            }
            userName2.setText(userName2Str + ", ");
            countryName2.setText(country2);
            userFeedback2.setText(comment2);
            userFeedbackTitle2.setText(title2);
            userFeedbackDate2.setText(date2);

            JSONObject obj3 = arr.getJSONObject(2);
            String gender3 = obj3.getString("gender");
            String userName3Str = obj3.getString("name");
            String comment3 = obj3.getString("desc");
            String country3 = obj3.getString("country");
            String title3 = obj3.getString("title");
            String date3 = obj3.getString("date");

            if (gender3.equalsIgnoreCase("M")) {
                loadImageWithPlaceholder(userProfileImage3, R.drawable.ic_feedback_userprofile_m3);
            } else {
                loadImageWithPlaceholder(userProfileImage3, R.drawable.ic_feedback_userprofile_f3);
            }
            userName3.setText(userName3Str + ", ");
            countryName3.setText(country3);
            userFeedback3.setText(comment3);
            userFeedbackTitle3.setText(title3);
            userFeedbackDate3.setText(date3);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Rebuilds the plan picker for the current plan key. The keys are checked in order (default
     * plan, basic plan, both), and only the first match runs. If currentPlanKey matches none of
     * them, no view changes.
     */
    public final void debugLogMessage(String message) {
        if (currentPlanKey.equals(defaultPlanKey)) {
            // The caller's message is used as a prefix, so the logged trail shows the chain of
            // calls that led here.
            String tag = message + "displayPurchaseSelectionUI() \n> ";

            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.VISIBLE);
            }
            if (placeholderLayout != null) {
                placeholderLayout.setVisibility(View.VISIBLE);
            }

            // For the default plan, the in-app cards replace the monthly subscription views, so
            // both monthly layouts are hidden below.
            hideCardViews();

            if (monthlyPlanLayout != null) {
                monthlyPlanLayout.setVisibility(View.GONE);
            }
            if (monthlyPlanLayout2 != null) {
                monthlyPlanLayout2.setVisibility(View.GONE);
            }
            if (extraLayout != null) {
                extraLayout.setVisibility(View.VISIBLE);
            }
            if (footerLayout != null) {
                footerLayout.setVisibility(View.VISIBLE);
            }

            showFirstPlanLayout();
            showPlanContainers();
            logInAppStep(tag + "lunchInAppPurchaseUI() \n> ");
            applyFestivalBorder();
            highlightSelectedPlan();
            return;
        }

        if (currentPlanKey.equals(basicPlanId)) {
            String tag = message + "displayPurchaseSelectionUI() \n> ";

            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.VISIBLE);
            }
            if (placeholderLayout != null) {
                placeholderLayout.setVisibility(View.VISIBLE);
            }

            // For the basic plan, only the subscription views are shown; the in-app highlight is
            // never applied here.
            showLoadingLayout();
            hideSectionViews();
            showPlanContainers();

            if (monthlyPlanLayout2 != null) {
                monthlyPlanLayout2.setVisibility(View.VISIBLE);
            }
            if (monthlyPlanLayout2 != null) {
                monthlyPlanLayout2.setVisibility(View.VISIBLE);
            }
            if (subPurchaseContainer != null) {
                subPurchaseContainer.setVisibility(View.VISIBLE);
            }

            showMonthlyPlan();
            updateOfferVisibility();
            logSubsStep(tag + "lunchSubsPurchaseUI() \n> ");
            refreshSelectedPlanUi();
            return;
        }

        if (currentPlanKey.equals(bothLabel)) {
            String tag = message + "displayPurchaseSelectionUI() \n> ";

            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.VISIBLE);
            }
            if (placeholderLayout != null) {
                placeholderLayout.setVisibility(View.VISIBLE);
            }
            if (extraLayout != null) {
                extraLayout.setVisibility(View.VISIBLE);
            }
            if (footerLayout != null) {
                footerLayout.setVisibility(View.VISIBLE);
            }

            showPlanContainers();
            logInAppStep(tag + "lunchBothPurchaseUI() \n> ");
            applyFestivalBorder();

            // In the combined layout, the in-app plan is highlighted only when selection 4 is the
            // default or the owned product matches, and never while the basic plan is the active
            // choice. This keeps one highlighted plan at a time.
            if (defaultPurchaseSelection == 4 || isSameProduct()) {
                if (!activeSelectionKey.equals(basicPlanId)) {
                    highlightSelectedPlan();
                }
            }

            if (monthlyPlanLayout2 != null) {
                monthlyPlanLayout2.setVisibility(View.VISIBLE);
            }
            if (monthlyPlanLayout2 != null) {
                monthlyPlanLayout2.setVisibility(View.VISIBLE);
            }
            if (subPurchaseContainer != null) {
                subPurchaseContainer.setVisibility(View.VISIBLE);
            }
            updateOfferVisibility();
            logSubsStep(tag + "lunchBothPurchaseUI() \n> ");
            refreshSelectedPlanUi();

            // Once the product is owned, the first plan layout replaces the monthly plan, and the
            // basic-plan branch below is skipped.
            if (isSameProduct()) {
                showFirstPlanLayout();
                if (monthlyPlanLayout != null) {
                    monthlyPlanLayout.setVisibility(View.GONE);
                }
                return;
            }

            if (activeSelectionKey.equals(basicPlanId)) {
                showMonthlyPlan();
                hideSectionViews();
            }
        }
    }

    /**
     * Updates the UI after the server check of a purchase. The verified details come from stored
     * JSON; if that is missing, empty or fails to parse, info stays null and no sync or success
     * dialog happens.
     */
    public final void handleValidatedPurchase(SyncTrigger syncTrigger) {
        if (AppPreferences.getInstance().isBillingEnabled()) {
            SubscriptionInfo info = null;
            try {
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    info = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // A restore always shows the toast, but it syncs only when verified details exist.
            // Product details are refreshed after 500 ms in either case.
            if (syncTrigger == SyncTrigger.RESTORE) {
                AppGlobals.showToast(activity, lastPurchasedSku);
                if (info != null) {
                    PurchaseDetails2 details = new PurchaseDetails2();
                    details.setPurchaseID(info.getPurchaseId());
                    fillPurchaseData(details);
                    NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                    if (lifecycleOwner != null) lifecycleOwner.toString();
                    syncManager.startSync(lifecycleOwner, SyncMode.BACKGROUND);
                }
                new Handler().postDelayed(new ProductDetailsRunnable(this, 1), 500);
            } else if (purchaseInProgress && info != null) {
                if (info.getAutoRenewStatus() != null && info.getAutoRenewStatus().equals("1")) {
                    showPurchaseSuccessDialog();
                    unlockTemplates();
                } else if (isSameProduct()) {
                    showPurchaseSuccessDialog();
                    unlockTemplates();
                }
                PurchaseDetails2 details = new PurchaseDetails2();
                details.setPurchaseID(info.getPurchaseId());
                fillPurchaseData(details);
                NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                if (lifecycleOwner != null) lifecycleOwner.toString();
                syncManager.startSync(lifecycleOwner, SyncMode.BACKGROUND);
            }

            if (info != null && info.getAutoRenewStatus() != null) {
                info.getAutoRenewStatus().equals("1");
            }

            // Owning the product switches the sheet to the purchased state; otherwise the plan
            // picker is redrawn for a new choice.
            if (isSameProduct()) {
                hideSectionViews();
                showLoadingLayout();
                if (monthlyPlanLayout != null) {
                    monthlyPlanLayout.setVisibility(View.GONE);
                }
                hideCardViews();
                if (monthlyPlanLayout2 != null) {
                    monthlyPlanLayout2.setVisibility(View.GONE);
                }
                hideLoadingViews();
                resetPlanLayouts();
            } else {
                showLoadingLayout();
                hideSectionViews();
                refreshSelectedPlanUi();
            }

            selectPlanByName();
        } else {
            loadPlanIds();
            if (syncTrigger == SyncTrigger.RESTORE) {
                AppGlobals.showToast(activity, nothingToRestoreMessage);
            }
            resolvePriceAmount();
            updateOfferVisibility();
            debugLogMessage("setUiAfterValidation() \n> ");
        }
    }

    @Override
    public final void onPurchasesUpdated(List purchases, SyncTrigger syncTrigger) {
        resolvePriceAmount();
        // Purchases are queried again so the stored entitlement matches what was just reported.
        BillingManager.getInstance().queryInAppPurchases(false, syncTrigger);

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new ProductDetailsRunnable(this, 4));
        }
    }

    public final void showFirstPlanLayout() {
        if (firstPlanLayout != null) {
            firstPlanLayout.setVisibility(View.VISIBLE);
        }
        if (consumeButtonLayout != null) {
            consumeButtonLayout.setVisibility(View.GONE);
        }
    }

    public final void showBundleLayouts() {
        if (promoBadge != null) {
            promoBadge.setVisibility(View.VISIBLE);
        }
        if (bundlePlanLayout != null) {
            bundlePlanLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void showMonthlyPlan() {
        if (monthlyPlanLayout != null) {
            monthlyPlanLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * clickDebounced picks the flow: the trial success dialog, or the purchase sheet from
     * BottomSheetManager.
     */
    public final void showPurchaseSuccessDialog() {
        if (clickDebounced) {
            // A reminder is scheduled only when the cached purchase reports an active trial.
            boolean trialStarted = false;
            ActivePurchase activePurchase = CacheHelper.getFreeTrialCache().getActivePurchase();
            if (activePurchase != null && activePurchase.isTrialActive()) {
                trialStarted = true;
            }

            int trialDays;
            trialDays = AppGlobals.getFreeTrialDays(basicPlanKey, "PURCHASE_FREE_TRIAL_SCREEN", "> showPurchaseSuccessFullDialog() \n", activity);

            if (trialStarted) {
                ReminderScheduler reminderUtil = new ReminderScheduler(activity);
                Calendar calendar = Calendar.getInstance();
                // The reminder time depends on trial length. A 7-day trial gets a reminder 120
                // hours (5 days) from now; any other length gets one after 48 hours. Seconds and
                // milliseconds are zeroed so the stored time falls on a whole minute.
                calendar.add(Calendar.HOUR_OF_DAY, (trialDays == 7) ? 120 : 48);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                AppPreferences.getInstance().setFreeTrialNotificationTime(calendar.getTimeInMillis());

                reminderUtil.schedule();
            }

            // Cleared before the dialog opens, so a later purchase update does not show it again.
            purchaseInProgress = false;

            if (AppUtils2.isContextAlive(hostFragmentActivity) && isAdded()) {
                FragmentManager fragmentManager = hostFragmentActivity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    PreTrialSuccessDialog dialog = new PreTrialSuccessDialog(hostFragmentActivity, trialStarted, trialDays, new CallbackHandler(this, 10));
                    dialog.setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    dialog.show(fragmentManager, PreTrialSuccessDialog.class.getName());
                }
            }
        } else {
            FragmentActivity activity = getActivity();
            if (AppUtils2.isContextAlive(activity)) {
                Bundle args = new Bundle();
                // The flag marks the sheet as opened from a free-trial success, but only while the
                // survey success has not been shown yet.
                if (!AppPreferences.getInstance().isShowSurveySuccess()) {
                    args.putBoolean("is_come_from_free_trial_success", true);
                }
                if (dismissListener != null) {
                    // The current dismiss listener is kept as the fallback so it survives the
                    // handoff to the new sheet.
                    fallbackDismissListener = dismissListener;
                }
                BottomSheetManager sheetManager = BottomSheetManager.getInstance();
                CallbackDispatcher callback = new CallbackDispatcher(this, 13);
                sheetManager.getClass();
                // The activity is checked again just before showing the sheet, since it may have
                // finished in the meantime.
                if (!AppUtils2.isContextAlive(activity)) return;
                sheetManager.showPurchaseAppSheet(activity, args, callback);
            }
        }
    }

    public final void updateCountdownView() {
        if (subsPurchaseButton != null && monthlyPlanLayout != null && showDescriptionText) {
            subsPurchaseButton.setText(faqUrl);
            subsPurchaseButton.setGravity(Gravity.CENTER);
        } else {
            if (card != null) {
                card.setVisibility(View.GONE);
            }
        }

        if (loadingAnimation != null) {
            loadingAnimation.pauseAnimation();
            loadingAnimation.clearAnimation();
        }
    }

    /**
     * Saves the purchase and ad-free state first, so every branch below sees the user as premium.
     */
    public final void handlePurchaseResult(PurchaseHistory purchaseRecord, boolean isSub, SyncTrigger syncTrigger) {
        AppPreferences.getInstance().setPurchasedDetail(GsonProvider.getSerializerGson().toJson(purchaseRecord, PurchaseHistory.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().updateAdFreeStatus(true);
        // A stored yearly-trial purchase ID is saved through BottomSheetManager. If the ID is null
        // or empty, this step is skipped.
        if (AppPreferences.getInstance().getYearlyTrialPurchaseId() != null && !AppPreferences.getInstance().getYearlyTrialPurchaseId().isEmpty()) {
            BottomSheetManager sheetManager = BottomSheetManager.getInstance();
            Activity activityRef = activity;
            String purchaseId = AppPreferences.getInstance().getYearlyTrialPurchaseId();
            sheetManager.getClass();
            BottomSheetManager.saveYearlyTrialPurchase(activityRef, purchaseId);
        }
        Objects.toString(syncTrigger);
        // With validation on, purchase and restore triggers wait for the server result, which
        // comes back through handleValidatedPurchase. Other triggers go to handleValidatedPurchase
        // directly.
        if (SubscriptionManager.isValidationEnabled()) {
            if (syncTrigger == SyncTrigger.RESTORE || syncTrigger == SyncTrigger.PURCHASE_IN_APP || syncTrigger == SyncTrigger.PURCHASE_SUBS || syncTrigger == SyncTrigger.PURCHASE_CONSUME) {
                SubscriptionManager.getInstance().validatePurchases(true, false, syncTrigger);
            } else {
                handleValidatedPurchase(syncTrigger);
            }
        } else {
            if (syncTrigger == SyncTrigger.RESTORE) {
                AppGlobals.showToast(activity, lastPurchasedSku);
                applyRemoteConfig(purchaseRecord);
                new Handler().postDelayed(new ProductDetailsRunnable(this, 0), 500);
            } else if (purchaseInProgress) {
                if (purchaseRecord != null) {
                    if (purchaseRecord.isAutoRenewing()) {
                        showPurchaseSuccessDialog();
                        unlockTemplates();
                    } else if (isSub) {
                        showPurchaseSuccessDialog();
                        unlockTemplates();
                    }
                    applyRemoteConfig(purchaseRecord);
                }
            } else {
                dismissAndProceed();
            }
            if (purchaseRecord != null) {
                purchaseRecord.isAutoRenewing();
            }
            // A plan is selected by name again only when nothing was selected before.
            if (hasNoSelection) {
                selectPlanByName();
            }
            // A subscription switches the sheet to the purchased state and shows the consume
            // button. Otherwise the subscription offers stay visible, with bundle layouts added
            // for an owned lifetime or promo product.
            if (isSub) {
                hideSectionViews();
                showLoadingLayout();
                if (monthlyPlanLayout != null) {
                    monthlyPlanLayout.setVisibility(View.GONE);
                }
                hideCardViews();
                if (monthlyPlanLayout2 != null) {
                    monthlyPlanLayout2.setVisibility(View.GONE);
                }
                hideLoadingViews();
                resetPlanLayouts();
                String baseUrl = AppConstants.baseUrl;
                if (card != null) {
                    card.setVisibility(View.GONE);
                }
                if (blurView != null) {
                    blurView.setVisibility(View.GONE);
                }
                if (consumeButtonLayout != null) {
                    consumeButtonLayout.setVisibility(View.VISIBLE);
                }
            } else {
                String lastSku = getFirstPurchasedSku();
                if (!lastSku.isEmpty() && (isLifetimeProduct(lastSku) || isPromoProduct(lastSku))) {
                    showBundleLayouts();
                    bundleLayoutsShown = true;
                } else {
                    bundleLayoutsShown = false;
                }
                resolvePriceAmount();
                if (monthlyPlanLayout2 != null) {
                    monthlyPlanLayout2.setVisibility(View.VISIBLE);
                }
                if (monthlyPlanLayout2 != null) {
                    monthlyPlanLayout2.setVisibility(View.VISIBLE);
                }
                if (subPurchaseContainer != null) {
                    subPurchaseContainer.setVisibility(View.VISIBLE);
                }
                logSubsStep("userHasPurchasedPremiumSubs() \n> ");
                refreshSelectedPlanUi();
            }
        }
        String purchaseFrom;
        // The flag is cleared before logging, so analytics for one purchase are sent only once.
        // Empty context values are left out of the bundle.
        if (sourceFlagSet) {
            sourceFlagSet = false;
            Bundle bundle = new Bundle();
            purchaseFrom = isFrom;
            if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                bundle.putString("purchase_from ", isFrom);
            }
            String isFromValue = comeFrom;
            if (isFromValue != null && !isFromValue.isEmpty()) {
                bundle.putString("is_from", comeFrom);
            }
            String templateIdValue = templateId;
            if (templateIdValue != null && !templateIdValue.isEmpty()) {
                bundle.putString("template_id", templateId);
            }
            String templateNameValue = templateName;
            if (templateNameValue != null && !templateNameValue.isEmpty()) {
                bundle.putString("template_name", templateName);
            }
            String categoryNameValue = categoryName;
            if (categoryNameValue != null && !categoryNameValue.isEmpty()) {
                bundle.putString("category_name", categoryName);
            }
            String isProValue = isPro;
            if (isProValue != null && !isProValue.isEmpty()) {
                bundle.putString("is_pro", isPro);
            }
            String templateTypeValue = templateType;
            if (templateTypeValue != null && !templateTypeValue.isEmpty()) {
                bundle.putString("template_type", templateType);
            }
            String searchTextValue = searchText;
            if (searchTextValue != null && !searchTextValue.isEmpty()) {
                bundle.putString("search_text", searchText);
            }
            bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
            // The product ID is recorded only for the basic or default selection. For the default
            // selection, the ID is the plan at index 4.
            if (activeSelectionKey.equals(basicPlanId)) {
                bundle.putString("purchase_product_id", getCurrentPlanId());
            } else {
                if (activeSelectionKey.equals(defaultPlanKey)) {
                    bundle.putString("purchase_product_id", getPlanIdForIndex(4));
                }
            }
            String festivalNameValue = festivalName;
            if (festivalNameValue != null && !festivalNameValue.isEmpty()) {
                bundle.putString("name", festivalName);
            }
            AnalyticsManager.getInstance().logEvent(bundle, "y_t_s_f_common");
            AnalyticsManager.getInstance().trackPurchase(purchaseRecord);
            AnalyticsManager.getInstance().trackPurchaseRevenue(purchaseRecord);
            AnalyticsManager.getInstance().trackPurchaseConversion(purchaseRecord);
        }
    }

    public final void showPlanTextColor() {
        if (subsPurchaseButton != null) {
            subsPurchaseButton.setTextColor(ColorUtils.getColor(activity, R.color.white));
            subsPurchaseButton.setText(resubscribeButtonText);
        }
        if (loadingAnimation != null) {
            loadingAnimation.playAnimation();
        }
    }

    /**
     * Puts a 1 dp border of the coupon colour and an optional background on the one-time card. An
     * empty colour string leaves the drawable's own stroke and fill unchanged.
     */
    public final void applyFestivalBorder() {
        hideSectionViews();

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (oneTimeBorderLayout != null && oneTimeCard != null) {
                String colorStr = couponCode;
                try {
                    if (AppUtils2.isContextAlive(activity) && isAdded()) {
                        if (oneTimeBorderLayout != null) {
                            // The cast assumes this drawable resource is a GradientDrawable. A
                            // failure here is caught, so the card keeps its old background.
                            GradientDrawable drawable = (GradientDrawable) ColorUtils.getDrawable(activity, R.drawable.border_rect_gray_festival_paywall);
                            if (drawable != null) {
                                if (colorStr != null && !colorStr.isEmpty()) {
                                    drawable.setStroke((int) DimensionUtils2.dpToPx(activity, 1.0f), AppUtils2.parseColorSafe(colorStr));
                                }
                                String bgColor = lifeTimePlanBgColor;
                                if (bgColor != null && !bgColor.isEmpty()) {
                                    drawable.setColor(AppUtils2.parseColorSafe(lifeTimePlanBgColor));
                                }
                            }
                            oneTimeBorderLayout.setBackground(drawable);
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // Elevation is set to zero so a shadow does not blur the flat border.
                oneTimeCard.setCardElevation(0f);
            }
        }

        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void showFreeTrialText() {
        if (subsPurchaseButton != null) {
            subsPurchaseButton.setTextColor(ColorUtils.getColor(activity, R.color.white));
            subsPurchaseButton.setText(freeTrialText);
        }
    }

    // Applies background and layout changes to plan items
    public final void applyPlanStyles() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (monthlyPlanLayout != null) {
                monthlyPlanLayout.setVisibility(View.GONE);
            }

            if (festivalContainer != null && festivalPurchasedBadge != null && festivalCard != null) {
                applyDrawableBackground(festivalContainer, 1.0f, couponCode, R.drawable.border_rect_gray_festival_paywall);
                festivalPurchasedBadge.setVisibility(View.GONE);
                festivalCard.setCardElevation(0f);
            }

            if (monthlyPriceDetails != null && oneMonthLayout != null && oneMonthActivePlanLayout != null && oneMonthCard != null) {
                applyDrawableBackground(oneMonthLayout, 1.0f, couponCode, R.drawable.border_rect_gray_festival_paywall);
                oneMonthActivePlanLayout.setVisibility(View.GONE);
                oneMonthCard.setCardElevation(0f);
            }

            if (monthlySaving != null && plan2Container != null && monthlyPriceLayout != null && plan2Card != null) {
                applyDrawableBackground(plan2Container, 1.0f, couponCode, R.drawable.border_rect_gray_festival_paywall);
                monthlyPriceLayout.setVisibility(View.GONE);
                plan2Card.setCardElevation(0f);
            }

            // The yearly card also shows its content row and sets the subtitle, but only when the
            // tagline view exists.
            if (perMonthPriceTwelveMonth != null && plan3Container != null && plan3PurchasedBadge != null && plan3Card != null && contentLayout != null) {
                applyDrawableBackground(plan3Container, 1.0f, couponCode, R.drawable.border_rect_gray_festival_paywall);
                plan3PurchasedBadge.setVisibility(View.GONE);
                plan3Card.setCardElevation(0f);
                contentLayout.setVisibility(View.VISIBLE);
                if (oneYearTagline != null) {
                    oneYearTagline.setText(getString(R.string.yearly_plan_subtitle));
                }
            }
        }
    }

    // Shows the one-time success layout and hides the plan-related views
    public final void resetPlanLayouts() {
        if (oneTimeSuccessLayout != null) {
            oneTimeSuccessLayout.setVisibility(View.VISIBLE);
        }
        if (purchaseLayout != null) {
            purchaseLayout.setBackgroundColor(Color.WHITE);
        }
        if (footerLayout != null) {
            footerLayout.setVisibility(View.GONE);
        }
        if (linkContainer != null) {
            linkContainer.setVisibility(View.GONE);
        }
        if (planListLayout != null) {
            planListLayout.setVisibility(View.GONE);
        }
        if (fragmentLabel != null) {
            fragmentLabel.setVisibility(View.GONE);
        }
        View sixMonthLayout = fifthPlanLayout;
        if (sixMonthLayout != null) {
            sixMonthLayout.setVisibility(View.GONE);
        }
        if (noCommitTagLine != null) {
            noCommitTagLine.setVisibility(View.GONE);
        }
    }

}

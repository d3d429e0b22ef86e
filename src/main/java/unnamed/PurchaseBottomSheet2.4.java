package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

public class PurchaseBottomSheet2 extends BottomSheetDialogFragment implements
        View.OnClickListener, PurchaseListener, BillingListener {

    public CardView secondPlanCard;
    public CardView thirdPlanCard;
    public CardView fourthPlanCard;
    public CardView cardFestival;
    public LinearLayout yearlyPlanLayout;
    public LinearLayout secondPlanLayout;
    public LinearLayout thirdPlanLayout;
    public LinearLayout fourthPlanLayout;
    public RelativeLayout buttonContainer;
    public LocalStorage localStorage;
    public RelativeLayout consumeLayout;
    public TextView descriptionText;
    public ImageView headerImage;
    public RecyclerView optionsRecycler;
    public Activity hostActivity;
    public FragmentActivity hostFragmentActivity;
    public RelativeLayout premiumBadgeLayout;
    public UpdateUserPreferencesInfo currentFragment;
    public JournalDataAccess progressDialog;
    public LinearLayout allPurchaseContainer;
    public LinearLayout layoutPriceRowTwo;
    public LinearLayout layoutPriceRowThree;
    public LinearLayout layoutFooterOne;
    public LinearLayout featureLayout;
    public TextView yearlyPlanTitle;
    public TextView secondPlanTitle;
    public TextView thirdPlanTitle;
    public ShapeableImageView avatarImage;
    public MaterialCardView cardContainer;
    public ImageView imageView;
    public TextView annualPlanSubtitle;
    public TextView mostPopularLabel;
    public LinearLayout defaultPlanContainer;
    public TextView ctaTitleView;
    public RelativeLayout layoutBadge;
    public TextView savingsText;
    public LinearLayout cancelAnyTimeLayout;
    public TextView cancelAnyTimeText;
    public TextView bottomCtaText;
    public RelativeLayout yearlyPlanSelectedMark;
    public RelativeLayout secondPlanSelectedMark;
    public RelativeLayout thirdPlanSelectedMark;
    public RelativeLayout mostPopularLayout;
    public RelativeLayout fourthPlanSelectedMark;
    public CardView yearlyPlanCard;
    public int planType;
    public String promoText;
    public String promoColor;
    public String bannerImageUrl;
    public String proMonthlyId;
    public String monthlySku;
    public String badgeDiscountText;
    public String adFreePurchaseId;
    public String lifetimeSku;
    public String billingPeriod;
    public String itemName;
    public String pricePerSixMonth;
    public String perSixMonthOfTwelveMonthly;
    public String defaultTwelveMonthOffer;
    public String currentPlanId2;
    public final ArrayList<String> blockedNames;
    public final ArrayList<String> allowedNames;
    public final ArrayList<String> inactiveSixMonthlyPurchaseIds;
    public final ArrayList<String> activeFragments;
    public final ArrayList<String> pendingProductIds;
    public String currentPlanId3;
    public String productIdThreeYear;
    public String activePlanId;
    public String activeOfferId;
    public String bundleProductId;
    public String trialDefaultPlanMode;
    public String buttonStateA;
    public String buttonStateB;
    public String lifetimePlanId;
    public boolean awaitingPurchase;
    public String freeTrialTwelveMonthlyPurchaseId;
    public String lifetimeTrialId;
    public String lifetimeDisplayId;
    public String activePlanId2;
    public String currencyCode2;
    public String defaultSixMonthOffer;
    public String offerLabel;
    public String currencyCode;
    public String freeTrialDetails;
    public String defaultProductLabel;
    public String currencyCode3;
    public String discountCodeValue;
    public String errorMessage;
    public String discountCode;
    public String analyticsSource;
    public String pendingOfferId;
    public String lifetimePurchaseId;
    public String planSubtitle;
    public String currencyCode1;
    public String nothingToRestoreText;
    public String restoreSuccessMessage;
    public String isFrom;
    public String comeFromOnboarding;
    public String purchaseFrom;
    public String templateId;
    public String templateName;
    public String categoryName;
    public String isPro;
    public String templateType;
    public String searchText;
    public boolean isAnalyticsOpen;
    public FestivalPaywallResponse marketplaceProduct;
    public String defaultBorderColor;
    public String festivalFillColor;
    public String itemNameValue;
    public String highlightColor;
    public boolean hasPendingSync;
    public boolean hasPremiumAccess;
    public boolean premiumBadgeSuppressed;
    public boolean marketplaceFlag;

    // --- PurchaseListener callbacks ---

    @Override
    public final void onPurchaseResult(final SyncTrigger type) {
        onPurchaseDetails(type);
    }

    @Override
    public final void onPurchaseUpdate(SyncTrigger type) {
        String baseUrl = AppConstants.baseUrl;
        boolean isContextAlive = AppUtils2.isContextAlive(hostActivity);
        // Callbacks can arrive after the sheet is detached or the activity is finishing; touching
        // views then would fail, so the update is dropped and the UI work is posted to the main
        // thread only while both hold.
        if (!isContextAlive || !isAdded()) return;
        hostActivity.runOnUiThread(new UiPurchaseRunnable(this, type, 0));
    }

    @Override
    public final void onPurchaseError(String errorMessage) {
        // Any error ends the pending purchase, so a later verification callback will not show the
        // success dialog for this attempt.
        awaitingPurchase = false;
        // An empty or null message gets no toast, but the failure is still logged.
        if (errorMessage != null && !errorMessage.isEmpty()) {
            DateFormatter.showToast(hostActivity, errorMessage);
        }
        logPurchaseFailed();
    }

    @Override
    public final void onSubscriptionRefresh() {
        BillingManager.getInstance().hideLoadingDialog();
    }

    /**
     * Two paths: with billing enabled, the stored verified-purchase JSON decides the success flow
     * and layout; without it, prices are re-resolved and the plan sections refreshed.
     */
    public final void onPurchaseDetails(SyncTrigger type) {
        boolean iBBEE = AppPreferences.getInstance().isBillingEnabled();
        if (iBBEE) {
            SubscriptionInfo subscriptionInfo = null;
            // Bad or missing stored JSON leaves subscriptionInfo null, which skips both the
            // success flow and the restore save below, while the layout still updates.
            try {
                String string2 = AppPreferences.getInstance().getPurchaseVerifiedDetails();
                if (string2 != null) {
                    if (!string2.isEmpty()) {
                        subscriptionInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                    }
                }
            } catch (Throwable tt) {
                tt.printStackTrace();
            }
            // The success dialog shows only while a purchase started from this sheet is pending; a
            // verification that arrives unprompted only updates the layout.
            if (awaitingPurchase && subscriptionInfo != null) {
                // An auto-renew status of "1" always counts as success; otherwise success is shown
                // only when isAnnualPlan() holds.
                if (subscriptionInfo.getAutoRenewStatus() != null && subscriptionInfo.getAutoRenewStatus().equals("1")) {
                    showPurchaseSuccessDialog();
                    showPurchaseConfirmed();
                } else {
                    boolean z = isAnnualPlan();
                    if (z) {
                        showPurchaseSuccessDialog();
                        showPurchaseConfirmed();
                    }
                }
                // Only the purchase id is copied into the saved details before the background sync
                // is queued.
                PurchaseDetails2 verifiedModel = new PurchaseDetails2();
                verifiedModel.setPurchaseID(subscriptionInfo.getPurchaseId());
                savePurchaseDetails(verifiedModel);
                NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                String.valueOf(currentFragment);
                syncManager.submitWhenIdle(currentFragment, ThreadMode.BACKGROUND);
            }
            // A restore saves and syncs the purchase again even when the pending-purchase branch
            // above already did, so one callback can queue two syncs.
            if (type == SyncTrigger.RESTORE) {
                DateFormatter.showToast(hostActivity, restoreSuccessMessage);
                if (subscriptionInfo != null) {
                    PurchaseDetails2 verifiedModel = new PurchaseDetails2();
                    verifiedModel.setPurchaseID(subscriptionInfo.getPurchaseId());
                    savePurchaseDetails(verifiedModel);
                    NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                    String.valueOf(currentFragment);
                    syncManager.submitWhenIdle(currentFragment, ThreadMode.BACKGROUND);
                }
            }
            if (subscriptionInfo != null && subscriptionInfo.getAutoRenewStatus() != null) {
                subscriptionInfo.getAutoRenewStatus().equals("1");
            }
            boolean z = isAnnualPlan();
            // For an annual plan every plan, price and subscription section is hidden and only the
            // default layout stays; otherwise the plan views are rebuilt.
            if (z) {
                hidePlanSections();
                showDefaultPlanLayout();
                View view = buttonContainer;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                hideSubscriptionViews();
                View view2 = layoutPriceRowTwo;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                hidePriceRows();
                hideAllPlanViews();
            } else {
                showDefaultPlanLayout();
                hidePlanSections();
                updatePlanViews();
            }
            updateUiState();
        } else {
            // Without billing, a restore reports that nothing was restored, even though prices and
            // sections are still refreshed.
            refreshPriceState();
            if (type == SyncTrigger.RESTORE) {
                DateFormatter.showToast(hostActivity, nothingToRestoreText);
            }
            resolvePurchasePrice();
            updateSectionVisibility();
            updatePurchaseUi("setUiAfterValidation() \n> ");
        }
    }

    public final void showPremiumBadge() {
        View view = premiumBadgeLayout;
        // The suppressed flag wins over every caller, so the badge stays hidden while it is set.
        if (view != null && !premiumBadgeSuppressed) {
            view.setVisibility(View.VISIBLE);
        }
    }

    // Prefers the mapped label for the SKU, then the item's own label, then the default label.
    public final String getProductLabel(ProductItem item) {
        String sku = item.sku;
        String fallbackLabel = item.label;
        // A mapped name for the SKU wins even when the item carries its own label.
        String label = DateFormatter.getLocalizedPlanName(sku);
        if (label != null && !label.isEmpty()) {
            return label;
        }
        if (fallbackLabel != null && !fallbackLabel.isEmpty()) {
            return fallbackLabel;
        }
        return defaultProductLabel;
    }

    public final void showPriceRows() {
        View view1 = allPurchaseContainer;
        if (view1 != null) {
            view1.setVisibility(View.VISIBLE);
        }
        View view2 = featureLayout;
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
        View view3 = layoutFooterOne;
        if (view3 != null) {
            view3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * planType 1, 2 and 3 map to the active plan, active offer and bundle ids, and 5 to the
     * three-year id; 4 and any other value give an empty string, unlike getProductIdForPlan(4).
     */
    public final String getPurchaseProductId() {
        int i10 = planType;
        if (i10 != 1) {
            if (i10 != 2) {
                if (i10 != 3) {
                    switch (i10) {
                        case 5: {
                            return getProductIdForPlan(5);
                        }
                        default: {
                            return "";
                        }
                    }
                }
                return bundleProductId;
            }
            return activeOfferId;
        }
        return activePlanId;
    }

    /**
     * 1 to 5 select a stored product id; any other value gives an empty string, never null.
     */
    public final String getProductIdForPlan(int pid) {
        return switch (pid) {
            case 1 -> activePlanId;
            case 2 -> activeOfferId;
            case 3 -> bundleProductId;
            case 4 -> currentPlanId3;
            case 5 -> productIdThreeYear;
            default -> "";
        };
    }

    /**
     * Plan type 3 with the free-trial success flag shows the trial dialog and may schedule a
     * reminder; every other case shows the testimonial dialog.
     */
    public final void showPurchaseSuccessDialog() {
        boolean reminderEnabled = true;
        if (planType == 3 && AppConstants.isFreeTrialSuccessEnabled) {
            ActivePurchase result = CacheHelper.getFreeTrialCache().getFreeTrialConfig();
            // No reminder is scheduled when the free-trial config is missing or inactive; the
            // dialog is still told so through reminderEnabled.
            if (result == null || !result.isActive()) {
                reminderEnabled = false;
            }
            int trialDays = DateFormatter.getTrialDurationDays(adFreePurchaseId, "PURCHASE_FREE_TRIAL_SCREEN", "> showPurchaseSuccessFullDialog() \n", hostActivity);
            if (reminderEnabled) {
                ReminderScheduler reminderManager = new ReminderScheduler(hostActivity);
                Calendar future = Calendar.getInstance();
                // Remind 5 days ahead for a 7-day trial, otherwise 2 days ahead
                int hoursUntilReminder = 48;
                // Example: a 7-day trial gives 120 hours, so a trial started Monday 10:15 is
                // reminded Saturday 10:15:00; any other length gives 48 hours.
                if (trialDays == 7)
                    hoursUntilReminder = 24 * 5;
                future.add(Calendar.HOUR_OF_DAY, hoursUntilReminder);
                // Seconds and milliseconds are cleared so the stored reminder time falls on a
                // whole minute.
                future.set(Calendar.SECOND, 0);
                future.set(Calendar.MILLISECOND, 0);
                AppPreferences.getInstance().setFreeTrialNotificationTime(future.getTimeInMillis());
                reminderManager.scheduleReminder();
            }
            // The pending flag is cleared before the context check, so a detached sheet still ends
            // the purchase even though no dialog appears.
            awaitingPurchase = false;
            boolean z = AppUtils2.isContextAlive(hostFragmentActivity);
            if (z && isAdded()) {
                FragmentManager supportFragmentManager = this.hostFragmentActivity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    PreTrialSuccessDialog successDialog = new PreTrialSuccessDialog(this.hostFragmentActivity, reminderEnabled, trialDays, new DelegateHolder(this, 0));
                    successDialog.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    successDialog.show(supportFragmentManager, PreTrialSuccessDialog.class.getName());
                    return;
                }
            }
        } else {
            awaitingPurchase = false;
            boolean z = AppUtils2.isContextAlive(hostFragmentActivity);
            if (z && isAdded()) {
                FragmentManager supportFragmentManager = this.hostFragmentActivity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    TestimonialDialogFragment dialog = new TestimonialDialogFragment();
                    // Every text field starts empty and both free flags start true; the dialog is
                    // given this host activity and this fragment as its cache helper.
                    dialog.dismissed = false;
                    dialog.colorList = new ArrayList<>();
                    dialog.whatsAppCtaText = "";
                    dialog.youtubeCtaText = "";
                    dialog.suggestionCtaText = "";
                    dialog.howToUseCtaText = "";
                    dialog.videoIdOne = "";
                    dialog.loveUsCtaText = "";
                    dialog.hasFreeTitle = true;
                    dialog.hasFreeDesc = true;
                    dialog.dialogFlags = 1;
                    dialog.freeTitle = "";
                    dialog.freeDesc = "";
                    dialog.freeCta = "";
                    dialog.giftCardCtaText = "";
                    dialog.shareReviewCtaText = "";
                    dialog.startCtaText = "";
                    dialog.loveUsTitle = "";
                    dialog.tellUsText = "";
                    dialog.proTellUsText = "";
                    dialog.rewardCtaText = "";
                    dialog.congratulationsTitle = "";
                    dialog.proDialogTitle = "";
                    dialog.hostActivity = this.hostFragmentActivity;
                    dialog.cacheHelper = this;
                    dialog.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    String onboardingSource = comeFromOnboarding;
                    if (onboardingSource != null && !onboardingSource.isEmpty()) {
                        comeFromOnboarding.equals("get_started");
                    }
                    dialog.show(supportFragmentManager, TestimonialDialogFragment.class.getName());
                }
            }
        }
    }

    /**
     * For plan 1 the primary SKU is added at most once to blockedNames in subscription mode or
     * when student IAP is off, and otherwise to activeFragments; it returns an empty string.
     */
    public final String updateSelectedPlan(int i2) {
        String primarySubsSku = BillingManager.getInstance().getPrimarySubsSku();
        ArrayList<String> currentFragmentLogs = blockedNames;
        ArrayList<String> s = activeFragments;
        if (i2 == 1) {
            if (isSubscriptionMode() || !BillingManager.getInstance().isStudentIap) {
                proMonthlyId = "";
                boolean contains = currentFragmentLogs.contains(primarySubsSku);
                if (!contains) {
                    currentFragmentLogs.add(primarySubsSku);
                }
            } else {
                lifetimeSku = "";
                boolean contains = s.contains(primarySubsSku);
                if (!contains) {
                    s.add(primarySubsSku);
                }
            }
            return "";
        }
        // For any other plan the SKU is removed from both lists and returned; removing a SKU that
        // is absent changes nothing.
        s.remove(primarySubsSku);
        currentFragmentLogs.remove(primarySubsSku);
        return primarySubsSku;
    }

    public final void showRatingDialog() {
        try {
            SurveyBottomSheet surveyBottomSheet = new SurveyBottomSheet(hostFragmentActivity);
            surveyBottomSheet.dismissCallback = new AutoDismissRunnable(this, 1);
            surveyBottomSheet.show(hostFragmentActivity.getSupportFragmentManager(), "p93");
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Created lazily on first use and reused afterwards; it keeps the activity that was current at
     * that first call.
     */
    public final JournalDataAccess getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new JournalDataAccess(hostActivity);
        }
        return progressDialog;
    }

    public final void setupGridSpan(GridLayoutManager layoutManager) {
        try {
            if (optionsRecycler != null) {
                Resources resources = getResources();
                // Scroll step scaled by screen density and width, kept between 5 and 25
                final int targetPosition = Math.max(5, Math.min(25, (int) ((int) (25.0f /
                        Math.max(1f,
                                resources.getDisplayMetrics().density / 2f)) *
                                (resources.getDisplayMetrics().widthPixels / 1080f))));
                // The 40 ms delay lets the recycler lay out before the first scroll step; any
                // failure is only printed, so the sheet still opens.
                Handler handler = new Handler();
                handler.postDelayed(new AutoScrollRunnable(this, layoutManager, targetPosition,
                        handler, 2), 40L);
            }
        } catch (Throwable q3) {
            q3.printStackTrace();
        }
    }

    /**
     * Stores the purchase, marks the user ad-free, then either hands off to SubscriptionManager or
     * drives the success dialog and layout here.
     */
    public final void serverStatus(final PurchaseHistory ll, boolean createdServer, final SyncTrigger ph) {
        if (!isSubscriptionMode()) {
            View avatar = this.avatarImage;
            if (avatar != null) {
                avatar.setVisibility(View.VISIBLE);
                setupBackPressHandler();
                setupBackPressHandler();
            }
        }
        // The purchase record and ad-free flags are saved before any UI work, so they persist even
        // if the sheet is gone.
        AppPreferences.getInstance().setPurchasedDetail(
                GsonProvider.getGsonSerializer().toJson(ll, PurchaseHistory.class)
        );

        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().setAdFreeStatus(true);

        // The free-trial transaction is reported only when a non-empty yearly trial id is stored.
        if (AppPreferences.getInstance().getYearlyTrialPurchaseId() != null) {
            if (!AppPreferences.getInstance().getYearlyTrialPurchaseId().isEmpty()) {
                BottomSheetManager.getInstance().reportFreeTrialTransaction(
                        hostActivity, AppPreferences.getInstance().getYearlyTrialPurchaseId());
            }
        }

        Objects.toString(ph);

        // When SubscriptionManager is ready, restores and every purchase type go through its
        // status update; only other types re-run onPurchaseDetails here.
        if (SubscriptionManager.isReady()) {
            if (ph == SyncTrigger.RESTORE || ph == SyncTrigger.PURCHASE_IN_APP
                    || ph == SyncTrigger.PURCHASE_SUBS || ph == SyncTrigger.PURCHASE_CONSUME) {
                SubscriptionManager.getInstance().updateSubscriptionStatus(true, false, ph);
            } else {
                onPurchaseDetails(ph);
            }
        } else {
            // The success dialog needs a pending purchase and a valid record, or a record the
            // server reported as created; with nothing pending the sheet is dismissed.
            if (awaitingPurchase) {
                if (ll != null) {
                    if (ll.isValid()) {
                        showPurchaseSuccessDialog();
                        showPurchaseConfirmed();
                    } else {
                        if (createdServer) {
                            showPurchaseSuccessDialog();
                            showPurchaseConfirmed();
                        }
                    }
                    applyPurchaseResponse(ll);
                }
            } else {
                dismissAndProceed();
            }
            // A restore shows its toast and applies the response even when ll is null, so
            // applyPurchaseResponse must accept null.
            if (ph == SyncTrigger.RESTORE) {
                DateFormatter.showToast(hostActivity, restoreSuccessMessage);
                applyPurchaseResponse(ll);
            }
            if (ll != null) {
                ll.isValid();
            }
            if (hasPendingSync) {
                updateUiState();
            } else {
                loadHeaderImage();
            }
            // A server-created purchase hides every plan and price section and shows only the
            // consume layout.
            if (createdServer) {
                hidePlanSections();
                showDefaultPlanLayout();
                View view = buttonContainer;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                hideSubscriptionViews();
                View view2 = layoutPriceRowTwo;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                hidePriceRows();
                hideAllPlanViews();
                String f6 = AppConstants.baseUrl;
                View card = cardContainer;
                if (card != null) {
                    card.setVisibility(View.GONE);
                }
                ImageView image = imageView;
                if (image != null) {
                    image.setVisibility(View.GONE);
                }
                View view3 = consumeLayout;
                if (view3 != null) {
                    view3.setVisibility(View.VISIBLE);
                }
            } else {
                String t5 = getFirstProductId();
                boolean flag = false;
                // An empty first product id never grants access, so hasPremiumAccess stays false.
                if (!t5.isEmpty()) {
                    if (isInBlocked(t5) || isInHidden(t5)) {
                        showPremiumBadge();
                        flag = true;
                    }
                }
                hasPremiumAccess = flag;
                resolvePurchasePrice();
                View view = layoutPriceRowTwo;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                View view2 = layoutPriceRowTwo;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                View itemView = layoutPriceRowThree;
                if (itemView != null) {
                    itemView.setVisibility(View.VISIBLE);
                }
                updatePriceDetails("userHasPurchasedPremiumSubs() \n> ");
                updatePlanViews();
            }
        }
        // Log the purchase-success analytics once
        if (isAnalyticsOpen) {
            isAnalyticsOpen = false;
            Bundle bundle = new Bundle();
            // The "purchase_from " key keeps its trailing space; analytics receive it under that
            // exact name.
            if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                bundle.putString("purchase_from ", purchaseFrom);
            }
            if (isFrom != null && !isFrom.isEmpty()) {
                bundle.putString("is_from", isFrom);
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
            String fd = "" + AppPreferences.getInstance().getFinalAllDesignCount();
            bundle.putString("design_count", fd);

            // Throws NullPointerException if trialDefaultPlanMode is null; when it matches neither
            // button state no product id is logged.
            if (trialDefaultPlanMode.equals(buttonStateB)) {
                bundle.putString("purchase_product_id", getPurchaseProductId());
            } else if (trialDefaultPlanMode.equals(buttonStateA)) {
                bundle.putString("purchase_product_id", getProductIdForPlan(4));
            }

            if (itemNameValue != null && !itemNameValue.isEmpty()) {
                bundle.putString("name", itemNameValue);
            }
            String analyticsEvent = "purchase_success_from_" + isFrom;
            Analytics.getInstance().logEvent(bundle, analyticsEvent);
            Analytics.getInstance().logEvent(bundle, "y_t_s_f_common");
            Analytics.getInstance().logPurchaseHistory(ll);
            Analytics.getInstance().logPurchaseEvent(ll);
            Analytics.getInstance().logPurchaseSummary(ll);
        }
    }

    public final void styleFestivalBanner() {
        hidePlanSections();
        boolean isContextAlive = AppUtils2.isContextAlive(hostActivity);
        if (isContextAlive && isAdded()) {
            LinearLayout iContainer = this.defaultPlanContainer;
            // The festival border is drawn only when both the container and the festival card
            // exist; the stroke is 1 dp.
            if (iContainer != null && this.cardFestival != null) {
                String currentPlanId3Selected = defaultBorderColor;
                try {
                    boolean isContextAlive2 = AppUtils2.isContextAlive(hostActivity);
                    if (isContextAlive2 && isAdded()) {
                        if (iContainer != null) {
                            GradientDrawable gd = (GradientDrawable) ColorUtils.getDrawable(hostActivity, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                            if (gd != null) {
                                // A null or empty colour keeps the drawable's own stroke or fill,
                                // so the shared resource style applies.
                                if (currentPlanId3Selected != null) {
                                    if (!currentPlanId3Selected.isEmpty()) {
                                        int strokeWidth = (int) DimensionUtils2.dpToPx(hostActivity, 1.0f);
                                        int strokeColor = AppUtils2.parseColorSafe(currentPlanId3Selected);
                                        gd.setStroke(strokeWidth, strokeColor);
                                    }
                                }
                                String currencyCode2Selected = festivalFillColor;
                                if (currencyCode2Selected != null) {
                                    if (!currencyCode2Selected.isEmpty()) {
                                        gd.setColor(AppUtils2.parseColorSafe(festivalFillColor));
                                    }
                                }
                            }
                            iContainer.setBackground(gd);
                        }
                    }
                } catch (Throwable t3) {
                    t3.printStackTrace();
                }
                // Elevation is cleared even when styling threw, because the catch sits only around
                // the drawable work.
                this.cardFestival.setCardElevation(0f);
            }
        }
        // The cancel-anytime row is shown even when the sheet is no longer attached.
        View oneForever = this.cancelAnyTimeLayout;
        if (oneForever != null)
            oneForever.setVisibility(View.VISIBLE);
    }

    public final void hidePriceRows() {
        View view1 = allPurchaseContainer;
        if (view1 != null) {
            view1.setVisibility(View.GONE);
        }
        View view2 = featureLayout;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        View view3 = layoutFooterOne;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
    }

    // Resets every plan to the default border and marks the yearly plan as most popular.
    public final void selectYearlyPlan() {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            View view = buttonContainer;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            LinearLayout layout = fourthPlanLayout;
            // A plan is reset only when its layout, selection mark and card all exist; any missing
            // view skips that plan without error.
            if (layout != null && fourthPlanSelectedMark != null && fourthPlanCard != null) {
                applyBorderDrawable(layout, 1.0f, defaultBorderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                fourthPlanSelectedMark.setVisibility(View.GONE);
                fourthPlanCard.setCardElevation(0f);
            }
            if (thirdPlanTitle != null) {
                LinearLayout planLayout = thirdPlanLayout;
                if (planLayout != null && thirdPlanSelectedMark != null && thirdPlanCard != null) {
                    applyBorderDrawable(planLayout, 1.0f, defaultBorderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                    thirdPlanSelectedMark.setVisibility(View.GONE);
                    thirdPlanCard.setCardElevation(0f);
                }
            }
            if (secondPlanTitle != null) {
                LinearLayout planLayout = secondPlanLayout;
                if (planLayout != null && secondPlanSelectedMark != null && secondPlanCard != null) {
                    applyBorderDrawable(planLayout, 1.0f, defaultBorderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                    secondPlanSelectedMark.setVisibility(View.GONE);
                    secondPlanCard.setCardElevation(0f);
                }
            }
            if (yearlyPlanTitle != null) {
                LinearLayout planLayout = yearlyPlanLayout;
                if (planLayout != null && yearlyPlanSelectedMark != null && yearlyPlanCard != null && this.mostPopularLayout != null) {
                    applyBorderDrawable(planLayout, 1.0f, defaultBorderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                    yearlyPlanSelectedMark.setVisibility(View.GONE);
                    yearlyPlanCard.setCardElevation(0f);
                    this.mostPopularLayout.setVisibility(View.VISIBLE);
                    TextView subtitle = this.annualPlanSubtitle;
                    if (subtitle != null) {
                        subtitle.setText(getString(com.planner.journal.R.string.yearly_plan_subtitle));
                    }
                }
            }
            View savings = this.savingsText;
            if (savings != null) {
                // INVISIBLE rather than GONE keeps the savings text's space so the layout does not
                // shift.
                savings.setVisibility(View.INVISIBLE);
            }
            View popular = this.mostPopularLayout;
            if (popular != null) {
                popular.setBackground(ColorUtils.getDrawable(hostActivity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular));
            }
            TextView popularLabel = this.mostPopularLabel;
            if (popularLabel != null) {
                popularLabel.setTextColor(AppUtils2.parseColorSafe(highlightColor));
            }
            TextView cancelText = this.cancelAnyTimeText;
            if (cancelText != null) {
                cancelText.setText("Cancel anytime");
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The host must be an Activity, or this cast throws ClassCastException before
        // super.onAttach runs.
        hostActivity = (Activity) context;
        localStorage = new LocalStorage(context);
        try {
            // The argument and paywall checks run before super.onAttach, so isAdded() decides
            // whether the offer is parsed at all.
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                BaseBundle arguments = getArguments();
                if (arguments != null) {
                    marketplaceFlag = arguments.getBoolean("is_come_from_marketplace", false);
                }
                String paywallJson;
                if (marketplaceFlag) {
                    paywallJson = MarketplaceConfig.getInstance().getPaywallJson();
                } else {
                    paywallJson = BillingManager.getFestivalPaywallJson();
                }
                if (paywallJson != null && !paywallJson.isEmpty()) {
                    marketplaceProduct = GsonProvider.getGsonParser().fromJson(paywallJson, FestivalPaywallResponse.class);
                    // An invalid offer falls back to the default plan; a valid one resets plan
                    // colours only while no config fetch for that source is done or running.
                    if (!BottomSheetManager.getInstance().isFestivalOfferValid(marketplaceProduct)) {
                        showFallbackPlan();
                    } else if (marketplaceFlag
                            ? !AppUtils2.marketplaceConfigFetched && !AppUtils2.marketplaceConfigFetching
                            : !AppUtils2.paywallConfigFetched && !AppUtils2.paywallConfigFetching) {
                        resetPlanColors();
                    }
                } else {
                    showFallbackPlan();
                }
                loadPlanColors();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            showFallbackPlan();
        }
        // super.onAttach is always reached after the catch; the lifecycle and session
        // notifications follow it.
        super.onAttach(context);
        LifecycleHelper.getInstance().notifyAttached();
        SessionTracker.getInstance().notifyAttached();
    }
}
